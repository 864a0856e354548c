/*
 * Reads and writes four SQLite tables: recent contacts in the mobile history table, friend lists
 * in "contacts" keyed by a FriendType name, login account history in "accounts_histoty", and wifi
 * accounts per user and ssid. Each method that touches the database first calls
 * FlowpayDbHelper.hasEnoughSpace and returns an empty list or false when it fails. Writes run
 * inside a transaction that is marked successful only after every statement returns, so an
 * exception rolls all of them back. Several interface methods just forward to another one here,
 * for example insertContact to updateTask with MTYPE_ONE, and insert or saveAccount to saveFriend.
 */
package com.cyrovio.flowpay.dao.sqlite;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.cyrovio.flowpay.api.data.Contact;
import com.cyrovio.flowpay.api.data.FlpQueryResult;
import com.cyrovio.flowpay.api.data.PhoneContact;
import com.cyrovio.flowpay.api.data.RecentContact;
import com.cyrovio.flowpay.api.wificard.data.WifiAccountInfo;
import com.cyrovio.flowpay.config.FlowpayDbHelper;
import com.cyrovio.flowpay.dao.SQLiteDbDao;
import com.cyrovio.flowpay.data.AccountRecord;
import com.cyrovio.flowpay.data.TimedValueBean;
import com.cyrovio.flowpay.database.MobileHistoryTable;

import java.util.ArrayList;
import java.util.List;

public class MobileHistoryDao implements SQLiteDbDao {

    /**
     * Names only the mobile history table; the other three tables are written inline in the
     * queries that use them.
     */
    private static final String TABLE_NAME = "mobile_histoty";
    /**
     * Created lazily by getInstance. The public constructor can still build separate instances
     * over other databases.
     */
    private static MobileHistoryDao instance;
    /**
     * Shared by every method; nothing in this class opens or closes it.
     */
    private SQLiteDatabase database;

    public MobileHistoryDao(SQLiteDatabase database) {
        this.database = database;
    }
    
