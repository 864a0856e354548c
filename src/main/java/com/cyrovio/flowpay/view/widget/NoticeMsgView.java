package com.cyrovio.flowpay.view.widget;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.cn21.android.util.BaseAsyncTask;
import com.cyrovio.flowpay.AppApplication;
import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.api.FlowPayApi;
import com.cyrovio.flowpay.api.data.NoticeMsg;
import com.cyrovio.flowpay.api.data.NoticeMsgList;

import java.util.List;

/**
 * 页面顶部的滚动公告：取公告列表并显示在m_notice_content中
 */
public class NoticeMsgView {

    public TextView m_notice_content;
    private View noticeLayout;
    private List<NoticeMsg> notices;
    private NoticeTask task;

    public NoticeMsgView(Activity activity) {
        this(activity, activity.findViewById(android.R.id.content));
    }

    public NoticeMsgView(Activity activity, View root) {
        noticeLayout = root.findViewById(R.id.m_notice_layout);
        m_notice_content = (TextView) root.findViewById(R.id.m_notice_content);
        m_notice_content.setSelected(true);
    }

    public void getNoticeInfo(String currVersion) {
        if (task != null) {
            task.cancel();
        }
        task = new NoticeTask(currVersion);
        task.executeOnExecutor(AppApplication.instance.getNetworkPool());
    }

    public void refreshNotice() {
        StringBuilder text = new StringBuilder();
        if (notices != null) {
            for (NoticeMsg notice : notices) {
                if (notice != null && notice.msgContent != null) {
                    text.append(text.length() > 0 ? "    " : "").append(notice.msgContent);
                }
            }
        }
        m_notice_content.setText(text);
        noticeLayout.setVisibility(text.length() > 0 ? View.VISIBLE : View.GONE);
    }

    public boolean getVisible() {
        return noticeLayout.getVisibility() == View.VISIBLE;
    }

    public void clear() {
        if (task != null) {
            task.cancel();
            task = null;
        }
        notices = null;
        refreshNotice();
    }

    private class NoticeTask extends BaseAsyncTask {
        private String currVersion;

        NoticeTask(String currVersion) {
            super(null);
            this.currVersion = currVersion;
        }

        @Override
        protected Object doInBackground(Object[] params) {
            try {
                return new FlowPayApi().getNoticeMsgList(currVersion);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        protected void onPostExecute(Object result) {
            NoticeMsgList list = (NoticeMsgList) result;
            if (list != null && list.result == 0) {
                notices = list.getMsgList();
                refreshNotice();
            }
        }
    }
}
