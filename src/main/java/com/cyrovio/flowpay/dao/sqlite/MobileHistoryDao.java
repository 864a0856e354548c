package com.cyrovio.flowpay.dao.sqlite;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.cyrovio.flowpay.api.data.RecentContact;
import com.cyrovio.flowpay.config.FlowpayDbHelper;
import com.cyrovio.flowpay.dao.SQLiteDbDao;
import com.cyrovio.flowpay.data.TimedValueBean;

import java.util.ArrayList;
import java.util.List;

public class MobileHistoryDao implements SQLiteDbDao {

    private static final String TABLE_NAME = "mobile_histoty";
    private static MobileHistoryDao instance;
    private SQLiteDatabase database;

    public MobileHistoryDao(SQLiteDatabase database) {
        this.database = database;
    }
    
    public static synchronized MobileHistoryDao getInstance(){
        if (instance == null) {
            instance = new MobileHistoryDao(FlowpayDbHelper.openDatabase());
        }
        return instance;
    }
    
    @Override
    public List<RecentContact> getTasks(int where) {
        List<RecentContact> contacts = new ArrayList<RecentContact>();
        if (!FlowpayDbHelper.hasEnoughSpace(database)) {
            return contacts;
        }
        Cursor cursor = null;
        try {
            cursor = database.query(TABLE_NAME, null, null, null,
                "date", "mtype=" + where, "date DESC");
            if (cursor != null) {
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    final RecentContact contact = new RecentContact();
                    contact.setMobile(cursor.getString(cursor.getColumnIndex("mobile")));
                    contact.setName(cursor.getString(cursor.getColumnIndex("name")));
                    contact.setUrl(cursor.getString(cursor.getColumnIndex("url")));
                    contact.setDate(cursor.getLong(cursor.getColumnIndex("date")));
                    contact.setWhere(cursor.getInt(cursor.getColumnIndex("mtype")));
                    contacts.add(contact);
                    if (contacts.size() >= 5) {
                        break;
                    }
                    cursor.moveToNext();
                }
            }
        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }
        return contacts;
    }

    @Override
    public List<RecentContact> getTasksPage(int size, int where) {
        List<RecentContact> contacts = new ArrayList<RecentContact>();
        if (!FlowpayDbHelper.hasEnoughSpace(database)) {
            return contacts;
        }
        Cursor cursor = null;
        try {
            cursor = database.query(TABLE_NAME, null, null, null,
                "date", "mtype=" + where, "date DESC");
            if (cursor != null) {
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    final RecentContact contact = new RecentContact();
                    contact.setMobile(cursor.getString(cursor.getColumnIndex("mobile")));
                    contact.setName(cursor.getString(cursor.getColumnIndex("name")));
                    contact.setUrl(cursor.getString(cursor.getColumnIndex("url")));
                    contact.setDate(cursor.getLong(cursor.getColumnIndex("date")));
                    contacts.add(contact);
                    if (contacts.size() >= size) {
                        break;
                    }
                    cursor.moveToNext();
                }
            }
        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }
        return contacts;
    }

    @Override
    public boolean saveTask(RecentContact contact) {
        boolean isSucc = false;
        if (!FlowpayDbHelper.hasEnoughSpace(database)) {
            return isSucc;
        }
        database.beginTransaction();
        try {
            final String sql = "mobile =? and mtype =? and name = ?";
            final String[] args = {
                    contact.getMobile(),
                    "" + contact.getWhere(), contact.getName() };
            final int count = database.delete(TABLE_NAME, sql, args);
            if (count > 0) {
                isSucc = true;
            }
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
        return isSucc;
    }
    
    @Override
    public boolean saveFriend(TimedValueBean friend){
        boolean isSucc = false;
        if (friend == null || !FlowpayDbHelper.hasEnoughSpace(database)) {
            return isSucc;
        }
        database.beginTransaction();
        try {
            final ContentValues values = new ContentValues();
            values.put("account", friend.getLabel());
            String url=friend.getValue();
            values.put("url",TextUtils.isEmpty(url)?"":url);
            values.put("logintime", friend.getTimestamp());
            final long rowId = database.replace("accounts_histoty", null, values);
            if (rowId > 0) {
                isSucc = true;
            }
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
        return isSucc;
    }

    @Override
    public boolean updateTask(RecentContact contact, int where) {
        boolean isSucc = false;
        if(contact==null||!FlowpayDbHelper.hasEnoughSpace(database)){
            return isSucc;
        }
        database.beginTransaction();
        try {
            final ContentValues values = new ContentValues();
            values.put("name", contact.getName());
            values.put("mobile", contact.getMobile());
            values.put("date", contact.getDate());
            values.put("url", contact.getUrl());
            values.put("mtype", where);
            final long rowId = database.replace(TABLE_NAME, null, values);
            if (rowId > 0) {
                isSucc = true;
            }
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
        return isSucc;
    }

}
