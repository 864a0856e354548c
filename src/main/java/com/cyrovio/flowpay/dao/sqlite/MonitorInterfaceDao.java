package com.cyrovio.flowpay.dao.sqlite;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.cyrovio.flowpay.api.data.MonitorInterface;
import com.cyrovio.flowpay.config.FlowpayDbHelper;

import java.util.ArrayList;
import java.util.List;

public class MonitorInterfaceDao {

    private static MonitorInterfaceDao instance;
    private SQLiteDatabase database;

    public MonitorInterfaceDao(SQLiteDatabase db) {
        this.database = db;
    }

    public static MonitorInterfaceDao getInstance() {
        if (instance == null) {
            instance = new MonitorInterfaceDao(FlowpayDbHelper.openDatabase());
        }
        return instance;
    }

    public List<MonitorInterface> queryInterfaces(String column, String a) {
        List<MonitorInterface> monitorInterfaces = new ArrayList<MonitorInterface>();
        if (!FlowpayDbHelper.hasEnoughSpace(database)) {
            return monitorInterfaces;
        }
        database.beginTransaction();
        try {
            String queryString = "select * from " + "monitorInterfaceTable" + " where "
                    + column + " = ?";
            Cursor cursor = database.rawQuery(queryString, new String[] { a });
            while (cursor.moveToNext()) {
                MonitorInterface monitorInterface = new MonitorInterface();
                monitorInterface.setId(cursor.getInt(cursor.getColumnIndex("id")));
                monitorInterface.setUserId(cursor.getString(cursor.getColumnIndex("a")));
                monitorInterface.setDeviceId(cursor.getString(cursor.getColumnIndex("b")));
                monitorInterface.setUrlAction(cursor.getString(cursor.getColumnIndex("c")));
                monitorInterface.setTime(cursor.getLong(cursor.getColumnIndex("time")));
                monitorInterface.setData(cursor.getString(cursor.getColumnIndex("date")));
                monitorInterfaces.add(monitorInterface);
            }
            cursor.close();
            database.setTransactionSuccessful();
        } catch (Exception e) {
        } finally {
            try {
                if (database.inTransaction()) {
                    database.endTransaction();
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
        return monitorInterfaces;
    }
    
    public boolean insertInterface(MonitorInterface monitorInterface) {
        boolean flag = false;
        if (!FlowpayDbHelper.hasEnoughSpace(database)) {
            return flag;
        }
        database.beginTransaction();
        try {
            ContentValues values = new ContentValues();
            values.put("a", monitorInterface.getUserId());
            values.put("b", monitorInterface.getDeviceId());
            values.put("c", monitorInterface.getUrlAction());
            values.put("time", monitorInterface.getTime());
            values.put("date", monitorInterface.getData());
            database.insert("monitorInterfaceTable", null, values);
            database.setTransactionSuccessful();
            flag = true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            database.endTransaction();
        }
        return flag;
    }
    
    public boolean hasInterface(String a, String b, String c) {
        boolean flag = false;
        if (!FlowpayDbHelper.hasEnoughSpace(database)) {
            return flag;
        }
        database.beginTransaction();
        try {
            String queryString = "select * from monitorInterfaceTable where a = ? and b = ? and c = ?";
            Cursor cursor = database.rawQuery(queryString, new String[] { a, b, c });
            while (cursor.moveToNext()) {
                flag = true;
            }
            cursor.close();
            database.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (database.inTransaction()) {
                    database.endTransaction();
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
        return flag;
    }

}
