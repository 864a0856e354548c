package com.cyrovio.flowpay.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrovio.flowpay.AppApplication;
import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.api.data.AppDetailBean;
import com.cyrovio.flowpay.api.data.GuessTaskList;
import com.cyrovio.flowpay.config.AppConstants;
import com.cyrovio.flowpay.config.TextPosition;
import com.cyrovio.flowpay.dialog.ImageLoaderHelper;
import com.cyrovio.flowpay.utils.AppCommonUtils;
import com.cyrovio.flowpay.utils.BitmapUtils;
import com.cyrovio.flowpay.view.widget.HeadView;

public class GuessFinish extends SecondLevelActivity{
	private int appCoin;
    private int taskId;
    private int logoCoin;
    private String logoUrl;
    private String logoLinkUrl;
    private String supplierName;
    private String taskName;
    private GuessTaskList guessTask;

    private int shareCoin;
	private int coins;
	private int exp;
	
	private int rightNum;
	private int errorNum; 
    private int appId;

	private Bitmap shareBitmap = null;
	private int shareImageType = 0;
	
	private HeadView headView;
	private LinearLayout guessLayout;
	private TextView rightCountText;
	private TextView errorCountText;
	private TextView coinCountText;
	private TextView expCountText;
	private TextView webAccessCoinText;
	private TextView loadDownCoinText;
	private TextView supplierNameText;
	private ImageView logoImage;
	private ImageView niuBg;
	private ImageView expBg;
	private ImageView niuInstallBg;
	private ImageView niuAccessBg;
	private LinearLayout webAccessLayout;
	private LinearLayout installLayout;
	private LinearLayout rightErrorLayout;
	private TextView answerFinishText;
	
