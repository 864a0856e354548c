package com.cyrovio.flowpay.database;

import android.database.sqlite.SQLiteDatabase;

import com.cyrovio.flowpay.config.DbMigration;

import io.michaelrocks.paranoid.Deobfuscator;
import io.michaelrocks.paranoid.Obfuscate;

@Obfuscate
public class UserTableSchema implements DbMigration {
    
    public static final String part01 = Deobfuscator.getString(1755);
    public static final String part02 = Deobfuscator.getString(1756);
    public static final String part03 = Deobfuscator.getString(1757);
    public static final String part04 = Deobfuscator.getString(1758);
    public static final String part05 = Deobfuscator.getString(1759);
    public static final String part06 = Deobfuscator.getString(1760);
    public static final String part07 = Deobfuscator.getString(1761);
    public static final String part08 = Deobfuscator.getString(1762);
    public static final String part09 = Deobfuscator.getString(1763);
    public static final String part10 = Deobfuscator.getString(1764);
    public static final String part11 = Deobfuscator.getString(1765);
    public static final String part12 = Deobfuscator.getString(1766);
    public static final String part13 = Deobfuscator.getString(1767);
    public static final String part14 = Deobfuscator.getString(1768);
    public static final String part15 = Deobfuscator.getString(1769);
    public static final String part16 = Deobfuscator.getString(1770);
    public static final String part17 = Deobfuscator.getString(1771);
    public static final String part18 = Deobfuscator.getString(1772);
    public static final String part19 = Deobfuscator.getString(1773);
    public static final String part20 = Deobfuscator.getString(1774);
    public static final String part21 = Deobfuscator.getString(1775);
    public static final String part22 = Deobfuscator.getString(1776);
    public static final String part23 = Deobfuscator.getString(1777);
    private static final String privatePart01 = Deobfuscator.getString(1778);
    private static final String privatePart02 = Deobfuscator.getString(1779);

    @Override
    public void createSchema(SQLiteDatabase db) {
        db.execSQL(Deobfuscator.getString(1632));
    }

    @Override
    public void upgradeSchema(SQLiteDatabase db, int oldDbVersion, int newVersion) {
        db.execSQL(Deobfuscator.getString(1633));
        createSchema(db);
    }

    public String buildUserTableSql() {
        StringBuffer sb = new StringBuffer();
        sb.append(Deobfuscator.getString(1634))
                .append(Deobfuscator.getString(1635))
                .append(Deobfuscator.getString(1636))
                .append(Deobfuscator.getString(1637))
                .append(Deobfuscator.getString(1638))
                .append(Deobfuscator.getString(1639))
                .append(Deobfuscator.getString(1640))
                .append(Deobfuscator.getString(1641))
                .append(Deobfuscator.getString(1642))
                .append(Deobfuscator.getString(1643))
                .append(Deobfuscator.getString(1644))
                .append(Deobfuscator.getString(1645))
                .append(Deobfuscator.getString(1646))
                .append(Deobfuscator.getString(1647))
                .append(Deobfuscator.getString(1648))
                .append(Deobfuscator.getString(1649))
                .append(Deobfuscator.getString(1650))
                .append(Deobfuscator.getString(1651))
                .append(Deobfuscator.getString(1652))
                .append(Deobfuscator.getString(1653))
                .append(Deobfuscator.getString(1654))
                .append(Deobfuscator.getString(1655))
                .append(Deobfuscator.getString(1656))
                .append(Deobfuscator.getString(1657))
                .append(Deobfuscator.getString(1658))
                .append(Deobfuscator.getString(1659))
                .append(Deobfuscator.getString(1660))
                .append(Deobfuscator.getString(1661))
                .append(Deobfuscator.getString(1662))
                .append(Deobfuscator.getString(1663))
                .append(Deobfuscator.getString(1664))
                .append(Deobfuscator.getString(1665))
                .append(Deobfuscator.getString(1666))
                .append(Deobfuscator.getString(1667))
                .append(Deobfuscator.getString(1668))
                .append(Deobfuscator.getString(1669))
                .append(Deobfuscator.getString(1670))
                .append(Deobfuscator.getString(1671))
                .append(Deobfuscator.getString(1672))
                .append(Deobfuscator.getString(1673))
                .append(Deobfuscator.getString(1674))
                .append(Deobfuscator.getString(1675))
                .append(Deobfuscator.getString(1676))
                .append(Deobfuscator.getString(1677))
                .append(Deobfuscator.getString(1678))
                .append(Deobfuscator.getString(1679))
                .append(Deobfuscator.getString(1680))
                .append(Deobfuscator.getString(1681))
                .append(Deobfuscator.getString(1682))
                .append(Deobfuscator.getString(1683))
                .append(Deobfuscator.getString(1684))
                .append(Deobfuscator.getString(1685));

        return Deobfuscator.getString(1686) + sb;
    }

