package com.cyrovio.flowpay.database;

import android.database.sqlite.SQLiteDatabase;

import com.cyrovio.flowpay.config.DbMigration;

import io.michaelrocks.paranoid.O000000o_2;
import io.michaelrocks.paranoid.Obfuscate;

@Obfuscate
public class UserTableSchema implements DbMigration {
    
    public static final String part01 = O000000o_2.O000000o(1755);
    public static final String part02 = O000000o_2.O000000o(1756);
    public static final String part03 = O000000o_2.O000000o(1757);
    public static final String part04 = O000000o_2.O000000o(1758);
    public static final String part05 = O000000o_2.O000000o(1759);
    public static final String part06 = O000000o_2.O000000o(1760);
    public static final String part07 = O000000o_2.O000000o(1761);
    public static final String part08 = O000000o_2.O000000o(1762);
    public static final String part09 = O000000o_2.O000000o(1763);
    public static final String part10 = O000000o_2.O000000o(1764);
    public static final String part11 = O000000o_2.O000000o(1765);
    public static final String part12 = O000000o_2.O000000o(1766);
    public static final String part13 = O000000o_2.O000000o(1767);
    public static final String part14 = O000000o_2.O000000o(1768);
    public static final String part15 = O000000o_2.O000000o(1769);
    public static final String part16 = O000000o_2.O000000o(1770);
    public static final String part17 = O000000o_2.O000000o(1771);
    public static final String part18 = O000000o_2.O000000o(1772);
    public static final String part19 = O000000o_2.O000000o(1773);
    public static final String part20 = O000000o_2.O000000o(1774);
    public static final String part21 = O000000o_2.O000000o(1775);
    public static final String part22 = O000000o_2.O000000o(1776);
    public static final String part23 = O000000o_2.O000000o(1777);
    private static final String privatePart01 = O000000o_2.O000000o(1778);
    private static final String privatePart02 = O000000o_2.O000000o(1779);

    @Override
    public void createSchema(SQLiteDatabase db) {
        db.execSQL(O000000o_2.O000000o(1632));
    }

    @Override
    public void upgradeSchema(SQLiteDatabase db, int oldDbVersion, int newVersion) {
        db.execSQL(O000000o_2.O000000o(1633));
        createSchema(db);
    }

    public String buildUserTableSql() {
        StringBuffer sb = new StringBuffer();
        sb.append(O000000o_2.O000000o(1634))
                .append(O000000o_2.O000000o(1635))
                .append(O000000o_2.O000000o(1636))
                .append(O000000o_2.O000000o(1637))
                .append(O000000o_2.O000000o(1638))
                .append(O000000o_2.O000000o(1639))
                .append(O000000o_2.O000000o(1640))
                .append(O000000o_2.O000000o(1641))
                .append(O000000o_2.O000000o(1642))
                .append(O000000o_2.O000000o(1643))
                .append(O000000o_2.O000000o(1644))
                .append(O000000o_2.O000000o(1645))
                .append(O000000o_2.O000000o(1646))
                .append(O000000o_2.O000000o(1647))
                .append(O000000o_2.O000000o(1648))
                .append(O000000o_2.O000000o(1649))
                .append(O000000o_2.O000000o(1650))
                .append(O000000o_2.O000000o(1651))
                .append(O000000o_2.O000000o(1652))
                .append(O000000o_2.O000000o(1653))
                .append(O000000o_2.O000000o(1654))
                .append(O000000o_2.O000000o(1655))
                .append(O000000o_2.O000000o(1656))
                .append(O000000o_2.O000000o(1657))
                .append(O000000o_2.O000000o(1658))
                .append(O000000o_2.O000000o(1659))
                .append(O000000o_2.O000000o(1660))
                .append(O000000o_2.O000000o(1661))
                .append(O000000o_2.O000000o(1662))
                .append(O000000o_2.O000000o(1663))
                .append(O000000o_2.O000000o(1664))
                .append(O000000o_2.O000000o(1665))
                .append(O000000o_2.O000000o(1666))
                .append(O000000o_2.O000000o(1667))
                .append(O000000o_2.O000000o(1668))
                .append(O000000o_2.O000000o(1669))
                .append(O000000o_2.O000000o(1670))
                .append(O000000o_2.O000000o(1671))
                .append(O000000o_2.O000000o(1672))
                .append(O000000o_2.O000000o(1673))
                .append(O000000o_2.O000000o(1674))
                .append(O000000o_2.O000000o(1675))
                .append(O000000o_2.O000000o(1676))
                .append(O000000o_2.O000000o(1677))
                .append(O000000o_2.O000000o(1678))
                .append(O000000o_2.O000000o(1679))
                .append(O000000o_2.O000000o(1680))
                .append(O000000o_2.O000000o(1681))
                .append(O000000o_2.O000000o(1682))
                .append(O000000o_2.O000000o(1683))
                .append(O000000o_2.O000000o(1684))
                .append(O000000o_2.O000000o(1685));

        return O000000o_2.O000000o(1686) + sb;
    }

