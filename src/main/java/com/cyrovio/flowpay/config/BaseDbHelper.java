package com.cyrovio.flowpay.config;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public abstract class BaseDbHelper extends SQLiteOpenHelper {

    private List<DbMigration> migrations = new ArrayList<>();

    public BaseDbHelper(final Context context, final String dbName) {
        super(context, dbName + File.separator + "flowpayDB", null, 1);
        this.migrations = getMigrations();
    }

    @Override
    public final void onCreate(final SQLiteDatabase db) {
        for (final DbMigration migration : migrations) {
            migration.createSchema(db);
        }
    }

    @Override
    public final void onUpgrade(final SQLiteDatabase db, final int oldVersion, final int newVersion) {
        for (final DbMigration migration : migrations) {
            migration.upgradeSchema(db, oldVersion, newVersion);
        }
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        for (final DbMigration migration : migrations) {
            migration.upgradeSchema(db, oldVersion, newVersion);
        }
    }

    /**
     * get migration list
     *
     * @return migration list
     */
    protected abstract List<DbMigration> getMigrations();
}
