package com.cyrovio.flowpay.dao.sqlite;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.cyrovio.flowpay.api.data.TaskItemInfo;
import com.cyrovio.flowpay.config.FlowpayDbHelper;
import com.cyrovio.flowpay.database.SqlQueryBuilder;
import com.cyrovio.flowpay.utils.AppCommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 任务数据操作类
 * 
 */
public class TaskDao {
	private static TaskDao instance;
	private SQLiteDatabase database;

	public TaskDao(SQLiteDatabase database) {
		this.database = database;
	}

	public static synchronized TaskDao getInstance() {
		if (instance == null)
			instance = new TaskDao(FlowpayDbHelper.openDatabase());
		return instance;
	}

	public List<TaskItemInfo> getTasks(int pageType, int type, int pageSize,
			int pageFlag, int index) {
		List<TaskItemInfo> list = new ArrayList<TaskItemInfo>();
		SqlQueryBuilder builder = new SqlQueryBuilder();
		if (!FlowpayDbHelper.hasEnoughSpace(database)) {
			return list;
		}
		database.beginTransaction();
		String userId = AppCommonUtils.getEncodedUserId();
		try {
			String sql = builder.buildPagedQuery(pageType, pageSize, pageFlag,
					index);
			String[] paras = new String[] { String.valueOf(pageSize),
					String.valueOf(type), userId };
			Cursor cursor = database.rawQuery(sql, paras);
			while (cursor.moveToNext()) {
				TaskItemInfo task = new TaskItemInfo();
				task.setTaskId(cursor.getString(cursor
						.getColumnIndex("taskid")));
				task.setType(cursor.getInt(cursor
						.getColumnIndex("type")));
				task.setName(cursor.getString(cursor
						.getColumnIndex("name")));
				task.setTitle(cursor.getString(cursor
						.getColumnIndex("title")));
				task.setIcon(cursor.getString(cursor
						.getColumnIndex("icon")));
				task.setShareUrl(cursor.getString(cursor
						.getColumnIndex("shareurl")));
				task.setShareMsg(cursor.getString(cursor
						.getColumnIndex("sharemsg")));
				task.setCoin(cursor.getInt(cursor
						.getColumnIndex("coin")));
				task.setExp(cursor.getInt(cursor
						.getColumnIndex("exp")));
				task.setFlow(cursor.getInt(cursor
						.getColumnIndex("flow")));
				task.setExecUrl(cursor.getString(cursor
						.getColumnIndex("execurl")));
				task.setCompleteStatus(cursor.getInt(cursor
						.getColumnIndex("completestatus")));
				task.setRelateId(cursor.getString(cursor
						.getColumnIndex("relateid")));
				task.setPicurl(cursor.getString(cursor
						.getColumnIndex("picurl")));
				task.setFontColor(cursor.getString(cursor
						.getColumnIndex("fontcolor")));
				task.setConcernText(cursor.getString(cursor
						.getColumnIndex("concerttext")));
				task.setSupplierName(cursor.getString(cursor
						.getColumnIndex("supplierName")));
				task.setGolden(cursor.getString(cursor
						.getColumnIndex("golden")));
				task.setLikeIndex(cursor.getString(cursor
						.getColumnIndex("likeIndex")));
				task.setInvestmentDesc(cursor.getString(cursor
						.getColumnIndex("investmentDesc")));
				task.setShowTab(cursor.getString(cursor
						.getColumnIndex("showTab")));
				task.setProfitDesc(cursor.getString(cursor
						.getColumnIndex("profitDesc")));
				task.setProfitDescRemark(cursor.getString(cursor
						.getColumnIndex("profitDescRemark")));
				task.setBankKeep(cursor.getString(cursor
						.getColumnIndex("bankKeep")));
				list.add(task);
			}
			cursor.close();
			database.setTransactionSuccessful();
		} catch (Exception e) {
			list = new ArrayList<TaskItemInfo>();
		} finally {
			database.endTransaction();
		}
		return list;
	}

	public boolean deleteTask(int pageType, int type, int pageSize) {
		if (!FlowpayDbHelper.hasEnoughSpace(database)) {
			return false;
		}
		SqlQueryBuilder builder = new SqlQueryBuilder();
		database.beginTransaction();
		String userId = AppCommonUtils.getEncodedUserId();
		try {
			String sql = builder.buildCountSql(pageType, pageSize);
			database.execSQL(sql, new String[] { String.valueOf(pageSize),
					String.valueOf(type), userId });
			database.setTransactionSuccessful();
		} catch (Exception e) {
			return false;
		} finally {
			database.endTransaction();
		}
		return true;
	}

	public boolean saveTasks(int pageType, int type, int pageSize,
			List<TaskItemInfo> taskItemInfos) {
		boolean result = false;
		SqlQueryBuilder builder = new SqlQueryBuilder();
		if (!FlowpayDbHelper.hasEnoughSpace(database)) {
			return result;
		}
		database.beginTransaction();
		try {
			for (int index = 0; index < taskItemInfos.size(); index++) {
				String sql = builder.buildSelectSql(pageType, pageSize);
				String[] paras = new String[27];
				paras[0] = taskItemInfos.get(index).getTaskId();
				paras[1] = String.valueOf(taskItemInfos.get(index).getType());
				paras[2] = taskItemInfos.get(index).getName();
				paras[3] = taskItemInfos.get(index).getTitle();
				paras[4] = taskItemInfos.get(index).getIcon();
				paras[5] = taskItemInfos.get(index).getShareUrl();
				paras[6] = taskItemInfos.get(index).getShareMsg();
				paras[7] = String.valueOf(taskItemInfos.get(index).getCoin());
				paras[8] = String.valueOf(taskItemInfos.get(index).getExp());
				paras[9] = String.valueOf(taskItemInfos.get(index).getFlow());
				paras[10] = taskItemInfos.get(index).getExecUrl();
				paras[11] = String.valueOf(taskItemInfos.get(index)
						.getCompleteStatus());
				paras[12] = taskItemInfos.get(index).getRelateId();
				paras[13] = taskItemInfos.get(index).getPicurl();
				paras[14] = taskItemInfos.get(index).getFontColor();
				paras[15] = taskItemInfos.get(index).getConcernText();
				paras[16] = taskItemInfos.get(index).getSupplierName();
				paras[17] = taskItemInfos.get(index).getGolden();
				paras[18] = taskItemInfos.get(index).getLikeIndex();
				paras[19] = taskItemInfos.get(index).getInvestmentDesc();
				paras[20] = taskItemInfos.get(index).getShowTab();
				paras[21] = taskItemInfos.get(index).getProfitDesc();
				paras[22] = taskItemInfos.get(index).getProfitDescRemark();
				paras[23] = taskItemInfos.get(index).getBankKeep();
				paras[24] = String.valueOf(pageSize);
				paras[25] = String.valueOf(type);
				paras[26] = AppCommonUtils.getEncodedUserId();
				database.execSQL(sql, paras);
			}
			database.setTransactionSuccessful();
		} catch (Exception e) {
			return result;
		} finally {
			database.endTransaction();
		}
		result = true;
		return result;
	}

}
