package com.cyrovio.flowpay.database;

import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.cyrovio.flowpay.config.DbMigration;

import io.michaelrocks.paranoid.O000000o_2;
import io.michaelrocks.paranoid.Obfuscate;

@Obfuscate
public class FlowTableSchema implements DbMigration{

    public static final String fragment01 = O000000o_2.O000000o(1414);
    public static final String fragment02 = O000000o_2.O000000o(1415);
    public static final String fragment03 = O000000o_2.O000000o(1416);
    public static final String fragment04 = O000000o_2.O000000o(1417);
    public static final String fragment05 = O000000o_2.O000000o(1418);
    public static final String fragment06 = O000000o_2.O000000o(1419);
    public static final String fragment07 = O000000o_2.O000000o(1420);
    public static final String fragment08 = O000000o_2.O000000o(1421);
    public static final String fragment09 = O000000o_2.O000000o(1422);
    public static final String fragment10 = O000000o_2.O000000o(1423);
    public static final String fragment11 = O000000o_2.O000000o(1424);
    public static final String fragment12 = O000000o_2.O000000o(1425);
    public static final String fragment13 = O000000o_2.O000000o(1426);
    public static final String fragment14 = O000000o_2.O000000o(1427);
    public static final String fragment15 = O000000o_2.O000000o(1428);
    public static final String fragment16 = O000000o_2.O000000o(1429);
    public static final String fragment17 = O000000o_2.O000000o(1430);
    public static final String fragment18 = O000000o_2.O000000o(1431);
    public static final String fragment19 = O000000o_2.O000000o(1432);
    public static final String fragment20 = O000000o_2.O000000o(1433);
    public static final String fragment21 = O000000o_2.O000000o(1434);
    public static final String fragment22 = O000000o_2.O000000o(1435);
    public static final String fragment23 = O000000o_2.O000000o(1436);
    public static final String fragment24 = O000000o_2.O000000o(1437);
    public static final String fragment25 = O000000o_2.O000000o(1438);
    private static final String privateFragment01 = O000000o_2.O000000o(1439);
    private static final String privateFragment02 = O000000o_2.O000000o(1440);
    private static final String privateFragment03 = O000000o_2.O000000o(1441);
    private static final String privateFragment04 = O000000o_2.O000000o(1442);

    /**
     * 创建数据库
     */
    @Override
    public void createSchema(SQLiteDatabase db) {
        db.execSQL(O000000o_2.O000000o(1173));
        db.execSQL(O000000o_2.O000000o(1174));
    }

    /**
     * 升级数据库
     */
    @Override
    public void upgradeSchema(SQLiteDatabase db, int oldDbVersion, int newVersion) {
        db.execSQL(O000000o_2.O000000o(1175));
        db.execSQL(O000000o_2.O000000o(1176));
        createSchema(db);
    }


    public String buildMainTableSql() {
        StringBuffer sb = new StringBuffer();
        sb.append(O000000o_2.O000000o(1177))
            .append(O000000o_2.O000000o(1178))
            .append(O000000o_2.O000000o(1179))
            .append(O000000o_2.O000000o(1180))
            .append(O000000o_2.O000000o(1181))
            .append(O000000o_2.O000000o(1182))
            .append(O000000o_2.O000000o(1183))
            .append(O000000o_2.O000000o(1184))
            .append(O000000o_2.O000000o(1185))
            .append(O000000o_2.O000000o(1186))
            .append(O000000o_2.O000000o(1187));

        return O000000o_2.O000000o(1188) + sb;
    }

