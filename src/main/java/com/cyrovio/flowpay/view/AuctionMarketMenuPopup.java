package com.cyrovio.flowpay.view;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.activity.AuctionFlowHaveTicketSellActivity;
import com.cyrovio.flowpay.activity.AuctionFlowSellAndBuyActivity;
import com.cyrovio.flowpay.callback.EmptyCallback;
import com.cyrovio.flowpay.config.AppConstants;
import com.cyrovio.flowpay.universalBrowser.BrowserLauncher;
import com.cyrovio.flowpay.universalBrowser.bean.BrowserTaskBean;
import com.cyrovio.flowpay.universalBrowser.controller.UniversalBrowserController;
import com.cyrovio.flowpay.utils.AppCommonUtils;
import com.cyrovio.flowpay.utils.PrefsHelper;
import com.cyrovio.flowpay.utils.StatUtils;

public class AuctionMarketMenuPopup extends PopupWindow {

	private Activity activity;
	private ImageView redTip;
	private EmptyCallback listener;
	
	public AuctionMarketMenuPopup(Activity activity, EmptyCallback callback) {
		
		super(activity);
		this.activity = activity;
		LayoutInflater mLayoutInflater = (LayoutInflater) activity
				.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		View view = mLayoutInflater.inflate(R.layout.auction_flow_market_select, null);
		
		int width = dpToPx(activity.getResources(), 160);
				
		setContentView(view);
		setWidth(width);
		setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
		
		LinearLayout sellTicket = (LinearLayout)view.findViewById(R.id.sell_ticket);
		LinearLayout exchangeHistory = (LinearLayout)view.findViewById(R.id.exchange_history);
		LinearLayout howPlay = (LinearLayout)view.findViewById(R.id.how_play);
		redTip = (ImageView)view.findViewById(R.id.sell_ticket_red_tip);
		
		sellTicket.setOnClickListener(clickListener);
		exchangeHistory.setOnClickListener(clickListener);
		howPlay.setOnClickListener(clickListener);
		
		setFocusable(true);
		setOutsideTouchable(true);
		setBackgroundDrawable(new ColorDrawable(0));
		setAnimationStyle(R.style.Auction_PopUp_Anim);
		setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				setWindowAlpha(1f);
			}
		});
		listener = callback;
	}
	
	public void setRedTipVisibility(int visibility) {
		redTip.setVisibility(visibility);
	}
	
	public void showAt(View anchor) {
		if (!isShowing()) {
			int distance = dpToPx(activity.getResources(), 120);
			showAsDropDown(anchor, 0 - distance, 10);
			setWindowAlpha(0.5f);
		}
	}
	
	public void hide() {
		if (isShowing()) {
			dismiss();
		}
	}
	
	public int dpToPx(Resources resources, int dp){
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.getDisplayMetrics());
	}

	private void setWindowAlpha(float alpha){
		WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
		activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		lp.alpha = alpha;
		activity.getWindow().setAttributes(lp);
	}

	private View.OnClickListener clickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.how_play:
				StatUtils.trackCustomEvent(activity, "flow_market_how_play", null);
				BrowserTaskBean browser = new BrowserTaskBean();
				browser.linkUrl = activity.getResources().getString(R.string.auction_play);
				browser.name = activity.getResources().getString(R.string.auctionflow_announcement_title);

				BrowserLauncher.getInstance().open(activity, new UniversalBrowserController(), browser, UniversalBrowserController.class.getSimpleName());
				hide();
				break;
			case R.id.exchange_history:
				StatUtils.trackCustomEvent(activity, "auction_trade_history", null);
				if (AppCommonUtils.checkLogin(activity, listener)) {
					Intent intent = new Intent(activity,AuctionFlowSellAndBuyActivity.class);
					activity.startActivity(intent);
				}
				hide();
				break;
			case R.id.sell_ticket:
				if (AppCommonUtils.checkLogin(activity, listener)) {
					StatUtils.trackCustomEvent(activity, "auction_sell_ticket_click", null);
					Intent intent = new Intent(activity, AuctionFlowHaveTicketSellActivity.class);
					activity.startActivity(intent);
					if(redTip.getVisibility() == View.VISIBLE){
						redTip.setVisibility(View.GONE);
					}
				}
				hide();
				SharedPreferences.Editor editor = PrefsHelper.getPrefs(activity).edit();
		        editor.putInt(AppConstants.auctionSellDot,1);
		        editor.commit();
				break;
			default:
				break;
			}
		}
	};
}
