package com.cyrovio.flowpay.dao.sqlite;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.cyrovio.flowpay.StorageUtil;
import com.cyrovio.flowpay.config.FlowpayDbHelper;
import com.cyrovio.flowpay.database.QueryBuilderTable;
import com.cyrovio.flowpay.utils.AppCommonUtils;

import java.util.ArrayList;
import java.util.List;

public class StorageDao {

	static StorageDao instance;
	
	private SQLiteDatabase database;

	public static StorageDao getInstance() {
		if (instance == null) {
			instance = new StorageDao(FlowpayDbHelper.openDatabase());
		}
		return instance;
	}
		
	public StorageDao(SQLiteDatabase database) {
		this.database = database;
	}
	
	public synchronized boolean isDatabaseAvailable(){
		
        // 判断可用空间是否足够
	    if (database == null || StorageUtil.getAvailableStorageSize() < 5242880L
	        || database.isReadOnly()) {
	        return false;
	    }
        
        int count = 0;
        while(database.isDbLockedByCurrentThread()) {
            try {
                wait(80L);
            } catch (Exception e) {
                e.printStackTrace();
            }
            
            if (count >= 10) {
                return false;
            }
            
            count++;
        }
        
        return true;
	}
	
	public boolean deleteRecords(String where){
	    
	    boolean ret = false;
	    
	    if (!isDatabaseAvailable()) {
            return ret;
        }
	    
	    QueryBuilderTable queryBuilder = new QueryBuilderTable();
	    
		database.beginTransaction();
		try {
		    String sql = queryBuilder.buildTableSchema();
		    Object[] args = { where, AppCommonUtils.getEncodedUserId() };
		    database.execSQL(sql, args);
		    
		    database.setTransactionSuccessful();
		    ret = true;
		} catch (Exception e) {
		    ret = false;
		} finally {
			if (database.inTransaction())
				database.endTransaction();
		}
		
		return ret;
	}
	
	public List<String> queryNames(String where) {
	    List<String> result = new ArrayList<String>();

	    if (!isDatabaseAvailable()) {
            return result;
        }
	    
	    QueryBuilderTable builder = new QueryBuilderTable();
	    
	    database.beginTransaction();
	    try {
		    List<String> accounts = new ArrayList<String>();
		    
		    if (!TextUtils.isEmpty(where)) {
		        accounts.add(where);
		    }
	        accounts.add(AppCommonUtils.getEncodedUserId());
	        
	        String[] a = new String[accounts.size()];
            for (int i = 0; i < accounts.size(); i++) {
                a[i] = accounts.get(i);
            }
            
            String sql = builder.buildSelectQuery(where);
			Cursor cursor = database.rawQuery(sql, a);
			
			while(cursor.moveToNext()) {
			    String name = cursor.getString(cursor.getColumnIndex("name"));
			    result.add(name);
			}
			
			cursor.close();
			database.setTransactionSuccessful();
		} catch (Exception e) {
			result = new ArrayList<String>();
		} finally {
			database.endTransaction();
		}
	    
		return result;
	}
	
	public boolean clearRecords(String aParam) {
	    
	    boolean ret = false;
	    
	    if (!isDatabaseAvailable()) {
	        return ret;
	    }
	    
	    QueryBuilderTable builder = new QueryBuilderTable();
	    
	    database.beginTransaction();
        try {
            
            List<String> accounts = new ArrayList<String>();
            
            if (!TextUtils.isEmpty(aParam)) {
                accounts.add(aParam);
            }
            accounts.add(AppCommonUtils.getEncodedUserId());
            
            String[] a = new String[accounts.size()];
            for (int i = 0; i < accounts.size(); i++) {
                a[i] = accounts.get(i);
            }
            
            String sql = builder.buildSyncQuery(aParam);
            database.execSQL(sql, a);
            
            database.setTransactionSuccessful();
            ret = true;
            
        } catch (Exception e) {
            ret = false;
        } finally {
            try {
                database.endTransaction();
            } catch (Exception e2) {
                ret = false;
                e2.printStackTrace();
            }
        }
	    
	    return ret;
	}
}
