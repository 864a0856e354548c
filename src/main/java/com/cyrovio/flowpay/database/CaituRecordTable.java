/*
 * Provides schema setup for one table through the DbMigration contract. createSchema runs a single
 * stored SQL statement, and upgradeSchema runs another stored statement before calling
 * createSchema, so an upgrade always ends on the creation path. The static fields hold further
 * fragments, assigned once when the class loads.
 */
package com.cyrovio.flowpay.database;

import android.database.sqlite.SQLiteDatabase;

import com.cyrovio.flowpay.config.DbMigration;

import io.michaelrocks.paranoid.Deobfuscator;
import io.michaelrocks.paranoid.Obfuscate;

@Obfuscate
public class CaituRecordTable implements DbMigration {

    public CaituRecordTable() {
    }

    @Override
    public void createSchema(SQLiteDatabase database) {
        database.execSQL(Deobfuscator.getString(1161));
    }

    @Override
    public void upgradeSchema(SQLiteDatabase database, int oldVersion, int newVersion) {
        // The version arguments are not consulted, so this pair of statements runs unchanged for
        // every upgrade.
        database.execSQL(Deobfuscator.getString(1162));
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
        // The ten fragments are read in declaration order during class initialization, before any
        // outside access to these fields.
        sqlPart1 = Deobfuscator.getString(1163);
        sqlPart2 = Deobfuscator.getString(1164);
        sqlPart3 = Deobfuscator.getString(1165);
        sqlPart4 = Deobfuscator.getString(1166);
        sqlPart5 = Deobfuscator.getString(1167);
        sqlPart6 = Deobfuscator.getString(1168);
        sqlPart7 = Deobfuscator.getString(1169);
        sqlPart8 = Deobfuscator.getString(1170);
        sqlPart9 = Deobfuscator.getString(1171);
        sqlPart10 = Deobfuscator.getString(1172);
    }
}
