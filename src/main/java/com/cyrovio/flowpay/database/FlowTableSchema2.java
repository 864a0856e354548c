package com.cyrovio.flowpay.database;

import android.database.sqlite.SQLiteDatabase;

import com.cyrovio.flowpay.config.DbMigration;

import io.michaelrocks.paranoid.O000000o_2;
import io.michaelrocks.paranoid.Obfuscate;

@Obfuscate
public class FlowTableSchema2 implements DbMigration {
    public static final String SQL_PART_1;
    public static final String SQL_PART_2;
    public static final String SQL_PART_3;
    public static final String SQL_PART_4;
    public static final String SQL_PART_5;
    public static final String SQL_PART_6;
    public static final String SQL_PART_7;
    private static final String SQL_PART_8;
    private static final String SQL_PART_9;

    static {
        SQL_PART_1 = O000000o_2.O000000o(1782);
        SQL_PART_2 = O000000o_2.O000000o(1783);
        SQL_PART_3 = O000000o_2.O000000o(1784);
        SQL_PART_4 = O000000o_2.O000000o(1785);
        SQL_PART_5 = O000000o_2.O000000o(1786);
        SQL_PART_6 = O000000o_2.O000000o(1787);
        SQL_PART_7 = O000000o_2.O000000o(1788);
        SQL_PART_8 = O000000o_2.O000000o(1789);
        SQL_PART_9 = O000000o_2.O000000o(1790);
    }

    @Override
    public void createSchema(SQLiteDatabase db) {
        db.execSQL(O000000o_2.O000000o(1780));
    }

    @Override
    public void upgradeSchema(SQLiteDatabase db, int fromVersion, int toVersion) {
        db.execSQL(O000000o_2.O000000o(1781));
        createSchema(db);
    }
}
