package com.cyrovio.flowpay.activity.fragment;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.cn21.android.util.AutoCancelController;
import com.cn21.android.util.BaseAsyncTask;
import com.cyrovio.flowpay.AppApplication;
import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.activity.BaseActivity;
import com.cyrovio.flowpay.activity.DynamicDetailActivity;
import com.cyrovio.flowpay.activity.DynamicDetailSystemActivity;
import com.cyrovio.flowpay.activity.MainTabActivity;
import com.cyrovio.flowpay.api.data.ApiMessage;
import com.cyrovio.flowpay.config.AppConstants;
import com.cyrovio.flowpay.dao.sqlite.MessageDao;
import com.cyrovio.flowpay.data.MessageItem;
import com.cyrovio.flowpay.utils.AppCommonUtils;
import com.cyrovio.flowpay.utils.StatUtils;
import com.cyrovio.flowpay.utils.ToastUtils;
import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;
import com.cyrovio.flowpay.view.MessageListAdapter;
import com.cyrovio.flowpay.view.loading.LoadingViewHelper;
import com.cyrovio.flowpay.view.widget.HeadView;
import com.cyrovio.flowpay.view.widget.LoadMoreListViewContainer;
import com.cyrovio.flowpay.view.widget.SlideItemListView;

import java.util.ArrayList;
import java.util.List;

public class DynamicFragmentNative extends BaseFragment implements MessageListAdapter.ItemDeletedListener {
    private final String TAG = "DynamicFragmentNative";

    private MessageListAdapter adapter;
    private SlideItemListView listView;
    private LoadMoreListViewContainer loadMoreContainer;
    private Context context = null;
    private HeadView headView;
    private TextView setReadView;// 设为已读
    private LoadingViewHelper stateView;

    private final int systemType = 0;
    private final int userType = 1;

    public static boolean needRefresh = false;
    public static boolean itemClickEnabled = true;
    private DynamicRefreshUndoMsgBroadcast refreshReceiver = null;

    private int pageSize = 50;
    private int currentPage = 1;
    
    private int sourceCount = 0;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.context = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerRefreshReceiver();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Clear the messages notification
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(11);

        View rootView = inflater.inflate(R.layout.dynamic_native, container, false);
        initViews(rootView);
        bindListeners();
        // load data
        showState(2);
        loadMessages(0, 1, pageSize, 500);

