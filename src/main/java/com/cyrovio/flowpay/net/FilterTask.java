package com.cyrovio.flowpay.net;

import android.content.Context;

import com.cn21.android.util.AutoCancelController;
import com.cn21.android.util.BaseAsyncTask;
import com.cyrovio.flowpay.api.FlowPayApi;
import com.cyrovio.flowpay.api.data.FunctionVisibleBean;

import java.io.IOException;

/**
 * 应用列表状态接口：流量联盟应用列表入口是否开放，结果存入 applistvisiblestatus。
 */
public class FilterTask extends BaseAsyncTask<Void, Void, FunctionVisibleBean> {

	public interface FilterCallback {
		void onFilter(FunctionVisibleBean filter);
	}

	private AutoCancelController controller;
	private final Context context;
	private final FilterCallback callback;

	public FilterTask(AutoCancelController controller, Context context, FilterCallback callback) {
		super(controller);
		if (controller != null) {
			this.controller = controller;
			controller.addTask(this);
		}
		this.context = context;
		this.callback = callback;
	}

	@Override
	protected FunctionVisibleBean doInBackground(Void... params) {
		try {
			FunctionVisibleBean result = new FlowPayApi().getAppListVisibleStatus();
			context.getSharedPreferences("com.cyrovio.flowpay.rebpoint", Context.MODE_PRIVATE).edit()
					.putString("applistvisiblestatus", String.valueOf(result.getFunctionVisible())).commit();
			return result;
		} catch (IOException e) {
			return null;
		}
	}

	@Override
	protected void onPostExecute(FunctionVisibleBean result) {
		if (controller != null) {
			controller.removeTask(this);
		}
		if (result != null && callback != null) {
			callback.onFilter(result);
		}
	}
}
