package com.cyrovio.flowpay.dao.sqlite;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.cyrovio.flowpay.api.data.ProtocalInfoBean;
import com.cyrovio.flowpay.config.FlowpayDbHelper;

import java.util.ArrayList;
import java.util.List;

public class ProtocolDialogDao {
    private SQLiteDatabase database;
	
	private static ProtocolDialogDao instance;
	
	public ProtocolDialogDao(SQLiteDatabase db) {
		this.database=db;
	}
	public static ProtocolDialogDao getInstance(){
		if (instance == null) {
			instance = new ProtocolDialogDao(FlowpayDbHelper.openDatabase());
		}
		return instance;
	}
	/**
	 * 获取当前登录用户已确认的协议
	 * @param a 当前登录用户帐号
	 */
	public List<ProtocalInfoBean> getProtocols(final String a){
		List<ProtocalInfoBean> proList=new ArrayList<ProtocalInfoBean>();
		if (!FlowpayDbHelper.hasEnoughSpace(database)) {
			return proList;
		}
		database.beginTransaction();
		try {
			Cursor pro_cursor=database.rawQuery("select * from "+"protocalDialogTable"+" where a = ?",
				new String[]{a});
			while(pro_cursor.moveToNext()){
				ProtocalInfoBean bean=new ProtocalInfoBean();
				bean.setLevel(pro_cursor.getInt(pro_cursor.getColumnIndex("type")));
				bean.setProtocalId(pro_cursor.getInt(pro_cursor.getColumnIndex("protocalId")));
				bean.setUpdataTime(pro_cursor.getString(pro_cursor.getColumnIndex("dt")));
				proList.add(bean);
			}
			pro_cursor.close();
			database.setTransactionSuccessful();
		} catch (Exception e) {
			e.printStackTrace();
		}finally {
			try {
				if (database.inTransaction()) {
					database.endTransaction();
				}
			} catch (Exception e2) {
				e2.printStackTrace();
			}
		}
		return proList;
	}
	
	public boolean insertProtocol(String proID,int level,String userID,String curTime){
		boolean flag=false;
		if (!FlowpayDbHelper.hasEnoughSpace(database)) {
			return flag;
		}
		database.beginTransaction();
		try {
			ContentValues values = new ContentValues();
			values.put("a",userID);
			values.put("protocalId", proID);
			values.put("type", level);
			values.put("dt", curTime);
			database.insert("protocalDialogTable", null, values);
			database.setTransactionSuccessful();
			flag=true;
		} catch (Exception e) {
			e.printStackTrace();
		}finally {
			database.endTransaction();
		}
		return flag;
	}
	
	public boolean deleteProtocol(String curUserID,String proID){
		boolean flag=false;
		if (!FlowpayDbHelper.hasEnoughSpace(database)) {
			return flag;
		}
		database.beginTransaction();
		try {
			int a=database.delete("protocalDialogTable", "a = ? and protocalId = ?",
					new String[] { curUserID, proID });
			if (a>0) {}
			database.setTransactionSuccessful();
			flag=true;
		} catch (Exception e) {
			flag=false;
		}finally {
			if (database.inTransaction()) {
				database.endTransaction();
			}
		}
		return flag;
	}
	
	
}