    public String buildSessionTableSql() {
        StringBuffer sb = new StringBuffer();
        sb.append(Deobfuscator.getString(1687))
                .append(Deobfuscator.getString(1688))
                .append(Deobfuscator.getString(1689))
                .append(Deobfuscator.getString(1690))
                .append(Deobfuscator.getString(1691))
                .append(Deobfuscator.getString(1692))
                .append(Deobfuscator.getString(1693))
                .append(Deobfuscator.getString(1694));

        return Deobfuscator.getString(1695) + sb;
    }

    public String buildLogTableSql() {
        StringBuffer sb = new StringBuffer();
        sb.append(Deobfuscator.getString(1705))
                .append(Deobfuscator.getString(1706))
                .append(Deobfuscator.getString(1707))
                .append(Deobfuscator.getString(1708))
                .append(Deobfuscator.getString(1709))
                .append(Deobfuscator.getString(1710))
                .append(Deobfuscator.getString(1711))
                .append(Deobfuscator.getString(1712))
                .append(Deobfuscator.getString(1713))
                .append(Deobfuscator.getString(1714))
                .append(Deobfuscator.getString(1715));

        return sb.toString();
    }

    public String buildSettingsTableSql() {
        StringBuffer sb = new StringBuffer();
        sb.append(Deobfuscator.getString(1716))
                .append(Deobfuscator.getString(1717))
                .append(Deobfuscator.getString(1718))
                .append(Deobfuscator.getString(1719))
                .append(Deobfuscator.getString(1720))
                .append(Deobfuscator.getString(1721))
                .append(Deobfuscator.getString(1722))
                .append(Deobfuscator.getString(1723))
                .append(Deobfuscator.getString(1724))
                .append(Deobfuscator.getString(1725))
                .append(Deobfuscator.getString(1726));

        return sb.toString();
    }

    public String buildCacheTableSql() {
        StringBuffer sb = new StringBuffer();
        sb.append(Deobfuscator.getString(1727))
                .append(Deobfuscator.getString(1728))
                .append(Deobfuscator.getString(1729))
                .append(Deobfuscator.getString(1730))
                .append(Deobfuscator.getString(1731))
                .append(Deobfuscator.getString(1732))
                .append(Deobfuscator.getString(1733))
                .append(Deobfuscator.getString(1734))
                .append(Deobfuscator.getString(1735))
                .append(Deobfuscator.getString(1736))
                .append(Deobfuscator.getString(1737))
                .append(Deobfuscator.getString(1738))
                .append(Deobfuscator.getString(1739))
                .append(Deobfuscator.getString(1740));

        return sb.toString();
    }

    public String buildTokenTableSql() {
        StringBuffer sb = new StringBuffer();
        sb.append(Deobfuscator.getString(1741))
                .append(Deobfuscator.getString(1742))
                .append(Deobfuscator.getString(1743))
                .append(Deobfuscator.getString(1744))
                .append(Deobfuscator.getString(1745))
                .append(Deobfuscator.getString(1746))
                .append(Deobfuscator.getString(1747))
                .append(Deobfuscator.getString(1748))
                .append(Deobfuscator.getString(1749))
                .append(Deobfuscator.getString(1750))
                .append(Deobfuscator.getString(1751))
                .append(Deobfuscator.getString(1752))
                .append(Deobfuscator.getString(1753))
                .append(Deobfuscator.getString(1754));

        return sb.toString();
    }
}
