/*
 * Checks the server for a newer client build and, if one exists, offers to download it through
 * DownloadService. onPreExecute shows a loading dialog whose dismissal cancels the task.
 * doInBackground runs fetchLatestVersion off the main thread, and onPostExecute passes the result
 * to onVersionResult. That method closes the dialog, records the outcome in prefs, notifies the
 * callback and calls promptUpdate. On confirmation, downloadApk registers an ApkDownloadListener
 * under the download URL in the static DownloadService.downloadListeners map. promptUpdate checks
 * that same map, so a second prompt for a URL already downloading shows a toast instead.
 */
package com.cyrovio.flowpay.task;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;

import com.cn21.android.util.AutoCancelController;
import com.cn21.android.util.BaseAsyncTask;
import com.cyrovio.flowpay.AppApplication;
import com.cyrovio.flowpay.StorageUtil;
import com.cyrovio.flowpay.api.FlowPayApi;
import com.cyrovio.flowpay.api.data.LatestVersionInfo;
import com.cyrovio.flowpay.api.exception.FPAPIException;
import com.cyrovio.flowpay.dialog.DialogFactory;
import com.cyrovio.flowpay.utils.AppCommonUtils;
import com.cyrovio.flowpay.utils.DownloadService;
import com.cyrovio.flowpay.utils.ToastUtils;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.CancellationException;

/**
 * 检查客户端是否有新版本，有则提示下载更新
 */
public class CheckUpdateTask  extends BaseAsyncTask {
	
	private AutoCancelController owner = null;
	private static String TAG = "Test";
	private FlowPayApi apiClient;
	private UpdateCallback listener;
	
	/**当前客户端版本号*/
	private String currentVersion = "";
	
	/**用于存放和最新版本号相关的一些数据*/
	private SharedPreferences prefs = null;
	
	/**进度对话框*/
	private Dialog progressDialog = null;
	
	/**最新的安装包相关的信息*/
	private LatestVersionInfo latestInfo = null;
	
	/**当前顶层的Activity*/
	private Activity activity;
	
	/**
	 * 查询版本更新
	 * @param owner	任务管理者
	 * @param context	当前Activity
	 * @param currentVersion	当前客户端版本
	 * @param listener	更新检查监听器
	 */
	public CheckUpdateTask(AutoCancelController owner, 
			Context context, String currentVersion, UpdateCallback listener){
		
		super(owner);
		
		// The task is only registered when an owner is given; onVersionResult removes it again
		// under the same null check, so the add and the remove stay paired.
		if(owner != null){
			this.owner = owner;
			this.owner.addTask(this);
		}
		
		this.listener = listener;
		this.currentVersion = AppCommonUtils.trimAfterMarker(currentVersion);
		
		// The context must be an Activity, or this cast throws ClassCastException; the activity is
		// used later for dialogs, toasts and starting the download service.
		activity = (Activity) context;
		prefs = context.getSharedPreferences(context.getPackageName() + "_prefrences", Context.MODE_PRIVATE);
	}
	
	@Override
	protected Object doInBackground(Object[] params) {
		return fetchLatestVersion();
	}

