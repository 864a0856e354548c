package com.cyrovio.flowpay.net;

import android.content.Context;

import com.cn21.android.util.AutoCancelController;
import com.cyrovio.flowpay.api.FlowPayApi;
import com.cyrovio.flowpay.api.data.FunctionVisibleBean;
import com.cyrovio.flowpay.task.ControlledTask;

import java.io.IOException;

/**
 * 应用列表状态接口：流量联盟应用列表入口是否开放，结果存入 applistvisiblestatus。
 */
public class FilterTask extends ControlledTask<FunctionVisibleBean> {

	public interface FilterCallback {
		void onFilter(FunctionVisibleBean filter);
	}

	private final Context context;
	private final FilterCallback callback;

	public FilterTask(AutoCancelController controller, Context context, FilterCallback callback) {
		super(controller);
		this.context = context;
		this.callback = callback;
	}

	@Override
	protected FunctionVisibleBean runInBackground() throws IOException {
		FunctionVisibleBean result = new FlowPayApi().getAppListVisibleStatus();
		context.getSharedPreferences("com.cyrovio.flowpay.rebpoint", Context.MODE_PRIVATE).edit()
				.putString("applistvisiblestatus", String.valueOf(result.getFunctionVisible())).commit();
		return result;
	}

	@Override
	protected void onFinished(FunctionVisibleBean result, Exception error) {
		if (result != null && callback != null) {
			callback.onFilter(result);
		}
	}
}
