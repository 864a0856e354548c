package com.cyrovio.flowpay.database;

import android.database.sqlite.SQLiteDatabase;

import com.cyrovio.flowpay.config.DbMigration;

/**
 * 赚流量公众号列表
 */
public class EarnflowPubMigration implements DbMigration {

    @Override
    public void createSchema(SQLiteDatabase db) {
        String createEarnflowPub = SqlQueryBuilder.buildCreateTableSql("earnflow_pub");
        db.execSQL(createEarnflowPub);
    }

    @Override
    public void upgradeSchema(SQLiteDatabase db, int from, int to) {
        // 简洁处理，删除表 EARNFLOW_PUB
        db.execSQL("DROP TABLE IF EXISTS earnflow_pub");
        createSchema(db);
    }
}
