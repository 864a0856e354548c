/*
 * Queries a page of ticket information, filtered by ticket type, status and a start and end time,
 * and returns it to a Callback along with two caller-supplied tags. The constructor registers the
 * task with the optional controller. onPreExecute may show a loading dialog, and dismissing it
 * cancels the task. requestTicketInfoList converts every parameter to a string for the API and
 * captures failures in the exception field without logging them. deliverResult unregisters the
 * task, closes the dialog and reports success, the server's message, the exception message or a
 * localized no-data string.
 */
package com.cyrovio.flowpay.task;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import com.cn21.android.util.AutoCancelController;
import com.cn21.android.util.BaseAsyncTask;
import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.api.FlowPayApi;
import com.cyrovio.flowpay.api.data.TicketInfoList;
import com.cyrovio.flowpay.api.exception.FPAPIException;
import com.cyrovio.flowpay.dialog.DialogFactory;

import java.io.IOException;
import java.util.concurrent.CancellationException;

public class TicketInfoListTask extends BaseAsyncTask<Void, Void, TicketInfoList> {
	private AutoCancelController taskManager;
	
	private Context mContext;
	/**
	 * Only echoed back in onSuccess; it is never sent to the server.
	 */
	private int resultTag;
	/**
	 * Unlike resultTag, this is sent to the API and also echoed in both onSuccess and onError.
	 */
	private int requestTag;
	private int ticketType;
	private int status;
	/**
	 * Sent as its decimal string; its unit is not interpreted here.
	 */
	private int startTime;
	private int endTime;
	private int pageIndex;
	private int pageSize;
	private boolean showProgress;
	private Dialog dialog;
		
	private Callback callback;
	private Exception exception;
	
	/**
	 * The parameter order differs from the field order, with pageIndex second and pageSize near
	 * the end, so callers must follow this signature exactly.
	 */
	public TicketInfoListTask(AutoCancelController taskManager, Context context, int resultTag, int pageIndex, int requestTag,
			int ticketType, int status, int startTime, int endTime, int pageSize, Callback callback, boolean showProgress) {
		super(taskManager);
		if(taskManager != null){
			this.taskManager = taskManager;
			this.taskManager.addTask(this);
		}
		
		this.mContext = context;
		this.resultTag = resultTag;
		this.pageIndex = pageIndex;
		this.requestTag = requestTag;
		this.ticketType = ticketType;
		this.status = status;
		this.startTime = startTime;
		this.endTime = endTime;
		this.pageSize = pageSize;
		this.callback = callback;
		this.showProgress = showProgress;
	}
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		if (showProgress == true) {
			dialog = DialogFactory.showLoadingDialog(mContext, null, true, false);
			dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
				@Override
				public void onDismiss(DialogInterface dialog) {
					cancel();
				}
			});
			dialog.show();
		}
	}

	@Override
	public void cancel() {
		// Clearing the controller reference after unregistering makes deliverResult skip its own
		// removeTask, so a cancelled task is removed only once.
		super.cancel();
		if (taskManager != null) {
			taskManager.removeTask(this);
			taskManager = null;
		}
	}

	@Override
	protected TicketInfoList doInBackground(Void... params) {
		return requestTicketInfoList(params);
	}

	protected TicketInfoList requestTicketInfoList(Void... params) {
		FlowPayApi api = new FlowPayApi();
		TicketInfoList result = null;
		
		try {
			// Arguments go in the order page index, requestTag, ticket type, status, start time,
			// end time, page size; for example, pageIndex 1 and pageSize 10 become "1" and "10".
			result = api.getTicketInfoList(String.valueOf(pageIndex),String.valueOf(requestTag),
					String.valueOf(ticketType),String.valueOf(status), 
					String.valueOf(startTime),String.valueOf(endTime), String.valueOf(pageSize));
		} catch (CancellationException e) {
		    exception = e;
		} catch (FPAPIException ae) {
			exception =ae;
		} catch (IOException ioe) {
			exception = ioe;
		}
		
		return result;
	}
	
	@Override
	protected void onPostExecute(TicketInfoList tickets) {
		deliverResult(tickets);
	}

	protected void deliverResult(TicketInfoList tickets) {
		if (taskManager != null){
			taskManager.removeTask(this);
		}
		
		if (null != dialog && dialog.isShowing()) {
			dialog.dismiss();
			dialog = null;
		}
		if (callback != null) {
			if (exception != null) {
				// The exception's message is passed through as is and may be null.
				callback.onError(exception.getMessage(), requestTag);
			} else if(null != tickets) {
				// Only result code 0 counts as success; any other code reports the list's msg with
				// the same requestTag.
				if(tickets.result == 0)
					callback.onSuccess(tickets, resultTag, requestTag);
				else
					callback.onError(tickets.msg, requestTag);
			} else {
				// With no exception and no list, the message comes from the no_data string
				// resource, which requires mContext to be non-null.
				callback.onError(mContext.getResources().getString(R.string.no_data), requestTag);
			}
			// Runs only when a callback is set.
			super.onPostExecute(tickets);
		}
	}
	
	public interface Callback {
		public void onSuccess(TicketInfoList tickets, int resultTag, int requestTag);
		public void onError(String errMsg, int requestTag);
	}
}
