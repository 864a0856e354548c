/*
 * Shows one of three monthly rule screens, chosen by the "type" extra (0 gift, 1 exchange, 2
 * demand). Each screen pairs the user's usage so far this month with a per-level table of limits.
 * The table is first filled from a JSON cache file named ruleList in the data directory.
 * LevelListTask then fetches it through ApiClient, refills the shared rules list in place,
 * refreshes whichever adapter the type created and rewrites the cache. On each resume the account,
 * level and monthly figure are shown from objects loaded through PrefsHelper, and UserLevelTask
 * then fetches fresh user level data, shows it and saves it back.
 */
package com.cyrovio.flowpay.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cn21.android.util.AutoCancelController;
import com.cn21.android.util.BaseAsyncTask;
import com.cyrovio.flowpay.AppApplication;
import com.cyrovio.flowpay.StorageUtil;
import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.api.ApiClient;
import com.cyrovio.flowpay.api.data.FlowPayUserInfo;
import com.cyrovio.flowpay.api.data.LevelInfoList;
import com.cyrovio.flowpay.api.data.LevelRule;
import com.cyrovio.flowpay.api.data.RuleList;
import com.cyrovio.flowpay.api.data.UserLevelInfo;
import com.cyrovio.flowpay.api.exception.FPAPIException;
import com.cyrovio.flowpay.utils.JsonUtils;
import com.cyrovio.flowpay.utils.PrefsHelper;
import com.cyrovio.flowpay.utils.ToastUtils;
import com.cyrovio.flowpay.view.ExchangeRuleAdapter;
import com.cyrovio.flowpay.view.LevelRuleAdapter;
import com.cyrovio.flowpay.view.widget.HeadView;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;

