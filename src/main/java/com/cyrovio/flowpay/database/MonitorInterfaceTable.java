package com.cyrovio.flowpay.database;

import android.database.sqlite.SQLiteDatabase;

import com.cyrovio.flowpay.config.DbMigration;

public class MonitorInterfaceTable implements DbMigration {


	@Override
	public void createSchema(SQLiteDatabase db) {
		StringBuffer sql=new StringBuffer();
		sql.append("CREATE TABLE monitorInterfaceTable(");
		sql.append("id integer primary key autoincrement,");
		sql.append("a TEXT,");
		sql.append("b TEXT,");
		sql.append("c TEXT,");
		sql.append("time LONG, ");
		sql.append("date TEXT");
		sql.append(")");
		db.execSQL(sql.toString());
	}

	@Override
	public void upgradeSchema(SQLiteDatabase db, int fromVersion, int toVersion) {
		 db.execSQL("DROP TABLE IF EXISTS monitorInterfaceTable");
		 createSchema(db);
	}


}
