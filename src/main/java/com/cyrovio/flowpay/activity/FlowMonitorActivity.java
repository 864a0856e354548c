/*
 * Shows the user's traffic screen: FlowMonitorFragment1 fills the fragment area, and a footer
 * button opens a bottom sheet with three entries (tickets, coin exchange, traffic packages). The
 * sheet's view is built from default state at startup and rebuilt when UserCoinAndTicketTask
 * reports the user's ticket and coin counts. The count then decides which rows, badges and count
 * labels appear. Clicks on the header, the footer, the sheet rows and the dialog buttons all go
 * through the single onClick switch.
 */
package com.cyrovio.flowpay.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyrovio.flowpay.AppApplication;
import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.activity.fragment.FlowMonitorFragment1;
import com.cyrovio.flowpay.api.data.UserCoinAndTicketInfo;
import com.cyrovio.flowpay.data.TrafficRuleBean;
import com.cyrovio.flowpay.dialog.DialogFactory;
import com.cyrovio.flowpay.task.UserCoinAndTicketTask;
import com.cyrovio.flowpay.universalBrowser.BrowserLauncher;
import com.cyrovio.flowpay.universalBrowser.bean.BrowserTaskBean;
import com.cyrovio.flowpay.universalBrowser.controller.UniversalBrowserController;
import com.cyrovio.flowpay.utils.AppCommonUtils;
import com.cyrovio.flowpay.utils.SmsErrorMessages;
import com.cyrovio.flowpay.view.widget.HeadView;
import com.cyrovio.flowpay.view.widget.LoadingView;

public class FlowMonitorActivity extends SecondLevelActivity implements View.OnClickListener {

    private Context activityContext = FlowMonitorActivity.this;
    /**
     * Static, so this field and the two below are shared by every instance and reachable from
     * other classes without a reference to the activity.
     */
    public static String statusText;
    public static boolean refreshFlag;
    public static TrafficRuleBean trafficRule;
    private FragmentManager fragmentManager;
    private HeadView headView;
    private Dialog confirmDialog = null;
    private View contentView;
    private LoadingView loadingView;
    private Dialog benefitDialog = null;
    /**
     * Set by the OK and cancel buttons and reset to false on every resume.
     */
    private boolean dialogConfirmed = false;
    private View jiaDialogView;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // contentView must be inflated before initHeadView, which looks up foot_ll through it and
        // would throw on a null contentView.
        contentView = getLayoutInflater().inflate(R.layout.flow_monitor_main, null);
        setContentView(contentView);
        fragmentManager = getSupportFragmentManager();
        initHeadView();
        // Runs asynchronously; its callback rebuilds the sheet view after the default one made in
        // initHeadView.
        loadUserInfo();
        showMonitorFragment();
        
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        dialogConfirmed = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    public void showMonitorFragment() {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // replace removes whatever fragment is already in fragment_area, so repeated calls leave
        // exactly one fresh FlowMonitorFragment1 there.
        transaction.replace(R.id.fragment_area, new FlowMonitorFragment1());
        transaction.commit();
    }

    private void initHeadView() {
        headView = new HeadView(this);
        headView.h_title.setText("我的流量");

        headView.h_right_txt.setText("");
        headView.h_right_txt.setVisibility(View.GONE);

        headView.h_left.setOnClickListener(this);
        showMonitorFragment();
      contentView.findViewById(R.id.foot_ll).setOnClickListener(this);
      // Builds a default sheet view straight away so a footer tap has a view to show before the
      // network result arrives.
      showBenefitDialog(null);
    }
    
    private void loadUserInfo(){
    	UserCoinAndTicketTask userInfoTask = new UserCoinAndTicketTask(getAutoCancelController(), this,userInfoListener);
    	userInfoTask.executeOnExecutor(AppApplication.instance.getNetworkPool());
    }
    
