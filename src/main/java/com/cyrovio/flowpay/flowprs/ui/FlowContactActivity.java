package com.cyrovio.flowpay.flowprs.ui;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;
import butterknife.OnTextChanged;

import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.activity.SecondLevelActivity;
import com.cyrovio.flowpay.flowprs.present.ContactsPresenter;
import com.cyrovio.flowpay.flowprs.present.ContactsView;
import com.cyrovio.flowpay.flowprs.ui.view.FlowContactAdapter;
import com.cyrovio.flowpay.flowprs.ui.view.FlowContactMatchAdapter;
import com.cyrovio.flowpay.redpackage.bean.LocalContacts;
import com.cyrovio.flowpay.utils.AppCommonUtils;
import com.cyrovio.flowpay.view.loading.LoadingViewHelper;
import com.cyrovio.flowpay.view.pinnedheader.PinnedHeaderListView;
import com.cyrovio.flowpay.view.widget.ContactSideBar;
import com.cyrovio.flowpay.view.widget.HeadView;

import java.util.List;
import java.util.Map;

/**
 * 通讯录选择页
 **/
public class FlowContactActivity extends SecondLevelActivity implements ContactsView {
    public static void start(Context context, int from) {
        Intent intent = new Intent(context, FlowContactActivity.class);
        intent.putExtra("from", from);
        context.startActivity(intent);
    }

    public static void startForResult(Activity activity, int from) {
        Intent intent = new Intent(activity, FlowContactActivity.class);
        intent.putExtra("from", from);
        activity.startActivityForResult(intent, 189);
    }

    Context context;

    ContactsPresenter presenter;

    @BindView(R.id.lv_expandable_contact)
    PinnedHeaderListView mListView;
    @BindView(R.id.contact_sidebar)
    ContactSideBar mSideBar;
    @BindView(R.id.ll_search)           LinearLayout ll_search;
    @BindView(R.id.search_editor)       EditText search_editor;
    @BindView(R.id.search_bg_view)      View search_bg_view;
    @BindView(R.id.editview_deletebtn)  ImageView editview_deletebtn;
    @BindView(R.id.cancel_btn)          TextView cancel_btn;
    @BindView(R.id.flow_contact_match_lv)
    ListView mMatchLv;
    @BindView(R.id.no_contact_tv)
    TextView noContactTv;           //无联系人提示语
    @BindView(R.id.flow_contact_rl)
    RelativeLayout flowContactRl;

    private List<LocalContacts> matchContacts;
    private HeadView headView;
    private TextView currentCharView;                             //选中的字符
    private FlowContactAdapter contactAdapter;
    private FlowContactMatchAdapter matchAdapter;

    private int fromSource;

    private FinishBroadcastReceiver finishReceiver;

