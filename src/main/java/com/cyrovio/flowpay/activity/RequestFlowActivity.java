/*
 * Drives one screen that either asks another phone number for flow coins or gives coins to it,
 * chosen by the "flag" extra (0 asks, 1 gives). initViews wires the views: a contact-picker result
 * or an autocomplete list fills the target number, touch-repeat plus/minus buttons step the
 * amount, and a popup of stock phrases fills the note. Each network call runs in a BaseAsyncTask
 * that registers with an AutoCancelController, shows a cancelable progress dialog, stores any
 * caught exception in its own error field and reports through a toast on the UI thread.
 * QueryFlpUserTask checks whether a number belongs to a service user and starts GiveCoinTask only
 * if so. A successful give lowers the locally saved coin balance, syncs the account and texts the
 * recipient.
 */
package com.cyrovio.flowpay.activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.DialogInterface.OnDismissListener;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cn21.android.BaseResponse;
import com.cn21.android.util.AutoCancelController;
import com.cn21.android.util.BaseAsyncTask;
import com.cyrovio.flowpay.AppApplication;
import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.api.ApiClient;
import com.cyrovio.flowpay.api.FlowPayApi;
import com.cyrovio.flowpay.api.data.FlowPayUserInfo;
import com.cyrovio.flowpay.api.data.FlpQueryResult;
import com.cyrovio.flowpay.api.data.PhoneContact;
import com.cyrovio.flowpay.api.exception.FPAPIException;
import com.cyrovio.flowpay.dao.DaoFactory;
import com.cyrovio.flowpay.dao.SQLiteDbDao;
import com.cyrovio.flowpay.api.AccountApi;
import com.cyrovio.flowpay.smsintercepted.SmsInterceptSender;
import com.cyrovio.flowpay.utils.AppCommonUtils;
import com.cyrovio.flowpay.utils.PrefsHelper;
import com.cyrovio.flowpay.utils.ToastUtils;
import com.cyrovio.flowpay.view.PhoneSuggestAdapter;
import com.cyrovio.flowpay.view.widget.HeadView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;

/**
 * 求流量币或送流量币
 */
public class RequestFlowActivity extends SecondLevelActivity {

	private ImageButton minusButton;
	
	private ImageButton plusButton;

	private Button requestButton;

	private TextView errorText;
	private HeadView headView;

	private ImageButton contactsButton;

	/**
	 * Handles to started tasks; onDestroy cancels requestTask and giveTask when they are set.
	 */
	public RequestCoinTask requestTask;
	public GiveCoinTask giveTask;
	public QueryFlpUserTask checkTask;

	/**
	 * Loaded from saved preferences only after a successful give, then written back with the
	 * reduced coin count.
	 */
	FlowPayUserInfo userInfo;

	/**
	 * Built lazily on the first showPhrasePopup call and reused, so later calls only toggle it.
	 */
	PopupWindow phrasePopup;

	/**
	 * 0 asks for coins and 1 gives coins; read from the launching intent's "flag" extra, default
	 * 0. Any other value leaves the title and note hint unset.
	 */
	int requestType = 0;

	/**
	 * Last amount written by the plus/minus repeater, never below 0.
	 */
	int counter = 0;

	EditText toFriendInput;
	TextView wordCount;
	EditText requestNumInput;
	
	/**
	 * Outgoing SMS text, built in GiveCoinTask from a stored template after a successful give.
	 */
	private String statement = null;
	String countText = null;
	String selectedPhone = null;
	private String phone = null;
	String extraText = null;

	/**
	 * Guide overlay, hidden at start; a back press while it is visible hides it instead of leaving
	 * the activity.
	 */
	private FrameLayout guildLayout = null;
	AutoCompleteTextView mobileInput = null;
	private ImageView phrasesButton = null;
	private View toFriendLayout;

	/**
	 * Created on each successful give that sends an SMS; released in onDestroy.
	 */
	private SmsInterceptSender smsSender = null;

