/*
 * Turns server message records into list rows and shows them in a ListView, with each row wrapped
 * in a SlideView that holds a delete button and a clear-unread button. toDataItems resolves
 * contact names and relative times, and it pins id "0" and then "-1" to the top. getView binds the
 * rows and sets which ones may slide. Button clicks go through MessageClickListener into
 * deleteMessage or clearUnreadCount, which update MessageDao, the shared AppConstants.errorCount
 * counter and the in-memory list, then refresh the view. onSlide keeps at most one row open at a
 * time.
 */
package com.cyrovio.flowpay.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.api.data.ApiMessage;
import com.cyrovio.flowpay.config.AppConstants;
import com.cyrovio.flowpay.dao.sqlite.MessageDao;
import com.cyrovio.flowpay.data.MessageItem;
import com.cyrovio.flowpay.dialog.ImageLoaderHelper;
import com.cyrovio.flowpay.utils.AppCommonUtils;
import com.cyrovio.flowpay.utils.StatUtils;
import com.cyrovio.flowpay.utils.ToastUtils;
import com.cyrovio.flowpay.view.widget.SlideView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Message list adapter with slide-out delete / mark-read actions
 */
public class MessageListAdapter extends BaseAdapter implements SlideView.OnSlideListener {

	/**
	 * Stays null until the first addItems call; getCount reports 0 meanwhile, so getView is never
	 * asked for a row before a list exists.
	 */
	private List<MessageItem> items;
	private Context context;
	private LayoutInflater inflater;
	/**
	 * Shared across getView calls; it holds the holder of whichever row is being bound at that
	 * moment.
	 */
	private MessageViewHolder holder;
	/**
	 * The row most recently reported as slid open; onSlide collapses it when a different row
	 * starts sliding.
	 */
	private SlideView openSlideView;
	/**
	 * Called by deleteMessage only after the list has been updated and refreshed.
	 */
	private ItemDeletedListener callback;

	/**
	 * Constructor
	 * 
	 * @param context
	 */
	public MessageListAdapter(Context context, ItemDeletedListener callback) {
		this.context = context;
		inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.callback = callback;
	}


	/**
	 * Get all dynamic item
	 */
	public List<MessageItem> getItems() {
		return items;
	}

	/**
	 * 数据转换
	 * 
	 * @param items
	 *            dynamic items
	 */
	public static List<MessageItem> toDataItems(Context context, List<ApiMessage> items) {

		// Server timestamps must match this pattern; a parse failure blanks the time instead of
		// dropping the message.
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		// A single "now" is used for the whole batch so all relative times in it are measured from
		// the same instant.
		Date nowDate = new Date(System.currentTimeMillis());
		List<MessageItem> list = new ArrayList<MessageItem>();
		MessageItem item = null;
		if (items != null) {
			for (int i = 0; i < items.size(); i++) {
				
				// This mutates the caller's ApiMessage objects: extend is set to the local contact
				// name found for the phone number, and time is replaced below.
				items.get(i).setExtend(AppCommonUtils.getContactNameByPhone(context, items.get(i).getMobile()));
				
				if (!TextUtils.isEmpty(items.get(i).getTime())) {
					try {
						Date date = dateFormat.parse(items.get(i).getTime());
						items.get(i).setTime(AppCommonUtils.formatRelativeTime(date, nowDate));
					} catch (ParseException e) {
						e.printStackTrace();
						items.get(i).setTime("");
					}
				} else {
					items.get(i).setTime("");
				}

				item = new MessageItem();
				item.id = items.get(i).getId();
				item.name = items.get(i).getName();
				item.mobile = items.get(i).getMobile();
				item.icon = items.get(i).getIcon();
				item.lastClientTime = items.get(i).getLastClientTime();
				item.noReadCount = items.get(i).getNoReadCount();
				item.time = items.get(i).getTime();
				item.content = items.get(i).getContent();
				item.undoMsgCount = items.get(i).getUndoMsgCount();
				item.extend = items.get(i).getExtend();
				// 根据id数值，将系统消息放置在好友消息顶部
				// id 为 0 的放在最前，-1 紧随其后，其余按原顺序追加
				if (item.id.length() < 3 && "0".equals(item.id)) {
					list.add(0, item);
				} else if (item.id.length() < 3 && "-1".equals(item.id)) {
					// A "-1" that arrives after "0" is already at the head goes directly behind
					// it.
					if ((list.size() > 0) && "0".equals(list.get(0).id)) {
						list.add(1, item);
					} else {
						list.add(0, item);
					}
				} else {
					list.add(item);
				}
			}

		}
		return list;
	}

