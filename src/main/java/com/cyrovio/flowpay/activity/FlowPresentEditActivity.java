/*
 * Lets the user send (tag 2) or request (tag 1) flow coins for a phone number, picked from
 * contacts or typed, with a count and an optional message. onCreate reads the tag and prefill from
 * the Intent, switches the layout between the two modes, loads a captcha image and shows the
 * cached user level before refreshing it in the background. The confirm button checks the inputs,
 * then starts GrantFlowTask or DemandFlowTask, whose results show a toast. On success a task
 * records the contact in the local database, adds the coins to the cached level totals and leaves
 * the screen. flowTag, userLevelInfo, contactName and iconUrl are shared by the UI callbacks and
 * the inner tasks.
 */
package com.cyrovio.flowpay.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.DialogInterface.OnDismissListener;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cn21.android.BaseResponse;
import com.cn21.android.util.AutoCancelController;
import com.cn21.android.util.BaseAsyncTask;
import com.cn21.android.util.AppSettings;
import com.cyrovio.flowpay.AppApplication;
import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.api.ApiClient;
import com.cyrovio.flowpay.api.data.Contact;
import com.cyrovio.flowpay.api.data.UserLevelInfo;
import com.cyrovio.flowpay.api.exception.FPAPIException;
import com.cyrovio.flowpay.dao.SQLiteDbDao;
import com.cyrovio.flowpay.dao.DaoFactory;
import com.cyrovio.flowpay.dialog.DialogFactory;
import com.cyrovio.flowpay.task.UserLevelLoader;
import com.cyrovio.flowpay.utils.AppCommonUtils;
import com.cyrovio.flowpay.utils.LoginCheckUtils;
import com.cyrovio.flowpay.utils.PrefsHelper;
import com.cyrovio.flowpay.utils.ToastUtils;
import com.cyrovio.flowpay.view.widget.HeadView;
import com.cyrovio.flowpay.view.widget.LoadingView;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.concurrent.CancellationException;

public class FlowPresentEditActivity extends SecondLevelActivity {

	@Bind(R.id.present_level_area)
	LinearLayout mPresentLevelArea;

	@Bind(R.id.flow_present_need_code)
	RelativeLayout mPresentNeedCode;

	@Bind(R.id.present_level)
	TextView mLevel;

	@Bind(R.id.flow_present_edit_num_et)
	EditText mNumEt;

	@Bind(R.id.flow_present_edit_flow_et)
	EditText mFlowEt;

	@Bind(R.id.flow_present_edit_captcha_et)
	EditText mCaptchaEt;

	@Bind(R.id.flow_present_edit_phrases_et)
	EditText mPhraseEt;

	@Bind(R.id.flow_present_edit_captcha_iv)
	ImageView mCaptchaIv;

	@Bind(R.id.flow_present_edit_captcha_loadingview)
	LoadingView mCaptchaLoadingView;

	@Bind(R.id.flow_present_edit_ok_btn)
	Button mOkBtn;

	/**
	 * Name and icon from the opening Intent or the picked contact; they are stored with the phone
	 * number in the Contact row written after a successful send or request.
	 */
	public String contactName;
	private String iconUrl;

	private SQLiteDbDao dbDao;
	/**
	 * Set only by showLevel when a level with an id above zero is present; the tasks add the coins
	 * they moved to it and save it back to preferences.
	 */
	private UserLevelInfo userLevelInfo;

	/**
	 * Built on the first showPhrases call and then reused, so the list and its height are computed
	 * once for the current flowTag.
	 */
	PopupWindow phrasePopup;
	HeadView headView;

	// 流量币API的tag: 1 求助, 2 转赠
	private int flowTag = 0;

	/**
	 * Passes the number, name, icon and flow tag as extras; onCreate reads them back under the
	 * same keys, with the tag defaulting to 0.
	 */
	public static void start(Activity activity, String number, String name,
			String icon, int flowTag) {
		Intent intent = new Intent(activity, FlowPresentEditActivity.class);
		intent.putExtra("number", number);
		intent.putExtra("name", name);
		intent.putExtra("icon", icon);
		intent.putExtra("flow_tag", flowTag);
		activity.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.flow_present_edit_layout);
		ButterKnife.bind(this);

		headView = new HeadView(this);
		headView.h_title.setText("转到手机号");

		dbDao = DaoFactory.getSQLiteDbDao();

