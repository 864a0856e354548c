package com.cyrovio.flowpay.task;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.cn21.android.util.AutoCancelController;
import com.cn21.android.util.BaseAsyncTask;
import com.cyrovio.flowpay.AppApplication;
import com.cyrovio.flowpay.api.FlowPayApi;
import com.cyrovio.flowpay.api.data.GuessScheduleInfo;
import com.cyrovio.flowpay.api.exception.FPAPIException;
import com.cyrovio.flowpay.dialog.DialogFactory;
import com.cyrovio.flowpay.utils.ToastUtils;

import java.io.IOException;
import java.util.concurrent.CancellationException;

public class SubmitGuessTask extends BaseAsyncTask {
	private Context context;

	private String answerA = null;
	private String answerB = null;
	private String answerC = null;
	private int guessId;

	/** Exception from call of this asynctask. Could be null. */
	private Exception exception;

	private Dialog progressDialog;

	private AutoCancelController callback = null;

	private Handler handler;

	private FlowPayApi apiClient;

	private boolean silent;

	public SubmitGuessTask(AutoCancelController cController, Context context,
			boolean silent, int guessId, String answerA, String answerB,
			String answerC, Handler handler) {
		super(cController);
		if (cController != null) {
			this.callback = cController;
			this.callback.addTask(this);
		}

		this.context = context;
		this.silent = silent;
		this.guessId = guessId;
		this.answerA = answerA;
		this.answerB = answerB;
		this.answerC = answerC;
		this.handler = handler;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		progressDialog = DialogFactory.showLoadingDialog(context, "正在提交答案…",
				true, false);
		if (!silent) {
			progressDialog.show();
		}
	}

	@Override
	protected Object doInBackground(Object... params) {
		return submitAnswer();
	}

	protected GuessScheduleInfo submitAnswer(Void... params) {
		GuessScheduleInfo result = null;
		apiClient = new FlowPayApi();
		try {
			result = apiClient.getGuessSchedule(guessId, answerA, answerB,
					answerC);
		} catch (CancellationException e) {
			exception = e;
			e.printStackTrace();
		} catch (FPAPIException e) {
			exception = e;
			e.printStackTrace();
		} catch (IOException e) {
			exception = e;
			e.printStackTrace();
		}
		return result;
	}

	protected void onPostExecute(Object result) {
		deliverAnswerResult((GuessScheduleInfo) result);
	}

	protected void deliverAnswerResult(GuessScheduleInfo result) {

		if (this.callback != null) {
			this.callback.removeTask(this);
		}
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}

		if (AppApplication.instance.isPaused()) {
			return;
		}
		if (exception != null && !silent) {
			ToastUtils.showShort(context, exception.getMessage());
		} else {
			if (result != null) {
				Message message = Message.obtain();
				message.obj = result;
				if (handler != null) {
					handler.sendMessage(message);
				}
			}
		}
		super.onPostExecute(result);
	}
}
