package com.cyrovio.flowpay.database;

import android.database.sqlite.SQLiteDatabase;

import com.cyrovio.flowpay.config.DbMigration;

public class KnownHostTableSchema implements DbMigration {

    @Override
    public void createSchema(SQLiteDatabase db) {
        String sql = "CREATE TABLE konwHostTable(id integer primary key autoincrement,a TEXT,hostName TEXT)";

        db.execSQL(sql);
    }

    @Override
    public void upgradeSchema(SQLiteDatabase db, int oldDbVersion, int newVersion) {
        String sql = "DROP TABLE IF EXISTS konwHostTable";
        db.execSQL(sql);
        createSchema(db);
    }
}
