/*
 * Takes a phone number for an ordinary red packet, checks it, and opens
 * RedPkgSendGeneralActionActivity with it. The Next button runs its checks in a fixed order: not
 * empty, mobile format, network, login, and not the user's own number. The screen does not finish
 * when it moves on. Instead, onCreate registers a receiver for "redPkgSendFinishAction2" that
 * closes this screen, and RedPkgSendGeneralResultActivity sends that action when its resultType is
 * 2. onDestroy unregisters the receiver.
 */
package com.cyrovio.flowpay.redpkg.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.cyrovio.flowpay.AppApplication;
import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.activity.SecondLevelActivity;
import com.cyrovio.flowpay.utils.AppCommonUtils;
import com.cyrovio.flowpay.utils.SmsErrorMessages;
import com.cyrovio.flowpay.utils.ToastUtils;
import com.cyrovio.flowpay.view.widget.HeadView;

/**
 * 发普通红包 - 输入手机号
 * 
 */
public class RedPkgSendGeneralPhoneActivity extends SecondLevelActivity implements View.OnClickListener{

    private HeadView headView;
    private Button nextButton;
    private EditText phoneInput;
    
    public static void start(Context context){
        Intent intent = new Intent(context, RedPkgSendGeneralPhoneActivity.class);
        context.startActivity(intent);
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_general_red_pkg_phone);
        // This is registered before the views exist, so the finish broadcast works for the whole
        // life of the activity.
        registerFinishReceiver();
        initViews();
        initData();
    }

    private void initViews() {
        headView = new HeadView(this);
        headView.h_title.setText("发普通红包");
        headView.h_left.setVisibility(View.VISIBLE);
        headView.h_left.setOnClickListener(this);
        headView.h_right_txt.setVisibility(View.GONE);
        
        nextButton = (Button) findViewById(R.id.btn_next);
        nextButton.setOnClickListener(this);
        
        phoneInput = (EditText) findViewById(R.id.et_number);
    }
    
    private void initData(){
        
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.m_head_left:
            finish();
            break;
        case R.id.btn_next:
            // Each failed check shows its own message and returns, so only the first problem is
            // reported.
            String phoneNum = phoneInput.getText().toString();
            if(TextUtils.isEmpty(phoneNum)){
                ToastUtils.showShort(this, "手机号码不能为空！");
                return;
            }
            if(!AppCommonUtils.isMobileNumber(phoneNum)){
                ToastUtils.showShort(this, "请输入正确的手机号码！");
                return;
            }
            // Network is checked only after the number passes, so format errors are shown even
            // when offline.
            if(!AppCommonUtils.isNetworkAvailable(this)) {
    			SmsErrorMessages.getErrorMessage(this, -404, "");
    			return;
    		}
            // When checkLogin returns false, the click ends here without opening the next screen.
            if(AppCommonUtils.checkLogin(this, null)){
                // This is an exact string match with the signed-in account's userName, so the
                // typed number must equal it character for character to be blocked.
                if(AppApplication.account.userName.equals(phoneNum)){
                    ToastUtils.showShort(this, "无法对自己的号码发普通红包");
                    return;
                }
                // The phone number is passed on, and this screen stays on the back stack until the
                // finish broadcast arrives.
                RedPkgSendGeneralActionActivity.start(this, null, 2, phoneNum);
                AppCommonUtils.playEnterAnimation(this);
            }
            break;
        }
    }
    
    private FinishReceiver finishReceiver;
    /**
     * The null check keeps a second call from registering a second receiver.
     */
    private void registerFinishReceiver() {
    	if (finishReceiver == null) {
    		finishReceiver = new FinishReceiver();
    		IntentFilter filter = new IntentFilter();
    		filter.addAction("redPkgSendFinishAction2");
    		registerReceiver(finishReceiver, filter);
    	}
    }
    
    private class FinishReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			// This finishes the outer activity whatever the intent holds, because the filter
			// admits only the one action.
			RedPkgSendGeneralPhoneActivity.this.finish();
		}
    }
    
    @Override
    public void onDestroy() {
    	super.onDestroy();
    	// This unregisters the receiver that registerFinishReceiver stored, so none is left
    	// registered after the activity is destroyed.
    	if (finishReceiver != null) {
    		unregisterReceiver(finishReceiver);
    	}
    }
}
