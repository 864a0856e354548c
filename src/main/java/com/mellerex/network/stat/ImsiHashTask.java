package com.mellerex.network.stat;

import android.text.TextUtils;

import com.mellerex.network.model.ReportBuilder;
import com.mellerex.network.net.NetAccesser;
import com.mellerex.network.preference.SdkPreference;
import com.mellerex.network.util.DeviceInfo;
import com.mellerex.network.util.HashUtil;

/**
 * IMSI哈希上报任务
 *
 */
final class ImsiHashTask implements Runnable {

    @Override
    public final void run() {
        SdkPreference preference = SdkPreference.getInstance(NetStat.context);
        boolean isHashMainTain = NetStat.isHashDue();
        if (isHashMainTain) {
            preference.setImsiHash("");
            preference.setHasHashSubmit(false);

            if(TextUtils.isEmpty(NetStat.imsi))
                return;
            NetStat.imsiHash = HashUtil
                    .sha1(NetStat.imsi);
            preference.setImsiHash(NetStat.imsiHash);
            // 保存imsi哈希有效期
            preference.setLastHashDate(ReportBuilder.getTodayDate());
        }
        NetStat.imsiHash = preference.getImsiHash();

        // IMSI哈希url
        String hashUrl = "http://upload.stats.example:18083/statisGether/idBlank.html?IDTYPE=IMSI-SHA1"
                + "&ID=" + NetStat.imsiHash;

        DeviceInfo.getNetworkType(NetStat.context);

        // 哈希有效期内没有提交过，则提交
        boolean isHasSubmit = preference.hasHashSubmit();
        if (!isHasSubmit) {
            // 地址可达则标记已提交
            if (NetAccesser.isUrlReachable(hashUrl)) {
                preference.setHasHashSubmit(true);
            }
        }
    }
}
