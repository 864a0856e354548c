/*
 * Lets the user pick the phone number that receives an exchanged ticket, then redeems the ticket
 * for that number. onCreate reads the ticket from the intent and asks BuyTicketAllowTask whether
 * the account's own number may use it (mode 1). AllowCheckCallback then enables the exchange
 * button, shows a carrier notice and fills the field. Only for grantable tickets does it attach
 * this activity as the number field's TextWatcher, after which each valid 11-digit entry starts a
 * fresh check (mode 2). Confirming the dialog runs TicketExchangeTask with the field's text, and
 * success broadcasts a refresh and closes the screen.
 */
package com.cyrovio.flowpay.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyrovio.flowpay.AppApplication;
import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.activity.fragment.TicketTabFragment;
import com.cyrovio.flowpay.api.data.BuyTicketAllowBean;
import com.cyrovio.flowpay.api.data.TicketInfo;
import com.cyrovio.flowpay.data.TicketExchangeInfo;
import com.cyrovio.flowpay.flowprs.ui.FlowContactActivity;
import com.cyrovio.flowpay.redpackage.bean.LocalContacts;
import com.cyrovio.flowpay.dialog.DialogFactory;
import com.cyrovio.flowpay.task.BuyTicketAllowTask;
import com.cyrovio.flowpay.task.TicketExchangeTask;
import com.cyrovio.flowpay.utils.AppCommonUtils;
import com.cyrovio.flowpay.utils.ToastUtils;
import com.cyrovio.flowpay.view.widget.HeadView;

public class TicketExchangeInputNumActivity extends SecondLevelActivity implements View.OnClickListener,TextWatcher {

	private String provider;// 购票归属运营商
	private String location;// 购票归属地
	String ticketId;
	EditText numberEdit;
	private Button exchangeButton;
	private String userName;
	private HeadView headView;
	private ImageView contactButton;
	private TextView noticeText;
	private TextView infoText;
	private TicketInfo ticketInfo;

