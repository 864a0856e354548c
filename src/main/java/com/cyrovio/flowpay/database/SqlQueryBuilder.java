package com.cyrovio.flowpay.database;

import android.database.sqlite.SQLiteDatabase;

import com.cyrovio.flowpay.config.DbMigration;

import io.michaelrocks.paranoid.O000000o_2;
import io.michaelrocks.paranoid.Obfuscate;

@Obfuscate
public class SqlQueryBuilder implements DbMigration {

    public static String buildCreateTableSql(String tableName) {
        StringBuffer sb = new StringBuffer();
        sb.append(O000000o_2.O000000o(1443));
        sb.append(tableName);
        sb.append(O000000o_2.O000000o(1444));
        sb.append(O000000o_2.O000000o(1445));
        sb.append(O000000o_2.O000000o(1446));
        sb.append(O000000o_2.O000000o(1447));
        sb.append(O000000o_2.O000000o(1448));
        sb.append(O000000o_2.O000000o(1449));
        sb.append(O000000o_2.O000000o(1450));
        sb.append(O000000o_2.O000000o(1451));
        sb.append(O000000o_2.O000000o(1452));
        sb.append(O000000o_2.O000000o(1453));
        sb.append(O000000o_2.O000000o(1454));
        sb.append(O000000o_2.O000000o(1455));
        sb.append(O000000o_2.O000000o(1456));
        sb.append(O000000o_2.O000000o(1457));
        sb.append(O000000o_2.O000000o(1458));
        sb.append(O000000o_2.O000000o(1459));
        sb.append(O000000o_2.O000000o(1460));
        sb.append(O000000o_2.O000000o(1461));
        sb.append(O000000o_2.O000000o(1462));
        sb.append(O000000o_2.O000000o(1463));
        sb.append(O000000o_2.O000000o(1464));
        sb.append(O000000o_2.O000000o(1465));
        sb.append(O000000o_2.O000000o(1466));
        sb.append(O000000o_2.O000000o(1467));
        sb.append(O000000o_2.O000000o(1468));
        sb.append(O000000o_2.O000000o(1469));
        sb.append(O000000o_2.O000000o(1470));
        sb.append(O000000o_2.O000000o(1471));
        sb.append(O000000o_2.O000000o(1472));
        sb.append(O000000o_2.O000000o(1473));
        sb.append(O000000o_2.O000000o(1474));
        sb.append(O000000o_2.O000000o(1475));
        sb.append(O000000o_2.O000000o(1476));
        sb.append(O000000o_2.O000000o(1477));
        sb.append(O000000o_2.O000000o(1478));
        sb.append(O000000o_2.O000000o(1479));
        sb.append(O000000o_2.O000000o(1480));
        sb.append(O000000o_2.O000000o(1481));
        sb.append(O000000o_2.O000000o(1482));
        sb.append(O000000o_2.O000000o(1483));
        sb.append(O000000o_2.O000000o(1484));
        sb.append(O000000o_2.O000000o(1485));
        sb.append(O000000o_2.O000000o(1486));
        sb.append(O000000o_2.O000000o(1487));
        sb.append(O000000o_2.O000000o(1488));
        sb.append(O000000o_2.O000000o(1489));
        sb.append(O000000o_2.O000000o(1490));
        sb.append(O000000o_2.O000000o(1491));
        sb.append(O000000o_2.O000000o(1492));
        sb.append(O000000o_2.O000000o(1493));
        sb.append(O000000o_2.O000000o(1494));
        sb.append(O000000o_2.O000000o(1495));
        sb.append(O000000o_2.O000000o(1496));
        sb.append(O000000o_2.O000000o(1497));
        sb.append(O000000o_2.O000000o(1498));
        sb.append(O000000o_2.O000000o(1499));
        sb.append(O000000o_2.O000000o(1500));
        sb.append(O000000o_2.O000000o(1501));
        sb.append(O000000o_2.O000000o(1502));
        sb.append(O000000o_2.O000000o(1503));
        sb.append(O000000o_2.O000000o(1504));
        sb.append(O000000o_2.O000000o(1505));
        sb.append(O000000o_2.O000000o(1506));
        sb.append(O000000o_2.O000000o(1507));
        sb.append(O000000o_2.O000000o(1508));
        return sb.toString();
    }

    @Override
    public void createSchema(SQLiteDatabase db) {
        String createTableSql = buildCreateTableSql(O000000o_2.O000000o(1509));
        db.execSQL(createTableSql);
    }

