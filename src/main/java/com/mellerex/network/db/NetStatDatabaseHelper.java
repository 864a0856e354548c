package com.mellerex.network.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 统计sqlite帮助类
 */
public final class NetStatDatabaseHelper extends SQLiteOpenHelper {

    public NetStatDatabaseHelper(Context context) {
        super(context, "netstat.db", null, 7);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE base_info_table(_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "appid BLOB,"
                + "IMSI BLOB,"
                + "IMEI BLOB,"
                + "model BLOB,"
                + "clientOsVersion BLOB,"
                + "pixel BLOB,"
                + "appVersion BLOB,"
                + "reportTime BLOB,"
                + "reportPeroid BLOB,"
                + "MAX_SEND_FLOW BLOB,"
                + "calllog_reportTime BLOB,"
                + "mac_address BLOB,"
                + "system_id BLOB)"
        );
        db.execSQL("CREATE TABLE flow_action_table(_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "receive_bytes BLOB,"
                + "transmit_bytes BLOB,"
                + "run_time BLOB,"
                + "access_type BLOB,"
                + "flow_Type BLOB)"
        );
        db.execSQL("CREATE TABLE event_action_table(_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "event_id BLOB,"
                + "otherMsg BLOB,"
                + "create_time BLOB,"
                + "subEvent BLOB)"
        );
        db.execSQL("CREATE TABLE activity_action_table(_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "activity_name BLOB,"
                + "starttime BLOB,"
                + "endtime BLOB)"
        );
        db.execSQL("CREATE TABLE app_use_table(_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "runStartTime BLOB,"
                + "runEndTime BLOB,"
                + "access_type BLOB,"
                + "transmit_bytes BLOB,"
                + "receive_bytes BLOB,"
                + "subnet_type BLOB,"
                + "run_flag BLOB,"
                + "cur_tx_bytes BLOB,"
                + "cur_rx_bytes BLOB,"
                + "provice BLOB,"
                + "city BLOB,"
                + "area BLOB,"
                + "address BLOB,"
                + "dimension BLOB,"
                + "longitude BLOB)"
        );
        db.execSQL("CREATE TABLE flow_limit(_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "month BLOB,"
                + "flow BLOB)"
        );
        db.execSQL("CREATE TABLE all_apps_table_yun(_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "event_id BLOB,"
                + "otherMsg BLOB,"
                + "create_time BLOB,"
                + "subEvent BLOB)"
        );
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    	if (oldVersion < 4) {
    		db.execSQL("DROP TABLE IF EXISTS stat_table");
    		db.execSQL("DROP TABLE IF EXISTS base_info_table");
            db.execSQL("DROP TABLE IF EXISTS flow_action_table");
            db.execSQL("DROP TABLE IF EXISTS event_action_table");
            db.execSQL("DROP TABLE IF EXISTS activity_action_table");
            db.execSQL("DROP TABLE IF EXISTS app_use_table");
            db.execSQL("DROP TABLE IF EXISTS flow_limit");
            db.execSQL("DROP TABLE IF EXISTS all_apps_table_yun");
            onCreate(db);
		}else if(oldVersion == 4) {
			db.execSQL("ALTER TABLE base_info_table ADD COLUMN calllog_reportTime  BLOB");
			db.execSQL("ALTER TABLE app_use_table ADD COLUMN subnet_type  BLOB");
			db.execSQL("ALTER TABLE app_use_table ADD COLUMN run_flag  BLOB");
			db.execSQL("ALTER TABLE app_use_table ADD COLUMN cur_tx_bytes  BLOB");
			db.execSQL("ALTER TABLE app_use_table ADD COLUMN cur_rx_bytes  BLOB");
		}
		if(oldVersion == 4 || oldVersion == 5){
			db.execSQL("ALTER TABLE app_use_table ADD COLUMN provice  BLOB");
			db.execSQL("ALTER TABLE app_use_table ADD COLUMN city  BLOB");
			db.execSQL("ALTER TABLE app_use_table ADD COLUMN area  BLOB");
			db.execSQL("ALTER TABLE app_use_table ADD COLUMN address  BLOB");
			db.execSQL("ALTER TABLE app_use_table ADD COLUMN dimension  BLOB");
			db.execSQL("ALTER TABLE app_use_table ADD COLUMN longitude  BLOB");
		}
    	if(oldVersion >= 4 && oldVersion<=6){
    		db.execSQL("ALTER TABLE base_info_table ADD COLUMN mac_address  BLOB");
			db.execSQL("ALTER TABLE base_info_table ADD COLUMN system_id  BLOB");
    	}
    }
}
