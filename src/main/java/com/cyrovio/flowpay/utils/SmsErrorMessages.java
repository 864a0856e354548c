package com.cyrovio.flowpay.utils;

import android.content.Context;

import com.cyrovio.flowpay.R;

public class SmsErrorMessages {

	/**
	 * 
	 * @方法 getErrorMessage
	 * @描述 返回错误码对应提示，并以 Toast 显示。
	 * @param context
	 * @param code
	 * @param errorMessage
	 * @return
	 */
	public static String getErrorMessage(Context context, int code, String errorMessage) {

		// 短信中心约定的错误码
		switch (code) {

		case -1002003:
			errorMessage = "周期内第一次使用按次计费短信，需要短信验证码验证!";
			break;
		case -1002002:
			errorMessage = "周期内第一次使用计费包短信，需要图形验证码验证!";
			break;
		case -1002001:
			errorMessage = "周期内第一次使用计费包短信，需要短信验证码验证!";
			break;
		case -1002000:
			errorMessage = "用户短信额度不够, 部分发送失败!";
			break;
		case -1001000:
			errorMessage = "短信内容违规,发送失败!";
			break;
		case -1000802:
			errorMessage = "短信内容编码错误!";
			break;
		case -1000801:
			errorMessage = "短信内容长度超过允许发送最大字数限制, 发送失败!";
			break;
		case -1000800:
			errorMessage = "业务平台接入配置错误, 发送失败!";
			break;
		case -1000700:
			errorMessage = "该用户定时短信超过最大待发定时短信限制,发送失败!";
			break;
		case -1000601:
			errorMessage = "业务首次使用自写消息平台，需要图形验证码验证";
			break;
		case -1000600:
			errorMessage = "业务首次使用自写消息平台，需要短信验证码验证";
			break;
		case -1000500:
			errorMessage = "该业务平台无权限发送通行证用户短信!";
			break;
		case -1000501:
		case -1000420:
		case -1000403:
			errorMessage = "网络连接错误：" + code;
			break;
		case -1000410:
			errorMessage = "非手机用户不能发送异网短信!";
			break;
		case -1000407:
			errorMessage = "网络连接错误：" + code;
			break;
		case -1000404:
		case -1000401:
			errorMessage = "用户状态异常，短信发送失败!";
			break;
		case -1000402:
			errorMessage = "该用户不存在!";
			break;
		case -1000303:
			errorMessage = "被叫列表存在不合法号码，发送失败!";
			break;
		case -1000302:
			errorMessage = "被叫号码不能为空!";
			break;
		case -1000301:
			errorMessage = "被叫号码长度不合法，发送失败!";
			break;
		case -1000300:
			errorMessage = "被叫个数大于允许每次发送最大个数，发送失败!";
			break;
		case -1000299:
			errorMessage = "被叫号码错误，发送失败!";
			break;
		case -1000203:
		case -1000200:
			errorMessage = "网络连接错误：" + code;
			break;
		case -1000202:
			errorMessage = "网络连接错误：" + code;
			break;
		case -1000201:
			errorMessage = "网络连接错误：" + code;
			break;
		case -1000107:
			errorMessage = "主叫号码长度不符合规范!";
			break;
		case -1000106:
			errorMessage = "网络连接错误：" + code;
			break;
		case -1000105:
			errorMessage = "用户号码类型错误!";
			break;
		case -1000104:
			errorMessage = "目标号码不能为空!";
			break;
		case -1000103:
			errorMessage = "短信内容不能为空!";
			break;
		case -1000102:
			errorMessage = "发送号码不能为空!";
			break;
		case -1000101:
			errorMessage = "网络连接错误：" + code;
			break;
		case -1000100:
			errorMessage = "网络连接错误：" + code;
			break;
		case -100609:
			errorMessage = "网络连接错误：" + code;
			break;
		case -100608:
			errorMessage = "网络连接错误：" + code;
			break;
		case -100607:
			errorMessage = "网络连接错误：" + code;
			break;
		case -100605:
			errorMessage = "网络连接错误：" + code;
			break;
		case -100604:
			errorMessage = "网络连接错误：" + code;
			break;
		case -100603:
			errorMessage = "网络连接错误：" + code;
			break;
		case -100602:
			errorMessage = "设置默认签名异常";
			break;
		case -100601:
			errorMessage = "操作不能为空";
			break;
		case -30099:
		case -30004:
		case -30003:
			errorMessage = "网络连接错误：" + code;
			break;
		case -30002:
			errorMessage = "网络连接错误：" + code;
			break;
		case -30001:
			errorMessage = "用户免费账户余额不足";
			break;
		case -20099:
			errorMessage = "未知用户级错误";
			break;
		case -20023:
			errorMessage = "图形验证码校验连续出错次数超过最大值";
			break;
		case -20022:
			errorMessage = "短信验证码校验连续出错次数超过最大值";
			break;
		case -20021:
			errorMessage = "图形校验码图像大小超过最大值";
			break;
		case -20020:
			errorMessage = "图形验证码颁发过于频繁错误码";
			break;
		case -20019:
			errorMessage = "最大可保存的永久短信条数错误码";
			break;
		case -20018:
			errorMessage = "最大可设置短信额度用户账户数错误码";
			break;
		case -20017:
			errorMessage = "首次使用业务平台验证，需要输入图形验证码验证";
			break;
		case -20016:
			errorMessage = "周期内第一次使用计费包短信，需要输入图形验证码验证";
			break;
		case -20015:
			errorMessage = "首次使用业务平台验证，需要输入短信验证码验";
			break;
		case -20014:
			errorMessage = "周期内第一次使用计费包短信，需要输入短信验证码验证";
			break;
		case -20013:
			errorMessage = "被叫校验不合法";
			break;
		case -20012:
			errorMessage = "短信验证码颁发过于频繁";
			break;
		case -20011:
			errorMessage = "短信验证码验证错误,短信发送失败";
			break;
		case -20010:
			errorMessage = "需要输入短信验证码";
			break;
		case -20009:
			errorMessage = "第一次使用计费短信";
			break;
		case -20008:
			errorMessage = "图形验证码错误";
			break;
		case -20006:
			errorMessage = "被叫黑名单";
			break;
		case -20005:
			errorMessage = "短信发送失败";
			break;
		case -20004:
			errorMessage = "需要交叉认证图形验证码";
			break;
		case -20002:
			errorMessage = "用户状态不允许发送短信";
			break;
		case -20001:
			errorMessage = "用户不存在";
			break;
		case -10099:
		case -10010:
		case -10009:
		case -10008:
			errorMessage = "网络连接错误：" + code;
			break;
		case -10007:
			errorMessage = "网络连接错误：" + code;
			break;
		case -10006:
			errorMessage = "网络连接错误：" + code;
			break;
		case -10005:
			errorMessage = "网络连接错误：" + code;
			break;
		case -10004:
			errorMessage = "网络连接错误：" + code;
			break;
		case -10003:
			errorMessage = "网络连接错误：" + code;
			break;
		case -10002:
			errorMessage = "网络连接错误：" + code;
			break;
		case -10001:
			errorMessage = "网络连接错误：" + code;
			break;
		case -10000:
			errorMessage = "网络连接错误：" + code;
			break;
		case -10011:
			errorMessage = "业务系统短信发送请求超流量";
			break;
		case -404:
			errorMessage = context.getString(R.string.toast_text_check_network);
		default:
			break;
		}

		ToastUtils.showShort(context, errorMessage);
		return errorMessage;

	}

}
