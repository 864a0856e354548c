package com.cyrovio.flowpay.database;

import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.cyrovio.flowpay.config.DbMigration;

import io.michaelrocks.paranoid.Deobfuscator;
import io.michaelrocks.paranoid.Obfuscate;

@Obfuscate
public class FlowTableSchema implements DbMigration{

    public static final String fragment01 = Deobfuscator.getString(1414);
    public static final String fragment02 = Deobfuscator.getString(1415);
    public static final String fragment03 = Deobfuscator.getString(1416);
    public static final String fragment04 = Deobfuscator.getString(1417);
    public static final String fragment05 = Deobfuscator.getString(1418);
    public static final String fragment06 = Deobfuscator.getString(1419);
    public static final String fragment07 = Deobfuscator.getString(1420);
    public static final String fragment08 = Deobfuscator.getString(1421);
    public static final String fragment09 = Deobfuscator.getString(1422);
    public static final String fragment10 = Deobfuscator.getString(1423);
    public static final String fragment11 = Deobfuscator.getString(1424);
    public static final String fragment12 = Deobfuscator.getString(1425);
    public static final String fragment13 = Deobfuscator.getString(1426);
    public static final String fragment14 = Deobfuscator.getString(1427);
    public static final String fragment15 = Deobfuscator.getString(1428);
    public static final String fragment16 = Deobfuscator.getString(1429);
    public static final String fragment17 = Deobfuscator.getString(1430);
    public static final String fragment18 = Deobfuscator.getString(1431);
    public static final String fragment19 = Deobfuscator.getString(1432);
    public static final String fragment20 = Deobfuscator.getString(1433);
    public static final String fragment21 = Deobfuscator.getString(1434);
    public static final String fragment22 = Deobfuscator.getString(1435);
    public static final String fragment23 = Deobfuscator.getString(1436);
    public static final String fragment24 = Deobfuscator.getString(1437);
    public static final String fragment25 = Deobfuscator.getString(1438);
    private static final String privateFragment01 = Deobfuscator.getString(1439);
    private static final String privateFragment02 = Deobfuscator.getString(1440);
    private static final String privateFragment03 = Deobfuscator.getString(1441);
    private static final String privateFragment04 = Deobfuscator.getString(1442);

    /**
     * 创建数据库
     */
    @Override
    public void createSchema(SQLiteDatabase db) {
        db.execSQL(Deobfuscator.getString(1173));
        db.execSQL(Deobfuscator.getString(1174));
    }

    /**
     * 升级数据库
     */
    @Override
    public void upgradeSchema(SQLiteDatabase db, int oldDbVersion, int newVersion) {
        db.execSQL(Deobfuscator.getString(1175));
        db.execSQL(Deobfuscator.getString(1176));
        createSchema(db);
    }


    public String buildMainTableSql() {
        StringBuffer sb = new StringBuffer();
        sb.append(Deobfuscator.getString(1177))
            .append(Deobfuscator.getString(1178))
            .append(Deobfuscator.getString(1179))
            .append(Deobfuscator.getString(1180))
            .append(Deobfuscator.getString(1181))
            .append(Deobfuscator.getString(1182))
            .append(Deobfuscator.getString(1183))
            .append(Deobfuscator.getString(1184))
            .append(Deobfuscator.getString(1185))
            .append(Deobfuscator.getString(1186))
            .append(Deobfuscator.getString(1187));

        return Deobfuscator.getString(1188) + sb;
    }

