package com.cyrovio.flowpay.database;

import android.database.sqlite.SQLiteDatabase;

import com.cyrovio.flowpay.config.DbMigration;

import io.michaelrocks.paranoid.O000000o_2;
import io.michaelrocks.paranoid.Obfuscate;

@Obfuscate
public class SchemaMigrationV2 implements DbMigration {

    @Override
    public void createSchema(SQLiteDatabase db) {
        db.execSQL(O000000o_2.O000000o(1105));
    }

    @Override
    public void upgradeSchema(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL(O000000o_2.O000000o(1106));
        createSchema(db);
    }

    public String buildCreateSql() {
        StringBuffer sb = new StringBuffer();
        sb.append(O000000o_2.O000000o(1107));
        sb.append(O000000o_2.O000000o(1108));
        sb.append(O000000o_2.O000000o(1109));
        sb.append(O000000o_2.O000000o(1110));
        sb.append(O000000o_2.O000000o(1111));
        sb.append(O000000o_2.O000000o(1112));
        sb.append(O000000o_2.O000000o(1113));
        sb.append(O000000o_2.O000000o(1114));
        sb.append(O000000o_2.O000000o(1115));
        sb.append(O000000o_2.O000000o(1116));
        sb.append(O000000o_2.O000000o(1117));
        sb.append(O000000o_2.O000000o(1118));
        sb.append(O000000o_2.O000000o(1119));
        sb.append(O000000o_2.O000000o(1120));
        return sb.toString();
    }

    public String buildUpgradeSql(boolean isUpgrade) {
        StringBuffer sb = new StringBuffer();
        sb.append(O000000o_2.O000000o(1126));
        sb.append(O000000o_2.O000000o(1127));
        sb.append(O000000o_2.O000000o(1128));
        sb.append(O000000o_2.O000000o(1129));
        sb.append(O000000o_2.O000000o(1130));
        if (isUpgrade) {
            sb.append(O000000o_2.O000000o(1131));
            sb.append(O000000o_2.O000000o(1132));
            sb.append(O000000o_2.O000000o(1133));
        }
        sb.append(O000000o_2.O000000o(1134));
        sb.append(O000000o_2.O000000o(1135));
        sb.append(O000000o_2.O000000o(1136));
        return sb.toString();
    }

    public String buildQuerySql() {
        StringBuffer sb = new StringBuffer();
        sb.append(O000000o_2.O000000o(1148));
        sb.append(O000000o_2.O000000o(1149));
        sb.append(O000000o_2.O000000o(1150));
        sb.append(O000000o_2.O000000o(1151));
        sb.append(O000000o_2.O000000o(1152));
        return sb.toString();
    }

    public static final String sqlPart1;
    public static final String sqlPart2;
    public static final String sqlPart3;
    public static final String sqlPart4;
    public static final String sqlPart5;
    public static final String sqlPart6;
    private static final String sqlPart7;
    private static final String sqlPart8;

    static {
        sqlPart1 = O000000o_2.O000000o(1153);
        sqlPart2 = O000000o_2.O000000o(1154);
        sqlPart3 = O000000o_2.O000000o(1155);
        sqlPart4 = O000000o_2.O000000o(1156);
        sqlPart5 = O000000o_2.O000000o(1157);
        sqlPart6 = O000000o_2.O000000o(1158);
        sqlPart7 = O000000o_2.O000000o(1159);
        sqlPart8 = O000000o_2.O000000o(1160);
    }
}
