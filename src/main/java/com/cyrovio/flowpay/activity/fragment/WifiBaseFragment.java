/*
 * Base fragment for the WiFi pages: it reads the current SSID, the stored coin balance and the
 * matching card's price on each resume, then runs coin-for-time card exchange through confirmation
 * or shortfall dialogs. onCreate sets the context, the WiFi helper and a handler that posts a
 * refresh runnable. onResume fills the shared fields (ssid, accountType, coinBalance, cardData)
 * that exchangeCard and updateNeedCoin later read. Subclasses get empty hook methods for WiFi
 * events, load completion and insufficient coins, while onDestroyView and onDestroy undo the
 * listener and the posted runnable.
 */
package com.cyrovio.flowpay.activity.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.Spanned;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cn21.android.util.AsyncFramework;
import com.cyrovio.flowpay.AppApplication;
import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.activity.BaseActivity;
import com.cyrovio.flowpay.api.data.FlowPayUserInfo;
import com.cyrovio.flowpay.api.exception.FPAPIException;
import com.cyrovio.flowpay.api.wificard.data.WifiAccountInfo;
import com.cyrovio.flowpay.api.wificard.data.WifiCardInfo;
import com.cyrovio.flowpay.api.wificard.exception.WifiCardApiException;
import com.cyrovio.flowpay.api.wificard.manager.WifiCardHandler;
import com.cyrovio.flowpay.api.wificard.manager.WifiCardManager;
import com.cyrovio.flowpay.callback.TaskCallback;
import com.cyrovio.flowpay.config.WifiCardHolder;
import com.cyrovio.flowpay.dialog.DialogFactory;
import com.cyrovio.flowpay.receiver.WifiCardUsedReceiver;
import com.cyrovio.flowpay.task.QueryAccountTask;
import com.cyrovio.flowpay.utils.AppCommonUtils;
import com.cyrovio.flowpay.utils.PrefsHelper;
import com.cyrovio.flowpay.utils.StatUtils;
import com.cyrovio.flowpay.utils.ToastUtils;
import com.cyrovio.flowpay.utils.WifiCardUtils;
import com.cyrovio.flowpay.utils.WifiHelper;
import com.cyrovio.flowpay.utils.wifi.WLANStatusManager;
import com.cyrovio.flowpay.view.widget.HeadView;

import java.text.SimpleDateFormat;
import java.util.List;

/**
 * WiFi相关页面的基类Fragment，为子类封装一些通用的属性和方法
 */
public class WifiBaseFragment extends BaseFragment implements View.OnClickListener {
    protected Context context;
    protected HeadView headView;
    protected Button button;
    /**
     * Filled in onResume from the stored user info and compared with needCoin in exchangeCard; it
     * stays 0 until a load succeeds.
     */
    protected int coinBalance = 0;
    protected int statusCode = 0;
    /**
     * Picked from the SSID in onResume and passed with ssid to WifiCardUtils.findCard, so it has
     * to be current before any card lookup.
     */
    protected int accountType = 2;

    /**
     * Starts empty, is replaced in onResume by WifiCardManager's current SSID, and may become null
     * there.
     */
    protected String ssid = "";
    protected WifiInfo wifiInfo;
    protected WifiAccountInfo cardData;
    protected WifiHelper wifiInfoUtils;

    protected int lastState = -1;
    protected Fragment targetFragment;
    protected int flag = 0;

    protected String pageNumber = "0";
    protected String pageSize = "0";
    protected Handler handler;

    /**
     * Price in coins of the card matching ssid and accountType; it keeps its old value when no
     * card is found.
     */
    protected int needCoin = 0;
    protected SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private ProgressBar progressBar;


    /**
     * Held in a field so that removeListener gets the same instance that addListener registered on
     * the receiver's static list.
     */
    private WifiCardUsedReceiver.OnWifiCardUsedListener cardUsedListener = new WifiBaseCardUsedListener(this);

    /**
     * Posted once in onCreate and removed in onDestroy, which then nulls this field.
     */
    private Runnable refreshRunnable = new WifiBaseRefreshRunnable(this);


    /**
     * Adds this fragment's card-used listener to the receiver; onDestroyView removes it again.
     */
    protected void registerReceiver() {
        WifiCardUsedReceiver.addListener(cardUsedListener);
    }

    protected void unregisterReceiver() {
        WifiCardUsedReceiver.removeListener(cardUsedListener);
    }

