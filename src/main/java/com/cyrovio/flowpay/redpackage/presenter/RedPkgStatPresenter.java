/*
 * Loads red packet statistics and then their record list for a screen reached through
 * RedPkgCallback. loadStat saves redType, redId and statType in fields and runs RedPkgStatTask on
 * the network pool. statCallback reports totals and rank, shows the lucky count when the type is
 * "1" or hides those stats when it is "0", then calls loadRecords for page 1 as a refresh using
 * the saved fields. loadRecords runs RedPkgRecordTask on the worker pool, and recordCallback
 * routes each result by its refresh type.
 */
package com.cyrovio.flowpay.redpackage.presenter;

import android.content.Context;

import com.cyrovio.flowpay.AppApplication;
import com.cyrovio.flowpay.activity.BaseActivity;
import com.cyrovio.flowpay.callback.ErrorCodeCallback;
import com.cyrovio.flowpay.redpackage.bean.RedPkgStatBean;
import com.cyrovio.flowpay.redpackage.callback.RedPkgCallback;
import com.cyrovio.flowpay.redpackage.task.RedPkgRecordTask;
import com.cyrovio.flowpay.redpackage.task.RedPkgStatTask;
import com.cyrovio.flowpay.utils.StringUtils;

public class RedPkgStatPresenter {
	private RedPkgCallback view;
	/** 当前上下文 */
	private Context context;
	private final int typeOwn = 0;
	private final int typeGrab = 1;
	private String redType = "";
	private String redId;
	private int statType;
	
	private ErrorCodeCallback<RedPkgStatBean> statCallback = new ErrorCodeCallback<RedPkgStatBean>(){

		@Override
		public void onSuccess(RedPkgStatBean redPkgStatBean) {
			// A null bean or a nonzero result calls onFinish, and no record load follows.
			if(redPkgStatBean != null && redPkgStatBean.result == 0){
				String coin = redPkgStatBean.getSumCoin()+"";
				String getCoin = StringUtils.defaultIfBlank(coin, "");
				int getCount = redPkgStatBean.getSumCount();
				
				String getRank = redPkgStatBean.getRank()+"";
				String getRankStr = StringUtils.defaultIfBlank(getRank, "");
				view.onDetail(getCoin, getCount, getRankStr);
				// Any type other than "1" or "0" neither shows nor hides the lucky stats.
				if("1".equals(redType)){
					String topCount = redPkgStatBean.getLuckTimes()+"";
					String sendCount = StringUtils.defaultIfBlank(topCount, "");
					view.onMessage(sendCount);
				}else if("0".equals(redType)){
					view.hideLuckStats();
				}
				// Always page 1 with refreshType 0 and showRank false, reusing the redId and
				// statType that loadStat stored.
				loadRecords(0, redType,false, redId, statType,1);
			}else{

				view.onFinish();
			}
		}

		@Override
		public void onError(Exception e, int i) {
			// The integer error code is passed as text, with getType fixed at 0.
			view.onMessageCode(i + "", 0);
		}
		
	};
	private RedPkgRecordTask.RecordCallback recordCallback = new RedPkgRecordTask.RecordCallback(){

		@Override
		public void onSuccess(Object obj, int refreshType, int getType) {
			// refreshType 0 (refresh) goes to onFailed and any other value (load more) to
			// onResult, each with the getType the task passes back.
			if(refreshType == 0){
				view.onFailed(obj, getType);
			}else{
				view.onResult(obj, getType);
			}
		}

		@Override
		public void onFailure(String msg, int getType) {

			view.onMessageCode(msg, getType);
		}		
	};

	/**
	 * 构造函数.
	 */
	public RedPkgStatPresenter(Context context, RedPkgCallback view) {
		this.context = context;
		this.view = view;
	}
	
	/**
	 * 说明：读取统计
	 * @param redType 红包类型
	 * @param redId 红包号码段
	 * @param statType 统计类型
	 */
	public void loadStat(String redType, String redId, int statType){

		this.redType = redType;
		this.redId = redId;
		this.statType = statType;
		// The context must be a BaseActivity, or this cast throws ClassCastException.
		RedPkgStatTask statTask = new RedPkgStatTask(((BaseActivity) context).getAutoCancelController(), redType, redId, statCallback);
		statTask.executeOnExecutor(AppApplication.instance.getNetworkPool());
	}
	/**
	 * 说明：读取列表
	 * @param refreshType 0:刷新,1:加载更多
	 * @param redType 0:普通红包，非0:拼手气
	 * @param statType 统计类型
	 * @param redId 红包号码段
	 * @param showRank 是否显示手气榜
	 */
	public void loadRecords(final int refreshType, final String redType, boolean showRank, final String redId , final int statType, final int page){
		// Overwrites the stored type, so a later statCallback checks the type from the most recent
		// loadStat or loadRecords call.
		this.redType = redType;

		RedPkgRecordTask task = new RedPkgRecordTask(((BaseActivity) context).getAutoCancelController(), context, refreshType, redType, redId, page, statType, showRank, recordCallback);
		task.executeOnExecutor(AppApplication.instance.getWorkerPool());
	}

	
}
