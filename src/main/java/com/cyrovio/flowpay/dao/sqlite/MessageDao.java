package com.cyrovio.flowpay.dao.sqlite;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.cyrovio.flowpay.api.data.ApiMessage;
import com.cyrovio.flowpay.api.data.HistoryItem;
import com.cyrovio.flowpay.api.data.MessageItem;
import com.cyrovio.flowpay.api.data.MsgContent;
import com.cyrovio.flowpay.config.FlowpayDbHelper;
import com.cyrovio.flowpay.database.FlowTableSchema;
import com.cyrovio.flowpay.utils.AppCommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 消息数据操作类
 * 
 */
public class MessageDao {

	private static MessageDao instance;
	private SQLiteDatabase database;

	public MessageDao(SQLiteDatabase database) {
		this.database = database;
	}

	public static MessageDao getInstance() {
		if (instance == null)
			instance = new MessageDao(FlowpayDbHelper.openDatabase());
		return instance;
	}

	/**
	 * 查询消息列表
	 * 
	 * @return
	 */
	public List<ApiMessage> getContacts(String sortName, String sortField,
			String pageSize, int pageIndex, int pageFlag, int pageType,
			boolean isReturnHead) {
		List<ApiMessage> list = new ArrayList<ApiMessage>();
		FlowTableSchema messageSchema = new FlowTableSchema();
		if (!FlowpayDbHelper.hasEnoughSpace(database)) {
			return list;
		}
		database.beginTransaction();
		String userId = AppCommonUtils.getEncodedUserId();
		try {
			String sql = messageSchema.buildFilteredQuerySql(sortName,
					sortField, pageSize, pageIndex, pageFlag, pageType,
					isReturnHead);
			// 只绑定非空的查询条件，最后绑定用户 ID
			List<String> parasList = new ArrayList<String>();
			if (!TextUtils.isEmpty(sortName)) {
				parasList.add(sortName);
			}
			if (!TextUtils.isEmpty(sortField)) {
				parasList.add(sortField);
			}
			if (!TextUtils.isEmpty(pageSize)) {
				parasList.add(pageSize);
			}
			parasList.add(userId);
			String[] paras = new String[parasList.size()];
			for (int i = 0; i < parasList.size(); i++) {
				paras[i] = parasList.get(i);
			}
			Cursor cursor = database.rawQuery(sql, paras);
			while (cursor.moveToNext()) {
				ApiMessage message = new ApiMessage();
				message.setId(cursor.getString(cursor
						.getColumnIndex("msg_id")));
				message.setName(cursor.getString(cursor
						.getColumnIndex("msg_name")));
				message.setMobile(cursor.getString(cursor
						.getColumnIndex("msg_mobile")));
				message.setIcon(cursor.getString(cursor
						.getColumnIndex("msg_icon")));
				message.setNoReadCount(cursor.getString(cursor
						.getColumnIndex("msg_un_read_count")));
				message.setTime(cursor.getString(cursor
						.getColumnIndex("msg_time")));
				message.setContent(cursor.getString(cursor
						.getColumnIndex("msg_content")));
				message.setState(cursor.getString(cursor
						.getColumnIndex("msg_state")));
				list.add(message);
			}
			cursor.close();
			database.setTransactionSuccessful();
		} catch (Exception e) {
			e.printStackTrace();
			list = new ArrayList<ApiMessage>();
		} finally {
			database.endTransaction();
		}
		return list;
	}

	/**
	 * 获取消息总的未读数据
	 * 
	 * @return
	 */
	public int getUnreadCount() {
		FlowTableSchema messageSchema = new FlowTableSchema();
		int allUnReadCount = 0;
		if (!FlowpayDbHelper.hasEnoughSpace(database)) {
			return allUnReadCount;
		}
		database.beginTransaction();
		String userId = AppCommonUtils.getEncodedUserId();
		try {
			String sql = messageSchema.buildIndexSql();
			List<String> parasList = new ArrayList<String>();
			parasList.add(userId);
			String[] paras = new String[parasList.size()];
			for (int i = 0; i < parasList.size(); i++) {
				paras[i] = parasList.get(i);
			}
			Cursor cursor = database.rawQuery(sql, paras);
			while (cursor.moveToNext()) {
				String count = cursor.getString(cursor
						.getColumnIndex("msg_un_read_count"));
				if (!TextUtils.isEmpty(count)) {
					allUnReadCount += Integer.valueOf(count);
				}
			}
			cursor.close();
			database.setTransactionSuccessful();
		} catch (Exception e) {
			e.printStackTrace();
			return allUnReadCount;
		} finally {
			database.endTransaction();
		}
		return allUnReadCount;
	}

