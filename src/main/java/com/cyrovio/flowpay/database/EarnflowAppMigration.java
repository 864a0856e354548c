package com.cyrovio.flowpay.database;

import android.database.sqlite.SQLiteDatabase;

import com.cyrovio.flowpay.config.DbMigration;

/**
 * 赚流量APP列表
 */
public class EarnflowAppMigration implements DbMigration {

    @Override
    public void createSchema(SQLiteDatabase db) {
        String createEarnflowApp = SqlQueryBuilder.buildCreateTableSql("earnflow_app");
        db.execSQL(createEarnflowApp);
    }

    @Override
    public void upgradeSchema(SQLiteDatabase db, int from, int to) {
        // 简洁处理，删除表 EARNFLOW_APP
        db.execSQL("DROP TABLE IF EXISTS earnflow_app");
        createSchema(db);
    }
}
