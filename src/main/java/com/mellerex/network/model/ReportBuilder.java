package com.mellerex.network.model;

import com.mellerex.network.stat.NetStat;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 统计上报器，负责所有上报类型（例如：网络流量上报，用户活动上报等）
 * 
 */
public class ReportBuilder {
	public String activityName;
	public String startTime;
	public String endTime;

	public static String escapeField(String s) {
		if (s != null && !"".equals(s)) {
			s = s.replaceAll("[\\[\\]\\{\\}\"\"\'']", "");
			s = s.replace(',', '，');
			s = s.replace('=', '＝');
			s = s.replace('&', '＆');
			return s;
		}
		return "";
	}

	public static String buildBatchReport(List<AppUseRecord> base,
			List<?> flows, List<ReportBuilder> activities,
			List<EventRecord> event) {
		String packageName = NetStat.context != null ? NetStat.context
				.getPackageName() : "";
		StringBuilder sb = new StringBuilder();
		sb.append("method=");
		sb.append("reportAllBatchNew");
		// 其他应用信息
		sb.append("&applicationID=");
		sb.append(NetStat.appId);
		sb.append("&packageName=");
		sb.append(packageName);
		sb.append("&clientImei=");
		sb.append(NetStat.baseInfo.imei);
		sb.append("&clientImsi=");
		sb.append(NetStat.baseInfo.imsi);
		sb.append("&clientType=");
		sb.append(NetStat.baseInfo.model);
		sb.append("&clientOsVersion=");
		sb.append(NetStat.baseInfo.osVersion);
		sb.append("&userNumber=");
		sb.append("");
		sb.append("&version=");
		sb.append(NetStat.baseInfo.appVersion);
		sb.append("&pixel=");
		sb.append(NetStat.baseInfo.pixel);
		sb.append("&sdkVersion=");
		sb.append("A2.0.0.9");
		sb.append("&channel=");
		sb.append(NetStat.channelId);
		sb.append("&mac=");
		sb.append(NetStat.baseInfo.mac);
		sb.append("&deviceId=");
		sb.append(NetStat.baseInfo.deviceId);
		// 一次上报的数据
		sb.append("&bases=");
		sb.append(basesToJson(base));
		sb.append("&events=");
		sb.append(eventsToJson(event));
		sb.append("&flows=");
		sb.append(flowsToJson(null));
		sb.append("&activities=");
		sb.append(activitiesToJson(activities));
		return sb.toString();
	}

	/**
	 * base64串转为多行
	 */
	public static String chunkWithCrlf(String s) {
		String ret = "";
		for (int i = 0; i < s.length(); i += 76) {
			ret = ret + s.substring(i, Math.min(s.length(), i + 76));
			ret = ret + "\r\n";
		}
		return ret;
	}

	public static String encodeBase64(String value) {
		byte[] bytes = null;
		try {
			bytes = value.getBytes("UTF-8");
		} catch (Exception e) {
			bytes = value.getBytes();
		}
		byte[] COBASE64 = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/"
				.getBytes();
		String ret = "";
		int pad = (3 - bytes.length % 3) % 3;
		byte[] data = new byte[bytes.length + pad];

		System.arraycopy(bytes, 0, data, 0, bytes.length);

		for (int i = 0; i < data.length; i += 3) {
			int start = (((data[i] & 0xff) << 16) + ((data[i + 1] & 0xff) << 8) + (data[i + 2] & 0xff));

			ret = ret + (char) COBASE64[(start >> 18) & 0x3f];
			ret = ret + (char) COBASE64[(start >> 12) & 0x3f];
			ret = ret + (char) COBASE64[(start >> 6) & 0x3f];
			ret = ret + (char) COBASE64[(start >> 0) & 0x3f];
		}

		ret = ret.substring(0, ret.length() - pad);
		String padding = "==".substring(0, pad);
		ret = ret + padding;
		ret = chunkWithCrlf(ret);
		return ret.trim();
	}

	public static String eventsToJson(List<EventRecord> event) {
		String jsonEvent = "{events:[]}";
		if (event == null || event.size() == 0) {
			return jsonEvent;
		}
		JSONObject events = new JSONObject();
		try {
			JSONArray eventArray = new JSONArray();
			events.put("events", eventArray);
			for (int i = 0; i < event.size(); i++) {
				JSONObject jeventObject = new JSONObject();
				jeventObject.put("eventID", escapeField(event.get(i).eventId));
				jeventObject
						.put("otherMsg", escapeField(event.get(i).otherMsg));
				jeventObject.put("createTime",
						escapeField(event.get(i).createTime));
				jeventObject
						.put("subEvent", escapeField(event.get(i).subEvent));
				eventArray.put(jeventObject);
			}
		} catch (Exception e) {
			return jsonEvent;
		}
		jsonEvent = events.toString();
		return jsonEvent;
	}

