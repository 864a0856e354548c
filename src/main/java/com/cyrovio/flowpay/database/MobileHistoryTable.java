package com.cyrovio.flowpay.database;

import android.database.sqlite.SQLiteDatabase;

import com.cyrovio.flowpay.config.DbMigration;

public class MobileHistoryTable implements DbMigration {

	public static  int MTYPE_ONE=1;
	public static  int MTYPE_TWO=2;
	public static  int MTYPE_THREE=3;
	
	
	@Override
	public void createSchema(SQLiteDatabase db) {
		StringBuffer sql=new StringBuffer();
		sql.append("CREATE TABLE mobile_histoty(");
		  sql.append("name TEXT,");
		  sql.append("url TEXT,");
		 sql.append("mobile TEXT PRIMARY KEY NOT NULL,");
		  sql.append("date LONG,");
		  sql.append("mtype INTEGER");
		  sql.append(")");
		db.execSQL(sql.toString());

	}

	@Override
	public void upgradeSchema(SQLiteDatabase db, int fromVersion, int toVersion) {
		 db.execSQL("DROP TABLE IF EXISTS mobile_histoty");
		 createSchema(db);
	}

}