    /**
     * onSuccess with a null info leaves the current sheet view as it is, while onError rebuilds it
     * in the default state with all rows shown and no counts.
     */
    private UserCoinAndTicketTask.UserCoinAndTicketCallback userInfoListener = new UserCoinAndTicketTask.UserCoinAndTicketCallback() {

		@Override
		public void onSuccess(UserCoinAndTicketInfo info) {
			if (info != null) {
				showBenefitDialog(info);
			}
		}

		@Override
		public void onError(String error) {
			showBenefitDialog(null);
		}
	};

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.m_head_left:
                finish();
                break;
            case R.id.rl_1:
            	// Each sheet entry closes the sheet before starting its screen so it is not still
            	// showing when the user comes back.
            	if (benefitDialog != null) {
					benefitDialog.dismiss();
				}
            	Intent intent1 = new Intent(activityContext, NewFlowpayTicketActivity.class);
            	startActivity(intent1);
            	break;
            case R.id.rl_2:
            	if (benefitDialog != null) {
					benefitDialog.dismiss();
				}
            	Intent intent2 = new Intent(activityContext, NiuBExchangeActivity.class);
            	startActivity(intent2);
            	break;
            case R.id.rl_3: //流量包
            	if (benefitDialog != null) {
					benefitDialog.dismiss();
				}
            	if(AppCommonUtils.isNetworkAvailable(this)){
                    String url = "";
                    // A logged-in user with a known user name gets the order list for that number;
                    // anyone else gets the ordering index page. Both open in the universal
                    // browser.
                    if(AppCommonUtils.isSessionValid() && !TextUtils.isEmpty(AppApplication.account.userName)){
                      url = "https://portal.example/yjdg/module/oneClickOrder/order_list.jsp?mobile="+AppApplication.account.userName;
                    }else{
                      url = "https://portal.example/yjdg/module/oneClickOrder/index.jsp";
                    }
                    BrowserTaskBean task = new BrowserTaskBean();
                    task.linkUrl = url;
                    task.name = "流量包订购";
                    BrowserLauncher.getInstance().open(this, new UniversalBrowserController(), task,
                            UniversalBrowserController.class.getSimpleName());
                }else{
                  // Without a network, the browser is not opened and the error is reported through
                  // SmsErrorMessages instead.
                  SmsErrorMessages.getErrorMessage(this,
                          -404, "");
                }

            	break;
            case R.id.foot_ll:
            	AppCommonUtils.playEnterAnimation(this);
            	// The dialog is built once, from whichever jiaDialogView exists at that first tap,
            	// and later taps only call show() again on it.
            	if (benefitDialog == null) {
					benefitDialog = DialogFactory.showViewDialog(
							activityContext, true,
							R.style.Red_Package_Dialog, jiaDialogView,
							LinearLayout.LayoutParams.MATCH_PARENT,
							LinearLayout.LayoutParams.WRAP_CONTENT,
							Gravity.BOTTOM);
					benefitDialog.show();

					// Attached only when the dialog is created; it stays on the reused dialog and
					// pairs the exit animation with the enter animation played above.
					benefitDialog
							.setOnDismissListener(new DialogInterface.OnDismissListener() {

								@Override
								public void onDismiss(DialogInterface arg0) {
									AppCommonUtils.playExitAnimation(FlowMonitorActivity.this);
								}
							});
				} else {
					benefitDialog.show();
				}