    private View.OnClickListener emptyRetryListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            showState(1);
            presenter.loadContacts();
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.contact_activity);
        ButterKnife.bind(this);
        context = this;
        registerFinishReceiver();
        initViews();
        presenter = new ContactsPresenter(this, context);
        readFromIntent();
    }

    private void readFromIntent() {
        Intent intent = getIntent();
        fromSource = intent.getIntExtra("from", 700);
    }

    private void initViews() {
        headView = new HeadView(this);
        headView.h_title.setText(getString(R.string.contact_title));
        headView.h_right_txt.setVisibility(View.GONE);

        mListView.setOnItemClickListener(itemClickListener);
        contactAdapter = new FlowContactAdapter(this);
        matchAdapter = new FlowContactMatchAdapter(this);

        mListView.setAdapter(contactAdapter);
        mMatchLv.setAdapter(matchAdapter);

        showCurrentCharView();
        mSideBar.setListView(mListView);
        mSideBar.setTextView(currentCharView);

        mLoadingViewHelperController = new LoadingViewHelper(flowContactRl);
        showState(1);
    }

    // ==================== 搜索功能 ========================================================================================

    @OnClick(R.id.ll_search) void search_tv_Click(){
        ll_search.setVisibility(View.GONE);
        cancel_btn.setVisibility(View.VISIBLE);
        search_editor.setText("");
        search_editor.setVisibility(View.VISIBLE);
        search_bg_view.setVisibility(View.VISIBLE);
        search_editor.setSelected(true);
        search_editor.requestFocus();
        AppCommonUtils.showKeyboard(context, search_editor);
    }

    @OnTextChanged(R.id.search_editor)
    void search_editor_Click(CharSequence charSequence){
        String s = charSequence.toString();

        if(TextUtils.isEmpty(s)){
            editview_deletebtn.setVisibility(View.GONE);
            search_bg_view.setVisibility(View.VISIBLE);
            mListView.setVisibility(View.VISIBLE);
            mSideBar.setVisibility(View.VISIBLE);
            noContactTv.setVisibility(View.GONE);
            mMatchLv.setVisibility(View.GONE);
        }else{
            editview_deletebtn.setVisibility(View.VISIBLE);
            search_bg_view.setVisibility(View.GONE);
            presenter.scheduleSearch(s);
        }
    }

    @OnClick(R.id.editview_deletebtn) void editview_deletebtn_Click(){
        search_editor.setText("");
    }

    @OnClick(R.id.search_bg_view) void search_bg_view_Click(){
        exitSearch();
    }

    @OnClick(R.id.cancel_btn) void cancel_btn_Click(){
        exitSearch();
    }

    void exitSearch(){
        AppCommonUtils.hideKeyboard(FlowContactActivity.this);
        search_editor.setText("");
        mMatchLv.setVisibility(View.GONE);

        mListView.setVisibility(View.VISIBLE);
        search_editor.setVisibility(View.GONE);
        ll_search.setVisibility(View.VISIBLE);
        mSideBar.setVisibility(View.VISIBLE);
        editview_deletebtn.setVisibility(View.GONE);
        cancel_btn.setVisibility(View.GONE);
        noContactTv.setVisibility(View.GONE);

        search_bg_view.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        if (search_editor.getVisibility() == View.VISIBLE){
            exitSearch();
        }else {
            super.onBackPressed();
        }
    }

    // 0 显示内容，1 加载中，2 无联系人
    @Override
    public void showState(int state) {
        switch (state) {
            case 0:
                mLoadingViewHelperController.hideLoading();
                mSideBar.setVisibility(View.VISIBLE);
                break;
            case 1:
                mLoadingViewHelperController.showLoading();
                mSideBar.setVisibility(View.GONE);
                break;
            case 2:
                mLoadingViewHelperController.showMessage(R.drawable.no_app_data_task,
                        getString(R.string.present_no_contact), R.color.login_text_gray, emptyRetryListener);
                mSideBar.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void showGroupedContacts(Map<String, List<LocalContacts>> groupContacts) {
        contactAdapter.setContactGroups(groupContacts);
        mSideBar.setVisibility(View.VISIBLE);
    }

    /**
     * 显示选中的字符
     */
    protected void showCurrentCharView() {
        currentCharView = (TextView) LayoutInflater.from(this).inflate(R.layout.contact_current_char, null);
        currentCharView.setVisibility(View.INVISIBLE);
        final int screenWidth = AppCommonUtils.dp2px(this, 80.0F);
        final int screenHeight = AppCommonUtils.dp2px(this, 80.0F);
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(screenWidth, screenHeight,
                WindowManager.LayoutParams.TYPE_APPLICATION,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT);
        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        try {
            windowManager.addView(currentCharView, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.m_head_left) public void head_left_click(View v){
        finish();
    }

    PinnedHeaderListView.OnItemClickListener itemClickListener = new PinnedHeaderListView.OnItemClickListener() {
        @Override
        public void onSectionClick(AdapterView<?> parent, View view, int groupPos,
                                 long id) {
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int groupPos,
                                 int childPos, long id) {
            LocalContacts contacts = (LocalContacts) contactAdapter.getChild(groupPos, childPos);
            onContactPicked(contacts);
        }
    };

    @OnItemClick(R.id.flow_contact_match_lv) protected void onItemMatchClick(int pos){
        onContactPicked(matchContacts.get(pos));
    }

    private void onContactPicked(@NonNull LocalContacts contact){
        switch (fromSource) {
            case 701:
                returnContact(contact);
                break;
            case 702:

                break;
            default:
                presenter.selectContact(contact);
        }
    }

    /**以Activity为返回介质，返回选中的联系人*/
    private void returnContact(LocalContacts contacts){
        Intent intent = getIntent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("LocalContacts", contacts);
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void showEmpty() {
        if (TextUtils.isEmpty(search_editor.getText())) {
            return;
        }
        noContactTv.setVisibility(View.VISIBLE);
        mSideBar.setVisibility(View.GONE);
        mListView.setVisibility(View.GONE);
        mMatchLv.setVisibility(View.GONE);
    }

    @Override
    public void showContacts(List<LocalContacts> contacts) {
        if (TextUtils.isEmpty(search_editor.getText())) {
            return;
        }
        mListView.setVisibility(View.GONE);
        mSideBar.setVisibility(View.GONE);
        noContactTv.setVisibility(View.GONE);
        this.matchContacts = contacts;
        matchAdapter.setContacts(contacts);
        mMatchLv.setVisibility(View.VISIBLE);
    }

    @Override
    public void showPermissionDenied() {
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_CONTACTS},
                123);
    }

    private class FinishBroadcastReceiver extends BroadcastReceiver{
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (!TextUtils.isEmpty(action) && action.equals("FlowContactActivity.finish")){
                finish();
            }
        }
    }

    private void registerFinishReceiver() {
        finishReceiver = new FinishBroadcastReceiver();
        IntentFilter intentFilter = new IntentFilter("FlowContactActivity.finish");
        LocalBroadcastManager.getInstance(this).registerReceiver(finishReceiver, intentFilter);
    }

    private void unregisterFinishReceiver(){
        if (finishReceiver != null){
            LocalBroadcastManager.getInstance(this).unregisterReceiver(finishReceiver);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == 123){
            if (permissions.length > 0 && grantResults.length > 0
                    && permissions[0].equals(Manifest.permission.READ_CONTACTS)
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED){
                presenter.loadContacts();
            }else{
                showState(2);
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        AppCommonUtils.hideKeyboardOnTouch(this, ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onDestroy() {
        unregisterFinishReceiver();
        super.onDestroy();
    }
}
