/*
 * Each carrier flag starts at 1, so a carrier that is never set counts as normal.
 */
package com.cyrovio.flowpay.api.data;

import com.cn21.android.BaseResponse;

/**
 * 运营商连接是否正常上传
 * 1代表运营商连接正常，其他代表连接异常
 */
public class WifiErrorUploadInfo extends BaseResponse {
	public int cmcc = 1;
	public int cucc = 1;
	public int ctcc = 1;
}
