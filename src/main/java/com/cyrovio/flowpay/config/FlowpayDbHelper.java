/*
 * Provides one shared SQLite helper. Its database layout is defined by a fixed, ordered list of
 * DbMigration objects, which it hands to MigratingDbHelper through getMigrations. Callers reach
 * the database through getDatabase or openDatabase. These return a database only when it is
 * writable and not locked by the calling thread, and null otherwise. hasEnoughSpace lets callers
 * check for a database and at least 5 MB of free storage before writing.
 */
package com.cyrovio.flowpay.config;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.cyrovio.flowpay.AppApplication;
import com.cyrovio.flowpay.StorageUtil;
import com.cyrovio.flowpay.database.CaituRecordTable;
import com.cyrovio.flowpay.database.AppInfoTable;
import com.cyrovio.flowpay.database.AccountsHistoryMigration;
import com.cyrovio.flowpay.database.AppRecommendTable;
import com.cyrovio.flowpay.database.SqlQueryBuilder;
import com.cyrovio.flowpay.database.EarnflowPubMigration;
import com.cyrovio.flowpay.database.EarnflowGuessMigration;
import com.cyrovio.flowpay.database.EarnflowAppMigration;
import com.cyrovio.flowpay.database.FlowTableSchema;
import com.cyrovio.flowpay.database.UserTableSchema;
import com.cyrovio.flowpay.database.KnownHostTableSchema;
import com.cyrovio.flowpay.database.MobileHistoryTable;
import com.cyrovio.flowpay.database.ProtocalDialogTable;
import com.cyrovio.flowpay.database.MonitorInterfaceTable;
import com.cyrovio.flowpay.database.QueryBuilderTable;
import com.cyrovio.flowpay.database.SessionTable;
import com.cyrovio.flowpay.database.EarnflowTable;
import com.cyrovio.flowpay.database.EarnflowVideoTable;
import com.cyrovio.flowpay.database.ContactsTable;
import com.cyrovio.flowpay.database.DatabaseSchema;
import com.cyrovio.flowpay.database.EarnflowWapTable;
import com.cyrovio.flowpay.database.WifiAccountTable;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据库处理类
 * 
 *
 */
public class FlowpayDbHelper extends MigratingDbHelper {

	/**
	 * Lazily created shared helper, reused by every later call.
	 */
	private static FlowpayDbHelper instance;

	/**
	 * The list is filled once in the static block, and that order is the order getMigrations
	 * reports.
	 */
	private static List<DbMigration> migrationList = new ArrayList<DbMigration>();

	static {
		// The add order fixes the sequence the migrations are handed over in. Reordering or
		// inserting entries changes that sequence.
		migrationList.add(new AccountsHistoryMigration());
		migrationList.add(new MobileHistoryTable());
		migrationList.add(new ContactsTable());
		migrationList.add(new FlowTableSchema());
		migrationList.add(new UserTableSchema());
		migrationList.add(new SessionTable());
		migrationList.add(new CaituRecordTable());
		migrationList.add(new SqlQueryBuilder());
		migrationList.add(new EarnflowWapTable());
		migrationList.add(new EarnflowAppMigration());
		migrationList.add(new EarnflowPubMigration());
		migrationList.add(new EarnflowGuessMigration());
		migrationList.add(new EarnflowVideoTable());
		migrationList.add(new MonitorInterfaceTable());
		migrationList.add(new AppInfoTable());
		migrationList.add(new EarnflowTable());
		migrationList.add(new ProtocalDialogTable());
		migrationList.add(new QueryBuilderTable());
		migrationList.add(new DatabaseSchema());
		migrationList.add(new KnownHostTableSchema());
		migrationList.add(new AppRecommendTable());
		migrationList.add(new WifiAccountTable());
	}

	public FlowpayDbHelper(final Context context) {
		super(context);
	}

	/**
	 * Returns the shared static list itself, not a copy.
	 */
	@Override
	protected List<DbMigration> getMigrations() {
		return FlowpayDbHelper.migrationList;
	}

	/**
	 * Synchronized on the class, so only one thread at a time resolves the helper and opens the
	 * database here.
	 */
	public static synchronized SQLiteDatabase getDatabase() {

		// Always uses the application context. getInstance returns the existing helper after the
		// first call.
		instance = getInstance(AppApplication.instance);

		SQLiteDatabase db = instance.getReadableDatabase();
		// getReadableDatabase can return a read-only database, for example when the disk is full.
		// Returning null in that case, or when this thread holds the lock, means callers only
		// receive a writable, unlocked database and must check for null.
		if ((db.isDbLockedByCurrentThread()) || (db.isReadOnly())) {
			return null;
		}
		return db;
	}

	/**
	 * Creates the helper on the first call and returns the same one afterwards. Any context passed
	 * on later calls is ignored.
	 */
	public static FlowpayDbHelper getInstance(final Context context) {
		if (FlowpayDbHelper.instance == null) {
			FlowpayDbHelper.instance = new FlowpayDbHelper(context);
		}

		return FlowpayDbHelper.instance;
	}

	/**
	 * 打开数据库
	 */
	public static SQLiteDatabase openDatabase() {
		// Same result as getDatabase, including null when the database is not usable.
		return getDatabase();
	}

	/**
	 * 数据库为空或可用存储空间小于5M时返回false
	 */
	public static boolean hasEnoughSpace(final SQLiteDatabase db) {
		// 5 * 1024 * 1024 = 5,242,880 bytes.
		final long threshold = 5 * 1024 * 1024;
		// When db is null the && stops early, so storage is not queried and the result is false.
		// Exactly 5,242,880 free bytes counts as enough.
		return db != null && StorageUtil.getAvailableStorageSize() >= threshold ? true : false;
	}

}
