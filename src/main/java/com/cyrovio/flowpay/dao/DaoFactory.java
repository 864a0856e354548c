package com.cyrovio.flowpay.dao;

import com.cyrovio.flowpay.dao.sqlite.MobileHistoryDao;

public class DaoFactory {

    public static SQLiteDbDao getSQLiteDbDao() {
        return MobileHistoryDao.getInstance();
    }
}
