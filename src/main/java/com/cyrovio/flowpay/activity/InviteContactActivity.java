package com.cyrovio.flowpay.activity;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cn21.android.BaseResponse;
import com.cn21.android.util.AutoCancelController;
import com.cn21.android.util.BaseAsyncTask;
import com.cyrovio.flowpay.AppApplication;
import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.api.FlowPayApi;
import com.cyrovio.flowpay.api.data.FriendInfo;
import com.cyrovio.flowpay.api.exception.FPAPIException;
import com.cyrovio.flowpay.redpackage.bean.LocalContacts;
import com.cyrovio.flowpay.task.BaseResponseDialogTask;
import com.cyrovio.flowpay.utils.AppCommonUtils;
import com.cyrovio.flowpay.utils.JsonUtils;
import com.cyrovio.flowpay.utils.PinyinHelper;
import com.cyrovio.flowpay.utils.SmsErrorMessages;
import com.cyrovio.flowpay.utils.ToastUtils;
import com.cyrovio.flowpay.view.InviteContactAdapter;
import com.cyrovio.flowpay.view.loading.LoadingViewHelper;
import com.cyrovio.flowpay.view.pinnedheader.PinnedHeaderListView;
import com.cyrovio.flowpay.view.widget.ContactSideBar;
import com.cyrovio.flowpay.view.widget.HeadView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.CancellationException;

/**
 * 邀请好友界面
 */
public class InviteContactActivity extends SecondLevelActivity {
    
    private PinnedHeaderListView listView;
    
    private List<String> phoneNumbers = null;
    
    private List<LocalContacts> contactList = null;
    
    private View footerView = null;
    
    private TextView addNumberLocationText = null; // 归属地文本
    
    private View addNumberLayout = null; // 添加号码布局
    
    private TextView addNumberText = null;
    
    private HeadView headView;
    
    private RadioButton inviteAllRadio; // 全选
    
    private RelativeLayout checkLinear; // 全选布局
    
    private Button sendButton; // 发送
    
    private InviteContactAdapter adapter;
    
    private TextView currentCharView; // 当前字符
    
    private ContactSideBar sideBar; // 字母索引栏
    
    private int checkedCount = 0;
    
