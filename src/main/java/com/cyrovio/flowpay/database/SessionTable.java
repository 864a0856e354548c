package com.cyrovio.flowpay.database;

import android.database.sqlite.SQLiteDatabase;

import com.cyrovio.flowpay.config.DbMigration;

import io.michaelrocks.paranoid.O000000o_2;
import io.michaelrocks.paranoid.Obfuscate;

@Obfuscate
public class SessionTable implements DbMigration {
    public static final String SQL_PART_1 = O000000o_2.O000000o(1864);
    public static final String SQL_PART_2 = O000000o_2.O000000o(1865);
    public static final String SQL_PART_3 = O000000o_2.O000000o(1866);
    public static final String SQL_PART_4 = O000000o_2.O000000o(1867);
    public static final String SQL_PART_5 = O000000o_2.O000000o(1868);
    public static final String SQL_PART_6 = O000000o_2.O000000o(1869);
    private static final String SQL_PART_7 = O000000o_2.O000000o(1870);
    private static final String SQL_PART_8 = O000000o_2.O000000o(1871);

    @Override
    public void createSchema(SQLiteDatabase db) {
        db.execSQL(O000000o_2.O000000o(1839));
    }

    @Override
    public void upgradeSchema(SQLiteDatabase db, int fromVersion, int toVersion) {
        db.execSQL(O000000o_2.O000000o(1840));
        createSchema(db);
    }

    public String buildCreateSql() {
        StringBuffer sb = new StringBuffer();
        sb.append(O000000o_2.O000000o(1841));
        sb.append(O000000o_2.O000000o(1842));
        sb.append(O000000o_2.O000000o(1843));
        sb.append(O000000o_2.O000000o(1844));
        sb.append(O000000o_2.O000000o(1845));
        sb.append(O000000o_2.O000000o(1846));
        sb.append(O000000o_2.O000000o(1847));
        sb.append(O000000o_2.O000000o(1848));
        sb.append(O000000o_2.O000000o(1849));
        sb.append(O000000o_2.O000000o(1850));
        sb.append(O000000o_2.O000000o(1851));
        sb.append(O000000o_2.O000000o(1852));
        sb.append(O000000o_2.O000000o(1853));
        sb.append(O000000o_2.O000000o(1854));
        sb.append(O000000o_2.O000000o(1855));
        sb.append(O000000o_2.O000000o(1856));
        return O000000o_2.O000000o(1857) + sb;
    }

    public String buildIndexSql() {
        StringBuffer sb = new StringBuffer();
        sb.append(O000000o_2.O000000o(1858));
        sb.append(O000000o_2.O000000o(1859));
        return O000000o_2.O000000o(1860) + sb;
    }

    public String buildTriggerSql() {
        StringBuffer sb = new StringBuffer();
        sb.append(O000000o_2.O000000o(1861));
        sb.append(O000000o_2.O000000o(1862));
        return O000000o_2.O000000o(1863) + sb;
    }
}
