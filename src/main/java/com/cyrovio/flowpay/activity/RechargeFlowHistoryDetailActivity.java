/*
 * Shows the progress steps of one flow-recharge order as a list. start stores the order in the
 * static orderInfo field and launches the activity; onCreate binds the header and list, and
 * loadTraces picks a builder by the order's status string, 0, 1 or 5. Each builder makes a fixed
 * list of OrderTrace rows, each with an isOk code, a date taken from the order time or the request
 * time and a description from string resources. The finished list goes to ExchangeTraceAdapter in
 * one setTraces call.
 */
package com.cyrovio.flowpay.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.api.data.RechargeFlowRecord;
import com.cyrovio.flowpay.api.data.OrderTrace;
import com.cyrovio.flowpay.view.ExchangeTraceAdapter;
import com.cyrovio.flowpay.view.widget.HeadView;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 充流量历史订单详情
 */

public class RechargeFlowHistoryDetailActivity extends SecondLevelActivity implements View.OnClickListener{
    /**
     * orderInfo must be set before startActivity, because the Intent carries no extras and
     * loadTraces reads only the static field; each call replaces the order from the previous one.
     */
    public static void start(Context context, RechargeFlowRecord recordInfo) {
        Intent intent = new Intent(context, RechargeFlowHistoryDetailActivity.class);
        orderInfo = recordInfo;
        context.startActivity(intent);
    }

    /**
     * Shared by all instances; if the activity is started other than through start it can be null,
     * and loadTraces then never calls setTraces.
     */
    private static RechargeFlowRecord orderInfo;

    /** Context **/
    private Context context;

    /** 页头 **/
    private HeadView headView;

    /** 兑换记录列表 **/
    private ListView historyListView;
    private ExchangeTraceAdapter traceAdapter;

