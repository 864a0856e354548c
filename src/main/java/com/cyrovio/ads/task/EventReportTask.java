package com.cyrovio.ads.task;

import android.content.Context;
import android.os.Handler;

import com.cyrovio.ads.model.AdEvent;
import com.cyrovio.ads.util.NetUtil;

public class EventReportTask extends AdTask {

	private AdEvent event;

	public EventReportTask(Context context, Handler msger) {
		super(context, msger);
	}

	@Override
	protected int getMessageWhat() {
		return 2;
	}

	public void setEvent(AdEvent event) {
		this.event = event;
	}

	@Override
	public void run() {
		if (event == null) {
			return;
		}
		if (!NetUtil.isNetworkAvailable(context)) {
			sendNetworkError();
			return;
		}
		try {
			String params = buildSignedUrl(event.toParams());
			if (params != null && HttpClient.post("http://adshows.example:18087/api/client/caevent", params, null) != null) {
				sendSuccess();
			} else {
				sendError(-1, "事件上报失败");
			}
		} catch (Exception e) {
			sendError(-1, e.getMessage());
		}
	}
}
