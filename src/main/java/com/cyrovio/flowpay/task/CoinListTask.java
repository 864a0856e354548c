package com.cyrovio.flowpay.task;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import com.cyrovio.flowpay.api.FlowPayApi;
import com.cyrovio.flowpay.api.data.CoinInfo;
import com.cyrovio.flowpay.api.exception.FPAPIException;
import com.cyrovio.flowpay.dialog.DialogFactory;
import com.cn21.android.util.AutoCancelController;
import com.cn21.android.util.BaseAsyncTask;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CancellationException;

/**
 * 获取金币列表的task
 * 
 */
public class CoinListTask extends BaseAsyncTask {
	/** 调用接口api的参数 */
	private int coinType = 0;	//默认0
	private int pageIndex = -1;	//默认-1
	private int pageSize = 0;	//默认0
	
	private Exception lastException;	
	private Context context;					/** 用于创建dialog的上下文 */
	private boolean showProgress;				/** 是否需要显示进度框 */
	private Dialog progressDialog;
	private CoinListCallback resultListener;	/** 获取结果回调 */
	private AutoCancelController taskManager = null;
	
	/** 标示请求参数 */
	private int requestCode;//区分请求的类型 
	private int extraA;
	private int extraB;
	
	/**
	 * 获取金币列表回调
	 * 
	 */
	public interface CoinListCallback {
		/**
		 * 回调成功
		 * @param coinInfos		金币列表
		 */
		public void onCoinsLoaded(Object coinInfos, int requestCode, int extraA, int extraB);
		/**
		 * 回调失败
		 * @param errorMessage
		 */
		public void onCoinsFailed(String errorMessage, int requestCode);
	}
	
	/**
	 * 构造函数
	 * @param taskManager 异步任务管理器
	 * @param context 
	 * @param requestCode 请求类型，回调时原样返回
	 * @param resultListener 回调接口
	 * @param pageSize 
	 * @param showProgress 是否显示进度框
	 */
	public CoinListTask(AutoCancelController taskManager, Context context, int requestCode, CoinListCallback resultListener, int pageSize, int b, int c, boolean showProgress) {
		super(taskManager);
		if(taskManager != null){
			this.taskManager = taskManager;
			taskManager.addTask(this);
		}
		this.context = context;
		this.requestCode = requestCode;
		this.resultListener = resultListener;
		this.showProgress = showProgress;
		this.pageSize = pageSize;
		this.extraA = b;
		this.extraB = c;
	}
	
	@Override
	protected Object doInBackground(Object... params) {
		return loadCoins();
	}
	
	@SuppressWarnings("unchecked")
	@Override
	protected void onPostExecute(Object result) {
		deliverCoins((List<CoinInfo>) result);
	}
	
	protected List<CoinInfo> loadCoins(Void... params) {
		FlowPayApi api = new FlowPayApi();
		List<CoinInfo> coinList;
		try {
			coinList = api.getCoinList(this.coinType, this.pageIndex, this.pageSize, extraA, extraB);
		} catch (CancellationException e) {
			e.printStackTrace();
			lastException = e;
			return null;
		} catch (FPAPIException e) {
			e.printStackTrace();
			lastException = e;
			return null;
		} catch (IOException e) {
			e.printStackTrace();
			lastException = e;
			return null;
		}
		return coinList;
	}
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		if (showProgress) {
			progressDialog = DialogFactory.showLoadingDialog(context, null, true, false);
			progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener(){

				@Override
				public void onDismiss(DialogInterface dialog) {
					cancel();
				}});
			progressDialog.show();
		}
	}
	
	@Override
	public void cancel() {
		super.cancel();
		if(taskManager != null){
			taskManager.removeTask(this);
			taskManager = null;
		}
	}

	protected void deliverCoins(List<CoinInfo> coinInfos) {
		if(taskManager != null){
			taskManager.removeTask(this);
		}
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
			progressDialog = null;
		}
		if (lastException != null) {
			if (resultListener != null) {
				resultListener.onCoinsFailed(lastException.getMessage(), this.requestCode);
			}
		} else {
			if (resultListener != null) {
				if (null == coinInfos) {
					resultListener.onCoinsFailed("", this.requestCode);
				} else {
					resultListener.onCoinsLoaded(coinInfos, this.requestCode, this.extraB, this.pageSize);
				}
			}
		}
		super.onPostExecute(coinInfos);
	}

}
