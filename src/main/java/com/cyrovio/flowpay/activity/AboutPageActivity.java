/*
 * Shows the app's about screen: a header with a title, a line with the app name and current
 * version, and six tappable rows that open in-app browser pages, the public account screen, an
 * update check or online customer service. onCreate inflates the layout, initViews then binds and
 * fills the views, and initListeners routes every click to this activity's onClick, which switches
 * on the clicked view's id. Each browser row builds a BrowserTaskBean with a link and a title and
 * hands it to the shared BrowserLauncher. The update row starts a CheckUpdateTask only when a
 * network is present.
 */
package com.cyrovio.flowpay.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyrovio.flowpay.AppApplication;
import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.config.AppConstants;
import com.cyrovio.flowpay.task.CheckUpdateTask;
import com.cyrovio.flowpay.universalBrowser.BrowserLauncher;
import com.cyrovio.flowpay.universalBrowser.bean.BrowserTaskBean;
import com.cyrovio.flowpay.universalBrowser.controller.CacheBrowserController;
import com.cyrovio.flowpay.universalBrowser.controller.UniversalBrowserController;
import com.cyrovio.flowpay.utils.AppCommonUtils;
import com.cyrovio.flowpay.utils.AppInfoUtils;
import com.cyrovio.flowpay.utils.SmsErrorMessages;
import com.cyrovio.flowpay.view.widget.FVPersonnelCenterItem;
import com.cyrovio.flowpay.view.widget.HeadView;

public class AboutPageActivity extends SecondLevelActivity implements View.OnClickListener {

    /**
     * These rows are injected by ButterKnife.bind from the ids in the annotations. They stay null
     * until bind runs, so nothing may touch them before initViews.
     */
    @BindView(R.id.flowPay_net_area)
    FVPersonnelCenterItem mFlowPayNetArea;
    @BindView(R.id.public_number_area)
    FVPersonnelCenterItem mPublicNumberArea;
    @BindView(R.id.user_protocol_area)
    FVPersonnelCenterItem mFlowUserProtocolArea;
    @BindView(R.id.user_upgrade_area)
    FVPersonnelCenterItem upgradeArea;
    @BindView(R.id.law_item_area)
    FVPersonnelCenterItem lawItemArea;
    @BindView(R.id.service_online_item_area)
    FVPersonnelCenterItem serviceOnlineItemArea;
    private TextView flowpayNameView;//关于流量宝：版本
    /**
     * Created in initViews. initListeners reads h_left from it, so it must exist before listeners
     * are attached.
     */
    private HeadView headView = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        initViews();
        initListeners();
    }

    private void initListeners() {
        ButterKnife.bind(this);
        headView.h_left.setOnClickListener(this);
        mPublicNumberArea.setOnClickListener(this);
        mFlowPayNetArea.setOnClickListener(this);
        mFlowUserProtocolArea.setOnClickListener(this);
        upgradeArea.setOnClickListener(this);
        lawItemArea.setOnClickListener(this);
        serviceOnlineItemArea.setOnClickListener(this);
    }

    private void initViews() {
        ButterKnife.bind(this);
        headView = new HeadView(this);
        headView.h_title.setText(getString(R.string.about));
        headView.h_right_txt.setVisibility(View.GONE);
        flowpayNameView =  (TextView) findViewById(R.id.flowpay_name);
        // The version string resource is a format that receives the version name. The result is
        // appended straight after the app name, and no separator is added here.
        String versionName = getString(R.string.version, AppInfoUtils.getVersionName(this));
        flowpayNameView.setText(getString(R.string.app_name)
                + versionName);
        mFlowPayNetArea.setLeftTv(getString(R.string.flowPay_net));
        mPublicNumberArea.setLeftTv(getString(R.string.public_number));
        mFlowUserProtocolArea.setLeftTv(getString(R.string.user_protocol));
        upgradeArea.setLeftTv(getString(R.string.check_update));
        lawItemArea.setLeftTv(getString(R.string.law_item_left_label));
        serviceOnlineItemArea.setLeftTv(getString(R.string.service_online));
    }

    @Override
    public void onClick(View v) {
        // Branches are keyed on the clicked view's id. An id not listed here matches no case and
        // nothing happens.
        switch (v.getId()) {
            //返回
            case R.id.m_head_left:
                finish();
                break;
            case R.id.flowPay_net_area: {
                //跳转流量宝网
                BrowserTaskBean browserTaskBean = new BrowserTaskBean();
                browserTaskBean.linkUrl = getString(R.string.server_wap_url);
                browserTaskBean.name = getString(R.string.flowPay_net);
                // Link rows open through a fresh UniversalBrowserController each time, with that
                // class's simple name passed as the last argument.
                BrowserLauncher.getInstance().launch(this, new UniversalBrowserController(),
                        browserTaskBean, UniversalBrowserController.class.getSimpleName());
                break;
            }
            //公众号
            case R.id.public_number_area:
                Intent publicNumberIntent = new Intent(AboutPageActivity.this, PublicAccountActivity.class);
                startActivity(publicNumberIntent);
                break;
            case R.id.user_protocol_area: {
                //公告
                BrowserTaskBean browserTaskBean = new BrowserTaskBean();
                browserTaskBean.linkUrl = getString(R.string.announcement_wap_url);
                browserTaskBean.name = getString(R.string.title_flowpay_announcement);
                BrowserLauncher.getInstance().launch(this, new UniversalBrowserController(),
                        browserTaskBean, UniversalBrowserController.class.getSimpleName());
                break;
            }

            //检查版本
            case R.id.user_upgrade_area:
                // Without network, the shared error helper is given a fixed code and empty text
                // instead, and no task is started.
                if (AppCommonUtils.hasNetworkInfo(this)) {
                    checkUpdate();
                } else {
                    SmsErrorMessages.getErrorMessage(this, -404, "");
                }
                break;
            //法律条款
            case R.id.law_item_area:
                BrowserTaskBean lawBrowser = new BrowserTaskBean();
                lawBrowser.linkUrl = getString(R.string.law_wap_url);
                lawBrowser.name = getString(R.string.law_item_left_label);
                BrowserLauncher.getInstance().launch(this, new UniversalBrowserController(),
                        lawBrowser, UniversalBrowserController.class.getSimpleName());
                break;
            case R.id.service_online_item_area:
                openCustomerService();
                break;
        }
    }

    /**
     * 打开在线客服
     */
    private void openCustomerService() {
        BrowserTaskBean browserTaskBean = new BrowserTaskBean();
        browserTaskBean.linkUrl = "https://portal.example/t/service";
        browserTaskBean.name = "在线客服";
        // Unlike the other link rows, this one uses a CacheBrowserController, and its link and
        // title are written in code rather than read from resources.
        BrowserLauncher.getInstance().launch(this, new CacheBrowserController(),
                browserTaskBean, UniversalBrowserController.class.getSimpleName());
    }

    /**
     * The check runs against AppConstants.appVersion with a null last argument and is tied to the
     * activity's auto-cancel controller. It is submitted to the pool returned by
     * AppApplication.instance.getSinglePool rather than the default executor.
     */
    public void checkUpdate() {
        CheckUpdateTask mCheckUpdateTask = new CheckUpdateTask(getAutoCancelController(), this,
                AppConstants.appVersion, null);
        mCheckUpdateTask.executeOnExecutor(AppApplication.instance.getSinglePool());
    }
}
