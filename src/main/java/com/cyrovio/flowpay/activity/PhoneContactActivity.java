/*
 * Shows the phone's contacts as a searchable list whose contents and row buttons depend on a mode
 * taken from intent extras: picking a contact, adding to a blacklist, or inviting friends. On
 * create it fills the list at once from friends cached by the SQLite DAO, falling back to the
 * contacts provider. It then starts LoadContactsTask on a worker pool. That task re-reads the
 * contacts, asks FlowPayApi which mobiles belong to isFlp users, merges the answers, rewrites the
 * cache and, back on the UI thread, filters the list by mode and hands it to ContactAdapter.
 */
package com.cyrovio.flowpay.activity;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cn21.android.util.AutoCancelController;
import com.cn21.android.util.BaseAsyncTask;
import com.cyrovio.flowpay.AppApplication;
import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.api.FlowPayApi;
import com.cyrovio.flowpay.api.data.FlpQueryResult;
import com.cyrovio.flowpay.api.exception.FPAPIException;
import com.cyrovio.flowpay.dao.DaoFactory;
import com.cyrovio.flowpay.dao.SQLiteDbDao;
import com.cyrovio.flowpay.dialog.ImageLoaderHelper;
import com.cyrovio.flowpay.utils.AppCommonUtils;
import com.cyrovio.flowpay.utils.AppUtils;
import com.cyrovio.flowpay.utils.BitmapUtils;
import com.cyrovio.flowpay.utils.PinyinHelper;
import com.cyrovio.flowpay.utils.ToastUtils;
import com.cyrovio.flowpay.view.widget.HeadView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CancellationException;

public class PhoneContactActivity extends SecondLevelActivity
{
	/**
	 * Mode from the "actionFlag" extra; the values checked are "getContact", "getBlack" and
	 * "getInvitefriend".
	 */
	String actionFlag = "";
	/**
	 * Only "GET_CONTACT" is checked; in loadFriends and onSyncComplete it is tested before
	 * actionFlag.
	 */
	String extraActionFlag = "";
	private ImageView emptyImage = null;
	private TextView emptyText = null;
	private EditText searchEditor = null;
	ListView contactsList = null;
	
	ContactAdapter adapter = null;
	private LinearLayout loadingLayout = null;
	/**
	 * Shared list, replaced by loadFriends on the UI thread and by syncFriends on the worker
	 * thread, then trimmed in place by onSyncComplete.
	 */
	private List<FlpQueryResult> friends = null;
	/**
	 * Normalized, de-duplicated mobile numbers in the order readLocalContacts built its entries;
	 * syncFriends sends them to queryFlpUsers.
	 */
	private List<String> mobiles = null;
	private SQLiteDbDao dao;
	/**
	 * Cleared when the phone cursor has at most one column; setFriends uses it to choose the
	 * empty-list message.
	 */
	private boolean hasContacts = true;

	/**
	 * Sets only "actionFlag", so the GET_CONTACT mode needs a caller that sets the other extra
	 * itself.
	 */
	public static Intent createIntent(Context context, String action)
	{
		Intent intent = new Intent(context, PhoneContactActivity.class);
		intent.putExtra("actionFlag", action);
		return intent;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.phone_cotacts_layout);
		
		Intent intent = getIntent();
		actionFlag = intent.getStringExtra("actionFlag");
		extraActionFlag = intent.getStringExtra("flowpay.intent.extra.actionFlag");
		HeadView headView = new HeadView(this);
		headView.setHeadBgColor(getResources().getColor(R.color.header_bg_color));
		headView.h_right_txt.setVisibility(View.GONE);
		if((actionFlag != null && "getContact".equals(actionFlag)) || "GET_CONTACT".equals(extraActionFlag)) {
			headView.h_title.setText("选择好友");
		} else if ("getBlack".equals(actionFlag)) {
			headView.h_title.setText("添加黑名单");
		} else {
			headView.h_title.setText("邀请好友");
		}
		headView.h_title.requestFocus();
		searchEditor = (EditText) findViewById(R.id.search_editor);
		emptyText = (TextView) findViewById(R.id.empty);
		emptyImage = (ImageView) findViewById(R.id.friend_empty_show);
		
		contactsList = (ListView) findViewById(R.id.contacs_list);
		
