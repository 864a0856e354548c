package com.cyrovio.flowpay.dialog;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.widget.TextView;

import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.StorageUtil;
import com.cyrovio.flowpay.activity.ShareAndCompleteActivity;
import com.cyrovio.flowpay.api.data.AppRule;
import com.cyrovio.flowpay.api.data.MsgContent;
import com.cyrovio.flowpay.dao.sqlite.AppInfoDao;
import com.cyrovio.flowpay.dao.sqlite.SharedDao;
import com.cyrovio.flowpay.data.FlowStatBean;
import com.cyrovio.flowpay.utils.AppCommonUtils;
import com.cyrovio.flowpay.view.CollapsibleTextView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Helper class containing common methods for app actions and data.
 */
public class AppHelper {

    public static List<String> getRuleTypeList(List<AppRule> appRuleList) {
        List<String> ruleTypeList = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            ruleTypeList.add(String.valueOf(i));
        }

        // 规则中没有打开类型时追加默认的打开按钮
        boolean appendDefaultOpenButton = appRuleList.size() > 0;

        for (int i = 0; i < appRuleList.size(); i++) {
            String ruleType = appRuleList.get(i).getRuleType();
            ruleTypeList.add(ruleType);
            if (String.valueOf(16).equals(ruleType)) {
                appendDefaultOpenButton = false;
            }
        }

        if (appendDefaultOpenButton) {
            ruleTypeList.add(String.valueOf(16));
        }

