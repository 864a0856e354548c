/*
 * Shows the outcome of sending an ordinary red packet, with a share button and a close action. The
 * values given to start are kept in static fields, not intent extras, so onClick reads whatever
 * the latest start call stored. Both the header's close text and the back key go through
 * finishWithBroadcast. It sends a finish action picked by resultType, so screens earlier in the
 * flow that listen for it also close.
 */
package com.cyrovio.flowpay.redpkg.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.activity.CommonShareActivity;
import com.cyrovio.flowpay.activity.SecondLevelActivity;
import com.cyrovio.flowpay.view.widget.HeadView;

/**
 * 发普通红包 - 结果
 * 
 */
public class RedPkgSendGeneralResultActivity extends SecondLevelActivity implements View.OnClickListener{

    private HeadView headView;
    /**
     * These statics are shared by every instance and are overwritten by each start call.
     */
    private static String shareContent;
    private static String shareUrl;
    private static int resultType; //关闭时据此发送对应的结束广播
    
    public static void start(Context context, int resultType, String shareContent, String shareUrl){
        // The statics are set before startActivity so they hold these values by the time the new
        // activity reads them.
        RedPkgSendGeneralResultActivity.resultType = resultType;
        RedPkgSendGeneralResultActivity.shareContent = shareContent;
        RedPkgSendGeneralResultActivity.shareUrl = shareUrl;
        Intent intent = new Intent(context, RedPkgSendGeneralResultActivity.class);
        context.startActivity(intent);
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_general_red_pkg_result);
        initViews();
        initData();
    }

    private void initViews() {
        headView = new HeadView(this);
        headView.h_title.setText("发普通红包");
        // With the left header button hidden, the close text and the back key are the only ways
        // out, and both broadcast.
        headView.h_left.setVisibility(View.GONE);
        headView.h_right_txt.setVisibility(View.VISIBLE);
        headView.h_right_txt.setText("关闭");
        headView.h_right_txt.setOnClickListener(this);
        
        View sendButton = findViewById(R.id.btn_send);
        sendButton.setOnClickListener(this);
    }
    
    private void initData(){
        
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.btn_send:
            // Shares shareUrl and shareContent under a fixed title. This can be repeated and does
            // not close the screen.
            CommonShareActivity.startShare(this, null, shareUrl, "发流量红包涨颜值", shareContent);
            break;
        case R.id.m_head_right_txt:
            finishWithBroadcast();
            break;
        }
    }
    
    private void finishWithBroadcast(){
    	// resultType 1 sends "redPkgSendFinishAction1" and 2 sends "redPkgSendFinishAction2". Any
    	// other value sends nothing and only finishes this screen. For example, 2 reaches
    	// RedPkgSendGeneralPhoneActivity's receiver, which closes that screen as well.
    	switch (resultType) {
		case 1:
			sendBroadcast(new Intent("redPkgSendFinishAction1"));
			break;
		case 2:
			sendBroadcast(new Intent("redPkgSendFinishAction2"));
			break;
		default:
			break;
		}
        finish();
    }
    
    @Override
    public void onBackPressed() {
    	// super.onBackPressed is not called, so back takes the same broadcast-then-finish path as
    	// the close text.
    	finishWithBroadcast();
    }
}
