package com.cn21.ued.apm.upload;

import android.content.Context;
import android.graphics.Bitmap;

import com.cn21.ued.apm.constants.AppInfo;
import com.cn21.ued.apm.constants.ReportConfig;
import com.cn21.ued.apm.constants.UedApplicaionData;
import com.cn21.ued.apm.util.CommonUtils;
import com.cn21.ued.apm.util.database.ProtoTableDao;

import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;

public final class BitmapUploadThread extends Thread {
    private static String TAG = "FileThread";

    private Context context;
    private String filePath;
    private Bitmap bitmap;

    public BitmapUploadThread(Context context, String filePath,Bitmap bitmap) {
        this.context = context.getApplicationContext();
        this.filePath = filePath;
        this.bitmap = bitmap;
    }

    @Override
    public final void run() {
        if (CommonUtils.isBlankText(this.filePath)) {
            return;
        }
        try {
            uploadBitmap(context,this.filePath,bitmap);
        } catch (Exception e) {
        }
    }


    private static String uploadBitmap(Context context,String pagename ,Bitmap bitmap) {
        String resultCode = "";
        try {
            URL url = new URL(ReportConfig.getScreenshotUrl());
            HttpURLConnection httpURLConnection;
            Proxy proxy = null;
            if ((UedApplicaionData.proxyHost != null) && (UedApplicaionData.proxyPort != -1)) {
                InetSocketAddress inetSocketAddress = new InetSocketAddress(UedApplicaionData.proxyHost, UedApplicaionData.proxyPort);
                proxy = new Proxy(Proxy.Type.HTTP, inetSocketAddress);
                httpURLConnection = (HttpURLConnection) url.openConnection(proxy);
            } else {
                httpURLConnection = (HttpURLConnection) url.openConnection();

            }
            httpURLConnection.setRequestMethod("POST");
            httpURLConnection.setRequestProperty("pid", AppInfo.getPid());
            httpURLConnection.setRequestProperty("v", ReportConfig.getFormatVersion());
            httpURLConnection.setRequestProperty("t", String.valueOf(CommonUtils.getServerTime()));
            httpURLConnection.setRequestProperty("SDKVersion", AppInfo.getSdkVersion());
            httpURLConnection.setRequestProperty("sid", UedApplicaionData.sessionId);
            StringBuffer sb = new StringBuffer();
            sb.append(AppInfo.getPid()).append("\t")
                    .append(AppInfo.getAppId()).append("\t").append(AppInfo.getAppChannel())
                    .append("\t").append(UedApplicaionData.userId);
            String encryStr = CommonUtils.decrypt(sb.toString(), UedApplicaionData.key);
            httpURLConnection.setRequestProperty("data", encryStr);

            bitmap.compress(Bitmap.CompressFormat.PNG, 90, httpURLConnection.getOutputStream());
            httpURLConnection.getOutputStream().flush();
            httpURLConnection.getOutputStream().close();
            String uedDate = httpURLConnection.getHeaderField("uedDate");
            if (!CommonUtils.isBlankText(uedDate)) {
                CommonUtils.syncServerTime(uedDate);
            }
            int responseCode = httpURLConnection.getResponseCode();
            httpURLConnection.disconnect();
            if (responseCode == 200) {
                // 上传成功, 记录到数据库
                ProtoTableDao.insertPageInfo(context,pagename,"0",null);
                resultCode = "";
            }
        } catch (Exception je) {
            resultCode = "";
        } finally {
            UedApplicaionData.uploading = false;
        }
        return resultCode;
    }

}