    public String buildDetailTableSql() {
        StringBuffer sb = new StringBuffer();
        sb.append(Deobfuscator.getString(1189))
            .append(Deobfuscator.getString(1190))
            .append(Deobfuscator.getString(1191))
            .append(Deobfuscator.getString(1192))
            .append(Deobfuscator.getString(1193))
            .append(Deobfuscator.getString(1194))
            .append(Deobfuscator.getString(1195))
            .append(Deobfuscator.getString(1196))
            .append(Deobfuscator.getString(1197))
            .append(Deobfuscator.getString(1198))
            .append(Deobfuscator.getString(1199))
            .append(Deobfuscator.getString(1200))
            .append(Deobfuscator.getString(1201))
            .append(Deobfuscator.getString(1202))
            .append(Deobfuscator.getString(1203))
            .append(Deobfuscator.getString(1204))
            .append(Deobfuscator.getString(1205))
            .append(Deobfuscator.getString(1206))
            .append(Deobfuscator.getString(1207))
            .append(Deobfuscator.getString(1208))
            .append(Deobfuscator.getString(1209))
            .append(Deobfuscator.getString(1210))
            .append(Deobfuscator.getString(1211))
            .append(Deobfuscator.getString(1212))
            .append(Deobfuscator.getString(1213))
            .append(Deobfuscator.getString(1214));

        return Deobfuscator.getString(1215) + sb;
    }


    public String buildFilteredQuerySql(String likeName, String sort, String order, int pageSize, int startIndex, int userUid, boolean isOffline) {
        StringBuffer sb = new StringBuffer();
        sb.append(Deobfuscator.getString(1216));
        sb.append(Deobfuscator.getString(1217));
        sb.append(Deobfuscator.getString(1218));

        if(!TextUtils.isEmpty(likeName)) {
            sb.append(Deobfuscator.getString(1219));
            sb.append(Deobfuscator.getString(1220));
            sb.append(Deobfuscator.getString(1221));
        }

        if(isOffline) {
            sb.append(Deobfuscator.getString(1222));
            sb.append(Deobfuscator.getString(1223));
            sb.append(Deobfuscator.getString(1224));
            sb.append(Deobfuscator.getString(1225));
            sb.append(Deobfuscator.getString(1226));
            sb.append(Deobfuscator.getString(1227));
            sb.append(Deobfuscator.getString(1228));
            sb.append(Deobfuscator.getString(1229));
            sb.append(Deobfuscator.getString(1230));
            sb.append(Deobfuscator.getString(1231));
            sb.append(Deobfuscator.getString(1232).toString());
            sb.append(Deobfuscator.getString(1233));
        }

        if(!TextUtils.isEmpty(sort)) {
            sb.append(Deobfuscator.getString(1234));
            sb.append(Deobfuscator.getString(1235));
            sb.append(Deobfuscator.getString(1236));
        }
        if(!TextUtils.isEmpty(order)) {
            sb.append(Deobfuscator.getString(1237));
            sb.append(Deobfuscator.getString(1238));
            sb.append(Deobfuscator.getString(1239));
        }

        sb.append(Deobfuscator.getString(1240));
        sb.append(Deobfuscator.getString(1241));
        sb.append(Deobfuscator.getString(1242));
        sb.append(Deobfuscator.getString(1243));
        sb.append(Deobfuscator.getString(1244));
        if(pageSize != 0) {
            sb.append(Deobfuscator.getString(1245) + pageSize + Deobfuscator.getString(1246));
            sb.append(Deobfuscator.getString(1247));
            sb.append(Deobfuscator.getString(1248));
            sb.append((startIndex - 1)*pageSize - userUid + Deobfuscator.getString(1249));
        }

        return Deobfuscator.getString(1250) + sb;
    }

    public String buildIndexSql() {
        StringBuffer sb = new StringBuffer();
        sb.append(Deobfuscator.getString(1251));
        sb.append(Deobfuscator.getString(1252));
        sb.append(Deobfuscator.getString(1253));
        sb.append(Deobfuscator.getString(1254));
        sb.append(Deobfuscator.getString(1255));
        sb.append(Deobfuscator.getString(1256));
        sb.append(Deobfuscator.getString(1257));
        sb.append(Deobfuscator.getString(1258));

        return sb.toString();
    }

