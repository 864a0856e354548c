/*
 * Collects a feedback report: the user picks a problem type from a dropdown, writes the content
 * and a contact, and submits it on a background task. onCreate must run initViews, loadData,
 * initPopup and bindClicks in that order, because the popup is sized from the screen width and
 * seeded with the titles that loadData reads. One PopupWindow and one ListView serve both the type
 * picker and the contact-type picker, so each time one opens, showPopup swaps in its adapter and
 * onClick swaps in its item listener. Submission is validated in onClick, then buildFeedback turns
 * the chosen indices into a FeedbackData for FeedbackSubmitTask, and finishParent is the
 * SubmitCallback hook that finishes this activity.
 */
package com.cyrovio.flowpay.activity;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyrovio.flowpay.AppApplication;
import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.config.AppConfig;
import com.cyrovio.flowpay.api.data.FeedbackData;
import com.cyrovio.flowpay.task.FeedbackSubmitTask;
import com.cyrovio.flowpay.utils.AppCommonUtils;
import com.cyrovio.flowpay.utils.LoginCheckUtils;
import com.cyrovio.flowpay.utils.PrefsHelper;
import com.cyrovio.flowpay.utils.SmsErrorMessages;
import com.cyrovio.flowpay.utils.ToastUtils;
import com.cyrovio.flowpay.view.widget.HeadView;

//意见反馈
public class FeedBackActivity extends SecondLevelActivity implements View.OnClickListener, FeedbackSubmitTask.SubmitCallback {
	private HeadView headView;
	//主布局的三个部分
	private RelativeLayout titleLayout;	
	TextView titleText;
	private ImageView titleArrow;
	RelativeLayout contactLayout;	
	EditText contentEdit;
	EditText contactEdit;
	
	/**
	 * Index into contacts, contactHints and contentHints; on submit, 0 is checked as an email, 1
	 * as an 11-digit mobile number, and any other value is not checked. It starts at 0 and stays
	 * there while contactLayout is hidden, so email rules apply by default.
	 */
	int contactType;	//联系方式类型
	/**
	 * Position picked in the type list, used in buildFeedback to index titleValues; it defaults to
	 * 0, so the first value is sent when the user never picks a type, and titleValues must be at
	 * least as long as titles.
	 */
	int titleIndex;	//问题类型
	String[] titles;
	String[] contacts;
	String[] contentHints;
	String[] contactHints;
	private String[] titleValues;
	
	/**
	 * Shared by both pickers; its list content and item listener are replaced each time it opens.
	 */
	PopupWindow popupWindow;
	private ListView popupList;
	private ArrayAdapter<String> popupAdapter;
	/**
	 * Width of the display in pixels, filled in loadData; it sets the popup width and the offset
	 * that centres the popup.
	 */
	private int screenWidth;
	
