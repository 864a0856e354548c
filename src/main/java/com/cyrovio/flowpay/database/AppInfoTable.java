/*
 * Supplies schema setup for one table through the DbMigration contract, plus three methods that
 * assemble further SQL text. createSchema executes a single stored statement. upgradeSchema
 * executes a different stored statement and then delegates to createSchema, so an upgrade always
 * finishes by running the creation path. The builders join fixed text fragments, fetched by
 * numeric index, in a StringBuffer and return the result without executing it. Static fields hold
 * more fragments, loaded once when the class initializes.
 */
package com.cyrovio.flowpay.database;

import android.database.sqlite.SQLiteDatabase;

import com.cyrovio.flowpay.config.DbMigration;

import io.michaelrocks.paranoid.Deobfuscator;
import io.michaelrocks.paranoid.Obfuscate;

@Obfuscate
public class AppInfoTable implements DbMigration {

    @Override
    public void createSchema(SQLiteDatabase db) {
        db.execSQL(Deobfuscator.getString(1105));
    }

    @Override
    public void upgradeSchema(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Neither version number is read, so every upgrade runs this statement and then
        // createSchema, in that order, whatever versions are passed.
        db.execSQL(Deobfuscator.getString(1106));
        createSchema(db);
    }

    public String buildCreateSql() {
        StringBuffer sb = new StringBuffer();
        sb.append(Deobfuscator.getString(1107));
        sb.append(Deobfuscator.getString(1108));
        sb.append(Deobfuscator.getString(1109));
        sb.append(Deobfuscator.getString(1110));
        sb.append(Deobfuscator.getString(1111));
        sb.append(Deobfuscator.getString(1112));
        sb.append(Deobfuscator.getString(1113));
        sb.append(Deobfuscator.getString(1114));
        sb.append(Deobfuscator.getString(1115));
        sb.append(Deobfuscator.getString(1116));
        sb.append(Deobfuscator.getString(1117));
        sb.append(Deobfuscator.getString(1118));
        sb.append(Deobfuscator.getString(1119));
        sb.append(Deobfuscator.getString(1120));
        return sb.toString();
    }

    /**
     * When isUpgrade is false, returns eight fragments joined in fixed order. When it is true,
     * three more fragments go between the fifth and the sixth, giving eleven.
     */
    public String buildUpgradeSql(boolean isUpgrade) {
        StringBuffer sb = new StringBuffer();
        sb.append(Deobfuscator.getString(1126));
        sb.append(Deobfuscator.getString(1127));
        sb.append(Deobfuscator.getString(1128));
        sb.append(Deobfuscator.getString(1129));
        sb.append(Deobfuscator.getString(1130));
        if (isUpgrade) {
            sb.append(Deobfuscator.getString(1131));
            sb.append(Deobfuscator.getString(1132));
            sb.append(Deobfuscator.getString(1133));
        }
        sb.append(Deobfuscator.getString(1134));
        sb.append(Deobfuscator.getString(1135));
        sb.append(Deobfuscator.getString(1136));
        return sb.toString();
    }

    public String buildQuerySql() {
        StringBuffer sb = new StringBuffer();
        sb.append(Deobfuscator.getString(1148));
        sb.append(Deobfuscator.getString(1149));
        sb.append(Deobfuscator.getString(1150));
        sb.append(Deobfuscator.getString(1151));
        sb.append(Deobfuscator.getString(1152));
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
        // Each field is assigned once here during class initialization, so its value is fixed from
        // class load and shared by all instances.
        sqlPart1 = Deobfuscator.getString(1153);
        sqlPart2 = Deobfuscator.getString(1154);
        sqlPart3 = Deobfuscator.getString(1155);
        sqlPart4 = Deobfuscator.getString(1156);
        sqlPart5 = Deobfuscator.getString(1157);
        sqlPart6 = Deobfuscator.getString(1158);
        sqlPart7 = Deobfuscator.getString(1159);
        sqlPart8 = Deobfuscator.getString(1160);
    }
}
