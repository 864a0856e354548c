package com.cyrovio.flowpay.activity;

import android.content.DialogInterface;

import com.cn21.android.util.BaseAsyncTask;

/** Dismissing a task's progress or loading dialog stops the task. */
public class DialogDismissListener implements DialogInterface.OnDismissListener {

	private final BaseAsyncTask<?, ?, ?> task;

	public DialogDismissListener(BaseAsyncTask<?, ?, ?> task) {
		this.task = task;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		task.cancel();
	}
}
