package com.cyrovio.flowpay.dao.sqlite;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.cyrovio.flowpay.StorageUtil;
import com.cyrovio.flowpay.api.data.HomeInfo;
import com.cyrovio.flowpay.api.data.UpFunction;
import com.cyrovio.flowpay.config.FlowpayDbHelper;
import com.cyrovio.flowpay.database.SessionTable;
import com.cyrovio.flowpay.database.UserTableSchema;
import com.cyrovio.flowpay.utils.AppCommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName: HomeInfoDao
 * @功能描述: 首页数据及快捷功能的数据库操作类
 */
public class HomeInfoDao {
    static HomeInfoDao sInstance;
    
    public static HomeInfoDao getInstance() {
        if (sInstance == null) {
            sInstance = new HomeInfoDao(FlowpayDbHelper.openDatabase());
        }
        return sInstance;
    }
    
    private SQLiteDatabase database;
    
    public HomeInfoDao(SQLiteDatabase database) {
        this.database = database;
    }
    
    // 需要至少 5MB 可用空间、可写，并等待当前线程的数据库锁释放
    public synchronized boolean isDatabaseReady() {
        if (database != null
                && StorageUtil.getAvailableStorageSize() >= 5242880L
                && !database.isReadOnly()) {
            int i = 0;
            while (database.isDbLockedByCurrentThread()) {
                try {
                    wait(80);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (i >= 10) {
                    return false;
                }
                ++i;
            }
            return true;
        }
        return false;
    }
    
    public int getMaxId(String tbname, String idname) {
        int id = 0;
        if (!isDatabaseReady())
            return id;
        database.beginTransaction();
        String stat = "select Max(" + idname + ") from " + tbname;
        try {
            Cursor cr = database.rawQuery(stat, new String[] {});
            if (cr.moveToNext()) {
                id = cr.getInt(0);
            }
            cr.close();
            database.setTransactionSuccessful();
        } catch (Exception e) {
        } finally {
            database.endTransaction();
        }
        return ++id;
    }
    
    /**
     * 
     * @Title: queryHomeInfos
     * @功能描述: 查询首页数据
     */
    public List<HomeInfo> queryHomeInfos(String homeId) {
        List<HomeInfo> homeInfolist = new ArrayList<HomeInfo>();
        if (!isDatabaseReady())
            return homeInfolist;
        UserTableSchema myTable = new UserTableSchema();
        database.beginTransaction();
        Cursor cursor = null;
        String encodeUserId = AppCommonUtils.getEncodedUserId();
        try {
            String sql = myTable.buildLogTableSql();
            cursor = database.rawQuery(sql, new String[] { homeId, encodeUserId});
            while (cursor.moveToNext()) {
            	HomeInfo homeInfo = new HomeInfo();
                homeInfo.setTaskId(cursor.getString(cursor.getColumnIndex("taskId")));
                homeInfo.setJumpType(cursor.getString(cursor.getColumnIndex("jumpType")));
                homeInfo.setAppId(cursor.getString(cursor.getColumnIndex("appId")));
                homeInfo.setWapUrl(cursor.getString(cursor.getColumnIndex("wapUrl")));
                homeInfo.setInfoUrl(cursor.getString(cursor.getColumnIndex("infoUrl")));
                homeInfo.setHomeId(cursor.getString(cursor.getColumnIndex("homeId")));
                homeInfo.setType(cursor.getString(cursor.getColumnIndex("type")));
                homeInfo.setShareUrl(cursor.getString(cursor.getColumnIndex("shareUrl")));
                homeInfo.setTaskName(cursor.getString(cursor.getColumnIndex("taskName")));
                homeInfo.setTaskDesc(cursor.getString(cursor.getColumnIndex("taskDesc")));
                homeInfo.setName(cursor.getString(cursor.getColumnIndex("name")));
                homeInfo.setDesc(cursor.getString(cursor.getColumnIndex("desc")));
                String chanleNewFlag = cursor.getString(cursor.getColumnIndex("newFlag"));
                if(!TextUtils.isEmpty(chanleNewFlag)) {
                    homeInfo.setNewFlag(Integer.valueOf(chanleNewFlag));
                } else {
                    homeInfo.setNewFlag(1);
                }
                homeInfo.setSortName(cursor.getString(cursor.getColumnIndex("sortName")));
                homeInfo.setMainTitle(cursor.getString(cursor.getColumnIndex("mainTitle")));
                homeInfo.setSubTitle(cursor.getString(cursor.getColumnIndex("subTitle")));
                homeInfo.setSortType(Integer.parseInt(cursor.getString(cursor.getColumnIndex("sortType"))));
                homeInfo.setRemark(cursor.getString(cursor.getColumnIndex("remark")));
                homeInfo.setValidTime(cursor.getString(cursor.getColumnIndex("validTime")));
                homeInfo.setExtend(cursor.getInt(cursor.getColumnIndex("extend")));
                homeInfolist.add(homeInfo);
            }
            cursor.close();
            database.setTransactionSuccessful();
        } catch (Exception e) {
            homeInfolist = new ArrayList<HomeInfo>();
        } finally {
            database.endTransaction();
        }
        return homeInfolist;

    }
    
    /**
     * 
     * @Title: queryValidHomeInfos
     * @功能描述: 查询首页数据
     */
    public List<HomeInfo> queryValidHomeInfos(String validTime, String homeId) {
        List<HomeInfo> homeInfolist = new ArrayList<HomeInfo>();
        if (!isDatabaseReady())
            return homeInfolist;
        UserTableSchema myTable = new UserTableSchema();
        database.beginTransaction();
        String encodeUserId = AppCommonUtils.getEncodedUserId();
        Cursor cursor = null;
        try {
            String sql = myTable.buildSessionTableSql();
            cursor = database.rawQuery(sql, new String[] { validTime, homeId, encodeUserId });
            while (cursor.moveToNext()) {
            	HomeInfo homeInfo = new HomeInfo();
                homeInfo.setTaskId(cursor.getString(cursor.getColumnIndex("taskId")));
                homeInfo.setJumpType(cursor.getString(cursor.getColumnIndex("jumpType")));
                homeInfo.setAppId(cursor.getString(cursor.getColumnIndex("appId")));
                homeInfo.setWapUrl(cursor.getString(cursor.getColumnIndex("wapUrl")));
                homeInfo.setInfoUrl(cursor.getString(cursor.getColumnIndex("infoUrl")));
                homeInfo.setHomeId(cursor.getString(cursor.getColumnIndex("homeId")));
                homeInfo.setType(cursor.getString(cursor.getColumnIndex("type")));
                homeInfo.setShareUrl(cursor.getString(cursor.getColumnIndex("shareUrl")));
                homeInfo.setTaskName(cursor.getString(cursor.getColumnIndex("taskName")));
                homeInfo.setTaskDesc(cursor.getString(cursor.getColumnIndex("taskDesc")));
                homeInfo.setName(cursor.getString(cursor.getColumnIndex("name")));
                homeInfo.setDesc(cursor.getString(cursor.getColumnIndex("desc")));
                String chanleNewFlag = cursor.getString(cursor.getColumnIndex("newFlag"));
                if (!TextUtils.isEmpty(chanleNewFlag)) {
                    homeInfo.setNewFlag(Integer.valueOf(chanleNewFlag));
                } else {
                    homeInfo.setNewFlag(1);
                }
                homeInfo.setSortName(cursor.getString(cursor.getColumnIndex("sortName")));
                homeInfo.setMainTitle(cursor.getString(cursor.getColumnIndex("mainTitle")));
                homeInfo.setSubTitle(cursor.getString(cursor.getColumnIndex("subTitle")));
                homeInfo.setSortType(Integer.parseInt(cursor.getString(cursor
                        .getColumnIndex("sortType"))));
                homeInfo.setRemark(cursor.getString(cursor.getColumnIndex("remark")));
                homeInfo.setValidTime(cursor.getString(cursor.getColumnIndex("validTime")));
                homeInfo.setExtend(cursor.getInt(cursor.getColumnIndex("extend")));
                homeInfolist.add(homeInfo);
            }
            cursor.close();
            database.setTransactionSuccessful();
        } catch (Exception e) {
            homeInfolist = new ArrayList<HomeInfo>();
        } finally {
            database.endTransaction();
        }
        return homeInfolist;

    }
    
    public boolean deleteHomeInfos(String homeId) {
        boolean boo = false;
        if (!isDatabaseReady()){
            return boo;
        }
        UserTableSchema schema = new UserTableSchema();
        database.beginTransaction();
        String encodeUserId = AppCommonUtils.getEncodedUserId();
        try {
            String sql = schema.buildCacheTableSql();
            database.execSQL(sql, new String[] { homeId, encodeUserId });
            database.setTransactionSuccessful();
            boo = true;
        } catch (Exception e) {
        } finally {
            try {
                database.endTransaction();
            } catch (Exception e) {
                e.printStackTrace();
                boo = false;
            }
        }
        return boo;
    }
    
    /**
     * 
     * @Title: updateHomeInfo
     * @功能描述: 更新首页数据
     * @param tocken
     * @param validTime
     * @param homeId
     */
    public boolean updateHomeInfo(String tocken, String validTime, String homeId) {
        boolean boo = false;
        if(database == null) {
            return boo;
        }
        UserTableSchema myTable = new UserTableSchema();
        database.beginTransaction();
        String encodeUserId = AppCommonUtils.getEncodedUserId();
        try {
            String sql = myTable.buildUserTableSql();
            database.execSQL(sql, new String[] { homeId, tocken, validTime, encodeUserId });
            database.setTransactionSuccessful();
            boo = true;
        } catch (Exception e) {
        } finally {
            if (database.inTransaction()) {
                database.endTransaction();
            }
        }
        return boo;
    }
    
    
    public boolean updateHomeInfoState(String validTime, String token, String homeId) {
        boolean boo = false;
        
        if(database == null) {
            return boo;
        }
        
        UserTableSchema myTable = new UserTableSchema();
        database.beginTransaction();
        String encodeUserId = AppCommonUtils.getEncodedUserId();
        try {
            String sql = myTable.buildTokenTableSql();
            database.execSQL(sql, new String[] { homeId, validTime, token, encodeUserId });
            database.setTransactionSuccessful();
            boo = true;
        } catch (Exception e) {
        } finally {
            if (database.inTransaction()) {
                database.endTransaction();
            }
        }
        return boo;
    }
    
    public boolean saveHomeInfos(List<HomeInfo> uInfoList, String homeId) {
        boolean boo = false;
        int startId = getMaxId("homeinfor", "id");
        if (!isDatabaseReady()) {
            return boo;
        }
        UserTableSchema myTable = new UserTableSchema();
        database.beginTransaction();
        
        String data[] = new String[23];
        try {
            for (int i = 0; i < uInfoList.size(); i++) {
                String sql = myTable.buildSettingsTableSql();
                data[0] = String.valueOf(startId + i);
                data[1] = uInfoList.get(i).getTaskId();
                data[2] = uInfoList.get(i).getJumpType();
                data[3] = uInfoList.get(i).getAppId();
                data[4] = uInfoList.get(i).getWapUrl();
                data[5] = uInfoList.get(i).getInfoUrl();
                data[6] = uInfoList.get(i).getHomeId();
                data[7] = homeId;
                data[8] = uInfoList.get(i).getShareUrl();
                data[9] = uInfoList.get(i).getTaskName();
                data[10] = uInfoList.get(i).getTaskDesc();
                data[11] = uInfoList.get(i).getName();
                data[12] = uInfoList.get(i).getDesc();
                data[13] = String.valueOf(uInfoList.get(i).getNewFlag());
                data[14] = uInfoList.get(i).getSortName();
                data[15] = uInfoList.get(i).getMainTitle();
                data[16] = uInfoList.get(i).getSubTitle();
                data[17] = String.valueOf(uInfoList.get(i).getSortType());
                data[18] = uInfoList.get(i).getRemark();
                data[19] = uInfoList.get(i).getValidTime();
                data[20] = uInfoList.get(i).getShareIcon();
                data[21] = String.valueOf(uInfoList.get(i).getExtend());
                data[22] = AppCommonUtils.getEncodedUserId();
                database.execSQL(sql, data);
            }
            database.setTransactionSuccessful();
            boo = true;
        } catch (Exception e) {
        } finally {
            if (database.inTransaction()) {
                database.endTransaction();
            }
        }
        return boo;

    }
    
    /**
     * 
     * @Title: queryUpFunctions
     * @功能描述: 查询快捷功能
     */
    public List<UpFunction> queryUpFunctions() {
        List<UpFunction> upFunctionlist = new ArrayList<UpFunction>();
        if (!isDatabaseReady())
            return upFunctionlist;
        SessionTable myTable = new SessionTable();
        database.beginTransaction();
        Cursor cursor = null;
        try {
            String sql = myTable.buildTriggerSql();
            cursor = database.rawQuery(sql, new String[] {});
            while (cursor.moveToNext()) {
            	UpFunction upFunction = new UpFunction();
                upFunction.setFunctionId(cursor.getString(cursor.getColumnIndex("functionId")));
                upFunction.setFunctionName(cursor.getString(cursor.getColumnIndex("functionName")));
                upFunction.setIcon(cursor.getString(cursor.getColumnIndex("icon")));
                upFunction.setRedirectUrl(cursor.getString(cursor.getColumnIndex("url")));
                upFunctionlist.add(upFunction);
            }
            cursor.close();
            database.setTransactionSuccessful();
        } catch (Exception e) {
            upFunctionlist = new ArrayList<UpFunction>();
        } finally {
            database.endTransaction();
        }
        return upFunctionlist;

    }
    
    /**
     * 
     * @Title: clearUpFunctions
     * @功能描述: 删除快捷功能
     */
    public boolean clearUpFunctions() {
        boolean boo = false;
        if (!isDatabaseReady()) {
            return boo;
        }
        boo = true;
        SessionTable myTable = new SessionTable();
        database.beginTransaction();
        try {
            String sql = myTable.buildIndexSql();
            database.execSQL(sql, new String[] {});
            database.setTransactionSuccessful();
        } catch (Exception e) {
            boo = false;
        } finally {
            database.endTransaction();
        }
        return boo;
    }
    
    public boolean saveUpFunctions(List<UpFunction> uInfoList) {
        boolean boo = false;
        int startId = getMaxId("exchangelist", "id");
        if (!isDatabaseReady()) {
            return boo;
        }
        
        SessionTable myTable = new SessionTable();
        database.beginTransaction();
        
        String data[] = new String[5];
        try {
            for (int i = 0; i < uInfoList.size(); i++) {
                String sql = myTable.buildCreateSql();
                data[0] = startId + i + "";
                data[1] = uInfoList.get(i).getFunctionId();
                data[2] = uInfoList.get(i).getFunctionName();
                data[3] = uInfoList.get(i).getRedirectUrl();
                data[4] = uInfoList.get(i).getIcon();
                database.execSQL(sql, data);
            }
            database.setTransactionSuccessful();
            boo = true;
        } catch (Exception e) {
        } finally {
            database.endTransaction();
        }
        return boo;

    }
}
