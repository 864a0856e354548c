package com.cyrovio.flowpay.activity.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.cn21.android.util.AutoCancelController;
import com.cn21.android.util.BaseAsyncTask;
import com.cyrovio.flowpay.AppApplication;
import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.activity.BaseActivity;
import com.cyrovio.flowpay.activity.FlowMonitorActivity;
import com.cyrovio.flowpay.api.FlowPayApi;
import com.cyrovio.flowpay.api.data.ResourceBalance;
import com.cyrovio.flowpay.api.data.TeleBillBean;
import com.cyrovio.flowpay.api.exception.FPAPIException;
import com.cyrovio.flowpay.dao.sqlite.TrafficRuleDao;
import com.cyrovio.flowpay.data.FlowMonitorSettingBean;
import com.cyrovio.flowpay.data.TrafficRuleBean;
import com.cyrovio.flowpay.dialog.DialogFactory;
import com.cyrovio.flowpay.utils.AppCommonUtils;
import com.cyrovio.flowpay.utils.DeviceInfoUtil;
import com.cyrovio.flowpay.utils.FlowFormatUtil;
import com.cyrovio.flowpay.utils.PrefsHelper;
import com.cyrovio.flowpay.utils.ToastUtils;
import com.cyrovio.flowpay.view.widget.CustomCircleProgressView;
import com.cyrovio.flowpay.view.widget.TeleFlowExpandableListView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.CancellationException;

public class FlowMonitorFragment1 extends BaseFragment {

    private View rootView;

    private double totalFlow;
    private double leftFlow;
    private double usedFlow;

    private TrafficRuleDao trafficRuleDao;

    private List<ResourceBalance> taocanList;

    private int taocanWidth;


    private Dialog dialog;
    private View dialogView;
    private boolean phoneMismatch = false;

    private TextView leftFlowTv;

