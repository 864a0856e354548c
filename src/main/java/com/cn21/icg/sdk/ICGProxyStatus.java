package com.cn21.icg.sdk;

/**
 * 返回结果描述类
 *
 */
public class ICGProxyStatus {
	/**
	 * SDK - SUCCESS 调用成功
	 * */
	public static final int SUCCESS = 0;
	/**
	 * SDK - OTHER_ERROR 其他异常
	 * */
	public static final int OTHER_ERROR = -1;
	/**
	 * SDK - AGENT_NOT_NEED 不需要使用代理
	 * */
	public static final int AGENT_NOT_NEED = -2;
	/**
	 * Platform - NETWORK_ERROR 手机网络异常
	 * */
	public static final int NETWORK_ERROR = -3;
	/**
	 * SDK - SDK_NOT_INIT SDK没有被初始化或Context不可用
	 * */
	public static final int SDK_NOT_INIT = -4;
	/**
	 * SDK - PARAM_ERROR 参数错误
	 * */
	public static final int PARAM_ERROR = -5;
	/**
	 * SDK - CALL_BACK_NULL 回调类为空
	 * */
	public static final int CALL_BACK_NULL = -6;
	/**
	 * SDK - PARAM_PACK_ERROR 组装参数错误
	 * */
	public static final int PARAM_PACK_ERROR = -7;
	/**
	 * SDK - AGENT_NEED 需要先获取代理信息
	 * */
	public static final int AGENT_NEED = -8;
	/**
	 * SDK - UAKEY_CREATE_FAIL 创建鉴权信息失败
	 * */
	public static final int UAKEY_CREATE_FAIL = -9;
	/**
	 * SDK - REPEAT_INIT_ERROR SDK重复初始化
	 * */
	public static final int REPEAT_INIT_ERROR = -10;
	/**
	 * Platform - RESPONSE_PARSE_ERROR 返回数据解析错误
	 * */
	public static final int RESPONSE_PARSE_ERROR = -11;
	// -------------------以下是平台相应错误码---------------------
	/**
	 *平台返回码 - PLATFORM_APPID_NULL 平台返回appid为空
	 */
	public static final int PLATFORM_APPID_NULL = 61001;
	/**
	 *平台返回码 - PLATFORM_MOBILE_NULL 平台返回mobile为空
	 */
	public static final int PLATFORM_MOBILE_NULL = 61002;
	/**
	 *平台返回码 - PLATFORM_APPSIGN_NULL 平台返回appsign为空
	 */
	public static final int PLATFORM_APPSIGN_NULL = 61003;
	/**
	 *平台返回码 - PLATFORM_TOKEN_NULL 平台返回token为空
	 */
	public static final int PLATFORM_TOKEN_NULL = 61005;
	/**
	 *平台返回码 - PLATFORM_APPID_NOT_EXIST 平台返回appid不存在
	 */
	public static final int PLATFORM_APPID_NOT_EXIST = 61006;
	/**
	 *平台返回码 - PLATFORM_CLIENTID_NULL 平台返回clientid为空
	 */
	public static final int PLATFORM_CLIENTID_NULL = 61007;
	/**
	 *平台返回码 - PLATFORM_APPSIGN_WRONG 平台返回appsign错误
	 */
	public static final int PLATFORM_APPSIGN_WRONG = 61008;
	/**
	 *平台返回码 - PLATFORM_CAPTCHA_NULL 平台返回captcha为空
	 */
	public static final int PLATFORM_CAPTCHA_NULL = 61009;
	/**
	 *平台返回码 - PLATFORM_CAPTCHA_WRONG 平台返回captcha错误
	 */
	public static final int PLATFORM_CAPTCHA_WRONG = 61011;
	/**
	 *平台返回码 - PLATFORM_USER_UNKNOWN 平台返回用户不存在
	 */
	public static final int PLATFORM_USER_UNKNOWN = 61022;
	/**
	 *平台返回码 - PLATFORM_CLIENT_TYPE_WRONG 平台返回用户访问客户端类型错误
	 */
	public static final int PLATFORM_CLIENT_TYPE_WRONG = 61071;
	/**
	 *平台返回码 - PLATFORM_APPSIGN_NOT_VALID 平台返回appsign不符合要求
	 */
	public static final int PLATFORM_APPSIGN_NOT_VALID = 62005;
	/**
	 *平台返回码 - PLATFORM_PARAM_DECRYPT_ERROR 平台返回解密参数错误
	 */
	public static final int PLATFORM_PARAM_DECRYPT_ERROR = 62006;
	/**
	 * 返回码 - PLATFORM_NETWORK_WRONG 网络连接不正常
	 */
	public static final int PLATFORM_NETWORK_WRONG = 63001;
	/**
	 * 返回码 - PLATFORM_NETWORK_NORESPONSE 网络连接平台无响应
	 */
	public static final int PLATFORM_NETWORK_NORESPONSE = 63002;
	/**
	 *平台返回码 - PLATFORM_USER_TOPLIMIT 平台返回用户达到上限
	 */
	public static final int PLATFORM_USER_TOPLIMIT = 64013;
	/**
	 *平台返回码 - PLATFORM_FLOW_USER_USEDUP 平台返回用户流量已用完
	 */
	public static final int PLATFORM_FLOW_USER_USEDUP = 64014;
	/**
	 *平台返回码 - PLATFORM_ORDER_FAIL 平台返回订单充值失败
	 */
	public static final int PLATFORM_ORDER_FAIL = 64016;
	/**
	 *平台返回码 - PLATFORM_PROVINCE_NOT_SUPPORT 平台返回该地区在该手机不支持
	 */
	public static final int PLATFORM_PROVINCE_NOT_SUPPORT = 64017;
	/**
	 *平台返回码 - PLATFORM_PROVINCE_NOT_SURE 平台返回获取不到用户所在城市
	 */
	public static final int PLATFORM_PROVINCE_NOT_SURE = 64018;
	/**
	 *平台返回码 - PLATFORM_MOBILE_ILLEGAL 平台返回手机号不规范
	 */
	public static final int PLATFORM_MOBILE_ILLEGAL = 64003;
	/**
	 *平台返回码 - PLATFORM_ORDER_NOT_FOUND 平台返回没有该订单
	 */
	public static final int PLATFORM_ORDER_NOT_FOUND = 64010;
	/**
	 *平台返回码 - PLATFORM_FLOW_POOL_NOT_ENOUGH 平台返回流量池流量不足
	 */
	public static final int PLATFORM_FLOW_POOL_NOT_ENOUGH = 64020;
	/**
	 *平台返回码 - NOTIFICATION_MOBILE_DIFFERENT 手机号码与信息中的号码不一致
	 */
	public static final int NOTIFICATION_MOBILE_DIFFERENT = 69003;
	