    public String buildSessionTableSql() {
        StringBuffer sb = new StringBuffer();
        sb.append(O000000o_2.O000000o(1687))
                .append(O000000o_2.O000000o(1688))
                .append(O000000o_2.O000000o(1689))
                .append(O000000o_2.O000000o(1690))
                .append(O000000o_2.O000000o(1691))
                .append(O000000o_2.O000000o(1692))
                .append(O000000o_2.O000000o(1693))
                .append(O000000o_2.O000000o(1694));

        return O000000o_2.O000000o(1695) + sb;
    }

    public String buildLogTableSql() {
        StringBuffer sb = new StringBuffer();
        sb.append(O000000o_2.O000000o(1705))
                .append(O000000o_2.O000000o(1706))
                .append(O000000o_2.O000000o(1707))
                .append(O000000o_2.O000000o(1708))
                .append(O000000o_2.O000000o(1709))
                .append(O000000o_2.O000000o(1710))
                .append(O000000o_2.O000000o(1711))
                .append(O000000o_2.O000000o(1712))
                .append(O000000o_2.O000000o(1713))
                .append(O000000o_2.O000000o(1714))
                .append(O000000o_2.O000000o(1715));

        return sb.toString();
    }

    public String buildSettingsTableSql() {
        StringBuffer sb = new StringBuffer();
        sb.append(O000000o_2.O000000o(1716))
                .append(O000000o_2.O000000o(1717))
                .append(O000000o_2.O000000o(1718))
                .append(O000000o_2.O000000o(1719))
                .append(O000000o_2.O000000o(1720))
                .append(O000000o_2.O000000o(1721))
                .append(O000000o_2.O000000o(1722))
                .append(O000000o_2.O000000o(1723))
                .append(O000000o_2.O000000o(1724))
                .append(O000000o_2.O000000o(1725))
                .append(O000000o_2.O000000o(1726));

        return sb.toString();
    }

    public String buildCacheTableSql() {
        StringBuffer sb = new StringBuffer();
        sb.append(O000000o_2.O000000o(1727))
                .append(O000000o_2.O000000o(1728))
                .append(O000000o_2.O000000o(1729))
                .append(O000000o_2.O000000o(1730))
                .append(O000000o_2.O000000o(1731))
                .append(O000000o_2.O000000o(1732))
                .append(O000000o_2.O000000o(1733))
                .append(O000000o_2.O000000o(1734))
                .append(O000000o_2.O000000o(1735))
                .append(O000000o_2.O000000o(1736))
                .append(O000000o_2.O000000o(1737))
                .append(O000000o_2.O000000o(1738))
                .append(O000000o_2.O000000o(1739))
                .append(O000000o_2.O000000o(1740));

        return sb.toString();
    }

    public String buildTokenTableSql() {
        StringBuffer sb = new StringBuffer();
        sb.append(O000000o_2.O000000o(1741))
                .append(O000000o_2.O000000o(1742))
                .append(O000000o_2.O000000o(1743))
                .append(O000000o_2.O000000o(1744))
                .append(O000000o_2.O000000o(1745))
                .append(O000000o_2.O000000o(1746))
                .append(O000000o_2.O000000o(1747))
                .append(O000000o_2.O000000o(1748))
                .append(O000000o_2.O000000o(1749))
                .append(O000000o_2.O000000o(1750))
                .append(O000000o_2.O000000o(1751))
                .append(O000000o_2.O000000o(1752))
                .append(O000000o_2.O000000o(1753))
                .append(O000000o_2.O000000o(1754));

        return sb.toString();
    }
}
