package com.cn21.ued.apm.event;

import com.cn21.ued.apm.util.ApmLogger;

public class UxNetworkPerformance {
	private NetworkRecord networkRecord;

	public UxNetworkPerformance(){
		networkRecord=new NetworkRecord();
	}
	public void startWithUrlAndMethod(String url, String method) {
		networkRecord.setUrl(url);
		networkRecord.setMethod(method);
		networkRecord.setStartTime(-1L);
		ApmLogger.trackUrl(url);
	}

	public void setConnectTimeout(long timeout) {
		networkRecord.setTimeout(timeout);
	}

	public void setSocketTimeout(long timeout) {
	}

	public void setContentType(String contentType) {
		networkRecord.setContentType(contentType);
	}

	public void tcpTime(long time) {
		networkRecord.setTcpTime(time);
	}

	public void firstByteTime(long time) {
		networkRecord.setFirstByteTime(time);
	}

	public void endTimeWithStatusCodeAndReceivedBytes(int statusCode,
			long receivedBytes) {
		networkRecord.setStatusCode(statusCode);
		networkRecord.setReceivedBytes(receivedBytes);
	}

	public void sendBytes(long sentBytes) {
		networkRecord.setSentBytes(sentBytes);
	}

	public void endTimeWithNetError(Throwable error) {
		networkRecord.setNetError(error);
	}

	public void setUploadTime(long time) {
		networkRecord.setUploadTime(time);
	}

	public void setDownloadTime(long time) {
		networkRecord.setDownloadTime(time);
	}

	public void setExtraData(String data) {
		networkRecord.setExtraData(data);
	}

	public void dnsTime(long time) {
		networkRecord.setDnsTime(time);
	}

	public void sslTime(long time) {
		networkRecord.setSslTime(time);
	}

	public void setCustomError(String originName, String msg) {
		networkRecord.setCustomErrorName(originName);
		networkRecord.setCustomErrorMessage(msg);
	}

	public void setRequestId(String value) {
		networkRecord.setRequestId(value);
	}
	public void setParameters(String value) {
		networkRecord.setParameters(value);
	}
}