    /**
     * Starts empty, so a status other than 0, 1 or 5 hands the adapter an empty list.
     */
    private List<OrderTrace> traces = new ArrayList<OrderTrace>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exchange_history);

        // context must be set before initViews, which reads string resources through it.
        context = this;

        initViews();
        loadTraces();
    }

    private void initViews() {
        headView = new HeadView(this);
        headView.h_title.setText(context.getResources().getString(R.string.recharge_flow_trace));
        // Both right-hand header controls are hidden; only the back button is wired.
        headView.h_right_txt.setVisibility(View.GONE);
        headView.h_right.setVisibility(View.GONE);
        headView.h_left.setOnClickListener(this);

        historyListView = (ListView) findViewById(R.id.exchange_history_lv);

        traceAdapter = new ExchangeTraceAdapter(context);
        historyListView.setAdapter(traceAdapter);
    }

    private void loadTraces() {
        if (orderInfo != null) {
            // The literal is compared against the status, so a null status matches none of the
            // cases and gives an empty list instead of an exception.
            if("0".equals(orderInfo.getOrderStatus())){
                traces = buildRechargingTraces(orderInfo);
            } else if ("1".equals(orderInfo.getOrderStatus())) {
                traces = buildSuccessTraces(orderInfo);
            } else if ("5".equals(orderInfo.getOrderStatus())) {
                traces = buildFailTraces(orderInfo);
            }

            traceAdapter.setTraces(traces);
        }
    }

    /**
     * Four rows: the first names the product with isOk 2, the middle two use isOk 0 and the last
     * isOk 2; rows one, three and four take the order time and row two the request time.
     */
    private List<OrderTrace> buildRechargingTraces(RechargeFlowRecord orderInfo) {
        List<OrderTrace> traces = new ArrayList<OrderTrace>();

        OrderTrace trace = new OrderTrace();
        trace.setIsOk(2);
        trace.setDate(orderInfo.getOrderTime());
        trace.setDesc(orderInfo.getProductName() + context.getResources().getString(R.string.recharge_flow_recharging));
        traces.add(trace);

        trace = new OrderTrace();
        trace.setIsOk(0);
        trace.setDate(orderInfo.getRequestTime());
        trace.setDesc(context.getResources().getString(R.string.recharge_order_success));
        traces.add(trace);

        trace = new OrderTrace();
        trace.setIsOk(0);
        trace.setDate(orderInfo.getOrderTime());
        trace.setDesc(context.getResources().getString(R.string.recharge_submit_success));
        traces.add(trace);

        trace = new OrderTrace();
        trace.setIsOk(2);
        trace.setDate(orderInfo.getOrderTime());
        trace.setDesc(context.getResources().getString(R.string.recharge_handling_success));
        traces.add(trace);
        return traces;
    }

    /**
     * Five rows: first and last use isOk 0 with the order time, the three middle rows use the
     * request time with isOk 0, 0 and 2, and only the first names the product.
     */
    private List<OrderTrace> buildSuccessTraces(RechargeFlowRecord orderInfo) {
        List<OrderTrace> traces = new ArrayList<OrderTrace>();

        OrderTrace trace = new OrderTrace();
        trace.setIsOk(0);
        trace.setDate(orderInfo.getOrderTime());
        trace.setDesc(orderInfo.getProductName() + context.getResources().getString(R.string.recharge_success));
        traces.add(trace);

        trace = new OrderTrace();
        trace.setIsOk(0);
        trace.setDate(orderInfo.getRequestTime());
        trace.setDesc(context.getResources().getString(R.string.recharge_order_success));
        traces.add(trace);

        trace = new OrderTrace();
        trace.setIsOk(0);
        trace.setDate(orderInfo.getRequestTime());
        trace.setDesc(context.getResources().getString(R.string.recharge_submit_success));
        traces.add(trace);

        trace = new OrderTrace();
        trace.setIsOk(2);
        trace.setDate(orderInfo.getRequestTime());
        trace.setDesc(context.getResources().getString(R.string.recharge_handling_success));
        traces.add(trace);

        trace = new OrderTrace();
        trace.setIsOk(0);
        trace.setDate(orderInfo.getOrderTime());
        trace.setDesc(context.getResources().getString(R.string.recharge_success));
        traces.add(trace);

        return traces;
    }

    /**
     * Same five-row shape and dates as buildSuccessTraces, but the first and last rows use isOk 1
     * and the failure strings.
     */
    private List<OrderTrace> buildFailTraces(RechargeFlowRecord orderInfo) {
        List<OrderTrace> traces = new ArrayList<OrderTrace>();

        OrderTrace trace = new OrderTrace();
        trace.setIsOk(1);
        trace.setDate(orderInfo.getOrderTime());
        trace.setDesc(orderInfo.getProductName() + context.getResources().getString(R.string.recharge_fail));
        traces.add(trace);

        trace = new OrderTrace();
        trace.setIsOk(0);
        trace.setDate(orderInfo.getRequestTime());
        trace.setDesc(context.getResources().getString(R.string.recharge_order_success));
        traces.add(trace);

        trace = new OrderTrace();
        trace.setIsOk(0);
        trace.setDate(orderInfo.getRequestTime());
        trace.setDesc(context.getResources().getString(R.string.recharge_submit_success));
        traces.add(trace);

        trace = new OrderTrace();
        trace.setIsOk(2);
        trace.setDate(orderInfo.getRequestTime());
        trace.setDesc(context.getResources().getString(R.string.recharge_handling_success));
        traces.add(trace);

        trace = new OrderTrace();
        trace.setIsOk(1);
        trace.setDate(orderInfo.getOrderTime());
        trace.setDesc(context.getResources().getString(R.string.recharge_submit_fail));
        traces.add(trace);

        return traces;
    }

    @Override
    public void onClick(View view) {
        // Only the header's left button, registered in initViews, is handled; it closes the
        // screen.
        switch (view.getId()) {
            case R.id.m_head_left:
                finish();
                break;
        }
    }
}
