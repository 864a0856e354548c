/*
 * Builds the home screen's grid of eight function entries and routes their taps to the screens
 * they open, most of them only after a login check. initView inflates the layout into this view,
 * looks up the entries and badge views, and installs one shared click listener through the
 * overridden setOnClickListener. The ticket entry also notifies an optional FunctionClickListener
 * and hides its red dot. setFunctionRedDotInfo drives the ticket count badge from a string map.
 */
package com.cyrovio.flowpay.view.widget;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyrovio.flowpay.AppApplication;
import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.activity.BuyFlowActivity;
import com.cyrovio.flowpay.activity.CalendarActivity;
import com.cyrovio.flowpay.activity.NiuBExchangeActivity;
import com.cyrovio.flowpay.activity.GameFragmentActivity;
import com.cyrovio.flowpay.activity.TicketTabActivity;
import com.cyrovio.flowpay.flowprs.ui.FlowPresentActivity;
import com.cyrovio.flowpay.redpackage.ui.RedPkgMainActivity;
import com.cyrovio.flowpay.utils.AppCommonUtils;
import com.cyrovio.flowpay.utils.TextFormatUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 首页功能
 */
public class FVFunctionView extends FVBaseView {

    private LinearLayout mMainFunctionCheckFlow;
    private LinearLayout mMainFunctionBuyFlow;
    private LinearLayout mMainFunctionExchangeFlow;
    private RelativeLayout mMainFunctionTicket;
    private LinearLayout mMainFunctionRedPacket;
    private LinearLayout mMainFunctionBegFlow;
    private RelativeLayout mMainFunctionGiveFlow;
    private LinearLayout mMainFunctionSignIn;
    private View mMainFunctionTicketRedDot;//抵用券红点
    /**
     * Optional callback set through setFlowPayMainFunctionOnclick; only the ticket entry calls it,
     * and only when it is non-null.
     */
    private FunctionClickListener mFlowPayMainFunctionOnclick;
    private TextView mCheckFlowLabel;

    private RelativeLayout mCountArea;
    private TextView mCountTv;
    private ImageView mCheckFlowImg;

    public FVFunctionView(Context context) {
        super(context);
    }

    public FVFunctionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FVFunctionView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void initAttrs(AttributeSet attrs) {

    }

    @Override
    protected void initView() {
        setOrientation(VERTICAL);

        LayoutInflater inflater = LayoutInflater.from(mContext);

        // Attaching to this view means the returned view is this container, so the lookups below
        // search the inflated children.
        View view = inflater.inflate(R.layout.flowpaymain_function, this, true);

        mMainFunctionCheckFlow = (LinearLayout) view.findViewById(R.id.flowpaymain_function_checkflow);
        mMainFunctionBuyFlow = (LinearLayout) view.findViewById(R.id.flowpaymain_function_bugflow);
        mMainFunctionExchangeFlow = (LinearLayout) view.findViewById(R.id.flowpaymain_function_exchangflow);
        mMainFunctionTicket = (RelativeLayout) view.findViewById(R.id.flowpaymain_function_ticket);
        mMainFunctionRedPacket = (LinearLayout) view.findViewById(R.id.flowpaymain_function_redpacket);
        mMainFunctionBegFlow = (LinearLayout) view.findViewById(R.id.flowpaymain_function_begflow);
        mMainFunctionGiveFlow = (RelativeLayout) view.findViewById(R.id.flowpaymain_function_giveflow);
        mMainFunctionSignIn = (LinearLayout) view.findViewById(R.id.flowpaymain_function_qiandao);
        mMainFunctionTicketRedDot = view.findViewById(R.id.flowpaymain_function_ticket_reddot);

        mCountArea = (RelativeLayout) view.findViewById(R.id.flowpaymain_function_ticket_count_area);
        mCountTv = (TextView) view.findViewById(R.id.flowpaymain_function_ticket_count_tv);

        mCheckFlowImg = (ImageView) view.findViewById(R.id.checkflow_img);

        MyOnClickListener mListener = new MyOnClickListener();
        // Goes through the override below, so the listener lands on the eight entries rather than
        // on this container.
        setOnClickListener(mListener);

        // Appended after the inflated content, so the divider ends up at the bottom of this
        // vertical layout.
        addView(inflater.inflate(R.layout.divider_closed_more, this, false));
    }

    /**
     * Passes the listener to all eight entries without a null check, so calling it replaces
     * MyOnClickListener on every entry.
     */
    @Override
    public void setOnClickListener(OnClickListener listener) {
        mMainFunctionCheckFlow.setOnClickListener(listener);
        mMainFunctionBuyFlow.setOnClickListener(listener);
        mMainFunctionExchangeFlow.setOnClickListener(listener);
        mMainFunctionTicket.setOnClickListener(listener);
        mMainFunctionRedPacket.setOnClickListener(listener);
        mMainFunctionBegFlow.setOnClickListener(listener);
        mMainFunctionGiveFlow.setOnClickListener(listener);
        mMainFunctionSignIn.setOnClickListener(listener);
    }

