package com.cyrovio.flowpay.dao.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.cyrovio.flowpay.config.TrafficDbHelper;
import com.cyrovio.flowpay.data.TrafficRuleBean;

public class TrafficRuleDao {
    private Context context;

    public TrafficRuleDao(Context context) {
        this.context = context;
    }

    //获取sqLite的实例
    public synchronized SQLiteDatabase getDatabase(boolean isReadable) {
        TrafficDbHelper dbHelper = TrafficDbHelper.getInstance(context);
        SQLiteDatabase database = isReadable ? dbHelper.getReadableDatabase() : dbHelper.getWritableDatabase();
        return database;
    }

    /**
     * 获取时间内使用的流量
     * @param phoneNumber
     * @param year
     * @param month
     * @return 使用的总流量
     */
    public long getDailyTraffic(String phoneNumber,String year,String month) {

        long usedTraffic = 0l;
        SQLiteDatabase sqLiteDatabase = this.getDatabase(true);
        sqLiteDatabase.beginTransaction();
        Cursor cursor = null;
        try {
            cursor = sqLiteDatabase.query("total_traffic_day_table", new String[]{"trafficValue"},
                    "phoneNumber=? and year=? and month=?", new String[]{phoneNumber,year,month}, null, null, null);
            if (cursor!=null && cursor.getCount()>0){
                while (cursor.moveToNext()){
                    usedTraffic = usedTraffic + cursor.getLong(0);
                }
            }
            sqLiteDatabase.setTransactionSuccessful();
        } catch (Exception e) {
        }
        finally {
            if (cursor!=null) cursor.close();
            sqLiteDatabase.endTransaction();
        }
        return usedTraffic;
    }

    /**
     * 插入规则
     */
    public boolean insertRule(TrafficRuleBean bean){
        SQLiteDatabase sqLiteDatabase = this.getDatabase(false);
        sqLiteDatabase.beginTransaction();
        ContentValues values = new ContentValues();
        try
        {
            values.put("phoneNumber", bean.getPhoneNumber());
            if (!TextUtils.isEmpty(bean.getTotalTraffic()))
                values.put("totalTraffic", bean.getTotalTraffic());
            if (!TextUtils.isEmpty(bean.getUsedTraffic()))
                values.put("usedTraffic", bean.getUsedTraffic());
            if (!TextUtils.isEmpty(bean.getOpeartorName()))
                values.put("operatorName", bean.getOpeartorName());
            if (!TextUtils.isEmpty(bean.getProvinceName()))
                values.put("provinceName", bean.getProvinceName());
            values.put("endOfDay", bean.getEndOfDay());
            values.put("balance20", boolToInt(bean.isBalance20()));
            values.put("balance10", boolToInt(bean.isBalance10()));
            values.put("day10", boolToInt(bean.isDay10()));
            values.put("day5", boolToInt(bean.isDay5()));
            values.put("excess", boolToInt(bean.isExcess()));
            values.put("showDialog", 11111);
            values.put("traffic", "true");
            sqLiteDatabase.insert("traffic_rule_table", null, values);
            sqLiteDatabase.setTransactionSuccessful();
            return true;
        }catch (Exception e){

        }finally {
            sqLiteDatabase.endTransaction();
        }
        return false;
    }