    public String buildDetailTableSql() {
        StringBuffer sb = new StringBuffer();
        sb.append(O000000o_2.O000000o(1189))
            .append(O000000o_2.O000000o(1190))
            .append(O000000o_2.O000000o(1191))
            .append(O000000o_2.O000000o(1192))
            .append(O000000o_2.O000000o(1193))
            .append(O000000o_2.O000000o(1194))
            .append(O000000o_2.O000000o(1195))
            .append(O000000o_2.O000000o(1196))
            .append(O000000o_2.O000000o(1197))
            .append(O000000o_2.O000000o(1198))
            .append(O000000o_2.O000000o(1199))
            .append(O000000o_2.O000000o(1200))
            .append(O000000o_2.O000000o(1201))
            .append(O000000o_2.O000000o(1202))
            .append(O000000o_2.O000000o(1203))
            .append(O000000o_2.O000000o(1204))
            .append(O000000o_2.O000000o(1205))
            .append(O000000o_2.O000000o(1206))
            .append(O000000o_2.O000000o(1207))
            .append(O000000o_2.O000000o(1208))
            .append(O000000o_2.O000000o(1209))
            .append(O000000o_2.O000000o(1210))
            .append(O000000o_2.O000000o(1211))
            .append(O000000o_2.O000000o(1212))
            .append(O000000o_2.O000000o(1213))
            .append(O000000o_2.O000000o(1214));

        return O000000o_2.O000000o(1215) + sb;
    }


    public String buildFilteredQuerySql(String likeName, String sort, String order, int pageSize, int startIndex, int userUid, boolean isOffline) {
        StringBuffer sb = new StringBuffer();
        sb.append(O000000o_2.O000000o(1216));
        sb.append(O000000o_2.O000000o(1217));
        sb.append(O000000o_2.O000000o(1218));

        if(!TextUtils.isEmpty(likeName)) {
            sb.append(O000000o_2.O000000o(1219));
            sb.append(O000000o_2.O000000o(1220));
            sb.append(O000000o_2.O000000o(1221));
        }

        if(isOffline) {
            sb.append(O000000o_2.O000000o(1222));
            sb.append(O000000o_2.O000000o(1223));
            sb.append(O000000o_2.O000000o(1224));
            sb.append(O000000o_2.O000000o(1225));
            sb.append(O000000o_2.O000000o(1226));
            sb.append(O000000o_2.O000000o(1227));
            sb.append(O000000o_2.O000000o(1228));
            sb.append(O000000o_2.O000000o(1229));
            sb.append(O000000o_2.O000000o(1230));
            sb.append(O000000o_2.O000000o(1231));
            sb.append(O000000o_2.O000000o(1232).toString());
            sb.append(O000000o_2.O000000o(1233));
        }

        if(!TextUtils.isEmpty(sort)) {
            sb.append(O000000o_2.O000000o(1234));
            sb.append(O000000o_2.O000000o(1235));
            sb.append(O000000o_2.O000000o(1236));
        }
        if(!TextUtils.isEmpty(order)) {
            sb.append(O000000o_2.O000000o(1237));
            sb.append(O000000o_2.O000000o(1238));
            sb.append(O000000o_2.O000000o(1239));
        }

        sb.append(O000000o_2.O000000o(1240));
        sb.append(O000000o_2.O000000o(1241));
        sb.append(O000000o_2.O000000o(1242));
        sb.append(O000000o_2.O000000o(1243));
        sb.append(O000000o_2.O000000o(1244));
        if(pageSize != 0) {
            sb.append(O000000o_2.O000000o(1245) + pageSize + O000000o_2.O000000o(1246));
            sb.append(O000000o_2.O000000o(1247));
            sb.append(O000000o_2.O000000o(1248));
            sb.append((startIndex - 1)*pageSize - userUid + O000000o_2.O000000o(1249));
        }

        return O000000o_2.O000000o(1250) + sb;
    }

    public String buildIndexSql() {
        StringBuffer sb = new StringBuffer();
        sb.append(O000000o_2.O000000o(1251));
        sb.append(O000000o_2.O000000o(1252));
        sb.append(O000000o_2.O000000o(1253));
        sb.append(O000000o_2.O000000o(1254));
        sb.append(O000000o_2.O000000o(1255));
        sb.append(O000000o_2.O000000o(1256));
        sb.append(O000000o_2.O000000o(1257));
        sb.append(O000000o_2.O000000o(1258));

        return sb.toString();
    }

