package com.cn21.ued.apm.util.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * uedapm数据库管理类，负责数据库的创建与更新
 *
 */
public final class DatabaseHelper extends SQLiteOpenHelper {

	// 数据库名称
	private static final String DATABASE_NAME = "uedapm.db";
	
	private static DatabaseHelper instance;
	
	private DatabaseHelper(Context context) {
		super(context, DATABASE_NAME, null, 9);
	}
	
	public static DatabaseHelper getInstance(Context context) {

		if (instance == null) {
			instance = new DatabaseHelper(context);
		}

		return instance;
	}

	@Override
	public final void onCreate(SQLiteDatabase db) {
		// 创建缓存表与信息表
        createProtoTable(db);       // capture cache
        createInfoTables(db);       // user info
	}

	@SuppressWarnings("unused")
	@Override
	public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

		if (newVersion > oldVersion) {
			try {

				if (oldVersion == 1) {
                    createProtoTable(db);
                    dropUeCaches(db);
                    createInfoTables(db);
                }
                if (oldVersion == 2) {
                    createProtoTable(db);
                    dropPageInfo(db);
                    dropUeCaches(db);
                    createInfoTables(db);
                }
                // 版本3
                if (oldVersion == 3) {
                    createProtoTable(db);
                    dropProductInfo(db);
                    dropPageInfo(db);
                    dropUeCaches(db);
                    createInfoTables(db);
                }
                if (oldVersion == 4) {
                    createProtoTable(db);
                    dropHttpCache(db);
                    dropProductInfo(db);
                    dropPageInfo(db);
                    dropUeCaches(db);
                    createInfoTables(db);
                }
                if (oldVersion == 5) {
                    createProtoTable(db);
                    dropPackageCaches(db);
                    dropHttpCache(db);
                    dropProductInfo(db);
                    dropPageInfo(db);
                    dropUeCaches(db);
                    createInfoTables(db);
                }
                if (oldVersion == 6) {
                    createProtoTable(db);
                    dropBlockCache(db);
                    dropPackageCaches(db);
                    dropHttpCache(db);
                    dropProductInfo(db);
                    dropPageInfo(db);
                    dropUeCaches(db);
                    createInfoTables(db);
                }
                if (oldVersion == 7) {
                    createProtoTable(db);
                    dropNetworkCache(db);
                    dropBlockCache(db);
                    dropPackageCaches(db);
                    dropHttpCache(db);
                    dropProductInfo(db);
                    dropPageInfo(db);
                    dropUeCaches(db);
                    createInfoTables(db);
                }
                // 版本8升级
                if (oldVersion == 8) {
                    createProtoTable(db);
                    String dropsql_fps = "DROP TABLE if exists fps_cache;";
                    db.execSQL(dropsql_fps);
                    dropsql_fps = "DROP TABLE if exists fpsown_cache;";
                    db.execSQL(dropsql_fps);
                    //删除trafficinfo表
                    dropsql_fps = "DROP TABLE if exists trafficinfoown_cache ;";
                    db.execSQL(dropsql_fps);
                    //删除NetStatusInfo表
                    dropNetworkCache(db);
                    dropBlockCache(db);
                    dropPackageCaches(db);
                    dropHttpCache(db);
                    dropProductInfo(db);
                    dropPageInfo(db);
                    dropUeCaches(db);
                    createInfoTables(db);
                }
			} catch (Exception e) {
			}
		}
	}

    // ******************************************* 对通用性表操作 ******************************************************************

    /**
     * 采集信息缓存表(存储解析后的proto类)
     */
    private static void createProtoTable(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE if not exists proto_uxInfo " + "(id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "insertTime VARCHAR, " + "datas BLOB);");
    }

    /**
     * 用户信息缓存表
     * @param db
     */
    private static void createInfoTables(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE if not exists user (imei VARCHAR, mac VARCHAR, apmid VARCHAR, createTime VARCHAR);");
        db.execSQL("CREATE TABLE if not exists page_info (pageMark VARCHAR, status VARCHAR);");
        db.execSQL("CREATE TABLE if not exists product_info (productId VARCHAR, publicKey VARCHAR);");
    }

    /**
     * 删除网络缓存表
     * @param db
     */
    private static void dropNetworkCache(SQLiteDatabase db) {
        db.execSQL("DROP TABLE if exists network_cache;");
    }

    /**
     * 删除卡顿缓存表
     * @param db
     */
    private static void dropBlockCache(SQLiteDatabase db) {
        db.execSQL("DROP TABLE if exists blockown_cache;");
    }

    /**
     * 删除包信息缓存表
     * @param db
     */
    private static void dropPackageCaches(SQLiteDatabase db) {
        db.execSQL("DROP TABLE if exists package_cache;");
        db.execSQL("DROP TABLE if exists ubueown_cache;");
        db.execSQL("DROP TABLE if exists httpown_cache;");
        db.execSQL("DROP TABLE if exists customeventown_cache;");
        db.execSQL("DROP TABLE if exists common_cache;");
    }

    /**
     * 删除Http缓存表
     * @param db
     */
    private static void dropHttpCache(SQLiteDatabase db) {
        db.execSQL("DROP TABLE if exists http_cache;");
    }


    private static void dropProductInfo(SQLiteDatabase db) {
        db.execSQL("DROP TABLE if exists product_info;");
    }

    private static void dropPageInfo(SQLiteDatabase db) {
        db.execSQL("DROP TABLE if exists page_info;");
        // 同时删除 自定义事件 缓存表
        db.execSQL("DROP TABLE if exists  customevent_cache;");
    }

    /**
     * 删除ue缓存表
     * @param db
     */
    private static void dropUeCaches(SQLiteDatabase db) {
        db.execSQL("DROP TABLE if exists ue_cache;");//ue缓存
        db.execSQL("DROP TABLE if exists ub_cache;");
        db.execSQL("DROP TABLE if exists exception_cache;");
    }

}
