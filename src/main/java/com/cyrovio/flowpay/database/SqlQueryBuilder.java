/*
 * Builds and runs SQL for one table. A static builder produces a creation statement for a given
 * table name, and the DbMigration methods execute it; an upgrade first runs another stored
 * statement, then re-runs createSchema. buildPagedQuery, buildSelectSql and buildCountSql each
 * start with a fixed fragment, let appendCondition insert text chosen by queryType and
 * controlCode, then add their own fixed fragments. Because all three call appendCondition at the
 * same point, identical arguments give them the same filter text. Static fields hold more
 * fragments, set once at class load.
 */
package com.cyrovio.flowpay.database;

import android.database.sqlite.SQLiteDatabase;

import com.cyrovio.flowpay.config.DbMigration;

import io.michaelrocks.paranoid.Deobfuscator;
import io.michaelrocks.paranoid.Obfuscate;

@Obfuscate
public class SqlQueryBuilder implements DbMigration {

    /**
     * Static, so the statement can be built without an instance. The result is the first fragment,
     * the caller's tableName, then sixty-five more fragments in fixed order, and nothing is
     * executed here.
     */
    public static String buildCreateTableSql(String tableName) {
        StringBuffer sb = new StringBuffer();
        sb.append(Deobfuscator.getString(1443));
        // Inserted as given, so the caller's text becomes part of the SQL exactly as passed. A
        // null argument appears as the text null, following StringBuffer.append.
        sb.append(tableName);
        sb.append(Deobfuscator.getString(1444));
        sb.append(Deobfuscator.getString(1445));
        sb.append(Deobfuscator.getString(1446));
        sb.append(Deobfuscator.getString(1447));
        sb.append(Deobfuscator.getString(1448));
        sb.append(Deobfuscator.getString(1449));
        sb.append(Deobfuscator.getString(1450));
        sb.append(Deobfuscator.getString(1451));
        sb.append(Deobfuscator.getString(1452));
        sb.append(Deobfuscator.getString(1453));
        sb.append(Deobfuscator.getString(1454));
        sb.append(Deobfuscator.getString(1455));
        sb.append(Deobfuscator.getString(1456));
        sb.append(Deobfuscator.getString(1457));
        sb.append(Deobfuscator.getString(1458));
        sb.append(Deobfuscator.getString(1459));
        sb.append(Deobfuscator.getString(1460));
        sb.append(Deobfuscator.getString(1461));
        sb.append(Deobfuscator.getString(1462));
        sb.append(Deobfuscator.getString(1463));
        sb.append(Deobfuscator.getString(1464));
        sb.append(Deobfuscator.getString(1465));
        sb.append(Deobfuscator.getString(1466));
        sb.append(Deobfuscator.getString(1467));
        sb.append(Deobfuscator.getString(1468));
        sb.append(Deobfuscator.getString(1469));
        sb.append(Deobfuscator.getString(1470));
        sb.append(Deobfuscator.getString(1471));
        sb.append(Deobfuscator.getString(1472));
        sb.append(Deobfuscator.getString(1473));
        sb.append(Deobfuscator.getString(1474));
        sb.append(Deobfuscator.getString(1475));
        sb.append(Deobfuscator.getString(1476));
        sb.append(Deobfuscator.getString(1477));
        sb.append(Deobfuscator.getString(1478));
        sb.append(Deobfuscator.getString(1479));
        sb.append(Deobfuscator.getString(1480));
        sb.append(Deobfuscator.getString(1481));
        sb.append(Deobfuscator.getString(1482));
        sb.append(Deobfuscator.getString(1483));
        sb.append(Deobfuscator.getString(1484));
        sb.append(Deobfuscator.getString(1485));
        sb.append(Deobfuscator.getString(1486));
        sb.append(Deobfuscator.getString(1487));
        sb.append(Deobfuscator.getString(1488));
        sb.append(Deobfuscator.getString(1489));
        sb.append(Deobfuscator.getString(1490));
        sb.append(Deobfuscator.getString(1491));
        sb.append(Deobfuscator.getString(1492));
        sb.append(Deobfuscator.getString(1493));
        sb.append(Deobfuscator.getString(1494));
        sb.append(Deobfuscator.getString(1495));
        sb.append(Deobfuscator.getString(1496));
        sb.append(Deobfuscator.getString(1497));
        sb.append(Deobfuscator.getString(1498));
        sb.append(Deobfuscator.getString(1499));
        sb.append(Deobfuscator.getString(1500));
        sb.append(Deobfuscator.getString(1501));
        sb.append(Deobfuscator.getString(1502));
        sb.append(Deobfuscator.getString(1503));
        sb.append(Deobfuscator.getString(1504));
        sb.append(Deobfuscator.getString(1505));
        sb.append(Deobfuscator.getString(1506));
        sb.append(Deobfuscator.getString(1507));
        sb.append(Deobfuscator.getString(1508));
        return sb.toString();
    }

