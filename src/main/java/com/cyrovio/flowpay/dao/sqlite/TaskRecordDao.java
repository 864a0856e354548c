package com.cyrovio.flowpay.dao.sqlite;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.cyrovio.flowpay.config.FlowpayDbHelper;
import com.cyrovio.flowpay.data.FlowQuotaBean;

/**
 * 任务详情类
 * 
 */
public class TaskRecordDao {
    private static TaskRecordDao instance;

    private SQLiteDatabase database;

    public static synchronized TaskRecordDao getInstance() {
        if (instance == null) {
            instance = new TaskRecordDao(FlowpayDbHelper.openDatabase());
        }
        return instance;
    }

    public TaskRecordDao(SQLiteDatabase db) {
        this.database = db;
    }

    public FlowQuotaBean getRecord(int task_id, String user_id) {
        if (!FlowpayDbHelper.hasEnoughSpace(database)) {
            return null;
        }

        FlowQuotaBean bean = null;
        database.beginTransaction();
        try {
            Cursor cursor = database.query("caitu_record", null, "task_id = ? and user_id = ?",
                    new String[] {
                            String.valueOf(task_id), user_id
                    }, null, null, null);
            if (cursor.moveToNext()) {
                bean = new FlowQuotaBean();
                // code
                bean.setCode(cursor.getInt(cursor.getColumnIndex("task_id")));
                // message
                bean.setMessage(cursor.getString(cursor.getColumnIndex("user_id")));
                // total
                bean.setTotal(cursor.getInt(cursor.getColumnIndex("finish_number")));
                // used
                bean.setUsed(cursor.getInt(cursor.getColumnIndex("coin")));
                // remain
                bean.setRemain(cursor.getInt(cursor.getColumnIndex("exp")));
                // limit
                bean.setLimit(cursor.getInt(cursor.getColumnIndex("right_number")));
                // percent
                bean.setPercent(cursor.getInt(cursor.getColumnIndex("error_number")));
            }
            cursor.close();
            database.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            database.endTransaction();
        }
        return bean;
    }

    /***
     * 保存完成的答题信息
     *
     * @param task_id  任务id
     * @param user_id 用户的唯一id
     * @param finish_number  完成的题数
     * @param coin 获得的牛币
     * @param exp 获得的牛人经验
     * @param right_number 正确的题数
     * @param error_number 错误的题数
     */
    public void saveRecord(int task_id, String user_id, int finish_number, int coin, int exp,
            int right_number, int error_number) {
        ContentValues values = new ContentValues();
        values.put("task_id", task_id);
        values.put("user_id", user_id);
        values.put("finish_number", finish_number);
        values.put("coin", coin);
        values.put("exp", exp);
        values.put("right_number", right_number);
        values.put("error_number", error_number);
        FlowQuotaBean bean = getRecord(task_id, user_id);

        if (!FlowpayDbHelper.hasEnoughSpace(database)) {
            return;
        }
        database.beginTransaction();
        try {
            if (bean != null) {
                database.update("caitu_record", values, "task_id = ? and user_id = ?", new String[] {
                        String.valueOf(task_id), user_id
                });
            }
            else {
                database.insert("caitu_record", null, values);
            }
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    public boolean deleteRecord(int task_id, String user_id) {
        if (!FlowpayDbHelper.hasEnoughSpace(database)) {
            return false;
        }
        boolean isSuccess = false;
        database.beginTransaction();
        try {
            int count = database.delete("caitu_record", "task_id = ? and user_id = ?", new String[] {
                    String.valueOf(task_id), user_id
            });
            if (count > 0) {
                isSuccess = true;
            }
            database.setTransactionSuccessful();

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            database.endTransaction();
        }
        return isSuccess;
    }
}
