/*
 * Lets the user pick an amount of flow coins to give, along with a message. The amount comes from
 * six image buttons spread over two ViewPager pages, or from a custom-amount dialog whose minus
 * and plus steps are bounded by adjustAmount; the chosen amount drives updateAmountHint. The
 * user's level sets the monthly limit shown in levelText. It is read from PrefsHelper on each
 * onResume and fetched again by LevelLoadTask, which saves the result back to PrefsHelper. Views
 * are bound in initViews, where initPagers must run before bindClickListeners.
 */
package com.cyrovio.flowpay.activity;

import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.cyrovio.flowpay.AppApplication;
import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.api.ApiClient;
import com.cyrovio.flowpay.api.FlowPayApi;
import com.cyrovio.flowpay.api.data.FlowPayUserInfo;
import com.cyrovio.flowpay.api.data.UserLevelInfo;
import com.cyrovio.flowpay.api.exception.FPAPIException;
import com.cyrovio.flowpay.utils.AppCommonUtils;
import com.cyrovio.flowpay.utils.PrefsHelper;
import com.cyrovio.flowpay.view.MyViewPager;
import com.cyrovio.flowpay.view.widget.EcDialog;
import com.cyrovio.flowpay.view.widget.HeadView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;

/**
 * 类描述: 流量币转赠
 */
public class AmassActivity extends SecondLevelActivity {

	private HeadView headView;

	private TextView leftTips;
	private TextView amountLabel;
	private TextView rightTips;
	private TextView levelText;
	private TextView ruleLink;
	TextView wordCount;

	private MyViewPager viewPager;

	private Button requestButton;

	private View toFriendLayout;

	private List<View> pageViews;

	private ImageView phrasesChoose;

	EditText toFriendInput;
	EditText customAmountInput;

	ImageButton oneButton;
	ImageButton fiveButton;
	ImageButton tenButton;
	ImageButton twentyButton;
	ImageButton hundredButton;
	ImageButton whatButton;

	PopupWindow giftPopup;
	EcDialog customDialog;
	String pendingNote;

	/**
	 * Stays -1 until a level is loaded. A value of 0 means no monthly limit and a positive value
	 * is the limit; levelText is written only when the value is 0 or above.
	 */
	private int grantCoin = -1;
	private String levelIdText = "0";
	/**
	 * A value of 1 picks the give_phrases array for the phrase popup and any other value picks
	 * requset_phrases. It is read only when the popup is first built.
	 */
	private int phraseMode = 1;

	/**
	 * Caps the plus step in adjustAmount; it stays null when nothing is cached.
	 */
	FlowPayUserInfo userInfo = null; // 用户信息
	UserLevelInfo levelInfo = null; // 用户等级信息

	/**
	 * Built at construction, so it exists before onCreate. One listener serves the header, rule
	 * link, request button, all six coin buttons and the phrase picker.
	 */
	View.OnClickListener clickListener = new GiftClickListener(
			this);

	/**
	 * A value of 0 means no amount has been chosen, and updateAmountHint then hides the amount
	 * label.
	 */
	int amount = 0; // 赠送的金额

