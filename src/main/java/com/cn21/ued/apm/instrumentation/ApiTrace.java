package com.cn21.ued.apm.instrumentation;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Debug;

import com.cn21.ued.apm.constants.AppInfo;
import com.cn21.ued.apm.constants.UedApplicaionData;
import com.cn21.ued.apm.util.CommonUtils;
import com.cn21.ued.apm.util.DesEncryptor;

/**
 * 采集辅助：权限、内存信息，HTTP 记录的提交
 */
public final class ApiTrace {
    private final long startTime = System.currentTimeMillis();
    private long endTime;
    private boolean complete;
    private String url;
    private String method;
    private String timeout = "-";
    private String contentType;
    private String responseHeader;
    private int statusCode;
    private int errorCode;
    private long requestSize;
    private long responseSize;

    public boolean isComplete() {
        return complete;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public void setTimeout(String timeout) {
        this.timeout = timeout;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public void setResponseHeader(String responseHeader) {
        this.responseHeader = responseHeader;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setRequestSize(long requestSize) {
        this.requestSize = requestSize;
    }

    public void setResponseSize(long responseSize) {
        this.responseSize = responseSize;
    }

    /**
     * 结束本次请求的采集（耗时以毫秒计），返回待上报数据；HttpRecord 中请求方法与超时
     * 分别占请求头、UA 两栏
     */
    public HttpEventData getEventData() {
        if (!complete) {
            complete = true;
            endTime = System.currentTimeMillis();
        }
        return url == null ? null : new HttpEventData(url, method, endTime - startTime, statusCode, errorCode,
                requestSize, responseSize, null, method, responseHeader, timeout, contentType);
    }


    public static void init(Context context) {
        if (UedApplicaionData.appContext == null) {
            UedApplicaionData.appContext = context.getApplicationContext();
        }
    }

    /** 页面离开时，插桩采集到的 HTTP 记录已在 httpQueue 中，随下一包上报 */
    public static void flush(Context context) {
        init(context);
    }

    public static boolean hasPermission(Context context, String permission) {
        return context != null && context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    private static ActivityManager.MemoryInfo memoryInfo(Context context) {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(info);
        return info;
    }

    /** 可用内存（MB） */
    public static long getFreeMemory(Context context) {
        return memoryInfo(context).availMem >> 20;
    }

    /** 总内存（MB） */
    public static long getTotalMemory(Context context) {
        return memoryInfo(context).totalMem >> 20;
    }

    /** 进程占用内存（MB） */
    public static long getProcessMemory(int pid, Context context) {
        Debug.MemoryInfo[] infos = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE))
                .getProcessMemoryInfo(new int[]{pid});
        return infos == null || infos.length == 0 ? 0 : infos[0].getTotalPss() >> 10;
    }

    public static String getBaseInfo(String keyPath) {
        return CommonUtils.trimOrDefault(keyPath, "-") + "\n" + AppInfo.getApmid() + "\t" + AppInfo.getAppVersion()
                + "\t" + UedApplicaionData.currentPage + "\t" + UedApplicaionData.userId;
    }

    public static String decode(String data, String charset, String hexKey) throws Exception {
        DesEncryptor encryptor = new DesEncryptor();
        encryptor.setKey(new String(CommonUtils.hexToBytes(hexKey), charset));
        return encryptor.decrypt(data, charset);
    }
}
