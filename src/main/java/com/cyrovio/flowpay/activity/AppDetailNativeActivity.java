/*
 * Shows one app's detail page, loaded by relateId, and drives its single action button through
 * downloading, installing, opening and reporting task steps to the server. loadDetail fetches an
 * AppDetailPicList, and bindData renders it. applyInstallStatus then derives appDetail.appStatus
 * and the button label from the device state, and onActionClick branches on that status. A
 * finished download resolves the next rule, reports it through StatusUpdateTask and launches the
 * installer. The package-added broadcast saves the install and then goes through path verification
 * to openApp. openApp stamps startTime so onResume can report the open once the rule's active
 * seconds have passed. appDetail, copyAppStatus, startTime, openTime, currentStatus and the global
 * AppApplication.loggingOut flag are shared across these callbacks.
 */
package com.cyrovio.flowpay.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cn21.android.util.AutoCancelController;
import com.cn21.android.util.BaseAsyncTask;
import com.cyrovio.flowpay.AppApplication;
import com.cyrovio.flowpay.StorageUtil;
import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.activity.fragment.CoinCampaignFragment;
import com.cyrovio.flowpay.api.FlowPayApi;
import com.cyrovio.flowpay.api.data.AppDetailBean;
import com.cyrovio.flowpay.api.data.AppDetailPicList;
import com.cyrovio.flowpay.api.data.AppRule;
import com.cyrovio.flowpay.api.data.HasPathVerify;
import com.cyrovio.flowpay.api.data.TaskItemInfo;
import com.cyrovio.flowpay.api.exception.FPAPIException;
import com.cyrovio.flowpay.callback.ResultCallback;
import com.cyrovio.flowpay.callback.PathVerifyCallback;
import com.cyrovio.flowpay.data.FlowStatBean;
import com.cyrovio.flowpay.dialog.AppHelper;
import com.cyrovio.flowpay.dialog.DialogFactory;
import com.cyrovio.flowpay.dialog.ImageLoaderHelper;
import com.cyrovio.flowpay.task.AppDetailPicTask;
import com.cyrovio.flowpay.task.HasPathVerifyTask;
import com.cyrovio.flowpay.task.SavePackageInfoTask;
import com.cyrovio.flowpay.utils.AppCommonUtils;
import com.cyrovio.flowpay.utils.StringUtils;
import com.cyrovio.flowpay.utils.ToastUtils;
import com.cyrovio.flowpay.utils.newdownload.DownloadInitializer;
import com.cyrovio.flowpay.utils.newdownload.DownloadListener;
import com.cyrovio.flowpay.utils.newdownload.DownloadTask;
import com.cyrovio.flowpay.utils.newdownload.DownloadUtils;
import com.cyrovio.flowpay.view.AppRuleAdapter;
import com.cyrovio.flowpay.view.CollapsibleTextView;
import com.cyrovio.flowpay.view.DefinedListView;
import com.cyrovio.flowpay.view.loading.LoadingViewHelper;
import com.cyrovio.flowpay.view.widget.HeadView;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.List;
import java.util.concurrent.CancellationException;

public class AppDetailNativeActivity extends SecondLevelActivity {

	private Context context;
	private String relateId;
	private LinearLayout rootLayout;
	private RelativeLayout bottomLayout;
	private ImageButton actionButton;
	private TextView actionText;
	private ProgressBar progressBar = null;
	private TextView appNameText, downloadCountText, appSizeText, attentionText, allCoinText;
	private DefinedListView installInfoList;
	private ImageView appIconView;
	private AppDetailPicList appDetail;
	private String downloadDir;
	private String apkFileName;
	
	private AppRuleAdapter ruleAdapter;
    private List<String> ruleNames;
    private CollapsibleTextView descText;
    private BootReceiver bootReceiver;
    /**
     * Status as received from the server at load time; applyInstallStatus rewrites
     * appDetail.appStatus but not this copy, so refreshStatus and onCompleted use it to decide
     * whether to report progress.
     */
    private int copyAppStatus = 0;
    /**
     * Coin and exp of the rule just reached, captured in applyRuleStatus and passed to
     * AppHelper.shareCompletion after a successful report; they stay at "-1000" until a rule is
     * matched.
     */
    private String coinText = String.valueOf(-1000), expText = String.valueOf(-1000);
    /**
     * openTime is the active-seconds requirement of the rule being timed, with -1 meaning none.
     * currentStatus holds the status waiting for path verification, so the delayed reopen in
     * onActivityResult can use it.
     */
    private int openTime = -1, currentStatus;
    /**
     * Set to the launch time in milliseconds when another app is opened, and reset to -1 once
     * reportOpenStatus has consumed it.
     */
    private long startTime = -1;
    /**
     * Last progress percent seen by the listener; startDownload redraws the bar with it so a
     * resumed download does not jump back to zero.
     */
    private int downloadPercent = 0;
    private Handler uiHandler = new Handler();
    
