package com.cyrovio.flowpay.dao.sqlite;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.cyrovio.flowpay.config.FlowpayDbHelper;
import com.cyrovio.flowpay.data.UserInfoBean;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName: RedInfoDao
 * @功能描述: 红点信息的数据库操作类
 */
public class RedInfoDao {
    private static RedInfoDao sInstance;
    
    private SQLiteDatabase    database;
    
    public RedInfoDao(SQLiteDatabase database){
        this.database = database;
    }
    
    /**
     * 
     * @Title: getInstance
     * @功能描述: 获取该类实例
     */
    public static RedInfoDao getInstance() {
        if(sInstance == null) {
            sInstance = new RedInfoDao(FlowpayDbHelper.openDatabase());
        }
        return sInstance;
    }
    
    /**
     * 
     * @Title: queryRedInfos
     * @功能描述: 查询红点信息
     * @param redKey
     */
    public List<UserInfoBean>  queryRedInfos(String redKey){
        List<UserInfoBean> userInfoList = new ArrayList<UserInfoBean>();
        Cursor cursor = null;
        if (FlowpayDbHelper.hasEnoughSpace(database)){
            database.beginTransaction();
            try {
                String sql = "select * from myRedInfoTable where a = ?";
                cursor = database.rawQuery(sql,new String[]{redKey});
                while (cursor.moveToNext()) {
                    UserInfoBean userInfo = new UserInfoBean();
                    userInfo.setName(cursor.getString(cursor.getColumnIndex("newId")));
                    userInfo.setAvatar(cursor.getString(cursor.getColumnIndex("hitId")));
                    userInfo.setNickname(cursor.getString(cursor.getColumnIndex("showId")));
                    userInfo.setPhone(cursor.getString(cursor.getColumnIndex("showTime")));
                    userInfoList.add(userInfo);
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
        
        return userInfoList;
    }
    
    /**
     * 
     * @Title: insertRedInfo
     * @功能描述: 向数据库插入红点数据
     */
    public boolean insertRedInfo(String redKey, String newid,String showId,String showTime,String hitID) {
        boolean ret = false;
        if (FlowpayDbHelper.hasEnoughSpace(database)){
            database.beginTransaction();
            ContentValues values = new ContentValues();
            values.put("a", redKey);
            values.put("newId", newid);
            values.put("showId", showId);
            values.put("showTime", showTime);
            values.put("hitId", hitID);
            try {
                database.insert("myRedInfoTable", null, values);
                database.setTransactionSuccessful();
                ret = true;
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                database.endTransaction();
            }
        }
        return ret;
    }
    
    /**
     * 
     * @Title: updateRedInfo
     * @功能描述:  更新红点数据
     */
    public boolean updateRedInfo(String redKey, String newid,String showId,String showTime,String hitID) {
    	boolean ret = false;
    	if (FlowpayDbHelper.hasEnoughSpace(database)){
	        database.beginTransaction();
	        try {
	            ContentValues values = new ContentValues();
	            values.put("newId", newid);
	            values.put("showId", showId);
	            values.put("showTime", showTime);
	            values.put("hitId", hitID);
	            database.update("myRedInfoTable", values, "a=?",
	                    new String[]{ redKey });
	            database.setTransactionSuccessful();
	            return true;
	        } catch (Exception e) {
	        } finally {
	            if (database.inTransaction()) {
	            	database.endTransaction();
	            }
	        }
    	}
        return ret;
    }

}