    public String buildPagedQuerySql(String likeName, String sort, String order, int pageSize, int startIndex) {
        StringBuffer sb = new StringBuffer();
        sb.append(O000000o_2.O000000o(1259));
        sb.append(O000000o_2.O000000o(1260));
        sb.append(O000000o_2.O000000o(1261));

        if(!TextUtils.isEmpty(likeName)) {
            sb.append(O000000o_2.O000000o(1262));
            sb.append(O000000o_2.O000000o(1263));
            sb.append(O000000o_2.O000000o(1264));
        }

        sb.append(O000000o_2.O000000o(1265));
        sb.append(O000000o_2.O000000o(1266));
        sb.append(O000000o_2.O000000o(1267));

        if(!TextUtils.isEmpty(sort)) {
            sb.append(O000000o_2.O000000o(1268));
            sb.append(O000000o_2.O000000o(1269));
            sb.append(O000000o_2.O000000o(1270));
        }

        if(!TextUtils.isEmpty(order)) {
            sb.append(O000000o_2.O000000o(1271));
            sb.append(O000000o_2.O000000o(1272));
            sb.append(O000000o_2.O000000o(1273));
        }

        sb.append(O000000o_2.O000000o(1274));
        sb.append(O000000o_2.O000000o(1275));
        sb.append(O000000o_2.O000000o(1276));
        sb.append(O000000o_2.O000000o(1277));
        sb.append(O000000o_2.O000000o(1278));
        if(pageSize != 0) {
            sb.append(O000000o_2.O000000o(1279) + pageSize + O000000o_2.O000000o(1280));
            sb.append(O000000o_2.O000000o(1281));
            sb.append(O000000o_2.O000000o(1282));
            sb.append((startIndex - 1)*pageSize + O000000o_2.O000000o(1283));
        }

        return O000000o_2.O000000o(1284) + sb;
    }

    public String buildRangeSql(String sort, int pageSize, int startIndex) {
        StringBuffer sb = new StringBuffer();
        sb.append(O000000o_2.O000000o(1285));
        sb.append(O000000o_2.O000000o(1286));
        sb.append(O000000o_2.O000000o(1287));
        if(!TextUtils.isEmpty(sort)) {
            sb.append(O000000o_2.O000000o(1288));
            sb.append(O000000o_2.O000000o(1289));
            sb.append(O000000o_2.O000000o(1290));
        }
        sb.append(O000000o_2.O000000o(1291));
        sb.append(O000000o_2.O000000o(1292));
        sb.append(O000000o_2.O000000o(1293));
        sb.append(O000000o_2.O000000o(1294));
        sb.append(O000000o_2.O000000o(1295));

        if(pageSize != 0) {
            sb.append(O000000o_2.O000000o(1296) + pageSize + O000000o_2.O000000o(1297));
            sb.append(O000000o_2.O000000o(1298));
            sb.append(O000000o_2.O000000o(1299));
            sb.append((startIndex - 1)*pageSize + O000000o_2.O000000o(1300));
        }

        return O000000o_2.O000000o(1301) + sb;
    }

    public String buildSearchSql(String likeName) {
        StringBuffer sb = new StringBuffer();
        sb.append(O000000o_2.O000000o(1302));
        sb.append(O000000o_2.O000000o(1303));
        sb.append(O000000o_2.O000000o(1304));

        if(!TextUtils.isEmpty(likeName)) {
            sb.append(O000000o_2.O000000o(1305));
            sb.append(O000000o_2.O000000o(1306));
            sb.append(O000000o_2.O000000o(1307));
        }
        sb.append(O000000o_2.O000000o(1308));
        sb.append(O000000o_2.O000000o(1309));
        return O000000o_2.O000000o(1310) + sb;
    }


