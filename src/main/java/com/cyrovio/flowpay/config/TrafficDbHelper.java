package com.cyrovio.flowpay.config;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class TrafficDbHelper extends SQLiteOpenHelper {

    private static TrafficDbHelper instance;

    public TrafficDbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    private TrafficDbHelper(Context context) {
        this(context, "traffic_monitor", null, 1);
    }

    public static synchronized TrafficDbHelper getInstance(Context context) {
        if (instance == null) {
            instance = new TrafficDbHelper(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS app_traffic_volume_table");
        db.execSQL("DROP TABLE IF EXISTS app_date_traffic_table");
        db.execSQL("DROP TABLE IF EXISTS total_traffic_day_table");
        db.execSQL("CREATE TABLE IF NOT EXISTS traffic_rule_table(deviceId TEXT,userId TEXT,phoneNumber TEXT,showTip integer,totalTraffic TEXT,endOfDay integer,usedTraffic TEXT,operatorName TEXT,provinceName TEXT,balance20 integer,balance10 integer,day10 integer,day5 integer,excess integer,showDialog integer,traffic TEXT);");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS app_traffic_volume_table");
        db.execSQL("DROP TABLE IF EXISTS app_date_traffic_table");
        db.execSQL("DROP TABLE IF EXISTS total_traffic_day_table");
        db.execSQL("DROP TABLE IF EXISTS traffic_rule_table");
        onCreate(db);
    }
}
