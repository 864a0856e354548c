/*
 * Entry menu for ordinary red packets with three routes: pick from contacts, type a phone number,
 * or choose a shared address-book group. onCreate wires the header and the rows, then
 * loadAddressBook shows a loading dialog and runs ExchangeFunctionTask on the worker pool. The
 * task's callback holds this activity and can call dismissLoading. Each route first checks the
 * network and shows the -404 message when it is down, then checks login before opening its screen.
 */
package com.cyrovio.flowpay.redpkg.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyrovio.flowpay.AppApplication;
import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.activity.SecondLevelActivity;
import com.cyrovio.flowpay.task.ExchangeFunctionTask;
import com.cyrovio.flowpay.dialog.DialogFactory;
import com.cyrovio.flowpay.utils.AppCommonUtils;
import com.cyrovio.flowpay.utils.SmsErrorMessages;
import com.cyrovio.flowpay.view.widget.HeadView;

public class RedPkgSendGeneralActivity extends SecondLevelActivity implements View.OnClickListener {
	public static String ADDRESS_BOOK_URI = "flowpay://red/getShareAddressBook";
	private HeadView headView;
	RelativeLayout yunLayout;//云通讯录
	ImageView iconView;//群头标
	TextView nameText;//名字
	private Dialog loadingDialog;
	ExchangeFunctionTask addressTask;
	public static void start(Context context){
		Intent intent = new Intent(context, RedPkgSendGeneralActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_send_general_red_pkg);
		initHeader();
		loadAddressBook();
	}
	private void initHeader(){
		headView = new HeadView(this);
		headView.h_title.setText("发普通红包");
		headView.h_left.setVisibility(View.VISIBLE);
		headView.h_left.setOnClickListener(this);
		headView.h_right_txt.setVisibility(View.GONE);
		
		yunLayout = (RelativeLayout) findViewById(R.id.rl_yun);
		iconView = (ImageView) findViewById(R.id.iv_icon3);
		nameText = (TextView) findViewById(R.id.tv_name);
		findViewById(R.id.rl_contacts).setOnClickListener(this);
		findViewById(R.id.rl_phone).setOnClickListener(this);
		yunLayout.setOnClickListener(this);
	}
	/*获取头部群*/
	private void loadAddressBook(){
		showLoading();
		// Asks for at most 5 entries, passed to the task as a string.
		String maxCount = String.valueOf(5);
		addressTask = new ExchangeFunctionTask(getAutoCancelController(), maxCount, this, false, new AddressBookCallback(this));
		addressTask.executeOnExecutor(AppApplication.instance.getWorkerPool());
	}
    
    /**
     * Reuses the dialog when one exists and sets its dismiss listener again on each call.
     */
    private void showLoading(){
		if(loadingDialog == null)
			loadingDialog = DialogFactory.showLoadingDialog(this, null, true, false);
		loadingDialog.setOnDismissListener(new AddressDismissListener(this));
		loadingDialog.show();
    }
    /**
     * Returns early when there is no dialog or it is already hidden. Otherwise it dismisses the
     * dialog and clears the field, so the next showLoading creates a new one.
     */
    final void dismissLoading(){
		if(loadingDialog == null || !loadingDialog.isShowing())
			return;
		loadingDialog.dismiss();
		loadingDialog = null;
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.m_head_left:
			finish();
			break;
		case R.id.rl_contacts:
			if(AppCommonUtils.isNetworkAvailable(this)){
				// 2 is the mode passed to the contact picker; RedPkgSendGenYunActivity passes 3
				// for a chosen group.
				if(AppCommonUtils.checkLogin(this, null))
					RedPkgPleaseContactActivity.start(this, 2);
			}else{
				SmsErrorMessages.getErrorMessage(this, -404, "");
			}
			break;
		case R.id.rl_phone:
			if(AppCommonUtils.isNetworkAvailable(this)){
				if(AppCommonUtils.checkLogin(this, null))
					RedPkgSendGeneralPhoneActivity.start(this);
			}else{
				SmsErrorMessages.getErrorMessage(this, -404, "");
			}
			break;
		case R.id.rl_yun:
			if(AppCommonUtils.isNetworkAvailable(this)){
				if(AppCommonUtils.checkLogin(this, null))
					RedPkgSendGenYunActivity.start(this);
			}else{
				SmsErrorMessages.getErrorMessage(this, -404, "");
			}
			break;
		}
	}
}