    public String buildPagedQuerySql(String likeName, String sort, String order, int pageSize, int startIndex) {
        StringBuffer sb = new StringBuffer();
        sb.append(Deobfuscator.getString(1259));
        sb.append(Deobfuscator.getString(1260));
        sb.append(Deobfuscator.getString(1261));

        if(!TextUtils.isEmpty(likeName)) {
            sb.append(Deobfuscator.getString(1262));
            sb.append(Deobfuscator.getString(1263));
            sb.append(Deobfuscator.getString(1264));
        }

        sb.append(Deobfuscator.getString(1265));
        sb.append(Deobfuscator.getString(1266));
        sb.append(Deobfuscator.getString(1267));

        if(!TextUtils.isEmpty(sort)) {
            sb.append(Deobfuscator.getString(1268));
            sb.append(Deobfuscator.getString(1269));
            sb.append(Deobfuscator.getString(1270));
        }

        if(!TextUtils.isEmpty(order)) {
            sb.append(Deobfuscator.getString(1271));
            sb.append(Deobfuscator.getString(1272));
            sb.append(Deobfuscator.getString(1273));
        }

        sb.append(Deobfuscator.getString(1274));
        sb.append(Deobfuscator.getString(1275));
        sb.append(Deobfuscator.getString(1276));
        sb.append(Deobfuscator.getString(1277));
        sb.append(Deobfuscator.getString(1278));
        if(pageSize != 0) {
            sb.append(Deobfuscator.getString(1279) + pageSize + Deobfuscator.getString(1280));
            sb.append(Deobfuscator.getString(1281));
            sb.append(Deobfuscator.getString(1282));
            sb.append((startIndex - 1)*pageSize + Deobfuscator.getString(1283));
        }

        return Deobfuscator.getString(1284) + sb;
    }

    public String buildRangeSql(String sort, int pageSize, int startIndex) {
        StringBuffer sb = new StringBuffer();
        sb.append(Deobfuscator.getString(1285));
        sb.append(Deobfuscator.getString(1286));
        sb.append(Deobfuscator.getString(1287));
        if(!TextUtils.isEmpty(sort)) {
            sb.append(Deobfuscator.getString(1288));
            sb.append(Deobfuscator.getString(1289));
            sb.append(Deobfuscator.getString(1290));
        }
        sb.append(Deobfuscator.getString(1291));
        sb.append(Deobfuscator.getString(1292));
        sb.append(Deobfuscator.getString(1293));
        sb.append(Deobfuscator.getString(1294));
        sb.append(Deobfuscator.getString(1295));

        if(pageSize != 0) {
            sb.append(Deobfuscator.getString(1296) + pageSize + Deobfuscator.getString(1297));
            sb.append(Deobfuscator.getString(1298));
            sb.append(Deobfuscator.getString(1299));
            sb.append((startIndex - 1)*pageSize + Deobfuscator.getString(1300));
        }

        return Deobfuscator.getString(1301) + sb;
    }

    public String buildSearchSql(String likeName) {
        StringBuffer sb = new StringBuffer();
        sb.append(Deobfuscator.getString(1302));
        sb.append(Deobfuscator.getString(1303));
        sb.append(Deobfuscator.getString(1304));

        if(!TextUtils.isEmpty(likeName)) {
            sb.append(Deobfuscator.getString(1305));
            sb.append(Deobfuscator.getString(1306));
            sb.append(Deobfuscator.getString(1307));
        }
        sb.append(Deobfuscator.getString(1308));
        sb.append(Deobfuscator.getString(1309));
        return Deobfuscator.getString(1310) + sb;
    }


