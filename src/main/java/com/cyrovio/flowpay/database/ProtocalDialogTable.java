/*
 * Supplies one table's schema steps under the app's migration contract. createSchema runs one
 * stored statement, while upgradeSchema runs another and then calls createSchema. The nine
 * SQL_PART fields are filled by a static block from text looked up by number.
 */
package com.cyrovio.flowpay.database;

import android.database.sqlite.SQLiteDatabase;

import com.cyrovio.flowpay.config.DbMigration;

import io.michaelrocks.paranoid.Deobfuscator;
import io.michaelrocks.paranoid.Obfuscate;

@Obfuscate
public class ProtocalDialogTable implements DbMigration {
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
        SQL_PART_1 = Deobfuscator.getString(1782);
        SQL_PART_2 = Deobfuscator.getString(1783);
        SQL_PART_3 = Deobfuscator.getString(1784);
        SQL_PART_4 = Deobfuscator.getString(1785);
        SQL_PART_5 = Deobfuscator.getString(1786);
        SQL_PART_6 = Deobfuscator.getString(1787);
        SQL_PART_7 = Deobfuscator.getString(1788);
        SQL_PART_8 = Deobfuscator.getString(1789);
        SQL_PART_9 = Deobfuscator.getString(1790);
    }

    @Override
    public void createSchema(SQLiteDatabase db) {
        db.execSQL(Deobfuscator.getString(1780));
    }

    @Override
    public void upgradeSchema(SQLiteDatabase db, int fromVersion, int toVersion) {
        // fromVersion and toVersion are not read, so every upgrade runs this statement and then
        // createSchema, in that order.
        db.execSQL(Deobfuscator.getString(1781));
        createSchema(db);
    }
}