/**
 * 规则界面
 */
 public class GiftRuleActivity extends SecondLevelActivity implements View.OnClickListener {
	
	/** 规则类型  0：赠送 1：兑换 2：索要*/
	private int ruleType = -1;
	/** 规则列表 */
	private ListView ruleListView;
	/** 账户*/
	private TextView accountText;
	/** 用户级别 */
	private TextView levelText;
	/** 本月已赠送（兑换，索要）了 */
	private TextView giftLabelText;
	/** 本月已赠送（兑换，索要）了数字 */
	private TextView giftNumText;
	/** 单位 */
	private TextView giftUnitText;
	/** 列表上方的标题 */
	private TextView listNumText;
	/** 规则列表 */
	private List<LevelRule> rules;
	/** 赠送适配器 */
	private LevelRuleAdapter levelAdapter;
	/** 兑换适配器 */
	private ExchangeRuleAdapter exchangeAdapter;
	/**
	 * Last known monthly figures; kept across resumes, so if loading from prefs throws, the
	 * previous value is shown again.
	 */
	private UserLevelInfo userLevel =null;
	private HeadView headView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gift_rule);
		// A missing extra defaults to 0, the gift screen; a value outside 0 to 2 leaves the labels
		// and list unset and starts no level-list request, since only initViews' three branches
		// call loadRules.
		ruleType =  getIntent().getIntExtra("type", 0);
		
		// initViews must run first because it creates headView, whose left button bindListeners
		// wires.
		this.initViews();
		this.bindListeners();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Account and level text are filled only for an effective account; otherwise they keep
		// their current text.
		if (AppApplication.account != null && AppApplication.account.isAccountEffective()) {
			try {
				FlowPayUserInfo userInfo = (FlowPayUserInfo) PrefsHelper.loadObject(FlowPayUserInfo.class);
				levelText.setText("LV"+userInfo.getLevel());
				accountText.setText(userInfo.getMobile());
			} catch (InstantiationException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
		}
		//需要获取本月已有的积分和每月最高积分
		try {
			// Loaded regardless of account state, so the cached monthly figure appears before the
			// network reply.
			userLevel = (UserLevelInfo) PrefsHelper.loadObject(UserLevelInfo.class);
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}

		this.showNumber(userLevel);
		// Runs on every resume, so returning to the screen always refreshes the monthly figure.
		new UserLevelTask(this.getAutoCancelController(), this.getApplicationContext()).executeOnExecutor(AppApplication.instance.getWorkerPool());
	}
	
	/**
	 * 赠送积分  兑换次数  索要
	 * @param info
	 */
	private void showNumber(UserLevelInfo info) {
		//赠送积分
		if (ruleType == 0) {
			// Each type reads its own field of the same UserLevelInfo, and with no info every type
			// shows 0; for example type 1 with a null info prints "0" times.
			String num = info!=null?info.getGrantCoin()+"":"0";
			giftNumText.setText(num);
		}else if (ruleType == 1) {
			//兑换次数
			int times = info!=null?info.getExchangeTimes():0;
			giftNumText.setText(times+"");
		}else if (ruleType == 2) {
			//索要
			int demandCoin = info!=null?info.getDemandCoin():0;
			giftNumText.setText(demandCoin+"");
		}
	}
	
	/**
	 * 初始化界面
	 */
	private void initViews() {
		headView  = new HeadView(this);
		listNumText = (TextView) this.findViewById(R.id.rule_list_gift_num);
		headView.h_right_txt.setVisibility(View.GONE);
		accountText = (TextView) this.findViewById(R.id.rule_account);
		levelText = (TextView) this.findViewById(R.id.rule_user_level);
		giftLabelText = (TextView) this.findViewById(R.id.rule_gift_txt);
		giftNumText = (TextView) this.findViewById(R.id.rule_gift_num);
		giftUnitText = (TextView) this.findViewById(R.id.rule_gift_unit);
		ruleListView = (ListView) this.findViewById(R.id.rule_list);
		
		if (ruleType == 0) {
			headView.h_title.setText("赠送规则");
			giftLabelText.setText("本月已赠送了");
			giftUnitText.setText("牛");
			listNumText.setText("每月最高赠送额度（牛）");
			// loadRules both returns the cached table and starts LevelListTask, so each branch
			// triggers one network refresh.
			List<LevelRule> loadRules = loadRules();
			levelAdapter = new LevelRuleAdapter(this, ruleType, loadRules);
			ruleListView.setAdapter(levelAdapter);
			
		}else if (ruleType == 1) {
			headView.h_title.setText("兑换规则");
			giftLabelText.setText("本月已兑换了");
			giftUnitText.setText("次");
			listNumText.setText("每月最高兑换次数（次）");
			// The exchange screen uses its own adapter without the type, while gift and demand
			// share LevelRuleAdapter and pass ruleType to it.
			exchangeAdapter = new ExchangeRuleAdapter(this, loadRules());
			ruleListView.setAdapter(exchangeAdapter);
		}else if (ruleType == 2) {
			headView.h_title.setText("索要规则");
			giftLabelText.setText("本月已索要了");
			giftUnitText.setText("牛");
			listNumText.setText("每月最高索要额度（牛）");
			List<LevelRule> loadRules = loadRules();
			levelAdapter = new LevelRuleAdapter(this, ruleType, loadRules);
			ruleListView.setAdapter(levelAdapter);
		}
	}
	
	/**
	 * 加载规则列表
	 */
	private List<LevelRule> loadRules() {
			// Starts from an empty list, so a missing or unreadable cache file yields an empty
			// table; any exception while opening, reading or parsing is printed and the empty list
			// kept.
			rules = new ArrayList<LevelRule>();
			// 加载列表
			File fileDir = StorageUtil.getDataDir();
			File listFile = new File(fileDir.getAbsoluteFile(), "ruleList");
			try {

				FileInputStream dataStream = new FileInputStream(listFile);
				DataInputStream inputStremReader = new DataInputStream(dataStream);

				// The buffer is sized from available(), which for a local file stream reports the
				// remaining bytes, so readFully takes the whole file at once.
				byte[] dataRead = new byte[dataStream.available()];
				inputStremReader.readFully(dataRead);

				// new String uses the platform default charset, matching the getBytes() call used
				// when the cache is written.
				RuleList list = JsonUtils.fromJson(new String(dataRead),
						RuleList.class);
				if (list != null) {
					rules = list.getList();
				}

				dataStream.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		// Started after the cache read, so the list returned below is the one the task later
		// clears and refills.
		new LevelListTask(getAutoCancelController(), this.getApplicationContext()).executeOnExecutor(AppApplication.instance.getWorkerPool());
		// The caller hands this same object to its adapter constructor; LevelListTask keeps
		// working on it through the rules field.
		return rules;
	}
	
	/**
	 * 绑定监听器
	 */
	private void bindListeners() {
		headView.h_left.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View arg0) {
		int id = arg0.getId();
		// Only a view with id m_head_left is handled, and it closes the screen.
		switch(id){
		case R.id.m_head_left:
			finish();
			break;
		}	
	}
	
	/**
	 * 加载等级列表数据
	 *
	 */
	class LevelListTask extends BaseAsyncTask<Void, Void, LevelInfoList> {
		private Context appContext;
		private AutoCancelController callback;
		private Exception error = null;

		private ProgressDialog progressDialog = null;

		public LevelListTask(AutoCancelController callback, Context appContext) {
			super(callback);
			this.appContext = appContext;
			this.callback = callback;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected LevelInfoList doInBackground(Void... params) {
			// Each caught failure is only printed, so a cancelled or failed request reaches
			// onPostExecute as null.
			LevelInfoList list = null;
			ApiClient apiClient = new ApiClient();
			try {
				list = apiClient.getLevelInfoList();
			} catch (CancellationException e1) {
				e1.printStackTrace();
			} catch (FPAPIException fpAPIException) {
				fpAPIException.printStackTrace();
			} catch (IOException fpAPIException) {
				fpAPIException.printStackTrace();
			}
			return list;
		}

		@Override
		protected void onPostExecute(LevelInfoList list) {
			super.onPostExecute(list);
			if (callback != null)
				callback.removeTask(this);
			if (progressDialog != null) {
				progressDialog.dismiss();
			}
			if (error != null) {
				ToastUtils.showShort(GiftRuleActivity.this, error.getMessage());
			} else {
				// Null means the request failed; the cached rows stay on screen and the cache file
				// is not rewritten.
				if (list != null) {
					// rules is cleared and refilled rather than reassigned, so it stays the object
					// loadRules handed to the adapter constructor.
					rules.clear();
					if (list.getLevelInfoList() != null) {
						for (int i = 0; i < list.getLevelInfoList().size(); i++) {
							// Each server level becomes one row: levelId to level, grantCoin to
							// num, exchangeTimes to times, demandCoin to demandCoin; all fields
							// are copied whatever the screen type, so the cache serves every type.
							LevelRule rule = new LevelRule();
							rule.setLevel(list.getLevelInfoList().get(i).getLevelId());
							rule.setNum(list.getLevelInfoList().get(i).getGrantCoin());
							rule.setTimes(list.getLevelInfoList().get(i).getExchangeTimes());
							rule.setDemandCoin(list.getLevelInfoList().get(i).getDemandCoin());
							rules.add(rule);
						}
						// Only the adapter for the current type was created, so the notify call
						// must match ruleType.
						if (ruleType == 0 || ruleType == 2) {
							levelAdapter.notifyDataSetChanged();
						}else if (ruleType == 1) {
							exchangeAdapter.notifyDataSetChanged();
						}
						RuleList list2 = new RuleList();
						list2.setList(rules);
						File fileDir = StorageUtil.getDataDir();
						// The whole refreshed table is serialized to overwrite ruleList, which the
						// next loadRules reads before the network answers.
						String json = JsonUtils.toJson(list2);
						File listFile = new File(fileDir.getAbsoluteFile(), "ruleList");
						try {
							FileOutputStream out = new FileOutputStream(listFile);
							if (out != null && !TextUtils.isEmpty(json)) {
								out.write(json.getBytes());
								out.close();
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
			}
			super.onPostExecute(list);
		}
	}
	
	/**
	 * 加载用户等级信息
	 *
	 */
	  class UserLevelTask extends BaseAsyncTask<Void, Void, UserLevelInfo> {
		private Context appContext;
		private AutoCancelController callback;
		private Exception error = null;

		public UserLevelTask(AutoCancelController callback, Context appContext) {
			super(callback);
			this.appContext = appContext;
			this.callback = callback;
		}
		
		@Override
		protected UserLevelInfo doInBackground(Void... params) {
			UserLevelInfo info = null;
			ApiClient apiClient = new ApiClient();
			try {
				// Failures are printed and yield null, so onPostExecute skips the update and the
				// prefs-loaded figure stays shown.
				info = apiClient.getUserLevelInfo();
			} catch (CancellationException e1) {
				e1.printStackTrace();
			} catch (FPAPIException fpAPIException) {
				fpAPIException.printStackTrace();
			} catch (IOException fpAPIException) {
				fpAPIException.printStackTrace();
			}
			return info;	
		}

		@Override
		protected void onPostExecute(UserLevelInfo info) {
			super.onPostExecute(info);
			if (callback != null)
				callback.removeTask(this);
			if (error == null && info != null) {
				// The grant amount is also stored as a string under grantNum, apart from the full
				// object saved below.
				PrefsHelper.putUserString("grantNum", info.getGrantCoin()+"");
				showNumber(info);
				try {
					// This saved object is what the next onResume reads back through loadObject
					// before its own request returns.
					PrefsHelper.saveObject(info);
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				}
			}
			super.onPostExecute(info);
		}
	}
}
