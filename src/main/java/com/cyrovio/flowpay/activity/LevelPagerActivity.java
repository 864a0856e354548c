/*
 * Shows the logged-in user's level page: avatar, name, experience bar and the privileges of the
 * current level. Each resume first redraws from the cached preference objects through
 * refreshLevel(null). It then starts LevelInfoTask, and on success the callback redraws with the
 * fresh UserLevelInfo. FlowPayUserInfo fills the name, the experience and the level texts. A
 * UserLevelInfo with a level id above 0 then overwrites the next-level texts and fills both
 * privilege areas; otherwise those areas are hidden. The two buttons open LevelKnowledgeActivity
 * and PersonLevelPriviActivity.
 */
package com.cyrovio.flowpay.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyrovio.flowpay.AppApplication;
import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.api.data.FlowPayUserInfo;
import com.cyrovio.flowpay.api.data.UserLevelInfo;
import com.cyrovio.flowpay.dialog.ImageLoaderHelper;
import com.cyrovio.flowpay.net.LevelInfoTask;
import com.cyrovio.flowpay.utils.AppCommonUtils;
import com.cyrovio.flowpay.utils.PrefsHelper;
import com.cyrovio.flowpay.view.widget.HeadView;

public class LevelPagerActivity extends SecondLevelActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_level_pager);
		initView();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Draws the cached data at once, so the page is filled before the network task returns.
		refreshLevel(null);
		UserLevelInfo info = getUserLevelInfo();
		// checkNet is true when there is no usable cached level info (none, or a level id of 0 or
		// below), and it is passed to the task as that flag.
		boolean checkNet = (info == null || info.getLevelId() <= 0) ;
		new LevelInfoTask(getAutoCancelController(), LevelPagerActivity.this, checkNet, levelInfoCallback).executeOnExecutor(
				AppApplication.instance.getWorkerPool());
	}
	
	private LevelInfoTask.LevelInfoCallback levelInfoCallback = new LevelInfoTask.LevelInfoCallback() {

		@Override
		public void onLevelInfoGetFinish(int result, String msg, UserLevelInfo userLevelInfo) {
			// Only a successful result redraws; on failure the cached display stays as it is.
			if (result == LevelInfoTask.LevelInfoCallback.RESULT_SUCCESS) {
				refreshLevel(userLevelInfo);
			}
		}
	};
	
	private HeadView headView;
	private void initView(){
		headView=new HeadView(this);
		headView.h_right_txt.setVisibility(View.GONE);
		headView.h_title.setText("等级");
		headView.h_left.setOnClickListener(clickListener);
		
		uplevelButton=(Button)findViewById(R.id.howto_uplevel);
		uplevelButton.setOnClickListener(clickListener);
		toLevelArea=(RelativeLayout)findViewById(R.id.to_levellv_area);
		toLevelArea.setOnClickListener(clickListener);
		
		levelIcon=(ImageView)findViewById(R.id.level_pager_icon);
		levelName=(TextView)findViewById(R.id.level_pager_name);
		experienceBar=(ProgressBar)findViewById(R.id.experience_bar);
		actualExperience=(TextView)findViewById(R.id.actual_experience);
		currentLevelText=(TextView)findViewById(R.id.current_level_tv);
		nextLevelText=(TextView)findViewById(R.id.next_level_tv);
		toLevelName=(TextView)findViewById(R.id.to_levellv_name);
		exchangeContent=(TextView)findViewById(R.id.exchange_content);	
		presentContent=(TextView)findViewById(R.id.present_content);	
		appealContent=(TextView)findViewById(R.id.appeal_content);	
		upLevelReward=(TextView)findViewById(R.id.uplevel_reward);	
		rewardContent=(TextView)findViewById(R.id.reward_content);
		privilegeArea1=(LinearLayout)findViewById(R.id.level_pager_prival_area1);
		privilegeArea2=(LinearLayout)findViewById(R.id.level_pager_prival_area2);
	}
	
	private Button uplevelButton;
	private RelativeLayout toLevelArea;
	private ImageView levelIcon;
	
	private TextView levelName;
	
	private ProgressBar experienceBar;
	
	private TextView actualExperience;
	
	private TextView currentLevelText;
	
	private TextView nextLevelText;
	
	private TextView toLevelName;
	/**可兑换流量*/
	private TextView exchangeContent;
	/**可赠送牛币*/
	private TextView presentContent;
	/**可索要牛币*/
	private TextView appealContent;
	/**升级奖励*/
	private TextView upLevelReward;
	/**奖励内容*/
	private TextView rewardContent;
	
	private LinearLayout privilegeArea1,privilegeArea2;
	
	/**
	 * Returns null when the user is not logged in or the object cannot be loaded; loading
	 * exceptions are only printed.
	 */
	private FlowPayUserInfo getUserInfo() {// 获取用户信息
		FlowPayUserInfo userInfo = null;
		if (AppCommonUtils.isLoggedIn()) {
			try {
				userInfo = (FlowPayUserInfo) PrefsHelper.loadObject(FlowPayUserInfo.class);
			} catch (InstantiationException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
		}
		return userInfo;
	}
	
	private UserLevelInfo getUserLevelInfo() {// 获取用户等级信息
		UserLevelInfo userInfo = null;
		if (AppCommonUtils.isLoggedIn()) {
			try {
				userInfo = (UserLevelInfo) PrefsHelper.loadObject(UserLevelInfo.class);
			} catch (InstantiationException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
		}
		return userInfo;
	}
	
	private View.OnClickListener clickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.m_head_left:
				finish();
				break;
			case R.id.howto_uplevel:
				startActivity(new Intent(LevelPagerActivity.this,LevelKnowledgeActivity.class));
				break;
			case R.id.to_levellv_area :
				startActivity(new Intent(LevelPagerActivity.this,PersonLevelPriviActivity.class));
				break;
			}
		}
	};
	
	/**
	 * A null argument falls back to the cached UserLevelInfo. Nothing is drawn when the user is
	 * not logged in.
	 */
	final void refreshLevel(UserLevelInfo uinfo){
		if (AppCommonUtils.isLoggedIn()){
			FlowPayUserInfo info = getUserInfo();
			if (uinfo==null){
				uinfo = getUserLevelInfo();
			}
			if(info!=null){
				// The second argument is the total for the level, exp plus needExp; for example,
				// exp 30 and needExp 70 give "30" and "100经验".
				actualExperience.setText(getString(R.string.level_experience, info.getExp()+"",(info.getExp()+info.getNeedExp())+"经验"));
				levelName.setText(info.getName());
				currentLevelText.setText("LV"+info.getLevel());
				nextLevelText.setText("LV"+(info.getLevel()+1));
				toLevelName.setText("您的等级"+info.getLevel()+"特权");
				upLevelReward.setText("升级LV"+(info.getLevel()+1)+"奖励");
				if (info.getExp()>0){
					 // Percentage truncated by integer division: 30*100/(30+70) = 30. When exp is
					 // 0 the bar is set to 0 without dividing, which also avoids a zero divisor
					 // when needExp is 0.
					 int progress=info.getExp()*100/(info.getExp()+info.getNeedExp());
					experienceBar.setProgress(progress);
				}else{
					experienceBar.setProgress(0);
				}
				
				// An empty icon URL shows the default drawable; otherwise the image is loaded with
				// that drawable as its fallback resource.
				if (TextUtils.isEmpty(info.getIcon())){
					if (levelIcon!=null)levelIcon.setImageResource(R.drawable.user_icon_default);
				}else{
					if (levelIcon!=null)ImageLoaderHelper.getInstance().displayImageWithResource(info.getIcon(), levelIcon, R.drawable.user_icon_default, -1);
				}
			}
			// When level info is present, these lines overwrite the next-level and privilege texts
			// set above from the server's level ids.
			if (uinfo!=null&&uinfo.getLevelId()>0){
				privilegeArea1.setVisibility(View.VISIBLE);
				privilegeArea2.setVisibility(View.VISIBLE);
				nextLevelText.setText("LV"+uinfo.getNextLevelId());
				toLevelName.setText("您的等级LV"+uinfo.getLevelId()+"特权");
				upLevelReward.setText("升级LV"+uinfo.getNextLevelId()+"奖励");
				// A value of 0 is shown as unlimited; for example, 3 gives "3次/月" and 0 gives
				// "无限次". The two coin fields below follow the same rule.
				exchangeContent.setText((uinfo.getLevelExchangeTimes()!=0)?uinfo.getLevelExchangeTimes()+"次/月":"无限次");	
				presentContent.setText((uinfo.getLevelGrantCoin()!=0)?uinfo.getLevelGrantCoin()+"牛/月":"无限牛");	
				appealContent.setText((uinfo.getLevelDemandCoin()!=0)?uinfo.getLevelDemandCoin()+"牛/月":"无限牛");	
				rewardContent.setText(uinfo.getNextLevelCoin()+"牛");	
			}else{
				privilegeArea1.setVisibility(View.GONE);
				privilegeArea2.setVisibility(View.GONE);
			}
			
		}
	}
}
