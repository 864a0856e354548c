package com.cn21.ued.apm.util.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.cn21.ued.apm.constants.AppInfo;
import com.cn21.ued.apm.constants.UedApplicaionData;
import com.cn21.ued.apm.metrics.SessionInfo;
import com.cn21.ued.apm.util.CommonUtils;

/**
 * Database工具类
 * 
 */
public final class ProtoTableDao {

	private static String TAG = "ProtoTableDao";

    /**
     * 插入数据到 proto 数据表
     * @param context
     * @param datas   要插入的数据
     * @param database SQLiteDatabase(可传入 null)
     * @param protoTable  要插入的表名
     */
    public static void insertData(Context context, byte[] datas, SQLiteDatabase database, String protoTable) {
		
		if (CommonUtils.isEmptyBytes(datas)) {
			return;
		}
		
        if (database == null)
        	database = DatabaseHelper.getInstance(context).getReadableDatabase();
        
        // 插入时间采用本地时间
        String sql = "insert into " + protoTable + " values(?,datetime('now','localtime'),?)";
        Object[] bindArgs = new Object[]{ null, datas };
        database.execSQL(sql, bindArgs);    // 带绑定
    }

    /**
     *  清除第一条数据
     * @param context
     * @param database
     */
    public static void deleteOneData(Context context, SQLiteDatabase database, String protoTable) {
        if (database == null)
            database = DatabaseHelper.getInstance(context).getReadableDatabase();

        database.execSQL("delete from " + protoTable + " where id in(select id from  " + protoTable + " limit 1 )");
    }
	
	/**
	 * 查询数据库记录(下列方式)
	 * @param context
	 * @param db SQLiteDatabase 数据库(可传入 null)
     * @param table 查询的表名
     */
	public static byte[] queryFirstBlob(Context context, SQLiteDatabase db, String table) {
		Cursor cursor = null;
        byte[] blobs = null;
		
		try {
			if (db == null) 
                db = DatabaseHelper.getInstance(context).getReadableDatabase();
			
			// 从表 table 中查询第1条数据
			String sql = "select * from " + table + " limit 1 ";
			cursor = db.rawQuery(sql, null);

			// cursor.getCount()  查询表中记录数目  count为一个int变量
			if (cursor != null && cursor.getCount() > 0) {  
				cursor.moveToFirst();  // 通过cursor访问db数据的具体记录，默认的话cursor的初始下标值为-1，必须通过cursor.moveTofirst(),将cursor的指向移到第一行
                blobs = cursor.getBlob(cursor.getColumnIndex("datas"));
            }
		} catch (Exception e) {
		} finally {
			// cursor游标使用完后一定要关闭掉，以免cursor内存泄露
			if (cursor != null && !cursor.isClosed())
				cursor.close();
		}
		
		return blobs;
	}

    /**
     * 向 page_info 表插入数据
     *
     * @param context
     * @param pageMark
     * @param status
     */
    public static void insertPageInfo(Context context, String pageMark, String status, SQLiteDatabase db) {
        try {

            db = DatabaseHelper.getInstance(context).getReadableDatabase();
            db.execSQL("insert into page_info(pageMark,status) values(?,?)", new String[]{pageMark, status});

        } catch (Exception e) {
        }
    }

    /**
     * 向数据表查询，是否有该 pageMark
     *
     * @param pageMark
     * @return
     */
    public static boolean hasPageInfo(Context context, String pageMark, SQLiteDatabase db) {
        Cursor cursor = null;
        boolean flag = false;

        try {
            db = DatabaseHelper.getInstance(context).getReadableDatabase();
            cursor = db.rawQuery("select * from page_info where pageMark = ?", new String[]{pageMark});

            if (cursor == null || cursor.getCount() <= 0) {
                flag = false;
            } else {
                flag = true;
            }

        } catch (Exception e) {
            flag = false;
        } finally {
            if (cursor != null && !cursor.isClosed())
                cursor.close();
        }

        return flag;
    }

