package com.cn21.ued.apm.util.sysinfo;

import android.os.Build;

import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 *  判断android手机是否模拟器
 * 
 */
public final class EmulatorDetector {
	private static String[] emulatorFiles = new String[] {
			"/system/bin/bstcmd_shim",
			"/system/bin/bstfolder_ctl",
			"/system/bin/bstfolderd",
			"/system/bin/bstshutdown",
			"/system/bin/bstshutdown_core",
			"/dev/socket/qemud",
			"/dev/qemu_pipe" };
	private static int rating = -1;

	public static boolean isEmulator() {
		boolean result = false;
		if (Build.FINGERPRINT.contains("kltexx")  
				|| Build.FINGERPRINT.contains("x86/x86")
				|| Build.FINGERPRINT.contains("MEmu/MEmu")
				|| Build.FINGERPRINT.contains("nox/nox")
				|| Build.FINGERPRINT.contains("vbox86p/vbox86p")
				|| containsChinese(Build.MODEL) || containsChinese(Build.FINGERPRINT) || Build.FINGERPRINT.contains("vbox") // vbox
				|| (Build.FINGERPRINT.contains("nox") && Build.FINGERPRINT.contains("test-keys"))
				|| Build.FINGERPRINT.toLowerCase().contains("droid4x")
				|| Build.FINGERPRINT.contains("ttVM_Hdragon/ttVM_Hdragon")
				|| Build.FINGERPRINT.contains("ttVM_monster")
				)
			return true;
		
		if (rating < 0) {
			int score = 0;
			
			if (	   Build.PRODUCT.equals("kltexx")
					|| Build.PRODUCT.equals("sdk")
					|| Build.PRODUCT.equals("google_sdk") 
					|| Build.PRODUCT.equals("x86")
					|| Build.PRODUCT.equals("vbox86p")
					|| Build.PRODUCT.toLowerCase().equals("droid4x")
					|| Build.PRODUCT.equals("ttVM_Hdragon")
					)
				score++;

			if (   Build.HOST.toLowerCase().contains("mv-dev")
				|| Build.HOST.toLowerCase().contains("droid4x")
				|| Build.HOST.contains("ttvm")
				|| Build.HOST.contains("genymobile")
				|| Build.HOST.contains("ubuntu"))
				score++;

			if (Build.MANUFACTURER.toLowerCase().equals("xxandroid")
					|| Build.MANUFACTURER.equals("unknown")
					|| Build.MANUFACTURER.equals("Genymotion")
					|| Build.MANUFACTURER.equals("TiantianVM")
					|| Build.MANUFACTURER.toLowerCase().equals("mit"))

					
				score++;
			if (Build.BRAND.equals("Microvirt")
					|| Build.BRAND.equals("generic")
					|| Build.BRAND.equals("x86"))
				score++;

			if (Build.DEVICE.equals("MEmu")
					|| Build.DEVICE.equals("generic")
					|| Build.DEVICE.equals("x86")
					|| Build.DEVICE.equals("vbox86p"))
				score++;

			if (Build.MODEL.equals("MEmu")
					|| Build.MODEL.equals("sdk")
					|| Build.MODEL.equals("google_sdk")
					|| Build.MODEL.toLowerCase().equals("droid4x")
					|| Build.MODEL.equals("TianTian")
					|| Build.MODEL.equals("Android-x86VMware Virtual Platform")
					|| Build.MODEL.equals("Android SDK built for x86")
					|| Build.MODEL.toLowerCase().contains("bluestacks")
					|| Build.MODEL.toLowerCase().contains("genymotion"))
				score++;

			if (Build.HARDWARE.equals("intel")
					|| Build.HARDWARE.equals("goldfish")
					|| Build.HARDWARE.equals("vbox86")
					|| Build.HARDWARE.equals("x86")
					|| Build.HARDWARE.equals("nox"))
				score++;

			if (Build.FINGERPRINT.contains("generic/MEmu")
					|| Build.FINGERPRINT.contains("generic/sdk/generic")
					|| Build.FINGERPRINT.contains("generic_x86/sdk_x86/generic_x86")
					|| Build.FINGERPRINT.contains("generic/google_sdk/generic")
					|| Build.FINGERPRINT.contains("vbox86"))
				score++;
			
			if (Build.FINGERPRINT.contains("tiantian")
				|| Build.FINGERPRINT.contains("nox"))
				score++;

			if (Build.FINGERPRINT.contains("test-keys")) score++;

			for (String file : emulatorFiles) {
				if (new File(file).exists()) {
					result = true;
					break;
				}
			}

			if (result) return true;

			rating = score;
		}
		return rating > 4;
	}
	
	/**
	 * 判断字符串是否含有中文字符
	 * @param strName
	 * @return
	 */
	private static boolean containsChinese(String strName) {
		String REGEX_CHINESE = "[\u4e00-\u9fa5]";
		Pattern p = Pattern.compile(REGEX_CHINESE);
		Matcher m = p.matcher(strName);
		if (m.find()) {
			return true;
		} else {
			return false;
		}
	}

}