	/**
	 * Add some dynamicListItems
	 * 
	 * @param item
	 */
	public void addItems(List<MessageItem> item) {
		if (items == null) {
			items = new ArrayList<MessageItem>();
		}
		// Appends to any rows already held rather than replacing them.
		items.addAll(item);
		notifyDataSetChanged();
	}

	/**
	 * Clean dynamicListItems
	 */
	public void clearItems() {
		if (items != null) {
			items.clear();
		}
		notifyDataSetChanged();
	}

	/**
	 * Get the number of messages
	 */
	@Override
	public int getCount() {
		return items != null ? items.size() : 0;
	}

	/**
	 * Dynamic item
	 */
	public MessageItem getDataItem(int position) {
		// Returns null only when no list exists yet; a position out of range still throws.
		return items != null ? items.get(position) : null;
	}

	@Override
	public Object getItem(int position) {
		return getDataItem(position);
	}

	/**
	 * Linear scan that returns the first row whose id matches; every stored id must be non-null.
	 */
	public Object findItemById(String id) {
		if (items != null) {
			for (MessageItem item : items) {
				if (item.id.equals(id)) {
					return item;
				}
			}
		}
		return null;
	}

	/**
	 * ListView item ID
	 */
	@Override
	public long getItemId(int position) {
		// Ids are plain positions, so they shift after a deletion.
		return position;
	}

	/**
	 * ListView item View
	 */
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Recycled views are always SlideViews built in the else branch, each tagged with its
		// MessageViewHolder.
		SlideView slideView = (SlideView) convertView;
		if (slideView != null) {
			holder = (MessageViewHolder) convertView.getTag();
		} else {
			View itemView = inflater.inflate(R.layout.listview_item_dynamicnative, null);
			slideView = new SlideView(context);
			slideView.setContentView(itemView);

			holder = new MessageViewHolder();
			holder.contentLayout = (LinearLayout) slideView.findViewById(R.id.item_content);
			ViewGroup.LayoutParams params = holder.contentLayout.getLayoutParams();
			// The content area is given the full screen width instead of its layout size.
			params.width = AppConstants.screenWidth;
			holder.contentLayout.setLayoutParams(params);
			holder.iconView = (ImageView) slideView.findViewById(R.id.dynamicNative_icon);
			holder.nameView = (TextView) slideView.findViewById(R.id.dynamicNative_name);
			holder.contentView = (TextView) slideView.findViewById(R.id.dynamicNative_content);
			holder.timeView = (TextView) slideView.findViewById(R.id.dynamicNative_time);
			holder.countArea = (RelativeLayout) slideView.findViewById(R.id.dynamic_count_area);
			holder.countView = (TextView) slideView.findViewById(R.id.dynamic_count);
			holder.holder = (ViewGroup) slideView.findViewById(R.id.holder);
			holder.holderHadRead = (ViewGroup) slideView.findViewById(R.id.holder_hadread);
			holder.bottomMargin = slideView.findViewById(R.id.dynamic_bottom_line_margin);
			holder.bottomLine = slideView.findViewById(R.id.dynamic_bottom_line);
			slideView.setTag(holder);
		}
		// The last row shows the full bottom line; every other row shows the indented margin line
		// instead.
		if (position == items.size() - 1) {
			holder.bottomLine.setVisibility(View.VISIBLE);
			holder.bottomMargin.setVisibility(View.GONE);
		} else {
			holder.bottomLine.setVisibility(View.GONE);
			holder.bottomMargin.setVisibility(View.VISIBLE);
		}

