/*
 * Shows one ticket that is waiting to be exchanged: it fills a card with the ticket's details and
 * its first product, then sends the user on to number entry, gifting or the rules dialog. The
 * static start method stores the mode, source, ticket code and time label in static fields before
 * it launches the screen. onCreate then reads the mode to choose which bottom button is wired and
 * which task loads the data. In mode 1 the TicketInfo comes from an intent extra and
 * ProductQueryTask fetches products for its id; in any other mode TicketInfoTask fetches exchange
 * info by the static ticket code and builds a TicketInfo from the first product. Both paths end in
 * bindTicket and bindProducts, and a receiver registered in onCreate and unregistered in onDestroy
 * closes the screen on two broadcast actions.
 */
package com.cyrovio.flowpay.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.content.DialogInterface.OnDismissListener;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cn21.android.util.AutoCancelController;
import com.cn21.android.util.BaseAsyncTask;
import com.cyrovio.flowpay.AppApplication;
import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.activity.fragment.TicketTabFragment;
import com.cyrovio.flowpay.api.FlowPayApi;
import com.cyrovio.flowpay.api.data.BuyTicketExchangeInfoBean;
import com.cyrovio.flowpay.api.data.ExchangeProduct;
import com.cyrovio.flowpay.api.data.ProductList;
import com.cyrovio.flowpay.api.data.TicketInfo;
import com.cyrovio.flowpay.api.exception.FPAPIException;
import com.cyrovio.flowpay.data.TicketExchangeInfo;
import com.cyrovio.flowpay.task.TicketExchangeTask;
import com.cyrovio.flowpay.dialog.DialogFactory;
import com.cyrovio.flowpay.dialog.ImageLoaderHelper;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.cyrovio.flowpay.utils.AppCommonUtils;
import com.cyrovio.flowpay.utils.TicketColorUtils;
import com.cyrovio.flowpay.utils.ToastUtils;
import com.cyrovio.flowpay.view.widget.HeadView;

import java.io.IOException;
import java.io.Serializable;
import java.util.List;
import java.util.concurrent.CancellationException;

/**
 * 二级页面 确认兑换券
 */
public class TicketExchangeConfirmActivity extends SecondLevelActivity {

	/**
	 * The mode is static and is set by start before the activity exists; initViews, loadTicketData
	 * and bindTicket all read it, so a later start call with another mode changes what an instance
	 * that is still alive reads.
	 */
	static int mode;

	static String from;

	// 权益券码
	private static String ticketCode;
	// 权益券使用时间
	private static String timeLabel;

	/**
	 * Created lazily in registerExchangeReceiver; onDestroy unregisters it only when it is
	 * non-null.
	 */
	private TicketExchangeConfirmActivity.ExchangeReceiver receiver;

	/**
	 * @param mode
	 *            0:新兑换流程;1:是有券我的里面直接点兑换按钮
	 */
	public static void start(Context context, TicketInfo ticketInfo, int mode, String from, String data, String time) {
		// These four values go into static fields rather than extras, so the new instance reads
		// whatever the most recent start call wrote; only the TicketInfo travels in the intent.
		TicketExchangeConfirmActivity.mode = mode;
		TicketExchangeConfirmActivity.from = from;
		TicketExchangeConfirmActivity.ticketCode = data;
		TicketExchangeConfirmActivity.timeLabel = time;
		Intent intent = new Intent(context, TicketExchangeConfirmActivity.class);
		// In mode 1 the ticket is passed as an extra; in other modes there is no extra, and
		// TicketInfoTask later builds ticketInfo from the server response.
		if (mode == 1) {
			intent.putExtra("ticketInfo", ticketInfo);
		}
		context.startActivity(intent);
	}

	// 卡背景
	private View cardLayout;
	// 导航栏
	private HeadView headView;
	// 流量币
	private TextView coinText;
	// 括号中的使用范围
	private TextView accountText;
	// 部门
	private TextView supplierText;
	// 具体内容
	private TextView memoText;
	// 使用时间
	private TextView timeText;
	// 赠送范围、归属地
	private TextView presentScopeText;
	// 包月、包年
	private TextView monthCountText;
	// 使用范围
	private TextView duiText;
	// 到账时长
	private TextView chargeTimeText;
	// 生效时间
	private TextView effectiveTimeText;
	// 示例范围
	private TextView examplesRangeText;
	private ImageView supplierIcon;
	// 确认按钮1
	private Button okButton1;
	// 确认按钮2
	private Button okButton2;
	// 赠送按钮
	Button presentButton;
	// 当前选择按钮
	Button confirmButton;
	// 是否同意勾选框
	CheckBox agreeCheckBox;