	/**
	 * 查询消息内容
	 * 
	 * @return
	 */
	public List<MessageItem> getMessages(String fromUserId, String sortName,
			String sortField, String pageSize, int pageIndex, int pageFlag) {
		List<MessageItem> list = new ArrayList<MessageItem>();
		if (!FlowpayDbHelper.hasEnoughSpace(database)) {
			return list;
		}
		FlowTableSchema messageSchema = new FlowTableSchema();
		database.beginTransaction();
		String userId = AppCommonUtils.getEncodedUserId();
		try {
			String sql = messageSchema.buildPagedQuerySql(fromUserId,
					sortField, pageSize, pageIndex, pageFlag);
			List<String> parasList = new ArrayList<String>();
			if (!TextUtils.isEmpty(fromUserId)) {
				parasList.add(fromUserId);
			}
			parasList.add(sortName);
			if (!TextUtils.isEmpty(sortField)) {
				parasList.add(sortField);
			}
			if (!TextUtils.isEmpty(pageSize)) {
				parasList.add(pageSize);
			}
			parasList.add(userId);
			String[] paras = new String[parasList.size()];
			for (int i = 0; i < parasList.size(); i++) {
				paras[i] = parasList.get(i);
			}
			Cursor cursor = database.rawQuery(sql, paras);
			while (cursor.moveToNext()) {
				MessageItem message = new MessageItem();
				message.setIdExtra(cursor.getString(cursor
						.getColumnIndex("id")));
				message.setId(cursor.getString(cursor
						.getColumnIndex("msg_id")));
				message.setFromUser(cursor.getString(cursor
						.getColumnIndex("msg_from_id")));
				message.setType(cursor.getString(cursor
						.getColumnIndex("msg_businessType")));
				message.setContent(cursor.getString(cursor
						.getColumnIndex("msg_content")));
				message.setExtendContent(cursor.getString(cursor
						.getColumnIndex("msg_extendContent")));
				message.setTime(cursor.getString(cursor
						.getColumnIndex("msg_time")));
				message.setStatus(cursor.getString(cursor
						.getColumnIndex("msg_status")));
				message.setRelateId(cursor.getString(cursor
						.getColumnIndex("msg_relateId")));
				list.add(message);
			}
			cursor.close();
			database.setTransactionSuccessful();
		} catch (Exception e) {
			list = new ArrayList<MessageItem>();
			e.printStackTrace();
		} finally {
			database.endTransaction();
		}
		return list;
	}

	/**
	 * 查询消息记录
	 * 
	 * @return
	 */
	public List<HistoryItem> getNotices(String type, int pageSize,
			int pageIndex) {
		List<HistoryItem> list = new ArrayList<HistoryItem>();
		if (!FlowpayDbHelper.hasEnoughSpace(database)) {
			return list;
		}
		FlowTableSchema messageSchema = new FlowTableSchema();
		database.beginTransaction();
		String userId = AppCommonUtils.getEncodedUserId();
		try {
			String sql = messageSchema.buildRangeSql(type, pageSize, pageIndex);
			List<String> parasList = new ArrayList<String>();
			if (!TextUtils.isEmpty(type)) {
				parasList.add(type);
			}
			parasList.add(userId);
			String[] paras = new String[parasList.size()];
			for (int i = 0; i < parasList.size(); i++) {
				paras[i] = parasList.get(i);
			}
			Cursor cursor = database.rawQuery(sql, paras);
			while (cursor.moveToNext()) {
				HistoryItem message = new HistoryItem();
				message.setId(cursor.getString(cursor
						.getColumnIndex("msg_id")));
				message.setType(cursor.getString(cursor
						.getColumnIndex("msg_businessType")));
				message.setContent(cursor.getString(cursor
						.getColumnIndex("msg_content")));
				message.setUrl(cursor.getString(cursor
						.getColumnIndex("msg_extendContent")));
				message.setTime(cursor.getString(cursor
						.getColumnIndex("msg_time")));
				message.setRelateId(cursor.getString(cursor
						.getColumnIndex("msg_relateId")));
				list.add(message);
			}
			cursor.close();
			database.setTransactionSuccessful();
		} catch (Exception e) {
			list = new ArrayList<HistoryItem>();
			e.printStackTrace();
		} finally {
			database.endTransaction();
		}
		return list;
	}

