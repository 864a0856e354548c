package com.cyrovio.flowpay.database;

import android.database.sqlite.SQLiteDatabase;

import com.cyrovio.flowpay.config.DbMigration;

public class EarnflowWapTable implements DbMigration {

	@Override
	public void createSchema(SQLiteDatabase db) {
		db.execSQL(SqlQueryBuilder.buildCreateTableSql("earnflow_wap"));
	}

	@Override
	public void upgradeSchema(SQLiteDatabase db, int fromVersion, int toVersion) {
		db.execSQL("DROP TABLE IF EXISTS earnflow_wap");
		createSchema(db);
	}

}
