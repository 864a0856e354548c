/*
 * Shows a menu of three purchase entries: flow package, flow coin and flow ticket. Each entry is
 * an FVBuyFlowItem filled with an icon, name and intro text, under a title bar with only its back
 * button visible. onCreate calls initViews before bindListeners because the listeners are attached
 * to the views that initViews looks up. The package entry opens NiuBExchangeActivity only after a
 * login check succeeds. The coin and ticket entries both call BuyTicketMainActivity.launch,
 * differing only in the second argument, 0 or 1.
 */
package com.cyrovio.flowpay.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.utils.AppCommonUtils;
import com.cyrovio.flowpay.view.widget.FVBuyFlowItem;
import com.cyrovio.flowpay.view.widget.HeadView;

public class BuyFlowActivity extends SecondLevelActivity {
    /**
     * 标题栏
     */
    private HeadView headView;

    /**
     * 流量包
     */
    private FVBuyFlowItem packageItem;
    /**
     * 流量币
     */
    private FVBuyFlowItem coinItem;
    /**
     * 流量券
     */
    private FVBuyFlowItem ticketItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buyflow);

        initViews();
        // This call must come after initViews; the item fields are null until initViews assigns
        // them.
        bindListeners();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 初始化界面控件
     */
    private void initViews() {
        headView = new HeadView(this);
        headView.h_title.setText(getString(R.string.buy_flow_title));
        //左侧返回按钮
        headView.h_left.setVisibility(View.VISIBLE);
        //右侧按钮
        headView.h_right_txt.setVisibility(View.GONE);
        // Both right-side controls are hidden, leaving the back button as the only visible
        // title-bar control.
        headView.h_right.setVisibility(View.GONE);

        //流量包
        packageItem = (FVBuyFlowItem) findViewById(R.id.buy_flow_package);
        // Each item is set up the same way: an icon drawable first, then its name and intro
        // strings from resources.
        packageItem.setItemIcon(R.drawable.buy_flowpackage_img);
        packageItem.setItemName(getString(R.string.buy_flow_package_name));
        packageItem.setItemIntro(getString(R.string.buy_flow_package_intro));

        //流量币
        coinItem = (FVBuyFlowItem) findViewById(R.id.buy_flow_coin);
        coinItem.setItemIcon(R.drawable.buy_flowcoin_img);
        coinItem.setItemName(getString(R.string.buy_flow_coin_name));
        coinItem.setItemIntro(getString(R.string.buy_flow_coin_intro));

        //流量券
        ticketItem = (FVBuyFlowItem) findViewById(R.id.buy_flow_ticket);
        ticketItem.setItemIcon(R.drawable.buy_ticket_icon1);
        ticketItem.setItemName(getString(R.string.buy_flow_ticket_name));
        ticketItem.setItemIntro(getString(R.string.buy_flow_ticket_intro));
    }

    /**
     * 绑定界面控件监听事件
     */
    private void bindListeners() {
        //左侧返回按钮
        headView.h_left.setOnClickListener(new BackClickListener(this));

        //流量包
        packageItem.setOnClickListener(new PackageClickListener(this));

        //流量币
        coinItem.setOnClickListener(new CoinClickListener(this));

        //流量券
        ticketItem.setOnClickListener(new TicketClickListener(this));
    }

    /**
     * 流量包：用牛币兑换流量包
     */
    private static class PackageClickListener implements View.OnClickListener {
        /**
         * These static nested listeners keep the Activity in a field and start screens from it,
         * instead of using an implicit outer-class reference.
         */
        private final Activity activity;

        PackageClickListener(Activity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            // When checkLogin returns false, nothing is started here; the exchange screen opens
            // only on true.
            if (AppCommonUtils.checkLogin(activity, null)) {
                activity.startActivity(new Intent(activity, NiuBExchangeActivity.class));
            }
        }
    }

    /**
     * 流量币：购买流量币
     */
    private static class CoinClickListener implements View.OnClickListener {
        private final Activity activity;

        CoinClickListener(Activity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            // Passes 0 here, where the ticket entry passes 1 to the same launcher.
            BuyTicketMainActivity.launch(activity, 0);
        }
    }

    /**
     * 流量券：购买流量券
     */
    private static class TicketClickListener implements View.OnClickListener {
        private final Activity activity;

        TicketClickListener(Activity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            // Passes 1 here; the coin entry passes 0 to the same launcher.
            BuyTicketMainActivity.launch(activity, 1);
        }
    }
}
