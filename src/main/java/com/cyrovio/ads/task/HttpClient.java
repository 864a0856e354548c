package com.cyrovio.ads.task;

import com.cyrovio.ads.log.LogUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

public class HttpClient {

	/** POST表单参数，失败时返回null */
	public static String post(String url, String params, Map<String, String> headers) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		return request(url, params, headers, out) ? new String(out.toByteArray()) : null;
	}

	public static boolean download(String url, File file) {
		try {
			FileOutputStream out = new FileOutputStream(file);
			boolean ok = request(url, null, null, out);
			out.close();
			return ok;
		} catch (Exception e) {
			LogUtil.log("下载失败:" + e.getMessage());
			return false;
		}
	}

	/** 访问地址（第三方监测），params为空时GET */
	public static boolean ping(String url, String params, Map<String, String> headers) {
		return request(url, params, headers, new ByteArrayOutputStream());
	}

	private static boolean request(String url, String params, Map<String, String> headers, OutputStream out) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			if (headers != null) {
				for (Map.Entry<String, String> header : headers.entrySet()) {
					conn.setRequestProperty(header.getKey(), header.getValue());
				}
			}
			if (params != null) {
				conn.setDoOutput(true);
				conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
				OutputStream body = conn.getOutputStream();
				body.write(params.getBytes("UTF-8"));
				body.close();
			}
			if (conn.getResponseCode() / 100 != 2) {
				return false;
			}
			InputStream in = conn.getInputStream();
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) > 0; ) {
				out.write(buffer, 0, n);
			}
			in.close();
			return true;
		} catch (Exception e) {
			LogUtil.log("请求失败:" + url + "," + e.getMessage());
			return false;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
