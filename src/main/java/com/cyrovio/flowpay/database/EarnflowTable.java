/*
 * Supplies one table's schema steps under the app's migration contract. createSchema runs a single
 * stored statement, and upgradeSchema runs a different stored statement and then calls
 * createSchema. The SQL_PART fields hold text looked up by number once, when the class loads.
 */
package com.cyrovio.flowpay.database;

import android.database.sqlite.SQLiteDatabase;

import com.cyrovio.flowpay.config.DbMigration;

import io.michaelrocks.paranoid.Deobfuscator;
import io.michaelrocks.paranoid.Obfuscate;

@Obfuscate
public class EarnflowTable implements DbMigration {
    public static final String SQL_PART_1 = Deobfuscator.getString(1793);
    public static final String SQL_PART_2 = Deobfuscator.getString(1794);
    public static final String SQL_PART_3 = Deobfuscator.getString(1795);
    public static final String SQL_PART_4 = Deobfuscator.getString(1796);
    public static final String SQL_PART_5 = Deobfuscator.getString(1797);
    public static final String SQL_PART_6 = Deobfuscator.getString(1798);
    private static final String SQL_PART_7 = Deobfuscator.getString(1799);
    private static final String SQL_PART_8 = Deobfuscator.getString(1800);

    @Override
    public void createSchema(SQLiteDatabase db) {
        db.execSQL(Deobfuscator.getString(1791));
    }

    @Override
    public void upgradeSchema(SQLiteDatabase db, int fromVersion, int toVersion) {
        // Both version arguments are ignored, so every upgrade path runs these same two steps in
        // this order, ending with a fresh createSchema.
        db.execSQL(Deobfuscator.getString(1792));
        createSchema(db);
    }
}