            	break;
            case R.id.dialog_ok_btn:
                dialogConfirmed = true;
                if (confirmDialog != null) {
                    confirmDialog.dismiss();
                }
                break;
            case R.id.dialog_cancel_btn:
                dialogConfirmed = false;
                if (confirmDialog != null) {
                    confirmDialog.dismiss();
                }
                break;
            case R.id.close_iv:
				if (benefitDialog != null) {
					benefitDialog.dismiss();
				}
				break;
            default:
                break;
        }
    }
    
    /**
     * Rebuilds the sheet view and chooses what it shows from the counts. With null info, all three
     * rows show with no badges or counts. Both zero: only rl_3 shows, with its badge. ticket 0 and
     * coin 5: the ticket row is hidden, the coin badge shows and the label reads "你有5牛". ticket 3
     * and coin 0: the coin row is hidden, the ticket badge shows and the label reads "可用3张". Both
     * non-zero: both rows show and only the ticket badge appears.
     */
    private void showBenefitDialog(UserCoinAndTicketInfo info){
    	jiaDialogView = getLayoutInflater().inflate(R.layout.flow_monitor_jia_dialog,null);
    	RelativeLayout ticketLayout = (RelativeLayout)jiaDialogView.findViewById(R.id.rl_1);
    	RelativeLayout coinLayout = (RelativeLayout)jiaDialogView.findViewById(R.id.rl_2);
    	RelativeLayout exchangeLayout = (RelativeLayout)jiaDialogView.findViewById(R.id.rl_3);
    	ImageView ticketRecommend = (ImageView)jiaDialogView.findViewById(R.id.rl1_tuijian);
    	ImageView coinRecommend = (ImageView)jiaDialogView.findViewById(R.id.rl2_tuijian);
    	ImageView emptyRecommend = (ImageView)jiaDialogView.findViewById(R.id.rl3_tuijian);
    	TextView ticketCountText = (TextView)jiaDialogView.findViewById(R.id.quan_count_tv);
    	TextView coinTipsText = (TextView)jiaDialogView.findViewById(R.id.bi_tips_tv);
    	// Every row, badge and label is reset first, so the branches below only need to switch on
    	// what a case adds or hides.
    	ticketLayout.setVisibility(View.VISIBLE);
    	coinLayout.setVisibility(View.VISIBLE);
    	exchangeLayout.setVisibility(View.VISIBLE);    	
    	ticketCountText.setVisibility(View.GONE);
    	coinTipsText.setVisibility(View.GONE);
    	ticketRecommend.setVisibility(View.GONE);
    	coinRecommend.setVisibility(View.GONE);
    	emptyRecommend.setVisibility(View.GONE);

		int ticket = 0;
		int coin = 0;
		if (info != null) {
			coin = info.getCoin();
			ticket = info.getTicketNum();
			if (ticket == 0 && coin == 0) {
				ticketLayout.setVisibility(View.GONE);
				coinLayout.setVisibility(View.GONE);
				emptyRecommend.setVisibility(View.VISIBLE);
			} else if (ticket == 0 && coin != 0) {
				ticketLayout.setVisibility(View.GONE);
				coinRecommend.setVisibility(View.VISIBLE);
			} else if (ticket != 0 && coin == 0){
				coinLayout.setVisibility(View.GONE);
				ticketRecommend.setVisibility(View.VISIBLE);
			} else {
				ticketRecommend.setVisibility(View.VISIBLE);
			}
		}
		// ticket and coin stay 0 when info is null, so both count labels stay hidden in that case.
		if(ticket != 0){
			((TextView)jiaDialogView.findViewById(R.id.quan_count_tv)).setText("可用"+ticket+"张");
			jiaDialogView.findViewById(R.id.quan_count_tv).setVisibility(View.VISIBLE);

		}else{
			jiaDialogView.findViewById(R.id.quan_count_tv).setVisibility(View.GONE);
		}
		if (coin != 0) {
			((TextView)jiaDialogView.findViewById(R.id.bi_tips_tv)).setText("你有"+coin+"牛");
			jiaDialogView.findViewById(R.id.bi_tips_tv).setVisibility(View.VISIBLE);

		}else{
			jiaDialogView.findViewById(R.id.bi_tips_tv).setVisibility(View.GONE);
		}
		
    	// Listeners are set again on each rebuild because every call inflates a new view.
    	jiaDialogView.findViewById(R.id.close_iv).setOnClickListener(this);
    	ticketLayout.setOnClickListener(this);
    	coinLayout.setOnClickListener(this);
    	exchangeLayout.setOnClickListener(this);
    }
    
    public void showLoading(){
      // The loading view is looked up on first use and kept for later calls.
      if(loadingView == null){
        loadingView = (LoadingView) contentView.findViewById(R.id.loading_view);
      }
      loadingView.setBgStyle(LoadingView.STYLE_DEFAULT);
      loadingView.setVisibility(View.VISIBLE);
    }
    public void hideLoading(){
      // If showLoading has never run, loadingView is still null and there is nothing to hide.
      if(loadingView != null){
      loadingView.setVisibility(View.GONE);
      }
    }
}