    @Override
    public void upgradeSchema(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL(O000000o_2.O000000o(1510));
        createSchema(db);
    }

    public String buildPagedQuery(int queryType, int controlCode, int limit, int offset) {
        StringBuffer sb = new StringBuffer();
        sb.append(O000000o_2.O000000o(1511));
        this.appendCondition(queryType, controlCode, sb);
        sb.append(O000000o_2.O000000o(1512));
        sb.append(O000000o_2.O000000o(1513));
        sb.append(O000000o_2.O000000o(1514));
        sb.append(O000000o_2.O000000o(1515));
        sb.append(O000000o_2.O000000o(1516));
        sb.append(O000000o_2.O000000o(1517));
        sb.append(O000000o_2.O000000o(1518));
        sb.append(O000000o_2.O000000o(1519));
        sb.append(O000000o_2.O000000o(1520));
        if (limit != 0) {
            sb.append(O000000o_2.O000000o(1521) + limit + O000000o_2.O000000o(1522));
            sb.append(O000000o_2.O000000o(1523));
            sb.append(O000000o_2.O000000o(1524) + (offset - 1) * limit + O000000o_2.O000000o(1525));
        }

        return sb.toString();
    }

    public String buildSelectSql(int queryType, int controlCode) {
        StringBuffer sb = new StringBuffer();
        sb.append(O000000o_2.O000000o(1526));
        this.appendCondition(queryType, controlCode, sb);
        sb.append(O000000o_2.O000000o(1527));
        sb.append(O000000o_2.O000000o(1528));
        sb.append(O000000o_2.O000000o(1529));
        sb.append(O000000o_2.O000000o(1530));
        sb.append(O000000o_2.O000000o(1531));
        sb.append(O000000o_2.O000000o(1532));
        sb.append(O000000o_2.O000000o(1533));
        sb.append(O000000o_2.O000000o(1534));
        sb.append(O000000o_2.O000000o(1535));
        sb.append(O000000o_2.O000000o(1536));
        sb.append(O000000o_2.O000000o(1537));
        sb.append(O000000o_2.O000000o(1538));
        sb.append(O000000o_2.O000000o(1539));
        sb.append(O000000o_2.O000000o(1540));
        sb.append(O000000o_2.O000000o(1541));
        sb.append(O000000o_2.O000000o(1542));
        sb.append(O000000o_2.O000000o(1543));
        sb.append(O000000o_2.O000000o(1544));
        sb.append(O000000o_2.O000000o(1545));
        sb.append(O000000o_2.O000000o(1546));
        sb.append(O000000o_2.O000000o(1547));
        sb.append(O000000o_2.O000000o(1548));
        sb.append(O000000o_2.O000000o(1549));
        sb.append(O000000o_2.O000000o(1550));
        sb.append(O000000o_2.O000000o(1551));
        sb.append(O000000o_2.O000000o(1552));
        sb.append(O000000o_2.O000000o(1553));
        sb.append(O000000o_2.O000000o(1554));
        sb.append(O000000o_2.O000000o(1555));
        sb.append(O000000o_2.O000000o(1556));
        sb.append(O000000o_2.O000000o(1557));
        sb.append(O000000o_2.O000000o(1558));
        sb.append(O000000o_2.O000000o(1559));
        sb.append(O000000o_2.O000000o(1560));
        sb.append(O000000o_2.O000000o(1561));
        sb.append(O000000o_2.O000000o(1562));
        sb.append(O000000o_2.O000000o(1563));
        sb.append(O000000o_2.O000000o(1564));
        sb.append(O000000o_2.O000000o(1565));
        sb.append(O000000o_2.O000000o(1566));
        sb.append(O000000o_2.O000000o(1567));
        sb.append(O000000o_2.O000000o(1568));
        sb.append(O000000o_2.O000000o(1569));
        sb.append(O000000o_2.O000000o(1570));
        sb.append(O000000o_2.O000000o(1571));
        sb.append(O000000o_2.O000000o(1572));
        sb.append(O000000o_2.O000000o(1573));
        sb.append(O000000o_2.O000000o(1574));
        sb.append(O000000o_2.O000000o(1575));
        sb.append(O000000o_2.O000000o(1576));
        sb.append(O000000o_2.O000000o(1577));
        sb.append(O000000o_2.O000000o(1578));
        sb.append(O000000o_2.O000000o(1579));
        sb.append(O000000o_2.O000000o(1580));
        sb.append(O000000o_2.O000000o(1581));
        sb.append(O000000o_2.O000000o(1582));
        sb.append(O000000o_2.O000000o(1583));
        sb.append(O000000o_2.O000000o(1584));
        return sb.toString();
    }

