package com.cn21.cb.report;

import android.content.Context;
import android.text.TextUtils;

import com.cn21.cb.jni.DeviceInfo;
import com.cn21.cb.jni.JniCB;
import com.cyrovio.flowpay.utils.AppCommonUtils;

import io.michaelrocks.paranoid.Deobfuscator;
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
		map.put(Deobfuscator.getString(0), Deobfuscator.getString(1) + JniCB.ws2dss());
		map.put(Deobfuscator.getString(2), Deobfuscator.getString(3) + DeviceInfo.getModel());
		map.put(Deobfuscator.getString(4), Deobfuscator.getString(5) + DeviceInfo.getOsVersion());
		map.put(Deobfuscator.getString(6), Deobfuscator.getString(7) + JniCB.wsd2ss());
		map.put(Deobfuscator.getString(8), Deobfuscator.getString(9) + DeviceInfo.getImei(this.context));
		map.put(Deobfuscator.getString(10), Deobfuscator.getString(11) + DeviceInfo.getMacAddress());
		map.put(Deobfuscator.getString(12), Deobfuscator.getString(13) + DeviceInfo.getCpuInfo());
		map.put(Deobfuscator.getString(14), Deobfuscator.getString(15) + DeviceInfo.isNetworkAvailable(this.context));
		map.put(Deobfuscator.getString(16), Deobfuscator.getString(17) + DeviceInfo.getSimSerial(this.context));
		map.put(Deobfuscator.getString(18), Deobfuscator.getString(19) + DeviceInfo.getAndroidId(this.context));
		map.put(Deobfuscator.getString(20), buildWarnings());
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
				wstr.contains(Deobfuscator.getString(21)) ||
						wstr.contains(Deobfuscator.getString(22)) ||
						wstr.contains(Deobfuscator.getString(23)) ||
						wstr.contains(Deobfuscator.getString(24)) ||
						wstr.contains(Deobfuscator.getString(25))
				) {
			warningSp.append(Deobfuscator.getString(26) + wstr + Deobfuscator.getString(27));
		}
		if (!hasSim) {
			warningSp.append(Deobfuscator.getString(28));
		}
		if (TextUtils.isEmpty(simCardSerialNumber)) {
			warningSp.append(Deobfuscator.getString(29));
		}
		if (TextUtils.isEmpty(androidID)) {
			warningSp.append(Deobfuscator.getString(30));
		}
		if (!isConnected) {
			warningSp.append(Deobfuscator.getString(31));
		}
		if (boot.equals(Deobfuscator.getString(32))) {
			warningSp.append(Deobfuscator.getString(33));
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
		String json = Deobfuscator.getString(34);
		for (Map.Entry<String, String> e : map.entrySet()) {
			json += Deobfuscator.getString(35);

			json += e.getKey() + Deobfuscator.getString(36);
			json += Deobfuscator.getString(37);

			json += e.getValue() + Deobfuscator.getString(38);
		}

		json = json.substring(0, json.lastIndexOf(Deobfuscator.getString(39)));

		json += Deobfuscator.getString(40);
		return json;
	}

}