		Intent intent = getIntent();
		if (intent != null) {
			String number = intent.getStringExtra("number");
			contactName = intent.getStringExtra("name");
			iconUrl = intent.getStringExtra("icon");
			flowTag = intent.getIntExtra("flow_tag", 0);
			if (!TextUtils.isEmpty(number)) {
				mNumEt.setText(number);
				mNumEt.setSelection(number.length());
			}
		}
		// For a tag other than 1 or 2 neither branch runs, so the layout keeps its default
		// visibility and button text.
		if (2 == flowTag) {
			headView.h_title.setText("转到手机号");
			mPresentLevelArea.setVisibility(View.VISIBLE);
			mPresentNeedCode.setVisibility(View.GONE);
			headView.h_right_txt.setText("规则");
			mOkBtn.setText("确认转赠");
		} else if (1 == flowTag) {
			headView.h_title.setText("求助好友");
			mPresentLevelArea.setVisibility(View.INVISIBLE);
			mPresentNeedCode.setVisibility(View.VISIBLE);
			headView.h_right_txt.setVisibility(View.INVISIBLE);
			mOkBtn.setText("确认求助");
		}

		// Runs for both tags and also clears the captcha field; it must come after flowTag is read
		// because the tag decides which captcha URL is loaded.
		refreshCaptcha();
		showLevel(null);

