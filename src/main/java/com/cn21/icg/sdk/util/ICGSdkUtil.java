/*
 * Gathers static helpers for an Android SDK: checks on the active network, a phone-number format
 * check, the subscriber id, the app package name and an MD5 hex of the app's first signing
 * certificate. The log methods pass each message to SdkLogger at the chosen level. While SdkLogger
 * reports logging enabled, they also append a timestamped line to a per-day file on external
 * storage. writeLogFile, getLogDir and the two stamp methods build that file path, and fileLock
 * serialises appends across threads. Failed lookups are reported through the same log path and
 * return an empty string.
 */
package com.cn21.icg.sdk.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

public class ICGSdkUtil {
	/**
	 * Used both as the folder name under external storage and as the start of each log file name.
	 */
	private static String logFilePrefix = "ICG_LOG";
	
	private static String defaultTag = "ICG_SDK";
	
	
	public static void setLogEnabled(boolean enabled) {
		SdkLogger.setLogEnabled(enabled);
	}
	
	public static boolean isNetworkConnected(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netinfo = cm.getActiveNetworkInfo();
		// A null active network counts as disconnected, so this returns false instead of throwing.
		return netinfo == null ? false : netinfo.isConnected();
	}
	
	public static boolean isMobileNetwork(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netinfo = cm.getActiveNetworkInfo();
		return netinfo == null ? false : netinfo.getType() == ConnectivityManager.TYPE_MOBILE;
	}
	
	public static boolean isWifiNetwork(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netinfo = cm.getActiveNetworkInfo();
		return netinfo == null ? false : netinfo.getType() == ConnectivityManager.TYPE_WIFI;
	}
	
	
	public static boolean isValidPhoneNumber(String phoneNumber) {
		if (TextUtils.isEmpty(phoneNumber)) {
			return false;
		}
		// Requires exactly eleven digits: a 1, then 3, 5, 7 or 8, then nine more; "13812345678"
		// matches, while "14812345678" or a twelve-digit string does not.
		String regex = "^(1[3578]\\d{9}$)";
		return Pattern.matches(regex, phoneNumber);
	}
	
	public static String getSubscriberId(Context context) {
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		String subscriberId = tm.getSubscriberId();
		// Null from the telephony service becomes an empty string, so callers need no null check.
		return subscriberId == null ? "" : subscriberId;
	}
	
	public enum LogLevel {
		Info, Debug, Warn, Error, Verbose
	}
	
	public static void log(LogLevel level, String tag, String msg) {
		switch(level) {
		case Info:
			SdkLogger.info(tag, msg);
			break;
		case Debug:
			SdkLogger.debug(tag, msg);
			break;
		case Warn:
			SdkLogger.warn(tag, msg);
			break;
		case Error:
			SdkLogger.error(tag, msg);
			break;
		case Verbose:
			SdkLogger.verbose(tag, msg);
			break;
		default:
			break;
		}
		// The file copy is controlled by the same enabled flag as SdkLogger, so disabling logging
		// stops both outputs.
		if (SdkLogger.isLogEnabled()) {
			writeLogFile(msg);
		}
	}
	
	public static void log(LogLevel level,String msg) {
		log(level, defaultTag, msg);
	}
	
	public static void log(LogLevel level, String tag, String msg, Throwable tr) {
		switch(level) {
		case Info:
			SdkLogger.info(tag, msg, tr);
			break;
		case Debug:
			SdkLogger.debug(tag, msg, tr);
			break;
		case Warn:
			SdkLogger.warn(tag, msg, tr);
			break;
		case Error:
			SdkLogger.error(tag, msg, tr);
			break;
		case Verbose:
			SdkLogger.verbose(tag, msg, tr);
			break;
		default:
			break;
		}
		if (SdkLogger.isLogEnabled()) {
			// Only the throwable's message goes to the file, not its stack trace; a null throwable
			// adds nothing after the label.
			writeLogFile(msg + " Throwable:" + (tr == null ? "" : tr.getMessage()));
		}
	}
	
