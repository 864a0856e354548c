/*
 * Stores and reads per-app rows for a FlowStatBean through the protected SQLiteDatabase field,
 * which must be assigned before any call or the first use fails. Each method first checks
 * FlowpayDbHelper.hasEnoughSpace, then runs one statement built by AppInfoTable inside its own
 * transaction. Values are bound as string arguments in a fixed order. Exceptions are caught and
 * printed: writes report them as false, and the read returns a default or partly filled bean.
 */
package com.cyrovio.flowpay.dao.sqlite;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.cyrovio.flowpay.config.FlowpayDbHelper;
import com.cyrovio.flowpay.data.FlowStatBean;
import com.cyrovio.flowpay.database.AppInfoTable;

import java.util.ArrayList;
import java.util.List;

public abstract class AppInfoBaseDao {
    protected SQLiteDatabase database;

    /***
     * 插入一条应用数据
     * 
     * @param bean 实体类
     */
    public boolean insertAppInfo(FlowStatBean bean) {
        // With too little storage it returns false before opening a transaction.
        if (!FlowpayDbHelper.hasEnoughSpace(database)) {
            return false;
        }
        AppInfoTable migration = new AppInfoTable();
        boolean isSuccess = true;
        database.beginTransaction();
        try {
            // This string is executed with four bound values (title, state, total bytes, used
            // bytes), so its placeholders must follow that order.
            String insertSql = migration.buildCreateSql();
            List<String> list = new ArrayList<String>();
            list.add(bean.getTitle());
            list.add(String.valueOf(bean.getState()));
            list.add(String.valueOf(bean.getTotalBytes()));
            list.add(String.valueOf(bean.getUsedBytes()));
            // Copies the list into the String[] that execSQL takes as bind arguments, so numbers
            // are bound as their decimal text.
            String[] temp = new String[list.size()];
            for (int i = 0; i < list.size(); i++) {
                temp[i] = list.get(i);
            }
            database.execSQL(insertSql, temp);

            // Only this mark lets endTransaction commit; if execSQL throws, it is skipped and the
            // transaction rolls back.
            database.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
            isSuccess = false;
        } finally {
            // The inTransaction check keeps endTransaction from running when no transaction is
            // open.
            if (database.inTransaction()) {
                database.endTransaction();
            }
        }
        return isSuccess;
    }

    public boolean updateAppInfo(FlowStatBean bean, boolean isFull) {
        if (!FlowpayDbHelper.hasEnoughSpace(database)) {
            return false;
        }
        AppInfoTable migration = new AppInfoTable();
        boolean isSuccess = true;
        database.beginTransaction();
        try {
            String updateSql = migration.buildUpgradeSql(isFull);
            List<String> list = new ArrayList<String>();
            list.add(String.valueOf(bean.getState()));
            // With isFull true, three values are bound (state, total bytes, title); with false,
            // two (state, title). The SQL from buildUpgradeSql(isFull) must match that count and
            // order.
            if (isFull) list.add(String.valueOf(bean.getTotalBytes()));
            list.add(bean.getTitle());
            String[] temp = new String[list.size()];
            for (int i = 0; i < list.size(); i++) {
                temp[i] = list.get(i);
            }
            database.execSQL(updateSql, temp);
            database.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
            isSuccess = false;
        } finally {
            if (database.inTransaction()) {
                database.endTransaction();
            }
        }
        return isSuccess;
    }

    public FlowStatBean getAppInfo(String id) {
        FlowStatBean bean = new FlowStatBean();
        // Low storage returns a bean with default fields, which looks the same as finding no row.
        if (!FlowpayDbHelper.hasEnoughSpace(database)) {
            return bean;
        }
        AppInfoTable migration = new AppInfoTable();
        database.beginTransaction();
        try {
            String querySql = migration.buildQuerySql();
            List<String> list = new ArrayList<String>();
            list.add(id);
            String[] whereArgs = new String[list.size()];
            for (int i = 0; i < list.size(); i++) {
                whereArgs[i] = list.get(i);
            }
            Cursor cursor = database.rawQuery(querySql, whereArgs);
            // Each row overwrites the same bean, so with several matches the last one wins, and
            // with no rows the defaults stay.
            while (cursor.moveToNext()) {
                bean.setTitle(cursor.getString(cursor.getColumnIndex("app_id")));// appId
                // Numeric columns are read as text and parsed; a null or non-numeric value throws,
                // is caught below, and the bean keeps the fields set before it.
                bean.setState(Integer.valueOf(cursor.getString(cursor.getColumnIndex("app_status"))));// appStatus
                // The install time is stored in totalBytes and the start-activate time in
                // usedBytes, matching the write order in insertAppInfo.
                bean.setTotalBytes(Long.valueOf(cursor.getString(cursor.getColumnIndex("app_install_time"))));// appInstallTime
                bean.setUsedBytes(Long.valueOf(cursor.getString(cursor.getColumnIndex("app_start_activate_time"))));// appStartActiTime
            }
            cursor.close();
            database.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (database.inTransaction()) {
                database.endTransaction();
            }
        }
        return bean;
    }
}