    private List<String> groupTitles = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.flow_monitor_page1, null);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (AppCommonUtils.checkNetworkAndShowError(getActivity(), resumeListener)) {
            loadAccount();
        }
    }


    private void loadAccount() {
        trafficRuleDao = new TrafficRuleDao(getActivity());
        FlowMonitorActivity.refreshFlag = AppCommonUtils
                .isMobileNumber(AppApplication.account.getUserName());
        FlowMonitorActivity.statusText = DeviceInfoUtil.getPhoneNumber(getActivity());
        refreshData();
    }

    private void refreshFlowViews() {
        if (!isAdded()) {
            return;
        }
        TextView phoneNumTv = (TextView) rootView.findViewById(R.id.phone_num_info);
        if (null != AppApplication.account) {
            phoneNumTv.setText("查询号码：" + AppApplication.account.getUserName());
        }
        updateLeftFlow();

        // a value changed by the unit conversion is shown in G, otherwise in M
        double totalF = FlowFormatUtil.DecimalMath.scaleByKilo(totalFlow);
        double usedF = FlowFormatUtil.DecimalMath.scaleByKilo(usedFlow);
        if (totalF == totalFlow) {
            ((TextView) rootView.findViewById(R.id.total_flow_danwei_tv)).setText("M");
        } else {
            ((TextView) rootView.findViewById(R.id.total_flow_danwei_tv)).setText("G");
        }
        if (usedF == usedFlow) {
            ((TextView) rootView.findViewById(R.id.used_flow_danwei_tv)).setText("M");
        } else {
            ((TextView) rootView.findViewById(R.id.used_flow_danwei_tv)).setText("G");
        }
        int color = 0;
        if (leftFlow <= 0) {
            color = ContextCompat.getColor(getActivity(), R.color.circle_progress_color_red);
            ((TextView) rootView.findViewById(R.id.used_flow_tv)).setTextColor(color);
        } else {
            color = ContextCompat.getColor(getActivity(), R.color.black);
            ((TextView) rootView.findViewById(R.id.used_flow_tv)).setTextColor(color);
        }
        if (totalFlow == 0) {
            ((TextView) rootView.findViewById(R.id.total_flow_tv)).setText("--");
            ((TextView) rootView.findViewById(R.id.used_flow_tv)).setText("--");
        } else {
            ((TextView) rootView.findViewById(R.id.total_flow_tv)).setText(FlowFormatUtil.DecimalMath.formatDouble(totalF));
            ((TextView) rootView.findViewById(R.id.used_flow_tv)).setText(FlowFormatUtil.DecimalMath.formatDouble(usedF));
        }
        updateProgress();
        updateTips();
        showTaocanList();

        TextView all = (TextView) rootView.findViewById(R.id.tv_total_text);
        TextView used = ((TextView) rootView.findViewById(R.id.tv_used_text));
        if (FlowMonitorActivity.refreshFlag) {
            all.setText("通用流量总量");
            used.setText("通用流量已用");
        } else {
            all.setText("套餐总量");
            used.setText("本月已用");
        }

    }

    private void updateProgress() {
        CustomCircleProgressView progressView = (CustomCircleProgressView) rootView
                .findViewById(R.id.flow_circle_progress);
        float progress = 0;
        if (totalFlow != 0 && leftFlow > 0) {
            progress = Float
                    .valueOf(FlowFormatUtil.DecimalMath.divideToString(leftFlow, totalFlow, 2));
        }
        if (progress > 0.5f) {
            progressView.setProgressColor(ContextCompat.getColor(getActivity(), R.color.circle_progress_color_blue));
        } else if (progress > 0.2f && progress <= 0.5f) {
            progressView.setProgressColor(ContextCompat.getColor(getActivity(), R.color.circle_progress_color_yellow));
        } else if (progress >= 0f && progress <= 0.2f) {
            progressView.setProgressColor(ContextCompat.getColor(getActivity(), R.color.circle_progress_color_red));
        }
        progressView.setProgressBgColor(ContextCompat.getColor(getActivity(), R.color.circle_progress_bg_grey));
        progressView.setProgress(progress, true);
    }

    private void updateTips() {
        if (null == FlowMonitorActivity.trafficRule || totalFlow == 0) {
            rootView.findViewById(R.id.tips_rl).setVisibility(View.GONE);

        } else if (leftFlow <= 0) {
            AppCommonUtils.setBackgroundCompat(rootView.findViewById(R.id.tips_tv),
                    ContextCompat.getDrawable(getActivity(), R.drawable.flow_monitor_tips_bg2));

        }
    }

    private void updateLeftFlow() {
        if (FlowMonitorActivity.refreshFlag) {
            rootView.findViewById(R.id.jiaozheng_tv).setVisibility(View.GONE);
        }
        leftFlowTv = (TextView) rootView.findViewById(R.id.left_flow_tv);
        int color = 0;
        if (leftFlow > 0) {
            leftFlowDisplay = FlowFormatUtil.DecimalMath.scaleByKilo(leftFlow);
            if (leftFlowDisplay != leftFlow) {
                ((TextView) rootView.findViewById(R.id.left_flow_danwei_tv)).setText("本月剩余(G)");
            } else {
                ((TextView) rootView.findViewById(R.id.left_flow_danwei_tv)).setText("本月剩余(M)");
            }
            color = isAdded() ? ContextCompat.getColor(getActivity(), R.color.black) : Color.BLACK;
            leftFlowTv.setTextColor(color);
        } else {
            leftFlowDisplay = FlowFormatUtil.DecimalMath.scaleByKilo(0 - leftFlow);
            if (leftFlowDisplay != 0 - leftFlow) {
                ((TextView) rootView.findViewById(R.id.left_flow_danwei_tv)).setText("本月超量(G)");
            } else {
                ((TextView) rootView.findViewById(R.id.left_flow_danwei_tv)).setText("本月超量(M)");
            }
            color = isAdded() ? ContextCompat.getColor(getActivity(),
                    R.color.circle_progress_color_red) : Color.parseColor("#fc3e39");
            leftFlowTv.setTextColor(color);
        }

        if (totalFlow != 0) {
            ProgressAnimation animation = new ProgressAnimation();
            animation.setDuration(500);
            leftFlowTv.startAnimation(animation);
        } else {
            leftFlowTv.setText("--");
        }

    }

    private void refreshData() {
        showLoading();
        handler.sendEmptyMessage(LOAD_FLOW_SETTING);
    }

    private static final int LOAD_FLOW_SETTING = 10005;
    private static final int LOAD_TELEBILL = 10001;
    private static final int REFRESH_VIEWS = 10002;
    private static final int LOAD_TRAFFIC_RULE = 10003;


    String leftFlowText = "";
    double leftFlowDisplay = 0;

    final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case LOAD_TELEBILL:
                    fetchTeleBill();
                    break;
                case LOAD_FLOW_SETTING:
                    hideLoading();
                    fetchFlowSetting();
                    break;
                case REFRESH_VIEWS:
                    refreshFlowViews();
                    break;
                case LOAD_TRAFFIC_RULE:
                    loadTrafficRule();
                    refreshFlowViews();
                    break;

                case 10004:
                    hideLoading();
                    if (null != getActivity()) {
                        AppCommonUtils.playEnterAnimation(getActivity());
                        if (dialog == null) {
                            showPhoneConfirmDialog();
                            dialog = DialogFactory.showViewDialog(getActivity(), true,
                                    R.style.Niub_Exchange_Dialog, dialogView, ViewGroup.LayoutParams.MATCH_PARENT,
                                    AppCommonUtils.px2dp(getActivity(), 240f), Gravity.BOTTOM);
                            dialog.show();
                            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialog) {
                                    if (null != getActivity()) {
                                        AppCommonUtils.playExitAnimation(getActivity());
                                        if (!phoneMismatch) {
                                            FlowMonitorActivity.refreshFlag = AppCommonUtils
                                                    .isMobileNumber(AppApplication.account.getUserName());
                                            handler.sendEmptyMessage(LOAD_FLOW_SETTING);
                                        }
                                    }
                                }
                            });
                        } else {
                            dialog.show();
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };

    private void showPhoneConfirmDialog() {
        if (null == getActivity()) {
            return;
        }
        dialogView = ((BaseActivity) getActivity()).getLayoutInflater().inflate(
                R.layout.confirm_dialog_layout, null);
        dialogView.findViewById(R.id.dialog_title_tv).setVisibility(View.GONE);
        dialogView.findViewById(R.id.dialog_title_divider).setVisibility(View.GONE);
        dialogView.findViewById(R.id.dialog_msg02).setVisibility(View.GONE);
        TextView msg01 = (TextView) dialogView.findViewById(R.id.dialog_msg01);
        final String msgStr = "\u672a\u80fd\u83b7\u53d6\u60a8\u7684\u624b\u673a\u53f7\uff0c\u8bf7\u786e\u8ba4\u624b\u673a\u53f7\u662f\u5426\u4e0e\u767b\u5f55\u8d26\u53f7"
                + ((null != AppApplication.account && AppApplication.account
                .isFlowPayTokenVaid()) ? AppApplication.account.userName
                : "") + "一致？";
        msg01.setTextSize(20);
        msg01.setText(msgStr);
        msg01.setVisibility(View.VISIBLE);
        Button cancelBtn = (Button) dialogView.findViewById(R.id.dialog_cancel_btn);
        Button okBtn = (Button) dialogView.findViewById(R.id.dialog_ok_btn);
        cancelBtn.setText("不一致");
        okBtn.setText("一致");
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                phoneMismatch = true;
                dialog.dismiss();
                handler.sendEmptyMessage(LOAD_FLOW_SETTING);
            }
        });
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                phoneMismatch = true;
                dialog.dismiss();
                String monitorPhoneNumber = "";
                if (null != AppApplication.account && AppApplication.account.isFlowPayTokenVaid()) {
                    monitorPhoneNumber = AppApplication.account.userName;
                }
                FlowMonitorActivity.refreshFlag = AppCommonUtils.isMobileNumber(AppApplication.account.getUserName());
                if (null != getActivity()) {
                    SharedPreferences.Editor editor = PrefsHelper.getPrefsCompat(getActivity()).edit();
                    editor.putString("current_monitor_phone_number", monitorPhoneNumber);
                    editor.commit();
                }
                handler.sendEmptyMessage(LOAD_FLOW_SETTING);
            }
        });
    }

    private void fetchFlowSetting() {
        FlowMonitorActivity.trafficRule = trafficRuleDao
                .findRule(AppApplication.account.getUserName());
        if (null == FlowMonitorActivity.trafficRule && null != getActivity()) {
            new SettingTask(getActivity(), ((BaseActivity) getActivity()).getAutoCancelController(),
                    FlowMonitorActivity.statusText, AppApplication.account.getUserName(),
                    new SettingCallback())
                    .execute(new Void[0]);
        } else {
            handler.sendEmptyMessage(LOAD_TELEBILL);
        }
    }

    private void fetchTeleBill() {
        if (FlowMonitorActivity.refreshFlag && null != getActivity()) {
            new TeleBillTask(getActivity(), ((BaseActivity) getActivity()).getAutoCancelController(),
                    AppApplication.account.getUserName(), new TeleBillCallback())
                    .execute(new Void[0]);
        } else {
            handler.sendEmptyMessage(LOAD_TRAFFIC_RULE);
        }
    }

    private void saveTrafficRule() {
        if (null == FlowMonitorActivity.trafficRule) {
            FlowMonitorActivity.trafficRule = new TrafficRuleBean();
            FlowMonitorActivity.trafficRule.setPhoneNumber(AppApplication.account.getUserName());
            FlowMonitorActivity.trafficRule.setEndOfDay(1);
            FlowMonitorActivity.trafficRule.setProvinceName("中国");
            FlowMonitorActivity.trafficRule.setOpeartorName("电信");
            String totalFlowStr = FlowFormatUtil.DecimalMath.multiplyToString(totalFlow, 1024 * 1024, 0);
            String usedFlowStr = FlowFormatUtil.DecimalMath.multiplyToString(usedFlow, 1024 * 1024, 0);
            FlowMonitorActivity.trafficRule.setTotalTraffic(totalFlowStr);
            FlowMonitorActivity.trafficRule.setUsedTraffic(usedFlowStr);
            trafficRuleDao.insertRule(FlowMonitorActivity.trafficRule);
        } else {
            String totalFlowStr = FlowFormatUtil.DecimalMath.multiplyToString(totalFlow, 1024 * 1024, 0);
            String usedFlowStr = FlowFormatUtil.DecimalMath.multiplyToString(usedFlow, 1024 * 1024, 0);
            FlowMonitorActivity.trafficRule.setTotalTraffic(totalFlowStr);
            FlowMonitorActivity.trafficRule.setUsedTraffic(usedFlowStr);
            trafficRuleDao.updateRule(FlowMonitorActivity.trafficRule);
        }
    }

    private void loadTrafficRule() {
        if (null != FlowMonitorActivity.trafficRule) {
            totalFlow = Double.valueOf(FlowFormatUtil.DecimalMath.divideToString(
                    Long.valueOf(FlowMonitorActivity.trafficRule.getTotalTraffic()),
                    1024 * 1024, 1));
            usedFlow = Double.valueOf(FlowFormatUtil.DecimalMath.divideToString(
                    Long.valueOf(FlowMonitorActivity.trafficRule.getUsedTraffic()),
                    1024 * 1024, 1));
            leftFlow = Double.valueOf(FlowFormatUtil.DecimalMath.subtractToString(totalFlow, usedFlow, 1));
        } else {
            totalFlow = 0;
            leftFlow = 0;
            Calendar calendar = FlowFormatUtil.CalendarProvider.now();
            usedFlow = Double.valueOf(FlowFormatUtil.DecimalMath.divideToString(
                    trafficRuleDao.getDailyTraffic(AppApplication.account.getUserName(),
                            "" + calendar.get(Calendar.YEAR), "" + (calendar.get(Calendar.MONTH) + 1)),
                    1024 * 1024, 1));
        }
    }

    private void showTaocanList() {
        taocanWidth = 0;
        final LinearLayout taocanLayout = (LinearLayout) rootView.findViewById(R.id.taocan_ll);
        if (taocanList == null || taocanList.size() == 0) {
            taocanLayout.setVisibility(View.GONE);
            return;
        } else {
            taocanLayout.setVisibility(View.VISIBLE);
        }
        taocanLayout.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        if (Build.VERSION.SDK_INT < 16) {
                            taocanLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        } else {
                            taocanLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        }
                        List<List<ResourceBalance>> taocanGroups = new ArrayList<>();
                        // titles run parallel to the groups built below
                        groupTitles.clear();
                        if (taocanList != null && taocanList.size() > 0) {
                            List<ResourceBalance> basicFlowList = new ArrayList<>();
                            List<ResourceBalance> commonFlowList = new ArrayList<>();
                            List<ResourceBalance> targetFlowList = new ArrayList<>();
                            List<ResourceBalance> timeFlowList = new ArrayList<>();

                            for (ResourceBalance benefit : taocanList) {
                                String nameType = benefit.getNameType();
                                if ("0".equals(nameType)) {
                                    basicFlowList.add(benefit);
                                } else if ("5".equals(nameType)) {
                                    //通用流量
                                    commonFlowList.add(benefit);
                                } else if ("6".equals(nameType)) {
                                    //定向流量
                                    targetFlowList.add(benefit);
                                } else if ("7".equals(nameType)) {
                                    //闲时流量
                                    timeFlowList.add(benefit);
                                }

                            }
                            if (commonFlowList.size() > 0) {
                                taocanGroups.add(commonFlowList);
                                groupTitles.add("通用流量");
                            }
                            if (targetFlowList.size() > 0) {
                                taocanGroups.add(targetFlowList);
                                groupTitles.add("定向流量");
                            }
                            if (timeFlowList.size() > 0) {
                                taocanGroups.add(timeFlowList);
                                groupTitles.add("闲时流量");
                            }
                            if (basicFlowList.size() > 0) {
                                taocanGroups.add(basicFlowList);
                                groupTitles.add("其他");
                            }
                        }
                        taocanWidth = taocanLayout.getWidth();
                        TeleFlowExpandableListView teleflowListView = (TeleFlowExpandableListView)
                                rootView.findViewById(R.id.lv_expandable_teleflow);
                        teleflowListView.setGroupIndicator(null);
                        teleflowListView.setDividerHeight(0);
                        final TeleGroupAdapter adapter = new TeleGroupAdapter(getActivity(), taocanGroups);
                        teleflowListView.setAdapter(adapter);
                        teleflowListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
                            @Override
                            public void onGroupExpand(int groupPosition) {
                                if (expandedGroup == -1 && groupPosition == 0) {
                                    ScrollView mScrollView = (ScrollView) rootView.findViewById(R.id.sv_flow_monitor);
                                    mScrollView.smoothScrollTo(0, 0);
                                } else {
                                    expandedGroup = groupPosition;
                                }
                            }
                        });
                        teleflowListView.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {
                            @Override
                            public void onGroupCollapse(int groupPosition) {
                                expandedGroup = groupPosition;
                            }
                        });
                        for (int i = 0; i < adapter.getGroupCount(); i++) {
                            teleflowListView.expandGroup(i);
                        }

                    }
                }
        );
    }

    private int expandedGroup = -1;

    private class TeleGroupAdapter extends BaseExpandableListAdapter {
        private Context context;
        private List<List<ResourceBalance>> taocanGroups;

        public TeleGroupAdapter(Context context, List<List<ResourceBalance>> taocanGroups) {
            this.context = context;
            this.taocanGroups = taocanGroups;
        }

        @Override
        public int getGroupCount() {
            return taocanGroups.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            return taocanGroups.get(groupPosition).size();
        }

        @Override
        public Object getGroup(int groupPosition) {
            return null;
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return null;
        }

        @Override
        public long getGroupId(int groupPosition) {
            return 0;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return 0;
        }

        @Override
        public boolean hasStableIds() {
            return true;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            GroupViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(
                        R.layout.flow_monitor_tele_group_layout, null);
                holder = new GroupViewHolder();
                holder.titleTv = (TextView) convertView.findViewById(R.id.tv_group_title);
                holder.arrowIv = (ImageView) convertView.findViewById(R.id.iv_group_arrow);
                convertView.setTag(holder);
            } else {
                holder = (GroupViewHolder) convertView.getTag();
            }
            holder.titleTv.setText(groupTitles.get(groupPosition));
            if (isExpanded) {
                holder.arrowIv.setImageResource(R.drawable.flow_monitor_tele_arrow_down);
            } else {
                holder.arrowIv.setImageResource(R.drawable.flow_monitor_tele_arrow_right);
            }
            return convertView;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
                                 View convertView, ViewGroup parent) {
            ChildViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(
                        R.layout.flow_monitor_taocan_item, null);
                holder = new ChildViewHolder();
                holder.progressLayout = (RelativeLayout) convertView.findViewById(R.id.progress_layout);
                holder.amountLayout = (LinearLayout) convertView.findViewById(R.id.tc_amount_lly);
                holder.nameTv = (TextView) convertView.findViewById(R.id.tc_name_tv);
                holder.progressImage = (ImageView) convertView.findViewById(R.id.progress_drawable_iv);
                holder.leftTv = (TextView) convertView.findViewById(R.id.tc_left_tv);
                holder.totalTv = (TextView) convertView.findViewById(R.id.tc_total_tv);
                holder.infiniteTv = (TextView) convertView.findViewById(R.id.tc_infinite);
                convertView.setTag(holder);
            } else {
                holder = (ChildViewHolder) convertView.getTag();
            }
            ResourceBalance taocanBean = taocanGroups.get(groupPosition).get(childPosition);
            holder.nameTv.setText(taocanBean.getRatableResourcename());

            if (String.valueOf(taocanBean.getBalanceAmount()).length() < 9
                    && String.valueOf(taocanBean.getRatableAmount()).length() < 9) {
                holder.progressLayout.setVisibility(View.VISIBLE);
                holder.amountLayout.setVisibility(View.VISIBLE);
                holder.infiniteTv.setVisibility(View.GONE);
            } else {
                holder.progressLayout.setVisibility(View.GONE);
                holder.amountLayout.setVisibility(View.GONE);
                holder.infiniteTv.setVisibility(View.VISIBLE);
            }
            double totalFlow = Double.valueOf(FlowFormatUtil.DecimalMath.divideToString(taocanBean.getRatableAmount(), 1024, 1));
            double leftFlow = Double.valueOf(FlowFormatUtil.DecimalMath.divideToString(taocanBean.getBalanceAmount(), 1024, 1));
            holder.totalTv.setText("/" + FlowFormatUtil.DecimalMath.formatDouble(totalFlow) + "M");
            holder.leftTv.setText(FlowFormatUtil.DecimalMath.formatDouble(leftFlow));
            double progress = 0;
            if (totalFlow != 0) {
                progress = Double.valueOf(FlowFormatUtil.DecimalMath.
                        divideToString(leftFlow, totalFlow, 2));
            }

            if (progress > 0.5f) {
                AppCommonUtils.setBackgroundCompat(holder.progressImage,
                        ContextCompat.getDrawable(FlowMonitorFragment1.this.getActivity(),
                                R.drawable.progress_drawable1));
                holder.leftTv.setTextColor(ContextCompat.getColor(FlowMonitorFragment1.this.getActivity(),
                        R.color.circle_progress_color_blue));

            } else if (progress > 0.2f && progress <= 0.5f) {
                AppCommonUtils.setBackgroundCompat(holder.progressImage,
                        ContextCompat.getDrawable(FlowMonitorFragment1.this.getActivity(),
                                R.drawable.progress_drawable2));
                holder.leftTv.setTextColor(ContextCompat.getColor(FlowMonitorFragment1.this.getActivity(),
                        R.color.circle_progress_color_yellow));
            } else if (progress >= 0f && progress <= 0.2f) {
                AppCommonUtils.setBackgroundCompat(holder.progressImage,
                        ContextCompat.getDrawable(FlowMonitorFragment1.this.getActivity(),
                                R.drawable.progress_drawable3));
                holder.leftTv.setTextColor(ContextCompat.getColor(FlowMonitorFragment1.this.getActivity(),
                        R.color.circle_progress_color_red));
            }

            int progressWidth = (int) (taocanWidth * progress);
            ViewGroup.LayoutParams layoutParams = holder.progressImage.getLayoutParams();
            layoutParams.width = progressWidth;
            holder.progressImage.setLayoutParams(layoutParams);
            return convertView;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }

        private class GroupViewHolder {
            private TextView titleTv;
            private ImageView arrowIv;
        }

        private class ChildViewHolder {
            private RelativeLayout progressLayout;
            private LinearLayout amountLayout;
            private TextView nameTv;
            private ImageView progressImage;
            private TextView leftTv;
            private TextView totalTv;
            private TextView infiniteTv;
        }
    }

    class SettingTask extends BaseAsyncTask {
        private FlowPayApi api;
        private AutoCancelController cancelController;
        private SettingCallback callback;

        private String phoneNumber;
        private String account;
        private Exception error;
        private Activity activity;

        @Override
        protected Object doInBackground(Object[] params) {
            return querySetting((Void[]) params);
        }

        @Override
        protected void onPostExecute(Object result) {
            deliver((FlowMonitorSettingBean) result);
        }

        public SettingTask(Activity activity, AutoCancelController cancelController,
                           String phoneNumber, String account, SettingCallback callback) {
            super(cancelController);
            this.callback = callback;
            this.cancelController = cancelController;
            this.activity = activity;
            this.phoneNumber = phoneNumber;
            this.account = account;
        }

        protected FlowMonitorSettingBean querySetting(Void... paramArray) {
            api = new FlowPayApi();
            FlowMonitorSettingBean params = null;
            try {
                params = api.getFlowMonitorSetting(phoneNumber, account);
            } catch (CancellationException exception) {
                error = exception;
                exception.printStackTrace();
            } catch (FPAPIException e) {
                error = e;
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
                error = e;
            }
            return params;
        }

        @Override
        public void cancel() {
            super.cancel();

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showLoading();
        }

        protected void deliver(FlowMonitorSettingBean response) {
            super.onPostExecute(response);
            if (null != getActivity()) {
                if (!activity.isFinishing()) {
                    hideLoading();
                }

                if (cancelController != null) {
                    cancelController.removeTask(this);
                    cancelController = null;
                }

                if (error == null) {
                    if (response != null && response.result == 0) {
                        callback.onSettingLoaded(response);
                    } else {
                        callback.onEmpty();
                    }
                } else {
                    handler.sendEmptyMessage(LOAD_TELEBILL);
                }
            }
        }
    }

    class SettingCallback {
        public void onSettingLoaded(FlowMonitorSettingBean response) {
            String monthLimit = FlowFormatUtil.DecimalMath.roundToString(Double.valueOf(response.getMonthLimit())
                            * 1024 * 1024,
                    0);
            String monthUsed = FlowFormatUtil.DecimalMath.roundToString(Double.valueOf(response.getMonthUsed())
                            * 1024 * 1024,
                    0);
            FlowMonitorActivity.trafficRule = new TrafficRuleBean();
            FlowMonitorActivity.trafficRule.setPhoneNumber(response.getMobile());
            FlowMonitorActivity.trafficRule.setProvinceName(response.getLocation());
            FlowMonitorActivity.trafficRule.setOpeartorName(response.getProvider());
            FlowMonitorActivity.trafficRule.setTotalTraffic(monthLimit);
            FlowMonitorActivity.trafficRule.setEndOfDay(response.getStartDate());
            FlowMonitorActivity.trafficRule.setUsedTraffic(monthUsed);
            FlowMonitorActivity.trafficRule.setBalance10(response.getTenPerState() == 1);
            FlowMonitorActivity.trafficRule.setBalance20(response.getTwentyPerState() == 1);
            FlowMonitorActivity.trafficRule.setDay10(response.getTenDaysState() == 1);
            FlowMonitorActivity.trafficRule.setDay5(response.getFiveDaysState() == 1);
            FlowMonitorActivity.trafficRule.setExcess(response.getDateOutState() == 1);
            trafficRuleDao.insertRule(FlowMonitorActivity.trafficRule);
            handler.sendEmptyMessage(LOAD_TELEBILL);
        }

        public void onEmpty() {
            if (FlowMonitorActivity.refreshFlag) {
                FlowMonitorActivity.trafficRule = new TrafficRuleBean();
                FlowMonitorActivity.trafficRule.setPhoneNumber(AppApplication.account.getUserName());
                FlowMonitorActivity.trafficRule.setProvinceName("中国");
                FlowMonitorActivity.trafficRule.setOpeartorName("电信");
                FlowMonitorActivity.trafficRule.setTotalTraffic("0");
                FlowMonitorActivity.trafficRule.setEndOfDay(1);
                FlowMonitorActivity.trafficRule.setUsedTraffic("0");
                trafficRuleDao.insertRule(FlowMonitorActivity.trafficRule);
            }
            handler.sendEmptyMessage(LOAD_TELEBILL);
        }
    }

    class TeleBillTask extends BaseAsyncTask {
        private FlowPayApi api;
        private AutoCancelController cancelController;
        private TeleBillCallback callback;

        private String phoneNumber;
        private Exception error;
        private Activity activity;

        @Override
        protected Object doInBackground(Object[] params) {
            return queryTeleBill((Void[]) params);
        }

        @Override
        protected void onPostExecute(Object result) {
            deliver((TeleBillBean) result);
        }

        public TeleBillTask(Activity activity, AutoCancelController cancelController,
                            String phoneNumber, TeleBillCallback callback) {
            super(cancelController);
            this.callback = callback;
            this.cancelController = cancelController;
            this.activity = activity;
            this.phoneNumber = phoneNumber;
        }

        protected TeleBillBean queryTeleBill(Void... paramArray) {
            api = new FlowPayApi();
            TeleBillBean params = null;
            try {
                params = api.getTeleBill(phoneNumber);
            } catch (CancellationException exception) {
                error = exception;
                exception.printStackTrace();
            } catch (FPAPIException e) {
                error = e;
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
                error = e;
            }
            return params;
        }

        @Override
        public void cancel() {
            super.cancel();

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showLoading();
        }

        protected void deliver(TeleBillBean response) {
            super.onPostExecute(response);
            if (null != getActivity()) {
                if (!activity.isFinishing()) {
                    hideLoading();
                }

                if (cancelController != null) {
                    cancelController.removeTask(this);
                }
                if (null != error) {
                    hideLoading();
                    ToastUtils.showShort(FlowMonitorFragment1.this.getActivity(),
                            "获取流量套餐失败");
                    callback.onError(error);
                } else {
                    if (null != response) {
                        callback.onSuccess(response);
                    } else {
                        hideLoading();
                        ToastUtils.showShort(FlowMonitorFragment1.this.getActivity(),
                                "获取流量套餐失败");
                        callback.onFailure();
                    }
                }

            }
        }
    }

    class TeleBillCallback {

        public void onError(Exception error) {
            handler.sendEmptyMessage(LOAD_TRAFFIC_RULE);
        }

        public void onSuccess(TeleBillBean response) {
            totalFlow = Double.valueOf(FlowFormatUtil.DecimalMath.divideToString(response.getTotal(), 1024, 1));
            leftFlow = Double.valueOf(FlowFormatUtil.DecimalMath.divideToString(response.getLeft(),
                    1024, 1));
            SharedPreferences.Editor editor = PrefsHelper.getPrefsCompat(getActivity()).edit();
            editor.putString("leftFlow", leftFlow + "");
            editor.commit();
            taocanList = response.getItems();
            usedFlow = Double.valueOf(FlowFormatUtil.DecimalMath.subtractToString(totalFlow, leftFlow, 1));
            saveTrafficRule();
            handler.sendEmptyMessage(REFRESH_VIEWS);
        }

        public void onFailure() {
            handler.sendEmptyMessage(LOAD_TRAFFIC_RULE);
        }
    }

    private void showLoading() {
        FlowMonitorActivity activity = (FlowMonitorActivity) FlowMonitorFragment1.this.getActivity();
        if (null != activity) {
            activity.showLoading();
        }
    }

    private void hideLoading() {
        FlowMonitorActivity activity = (FlowMonitorActivity) FlowMonitorFragment1.this.getActivity();
        if (null != activity) {
            activity.hideLoading();
        }
    }

    class ProgressAnimation extends Animation {
        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            leftFlowText = FlowFormatUtil.DecimalMath.multiplyToString(leftFlowDisplay, interpolatedTime, 1);
            leftFlowTv.setText(leftFlowText);
            super.applyTransformation(interpolatedTime, t);
        }
    }

}
