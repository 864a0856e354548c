package com.cyrovio.flowpay.dao.sqlite;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.cyrovio.flowpay.config.FlowpayDbHelper;
import com.cyrovio.flowpay.data.TextBean;

import java.util.ArrayList;
import java.util.List;

public class HostDao {

	private SQLiteDatabase database;

	private static HostDao instance;

	public HostDao(SQLiteDatabase database) {
		this.database = database;
	}

	public static HostDao getInstance() {
		if (instance == null) {
			instance = new HostDao(FlowpayDbHelper.openDatabase());
		}
		return instance;
	}

	public List<TextBean> getHosts(String a) {
		List<TextBean> hosts = new ArrayList<TextBean>();
		if (FlowpayDbHelper.hasEnoughSpace(database)) {
			database.beginTransaction();
			try {
				String sql = "select * from konwHostTable where a = ?";
				Cursor cursor = database.rawQuery(sql, new String[] { a });
				while (cursor.moveToNext()) {
					TextBean item = new TextBean();
					item.setText(cursor.getString(cursor.getColumnIndex("hostName")));
					hosts.add(item);
				}
				cursor.close();
				database.setTransactionSuccessful();
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				try {
					if (database.inTransaction()) {
						database.endTransaction();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return hosts;
	}

	public boolean addHost(String a, String hostname) {
		boolean succeed = false;
		if (FlowpayDbHelper.hasEnoughSpace(database)) {
			database.beginTransaction();
			ContentValues values = new ContentValues();
			values.put("a", a);
			values.put("hostName", hostname);
			try {
				database.insert("konwHostTable", null, values);
				database.setTransactionSuccessful();
				succeed = true;
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				database.endTransaction();
			}
		}
		return succeed;
	}
}