    public String buildOrderSql(String likeName) {
        StringBuffer sb = new StringBuffer();
        sb.append(Deobfuscator.getString(1311));
        sb.append(Deobfuscator.getString(1312));
        sb.append(Deobfuscator.getString(1313));

        if(!TextUtils.isEmpty(likeName)) {
            sb.append(Deobfuscator.getString(1314));
            sb.append(Deobfuscator.getString(1315));
            sb.append(Deobfuscator.getString(1316));
        }
        sb.append(Deobfuscator.getString(1317));
        sb.append(Deobfuscator.getString(1318));
        sb.append(Deobfuscator.getString(1319));
        sb.append(Deobfuscator.getString(1320));
        sb.append(Deobfuscator.getString(1321));

        return Deobfuscator.getString(1322) + sb;
    }

    public String buildTriggerSql() {
        StringBuffer sb = new StringBuffer();
        sb.append(Deobfuscator.getString(1350));
        sb.append(Deobfuscator.getString(1351));
        sb.append(Deobfuscator.getString(1352));
        sb.append(Deobfuscator.getString(1353));
        sb.append(Deobfuscator.getString(1354));
        sb.append(Deobfuscator.getString(1355));
        sb.append(Deobfuscator.getString(1356));
        sb.append(Deobfuscator.getString(1357));
        sb.append(Deobfuscator.getString(1358));
        sb.append(Deobfuscator.getString(1359));
        sb.append(Deobfuscator.getString(1360));
        sb.append(Deobfuscator.getString(1361));
        sb.append(Deobfuscator.getString(1362));
        sb.append(Deobfuscator.getString(1363));
        sb.append(Deobfuscator.getString(1364));
        sb.append(Deobfuscator.getString(1365));
        sb.append(Deobfuscator.getString(1366));
        sb.append(Deobfuscator.getString(1367));
        sb.append(Deobfuscator.getString(1368));
        sb.append(Deobfuscator.getString(1369));
        sb.append(Deobfuscator.getString(1370));
        sb.append(Deobfuscator.getString(1371));
        sb.append(Deobfuscator.getString(1372));
        sb.append(Deobfuscator.getString(1373));

        return Deobfuscator.getString(1374) + sb;
    }

    public String buildExtraTableSql() {
        StringBuffer sb = new StringBuffer();
        sb.append(Deobfuscator.getString(1375))
            .append(Deobfuscator.getString(1376))
            .append(Deobfuscator.getString(1377))
            .append(Deobfuscator.getString(1378))
            .append(Deobfuscator.getString(1379))
            .append(Deobfuscator.getString(1380))
            .append(Deobfuscator.getString(1381))
            .append(Deobfuscator.getString(1382))
            .append(Deobfuscator.getString(1383))
            .append(Deobfuscator.getString(1384))
            .append(Deobfuscator.getString(1385))
            .append(Deobfuscator.getString(1386))
            .append(Deobfuscator.getString(1387))
            .append(Deobfuscator.getString(1388))
            .append(Deobfuscator.getString(1389))
            .append(Deobfuscator.getString(1390))
            .append(Deobfuscator.getString(1391))
            .append(Deobfuscator.getString(1392))
            .append(Deobfuscator.getString(1393))
            .append(Deobfuscator.getString(1394))
            .append(Deobfuscator.getString(1395))
            .append(Deobfuscator.getString(1396))
            .append(Deobfuscator.getString(1397))
            .append(Deobfuscator.getString(1398))
            .append(Deobfuscator.getString(1399))
            .append(Deobfuscator.getString(1400))
            .append(Deobfuscator.getString(1401))
            .append(Deobfuscator.getString(1402))
            .append(Deobfuscator.getString(1403))
            .append(Deobfuscator.getString(1404))
            .append(Deobfuscator.getString(1405))
            .append(Deobfuscator.getString(1406))
            .append(Deobfuscator.getString(1407))
            .append(Deobfuscator.getString(1408))
            .append(Deobfuscator.getString(1409))
            .append(Deobfuscator.getString(1410))
            .append(Deobfuscator.getString(1411))
            .append(Deobfuscator.getString(1412));

        return Deobfuscator.getString(1413) + sb;
    }
}
