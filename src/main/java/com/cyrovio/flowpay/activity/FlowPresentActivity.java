/*
 * Lets the user pick a recipient phone number in one of three ways (from the device contacts, by
 * typing a number, or from a list of recent contacts) and opens FlowPresentEditActivity or a
 * contact-list screen for it. The "flow_tag" extra selects the labels (2 and 1 each have their own
 * wording) and is passed on to every screen opened from here. ButterKnife.bind in onCreate fills
 * mListView and mRecentLyt before loadRecentContacts uses them. A broadcast receiver for a private
 * close action is registered in onCreate and unregistered in onDestroy, and sendCloseBroadcast
 * lets other code send that action.
 */
package com.cyrovio.flowpay.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnItemClick;

import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.api.data.Contact;
import com.cyrovio.flowpay.dao.DaoFactory;
import com.cyrovio.flowpay.dao.SQLiteDbDao;
import com.cyrovio.flowpay.view.FlowPresentRecentListAdapter;
import com.cyrovio.flowpay.view.widget.FVItemSmall;
import com.cyrovio.flowpay.view.widget.HeadView;

import java.util.List;

public class FlowPresentActivity extends SecondLevelActivity {

    HeadView headView;
    private FVItemSmall contactItem;
    private FVItemSmall mobileItem;

    private SQLiteDbDao dao;
    private List<Contact> recentContacts;
    private FlowPresentRecentListAdapter recentAdapter;

    @Bind(R.id.flow_present_recent_contact_lv) ListView mListView;
    @Bind(R.id.flow_present_recent_lyt) LinearLayout mRecentLyt;

    private CloseReceiver closeReceiver;

    int flowTag=0;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.flow_present_layout);
        ButterKnife.bind(this);

        headView = new HeadView(this);
        headView.h_right_txt.setText("");
        headView.h_right_txt.setOnClickListener(clickListener);
        headView.h_left.setOnClickListener(clickListener);

        contactItem = (FVItemSmall) findViewById(R.id.flow_present_get_contact_tv);
        contactItem.setLeftIcon(R.drawable.flow_present_contact_left);
        contactItem.setOnClickListener(clickListener);
        mobileItem = (FVItemSmall) findViewById(R.id.flow_present_add_mobile_tv);
        mobileItem.setLeftIcon(R.drawable.flow_present_mobile_left);
        mobileItem.setOnClickListener(clickListener);

        applyFlowTagTitles();

        registerCloseReceiver();

        dao = DaoFactory.getSQLiteDbDao();
        loadRecentContacts();
    }

    private void applyFlowTagTitles(){
        // Any value other than 2 or 1 leaves the labels defined in the layout.
        flowTag= getIntent().getIntExtra("flow_tag", 0);


        if(flowTag ==2){
            this.headView.h_title.setText("");
            contactItem.setLeftTv("向通讯录的好友转赠");
            mobileItem.setLeftTv("转到自定义手机号");
        }else if(flowTag ==1){
            this.headView.h_title.setText("");
            contactItem.setLeftTv("向通讯录的好友求助");
            mobileItem.setLeftTv("向手机号求助");
        }

    }

    /**
     * Recent contacts come from the SQLite DAO; the adapter is always attached, but when the list
     * is null or empty the whole recent section is hidden.
     */
    private void loadRecentContacts(){
        recentContacts = dao.getRecentContacts();
        recentAdapter = new FlowPresentRecentListAdapter(this);
        if(recentContacts != null && !recentContacts.isEmpty()){
            recentAdapter.setContacts(recentContacts);
        } else{
            mRecentLyt.setVisibility(View.GONE);
        }
        mListView.setAdapter(recentAdapter);
    }

    @OnItemClick(R.id.flow_present_recent_contact_lv)
    protected void onItemClick(int position){
        // The position indexes recentContacts directly, since the adapter was given the same list.
        Contact contact = recentContacts.get(position);
        if(contact != null){
            String number = contact.getMobile();
            Intent intent = new Intent(this, FlowPresentEditActivity.class);
            intent.putExtra("flow_tag", flowTag);
            intent.putExtra("number", number);
            intent.putExtra("icon", contact.getUrl());
            intent.putExtra("name", contact.getName());
            startActivity(intent);
        }

    }

    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.m_head_left:
                    finish();
                    break;
                case R.id.flow_present_get_contact_tv:
                    // Devices below Honeycomb get FlowPresentContactListActivity; newer ones get
                    // FlowPresentContactsIcsActivity, and both receive the flow tag.
                    if(Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB){
                        Intent intent = new Intent(FlowPresentActivity.this, FlowPresentContactListActivity.class);
                        intent.putExtra("flow_tag", flowTag);
                        startActivity(intent);

                    }else{
                        Intent intent = new Intent(FlowPresentActivity.this, FlowPresentContactsIcsActivity.class);
                        intent.putExtra("flow_tag", flowTag);
                        startActivity(intent);
                    }
                    break;
                case R.id.flow_present_add_mobile_tv:
                    // Only the flow tag is passed, with no number or contact details.
                    Intent intent = new Intent(FlowPresentActivity.this, FlowPresentEditActivity.class);
                    intent.putExtra("flow_tag", flowTag);
                    startActivity(intent);
                    break;
                default:
                    break;
            }
        }
    };


    @Override
    public void onDestroy() {
        unregisterCloseReceiver();
        super.onDestroy();
    }

    /**
     * Static so that other screens can ask an open instance of this activity to close without
     * holding a reference to it.
     */
    public static void sendCloseBroadcast(Context context) {
        Intent intent = new Intent(ACTION_FLOWPRESENTACTIVITY_CLOSE);
        context.sendBroadcast(intent);
    }

    private static final String ACTION_FLOWPRESENTACTIVITY_CLOSE = "com.cyrovio.flowpay.flowpresentActivity.close";

    private void registerCloseReceiver() {
        closeReceiver = new CloseReceiver();
        IntentFilter filter = new IntentFilter(ACTION_FLOWPRESENTACTIVITY_CLOSE);
        registerReceiver(closeReceiver, filter);
    }

    private void unregisterCloseReceiver() {
        // Guards against unregistering when registration never ran.
        if(null != closeReceiver) {
            unregisterReceiver(closeReceiver);
        }
    }

    class CloseReceiver extends  BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Broadcasts with no action are ignored.
            if(TextUtils.isEmpty(action))
                return;
            if(action.equals(ACTION_FLOWPRESENTACTIVITY_CLOSE)) {
            }
        }
    }

}
