package com.cyrovio.flowpay.task;

import android.content.Context;

import com.cyrovio.flowpay.api.FlowPayApi;
import com.cyrovio.flowpay.api.data.CommonConfig;
import com.cyrovio.flowpay.api.exception.FPAPIException;
import com.cyrovio.flowpay.utils.JsonUtils;
import com.cyrovio.flowpay.utils.PrefsHelper;
import com.cn21.android.util.AutoCancelController;
import com.cn21.android.util.BaseAsyncTask;

import java.io.IOException;
import java.util.concurrent.CancellationException;

/**
 * 公共配置
 *
 */
public class CommonConfigTask extends BaseAsyncTask{
	
	private AutoCancelController taskManager = null;     
	private Context context;

	/**
	 * 构造函数
	 * @param taskManager 异步任务管理器
	 * @param context	
	 */
	public CommonConfigTask(AutoCancelController taskManager, Context context) {
		super(taskManager);
		this.taskManager= taskManager;
		this.taskManager.addTask(this);
		this.context = context;		
	}

	@Override
	protected Object doInBackground(Object... params) {
		return fetchCommonConfig();
	}

	protected Void fetchCommonConfig(Void... params) {
		FlowPayApi api = new FlowPayApi();
		CommonConfig commonConfig;
		try {
			commonConfig = api.getCommonConfig();				//获取类 CommonConfig公共配置
			if (commonConfig != null) {
				//保存潜在包列表（转为Json字符串）和dtk间隔
				PrefsHelper.putString(context, "potentialPkg", JsonUtils.toJson(commonConfig.getPotentialPkgList()));	
				PrefsHelper.putInt(context, "dtkInterval", commonConfig.getDtkPeriod());
			}
		} catch (CancellationException e) {
			e.printStackTrace();
			return null;
		} catch (FPAPIException e) {
			e.printStackTrace();
			return null;
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		} finally {
			if (taskManager != null) {
				taskManager.removeTask(this);
			}
		}
		return null;
	}
}
