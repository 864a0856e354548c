/*
 * Runs one paged ticket-list query off the UI thread and reports the outcome to a
 * TicketListCallback. The constructor stores the search filters and registers the task with the
 * AutoCancelController. onPreExecute can show a loading dialog, and dismissing that dialog cancels
 * the task. doInBackground goes through queryTickets, which records any caught exception in error
 * instead of throwing it. onPostExecute hands the result to deliverTicketResult, which unregisters
 * the task, closes the dialog and chooses between the failure and success callbacks.
 */
package com.cyrovio.flowpay.task;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import com.cn21.android.util.AutoCancelController;
import com.cn21.android.util.BaseAsyncTask;
import com.cyrovio.flowpay.api.FlowPayApi;
import com.cyrovio.flowpay.api.data.AuctionFlowBaseTicketInfoList;
import com.cyrovio.flowpay.api.exception.FPAPIException;
import com.cyrovio.flowpay.dialog.DialogFactory;
import com.cyrovio.flowpay.utils.SmsErrorMessages;
import com.cyrovio.flowpay.utils.ToastUtils;

import java.io.IOException;
import java.util.concurrent.CancellationException;

public class AuctionTicketListTask extends BaseAsyncTask {
	private AutoCancelController listener = null;
	private Context context = null;
	private String ticketSource;// 票据来源
	private String ticketKey;// 搜索关键字
	private String startDate;// 起始日期
	private String endDate;// 结束日期
	private String state;// 票据状态
	private String pageNo;// 页码
	private String channel;// 接入渠道
	/**
	 * Not sent to the API; it is only handed back with a successful result so the caller can tell
	 * which list the data belongs to.
	 */
	private int ticketType;
	private TicketListCallback callback;
	private Dialog progressDialog;
	private boolean showProgress;
	/**
	 * Written by queryTickets on the background thread and read in deliverTicketResult, where a
	 * non-null value wins over any result.
	 */
	private Exception error;

	public AuctionTicketListTask(AutoCancelController listener, Context context,
			int ticketType, String ticketSource, String ticketKey,
			String startDate, String endDate, String state, String pageNo,
			String channel, TicketListCallback callback, boolean showProgress) {
		super(listener);
		if (listener != null) {
			this.listener = listener;
			// Registration lets the controller cancel this task; cancel and deliverTicketResult
			// remove it again.
			this.listener.addTask(this);
		}

		this.context = context;
		this.ticketType = ticketType;
		this.ticketSource = ticketSource;
		this.ticketKey = ticketKey;
		this.startDate = startDate;
		this.endDate = endDate;
		this.state = state;
		this.pageNo = pageNo;
		this.channel = channel;
		this.callback = callback;
		this.showProgress = showProgress;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		if (showProgress) {
			progressDialog = DialogFactory.showLoadingDialog(context, null,
					true, false);
			// Any dismissal of the loading dialog, including the one made in deliverTicketResult,
			// runs cancel.
			progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

				@Override
				public void onDismiss(DialogInterface dialog) {
					cancel();
				}
			});
			progressDialog.show();
		}
	}

	@Override
	public void cancel() {
		super.cancel();

		if (listener != null) {
			listener.removeTask(this);
			// Clearing the reference stops deliverTicketResult from removing the task a second
			// time.
			listener = null;
		}
	}

	protected AuctionFlowBaseTicketInfoList queryTickets(Void... params) {
		final FlowPayApi api = new FlowPayApi();
		AuctionFlowBaseTicketInfoList result = null;
		// On any of the three caught exceptions, result stays null and error keeps the cause;
		// other exceptions are not caught here.
		try {
			result = api.getAuctionTicketListSimple(ticketSource, ticketKey,
					startDate, endDate, state, pageNo, channel);
		} catch (CancellationException e) {
			e.printStackTrace();
			error = e;
		} catch (FPAPIException e) {
			e.printStackTrace();
			error = e;
		} catch (IOException e) {
			e.printStackTrace();
			error = e;
		}

		return result;
	}

	@Override
	protected Object doInBackground(Object[] params) {
		return queryTickets();
	}

	@Override
	protected void onPostExecute(Object result) {
		deliverTicketResult((AuctionFlowBaseTicketInfoList) result);
	}

	protected void deliverTicketResult(AuctionFlowBaseTicketInfoList result) {
		if (listener != null) {
			listener.removeTask(this);
		}

		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
			progressDialog = null;
		}

		// With no callback nothing is reported and super.onPostExecute is skipped.
		if (callback != null) {

			if (null != error) {
				// API errors pass their error code and message to SmsErrorMessages; other errors
				// are shown raw as a toast. Either way the callback gets the raw message.
				if (error instanceof FPAPIException) {
					SmsErrorMessages.getErrorMessage(context,
							((FPAPIException) error).getErrorCode(),
							error.getMessage());
				} else {
					ToastUtils.showShort(context, error.getMessage());
				}
				callback.onTicketsFailed(error.getMessage());
			} else if (result != null) {
				// A result code of 0 is success; any other code fails with the server's msg. If
				// both error and result are null, neither callback method runs.
				if (result.result == 0) {
					callback.onTicketsLoaded(result, ticketType);
				} else {
					callback.onTicketsFailed(result.msg);
				}
			}

			super.onPostExecute(result);
		}
	}

	public interface TicketListCallback {
		void onTicketsLoaded(AuctionFlowBaseTicketInfoList result, int ticketType);

		void onTicketsFailed(String errMsg);
	}
}
