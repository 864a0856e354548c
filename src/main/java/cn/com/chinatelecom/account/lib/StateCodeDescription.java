/*
 * Turns integer result codes into JSON results that carry readable messages, and keeps no state.
 * setResultCodeAndMsg writes "result" and "msg" into a caller's JSONObject. When no message is
 * given, it takes the text from getCodeDescription. getCodeDescription is a fixed switch: negative
 * codes cover SDK, network and user-action outcomes, 100–505 follow HTTP statuses, and 7000–7005
 * cover login results.
 */
package cn.com.chinatelecom.account.lib;

import android.text.TextUtils;

import cn.com.chinatelecom.account.lib.utils.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class StateCodeDescription {

	/**
	 * Shared code for an unusable response. It is also a case label in getCodeDescription, so
	 * changing its value changes which code reads "RESPONSE ERR".
	 */
	public static final int RESPONSE_ERR = -7999;

	private static final String tag = StateCodeDescription.class
			.getSimpleName();

	/**
	 * 设置json中结果码和说明
	 */
	public static JSONObject setResultCodeAndMsg(JSONObject json,
			int resultCode) {
		// A null message makes the three-argument overload fall back to the built-in text for the
		// code.
		return setResultCodeAndMsg(json, resultCode, null);
	}

	/**
	 * 设置json中结果码和说明
	 */
	public static JSONObject setResultCodeAndMsg(JSONObject json,
			int resultCode, String resultMsg) {
		// A null json is handed back as null with nothing written, so callers get no exception.
		if (null != json) {
			try {
				json.put("result", resultCode);
				// TextUtils.isEmpty treats null and "" alike. For example, (json, -8100, "")
				// writes result -8100 and msg getCodeDescription(-8100), the "network not
				// connected" text.
				if (TextUtils.isEmpty(resultMsg)) {
					json.put("msg", getCodeDescription(resultCode));
				} else {
					json.put("msg", resultMsg);
				}
			} catch (JSONException e) {
				Logger.e(tag, "setResultCodeAndMsg", e);
			}
		}
		return json;
	}

	/**
	 * 获取状态码的描述
	 */
	public static String getCodeDescription(int resultCode) {

		// Any code without a case keeps this "status code undefined" text. For example, 200 and
		// 306 have no case.
		String codeDescription = "状态码未定义";
		switch (resultCode) {
		case -71001:
			codeDescription = "网关认证失败";
			break;
		case -8102:
			codeDescription = "预取号失败";
			break;
		case -8101:
			codeDescription = "切换数据网络失败";
			break;
		case -8100:
			codeDescription = "网络未连接";
			break;
		case -8000:
			codeDescription = "网络请求失败";
			break;
		// The constant keeps this label in step with RESPONSE_ERR.
		case RESPONSE_ERR:
			codeDescription = "RESPONSE ERR";
			break;
		case -7998:
			codeDescription = "参数错误";
			break;
		case -7997:
			codeDescription = "应用不存在";
			break;
		case -7996:
			codeDescription = "IMSI判断运营商类型失败";
			break;
		case -7995:
			codeDescription = "IMSI获取失败";
			break;
		case -7994:
			codeDescription = "发送短信失败";
			break;
		case -7006:
			codeDescription = "用户选择其他登录方式";
			break;
		case -7005:
			codeDescription = "登录认证失败";
			break;
		case -7004:
			codeDescription = "accessToken为空";
			break;
		case -7003:
			codeDescription = "[XX]需要登录";
			break;
		case -7002:
			codeDescription = "用户关闭";
			break;
		case -7001:
			codeDescription = "用户注销退出天翼帐号";
			break;
		case -5001:
			codeDescription = "用户关闭我的页面";
			break;
		case -5000:
			codeDescription = "由平台定义内容，客户端直接在当前Toast输出";
			break;
		// Codes 100 to 505 follow HTTP status meanings, but only the listed ones. 200 has no case
		// and falls to the default.
		case 100:
			codeDescription = "收到请求的第一部分，正在等待其余部分。";
			break;
		case 101:
			codeDescription = "服务器已确认并准备切换协议。";
			break;
		case 201:
			codeDescription = "已创建。";
			break;
		case 202:
			codeDescription = "服务器已接受请求，但尚未处理。";
			break;
		case 203:
			codeDescription = "服务器已成功处理了请求，但返回的信息可能来自另一来源。";
			break;
		case 204:
			codeDescription = "服务器成功处理了请求，但没有返回任何内容。";
			break;
		case 205:
			codeDescription = "重置内容。";
			break;
		case 206:
			codeDescription = "服务器成功处理了部分 GET请求。";
			break;
		case 300:
			codeDescription = "多种选择。";
			break;
		case 301:
			codeDescription = "永久移动。";
			break;
		case 302:
			codeDescription = "临时移动。";
			break;
		case 303:
			codeDescription = "查看其他位置。";
			break;
		case 304:
			codeDescription = "未修改。";
			break;
		case 305:
			codeDescription = "使用代理。";
			break;
		case 307:
			codeDescription = "临时重定向。";
			break;
		case 400:
			codeDescription = "错误请求。";
			break;
		case 401:
			codeDescription = "未授权。";
			break;
		case 403:
			codeDescription = "禁止。";
			break;
		case 404:
			codeDescription = "未找到。";
			break;
		case 405:
			codeDescription = "方法禁用。";
			break;
		case 406:
			codeDescription = "不接受。";
			break;
		case 407:
			codeDescription = "需要代理授权。";
			break;
		case 408:
			codeDescription = "请求超时。";
			break;
		case 409:
			codeDescription = "冲突。";
			break;
		case 410:
			codeDescription = "已删除。";
			break;
		case 411:
			codeDescription = "需要有效长度。";
			break;
		case 412:
			codeDescription = "未满足前提条件。";
			break;
		case 413:
			codeDescription = "请求实体过大。";
			break;
		case 414:
			codeDescription = "请求的 URI过长。";
			break;
		case 415:
			codeDescription = "不支持的媒体类型。";
			break;
		case 416:
			codeDescription = "请求范围不符合要求。";
			break;
		case 417:
			codeDescription = "未满足期望值。";
			break;
		case 500:
			codeDescription = "服务器内部错误。";
			break;
		case 501:
			codeDescription = "尚未实施。";
			break;
		case 502:
			codeDescription = "错误网关。";
			break;
		case 503:
			codeDescription = "服务不可用。";
			break;
		case 504:
			codeDescription = "网关超时。";
			break;
		case 505:
			codeDescription = "HTTP版本不受支持。";
			break;
		// The 7000–7005 range covers login outcomes returned to the caller.
		case 7000:
			codeDescription = "返回登录后的用户信息";
			break;
		case 7001:
			codeDescription = "您将使用微信授权登录";
			break;
		case 7002:
			codeDescription = "您将使用QQ授权登录";
			break;
		case 7003:
			codeDescription = "您将使用微信授权登录";
			break;
		case 7004:
			codeDescription = "用户信息已修改。";
			break;
		case 7005:
			codeDescription = "用户修改密码，请重新登录。";
			break; 
		default:
			break;
		}
		return codeDescription;
	}
}
