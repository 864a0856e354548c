package com.cyrovio.flowpay.database;

import android.database.sqlite.SQLiteDatabase;

import com.cyrovio.flowpay.config.DbMigration;

public class ContactsTable implements DbMigration {

	@Override
	public void createSchema(SQLiteDatabase db) {
		StringBuffer sql=new StringBuffer();
		sql.append("CREATE TABLE contacts(");
		sql.append("id TEXT NOT NULL,");
		sql.append("userId TEXT,");
		sql.append("name TEXT,");
		sql.append("phone TEXT,");
		sql.append("isFlp INTEGER DEFAULT 0,");
		sql.append("coin INTEGER DEFAULT 0,");
		sql.append("level INTEGER DEFAULT 0,");
		sql.append("exp INTEGER DEFAULT 0,");
		sql.append("initials TEXT,");
		sql.append("pinying TEXT,");
		sql.append("sort_key TEXT,");
		sql.append("coinVisible INTEGER DEFAULT 0,");
		sql.append("taskVisible INTEGER DEFAULT 0,");
		sql.append("isSendRed INTEGER DEFAULT 0,");
		sql.append("type TEXT, ");
		sql.append("CONSTRAINT pk_t2"+" PRIMARY KEY (");
		// 联合主键
		String[] pk_t2 = new String[] { "id", "type"};
		for (String attr : pk_t2) {
			sql.append(attr);
			// 判断是否为结尾属性
			if (attr.equals(pk_t2[pk_t2.length - 1])) {
				// 为结尾属性
				sql.append("))");
			} else {
				// 不是结尾属性
				sql.append(",");
			}
		}
		db.execSQL(sql.toString());
	}

	@Override
	public void upgradeSchema(SQLiteDatabase db, int fromVersion, int toVersion) {
		db.execSQL("DROP TABLE IF EXISTS contacts");
		// 新sql
		createSchema(db);
	}

}
