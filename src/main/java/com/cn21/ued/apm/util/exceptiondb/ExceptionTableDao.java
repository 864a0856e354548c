package com.cn21.ued.apm.util.exceptiondb;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.cn21.ued.apm.metrics2.AppExceptionProto.AppException;
import com.cn21.ued.apm.metrics2.PerfProto2.PerfRecord;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * app异常信息缓存
 */
public final class ExceptionTableDao {

	
	private static String TAG = "ExceptionTableDao";
	/**
	 * 插入app异常信息
	 * @param record
	 */
	public static void insertException(Context context, PerfRecord record) {
		if (record == null) {
			// 空数据不入库
		} else {
			ExceptionDbHelper ddbh = ExceptionDbHelper.getInstance(context);
			SQLiteDatabase database = ddbh.getWritableDatabase();
			database.execSQL("insert into proto_exception values(datetime('now','localtime'),?)", new Object[] {record.toByteArray()});
		}
	}
	
	/**
	 * 删除异常信息
	 * @param context
	 */
	public static void clearExceptions(Context context) {
		ExceptionDbHelper ddbh = ExceptionDbHelper.getInstance(context);
		SQLiteDatabase database = ddbh.getWritableDatabase();
		database.execSQL("delete from proto_exception ");
	}
	
	/**
	 * 加载app 异常信息
	 */
	public static AppException loadExceptions(Context context) {
		AppException exceptions = null;
		ExceptionDbHelper ddbh = null;
		try {
			ddbh = ExceptionDbHelper.getInstance(context);
			SQLiteDatabase database = ddbh.getReadableDatabase();
			if(database!=null) {
				exceptions = null;
				AppException.Builder appexceptions = AppException.newBuilder();
				Cursor cursor = null;
				try {
					cursor = database.rawQuery("select * from proto_exception", null);
					cursor.moveToFirst();
					
					if (!cursor.isAfterLast()) {
						List<PerfRecord> records = new ArrayList<PerfRecord>();
						do {
							byte[] datas = cursor.getBlob(cursor.getColumnIndex("datas"));
							InputStream input = new ByteArrayInputStream(datas);
							PerfRecord record = null;
							try {
								record = PerfRecord.parseFrom(input);
							} catch (Exception ex) {
								// 无法还原的记录跳过
							}
							if (record != null) {
								records.add(record);
							}
							cursor.moveToNext();
						} while (!cursor.isAfterLast());
						if (records.size()>0) {
							appexceptions.addAllItems(records);
							exceptions = appexceptions.build();
						}
					}
				} catch(Exception e) {
				} finally {
					if ((cursor != null) && !cursor.isClosed()) {
						cursor.close();
					}
				}
			}
		} catch (Exception ex) {
		}
		return exceptions;

	}
	

}
