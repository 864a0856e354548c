/*
 * Chooses a dual-SIM ITelephony implementation for the running device by comparing Build.MODEL and
 * Build.MANUFACTURER against a fixed table of DeviceInfo entries. getTelephony rebuilds that table
 * through loadDeviceInfo on every call and walks it. For each matching entry it loads the named
 * class by reflection and calls that class's single-Context constructor. DeviceInfo only holds the
 * manufacturer, full model name, model keyword and implementation class name. The result is null
 * when nothing matches or every construction fails.
 */
package com.cn21.android.dualsim;

import android.content.Context;
import android.os.Build;

import com.cn21.android.dualsim.manufacturer.DualSimForHTC;
import com.cn21.android.dualsim.manufacturer.DualSimForHisense;
import com.cn21.android.dualsim.manufacturer.DualSimForHuawei;
import com.cn21.android.dualsim.manufacturer.DualSimForLenovo;
import com.cn21.android.dualsim.manufacturer.DualSimForSamsung;
import com.cn21.android.util.AppSettings;

import java.util.HashMap;
import java.util.Map;

/**
 * 创建 ITelephoney工厂。 
 *
 */
public class TelePhoneFactory {
	
	private static final String TAG="TelePhoneFactory";
	
	/**
	 * 获取双卡处理类
	 */
	public static ITelephony getTelephony(Context context){
		String manufacturer = Build.MANUFACTURER;
		String model = Build.MODEL;
		AppSettings.log(TAG,"当前手机信息 manufacturer=" + manufacturer + " and model =" + model);
		ITelephony telephony = null;
		//加载支持的设备信息. 
		HashMap<String,DeviceInfo> deviceInfoes = loadDeviceInfo();
		// There is no break, so each matching entry is instantiated in turn, and the returned
		// object comes from the last match in HashMap iteration order.
		for(Map.Entry<String, DeviceInfo> entry:deviceInfoes.entrySet()){
			// An entry is skipped only when its full name, its keyword and its manufacturer all
			// differ, so a manufacturer match alone is enough. For example, Build.MANUFACTURER
			// "samsung" selects every samsung entry even on a model not in the table, while
			// Build.MODEL "SCH-I959" matches through the keyword.
			if(!entry.getKey().equalsIgnoreCase(model) && !entry.getValue().mModelKeyword.equalsIgnoreCase(model) && !entry.getValue().mManufactor.equalsIgnoreCase(manufacturer)  ){
				continue;
			}
			DeviceInfo deviceInfo = entry.getValue();
			//反射创建实例 
			try{
				Class<?> c = Class.forName(deviceInfo.mDualSimTelephonyClass);
				telephony = (ITelephony) c.getConstructor(Context.class).newInstance(context);
			}catch(Exception e){
				e.printStackTrace();
			}
		}
		
		AppSettings.log(TAG,"获取手机服务实例 ITelephony："+telephony);
		return telephony;
	}
	
	/**
	 * Builds a fresh map keyed by full model name each time and logs every entry; keys must stay
	 * distinct, or a later put replaces the earlier device.
	 */
	private static HashMap<String,DeviceInfo> loadDeviceInfo(){
		// 华为
		HashMap<String,DeviceInfo> deviceInfoes = new HashMap<String,DeviceInfo>();
		DeviceInfo deviceInfo = new DeviceInfo("HuaWei","Huawei B199","b199",DualSimForHuawei.class.getName());
		deviceInfoes.put(deviceInfo.mModelFullname, deviceInfo);
		deviceInfo = new DeviceInfo("HuaWei","Huawei G730-C00","G730-C00",DualSimForHuawei.class.getName());
		deviceInfoes.put(deviceInfo.mModelFullname, deviceInfo);
		deviceInfo = new DeviceInfo("HuaWei","Huawei Y600D-C00","Y600D-C00",DualSimForHuawei.class.getName());
		deviceInfoes.put(deviceInfo.mModelFullname, deviceInfo);
		
		// HS-EG978
		deviceInfo = new DeviceInfo("Hisense","Hisense HS-EG978","HS-EG978",DualSimForHisense.class.getName());
		deviceInfoes.put(deviceInfo.mModelFullname, deviceInfo);
		// 联想 A890e
		deviceInfo = new DeviceInfo("LENOVO","LNV-Lenovo A890e","A890e",DualSimForLenovo.class.getName());
		deviceInfoes.put(deviceInfo.mModelFullname, deviceInfo);
		// 802d
		deviceInfo = new DeviceInfo("HTC","HTC 802d","802d",DualSimForHTC.class.getName());
		deviceInfoes.put(deviceInfo.mModelFullname, deviceInfo);
		// SCH-I939I
		deviceInfo = new DeviceInfo("samsung","samsung SCH-I939I","SCH-I939I",DualSimForSamsung.class.getName());
		deviceInfoes.put(deviceInfo.mModelFullname, deviceInfo);
		// 509d
		deviceInfo = new DeviceInfo("HTC","HTC 509d","509d",DualSimForHTC.class.getName());
		deviceInfoes.put(deviceInfo.mModelFullname, deviceInfo);
		// SCH-I679
		deviceInfo = new DeviceInfo("samsung","samsung SCH-I679","SCH-I679",DualSimForSamsung.class.getName());
		deviceInfoes.put(deviceInfo.mModelFullname, deviceInfo);
		// SCH-I959
		deviceInfo = new DeviceInfo("samsung","samsung SCH-I959","SCH-I959",DualSimForSamsung.class.getName());
		deviceInfoes.put(deviceInfo.mModelFullname, deviceInfo);
		
		AppSettings.log(TAG,"目前支持的手机类型");
		for(Map.Entry<String, DeviceInfo> entry:deviceInfoes.entrySet()){
			AppSettings.log(TAG,entry.getValue().toString());
		}
		return deviceInfoes;
	}
	
	/**
	 * 设备信息
	 *
	 */
	static class DeviceInfo{
		public String mManufactor;
		public String mModelFullname;
		public String mModelKeyword;
		public String mDualSimTelephonyClass;
		
		/**
		 * 构造函数
		 * @param manufactor	制造商
		 * @param modelFullname	型号全称
		 * @param modelKeyword	型号关键字
		 * @param dualSimTelephonyClass	双卡Telephony 类名
		 */
		public DeviceInfo(String manufactor,String modelFullname,String modelKeyword,String dualSimTelephonyClass){
			mManufactor = manufactor;
			mModelFullname = modelFullname;
			mModelKeyword = modelKeyword;
			mDualSimTelephonyClass = dualSimTelephonyClass;
		}
		
		 @Override
		 public String toString() {
			 return "manufactor:"+mManufactor + " modle:" + mModelFullname;
		 }
	}
	
	
}
