package com.cyrovio.flowpay.database;

import android.database.sqlite.SQLiteDatabase;

import com.cyrovio.flowpay.config.DbMigration;

/**
 * 推荐应用、功能入口、活动、拼图等列表的本地缓存表
 */
public class AppRecommendTable implements DbMigration {
	@Override
	public void createSchema(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE app_recommend(id INTEGER PRIMARY KEY AUTOINCREMENT,kind TEXT,list_type INTEGER,"
				+ "type TEXT,item_id TEXT,status TEXT,json TEXT)");
	}

	@Override
	public void upgradeSchema(SQLiteDatabase db, int fromVersion, int toVersion) {
		db.execSQL("DROP TABLE IF EXISTS app_recommend");
		createSchema(db);
	}
}