	SQLiteDbDao dao = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.request_flow);
		requestType = getIntent().getIntExtra("flag", 0);
		phone = getIntent().getStringExtra("phone");
		dao = DaoFactory.getSQLiteDbDao();
		initViews();
	}

	private void initViews() {
		headView = new HeadView(this);

		TextView requestNumView = (TextView) findViewById(R.id.request_num);
		
		guildLayout = (FrameLayout) findViewById(R.id.guild);
		guildLayout.setOnClickListener(clickListener);
		
		if (requestType == 0) {
			headView.h_title.setText("求流量币");
		} else if (requestType == 1) {
			headView.h_title.setText("送流量币");
			headView.h_right.setImageResource(R.drawable.amass_icon);
			headView.h_right.setOnClickListener(clickListener);
		}
		guildLayout.setVisibility(View.GONE);
		headView.h_right_txt.setText("");
		headView.h_left.setOnClickListener(clickListener);
		errorText = (TextView) findViewById(R.id.request_error);
		requestButton = (Button) findViewById(R.id.request);
		wordCount = (TextView) findViewById(R.id.wordcount);
		requestButton.setOnClickListener(clickListener);

		contactsButton = (ImageButton) findViewById(R.id.contects);
		contactsButton.setOnClickListener(clickListener);
		minusButton = (ImageButton) findViewById(R.id.minus);
		minusButton.setOnClickListener(clickListener);
		// Each step button gets its own repeat listener; the value passed in is the amount added
		// per tick.
		minusButton.setOnTouchListener(new RepeatTouchListener(-1));
		plusButton = (ImageButton) findViewById(R.id.plus);
		plusButton.setOnTouchListener(new RepeatTouchListener(1));
		plusButton.setOnClickListener(clickListener);

		mobileInput = (AutoCompleteTextView) findViewById(R.id.mobile_choose_auto);
		
		// The autocomplete only gets an adapter when the local contacts query returns entries;
		// with a threshold of 1, suggestions appear after the first typed character.
		List<PhoneContact> listPerson = dao.queryContacts();
		if (listPerson != null && !listPerson.isEmpty()){
			PhoneSuggestAdapter adapter = new PhoneSuggestAdapter(this, listPerson);  
			mobileInput.setAdapter(adapter);
		}
		mobileInput.setThreshold(1);
		mobileInput.setOnItemClickListener(new SuggestItemClickListener(this));
		// A number passed in by the caller pre-fills the target field, which stays editable.
		if (phone != null) {
			mobileInput.setText(phone);
		}
		requestNumInput = (EditText) findViewById(R.id.request_num_insert);
		requestNumInput.setOnFocusChangeListener(new RequestNumFocusListener(this));
		requestNumInput.addTextChangedListener(new RequestNumWatcher(this));
		mobileInput.addTextChangedListener(new MobileTextWatcher(this));

		toFriendLayout = findViewById(R.id.to_friend_layout);
		toFriendInput = (EditText) findViewById(R.id.to_friend);
		toFriendInput.addTextChangedListener(new FriendTextWatcher(this));
		if (requestType == 0) {
			toFriendInput.setHint("美言几句，可提高成功率哦！");
		} else if (requestType == 1) {
			toFriendInput.setHint("装土豪也要显摆几句！");
		}

		phrasesButton = (ImageView) findViewById(R.id.phrases_choose);
		phrasesButton.setOnClickListener(clickListener);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only request code 1, the contact picker, is handled. The entry is shown as
		// "name(number)", or as the bare number when the name is blank; e.g. name "abc" and number
		// "123" give "abc(123)", and extractNumber later pulls "123" back out. The cursor is then
		// moved to the end.
		if (resultCode == RESULT_OK && requestCode == 1) {
			String username = data.getStringExtra("contactName").trim();
			String phone = data.getStringExtra("contactMobil");
			StringBuffer buffer = new StringBuffer();
			if(TextUtils.isEmpty(username)) {
				buffer.append(phone);
			} else {
				buffer.append(username).append("(").append(phone).append(")");
			}
			mobileInput.setText(buffer);
			if(buffer!=null){
				mobileInput.setSelection(buffer.length());
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Returns the text between the first "(" and the last ")", so "abc(123)" gives "123". Without
	 * "(" the input comes back unchanged. With "(" but no ")" the rest of the string is taken, so
	 * "abc(123" gives "123". When ")" comes first, as in ")x(", end 0 is not after start 2, so the
	 * input is returned. Null or empty input gives "".
	 */
	final String extractNumber(String origin) {
		String number = origin;
		if (!TextUtils.isEmpty(origin)) {
			int start = origin.indexOf("(");
			if (start != -1) {
				int end = origin.lastIndexOf(")");
				end = end == -1 ? origin.length() : end;
				if (end > start) {
					number = origin.substring(start + 1, end);
				}
			}
		} else {
			number = "";
		}
		return number;
	}

	/**
	 * Makes the plus or minus button repeat while held. A press schedules the first step after 100
	 * ms and later steps follow every 80 ms. A release before 100 ms still applies one step.
	 * Returning true consumes every touch event, so the stepping is driven from here.
	 */
	class RepeatTouchListener implements View.OnTouchListener {
		final Handler handler = new Handler();
		int direction = 1;
		boolean repeating = false;

		public RepeatTouchListener(int direction) {
			this.direction = direction;
		}

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				if (direction == 1)
					plusButton.setBackgroundResource(R.drawable.btn_light_gray_p);
				else if (direction == -1)
					minusButton.setBackgroundResource(R.drawable.btn_light_gray_p);

				// Reset on each press; repeatTask sets it when it first runs, which tells
				// ACTION_UP whether a step already happened.
				repeating = false;
				handler.removeCallbacks(repeatTask);
				handler.postDelayed(repeatTask, 100);
				break;

			case MotionEvent.ACTION_CANCEL:
			case MotionEvent.ACTION_UP:
				if (direction == 1)
					plusButton.setBackgroundResource(R.drawable.btn_light_gray);
				else if (direction == -1)
					minusButton.setBackgroundResource(R.drawable.btn_light_gray);

				// A quick tap never reached the delayed run, so one step is applied now. The
				// removeCallbacks after it cancels the repost that run just made, which ends the
				// repeat.
				if (!repeating)
					repeatTask.run();
				handler.removeCallbacks(repeatTask);
				break;
			}
			return true;
		}

		// 按住加减按钮时调整数量
		final Runnable repeatTask = new Runnable() {
			@Override
			public void run() {
				// An empty field is first set to "0" so parsing has a number. The result is
				// clamped at 0. From "1", a minus tick gives 0 and stops reposting itself, while
				// plus keeps going until release.
				repeating = true;
				String count = requestNumInput.getText().toString();
				if (TextUtils.isEmpty(count)) {
					requestNumInput.setText("0");
				}
				counter = direction + Integer.parseInt(requestNumInput.getText().toString());
				if (counter <= 0)
					counter = 0;
				requestNumInput.setText("" + counter);
				if (direction > 0) {
					handler.removeCallbacks(this);
					handler.postDelayed(this, 80);
				} else if (direction < 0 && counter > 0) {
					handler.removeCallbacks(this);
					handler.postDelayed(this, 80);
				}
			}
		};
	}

	/**
	 * One shared listener built with this activity receives clicks from the header buttons, guide
	 * overlay, request, contacts, step and phrase buttons.
	 */
	private View.OnClickListener clickListener = new ButtonClickListener(this);

	final void hideGuide() {
		guildLayout.setVisibility(View.GONE);
	}

	@Override
	public void onBackPressed() {
		if (guildLayout.getVisibility() == View.VISIBLE) {
			hideGuide();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	public void onDestroy() {
		// Cancels the request and give tasks if they were started, and releases the SMS sender if
		// a give created one.
		super.onDestroy();
		if (smsSender != null) {
			smsSender.release();
		}
		if (null != requestTask) {
			requestTask.cancel();
		}
		if (null != giveTask) {
			giveTask.cancel();
		}
	}

	/**
	 * 用于查询是否是流量宝账户
	 */
	class QueryFlpUserTask extends BaseAsyncTask {
		/**
		 * Holds the exception caught in the background step; when it is set, onQueryDone shows its
		 * message and ignores the result.
		 */
		private Exception error = null;
		private ProgressDialog progress = null;
		private AutoCancelController listener = null;
		private String phone = "";
		private String coins = "";
		private String note = "";
		private FlowPayApi api = null;

		/**
		 * Registers with the controller when one is given, and removes itself again in
		 * onQueryDone.
		 */
		public QueryFlpUserTask(AutoCancelController act, String phone, String coins, String note) {
			super(act);
			if (act != null) {
				this.listener = act;
				listener.addTask(this);
			}
			this.phone = phone;
			this.coins = coins;
			this.note = note;
		}

		/**
		 * Queries a one-element list holding the target number and keeps the first result, or null
		 * when the reply is empty or null. Cancellation, API and I/O exceptions are caught into
		 * error and do not leave the background thread.
		 */
		protected FlpQueryResult queryUser(Void... values) {

			api = new FlowPayApi();
			FlpQueryResult item = null;
			try {
				List<String> list = new ArrayList<String>();
				list.add(phone);
				List<FlpQueryResult> items = api.queryFlpUsers(list);
				if (items != null && items.size() > 0) {
					item = items.get(0);
				}
			} catch (CancellationException e) {
				error = e;
				e.printStackTrace();
			} catch (FPAPIException e) {
				error = e;
				e.printStackTrace();
			} catch (IOException e) {
				error = e;
				e.printStackTrace();
			}
			return item;
		}

		@Override
		protected void onPreExecute() {
			AppCommonUtils.hideKeyboard(RequestFlowActivity.this);
			progress = new ProgressDialog(RequestFlowActivity.this);
			progress.setMessage("请稍候");
			// Back dismisses the dialog, and the dismiss listener then cancels the task; touches
			// outside the dialog do not.
			progress.setCancelable(true);
			progress.setCanceledOnTouchOutside(false);
			progress.setOnDismissListener(new QueryDismissListener(this));
			progress.show();
			super.onPreExecute();
		}

		@Override
		public void cancel() {
			super.cancel();
		}

		/**
		 * An error shows its message. A user result starts GiveCoinTask with SMS on, carrying the
		 * same number, amount and note. A non-user or null result shows a failure toast.
		 * Dismissing the progress here also fires QueryDismissListener, which calls cancel on this
		 * finished task.
		 */
		protected void onQueryDone(FlpQueryResult result) {
			if (listener != null) {
				listener.removeTask(this);
			}
			if (null != progress) {
				progress.dismiss();
			}
			if (error != null) {
				ToastUtils.showShort(RequestFlowActivity.this, error.getMessage());
			} else {
				if (result != null) {
					if (result.isFlp()) {
						giveTask = new GiveCoinTask(RequestFlowActivity.this.getAutoCancelController(), phone, coins, note, true);
						giveTask.executeOnExecutor(AppApplication.instance.getWorkerPool(), new Void[0]);
					} else {
						ToastUtils.showShort(getApplicationContext(), "赠送失败，对方不是流量宝用户");
					}
				} else {
					ToastUtils.showShort(RequestFlowActivity.this, "赠送流量币失败");
				}
			}
			// super reaches BaseAsyncTask's own onPostExecute, not the override below, so control
			// does not loop back into onQueryDone.
			super.onPostExecute(result);
		}

		@Override
		protected Object doInBackground(Object... params) {
			return queryUser((Void[]) params);
		}

		@Override
		protected void onPostExecute(Object result) {
			onQueryDone((FlpQueryResult) result);
		}
		
		/**
		 * Clears the task's dialog reference before cancelling, so a later onQueryDone skips its
		 * own dismiss.
		 */
		class QueryDismissListener implements OnDismissListener {

			QueryFlpUserTask argt;

			QueryDismissListener(QueryFlpUserTask task) {
				argt = task;
			}

			@Override
			public void onDismiss(DialogInterface dialog) {
				if (argt.progress != null) {
					argt.progress.dismiss();
					argt.progress = null;
				}
				argt.cancel();
			}
		}
	}

	/**
	 * 赠送流量的异步任务
	 */
	class GiveCoinTask extends BaseAsyncTask {
		private Exception error = null;
		private ProgressDialog progress = null;
		private AutoCancelController listener = null;
		private String phone = "";
		private String coins = "";
		private String note = "";
		private FlowPayApi api = null;
		private boolean sendSms = true;

		public GiveCoinTask(
			AutoCancelController act, String phone, String coins, String note, boolean sendSms) 
		{
			super(act);
			if (act != null) {
				this.listener = act;
				listener.addTask(this);
			}
			this.phone = phone;
			this.coins = coins;
			this.note = note;
			this.sendSms = sendSms;
		}

		/**
		 * Calls grantCoin with the number, amount and note, plus an empty final argument.
		 * Exceptions are stored in error and null is returned.
		 */
		protected BaseResponse sendCoins(Void... values) {

			api = new FlowPayApi();
			BaseResponse result = null;
			try {
				result = new ApiClient().grantCoin(phone, coins, note, "");
			} catch (CancellationException e) {
				error = e;
				e.printStackTrace();
			} catch (FPAPIException e) {
				error = e;
				e.printStackTrace();
			} catch (IOException e) {
				error = e;
				e.printStackTrace();
			}
			return result;
		}

		@Override
		protected void onPreExecute() {
			AppCommonUtils.hideKeyboard(RequestFlowActivity.this);
			progress = new ProgressDialog(RequestFlowActivity.this);
			progress.setMessage("请稍候");
			progress.setCancelable(true);
			progress.setCanceledOnTouchOutside(false);
			progress.setOnDismissListener(new GiveDismissListener(this));
			progress.show();
			super.onPreExecute();
		}

		@Override
		public void cancel() {
			super.cancel();
		}

		/**
		 * A result code of 0 or more counts as success; a negative code shows the server's
		 * message.
		 */
		protected void onSendDone(BaseResponse result) {
			if (listener != null) {
				listener.removeTask(this);
			}
			if (null != progress) {
				progress.dismiss();
			}
			if (error != null) {
				ToastUtils.showShort(RequestFlowActivity.this, error.getMessage());
			} else {
				if (result != null) {
					if (result.result >= 0) {
						ToastUtils.showShort(RequestFlowActivity.this, "赠送成功");
						
						// 远程赠送成功后优先减少本地的流量币
						try {
							// The saved user info is reloaded and its coin count lowered by the
							// amount given; e.g. 50 saved and "10" given leaves 40. It is saved
							// back before the account is synced with the server.
							userInfo = (FlowPayUserInfo) PrefsHelper.loadObject(FlowPayUserInfo.class);
						} catch (InstantiationException e) {
							e.printStackTrace();
						} catch (IllegalAccessException e) {
							e.printStackTrace();
						}

						userInfo.setCoin(userInfo.getCoin() - Integer.parseInt(coins));
						if (userInfo != null) {
							try {
								PrefsHelper.saveObject(userInfo);
							} catch (IllegalArgumentException e) {
								e.printStackTrace();
							} catch (IllegalAccessException e) {
								e.printStackTrace();
							}
						}

						new AccountApi().syncAccount(RequestFlowActivity.this);
						
						// The message template comes from the stored "grantStatement" preference,
						// falling back to a string resource. "××" in it is replaced by the amount,
						// then the download address is appended, and the note too when present.
						// The address likewise falls back from a preference to a resource.
						if (sendSms) {
							// 赠送成功则短信告诉对方
							statement = PrefsHelper.getPrefs(RequestFlowActivity.this).getString("grantStatement", "");
							if(TextUtils.isEmpty(statement)){
								statement = getString(R.string.give_content);
							}
							String downloadUrl = PrefsHelper.getPrefs(RequestFlowActivity.this).getString("downloadUrl", "");
							if (TextUtils.isEmpty(downloadUrl)) {
								downloadUrl = getString(R.string.downloadUrl);
							}
							statement = statement.replace("××", coins);
							if (!TextUtils.isEmpty(note)) {
								statement += " 下载地址：" + downloadUrl + "\n附言：" + note;
							} else {
								statement += " 下载地址：" + downloadUrl;
							}
							smsSender = new SmsInterceptSender(RequestFlowActivity.this);
							smsSender.sendSms(phone, statement);
						}
						// The activity closes after a successful give whether or not an SMS was
						// sent.
						finish();
					} else {
						ToastUtils.showShort(RequestFlowActivity.this, result.msg);
					}
				} else {
					ToastUtils.showShort(RequestFlowActivity.this, "赠送流量币失败");
				}
			}
			super.onPostExecute(result);
		}
		
		@Override
		protected Object doInBackground(Object... params) {
			return sendCoins((Void[]) params);
		}

		@Override
		protected void onPostExecute(Object result) {
			onSendDone((BaseResponse) result);
		}
		
		/**
		 * Same role as QueryDismissListener: clears the dialog reference, then cancels the give
		 * task.
		 */
		class GiveDismissListener implements OnDismissListener {
			GiveCoinTask argt;

			GiveDismissListener(GiveCoinTask task) {
				argt = task;
			}

			@Override
			public void onDismiss(DialogInterface dialog) {
				if (argt.progress != null) {
					argt.progress.dismiss();
					argt.progress = null;
				}
				argt.cancel();
			}
		}
	}

	/**
	 * 发起流量请求
	 */
	class RequestCoinTask extends BaseAsyncTask {
		private Exception error = null;
		private ProgressDialog progress = null;
		private AutoCancelController listener = null;
		private String phone = "";
		private String coins = "";
		private String note = "";
		private FlowPayApi api = null;

		public RequestCoinTask(AutoCancelController act, String phone, String coins, String note) {
			super(act);
			if (act != null) {
				this.listener = act;
				listener.addTask(this);
			}
			this.phone = phone;
			this.coins = coins;
			this.note = note;
		}

		@Override
		protected void onPreExecute() {
			AppCommonUtils.hideKeyboard(RequestFlowActivity.this);
			progress = new ProgressDialog(RequestFlowActivity.this);
			progress.setMessage("请稍候");
			progress.setCancelable(true);
			progress.setCanceledOnTouchOutside(false);
			progress.setOnDismissListener(new RequestDismissListener(this));
			progress.show();
			super.onPreExecute();
		}

		@Override
		public void cancel() {
			super.cancel();
		}

		/**
		 * A result of 0 or more means the request was sent and the screen closes. -100 is reported
		 * as the other side not being a service user. Other negative codes show the server's
		 * message, and null shows a generic failure.
		 */
		protected void onRequestDone(BaseResponse result) {
			if (listener != null) {
				listener.removeTask(this);
			}
			if (null != progress) {
				progress.dismiss();
			}
			if (error != null) {
				ToastUtils.showShort(RequestFlowActivity.this, error.getMessage());
			} else {
				if (result != null) {
					if (result.result >= 0) {
						ToastUtils.showShort(RequestFlowActivity.this, "索要请求已发送");
						finish();
						// finish only schedules the close, so the activity still serves as the
						// context for the account sync that follows.
						new AccountApi().syncAccount(RequestFlowActivity.this);
					} else if (result.result == -100) {
						ToastUtils.showShort(RequestFlowActivity.this, "索要流量币失败，对方不是流量宝用户");
					} else {
						ToastUtils.showShort(RequestFlowActivity.this, result.msg);
					}
				} else {
					ToastUtils.showShort(RequestFlowActivity.this, "索要流量币失败");
				}
			}
			super.onPostExecute(result);
		}

		@Override
		protected Object doInBackground(Object... params) {
			return requestCoins((Void[]) params);
		}

		@Override
		protected void onPostExecute(Object result) {
			onRequestDone((BaseResponse) result);
		}

		/**
		 * Same pattern as sendCoins, but calls demandCoin; errors go into error and null is
		 * returned.
		 */
		protected BaseResponse requestCoins(Void... values) {

			api = new FlowPayApi();
			BaseResponse result = null;
			try {
				result = new ApiClient().demandCoin(phone, coins, note, "");
			} catch (CancellationException e) {
				error = e;
				e.printStackTrace();
			} catch (FPAPIException e) {
				error = e;
				e.printStackTrace();
			} catch (IOException e) {
				error = e;
				e.printStackTrace();
			}
			return result;
		}
		
		/**
		 * Clears the dialog reference, then cancels the request task when its dialog is dismissed.
		 */
		class RequestDismissListener implements OnDismissListener {

			RequestCoinTask argt;

			RequestDismissListener(RequestCoinTask task) {
				argt = task;
			}

			@Override
			public void onDismiss(DialogInterface dialog) {
				if (argt.progress != null) {
					argt.progress.dismiss();
					argt.progress = null;
				}
				argt.cancel();
			}
		}
	}

	// 显示常用短语弹窗
	final void showPhrasePopup() {
		// The keyboard is hidden first so the popup does not sit under it. The first call builds
		// the popup, and later calls toggle it shown or hidden.
		AppCommonUtils.hideKeyboard(this);

		if (phrasePopup == null) {
			View view = LayoutInflater.from(this).inflate(R.layout.accounts, null);
			ListView listView = (ListView) view.findViewById(R.id.accounts);
			ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(
					this, 
					requestType == 1 ? R.array.give_phrases : R.array.requset_phrases, 
					R.layout.phrases_textview);
			listView.setAdapter(adapter);

			// Lists longer than five phrases are capped at five rows. measure(0,0) asks each row
			// for its unconstrained size, and four dividers are added; rows of 60 px with 2 px
			// dividers give 308 px, and the rest scrolls.
			if (adapter.getCount() > 5) {
				ListAdapter listAdapter = listView.getAdapter();
				// Returning here leaves phrasePopup null, so the next call tries to build it
				// again.
				if (listAdapter == null) {
					return;
				}
				int totalHeight = 0;
				for (int i = 0; i < 5; i++) {
					View listItem = listAdapter.getView(i, null, listView);
					if (listItem != null) {
						listItem.measure(0, 0);
						totalHeight += listItem.getMeasuredHeight();
					}
				}
				ViewGroup.LayoutParams params = listView.getLayoutParams();
				params.height = (totalHeight + (listView.getDividerHeight() * (5 - 1)));
				listView.setLayoutParams(params);
			}

			listView.setOnItemClickListener(new PhraseItemClickListener(this));

			// The width follows the note area's measured width at first build and is not
			// recomputed on later shows.
			phrasePopup = new PopupWindow(view, toFriendLayout.getMeasuredWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
			phrasePopup.setOutsideTouchable(true);
			phrasePopup.setFocusable(true);
			// A background drawable lets the outside touches enabled above dismiss the popup;
			// focusable lets it take key events such as back.
			phrasePopup.setBackgroundDrawable(new BitmapDrawable());
			phrasePopup.update();
			// Shown below the note field, shifted 2 dp left and 3 dp down.
			phrasePopup.showAsDropDown(toFriendInput, -AppCommonUtils.dp2px(this, 2f),
					AppCommonUtils.dp2px(this, 3f));
		} else {
			if (phrasePopup.isShowing()) {
				phrasePopup.dismiss();
			} else {
				phrasePopup.update();
				phrasePopup.showAsDropDown(toFriendInput, -AppCommonUtils.dp2px(this, 2f),
						AppCommonUtils.dp2px(this, 3f));
			}
		}
	}

}