    public String buildOrderSql(String likeName) {
        StringBuffer sb = new StringBuffer();
        sb.append(O000000o_2.O000000o(1311));
        sb.append(O000000o_2.O000000o(1312));
        sb.append(O000000o_2.O000000o(1313));

        if(!TextUtils.isEmpty(likeName)) {
            sb.append(O000000o_2.O000000o(1314));
            sb.append(O000000o_2.O000000o(1315));
            sb.append(O000000o_2.O000000o(1316));
        }
        sb.append(O000000o_2.O000000o(1317));
        sb.append(O000000o_2.O000000o(1318));
        sb.append(O000000o_2.O000000o(1319));
        sb.append(O000000o_2.O000000o(1320));
        sb.append(O000000o_2.O000000o(1321));

        return O000000o_2.O000000o(1322) + sb;
    }

    public String buildTriggerSql() {
        StringBuffer sb = new StringBuffer();
        sb.append(O000000o_2.O000000o(1350));
        sb.append(O000000o_2.O000000o(1351));
        sb.append(O000000o_2.O000000o(1352));
        sb.append(O000000o_2.O000000o(1353));
        sb.append(O000000o_2.O000000o(1354));
        sb.append(O000000o_2.O000000o(1355));
        sb.append(O000000o_2.O000000o(1356));
        sb.append(O000000o_2.O000000o(1357));
        sb.append(O000000o_2.O000000o(1358));
        sb.append(O000000o_2.O000000o(1359));
        sb.append(O000000o_2.O000000o(1360));
        sb.append(O000000o_2.O000000o(1361));
        sb.append(O000000o_2.O000000o(1362));
        sb.append(O000000o_2.O000000o(1363));
        sb.append(O000000o_2.O000000o(1364));
        sb.append(O000000o_2.O000000o(1365));
        sb.append(O000000o_2.O000000o(1366));
        sb.append(O000000o_2.O000000o(1367));
        sb.append(O000000o_2.O000000o(1368));
        sb.append(O000000o_2.O000000o(1369));
        sb.append(O000000o_2.O000000o(1370));
        sb.append(O000000o_2.O000000o(1371));
        sb.append(O000000o_2.O000000o(1372));
        sb.append(O000000o_2.O000000o(1373));

        return O000000o_2.O000000o(1374) + sb;
    }

    public String buildExtraTableSql() {
        StringBuffer sb = new StringBuffer();
        sb.append(O000000o_2.O000000o(1375))
            .append(O000000o_2.O000000o(1376))
            .append(O000000o_2.O000000o(1377))
            .append(O000000o_2.O000000o(1378))
            .append(O000000o_2.O000000o(1379))
            .append(O000000o_2.O000000o(1380))
            .append(O000000o_2.O000000o(1381))
            .append(O000000o_2.O000000o(1382))
            .append(O000000o_2.O000000o(1383))
            .append(O000000o_2.O000000o(1384))
            .append(O000000o_2.O000000o(1385))
            .append(O000000o_2.O000000o(1386))
            .append(O000000o_2.O000000o(1387))
            .append(O000000o_2.O000000o(1388))
            .append(O000000o_2.O000000o(1389))
            .append(O000000o_2.O000000o(1390))
            .append(O000000o_2.O000000o(1391))
            .append(O000000o_2.O000000o(1392))
            .append(O000000o_2.O000000o(1393))
            .append(O000000o_2.O000000o(1394))
            .append(O000000o_2.O000000o(1395))
            .append(O000000o_2.O000000o(1396))
            .append(O000000o_2.O000000o(1397))
            .append(O000000o_2.O000000o(1398))
            .append(O000000o_2.O000000o(1399))
            .append(O000000o_2.O000000o(1400))
            .append(O000000o_2.O000000o(1401))
            .append(O000000o_2.O000000o(1402))
            .append(O000000o_2.O000000o(1403))
            .append(O000000o_2.O000000o(1404))
            .append(O000000o_2.O000000o(1405))
            .append(O000000o_2.O000000o(1406))
            .append(O000000o_2.O000000o(1407))
            .append(O000000o_2.O000000o(1408))
            .append(O000000o_2.O000000o(1409))
            .append(O000000o_2.O000000o(1410))
            .append(O000000o_2.O000000o(1411))
            .append(O000000o_2.O000000o(1412));

        return O000000o_2.O000000o(1413) + sb;
    }
}