	TicketInfo ticketInfo;
	private String currentTicketId;
	private List<ExchangeProduct> productList;
	private Dialog ruleDialog;

	// 号码
	long ticketNumber;
	// 运营商
	String provider;
	// 归属地
	String location;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The order matters: initViews must run before loadTicketData, because bindTicket uses
		// confirmButton and presentButton, which are assigned there, and the receiver is
		// registered last.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ticket_exchange_confirm_layout);
		initViews();
		loadTicketData();
		registerExchangeReceiver();

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 7 matches the startActivityForResult call made by the confirm buttons, so a
		// RESULT_OK coming back from number entry closes this screen too.
		if (resultCode == RESULT_OK && requestCode == 7) {
			finish();
		}
	}

	private void initViews() {
		headView = new HeadView(this);
		headView.h_title.setText("");
		// The header action text starts hidden; bindTicket makes it visible only when the auction
		// flag and the sell count allow it.
		headView.h_right.setVisibility(View.GONE);
		headView.h_right_txt.setVisibility(View.GONE);
		headView.h_right_txt.setText(R.string.btn_ticket_auction_confirm_text);

		headView.h_right_txt.setOnClickListener(clickListener);
		headView.h_left.setOnClickListener(clickListener);

		cardLayout = findViewById(R.id.ticket_exchange_card_ryt);

		coinText = (TextView) findViewById(R.id.ticket_exchange_flow_tv);
		supplierIcon = (ImageView) findViewById(R.id.ticket_exchange_supplier_iv);
		supplierText = (TextView) findViewById(R.id.ticket_exchange_supplier_tv);
		memoText = (TextView) findViewById(R.id.ticket_exchange_memo_tv);
		timeText = (TextView) findViewById(R.id.ticket_exchange_time_tv);

		accountText = (TextView) findViewById(R.id.ticket_exchange_account);
		chargeTimeText = (TextView) findViewById(R.id.ticket_exchange_chargetime_tv);
		effectiveTimeText = (TextView) findViewById(R.id.ticket_exchange_effective_time_tv);

		examplesRangeText = (TextView) findViewById(R.id.tv_examples_range);
		presentScopeText = (TextView) findViewById(R.id.ticket_exchange_present_scope_tv);

		monthCountText = (TextView) findViewById(R.id.ticket_exchange_signal_tv);

		duiText = (TextView) findViewById(R.id.ticket_exchange_dui_tv);

		agreeCheckBox = (CheckBox) findViewById(R.id.ticket_confirm_exchange_cb);
		// The box starts checked, so the confirm and present buttons begin enabled;
		// checkedChangeListener keeps them in step with the box after that.
		agreeCheckBox.setChecked(true);
		agreeCheckBox.setOnCheckedChangeListener(checkedChangeListener);

		findViewById(R.id.ticket_exchange_rule_lyt).setOnClickListener(clickListener);
		LinearLayout ll_bottom = (LinearLayout) findViewById(R.id.ll_bottom);
		okButton1 = (Button) findViewById(R.id.ticket_confirm_exchange_ok_btn1);
		okButton2 = (Button) findViewById(R.id.ticket_confirm_exchange_ok_btn2);
		// In mode 1 the bottom bar with okButton1 and the present button is shown; otherwise only
		// okButton2 is. confirmButton points at whichever one is visible, so later code handles a
		// single reference, and presentButton stays null outside mode 1.
		if (mode == 1) {
			ll_bottom.setVisibility(View.VISIBLE);
			okButton2.setVisibility(View.GONE);
			confirmButton = okButton1;
			// 赠送该权益券按钮
			presentButton = (Button) findViewById(R.id.ticket_present_btn);
			presentButton.setOnClickListener(clickListener);
		} else {
			ll_bottom.setVisibility(View.GONE);
			okButton2.setVisibility(View.VISIBLE);
			confirmButton = okButton2;
		}
		confirmButton.setOnClickListener(clickListener);

	}

	/**
	 * 
	 * 拉取权益券数据加载到界面
	 */
	private void loadTicketData() {
		if (mode == 1) {
			Intent intent = this.getIntent();
			if (intent != null) {
				// If the extra is missing, ticketInfo and currentTicketId stay null and binding is
				// skipped, but ProductQueryTask is still started.
				Serializable serializableExtra = intent.getSerializableExtra("ticketInfo");
				if (serializableExtra != null) {
					ticketInfo = (TicketInfo) serializableExtra;
					currentTicketId = ticketInfo.getId();
				}
				if (ticketInfo != null) {
					bindTicket(ticketInfo);
				}
				// Both tasks run on the application's worker pool, and their constructors register
				// them with the activity's auto-cancel controller.
				new ProductQueryTask(getAutoCancelController()).executeOnExecutor(AppApplication.instance.getWorkerPool());
			}
		} else {
			new TicketInfoTask(getAutoCancelController()).executeOnExecutor(AppApplication.instance.getWorkerPool());
		}

	}

	private void bindTicket(TicketInfo ticketInfo) {
		// The coin value is joined to an empty string to turn the number into text.
		coinText.setText(ticketInfo.getCoin() + "");
		supplierText.setText(ticketInfo.getSupplier() + getResources().getString(R.string.ticket));
		if (!TextUtils.isEmpty(ticketInfo.getMemo())) {
			memoText.setVisibility(View.VISIBLE);
			memoText.setText(ticketInfo.getMemo());
		}
		if (!TextUtils.isEmpty(ticketInfo.getMediumPicUrl())) {
			// Statuses 1, 2 and 7 show the icon desaturated: once the image loads, a color matrix
			// with saturation 0 turns it gray. Any other status shows the image as it was loaded,
			// with the default drawable until then.
			if (1 != ticketInfo.getStatus() && 2 != ticketInfo.getStatus() && 7 != ticketInfo.getStatus()) {
				ImageLoaderHelper.getInstance().displayImageWithResource(ticketInfo.getMediumPicUrl(), supplierIcon,
						R.drawable.ticket_supplier_icon_default, -1);
			} else {
				ImageLoaderHelper.getInstance().displayImageWithResource(ticketInfo.getMediumPicUrl(), supplierIcon,
						R.drawable.ticket_supplier_icon_default, -1, new SimpleImageLoadingListener() {
							@Override
							public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
								// A null bitmap leaves the default resource in place and applies
								// no filter.
								if (loadedImage == null) {
									return;
								}
								// 灰色显示图标
								ColorMatrix matrix = new ColorMatrix();
								matrix.setSaturation(0);
								((ImageView) view).setImageBitmap(loadedImage);
								((ImageView) view).setColorFilter(new ColorMatrixColorFilter(matrix));
							}
						});
			}
		} else {
			supplierIcon.setImageResource(R.drawable.ticket_supplier_icon_default);
		}

		if (mode == 1) {
			// A null or empty start time is replaced by an empty string before formatting, and the
			// start and end times are joined into a single label.
			String startTime = TextUtils.isEmpty(ticketInfo.getStartTime()) ? "" : ticketInfo.getStartTime();
			timeText.setText("" + AppCommonUtils.formatDateTime(startTime, false) + ""
					+ AppCommonUtils.formatDateTime(ticketInfo.getTime(), false));

			// Gifting is offered only when the grant flag is 1 and the grant time is nonzero.
			// Otherwise the present button is hidden and the confirm button's margins are set to
			// zero, so it sits alone in the row.
			if (ticketInfo.getIsGrant() == 1 && ticketInfo.getGrantTime() != 0l) {
				presentButton.setEnabled(true);
				presentButton.setVisibility(View.VISIBLE);
				accountText.setText(R.string.ticket_exchange_range);
			} else {
				presentButton.setEnabled(false);
				presentButton.setVisibility(View.GONE);
				LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) confirmButton.getLayoutParams();
				params.setMargins(0, 0, 0, 0);
				confirmButton.setLayoutParams(params);
				accountText.setText(R.string.ticket_use_range);
			}

			// Statuses 1 and 7 gray the card, show only the end time and disable the present
			// button, the confirm button and the checkbox. The confirm button's text is chosen by
			// status, and for status 1 also by use status 11 or 12.
			if (ticketInfo.getStatus() == 1 || ticketInfo.getStatus() == 7) {
				cardLayout.setBackgroundColor(getResources().getColor(R.color.ticket_color_gray));
				timeText.setText("" + AppCommonUtils.formatDateTime(ticketInfo.getTime(), false));
				presentButton.setEnabled(false);
				presentButton.setVisibility(View.GONE);
				confirmButton.setEnabled(false);
				agreeCheckBox.setEnabled(false);
				if (ticketInfo.getStatus() == 1) {
					if (ticketInfo.getUseStatus() == 11) {
						confirmButton.setText("");
					} else if (ticketInfo.getUseStatus() == 12) {
						confirmButton.setText("");
					}
				} else if (ticketInfo.getStatus() == 7) {
					confirmButton.setText("");
				}
				LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) confirmButton.getLayoutParams();
				params.setMargins(0, 0, 0, 0);
				confirmButton.setLayoutParams(params);
			} else {
				// For any other status the card color comes from TicketColorUtils based on the
				// coin amount.
				cardLayout.setBackgroundColor(TicketColorUtils.getCoinColor(this, ticketInfo.getCoin()));
			}
		} else {
			// Outside mode 1 the time label passed to start is shown instead of the ticket's own
			// times.
			timeText.setText("" + timeLabel);
			cardLayout.setBackgroundColor(TicketColorUtils.getCoinColor(this, ticketInfo.getCoin()));
		}

		// The header action text is shown only when the global net config exists, its auction flag
		// is 1 and the ticket's forSell is positive; this method never hides it again.
		if (AppApplication.net != null && AppApplication.net.auction == 1 && ticketInfo.getForSell() > 0) {
			headView.h_right_txt.setVisibility(View.VISIBLE);
		}
	}

	// 默认的动画缩放倍数
	float startScale = 1.0f;
	/**
	 * The enter animation shrinks the content from startScale to endScale, and the exit animation
	 * scales it back.
	 */
	float endScale = 0.9f;

	/**
	 * 开始动画
	 */
	public void playEnterAnimation() {
		// The content view is the root of this activity's layout, so the whole page shrinks and
		// fades behind the rule dialog.
		final View view = getWindow().getDecorView().findViewById(android.R.id.content);
		int duration = 500;
		AnimationSet animationSet = new AnimationSet(false);
		// fillAfter keeps the end state, 0.9 scale at half opacity, after the set ends. The 300 ms
		// fade finishes before the 500 ms scale, and AnimationSet(false) lets each child keep its
		// own interpolator.
		animationSet.setFillAfter(true);
		AlphaAnimation aa = new AlphaAnimation(1.0f, 0.5f);
		aa.setDuration(300);
		aa.setInterpolator(new LinearInterpolator());
		ScaleAnimation scaleAnimation = new ScaleAnimation(startScale, endScale, startScale, endScale,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		scaleAnimation.setDuration(duration);
		// With an overshoot tension of 3 the scale briefly passes 0.9 before it settles.
		scaleAnimation.setInterpolator(new OvershootInterpolator(3f));
		animationSet.addAnimation(scaleAnimation);
		animationSet.addAnimation(aa);
		view.clearAnimation();
		view.startAnimation(animationSet);

	}

	/**
	 * 退出时候的动画
	 */
	public void playExitAnimation() {
		final View view = getWindow().getDecorView().findViewById(android.R.id.content);
		int duration = 500;
		AnimationSet animationSet = new AnimationSet(false);
		ScaleAnimation scaleAnimation = new ScaleAnimation(endScale, startScale, endScale, startScale,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		// The duration set on the AnimationSet applies to its only child, the scale.
		// clearAnimation drops the held fade, so the view comes back at full opacity while it
		// grows back to 1.0.
		animationSet.setDuration(duration);
		animationSet.addAnimation(scaleAnimation);
		animationSet.setFillAfter(true);
		view.clearAnimation();
		view.startAnimation(animationSet);

	}

	/**
	 * 弹出权益券规则dialog
	 */
	final void showRuleDialog() {
		// Opening the rules ticks the agree box, and through checkedChangeListener this re-enables
		// the action buttons.
		if (!agreeCheckBox.isChecked()) {
			// 选择勾选框
			agreeCheckBox.setChecked(true);
		}
		// A new dialog is built only when none exists or the previous one is no longer showing.
		if (ruleDialog == null || !ruleDialog.isShowing()) {
			ruleDialog = DialogFactory.showAlterBottomDialog(this, true, "",
					getResources().getString(R.string.ticket_rule), "确定", Gravity.BOTTOM, null);
			// Dismissing the dialog plays the exit animation, which undoes the shrink and fade
			// started in the click handler.
			ruleDialog.setOnDismissListener(new OnDismissListener() {
				@Override
				public void onDismiss(DialogInterface dialog) {
					playExitAnimation();
				}
			});
		}

	}

	/**
	 * The present and confirm buttons stay enabled only while the agree box is checked;
	 * presentButton is null outside mode 1, hence the null check.
	 */
	CompoundButton.OnCheckedChangeListener checkedChangeListener = new CompoundButton.OnCheckedChangeListener() {
		@Override
		public void onCheckedChanged(CompoundButton arg0, boolean isChecked) {
			if (presentButton != null) {
				presentButton.setEnabled(isChecked);
			}
			confirmButton.setEnabled(isChecked);
		}
	};

	OnClickListener clickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {

			// Both confirm button ids share one branch, so whichever button initViews made visible
			// leads to the same number-entry screen.
			switch (v.getId()) {
			case R.id.m_head_left:
				finish();
				break;
			case R.id.ticket_exchange_rule_lyt:
				playEnterAnimation();
				showRuleDialog();
				break;
			case R.id.ticket_confirm_exchange_ok_btn1:
			case R.id.ticket_confirm_exchange_ok_btn2: {
				// provider and location are set only once bindProducts has run; ticketInfo is
				// either the intent's ticket or the one that TicketInfoTask built.
				Intent intent = new Intent(TicketExchangeConfirmActivity.this, TicketExchangeInputNumActivity.class);
				intent.putExtra("providerIntent", provider);
				intent.putExtra("locationIntent", location);
				intent.putExtra("ticketInfoIntent", ticketInfo);
				intent.putExtra("ORDER_FROM", 0);
				intent.putExtra("fromWhere", "2");
				TicketExchangeConfirmActivity.this.startActivityForResult(intent, 7);
				break;
			}
			case R.id.ticket_present_btn:
				// 赠送给好友
				TicketPresentActivity.start(TicketExchangeConfirmActivity.this, ticketInfo);
				break;
			default:
				break;
			}
		};
	};

	/**
	 * 线程: 获取默认可用套餐包 <br />
	 */
	class ProductQueryTask extends BaseAsyncTask<Void, Void, ProductList> {

		private FlowPayApi queryApi;

		private Exception error;

		Dialog progressDialog;

		private AutoCancelController taskCallback;

		/**
		 * The constructor registers the task with the host controller so that it can be cancelled
		 * together with the activity.
		 */
		public ProductQueryTask(AutoCancelController asyncTaskHost) {
			super(asyncTaskHost);
			if (asyncTaskHost != null) {
				taskCallback = asyncTaskHost;
				taskCallback.addTask(this);
			}
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Cancelling the loading dialog cancels the task through the cancel listener.
			if (progressDialog == null) {
				progressDialog = DialogFactory.showLoadingDialog(TicketExchangeConfirmActivity.this, null, true, true);
			}
			progressDialog.setOnCancelListener(new OnCancelListener() {
				@Override
				public void onCancel(DialogInterface dialog) {
					ProductQueryTask.this.cancel();

				}
			});
			progressDialog.show();
		}

		@Override
		public void cancel() {
			super.cancel();
		}

		@Override
		protected ProductList doInBackground(Void... tickets) {
			// A cancellation, API or IO failure is stored in error and leaves the result null,
			// which is why onPostExecute checks error first.
			queryApi = new FlowPayApi();
			ProductList productList = null;
			try {
				productList = queryApi.getProductList(currentTicketId);
			} catch (CancellationException ce) {
				this.error = ce;
				ce.printStackTrace();
			} catch (FPAPIException fpe) {
				this.error = fpe;
				fpe.printStackTrace();
			} catch (IOException ioe) {
				this.error = ioe;
				ioe.printStackTrace();
			}
			return productList;
		}

		@Override
		protected void onPostExecute(ProductList result) {
			super.onPostExecute(result);
			if (progressDialog != null) {
				if (progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
			}
			// On an error, or on an empty or null product list, only a ticket with status 0 shows
			// a toast and closes the screen; any other status keeps the card without product
			// details.
			if (this.error != null) {
				if (ticketInfo.getStatus() == 0) {
					ToastUtils.showShort(TicketExchangeConfirmActivity.this, this.error.getMessage());
					finish();
				}
			} else if (result != null && result.getProductList().size() > 0) {
				// The list is kept in the field and only its first product is displayed.
				productList = result.getProductList();
				bindProducts(productList);
			} else {
				if (ticketInfo.getStatus() == 0) {
					ToastUtils.showShort(TicketExchangeConfirmActivity.this, "");
					finish();
				}

			}
		}

	}

	/**
	 * Expects a non-empty list; both callers check that the size is greater than 0 before they
	 * call this.
	 */
	private void bindProducts(List<ExchangeProduct> productList) {
		ExchangeProduct firstProduct = productList.get(0);
		// A month count of 0 gets fixed text, and any other value is shown as a number.
		if (firstProduct.getMonthCount() == 0) {
			monthCountText.setText("");
		} else {
			monthCountText.setText("" + firstProduct.getMonthCount());
		}
		String innetScope = firstProduct.getInnetScope();
		if (!TextUtils.isEmpty(innetScope)) {
			// The scope is split on "/" and rejoined one item per line, then the last newline is
			// cut off. For example, "A/B/C" becomes "A\nB\nC\n" and then "A\nB\nC".
			String[] split = innetScope.split("/");
			String str = "";
			for (int i = 0; i < split.length; i++) {
				str += split[i] + "\n";
			}
			str = (String) str.subSequence(0, str.lastIndexOf("\n"));
			duiText.setText("" + str);
		} else {
			duiText.setText("");
		}
		if (!TextUtils.isEmpty(firstProduct.getChargedTime())) {
			chargeTimeText.setText("" + firstProduct.getChargedTime());
		} else {
			chargeTimeText.setText("");
		}
		if (!TextUtils.isEmpty(firstProduct.getEffectiveTime())) {
			effectiveTimeText.setText("" + firstProduct.getEffectiveTime());
		} else {
			effectiveTimeText.setText("");
		}
		// location and provider are kept in fields because the confirm click passes them to the
		// number-entry screen.
		location = firstProduct.getLocation();
		String dong = "";
		if (!"".equals(location)) {
			dong = location;
		}

		// The TextUtils.isEmpty checks, not dong, decide whether the scope and example texts use
		// the location.
		if (!TextUtils.isEmpty(location)) {
			presentScopeText.setText(dong + "");
		} else {
			presentScopeText.setText("");
		}
		provider = firstProduct.getProvider();
		// The example range is filled only when both the provider and the location are non-empty.
		if (!TextUtils.isEmpty(provider) && !TextUtils.isEmpty(location)) {
			examplesRangeText.setText(dong + provider + "");
		} else {
			examplesRangeText.setText("");
		}
	}

	/**
	 * 发送刷新Broadcast
	 */
	public static void sendRefreshBroadcast(Context context) {
		// Any live instance of this activity receives this action through ExchangeReceiver,
		// refreshes the ticket tab and finishes.
		Intent intent = new Intent("exchangeFinishRefreshAction");
		context.sendBroadcast(intent);
	}

	/**
	 * Adapts TicketExchangeTask's callback: success is forwarded as true to onExchangeResult, and
	 * an error forwards only its message as a long toast.
	 */
	class ExchangeCallback implements TicketExchangeTask.Callback {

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
				ToastUtils.showShort(TicketExchangeConfirmActivity.this, "");
				// On success it refreshes the ticket tab, opens the exchange history with argument
				// 2, broadcasts buySuccessFinishAction and finishes.
				TicketTabFragment.sendRefreshBroadcast(TicketExchangeConfirmActivity.this);
				ExchangeAllHistoryActivity.launch(TicketExchangeConfirmActivity.this, 2);
				Intent intent = new Intent();
				intent.setAction("buySuccessFinishAction");
				sendBroadcast(intent);
				finish();
			} else {
				ToastUtils.showLong(TicketExchangeConfirmActivity.this, "");
			}
		}

		public void onExchangeError(String memo) {
			ToastUtils.showLong(TicketExchangeConfirmActivity.this, memo);
		}
	}

	private class ExchangeReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			// Both actions close this screen; the refresh action also tells the ticket tab to
			// reload first.
			if ("exchangeConfirmFinishAction".equals(action)) {
				finish();
			} else if ("exchangeFinishRefreshAction".equals(action)) {
				TicketTabFragment.sendRefreshBroadcast(TicketExchangeConfirmActivity.this);
				finish();
			}
		}
	}

	/**
	 * Called once from onCreate and paired with the unregister call in onDestroy; it reuses any
	 * existing receiver.
	 */
	private void registerExchangeReceiver() {
		if (receiver == null) {
			receiver = new ExchangeReceiver();
		}
		IntentFilter mFilter = new IntentFilter();
		mFilter.addAction("exchangeConfirmFinishAction");
		mFilter.addAction("exchangeFinishRefreshAction");
		registerReceiver(receiver, mFilter);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (receiver != null) {
			unregisterReceiver(receiver);
		}
	}

	/**
	 * Loads exchange info for the static ticket code and, on success, builds the TicketInfo that
	 * the rest of the screen uses.
	 */
	class TicketInfoTask extends BaseAsyncTask<Void, Void, BuyTicketExchangeInfoBean> {

		private Exception error;
		private AutoCancelController taskCallback;
		private Dialog loadingDialog;

		public TicketInfoTask(AutoCancelController asyncTaskHost) {
			super(asyncTaskHost);
			if (asyncTaskHost != null) {
				taskCallback = asyncTaskHost;
				taskCallback.addTask(this);
			}
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			loadingDialog = DialogFactory.showLoadingDialog(TicketExchangeConfirmActivity.this, null, true, false);
			// When the dialog is dismissed with no error recorded, the task is cancelled.
			// onPostExecute's own dismiss also triggers this, but by then taskCallback is already
			// null, so only the base cancel runs.
			loadingDialog.setOnDismissListener(new OnDismissListener() {
				@Override
				public void onDismiss(DialogInterface dialog) {
					if (error == null) {
						cancel();
					}
				}
			});
			loadingDialog.show();
		}

		@Override
		public void cancel() {
			// The task removes itself from the controller once and clears the reference, so repeat
			// calls skip that step.
			super.cancel();
			if (taskCallback != null) {
				taskCallback.removeTask(this);
				taskCallback = null;
			}
		}

		@Override
		protected BuyTicketExchangeInfoBean doInBackground(Void... params) {
			FlowPayApi api = new FlowPayApi();
			BuyTicketExchangeInfoBean canBuyTicketInfo = null;
			try {
				// Uses the static ticketCode written by start.
				canBuyTicketInfo = api.getBuyTicketExchangeInfo(ticketCode);
			} catch (CancellationException e) {
				this.error = e;
			} catch (FPAPIException e) {
				this.error = e;
			} catch (IOException e) {
				this.error = e;
			}
			return canBuyTicketInfo;
		}

		@Override
		protected void onPostExecute(BuyTicketExchangeInfoBean result) {
			super.onPostExecute(result);
			if (taskCallback != null) {
				taskCallback.removeTask(this);
				taskCallback = null;
			}
			if (loadingDialog != null && loadingDialog.isShowing()) {
				loadingDialog.dismiss();
				loadingDialog = null;
			}
			if (error == null) {
				// Success needs result code 0 and a non-empty list. A non-null result that fails
				// these checks shows the server's message and closes the screen, and a null result
				// with no error leaves the screen open with empty fields.
				if (result != null && result.result == 0 && result.getProductList().size() > 0) {
					productList = result.getProductList();

					String supplier = result.getSupplier();
					// Only the coin, supplier, memo and picture are copied into the new
					// TicketInfo, taken from the first product and the response's supplier.
					TicketInfo ticketInfo_ = new TicketInfo();

					ticketInfo_.setCoin(productList.get(0).getCoin());
					ticketInfo_.setSupplier(supplier);
					ticketInfo_.setMemo(productList.get(0).getMemo());
					ticketInfo_.setMediumPicUrl(productList.get(0).getMediumPicUrl());
					// Stored in the field so that the confirm click passes this built ticket to
					// the number-entry screen.
					ticketInfo = ticketInfo_;
					bindTicket(ticketInfo_);
					ticketNumber = result.getTicketNumber();

					bindProducts(productList);
				} else if (result != null) {
					ToastUtils.showLong(TicketExchangeConfirmActivity.this, result.msg);
					finish();
				}
			} else {
				// A cancellation, API or IO failure shows the exception's message and closes the
				// screen.
				ToastUtils.showLong(TicketExchangeConfirmActivity.this, error.getMessage());
				finish();
			}
		}
	}

}