    private class MyOnClickListener implements OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.flowpaymain_function_checkflow:
                    // Opens the screen only when the login check passes. Buying and exchanging are
                    // the two entries below that skip the check.
                    if (AppCommonUtils.checkLogin(mContext, null)) {
                        GameFragmentActivity.launch(mContext);
                    }
                    break;
                case R.id.flowpaymain_function_bugflow:
                    // 购买流量
                    mContext.startActivity(new Intent(mContext, BuyFlowActivity.class));
                    break;
                case R.id.flowpaymain_function_exchangflow:
                    // 兑换流量 -> 兑换
                    mContext.startActivity(new Intent(mContext, NiuBExchangeActivity.class));
                    break;
                case R.id.flowpaymain_function_ticket:
                    // 我的抵用券
                    if (AppCommonUtils.checkLogin(mContext, null)) {
                        mContext.startActivity(new Intent(mContext, TicketTabActivity.class));
                        // Runs only after the ticket screen has been started, and needs both a
                        // logged-in state and a registered callback. The red dot is hidden only on
                        // this path.
                        if (AppCommonUtils.isLoggedIn() && mFlowPayMainFunctionOnclick != null) {
                            mFlowPayMainFunctionOnclick.onFunctionClick(R.id.flowpaymain_function_ticket);
                            mMainFunctionTicketRedDot.setVisibility(View.GONE);
                        }
                    }
                    break;
                case R.id.flowpaymain_function_redpacket:
                    if (AppCommonUtils.checkLogin(mContext, null))
                        RedPkgMainActivity.launch(mContext);
                    break;
                case R.id.flowpaymain_function_begflow:
                    // 求流量
                    if (AppCommonUtils.checkLogin(mContext, null)) {
                        FlowPresentActivity.start(mContext);
                    }
                    break;
                // Requesting and giving flow both start the same FlowPresentActivity with no
                // argument that would tell them apart.
                case R.id.flowpaymain_function_giveflow:
                    // 送流量
                    if (AppCommonUtils.checkLogin(mContext, null)) {
                        FlowPresentActivity.start(mContext);
                    }
                    break;
                case R.id.flowpaymain_function_qiandao:
                    // 签到
                    if (AppCommonUtils.checkLogin(mContext, null)) {
                        mContext.startActivity(new Intent(mContext, CalendarActivity.class));
                    }
                    break;
            }
        }
    }

    public void setFlowPayMainFunctionOnclick(FunctionClickListener onFunctionClick) {
        this.mFlowPayMainFunctionOnclick = onFunctionClick;
    }


    /**
     * 设置首页功能红点MAP信息
     *
     * @param mRedDotMap 红点信息
     */
    public void setFunctionRedDotInfo(Map<String, String> mRedDotMap, boolean bShowRedDot) {
        // The badge is refreshed only when bShowRedDot is false and the map is present; otherwise
        // the badge keeps its current state.
        if (!bShowRedDot && mRedDotMap != null) {
            updateView(mRedDotMap);
        }
    }

    private void updateView(Map<String, String> mRedDotMap) {
        // The ticket count must be a decimal integer string for Integer.valueOf. A missing key, an
        // empty value or a value of zero or less hides the badge.
        String count = mRedDotMap.get("ticket");
        if (!TextUtils.isEmpty(count) && Integer.valueOf(count) > 0) {
            mCountArea.setVisibility(View.VISIBLE);
            // Counts of 100 or more are capped to "99+"; for example, "120" shows "99+", "99"
            // shows "99" and "5" shows "5".
            if (Integer.valueOf(count) >= 100) {
                mCountTv.setText("99+");
            } else {
                mCountTv.setText(count);
            }
        } else {
            mCountArea.setVisibility(View.GONE);
        }
    }

    /**
     * Returns an empty list for null or empty input. Otherwise it returns two strings: the number
     * part, then the balance label with the unit in parentheses.
     */
    private List<String> parseToDisplay(String checkflow_tip) {
        List<String> show = new ArrayList<String>();
        if (!TextUtils.isEmpty(checkflow_tip)) {
            String balanceTxt = "剩余";
            // A leading minus sign is stripped and switches the label from the remaining text to
            // the exceeded text, so only the magnitude is formatted.
            if (checkflow_tip.startsWith("-")) {
                checkflow_tip = checkflow_tip.substring(1);
                balanceTxt = "超出";
            }
            // The value is divided by 1024 * 1024 before formatting, scaling a byte count down by
            // two binary steps.
            String flowText = TextFormatUtils.NumberFormatter.format(TextFormatUtils.NumberFormatter.divide(Double.parseDouble(checkflow_tip), 1024.0 * 1024.0, 1));
            // Splits the formatted text at its last character: everything before it is the number,
            // and that single character is the unit.
            String num = flowText.substring(0, flowText.length() - 1);
            String unit = flowText.substring(flowText.length() - 1, flowText.length());
            show.add(num);
            show.add(balanceTxt + "(" + unit + ")");
        }
        return show;
    }

    /**
     * Callback for an entry tap; resId is the entry's view id, which in this class is only the
     * ticket id.
     */
    public interface FunctionClickListener {
        void onFunctionClick(int resId);
    }
}
