/*
 * Stores and reads analytics data in a local SQLite database through NetStatDatabaseHelper,
 * encrypting most column values with a key taken from SdkPreference and turning them back into
 * strings on read. A single shared instance serves device info, app-use records, custom events,
 * activity records and a flow limit. Every public method is synchronized, opens its own database
 * handle and closes it before returning. The read methods for app-use, event and activity rows
 * remember the highest _id they returned, and deleteSendData then deletes only rows at or below
 * those bounds, so a read must come before the matching delete.
 */
package com.mellerex.network.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.text.TextUtils;
import android.util.Log;

import com.mellerex.network.model.AppUseRecord;
import com.mellerex.network.model.BaseInfo;
import com.mellerex.network.model.EventRecord;
import com.mellerex.network.model.FlowLimitRecord;
import com.mellerex.network.model.ReportBuilder;
import com.mellerex.network.preference.SdkPreference;
import com.mellerex.network.stat.NetStat;
import com.mellerex.network.util.CryptoUtils;
import com.mellerex.network.util.DeviceInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 操作存储到数据库中的行为数据
 */
public final class ActionStatDao {
    // 单例模式
    private static ActionStatDao instance = null;
    /**
     * Context from the first getInstance call; queryBaseInfo uses it to re-read device
     * identifiers.
     */
    private Context context;
    private NetStatDatabaseHelper dbHelper;
    /**
     * Guards only the creation of the singleton; the data methods lock on the instance itself
     * through synchronized.
     */
    private static Object lock = new Object();
    /**
     * Read once in the constructor, so later changes to the preference are not seen by this
     * instance.
     */
    private boolean showLog = false;
    /**
     * Key material for encrypt and decrypt, also read only once in the constructor; rows written
     * under one key decrypt to an empty string under another.
     */
    private String publicKey = "";
    // 各表最近一次读取到的最大 _id，删除时只删除不大于该值的数据
    private long appUseMaxId = Long.MAX_VALUE;
    /**
     * Long.MAX_VALUE before any read means the first delete is bounded only by the 1000-row limit;
     * after a read of an empty table the bound becomes 0 and that table's delete removes nothing.
     */
    private long eventMaxId = Long.MAX_VALUE;
    private long actInfoMaxId = Long.MAX_VALUE;

    /**
     * Private so that instances come only from getInstance; it loads the logging flag and key from
     * SdkPreference.
     */
    private ActionStatDao(Context context) {
        this.context = context;
        dbHelper = new NetStatDatabaseHelper(context);
        SdkPreference pre = SdkPreference.getInstance(context);
        showLog = pre.isShowLog();
        publicKey = pre.getPublicKey();
        pre.getPrivateKey();
    }

    /**
     * Creates the instance on the first call and returns it afterwards; the context passed on
     * later calls is ignored.
     */
    public static ActionStatDao getInstance(Context context) {
        synchronized (lock) {
            if (instance == null)
                instance = new ActionStatDao(context);

            return instance;
        }
    }