	/**
	 * 每次进入先弹出一个dialog loading-->dimiss
	 */
	@Override
	protected void onPreExecute(){
		super.onPreExecute();
		//弹出loading
		progressDialog = DialogFactory.showLoadingDialog(activity,
			"检查更新…", true,false);
		// Any dismissal cancels the task, whether the user backs out or onVersionResult closes the
		// dialog after the result is in.
		progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			
			@Override
			public void onDismiss(DialogInterface dialog) {
				cancel();
			}
		});
		progressDialog.show();
	}
	
	/**
	 * @see BaseAsyncTask#onPostExecute(Object)
	 */
	@Override
	protected void onPostExecute(Object result) {
		onVersionResult((LatestVersionInfo) result);
	}
	
	@Override
	public void cancel() {
		super.cancel();
	}
	
	/**
	 * Android server 端请求最新配置
	 * @param params
	 * @return
	 */
	protected LatestVersionInfo fetchLatestVersion(Void... params){
		//everytime: 重新new
		apiClient = new FlowPayApi();
		// Stays null on any caught failure, and onVersionResult treats null the same as "no newer
		// version".
		LatestVersionInfo result = null;
		try {
			// A fixed 3000 ms pause comes before the request; an interrupt during it restores the
			// flag and returns null.
			Thread.sleep(3000);
			result = apiClient.writeCacheFiles(currentVersion);
		} catch (InterruptedException e) {
			// Restore the interrupted status
			Thread.currentThread().interrupt();
		} catch (CancellationException e) {
			e.printStackTrace();
		} catch (FPAPIException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * 获取到服务端配置后<br><br>
	 * 
	 * 有新版本则弹出更新对话框，点击可取消<br>
	 * 
	 * 点击更新--> 服务后台下载<br>
	 * 
	 * @param result
	 */
	protected void onVersionResult(LatestVersionInfo result){
		// The task is taken off the owner first, before the paused check, so it leaves the owner
		// even when nothing is shown.
		if(owner != null){
			owner.removeTask(this);
		}
		
		//关闭进度对话框
		if(progressDialog != null){
			progressDialog.dismiss();
		}

		//判断应用在后台，则不提示有新版本
		if (AppApplication.instance.isPaused())
		{
			// When the app is paused, this returns before prefs are written, the callback fires or
			// super.onPostExecute runs.
			return;
		}

		//每次进入默认提示框：版本更新框或结果提示框，如果同一版URL正在下载，不再重复下载
		SharedPreferences.Editor editor = prefs.edit();
		
		// An update is offered only when the server version is non-empty and
		// AppUpdateTask.isNewerVersion ranks it above the trimmed current version.
		if(result != null && !TextUtils.isEmpty(result.getVersion()) &&
				AppUpdateTask.isNewerVersion(result.getVersion(), currentVersion)){
			if(listener != null){
				listener.onUpdateAvailable();
			}
			// latestInfo must be set here so that ApkDownloadListener.onDownloadFinish can act
			// once a download started from this prompt completes.
			latestInfo = result;
			promptUpdate(result);

			editor.putString("version","发现新版本");	//每次发现新安装包
			editor.putString("now_version", result.getVersion());
			editor.commit();
		}else{
			if(listener != null){
				listener.onNoUpdate();
			}

			editor.putString("version","已是最新版本");	//无新版本
			// In the no-update branch, now_version holds the client's own version rather than the
			// server's.
			editor.putString("now_version", currentVersion);
			editor.commit();
			ToastUtils.showShort(activity, "未发现可更新版本");
		}

		super.onPostExecute(result);
	}
	
	/**
	 * 显示提示更新选择框
	 * @param info 最新版本信息
	 */
	private void promptUpdate(final LatestVersionInfo info){

		// A null map, or one without this URL as a key, means no download is running for it.
		if(DownloadService.downloadListeners == null
				||!DownloadService.downloadListeners.containsKey(info.getUrl()))
		{
			String msgSrc = info.getContent();
			DialogFactory.showUpdateDialog(activity, true, msgSrc, new DialogFactory.DialogActionListener() {
				
				@Override
				public void positiveClicked(View view, Dialog dialog) {
					downloadApk(info);
					dialog.dismiss();
				}
				
				@Override
				public void negativeClicked(View view, Dialog dialog) {
					dialog.dismiss();
				}
			}).show();
		}
		else
		{
			//Toast
			ToastUtils.showShort(activity, "正在下载更新客户端");
		}
	}
	
	
	private void downloadApk(LatestVersionInfo info){
		String path = StorageUtil.getDownloadDir().getAbsolutePath();
		String url = info.getUrl();
		String name = "flp.apk";
		
		// The file name is the last path segment of the URL, e.g. ".../a/b.apk" gives "b.apk";
		// without any "/" the name stays flp.apk.
		if(!TextUtils.isEmpty(url) && url.lastIndexOf("/") != -1){
			//获取系统文件名
			name = url.substring(url.lastIndexOf("/") + 1, url.length());
		}

		File fileExist = new File(path, name);
		// A name that resolves outside the download directory falls back to flp.apk. Examples are
		// a segment containing ".." or an empty name from a URL ending in "/", whose canonical
		// path equals the directory itself.
		if (!isInsideDir(new File(path), fileExist))
		{
			name = "flp.apk";
			fileExist = new File(path, name);
		}
		// A leftover file with the same name is deleted so the download starts fresh.
		if (fileExist.exists())
		{
			fileExist.delete();
		}			
		
		// Keying by URL is what lets promptUpdate see this download; the intent also passes the
		// URL as appId, the service's unique id.
		DownloadService.downloadListeners.put(url, new ApkDownloadListener());
		
        //下载
		Intent intent = new Intent(activity, DownloadService.class);
		intent.putExtra("isUpdate", true);
		intent.putExtra("appId", url);	//url作为唯一id
		intent.putExtra("url", url);
		intent.putExtra("path", path);
		intent.putExtra("name", activity.getPackageName());
		intent.putExtra("realname", name);
		intent.putExtra("md5", info.getMd5());
		intent.putExtra("appSize", info.getApkByteSize());	//资源文件大小
		activity.startService(intent);
	}
	
	private static boolean isInsideDir(File dir, File file) {
		try {
			String base = dir.getCanonicalPath();
			String target = file.getCanonicalPath();
			// The separator is appended so a sibling such as "/dl2/x" does not match base "/dl";
			// if canonicalizing fails, the method returns false and the default name is used.
			return target.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
		} catch (IOException e) {
			return false;
		}
	}
	
	/**
	 * 版本更新结果监听器
	 */
	public interface UpdateCallback {
		
		/**
		 * 检测到可更新的版本时(同时弹出选择对话框)
		 */
		void onUpdateAvailable();
		
		/**没有发现可更新的版本时*/
		void onNoUpdate();
	}
	
	class ApkDownloadListener implements DownloadService.DownloadListener{

		@Override
		public void onDownloadStart(String id) {
		}
		
		@Override
		public void onDownloadProgress(String id, int progress) {
		}
		
		@Override
		public void onDownloadFinish(String id) {
			if(latestInfo != null){
				AppCommonUtils.openFileInDir(activity,
						StorageUtil.getDownloadDir().getAbsolutePath(),
						activity.getPackageName() + ".apk");
			}
		}
		
		@Override
		public void onDownloadFail(String id) {
		}
	}
}
