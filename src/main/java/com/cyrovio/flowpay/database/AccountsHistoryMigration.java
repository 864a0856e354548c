package com.cyrovio.flowpay.database;

import android.database.sqlite.SQLiteDatabase;

import com.cyrovio.flowpay.config.DbMigration;

public class AccountsHistoryMigration implements DbMigration {

    @Override
    public void createSchema(SQLiteDatabase db) {

        db.execSQL("CREATE TABLE accounts_histoty(account TEXT PRIMARY KEY NOT NULL,url TEXT,logintime LONG )");

    }

    @Override
    public void upgradeSchema(SQLiteDatabase db, int oldVersion, int toVersion) {
        // 简单处理:删除表再创建
        db.execSQL("DROP TABLE IF EXISTS accounts_histoty");
        createSchema(db);
    }
}
