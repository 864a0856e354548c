package com.cyrovio.flowpay.task;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.cyrovio.flowpay.AppApplication;
import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.StorageUtil;
import com.cyrovio.flowpay.activity.BaseActivity;
import com.cyrovio.flowpay.api.FlowPayApi;
import com.cyrovio.flowpay.api.data.LatestVersionInfo;
import com.cyrovio.flowpay.api.exception.FPAPIException;
import com.cyrovio.flowpay.utils.AppCommonUtils;
import com.cyrovio.flowpay.utils.DownloadService;
import com.cn21.android.util.AutoCancelController;
import com.cn21.android.util.BaseAsyncTask;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.CancellationException;

/**
 * 检查版本更新
 *
 */

public class AppUpdateTask extends BaseAsyncTask{
	private static String frameworkTag = "FlowPrivilegeAppUpdateFramework";
	private Activity activity;						//调用该AppUpdateTask的hostActivity
	private FlowPayApi api;
	private AutoCancelController taskManager = null;   //异步执行任务管理器
	private String currentVersion = "";
	private LatestVersionInfo latestInfo = null;		
	
	/**
	 * 构造函数
	 * @param taskManager 异步任务管理器
	 * @param context	
	 * @param currentVersion 当前app版本号
	 */
	public AppUpdateTask(AutoCancelController taskManager, Context context, String currentVersion) {
		super(taskManager);
		if(taskManager != null){
			this.taskManager = taskManager;
			taskManager.addTask(this);
		}
		this.currentVersion = AppCommonUtils.trimAfterMarker(currentVersion);
		this.activity = (Activity) context;
	}

	@Override
	protected Object doInBackground(Object... params) {
		return checkLatestVersion();
	}

	@Override
	protected void onPostExecute(Object result) {
		onVersionChecked((LatestVersionInfo) result);
	}

	@Override
	// 在执行任务之前，先调用这个方法
	protected void onPreExecute() {
		super.onPreExecute();
	}	
	
	@Override
	public void cancel() {
		super.cancel();
		if (taskManager != null) {
			taskManager.removeTask(this);
			taskManager = null;
		}
	}	

	protected LatestVersionInfo checkLatestVersion(Void... params) {
		api = new FlowPayApi();
		LatestVersionInfo versionInfo = null;
		try {
			versionInfo = api.checkFrequency(currentVersion);			
		} catch (CancellationException e) {
			e.printStackTrace();
		} catch (FPAPIException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return versionInfo;
	}

	protected void onVersionChecked(LatestVersionInfo versionInfo) {
		if(taskManager != null){
			taskManager.removeTask(this);
		}
				
		if (null != versionInfo				
			&& !TextUtils.isEmpty(versionInfo.getVersion())
			&& isNewerVersion(versionInfo.getVersion(), currentVersion)){
			latestInfo = versionInfo;
			//弹窗提示用户下载最新版
			showUpdateDialog(versionInfo);
		}else{
			//未从后台获取到版本更新信息
			AppApplication.needsRefresh = false;
		}
		super.onPostExecute(versionInfo);
	}
	
	static boolean isNewerVersion(String version, String currentVersion) {
		try {
			return Float.valueOf(version) > Float.valueOf(currentVersion);
		} catch (NumberFormatException e) {
			return false;
		}
	}

	/**
	 * 提示用户下载最新版手机流量宝
	 * @param versionInfo
	 */
	private void showUpdateDialog(final LatestVersionInfo versionInfo) {
		final Dialog dialog = new Dialog(activity, R.style.myDialog);
		View contentView = View.inflate(activity, R.layout.flow_privilege_update_dialog, null);
		TextView titleTV = (TextView) contentView.findViewById(R.id.flow_privilege_update_title_tv);
		TextView contentTV = (TextView) contentView.findViewById(R.id.flow_privilege_update_content_tv);
		titleTV.setText("流量宝" + versionInfo.getName() + "隆重发布");
		contentTV.setText(versionInfo.getContent());		
		contentTV.setMovementMethod(ScrollingMovementMethod.getInstance());
		dialog.setContentView(contentView);
		
		contentView.findViewById(R.id.flow_privilege_update_close_iv).setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				handleDialogDismiss(versionInfo, dialog, false);
			}
		});	
		
		View confirmBtn = contentView.findViewById(R.id.flow_privilege_update_btn);
		confirmBtn.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				downloadUpdate(versionInfo);
				dialog.dismiss();
			}
			
		});
		
		dialog.setOnKeyListener(new DialogInterface.OnKeyListener(){

			@Override
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
					handleDialogDismiss(versionInfo, dialog, true);
					dialog.dismiss();
				}
				return false;
			}		
			
		});
		dialog.setCanceledOnTouchOutside(false);
		dialog.setCancelable(true);
		dialog.show();
		
	}
	
	/**
	 * 提示有更新版本后用户强制升级的处理（强制升级则退出当前活动页）
	 * @param versionInfo
	 * @param dialog
	 * @param fromKey
	 */
	private void handleDialogDismiss(LatestVersionInfo versionInfo, DialogInterface dialog, boolean fromKey) {
		AppApplication.needsRefresh = false;

		if ("1".equals(versionInfo.getUpgradeType())) {//强制退出
			if(null != AppApplication.activeActivities){
				for(BaseActivity act : AppApplication.activeActivities){
					act.finish();
				}
			}
		}
		dialog.dismiss();
	}
	
	/**
	 * 下载最新版本
	 * @param versionInfo
	 */
	private void downloadUpdate(LatestVersionInfo versionInfo){
			String path = StorageUtil.getDownloadDir().getAbsolutePath();
			String url = versionInfo.getUrl();
			String filename = "flp.apk";
			
			if (!TextUtils.isEmpty(url) && (url.lastIndexOf("/") != -1)) {
				filename = url.substring(url.lastIndexOf("/") + 1, url.length());
			} 
			
			//删除已存在的同名文件
			File file = new File(path, filename);
			if(file.exists()){
				file.delete();
			}
			DownloadService.downloadListeners.put(url, new UpdateDownloadListener());
			
			Intent intent = new Intent(activity, DownloadService.class);
			Bundle bundle = new Bundle();
			bundle.putBoolean("isFromWidget", true);
	 		intent.putExtra("appId", url);
	 		intent.putExtra("url", url);
	 		intent.putExtra("path", path);
	 		intent.putExtra("name", activity.getPackageName());
	 		intent.putExtra("realname", filename);
	 		intent.putExtra("md5", versionInfo.getMd5());
	 		intent.putExtra("appSize", versionInfo.getApkByteSize());
	 		intent.putExtras(bundle);
		 	activity.startService(intent);
		 			
	}
	
	/**
	 * 自定义一个下载监听类
	 *
	 */
	class UpdateDownloadListener implements DownloadService.DownloadListener{

		@Override
		public void onDownloadStart(String appId) {
			
		}
		
		@Override
	 	public void onDownloadFinish(String appId) {
			if(latestInfo != null){
				AppCommonUtils.openFileInDir(activity, StorageUtil.getDownloadDir().getAbsolutePath(), activity.getPackageName() + ".apk");
			}
		}

		@Override
		public void onDownloadFail(String appId) {
			
		}

		@Override
		public void onDownloadProgress(String appId, int progress) {
			
		}
	}
}
