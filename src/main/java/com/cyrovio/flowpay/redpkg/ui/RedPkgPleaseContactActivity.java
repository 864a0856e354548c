/*
 * Lets the user pick phone contacts for a red packet request or a red packet send, then passes the
 * checked ones to the next screen. start() stores the static mode and shareId; onCreate registers
 * a finish receiver, builds the views, creates the lists and loads contacts. In mode 3 a
 * ShareLinkmanTask fetches a server list into ShareLinkmanCallbackImpl. Otherwise ContactsLoadTask
 * reads the device contacts on a worker thread, sorts them by pinyin, asks ContactsApi which
 * numbers belong to app users and merges both sets. The adapter always shows the contacts list;
 * search mode snapshots it, and switchMode either rebuilds it from allContacts or restores the
 * snapshot.
 */
package com.cyrovio.flowpay.redpkg.ui;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cn21.android.util.AutoCancelController;
import com.cn21.android.util.BaseAsyncTask;
import com.cyrovio.flowpay.AppApplication;
import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.activity.SecondLevelActivity;
import com.cyrovio.flowpay.api.exception.FPAPIException;
import com.cyrovio.flowpay.config.AppConstants;
import com.cyrovio.flowpay.redpkg.task.ShareLinkmanTask;
import com.cyrovio.flowpay.redpkg.callback.RedPkgCallback;
import com.cyrovio.flowpay.redpkg.bean.Friend;
import com.cyrovio.flowpay.redpkg.bean.GetContactsResult;
import com.cyrovio.flowpay.redpkg.bean.GetShareLinkmanResult;
import com.cyrovio.flowpay.redpkg.bean.Linkman;
import com.cyrovio.flowpay.redpkg.bean.RedPkgItem;
import com.cyrovio.flowpay.redpkg.api.ContactsApi;
import com.cyrovio.flowpay.redpkg.ui.view.ContactAdapter;
import com.cyrovio.flowpay.redpkg.ui.view.SideBar;
import com.cyrovio.flowpay.utils.AppCommonUtils;
import com.cyrovio.flowpay.utils.AppUtils;
import com.cyrovio.flowpay.utils.JsonUtils;
import com.cyrovio.flowpay.utils.PinyinHelper;
import com.cyrovio.flowpay.utils.SmsErrorMessages;
import com.cyrovio.flowpay.utils.ToastUtils;
import com.cyrovio.flowpay.view.ExceptionView;
import com.cyrovio.flowpay.view.widget.HeadView;
import com.cyrovio.flowpay.view.widget.LoadingView;
import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class RedPkgPleaseContactActivity extends SecondLevelActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener {

	/**
	 * Static, so the value from the latest start() call applies. Mode 1 picks the request title,
	 * the request action screen and the request finish broadcast; any other value takes the send
	 * variants, and mode 3 also loads the shared list.
	 */
	private static int mode; // mode为3时，加载共享讨红包的通讯录
	/**
	 * Read only in mode 3, where it goes to ShareLinkmanTask; the two-argument start() leaves the
	 * previous value in place.
	 */
	private static String shareId; // 共享ID
	
	/**
	 * The adapter was built over this exact list, so it is cleared and refilled in place and never
	 * reassigned.
	 */
	List<RedPkgItem> contacts;// 选择后通讯录列表
	/**
	 * Full list from the last non-empty load; switchMode(1) rebuilds contacts from it.
	 */
	List<RedPkgItem> allContacts;// 通讯录列表
	List<RedPkgItem> checkedContacts;// 被选中的通讯录列表
	/**
	 * Positions in allContacts, paired in order with checkedContacts entries by switchMode(1), so
	 * both lists must keep matching order.
	 */
	List<Integer> checkedIndexes; // 被选中的图标位置列表
	private FinishReceiver receiver;

	private LinearLayout searchBar;
	private LoadingView loadingView;
	private RelativeLayout noDataLayout;
	private TextView tipText;
	private TextView selectAllText;// 全选通讯录的文字
	private CheckBox selectAllCheck; // 全选通讯录Item的checkbox
	private TextView tianyiText;
	ContactAdapter adapter;
	
	StickyListHeadersListView listView;
	private SideBar sideBar;
	private RelativeLayout bottomBar;//底部条
	private Button nextButton;//底部控件按钮
	private ExceptionView exceptionView;

	private HeadView headView;
	private TextView searchTv;
	View searchBgView;//搜索结果背景
	private EditText searchEditor;
	ImageView deleteButton;
	private TextView cancelButton;
	private String nextBtnText;//下一步按钮
	private String confirmBtnText;//确定按钮
	/**
	 * A result of 0 cannot be told apart from "nothing checked", because pickIfChecked also
	 * returns 0.
	 */
	int firstSelectedPos = 0;//第一个选择的好友
	/**
	 * Raised or lowered by one per item click, set directly by select-all, recounted by
	 * switchMode(2); shown in the next button label.
	 */
	private int selectedCount = 0;
	/**
	 * Holds the same item objects as contacts, not copies of their state, so restoring also needs
	 * searchCheckedStates.
	 */
	private List<RedPkgItem> searchResults;//开始搜索时列表的副本
	/**
	 * Index i holds the checked flag of searchResults item i at the moment search began.
	 */
	private List<Boolean> searchCheckedStates = new ArrayList<Boolean>();//开始搜索时各项的选中状态
	
	private ShareLinkmanTask shareLinkmanTask;
	
	/**
	 * Stores the mode in the static field before launching; no extras go into the intent.
	 */
	public static void start(Context context, int arg) {
		mode = arg;
		Intent intent = new Intent(context, RedPkgPleaseContactActivity.class);
		context.startActivity(intent);
	}
	
	/**
	 * Same as the two-argument start, but also stores the share id read in mode 3.
	 */
	public static void start(Context context, int arg, String shareId) {
		mode = arg;
		RedPkgPleaseContactActivity.shareId = shareId;
		Intent intent = new Intent(context, RedPkgPleaseContactActivity.class);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_please_red_pkg_contact);
		// Registered before anything else, using the current mode to choose the action; initData
		// must run before loadContacts because the load paths fill lists created there.
		registerFinishReceiver();
		initViews();
		initData();
		loadContacts();
	}

	private void initViews() {
		headView = new HeadView(this);
		if(mode == 1){	//讨红包
			headView.h_title.setText("讨红包");
		}else{
			headView.h_title.setText("发普通红包");
		}
		headView.h_left.setVisibility(View.VISIBLE);
		headView.h_left.setOnClickListener(this);
		headView.h_right_txt.setVisibility(View.GONE);
		listView = (StickyListHeadersListView) findViewById(R.id.lv_sticky_headers);
		sideBar = (SideBar) findViewById(R.id.side_bar);
		sideBar.setVisibility(View.GONE);
		exceptionView = (ExceptionView) findViewById(R.id.no_contact_view);
		tipText = (TextView) findViewById(R.id.tv_show);
		bottomBar = (RelativeLayout) findViewById(R.id.rl_bottom);
		nextButton = (Button) findViewById(R.id.btn_next);
		nextButton.setOnClickListener(this);
		listView.setOnItemClickListener(this);
		searchTv = (TextView) findViewById(R.id.search_tv);
		searchEditor = (EditText) findViewById(R.id.search_editor);
		searchBgView = findViewById(R.id.search_bg_view);
		deleteButton = (ImageView) findViewById(R.id.editview_deletebtn);
		cancelButton = (TextView) findViewById(R.id.cancel_btn);
		selectAllCheck = (CheckBox) findViewById(R.id.cb_allcheck);
		selectAllText = (TextView) findViewById(R.id.tv_allcheck);
		noDataLayout = (RelativeLayout) findViewById(R.id.rl_nodata_layout);
		searchBar = (LinearLayout) findViewById(R.id.search_bar);
		tianyiText = (TextView) findViewById(R.id.tv_tianyi);
		loadingView = (LoadingView) findViewById(R.id.loading_view);
		searchTv.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		tianyiText.setOnClickListener(this);
		deleteButton.setOnClickListener(this);
		searchBgView.setOnClickListener(this);
		selectAllCheck.setOnCheckedChangeListener(new SelectAllListener());
		searchEditor.addTextChangedListener(new SearchWatcher(this));
	}

	private void initData() {
		checkedIndexes = new ArrayList<Integer>();
		checkedContacts = new ArrayList<RedPkgItem>();
		contacts = new ArrayList<RedPkgItem>();
		allContacts = new ArrayList<RedPkgItem>();
		searchResults = new ArrayList<RedPkgItem>();
		// onClick, onItemClick and SelectAllListener test whether the button label starts with
		// this text to tell normal mode from search mode, where the label is confirmBtnText.
		nextBtnText = getResources().getString(
				R.string.please_red_pkg_contact_btn1);
		confirmBtnText = getResources().getString(
				R.string.please_red_pkg_contact_btn2);
		// The adapter keeps a reference to contacts, so notifyDataSetChanged after each change to
		// that list is enough to redraw.
		adapter = new ContactAdapter(this, contacts);
		listView.setAdapter(adapter);
		listView.setDividerHeight(0);
	}

	

	/**
	 * 描 述 : 加载联系人列表
	 */

	private void loadContacts() {
		// Shows the loader and hides search while the task runs; the result arrives in
		// ShareLinkmanCallbackImpl.
		if(mode == 3){//讨共享红包，获取共享相关联系人
			loadingView.setVisibility(View.VISIBLE);
			searchBar.setVisibility(View.GONE);
			shareLinkmanTask = new ShareLinkmanTask(getAutoCancelController(),AppApplication.account.userId,AppApplication.account.flpToken,shareId,new ShareLinkmanCallbackImpl());
			shareLinkmanTask.executeOnExecutor(AppApplication.instance.getWorkerPool());
		}else{
			// The task adds itself to the auto-cancel controller in its constructor.
			ContactsLoadTask task = new ContactsLoadTask(getAutoCancelController());
			task.executeOnExecutor(AppApplication.instance.getWorkerPool());
		}
	}

	/**
	 * Linear scan returning the name of the first item whose mobile equals the given number
	 * exactly; entries with an empty mobile are skipped and "" is returned when nothing matches.
	 * Merging m server friends against n local contacts therefore costs m times n comparisons.
	 */
	private String getNameByMobile(List<RedPkgItem> contacts, String mobile) {
		String name = "";
		for (int i = 0; i < contacts.size(); i++) {
			RedPkgItem pkgItem = contacts.get(i);
			String number = pkgItem.getMobile();
			if (!TextUtils.isEmpty(number)) {
				if (number.equals(mobile)) {
					name = pkgItem.getName();
					break;
				}
			}
		}
		return name;
	}

	/**
	 * Returns false only when some entry has the same mobile and the same name; an item with an
	 * empty number or name always counts as new. Example: same number 13800000000 but names "Li"
	 * and "Lee" gives true, so both are kept.
	 */
	private boolean isNewContact(List<RedPkgItem> checkedContacts,
			RedPkgItem item) {
		boolean newContact = true;
		for (int i = 0; i < checkedContacts.size(); i++) {
			String mobile = checkedContacts.get(i).getMobile();
			String name = checkedContacts.get(i).getName();
			String itemNumber = item.getMobile();
			String itemName = item.getName();
			if (!TextUtils.isEmpty(itemNumber)) {
				if (itemNumber.equals(mobile)) {
					if (!TextUtils.isEmpty(itemName)) {
						if (itemName.equals(name)) {
							newContact = false;
							break;
						}
					}
				}
			}
		}

		return newContact;
	}

	
	/**
	 * Called from ContactsLoadTask.doInBackground. Returns null when the contacts permission is
	 * missing, when the query returns null or when it has no rows; otherwise returns only contacts
	 * whose chosen number passes isMobileNumber.
	 */
	public List<RedPkgItem> loadPhoneContacts() {

		if (!AppCommonUtils.hasPermission(this, Manifest.permission.READ_CONTACTS)) {
			ToastUtils
					.showLong(this, "读取联系人权限被禁用，请重新开启读取联系人权限。");
			return null;
		}

		ContentResolver cr = getContentResolver();
		Cursor cursor = null; 
		try { 
			cursor = cr.query(ContactsContract.Contacts.CONTENT_URI, null, null,
					null, null);
			if (cursor == null) 
				return null; 
			if (cursor.getCount() > 0) {
				List<RedPkgItem> result = new ArrayList<RedPkgItem>();
				while (cursor.moveToNext()) {
					RedPkgItem item = new RedPkgItem();
					// The contact's _ID is the selection argument of the per-contact phone query
					// below.
					String id = cursor.getString(cursor
							.getColumnIndex(ContactsContract.Contacts._ID));
					item.setId(id);
					String name = cursor
							.getString(cursor
									.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
					item.setName(name);
					int hasPhone = cursor
							.getInt(cursor
									.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));
					// One extra query runs for each contact flagged as having a phone number.
					if (hasPhone > 0) {
						Cursor pCur = cr.query(
								ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
								null, 
								ContactsContract.CommonDataKinds.Phone.CONTACT_ID
										+ " = ?", new String[] { id }, null);
						while (pCur.moveToNext()) {
							String tel = pCur
									.getString(pCur
											.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
							// The item's number is replaced on every row until it holds a
							// mobile-format number. Example: landline then mobile keeps the
							// mobile; two mobiles keep the first.
							tel = normalizePhone(tel);
							if (!AppCommonUtils.isMobileNumber(item.getMobile())) {
								item.setMobile(tel);
							}
						}
						if (pCur != null) {
							pCur.close();
						}
					}
					// Contacts whose kept number is not mobile-format are left out of the result.
					if(AppCommonUtils.isMobileNumber(item.getMobile())){
						result.add(item);
					}
				}
				return result;
			}

		} finally {
			// Runs on every exit, including the early returns inside the try block.
			if (cursor != null) {
				cursor.close();
			}
		}

		// Reached when the contacts query had zero rows.
		return null;
	}

	/**
	 * Strips a leading "+86", then a leading "86", then drops spaces and hyphens. Example: "+86
	 * 138-0000-0000" becomes " 138-0000-0000", then "13800000000". Other characters, such as
	 * parentheses, are kept.
	 */
	private String normalizePhone(String tel) { 
		if (tel.startsWith("+86")) {
			String substring = tel.substring(3, tel.length());
			tel = substring;
		}

		if (tel.startsWith("86")) {
			String substring = tel.substring(2, tel.length());
			tel = substring;
		}

		StringBuilder sb = new StringBuilder();
		char[] charArray = tel.toCharArray();
		for (int i = 0; i < charArray.length; i++) {
			char c = charArray[i];
			if (c == ' ' || c == '-') {
				continue;
			}
			sb.append(c);
		}
		return sb.toString();
	}

	@Override
	public void onClick(View v) {
		Intent intent = null;
		switch (v.getId()) {
		case R.id.m_head_left:
			finish();
			break;
		case R.id.btn_next://进入下一步
			// A label starting with nextBtnText means normal mode; any other label means search
			// mode, where the button confirms the search.
			if(nextButton.getText().toString().startsWith(nextBtnText)){
				// Network is checked first and login second; a failed login check does nothing
				// here.
				if(AppCommonUtils.isNetworkAvailable(this)){
					if(AppCommonUtils.isLoggedIn()){
						List<RedPkgItem> list = getSelectedContacts();
						if(list != null && list.size() > 0){
							// If any selected number equals the account user name, a toast is
							// shown and nothing is launched.
							for(RedPkgItem item : list){
								if(item.getMobile().equals(AppApplication.account.userName)){
									if(mode == 1){
										ToastUtils.showShort(this, "不能向自己讨红包");
									}else{
										ToastUtils.showShort(this, "不能向自己发红包");
									}
									return;
								}
							}
							// Mode 1 opens the request action screen; other modes open the send
							// screen, both with the selection, 1 and null.
							if(mode == 1){
								RedPkgPleaseActionActivity.start(this, list, 1,null);
							}else{
								RedPkgSendGeneralActionActivity.start(this, list, 1,null);
							}
							
						}else{
							ToastUtils.showShort(this, "请选择通讯录好友！");
						}
					}
				}else{
					// -404 is the code passed when no network is available.
					SmsErrorMessages.getErrorMessage(this, -404, "");
				}
			}else{//确认
				switchMode(1);
			}
			break;
		// Switches to search mode. The confirm label makes later click handlers skip their count
		// updates, and the snapshot lets cancel restore the list and checked states.
		case R.id.search_tv:// 搜索
			headView.setVisibility(View.GONE);
			searchTv.setVisibility(View.GONE);
			cancelButton.setVisibility(View.VISIBLE);
			searchEditor.setVisibility(View.VISIBLE);
			searchBgView.setVisibility(View.VISIBLE);
			searchEditor.setSelected(true);
			searchEditor.requestFocusFromTouch();
			AppCommonUtils.showKeyboard(this, searchEditor);
			nextButton.setText(confirmBtnText);//确认
			searchResults.clear();
			searchCheckedStates.clear();
			for (int i = 0; i < contacts.size(); i++) {
				RedPkgItem item = contacts.get(i);
				searchCheckedStates.add(item.isChecked());
				searchResults.add(item);
			}
			break;
		case R.id.editview_deletebtn://清除内容
			searchEditor.setText("");
			break;
		case R.id.cancel_btn://取消
			switchMode(2);
			break;
		case R.id.search_bg_view://整个查询结果背景
			switchMode(2);
			break;
		case R.id.tv_tianyi:// 天翼简介
			Uri uri = Uri
					.parse(AppConstants.TIANYI_URL);
			intent = new Intent(Intent.ACTION_VIEW, uri);
			startActivity(intent);
			break;

		default:
			break;
		}
	}
	
	private int countSelected(){
		int count = 0;
		for(int i = 0;i<contacts.size();i++){
			if(contacts.get(i).isChecked()){
				count++;
			}
		}
		return count;
	}

	/**
	 * 描 述 : 切换模式，1为确认，2为取消
	 */
	public void switchMode(int operate) {
		AppCommonUtils.hideKeyboard(this);
		searchEditor.setText("");
		searchEditor.setVisibility(View.GONE);
		searchTv.setVisibility(View.VISIBLE);
		headView.setVisibility(View.VISIBLE);
		deleteButton.setVisibility(View.GONE);
		cancelButton.setVisibility(View.GONE);
		searchBgView.setVisibility(View.GONE);
		contacts.clear();
		if(operate == 1){
			firstSelectedPos = 0;
			int k = 0;
			for (int i = 0; i < allContacts.size(); i++) {
				RedPkgItem rph = allContacts.get(i);
				if (checkedIndexes.contains(i)) {
					rph = checkedContacts.get(k);
					k++;
					if(firstSelectedPos ==0){
						firstSelectedPos = pickIfChecked(rph.isChecked(), i);
					}
				}
				contacts.add(rph);
			}
			adapter.notifyDataSetChanged();
			// The scroll is posted 100 ms later instead of running right after
			// notifyDataSetChanged.
			listView.postDelayed(new ScrollToSelectedRunnable(this), 100);
		}else{
			for (int i = 0; i < searchResults.size(); i++) {
				searchResults.get(i).setChecked(searchCheckedStates.get(i));
			}
			contacts.addAll(searchResults);
			adapter.notifyDataSetChanged();
			selectedCount = countSelected();//正常选择
		}
		
		if(selectedCount > 0){
			bottomBar.setVisibility(View.VISIBLE);
		}else{
			bottomBar.setVisibility(View.GONE);
		}
		this.nextButton.setText(this.nextBtnText+"("+selectedCount+")");
	}
	
	/**
	 * Returns value when checked and 0 otherwise; (true, 4) gives 4 and (false, 4) gives 0.
	 */
	private int pickIfChecked(boolean checked,int value){
		if(!checked)
			return 0;
		return value;
	}
	
	/**
	 * Keeps list order; returns an empty list, not null, when nothing is checked.
	 */
	private List<RedPkgItem> getSelectedContacts(){
		List<RedPkgItem> list = new ArrayList<RedPkgItem>();
		for(int i = 0;i<contacts.size();i++){
			RedPkgItem item = contacts.get(i);
			if(item.isChecked()){
				list.add(item);
			}
		}
		return list;
	}
	
	/**
	 * 描 述 : 全选的listener
	 */
	private class SelectAllListener implements
			CompoundButton.OnCheckedChangeListener {

		/**
		 * Sets every visible item the same way; selectedPos ends at contacts.size() when checking
		 * and 0 when unchecking. Example: 12 contacts gives the label next(12), but only in normal
		 * mode.
		 */
		@Override
		public void onCheckedChanged(CompoundButton buttonView,
				boolean isChecked) {
			int selectedPos = 0;
			for (int i = 0; i < contacts.size(); i++) {
				RedPkgItem pkgItem;
				if (isChecked) {
					pkgItem = contacts.get(i);
					pkgItem.setChecked(true);
					selectedPos++;
				} else {
					pkgItem = contacts.get(i);
					pkgItem.setChecked(false);
					selectedPos = 0;
				}
			}
			selectedCount = isChecked ? contacts.size() : 0;
			adapter.notifyDataSetChanged();
			if (nextButton.getText().toString().startsWith(nextBtnText)) {
				nextButton
						.setText(nextBtnText + "(" + selectedPos + ")");
			}
			if(selectedPos > 0){
				bottomBar.setVisibility(View.VISIBLE);
			}else{
				bottomBar.setVisibility(View.GONE);
			}
		}

	}
	/**
	 * 加载联系人处理
	 *
	 */
	private class ContactsLoadTask extends BaseAsyncTask<Void, Void, Void>{
		/**
		 * Set only when getContacts throws; a non-null value selects the local-only fallback.
		 */
		private Exception exception;
		private AutoCancelController listener;
		/**
		 * Filled on the worker thread and read in showResult on the main thread after
		 * doInBackground returns.
		 */
		private List<RedPkgItem> loaded = new ArrayList<RedPkgItem>();

		/**
		 * Added to the controller so it can be cancelled; cancel() and showResult remove it again.
		 */
		public ContactsLoadTask(AutoCancelController host) {
			super(host);
			if(host != null){
				listener = host;
				listener.addTask(this);
			}
			
		}
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			loadingView.setVisibility(View.VISIBLE);
			searchBar.setVisibility(View.GONE);
		}

		@Override
		public void cancel(){
			if(listener != null){
				listener.removeTask(this);
			}
			super.cancel();
		}
		@Override
		protected Void doInBackground(Void... params) {
			// Cleared so a rerun of the same task starts empty.
			loaded.clear();
			List<RedPkgItem> localContacts = loadPhoneContacts();
			if (localContacts != null && localContacts.size() > 0) {
				// Only one own-number entry is removed, the one at the last matching position.
				int selfPos = -1;
				int size = localContacts.size();
				for (int i = 0; i < size; i++) {
					RedPkgItem pkgItem = localContacts.get(i);
					if(AppApplication.account != null && AppApplication.account.userName.equals(pkgItem.getMobile())){//去除自己
						selfPos = i;
					}
				}
				if(selfPos != -1){
					localContacts.remove(selfPos);
				}
				// 排序联系人列表
				Collections.sort(localContacts, new PinyinComparator());

				// 查看哪些手机号在服务器端也有
				List<String> mobileList = new ArrayList<String>();
				for (int i = 0; i < localContacts.size(); i++) {
					mobileList.add(localContacts.get(i).getMobile());
				}
				// Every local mobile number goes to the server as one JSON array, with "1" as the
				// last argument.
				String param = JsonUtils.toJson(mobileList);
				ContactsApi api = new ContactsApi();
				GetContactsResult result = null;
				try {
					result = api.getContacts(AppApplication.account.userId,
							AppApplication.account.flpToken, param, String.valueOf(1));
				} catch (FPAPIException e) {
					exception = e;
				} catch (IOException e) {
					exception = e;
				}
				// On an exception, a null result or a negative result code, the sorted local
				// contacts are shown without app-user data.
				if (exception != null || result == null || result.result < 0) {// 联系人同步不成功时通讯录选择
					loaded.addAll(localContacts);
				}else{
					// Server users come first, in server order, followed by unmatched local
					// contacts.
					List<Friend> friendList = result.getUserList();
					List<RedPkgItem> tpkgItems = new ArrayList<RedPkgItem>();
					for (int i = 0; i < friendList.size(); i++) {
						Friend friend = friendList.get(i);
						RedPkgItem pkgItem = new RedPkgItem();
						pkgItem.setChecked(false);
						pkgItem.setIconUrl(friend.getIcon());
						pkgItem.setFlpUser(true);
						pkgItem.setCoin(friend.getCoin());
						pkgItem.setMobile(friend.getMobile());
						// A matching local contact name takes priority over the server's name.
						String localName = getNameByMobile(localContacts,
								friend.getMobile());
						if (!TextUtils.isEmpty(localName)) {
							pkgItem.setName(localName);
						} else {
							pkgItem.setName(friend.getName());
						}
						String pinyin = PinyinHelper.getPinyin(localName);
						String headpy = PinyinHelper.getPinyinInitials(localName);

						pkgItem.setPinyin(pinyin);
						pkgItem.setInitials(headpy);
						// The upper-cased first pinyin letter; an empty or non-letter value
						// becomes "#". Example: pinyin "zhang" gives "Z".
						String firstCharater = TextUtils.isEmpty(pinyin) ? ""
								: pinyin.substring(0, 1).toUpperCase();
						if (!AppUtils.isLetter(firstCharater))
							firstCharater = "#";
						pkgItem.setSortLetter(firstCharater);
						loaded.add(pkgItem);
						tpkgItems.add(pkgItem);
					}
					
					// Local entries are marked as non-app-users and unchecked, and are added only
					// if no server entry has the same mobile and name.
					for (int i = 0; i < localContacts.size(); i++) {
						RedPkgItem pkgItem1 = localContacts.get(i);
						pkgItem1.setFlpUser(false);
						pkgItem1.setChecked(false);
						if(isNewContact(tpkgItems,pkgItem1))
							loaded.add(pkgItem1);
					}								
				}
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			showResult(result);
		}
		/**
		 * Runs on the main thread. allContacts is replaced only when something loaded, so an empty
		 * reload keeps the earlier full list. An empty result shows the no-friends view and hides
		 * search.
		 */
		protected void showResult(Void result){
			super.onPostExecute(result);
			if(listener != null){
				listener.removeTask(this);
			}
			loadingView.setVisibility(View.GONE);
			searchBar.setVisibility(View.VISIBLE);
			
			contacts.clear();
			contacts.addAll(loaded);
			if (!loaded.isEmpty()) {
				allContacts.clear();
				allContacts.addAll(contacts);
			}
			if (contacts != null) {
				if (contacts.size() > 0) {
					exceptionView.setVisibility(View.GONE);
					adapter.notifyDataSetChanged();
				} else {
					exceptionView.setVisibility(View.VISIBLE);
					exceptionView
							.setExceptionIconImageSrc(R.drawable.red_pkg_nodata_noperson);
					exceptionView
							.setExceptionTextColor(Color.parseColor("#CCCCCC"));
					exceptionView.setExceptionText("你真的一个朋友都没有？");
					searchBar.setVisibility(View.GONE);
				}
			}
		}
	}

	/**
	 * 描 述 : 点击通讯录列表项，切换其选中状态
	 */
	@Override
	public void onItemClick(AdapterView<?> arg0, View view, int position,
			long arg3) {
		// The position indexes contacts directly and shifts selectedCount by one. In search mode
		// the label keeps the confirm text and only the bottom bar updates.
		int index = position;
		RedPkgItem pkgItem = contacts.get(index);
		if (pkgItem.isChecked()) {
			pkgItem.setChecked(false);
			selectedCount--;
		} else {
			pkgItem.setChecked(true);
			selectedCount ++;
		}
		adapter.notifyDataSetChanged();
		if(this.selectedCount > 0){
			this.bottomBar.setVisibility(View.VISIBLE);
		}else{
			this.bottomBar.setVisibility(View.GONE);
		}
		if(this.nextButton.getText().toString().startsWith(this.nextBtnText)){
			this.nextButton.setText(this.nextBtnText + "("+this.selectedCount+")");
		}
	}

	@Override
	public void onBackPressed() {
		// While the search editor is visible, back cancels the search and restores the snapshot
		// instead of closing the screen.
		if (searchEditor.getVisibility() == View.VISIBLE) {
			switchMode(2);
		} else {
			super.onBackPressed();
		}
	}

	

	/**
	 * Any broadcast matching the filter from registerFinishReceiver closes this activity.
	 */
	private class FinishReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			finish();
		}
	}

	/**
	 * The null check prevents registering twice; the action is fixed by the mode at registration
	 * time.
	 */
	private void registerFinishReceiver() {
		if(receiver == null){
			receiver = new FinishReceiver();
			IntentFilter filter = new IntentFilter();
			if(mode == 1){
				filter.addAction("redPkgFinishAction1");
			}else{
				filter.addAction("redPkgSendFinishAction1");
			}
			registerReceiver(receiver, filter);
		}		
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Unregistered only if registration happened, matching the guard in
		// registerFinishReceiver.
		if(receiver != null)
			unregisterReceiver(receiver);
	}

	/**
	 * 根据拼音排序
	 */
	public class PinyinComparator implements Comparator<Object> {

		@Override
		public int compare(Object object1, Object object2) {

			RedPkgItem infoA = (RedPkgItem) object1;
			RedPkgItem infoB = (RedPkgItem) object2;

			return compareByPinyin(infoA, infoB);
		}

		/**
		 * Returns 0 if either item is null. Items with empty names sort after named ones, and two
		 * empty names are equal. Otherwise the upper-cased pinyin strings are compared, so "li"
		 * and "wang" put L before W.
		 */
		public int compareByPinyin(RedPkgItem infoA, RedPkgItem infoB) {
			int result = 0;
			if (infoA == null || infoB == null) {
				return result;
			}

			boolean emptyA = TextUtils.isEmpty(infoA.getName());
			boolean emptyB = TextUtils.isEmpty(infoB.getName());
			if (emptyA || emptyB) {
				return emptyA == emptyB ? 0 : (emptyA ? 1 : -1);
			}
			String pyA = PinyinHelper.getPinyin(infoA.getName());
			String pyB = PinyinHelper.getPinyin(infoB.getName());

			result = pyA.toUpperCase().compareTo(pyB.toUpperCase());

			return result;
		}
	}
	
	private class  ShareLinkmanCallbackImpl implements RedPkgCallback{

		@Override
		public void onSuccess(Object result) {
			loadingView.setVisibility(View.GONE);
			searchBar.setVisibility(View.VISIBLE);
			// A null result or a negative result code only hides the loader. Missing name, mobile
			// or icon fields become "", and select-all is shown only on this path.
			GetShareLinkmanResult r = (GetShareLinkmanResult)result;
			if(r != null && r.result >= 0){
				List<Linkman> list = r.getList();
				if(list != null && list.size() > 0){
					exceptionView.setVisibility(View.GONE);
					contacts.clear();
					for(int i = 0;i<list.size();i++){
						Linkman l = list.get(i);
						RedPkgItem pkgItem = new RedPkgItem();
						pkgItem.setChecked(false);
						if(!TextUtils.isEmpty(l.getName())){
							pkgItem.setName(l.getName());
						}else{
							pkgItem.setName("");
						}
						if(!TextUtils.isEmpty(l.getMobile())){
							pkgItem.setMobile(l.getMobile());
						}else{
							pkgItem.setMobile("");
						}
						if(!TextUtils.isEmpty(l.getIconUrl())){
							pkgItem.setIconUrl(l.getIconUrl());
						}else{
							pkgItem.setIconUrl("");
						}
						pkgItem.setFlpUser(l.isFlp());//是否飞流用户
						
						String pinyin = PinyinHelper.getPinyin(pkgItem.getName());
						String headpy = PinyinHelper.getPinyinInitials(pkgItem.getName());
						pkgItem.setPinyin(pinyin);
						pkgItem.setInitials(headpy);
						
						String firstCharater = TextUtils.isEmpty(pinyin) ? ""
								: pinyin.substring(0, 1).toUpperCase();
						if (!AppUtils.isLetter(firstCharater))
							firstCharater = "#";
						pkgItem.setSortLetter(firstCharater);
						contacts.add(pkgItem);
					}
					// 排序联系人列表
					Collections.sort(contacts, new PinyinComparator());
					adapter.notifyDataSetChanged();
					selectAllCheck.setVisibility(View.VISIBLE);
					selectAllText.setVisibility(View.VISIBLE);							
					// Refreshed so that switchMode(1) rebuilds from the shared list.
					allContacts.clear();
					allContacts.addAll(contacts);
				}else{
					// An empty shared list hides the list, the bottom bar, select-all and search,
					// and shows the no-data layout.
					noDataLayout.setVisibility(View.VISIBLE);
					bottomBar.setVisibility(View.GONE);
					listView.setVisibility(View.GONE);
					selectAllCheck.setVisibility(View.GONE);
					selectAllText.setVisibility(View.GONE);
					searchBar.setVisibility(View.GONE);
				}
			}
		}

		@Override
		public void onFailure(FPAPIException e) {
			loadingView.setVisibility(View.GONE);
			searchBar.setVisibility(View.VISIBLE);
			ToastUtils.showShort(RedPkgPleaseContactActivity.this, e.getMessage());
		}
		
	}

	
}
