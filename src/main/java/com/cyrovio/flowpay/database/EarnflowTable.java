package com.cyrovio.flowpay.database;

import android.database.sqlite.SQLiteDatabase;

import com.cyrovio.flowpay.config.DbMigration;

import io.michaelrocks.paranoid.O000000o_2;
import io.michaelrocks.paranoid.Obfuscate;

@Obfuscate
public class EarnflowTable implements DbMigration {
    public static final String SQL_PART_1 = O000000o_2.O000000o(1793);
    public static final String SQL_PART_2 = O000000o_2.O000000o(1794);
    public static final String SQL_PART_3 = O000000o_2.O000000o(1795);
    public static final String SQL_PART_4 = O000000o_2.O000000o(1796);
    public static final String SQL_PART_5 = O000000o_2.O000000o(1797);
    public static final String SQL_PART_6 = O000000o_2.O000000o(1798);
    private static final String SQL_PART_7 = O000000o_2.O000000o(1799);
    private static final String SQL_PART_8 = O000000o_2.O000000o(1800);

    @Override
    public void createSchema(SQLiteDatabase db) {
        db.execSQL(O000000o_2.O000000o(1791));
    }

    @Override
    public void upgradeSchema(SQLiteDatabase db, int fromVersion, int toVersion) {
        db.execSQL(O000000o_2.O000000o(1792));
        createSchema(db);
    }
}
