package com.cn21.ued.apm.constants;

/**
 * 上报请求相关的配置数据
 *
 */
public final class ReportConfig {

	// 文件流格式版本
	private static String formatVersion = "1.2";

	// Protobuf协议版本
	private static String protocolVersion = "2.0";

	// Protobuf数据版本
	private static String dataVersion = "2.0";

	// protobuf包版本
	private static String packageVersion = "2.0";

	public static String getFormatVersion() {
		return formatVersion;
	}

	public static String getProtocolVersion() {
		return protocolVersion;
	}

	public static String getDataVersion() {
		return dataVersion;
	}

	public static String getPackageVersion() {
		return packageVersion;
	}

	/**
	 * 截图上报地址
	 */
	public static String getScreenshotUrl() {
		return "http://apm.example:18082/api/appReportRest/screenshot";
	}

	/**
	 * 异常信息上报地址
	 */
	public static String getExceptionUrl() {
		return "http://apm.example:18082/pb/appReportRest/exception";
	}

	/**
	 * session请求地址
	 */
	public static String getSessionUrl() {
		return "http://apm.example:18082/pb/appReportRest/getSession";
	}

	/**
	 * 数据包上报地址
	 */
	public static String getPackageUrl() {
		return "http://apm.example:18082/pb/appReportRest/package";
	}
}