    @Override
    public void createSchema(SQLiteDatabase db) {
        // The table name comes from a stored fragment, so createSchema always targets the same
        // name, whoever calls it.
        String createTableSql = buildCreateTableSql(Deobfuscator.getString(1509));
        db.execSQL(createTableSql);
    }

    @Override
    public void upgradeSchema(SQLiteDatabase db, int oldVersion, int newVersion) {
        // oldVersion and newVersion are not read. This statement runs first on every upgrade, and
        // only afterwards does createSchema run the creation path again.
        db.execSQL(Deobfuscator.getString(1510));
        createSchema(db);
    }

    /**
     * Builds the opening fragment, then the text from appendCondition, then nine fixed fragments.
     * Only when limit is nonzero does it add a paging clause that carries limit and a skip count
     * derived from offset.
     */
    public String buildPagedQuery(int queryType, int controlCode, int limit, int offset) {
        StringBuffer sb = new StringBuffer();
        sb.append(Deobfuscator.getString(1511));
        // The filter text is placed directly after the opening fragment, ahead of the fixed
        // fragments and any paging clause.
        this.appendCondition(queryType, controlCode, sb);
        sb.append(Deobfuscator.getString(1512));
        sb.append(Deobfuscator.getString(1513));
        sb.append(Deobfuscator.getString(1514));
        sb.append(Deobfuscator.getString(1515));
        sb.append(Deobfuscator.getString(1516));
        sb.append(Deobfuscator.getString(1517));
        sb.append(Deobfuscator.getString(1518));
        sb.append(Deobfuscator.getString(1519));
        sb.append(Deobfuscator.getString(1520));
        // A limit of 0 leaves the paging clause out entirely, so offset is then ignored.
        if (limit != 0) {
            sb.append(Deobfuscator.getString(1521) + limit + Deobfuscator.getString(1522));
            sb.append(Deobfuscator.getString(1523));
            // offset acts as a 1-based page number, and the skip count is (offset - 1) * limit.
            // With limit 20, offset 3 gives 40, offset 1 gives 0 and offset 0 gives -20.
            sb.append(Deobfuscator.getString(1524) + (offset - 1) * limit + Deobfuscator.getString(1525));
        }

        return sb.toString();
    }

    /**
     * Uses the same filter placement as buildPagedQuery, followed by fifty-eight fixed fragments
     * and no paging clause. The statement therefore depends only on queryType and controlCode.
     */
    public String buildSelectSql(int queryType, int controlCode) {
        StringBuffer sb = new StringBuffer();
        sb.append(Deobfuscator.getString(1526));
        this.appendCondition(queryType, controlCode, sb);
        sb.append(Deobfuscator.getString(1527));
        sb.append(Deobfuscator.getString(1528));
        sb.append(Deobfuscator.getString(1529));
        sb.append(Deobfuscator.getString(1530));
        sb.append(Deobfuscator.getString(1531));
        sb.append(Deobfuscator.getString(1532));
        sb.append(Deobfuscator.getString(1533));
        sb.append(Deobfuscator.getString(1534));
        sb.append(Deobfuscator.getString(1535));
        sb.append(Deobfuscator.getString(1536));
        sb.append(Deobfuscator.getString(1537));
        sb.append(Deobfuscator.getString(1538));
        sb.append(Deobfuscator.getString(1539));
        sb.append(Deobfuscator.getString(1540));
        sb.append(Deobfuscator.getString(1541));
        sb.append(Deobfuscator.getString(1542));
        sb.append(Deobfuscator.getString(1543));
        sb.append(Deobfuscator.getString(1544));
        sb.append(Deobfuscator.getString(1545));
        sb.append(Deobfuscator.getString(1546));
        sb.append(Deobfuscator.getString(1547));
        sb.append(Deobfuscator.getString(1548));
        sb.append(Deobfuscator.getString(1549));
        sb.append(Deobfuscator.getString(1550));
        sb.append(Deobfuscator.getString(1551));
        sb.append(Deobfuscator.getString(1552));
        sb.append(Deobfuscator.getString(1553));
        sb.append(Deobfuscator.getString(1554));
        sb.append(Deobfuscator.getString(1555));
        sb.append(Deobfuscator.getString(1556));
        sb.append(Deobfuscator.getString(1557));
        sb.append(Deobfuscator.getString(1558));
        sb.append(Deobfuscator.getString(1559));
        sb.append(Deobfuscator.getString(1560));
        sb.append(Deobfuscator.getString(1561));
        sb.append(Deobfuscator.getString(1562));
        sb.append(Deobfuscator.getString(1563));
        sb.append(Deobfuscator.getString(1564));
        sb.append(Deobfuscator.getString(1565));
        sb.append(Deobfuscator.getString(1566));
        sb.append(Deobfuscator.getString(1567));
        sb.append(Deobfuscator.getString(1568));
        sb.append(Deobfuscator.getString(1569));
        sb.append(Deobfuscator.getString(1570));
        sb.append(Deobfuscator.getString(1571));
        sb.append(Deobfuscator.getString(1572));
        sb.append(Deobfuscator.getString(1573));
        sb.append(Deobfuscator.getString(1574));
        sb.append(Deobfuscator.getString(1575));
        sb.append(Deobfuscator.getString(1576));
        sb.append(Deobfuscator.getString(1577));
        sb.append(Deobfuscator.getString(1578));
        sb.append(Deobfuscator.getString(1579));
        sb.append(Deobfuscator.getString(1580));
        sb.append(Deobfuscator.getString(1581));
        sb.append(Deobfuscator.getString(1582));
        sb.append(Deobfuscator.getString(1583));
        sb.append(Deobfuscator.getString(1584));
        return sb.toString();
    }

