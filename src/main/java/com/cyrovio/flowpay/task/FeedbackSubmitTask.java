package com.cyrovio.flowpay.task;

import android.content.Context;
import android.text.TextUtils;

import com.cn21.android.BaseResponse;
import com.cn21.android.util.AutoCancelController;
import com.cyrovio.flowpay.api.ApiClient;
import com.cyrovio.flowpay.api.data.FeedbackData;
import com.cyrovio.flowpay.utils.ToastUtils;

import java.io.IOException;

/**
 * 提交意见反馈，成功后关闭反馈界面
 */
public class FeedbackSubmitTask extends ControlledTask<BaseResponse> {

	public interface SubmitCallback {
		void finishParent();
	}

	private Context context;
	private SubmitCallback callback;
	private FeedbackData feedback;

	public FeedbackSubmitTask(AutoCancelController controller, Context context, SubmitCallback callback, FeedbackData feedback) {
		super(controller);
		this.context = context;
		this.callback = callback;
		this.feedback = feedback;
	}

	@Override
	protected BaseResponse runInBackground() throws IOException {
		return new ApiClient().submitFeedback(feedback);
	}

	@Override
	protected void onFinished(BaseResponse result, Exception error) {
		if (result == null) {
			ToastUtils.showShort(context, error != null && !TextUtils.isEmpty(error.getMessage()) ? error.getMessage() : "提交失败，请稍后重试");
			return;
		}
		ToastUtils.showShort(context, TextUtils.isEmpty(result.msg) ? "提交成功，感谢您的反馈" : result.msg);
		if (callback != null) {
			callback.finishParent();
		}
	}
}