		final MessageItem item = getDataItem(position);
		if (item != null && item.id != null) {

			if ("-117".equals(item.id)) {
				slideView.setSlided(false, 0);
				holder.holder.setVisibility(View.VISIBLE);
			}

			// Ids "-100" and "0" cannot slide. Other negative ids slide with the delete button
			// hidden. All remaining ids slide with the delete button shown.
			if ("-100".equals(item.id)) {
				slideView.setSlided(false, 0);
				holder.holder.setVisibility(View.VISIBLE);
			} else if (item.id.startsWith("-")) {
				// 活动方消息
				slideView.setSlided(true, 1);
				holder.holder.setVisibility(View.GONE);
			} else if ("0".equals(item.id)) {
				// 系统消息
				slideView.setSlided(false, 0);
				holder.holder.setVisibility(View.VISIBLE);
			} else {
				slideView.setSlided(true, 0);
				holder.holder.setVisibility(View.VISIBLE);
			}

			slideView.setOnSlideListener(this);
			// The row view is stored on the item and collapsed on every bind, so a recycled view
			// never appears already open.
			item.slideView = slideView;
			item.slideView.shrink();

			// Each listener captures the item and the position at bind time; the refresh after a
			// delete rebinds rows with fresh positions.
			holder.holder.setOnClickListener(new MessageClickListener(item, position, 0));
			holder.holderHadRead.setOnClickListener(new MessageClickListener(item, position, 1));
			holder.contentView.setText(item.content);
			holder.timeView.setText(item.time);

			if ("0".equals(item.id)) {
				holder.nameView.setText("系统消息");
				ImageLoaderHelper.getInstance().displayImageWithResource(item.icon, holder.iconView, R.drawable.dynamicnative_systemdefault, -1);
				holder.countArea.setVisibility(View.GONE);
				holder.countView.setText("");
			} else {
				if ("-100".equals(item.id)) {
					ImageLoaderHelper.getInstance().displayImageWithResource(item.icon, holder.iconView, R.drawable.icon, -1);
				} else {
					ImageLoaderHelper.getInstance().displayImageWithResource(item.icon, holder.iconView, R.drawable.mine_user_icon, -1);
				}
				// A non-empty noReadCount must be numeric. For example, "3" shows a badge reading
				// 3, while "0" or an empty value hides the badge.
				if (!TextUtils.isEmpty(item.noReadCount) && (Integer.valueOf(item.noReadCount) > 0)) {
					holder.countArea.setVisibility(View.VISIBLE);
					holder.countView.setText(item.noReadCount);
				} else {
					holder.countArea.setVisibility(View.GONE);
					holder.countView.setText("");
				}
				if (item.id.startsWith("-")) {
					// 活动消息使用msg中的输入的人员名称
					holder.nameView.setText(item.name);
				} else {
					// Display name priority: the contact name if it exists and differs from the
					// mobile number, then the server name, then the mobile number.
					if (!TextUtils.isEmpty(item.extend) && !TextUtils.isEmpty(item.mobile) && !item.extend.equals(item.mobile)) {
						holder.nameView.setText(item.extend);
					} else {
						if(!TextUtils.isEmpty(item.name)){
							holder.nameView.setText(item.name);
						}else{
							holder.nameView.setText(item.mobile);
						}
					}
				}
			}
		}