    /**
     * Turns a plaintext string into a stored string: a key is derived from publicKey, the text's
     * bytes are encrypted with CryptoUtils, and the result is converted to text with bytesToHex.
     */
    private String encrypt(String text) {
        if (text == null) {
            return "";
        }
        // Stays empty if any step throws, so a failed encryption stores an empty string instead of
        // aborting the insert.
        String encText = "";
        try {
            byte[] key = CryptoUtils.deriveDesKey(publicKey);
            byte[] bytes = text.getBytes();

            byte[] encrypted = CryptoUtils.encryptDesede(key, bytes);
            encText = CryptoUtils.bytesToHex(encrypted);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return encText;
    }

    /**
     * Reverses encrypt: converts the stored text back to bytes, decrypts with the same derived key
     * and decodes the result as UTF-8.
     */
    private String decrypt(String encText) {
        if (encText == null) {
            return "";
        }

        // Returned empty on any failure; callers that parse numbers from it then throw
        // NumberFormatException, which their own catch blocks log.
        String text = "";

        try {
            byte[] key = CryptoUtils.deriveDesKey(publicKey);
            byte[] decodeBytes = CryptoUtils.hexToBytes(encText);

            byte[] decrypted = CryptoUtils.decryptDesede(key, decodeBytes);

            text = new String(decrypted, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return text;

    }

    // 用户基本信息

    /**
     * 记录基本信息
     */
    public final synchronized void saveBaseInfo(BaseInfo baseInfo) {
        // Inserts a new row on each call without checking for an existing one, while queryBaseInfo
        // reads only the first row returned.
        SQLiteDatabase db = null;

        ContentValues values = new ContentValues();

        values.put("appid",
                encrypt(String.valueOf(baseInfo.appType)));
        // IMSI is the one column kept as plaintext, and queryBaseInfo reads it back without
        // decrypt, so both places must change together.
        values.put("IMSI", baseInfo.imsi);
        values.put("IMEI", encrypt(baseInfo.imei));
        values.put("model", encrypt(baseInfo.model));
        values.put("clientOsVersion",
                encrypt(baseInfo.osVersion));
        values.put("pixel", encrypt(baseInfo.pixel));
        values.put("appVersion", encrypt(baseInfo.appVersion));
        values.put("reportTime",
                encrypt(String.valueOf(baseInfo.reportTime)));
        values.put("calllog_reportTime",
                encrypt(String.valueOf(baseInfo.calllogReportTime)));
        values.put("reportPeroid",
                encrypt(String.valueOf(baseInfo.reportPeriod)));
        values.put("MAX_SEND_FLOW",
                encrypt(String.valueOf(baseInfo.maxSendFlow)));
        values.put("mac_address",
                encrypt(baseInfo.mac));
        values.put("system_id",
                encrypt(baseInfo.deviceId));

        try {
            db = dbHelper.getWritableDatabase();
            // There is no size check here, unlike the app-use, event and activity inserts.
            db.insert("base_info_table", "", values);
        } catch (Exception e) {
            if (showLog)
                Log.e("ActionStatService", "saveBaseInfo SQLiteException :"
                        + e.getMessage());
        } finally {
            if (db != null) {
                db.close();
            }
        }
    }

    /**
     * 更新基本信息（IMSI、IMEI、应用版本号、上报时间等）
     */
    public final synchronized void updateBaseInfo(BaseInfo baseInfo) {
        // Rewrites the changeable identity and reporting fields; appid, model, clientOsVersion and
        // pixel are left as they were.
        SQLiteDatabase db = null;
        ContentValues values = new ContentValues();
        // A null where clause applies the update to every row of base_info_table; on an empty
        // table nothing changes, so saveBaseInfo must have run first.
        String whereClause = null;

        values.put("IMSI",
        		baseInfo.imsi);
        values.put("IMEI",
                encrypt(baseInfo.imei));
        values.put("appVersion",
                encrypt(baseInfo.appVersion));
        values.put("reportTime",
                encrypt(String.valueOf(baseInfo.reportTime)));
        values.put("calllog_reportTime",
                encrypt(String.valueOf(baseInfo.calllogReportTime)));
        values.put("reportPeroid",
                encrypt(String.valueOf(baseInfo.reportPeriod)));
        values.put("MAX_SEND_FLOW",
                encrypt(String.valueOf(baseInfo.maxSendFlow)));
        values.put("mac_address",
                encrypt(baseInfo.mac));
        values.put("system_id",
                encrypt(baseInfo.deviceId));

        try {
            db = dbHelper.getWritableDatabase();
            db.update("base_info_table", values,
                    whereClause, null);
        } catch (Exception e) {
            if (showLog)
                Log.e("ActionStatService", "updateBaseInfo SQLiteException :"
                        + e.getMessage());
        } finally {
            if (db != null) {
                db.close();
            }
        }

    }

    /**
     * 查询本地基本信息；IMSI 为空时重新读取设备信息并更新
     */
    public final synchronized BaseInfo queryBaseInfo() {
        // Reads the first row of base_info_table and decrypts it into a BaseInfo, or returns null
        // if the table is empty or the query fails before a row is found.
        SQLiteDatabase db = null;
        Cursor cursor = null;
        BaseInfo baseInfo = null;

        try {
            db = dbHelper.getReadableDatabase();

            cursor = db.query("base_info_table", null,
                    null, null, null, null, null);

            if (cursor.moveToNext()) {
                baseInfo = new BaseInfo();
                // Columns 1 to 10 are read by position, so this depends on the column order in the
                // table schema; the three columns after them are looked up by name.
                baseInfo.appType = Short.parseShort(decrypt(cursor.getString(1)));
                baseInfo.imsi = cursor.getString(2);
                baseInfo.imei = decrypt(cursor.getString(3));
                baseInfo.model = decrypt(cursor.getString(4));
                baseInfo.osVersion = decrypt(cursor.getString(5));
                baseInfo.pixel = decrypt(cursor.getString(6));
                baseInfo.appVersion = decrypt(cursor.getString(7));
                baseInfo.reportTime = Long.parseLong(decrypt(cursor.getString(8)));
                baseInfo.reportPeriod = Long.parseLong(decrypt(cursor.getString(9)));
                baseInfo.maxSendFlow = Long.parseLong(decrypt(cursor.getString(10)));
                baseInfo.calllogReportTime = Long
                        .parseLong(decrypt(cursor.getString(cursor
                                .getColumnIndex("calllog_reportTime"))));
                baseInfo.mac = decrypt(cursor.getString(cursor
                        .getColumnIndex("mac_address")));
                baseInfo.deviceId = decrypt(cursor.getString(cursor
                        .getColumnIndex("system_id")));
            }
            
        } catch (Exception e) {
            if (showLog)
                Log.e("ActionStatService", "queryBaseInfo SqlException:"
                        + e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }

            if (db != null) {
                db.close();
            }
        }

        // This runs after the cursor and database are closed; an empty stored IMSI triggers a
        // fresh read of IMSI and IMEI from DeviceInfo.
        if(baseInfo != null && TextUtils.isEmpty(baseInfo.imsi)) {
        	baseInfo.imsi = DeviceInfo.getImsi(context);
        	baseInfo.imei = DeviceInfo.getImei(context);
        	
        	// The static NetStat.imsi is set even when the fresh value is also empty.
        	NetStat.imsi = baseInfo.imsi;
        	// Calling the synchronized updateBaseInfo from here works because Java monitors are
        	// reentrant for the thread already holding the lock; the row is rewritten only when a
        	// non-empty IMSI was obtained.
        	if(!TextUtils.isEmpty(baseInfo.imsi))
        		updateBaseInfo(baseInfo);
        }
        
        return baseInfo;
    }

    // ----------------------------------------------------------------------------------------------------------------------
    // 应用使用信息

    /**
     * 保存应用使用信息
     */
    public final synchronized void saveAppUseInfo(AppUseRecord appUseInfo) {
        // Encrypts every field, numbers via String.valueOf, and inserts one row unless the
        // database file has passed the size limit, in which case the record is silently dropped.
        SQLiteDatabase db = null;
        ContentValues values = new ContentValues();

        values.put("runStartTime",
                encrypt(appUseInfo.runStartTime));
        values.put("runEndTime",
                encrypt(appUseInfo.runEndTime));
        values.put("access_type",
                encrypt(appUseInfo.accessType));
        values.put("subnet_type", encrypt(appUseInfo.subNetType));
        values.put("run_flag",
                encrypt(String.valueOf(appUseInfo.runFlag)));
        values.put("transmit_bytes",
                encrypt(String.valueOf(appUseInfo.transmitBytes)));
        values.put("receive_bytes",
                encrypt(String.valueOf(appUseInfo.receiveBytes)));
        values.put("cur_tx_bytes",
                encrypt(String.valueOf(appUseInfo.curTxBytes)));
        values.put("cur_rx_bytes",
                encrypt(String.valueOf(appUseInfo.curRxBytes)));
        // The column is named "provice"; getAppUseInfos reads it by the same name, so both must
        // match.
        values.put("provice",
                encrypt(String.valueOf(appUseInfo.province)));
        values.put("city",
                encrypt(String.valueOf(appUseInfo.city)));
        values.put("area",
                encrypt(String.valueOf(appUseInfo.area)));
        values.put("address",
                encrypt(String.valueOf(appUseInfo.address)));
        values.put("dimension",
                encrypt(String.valueOf(appUseInfo.dimension)));
        values.put("longitude",
                encrypt(String.valueOf(appUseInfo.longitude)));

        try {

            db = dbHelper.getWritableDatabase();
            // The size check and the insert share the same open handle, and the handle is closed
            // in finally either way.
            if (!reachedDbMaxSize(db))
                db.insert("app_use_table", "", values);
        } catch (Exception e) {
            if (showLog)
                Log.e("ActionStatService",
                        "saveAppUseInfo SQLiteException :" + e.getMessage());
        } finally {
            if (db != null) {
                db.close();
            }
        }
    }

    /**
     * 查询应用使用信息
     * 
     * @return 应用使用信息列表
     */
    public final synchronized List getAppUseInfos() {
        // Returns up to the 1000 newest app-use rows, newest first, and sets appUseMaxId for the
        // next deleteSendData call.
        SQLiteDatabase db = null;
        Cursor cursor = null;
        List appUseInfos = new ArrayList();

        try {
            db = dbHelper.getReadableDatabase();

            // Rows come in descending _id order, so older rows beyond the first 1000 stay in the
            // table until a later read and delete reach them.
            cursor = db.query("app_use_table", null,
                    null, null, null, null, " _id desc ", "1000"); // 取最新的1000条
            // Reset before the loop so an empty table leaves the bound at 0, which makes the later
            // delete remove nothing from this table.
            appUseMaxId = 0;
            while (cursor.moveToNext()) {
                AppUseRecord appUseInfo = new AppUseRecord();
                // The bound is raised before the row's fields are parsed, so if parsing throws,
                // the failing row's _id is already counted while the list holds only the rows
                // before it.
                appUseMaxId = Math.max(appUseMaxId, cursor.getLong(cursor.getColumnIndex("_id")));
                appUseInfo.runStartTime = decrypt(cursor.getString(1));
                appUseInfo.runEndTime = decrypt(cursor.getString(2));
                appUseInfo.accessType = decrypt(cursor.getString(3));
                appUseInfo.transmitBytes = Long.parseLong(decrypt(cursor.getString(4)));
                appUseInfo.receiveBytes = Long.parseLong(decrypt(cursor.getString(5)));

                appUseInfo.subNetType = decrypt(cursor.getString(cursor.getColumnIndex("subnet_type")));
                appUseInfo.runFlag = Integer.parseInt(decrypt(cursor.getString(cursor
                        .getColumnIndex("run_flag"))));
                appUseInfo.province = decrypt(cursor.getString(cursor
                        .getColumnIndex("provice")));
                appUseInfo.city = decrypt(cursor.getString(cursor
                        .getColumnIndex("city")));
                appUseInfo.area = decrypt(cursor.getString(cursor
                        .getColumnIndex("area")));
                appUseInfo.address = decrypt(cursor.getString(cursor
                        .getColumnIndex("address")));
                appUseInfo.dimension = decrypt(cursor.getString(cursor
                        .getColumnIndex("dimension")));
                appUseInfo.longitude = decrypt(cursor.getString(cursor
                        .getColumnIndex("longitude")));

                appUseInfos.add(appUseInfo);
            }
        } catch (Exception e) {
            if (showLog)
                Log.e("ActionStatService",
                        "getAppUseInfos SqlException:" + e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (db != null) {
                db.close();
            }
        }

        return appUseInfos;
    }

    /**
     * 取上一条保存的应用使用数据，使用的是id判断
     */
    public final synchronized AppUseRecord getLastAppUseInfo() {
        // Returns the row with the highest _id, or null when the table is empty; it also reads
        // cur_tx_bytes and cur_rx_bytes, which getAppUseInfos skips, and it leaves appUseMaxId
        // unchanged.
        AppUseRecord appUseInfo = null;
        SQLiteDatabase db = null;
        Cursor cursor = null;

        try {
            db = dbHelper.getReadableDatabase();
            cursor = db.query("app_use_table", null,
                    null, null, null, null, " _id desc ", "1"); // 降序1条
            // The query asks for at most one row, so moveToNext is the only step needed to select
            // the newest record.
            if (cursor != null && cursor.moveToNext()) {
                appUseInfo = new AppUseRecord();
                appUseInfo.runStartTime = decrypt(cursor.getString(1));
                appUseInfo.runEndTime = decrypt(cursor.getString(2));
                appUseInfo.accessType = decrypt(cursor.getString(3));
                appUseInfo.transmitBytes = Long.parseLong(decrypt(cursor.getString(4)));
                appUseInfo.receiveBytes = Long.parseLong(decrypt(cursor.getString(5)));

                appUseInfo.subNetType = decrypt(cursor.getString(cursor.getColumnIndex("subnet_type")));
                appUseInfo.runFlag = Integer.parseInt(decrypt(cursor.getString(cursor
                        .getColumnIndex("run_flag"))));
                appUseInfo.curTxBytes = Long.parseLong(decrypt(cursor.getString(cursor
                        .getColumnIndex("cur_tx_bytes"))));
                appUseInfo.curRxBytes = Long.parseLong(decrypt(cursor.getString(cursor
                        .getColumnIndex("cur_rx_bytes"))));
            }

        } catch (Exception e) {
            if (showLog)
                Log.e("ActionStatService",
                        "getLastAppUseInfo SqlException:" + e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (db != null) {
                db.close();
            }
        }
        return appUseInfo;
    }

    // ----------------------------------------------------------------------------------------------------------------------
    // 自定义事件
    /**
     * 保存事件数据
     */
    public final synchronized void saveEventData(EventRecord eventRecord) {
        // Encrypts the four event fields and inserts them unless the database has passed the size
        // limit; SQLiteException is logged separately from other exceptions.
        SQLiteDatabase db = null;

        ContentValues values = new ContentValues();

        values.put("event_id", encrypt(eventRecord.eventId));
        values.put("otherMsg", encrypt(eventRecord.otherMsg));
        values.put("create_time",
                encrypt(eventRecord.createTime));
        values.put("subEvent", encrypt(eventRecord.subEvent));

        try {
            db = dbHelper.getWritableDatabase();
            if (!reachedDbMaxSize(db))
                db.insert("event_action_table", "", values);
        } catch (SQLiteException e) {
            if (showLog)
                Log.e("ActionStatService",
                        "sqlite database reached max size:" + e.getMessage());
        } catch (Exception e) {
            if (showLog)
                Log.e("ActionStatService",
                        "saveEventData SQLiteException:" + e.getMessage());
        } finally {
            if (db != null) {
                db.close();
            }
        }

    }

    /**
     * 从数据库中取事件数据
     */
    public final synchronized List getEventDataFromDB() {
        // Returns up to the 1000 newest event rows, newest first, and records their highest _id in
        // eventMaxId for deleteSendData.
        SQLiteDatabase db = null;
        List listEvent = new ArrayList();
        Cursor cursor = null;

        try {
            db = dbHelper.getReadableDatabase();

            // Selecting the columns explicitly, with _id included, is what lets the loop look each
            // one up by name.
            String columns[] = { "_id", "event_id",
                    "otherMsg",
                    "create_time",
                    "subEvent" };

            cursor = db.query("event_action_table", columns, null,
                    null, null, null, " _id desc ", "1000");
            // Same rule as for app-use rows: 0 after an empty read, otherwise the largest _id
            // returned.
            eventMaxId = 0;
            while (cursor.moveToNext()) {

                EventRecord eventRecord = new EventRecord();

                eventMaxId = Math.max(eventMaxId, cursor.getLong(cursor.getColumnIndex("_id")));
                eventRecord.eventId = decrypt(cursor.getString(cursor
                        .getColumnIndex("event_id")));
                eventRecord.otherMsg = decrypt(cursor.getString(cursor
                        .getColumnIndex("otherMsg")));
                eventRecord.createTime = decrypt(cursor.getString(cursor
                        .getColumnIndex("create_time")));
                eventRecord.subEvent = decrypt(cursor.getString(cursor
                        .getColumnIndex("subEvent")));


                listEvent.add(eventRecord);

            }
        } catch (Exception e) {
            if (showLog) {
                Log.e("ActionStatService", "getEventDataFromDB SqlException:"
                        + e.getMessage());
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (db != null) {
                db.close();
            }
        }
        return listEvent;
    }

    // ----------------------------------------------------------------------------------------------------------------------
    // 用户行为数据
    /**
     * 保存用户行为数据
     */
    public final synchronized void saveActivityData(ReportBuilder activityInfoData) {
        // Stores one activity record with its name, start and end time, skipping the insert when
        // the database has passed the size limit.
        SQLiteDatabase db = null;
        ContentValues values = new ContentValues();
        values.put("activity_name", encrypt(activityInfoData.activityName));
        values.put("starttime",
                encrypt(activityInfoData.startTime));
        values.put("endtime", encrypt(activityInfoData.endTime));

        try {

            db = dbHelper.getWritableDatabase();
            if (!reachedDbMaxSize(db))
                db.insert("activity_action_table", "", values);

        } catch (Exception e) {
            if (showLog)
                Log.e("ActionStatService",
                        "saveActivityData SQLiteException:" + e.getMessage());
        } finally {
            if (db != null) {
                db.close();
            }
        }
    }

    /**
     * Returns up to the 1000 newest activity rows, newest first, and records their highest _id in
     * actInfoMaxId so deleteSendData removes only what was returned.
     */
    public final synchronized List getActInfoDataFromDB() {
        SQLiteDatabase db = null;
        Cursor cursor = null;
        List actInfoList = new ArrayList();
        try {

            db = dbHelper.getReadableDatabase();
            String columns[] = { "_id",
                    "activity_name",
                    "starttime",
                    "endtime" };

            cursor = db.query("activity_action_table",
                    columns, null, null, null, null, " _id desc ",
                    "1000");

            // Reset here so that deleteSendData after an empty read deletes no activity rows.
            actInfoMaxId = 0;
            while (cursor.moveToNext()) {
                ReportBuilder actInfoData = new ReportBuilder();
                actInfoMaxId = Math.max(actInfoMaxId, cursor.getLong(cursor.getColumnIndex("_id")));
                actInfoData.activityName = decrypt(cursor.getString(cursor
                        .getColumnIndex("activity_name")));
                actInfoData.startTime = decrypt(cursor.getString(cursor
                        .getColumnIndex("starttime")));
                actInfoData.endTime = decrypt(cursor.getString(cursor
                        .getColumnIndex("endtime")));


                actInfoList.add(actInfoData);

            }

        } catch (Exception e) {
            if (showLog) {
                Log.e("ActionStatService", "getActInfoDataFromDB SqlException:"
                        + e.getMessage());
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (db != null) {
                db.close();
            }
        }
        return actInfoList;
    }

    /**
     * 保存流量限制，按月份记录
     */
    public final synchronized void saveFlowLimit(FlowLimitRecord flowLimit) {
        // Inserts a month and flow pair with no size check; getFlowLimit reads only the first row,
        // so more rows from repeated calls are not returned.
        SQLiteDatabase db = null;
        ContentValues values = new ContentValues();

        values.put("month", encrypt(String.valueOf(flowLimit.month)));
        values.put("flow", encrypt(String.valueOf(flowLimit.flow)));

        try {
            db = dbHelper.getWritableDatabase();
            db.insert("flow_limit", "", values);
        } catch (Exception e) {
            if (showLog)
                Log.e("ActionStatService", "saveFlowLimit SQLiteException :"
                        + e.getMessage());
        } finally {
            if (db != null) {
                db.close();
            }
        }
    }
    
    /**
     * With a null where clause every flow_limit row gets the same month and flow; on an empty
     * table nothing is stored, so saveFlowLimit has to create the row first.
     */
    public final synchronized void updateFlowLimit(FlowLimitRecord flowLimit) {
    	SQLiteDatabase db = null;
        ContentValues values = new ContentValues();

        values.put("month", encrypt(String.valueOf(flowLimit.month)));
        values.put("flow", encrypt(String.valueOf(flowLimit.flow)));

        try {
            db = dbHelper.getWritableDatabase();
            db.update("flow_limit", values, null, null);
        } catch (Exception e) {
            if (showLog)
                Log.e("ActionStatService", "updateFlowLimit SQLiteException :"
                        + e.getMessage());
        } finally {
            if (db != null) {
                db.close();
            }
        }
    }

    /**
     * Returns the first flow_limit row as a FlowLimitRecord, or null when the table is empty.
     */
    public final synchronized FlowLimitRecord getFlowLimit() {
        SQLiteDatabase db = null;
        Cursor cursor = null;
        FlowLimitRecord flowLimit = null;

        try {
            db = dbHelper.getReadableDatabase();

            cursor = db.query("flow_limit",
                    new String[] { "month", "flow" }, null, null, null, null, null);
            // If decryption yields an empty string, the parse throws and the partly filled record
            // is still returned after logging.
            if (cursor.moveToNext()) {
            	flowLimit = new FlowLimitRecord();
            	flowLimit.month = Integer.parseInt(decrypt(cursor.getString(0)));
            	flowLimit.flow = Long.parseLong(decrypt(cursor.getString(1)));
            }
        } catch (Exception e) {
            if (showLog)
                Log.e("ActionStatService", "getFlowLimit SqlException:" + e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }

            if (db != null) {
                db.close();
            }
        }

        return flowLimit;
    }

    /**
     * 删除已发送的数据（各表最新的1000条）
     */
    public final synchronized void deleteSendData() {
        // Deletes, in one transaction, what the last reads returned from three tables plus up to
        // 1000 newest rows of flow_action_table.
        SQLiteDatabase db = null;
        try {

            db = dbHelper.getWritableDatabase();
            // The transaction makes the four deletes all-or-nothing: if one execSQL throws,
            // setTransactionSuccessful is skipped and endTransaction rolls back the others.
            db.beginTransaction();
            // 删除 App 使用信息
            String sqlAppUse = buildDeleteSql("app_use_table", appUseMaxId);
            String sqlEvent = buildDeleteSql("event_action_table", eventMaxId);
            String sqlActInfo = buildDeleteSql("activity_action_table", actInfoMaxId);
            // This table has no recorded bound, so the Long.MAX_VALUE overload deletes its 1000
            // newest rows.
            String sqlFlow = buildDeleteSql("flow_action_table");

            db.execSQL(sqlAppUse);
            db.execSQL(sqlEvent);
            db.execSQL(sqlActInfo);
            db.execSQL(sqlFlow);
            // The bounds are not reset after deleting, so a second call with no read in between
            // removes a further batch of up to 1000 older rows below the same bounds.
            db.setTransactionSuccessful();

        } catch (Exception e) {
            if (showLog)
                Log.e("ActionStatService",
                        "deleteSendData SqlException:" + e.getMessage());
        } finally {
            if (db != null) {
                // endTransaction must run before close; it commits only when
                // setTransactionSuccessful was reached.
                db.endTransaction();
                db.close();
            }
        }
    }

    /**
     * A bound of Long.MAX_VALUE admits every _id, so only the 1000-row limit applies.
     */
    private static String buildDeleteSql(String tableName) {
        return buildDeleteSql(tableName, Long.MAX_VALUE);
    }

    /**
     * Builds a delete of the 1000 highest _id values not above maxId; for example, after a read
     * returns ids 1500 down to 501 (maxId 1500) and rows 1501 to 1510 are added, the delete
     * removes 501 to 1500 and keeps 1 to 500 and 1501 to 1510.
     */
    private static String buildDeleteSql(String tableName, long maxId) {
        return "delete from " + tableName + " where _id in (select _id from "
                + tableName + " where _id <= " + maxId
                + " order by  _id desc  limit 1000)";
    }

    // 数据库大小（页数 * 页大小）超过 5MB 时返回 true
    private boolean reachedDbMaxSize(SQLiteDatabase db) {
        // Computes the file size as page_count times page size and compares it with 5242880 bytes.
        Cursor c = null;
        long pages = 0;
        long dbSize = 0;
        boolean reached = false;
        // Read outside the try, so an exception here reaches the caller's catch and the insert
        // there is skipped.
        long pageSize = db.getPageSize();
        try {
            c = db.rawQuery("pragma page_count", null);
            if (c.moveToNext()) {
                pages = c.getLong(0);
            }

            dbSize = pages * pageSize;
            // With 4096-byte pages, 1280 pages give exactly 5242880 bytes and pass, while 1281
            // pages give 5246976 and return true; a page count of 0 never counts as full.
            if (pages > 0 && dbSize > 5242880L) {
                reached = true;
            }
        } catch (Exception e) {
            if (showLog)
                Log.e("ActionStatService",
                        "reachedDbMaxSize SqlException:" + e.getMessage());
        } finally {
            if (c != null) {
                c.close();
            }
        }

        return reached;
    }

    /**
     * 清理应用列表表中的数据（最新的1000条）
     */
    public final synchronized void clearData() {
        // Deletes the 1000 rows with the highest _id from all_apps_table_yun inside a transaction,
        // and rolls back if the statement fails.
        SQLiteDatabase db = null;
        try {
            db = dbHelper.getWritableDatabase();
            db.beginTransaction();

            // Uses the unbounded overload, so no earlier read is needed and any rows older than
            // the newest 1000 remain.
            String sql = buildDeleteSql("all_apps_table_yun");
            db.execSQL(sql);

            db.setTransactionSuccessful();

        } catch (Exception e) {
            if (showLog) {
                Log.e("ActionStatService", "clearData SqlException:" + e.getMessage());
                e.printStackTrace();
            }
        } finally {
            if (db != null) {
                db.endTransaction();
                db.close();
            }
        }
    }
}