    /**
     * 读取产品信息
     * @param context
     * @param db
     * @return
     */
    public static boolean loadProductInfo(Context context, SQLiteDatabase db) {
        Cursor cursor = null;
        boolean flag = false;
        if (!CommonUtils.isBlankText(AppInfo.getAppId()) && !CommonUtils.isBlankText(UedApplicaionData.appKey)) {
            // 已经存在
            return true;
        } else {
            try {
                if (db == null) {
                    db = DatabaseHelper.getInstance(context).getReadableDatabase();
                }
                String sql = "select * from product_info limit 1";
                cursor = db.rawQuery(sql, null);
                if (cursor != null && cursor.getCount() > 0) {  // cursor.getCount() 查询表中记录数目
                    cursor.moveToFirst();
                    String productId = cursor.getString(cursor.getColumnIndex("productId"));
                    String publicKey = cursor.getString(cursor.getColumnIndex("publicKey"));
                    flag = true;
                    AppInfo.setAppId(productId);
                    UedApplicaionData.appKey = publicKey;
                }
            } catch (Exception e) {
            } finally {
                if (cursor != null && !cursor.isClosed()) {
                    cursor.close();
                }
            }
        }

        return flag;
    }

    /**
     * 插入产品信息
     * @param context
     * @param productId
     * @param publicKey
     */
    public static void insertProductInfo(Context context, String productId, String publicKey, SQLiteDatabase db) {
        try {

            if (db == null)
                db = DatabaseHelper.getInstance(context).getReadableDatabase();

            db.execSQL("insert into product_info(productId,publicKey) values(?,?)", new String[]{productId, publicKey});

        } catch (Exception e) {
        }
    }

	/**
	 * <p>读取最近的一次登陆用户信息
	 * @param context
	 * @param db SQLiteDatabase 数据库(可传入 null)
	 * @return
	 */
	public static SessionInfo loadLatestUser(Context context, SQLiteDatabase db) {
		SessionInfo user = null;
		Cursor cursor = null;
		try {
			if (db == null) db = DatabaseHelper.getInstance(context).getReadableDatabase();
			String sql = "select * from user t order by t.createTime desc limit 1";
			cursor = db.rawQuery(sql, null);  
			if (cursor.getCount() > 0) {  // cursor.getCount()  查詢表中記錄數 ,记录>0 
				cursor.moveToFirst();
				String imei = cursor.getString(cursor.getColumnIndex("imei"));
				String mac = cursor.getString(cursor.getColumnIndex("mac"));
				String apmid = cursor.getString(cursor.getColumnIndex("apmid"));
				String createTime = cursor.getString(cursor.getColumnIndex("createTime"));
				if (createTime.length() == 13) {
					createTime = CommonUtils.formatTimestamp(createTime);
				}
				
				SessionInfo latest = new SessionInfo();
				latest.setAppVersion(apmid);	
				latest.setOsVersion(createTime);
				latest.setUserId(imei);
				latest.setAppName(mac);
				
				AppInfo.setApmid(apmid);
				AppInfo.setCreateTime(CommonUtils.parseTimestamp(createTime));
				AppInfo.setImei(imei);
				AppInfo.setMac(mac);
				
				// 全部读取成功后才返回该用户
				user = latest;
			}
		} catch (Exception e) {
		} finally {
			if (cursor != null && !cursor.isClosed()) {// 游标使用完后一定要关閉cursor,以免cursor内存泄露
				cursor.close();
			}
		}
		
		return user;
	}
	
	/**
	 * 往数据表 user 里面插入一条记录
	 * @param context
	 * @param user 
	 * @param db   SQLiteDatabase 数据库(可传入 null)
	 * @return
	 */
	public static boolean insertUser(Context context, SessionInfo user, SQLiteDatabase db) {	
		boolean ret = false;
		
		if (user == null || CommonUtils.isBlankText(user.getAppVersion()) || CommonUtils.isBlankText(user.getOsVersion())) {
			return ret;
		}
		
		try {
			if (db == null) 
				db = DatabaseHelper.getInstance(context).getWritableDatabase();  // 获得一个可以  insert delete update 语法的 SQLiteDatabase 对象
			db.execSQL("insert into user values(?,?,?,?)", new String[] { user.getUserId(), user.getAppName(), user.getAppVersion(), user.getOsVersion() });
			ret = true;
		} catch (Exception e) {
		}

		return ret;
	}
	
	/**
	 * 删除过期数据
	 * @param context
	 * @param db SQLiteDatabase
	 * @param table 要删除的表名
	 */
	public static void deleteOldData(Context context, SQLiteDatabase db, String table) {	
		
		try {
			if (db == null) 
				db = DatabaseHelper.getInstance(context).getReadableDatabase();  // 获得一个可以  insert delete update 语法的 SQLiteDatabase 对象
			String sql = "delete from " + table + " where insertTime < datetime('now','-7 day') ";  // 7天前的数据
			db.execSQL(sql);
		} catch (Exception e) {
		}
	}
}
