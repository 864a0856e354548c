/*
 * Shows a user's tickets of one type in three tabs (not used, used and expired), each a
 * TicketTabFragment given its typeId and subType 0, 1 or 2. A RadioGroup drives the tabs: checking
 * a button calls selectTab to show the matching slide view and switchFragment to swap the
 * fragment, tagged with the button's view id as a string. The intent supplies the type, the
 * publisher shown as title and the tab to open first. Fragment swaps share one lazily opened
 * transaction that is committed and cleared on each switch, and a first-run introduction overlay
 * shows once and closes on tap or Back.
 */
package com.cyrovio.flowpay.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyrovio.flowpay.AppApplication;
import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.activity.fragment.TicketTabFragment;
import com.cyrovio.flowpay.utils.PrefsHelper;
import com.cyrovio.flowpay.utils.ToastUtils;
import com.cyrovio.flowpay.view.widget.AlwaysMarqueeTextView;

public class TicketTabActivity extends SecondLevelActivity {
    private ImageView backButton;
    private AlwaysMarqueeTextView titleView;
    private TextView rightText;
    private RadioButton notUsedButton;
    private RadioButton usedButton;
    private RadioButton expiredButton;
    private RadioGroup ticketGroup;
    private TicketTabFragment notUsedFragment;
    private TicketTabFragment usedFragment;
    private TicketTabFragment expiredFragment;
    private View notUsedView;
    private View usedView;
    private View expiredView;
    private String typeId;
    private String publisher;
    /**
     * Values other than 0, 1 or 2 open the not-used tab, as does a missing extra, which
     * readIntentData reads as 0.
     */
    private int jumpFlag;  //0: 进入未使用页面 1：进入已使用页面 2: 进入已过期页面
    
