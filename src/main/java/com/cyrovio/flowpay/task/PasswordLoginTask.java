/*
 * Runs a password login off the main thread and applies the outcome on the UI thread.
 * doInBackground calls the login API and stores any cancellation, API or I/O exception in the
 * error field. onLoginResult then reads that field and the returned user info to choose a path: a
 * failure toast plus removal of the stored account, a success that saves login data and starts
 * follow-up work, or a toast with the server message when result is nonzero. A progress dialog
 * created in onPreExecute, only when none was passed in, cancels the task when it is dismissed.
 */
package com.cyrovio.flowpay.task;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import com.cn21.android.PrefsManager;
import com.cn21.android.util.AutoCancelController;
import com.cn21.android.util.BaseAsyncTask;
import com.cyrovio.flowpay.AppApplication;
import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.activity.BaseActivity;
import com.cyrovio.flowpay.activity.fragment.BaseFragment;
import com.cyrovio.flowpay.api.AccountApi;
import com.cyrovio.flowpay.api.FlowPayApi;
import com.cyrovio.flowpay.api.data.FlowPayUserInfo;
import com.cyrovio.flowpay.api.exception.FPAPIException;
import com.cyrovio.flowpay.callback.EmptyCallback;
import com.cyrovio.flowpay.dialog.DialogFactory;
import com.cyrovio.flowpay.maindialog.MainDialogHelper;
import com.cyrovio.flowpay.shareFlow.ShareFlowManager;
import com.cyrovio.flowpay.utils.AppCommonUtils;
import com.cyrovio.flowpay.utils.ConfigUtils;
import com.cyrovio.flowpay.utils.ToastUtils;

import java.io.IOException;
import java.util.concurrent.CancellationException;

public class PasswordLoginTask extends BaseAsyncTask{

	private String account;
	private String password;
	private Context context;
	private EmptyCallback callback;
	/**
	 * Written by loginRequest on the background thread and read in onLoginResult; when it is
	 * non-null, the failure path runs whatever the result is.
	 */
	private Exception error = null;
	
	private Dialog progressDialog = null;

	private AutoCancelController listener = null;
	
	public PasswordLoginTask(Context _context, EmptyCallback _callback, 
			String _user, String _psw, Dialog progressPopup) {
		super(null);
		context = _context;
		callback = _callback;
		account = _user;
		password = _psw;
		progressDialog = progressPopup;
	}
	
	@Override
	protected Object doInBackground(Object[] params) {
		return loginRequest();
	}

	protected FlowPayUserInfo loginRequest(Void... v) {
		FlowPayApi api = new FlowPayApi();

		FlowPayUserInfo userInfo = null;
		try {
			// Only the three exceptions below are caught; on any of them userInfo stays null and
			// error is set. Server time is synced only after login returns.
			userInfo = api.login(account, password, "y");
			AppCommonUtils.syncServerTime();
			return userInfo;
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
		return null;
	}	
	
	@Override
	protected void onPreExecute() {
		// A caller-supplied dialog is used as is, so it gets no dismiss listener and dismissing it
		// does not cancel the task.
		if (isActivityAlive(context) && progressDialog == null) {
			//show progress dialog
	        progressDialog = DialogFactory.showLoadingDialog(context, context.getResources().getString(R.string.logining), true, false);
	        progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

				@Override
				public void onDismiss(DialogInterface dialog) {
					cancel();
				}
			});
	        progressDialog.show();
		}
		super.onPreExecute();
	}

	@Override
	public void cancel() {
		if (listener != null)
			this.listener.removeTask(this);
		// Clearing the field after dismissing means a repeated cancel finds no dialog to dismiss.
		dismissDialog(progressDialog);
		progressDialog = null;
		super.cancel();
	}
	
	public void dismissDialog(Dialog dialog){
		// Dismissal is skipped when the context is not a live activity.
		if(dialog != null && dialog.isShowing() && isActivityAlive(context))
			dialog.dismiss();
	}

	@Override
	protected void onPostExecute(Object result) {
		onLoginResult((FlowPayUserInfo)result);
	}
	
	/**
	 * 登录结果处理
	 * @param userInfo
	 */
	protected void onLoginResult(FlowPayUserInfo userInfo) {
		if (listener != null) {
			this.listener.removeTask(this);
		}
		dismissDialog(progressDialog);
		// An exception takes priority over any user info. Only an FPAPIException with a non-empty
		// message shows that message; every other case shows the fixed text.
		if (error != null) {
			String result = "网络大塞车，请晚点试试哦";
			if (error instanceof FPAPIException) {
				if (!TextUtils.isEmpty(error.getMessage())) {
					result = error.getMessage();
				}
				ToastUtils.showShort(context, result);
			} else {
				ToastUtils.showShort(context, "网络大塞车，请晚点试试哦");
			}
            // A failed login deletes any stored account from preferences and clears the in-memory
            // account and foreground flag.
            if (AppApplication.account != null) {
            	AppApplication.account.delete(PrefsManager.getInstance(context.getApplicationContext()));
                AppApplication.account = null;
                AppApplication.appForeground = false;
            }
		} else if (userInfo != null) {
			// Login data is saved before the callback runs and before the broadcast goes out.
			if (userInfo.result == 0) {
				ShareFlowManager.clearShareFlowState();
	            //存储用户登录信息
	            AppCommonUtils.saveLoginInfo(listener, userInfo, context);
	            if (callback != null) {
	            	callback.onCallback();
	            }
	            Intent intent = new Intent(BaseFragment.label);
				AppApplication.instance.sendBroadcast(intent);
	            new MainDialogHelper().show(context);
	            ConfigUtils.subscribe();
	            new SwitchStatusTask(null, context, userInfo.getAccessToken()).executeOnExecutor(AppApplication.instance.getNetworkPool());
	            // This cast requires the context to be a BaseActivity on success; any other
	            // Context throws ClassCastException here.
	            new InviteContentTask(listener, (BaseActivity)context, true).executeOnExecutor(AppApplication.instance.getWorkerPool());
	            new AccountApi().syncAccount(context);
			} else {
				ToastUtils.showShort(context, !TextUtils.isEmpty(userInfo.msg) ? userInfo.msg : "你好像还没有联网哦，请检查网络设置 !");
			}
		} else {
			// This branch runs when loginRequest returned null without recording an exception, for
			// example when api.login itself returns null.
			ToastUtils.showShort(context, "网络大塞车，请晚点试试哦");
            if (AppApplication.account != null) {
            	AppApplication.account.delete(PrefsManager.getInstance(context));
                AppApplication.account = null;
                AppApplication.appForeground = false;
            }
		}
		super.onPostExecute(userInfo);
	}
	
    /**
     * A context that is not an Activity counts as not alive because the cast throws and is caught;
     * a null context is caught by the null check. At SDK 17 and below only isFinishing is
     * consulted.
     */
    private boolean isActivityAlive(Context context) {
    	boolean isAlive = true;
    	try {
    		Activity activity = (Activity) context;
    		if (activity == null ||
    				(Build.VERSION.SDK_INT > 17 ? 
    						(activity.isDestroyed() || activity.isFinishing()) : activity.isFinishing())) {
    			isAlive = false;
    		}
    	} catch (Exception e) {
    		isAlive = false;
    	}
        return isAlive;
    }
}