    public String buildCountSql(int queryType, int controlCode) {
        StringBuffer sb = new StringBuffer();
        sb.append(O000000o_2.O000000o(1585));
        this.appendCondition(queryType, controlCode, sb);
        sb.append(O000000o_2.O000000o(1586));
        sb.append(O000000o_2.O000000o(1587));
        sb.append(O000000o_2.O000000o(1588));
        sb.append(O000000o_2.O000000o(1589));
        sb.append(O000000o_2.O000000o(1590));
        sb.append(O000000o_2.O000000o(1591));
        sb.append(O000000o_2.O000000o(1592));
        sb.append(O000000o_2.O000000o(1593));
        sb.append(O000000o_2.O000000o(1594));
        return sb.toString();
    }

    public void appendCondition(int queryType, int controlCode, StringBuffer buffer) {
        if (queryType == 0) {
            if (controlCode == 0) {
                buffer.append(O000000o_2.O000000o(1595));
            } else if (controlCode == 1) {
                buffer.append(O000000o_2.O000000o(1596));
            } else if (controlCode == 2) {
                buffer.append(O000000o_2.O000000o(1597));
            } else if (controlCode == 3) {
                buffer.append(O000000o_2.O000000o(1598));
            } else if (controlCode == 4) {
                buffer.append(O000000o_2.O000000o(1599));
            } else if (controlCode == 5) {
                buffer.append(O000000o_2.O000000o(1600));
            }
        } else if (queryType == 1) {
            if (controlCode == -1) {
                buffer.append(O000000o_2.O000000o(1601));
            } else {
                buffer.append(O000000o_2.O000000o(1602));
            }
        }

    }

    public static final String sqlPart1;
    public static final String sqlPart2;
    public static final String sqlPart3;
    public static final String sqlPart4;
    public static final String sqlPart5;
    public static final String sqlPart6;
    public static final String sqlPart7;
    public static final String sqlPart8;
    public static final String sqlPart9;
    public static final String sqlPart10;
    public static final String sqlPart11;
    public static final String sqlPart12;
    public static final String sqlPart13;
    public static final String sqlPart14;
    public static final String sqlPart15;
    public static final String sqlPart16;
    public static final String sqlPart17;
    public static final String sqlPart18;
    public static final String sqlPart19;
    public static final String sqlPart20;
    public static final String sqlPart21;
    public static final String sqlPart22;
    public static final String sqlPart23;
    public static final String sqlPart24;
    public static final String sqlPart25;
    public static final String sqlPart26;
    public static final String sqlPart27;
    public static final String sqlPart28;
    private static final String sqlPart29;

    static {
        sqlPart1 = O000000o_2.O000000o(1603);
        sqlPart2 = O000000o_2.O000000o(1604);
        sqlPart3 = O000000o_2.O000000o(1605);
        sqlPart4 = O000000o_2.O000000o(1606);
        sqlPart5 = O000000o_2.O000000o(1607);
        sqlPart6 = O000000o_2.O000000o(1608);
        sqlPart7 = O000000o_2.O000000o(1609);
        sqlPart8 = O000000o_2.O000000o(1610);
        sqlPart9 = O000000o_2.O000000o(1611);
        sqlPart10 = O000000o_2.O000000o(1612);
        sqlPart11 = O000000o_2.O000000o(1613);
        sqlPart12 = O000000o_2.O000000o(1614);
        sqlPart13 = O000000o_2.O000000o(1615);
        sqlPart14 = O000000o_2.O000000o(1616);
        sqlPart15 = O000000o_2.O000000o(1617);
        sqlPart16 = O000000o_2.O000000o(1618);
        sqlPart17 = O000000o_2.O000000o(1619);
        sqlPart18 = O000000o_2.O000000o(1620);
        sqlPart19 = O000000o_2.O000000o(1621);
        sqlPart20 = O000000o_2.O000000o(1622);
        sqlPart21 = O000000o_2.O000000o(1623);
        sqlPart22 = O000000o_2.O000000o(1624);
        sqlPart23 = O000000o_2.O000000o(1625);
        sqlPart24 = O000000o_2.O000000o(1626);
        sqlPart25 = O000000o_2.O000000o(1627);
        sqlPart26 = O000000o_2.O000000o(1628);
        sqlPart27 = O000000o_2.O000000o(1629);
        sqlPart28 = O000000o_2.O000000o(1630);
        sqlPart29 = O000000o_2.O000000o(1631);
    }
}
