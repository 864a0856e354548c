package com.cyrovio.flowpay.database;

import android.database.sqlite.SQLiteDatabase;

import com.cyrovio.flowpay.config.DbMigration;

import io.michaelrocks.paranoid.O000000o_2;
import io.michaelrocks.paranoid.Obfuscate;

@Obfuscate
public class SchemaMigrationV1 implements DbMigration {

    public SchemaMigrationV1() {
    }

    @Override
    public void createSchema(SQLiteDatabase database) {
        database.execSQL(O000000o_2.O000000o(1161));
    }

    @Override
    public void upgradeSchema(SQLiteDatabase database, int i, int i2) {
        database.execSQL(O000000o_2.O000000o(1162));
        createSchema(database);
    }

    public static final String sqlPart1;
    public static final String sqlPart2;
    public static final String sqlPart3;
    public static final String sqlPart4;
    public static final String sqlPart5;
    public static final String sqlPart6;
    public static final String sqlPart7;
    public static final String sqlPart8;
    private static final String sqlPart9;
    private static final String sqlPart10;

    static {
        sqlPart1 = O000000o_2.O000000o(1163);
        sqlPart2 = O000000o_2.O000000o(1164);
        sqlPart3 = O000000o_2.O000000o(1165);
        sqlPart4 = O000000o_2.O000000o(1166);
        sqlPart5 = O000000o_2.O000000o(1167);
        sqlPart6 = O000000o_2.O000000o(1168);
        sqlPart7 = O000000o_2.O000000o(1169);
        sqlPart8 = O000000o_2.O000000o(1170);
        sqlPart9 = O000000o_2.O000000o(1171);
        sqlPart10 = O000000o_2.O000000o(1172);
    }
}
