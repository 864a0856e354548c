/*
 * Shows the red-packet leaderboard for an Account passed in through start, and closes itself when
 * none arrives. onCreate builds the header and the two tab buttons first, then reads the account.
 * The rank queries later read its userId and flpToken, so they depend on loadAccount having found
 * one. Both tab buttons share one listener. Each query runs a task bound to the activity's
 * auto-cancel controller, with a callback that holds this activity.
 */
package com.cyrovio.flowpay.redpkg.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import com.cn21.android.Account;
import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.activity.BackClickListener;
import com.cyrovio.flowpay.activity.SecondLevelActivity;
import com.cyrovio.flowpay.redpkg.task.LuckyRankTask;
import com.cyrovio.flowpay.redpkg.task.RiseRankTask;
import com.cyrovio.flowpay.view.widget.HeadView;

public class RedPkgRankActivity extends SecondLevelActivity {
	private HeadView headView;
	private ImageButton luckyButton,riseButton;
	private Account account;
	
	public static void start(Context context, Account account) {
		Intent intent = new Intent(context, RedPkgRankActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("mAccount", account);
		intent.putExtras(bundle);
		// NEW_TASK lets callers start this screen from a Context that is not an Activity, such as
		// an application context.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
    }
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.redpkg_rank);
        initViews();
        loadAccount();
        
    }
    /**
     * Finishes when the intent has no extras or has no account under "mAccount"; the views are
     * already built by the time this runs.
     */
    private void loadAccount(){
    	if(getIntent().getExtras() == null){
    		finish();
    	}else{
			account = (Account) getIntent().getExtras().getSerializable("mAccount");
			if(account == null){
				finish();
			}
    	}
    }
    private void initViews(){
    	headView = new HeadView(this);
    	headView.h_title.setText("红包榜");
    	headView.h_right_txt.setVisibility(View.GONE);
    	luckyButton = (ImageButton) findViewById(R.id.rk_imgbtn_lucky);
    	riseButton = (ImageButton) findViewById(R.id.rk_imgbtn_rise);
    	bindListeners();
    }
    private void bindListeners(){
    	headView.h_left.setOnClickListener(backListener);
    	luckyButton.setOnClickListener(tabListener);
    	riseButton.setOnClickListener(tabListener);
    }
    final void queryLuckyRank(){
    	new LuckyRankTask(getAutoCancelController(), account.userId, account.flpToken, new LuckyRankCallback(this)).execute();
    }
    final void queryRiseRank(){
    	new RiseRankTask(getAutoCancelController(), account.userId, account.flpToken, new RiseRankCallback(this)).execute();
    }
    /**
     * Both listeners are field initializers, so they exist before onCreate reaches bindListeners.
     */
    View.OnClickListener backListener = new BackClickListener(this);
    View.OnClickListener tabListener = new TabClickListener(this);
}
