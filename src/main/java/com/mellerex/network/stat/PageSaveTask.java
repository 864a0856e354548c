/*
 * Stores one page visit. Under real-time policy 2 it first tries to post the visit at once, and it
 * saves the visit locally whenever that post does not succeed, so a later sendAllData sends it.
 * Runs on NetStat.executor, and any exception is only logged.
 */
package com.mellerex.network.stat;

import android.util.Log;

import com.mellerex.network.db.ActionStatDao;
import com.mellerex.network.model.ReportBuilder;
import com.mellerex.network.net.NetAccesser;
import com.mellerex.network.preference.SdkPreference;
import com.mellerex.network.util.DeviceInfo;

import java.util.List;

/**
 * 页面数据保存及实时上报任务
 *
 */
final class PageSaveTask implements Runnable {
    private final List pageList;
    private final ReportBuilder pageInfo;

    PageSaveTask(List _pageList, ReportBuilder _pageInfo) {
        pageList = _pageList;
        pageInfo = _pageInfo;
    }

    @Override
    public final void run() {
        try {
            // 实时上报且网络可用时直接发送，否则将页面数据添加到浏览轨迹表
            boolean isNeedAdd = true;
            // A non-null baseInfo means a ReportStartTask has already run in this process. Until
            // then, or while the network is down, the page goes straight to the local table.
            if (NetStat.reportPolicy == 2 && NetStat.baseInfo != null) { // 2实时上报
                boolean isNetWorkEnable = DeviceInfo.isNetworkConnected(NetStat.context);
                if (isNetWorkEnable) {
                    // 访问地址
                    String urlStr = SdkPreference.getInstance(NetStat.context).getBaseUrl();
                    String json = ReportBuilder.buildBatchReport(null, null,
                            pageList, null);
                    String result = NetAccesser.postUrlRequest(NetStat.context,
                            urlStr, json);
                    boolean isSuccess = ReportBuilder.isSuccessResponse(result);
                    // A response that is not a success leaves isNeedAdd true, so the page is
                    // stored and sent later instead of being dropped.
                    if (isSuccess)
                        isNeedAdd = false;
                }
            }

            // 未实时发送或发送失败时，把数据保存到浏览轨迹表
            if (isNeedAdd) {
                ActionStatDao.getInstance(NetStat.context).saveActivityData(
                        pageInfo);
            }
        } catch (Exception e) {
            if(NetStat.showLog)
                Log.e("NetStat", "" + e.getMessage());
        }
    }
}