	public static String basesToJson(List<AppUseRecord> base) {
		String basesStr = "{bases:[]}";
		if (base == null || base.size() == 0)
			return basesStr;
		JSONObject bases = new JSONObject();
		try {
			JSONArray basesArr = new JSONArray();
			bases.put("bases", basesArr);

			for (int i = 0; i < base.size(); i++) {

				JSONObject baseObject = new JSONObject();
				baseObject.put("runStartTtime",
						escapeField(base.get(i).runStartTime));
				baseObject.put("runEndTime",
						escapeField(base.get(i).runEndTime));
				baseObject.put("internetAsserssType",
						escapeField(base.get(i).accessType));
				baseObject.put("upFlow", base.get(i).transmitBytes);
				baseObject.put("downFlow",
						base.get(i).receiveBytes);
				baseObject.put("runFlag", base.get(i).runFlag);
				baseObject.put("subNetType", base.get(i).subNetType);
				baseObject.put("provice", base.get(i).province);
				baseObject.put("city", base.get(i).city);
				baseObject.put("area", base.get(i).area);
				baseObject.put("address", base.get(i).address);
				baseObject.put("longitude", base.get(i).longitude);
				baseObject.put("dimension", base.get(i).dimension);
				basesArr.put(baseObject);
			}
		} catch (Exception e) {
			return "{bases:[]}";
		}

		basesStr = bases.toString();
		return basesStr;
	}

	public static String flowsToJson(List<?> flow) {
		String jsonFlow = "{flows:[]}";
		if (flow == null || flow.size() == 0) {
			return jsonFlow;
		}
		JSONObject flows = new JSONObject();
		try {
			JSONArray flowArray = new JSONArray();
			flows.put("flows", flowArray);
			// every entry is reported with default values
			for (int i = 0; i < flow.size(); i++) {
				JSONObject flowObject = new JSONObject();
				flowObject.put("flowType", 0);
				flowObject.put("flowSendValue", 0L);
				flowObject.put("flowRecieveValue", 0L);
				flowObject.put("createTime", null);
				flowObject.put("netType", null);
				flowArray.put(flowObject);
			}
		} catch (Exception e) {
			return jsonFlow;
		}
		jsonFlow = flows.toString();
		return jsonFlow;
	}

	public static String activitiesToJson(List<ReportBuilder> activity) {
		String activitiesStr = "{activities:[]}";
		if (activity == null || activity.size() == 0) {
			return activitiesStr;
		}
		JSONObject activities = new JSONObject();
		try {
			JSONArray activityArray = new JSONArray();
			activities.put("activities", activityArray);
			for (int i = 0; i < activity.size(); i++) {
				JSONObject activityObject = new JSONObject();
				activityObject.put("activity",
						escapeField(activity.get(i).activityName));
				activityObject.put("startTime",
						escapeField(activity.get(i).startTime));
				activityObject.put("endTime",
						escapeField(activity.get(i).endTime));
				activityArray.put(activityObject);
			}
		} catch (Exception e) {
			return activitiesStr;
		}
		activitiesStr = activities.toString();
		return activitiesStr;
	}

	public static boolean isSuccessResponse(String jsonStr) {
		boolean success = false;
		try {
			JSONObject jObj = new JSONObject(jsonStr);
			if (jObj.optString("errorcode").equals("00")) {
				success = true;
			}
		} catch (Exception e) {
			success = false;
		}
		return success;
	}

	/**
	 * 获取当前日期
	 * 
	 * @return yyyy-MM-dd格式字符串
	 */
	public static String getTodayDate() {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		return sdf.format(new Date());
	}

	public static String formatDateTime(Date date) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd HH:mm:ss");
		return sdf.format(date);
	}

	public static boolean isOnOrAfter(Date now, Date rpt) {
		Calendar nowCalendar = Calendar.getInstance();
		Calendar rptCalendar = Calendar.getInstance();
		nowCalendar.setTime(now);
		rptCalendar.setTime(rpt);
		return nowCalendar.compareTo(rptCalendar) >= 0;
	}

	public static Date parseDate(String date) throws ParseException {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		return sdf.parse(date);
	}
}
