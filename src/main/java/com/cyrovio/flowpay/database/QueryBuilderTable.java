/*
 * Provides one table's migration steps plus three builders that assemble SQL text from numbered
 * stored pieces. createSchema runs one stored statement, and upgradeSchema runs another before
 * calling createSchema. buildSelectQuery and buildSyncQuery each add an optional group of pieces
 * depending on whether the selection argument is empty, while buildTableSchema always returns the
 * same text. The migration methods here never call the builders, which only return strings for
 * callers to use.
 */
package com.cyrovio.flowpay.database;

import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.cyrovio.flowpay.config.DbMigration;

import io.michaelrocks.paranoid.Deobfuscator;
import io.michaelrocks.paranoid.Obfuscate;

@Obfuscate
public class QueryBuilderTable implements DbMigration {

    public static final String SQL_PART_1 = Deobfuscator.getString(1833);
    public static final String SQL_PART_2 = Deobfuscator.getString(1834);
    public static final String SQL_PART_3 = Deobfuscator.getString(1835);
    public static final String SQL_PART_4 = Deobfuscator.getString(1836);
    private static final String SQL_PART_5 = Deobfuscator.getString(1837);
    private static final String SQL_PART_6 = Deobfuscator.getString(1838);

    @Override
    public void createSchema(SQLiteDatabase db) {
        db.execSQL(Deobfuscator.getString(1801));
    }

    @Override
    public void upgradeSchema(SQLiteDatabase db, int fromVersion, int toVersion) {
        // The version arguments are unused, so every upgrade takes these two steps regardless of
        // the versions involved.
        db.execSQL(Deobfuscator.getString(1802));
        createSchema(db);
    }

    /**
     * Returns 9 pieces when selection is null or empty and 12 otherwise. selection only chooses
     * the branch, and its own text is not put into the result.
     */
    public String buildSelectQuery(String selection) {
        StringBuilder builder = new StringBuilder();
        builder.append(Deobfuscator.getString(1803));
        builder.append(Deobfuscator.getString(1804));
        builder.append(Deobfuscator.getString(1805));
        if (!TextUtils.isEmpty(selection)) {
            builder.append(Deobfuscator.getString(1806));
            builder.append(Deobfuscator.getString(1807));
            builder.append(Deobfuscator.getString(1808));
        }
        builder.append(Deobfuscator.getString(1809));
        builder.append(Deobfuscator.getString(1810));
        builder.append(Deobfuscator.getString(1811));
        builder.append(Deobfuscator.getString(1812));
        builder.append(Deobfuscator.getString(1813));
        builder.append(Deobfuscator.getString(1814));
        return builder.toString();
    }

    /**
     * Joins ten fixed pieces in order, so the output is identical on every call.
     */
    public String buildTableSchema() {
        StringBuilder builder = new StringBuilder();
        builder.append(Deobfuscator.getString(1815));
        builder.append(Deobfuscator.getString(1816));
        builder.append(Deobfuscator.getString(1817));
        builder.append(Deobfuscator.getString(1818));
        builder.append(Deobfuscator.getString(1819));
        builder.append(Deobfuscator.getString(1820));
        builder.append(Deobfuscator.getString(1821));
        builder.append(Deobfuscator.getString(1822));
        builder.append(Deobfuscator.getString(1823));
        builder.append(Deobfuscator.getString(1824));
        return builder.toString();
    }

    /**
     * Works like buildSelectQuery: null or "" gives 5 pieces, and any other selection, such as
     * "x", gives 8. The selection text itself is not appended.
     */
    public String buildSyncQuery(String selection) {
        StringBuilder builder = new StringBuilder();
        builder.append(Deobfuscator.getString(1825));
        builder.append(Deobfuscator.getString(1826));
        builder.append(Deobfuscator.getString(1827));
        if (!TextUtils.isEmpty(selection)) {
            builder.append(Deobfuscator.getString(1828));
            builder.append(Deobfuscator.getString(1829));
            builder.append(Deobfuscator.getString(1830));
        }
        builder.append(Deobfuscator.getString(1831));
        builder.append(Deobfuscator.getString(1832));
        return builder.toString();
    }
}