		// The loader shows a loading indicator only when no level is cached yet; either way its
		// result reaches showLevel through loadListener.
		boolean isShowLoading = loadUserLevel() == null;
		UserLevelLoader userLevelLoader = new UserLevelLoader(getAsyncTaskManager(), this,
				isShowLoading, loadListener);
		userLevelLoader.executeOnExecutor(AppApplication.instance.getWorkerPool());
	}

	private UserLevelLoader.LoadCallback loadListener = new UserLevelLoader.LoadCallback() {

		@Override
		public void callback(UserLevelInfo info) {
			showLevel(info);
		}

	};

	/**
	 * With info null it falls back to the cached level, so onCreate's showLevel(null) shows cached
	 * data at once and the loader later replaces it.
	 */
	final void showLevel(UserLevelInfo info) {
		if (AppApplication.account == null
				|| AppApplication.account.isAccountEffective() == false
				|| AppApplication.account.isFlowPayTokenVaid() == false) {
			mLevel.setVisibility(View.GONE);
			return;
		}

		if (info == null) {
			info = loadUserLevel();
		}

		// A level id of zero or below, or no level at all, hides the label; the text itself is
		// only set in grant mode.
		if (info != null && info.getLevelId() > 0) {
			userLevelInfo = info;
			if (2 == flowTag) {
				mLevel.setVisibility(View.VISIBLE);
				// A level grant limit of 0 is shown as unlimited (不限) instead of a remaining
				// amount.
				if (0 == info.getLevelGrantCoin()) {
					mLevel.setText(Html.fromHtml(getResources().getString(
							R.string.present_level_tv,
							info.getLevelId() + "", "额度", "不限")));
				} else {
					// Remaining allowance is the limit minus what was granted, for example 100 -
					// 30 shows 70; with 100 - 120 the difference is not positive and "0牛" is
					// shown.
					mLevel.setText(Html.fromHtml(getResources().getString(
							R.string.present_level_tv,
							info.getLevelId() + "", "剩余额度", (info
									.getLevelGrantCoin() - info.getGrantCoin()) > 0 ? info
									.getLevelGrantCoin() - info.getGrantCoin()
									: "0牛")));
				}
			}
		} else {
			mLevel.setVisibility(View.GONE);
		}
	}

	/**
	 * Returns null without touching preferences when there is no signed-in account with a valid
	 * token; reflection errors from PrefsHelper are printed and also give null.
	 */
	private UserLevelInfo loadUserLevel() {
		if (AppApplication.account == null
				|| !AppApplication.account.isAccountEffective()
				|| !AppApplication.account.isFlowPayTokenVaid()) {
			return null;
		}

		UserLevelInfo mLevelInfo = null;
		try {
			mLevelInfo = (UserLevelInfo) PrefsHelper.loadObject(UserLevelInfo.class);
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}

		return mLevelInfo;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only an OK result with this request code is used; the new number replaces the field and
		// focus moves on to the coin count.
		if (resultCode == Activity.RESULT_OK && requestCode == 8) {
			if (data != null) {
				String number = data.getStringExtra("number");
				contactName = data.getStringExtra("name");
				iconUrl = data.getStringExtra("icon");
				if (!TextUtils.isEmpty(number)) {
					mNumEt.setText(number);
					mNumEt.setSelection(number.length());
					mFlowEt.requestFocus();
				}
			}
		}
	}

	@OnClick(R.id.head_btn_left)
	protected void back() {
		finish();
	}

	@OnClick(R.id.head_btn_view)
	void goRule() {
		Intent intent = new Intent(this, GiftRuleActivity.class);
		// Tag 1 opens the rules page with type 2 and tag 2 with type 0; any other tag adds no type
		// extra.
		if (1 == flowTag) {
			intent.putExtra("type", 2);
		} else if (2 == flowTag) {
			intent.putExtra("type", 0);
		}
		startActivity(intent);
	}

	// 获取联系人
	@OnClick(R.id.flow_present_edit_book_iv)
	protected void getContact() {
		// The picked contact comes back through onActivityResult.
		TicketPresentActivity.startPickContact(this, flowTag);
	}

	// 显示常用短语
	@OnClick(R.id.flow_present_edit_phrases_iv)
	protected void showPhrases() {
		// The keyboard is hidden first so it does not cover the drop-down list.
		AppCommonUtils.hideKeyboard(this);
		if (null == phrasePopup) {
			View view = LayoutInflater.from(this).inflate(R.layout.accounts, null);
			ListView lv_phrases = (ListView) view.findViewById(R.id.accounts);
			// The phrase list depends on flowTag: give phrases for tag 2, request phrases
			// otherwise.
			ArrayAdapter<CharSequence> phrasesAdapter = ArrayAdapter.createFromResource(this,
					2 == flowTag ? R.array.give_phrases
							: R.array.requset_phrases,
					R.layout.phrases_textview);
			lv_phrases.setAdapter(phrasesAdapter);

			// With five or fewer phrases the list keeps its natural height; longer lists are
			// limited to the height of the first five rows.
			if (phrasesAdapter.getCount() > 5) {
				ListAdapter adapter = lv_phrases.getAdapter();
				if (adapter == null) {
					return;
				}

				// 列表高度限制为前5项的高度
				int totalHeight = 0;
				// Each of the first five rows is inflated and measured with unspecified size specs
				// to get its natural height.
				for (int i = 0; i < 5; i++) {
					View listItem = adapter.getView(i, null, lv_phrases);
					if (listItem != null) {
						listItem.measure(0, 0);
						// 列表item的高
						totalHeight += listItem.getMeasuredHeight();
					}

				}

				ViewGroup.LayoutParams params = lv_phrases.getLayoutParams();
				// Five rows have four dividers between them: rows of 48px and a 1px divider give
				// 5*48 + 4 = 244px.
				params.height = totalHeight
						+ (lv_phrases.getDividerHeight() * 4);
				lv_phrases.setLayoutParams(params);

			}

			lv_phrases.setOnItemClickListener(new OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					String phrase = (String) parent
							.getItemAtPosition(position);
					mPhraseEt.setText(phrase);
					// Choosing a phrase replaces the message text instead of appending to it.
					phrasePopup.dismiss();
				}
			});
			phrasePopup = new PopupWindow(view,
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			// A non-null background lets the outside-touchable popup close when the user taps
			// outside it.
			phrasePopup.setOutsideTouchable(true);
			phrasePopup.setFocusable(true);
			phrasePopup.setBackgroundDrawable(new BitmapDrawable());
			phrasePopup.update();
			phrasePopup.showAsDropDown(mPhraseEt,
					-AppCommonUtils.dp2px(this, 2.0F), 1);
		} else {
			// On later clicks the same button toggles the existing popup between shown and
			// dismissed.
			if (phrasePopup.isShowing()) {
				phrasePopup.dismiss();
			} else {
				phrasePopup.update();
				phrasePopup.showAsDropDown(mPhraseEt,
						-AppCommonUtils.dp2px(this, 2.0F), 1);
			}
		}
	}

	/*
	 * 点击等级打开等级说明页面
	 */
	@OnClick(R.id.present_level)
	protected void toLevelPager() {
		// The level help page URL is the server base URL followed by the grade path, both from
		// string resources.
		String levelUrl = getString(R.string.server_url)
				+ getString(R.string.personal_grade_url);
		Intent mIntent = new Intent(this, ADPromotionActivity.class);
		mIntent.putExtra("linkurl", levelUrl);
		mIntent.putExtra("name", "等级");
		startActivity(mIntent);
	}

	/**
	 * 执行转赠或请求,赠送调用赠送接口,请求调用请求接口
	 */
	@OnClick(R.id.flow_present_edit_ok_btn)
	protected void doFlowPresent() {
		// Checks run in order and stop at the first failure, putting focus and an error on the
		// field at fault: number present, not the user's own, a valid mobile number, coin count
		// present and not zero, then the captcha in request mode.
		String phrase = mPhraseEt.getText().toString().trim();
		String number = mNumEt.getText().toString().trim();
		String flow = mFlowEt.getText().toString().trim();
		String captcha = "";
		if (1 == flowTag) {
			captcha = mCaptchaEt.getText().toString().trim();
		}

		if (TextUtils.isEmpty(phrase)) {
			phrase = "";
		}

		if (TextUtils.isEmpty(number)) {
			mNumEt.requestFocus();
			mNumEt.setError("请输入手机号码");
			return;
		}

		// The account user name is compared with the entered number, ignoring case, so users
		// cannot target their own number.
		if (AppApplication.account != null
				&& number.equalsIgnoreCase(AppApplication.account.getUserName())) {
			mNumEt.requestFocus();
			mNumEt.setError("手机号不可为自己");
			return;

		}

		if (!AppCommonUtils.isMobileNumber(number)) {
			mNumEt.requestFocus();
			mNumEt.setError("请输入有效手机号码");
			return;
		}

		if (TextUtils.isEmpty(flow)) {
			mFlowEt.requestFocus();
			mFlowEt.setError("请输入有效流量币数量");
			return;
		}

		// The count is parsed as an int here only to reject zero; the tasks send the raw string.
		if (Integer.parseInt(flow) == 0) {
			mFlowEt.requestFocus();
			mFlowEt.setError("流量币数值不能为0");
			return;
		}

		if (1 == flowTag) {
			if (TextUtils.isEmpty(captcha)) {
				mCaptchaEt.requestFocus();
				mCaptchaEt.setError("请输入验证码");
				return;
			}
		}

		if (1 == flowTag) {
			// Request mode runs on the app's worker pool; grant mode uses the task's default
			// execute().
			new DemandFlowTask(getAsyncTaskManager(), number, flow, phrase, captcha)
					.executeOnExecutor(AppApplication.instance.getWorkerPool());
		} else if (2 == flowTag) {
			new GrantFlowTask(getAsyncTaskManager(), number, flow + "", phrase, captcha).execute();
		}
	}

	@OnClick(R.id.flow_present_edit_captcha_iv)
	void refreshCaptcha() {
		if (this != null) {
			// Clears any old answer so it is not sent with the new image.
			mCaptchaEt.setText("");
		}

		int appid = LoginCheckUtils.getAppId();

		ApiClient api = new ApiClient();
		String url = "";
		// The captcha endpoint name depends on the mode; a tag other than 1 or 2 leaves the URL
		// empty.
		if (2 == flowTag) {
			url = api.getCaptchaUrl("grantCoin", appid);
		} else if (1 == flowTag) {
			url = api.getCaptchaUrl("demandCoin", appid);
		}
		AppSettings.log("captcha url ---", url);
		// A null controller means this task is not registered with the activity's task manager.
		CaptchaLoadTask captchaTask = new CaptchaLoadTask(null, url);
		captchaTask.executeOnExecutor(AppApplication.instance.getWorkerPool());
	}

	/**
	 * 加载验证码图片
	 */
	class CaptchaLoadTask extends BaseAsyncTask<Void, Void, Bitmap> {

		String url = "";
		/**
		 * Set only when a controller was passed in; onPostExecute then removes the task from it.
		 */
		AutoCancelController taskListener;

		public CaptchaLoadTask(AutoCancelController tManager, String url) {
			super(tManager);
			if (tManager != null) {
				taskListener = tManager;
				taskListener.addTask(this);
			}

			this.url = url;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Clears the old image and shows the spinner while the new one downloads.
			mCaptchaIv.setImageBitmap(null);
			mCaptchaLoadingView.setVisibility(View.VISIBLE);
			mCaptchaLoadingView.setBgStyle(LoadingView.BG_TYPE_WHITE);
		}

		@Override
		protected Bitmap doInBackground(Void... params) {

			Bitmap bitmap = null;
			try {
				// Opens the URL and decodes the stream straight into a Bitmap; a bad URL or IO
				// error is printed and yields null.
				bitmap = BitmapFactory.decodeStream(new URL(url).openStream());
			} catch (MalformedURLException e1) {
				e1.printStackTrace();
			} catch (IOException e1) {
				e1.printStackTrace();
			}
			return bitmap;
		}

		@Override
		protected void onPostExecute(Bitmap result) {
			super.onPostExecute(result);

			if (taskListener != null) {
				taskListener.removeTask(this);
			}

			if (FlowPresentEditActivity.this == null) {
				return;
			}

			mCaptchaLoadingView.setVisibility(View.GONE);
			// A null bitmap, from a failed download or decode, shows the bundled default captcha
			// image.
			if (result != null) {
				mCaptchaIv.setImageBitmap(result);
			} else {
				mCaptchaIv
						.setImageResource(R.drawable.flow_present_captcha_default);
			}

		}
	}

	/**
	 * 执行流量赠送
	 */
	class GrantFlowTask extends BaseAsyncTask<Void, Void, BaseResponse> {

		private Dialog progressDialog;
		private AutoCancelController taskListener;

		private String phone, coinCount, content, captcha;
		/**
		 * Holds any exception from the API call; onPostExecute checks it before the response.
		 */
		private Exception error;

		public GrantFlowTask(AutoCancelController tManager, String phone,
				String coinCount, String content, String captcha) {
			super(tManager);
			if (tManager != null) {
				taskListener = tManager;
				taskListener.addTask(this);
			}

			this.phone = phone;
			this.coinCount = coinCount;
			this.content = content;
			this.captcha = captcha;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The loading dialog is not cancellable and is dismissed in onPostExecute.
			if (progressDialog == null) {
				progressDialog = DialogFactory.showLoadingDialog(FlowPresentEditActivity.this,
						null, false, false);
			}
			progressDialog.show();
		}

		@Override
		protected BaseResponse doInBackground(Void... params) {
			BaseResponse response = null;
			ApiClient api = new ApiClient();
			try {
				response = api.grantCoin(phone, coinCount, content, captcha);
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
			return response;
		}

		@Override
		protected void onPostExecute(BaseResponse response) {
			super.onPostExecute(response);
			if (taskListener != null) {
				taskListener.removeTask(this);
			}

			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
			}

			// Any API exception shows a generic failure toast and leaves the screen open for
			// another try.
			if (error != null) {
				ToastUtils.showShort(FlowPresentEditActivity.this, "转赠失败");
			} else if (response != null) {

				if (response.result < 0) {
					// Result -390 moves the grant to VoiceCodeActivity with the phone, count and
					// message, then closes this screen.
					if (response.result == -390) {// 返回-390就发送语音验证码
						Intent intent = new Intent(FlowPresentEditActivity.this, VoiceCodeActivity.class);
						intent.putExtra("MobileToSend", phone);// 把手机号传过去
						intent.putExtra("CoinCount", coinCount);
						intent.putExtra("Content", content);
						intent.putExtra("VoiceCodeForType", 1);
						FlowPresentEditActivity.this.startActivity(intent);
						FlowPresentEditActivity.this.finish();

					} else {
						ToastUtils.showShort(FlowPresentEditActivity.this,
								response.msg);
					}
				} else if (response.result >= 0) {
					ToastUtils.showShort(FlowPresentEditActivity.this, "恭喜，转赠成功");

					// The recipient is saved with the current time, using the name and icon from
					// the Intent or the picked contact.
					Contact contact = new Contact();
					contact.setMobile(phone);
					contact.setName(contactName);
					contact.setUrl(iconUrl);
					contact.setDate(System.currentTimeMillis());
					dbDao.insertContact(contact);

					// 赠送成功 更新等级和剩余额度
					try {
						// The count the user sent is added to the cached granted total and saved,
						// so the remaining allowance shown stays current without a reload.
						if (userLevelInfo != null) {
							if (!TextUtils.isEmpty(coinCount)) {
								userLevelInfo.setGrantCoin(userLevelInfo
										.getGrantCoin()
										+ Integer.valueOf(coinCount));
								PrefsHelper.saveObject(userLevelInfo);
							}
							showLevel(userLevelInfo);
						}
					} catch (IllegalArgumentException e) {
						e.printStackTrace();
					} catch (IllegalAccessException e) {

						e.printStackTrace();
					}

					// Tells FlowPresentActivity to refresh, then opens the history page for this
					// tag and closes this screen.
					FlowPresentActivity.notifyRefresh(FlowPresentEditActivity.this);
					// 转赠成功后,关闭当前页面,跳转到历史记录界面
					Intent intent = new Intent(FlowPresentEditActivity.this,
							FlowPresentHistoryActivity.class);
					intent.putExtra("flow_tag", flowTag);
					intent.putExtra("animation", true);
					FlowPresentEditActivity.this.startActivity(intent);
					finish();
				}
			}
		}
	}

	/**
	 * 执行流量请求
	 */
	class DemandFlowTask extends BaseAsyncTask<Void, Void, BaseResponse> {

		private Dialog progressDialog = null;
		private Exception error = null;
		private AutoCancelController taskListener = null;

		private String phone = "", coinCount = "", content = "", captcha;
		private ApiClient api = null;

		public DemandFlowTask(AutoCancelController tManager, String phone,
				String coinCount, String content, String captcha) {
			super(tManager);

			if (tManager != null) {
				taskListener = tManager;
				taskListener.addTask(this);
			}

			this.phone = phone;
			this.coinCount = coinCount;
			this.content = content;
			this.captcha = captcha;
		}

		@Override
		protected void onPreExecute() {
			if (progressDialog == null) {
				progressDialog = DialogFactory.showLoadingDialog(FlowPresentEditActivity.this,
						null, false, false);
			}

			// The dismiss listener does nothing when the dialog closes.
			progressDialog.setOnDismissListener(new OnDismissListener() {

				@Override
				public void onDismiss(DialogInterface dialog) {
				}
			});
			progressDialog.show();
			super.onPreExecute();
		}

		@Override
		public void cancel() {
			super.cancel();
		}

		@Override
		protected BaseResponse doInBackground(Void... params) {
			BaseResponse response = null;

			// A new ApiClient is created for each run of the task.
			api = new ApiClient();

			try {
				response = api.demandCoin(phone, coinCount, content, captcha);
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

			return response;
		}

		@Override
		protected void onPostExecute(BaseResponse response) {

			if (taskListener != null) {
				taskListener.removeTask(this);
			}

			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
			}

			// Captcha is reloaded after every request, success or not, since a used captcha cannot
			// be sent again.
			refreshCaptcha();

			// Unlike the grant task, the exception's own message is shown to the user.
			if (error != null) {
				ToastUtils.showShort(FlowPresentEditActivity.this, error.getMessage());
			} else if (response != null) {
				if (response.result >= 0) {
					ToastUtils.showShort(FlowPresentEditActivity.this, "求流量请求已发送");
					// finish() only schedules the close, so the contact insert, level update and
					// refresh below still run.
					finish();

					Contact contact = new Contact();
					contact.setMobile(phone);
					contact.setName(contactName);
					contact.setUrl(iconUrl);
					contact.setDate(System.currentTimeMillis());
					dbDao.insertContact(contact);

					try {
						if (userLevelInfo != null) {
							if (!TextUtils.isEmpty(coinCount)) {
								// Adds the requested count to the cached demand total and saves
								// it, as the grant task does for granted coins.
								userLevelInfo.setDemandCoin(userLevelInfo
										.getDemandCoin()
										+ Integer.valueOf(coinCount));
								PrefsHelper.saveObject(userLevelInfo);
							}
							showLevel(userLevelInfo);
						}
					} catch (IllegalArgumentException e) {
						e.printStackTrace();
					} catch (IllegalAccessException e) {

						e.printStackTrace();
					}

					FlowPresentActivity.notifyRefresh(FlowPresentEditActivity.this);
				} else if (response.result == -100) {
					ToastUtils.showShort(FlowPresentEditActivity.this, "求流量币失败，对方不是流量宝用户");
				} else {
					ToastUtils.showShort(FlowPresentEditActivity.this, response.msg);
				}
			} else {
				// A null response with no exception is reported as a failure so the user can
				// retry.
				ToastUtils.showShort(FlowPresentEditActivity.this, "求流量币失败，请重试");
			}

			// The base onPostExecute runs last, after the UI and the stored data have been
			// updated.
			super.onPostExecute(response);
		}
	}
}
