/*
 * Supplies one table's migration steps and three builders for create, index and trigger SQL.
 * createSchema runs a single stored statement, and upgradeSchema runs another before calling
 * createSchema. Neither migration method uses the builders, which only return text. Each builder
 * collects fixed pieces in a StringBuffer and places one further piece in front of the buffer's
 * content.
 */
package com.cyrovio.flowpay.database;

import android.database.sqlite.SQLiteDatabase;

import com.cyrovio.flowpay.config.DbMigration;

import io.michaelrocks.paranoid.Deobfuscator;
import io.michaelrocks.paranoid.Obfuscate;

@Obfuscate
public class SessionTable implements DbMigration {
    public static final String SQL_PART_1 = Deobfuscator.getString(1864);
    public static final String SQL_PART_2 = Deobfuscator.getString(1865);
    public static final String SQL_PART_3 = Deobfuscator.getString(1866);
    public static final String SQL_PART_4 = Deobfuscator.getString(1867);
    public static final String SQL_PART_5 = Deobfuscator.getString(1868);
    public static final String SQL_PART_6 = Deobfuscator.getString(1869);
    private static final String SQL_PART_7 = Deobfuscator.getString(1870);
    private static final String SQL_PART_8 = Deobfuscator.getString(1871);

    @Override
    public void createSchema(SQLiteDatabase db) {
        db.execSQL(Deobfuscator.getString(1839));
    }

    @Override
    public void upgradeSchema(SQLiteDatabase db, int fromVersion, int toVersion) {
        // Both version numbers are ignored, so any upgrade runs this statement and then rebuilds
        // through createSchema.
        db.execSQL(Deobfuscator.getString(1840));
        createSchema(db);
    }

    /**
     * Sixteen pieces are appended in order, and then the piece fetched last is placed in front.
     * The result is seventeen pieces with that one first.
     */
    public String buildCreateSql() {
        StringBuffer sb = new StringBuffer();
        sb.append(Deobfuscator.getString(1841));
        sb.append(Deobfuscator.getString(1842));
        sb.append(Deobfuscator.getString(1843));
        sb.append(Deobfuscator.getString(1844));
        sb.append(Deobfuscator.getString(1845));
        sb.append(Deobfuscator.getString(1846));
        sb.append(Deobfuscator.getString(1847));
        sb.append(Deobfuscator.getString(1848));
        sb.append(Deobfuscator.getString(1849));
        sb.append(Deobfuscator.getString(1850));
        sb.append(Deobfuscator.getString(1851));
        sb.append(Deobfuscator.getString(1852));
        sb.append(Deobfuscator.getString(1853));
        sb.append(Deobfuscator.getString(1854));
        sb.append(Deobfuscator.getString(1855));
        sb.append(Deobfuscator.getString(1856));
        return Deobfuscator.getString(1857) + sb;
    }

    /**
     * Appends two pieces, then puts a third in front of them. The trigger builder below follows
     * the same three-piece shape.
     */
    public String buildIndexSql() {
        StringBuffer sb = new StringBuffer();
        sb.append(Deobfuscator.getString(1858));
        sb.append(Deobfuscator.getString(1859));
        return Deobfuscator.getString(1860) + sb;
    }

    public String buildTriggerSql() {
        StringBuffer sb = new StringBuffer();
        sb.append(Deobfuscator.getString(1861));
        sb.append(Deobfuscator.getString(1862));
        return Deobfuscator.getString(1863) + sb;
    }
}