	public static void log(LogLevel level, String msg, Throwable tr) {
		log(level, defaultTag, msg, tr);
	}
	
	/**
	 * Shared by every writer so two threads never interleave appends to the same day's file.
	 */
	private static Object fileLock = new Object();
	
	private static void writeLogFile(String str) {
		File dir = getLogDir();
		if (dir == null) {
			return;
		}
		// One file per calendar day, named in the form ICG_LOG_yyyy_MM_dd.log, so all lines
		// written on the same day collect together.
		String fileName = logFilePrefix + "_" + getDateStamp() + ".log";
		File file = new File(dir, fileName);
		str = getTimestamp() + "---> " + str;
		// Lines without a trailing newline get CRLF added; lines already ending in "\n" are left
		// as they are.
		if (!str.endsWith("\n")) {
			str += "\r\n";
		}
		synchronized (fileLock) {
			FileOutputStream fos = null;
			try {
				// Opening with true appends, so the day's earlier entries are kept.
				fos = new FileOutputStream(file, true);
				fos.write(str.getBytes());
				fos.close();
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				// Also closes the stream here when write threw before the close inside the try was
				// reached.
				if (fos != null) {
					try {
						fos.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}
	}

	/**
	 * Returns null when external storage is not mounted, which makes writeLogFile skip the file;
	 * otherwise it creates the ICG_LOG folder if it is absent.
	 */
	private static File getLogDir() {
		boolean mExternalStorageAvailable = false;
		String state = Environment.getExternalStorageState();
		if (state != null && state.equals(Environment.MEDIA_MOUNTED)) {
			mExternalStorageAvailable = true;
		}
		File file = null;
		if (mExternalStorageAvailable) {
			String rootDir = Environment.getExternalStorageDirectory()
					.getAbsolutePath()
					+ File.separator
					+ logFilePrefix;
			file = new File(rootDir);
			if (!file.exists()) {
				file.mkdirs();
			}
		}
		return file;
	}
	
	public static String getTimestamp() {
		// Builds a fresh SimpleDateFormat on each call, so concurrent loggers share no formatter
		// state.
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
	}
	
	public static String getDateStamp() {
		return new SimpleDateFormat("yyyy_MM_dd", Locale.CHINA).format(new Date());
	}
	
	public static String getAppSignature(Context context){
		String sign_md5 = "";
		String pgkname = context.getPackageName();
		PackageManager pm = context.getPackageManager();
		try {
			// Hashes only the first certificate in the signatures array; the result is the hex of
			// its 16-byte MD5 digest, or "" when the package lookup fails.
			sign_md5 = md5Hex(pm.getPackageInfo(pgkname, PackageManager.GET_SIGNATURES).signatures[0].toByteArray());
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			// Passes the exception's cause, which may be null, as the throwable rather than the
			// exception itself.
			log(LogLevel.Error, "get app signature error : " + e.getMessage(), e.getCause());
		}
		return sign_md5;
	}

	private static String md5Hex(byte[] binaryData) {
		String str = "";
		try {
		  MessageDigest messagedigest = MessageDigest.getInstance("MD5");
		  messagedigest.update(binaryData);
		  // If the MD5 algorithm is unavailable, str stays empty and that empty string is
		  // returned.
		  str = HexUtils.bytesToHex(messagedigest.digest());
		} catch (NoSuchAlgorithmException e) {
		  e.printStackTrace();
		  log(LogLevel.Error, "get app signature md5 error : " + e.getMessage(), e.getCause());
		}
		return str;
	}
	
	public static String getAppPackageName(Context context) {
		String packagename = "";
		try {
			PackageManager manager = context.getPackageManager();
			// Flags of 0 request basic package info only; any exception leaves the result empty.
			PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
			packagename = info.packageName;
		} catch (Exception e) {
			e.printStackTrace();
			log(LogLevel.Error, "get package error : " + e.getMessage(), e.getCause());
		}

		return packagename;
	}
}
