/*
 * Keeps one shared helper for the app's SQLite database, named by the StorageUtil.getSqliteDir
 * path, with AppInfoTable as its only registered migration. openDatabase creates that helper on
 * first use from the application instance and returns its readable database, or null.
 */
package com.cyrovio.flowpay.config;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.cyrovio.flowpay.AppApplication;
import com.cyrovio.flowpay.StorageUtil;
import com.cyrovio.flowpay.database.AppInfoTable;

import java.util.ArrayList;
import java.util.List;

public class DatabaseHelper extends BaseDbHelper {
	/**
	 * Filled once by the static block, so every instance returns this same list.
	 */
	private static List<DbMigration> tables = new ArrayList<>();

	static {
		tables.add(new AppInfoTable());
	}

	@Override
	protected List<DbMigration> getMigrations() {
		return tables;
	}

	public static SQLiteDatabase getDatabase(){
		return openDatabase();
	}

	private static DatabaseHelper instance;

	public synchronized static SQLiteDatabase openDatabase(){
		instance = getInstance(AppApplication.instance);

		SQLiteDatabase database = instance.getReadableDatabase();
		// A locked or read-only database is not handed out
		if(database.isDbLockedByCurrentThread() || database.isReadOnly()){
			// Callers of getDatabase and openDatabase must handle null.
			return null;
		}
		
		return database;
	}
	
	public static DatabaseHelper getInstance(Context mContext){
		if(instance == null){
			instance = new DatabaseHelper(mContext, StorageUtil.getSqliteDir().getAbsolutePath());
		}
		return instance;
	}
	
    public DatabaseHelper(Context context, String name) {
        super(context, name);
    }
}