	View.OnClickListener dialogClickListener = new DialogClickListener(
			this); // 自定义金额按钮点击事件

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.amass_main);
		initViews();
	}

	@Override
	protected void onResume() {
		// Runs after onCreate has bound levelText, and re-reads the cached level each time the
		// screen comes back.
		refreshUserLevel();

		super.onResume();
	}

	/**
	 * If a load throws, the field keeps its previous value. With level 3 and a grant of 50,
	 * levelText becomes 等级3，每月最高可赠送50牛. A grant of 0 writes the unlimited text. A negative grant,
	 * or no cached level, leaves the text as it was.
	 */
	private void refreshUserLevel() {
		try {
			userInfo = (FlowPayUserInfo) PrefsHelper.loadObject(FlowPayUserInfo.class);
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}

		try {
			levelInfo = (UserLevelInfo) PrefsHelper.loadObject(UserLevelInfo.class);
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}

		if (levelInfo != null) {
			levelIdText = levelInfo.getLevelId() + "";
			grantCoin = levelInfo.getLevelGrantCoin();

			if (grantCoin == 0) {
				levelText.setText("等级" + levelIdText
						+ "，每月最高可赠送 无限 牛");
			} else if (grantCoin > 0) {
				levelText.setText("等级" + levelIdText
						+ "，每月最高可赠送" + grantCoin + "牛");
			}
		}

	}

	/**
	 * Views are bound in dependency order. updateAmountHint needs the three tip views, initPagers
	 * creates the coin buttons that bindClickListeners registers, and the level request starts
	 * last.
	 */
	private void initViews() {
		// 页眉
		headView = new HeadView(this);
		headView.h_title.setText("流量币赠送");
		headView.h_right.setVisibility(View.INVISIBLE);
		headView.h_right_txt.setText("规则");

		leftTips = (TextView) findViewById(R.id.amass_left_tips);
		amountLabel = (TextView) findViewById(R.id.amass_top_mid);
		rightTips = (TextView) findViewById(R.id.amass_right_tips);
		levelText = (TextView) findViewById(R.id.gift_text_1);
		ruleLink = (TextView) findViewById(R.id.gift_text_2);
		ruleLink.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); // 下划线
		ruleLink.getPaint().setAntiAlias(true);//抗锯齿

		viewPager = (MyViewPager) findViewById(R.id.my_view_pager);

		// 赠言输入控件
		wordCount = (TextView) findViewById(R.id.amass_m_wordcount);
		toFriendLayout = findViewById(R.id.amass_m_to_friend_layout);
		phrasesChoose = (ImageView) findViewById(R.id.amass_m_phrases_choose);
		toFriendInput = (EditText) findViewById(R.id.amass_m_to_friend);
		toFriendInput.setHint("装土豪也要显摆几句！");
		toFriendInput.addTextChangedListener(new AmountTextWatcher(this)); // 赠言输入监听

		requestButton = (Button) findViewById(R.id.amass_m_request);

		updateAmountHint();

		initPagers();
		bindClickListeners();

		// 请求用户等级
		new LevelLoadTask(getAutoCancelController()).executeOnExecutor(AppApplication.instance.getWorkerPool(), new Void[0]);
	}

	/**
	 * 类描述:(加载用户的当前等级)
	 */
	class LevelLoadTask extends com.cn21.android.util.BaseAsyncTask {
		private Exception error = null;

		private com.cn21.android.util.AutoCancelController host;

		public LevelLoadTask(com.cn21.android.util.AutoCancelController host) {
			super(host);
			this.host = host;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected Object doInBackground(Object[] params) {
			return fetchUserLevel((Void[]) params);
		}

		/**
		 * Runs on the worker thread. The local levelInfo shadows the activity field, so nothing on
		 * the activity changes here. Cancellation, API and IO errors are printed and become a null
		 * result.
		 */
		protected UserLevelInfo fetchUserLevel(Void... params) {
			FlowPayApi api = new FlowPayApi();
			UserLevelInfo levelInfo = null;
			try {
				levelInfo = new ApiClient().getUserLevelInfo();
			} catch (CancellationException e) {
				e.printStackTrace();
			} catch (FPAPIException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			return levelInfo;
		}

		@Override
		protected void onPostExecute(Object result) {
			applyUserLevel((UserLevelInfo) result);
		}

		/**
		 * Runs on the main thread. It removes the task from its controller. For a non-null result
		 * it stores the result in the activity's levelInfo, writes levelText the same way
		 * refreshUserLevel does, and caches the result so the next onResume can show it without a
		 * request.
		 */
		protected void applyUserLevel(UserLevelInfo result) {
			super.onPostExecute(result);

			if (host != null)
				host.removeTask(this);

			if (error == null && result != null) {
				levelInfo = result;

				levelIdText = result.getLevelId() + "";
				grantCoin = result.getLevelGrantCoin();

				if (grantCoin == 0) {
					levelText.setText("等级" + levelIdText
							+ "，每月最高可赠送 无限 牛");
				} else if (grantCoin > 0) {
					levelText.setText("等级" + levelIdText
							+ "，每月最高可赠送" + grantCoin + "牛");
				}

				try {
					PrefsHelper.saveObject(result);
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				}
			}
			super.onPostExecute(result);
		}
	}

	/**
	 * For example, amount 20 shows the label and the right tip with 20牛 and the prefix 选择赠送的额度为,
	 * while amount 0 hides both and asks the user to choose.
	 */
	final void updateAmountHint() {
		if (amount == 0) {
			amountLabel.setVisibility(View.GONE);
			rightTips.setVisibility(View.GONE);
			leftTips.setText("请选择赠送的额度");
		} else {
			amountLabel.setVisibility(View.VISIBLE);
			rightTips.setVisibility(View.VISIBLE);
			leftTips.setText("选择赠送的额度为");
			amountLabel.setText(amount + "牛");
		}

	}

	/**
	 * The coin buttons stay null until initPagers inflates the pages, so this must run after it.
	 */
	private void bindClickListeners() {
		headView.h_left.setOnClickListener(clickListener);
		headView.h_right_txt.setOnClickListener(clickListener);
		ruleLink.setOnClickListener(clickListener);
		requestButton.setOnClickListener(clickListener);
		oneButton.setOnClickListener(clickListener);
		hundredButton.setOnClickListener(clickListener);
		fiveButton.setOnClickListener(clickListener);
		tenButton.setOnClickListener(clickListener);
		twentyButton.setOnClickListener(clickListener);
		whatButton.setOnClickListener(clickListener);

		phrasesChoose.setOnClickListener(clickListener);
	}

	/**
	 * The first page holds 1, 5 and 10, and the second holds 20, 100 and whatButton. Each page
	 * builder also assigns the matching button fields.
	 */
	private void initPagers() {
		pageViews = new ArrayList<View>();
		View page1 = createCoinsPage1();
		pageViews.add(page1);
		View page2 = createCoinsPage2();
		pageViews.add(page2);
		viewPager.setViewPagerViews(pageViews);
	}

	/**
	 * Builds a new dialog on each call, replacing customDialog and customAmountInput. Its minus,
	 * plus, cancel and confirm controls all share dialogClickListener.
	 */
	final void showCustomDialog() {
		customDialog = new EcDialog(this);
		LayoutInflater inflater = getLayoutInflater();
		final View customEditView = inflater
				.inflate(R.layout.red_manage_dialog, null);
		TextView title = (TextView) customEditView
				.findViewById(R.id.dialog_title);

		ImageButton minusButton = (ImageButton) customEditView
				.findViewById(R.id.ib_sub);
		ImageButton addButton = (ImageButton) customEditView
				.findViewById(R.id.ib_plus);
		customAmountInput = (EditText) customEditView
				.findViewById(R.id.et_num);
		TextView cancelButton = (TextView) customEditView
				.findViewById(R.id.dialog_cancel);
		TextView confirmButton = (TextView) customEditView
				.findViewById(R.id.dialog_confirm);

		title.setText("自定义额度");

		minusButton.setOnClickListener(dialogClickListener);
		addButton.setOnClickListener(dialogClickListener);
		cancelButton.setOnClickListener(dialogClickListener);
		confirmButton.setOnClickListener(dialogClickListener);

		customDialog.setContentView(customEditView);
		customDialog.show();

	}

	/**
	 * Flag 1 steps down and flag 2 steps up; any other flag, or null or empty text, returns 0.
	 * Non-numeric text makes Integer.valueOf throw NumberFormatException. For example, "5" with
	 * flag 1 gives 4, and "0" with flag 1 shows a toast and gives 0. With 10 coins, "10" with flag
	 * 2 gives 10. With no cached user, "999" with flag 2 gives 999.
	 */
	final int adjustAmount(String amountText, int flag) {
		int tmp = 0;
		if (amountText != null && !amountText.equals("")) {
			int value = Integer.valueOf(amountText);

			if (flag == 1) {
				if (value <= 0)
					Toast.makeText(this, "不能低于0哦", Toast.LENGTH_SHORT).show();
				else
					tmp = value - 1;
			} else if (flag == 2) { // 加一的话，资费不能超过最大值
				// The coin balance is checked before the 999 cap, so a balance below 999 sets the
				// ceiling. Without a cached user, only the 999 cap applies.
				if (userInfo != null && userInfo.getCoin() <= value) {
					Toast.makeText(this, "已经达到您的牛币最大值",
							Toast.LENGTH_SHORT).show();
					tmp = userInfo.getCoin();
				} else if (value >= 999) {
					Toast.makeText(this, "不能高于 999", Toast.LENGTH_SHORT).show();
					tmp = 999;
				} else {
					tmp = value + 1;
				}
			}
		}
		return tmp;
	}

	/**
	 * 方法说明: (创建流量币的ViewPager分页)
	 */
	private View createCoinsPage1() {
		LayoutInflater inflater = getLayoutInflater();
		View view = inflater.inflate(R.layout.amass_viewpager_coins_1, null);
		oneButton = (ImageButton) view.findViewById(R.id.amass_img_one);
		fiveButton = (ImageButton) view.findViewById(R.id.amass_img_five);
		tenButton = (ImageButton) view.findViewById(R.id.amass_img_ten);
		oneButton.setBackgroundResource(R.drawable.amass_niub_1);
		fiveButton.setBackgroundResource(R.drawable.amass_niub_5);
		tenButton.setBackgroundResource(R.drawable.amass_niub_10);
		return view;
	}

	private View createCoinsPage2() {
		LayoutInflater inflater = getLayoutInflater();
		View view = inflater.inflate(R.layout.amass_viewpager_coins_2, null);
		twentyButton = (ImageButton) view
				.findViewById(R.id.amass_img_twenty);
		hundredButton = (ImageButton) view
				.findViewById(R.id.amass_img_hundred);
		whatButton = (ImageButton) view.findViewById(R.id.amass_img_what);
		twentyButton.setBackgroundResource(R.drawable.amass_niub_20);
		hundredButton.setBackgroundResource(R.drawable.amass_niub_100);
		whatButton.setBackgroundResource(R.drawable.amass_niub_what);
		return view;
	}

	/**
	 * 流量币转赠选择语录
	 */
	final void togglePhrasesPopup() {
		// The keyboard is hidden first. The popup is built once, on the first call, and later
		// calls toggle it: a call while it is shown dismisses it, and otherwise it opens again
		// below toFriendInput, shifted 2dp left and 3dp down.
		AppCommonUtils.hideKeyboard(this);

		if (giftPopup == null) {
			LayoutInflater mInflater = LayoutInflater.from(this);
			View linearLayoutMain = mInflater.inflate(R.layout.accounts,
					null);
			ListView spendList = (ListView) linearLayoutMain
					.findViewById(R.id.accounts);

			ArrayAdapter<CharSequence> adapter = ArrayAdapter
					.createFromResource(
							this,
							phraseMode == 1 ? R.array.give_phrases
									: R.array.requset_phrases,
							R.layout.phrases_textview);
			spendList.setAdapter(adapter);

			// 超过5项时，列表高度只显示5项
			if (adapter.getCount() > 5) {
				ListAdapter listAdapter = spendList.getAdapter();
				if (listAdapter == null) {
					return;
				}

				// Adds up the heights of the first five rows, each measured without constraints,
				// plus four dividers. With 40px rows and a 1px divider the list is 203px tall, and
				// the remaining rows scroll.
				int totalHeight = 0;
				for (int i = 0; i < 5; i++) {
					View listItem = listAdapter.getView(i, null, spendList);
					if (listItem != null) {
						// 计算子项View 的宽高
						listItem.measure(0, 0);
						// 统计所有子项的总高度
						totalHeight += listItem.getMeasuredHeight();
					}
				}

				ViewGroup.LayoutParams params = spendList.getLayoutParams();
				params.height = totalHeight
						+ (spendList.getDividerHeight() * (5 - 1));
				spendList.setLayoutParams(params);
			}
			spendList.setOnItemClickListener(new GiftPhraseItemClickListener(
					this));// 条目点击监听

			// The width matches the measured width of the message row, and the height wraps the
			// list.
			giftPopup = new PopupWindow(linearLayoutMain,
					toFriendLayout.getMeasuredWidth(),
					ViewGroup.LayoutParams.WRAP_CONTENT);
			giftPopup.setOutsideTouchable(true);// 设置点击非PopupWindow区域，PopupWindow会消失，当然PopupWindow区域的事件是无法被传递下去的。
			giftPopup.setFocusable(true);// 设置PopupWindow获取焦点
			giftPopup.setBackgroundDrawable(new BitmapDrawable());// 设置背景
			giftPopup.update();
			giftPopup.showAsDropDown(
					toFriendInput,
					-AppCommonUtils.dp2px(this, 2.0F), AppCommonUtils.dp2px(this, 3.0F));
		} else {
			if (giftPopup.isShowing()) {
				giftPopup.dismiss();
			} else {
				giftPopup.update();
				giftPopup.showAsDropDown(
						toFriendInput,
						-AppCommonUtils.dp2px(this, 2.0F), AppCommonUtils.dp2px(this, 3.0F));
			}

		}
	}
}
