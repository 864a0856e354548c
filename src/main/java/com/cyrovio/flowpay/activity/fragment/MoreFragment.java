/*
 * Settings screen offering reminder settings, cache clearing, an update check and an about page;
 * every click is dispatched by view id through this fragment's onClick. Update status is only read
 * here: showUpdateStatus takes it from preferences when the view is built, and again when
 * CheckUpdateTask reports either outcome through updateCallback. Cache clearing asks for
 * confirmation, then runs ClearCacheTask. That task shows a cancelable progress dialog, wipes the
 * storage and image-loader caches in the background and shows a toast on success. activity is set
 * in onCreate and onCreateView and cleared in onDestroy.
 */
package com.cyrovio.flowpay.activity.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cn21.android.util.AutoCancelController;
import com.cn21.android.util.BaseAsyncTask;
import com.cyrovio.flowpay.AppApplication;
import com.cyrovio.flowpay.StorageUtil;
import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.activity.AboutPageActivity;
import com.cyrovio.flowpay.activity.BaseActivity;
import com.cyrovio.flowpay.activity.RemindSetActivity;
import com.cyrovio.flowpay.config.AppConstants;
import com.cyrovio.flowpay.task.CheckUpdateTask;
import com.cyrovio.flowpay.dialog.DialogFactory;
import com.cyrovio.flowpay.dialog.ImageLoaderHelper;
import com.cyrovio.flowpay.utils.AppCommonUtils;
import com.cyrovio.flowpay.utils.PrefsHelper;
import com.cyrovio.flowpay.utils.SmsErrorMessages;
import com.cyrovio.flowpay.utils.ToastUtils;
import com.cyrovio.flowpay.view.widget.FVPersonnelCenterItem;
import com.cyrovio.flowpay.view.widget.HeadView;

public class MoreFragment extends BaseFragment implements View.OnClickListener {

  private FVPersonnelCenterItem warnSetItem, cleanCacheItem;
  FVPersonnelCenterItem checkUpdateItem;
  private FVPersonnelCenterItem aboutItem;
  private HeadView headView;

  private SharedPreferences preferences;

  /**
   * Host activity, used for intents, preferences, dialogs and tasks; it is null after onDestroy.
   */
  Activity activity = null;
  private boolean flowMonitorWidgetShown = true;

  /** 检查更新界面的回调 */
  private CheckUpdateTask.UpdateCallback updateCallback = new CheckUpdateTask.UpdateCallback() {

    @Override
    public void onUpdateAvailable() {
      // Both outcomes redraw from preferences, so the row shows whatever status is stored at that
      // moment.
      showUpdateStatus();
    }

    @Override
    public void onNoUpdate() {
      showUpdateStatus();
    }
  };

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    activity = this.getActivity();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    activity = this.getActivity();
    preferences = PrefsHelper.getPrefs(activity);

    // attachToRoot is false because the fragment manager adds the returned view to container
    // itself.
    View rootView = inflater.inflate(R.layout.activity_more, container, false);

    initViews(rootView);

    // Must follow initViews, since it writes into checkUpdateItem.
    showUpdateStatus();

    restoreState(savedInstanceState);

    bindClicks();

