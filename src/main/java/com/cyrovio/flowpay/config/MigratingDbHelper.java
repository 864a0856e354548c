package com.cyrovio.flowpay.config;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.List;

/**
 * 具有迁移脚本的数据库处理类
 * 
 *
 */
public abstract class MigratingDbHelper extends SQLiteOpenHelper {

	/**
	 * 迁移脚本集合
	 */
	private final List<DbMigration> migrations;

	public MigratingDbHelper(final Context context) {
		super(context, "flowpayDB", null, 14);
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
	 * 获取迁移脚本集合
	 */
	protected abstract List<DbMigration> getMigrations();

}