    private boolean allChecked = false;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_contact);
        initViews();
        loadData();
    }
    
    /** 初始化布局 */
    private void initViews() {
        headView = new HeadView(this);
        headView.h_title.setText("联系人");
        headView.h_right_txt.setVisibility(View.GONE);
        headView.h_left.setOnClickListener(clickListener);
        
        checkLinear = (RelativeLayout) findViewById(R.id.check_linear);
        checkLinear.setOnClickListener(clickListener);
        
        inviteAllRadio = (RadioButton) findViewById(R.id.invite_all);
        inviteAllRadio.setChecked(allChecked);
        
        sendButton = (Button) findViewById(R.id.invite_send_message);
        sendButton.setOnClickListener(clickListener);
        
        listView = (PinnedHeaderListView) findViewById(R.id.ticket_present_contacts_list);
        
        listView.setOnItemClickListener(itemClickListener);
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        footerView = layoutInflater.inflate(R.layout.ticket_present_footer, null);
        addNumberLayout = footerView.findViewById(R.id.ticket_present_add_number_lyt);
        addNumberLayout.setOnClickListener(clickListener);
        
        addNumberLocationText = (TextView) findViewById(R.id.ticket_present_add_number_location_tv);
        
        addNumberText = (TextView) footerView.findViewById(R.id.ticket_present_add_number);
        
        listView.addFooterView(footerView);
        
        adapter = new InviteContactAdapter(this);
        listView.setAdapter(adapter);
        
        addCharOverlay();
        sideBar = (ContactSideBar) findViewById(R.id.contact_sidebar);
        sideBar.setListView(listView);
        sideBar.setTextView(currentCharView);
        
        // 注意在调用之前必须初始化mLoadingViewHelperController变量
        mLoadingViewHelperController = new LoadingViewHelper(listView);
        updateLoadingState(1);
    }
    
    /** 获取数据 */
    private void loadData() {
        if (getIntent() != null) {
            
            loadContacts();
        }
    }
    
    private void loadContacts() {
        // 读取通讯录并剔除已是用户的好友
        LoadContactsTask task = new LoadContactsTask(getAutoCancelController());
        task.executeOnExecutor(AppApplication.instance.getWorkerPool(), new Void[0]);
    }
    
    /**
     * 
     * @param state
     *            状态码，0表示隐藏提示；1表示显示正在加载视图；2表示显示重新加载提示；3表示显示没有数据提示.
     */
    public void updateLoadingState(int state) {
        switch (state) {
        case 0:
            mLoadingViewHelperController.hideLoading();
            break;
        case 1:
            mLoadingViewHelperController.showLoading();
            break;
        case 2:
            mLoadingViewHelperController.showMessage(R.drawable.no_app_data_task, getString(R.string.reload),
                    R.color.login_text_gray, retryListener);
            break;
        case 3:
            mLoadingViewHelperController.showMessage(R.drawable.no_app_data_task,
                    getResources().getString(R.string.no_data_contact), R.color.login_text_gray, null);
            break;
        }
    }
    
    private View.OnClickListener retryListener = new View.OnClickListener() {
        
        @Override
        public void onClick(View v) {
            updateLoadingState(1);
            loadContacts();
        }
    };
    
    protected void addCharOverlay() {
        
        currentCharView = (TextView) LayoutInflater.from(this).inflate(R.layout.contact_current_char, null);
        currentCharView.setVisibility(View.INVISIBLE);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams(AppCommonUtils.dp2px(this, 80),
                AppCommonUtils.dp2px(this, 80), WindowManager.LayoutParams.TYPE_APPLICATION,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT);
        WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        
        try {
            wm.addView(currentCharView, lp);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    
    /**
     * 全选或全不选。
     */
    public void toggleAll() {
        if (contactList != null) {
            int length = contactList.size();
            if (length > 0) {
                for (int i = 0; i < length; i++) {
                    contactList.get(i).setCheck(allChecked);
                }
                adapter.notifyDataSetChanged();
                
                if (allChecked) {
                    checkedCount = length;
                    sendButton.setEnabled(true);
                }
                else {
                    checkedCount = 0;
                    sendButton.setEnabled(false);
                }
                inviteAllRadio.setChecked(allChecked);
            }
        }
    }
    
    /**
     * 设置联系人列表
     */
    private void updateContacts(List<LocalContacts> contacts, String duplication) {
        if (adapter == null) {
            if (contacts == null || contacts.isEmpty()) {
                return;
            }
            adapter = new InviteContactAdapter(this);
            adapter.setContacts(contacts, duplication);
        }
        else {
            if (contacts != null) {
                adapter.setContacts(contacts, duplication);
            }
        }
        if (contacts == null || contacts.size() <= 0) {
            if (!TextUtils.isEmpty(duplication)) {
                updateLoadingState(0);
            }
            else {
                updateLoadingState(3);
            }
        }
    }
    
    /** 读取手机通讯录联系人 */
    private List<LocalContacts> readLocalContacts() {
        
        List<LocalContacts> contacts = null;
        if (!AppCommonUtils.hasPermission(this, Manifest.permission.READ_CONTACTS)) {
            ToastUtils.showShort(this, "读取联系人权限被禁用，请重新开启读取联系人权限。");
        }
        else {
            ContentResolver cr = getContentResolver();
            Uri uri = android.provider.ContactsContract.CommonDataKinds.Phone.CONTENT_URI;
            Cursor cursor = null;
            try {
                cursor = cr.query(uri, null, null, null, android.provider.ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);
            }
            catch (Exception e) {
                e.printStackTrace();
            }
            
            if (cursor != null) {
                contacts = new ArrayList<LocalContacts>();
                int columns = cursor.getColumnCount();
                if (columns > 1) {
                    phoneNumbers = new ArrayList<String>();
                    cursor.moveToFirst();
                    while (!cursor.isAfterLast()) {
                        String phoneNumber = cursor.getString(cursor
                                .getColumnIndex(android.provider.ContactsContract.CommonDataKinds.Phone.NUMBER));
                        phoneNumber = AppCommonUtils.normalizePhoneNumber(phoneNumber);
                        if (AppCommonUtils.isValidEmail(phoneNumber)) {
                            phoneNumbers.add(phoneNumber);
                            LocalContacts saved = new LocalContacts();
                            String displayName = cursor
                                    .getString(cursor
                                            .getColumnIndex(android.provider.ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                            String contactId = cursor
                                    .getString(cursor
                                            .getColumnIndex(android.provider.ContactsContract.CommonDataKinds.Phone.CONTACT_ID));
                            String initials = PinyinHelper.getPinyin(displayName);
                            String sb = PinyinHelper.getPinyinInitials(displayName);
                            saved.setContactsIdString(contactId);
                            saved.setInitials(initials);
                            saved.setName(displayName);
                            saved.setPhoneNumber(phoneNumber);
                            saved.setInitials(sb);
                            String first = TextUtils.isEmpty(initials) ? "" : initials.substring(0, 1).toUpperCase();
                            if (!AppCommonUtils.isAlphaNumeric(first)) {
                                // 不是字母和数字开头，统一显示#组
                                first = "#";
                            }
                            saved.setInitial(first);
                            contacts.add(saved);
                        }
                        cursor.moveToNext();
                    }
                    cursor.close();
                    Collections.sort(contacts, new Comparator() {
                        
                        @Override
                        public int compare(Object obj1, Object obj2) {
                            LocalContacts l1 = (LocalContacts) obj1;
                            LocalContacts l2 = (LocalContacts) obj2;
                            return compareByInitials(l1, l2);
                        }
                        
                        public int compareByInitials(LocalContacts l1, LocalContacts l2) {
                            return l1.getInitials().compareTo(l2.getInitials());
                        }
                    });
                    
                }
            }
        }
        return contacts;
    }
    
    class LoadContactsTask extends BaseAsyncTask {
        
        private AutoCancelController autoCancelController;
        private FlowPayApi api;
        private Exception error;
        
        /**
         * @param autoCancelController
         *            任务会注册到该控制器以便自动取消
         */
        public LoadContactsTask(AutoCancelController autoCancelController) {
            super(autoCancelController);
            if (autoCancelController != null) {
                this.autoCancelController = autoCancelController;
                this.autoCancelController.addTask(this);
            }
        }
        
        @Override
        protected Object doInBackground(Object[] params) {
            return loadInBackground((Void[]) params);
        }
        
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
        
        @Override
        public void cancel() {
            super.cancel();
        }
        
        protected List<LocalContacts> loadInBackground(Void... params) {
            api = new FlowPayApi();
            try {
                List<LocalContacts> contacts = readLocalContacts();
                List<LocalContacts> removed = new ArrayList<LocalContacts>();
                
                if (phoneNumbers == null || phoneNumbers.isEmpty()) {
                    return null;
                }
                
                List<FriendInfo> friendList = api.getFriendList(phoneNumbers);
                if (friendList != null && contacts != null) {
                    for (int i = 0; i < contacts.size(); i++) {
                        for (FriendInfo friend : friendList) {
                            if (contacts.get(i).getPhoneNumber().equals(friend.getMobile())) {
                                if (friend.isFlp()) {
                                    removed.add(contacts.get(i));
                                }
                                break;
                            }
                        }
                    }
                    if (removed != null) {
                        contacts.removeAll(removed);
                    }
                }
                return contacts;
            }
            catch (CancellationException e) {
                error = e;
                e.printStackTrace();
            }
            catch (FPAPIException e) {
                error = e;
                e.printStackTrace();
            }
            catch (IOException e) {
                error = e;
                e.printStackTrace();
            }
            return null;
        }
        
        @Override
        protected void onPostExecute(Object result) {
            onLoadFinished((List<LocalContacts>) result);
        }
        
        protected void onLoadFinished(List<LocalContacts> result) {
            super.onPostExecute(result);
            
            if (error != null) {
                ToastUtils.showShort(InviteContactActivity.this, error.getMessage());
                updateLoadingState(2);
                sideBar.setVisibility(View.GONE);
                return;
            }
            
            if (result != null && result.size() > 0) {
                updateLoadingState(0);
                contactList = result;
                sideBar.setVisibility(View.VISIBLE);
                updateContacts(contactList, "");
            }
            else {
                updateLoadingState(3);
                sideBar.setVisibility(View.GONE);
            }
        }
    }
    
    View.OnClickListener clickListener = new View.OnClickListener() {
        
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
            case R.id.m_head_left:
                finish();
                break;
            case R.id.check_linear:
                allChecked = allChecked ? false : true;
                toggleAll();
                break;
            case R.id.invite_send_message:
                if (AppCommonUtils.isNetworkAvailable(InviteContactActivity.this)) {
                    if (!AppCommonUtils.checkLogin(InviteContactActivity.this, onResumeListener)) {
                        return;
                    }
                    List<String> list = getSelectedPhoneNumbers();
                    if (list != null && list.size() > 0) {
                        String json = JsonUtils.toJson(list);
                        BaseResponseDialogTask task = new BaseResponseDialogTask(getAutoCancelController(),
                                InviteContactActivity.this, json, sendCallback);
                        task.executeOnExecutor(AppApplication.instance.getWorkerPool(), new Void[0]);
                    }
                    else {
                        ToastUtils.showShort(InviteContactActivity.this, "请选择好友");
                    }
                }
                else {
                    SmsErrorMessages.getErrorMessage(InviteContactActivity.this, -404, "");
                }
                break;
            case R.id.no_contact_view:
                loadContacts();
                break;
            
            }
        }
    };
    
    private BaseResponseDialogTask.BaseResponseDialogCallback sendCallback = new BaseResponseDialogTask.BaseResponseDialogCallback() {
        
        @Override
        public void onSuccess(BaseResponse result) {
            ToastUtils.showShort(InviteContactActivity.this, "邀请短信发送成功");
            Intent intent = new Intent(InviteContactActivity.this, InviteActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            InviteContactActivity.this.startActivity(intent);
            InviteContactActivity.this.finish();
        }
        
        @Override
        public void onError(String errorMessage) {
            ToastUtils.showShort(InviteContactActivity.this, errorMessage);
            Intent intent = new Intent(InviteContactActivity.this, InviteActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            InviteContactActivity.this.startActivity(intent);
            InviteContactActivity.this.finish();
        }
    };
    
    PinnedHeaderListView.OnItemClickListener itemClickListener = new PinnedHeaderListView.OnItemClickListener() {
        
        @Override
        public void onItemClick(AdapterView<?> parent, View v, int group, int child, long id) {
            if (adapter != null) {
                LocalContacts contacts = (LocalContacts) adapter.getChild(group, child);
                if (contacts != null) {
                    if (contacts.isCheck()) {
                        contacts.setCheck(false);
                        checkedCount--;
                    }
                    else {
                        contacts.setCheck(true);
                        checkedCount++;
                    }
                }
                allChecked = (checkedCount == contactList.size()) ? true : false;
                inviteAllRadio.setChecked(allChecked);
                adapter.notifyDataSetChanged();
                if (checkedCount > 0) {
                    sendButton.setEnabled(true);
                }
                else {
                    sendButton.setEnabled(false);
                }
            }
        }
        
        @Override
        public void onSectionClick(AdapterView<?> parent, View v, int group, long id) {
        }
    };
    
    /**
     * 获取选中的手机号
     */
    private List<String> getSelectedPhoneNumbers() {
        List<String> phoneNumbers = new ArrayList<String>();
        if (contactList != null) {
            for (int i = 0; i < contactList.size(); i++) {
                LocalContacts contacts = contactList.get(i);
                if (contacts.isCheck()) {
                    phoneNumbers.add(contacts.getPhoneNumber());
                }
            }
        }
        return phoneNumbers;
    }
    
    
}
