package com.cyrovio.flowpay.config;

import android.database.sqlite.SQLiteDatabase;

public interface DbMigration {
    public void createSchema(SQLiteDatabase db);
    public void upgradeSchema(SQLiteDatabase db, int version, int newVersion);
}