		LayoutInflater inflater = LayoutInflater.from(this);
		// The loading view is a list header, so it scrolls with the rows; it is added before
		// setAdapter so the list wraps the adapter with it from the start.
		View headerView = inflater.inflate(R.layout.contact_loading, null);
		loadingLayout = (LinearLayout) headerView.findViewById(R.id.contact_loading_layout);
		loadingLayout.setVisibility(View.GONE);
		contactsList.addHeaderView(headerView);
		adapter = new ContactAdapter(this);
		contactsList.setAdapter(adapter);
		
		dao = DaoFactory.getSQLiteDbDao();
		// In getBlack mode loadFriends leaves friends null, so setFriends(null) hides the search
		// box and shows the empty state until the sync finishes.
		loadFriends();
		adapter.setFriends(friends);
		searchEditor.addTextChangedListener(new SearchTextWatcher(this));
		contactsList.setOnItemClickListener(new ContactItemClickListener(this));
		headView.h_left.setOnClickListener(new BackClickListener(this));
		// Tied to the activity's AutoCancelController, which is passed to BaseAsyncTask.
		new LoadContactsTask(getAutoCancelController()).executeOnExecutor(AppApplication.instance.getWorkerPool(), new Void[0]);
	}
	
	private void loadFriends() {
		// isFlp rows come first, then sort_key; the blacklist and contact-pick modes also order by
		// coin descending.
		String sortBy = "isFlp desc,sort_key";
		if (actionFlag != null && ("getBlack".equals(actionFlag) || "getContact".equals(actionFlag))) {
			sortBy = "isFlp desc,coin desc,sort_key";
		}
		// Passed to queryFriends as its isFlp argument: 1 for GET_CONTACT, 0 for getInvitefriend,
		// -1 otherwise.
		int isFlp = -1;
		if("GET_CONTACT".equals(extraActionFlag)) {
			isFlp = 1;
		} else if("getInvitefriend".equals(actionFlag)) {
			isFlp = 0;
		}
		// getBlack skips both the cache and the provider here.
		if(!"getBlack".equals(actionFlag)) { 
			friends = dao.queryFriends(SQLiteDbDao.FriendType.Contacts, sortBy, isFlp);
			// A null or empty cache falls back to the provider, which also fills mobiles.
			if(friends == null || friends.isEmpty()) {				
				friends = readLocalContacts();
			}
		}
	}

	/**
	 * Reads every phone row ordered by display_name and keeps each valid mobile number once,
	 * building an entry with name, pinyin, initial and contact id, then sorts with
	 * ContactNameComparator. Without the READ_CONTACTS permission it shows a toast and returns an
	 * empty list; a failed or null query also yields an empty list.
	 */
	private List<FlpQueryResult> readLocalContacts() {
		List<FlpQueryResult> localFriends = new ArrayList<FlpQueryResult>();
		
		if (!AppCommonUtils.hasPermission(this, android.Manifest.permission.READ_CONTACTS)) {
			ToastUtils.showShort(PhoneContactActivity.this, "读取联系人权限被禁用，请重新开启读取联系人权限。");
		} else {
			ContentResolver cr = getContentResolver();
			Uri phoneUri = ContactsContract.CommonDataKinds.Phone.CONTENT_URI;
			Cursor cursor = null; 
			try {
				cursor = cr.query(phoneUri, null, null, null, "display_name");
			} catch (Exception e) {
				e.printStackTrace();
			}

			if (cursor != null) {
				localFriends = new ArrayList<FlpQueryResult>();
				// A cursor with one column or fewer is treated as unreadable contacts, so the list
				// stays empty and hasContacts turns false.
				if (cursor.getColumnCount() <= 1) {
					hasContacts = false;
				} else {
					// Replaced on each call; syncFriends reads it right after calling this method.
					mobiles = new ArrayList<String>();
					Set<String> hasMobiles = new HashSet<String>();
					cursor.moveToFirst();

					while (!cursor.isAfterLast()) {
						String mobile = cursor.getString(cursor.getColumnIndex(Phone.NUMBER));
						mobile = AppCommonUtils.normalizePhoneNumber(mobile);
						// HashSet.add returns false for a repeat, so a number stored on several
						// contacts appears once, under the first name in display_name order.
						if (AppCommonUtils.isMobileNumber(mobile) && hasMobiles.add(mobile)) {
							mobiles.add(mobile);
							FlpQueryResult friend = new FlpQueryResult();
							String name = cursor.getString(cursor.getColumnIndex(Phone.DISPLAY_NAME));
							String contactId = cursor.getString(cursor.getColumnIndex(Phone.CONTACT_ID));
							String name_sp = PinyinHelper.getPinyin(name);
							friend.setContactId(contactId);
							friend.setPinying(name_sp);
							friend.setName(name);
							friend.setMobile(mobile);
							// First pinyin letter, uppercased: pinyin "zhang" gives "Z". An empty
							// pinyin, or a first character AppUtils.isLetter rejects, gives "#".
							String initial = TextUtils.isEmpty(name_sp) ? "" : name_sp.substring(0, 1)
									.toUpperCase();
							if (AppUtils.isLetter(initial) == false) {
								initial = "#";
							}
							friend.setInitial(initial);
							localFriends.add(friend);
						}
						cursor.moveToNext();
					}
					cursor.close();
					Collections.sort(localFriends, new ContactNameComparator(this));
				}
			}
			
		}

		return localFriends;
	}

	/**
	 * An empty keyword returns the shared friends list itself. Otherwise a friend matches when
	 * mobile or name contains the keyword, or pinyin or initials start with it. The continue
	 * statements add each friend at most once, and matching is case-sensitive: "138" matches
	 * mobile "13812345678".
	 */
	final List<FlpQueryResult> filterFriends(String keyword) {
		List<FlpQueryResult> result;
		if (TextUtils.isEmpty(keyword)) {
			if (friends != null && !friends.isEmpty()) {
				result = friends;
			} else {
				readLocalContacts();
				result = friends;
			}
		} else {
			result = new ArrayList<FlpQueryResult>();
			if (friends != null && !friends.isEmpty()) {
				for (FlpQueryResult friend : friends) {
					String mobile = friend.getMobile();
					String name = friend.getName();
					String initials = friend.getInitials();
					String pinying = friend.getPinying();
					if (mobile != null && mobile.contains(keyword)) {
						result.add(friend);
						continue;
					}
					if (name != null && name.contains(keyword)) {
						result.add(friend);
						continue;
					}
					if (pinying != null && pinying.startsWith(keyword)) {
						result.add(friend);
						continue;
					}
					if (initials != null && initials.startsWith(keyword)) {
						result.add(friend);
					}
				}
			}
		}
		return result;
	}

	/**
	 * Returns a new list of the isFlp entries in their current order, or an empty list when
	 * friends is null or empty.
	 */
	private List<FlpQueryResult> getFlpFriends() {
		List<FlpQueryResult> flpFriends = new ArrayList<FlpQueryResult>();
		if (friends != null && !friends.isEmpty()) {
			for (FlpQueryResult friend : friends) {
				if (friend.isFlp()) {
					flpFriends.add(friend);
				}
			}
		}
		return flpFriends;
	}

	/**
	 * Same as getFlpFriends, keeping only entries that are not isFlp.
	 */
	private List<FlpQueryResult> getNonFlpFriends() {
		List<FlpQueryResult> nonFlpFriends = new ArrayList<FlpQueryResult>();
		if (friends != null && !friends.isEmpty()) {
			for (FlpQueryResult friend : friends) {
				if (!friend.isFlp()) {
					nonFlpFriends.add(friend);
				}
			}
		}
		return nonFlpFriends;
	}

	/**
	 * onPreExecute shows the loading header, doInBackground runs syncFriends on the worker pool,
	 * and onPostExecute hands over to onSyncComplete on the UI thread.
	 */
	class LoadContactsTask extends BaseAsyncTask
	{
		/**
		 * Last exception caught by syncFriends; when set, onSyncComplete still filters friends but
		 * does not refresh the adapter.
		 */
		private Exception error = null;

		public LoadContactsTask(AutoCancelController taskHost) {
			super(taskHost);
		}

		@Override
		protected Object doInBackground(Object[] params)
		{
			return syncFriends((Void[]) params);
		}

		@Override
		protected void onPostExecute(Object result)
		{
			onSyncComplete((Void) result);
		}

		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();
			if (loadingLayout != null) {
				loadingLayout.setVisibility(View.VISIBLE);
			}
		}

		/**
		 * Replaces friends with a fresh provider read. With no mobile numbers it returns early, so
		 * the cache is left untouched.
		 */
		protected Void syncFriends(Void... params)
		{
			FlowPayApi api = new FlowPayApi();
			try {
				friends = readLocalContacts();
				if (mobiles == null || mobiles.isEmpty())
				{
					return null;
				}
				List<FlpQueryResult> serverFriends = api.queryFlpUsers(mobiles);
				if (serverFriends != null)
				{
					int fsize = friends.size();
					// Position of the signed-in user's own number, removed after the loop so
					// indices stay valid during it; numbers are unique, so at most one entry
					// matches.
					int selfIdx = -1;
					for (int i = 0; i < fsize; i++)
					{
						FlpQueryResult f = friends.get(i);
						// 通讯录中不显示自己
						if (AppApplication.account != null
								&& AppApplication.account.userName.equals(f.getMobile()))
						{
							selfIdx = i;
							continue;
						}
						// Linear scan of the server results for each contact; only results flagged
						// isFlp are copied into the local entry.
						for (FlpQueryResult ff : serverFriends)
						{
							if (f.getMobile().equals(ff.getMobile()) && ff.isFlp())
							{
								f.copyFriend(ff);
								break;
							}
						}
					}
					if (selfIdx != -1)
					{
						 friends.remove(selfIdx); 
					}
					// Re-sorted after merging, since copyFriend may have changed isFlp and coin.
					Collections.sort(friends, new FlpSortComparator(this));
				}
				// 先删除后再添加
				dao.clearFriends(SQLiteDbDao.FriendType.Contacts);
				dao.saveFriends(friends, SQLiteDbDao.FriendType.Contacts);
			} catch (CancellationException ce) {
				error = ce;
				ce.printStackTrace();
			} catch (FPAPIException fpae) {
				error = fpae;
				fpae.printStackTrace();
			} catch (IOException ioe) {
				error = ioe;
				ioe.printStackTrace();
			}

			return null;
		}

		/**
		 * GET_CONTACT or getBlack keeps only isFlp entries, getInvitefriend keeps only the others,
		 * and other modes keep all. The filtering rewrites friends in place; the adapter holds its
		 * own copy until setFriends is called.
		 */
		protected void onSyncComplete(Void result)
		{
			if("GET_CONTACT".equals(extraActionFlag) || "getBlack".equals(actionFlag)) {
				List<FlpQueryResult> flpFriends = getFlpFriends(); 
				friends.clear();
				friends.addAll(flpFriends);
			} else if("getInvitefriend".equals(actionFlag)){
				List<FlpQueryResult> flpFriends = getNonFlpFriends(); 
				friends.clear();
				friends.addAll(flpFriends);
			}
			if (error == null)
			{
				adapter.setFriends(friends);
				adapter.notifyDataSetChanged();
			}
			if (loadingLayout != null)
			{
				loadingLayout.setVisibility(View.GONE);
			}

			super.onPostExecute(result);
		}
	}

	/**
	 * Keeps its own copy of the rows and, through setFriends, also controls the search box and the
	 * empty-state views.
	 */
	class ContactAdapter extends BaseAdapter
	{
		/**
		 * Shadows the activity's friends field; inside the adapter this name means the copy.
		 */
		private List<FlpQueryResult> friends = null;

		private LayoutInflater inflater = null;

		public ContactAdapter(Context context)
		{
			inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		/**
		 * Null data hides the search box. An empty list shows the empty state, with text that
		 * depends on the search keyword. A non-empty list shows the rows and the search box.
		 */
		public void setFriends(List<FlpQueryResult> data)
		{
			boolean removeFloatView = true;
			if (data != null)
			{
				if (friends == null)
				{
					friends = new ArrayList<FlpQueryResult>();
				} else
				{
					friends.clear();
				}
				friends.addAll(data);
				// Lists of two or fewer entries are not re-sorted and keep the caller's order.
				if(friends.size() > 2) {
					Collections.sort(friends, new FlpSortComparator(this));
				}
				if (data.size() > 0)
				{
					removeFloatView = false;
				} else
				{
					removeFloatView = true;
				}
				this.notifyDataSetChanged();
			} else
			{
				searchEditor.setVisibility(View.GONE);
			}

			if (removeFloatView)
			{
				String keyword = searchEditor.getText().toString();
				emptyText.setVisibility(View.VISIBLE);

				// No keyword means there is no data at all, so the search box is hidden. The
				// message depends on GET_CONTACT, then on hasContacts, which tells "no contacts"
				// apart from "contacts could not be read".
				if (TextUtils.isEmpty(keyword))
				{
					searchEditor.setVisibility(View.GONE);
					if("GET_CONTACT".equals(extraActionFlag)) {
						emptyText.setText("您本地没有流量宝好友");
					} else if (hasContacts) {
						emptyText.setText("您本地没有联系人");
					} else {
						emptyText.setText("读取不到联系人，您可能禁止了联系人读取权限");
					}
					emptyText.setVisibility(View.VISIBLE);
					if (emptyImage != null) {
						emptyImage.setVisibility(View.VISIBLE);
					}
				} else
				{
					searchEditor.setVisibility(View.VISIBLE);
					emptyText.setText("没有您要查找的好友");
					emptyText.setVisibility(View.VISIBLE);
					if (emptyImage != null) {
						emptyImage.setVisibility(View.VISIBLE);
					}
				}
			} else
			{
				searchEditor.setVisibility(View.VISIBLE);
				emptyImage.setVisibility(View.GONE);
				emptyText.setVisibility(View.GONE);
			}
		}

		@Override
		public int getCount()
		{
			return friends != null ? friends.size() : 0;
		}

		@Override
		public Object getItem(int position)
		{
			return friends != null ? friends.get(position) : null;
		}

		@Override
		public long getItemId(int position)
		{
			return position;
		}

		/**
		 * Recycled rows reuse the ContactViewHolder kept in the view tag; each field is set on
		 * every bind so no stale values remain.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			ContactViewHolder viewHolder = null;
			if (convertView == null)
			{
				convertView = inflater.inflate(R.layout.contact_item, null);
				viewHolder = new ContactViewHolder();
				viewHolder.divider = (TextView) convertView.findViewById(R.id.contact_divider);
				viewHolder.avatar = (ImageView) convertView.findViewById(R.id.contact_avatar);
				viewHolder.nameText = (TextView) convertView.findViewById(R.id.contact_name);
				viewHolder.coinText = (TextView) convertView.findViewById(R.id.currency_num);
				viewHolder.envelopeButton = (TextView) convertView.findViewById(R.id.red_envelopes_btn);
				viewHolder.inviteButton = (Button) convertView.findViewById(R.id.inviteBtn);
				convertView.setTag(viewHolder);
			} else
			{
				viewHolder = (ContactViewHolder) convertView.getTag();
			}

			FlpQueryResult friend = (FlpQueryResult) getItem(position);
			FlpQueryResult lastFriend = null;

			// The previous entry decides whether this row shows a section divider.
			if (position > 0)
			{
				lastFriend = (FlpQueryResult) getItem(position - 1);
			}
			String iconUrl = friend.getIcon();
			String contactId = friend.getContactId();
			// Avatar order: server icon URL through ImageLoaderHelper, then the contact photo
			// loaded on the UI thread by contactId, then the default drawable.
			if (!TextUtils.isEmpty(iconUrl)) {
				ImageLoaderHelper.getInstance().displayImageWithResource(iconUrl, viewHolder.avatar, R.drawable.user_icon_default, -1);
			} else if (TextUtils.isEmpty(iconUrl) && !TextUtils.isEmpty(contactId)) {
				Bitmap contactBitmap = BitmapUtils.loadContactPhoto(PhoneContactActivity.this, contactId);
				if(contactBitmap != null) {
					viewHolder.avatar.setImageBitmap(contactBitmap);
				} else {
					viewHolder.avatar.setImageResource(R.drawable.user_icon_default);
				}
			} else {
				viewHolder.avatar.setImageResource(R.drawable.user_icon_default);
			}
			String mobile = friend.getMobile();
			viewHolder.nameText.setText(friend.getName());
			viewHolder.coinText.setVisibility(View.GONE);
			String dividerText = friend.getInitial();
			viewHolder.envelopeButton.setVisibility(View.GONE);
			if (friend.isFlp())
			{
				int coin = friend.getCoin();
				viewHolder.coinText.setVisibility(View.VISIBLE);
				// Amounts are capped in the label: 12000 shows "9999+" with the unit, 9999 shows
				// "9999" with the unit.
				if (coin > 9999) {
					viewHolder.coinText.setText("9999+牛");
				} else {
					viewHolder.coinText.setText(coin + "牛");
				}
				viewHolder.coinText.setTextColor(getResources().getColor(R.color.text_red));
				// coinVisible 1 replaces the amount with a label in the page background color,
				// except on the signed-in user's own row, which still shows the amount in red.
				if (friend.getCoinVisible() == 0) {
					viewHolder.coinText.setVisibility(View.VISIBLE);
				} else if (friend.getCoinVisible() == 1) {
					viewHolder.coinText.setTextColor(getResources().getColor(R.color.page_bg_color_default));
					viewHolder.coinText.setText("隐形富豪");
					if (AppApplication.account != null
							&& friend.getMobile().equals(AppApplication.account.userName)) {
						viewHolder.coinText.setTextColor(getResources().getColor(R.color.text_red));
						if (coin > 9999) {
							viewHolder.coinText.setText("9999+牛");
						} else {
							viewHolder.coinText.setText(coin + "牛");
						}
					}
				}
				if (friend.getIsSendRed() == 1) {
					viewHolder.envelopeButton.setVisibility(View.VISIBLE);
					viewHolder.envelopeButton.setOnClickListener(new RedEnvelopeClickListener(friend));
				}
				// All isFlp rows share one header text; it appears only at position 0, since
				// sorting puts isFlp rows first.
				if (lastFriend == null) {
					viewHolder.divider.setVisibility(View.VISIBLE);
				} else {
					viewHolder.divider.setVisibility(View.GONE);
				}
				dividerText = "流量宝用户";
				viewHolder.inviteButton.setVisibility(View.GONE);
			} else
			{
				// A divider appears on the first row, when the initial changes from the previous
				// row (previous "A", current "B" shows "B"), or where the isFlp block ends.
				if (lastFriend == null || !lastFriend.getInitial().equals(dividerText) || 
						(lastFriend.isFlp() && friend.isFlp() == false))
				{
					viewHolder.divider.setVisibility(View.VISIBLE);
				} else
				{
					viewHolder.divider.setVisibility(View.GONE);
				}
				viewHolder.inviteButton.setVisibility(View.VISIBLE);
			}
			// actionFlag is checked first. getBlack and getContact hide the invite button,
			// GET_CONTACT also hides coin and envelope, and other modes bind the invite button to
			// this row's mobile.
			if (actionFlag != null && ("getBlack".equals(actionFlag) || "getContact".equals(actionFlag))) {
				viewHolder.inviteButton.setVisibility(View.GONE);
			} else if ("GET_CONTACT".equals(extraActionFlag)) {
				viewHolder.inviteButton.setVisibility(View.GONE);
				viewHolder.coinText.setVisibility(View.GONE);
				viewHolder.envelopeButton.setVisibility(View.GONE);
			} else {
				viewHolder.inviteButton.setOnClickListener(new InviteClickListener(this, mobile));
			}
			viewHolder.divider.setText(dividerText);
			return convertView;
		}
		
		private class RedEnvelopeClickListener implements View.OnClickListener {

			public FlpQueryResult friend;
			public RedEnvelopeClickListener(FlpQueryResult friend) {
				this.friend = friend;
			}

			@Override
			public void onClick(View v) {
			}
			
		}
	}

	/**
	 * Holds a row's child views in its tag, so getView skips findViewById on recycled rows.
	 */
	class ContactViewHolder
	{
		public TextView divider;

		public ImageView avatar;

		public TextView nameText;

		public TextView coinText;
		
		public TextView envelopeButton;
		
		public Button inviteButton;
	}

	/**
	 * Returns RESULT_CANCELED to a caller that started this screen for a result.
	 */
	@Override
	public void onBackPressed() {
		setResult(RESULT_CANCELED);
		super.onBackPressed();
	}
}