    /**
     * 更新规则
     */
    public boolean updateRule(TrafficRuleBean bean){
        SQLiteDatabase sqLiteDatabase = this.getDatabase(false);
        TrafficRuleBean newBean = this.findRule(bean.getPhoneNumber());
        if (newBean == null){
            return false;
        }
        sqLiteDatabase.beginTransaction();
        ContentValues values = new ContentValues();
        values.put("totalTraffic", bean.getTotalTraffic());
        values.put("endOfDay", bean.getEndOfDay());
        values.put("usedTraffic", bean.getUsedTraffic());
        values.put("operatorName", bean.getOpeartorName());
        values.put("provinceName", bean.getProvinceName());
        values.put("balance20", boolToInt(bean.isBalance20()));
        values.put("balance10", boolToInt(bean.isBalance10()));
        values.put("day10",boolToInt(bean.isDay10()));
        values.put("day5", boolToInt(bean.isDay5()));
        values.put("excess", boolToInt(bean.isExcess()));

        //控制着提醒弹窗，更改总流量和已用流量，更改结账时间会重设弹窗标记
        int showDialog = -1;
        String oldTotalTraffic = newBean.getTotalTraffic();
        String oldUsedTraffic = newBean.getUsedTraffic();
        if (oldTotalTraffic != null && oldUsedTraffic != null
                && bean.getTotalTraffic() != null && bean.getUsedTraffic() != null
                && (!oldTotalTraffic.equals(bean.getTotalTraffic())
                || !oldUsedTraffic.equals(bean.getUsedTraffic()))){
            showDialog = 11001 + this.digitAt(newBean.getNewShowDialog(),3) * 100
                    + this.digitAt(newBean.getNewShowDialog(), 4) * 10;
        }
        if (newBean.getEndOfDay()!=bean.getEndOfDay()){
            if (showDialog == -1) showDialog = newBean.getNewShowDialog();
            showDialog = 111 + this.digitAt(showDialog, 1) * 10000
                    + this.digitAt(showDialog,2) * 1000;
        }
        if (showDialog!=-1)
            values.put("showDialog", showDialog);
        try {
            sqLiteDatabase.update("traffic_rule_table", values, "phoneNumber=?", new String[]{bean.getPhoneNumber()});
            sqLiteDatabase.setTransactionSuccessful();
            return true;
        }catch (Exception e){

        }finally {
            sqLiteDatabase.endTransaction();
        }
        return false;
    }

    public TrafficRuleBean findRule(String phoneNumber){
        SQLiteDatabase sqLiteDatabase = this.getDatabase(true);
        sqLiteDatabase.beginTransaction();
        TrafficRuleBean bean = null;
        Cursor cursor = null;
        try{
            cursor = sqLiteDatabase.query("traffic_rule_table", null, "phoneNumber=?", new String[]{phoneNumber}, null, null, null);
            if (cursor!=null && cursor.moveToLast()){
                String totalTraffic = cursor.getString(cursor.getColumnIndex("totalTraffic"));
                int endOfDay = cursor.getInt(cursor.getColumnIndex("endOfDay"));
                String usedTraffic = cursor.getString(cursor.getColumnIndex("usedTraffic"));
                String operatorName = cursor.getString(cursor.getColumnIndex("operatorName"));
                String provinceName  = cursor.getString(cursor.getColumnIndex("provinceName"));
                int balance20 = cursor.getInt(cursor.getColumnIndex("balance20"));
                int balance10 = cursor.getInt(cursor.getColumnIndex("balance10"));
                int day10 = cursor.getInt(cursor.getColumnIndex("day10"));
                int day5 = cursor.getInt(cursor.getColumnIndex("day5"));
                int excess = cursor.getInt(cursor.getColumnIndex("excess"));
                int showDialog = cursor.getInt(cursor.getColumnIndex("showDialog"));
                String traffic = cursor.getString(cursor.getColumnIndex("traffic"));
                bean = new TrafficRuleBean();
                bean.setPhoneNumber(phoneNumber);
                bean.setTotalTraffic(totalTraffic);
                bean.setEndOfDay(endOfDay);
                bean.setUsedTraffic(usedTraffic);
                bean.setOpeartorName(operatorName);
                bean.setProvinceName(provinceName);
                bean.setBalance20(this.intToBool(balance20));
                bean.setBalance10(this.intToBool(balance10));
                bean.setDay10(this.intToBool(day10));
                bean.setDay5(this.intToBool(day5));
                bean.setExcess(this.intToBool(excess));
                bean.setNewShowDialog(showDialog);
                bean.setTraffic(traffic);
                sqLiteDatabase.setTransactionSuccessful();
            }
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            if (cursor!=null) cursor.close();
            sqLiteDatabase.endTransaction();
        }
        return bean;
    }

    private int boolToInt(boolean b){
        Integer result = b == true ? Integer.valueOf(1) : Integer.valueOf(0);
        return result.intValue();
    }

    private boolean intToBool(int i){
        return i == 1 ? true : false;
    }

    // 取十进制表示中第 nDigit 位（从 1 开始，自左向右）的数字
    private int digitAt(int in,int nDigit){
        String temp = String.valueOf(in);
        String aRes = String.valueOf(temp.charAt(nDigit - 1));
        int result = Integer.parseInt(aRes);
        return result;
    }
}
