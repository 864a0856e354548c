package com.cyrovio.flowpay.commonlib.share;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.cyrovio.flowpay.commonlib.util.ImageUtil;
import com.cyrovio.flowpay.utils.ToastUtils;
import com.cyrovio.flowpay.toolkit.ActivityUtil;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import com.cyrovio.flowpay.R;

import org.json.JSONObject;
import org.json.JSONTokener;

public class WXUtil {
    public enum WXResult {
        success, fail, cancle, error
    }

    public enum WXShareResult {
        success, fail, cancle, error
    }

    public static boolean isWeixinReady(Context context, IWXAPI mWxApi) {
        boolean isWeixinReady = false;
        if (!mWxApi.isWXAppInstalled()) {
            ToastUtils.showShort(context, "您没有安装微信，请先安装");
        } else {
            try {
                isWeixinReady = ActivityUtil.isVersionAtLeast(context, "com.tencent.mm", 400);
                if (!isWeixinReady) {
                    //客户端版本不支持的Sdk
                    ToastUtils.showShort(context, "微信客户端版本过低，请更新到最新版本后再试");
                }
            } catch (PackageManager.NameNotFoundException e) {
                ToastUtils.showShort(context, "您没有安装微信，请先安装");
            }
        }
        return isWeixinReady;
    }

    public static void sendWebpage(IWXAPI mWxApi, Context context, String shareUrl, String shareMsg, String shareTitle, Bitmap bitmap, boolean toTimeline) {
        WXMediaMessage msg = new WXMediaMessage();
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = shareUrl;
        if (bitmap == null) {
            bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.commonlib_icon);
        } else if (bitmap.getWidth() > 140 || bitmap.getHeight() > 140) {
            bitmap = Bitmap.createScaledBitmap(bitmap, 140, 140 * bitmap.getHeight() / bitmap.getWidth(), true);
        }
        msg.thumbData = ImageUtil.bitmapToThumbData(bitmap, true);
        msg.mediaObject = webpage;
        String title = TextUtils.isEmpty(shareTitle) ? context.getResources().getString(R.string.share_common_title) : shareTitle;
        msg.title = title;
        sendMessage(mWxApi, shareMsg, title, msg, toTimeline);
    }

    public static void sendImage(IWXAPI mWxApi, Context context, String shareTitle, Bitmap bitmap, boolean toTimeline) {
        WXMediaMessage msg = new WXMediaMessage();
        WXImageObject image = new WXImageObject(bitmap != null ? bitmap : BitmapFactory.decodeResource(context.getResources(), R.drawable.commonlib_icon));
        if (bitmap == null) {
            bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.commonlib_icon);
        } else if (bitmap.getWidth() > 140 || bitmap.getHeight() > 140) {
            bitmap = Bitmap.createScaledBitmap(bitmap, 140, 140 * bitmap.getHeight() / bitmap.getWidth(), true);
        }
        msg.thumbData = ImageUtil.bitmapToThumbData(bitmap, true);
        msg.mediaObject = image;
        String title = TextUtils.isEmpty(shareTitle) ? context.getResources().getString(R.string.share_common_title) : shareTitle;
        msg.title = title;
        sendMessage(mWxApi, "", title, msg, toTimeline);
    }

    private static void sendMessage(IWXAPI mWxApi, String shareMsg, String shareTitle, WXMediaMessage msg, boolean toTimeline) {
        if (!TextUtils.isEmpty(shareMsg)) {
            msg.description = shareMsg;
            if (toTimeline) {
                msg.title = shareMsg;
            }
        } else {
            msg.description = shareTitle;
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.scene = toTimeline ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        req.message = msg;
        req.transaction = ActivityUtil.generateTransaction("ad_wx_webpage");
        mWxApi.sendReq(req);
    }

    public static void sendText(IWXAPI mWxApi, Context context, String shareUrl, String shareMsg, String shareTitle, String text, boolean toTimeline) {
        WXMediaMessage msg = new WXMediaMessage();
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = shareUrl;
        WXTextObject textobject = new WXTextObject();
        if (!TextUtils.isEmpty(text)) {
            textobject.text = text;
        }
        String title = TextUtils.isEmpty(shareTitle) ? context.getResources().getString(R.string.share_common_title) : shareTitle;
        msg.title = title;
        msg.mediaObject = textobject;
        sendMessage(mWxApi, shareMsg, title, msg, toTimeline);
    }

    public static void payWithJson(IWXAPI msgApi, String jsonResp) {
        try {
            JSONObject json = (JSONObject) new JSONTokener(jsonResp).nextValue();
            if (msgApi != null) {
                PayReq testReq = new PayReq();
                testReq.appId = json.getString("appid");
                testReq.nonceStr = json.getString("noncestr");
                testReq.packageValue = json.getString("package");
                testReq.partnerId = json.getString("partnerid");
                testReq.prepayId = json.getString("prepayid");
                testReq.sign = json.getString("sign");
                testReq.timeStamp = json.getString("timestamp");
                msgApi.sendReq(testReq);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
