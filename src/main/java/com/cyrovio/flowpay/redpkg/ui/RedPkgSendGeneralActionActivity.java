/*
 * Screen for sending a coin red packet, either to several chosen friends (mode 1) or to a single
 * phone number (mode 2). The static start method stores the recipients, mode and phone in static
 * fields and launches it, and onCreate reads mode and phone back from the intent. initData picks a
 * default per-person amount from the stored balance, and the add and subtract controls keep
 * sendCount, the total and the remaining balance in step. Sending turns the mobiles into a JSON
 * list and runs GrantRedPkgTask, whose callback opens a result screen or a voice-code screen, or
 * shows a toast. A broadcast receiver closes the screen when either finish action arrives.
 */
package com.cyrovio.flowpay.redpkg.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyrovio.flowpay.AppApplication;
import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.activity.BuyTicketMainActivity;
import com.cyrovio.flowpay.activity.LoginActivity;
import com.cyrovio.flowpay.activity.SecondLevelActivity;
import com.cyrovio.flowpay.activity.VoiceCodeActivity;
import com.cyrovio.flowpay.api.data.UserBean;
import com.cyrovio.flowpay.redpkg.task.GrantRedPkgTask;
import com.cyrovio.flowpay.redpkg.bean.BatGrantRedResult;
import com.cyrovio.flowpay.redpkg.bean.RedPkgItem;
import com.cyrovio.flowpay.utils.AppCommonUtils;
import com.cyrovio.flowpay.utils.JsonUtils;
import com.cyrovio.flowpay.utils.PrefsHelper;
import com.cyrovio.flowpay.utils.SmsErrorMessages;
import com.cyrovio.flowpay.utils.StatUtils;
import com.cyrovio.flowpay.utils.ToastUtils;
import com.cyrovio.flowpay.view.widget.HeadView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class RedPkgSendGeneralActionActivity extends SecondLevelActivity implements View.OnClickListener{
	private HeadView headView;
	/**
	 * Only start passes this list, through a static field rather than the intent, so in mode 1
	 * onCreate finishes at once when it is null.
	 */
	private static List<RedPkgItem> recipients;//参与红包的好友
	private TextView chooseNumText;//已选择的好友数//手机号码前边的文字
	private EditText sentimentEdit;//心情
	private Button changeButton;//更换内容
	Button sendButton;//发送
	private static String phone;//手机号码
	private TextView phoneText;//手机号码
        EditText countEdit;//输入要派的牛币数
	private RelativeLayout addLayout;//点击增加要派的牛币数
	private RelativeLayout subLayout;//点击减少要派的牛币数
	/**
	 * Coins given to each recipient; set by calcSendCount, then stepped by the add and subtract
	 * controls, and sent to the server as the grant amount.
	 */
	int sendCount;/*每人发的牛币数*/
	/**
	 * Number of recipients: the size of the friend list in mode 1, or 1 in mode 2; it multiplies
	 * sendCount to give the total.
	 */
	int perCoin;/*接收红包的人数*/
	TextView sentCoinText;//显示要发的牛币总数
	TextView coinText;//余额
	boolean enabled;
	private FinishReceiver finishReceiver;
	private static int mode;//模式：1，好友红包（多个）；2，普通红包（1个）
	private String shareMessage = "";//红包说明/默认文字
	private String recipientList;//领取人列表
	private String[] greetings = new String[]{
			"恭贺新春，羊年大吉！送个红包，牛币拜年。",
			"赏你个流量红包，随便用，不谢，有牛就是这么任性！",
			"牛币多也是醉了，赏你个流量红包，再也不用担心你的流量了。"};
	private int greetingIndex = 0;
	private GrantRedPkgTask grantTask;
	public static void start(Context context, List<RedPkgItem> recipients, int mode, String phone){
		RedPkgSendGeneralActionActivity.recipients = recipients;
		RedPkgSendGeneralActionActivity.mode = mode;
		RedPkgSendGeneralActionActivity.phone = phone;
		Intent intent = new Intent(context, RedPkgSendGeneralActionActivity.class);
		intent.putExtra("mode", mode);
		intent.putExtra("phone", phone);
		context.startActivity(intent);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The static mode is the fallback when the intent has no extra.
		mode = getIntent().getIntExtra("mode", mode);
		phone = getIntent().getStringExtra("phone");
		if (mode == 1 && recipients == null) {
			finish();
			return;
		}
		setContentView(R.layout.activity_send_general_red_pkg_action);
		// Registered before the views are built; onDestroy unregisters it only when this field is
		// set.
		registerReceiver2();
		initViews();
		initData();
	}
	private void initViews(){
		headView = new HeadView(this);
		headView.h_title.setText("发普通红包");
		headView.h_left.setVisibility(View.VISIBLE);
		headView.h_left.setOnClickListener(this);
		headView.h_right_txt.setVisibility(View.GONE);
		chooseNumText = (TextView) findViewById(R.id.tv_choose_num);
		sentimentEdit = (EditText) findViewById(R.id.et_sentiment);
		changeButton = (Button) findViewById(R.id.btn_change);
		changeButton.setOnClickListener(this);
		sendButton = (Button) findViewById(R.id.btn_send);
		sendButton.setOnClickListener(this);
		phoneText = (TextView) findViewById(R.id.tv_phone);
		countEdit = (EditText) findViewById(R.id.input_et);
		countEdit.setCursorVisible(true);
		addLayout = (RelativeLayout) findViewById(R.id.rl_add);
		subLayout = (RelativeLayout) findViewById(R.id.rl_sub);
		findViewById(R.id.btn_buy_flow).setOnClickListener(this);
		sentCoinText = (TextView) findViewById(R.id.send_general_redpkg_account_area_sendedcoin);
		coinText = (TextView) findViewById(R.id.send_general_redpkg_account_area_coin);
	
	}
	private void initData(){
		// Starts on a random greeting; the change button then cycles onward from this index.
		greetingIndex = new Random().nextInt(greetings.length);
		String greeting = greetings[greetingIndex];
		sentimentEdit.setText(greeting);
		try {
			//牛币余额数
			coinBalance = ((UserBean) PrefsHelper.loadObject(UserBean.class)).getCoin();
			coinText.setText(coinBalance + "牛");
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
		/*模式1为好友*/
		switch (mode) {
		case 1:
			perCoin = recipients.size();
			phoneText.setVisibility(View.GONE);
			chooseNumText.setText("已选择"+perCoin+"位好友");
			break;
		case 2:
			perCoin = 1;
			phoneText.setVisibility(View.VISIBLE);
			phoneText.setText(phone);
			chooseNumText.setText("发给");
			break;
		}
		calcSendCount(perCoin);
		countEdit.setText(""+sendCount);
		//设定光标位置
		countEdit.setSelection(String.valueOf(sendCount).length());
		sentCoinText.setText(sendCount * perCoin  + "牛");//要发的牛币总数
		refreshCoinLeft();//剩余的牛币数
		//监听输入的牛币数
		countEdit.addTextChangedListener(new AmountWatcher(this));
		addLayout.setOnTouchListener(new CoinAddTouchListener(this));
		subLayout.setOnTouchListener(new CoinSubTouchListener(this));
	}
	/**
	 * Shows the balance minus the total, e.g. balance 100, 3 recipients at 18 each gives 100 - 54
	 * = 46.
	 */
	final void refreshCoinLeft() {
		coinText.setText((coinBalance - (sendCount * perCoin)) + "牛");//剩余的牛币数
	}
	int coinBalance = 0;//用户的牛币余额
	/*count代表好友数*/
	private void calcSendCount(int count){
		// Guards the division below; sendCount is left unchanged.
		if(count == 0) return;
		int hasCoin = coinBalance;
		// The even share is rounded down, then mapped to a tier: under 8 is used as is, 8 to 17
		// gives 8, 18 to 87 gives 18, and 88 or more gives 88. For example, balance 100 and 3
		// friends gives 33, so 18 each; balance 20 and 3 friends gives 6.
		int average = hasCoin / count;
		if(average < 8){
			sendCount = average;
		}else if(average >= 8 && average < 18){
			sendCount = 8;
		}else if(average >= 18 && average < 88){
			sendCount = 18;
		}else{
			sendCount = 88;
		}
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_change:
			// Wraps back to the first greeting after the last one.
			if(greetingIndex < greetings.length - 1){
				greetingIndex++;
			}else{
				greetingIndex = 0;
			}
			String greeting = greetings[greetingIndex];
			sentimentEdit.setText(greeting);
			break;
		case R.id.btn_send:
			sendRedPkg();
			break;
		case R.id.rl_sub:
			// The per-person amount never goes below 0.
			if(sendCount > 0){
				sendCount--;
				countEdit.setText(""+sendCount);
				countEdit.setSelection(String.valueOf(sendCount).length());
				sentCoinText.setText(sendCount * perCoin + "牛");
				refreshCoinLeft();
			}
			break;
		case R.id.rl_add:
			// Raises the amount only while it is below the even share, e.g. balance 50 and 3
			// friends stops at 16, since 16 * 3 = 48 still fits.
			if((coinBalance / perCoin) > sendCount){//余额与人数的商，大于每人要发的牛币数，则增加
				sendCount++;
				countEdit.setText(""+sendCount);
				countEdit.setSelection(String.valueOf(sendCount).length());
				sentCoinText.setText(sendCount * perCoin + "牛");
				refreshCoinLeft();
			}
			break;
		case R.id.btn_buy_flow:
			openRecharge();
			break;
		case R.id.m_head_left:
			finish();
			break;
		}
	}
	private void openRecharge(){
		// Without a valid account the login screen opens; otherwise the purchase screen opens only
		// when the network is up.
		if(AppApplication.account == null || !AppApplication.account.isAccountEffective()){
			startActivity(new Intent(this, LoginActivity.class));
		}else{
			if(AppCommonUtils.isNetworkAvailable(this)){
				StatUtils.trackCustomEvent(this, "nib_recharge_click", null);
				BuyTicketMainActivity.launch(this, 0);
			}else{
				SmsErrorMessages.getErrorMessage(this, -404, "");
			}
		}
	}
	//发红包
	private void sendRedPkg(){
		// The mobiles are collected and turned into JSON before any check, so recipientList is
		// also what the voice-code path passes on.
		List aogrRedList = new ArrayList();
		if(mode == 1){
			for(int i = 0; i < recipients.size(); i++){
				aogrRedList.add(recipients.get(i).getMobile());
			}
		}else{
			aogrRedList.add(phone);
		}
		recipientList = JsonUtils.toJson(aogrRedList);
		// The checks run in order: network, then login, then a nonzero amount.
		if(!AppCommonUtils.isNetworkAvailable(this)){//网络判断
			SmsErrorMessages.getErrorMessage(this, -404, "");
			return;
		}
		if(!AppCommonUtils.checkLogin(this, null)) return;
		if(sendCount <= 0){
			ToastUtils.showShort(this, "给红包加牛不能为0！");
			return;
		}
		String sentimentStr = sentimentEdit.getText().toString();
		// Empty text falls back to the field's hint as the message.
		if(!TextUtils.isEmpty(sentimentStr)){
			shareMessage = sentimentStr;
		}else {
			shareMessage = sentimentEdit.getHint().toString();
		}
		// The per-person amount is sent as a string, not the total; the task runs on the app's
		// worker pool.
		grantTask = new GrantRedPkgTask(getAutoCancelController(), this, AppApplication.account.userId,
                        AppApplication.account.flpToken, String.valueOf(sendCount), shareMessage, recipientList, "", new GrantCallback());
		grantTask.executeOnExecutor(AppApplication.instance.getWorkerPool());
	}
	private class GrantCallback implements GrantRedPkgTask.SendResultCallback{

		@Override
		public void onResult(Object o) {
			// A null result is ignored with no message.
			BatGrantRedResult result = (BatGrantRedResult)o;
			if(result != null){
				// Any result of 0 or more counts as success and opens the result screen with the
				// share link and title.
				if(result.result >= 0){
					String shareUrl = result.getShareUrl();
					String title = result.getShareStatement();
					RedPkgSendGeneralResultActivity.start(RedPkgSendGeneralActionActivity.this, mode, shareUrl, title);
				}else if(result.result == -390){//需要语音验证码
					// The same amount, message and recipient list go to the voice-code screen, and
					// this screen closes so the send continues there.
					Intent intent = new Intent(RedPkgSendGeneralActionActivity.this,VoiceCodeActivity.class);
					intent.putExtra("SendCoinCount", String.valueOf(sendCount));
					intent.putExtra("ShareMsg", shareMessage);
					intent.putExtra("MobileList", recipientList);
					// Type 3 marks the voice code as being for sending a red packet.
					intent.putExtra("VoiceCodeForType", 3);// 3 发红包
					startActivity(intent);
					finish();
				}else if(result.result == -12){
					ToastUtils.showShort(RedPkgSendGeneralActionActivity.this, "验证码错误！");
				}else{
					// Other failure codes show the message given in the result.
					ToastUtils.showShort(RedPkgSendGeneralActionActivity.this, result.msg);
				}
			}
		}

		@Override
		public void onError() {
			// Called when the request itself fails rather than returning a result.
			ToastUtils.showShort(RedPkgSendGeneralActionActivity.this, "网络异常，派发红包失败！");
		}
		
	}
	private void registerReceiver2(){
		// The null check stops a second registration of the same receiver.
		if(finishReceiver == null){
			finishReceiver = new FinishReceiver();
			IntentFilter filter = new IntentFilter();
			filter.addAction("redPkgSendFinishAction1");
			filter.addAction("redPkgSendFinishAction2");
			registerReceiver(finishReceiver, filter);
		}
	}
	private class FinishReceiver extends BroadcastReceiver{

		@Override
		public void onReceive(Context context, Intent intent) {
			// Either action closes the screen; the intent is not inspected.
			finish();
		}
		
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		// The field is null when onCreate finished early, so nothing is unregistered then.
		if(finishReceiver != null)
			unregisterReceiver(finishReceiver);
	}
}
