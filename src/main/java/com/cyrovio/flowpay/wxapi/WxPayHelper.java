/*
 * Builds WeChat share messages and payment requests and sends them through an IWXAPI supplied by
 * the caller. checkWxSupported is a guard that callers can run first; it reports a missing or
 * outdated client with a toast. The three share methods fill a WXMediaMessage with a webpage,
 * image or text object. Each sets a title that falls back to share_common_title, and the webpage
 * and image methods also add a thumbnail capped at 140 px. All three finish in sendMessage, which
 * sets the description, picks chat or timeline and sends. sendPayRequest turns a JSON string of
 * pay fields into a PayReq.
 */
package com.cyrovio.flowpay.wxapi;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.utils.AppCommonUtils;
import com.cyrovio.flowpay.utils.BitmapUtils;
import com.cyrovio.flowpay.utils.ToastUtils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import org.json.JSONObject;
import org.json.JSONTokener;

public class WxPayHelper {
	/**
	 * Returns true only when the client is installed and AppCommonUtils.isVersionUpToDate accepts
	 * it against 400; every false path shows a toast first.
	 */
	public static boolean checkWxSupported(Context context, IWXAPI wxApi) {
		boolean supported = false;
		if (!wxApi.isWXAppInstalled()) {
			ToastUtils.showShort(context, "您没有安装微信，请先安装");
		} else {
			try {
				supported = AppCommonUtils.isVersionUpToDate(context,
						"com.tencent.mm", 400);
				if (!supported) {
					ToastUtils.showShort(context, "微信客户端版本过低，请更新到最新版本后再试");
				}
			} catch (PackageManager.NameNotFoundException e) {
				ToastUtils.showShort(context, "您没有安装微信，请先安装");
			}
		}
		return supported;
	}

	/**
	 * 微信消息分享
	 * 
	 * @param context
	 * @param url
	 * @param description
	 * @param title
	 * @param thumb
	 */
	public static void shareWebpage(IWXAPI wxApi, Context context, String url,
			String description, String title, Bitmap thumb, boolean addToTimeLine) {
		WXMediaMessage msg = new WXMediaMessage();

		WXWebpageObject webpage = new WXWebpageObject();
		webpage.webpageUrl = url;

		// A missing thumbnail falls back to the app icon. One larger than 140 on either side is
		// resized to a width of 140 with its aspect ratio kept, so 280x420 becomes 140x210.
		if (thumb == null) {
			thumb = BitmapFactory.decodeResource(context.getResources(),
					R.drawable.icon);
		} else if (thumb.getWidth() > 140 || thumb.getHeight() > 140) {
			thumb = Bitmap.createScaledBitmap(thumb, 140,
					140 * thumb.getHeight() / thumb.getWidth(), true);
		}
		// The thumbnail is attached as bytes compressed by BitmapUtils.compressBitmap.
		msg.thumbData = BitmapUtils.compressBitmap(thumb, true);
		msg.mediaObject = webpage;
		if (TextUtils.isEmpty(title)) {
			title = context.getResources().getString(R.string.share_common_title);;
		}
		msg.title = title;
		
		sendMessage(wxApi, description, title, msg, addToTimeLine);
	}

	/**
	 * 微信消息分享
	 * 
	 * @param context
	 * @param title
	 * @param thumb
	 */
	public static void shareImage(IWXAPI wxApi, final Context context,
			String title, Bitmap thumb, boolean addToTimeLine) {
		WXMediaMessage msg = new WXMediaMessage();

		// The full bitmap is the shared image itself, while the scaled copy below only fills
		// thumbData.
		WXImageObject imageObject = new WXImageObject(thumb != null ? thumb : BitmapFactory.decodeResource(context.getResources(), R.drawable.icon));
		if (thumb == null) {
			thumb = BitmapFactory.decodeResource(context.getResources(),
					R.drawable.icon);
		} else if (thumb.getWidth() > 140 || thumb.getHeight() > 140) {
			thumb = Bitmap.createScaledBitmap(thumb, 140,
					140 * thumb.getHeight() / thumb.getWidth(), true);
		}
		msg.thumbData = BitmapUtils.compressBitmap(thumb, true);
		msg.mediaObject = imageObject;

		if (TextUtils.isEmpty(title)) {
			title = context.getResources().getString(R.string.share_common_title);;
		}
		msg.title = title;
		
		// An empty description makes sendMessage use the title as the description as well.
		sendMessage(wxApi, "", title, msg, addToTimeLine);
	}
	
	/**
	 * 微信消息分享
	 * 
	 * @param description
	 * @param backupTitle
	 * @param msg
	 */
	private static void sendMessage(IWXAPI wxApi, String description, String backupTitle, WXMediaMessage msg, boolean addToTimeLine) {
		// With a description, timeline posts show it as their title while chat messages keep the
		// original title; without one, the title becomes the description.
		if (!TextUtils.isEmpty(description)) {
			msg.description = description;
			if (addToTimeLine) {
				msg.title = description;
			}
		} else {
			msg.description = backupTitle;
		}
			
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.scene = addToTimeLine ? SendMessageToWX.Req.WXSceneTimeline
				: SendMessageToWX.Req.WXSceneSession;
		req.message = msg;
		// Each request gets a transaction tag built from a fixed prefix by
		// AppCommonUtils.appendTimestamp.
		req.transaction = AppCommonUtils.appendTimestamp("ad_wx_webpage");
		wxApi.sendReq(req);
	}

	/**
	 * 微信消息分享
	 * 
	 * @param context
	 * @param url
	 * @param description
	 * @param title
	 * @param extraParams
	 */
	public static void shareText(IWXAPI wxApi, Context context, String url,
			String description, String title, String extraParams, boolean addToTimeLine) {
		WXMediaMessage msg = new WXMediaMessage();

		WXWebpageObject webpage = new WXWebpageObject();
		webpage.webpageUrl = url;
		WXTextObject text = new WXTextObject();
		// A non-empty extraParams selects a text object carrying that text; otherwise the webpage
		// object with the URL is sent and the text object is dropped.
		if (!TextUtils.isEmpty(extraParams)) {
			text.text = extraParams;
		}
		
		if (TextUtils.isEmpty(title)) {
			title = context.getResources().getString(R.string.share_common_title);;
		}
		msg.title = title;
		msg.mediaObject = TextUtils.isEmpty(extraParams) ? webpage : text;
		
		sendMessage(wxApi, description, title, msg, addToTimeLine);
	}
	
	/**
	 * 发送请求
	 */
	public static void sendPayRequest(IWXAPI wxApi, String payInfo) {
		try {
			// payInfo must be a JSON object holding appid, noncestr, package, partnerid, prepayid,
			// sign and timestamp. A missing key or a non-object value throws and lands in the
			// catch, so nothing is sent.
			JSONObject json = (JSONObject) new JSONTokener(payInfo).nextValue();
			// With a null wxApi the string is still parsed, but no request goes out.
			if (wxApi != null) {
				PayReq req = new PayReq();
				req.appId = json.getString("appid");
				req.nonceStr = json.getString("noncestr");
				req.packageValue = json.getString("package");
				req.partnerId = json.getString("partnerid");
				req.prepayId = json.getString("prepayid");
				req.sign = json.getString("sign");
				req.timeStamp = json.getString("timestamp");
				wxApi.sendReq(req);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
