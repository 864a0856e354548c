package com.cyrovio.flowpay.database;

import android.database.sqlite.SQLiteDatabase;

import com.cyrovio.flowpay.config.DbMigration;

/**
 * 赚流量产品——猜你喜欢 猜你喜欢列表
 */
public class EarnflowGuessMigration implements DbMigration {

    @Override
    public void createSchema(SQLiteDatabase db) {
        String createEarnflowGuess = SqlQueryBuilder.buildCreateTableSql("earnflow_guess");
        db.execSQL(createEarnflowGuess);
    }

    @Override
    public void upgradeSchema(SQLiteDatabase db, int from, int to) {
        // 简洁处理，删除表 EARNFLOW_GUESS
        db.execSQL("DROP TABLE IF EXISTS earnflow_guess");
        createSchema(db);
    }
}
