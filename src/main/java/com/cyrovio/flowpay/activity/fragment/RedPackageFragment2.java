package com.cyrovio.flowpay.activity.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cn21.android.util.AutoCancelController;
import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.activity.BaseActivity;
import com.cyrovio.flowpay.api.AdminUserAPI;
import com.cyrovio.flowpay.api.data.BaseResultInfo;
import com.cyrovio.flowpay.api.data.FlowPayUserInfo;
import com.cyrovio.flowpay.api.data.MyRedPacketInfo;
import com.cyrovio.flowpay.api.data.RushRedInfo;
import com.cyrovio.flowpay.api.data.SendRedPacketInfo;
import com.cyrovio.flowpay.callback.ListCallback;
import com.cyrovio.flowpay.callback.SendRedPacketCallback;
import com.cyrovio.flowpay.dialog.DialogFactory;
import com.cyrovio.flowpay.task.SendRedPacketTask;
import com.cyrovio.flowpay.utils.AppCommonUtils;
import com.cyrovio.flowpay.utils.PrefsHelper;
import com.cyrovio.flowpay.utils.ToastUtils;
import com.cyrovio.flowpay.view.ExceptionView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

public class RedPackageFragment2 extends BaseFragment implements View.OnClickListener {
	FlowPayUserInfo userInfo;
	int userCoin;
	int extraCoin;
	Context context;
	View rootView;

	// 多倍对话框
	private View doubleDialogView;
	private Dialog doubleDialog;

	// 发红包时的提示文字
	TextView tipsTv;

	/** 追加红包窗口 */
	View addDialogView;
	private Dialog addDialog;

	// 追加红包的牛币数量
	EditText addCoinEditText;

	// 回收红包对话框
	private View recoveryDialogView;
	private Dialog recoveryDialog;

	// 页面进入时是否带红包信息
	private boolean hasRedPacket = false;

	/** 是否需要显示“无红包”的界面 */
	private boolean showEmpty = false;

	// 缩放动画参数
	float scaleStart = 1.0f;
	float scaleEnd = 0.9f;

	MyRedPacketInfo redPacketInfo;