    //Fragments
    private String currentTag=null;
    private FragmentManager fragmentManager = null;
    /**
     * ensureTransaction opens this transaction, and it is set back to null after a non-empty
     * commit, so each switch starts a fresh one.
     */
    private FragmentTransaction transaction = null;
    RelativeLayout introduceLayout;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.ticket_tab_activity);
        
        // Order matters. Intent data comes first because the header title uses publisher. initTabs
        // must find the buttons and the overlay before initFragments maps jumpFlag to a button id
        // and showIntroduceOnFirstRun toggles the overlay.
        readIntentData();
        initHeader();
        initTabs();
        initFragments();
        showIntroduceOnFirstRun();
    }
    
    private void initHeader(){
        backButton = (ImageView)findViewById(R.id.m_head_left);
        titleView = (AlwaysMarqueeTextView)findViewById(R.id.m_head_title);
        rightText = (TextView)findViewById(R.id.m_head_right_txt);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // A missing publisher leaves the title empty.
        titleView.setText(TextUtils.isEmpty(publisher) ? "" : publisher + "");
        rightText.setVisibility(View.GONE);
        ((ImageView)findViewById(R.id.m_head_right)).setVisibility(View.GONE);
        ((ImageView)findViewById(R.id.iv_setting)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(TicketTabActivity.this,TicketSettingActivity.class);
                startActivity(intent);
            }
        });
        findViewById(R.id.btn_buy_ticket).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Buying needs a valid token; without one, a toast asks the user to log in and
                // LoginActivity opens.
                if (AppApplication.account.isFlowPayTokenVaid()) {
                    Intent intent = new Intent(TicketTabActivity.this,BuyTicketMainActivity.class);
                    startActivity(intent);
                }else{
                    ToastUtils.showShort(TicketTabActivity.this, getString(R.string.login_first_toast));
                    Intent intent = new Intent(TicketTabActivity.this,LoginActivity.class);
                    startActivity(intent);
                }

            }
        });
        
        findViewById(R.id.iv_record).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(TicketTabActivity.this, ExchangeAllHistoryActivity.class);
                startActivity(intent);
            }
        });
    }
    
    private void initTabs(){
        notUsedView = findViewById(R.id.tickets_slide_not_used_view);
        usedView = findViewById(R.id.tickets_slide_used_view);
        expiredView = findViewById(R.id.tickets_slide_expired_view);
        
        notUsedButton = (RadioButton)findViewById(R.id.not_used_button);
        usedButton = (RadioButton)findViewById(R.id.used_button);
        expiredButton = (RadioButton)findViewById(R.id.expired_button);
        ticketGroup = (RadioGroup)findViewById(R.id.ticket_rg);
        ticketGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The checked button's view id is passed on, and its string form is also the
                // fragment tag.
                selectTab(checkedId);
                switchFragment(checkedId + "");
            }
        });
        
        introduceLayout = (RelativeLayout)findViewById(R.id.rl_introduce);
        introduceLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                introduceLayout.setVisibility(View.GONE);
            }
        });
    }

    private void initFragments(){
        notUsedFragment = new TicketTabFragment();
        Bundle args = new Bundle();
        args.putString("typeId", typeId);
        // subType follows the tab order: 0 not used, 1 used, 2 expired.
        args.putInt("subType", 0);
        notUsedFragment.setArguments(args);
        
        usedFragment = new TicketTabFragment();
        Bundle args1 = new Bundle();
        args1.putString("typeId", typeId);
        args1.putInt("subType", 1);
        usedFragment.setArguments(args1);
        
        expiredFragment = new TicketTabFragment();
        Bundle args2 = new Bundle();
        args2.putString("typeId", typeId);
        args2.putInt("subType", 2);
        expiredFragment.setArguments(args2);
        int fragmentId;
        
        fragmentManager = getSupportFragmentManager();
        
        switch (jumpFlag) {
        case 0:
            fragmentId = notUsedButton.getId();
            break;
        case 1:
            fragmentId = usedButton.getId();
            break;
        case 2:
            fragmentId = expiredButton.getId();
            break;
        default:
            fragmentId = notUsedButton.getId();
            break;
        }
        
        // selectTab calls ticketGroup.check, which fires the change listener when the checked
        // button actually changes and so already switches the fragment. Otherwise the
        // switchFragment call below does the switch; either way the same-tag check in
        // switchFragment keeps it to one.
        selectTab(fragmentId);
        
        switchFragment(fragmentId + "");
    }
    
    private void showIntroduceOnFirstRun(){
        SharedPreferences sp = PrefsHelper.getPrefs(this);
        // The flag defaults to true, so it reads true only until the first run writes false.
        // commit stores it synchronously before the overlay is shown.
        boolean isTicketFirstIn = sp.getBoolean("isTicketFirstIn", true);
        if (isTicketFirstIn) {
            SharedPreferences.Editor editor = sp.edit();
            editor.putBoolean("isTicketFirstIn", false);
            editor.commit();
            introduceLayout.setVisibility(View.VISIBLE);
        }else{
            introduceLayout.setVisibility(View.GONE);
        }
    }
    
    private void selectTab(int position){
        ticketGroup.check(position);
        // 传入的可能是按钮的view id，也可能是0~2的页面序号
        int id = position;
        // Button ids are resource ids, far above 2, so any value above 2 is matched against the
        // three buttons and mapped to 0, 1 or 2. An id that matches none reaches the default case
        // and leaves the slide views unchanged.
        if (2 < position) {
            if (position == notUsedButton.getId()) {
                id = 0;
            }else if (position == usedButton.getId()) {
                id = 1;
            }else if (position == expiredButton.getId()) {
                id = 2;
            }
        }
        switch (id) {
        case 0:
            showNotUsedPage();
            break;
        case 1:
            showUsedPage();
            break;
        case 2:
            showExpiredPage();
            break;
        default:
            break;
        }
    }
    private void showNotUsedPage(){
        notUsedView.setVisibility(View.VISIBLE);
        usedView.setVisibility(View.INVISIBLE);
        expiredView.setVisibility(View.INVISIBLE);
    }
    
    private void showUsedPage(){
        notUsedView.setVisibility(View.INVISIBLE);
        usedView.setVisibility(View.VISIBLE);
        expiredView.setVisibility(View.INVISIBLE);
    }
    
    private void showExpiredPage(){
        notUsedView.setVisibility(View.INVISIBLE);
        usedView.setVisibility(View.INVISIBLE);
        expiredView.setVisibility(View.VISIBLE);
    }
    
    private void readIntentData(){
        Intent intent = getIntent();
        if (intent != null) {
            typeId = intent.getStringExtra("typeId");
            publisher = intent.getStringExtra("publisher");
            jumpFlag = intent.getIntExtra("jumpFlag", 0);
        }
    }
    
  //Fragments
    private void switchFragment(String id) {
        if (TextUtils.equals(currentTag, id)) {
            //同一个fragment，无需切换
            return;
        }
        ensureTransaction();
        // The current fragment is detached, not removed, so its instance stays in the manager
        // under its tag and can be reattached later.
        if (currentTag != null) {
            detachFragment(findFragment(currentTag));
        }
        currentTag = id;
        attachOrAdd(R.id.ticket_tab_pager, findFragment(currentTag), currentTag);
        commitTransaction();
    }
    
    protected FragmentTransaction ensureTransaction() {
        if (transaction == null) {
            transaction = fragmentManager.beginTransaction();
        }
        return transaction;
    }
    
    protected void commitTransaction() {
        if (transaction != null && !transaction.isEmpty()) {
            // commitAllowingStateLoss lets the switch go through even after state was saved, at
            // the cost of that change being lost if the activity is restored. An empty transaction
            // stays open for the next switch.
            transaction.commitAllowingStateLoss();
            transaction = null;
        }
    }
    
    protected void attachOrAdd(int id, Fragment fragment, String tag) {
        if (fragment != null) {
            // A detached fragment is reattached, a fragment never added is added under its tag,
            // and one already showing is left alone.
            if (fragment.isDetached()) {
                transaction.attach(fragment);
            } else if (!fragment.isAdded()) {
                transaction.add(id, fragment, tag);
            }
        }
    }
    
    protected void detachFragment(Fragment f) {
        if (f != null && !f.isDetached()) {
            transaction.detach(f);
        }
    }
    private  Fragment findFragment(String id) {
        // Fragments already added are found by their tag. Before that, the prebuilt instance for
        // the matching button is used, and an id matching no button gives null, which attachOrAdd
        // and detachFragment skip.
        Fragment f = fragmentManager.findFragmentByTag(id);
        if (f == null) {
            if (id.equals(String.valueOf(notUsedButton.getId()))) {
                f = notUsedFragment;
            }else if (id.equals(String.valueOf(usedButton.getId()))) {
                f = usedFragment;
            }else if (id.equals(String.valueOf(expiredButton.getId()))) {
                f = expiredFragment;
            }
        }
        return f;
    }
    
    @Override
    public void onBackPressed() {
        // While the introduction overlay is visible, Back only hides it instead of leaving the
        // screen.
        if (introduceLayout.getVisibility() == View.VISIBLE) {
            introduceLayout.setVisibility(View.GONE);
        }else{
            super.onBackPressed();
        }
    }
}