	/**
	 *平台返回码 - PLATFORM_ORDER_ON_PAUSE 平台返回该号码订单被暂停处理
	 */
    public static final int PLATFORM_ORDER_ON_PAUSE = 64002;
    
    /**
     *平台返回码 - PLATFORM_GOODS_ON_ORDER 平台返回该号码有即将过期的订单在处理中
     */
    public static final int PLATFORM_GOODS_ON_ORDER = 64001;
    
    /**
     * 平台返回码 - 产品过期
     */
    public static final int PLATFORM_ORDER_EXPIRE = 64004;
    
    /**
     * 平台返回码 - 号池流量用完
     */
    public static final int PLATFORM_FLOW_POOL_USEDUP = 64005;
    
    /**
     * 平台返回码 - 参数错误
     */
    public static final int PLATFORM_PARAM_ERROR = 64026;
    
	/**
	 * 平台返回码 - 平台内部错误
	 */
	public static final int PLATFORM_INSIDE_ERROR = 69999;
	/**
	 * 返回结果码的描述
	 * @param i 相应的结果码
	 * @return 该结果码的描述
	 */
	public static String getDescription(int i) {
		String out;
		switch (i) {
		case OTHER_ERROR:
			out = "其他异常";
			break;
		case AGENT_NOT_NEED:
			out = "不需要使用代理";
			break;
		case NETWORK_ERROR:
			out = "手机网络异常";
			break;
		case SDK_NOT_INIT:
			out = "SDK没有被初始化或Context不可用";
			break;
		case PARAM_ERROR:
			out = "参数错误";
			break;
		case CALL_BACK_NULL:
			out = "SDK回调类为空";
			break;
		case PARAM_PACK_ERROR:
			out = "组装参数错误";
			break;
		case AGENT_NEED:
			out = "需要先获取代理信息";
			break;
		case UAKEY_CREATE_FAIL:
			out = "创建鉴权信息失败";
			break;
		case REPEAT_INIT_ERROR:
			out = "SDK重复初始化";
			break;
		case RESPONSE_PARSE_ERROR:
			out = "返回数据解析错误";
			break;
		default:
			out = "其他异常";
			break;
		}
		return out;
	}
}