        return rootView;
    }

    protected void initViews(View rootView) {
        this.headView = new HeadView(rootView);
        this.headView.h_title.setText(getResources().getString(R.string.my_msg));
        this.headView.h_right.setVisibility(View.GONE);
        this.headView.h_right_txt.setVisibility(View.GONE);
        this.setReadView = (TextView) rootView.findViewById(R.id.action_bar_set_read);
        this.setReadView.setVisibility(View.VISIBLE);

        rootView.findViewById(R.id.refresh_pull_container).setEnabled(false);
        this.loadMoreContainer = (LoadMoreListViewContainer) rootView.findViewById(R.id.load_more_list_view_container);
        this.loadMoreContainer.useDefaultHeader();

        this.adapter = new MessageListAdapter(context, this);
        this.listView = (SlideItemListView) rootView.findViewById(R.id.refresh_list);
        this.listView.setType(0);
        this.listView.setAdapter(adapter);

        this.loadMoreContainer.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer container) {
                loadMessages(1, currentPage + 1, pageSize, 500);
            }
        });
        
        stateView = new LoadingViewHelper(loadMoreContainer);
        
        sourceCount = 0;
    }

    /**
     * mode : 0, first load; 1, load more
     */
    private void loadMessages(int mode, int page, int limit,
            int delayMillis) {
        new MessageLoadTask(((BaseActivity) context).getAutoCancelController(),
                mode, page, limit, delayMillis).executeOnExecutor(AppApplication.instance.getSerialPool());
    }
    
    /**
     * mode : 0, first load; 1, load more
     */
    private class MessageLoadTask extends BaseAsyncTask<Void, Void, List<MessageItem>> {
        private int mode;
        private int page;
        private int limit;
        private int delayMillis = 0;

        public MessageLoadTask(AutoCancelController autoCancelController, int mode, int page, int limit,
                int delayMillis) {
            super(autoCancelController);
            this.mode = mode;
            this.page = page;
            this.limit = limit;
            this.delayMillis = delayMillis;
        }

        @Override
        protected List<MessageItem> doInBackground(Void... params) {
            MessageDao dao = MessageDao.getInstance();
            List<ApiMessage> list = new ArrayList<ApiMessage>();
            if (mode == 0) {
                sourceCount = 0;
                List<ApiMessage> sysNums = dao.getContacts("0", "", "", 0, page, 0, false);
                if (sysNums != null && !sysNums.isEmpty()) {
                    list.addAll(sysNums);
                    sourceCount = sourceCount + 1;
                }
                List<ApiMessage> devNums = dao.getContacts("-1", "", "", 0, page, 0, false);
                if (devNums != null && !devNums.isEmpty()) {
                    list.addAll(devNums);
                    sourceCount = sourceCount + 1;
                }
                List<ApiMessage> pubNums = dao.getContacts("-117", "", "", 0, page, 0, false);
                if (pubNums != null && !pubNums.isEmpty()) {
                    list.addAll(pubNums);
                    sourceCount = sourceCount + 1;
                }
                List<ApiMessage> allPushNums = dao.getContacts("-100".toString(), "", "", 0, page, 0, false);
                if (allPushNums != null && !allPushNums.isEmpty()) {
                    list.addAll(allPushNums);
                    sourceCount = sourceCount + 1;
                }

                List<ApiMessage> contacts = dao.getContacts("", "", "", limit - sourceCount, page, 0, true);
                list.addAll(contacts);
            } else {
                list = dao.getContacts("", "", "", limit, page, sourceCount, true);
            }

            List<MessageItem> items = MessageListAdapter.toDataItems(context, list);
            if (delayMillis != 0) {
                try {
                    Thread.sleep(delayMillis);
                } catch (InterruptedException e) {
                    // Restore the interrupted status
                    e.printStackTrace();
                    Thread.currentThread().interrupt();
                }
            }
            return items;
        }

        @Override
        protected void onPostExecute(List<MessageItem> result) {
            deliverResult(result);
        }

        protected void deliverResult(List<MessageItem> items) {
            if (mode == 0) {
                onFirstPageLoaded(items);
            } else {
                onNextPageLoaded(items);
            }
            super.onPostExecute(items);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (needRefresh) {
            showState(2);
            loadMessages(0, 1, pageSize, 0);
            needRefresh = false;
        }
        setReadView.setEnabled(AppConstants.errorCount > 0 ? true : false);
        StatUtils.resumePage(TAG);
    }

    private void onFirstPageLoaded(List<MessageItem> items) {
        currentPage = 1;
        if (adapter != null) {
            adapter.clearItems();
            adapter.addItems(items);
        }
        if (items != null && !items.isEmpty()) {
            showState(1);
        } else {
            showState(4);
        }
        this.loadMoreContainer.loadMoreFinish((items == null || items.isEmpty()),
            (items == null || items.size() < pageSize) ? false : true);
    }

    private void onNextPageLoaded(List<MessageItem> items) {
        if (this.adapter != null) {
            this.adapter.addItems(items);
        }

        currentPage++;
        this.loadMoreContainer.loadMoreFinish((items == null || items.isEmpty()),
            (items == null || items.size() < pageSize) ? false : true);
    }

    private void bindListeners() {
        this.setReadView.setOnClickListener(clickListener);
        this.headView.h_left.setOnClickListener(clickListener);
        this.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (itemClickEnabled && (position < (parent.getCount() - listView.getFooterViewsCount()))) {
                    Intent intent;
                    MessageItem messageItem = adapter.getDataItem(position);
                    String msgType = messageItem.id;
                    if (null != msgType) {
                        if (msgType.equals("0")) {
                            msgType = "system"; //系统消息
                        } else if (msgType.equals("-117")) {
                            msgType = "public_num";
                        } else if (msgType.equals("-100")) {
                            msgType = "allpush_num";
                        } else {
                            if (msgType.startsWith("-")) {
                                msgType = "brand";
                            } else {
                                msgType = "person";
                            }
                        }
                    }
                    if (null == context || null == msgType) {
                        return;
                    }
                    if (msgType.equals("system")) {
                        StatUtils.trackCustomEvent(context, "dynamic_fragment_system_msg_item", null);
                        // System message
                        intent = new Intent(context, DynamicDetailSystemActivity.class);
                
                        Bundle bl = new Bundle();
                        bl.putString("url", "");
                        bl.putString("mobile", messageItem.mobile);
                        bl.putString("msgflag", messageItem.id);
                        bl.putString("taskname", messageItem.taskName);
                        bl.putString("icon", messageItem.icon);
                        bl.putString("id", messageItem.id);
                        intent.putExtras(bl);
                        startActivity(intent);
                    } else {
                        StatUtils.trackCustomEvent(context, "dynamic_fragment_user_msg_item", null);
                        // User message
                        intent = new Intent(context, DynamicDetailActivity.class);
                
                        Bundle bl = new Bundle();
                        bl.putString("url", "");
                        bl.putString("mobile", messageItem.mobile);
                        bl.putString("msgflag", messageItem.id);
                        bl.putString("taskname", messageItem.taskName);
                        bl.putString("icon", messageItem.icon);
                        bl.putString("id", messageItem.id);
                        intent.putExtras(bl);
                        startActivityForResult(intent, 1);
                
                        // Mark the item read.
                        markItemRead(messageItem);
                    }
                    itemClickEnabled = false;
                    ((BaseActivity) context).getAutoCancelController().cancelAll();
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            String msgId = data.getStringExtra("msgId");
            if (!TextUtils.isEmpty(msgId)) {
                MessageItem messageItem = (MessageItem) adapter.findItemById(msgId);
                if (null != messageItem) {
                    markItemRead(messageItem);
                }
            }
        }
    }

    private void markItemRead(MessageItem item) {
        if (context == null || TextUtils.isEmpty(item.noReadCount)) {
            return;
        }
        int size = 0;
        if (!item.noReadCount.equals("0")) {
            size = Integer.parseInt(item.noReadCount);
            if (AppConstants.errorCount >= size) {
                AppConstants.errorCount = AppConstants.errorCount - size;
            }
            item.noReadCount = "0";
            // Refresh the ui.
            adapter.notifyDataSetChanged();
            // Update the message item in db.
            List<String> contactIds = new ArrayList<String>();
            contactIds.add(item.id);
            MessageDao.getInstance().removeMessages("0", contactIds);
        }
    }

    @Override
    public void onItemDeleted() {
        if (adapter != null && adapter.getCount() > 0) {
            showState(1);
        } else {
            showState(4);
        }
    }

    /**
     * state : 1, content; 2, loading; 4, empty
     */
    private void showState(int state) {
        if (state == 1) {
            stateView.hideLoading();
        } else if (state == 2) {
            stateView.showLoading();
        } else if (state == 4) {
            stateView.showMessage(R.drawable.no_app_data_task,
                context.getResources().getString(R.string.no_data_msg),
                R.color.login_text_gray, null);
        }
    }
    
    public View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.action_bar_set_read: //设为已读
                    if (!AppCommonUtils.isNetworkAvailable(context) || AppConstants.errorCount <= 0) {
                        return;
                    }
                    StatUtils.trackCustomEvent(context, "action_bar_set_read", null);
                    // Refresh the ui.
                    List<MessageItem> items = adapter.getItems();
                    if (null != items) {
                        for (MessageItem item : items) {
                            item.noReadCount = "0";
                        }
                    }
                    adapter.notifyDataSetChanged();
                    // Update the message items
                    AppConstants.errorCount = 0;
                    List<String> contactIds = new ArrayList<String>();
                    MessageDao dao = MessageDao.getInstance();
                    List<ApiMessage> msgList = dao.getContacts("", "", "", 0, 1, 0, false);
                    if(msgList != null) {
                        for (ApiMessage message : msgList) {
                            contactIds.add(message.getId());
                        }
                    }
                    dao.removeMessages("0", contactIds);
                    ToastUtils.showShort(context, getString(R.string.msg_set_read));
                    setReadView.setEnabled(false);
                    break;
                case R.id.m_head_left:
                    backToMainTab();
                    break;
            }
        }
    };

    private void registerRefreshReceiver() {
        refreshReceiver = new DynamicRefreshUndoMsgBroadcast();
        IntentFilter intentFilter = new IntentFilter("MsgCenterRefresh");
        context.registerReceiver(refreshReceiver, intentFilter);
    }

    private void unregisterRefreshReceiver() {
        if (refreshReceiver != null) {
            context.unregisterReceiver(refreshReceiver);
            refreshReceiver = null;
        }
    }

    public static void sendRefreshBroadcast(Context context) {
        Intent intent = new Intent("MsgCenterRefresh");
        context.sendBroadcast(intent);
    }

    public class DynamicRefreshUndoMsgBroadcast extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action == null)
                return;
            if ("MsgCenterRefresh".equals(action)) {
                loadMessages(0, 1, pageSize, 0);
                setReadView.setEnabled(AppConstants.errorCount > 0 ? true : false);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onPause() {
        super.onPause();
        StatUtils.pausePage(TAG, getClass().getSimpleName());
    }

    @Override
    public void onDestroy() {
        unregisterRefreshReceiver();
        super.onDestroy();
    }

    public boolean backToMainTab() {
        Intent intent = new Intent(context, MainTabActivity.class);
        startActivity(intent);
        ((Activity) context).finish();
        return true;
    }
}