    /**
     * Synchronized so that concurrent first calls create a single instance from
     * FlowpayDbHelper.openDatabase.
     */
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
                // On an empty cursor isAfterLast is already true after this, so the loop body
                // never runs.
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    final RecentContact contact = new RecentContact();
                    contact.setMobile(cursor.getString(cursor.getColumnIndex("mobile")));
                    contact.setName(cursor.getString(cursor.getColumnIndex("name")));
                    contact.setUrl(cursor.getString(cursor.getColumnIndex("url")));
                    contact.setDate(cursor.getLong(cursor.getColumnIndex("date")));
                    contact.setWhere(cursor.getInt(cursor.getColumnIndex("mtype")));
                    contacts.add(contact);
                    // The cap is checked after adding, so exactly five entries are kept when
                    // enough exist.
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
    public boolean deleteContact(RecentContact contact) {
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
            // Commits even when count is 0. A false result then only means nothing matched, not
            // that the write failed.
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
            // A null or empty url is stored as "" so getAccounts never reads a null icon url.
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
    public boolean updateTask(Contact contact, int where) {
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

    @Override
    public boolean insertContact(Contact contact) {
        return updateTask(contact, MobileHistoryTable.MTYPE_ONE);
    }

    @Override
    public List<Contact> getRecentContacts() {
        // The copy widens List<RecentContact> to List<Contact>, which works because RecentContact
        // is a Contact type.
        return new ArrayList<Contact>(getTasks(MobileHistoryTable.MTYPE_ONE));
    }

    @Override
    public List<FlpQueryResult> queryFriends(FriendType type, String orderBy, int isFlp) {
        List<FlpQueryResult> friends = new ArrayList<FlpQueryResult>();
        if (!FlowpayDbHelper.hasEnoughSpace(database)) {
            return friends;
        }
        Cursor cursor = database.query("contacts", null, isFlp < 0 ? "type=?" : "type=? and isFlp=" + isFlp,
            new String[] { type.name() }, null, null, orderBy);
        // The cursor starts before the first row, so moveToNext visits every row and an empty
        // result adds nothing.
        while (cursor.moveToNext()) {
            FlpQueryResult friend = new FlpQueryResult();
            friend.setContactId(cursor.getString(cursor.getColumnIndex("id")));
            friend.setName(cursor.getString(cursor.getColumnIndex("name")));
            friend.setMobile(cursor.getString(cursor.getColumnIndex("phone")));
            friend.setPinying(cursor.getString(cursor.getColumnIndex("pinying")));
            friend.setInitial(cursor.getString(cursor.getColumnIndex("sort_key")));
            friend.setInitials(cursor.getString(cursor.getColumnIndex("initials")));
            // The flag is stored as an int, and only 1 maps to true, matching the 1/0 written by
            // insertFriends.
            friend.setFlp(cursor.getInt(cursor.getColumnIndex("isFlp")) == 1);
            friend.setCoin(cursor.getInt(cursor.getColumnIndex("coin")));
            friend.setCoinVisible(cursor.getInt(cursor.getColumnIndex("coinVisible")));
            friend.setIsSendRed(cursor.getInt(cursor.getColumnIndex("isSendRed")));
            friends.add(friend);
        }
        cursor.close();
        return friends;
    }

    @Override
    public boolean insertFriends(List<FlpQueryResult> friends, FriendType type) {
        if (friends == null || !FlowpayDbHelper.hasEnoughSpace(database)) {
            return false;
        }
        database.beginTransaction();
        try {
            for (FlpQueryResult friend : friends) {
                final ContentValues values = new ContentValues();
                values.put("id", friend.getContactId());
                values.put("name", friend.getName());
                values.put("phone", friend.getMobile());
                values.put("pinying", friend.getPinying());
                values.put("sort_key", friend.getInitial());
                values.put("initials", friend.getInitials());
                values.put("isFlp", friend.isFlp() ? 1 : 0);
                values.put("coin", friend.getCoin());
                values.put("coinVisible", friend.getCoinVisible());
                values.put("isSendRed", friend.getIsSendRed());
                values.put("type", type.name());
                database.replace("contacts", null, values);
            }
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
        return true;
    }

    @Override
    public boolean saveFriends(List<FlpQueryResult> friends, FriendType type) {
        return insertFriends(friends, type);
    }

    @Override
    public boolean deleteFriends(FriendType type) {
        return FlowpayDbHelper.hasEnoughSpace(database)
            && database.delete("contacts", "type=?", new String[] { type.name() }) >= 0;
    }

    @Override
    public boolean clearFriends(FriendType type) {
        return deleteFriends(type);
    }

    @Override
    public List<PhoneContact> queryContacts() {
        List<PhoneContact> contacts = new ArrayList<PhoneContact>();
        for (FlpQueryResult friend : queryFriends(FriendType.Contacts, "sort_key", -1)) {
            PhoneContact contact = new PhoneContact();
            contact.setName(friend.getName());
            contact.setMobile(friend.getMobile());
            contacts.add(contact);
        }
        return contacts;
    }

    @Override
    public boolean insert(AccountRecord record) {
        // Passing an AccountRecord to saveFriend relies on it being a TimedValueBean, so label,
        // value and timestamp become account, url and logintime.
        return saveFriend(record);
    }

    @Override
    public boolean saveAccount(AccountRecord record) {
        return saveFriend(record);
    }

    @Override
    public List<AccountRecord> getAccounts() {
        List<AccountRecord> accounts = new ArrayList<AccountRecord>();
        if (!FlowpayDbHelper.hasEnoughSpace(database)) {
            return accounts;
        }
        Cursor cursor = database.query("accounts_histoty", null, null, null, null, null, "logintime DESC");
        while (cursor.moveToNext()) {
            AccountRecord record = new AccountRecord();
            record.setUserName(cursor.getString(cursor.getColumnIndex("account")));
            record.setIconUrl(cursor.getString(cursor.getColumnIndex("url")));
            record.setLoginTime(cursor.getLong(cursor.getColumnIndex("logintime")));
            accounts.add(record);
        }
        cursor.close();
        return accounts;
    }

    @Override
    public boolean clearAccounts() {
        // Removes every login history row. As in deleteFriends, the result is true whenever the
        // space check passes.
        return FlowpayDbHelper.hasEnoughSpace(database)
            && database.delete("accounts_histoty", null, null) >= 0;
    }

    @Override
    public List<WifiAccountInfo> queryAccounts(String userId, String ssid) {
        List<WifiAccountInfo> accounts = new ArrayList<WifiAccountInfo>();
        if (!FlowpayDbHelper.hasEnoughSpace(database)) {
            return accounts;
        }
        Cursor cursor = database.query("wifi_account", null, "userId=? and ssid=?", new String[] { userId, ssid }, null, null,
            "leftTime DESC");
        while (cursor.moveToNext()) {
            WifiAccountInfo info = new WifiAccountInfo();
            info.ssid = ssid;
            info.account = cursor.getString(cursor.getColumnIndex("account"));
            info.password = cursor.getString(cursor.getColumnIndex("password"));
            info.leftTimeNumber = cursor.getInt(cursor.getColumnIndex("leftTime"));
            info.expireTime = cursor.getString(cursor.getColumnIndex("expireTime"));
            accounts.add(info);
        }
        cursor.close();
        return accounts;
    }

    @Override
    public boolean saveAccounts(String userId, List<WifiAccountInfo> accounts) {
        if (!FlowpayDbHelper.hasEnoughSpace(database)) {
            return false;
        }
        database.beginTransaction();
        try {
            database.delete("wifi_account", "userId=?", new String[] { userId });
            for (WifiAccountInfo info : accounts) {
                ContentValues values = new ContentValues();
                values.put("userId", userId);
                values.put("ssid", info.ssid);
                values.put("account", info.account);
                values.put("password", info.password);
                values.put("leftTime", info.leftTimeNumber);
                values.put("expireTime", info.expireTime);
                database.insert("wifi_account", null, values);
            }
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
        return true;
    }
}