	/**
	 * isGrant and grantTime come from the ticket. Only isGrant == 1 with grantTime > 0 lets the
	 * user type another number; otherwise the field stays locked to the account's own number.
	 */
	private int isGrant;
	private int grantTime;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ticket_exchange_input_num);
		initViews();
		readIntentData();
		// The first check runs only when the account has a user name. For non-grantable tickets
		// that check is the only source of callbacks, so updateInputState's locking branch can
		// call userName.length().
		userName = AppApplication.account.userName;
		if (!TextUtils.isEmpty(userName)) {
			checkAllow(userName,true,1);
		}
	}

	private void initViews() {
		headView = new HeadView(this);
		headView.h_title.setText("");
		headView.h_left.setVisibility(View.VISIBLE);
		headView.h_right_txt.setVisibility(View.GONE);
		headView.h_right.setVisibility(View.GONE);

		contactButton = (ImageView) findViewById(R.id.btn_to_contact);
		numberEdit = (EditText) findViewById(R.id.et_num);
		noticeText = (TextView) findViewById(R.id.tv_notice);
		infoText = (TextView) findViewById(R.id.tv_info);
		exchangeButton = (Button) findViewById(R.id.btn_exchange);
		headView.h_left.setOnClickListener(this);
		contactButton.setOnClickListener(this);
		exchangeButton.setOnClickListener(this);
	}

	// 从上一个界面接受数据
	private void readIntentData() {
		Intent intent = getIntent();
		if (null != intent) {
			provider = intent.getStringExtra("providerIntent");
			location = intent.getStringExtra("locationIntent");
			ticketInfo = (TicketInfo)intent.getSerializableExtra("ticketInfoIntent");
			if(ticketInfo != null){
				ticketId = ticketInfo.getId();
				isGrant = ticketInfo.getIsGrant();
				grantTime = ticketInfo.getGrantTime();
			}
		}
	}

	/**
	 * mode 1 marks the initial check of the account's number and mode 2 a check of a typed number.
	 * The callback carries the mode so each result is handled according to its source.
	 */
	private void checkAllow(String numberSave,boolean editAble,int mode) {
		BuyTicketAllowTask task = new BuyTicketAllowTask(getAutoCancelController(), this, ticketId, numberSave, editAble, new AllowCheckCallback(mode));
		task.executeOnExecutor(AppApplication.instance.getWorkerPool());
	}

	private class AllowCheckCallback implements BuyTicketAllowTask.AllowListener {
		private int mode;
		public AllowCheckCallback(int mode) {
			super();
			this.mode = mode;
		}
		@Override
		public void onAllowResult(BuyTicketAllowBean allowBean) {
			int isAllow = allowBean.getIsAllow();// 能否兑换该卡，0：不能，1：能
			if (1 == isAllow) {
				exchangeButton.setEnabled(true);
			} else {
				exchangeButton.setEnabled(false);
			}
			// The carrier notice appears only when a typed number (mode 2) is refused. Refusing
			// the account's own number in mode 1 just disables the button, with no notice.
			if(isAllow != 1 && mode != 1){
				showNotice(true,location,provider);
			}else{
				showNotice(false,"","");
			}
			
			// The location and carrier text is set for any allowed result and for every
			// typed-number result, but only when the server returned both parts; otherwise the
			// previous text stays.
			if(isAllow == 1 || mode != 1){
				String provider = allowBean.getProviderName();
				String location = allowBean.getLocation();
				if(!TextUtils.isEmpty(provider) && !TextUtils.isEmpty(location)){
					infoText.setText(location + provider);
				}
			}
			
			// applyInputWatcher must run first: it prefills the number before attaching the
			// watcher, so the prefill does not itself start a mode-2 check.
			applyInputWatcher(mode, isAllow);
			updateInputState();
		}

		@Override
		public void onAllowError(String message) {
			ToastUtils.showShort(TicketExchangeInputNumActivity.this, message);
			infoText.setText("");
			showNotice(false,"","");
			// An error is treated as a refusal (isAllow 0): a grantable ticket still gets its
			// watcher, but the field is not prefilled.
			applyInputWatcher(mode, 0);
			updateInputState();
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(null == data){
			return;
		}
		// Request code 1 matches the contact picker started in onClick. Putting the number in the
		// field fires afterTextChanged when the watcher is attached, so a picked 11-digit mobile
		// number is checked at once.
		if(requestCode == 1 && resultCode == RESULT_OK){
			String phoneNum = ((LocalContacts) data.getSerializableExtra("LocalContacts")).getPhoneNumber();
			if(!TextUtils.isEmpty(phoneNum)){
				numberEdit.setText(phoneNum);
				numberEdit.setSelection(phoneNum.length());
			}
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		String phone = s.toString();
		// Only an 11-character string that AppCommonUtils.isMobileNumber accepts starts a mode-2
		// check. For example, after ten typed digits the button is disabled and the notice hidden;
		// the eleventh digit sends the request.
		if(phone.length() == 11){
			//判断是否是手机号。根据类型请求后台。
			if(AppCommonUtils.isMobileNumber(phone)){
				checkAllow(phone,true,2);
			}else{
				infoText.setText("");
				showNotice(false,"","");
				exchangeButton.setEnabled(false);
			}
		}else{
			infoText.setText("");
			showNotice(false,"","");
			exchangeButton.setEnabled(false);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_exchange:
			// A missing account or an invalid token sends the user to LoginActivity instead of the
			// confirmation dialog.
			if(AppApplication.account != null && AppApplication.account.isFlowPayTokenVaid()){
				String msg = "";
				View dialogContentView = getLayoutInflater().inflate(R.layout.ticket_present_dialog_view,null);
				dialogContentView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				TextView titleView= (TextView) dialogContentView.findViewById(R.id.dialog_title_tv);
				TextView msgView= (TextView) dialogContentView.findViewById(R.id.dialog_content_tv);
				if(null != ticketInfo){
					int coin = ticketInfo.getCoin();
					// With a positive coin count the title names the count and the message line is
					// hidden; otherwise the inflated title and message are left as they are.
					if(coin > 0){
						titleView.setText("确认兑换一张" + coin +"");
						msgView.setVisibility(View.GONE);
					}
				}
				
				DialogFactory.showCustomDialog(this, R.style.myDialog, msg, dialogContentView, "取消",
						"确定", getResources().getDimensionPixelSize(R.dimen.dialog_width),
						getResources().getDimensionPixelSize(R.dimen.dialog_height), Gravity.CENTER, new ExchangeConfirmListener(this));
			}else{
				startActivity(new Intent(TicketExchangeInputNumActivity.this, LoginActivity.class));
			}
			
			break;

		case R.id.btn_to_contact:
			Intent intent = new Intent(this, FlowContactActivity.class);
			// "from" 701 is passed to the contact screen, and request code 1 is the value
			// onActivityResult waits for.
			intent.putExtra("from", 701);
			this.startActivityForResult(intent, 1);
			break;
		case R.id.m_head_left:
			finish();
			break;
		default:
			break;
		}
	}
	
	private void showNotice(boolean show,String location,String provider){
		// The text is rewritten only when showing; hiding keeps the old text in the gone view.
		if(show){
			noticeText.setText("此券使用号码必须为" + location + provider + "用户，请重新输入");
		}
		noticeText.setVisibility(show ? View.VISIBLE : View.GONE);
	}
	
	private void updateInputState(){
		// The field accepts typing only for grantable tickets. Otherwise it is reset to the
		// account's user name and disabled, and the keyboard is closed.
		if(isGrant == 1 && grantTime > 0){
			numberEdit.setEnabled(true);
			contactButton.setEnabled(true);
		}else{
			numberEdit.setText(userName);
			numberEdit.setSelection(userName.length());
			numberEdit.setEnabled(false);
			contactButton.setEnabled(false);
			AppCommonUtils.hideKeyboard(this);
		}
	}
	
	private void applyInputWatcher(int isChangeMobile,int isAllow){
		// Only mode 1 attaches the watcher, and the mode-1 check runs once from onCreate, so the
		// listener is registered at most once per activity.
		if(isChangeMobile == 1){
			if(isGrant == 1 && grantTime > 0){
				if(isAllow == 1){
					numberEdit.setText(userName);
					numberEdit.setSelection(userName.length());
				}
				numberEdit.addTextChangedListener(this);
			}
		}
	}

	/**
	 * 确认兑换：按输入的号码兑换该券
	 */
	private static class ExchangeConfirmListener implements DialogFactory.DialogActionListener {
		/**
		 * The activity is held directly because a static class has no outer instance.
		 * positiveClicked reads the ticket id and the field's text at the moment of the click, so
		 * that text is what gets exchanged.
		 */
		private final TicketExchangeInputNumActivity activity;

		ExchangeConfirmListener(TicketExchangeInputNumActivity activity) {
			this.activity = activity;
		}

		@Override
		public void positiveClicked(View v, android.app.Dialog dialog) {
			dialog.dismiss();
			new TicketExchangeTask(activity.getAutoCancelController(), activity, true, activity.ticketId,
					activity.numberEdit.getText().toString(), activity.new ExchangeResultListener())
					.executeOnExecutor(AppApplication.instance.getWorkerPool());
		}

		@Override
		public void negativeClicked(View v, android.app.Dialog dialog) {
			dialog.dismiss();
		}
	}

	/**
	 * Non-static inner class, so its callbacks can toast, broadcast and finish through the outer
	 * activity.
	 */
	class ExchangeResultListener implements TicketExchangeTask.Callback {
		@Override
		public void onSuccess(TicketExchangeInfo ticketExchange) {
			onExchangeResult(true);
		}

		@Override
		public void onError(int errCode, String errMsg) {
			onExchangeError(errMsg);
		}

		public void onExchangeResult(Boolean result) {
			if (result) {
				ToastUtils.showShort(TicketExchangeInputNumActivity.this,"");
				// On success the ticket list is told to refresh and an
				// "exchangeConfirmFinishAction" broadcast goes to any receiver registered for that
				// action before this screen closes.
				TicketTabFragment.sendRefreshBroadcast(TicketExchangeInputNumActivity.this);
				Intent intent=new Intent();
				intent.setAction("exchangeConfirmFinishAction");
				sendBroadcast(intent);
				finish();
			} else {
				ToastUtils.showShort(TicketExchangeInputNumActivity.this, "");
			}
		}

		public void onExchangeError(String message) {
			ToastUtils.showShort(TicketExchangeInputNumActivity.this,message);
		}
	}
}