    /**
     * Follows the same opening-plus-filter shape as the other builders, then adds nine fixed
     * fragments. With matching queryType and controlCode, it gets the same filter text as
     * buildPagedQuery and buildSelectSql.
     */
    public String buildCountSql(int queryType, int controlCode) {
        StringBuffer sb = new StringBuffer();
        sb.append(Deobfuscator.getString(1585));
        this.appendCondition(queryType, controlCode, sb);
        sb.append(Deobfuscator.getString(1586));
        sb.append(Deobfuscator.getString(1587));
        sb.append(Deobfuscator.getString(1588));
        sb.append(Deobfuscator.getString(1589));
        sb.append(Deobfuscator.getString(1590));
        sb.append(Deobfuscator.getString(1591));
        sb.append(Deobfuscator.getString(1592));
        sb.append(Deobfuscator.getString(1593));
        sb.append(Deobfuscator.getString(1594));
        return sb.toString();
    }

    /**
     * Appends at most one fragment to the caller's buffer and returns nothing. The fragment lands
     * at the buffer's current end, so callers invoke this mid-build, right after their opening
     * fragment.
     */
    public void appendCondition(int queryType, int controlCode, StringBuffer buffer) {
        // For queryType 0, controlCode 0 to 5 selects one of six fragments. Any other code, for
        // example 7 or -1, appends nothing.
        if (queryType == 0) {
            if (controlCode == 0) {
                buffer.append(Deobfuscator.getString(1595));
            } else if (controlCode == 1) {
                buffer.append(Deobfuscator.getString(1596));
            } else if (controlCode == 2) {
                buffer.append(Deobfuscator.getString(1597));
            } else if (controlCode == 3) {
                buffer.append(Deobfuscator.getString(1598));
            } else if (controlCode == 4) {
                buffer.append(Deobfuscator.getString(1599));
            } else if (controlCode == 5) {
                buffer.append(Deobfuscator.getString(1600));
            }
        } else if (queryType == 1) {
            // For queryType 1, -1 is its own case, and every other controlCode, such as 0 or 5,
            // goes to one shared fragment. A queryType other than 0 or 1 appends nothing, leaving
            // the query without filter text.
            if (controlCode == -1) {
                buffer.append(Deobfuscator.getString(1601));
            } else {
                buffer.append(Deobfuscator.getString(1602));
            }
        }

    }

    /**
     * There are twenty-eight public fields and one private field. Each is assigned once in the
     * static initializer below and shared across all instances.
     */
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
        // Assignment runs in declaration order when the class initializes, before any of these
        // fields can be read from outside.
        sqlPart1 = Deobfuscator.getString(1603);
        sqlPart2 = Deobfuscator.getString(1604);
        sqlPart3 = Deobfuscator.getString(1605);
        sqlPart4 = Deobfuscator.getString(1606);
        sqlPart5 = Deobfuscator.getString(1607);
        sqlPart6 = Deobfuscator.getString(1608);
        sqlPart7 = Deobfuscator.getString(1609);
        sqlPart8 = Deobfuscator.getString(1610);
        sqlPart9 = Deobfuscator.getString(1611);
        sqlPart10 = Deobfuscator.getString(1612);
        sqlPart11 = Deobfuscator.getString(1613);
        sqlPart12 = Deobfuscator.getString(1614);
        sqlPart13 = Deobfuscator.getString(1615);
        sqlPart14 = Deobfuscator.getString(1616);
        sqlPart15 = Deobfuscator.getString(1617);
        sqlPart16 = Deobfuscator.getString(1618);
        sqlPart17 = Deobfuscator.getString(1619);
        sqlPart18 = Deobfuscator.getString(1620);
        sqlPart19 = Deobfuscator.getString(1621);
        sqlPart20 = Deobfuscator.getString(1622);
        sqlPart21 = Deobfuscator.getString(1623);
        sqlPart22 = Deobfuscator.getString(1624);
        sqlPart23 = Deobfuscator.getString(1625);
        sqlPart24 = Deobfuscator.getString(1626);
        sqlPart25 = Deobfuscator.getString(1627);
        sqlPart26 = Deobfuscator.getString(1628);
        sqlPart27 = Deobfuscator.getString(1629);
        sqlPart28 = Deobfuscator.getString(1630);
        sqlPart29 = Deobfuscator.getString(1631);
    }
}