        return ruleTypeList;
    }

    public static boolean shareCompletion(Context context, int btnType, String coin, String exp, String uid) {
        boolean shared = false;
        if (btnType == 4 || btnType == 6 || btnType == 7) {
            if (!TextUtils.isEmpty(coin) && Integer.valueOf(coin) != -1000 && !TextUtils.isEmpty(exp) && Integer.valueOf(exp) != -1000) {
                MsgContent msgContent = new MsgContent();
                msgContent.userId = uid;
                msgContent.coin = coin;
                msgContent.exp = exp;

                if (btnType == 4) {
                    msgContent.businessType = String.valueOf(1000);
                }
                if (btnType == 6) {
                    msgContent.businessType = String.valueOf(1001);
                }
                if (btnType == 7) {
                    msgContent.businessType = String.valueOf(1002);
                }
                ShareAndCompleteActivity.showCompletionIfNeeded(context, msgContent);
                shared = true;
            }
        }
        return shared;
    }

    /**
     * 比较大小
     */
    public static boolean isNewerVersion(PackageInfo packageInfo, String serverVersion) {

        boolean newer = false;
        String localVersion = "";

        try {
            localVersion = packageInfo.versionName;
            if (!TextUtils.isEmpty(localVersion)) {
                try {
                    float localF = Float.parseFloat(AppCommonUtils.cleanUrlTail(localVersion));//去除相应符号
                    float serverF = Float.parseFloat(AppCommonUtils.cleanUrlTail(serverVersion));
                    if (serverF > localF) {
                        newer = true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        return newer;
    }


    public static boolean isPackageInstalledQuietly(Context context, String packageName) {
        boolean installed = false;
        try {
            if (context.getPackageManager().getPackageInfo(packageName, 0) != null) {
                installed = true;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return installed;
    }

    public static PackageInfo getPackageInfoOrNull(Context context, String packageName) {
        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return packageInfo;
    }

    /**
     * 比较大小
     */
    public static boolean isVersionAtLeast(PackageInfo packageInfo, String serverVersion) {
        boolean matched = true;

        if (packageInfo != null) {
            String localVersion = packageInfo.versionName;
            if (!TextUtils.isEmpty(localVersion)) {
                try {
                    float localF = Float.parseFloat(AppCommonUtils.cleanUrlTail(localVersion));
                    if (Float.parseFloat(AppCommonUtils.cleanUrlTail(serverVersion)) >= localF) {
                        return matched;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return matched;
                }
            }
        }

        return false;
    }

    public static int indexOfType(List<String> list, int type) {
        if (list == null) {
            return type;
        }

        int typeIndex = 0;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i) != null && Integer.parseInt(list.get(i)) == type) {
                typeIndex = i;
                break;
            }
        }
        return typeIndex;
    }

    public static int getActiveSeconds(List<AppRule> appRuleList, int type) {
        int activeSeconds = 0;
        if (appRuleList != null && !appRuleList.isEmpty() && type >= 3) {
            activeSeconds = Integer.parseInt(appRuleList.get(type - 3).getActiveSec());
        }

        return activeSeconds;
    }

    public static int nextTypeOr(List<String> ruleTypeList, int fallbackType, int typeIndex) {
        int type = fallbackType;
        if (ruleTypeList != null && typeIndex < ruleTypeList.size() - 1) {
            type = Integer.valueOf(ruleTypeList.get(typeIndex + 1));
        }
        return type;
    }

    public static FlowStatBean loadFlowStat(String packageName) {
        FlowStatBean flowStat = null;
        try {
            flowStat = AppInfoDao.getInstance().getAppInfo(packageName);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return flowStat;
    }

    public static FlowStatBean loadSharedFlowStat(String packageName) {
        FlowStatBean sharedFlowStat = null;
        try {
            sharedFlowStat = SharedDao.getInstance().getAppInfo(packageName);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return sharedFlowStat;
    }

    public static boolean hasActiveState(FlowStatBean flowStat, FlowStatBean sharedFlowStat) {
        return (flowStat != null && (2 == flowStat.getState()))
                || (sharedFlowStat != null && (2 == sharedFlowStat.getState()));
    }

    public static boolean isUsageChanged(long diffPersist, long diffTotalDayMills, FlowStatBean flowStat, FlowStatBean sharedFlowStat) {
        return (flowStat != null && diffTotalDayMills != flowStat.getTotalBytes())
                || (sharedFlowStat != null && diffTotalDayMills != sharedFlowStat.getTotalBytes())
                || (diffPersist != diffTotalDayMills);
    }

    public static boolean deleteDownloadFile(String packageName) {
        File file = new File(StorageUtil.getAppDir() + File.separator + ".download", packageName);
        boolean deleted = false;
        if (file != null && file.exists() && !file.isDirectory()) {
            file.delete();
            deleted = true;
        }

        return deleted;
    }

    public static String getButtonLabel(Context context, List<String> ruleTypeList, int btnType, int signType) {
        String btnLabel = context.getString(R.string.download);
        switch (btnType) {
            case 0:
                btnLabel = context.getString(R.string.download);
                break;
            case 1:
                btnLabel = context.getString(R.string.app_install);
                break;
            case 2:
            case 3:
                btnLabel = context.getString(R.string.activation);
                break;
            case 4:
                btnLabel = getSignLabel(context, ruleTypeList, 4, signType);
                break;
            case 6:
                btnLabel = getSignLabel(context, ruleTypeList, 6, signType);
                break;
            case 7:
                btnLabel = getSignLabel(context, ruleTypeList, 7, signType);
                break;
            case 16:
                btnLabel = context.getString(R.string.open);
                break;
        }
        return btnLabel;
    }

    public static String getSignLabel(Context context, List<String> ruleTypeList, int type, int signType) {
        String signLabel;
        int nextType = nextTypeOr(ruleTypeList, type, indexOfType(ruleTypeList, type));
        switch (nextType) {
            case 6:
                signLabel = AppCommonUtils.getStringSafe(context, (signType != 0 ? R.string.sign : R.string.stand_by_sign));
                break;
            case 7:
                signLabel = AppCommonUtils.getStringSafe(context, R.string.open);
                break;
            case 16:
            default:
                signLabel = AppCommonUtils.getStringSafe(context, R.string.open);
                break;
        }
        return signLabel;
    }

    public static void setIntroText(Context context, CollapsibleTextView introTv, String text) {
        if (text == null || TextUtils.isEmpty(text.trim()) || text.trim().equals("\u65e0")) {
            text = context.getString(R.string.app_has_not_introduction);
        }
        introTv.setCollapsibleText(text, TextView.BufferType.NORMAL);
    }

    public static boolean isActionEnabled(int type, int largess) {
        return !(4 == type || 6 == type || 7 == type)
                || largess != 0;
    }
}