    return rootView;
  }

  private void restoreState(Bundle savedInstanceState) {
   
  }

  private void bindClicks() {
    warnSetItem.setOnClickListener(this);
    cleanCacheItem.setOnClickListener(this);
    checkUpdateItem.setOnClickListener(this);
    aboutItem.setOnClickListener(this);
  }

  private void initViews(View rootView) {

    headView = new HeadView(rootView);
    headView.h_title.setText("设置");
    headView.h_right_txt.setVisibility(View.GONE);
    headView.h_left.setOnClickListener(this);

    warnSetItem = (FVPersonnelCenterItem) rootView.findViewById(R.id.warn_set_area);
    warnSetItem.setLeftTv(getString(R.string.warn_set));

    cleanCacheItem = (FVPersonnelCenterItem) rootView.findViewById(R.id.clean_cache_area);
    cleanCacheItem.setLeftTv(getString(R.string.clean_cache));

    checkUpdateItem = (FVPersonnelCenterItem) rootView.findViewById(R.id.check_update_area);
    checkUpdateItem.setLeftTv(getString(R.string.check_update));
    // Placeholder label; showUpdateStatus overwrites it before the view is returned.
    checkUpdateItem.setRightTv(getString(R.string.latest_version));

    aboutItem = (FVPersonnelCenterItem) rootView.findViewById(R.id.about_area);
    aboutItem.setLeftTv(getString(R.string.about));
  }

  /**
   * 显示当前系统版本信息
   */
  private void showUpdateStatus() {
    // The red dot shows only when the stored status is exactly the new-version text and
    // now_version, read as a float, exceeds the app version after trimAfterMarker. For example,
    // stored 2.5 against 2.4 shows it, while 2.4 against 2.4 does not. With no stored keys, the
    // defaults give the latest-version text.
    SharedPreferences preferences = PrefsHelper.getPrefs(activity);
    String updateStatus = preferences.getString("version", "已是最新版本");
    String version = preferences.getString("now_version", "0");

    String updateTxt = "";
    if ("发现新版本".equals(updateStatus) && Float.valueOf(version) > Float.valueOf(AppCommonUtils.trimAfterMarker(AppConstants.appVersion))) {
      checkUpdateItem.getLeftRedDot().setVisibility(View.VISIBLE);
      updateTxt = "发现新版本";
    }
    else {
      checkUpdateItem.getLeftRedDot().setVisibility(View.GONE);
      updateTxt = "已是最新版本";
    }
    checkUpdateItem.getRightTv().setText(updateTxt);
  }


  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.warn_set_area:
        startActivity(new Intent(activity, RemindSetActivity.class));
        break;
      case R.id.clean_cache_area:
        // Only the positive button does anything: it starts the clearing task on the network pool.
        Dialog clearDlg = DialogFactory.showPublicNumOptionalDialog(activity, true, "", "确认清空流量宝的缓存数据？(包括文件，图片、安装包等)", "", "确定", "取消", new DialogFactory.DialogActionListener() {

                                    @Override
                                    public void positiveClicked(View view, Dialog dialog) {

                                        // A null host means the task is never registered with an
                                        // AutoCancelController, so only the dialog's cancel
                                        // listener can stop it.
                                        ClearCacheTask clearTask = new ClearCacheTask(MoreFragment.this.getActivity(),
                                            null);
                                        clearTask.executeOnExecutor(AppApplication.instance.getNetworkPool(), new Void[0]);

                                    }

                                    @Override
                                    public void negativeClicked(View view, Dialog dialog) {
                                    }
                                  });

        clearDlg.show();
        break;
      case R.id.check_update_area:
        // Without a network no check is started; the code -404 goes to SmsErrorMessages instead.
        if (AppCommonUtils.isNetworkAvailable(activity)) {
          checkUpdate();
        }
        else {
          SmsErrorMessages.getErrorMessage(activity, -404, "");
        }
        break;
      case R.id.about_area:
        startActivity(new Intent(activity, AboutPageActivity.class));
        break;
      case R.id.m_head_left:
        activity.finish();

        break;
      default:
        break;
    }

  }

  public void checkUpdate() {
    // The host activity must be a BaseActivity for this cast, which supplies the
    // AutoCancelController.
    CheckUpdateTask task = new CheckUpdateTask(((BaseActivity) activity).getAutoCancelController(), activity,
        AppConstants.appVersion, updateCallback);
    task.executeOnExecutor(AppApplication.instance.getNetworkPool());
  }

  // 清除缓存任务
  class ClearCacheTask extends BaseAsyncTask {
    private Context context;
    Dialog progressDialog;
    private AutoCancelController callback;

    public ClearCacheTask(Context context, AutoCancelController host) {
      super(host);
      if (host != null) {
        this.callback = host;
        callback.addTask(this);
      }
      this.context = context;
    }

    @Override
    protected void onPreExecute() {
      super.onPreExecute();

      // The dialog is created once per task instance and shown before the background work starts.
      if (progressDialog == null) {
        progressDialog = DialogFactory.showLoadingDialog(context, "正在清除缓存…", true, true);
      }
      // Cancelling the dialog cancels the task and, if a host was given, unregisters it.
      progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
        @Override
        public void onCancel(DialogInterface dialog) {
          ClearCacheTask.this.cancel();
          if (callback != null) {
            callback.removeTask(ClearCacheTask.this);
          }
        }
      });
      progressDialog.show();
    }

    /** 在后台清除缓存 */
    protected Boolean clearCacheInBackground(Void... params) {

      // context must be an Activity, or this cast throws; the caller passes getActivity().
      StorageUtil.clearCaches((Activity) context);
      ImageLoaderHelper.getInstance().getLoader().clearMemoryCache();
      ImageLoaderHelper.getInstance().getLoader().clearDiskCache();

      // Always true; the success toast depends only on reaching this line.
      return true;
    }

    /** 结果处理 */
    protected void onClearResult(Boolean isSuccess) {
      super.onPostExecute(isSuccess);
      if (callback != null) {
        callback.removeTask(this);
      }
      // Dismissed only while still showing, since the user may already have cancelled it.
      if (progressDialog != null && progressDialog.isShowing()) {
        progressDialog.dismiss();
      }

      if (isSuccess) {
        ToastUtils.showShort((Activity) context, "清除成功！");
      }
    }

    @Override
    protected Object doInBackground(Object[] params) {
      return clearCacheInBackground((Void[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
      onClearResult((Boolean) result);
    }
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    // The widget flag is written under isFlowMonitorWidgetShow before the base state is saved.
    outState.putBoolean("isFlowMonitorWidgetShow", flowMonitorWidgetShown);
    super.onSaveInstanceState(outState);
  }


  @Override
  public void onDestroy() {
    super.onDestroy();
    // Dropped so the destroyed activity is no longer referenced from this fragment.
    activity = null;
  }

  @Override
  public void onResume() {
    super.onResume();
  }
}
