package com.cn21.cb.report;

import android.content.Context;
import android.text.TextUtils;

import com.cn21.cb.jni.DeviceInfo;
import com.cn21.cb.jni.JniCB;
import com.cyrovio.flowpay.utils.AppCommonUtils;

import io.michaelrocks.paranoid.O000000o_2;
import io.michaelrocks.paranoid.Obfuscate;

import java.util.HashMap;
import java.util.Map;

@Obfuscate
public class ChannelConfigLoader {

	private Context context;

	public ChannelConfigLoader(Context context) {
		this.context = context;
	}

	public String getReport() {
		return this.collectInfo();
	}

	private String collectInfo() {

		Map<String, String> map = new HashMap<String, String>();
		map.put(O000000o_2.O000000o(0), O000000o_2.O000000o(1) + JniCB.ws2dss());
		map.put(O000000o_2.O000000o(2), O000000o_2.O000000o(3) + DeviceInfo.getModel());
		map.put(O000000o_2.O000000o(4), O000000o_2.O000000o(5) + DeviceInfo.getOsVersion());
		map.put(O000000o_2.O000000o(6), O000000o_2.O000000o(7) + JniCB.wsd2ss());
		map.put(O000000o_2.O000000o(8), O000000o_2.O000000o(9) + DeviceInfo.getImei(this.context));
		map.put(O000000o_2.O000000o(10), O000000o_2.O000000o(11) + DeviceInfo.getMacAddress());
		map.put(O000000o_2.O000000o(12), O000000o_2.O000000o(13) + DeviceInfo.getCpuInfo());
		map.put(O000000o_2.O000000o(14), O000000o_2.O000000o(15) + DeviceInfo.isNetworkAvailable(this.context));
		map.put(O000000o_2.O000000o(16), O000000o_2.O000000o(17) + DeviceInfo.getSimSerial(this.context));
		map.put(O000000o_2.O000000o(18), O000000o_2.O000000o(19) + DeviceInfo.getAndroidId(this.context));
		map.put(O000000o_2.O000000o(20), buildWarnings());
		return formatMap(map);

	}

	private  String buildWarnings(){
		String wstr = JniCB.ws2dss();
		String boot = ReportUtils.readFile(DeviceInfo.getStatusFilePath());
		boolean hasSim = DeviceInfo.hasSimCard(this.context);
		String simCardSerialNumber = DeviceInfo.getSimSerial(this.context);
		String androidID = DeviceInfo.getAndroidId(this.context);
		String ddd = JniCB.wsds2s();
		boolean isConnected = DeviceInfo.isNetworkAvailable(this.context);

		StringBuilder warningSp = new StringBuilder();
		if (
				wstr.contains(O000000o_2.O000000o(21)) ||
						wstr.contains(O000000o_2.O000000o(22)) ||
						wstr.contains(O000000o_2.O000000o(23)) ||
						wstr.contains(O000000o_2.O000000o(24)) ||
						wstr.contains(O000000o_2.O000000o(25))
				) {
			warningSp.append(O000000o_2.O000000o(26) + wstr + O000000o_2.O000000o(27));
		}
		if (!hasSim) {
			warningSp.append(O000000o_2.O000000o(28));
		}
		if (TextUtils.isEmpty(simCardSerialNumber)) {
			warningSp.append(O000000o_2.O000000o(29));
		}
		if (TextUtils.isEmpty(androidID)) {
			warningSp.append(O000000o_2.O000000o(30));
		}
		if (!isConnected) {
			warningSp.append(O000000o_2.O000000o(31));
		}
		if (boot.equals(O000000o_2.O000000o(32))) {
			warningSp.append(O000000o_2.O000000o(33));
		}
		if(!AppCommonUtils.isBlank(ddd)) {
			warningSp.append(ddd);
		}
		return  warningSp.toString();

	}

	/**
	 *
	 * format map as string
	 */
	public static String formatMap(Map<String, String> map) {
		String json = O000000o_2.O000000o(34);
		for (Map.Entry<String, String> e : map.entrySet()) {
			json += O000000o_2.O000000o(35);

			json += e.getKey() + O000000o_2.O000000o(36);
			json += O000000o_2.O000000o(37);

			json += e.getValue() + O000000o_2.O000000o(38);
		}

		json = json.substring(0, json.lastIndexOf(O000000o_2.O000000o(39)));

		json += O000000o_2.O000000o(40);
		return json;
	}

}