	@SuppressLint("ValidFragment")
	public RedPackageFragment2(MyRedPacketInfo redPacketInfo, boolean showEmpty) {
		this.redPacketInfo = redPacketInfo;
		this.showEmpty = showEmpty;
		if (redPacketInfo != null) {
			hasRedPacket = true;
		} else {
			hasRedPacket = false;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		if (hasRedPacket || showEmpty) {
			rootView = inflater.inflate(R.layout.red_package_fragment_2, null);
		} else {
			rootView = inflater.inflate(R.layout.red_package_send, null);
		}
		initData();
		initView();
		return rootView;
	}

	/** 初始化控件 */
	private void initView() {
		if (hasRedPacket) { // 已经拥有红包，管理红包
			rootView.findViewById(R.id.btn_double).setOnClickListener(this);
			rootView.findViewById(R.id.btn_add).setOnClickListener(this);
			rootView.findViewById(R.id.btn_recovery).setOnClickListener(this);

			((TextView) rootView.findViewById(R.id.flow_tv)).setText("" + redPacketInfo.getLeftCoin());
			ListView rushInfoListLv = (ListView) rootView.findViewById(R.id.rush_info_list_lv);
			LinearLayout noRushRedTipsLl = (LinearLayout) rootView.findViewById(R.id.no_rush_red_tips_ll);
			if (rushInfoList != null && rushInfoList.size() > 0) {
				rushInfoListLv.setDivider(null);
				rushInfoListLv.setAdapter(new RushRedAdapter(context, rushInfoList));
				noRushRedTipsLl.setVisibility(View.GONE);
				rushInfoListLv.setVisibility(View.VISIBLE);
			} else {
				noRushRedTipsLl.setVisibility(View.VISIBLE);
				rushInfoListLv.setVisibility(View.GONE);
			}

			doubleDialogView = ((BaseActivity) context).getLayoutInflater().inflate(R.layout.red_package_double_dialog, null);
			doubleDialogView.findViewById(R.id.double_cancel_btn).setOnClickListener(this);
			doubleDialogView.findViewById(R.id.double_confirm_btn).setOnClickListener(this);

			addDialogView = ((BaseActivity) context).getLayoutInflater().inflate(R.layout.red_package_add_dialog, null);
			addDialogView.findViewById(R.id.add_confirm_ll).setOnClickListener(this);
			addCoinEditText = (EditText) addDialogView.findViewById(R.id.add_coin_et);
			addCoinEditText.addTextChangedListener(new TextWatcher() {
				@Override
				public void afterTextChanged(Editable editable) {
					// 光标移到文字末尾
					String s = editable.toString();
					if (!TextUtils.isEmpty(s)) {
						addCoinEditText.setSelection(editable.length());
					}
				}

				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				}

				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
				}
			});
			addCoinEditText.setText("1");
			addDialogView.findViewById(R.id.add_btn).setOnClickListener(this);
			addDialogView.findViewById(R.id.sub_btn).setOnClickListener(this);

			recoveryDialogView = ((BaseActivity) context).getLayoutInflater().inflate(R.layout.red_package_recovery_dialog, null);
			recoveryDialogView.findViewById(R.id.recovery_cancel_btn).setOnClickListener(this);
			recoveryDialogView.findViewById(R.id.recovery_confirm_btn).setOnClickListener(this);

		} else if (showEmpty) {// 没有红包显示“无红包”

			rootView.findViewById(R.id.red_manage_view).setVisibility(View.GONE);

			ExceptionView noRedView = (ExceptionView) rootView.findViewById(R.id.no_red_view);
			noRedView.setExceptionIconImageSrc(R.drawable.empty_red);
			noRedView.setExceptionTextColor(getResources().getColor(R.color.login_text_gray));
			noRedView.setExceptionText("");

			noRedView.setVisibility(View.VISIBLE);

		} else{// 发红包
			rootView.findViewById(R.id.btn_send).setOnClickListener(this);
			tipsTv = (TextView) rootView.findViewById(R.id.red_tips_tv);
			flowEditText = (EditText) rootView.findViewById(R.id.red_flow_et);
			flowEditText.setSelection(2);
			tipsEditText = (EditText) rootView.findViewById(R.id.red_tips_et);
			tipsEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
				@Override
				public void onFocusChange(View v, boolean hasFocus) {
					if (hasFocus) {
						tipsTv.setTextColor(getResources().getColor(R.color.red_tips_text_color_selected));
					} else {
						tipsTv.setTextColor(getResources().getColor(R.color.red_tips_text_color_default));
					}
				}
			});
			tipsEditText.addTextChangedListener(new TextWatcher() {
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				}

				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
					if (TextUtils.isEmpty(s)) {
						tipsEditText.setHint("请输入表白语");
					} else {
						tipsEditText.setHint("");
					}
				}

				@Override
				public void afterTextChanged(Editable s) {

				}
			});
		}
	}

	/** 初始化数据 */
	private void initData() {
		context = getActivity();
		if (AppCommonUtils.isLoggedIn()) {
			try {
				userInfo = (FlowPayUserInfo) PrefsHelper.loadObject(FlowPayUserInfo.class);
				userCoin = userInfo.getCoin();
			} catch (java.lang.InstantiationException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
		}
		if (redPacketInfo != null) {
			rushInfoList = redPacketInfo.getList();
		}
	}

	EditText flowEditText;
	EditText tipsEditText;

	Dialog progressDialog;
	private List<RushRedInfo> rushInfoList;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_send:// 发红包按钮
				String coinStr = flowEditText.getText().toString().trim();
				String tipsStr = tipsEditText.getText().toString().trim();
				if (TextUtils.isEmpty(coinStr) || Integer.valueOf(coinStr) == 0) {
					ToastUtils.showShort(context, "");
				} else if (Integer.valueOf(coinStr) < 18) {
					ToastUtils.showShort(context, "");
				} else if (TextUtils.isEmpty(tipsStr)) {
					ToastUtils.showShort(context, "");
				} else if (Integer.valueOf(coinStr) > userCoin) {
					ToastUtils.showShort(context, "牛币不够，您可以通过做任务赚牛币");
				} else {
					ArrayList<String> contactMobileList = getContactNumbers();
					if (contactMobileList.size() == 0) {
						ToastUtils.showShort(context, "没有流量宝好友，快去邀请你的好友吧");
					} else {
						if (progressDialog == null) {
							progressDialog = DialogFactory.showLoadingDialog(context, "", false, false);
						}
						progressDialog.show();
						new SendRedPacketTask(new AutoCancelController(), sendCallback, coinStr, contactMobileList.toString(), tipsStr).execute();
					}
				}
				break;

			case R.id.btn_double:// 多倍按钮
				if (userCoin == 0) {
					ToastUtils.showShort(context, "您的流量币不足，快去参与活动免费获取流量币吧");
				} else {
					int leftCount = redPacketInfo.getLeftCoin();// 红包剩余牛币数
					String coinStrNum = leftCount > userCoin ? "您的流量币不足" : "" + leftCount + "";
					extraCoin = leftCount > userCoin ? userCoin : leftCount;
					((TextView) doubleDialogView.findViewById(R.id.double_info_tv)).setText(coinStrNum);
					if (doubleDialog == null) {
						doubleDialog = DialogFactory.showViewDialog(context, true, R.style.Red_Package_Dialog, doubleDialogView, ViewGroup.LayoutParams.MATCH_PARENT, AppCommonUtils.dp2px(context, 200f), Gravity.BOTTOM);
						doubleDialog.setOnShowListener(new DialogInterface.OnShowListener() {
							@Override
							public void onShow(DialogInterface dialog) {
							}
						});
						doubleDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
							@Override
							public void onDismiss(DialogInterface dialog) {

							}
						});
						doubleDialog.show();
					} else {
						if (!doubleDialog.isShowing()) {
							doubleDialog.show();
						}
					}
				}
				break;

			case R.id.double_cancel_btn: {
				if (doubleDialog != null) {
					doubleDialog.dismiss();
				}
			}
			break;

			case R.id.double_confirm_btn:
				if (doubleDialog != null) {
					doubleDialog.dismiss();
				}
				sendAddRequest();
				break;

			case R.id.add_confirm_ll:
				if (addDialog != null) {
					addDialog.dismiss();
				}
				String numStr1 = addCoinEditText.getText().toString().trim();
				numStr1 = "0" + numStr1;
				extraCoin = Integer.valueOf(numStr1);
				if(extraCoin == 0){
					ToastUtils.showShort(context,"红包加码最少为1牛");
				}else {
					sendAddRequest();
				}
				break;

			case R.id.sub_btn:// 追加红包数量减1
				extraCoin = Integer.valueOf("0" + addCoinEditText.getText().toString());
				if (extraCoin > 0) {
					extraCoin -= 1;
				}
				addCoinEditText.setText(extraCoin + "");
				break;

			case R.id.add_btn:// 追加红包数量加1
				extraCoin = Integer.valueOf("0" + addCoinEditText.getText().toString());
				extraCoin += 1;
				addCoinEditText.setText(extraCoin + "");
				break;

			case R.id.btn_add:// 追加按钮
				if (userCoin == 0) {
					ToastUtils.showShort(context, "您的流量币不足，快去参与活动免费获取流量币吧");
				} else {
					if (addDialog == null) {
						addDialog = DialogFactory.showViewDialog(context, true, R.style.Red_Package_Dialog, addDialogView, ViewGroup.LayoutParams.MATCH_PARENT, AppCommonUtils.dp2px(context, 140f), Gravity.BOTTOM);
						addDialog.setOnShowListener(new DialogInterface.OnShowListener() {
							@Override
							public void onShow(DialogInterface dialog) {
							}
						});
						addDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
							@Override
							public void onDismiss(DialogInterface dialog) {

							}
						});
						addDialog.show();
					} else {
						if (!addDialog.isShowing()) {
							addDialog.show();
						}
					}
				}
				break;

			case R.id.btn_recovery:// 回收红包按钮
				if (recoveryDialog == null) {
					recoveryDialog = DialogFactory.showViewDialog(context, true, R.style.Red_Package_Dialog, recoveryDialogView, ViewGroup.LayoutParams.MATCH_PARENT, AppCommonUtils.dp2px(context, 200f), Gravity.BOTTOM);
					recoveryDialog.setOnShowListener(new DialogInterface.OnShowListener() {
						@Override
						public void onShow(DialogInterface dialog) {

						}
					});
					recoveryDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
						@Override
						public void onDismiss(DialogInterface dialog) {

						}
					});
					recoveryDialog.show();
				} else {
					if (!recoveryDialog.isShowing()) {
						recoveryDialog.show();
					}
				}
				break;

			case R.id.recovery_cancel_btn:
				if (recoveryDialog != null) {
					recoveryDialog.dismiss();
				}
				break;

			case R.id.recovery_confirm_btn:
				if (recoveryDialog != null) {
					recoveryDialog.dismiss();
				}
				recoverRedPacket();
				break;
		}
	}

	/**
	 * 得到当前用户的可以抢红包的通讯录的号码列表
	 *
	 * @return 通讯录联系人号码列表
	 */
	private ArrayList<String> getContactNumbers() {
		ArrayList<String> contactList = new ArrayList<String>();
		if (!AppCommonUtils.hasPermission(getActivity(), android.Manifest.permission.READ_CONTACTS)) {
			ToastUtils.showShort(getActivity(), "读取联系人权限被禁用，请重新开启读取联系人权限。");
		} else {
			Cursor cur = getActivity().getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, new String[] { ContactsContract.CommonDataKinds.Phone.NUMBER }, null, null, null);

			if (cur != null && cur.getColumnCount() > 0) {

				HashSet<String> numSet = new HashSet<String>();

				for (cur.moveToFirst(); !cur.isAfterLast(); cur.moveToNext()) {
					String contactNumber = AppCommonUtils.normalizePhoneNumber(cur.getString(cur.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)));
					if (AppCommonUtils.isMobileNumber(contactNumber)) {
						if (numSet.add(contactNumber)) {
							contactList.add(contactNumber);
						}
					}
				}

				cur.close();

			}
		}
		return contactList;
	}

	final Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
		}
	};

	/** 发红包回调 */
	SendRedPacketCallback sendCallback = new SendRedPacketCallback() {
		@Override
		public void callback(SendRedPacketInfo info) {
			if (progressDialog != null) {
				progressDialog.dismiss();
			}
			if (info != null) {
				if ("0".equals(info.getResultCode())) {
					String coinStr = flowEditText.getText().toString().trim();
					userCoin = userCoin - Integer.valueOf(coinStr);
					saveUserInfo();// 更新本地牛币数
					rushInfoList = null;

					FlowPayLuckShareFragment fragment = new FlowPayLuckShareFragment(info.getResultGift(), info.getResultTips(), info.getResultDesc());
					fragment.share(getActivity());
				} else {
					ToastUtils.showShort(context, info.getResultDesc());
				}
			}
		}
	};

	ListCallback<RushRedInfo> callback = new ListCallback<RushRedInfo>() {
		@Override
		public void callback(final List<RushRedInfo> rushInfoList) {
			if (progressDialog != null) {
				progressDialog.dismiss();
			}
			if (rushInfoList != null) {
				if (rushInfoList.size() > 0) {
					int length = rushInfoList.size();
					for (int i = 0; i < length; i++) {
						int coin = 0;
						RushRedInfo info = rushInfoList.get(i);
						coin = coin + Integer.valueOf(info.getCoin());
						userCoin = userCoin - coin;
						saveUserInfo();// 更新本地牛币数
					}
				}
			}
		}
	};

	public void playEnterAnimation(View target) {
		AnimationSet animationSet = new AnimationSet(false);
		animationSet.setFillAfter(true);
		AlphaAnimation alpha = new AlphaAnimation(1.0f, 0.5f);
		alpha.setDuration(300);
		alpha.setInterpolator(new LinearInterpolator());
		ScaleAnimation enterSA = new ScaleAnimation(scaleStart, scaleEnd, scaleStart, scaleEnd, Animation.RELATIVE_TO_PARENT, 0.5f, Animation.RELATIVE_TO_PARENT, 0.5f);
		enterSA.setDuration(500);
		enterSA.setInterpolator(new OvershootInterpolator(3));
		animationSet.addAnimation(enterSA);
		animationSet.addAnimation(alpha);
		target.clearAnimation();
		target.startAnimation(animationSet);
	}

	public void playExitAnimation(View target) {
		AnimationSet animationSet = new AnimationSet(false);
		ScaleAnimation enterSA = new ScaleAnimation(scaleEnd, scaleStart, scaleEnd, scaleStart, Animation.RELATIVE_TO_PARENT, 0.5f, Animation.RELATIVE_TO_PARENT, 0.5f);
		animationSet.setDuration(500);
		animationSet.addAnimation(enterSA);
		animationSet.setFillAfter(true);
		target.clearAnimation();
		target.startAnimation(animationSet);
	}

	/**
	 * 得到当前用户的可以抢红包的通讯录的号码列表的字符串形式，没有号码时返回空串
	 */
	private String getContactNumbersText() {
		ArrayList<String> contactList = null;
		String numStr = "";
		if (!AppCommonUtils.hasPermission(getActivity(), android.Manifest.permission.READ_CONTACTS)) {
			ToastUtils.showShort(getActivity(), "读取联系人权限被禁用，请重新开启读取联系人权限。");
		} else {
			Cursor cur = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, new String[] { ContactsContract.CommonDataKinds.Phone.NUMBER }, null, null, null);

			if (cur != null && cur.getColumnCount() > 0) {

				contactList = new ArrayList<String>();

				HashSet<String> numSet = new HashSet<String>();

				for (cur.moveToFirst(); !cur.isAfterLast(); cur.moveToNext()) {
					String contactNumber = AppCommonUtils.normalizePhoneNumber(cur.getString(cur.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)));
					if (AppCommonUtils.isMobileNumber(contactNumber)) {
						if (numSet.add(contactNumber)) {
							contactList.add(contactNumber);
						}
					}
				}

				cur.close();

			}
			if (contactList != null && contactList.size() > 0) {
				numStr = contactList.toString();
			}
		}
		return numStr;
	}

	private void sendAddRequest() {
		final String numStr = getContactNumbersText();
		if (TextUtils.isEmpty(numStr)) {
			ToastUtils.showShort(context, "没有流量宝好友，快去邀请你的好友吧");
		} else {
			if (progressDialog == null) {
				progressDialog = DialogFactory.showLoadingDialog(context, "", false, false);
			}
			progressDialog.show();

			new Thread() {
				@Override
				public void run() {
					final BaseResultInfo info = AdminUserAPI.addRedPacket(redPacketInfo.getRedId(), extraCoin, numStr);
					// 结果在主线程中处理
					handler.post(new Runnable() {
						@Override
						public void run() {
							if (progressDialog != null) {
								progressDialog.dismiss();
							}
							if (info != null) {
								String resultCode = info.getResultCode();
								if ("0".equals(resultCode)) {
									userCoin = userCoin - extraCoin;
									saveUserInfo();// 更新本地牛币数
									ToastUtils.showShort(context, "追加成功");
								} else {
									ToastUtils.showShort(context, info.getResultDesc());
								}
							}
						}
					});
				}
			}.start();
		}
	}

	private void recoverRedPacket() {
		if (progressDialog == null) {
			progressDialog = DialogFactory.showLoadingDialog(context, "", false, false);
		}
		progressDialog.show();

		new Thread() {
			@Override
			public void run() {
				final BaseResultInfo info = AdminUserAPI.recoverRedPacket(redPacketInfo.getRedId());
				// 结果在主线程中处理
				handler.post(new Runnable() {
					@Override
					public void run() {
						if (progressDialog != null) {
							progressDialog.dismiss();
						}
						if (info != null) {
							String resultCode = info.getResultCode();
							if ("0".equals(resultCode)) {
								ToastUtils.showShort(context, "红包回收成功");
								((BaseActivity) context).finish();
							} else {
								ToastUtils.showShort(context, "回收失败，请稍后重试");
							}
						}
					}
				});
			}
		}.start();
	}

	final void saveUserInfo() {
		userInfo.setCoin(userCoin);
		try {
			PrefsHelper.saveObject(userInfo);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
	}

	class RushRedAdapter extends BaseAdapter {
		private Context context;
		private List<RushRedInfo> rushInfos;
		private ViewHolder holder;

		public RushRedAdapter(Context context, List<RushRedInfo> rushInfos) {
			this.context = context;
			this.rushInfos = rushInfos;
		}

		@Override
		public int getCount() {
			return rushInfos.size();
		}

		@Override
		public Object getItem(int position) {
			return rushInfos.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView != null) {
				holder = (ViewHolder) convertView.getTag();
			} else {
				convertView = ((BaseActivity) context).getLayoutInflater().inflate(R.layout.red_package_rush_item, null);
				holder = new ViewHolder();
				holder.nameTv = (TextView) convertView.findViewById(R.id.username_tv);
				holder.flowTv = (TextView) convertView.findViewById(R.id.rush_flow_tv);
				holder.timeTv = (TextView) convertView.findViewById(R.id.rush_time_tv);
				convertView.setTag(holder);
			}
			RushRedInfo rushRedInfo = (RushRedInfo) getItem(position);
			String str = AppCommonUtils.getContactNameByPhone(context, rushRedInfo.getUserMobile());
			if (!TextUtils.isEmpty(str)) {
				if (str.length() > 5) {
					str = str.substring(0, 4) + "";
				}
			}
			holder.nameTv.setText(str);
			holder.flowTv.setText(rushRedInfo.getCoin());
			holder.timeTv.setText(formatTime(rushRedInfo.getTime()));
			convertView.setClickable(true);
			return convertView;
		}

		class ViewHolder {
			public TextView nameTv;
			public TextView flowTv;
			public TextView timeTv;
		}

		public String formatTime(String plantTime) {
			String resultTime = "";
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			Date plantDate = null;
			try {
				plantDate = sdf.parse(plantTime);
			} catch (ParseException e1) {
				e1.printStackTrace();
			}
			if (plantDate != null) {
				Calendar currentDateC = Calendar.getInstance();
				Calendar plantDateC = Calendar.getInstance();
				plantDateC.setTime(plantDate);

				if (currentDateC.get(Calendar.YEAR) == plantDateC.get(Calendar.YEAR) && currentDateC.get(Calendar.MONTH) == plantDateC.get(Calendar.MONTH) && currentDateC.get(Calendar.DATE) == plantDateC.get(Calendar.DATE)) {
					resultTime = plantDateC.get(Calendar.HOUR_OF_DAY) + ":" + plantDateC.get(Calendar.MINUTE);
				} else if (currentDateC.get(Calendar.YEAR) == plantDateC.get(Calendar.YEAR)) {
					// 同年，显示“月-日”
					int month = plantDateC.get(Calendar.MONTH) + 1;
					resultTime = month + "-" + plantDateC.get(Calendar.DATE);
				} else {
					// 跨年，显示“年-月-日”
					int month = plantDateC.get(Calendar.MONTH) + 1;
					resultTime = plantDateC.get(Calendar.YEAR) + "-" + month + "-" + plantDateC.get(Calendar.DATE);
				}
			}
			return resultTime;
		}

	}
}