	/**
	 * 保存消息内容
	 * 
	 * @param message
	 * @param noReadCount
	 * @param isDetail
	 * @return
	 */
	public boolean saveMessage(MsgContent message, String noReadCount,
			boolean isDetail) {
		if (!FlowpayDbHelper.hasEnoughSpace(database)) {
			return false;
		}
		FlowTableSchema messageSchema = new FlowTableSchema();
		database.beginTransaction();
		String userId = AppCommonUtils.getEncodedUserId();
		try {
			String sql = "";
			sql = messageSchema.buildExtraTableSql();
			database.execSQL(sql, new String[] { message.fromUserId,
					message.name, message.fromMobile, message.icon,
					noReadCount, message.sendTime, message.msgContent,
					message.status, userId });
			if (isDetail) {
				sql = messageSchema.buildTriggerSql();
				database.execSQL(sql, new String[] { message.id,
						message.fromUserId, message.name, message.fromMobile,
						message.icon, noReadCount, message.sendTime,
						message.status, message.msgContent,
						message.extendContent, message.businessType,
						message.relateId, message.taskId, message.taskName,
						message.toMobile, userId });
			}
			database.setTransactionSuccessful();
		} catch (Exception e) {
			return false;
		} finally {
			try {
				if (database.inTransaction()) {
					database.endTransaction();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return true;
	}

	/**
	 * 删除消息列表
	 * 
	 * @return
	 */
	public boolean removeMessages(String type, List<String> mobiles) {
		if (!FlowpayDbHelper.hasEnoughSpace(database)) {
			return false;
		}
		FlowTableSchema messageSchema = new FlowTableSchema();
		database.beginTransaction();
		String userId = AppCommonUtils.getEncodedUserId();
		try {
			for (String mobile : mobiles) {
				String sql = messageSchema.buildMainTableSql();
				database.execSQL(sql, new String[] { type, mobile, userId });
			}
			database.setTransactionSuccessful();
		} catch (Exception e) {
			return false;
		} finally {
			database.endTransaction();
		}
		return true;
	}

	/**
	 * 更新消息内容
	 * 
	 * @param message
	 * @param noReadCount
	 * @param messageItemId
	 * @param isDetail
	 * @return
	 */
	public boolean updateMessage(MsgContent message, String noReadCount,
			String messageItemId, boolean isDetail) {
		if (!FlowpayDbHelper.hasEnoughSpace(database)) {
			return false;
		}
		FlowTableSchema messageSchema = new FlowTableSchema();
		database.beginTransaction();
		String userId = AppCommonUtils.getEncodedUserId();
		try {
			String sql = "";
			sql = messageSchema.buildDetailTableSql();
			database.execSQL(sql, new String[] { message.name,
					message.fromMobile, message.icon, noReadCount,
					message.sendTime, message.msgContent, messageItemId, userId });
			if (isDetail) {
				sql = messageSchema.buildTriggerSql();
				database.execSQL(sql, new String[] { message.id,
						message.fromUserId, message.name, message.fromMobile,
						message.icon, noReadCount, message.sendTime,
						message.status, message.msgContent,
						message.extendContent, message.businessType,
						message.relateId, message.taskId, message.taskName,
						message.toMobile, userId });
			}
			database.setTransactionSuccessful();
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		} finally {
			database.endTransaction();
		}
		return true;
	}

	/**
	 * 删除消息内容
	 * 
	 * @return
	 */
	public boolean deleteMessagesById(List<String> msgItemIds) {
		if (!FlowpayDbHelper.hasEnoughSpace(database)) {
			return false;
		}
		FlowTableSchema messageSchema = new FlowTableSchema();
		database.beginTransaction();
		String userId = AppCommonUtils.getEncodedUserId();
		try {
			for (String msgItemId : msgItemIds) {
				String sql = messageSchema.buildSearchSql(msgItemId);
				if (msgItemIds != null) {
					database.execSQL(sql, new String[] { msgItemId, userId });
				} else {
					database.execSQL(sql, new String[] { userId });
				}
			}
			database.setTransactionSuccessful();
		} catch (Exception e) {
			return false;
		} finally {
			database.endTransaction();
		}
		return true;
	}

	/**
	 * 清空消息内容
	 * 
	 * @return
	 */
	public boolean clearMessages(List<String> mobiles, String msgId) {
		if (!FlowpayDbHelper.hasEnoughSpace(database)) {
			return false;
		}
		FlowTableSchema messageSchema = new FlowTableSchema();
		database.beginTransaction();
		String userId = AppCommonUtils.getEncodedUserId();
		try {
			if (mobiles == null || mobiles.size() == 0) {
				String sql = messageSchema.buildOrderSql(null);
				database.execSQL(sql, new String[] { msgId, userId });
			} else {
				for (String mobile : mobiles) {
					String sql = messageSchema.buildOrderSql(mobile);
					database.execSQL(sql, new String[] { mobile, msgId, userId });
				}
			}
			database.setTransactionSuccessful();
		} catch (Exception e) {
			return false;
		} finally {
			database.endTransaction();
		}
		return true;
	}

	/**
	 * 添加消息
	 * 
	 * @param message
	 * @return
	 */
	public boolean addMessage(MsgContent message) {
		boolean result = false;
		List<ApiMessage> list = getContacts(message.fromUserId, "", "", 0, 0,
				0, false);
		if (message.fromUserId != null && "0".equals(message.fromUserId)
				&& TextUtils.isEmpty(message.msgContent)) {
			message.msgContent = message.msg;
		}
		if (list != null && list.size() > 0) {
			String noReadCount = list.get(0).getNoReadCount();
			int count = 1;
			count = "0".equals(message.fromUserId) ? 0
					: TextUtils.isEmpty(noReadCount) ? 1 : Integer
							.valueOf(noReadCount) + 1;
			result = updateMessage(message, String.valueOf(count), list.get(0)
					.getId(), true);
		} else {
			result = saveMessage(message,
					(!"0".equals(message.fromUserId)) ? "1" : "0", true);
		}
		return result;
	}

}
