package com.cyrovio.flowpay.dao.sqlite;

import android.database.sqlite.SQLiteDatabase;

import com.cyrovio.flowpay.config.DatabaseHelper;

public class SharedDao extends AppInfoBaseDao {

	private static SharedDao instance;

	public SharedDao(SQLiteDatabase database) {
		this.database = database;
	}

	public static SharedDao getInstance() {
		if (instance == null) {
			instance = new SharedDao(DatabaseHelper.getDatabase());
		}
		return instance;
	}

}
