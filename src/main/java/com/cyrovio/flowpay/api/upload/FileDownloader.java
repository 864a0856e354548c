package com.cyrovio.flowpay.api.upload;

import android.net.Uri;
import android.text.TextUtils;

import com.cn21.msclib.Helper;
import com.cyrovio.flowpay.AppApplication;
import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.api.ApiClient;
import com.cyrovio.flowpay.api.data.HeadUrlInfo;
import com.cyrovio.flowpay.api.exception.FPAPIException;
import com.cyrovio.flowpay.config.ApiCredentials;
import com.cyrovio.flowpay.utils.AppCommonUtils;
import com.cyrovio.flowpay.utils.JsonUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class FileDownloader {
    private static String baseUrl = AppApplication.instance.getResources().getString(R.string.open_url);

	/**
	 * 上传照片，返回图片地址
	 */
	public String uploadPhoto(String filePath) throws FPAPIException {
		// 检查网络
		AppCommonUtils.checkNetworkOrThrow();
		String accessToken = "";
		String msg = "";
		if (AppApplication.account != null) {
			if(AppApplication.account.isAccountEffective()){
				accessToken = AppApplication.account.accessToken;
			}else{
				msg = "账号身份已过期，请重新登录。";
			}	
		} else {
			msg = "请先登录账号";
		}

		if (TextUtils.isEmpty(accessToken)) {
			throw new FPAPIException(3, msg);
		}

		String requestUrl = baseUrl + "/uploadPhoto.do";
		Map<String, String> params = new HashMap<String, String>();
		params.put("accessToken", Uri.encode(accessToken));
		String headUrl = "";
		HeadUrlInfo headInfo = signAndUpload(requestUrl, params, filePath, HeadUrlInfo.class);
		if (headInfo != null) {
			if (headInfo.result<0){
				if(headInfo.result == -103||headInfo.result == -32 || headInfo.result == -61  ){
					throw new FPAPIException(headInfo.result, 0, "");
				}
			  //其他的异常
				else{
					throw new FPAPIException(-3,headInfo.msg);
					}
		     }else{
			headUrl = headInfo.getDetail();
			}
		}
		return headUrl;
	}

	/**
	 * 签名并上传
	 */
	private <T> T signAndUpload(String uri, Map<String, String> params, String filePath, Class<T> cla)
			throws FPAPIException {

		String apiSecret = "";
		String authClientId = "";
		String authSecret ="";
		if(uri.contains("http://open.e.189")){
			apiSecret = ApiCredentials.apiSecret;
			authClientId = new String(Helper.sabf74());
			authSecret =  authClientId;
		}else{
			apiSecret = ApiCredentials.signingKey;
			authClientId = new String(Helper.saee16());
			authSecret = new String(Helper.sa87cd());
		}

		AppApplication.apiClient.getParamsSign(params, ApiCredentials.secretKey, authClientId, apiSecret,
				ApiCredentials.cipherIv, ApiCredentials.loginPath, authSecret);
		return upload(uri, params, filePath, cla);
	}

	/**
	 * 文件上传
	 */
	private <T> T upload(String uri, Map<String, String> params, String filePath, Class<T> cla)
			throws FPAPIException {

		try {

			File file = new File(filePath);

			if (!file.exists()) {
				throw new FPAPIException(-3, "file is not exists");
			}

			MultipartBody.Builder builder = new MultipartBody.Builder();
			builder.setType(MultipartBody.FORM);

			if (!params.isEmpty()) {
				Set<Entry<String, String>> queryParams = params.entrySet();

				for (Entry<String, String> entry : queryParams) {
					builder.addFormDataPart(entry.getKey(), entry.getValue());
				}
			}
			RequestBody req = RequestBody.create(MediaType.parse("image/png"), file);
			builder.addFormDataPart("pic", file.getName(), req);

			RequestBody body = builder.build();

			Request request = new Request.Builder().url(uri).post(body).build();

			Response response = ApiClient.call(request);
			if (!response.isSuccessful())
				throw new FPAPIException(-3,"未能保存修改，请稍后重试");

            String content = response.body().string();
			if (TextUtils.isEmpty(content)) {
				throw new FPAPIException(-5);
			}

			T result;
			try {
				result = JsonUtils.fromJsonOrThrow(content, cla);
			} catch (Exception e) {
				throw new FPAPIException(-4);
			}

			if (null == result) {
				throw new FPAPIException(-5);
			}

			return result;
		} catch (Exception e) {
			e.printStackTrace();
			throw new FPAPIException(-3,"未能保存修改，请稍后重试"); 
		}
	}
}
