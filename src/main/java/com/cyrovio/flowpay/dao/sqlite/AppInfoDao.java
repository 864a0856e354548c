package com.cyrovio.flowpay.dao.sqlite;

import android.database.sqlite.SQLiteDatabase;

import com.cyrovio.flowpay.config.FlowpayDbHelper;

public class AppInfoDao extends AppInfoBaseDao {

    private static AppInfoDao instance;

    public static AppInfoDao getInstance() {
        if (instance == null) {
            instance = new AppInfoDao(FlowpayDbHelper.openDatabase());
        }
        return instance;
    }

    public AppInfoDao(SQLiteDatabase database) {
        super.database = database;
    }
}