	private boolean isLocal = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.guess_finish);
		if(null != AppConstants.cachedPosition) {
			AppConstants.cachedPosition = null;
		}
		initViews();
		loadIntentData();
	}
	private void initViews() {
		headView = new HeadView(this);
		headView.setHeadBgColor(ContextCompat.getColor(this, R.color.transparent));
        headView.h_title.setVisibility(View.GONE);
        headView.h_right.setImageResource(R.drawable.header_share_selector);
        headView.h_right_txt.setVisibility(View.GONE);
		headView.h_divider_line.setVisibility(View.GONE);
		headView.h_left.setVisibility(View.VISIBLE);
		headView.h_left.setOnClickListener(clickListener);
		headView.h_right.setOnClickListener(clickListener);
		guessLayout = (LinearLayout)findViewById(R.id.guess_ui);
		rightCountText = (TextView)findViewById(R.id.guess_right_count);
		errorCountText = (TextView)findViewById(R.id.guess_error_count);
		coinCountText = (TextView)findViewById(R.id.guess_coin_count);
		expCountText = (TextView)findViewById(R.id.guess_exp_count);
		webAccessCoinText = (TextView)findViewById(R.id.guess_web_access_coin);
		supplierNameText = (TextView)findViewById(R.id.guess_supplier_name);
		logoImage = (ImageView)findViewById(R.id.guess_logo);
		niuBg = (ImageView)findViewById(R.id.guess_niu_bg);
		expBg = (ImageView)findViewById(R.id.guess_exp_bg);
		niuInstallBg = (ImageView)findViewById(R.id.guess_niu_install_bg);
		niuAccessBg = (ImageView)findViewById(R.id.guess_niu_access_bg);
		loadDownCoinText = (TextView)findViewById(R.id.guess_load_down_coin);
		webAccessLayout = (LinearLayout)findViewById(R.id.guess_web_access);
		installLayout = (LinearLayout)findViewById(R.id.guess_install);
		installLayout.setVisibility(View.GONE);
		rightErrorLayout = (LinearLayout)findViewById(R.id.guess_right_error_count);
		answerFinishText = (TextView)findViewById(R.id.guess_answer_finish);
		webAccessLayout.setOnClickListener(clickListener);
		installLayout.setOnClickListener(clickListener);
	}
	private void loadIntentData() {
		if(getIntent() != null ) {
			if(getIntent().getExtras() != null) {
					taskId = getIntent().getIntExtra("taskId", 0);
					taskName = getIntent().getStringExtra("taskName");
					guessTask = (GuessTaskList)getIntent().getExtras().getSerializable("guessTaskList");
					logoUrl = getIntent().getStringExtra("logoUrl");
					logoLinkUrl = getIntent().getStringExtra("logoLinkUrl");
					supplierName = getIntent().getStringExtra("supplierName");
					logoCoin = getIntent().getIntExtra("logoCoin", 0);
					shareCoin = getIntent().getIntExtra("shareCoin", 0);
					coins = getIntent().getIntExtra("Coins", 0);
					exp = getIntent().getIntExtra("Exp", 0);
					rightNum = getIntent().getIntExtra("rightNum", 0);
					errorNum = getIntent().getIntExtra("errorNum", 0);
		            appId = getIntent().getIntExtra("appId", 0);
					appCoin = getIntent().getIntExtra("appCoin", 0);
					
					if(guessTask != null) {
							isLocal = false;
							if(guessTask.rightNum == 0 && guessTask.errorNum == 0) {
								rightErrorLayout.setVisibility(View.GONE);
								answerFinishText.setVisibility(View.VISIBLE);
								
							} else {
								rightErrorLayout.setVisibility(View.VISIBLE);
								answerFinishText.setVisibility(View.GONE);
								rightCountText.setText(guessTask.rightNum + "题");
								errorCountText.setText(guessTask.errorNum + "题");
							}
							if(TextUtils.isEmpty(guessTask.logoLinkUrl)) {
								webAccessLayout.setVisibility(View.GONE);
							} else {
								if(guessTask.logoCoin == 0) {
									niuAccessBg.setVisibility(View.GONE);
									webAccessCoinText.setVisibility(View.GONE);
								} else {
									webAccessCoinText.setText("X" +guessTask.logoCoin);
								}
							}
							if(guessTask.appId > 0) {
								installLayout.setVisibility(View.VISIBLE);
							} else {
								installLayout.setVisibility(View.GONE);
							}
							
							if(guessTask.appCoin == 0) {
								niuInstallBg.setVisibility(View.GONE);
								loadDownCoinText.setVisibility(View.GONE);
							} else {
								loadDownCoinText.setText("X" + guessTask.appCoin);
							}
							
							if(guessTask.coin == 0) {
								niuBg.setVisibility(View.GONE);
								coinCountText.setVisibility(View.GONE);
							} else {
								coinCountText.setText("X"+guessTask.coin);
							}
							if(guessTask.exp  == 0) {
								expBg.setVisibility(View.GONE);
								expCountText.setVisibility(View.GONE);
							} else {
								expCountText.setText("X"+guessTask.exp);
							}
							if(guessTask.coin == 0 && guessTask.exp == 0) {
								niuBg.setVisibility(View.VISIBLE);
								coinCountText.setVisibility(View.VISIBLE);
								expBg.setVisibility(View.VISIBLE);
								expCountText.setVisibility(View.VISIBLE);
								
								coinCountText.setText("X"+guessTask.coin);
								expCountText.setText("X"+guessTask.exp);
							}
							supplierNameText.setText(guessTask.supplierName + "提供本次活动");
							
							if(TextUtils.isEmpty(guessTask.logoUrl)) {
								logoImage.setBackgroundResource(R.drawable.guess_niu);
							} else {
								ImageLoaderHelper.getInstance().displayImageWithResource(guessTask.logoUrl, logoImage, R.drawable.guess_niu, 10);
							}
					} else {
						isLocal = true;
						rightCountText.setText(rightNum + "题");
						errorCountText.setText(errorNum + "题");
						if(TextUtils.isEmpty(logoLinkUrl)) {
							webAccessLayout.setVisibility(View.GONE);
						} else {
							if(logoCoin == 0) {
								niuAccessBg.setVisibility(View.GONE);
								webAccessCoinText.setVisibility(View.GONE);
							} else {
								webAccessCoinText.setText("X" +logoCoin);
							}
						}

						if(appId > 0) {
							installLayout.setVisibility(View.VISIBLE);
						} else {
							installLayout.setVisibility(View.GONE);
						}

						if(appCoin == 0) {
							niuInstallBg.setVisibility(View.GONE);
							loadDownCoinText.setVisibility(View.GONE);
						} else {
							loadDownCoinText.setText("X" + appCoin);
						}
						
						if(coins == 0) {
							niuBg.setVisibility(View.GONE);
							coinCountText.setVisibility(View.GONE);
						} else {
							coinCountText.setText("X"+coins);
						}
						if(exp  == 0) {
							expBg.setVisibility(View.GONE);
							expCountText.setVisibility(View.GONE);
						} else {
							expCountText.setText("X"+exp);
						}
						if(coins == 0 && exp == 0) {
							niuBg.setVisibility(View.VISIBLE);
							coinCountText.setVisibility(View.VISIBLE);
							expBg.setVisibility(View.VISIBLE);
							expCountText.setVisibility(View.VISIBLE);
							coinCountText.setText("X"+coins);
							expCountText.setText("X"+exp);
						}
						supplierNameText.setText(supplierName + "提供本次活动");
						
						if(TextUtils.isEmpty(logoUrl)) {
							logoImage.setBackgroundResource(R.drawable.guess_niu);
						} else {
							ImageLoaderHelper.getInstance().displayImageWithResource(logoUrl, logoImage, R.drawable.guess_niu, 10);
						}
					}
			}
		}
		
	}
	
	private View.OnClickListener clickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch(v.getId()) {
				case R.id.m_head_left:
					GuessFinish.this.finish();
					break;
				case R.id.guess_web_access:
					if(!isLocal) {
						if(!TextUtils.isEmpty(guessTask.logoLinkUrl)) {
							Intent intent = new Intent(GuessFinish.this,WebActivity.class);
							intent.putExtra("linkUrl", guessTask.logoLinkUrl);
							intent.putExtra("title", guessTask.taskName);
							intent.putExtra("coin", guessTask.logoCoin);
							intent.putExtra("taskId", guessTask.taskId);
							startActivity(intent);
						}
					} else {
						if(!TextUtils.isEmpty(logoLinkUrl)) {
							Intent intent = new Intent(GuessFinish.this,WebActivity.class);
							intent.putExtra("linkUrl", logoLinkUrl);
							intent.putExtra("title", taskName);
							intent.putExtra("coin", logoCoin);
							intent.putExtra("taskId", taskId);
							startActivity(intent);
						}
					}
					break;
				case R.id.guess_install:
					if(!isLocal) {
						AppDetailBean bean = new AppDetailBean();
						bean.setRelateId(""+guessTask.appId);
						AppDetailNativeActivity.start(GuessFinish.this,bean);
					} else {
						AppDetailBean bean = new AppDetailBean();
						bean.setRelateId(""+GuessFinish.this.appId);
						AppDetailNativeActivity.start(GuessFinish.this,bean);
					}
					break;
				case R.id.m_head_right:
					if(!isLocal) {
						if(guessTask.shareCoin > 0) {
							GuessFinish.saveShareTask("" + guessTask.taskId, guessTask.shareCoin);
						}
					} else {
						if(shareCoin > 0) {
							GuessFinish.saveShareTask("" + taskId, shareCoin);
						}
					}

					if(!isLocal) {
						CommonShareActivity.startCutImageShare(GuessFinish.this, getShareImagePath(), buildShareText(), AppCommonUtils.getDefaultPlaceholder(), buildShareUrl(guessTask.taskId));
					} else {
						CommonShareActivity.startCutImageShare(GuessFinish.this, getShareImagePath(), buildShareText(), AppCommonUtils.getDefaultPlaceholder(), buildShareUrl(taskId));
					}
				break;
			}
		}
	};

	public static void saveShareTask(String actionId, int position) {
		TextPosition cache = new TextPosition();
		cache.text = actionId;
		cache.position = position;
		AppConstants.cachedPosition = cache;
	}

	private String buildShareUrl(int taskId) {
		String base = AppApplication.instance.getResources().getString(R.string.server_url) + "client";
		base += "/guessTaskShare.do";
		base += "?userId="+ AppApplication.account.userId;
		base += "&taskId=" + taskId;
		return base;
	}
	
	private String getShareImagePath() {
		shareBitmap = BitmapUtils.captureView(this, guessLayout, shareImageType);
		String path = "";
		if(shareBitmap != null) {
			path = BitmapUtils.saveBitmap(shareBitmap);
		}
		return path;
	}
	
	private String buildShareText() {
		String shareText = "";
		if(!isLocal) {
			if(guessTask.coin > 0) {
				shareText = "我在流量宝中完成了" + guessTask.taskName + "，赚到了" + guessTask.coin + "牛，一起来玩吧！" ;
			} else if(guessTask.exp > 0){
				shareText = "我在流量宝中完成了" + guessTask.taskName + "，获得" + guessTask.exp  + "经验值，一起来玩吧！";
			} else {
				shareText = "我在流量宝中完成了" + guessTask.taskName + "，赚到了免费手机流量，一起来玩吧！";
			}
		} else {
			if(coins > 0) {
				shareText = "我在流量宝中完成了" + taskName + "，赚到了" + coins + "牛，一起来玩吧！" ;
			} else if(exp > 0){
				shareText = "我在流量宝中完成了" + taskName + "，获得" + exp  + "经验值，一起来玩吧！";
			} else {
				shareText = "我在流量宝中完成了" + taskName + "，赚到了免费手机流量，一起来玩吧！";
			}
		}
		
		return shareText;
	}
	
	@Override
	public void onDestroy() {

		if (shareBitmap != null && !shareBitmap.isRecycled()) {
			shareBitmap.recycle();
			shareBitmap = null;
		}
		
		super.onDestroy();
	}
}