		return slideView;
	}

	/**
	 * Caches the row's child views so a recycled row is not searched again.
	 */
	public class MessageViewHolder {
		public LinearLayout contentLayout;
		public ImageView iconView;
		public TextView nameView;
		public TextView contentView;
		public TextView timeView;
		public RelativeLayout countArea;
		public TextView countView;
		public ViewGroup holder;
		public ViewGroup holderHadRead;
		public View bottomMargin;
		public View bottomLine;
	}

	/**
	 * 稍微拉开后的点击
	 */
	public class MessageClickListener implements View.OnClickListener {

		private MessageItem item;
		private int position;
		/**
		 * Set from getView: the delete button gets 0 and the clear-unread button gets 1.
		 */
		private int action;// 0:删除;1:清除

		private MessageClickListener(MessageItem item, int position, int action) {
			super();
			this.item = item;
			this.position = position;
			this.action = action;
		}

		@Override
		public void onClick(View v) {

			if (this.item != null) {
				if (action == 0) {
					// Negative ids belong to event-side messages, so a delete request only shows a
					// toast.
					if (!TextUtils.isEmpty(item.id) && item.id.startsWith("-")) {
						ToastUtils.showShort(context, "活动方消息暂不支持删除");
					} else {
						deleteMessage(item.id, position);
					}
				} else if (action == 1) {
					clearUnreadCount(this.item);
				}

			}
		}

	}

	/**
	 * 清空未读
	 *
	 * @param msgItem
	 */
	private void clearUnreadCount(final MessageItem msgItem) {

		// Only a nonzero count changes any state. For example, with noReadCount "4" and errorCount
		// 10, errorCount becomes 6; with errorCount 3 it stays 3, so the counter never goes below
		// zero. The view refreshes in either case.
		if (!TextUtils.isEmpty(msgItem.noReadCount) && Integer.parseInt(msgItem.noReadCount) != 0) {
			StatUtils.trackCustomEvent(context,"dynamic_fragment_clean_un_read_btn",null);
			// 清除未读条数
			int count = Integer.parseInt(msgItem.noReadCount);
			if ((context != null) && (AppConstants.errorCount >= count)) {
				AppConstants.errorCount -= count;
			}
			msgItem.noReadCount = "0";

			// 刷新model
			List<String> ids = new ArrayList<String>();
			ids.add(msgItem.id);
			// Writes the cleared state for this conversation id to local storage.
			MessageDao.getInstance().removeMessages("0", ids);

		}
		notifyDataSetChanged();

	}

	/**
	 * 删除消息
	 *
	 * @param aid
	 * @param position
	 */
	private void deleteMessage(String aid, int position) {
		// Deletes the conversation's stored rows and chat history, takes its unread count off the
		// global counter using the same guard as clearUnreadCount, and then removes the row at the
		// position captured at bind time.
		StatUtils.trackCustomEvent(context, "dynamic_fragment_delete_btn", null);
		ToastUtils.showShort(context, "删除消息成功");

		// 删除本地model
		List<String> ids = new ArrayList<String>();
		ids.add(String.valueOf(aid));
		MessageDao messageDao = MessageDao.getInstance();
		messageDao.deleteMessagesById(ids);

		// 清除聊天记录
		messageDao.clearMessages(null, String.valueOf(aid));

		if (items.get(position) != null && !TextUtils.isEmpty(items.get(position).noReadCount)) {

			int count = Integer.parseInt(items.get(position).noReadCount);
			if (AppConstants.errorCount >= count) {
				AppConstants.errorCount -= count;
			}

		}
		// The size check stops a stale position past the end from throwing.
		if (items.size() > position) {
			items.remove(position);
		}
		notifyDataSetChanged();

		// callback is never null-checked, so the constructor must be given a listener.
		callback.onItemDeleted();
	}

	@Override
	public void onSlide(View view, int status) {
		// openSlideView is not cleared on other statuses, so it may refer to a row that has
		// already been collapsed; calling shrink on it again is harmless here.
		if ((openSlideView != null) && (openSlideView != view)) {
			openSlideView.shrink();
		}
		// status 2: the item has been slid open
		if (status == 2) {
			openSlideView = (SlideView) view;
		}
	}
	
	/**
	 * Lets the owning screen react after a row is deleted, for example to update an empty state or
	 * totals.
	 */
	public interface ItemDeletedListener {
		
		public abstract void onItemDeleted();
	}

}