	String userName;
	String userNameText;
	private Button commitButton;
	TextView contactTitleText;
	private ImageView contactArrow;
	private Context activityContext=null;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.feedback);
		activityContext = this;
		initViews();
		loadData();
		initPopup();
		bindClicks();
	}
	
	private void bindClicks() {
		headView.h_left.setOnClickListener(this);
		headView.h_right_txt.setOnClickListener(this);
		titleLayout.setOnClickListener(this);
		contactLayout.setOnClickListener(this);
		commitButton.setOnClickListener(this);
	}

	private void initViews() {
		//顶部
		headView = new HeadView(this);
		headView.h_title.setText("");
		headView.h_right_txt.setText("");
		headView.h_right_txt.setVisibility(View.INVISIBLE);

		titleLayout = (RelativeLayout) findViewById(R.id.feedback_title_ly);
		titleText = (TextView) findViewById(R.id.feedback_title_tv);
		titleArrow = (ImageView) findViewById(R.id.feedback_title_img);

		contactLayout = (RelativeLayout) findViewById(R.id.feedback_contact_ly);
		contactTitleText = (TextView) findViewById(R.id.feedback_contact_tv);
		contactArrow = (ImageView) findViewById(R.id.feedback_contact_img);
		// Both arrows must already be found here, because updateArrows sets a background on each
		// of them.
		updateArrows();

		// The contact-type row is hidden, so the user cannot open the contact picker and
		// contactType keeps its initial value.
		contactLayout.setVisibility(View.GONE);
		
		contentEdit = (EditText) findViewById(R.id.feedback_content_edit);
		contactEdit = (EditText) findViewById(R.id.feedback_contact_edit);
		commitButton = (Button) findViewById(R.id.feed_back_commit_btn);
	}

	private void loadData() {
		titles = activityContext.getResources().getStringArray(R.array.feedback_titles);
		contacts = activityContext.getResources().getStringArray(R.array.feedback_contacts);
		contentHints = activityContext.getResources().getStringArray(R.array.feedback_contents_hints);
		contactHints = activityContext.getResources().getStringArray(R.array.feedback_contact_hints);
		titleValues = activityContext.getResources().getStringArray(R.array.feedback_title_values);

		DisplayMetrics displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		screenWidth = displayMetrics.widthPixels;

		// The contact field is prefilled from the logged-in account when there is one.
		if(AppApplication.account != null){ 
			userName = AppApplication.account.getUserName();	
			userNameText = userName+"";
		}
		contactEdit.setText(userNameText);	
	}
	
	private void initPopup() {
		View initView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.popup_window_layout, null);

		View parent = findViewById(R.id.mainLayout);
		// The view passed here is replaced by the inflated list layout on the next line; the width
		// is the screen width less 30dp as converted by AppCommonUtils.dp2px.
		popupWindow = new PopupWindow(parent, screenWidth - AppCommonUtils.dp2px(this, 30.0F), ViewGroup.LayoutParams.WRAP_CONTENT);
		popupWindow.setContentView(initView);
		popupList = (ListView) initView.findViewById(R.id.list);
		popupAdapter = new ArrayAdapter<String>(this, R.layout.popup_window_list_item, titles);

		popupWindow.setOutsideTouchable(true);
		popupWindow.setAnimationStyle(R.style.Auction_PopUp_Anim);
		popupWindow.update();
		popupWindow.setTouchable(true);
		// A focusable popup receives key events, which lets the back-key listener below close it
		// before the activity sees the key.
		popupWindow.setFocusable(true);
		initView.setFocusableInTouchMode(true);
		initView.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				if (keyCode == KeyEvent.KEYCODE_BACK) {
					if (popupWindow != null && popupWindow.isShowing()) {
						popupWindow.dismiss();
						return true;
					}
				}
				return false;
			}
		});
		// ACTION_OUTSIDE reaches the content view because the popup is outside-touchable, so a tap
		// outside the list closes it.
		popupWindow.getContentView().setOnTouchListener(
				new View.OnTouchListener() {
					@Override
					public boolean onTouch(View v, MotionEvent event) {
						if (event.getAction() == MotionEvent.ACTION_OUTSIDE && popupWindow != null && popupWindow.isShowing()) {
							popupWindow.dismiss();
							return true;
						}
						return false;
					}
				});
		// Runs however the popup closes (back key, outside tap or item pick), so both arrows
		// return to the down state.
		popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				updateArrows();
			}
		});
    }
    

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.m_head_left:
			finish();
			break;
		case R.id.feedback_title_ly: //标题选择
			showPopup(v, true);
			// The listener is set again on every open, because the same ListView also serves the
			// contact picker and would otherwise keep that picker's handler.
			popupList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					titleIndex = position;
					titleText.setText(popupAdapter.getItem(position));
					contactEdit.setHint("");
					contentEdit.setHint("");
					popupWindow.dismiss();
					updateArrows();
				}
			});
			break;
		case R.id.feedback_contact_ly:  //联系人方式
			showPopup(v, false);
			popupList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					// Picking a contact type clears both fields and takes hints at the same
					// position, so contactHints and contentHints must be at least as long as
					// contacts.
					contactType = position;
					contactTitleText.setText(popupAdapter.getItem(position));
					contactEdit.setText("");
					contactEdit.setHint(contactHints[position]);
					contentEdit.setText("");
					contentEdit.setHint(contentHints[position]);
					popupWindow.dismiss();
					updateArrows();
				}
			});
			break;
		// The commit button and the hidden header text both lead here; the checks run in order
		// (content, contact, contact format, network), and the first failure focuses its field,
		// shows a toast and returns without submitting.
		case R.id.feed_back_commit_btn: case R.id.m_head_right_txt: //发送
			String content = contentEdit.getText().toString().trim();
			if (TextUtils.isEmpty(content)) {
				contentEdit.requestFocus();
				ToastUtils.showShort(this, "");
				return;
			}
			String contact = contactEdit.getText().toString().trim();
			if (TextUtils.isEmpty(contact)) {
				contactEdit.requestFocus();
				// The toast reuses the contact field's current hint as its message.
				ToastUtils.showShort(this, "" + (String) contactEdit.getHint());
				return;
			}
			switch (contactType) {
				case 0: //邮箱
					if (!LoginCheckUtils.isEmail(contact)) {
						contactEdit.requestFocus();
						ToastUtils.showShort(this, "请输入正确的邮箱地址");
						return;
					}
					break;
				case 1: //手机
					// Length is checked before format so an 11-digit requirement gets its own
					// message; for example, a 10-digit entry stops here and never reaches
					// isMobileNumber.
					if (contact.length() != 11) {
						contactEdit.requestFocus();
						ToastUtils.showShort(this, "请输入11位手机号码");
						return;
					}
					if (!AppCommonUtils.isMobileNumber(contact)) {
						contactEdit.requestFocus();
						ToastUtils.showShort(this, "请输入正确的手机号码");
						return;
					}
					break;
				default:
					break;
			}
			// Without a network the error is reported through SmsErrorMessages and no task is
			// created.
			if (!AppCommonUtils.isNetworkAvailable(this)) {// 本地无网络
				SmsErrorMessages.getErrorMessage(activityContext, -404, "");
				return;
			}
			FeedbackData data = buildFeedback(content, contact);
			FeedbackSubmitTask updateTask = new FeedbackSubmitTask(getAutoCancelController(), activityContext,this, data);
			// The task runs on the application's worker pool rather than on AsyncTask's default
			// executor.
			updateTask.executeOnExecutor(AppApplication.instance.getWorkerPool(), new Void[0]);
			break;
		default:
			break;
		}
	}
	
	/**
	 * Does nothing while the popup is already showing; otherwise it builds a fresh adapter for the
	 * list that isFirst selects and stores it in popupAdapter, which the item listeners read to
	 * get the picked label.
	 */
	private void showPopup(View v, boolean isFirst) {
		if ( ! popupWindow.isShowing()) {
			if (isFirst) {
				popupAdapter = new ArrayAdapter<String>(this, R.layout.popup_window_list_item, titles);
			}else {
				popupAdapter = new ArrayAdapter<String>(this, R.layout.popup_window_list_item, contacts);
			}
			popupList.setAdapter(popupAdapter);						
			int[] location = new int[2];			
			v.getLocationOnScreen(location);			
			// The x offset is relative to the anchor's left edge and centres the popup on screen;
			// for example, with a 1080 px screen, a 990 px popup and an anchor at x=30, the offset
			// is (1080-990)/2-30 = 15, so the popup's left edge lands at x=45.
			popupWindow.showAsDropDown(v,(screenWidth - popupWindow.getWidth()) / 2 - location[0], 0); 
			
			if (isFirst) {				
				titleArrow.setBackgroundResource(R.drawable.auction_up);		
			}else {
				contactArrow.setBackgroundResource(R.drawable.auction_up);
			}
		}		
	}
    
	/**
	 * Resets both arrows, not just the one that was raised, so it can run from any close path
	 * without knowing which picker was open.
	 */
	final void updateArrows() {		
		titleArrow.setBackgroundResource(R.drawable.auction_down);		
		contactArrow.setBackgroundResource(R.drawable.auction_down);
	}
	
	private FeedbackData buildFeedback(String content, String contact) {
		FeedbackData feedback = new FeedbackData();
		feedback.setStatus("");  //状态
		feedback.setProductID("");  //产品ID
		// Sends the value at the picked position, not the label shown in the list.
		feedback.setType(titleValues[titleIndex]);  //反馈类型
		feedback.setTitle("");			  //提交反馈标题 
		feedback.setFContent(content);   //反馈内容
		// The user name comes from the stored "nickName" preference, not from the account used to
		// prefill the contact field.
		feedback.setUserName(PrefsHelper.getUserString("nickName"));      //用户登录名
		feedback.setLinkNum(contact);    //联系方式
		feedback.setClientType(1);    //客户端类型
		// Built as the BRAND value, a space, AppConfig.osName, then the release string, with no
		// separator between the last two.
		feedback.setEInfo(Build.BRAND + " "+AppConfig.osName + Build.VERSION.RELEASE);   //机型及系统版本
			// If the package lookup fails, PVersion stays unset and the report is still returned.
			try {
				feedback.setPVersion(getPackageManager().getPackageInfo(getPackageName(), 0).versionName);    //客户端版本号 
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}	
		return feedback;
	}

	@Override
	public void finishParent() {
		((BaseActivity)activityContext).finish();
	}
}
