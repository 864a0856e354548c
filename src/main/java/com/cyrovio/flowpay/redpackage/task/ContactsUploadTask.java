package com.cyrovio.flowpay.redpackage.task;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import com.cn21.android.BaseResponse;
import com.cn21.android.util.AutoCancelController;
import com.cn21.android.util.BaseAsyncTask;
import com.cyrovio.flowpay.api.FlowPayApi;
import com.cyrovio.flowpay.api.exception.FPAPIException;
import com.cyrovio.flowpay.callback.ErrorCodeCallback;
import com.cyrovio.flowpay.database.MobileHistoryTable;
import com.cyrovio.flowpay.dialog.DialogFactory;
import com.cyrovio.flowpay.redpackage.bean.LocalContacts;
import com.cyrovio.flowpay.utils.ContactsUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CancellationException;

public class ContactsUploadTask extends BaseAsyncTask<Void, Integer, BaseResponse> {
     private Context context;
     private Dialog progressDialog;
	private Exception error = null;
	private String userId,token;
	private AutoCancelController taskController = null;
	private ErrorCodeCallback<BaseResponse> callback;
	private Map<String, List<LocalContacts>> contactsByGroup;

	public ContactsUploadTask(AutoCancelController taskController,String userId,String token,
			                      Map<String, List<LocalContacts>> contactsByGroup,
			                      ErrorCodeCallback<BaseResponse> callback,Context context) {
		super(taskController);
		if(taskController != null){
			this.taskController = taskController;
			this.taskController.addTask(this);
		}
		this.userId = userId;
		this.token = token;
		this.contactsByGroup = contactsByGroup;
		this.callback = callback;
		this.context = context;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		if(progressDialog == null){
			progressDialog = DialogFactory.showLoadingDialog(context, null, true,
					true);
		}
		progressDialog
				.setOnCancelListener(new DialogInterface.OnCancelListener() {
					@Override
					public void onCancel(DialogInterface dialog) {
						ContactsUploadTask.this.cancel();
						progressDialog.dismiss();
					}
				});
		progressDialog.show();
	}

	@Override
	protected BaseResponse doInBackground(Void... params) {
		FlowPayApi api = new FlowPayApi();
		BaseResponse result = null;
		try {
			result = api.grabRedPkg(userId, token);
			selectAndSubmitContacts(contactsByGroup);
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
	protected void onPostExecute(BaseResponse result) {
		deliverResult(result);
	}

	protected void deliverResult(BaseResponse result) {
		if (taskController != null) {
			taskController.removeTask(this);
		}
		if (callback != null) {
			if (error != null) {
				if (error instanceof FPAPIException) {
					callback.onError(error,
							((FPAPIException) error).getErrorCode());
				}else{
					callback.onError(error,-10000);
				}
			} else {
				if (result != null && result.result == 0) {
					callback.onSuccess(result);
				} else {
					callback.onError(null,-10000);
				}
			}
		}
		if(progressDialog != null && progressDialog.isShowing()){
			progressDialog.dismiss();
		}
		super.onPostExecute(result);
	}

	public void selectAndSubmitContacts(
			Map<String, List<LocalContacts>> contactsByGroup) {
		if (contactsByGroup == null) {
			return;
		}

		// 选中的联系人
		List<LocalContacts> contacts = new ArrayList<LocalContacts>();
		for (List<LocalContacts> list : contactsByGroup.values()) {
			for (LocalContacts c : list) {
				if (c.isCheck()) {
					contacts.add(c);
				}
			}
		}

		// 这个是之前的最近联系人
		List<LocalContacts> list2 = ContactsUtils.getRecentContacts(
				20, MobileHistoryTable.MTYPE_THREE);
		// 合并后的最近联系人 20个
		List<LocalContacts> rc = new ArrayList<LocalContacts>();
		for (int i = 0; i < contacts.size(); i++) {
			LocalContacts c = contacts.get(i);
			c.setCheck(false);
			if (rc.size() >= 20) {
				break;
			}
			rc = mergeContact(rc, c);
		}
        if(rc.size() < 20 && list2 != null){
        	if(list2.size()>0){
        		int i = 0;
				while (i < list2.size() && rc.size()<20) {
					LocalContacts c = list2.get(i);
					rc = mergeContact(rc, c);
					i++;
				}
        	}
        }
       ContactsUtils.saveRecentContacts(rc, MobileHistoryTable.MTYPE_THREE);
	}

	private List<LocalContacts> mergeContact(List<LocalContacts> list,
			LocalContacts c) {
		if (list == null) {
			list = new ArrayList<LocalContacts>();
		}

		if (list.size() != 0) {
			boolean same = false;
			for (int i = 0; i < list.size(); i++) {
				same = list.get(i).getPhoneNumber()
						.equals(c.getPhoneNumber());
				if (same == true) {
					return list;
				}
			}
			if (same != true) {
				list.add(c);
			}
			return list;
		} else {
			list.add(c);
			return list;
		}
	}
}