    /**
     * Empty hooks that subclasses override to react to WiFi, card and account events.
     */
    protected void onWifiConnected(Intent intent) {
    }

    protected void onWifiDisconnected(Intent intent) {
    }

    protected void onWifiStateChanged(Intent intent) {
    }

    protected void onWifiScanResult(Intent intent) {
    }

    protected void onWifiCardIntent(Intent intent) {
    }

    protected void onWifiAccountIntent(Intent intent) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The hosting activity serves as the context for the helpers, toasts and dialogs used
        // below.
        this.context = getActivity();
        wifiInfoUtils = WifiHelper.getInstance(context);
        // The handler binds to the looper of the thread calling onCreate, so the refresh runnable
        // runs on that thread.
        handler = new Handler();
        handler.post(refreshRunnable);

    }

    @Override
    public void onDestroyView() {
        // Unregisters before the view goes away, so the listener is no longer called once the
        // fragment has lost its view.
        unregisterReceiver();
        super.onDestroyView();
    }

    /**
     * Leaves needCoin unchanged when the holder is null, its list is empty, or no card matches
     * ssid and accountType.
     */
    private void updateNeedCoin() {
        if (WifiCardHolder.holder != null && WifiCardHolder.holder.list != null &&
                WifiCardHolder.holder.list.size() > 0) {
            WifiCardInfo cardInfo = WifiCardUtils.findCard(WifiCardHolder.holder, ssid, accountType);
            if (cardInfo != null) {
                needCoin = cardInfo.needCoin;
            }
        }
    }

    /**
     * Builds the header from the given view; any exception is printed and swallowed, so header
     * setup can stop partway through.
     */
    protected void initHeader(View view) {
        try {
            headView = new HeadView(view);
            headView.setHeadBgColor(ContextCompat.getColor(context, R.color.header_bg_color));
            // Only the first carrier SSID shows the right-hand map button; the other two literals
            // hide it.
            if (ssid != null && ssid.equals("ChinaNet")){
                headView.h_title.setText(""+ssid);
                headView.h_right.setVisibility(View.VISIBLE);
            } else if (ssid != null && ssid.equals("")){
                headView.h_title.setText(""+ssid);
                headView.h_right.setVisibility(View.GONE);
            } else if (ssid != null && ssid.equals("ChinaUnicom")){
                headView.h_title.setText(""+ssid);
                headView.h_right.setVisibility(View.GONE);
            }
            headView.h_right_txt.setVisibility(View.GONE);
            headView.h_right.setImageResource(R.drawable.header_wifi_map_selector);
            headView.h_right.setOnClickListener(new WifiBaseMapClickListener(this));
            headView.h_left.setOnClickListener(new WifiBaseBackClickListener(this));
            headView.h_title.setText(getString(R.string.wifi_list_title));
            initProgressBar();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Creates the progress bar only once, keeps it hidden, and gives it full-width, centred frame
     * layout parameters.
     */
    private void initProgressBar() {
        if (progressBar == null) {
            progressBar = new ProgressBar(context);
        }
        progressBar.setVisibility(View.GONE);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        progressBar.setLayoutParams(params);
    }

    @Override
    public void onResume() {
        super.onResume();

        try {
            // If the stored user info is missing or cannot be read, the exception is printed and
            // coinBalance keeps its previous value.
            coinBalance = ((FlowPayUserInfo) PrefsHelper.loadObject(FlowPayUserInfo.class)).getCoin();
        } catch (Exception e) {
            e.printStackTrace();
        }

        wifiInfo = wifiInfoUtils.getConnectionInfo();
        ssid = WifiCardManager.getInstance().getCurrentSsid();
        // cardData is refreshed only for a non-null SSID; otherwise the last value stays.
        if (ssid != null) {
            cardData = WifiCardHandler.getInstance(ssid).getAccountInfo();
        }
        if (headView != null) {
            if (ssid != null && ssid.equals("ChinaNet")){
                headView.h_title.setText(""+ssid);
                headView.h_right.setVisibility(View.VISIBLE);
            } else if (ssid != null && ssid.equals("")){
                headView.h_title.setText(""+ssid);
                headView.h_right.setVisibility(View.GONE);
            } else if (ssid != null && ssid.equals("ChinaUnicom")){
                headView.h_title.setText(""+ssid);
                headView.h_right.setVisibility(View.GONE);
            }
        }
        // An SSID matching none of the three literals leaves accountType at its previous value,
        // which is 2 at first.
        if ("ChinaNet".equals(ssid)) {
            accountType = 2;
        } else if ("".equals(ssid)) {
            accountType = 1;
        } else if ("ChinaUnicom".equals(ssid)) {
            accountType = 1;
        }
        // The account query starts only when a network is available, but the card price and the
        // manager are updated either way.
        if (AppCommonUtils.isNetworkAvailable(context)) {
            startQueryAccount();
        }
        // Runs after accountType is set, because findCard relies on it.
        updateNeedCoin();
        WifiCardManager.getInstance().update();

    }

    private QueryAccountTask queryTask;

    /**
     * Starts at most one query at a time: a new task is created only when none exists or the last
     * one has FINISHED. The host activity has to be a BaseActivity, or the cast fails.
     */
    private void startQueryAccount() {
        if (queryTask == null || queryTask.getStatus() == AsyncFramework.Status.FINISHED) {
            queryTask = new QueryAccountTask(((BaseActivity) getActivity()).getAutoCancelController(), taskCallback);
            queryTask.executeOnExecutor(AppApplication.instance.getWorkerPool());
        }
    }

    /**
     * Callback object through which the query task reports back to this fragment.
     */
    TaskCallback taskCallback = new WifiBaseQueryCallback(this);

    /**
     * Hook for subclasses, empty here.
     */
    protected void onLoadFinished() {

    }

    @Override
    public void onDestroy() {
        // Removes the pending runnable before the handler is dropped; the null check makes a
        // second call do nothing.
        if (handler != null) {
            handler.removeCallbacks(refreshRunnable);
            handler = null;
            refreshRunnable = null;
        }
        super.onDestroy();
    }

    /**
     * Static, so one value is shared by every instance of this fragment and its subclasses.
     */
    public static ScanResult lastScanResult = null;

    /**
     * 兑换使用过程中，牛币余额不足时调用该方法
     */
    protected void onInsufficientCoin() {

    }

    protected void checkAndExchange(final String type) {
        // Refuses to exchange while the account for this SSID is still loading and shows a hint
        // toast instead.
        if (WLANStatusManager.getInstance(ssid).getLoadAccountStatus() == WLANStatusManager.LoadAccountStatus.LOADACCOUNTSTATUS_GETTING) {
            ToastUtils.showShortRes(context, R.string.wifi_card_exchange_getting_hint);
            return;
        }
        if (AppCommonUtils.isNetworkAvailable(context)) {
            exchangeCard(type);
        } else {
            // With no network, builds an exception with code 3 and shows it as a toast together
            // with the check-network text.
            FPAPIException exception = new FPAPIException(3);
            WifiCardApiException.toastWifiCardApiException(context, exception, context.getString(R.string.toast_text_check_network));
        }
    }

    /**
     * Looks up the card for ssid and accountType, stores its price, then branches on the balance.
     * For example, a balance of 50 with a price of 30 leads to the confirmation dialog, while a
     * balance of 20 with a price of 30 reports a shortfall of 10. A timeNumber that does not parse
     * as a number throws NumberFormatException, which is not caught here.
     */
    protected void exchangeCard(final String type) {
        WifiCardInfo cardInfo = WifiCardUtils.findCard(WifiCardHolder.holder, ssid, accountType);
        if (cardInfo != null) {
            needCoin = cardInfo.needCoin;
            if (coinBalance >= needCoin) {//说明本币足够
                String bMsg = "";
                WLANStatusManager.HotspotStatus hs = WLANStatusManager.getInstance(ssid).getHotspotStatus();
                if (Double.parseDouble(cardInfo.timeNumber) < 60) {
                    bMsg = "是否确认使用" + cardInfo.needCoin + "牛兑换" + WifiCardUtils.decimalFormat.format(Double.parseDouble(cardInfo.timeNumber)) + "分钟上网时长";
                } else {
                    bMsg = "是否确认使用" + cardInfo.needCoin + "牛兑换" + WifiCardUtils.decimalFormat.format((Double.parseDouble(cardInfo.timeNumber))) + "分钟上网时长";
                }
                // The confirmation dialog appears only when the hotspot status is known; otherwise
                // this branch shows nothing.
                if (hs != WLANStatusManager.HotspotStatus.HOTSPOTSTATUS_UNKNOWN) {
                    String string = String.format("(时长可在 %1$s 信号覆盖时使用)", ssid);
                    // For these SSIDs the coverage note becomes a two-hour validity note.
                    if (ssid != null && (ssid.equals("") || ssid.equals("ChinaUnicom"))) {
                        string = "兑换成功后2小时内有效";
                    }
                    List<WifiAccountInfo> wifiAccountInfos = WifiCardUtils.getAccountList(context, AppApplication.account.userId, ssid);
                    if (wifiAccountInfos != null && wifiAccountInfos.size() > 0){
                        WifiAccountInfo wifiAccountInfo = wifiAccountInfos.get(0);
                    }

                    if (ssid != null && ssid.equals("ChinaNet")) {
                        // A card of type 1 on the first carrier SSID overrides the note with a
                        // six-hour validity.
                        if (cardInfo != null && cardInfo.type == 1) {
                            string = "兑换成功后6小时内有效";
                        }
                    }
                    bMsg = bMsg + "\n" + string;
                    showConfirmDialog(context, bMsg, type, null, "");
                }
            } else {//说明本币不足
                onInsufficientCoin();
                // timeNumber is in minutes and is divided by 60 for the hours figure; for example,
                // 120 minutes shows as 2 hours, and both coin amounts are shown in red.
                Spanned ss = Html.fromHtml("您的牛币仅剩"
                        + "<font color='red'>" + coinBalance
                        + "</font>牛，还差"
                        + "<font color='red'>" + (needCoin - coinBalance)
                        + "</font>牛兑换" + WifiCardUtils.decimalFormat.format((Double.parseDouble(cardInfo.timeNumber) / 60))
                        + "小时上网时长");
                DialogFactory.showNoticeDialog(context, R.style.myDialog, "", ss);
            }
        } else {
            ToastUtils.showShortRes(context, R.string.wifi_exchange_fail_hint);
        }

    }

    /**
     * Uses a WifiBaseConfirmListener for the given type when no listener is passed in.
     * "continue_card" gets the option dialog with the plain text and the 确定/取消 buttons, and every
     * other type gets the custom dialog with the styled TextView and msgHint.
     */
    protected void showConfirmDialog(Context context, String bMsg, final String type, DialogFactory.DialogActionListener listener, String msgHint) {
        DialogFactory.DialogActionListener confirmDialogListener = null;
        TextView msg = new TextView(context);
        msg.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        msg.setTextColor(Color.parseColor("#333333"));
        msg.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        int hPadding = AppCommonUtils.dp2px(context, 8);
        // Vertical padding is twice the horizontal padding: 8dp on the sides and 16dp on top and
        // bottom.
        int vPadding = AppCommonUtils.dp2px(context, 8) * 2;
        msg.setPadding(hPadding, vPadding, hPadding, vPadding);
        msg.setText("\n" + bMsg + "\n");

        if (listener == null) {
            confirmDialogListener = new WifiBaseConfirmListener(this, type);
        } else {
            confirmDialogListener = listener;
        }
        if (type.equals("continue_card")) {
            DialogFactory.showPublicNumOptionalDialog(context, false, "", "" + bMsg + "", "", "确定", "取消", confirmDialogListener);
        } else {
            DialogFactory.showCustomDialog(context, R.style.myDialog, "", msg, "", msgHint,
                    context.getResources().getDimensionPixelSize(R.dimen.dialog_width1),
                    context.getResources().getDimensionPixelSize(R.dimen.dialog_height1),
                    Gravity.CENTER, confirmDialogListener);
        }
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Records the earn-click statistics event before it opens the main tab.
     */
    protected void onEarnClick() {
        StatUtils.trackCustomEvent(context, "nib_earn_click", null);
        AppCommonUtils.openMainTabOrder(context);
    }

    /**
     * Reads the status for the ssid passed in, not the field. It returns true only when the
     * account is either unused or in use.
     */
    public boolean isAccountAvailable(String ssid) {
        WLANStatusManager.WLANStatus ws = WLANStatusManager.getInstance(ssid).getWlanStatus();
        return ws == WLANStatusManager.WLANStatus.WLANSTATUS_ACCOUNTNOUSE
                || ws == WLANStatusManager.WLANStatus.WLANSTATUS_ACCOUNTINUSE;
    }

    /**
     * Single-method callback interface that lets callers be told when work is finished.
     */
    public interface OnFinishListener {
        void onFinish();
    }

}
