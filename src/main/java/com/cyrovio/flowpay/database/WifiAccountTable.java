package com.cyrovio.flowpay.database;

import android.database.sqlite.SQLiteDatabase;

import com.cyrovio.flowpay.config.DbMigration;

public class WifiAccountTable implements DbMigration {

	@Override
	public void createSchema(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE wifi_account(userId TEXT,ssid TEXT,account TEXT,password TEXT,leftTime INTEGER,expireTime TEXT)");
	}

	@Override
	public void upgradeSchema(SQLiteDatabase db, int fromVersion, int toVersion) {
		db.execSQL("DROP TABLE IF EXISTS wifi_account");
		createSchema(db);
	}
}
