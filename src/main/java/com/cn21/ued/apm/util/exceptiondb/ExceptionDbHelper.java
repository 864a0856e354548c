package com.cn21.ued.apm.util.exceptiondb;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * app异常信息缓存
 */
public final class ExceptionDbHelper extends SQLiteOpenHelper {
	
	private static ExceptionDbHelper instance = null;
	private static final String DATABASE_NAME = "uedapmexception.db";
	
	private static final int DATABASE_VERSION = 6;
	
	private ExceptionDbHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }
	
	public static ExceptionDbHelper getInstance(Context context) {
		try {
			if (instance == null) {
				instance = new ExceptionDbHelper(context);
			}
			return instance;
		} catch (Exception e) {
			return null;
		}
	}
	
	@Override
    public final void onCreate(SQLiteDatabase db) {
        String sql = "CREATE TABLE if not exists proto_exception (insertTime datetime, datas BLOB);";
        db.execSQL(sql);
    }

	@Override
	public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		if (newVersion > oldVersion) {
			onCreate(db);
			// 从版本4、5升级时删除旧的exception_cache表
			if(oldVersion==4 || oldVersion == 5) {
				try {
					String dropExceptionSql = "DROP TABLE if exists exception_cache;";
	            	db.execSQL(dropExceptionSql);
	            	onCreate(db);
				} catch (Exception ex) {
					
				}
			}			
		}
	}
}