	/**
	 * Both start overloads pass only relateId, and everything else is fetched from the server.
	 * NEW_TASK allows a non-activity context to launch this page.
	 */
	public static void start(Context context, AppDetailBean app) {
        Intent intent = new Intent(context, AppDetailNativeActivity.class);
        intent.putExtra("relateId", app.getRelateId());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void start(Context context, TaskItemInfo taskItemInfo) {
        Intent intent = new Intent(context, AppDetailNativeActivity.class);
        intent.putExtra("relateId", taskItemInfo.getRelateId());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.appdetailnative_activity);
		context = this;
		readRelateId(getIntent());
		initViews();
		registerBootReceiver();
		// A restored bundle already holds the detail, so it is rebound without a network call; a
		// fresh start fetches it with the loading overlay shown.
		if (savedInstanceState != null) {
			restoreState(savedInstanceState);
		} else {
			loadDetail(true);
		}
	}

	/**
	 * A new intent can carry a different relateId, so the page reloads rather than keeping the old
	 * detail.
	 */
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		readRelateId(intent);
		loadDetail(true);
	}

	private void readRelateId(Intent intent) {
		relateId = intent.getStringExtra("relateId");
	}

	/**
	 * Saves the detail and the open-timer state, so a recreated activity can still report an app
	 * launch that began before recreation.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		outState.putSerializable("appDetailInfo", appDetail);
		outState.putLong("startTime", startTime);
		outState.putInt("openTime", openTime);
		outState.putInt("copyOfAppStatus", copyAppStatus);
		outState.putInt("currentAppStatus", currentStatus);
		super.onSaveInstanceState(outState);
	}

	/**
	 * restoreState mirrors loadDetail's success path: it rebuilds the download path and rule names
	 * from the saved detail. It does not reset copyAppStatus from the detail, because the saved
	 * value is restored below.
	 */
	private void restoreState(Bundle savedInstanceState) {
		if (savedInstanceState != null) {
			Serializable obj = savedInstanceState.getSerializable("appDetailInfo");
		    if (obj != null) {
		    	appDetail = (AppDetailPicList) obj;
		    	downloadDir = StorageUtil.getDownloadDir().getAbsolutePath() + File.separator;
		    	apkFileName = appDetail.packageName + ".apk";
		    	ruleNames = AppHelper.getRuleTypeList(appDetail.getRuleList());
		    }
			copyAppStatus = savedInstanceState.getInt("copyOfAppStatus");
			startTime = savedInstanceState.getLong("startTime");
			openTime = savedInstanceState.getInt("openTime");
			currentStatus = savedInstanceState.getInt("currentAppStatus");
			bindData();
		}
	}

	private void initViews() {
		HeadView headView = new HeadView(this);
		headView.h_header.setBackgroundResource(R.drawable.orange_gradient_bg);
		headView.h_divider_line.setVisibility(View.GONE);
		headView.h_title.setText(getString(R.string.app_head_detail_title));
		headView.h_right_txt.setVisibility(View.GONE);
		headView.h_title.setTextColor(ContextCompat.getColor(this, R.color.white));
		headView.h_left.setImageResource(R.drawable.back_gray_white_selector);
		headView.h_left.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		rootLayout = (LinearLayout) findViewById(R.id.app_detail_root);
		bottomLayout = (RelativeLayout) findViewById(R.id.app_detail_bottom);
		actionButton = (ImageButton) findViewById(R.id.appactivatedetail_btn);
		actionButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onActionClick();
			}
		});
		actionText = (TextView) findViewById(R.id.appactivatedetail_btn_tv);
		progressBar = (ProgressBar) findViewById(R.id.progressBar);
		appNameText = (TextView) findViewById(R.id.app_name);
		appIconView = (ImageView) findViewById(R.id.app_icon);
		downloadCountText = (TextView) findViewById(R.id.tv_down_count);
		appSizeText = (TextView) findViewById(R.id.tv_app_size);
		attentionText = (TextView) findViewById(R.id.tv_attention);
		allCoinText = (TextView) findViewById(R.id.tv_all_coin);
		
		RelativeLayout introPic = (RelativeLayout) findViewById(R.id.rl_intro_pic);
		// The preview needs the network, and it reads appDetail, which is only set after a
		// successful load.
		introPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	if(!AppCommonUtils.isNetworkAvailable(context)) {
					ToastUtils.showShortRes(getApplicationContext(), R.string.toast_text_check_network);
					return;
				} else {
                    AppCommonUtils.showImagePreviewDialog(context, appDetail.getPicList());
				}
            }
        });
		
		installInfoList = (DefinedListView) findViewById(R.id.app_installinfor);
		ruleAdapter = new AppRuleAdapter(this);
		installInfoList.setAdapter(ruleAdapter);
		
		descText = (CollapsibleTextView) findViewById(R.id.tv_collapsible);
		descText.setTxtColor(R.color.secondblack);
		
		// This helper owns the loading and error overlay used by showLoadError, bindData and
		// StatusUpdateTask.
		mLoadingViewHelperController = new LoadingViewHelper(findViewById(R.id.app_detail_contain));
	}

	/**
	 * On success the download directory plus packageName + ".apk" forms the file path that every
	 * download id and file check uses. For example, packageName "a.b" gives "<dir>/a.b.apk".
	 * copyAppStatus is taken from the fresh detail here.
	 */
	private void loadDetail(boolean showLoading) {
		if (showLoading) {
			AppCommonUtils.showLoading(mLoadingViewHelperController);
		}
		new AppDetailPicTask(getAutoCancelController(), this, relateId, new AppDetailPicTask.Callback() {
			@Override
			public void onSuccess(AppDetailPicList result) {
				appDetail = result;
				downloadDir = StorageUtil.getDownloadDir().getAbsolutePath() + "/";
				apkFileName = appDetail.packageName + ".apk";
				ruleNames = AppHelper.getRuleTypeList(appDetail.getRuleList());
				copyAppStatus = appDetail.appStatus;
				bindData();
			}

			@Override
			public void onError(String errorMsg) {
				if(!AppCommonUtils.isNetworkAvailable(context)) {
					ToastUtils.showLongRes(context, R.string.toast_text_check_network);

					showLoadError();
				} else {
					showLoadError();
				}
			}
		}).executeOnExecutor(AppApplication.instance.getNetworkPool());
	}

	private void showLoadError() {
		AppCommonUtils.showErrorWithRetry(mLoadingViewHelperController, this, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				loadDetail(true);
			}
			});
	}

	/**
	 * Runs after the package-added broadcast. On failure the downloaded APK is deleted and the
	 * save is queued again without a callback, and refreshStatus runs in both outcomes.
	 */
	private void saveInstalledPackage() {
		new SavePackageInfoTask(context, getAutoCancelController(), appDetail.id, appDetail.packageName, new ResultCallback<Boolean>() {
			@Override
			public void onSuccess(Boolean obj) {
				refreshStatus();
			}

			@Override
			public void onError(Exception e, int time) {
				AppHelper.deleteDownloadFile(apkFileName);
				new SavePackageInfoTask(context, getAutoCancelController(), appDetail.id, appDetail.packageName, null).executeOnExecutor(AppApplication.instance.getSerialPool());
				refreshStatus();
			}
		}).executeOnExecutor(AppApplication.instance.getSerialPool());
	}

	/**
	 * If the loaded status is below 4, the next rule is resolved, applied locally, reported, and
	 * followed by path verification, which opens the app. Otherwise the stored status is only
	 * reapplied, with the sign-count bookkeeping disabled.
	 */
	private void refreshStatus() {
		if (copyAppStatus < 4) {
			int ruleType = resolveRule(appDetail.appStatus);
			applyRuleStatus(appDetail.appStatus, ruleType, true);
			executeStatusUpdate(appDetail.appStatus, ruleType);
			checkPathVerify(appDetail.appStatus);
		} else {
			applyRuleStatus(copyAppStatus, -1, false);
		}
	}

	@Override
	protected void onResume() {
		// loggingOut is set to true just before onCompleted launches the installer. Seeing it
		// still true here means the page was left for the installer, so the view is rebound to
		// reflect the install state.
		if(AppApplication.loggingOut) {
			AppApplication.loggingOut = false;
			bindData();
		}

		if(appDetail != null) {
			reportOpenStatus(appDetail.appStatus);
		}

		// 用户未登录，现已登录
		if(getString(R.string.please_login).equals(actionText.getText())) {
			if(AppCommonUtils.isSessionValid()) {
				setActionState(getString(R.string.checking), false);
				loadDetail(true);
			} else {
				setActionState(getString(R.string.please_login), true);
			}
		}

		// super.onResume runs last, after the open-time report and the login check.
		super.onResume();
	}

	/**
	 * Reports only with a valid session and a status in 2..15 other than 5; status 2 is reported
	 * as 3. For example, with openTime 30 and a return 45000 ms after openApp, 45000 > 30000 sets
	 * sendStat. startTime is cleared on every qualifying return, so each launch is counted at most
	 * once.
	 */
	private void reportOpenStatus(int appStatus) {
		if(!AppCommonUtils.isSessionValid() || appStatus < 2 || appStatus >= 16 || appStatus == 5) {
			return;
		}

		if(appStatus == 2) {
			appStatus = 3;
		}

		boolean sendStat = false;
		if(startTime != -1) {
			long timeSpend = System.currentTimeMillis() - startTime;
			startTime = -1;
			if(openTime != -1 && timeSpend > openTime*1000) {
				sendStat = true;
			}
		}

		// Even when the time threshold is met, only statuses 3, 4 and 6 are reported, and only
		// with a network.
		if((appStatus == 3 || appStatus == 4 || appStatus == 6)
				&& AppCommonUtils.isNetworkAvailable(AppDetailNativeActivity.this) && sendStat) {
			executeStatusUpdate(appStatus, resolveRule(appStatus));
		}
	}

	/**
	 * 下载，安装，打开 事件处理
	 */
	private void onActionClick() {
		// Nothing happens until the user is logged in; checkLogin receives onResumeListener.
		if(!AppCommonUtils.checkLogin(this, onResumeListener)) {
			return;
		}

		// Status 0 toggles downloading. If the label reads "pause", the task with the same
		// url/path id is paused and the label becomes "go on"; otherwise a new or resumed download
		// is started. Status 1 installs, 16 opens without timing, and any other status goes
		// through path verification first.
		if (appDetail.appStatus == 0) {
			if(!AppCommonUtils.isNetworkAvailable(AppDetailNativeActivity.this)) {
				ToastUtils.showShortRes(getApplicationContext(), R.string.toast_text_check_network);
			} else if (actionText != null && actionText.getText().equals(AppCommonUtils.getStringSafe(context, R.string.pause))) {
				int downloadId = DownloadUtils.DownloadPathUtils.generateId(appDetail.apkUrl, downloadDir + apkFileName);
				DownloadInitializer.getInstance().pause(downloadId);
				actionText.setText(R.string.go_on);
			} else {
				startDownloadCheck();
			}
		} else if (appDetail.appStatus == 1) {
			installApk();
		} else if (appDetail.appStatus == 16) {
			openApp(5);
		} else {
			checkPathVerify(appDetail.appStatus);
		}
	}

	/**
	 * Status 5 opens without timing. Status 2 times against the rule of type 3, and other statuses
	 * against the rule whose type equals the status. The active seconds go into openTime, and
	 * startTime is stamped for reportOpenStatus. Any exception is printed and not rethrown.
	 */
	private void openApp(int appStatus) {
		ImageLoaderHelper.getInstance().release(true);
		try {
			if (appStatus != 5) {
				int ruleIndex;
				if (appStatus == 2) {
					ruleIndex = AppHelper.indexOfType(ruleNames, 3);
					openTime = AppHelper.getActiveSeconds(appDetail.getRuleList(), ruleIndex);
				} else {
					ruleIndex = AppHelper.indexOfType(ruleNames, appStatus);
					openTime = AppHelper.getActiveSeconds(appDetail.getRuleList(), ruleIndex);
				}
				startTime = System.currentTimeMillis();
			}
			// A package without a launchable activity yields null here, and the user gets a toast
			// instead.
			final Intent intent = getPackageManager().getLaunchIntentForPackage(appDetail.packageName);
			if (intent != null) {
				startActivity(intent);
			} else {
				ToastUtils.showShort(this, getString(R.string.this_app_can_not_open));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void showDownloadConfirm() {
		DialogFactory.showPublicNumDialog(this, true, getString(R.string.on_mobile_network_status),
				getString(R.string.download_will_consume_flow), "",
				AppCommonUtils.getStringSafe(context, R.string.download), new DialogFactory.DialogActionListener() {
					@Override
					public void positiveClicked(View v, Dialog dialog) {
						startDownload();
					}

					@Override
					public void negativeClicked(View v, Dialog dialog) {
					}
				});
	}

	/**
	 * Network type 1 downloads straight away; any other type first asks for confirmation in a
	 * dialog whose positive button starts the download.
	 */
	private void startDownloadCheck() {
		int currentNetType = AppCommonUtils.getNetworkType(this);
		if (currentNetType == 1) {
			startDownload();
		} else {
			showDownloadConfirm();
		}
	}

	/**
	 * currentStatus is stored before the async call, because both the success path and the result
	 * of the verification screens reopen with it. isVerified 0 starts PathVerifyActivity with
	 * request code 4002. Error -390 starts the voice-code screen with request code 3911.
	 */
	private void checkPathVerify(final int status) {
		currentStatus = status;

		new HasPathVerifyTask(getAutoCancelController(), context, "2", appDetail.id, new PathVerifyCallback() {
			@Override
			public void onSuccess(Object _result) {
				HasPathVerify result = (HasPathVerify) _result;
				if (result.getIsVerified() == 0) {
					PathVerifyActivity.start(AppDetailNativeActivity.this, "2", appDetail.id, 4002);
				} else {
					openApp(currentStatus);
				}
			}

			@Override
			public void onError(String errorMsg, int errorCode) {
				if (errorCode == -390) {
					// This cast requires that context is a BaseActivity; context is always this
					// activity, set in onCreate.
					VoiceCodeBaseActivity.start((BaseActivity) context, 0,(TextUtils.isEmpty(errorMsg)?"":errorMsg), 3911);
				} else {
					ToastUtils.showLong(context, errorMsg);
				}
			}
		}).executeOnExecutor(AppApplication.instance.getWorkerPool());
	}

	/**
	 * 触发下载
	 */
	private void startDownload() {
		// With five or more tasks running, a download is allowed only if a task with this url/path
		// id already exists, which resumes it; a brand-new download is refused with a toast.
		if (DownloadInitializer.getInstance() != null && DownloadInitializer.getInstance().getRunningTasks().length >= 5) {
			int id = DownloadUtils.DownloadPathUtils.generateId(appDetail.apkUrl, downloadDir + apkFileName);
			DownloadTask downloadTask = DownloadInitializer.getInstance().getTask(id);
			if (downloadTask == null) {
				ToastUtils.showShort(this, getString(R.string.download_overload_try_again));
				return;
			}
		}
		progressBar.setVisibility(View.VISIBLE);
		actionButton.setEnabled(false);

		Bundle bundle = new Bundle();
		bundle.putString("realName", appDetail.name);
		bundle.putString("relateId", relateId);
		// The tag bundle carries the display name and relateId with the task. Progress callbacks
		// are requested 300 times over the download.
		DownloadInitializer.getInstance().create(appDetail.apkUrl).setTag(bundle).setPath(downloadDir + apkFileName)
				.setCallbackProgressTimes(300).setListener(createDownloadListener()).start();
		if (actionButton != null) {
			actionButton.setEnabled(true);
			actionText.setText(R.string.pause);
		}

		updateProgress(downloadPercent, View.VISIBLE);
	}

	/**
	 * 安装
	 */
	private void installApk() {
		if(!AppHelper.isPackageInstalledQuietly(context, appDetail.packageName)) {
			// 安装时清除imageloader缓存
			ImageLoaderHelper.getInstance().release(true);
			AppCommonUtils.openFileInDir(context, downloadDir, apkFileName);
		}
	}

	private void updateProgress(int percent, int visibility) {
		if (progressBar != null) {
			progressBar.setVisibility(visibility);
			progressBar.setProgress(percent);
		}
	}

	/**
	 * Differs from setActionStateDrawable only in the disabled look: a flat grey colour here, the
	 * btn_unenable drawable there.
	 */
	private void setActionState(String label, boolean isEnable) {
		actionText.setText(label);
		if (isEnable) {
			actionButton.setEnabled(true);
			actionButton.setBackgroundResource(R.drawable.btn_share_flow_dialog);
		} else {
			actionButton.setEnabled(false);
			actionButton.setBackgroundColor(0xffcccccc);
		}
	}

	/**
	 * Side effect: sets openTime to the active seconds of the rule whose type matches ruleType. It
	 * returns AppHelper.nextTypeOr's result for that type and index, and refreshStatus and
	 * onCompleted use that as the next status.
	 */
	private int resolveRule(int ruleType) {
		int ruleIndex = AppHelper.indexOfType(ruleNames , ruleType);
		openTime = AppHelper.getActiveSeconds(appDetail.getRuleList(), ruleIndex);
		return AppHelper.nextTypeOr(ruleNames , ruleType, ruleIndex);
	}

	/**
	 * StatusUpdateTask stores its fourth constructor argument in status and sends that to the
	 * server, so here the resolved rule type is reported. ruleType is kept as the prior status for
	 * rollback.
	 */
	private void executeStatusUpdate(int ruleType, int position) {
		new StatusUpdateTask(getAutoCancelController(), this, ruleType, position).executeOnExecutor(AppApplication.instance.getNetworkPool());
	}

	/**
	 * newStatus -1 means "reapply oldStatus". At 4 or more, each rule whose signed count has
	 * reached its sum (missing counts count as 0/0 and pass) is checked. Rules with a type at or
	 * below newStatus get taskStatus "1" unless it is null or "-1". The rule equal to newStatus
	 * recomputes the button, and captures its coin and exp when the status changed.
	 */
	private void applyRuleStatus(int oldStatus, int newStatus, Boolean signComplete) {
		if (newStatus == -1) {
			newStatus = oldStatus;
		}
		if (newStatus >= 4) {
			if (appDetail.getRuleList() != null) {
				for (int i = 0; i < appDetail.getRuleList().size(); i++) {
					AppRule rule = appDetail.getRuleList().get(i);
					if (rule != null) {
                        int sum;
                        int signed;
                        // Integer.parseInt throws NumberFormatException on non-numeric counts or
                        // rule types, and nothing in this method catches it.
                        if(rule.getSignSum()!= null && rule.getSignedCount()!=null){
                            sum = Integer.parseInt(rule.getSignSum());
                            signed = Integer.parseInt(rule.getSignedCount());
                        }else{
                            sum = 0;
                            signed = 0;
                        }
                            if (signed >= sum) {
                                String ruleType = rule.getRuleType();

                                if (!TextUtils.isEmpty(ruleType)) {
                                    int ruleInt = Integer.parseInt(ruleType);
                                    if (ruleInt <= newStatus) {
                                        if (rule.getTaskStatus() != null &&!rule.getTaskStatus().equals("-1")) {
                                            rule.setTaskStatus("1");
                                        }
                                    }

                                    if (ruleInt == newStatus) {
                                        if (oldStatus != newStatus) {
                                            appDetail.isExcState = 0;
                                            coinText = rule.getCoin();
                                            expText = rule.getExp();
                                        }
                                        applyInstallStatus(newStatus);
                                    }
                                }
                            }else{
                                rule.setSignSum(String.valueOf(sum));
                                rule.setSignedCount(String.valueOf(signed+1));
                            }


					}
				}
			}

			// The download-count bump and campaign flag only apply when called from a confirmed or
			// locally resolved step, not from rollbacks.
			if(signComplete) {
				updateDownloadCount(newStatus);
			}
			ruleAdapter.notifyDataSetChanged();
		} else {
			applyInstallStatus(newStatus);
		}
	}

	/**
	 * A downloaded file counts as installable only if its MD5 matches the server's value and it
	 * parses as an APK of the expected package.
	 */
	private boolean isApkReady() {
		return AppCommonUtils.verifyFileMd5(downloadDir, apkFileName, appDetail.md5)
				&& AppCommonUtils.isApkValid(this, downloadDir, apkFileName, appDetail.packageName);
	}

	private boolean isApkDownloaded() {
		return AppCommonUtils.fileExists(downloadDir, apkFileName);
	}

	private void setActionStateDrawable(String label, boolean isEnable) {
		actionText.setText(label);
		if (isEnable) {
			actionButton.setEnabled(true);
			actionButton.setBackgroundResource(R.drawable.btn_share_flow_dialog);
		} else {
			actionButton.setEnabled(false);
			actionButton.setBackgroundResource(R.drawable.btn_unenable);
		}
	}

	/**
	 * Returns false only when it has just posted a status-5 report, so bindData keeps the loading
	 * overlay until that report finishes. An installed package counts only if its version is at
	 * least the server's, it shows activity or ruleType is 2 or more, and its install or update
	 * times do not contradict the stored flow stats.
	 */
	private boolean applyInstallStatus(int ruleType) {
		PackageInfo packageInfo = AppHelper.getPackageInfoOrNull(context, appDetail.packageName);
		if (packageInfo != null){
			FlowStatBean launchStat = AppHelper.loadFlowStat(appDetail.id);
			FlowStatBean shutdownStat = AppHelper.loadSharedFlowStat(appDetail.id);
			if (AppHelper.isVersionAtLeast(packageInfo, appDetail.version) && (AppHelper.hasActiveState(launchStat, shutdownStat) || ruleType >= 2)
					&& !AppHelper.isUsageChanged(packageInfo.firstInstallTime, packageInfo.lastUpdateTime, launchStat, shutdownStat)){
				// An installed build newer than the listed version switches the button to
				// "upgrade" with status 0, rather than treating the task as progressed.
				if (AppHelper.isNewerVersion(packageInfo,appDetail.version)){
					appDetail.appStatus = 0;
					setActionStateDrawable(getString(R.string.upgrade), true);
				}else{
					// Below 4 the app is marked as status 2 with isExcState 1. From 4 up, the rule
					// type itself becomes the status, and the label and enabled state come from
					// AppHelper.
					if (ruleType < 4){
						appDetail.appStatus = 2;
						appDetail.isExcState = 1;
					} else {
						appDetail.appStatus = ruleType;
					}
					int appStatus = appDetail.appStatus;
					setActionStateDrawable(AppHelper.getButtonLabel(context,ruleNames,appStatus,appDetail
							.isExcState),AppHelper.isActionEnabled(appStatus,appDetail.isExcState));
				}
			} else {
				// When the installed package fails the checks, a logged-out user gets no change, a
				// status other than 16 reports status 5 and stops here, and status 16 just gets an
				// enabled label.
				if(!AppCommonUtils.isSessionValid()) {
				} else if(16 != appDetail.appStatus){
					new StatusUpdateTask(getAutoCancelController(), this, 5,
							5).executeOnExecutor(AppApplication.instance.getNetworkPool());
					return false;
				} else {
					setActionStateDrawable(AppHelper.getButtonLabel(context, ruleNames, appDetail.appStatus, appDetail.isExcState), true);
				}
			}
		} else {
			// Not installed: a verified APK file gives status 1 (install). A file that fails
			// verification is treated as partial and offered as "go on". No file gives "download".
			if (isApkDownloaded()) {
				if (isApkReady()) {
					appDetail.appStatus = 1;
					setActionStateDrawable(AppHelper.getButtonLabel(context, ruleNames, appDetail.appStatus,
							appDetail.isExcState), true);
				} else {
					appDetail.appStatus = 0;
					setActionStateDrawable(getString(R.string.go_on), true);
				}
			} else {
				appDetail.appStatus = 0;
				setActionStateDrawable(getString(R.string.download), true);
			}
		}
		return true;
	}

	/**
	 * Only at status 4 does the shown download count rise by one locally, for example executeCount
	 * "120" displays 121. parseInt throws if executeCount is not numeric.
	 */
	private void updateDownloadCount(int appStatus) {
		if(appStatus == 4){
			downloadCountText.setText(context.getResources().getString(R.string.download_amount,
					String.valueOf(Integer.parseInt(appDetail.executeCount) + 1)));
		}
		CoinCampaignFragment.isShown = true;
	}

	/**
	 * Requires a loaded detail with a non-empty id and package name, and shows the retry overlay
	 * otherwise. The button state from applyInstallStatus may then be overridden: a rooted device
	 * hides the rules and the bottom bar, and a missing session forces the "please login" label.
	 */
	private void bindData() {
		if (appDetail == null || TextUtils.isEmpty(appDetail.id) || TextUtils.isEmpty(appDetail.packageName)) {
			showLoadError();
			return;
		}
		ruleAdapter.setRules(appDetail.getRuleList());

		ImageLoaderHelper.getInstance().displayImageWithResource(appDetail.icon, appIconView,
				R.drawable.default_icon_round, -1);
		appNameText.setText(appDetail.name);
		downloadCountText.setText(context.getResources().getString(R.string.download_amount, appDetail.executeCount));
		appSizeText.setText(appDetail.apkSize);

		String sumString = sumCoins(appDetail.getRuleList());
		allCoinText.setVisibility(StringUtils.isEmpty(sumString)?View.GONE:View.VISIBLE);
		allCoinText.setText(sumString);
		attentionText.setVisibility(allCoinText.getVisibility());
		attentionText.setText("共可以获得");

		AppHelper.setIntroText(context, descText, appDetail.desc);
		if(applyInstallStatus(appDetail.appStatus)){
			AppCommonUtils.hideLoading(mLoadingViewHelperController);
		}


		if (AppCommonUtils.isDeviceRooted()) {
			showLoadingView();
		} else if (!AppCommonUtils.isSessionValid()) {
			setActionState(getString(R.string.please_login), true);
		} else {
			// An existing task for this url/path pair is re-pointed at a new listener from this
			// instance, with detach, setListener and attach in that order. Progress then reaches
			// the current views after recreation or after a return to the page.
			int downloadId = DownloadUtils.DownloadPathUtils.generateId(appDetail.apkUrl, downloadDir + apkFileName);
			DownloadTask downloadTask = DownloadInitializer.getInstance().getTask(downloadId);
			if (downloadTask != null) {
				downloadTask.detach();
				downloadTask.setListener(createDownloadListener());
				downloadTask.attach();
				// Float division before scaling: 2,500,000 of 10,000,000 bytes gives 25. Negative
				// results are clamped to 0.
				int percent = (int) (((float) downloadTask.getSoFarBytes() / downloadTask.getTotalBytes()) * 100);
				if (percent < 0) {
					percent = 0;
				}
				if (actionButton != null) {
					actionButton.setEnabled(true);
					actionText.setText(getString(R.string.pause));
				}
				updateProgress(percent, View.VISIBLE);
			}
		}
	}

	/**
	 * Sums the coin strings after stripping the "牛" suffix. For example, "10牛" and "20" give "30".
	 * A null list, a null coin or a non-numeric value gives "", which hides the total and its
	 * caption in bindData.
	 */
	private String sumCoins(List<AppRule> list){
		String sumString = "";
		int sum = 0;
		try {
			for (int k = 0; k < list.size(); k++) {
				sum = sum + Integer.valueOf(list.get(k).getCoin().replace("牛", ""));
			}
			sumString = String.valueOf(sum);
		}catch (Exception ex){
		}
		return sumString;
	}
	/**
	 * Used for rooted devices: the rule list and the action bar are hidden, so no download or open
	 * can be started from this page.
	 */
	private void showLoadingView() {
		installInfoList.setVisibility(View.GONE);
		rootLayout.setVisibility(View.VISIBLE);
		bottomLayout.setVisibility(View.GONE);
	}

	/**
	 * Reports a status for this app through submitComplaint and reconciles the local rule state
	 * with the outcome. It registers itself with the auto-cancel controller and removes itself
	 * when it finishes.
	 */
	private class StatusUpdateTask extends BaseAsyncTask<Void, Void, Boolean> {

        private int status;
        private Context context;
        private Exception error = null;
		private int position;
		private AutoCancelController autoCancelController = null;

        public StatusUpdateTask(AutoCancelController controller, Context context, int status, int position) {
			super(controller);
			this.autoCancelController = controller;
			this.autoCancelController.addTask(this);
            this.context = context;
			// The fourth argument becomes the status that is sent, and the third becomes position,
			// which the post-execute steps treat as the prior status.
			this.status = position;
			this.position = status;
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            FlowPayApi api = new FlowPayApi();
            try {
                return api.submitComplaint(appDetail.id, appDetail.packageName, String.valueOf(status));
            } catch (CancellationException | IOException e) {
				error = e;
                e.printStackTrace();
                return false;
            }
        }

        @Override
        protected void onPostExecute(Boolean result) {
			if (autoCancelController != null) {
				autoCancelController.removeTask(this);
			}

            // The progress bar is hidden whatever the outcome.
            updateProgress(0, View.GONE);
			if (error != null) {
				// On failure the prior status is reapplied without sign bookkeeping. A failed
				// status-5 report shows the retry overlay, and error code -92 triggers a follow-up
				// report of status 2 on the worker pool.
				applyRuleStatus(position,-1,false);

				if(status == 5) {
					showLoadError();
				}

				if(error instanceof FPAPIException
						&& ((FPAPIException) error).getErrorCode() == -92) {
					new StatusUpdateTask(getAutoCancelController(), AppDetailNativeActivity.this, 2,
							2).executeOnExecutor(AppApplication.instance.getWorkerPool());
				}
            } else if (result != null && result) {// 上报APP状态返回成功后
				// On success the reported status is applied locally. If shareCompletion returns
				// true, the detail is refetched quietly. A status-5 success clears the rule names
				// and rules, then does a full reload with the overlay.
				applyRuleStatus(position,status,true);// 前台规则状态赋值
				if (AppHelper.shareCompletion(context, status, coinText, expText, AppApplication.account.userId))
					loadDetail(false);// 重新获取后台规则信息
				if(status == 5) {
					AppCommonUtils.hideLoading(mLoadingViewHelperController);
					ruleNames.clear();
					appDetail.getRuleList().clear();
					loadDetail(true);
				}
			}

            super.onPostExecute(result);
        }

    }

	/**
	 * Listens for package broadcasts; only an added package that matches this page's app triggers
	 * saveInstalledPackage. Every broadcast also clears loggingOut.
	 */
	public class BootReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			AppApplication.loggingOut = false;

			if (intent.getAction().equals(Intent.ACTION_PACKAGE_ADDED)) {
				String addedPackage = intent.getData() != null ? intent.getData().getSchemeSpecificPart() : null;
				if (appDetail != null && appDetail.packageName != null && appDetail.packageName.equals(addedPackage)) {
					saveInstalledPackage();
				}
			}
		}
	}

	/**
	 * Each call returns a new listener bound to this activity instance, which is why bindData
	 * reattaches existing tasks with a new one.
	 */
	public DownloadListener createDownloadListener() {
		return new DownloadListener(){

			@Override
			protected void onProgress(DownloadTask downloadTask, int soFarBytes, int totalBytes) {
				super.onProgress(downloadTask, soFarBytes, totalBytes);
				int percent = (int) (((float) soFarBytes / totalBytes) * 100);
				if (percent < 0) {
					percent = 0;
				}
				if (actionButton != null) {
					actionButton.setEnabled(true);
					actionText.setText(getString(R.string.pause));
				}
				updateProgress(percent, View.VISIBLE);
				// Kept so that startDownload can restore the bar at the last known percent.
				downloadPercent = percent;
			}

			@Override
			protected void onError(DownloadTask task, Throwable e) {
				super.onError(task, e);
				e.printStackTrace();
				updateProgress(0, View.GONE);
				// On failure the button is recomputed from the files on disk, so a partial file is
				// offered as "go on".
				applyInstallStatus(appDetail.appStatus);
			}

			@Override
			protected void onPaused(DownloadTask downloadTask, int soFarBytes, int totalBytes) {
				super.onPaused(downloadTask, soFarBytes, totalBytes);
			}

			@Override
			protected void onCompleted(DownloadTask task) {
				super.onCompleted(task);
				updateProgress(0, View.GONE);

				// With a session, the next rule is resolved and applied. It is reported to the
				// server only if the loaded status was below 4; otherwise it is applied locally
				// without sign bookkeeping.
				if (AppCommonUtils.isSessionValid()) {
					if(copyAppStatus < 4) {
						int ruleType = resolveRule(appDetail.appStatus);
						applyRuleStatus(appDetail.appStatus,ruleType,true);
						executeStatusUpdate(appDetail.appStatus, ruleType);
					} else  {
						int ruleType = resolveRule(appDetail.appStatus);
						applyRuleStatus(appDetail.appStatus,ruleType,false);
					}
				}

				if(!TextUtils.isEmpty(appDetail.id)) {
					// loggingOut guards the installer launch: it is set before installApk so
					// onResume rebinds on return, and BootReceiver clears it.
					if(!AppApplication.loggingOut) {
						AppApplication.loggingOut = true;
						installApk();
					}
				}
			}

			@Override
			protected void onStarted(DownloadTask task) {
				super.onStarted(task);
			}

		};
	}

	/**
	 * Package broadcasts carry package: URIs, so the filter needs the "package" scheme to match.
	 * Removals are also delivered but ignored, and the receiver is unregistered in onDestroy.
	 */
	private void registerBootReceiver() {
		bootReceiver = new BootReceiver();
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
		intentFilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
		intentFilter.addDataScheme("package");
		registerReceiver(bootReceiver, intentFilter);
	}

	@Override
	public void onDestroy() {
		if(bootReceiver != null) {
			unregisterReceiver(bootReceiver);
		}
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Only RESULT_OK from the path-verification (4002) or voice-code (3911) screens continues.
		// The app is then opened with the saved currentStatus after a one-second delay, and the
		// runnable removes itself after it runs.
		switch (resultCode) {
		case Activity.RESULT_OK:
			switch (requestCode) {
			case 4002:
			case 3911:
				uiHandler.postDelayed(new Runnable() {
					@Override
					public void run() {
						openApp(currentStatus);
						uiHandler.removeCallbacks(this);
					}
				}, 1000l);
				break;
			}
			break;
		}
	}
}
