/*
 * Shows the directed traffic packets the user has opened, in one of three states: the list, an
 * empty notice, or a tap-to-retry notice. onCreate binds the views in initPullRefresh, creates the
 * adapter and starts the first load. Pull-to-refresh and taps on the retry view start the same
 * load again. FlowPacketLoadCallback stops the refresh and picks the state from the result: null
 * means the load failed, an empty list means nothing is opened, and anything else replaces the
 * adapter's items.
 */
package com.cyrovio.flowpay.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.cyrovio.flowpay.AppApplication;
import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.api.data.DirectFlowPacket;
import com.cyrovio.flowpay.task.FlowPacketTask;
import com.cyrovio.flowpay.view.ExceptionView;
import com.cyrovio.flowpay.view.FlowPacketAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述: 已开通定向流量包列表
 */
public class AllDirectFlowPacketActivity extends SecondLevelBaseActivity {
    private ListView listView;
    /**
     * Package-private so the nested callback can replace its items; it starts empty and only
     * FlowPacketLoadCallback fills it.
     */
    FlowPacketAdapter adapter;
    private ExceptionView exceptionView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_direct_flowpacket);
        initPullRefresh();
        // Must follow initPullRefresh, which binds listView; calling setAdapter on an unbound list
        // would throw.
        initAdapter();
        loadPackets();
    }

    private void initAdapter() {
        adapter = new FlowPacketAdapter(this, new ArrayList<>());
        listView.setAdapter(adapter);
    }

    @Override
    protected void initPullRefresh() {
        super.initPullRefresh();
        headView.h_title.setText("已开通的定向流量包");
        headView.h_right_txt.setVisibility(View.GONE);
        headView.h_left.setOnClickListener(new ClickHandler());
        listView = (ListView) findViewById(R.id.all_direct_flowpacket_list);
        exceptionView = (ExceptionView) findViewById(R.id.error_view);
        exceptionView.setOnClickListener(new ClickHandler());
    }

    @Override
    protected void onRefreshStart() {
        loadPackets();
    }

    @Override
    public void loadData() {
    }

    private void loadPackets() {
        // 如果列表没有数据, 进度条要明显显示
        boolean isProgressVisibled = adapter != null ? adapter.getCount() <= 0
                : true;
        // A new task is built for every load, tied to the activity's auto-cancel controller and
        // run on the app's shared worker pool. The progress bar shows only when the adapter is
        // missing or has no rows, for example on the first load, and stays hidden on a refresh
        // over existing rows.
        FlowPacketTask getDirectFtask = new FlowPacketTask(
                this.activity.getAutoCancelController(), this.activity, isProgressVisibled, 1, 20,
                1, new FlowPacketLoadCallback(this));
        getDirectFtask.executeOnExecutor(AppApplication.instance.getWorkerPool(), new Void[0]);
    }

    private class ClickHandler implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
            case R.id.m_head_left:
                finish();
                break;
            // Only reachable while the view is enabled, which is the retry state; the view is
            // hidden before the reload starts.
            case R.id.error_view:
                exceptionView.setVisibility(View.GONE);
                loadPackets();
            default:
                break;
            }
        }
    }

    final void showList() {
        listView.setVisibility(View.VISIBLE);
        exceptionView.setVisibility(View.GONE);
    }

    final void showEmptyView() {
        listView.setVisibility(View.GONE);
        exceptionView.setContentVisiable(View.VISIBLE);
        exceptionView.setVisibility(View.VISIBLE);
        // Disabled so that taps on the empty notice start no reload; showRetryView enables it
        // again.
        exceptionView.setEnabled(false);
        exceptionView.setExceptionIconImageSrc(R.drawable.empty_exchange_history);
        exceptionView.setExceptionTextColor(activity.getResources().getColor(
                R.color.login_text_gray));
        exceptionView.setExceptionText("目前没有开通的定向流量包");
    }

    private static class FlowPacketLoadCallback implements FlowPacketTask.FlowPacketCallback {
        private final AllDirectFlowPacketActivity activity;

        FlowPacketLoadCallback(AllDirectFlowPacketActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onResult(List<DirectFlowPacket> packets) {
            activity.stopRefresh();
            // A null list and an empty list mean different things here: null shows the retry view,
            // and an empty list shows the empty notice.
            if (packets == null) {
                activity.showRetryView();
            } else if (packets.isEmpty()) {
                activity.showEmptyView();
            } else {
                activity.adapter.setItems(packets);
                activity.showList();
            }
        }
    }

    final void showRetryView() {
        listView.setVisibility(View.GONE);
        exceptionView.setContentVisiable(View.VISIBLE);
        exceptionView.setVisibility(View.VISIBLE);
        exceptionView.setEnabled(true);
        exceptionView.setExceptionIconImageSrc(R.drawable.click_to_refresh);
        exceptionView.setExceptionTextColor(activity.getResources().getColor(
                R.color.login_text_gray));
        exceptionView.setExceptionText("轻点屏幕 重新加载");
    }

}
