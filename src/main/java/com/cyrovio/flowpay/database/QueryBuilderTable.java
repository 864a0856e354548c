package com.cyrovio.flowpay.database;

import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.cyrovio.flowpay.config.DbMigration;

import io.michaelrocks.paranoid.O000000o_2;
import io.michaelrocks.paranoid.Obfuscate;

@Obfuscate
public class QueryBuilderTable implements DbMigration {

    public static final String SQL_PART_1 = O000000o_2.O000000o(1833);
    public static final String SQL_PART_2 = O000000o_2.O000000o(1834);
    public static final String SQL_PART_3 = O000000o_2.O000000o(1835);
    public static final String SQL_PART_4 = O000000o_2.O000000o(1836);
    private static final String SQL_PART_5 = O000000o_2.O000000o(1837);
    private static final String SQL_PART_6 = O000000o_2.O000000o(1838);

    @Override
    public void createSchema(SQLiteDatabase db) {
        db.execSQL(O000000o_2.O000000o(1801));
    }

    @Override
    public void upgradeSchema(SQLiteDatabase db, int fromVersion, int toVersion) {
        db.execSQL(O000000o_2.O000000o(1802));
        createSchema(db);
    }

    public String buildSelectQuery(String selection) {
        StringBuilder builder = new StringBuilder();
        builder.append(O000000o_2.O000000o(1803));
        builder.append(O000000o_2.O000000o(1804));
        builder.append(O000000o_2.O000000o(1805));
        if (!TextUtils.isEmpty(selection)) {
            builder.append(O000000o_2.O000000o(1806));
            builder.append(O000000o_2.O000000o(1807));
            builder.append(O000000o_2.O000000o(1808));
        }
        builder.append(O000000o_2.O000000o(1809));
        builder.append(O000000o_2.O000000o(1810));
        builder.append(O000000o_2.O000000o(1811));
        builder.append(O000000o_2.O000000o(1812));
        builder.append(O000000o_2.O000000o(1813));
        builder.append(O000000o_2.O000000o(1814));
        return builder.toString();
    }

    public String buildTableSchema() {
        StringBuilder builder = new StringBuilder();
        builder.append(O000000o_2.O000000o(1815));
        builder.append(O000000o_2.O000000o(1816));
        builder.append(O000000o_2.O000000o(1817));
        builder.append(O000000o_2.O000000o(1818));
        builder.append(O000000o_2.O000000o(1819));
        builder.append(O000000o_2.O000000o(1820));
        builder.append(O000000o_2.O000000o(1821));
        builder.append(O000000o_2.O000000o(1822));
        builder.append(O000000o_2.O000000o(1823));
        builder.append(O000000o_2.O000000o(1824));
        return builder.toString();
    }

    public String buildSyncQuery(String selection) {
        StringBuilder builder = new StringBuilder();
        builder.append(O000000o_2.O000000o(1825));
        builder.append(O000000o_2.O000000o(1826));
        builder.append(O000000o_2.O000000o(1827));
        if (!TextUtils.isEmpty(selection)) {
            builder.append(O000000o_2.O000000o(1828));
            builder.append(O000000o_2.O000000o(1829));
            builder.append(O000000o_2.O000000o(1830));
        }
        builder.append(O000000o_2.O000000o(1831));
        builder.append(O000000o_2.O000000o(1832));
        return builder.toString();
    }
}
