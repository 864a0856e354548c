package com.cyrovio.flowpay.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.cn21.android.Account;
import com.cn21.android.PrefsManager;
import com.cn21.android.network.http.HttpCookieStore;
import com.cn21.android.util.AutoCancelController;
import com.cn21.utils.Md5Util;
import com.cyrovio.flowpay.AppApplication;
import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.activity.AppDetailNativeActivity;
import com.cyrovio.flowpay.activity.AuctionMainActivity;
import com.cyrovio.flowpay.activity.ExchangeTeleFare;
import com.cyrovio.flowpay.activity.LoginActivity;
import com.cyrovio.flowpay.activity.MainTabActivity;
import com.cyrovio.flowpay.activity.NiuBExchangeActivity;
import com.cyrovio.flowpay.activity.PublicNumDetailActivity;
import com.cyrovio.flowpay.activity.ShareAndCompleteActivity;
import com.cyrovio.flowpay.api.data.FlowPayUserInfo;
import com.cyrovio.flowpay.api.data.HomeInfo;
import com.cyrovio.flowpay.api.data.TaskItemInfo;
import com.cyrovio.flowpay.api.exception.FPAPIException;
import com.cyrovio.flowpay.callback.EmptyCallback;
import com.cyrovio.flowpay.config.AppConstants;
import com.cyrovio.flowpay.dialog.ImageLoaderHelper;
import com.cyrovio.flowpay.redpackage.bean.LocalContacts;
import com.cyrovio.flowpay.task.CurrentTimeTask;
import com.cyrovio.flowpay.universalBrowser.BrowserLauncher;
import com.cyrovio.flowpay.universalBrowser.bean.BrowserTaskBean;
import com.cyrovio.flowpay.universalBrowser.controller.UniversalBrowserController;
import com.cyrovio.flowpay.view.loading.LoadingViewHelper;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;

import in.srain.cube.views.ptr.PtrFrameLayout;

import org.apache.http.cookie.Cookie;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.URLDecoder;
import java.security.MessageDigest;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class AppCommonUtils {

    private static EmptyCallback loginCallback;
    private static final Map<String, Long> lastRequests = new HashMap<String, Long>();

    /**
     * 把毫秒时间串转成日期文本，withTime 为 true 时带时分秒
     */
    public static String formatDateTime(String time, boolean withTime) {
        if (TextUtils.isEmpty(time) || !TextUtils.isDigitsOnly(time)) {
            return time;
        }
        return new SimpleDateFormat(withTime ? "yyyy-MM-dd HH:mm:ss" : "yyyy-MM-dd").format(new Date(Long.parseLong(time)));
    }

    public static boolean isValidNameChar(char c) {
        return !Character.isLetterOrDigit(c);
    }

    public static int[] splitToInts(String text, String separator) {
        String[] parts = text.split(separator);
        int[] values = new int[parts.length];
        for (int i = 0; i < parts.length; i++) {
            values[i] = Integer.parseInt(parts[i].trim());
        }
        return values;
    }

    // ---- 登录 ----

    public static boolean isSessionValid() {
        return AppApplication.account != null && !TextUtils.isEmpty(AppApplication.account.flpToken);
    }

    public static boolean isLoggedIn() {
        return isSessionValid();
    }

    public static boolean isNotLoggedIn() {
        return !isSessionValid();
    }

    /**
     * 已登录返回 true；否则打开登录页，登录后回调 callback
     */
    public static boolean checkLogin(Context context, EmptyCallback callback) {
        if (isSessionValid()) {
            return true;
        }
        loginCallback = callback;
        Intent intent = new Intent(context, LoginActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        return false;
    }

    /** 登录后回到页面时执行等待中的回调 */
    public static void onLoginReturned() {
        EmptyCallback callback = loginCallback;
        if (callback != null && isSessionValid()) {
            loginCallback = null;
            callback.onCallback();
        }
    }

    public static boolean checkLoginAndNetwork(Context context, EmptyCallback callback) {
        return checkLoginAndNetwork(context, true, callback);
    }

    public static boolean checkLoginAndNetwork(Context context, boolean showToast, EmptyCallback callback) {
        if (!isNetworkAvailable(context)) {
            if (showToast) {
                ToastUtils.showShortRes(context, R.string.toast_text_check_network);
            }
            return false;
        }
        return checkLogin(context, callback);
    }

    public static void saveLoginInfo(AutoCancelController controller, FlowPayUserInfo userInfo, Context context) {
        Account account = new Account(context);
        account.copyAccount(userInfo);
        account.loginTime = System.currentTimeMillis();
        account.save(PrefsManager.getInstance(context));
        AppApplication.account = account;
        StatUtils.setUserId(account.userId + "," + account.getUserName());
    }

    public static String getEncodedUserId() {
        return AppApplication.account == null || TextUtils.isEmpty(AppApplication.account.userId) ? ""
                : encodeSensitive(AppApplication.account.userId);
    }

    public static String encodeSensitive(String text) {
        return Md5Util.md5Hex(text == null ? "" : text);
    }

    /**
     * 同一用户一秒内对同一接口的重复请求
     */
    public static boolean isDuplicateRequest(String userId, String deviceId, String path) {
        String key = userId + deviceId + path;
        long now = System.currentTimeMillis();
        synchronized (lastRequests) {
            Long last = lastRequests.put(key, now);
            return last != null && now - last < 1000;
        }
    }

    // ---- 网络 ----

    public static boolean isNetworkAvailable(Context context) {
        return getNetworkType(context) != 0;
    }

    public static boolean hasNetworkInfo(Context context) {
        return isNetworkAvailable(context);
    }

    public static boolean isWifiConnected(Context context) {
        return getNetworkType(context) == 1;
    }

    /**
     * @return 0 无网络，1 wifi，2 移动网络
     */
    public static int getNetworkType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return 0;
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI ? 1 : 2;
    }

    public static boolean canLoad() {
        return isNetworkAvailable(AppApplication.instance);
    }

    public static void checkNetworkOrThrow() throws FPAPIException {
        if (!isNetworkAvailable(AppApplication.instance)) {
            throw new FPAPIException(FPAPIException.ERRORCODE_NET_ERROR, FPAPIException.ERROR_MESSAGE_NET_ERROR);
        }
    }

    public static boolean checkNetworkAndToast(Context context) {
        boolean available = isNetworkAvailable(context);
        if (!available) {
            ToastUtils.showShortRes(context, R.string.toast_text_check_network);
        }
        return available;
    }

    /**
     * 无网络时提示；callback 在网络恢复后由调用者重试
     */
    public static boolean checkNetworkAndShowError(Context context, EmptyCallback callback) {
        return checkNetworkAndToast(context);
    }

    // ---- 设备与统计信息 ----

    /**
     * 采集请求公共参数中的设备信息
     */
    public static void initDeviceInfo() {
        Context context = AppApplication.instance;
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        try {
            AppConstants.deviceId = nonNull(tm.getDeviceId());
            AppConstants.cardImsi = nonNull(tm.getSubscriberId());
        } catch (Exception e) {
            AppConstants.deviceId = "";
            AppConstants.cardImsi = "";
        }
        AppConstants.deviceOS = Build.VERSION.RELEASE;
        AppConstants.deviceModel = Build.MODEL;
        AppConstants.androidId = nonNull(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
        AppConstants.appSignInt = String.valueOf(AppConstants.appSign == null ? 0 : AppConstants.appSign.hashCode());
        AppConstants.fingerPrint = nonNull(Build.FINGERPRINT);
        AppConstants.isEmulator = String.valueOf(Build.FINGERPRINT != null && Build.FINGERPRINT.contains("generic"));
        AppConstants.isRoot = String.valueOf(isDeviceRooted());
        AppConstants.sdkInt = String.valueOf(Build.VERSION.SDK_INT);
        AppConstants.serialNum = nonNull(Build.SERIAL);
        AppConstants.packageName = context.getPackageName();
        SharedPreferences prefs = PrefsHelper.getPrefs(context);
        AppConstants.clientUUID = prefs.getString("clientUUID", null);
        if (AppConstants.clientUUID == null) {
            AppConstants.clientUUID = UUID.randomUUID().toString();
            prefs.edit().putString("clientUUID", AppConstants.clientUUID).commit();
        }
        initTrackingInfo(null);
    }

    /**
     * 每次请求前刷新网络类型和地址
     */
    public static void initTrackingInfo(String path) {
        Context context = AppApplication.instance;
        int type = getNetworkType(context);
        AppConstants.connectType = type == 1 ? "wifi" : type == 2 ? "mobile" : "none";
        AppConstants.deviceIp = "";
        AppConstants.deviceMac = "";
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        AppConstants.deviceIp = address.getHostAddress();
                        byte[] mac = ni.getHardwareAddress();
                        AppConstants.deviceMac = mac == null ? "" : Md5Util.toHex(mac);
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    private static String nonNull(String s) {
        return s == null ? "" : s;
    }

    public static String getChannel() {
        try {
            ApplicationInfo info = AppApplication.instance.getPackageManager()
                    .getApplicationInfo(AppApplication.instance.getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData == null ? "" : nonNull(info.metaData.getString("PARTNER"));
        } catch (Exception e) {
            return "";
        }
    }

    public static int readMetaDataInt(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData == null ? 0 : info.metaData.getInt(key, 0);
        } catch (Exception e) {
            return 0;
        }
    }

    public static boolean isDeviceRooted() {
        for (String dir : new String[]{"/system/bin/", "/system/xbin/", "/sbin/"}) {
            if (new File(dir + "su").exists()) {
                return true;
            }
        }
        return false;
    }

    public static boolean isAndroidMOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    public static boolean hasPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static void syncServerTime() {
        ServerTimeUtils.resetTimestamps();
        new CurrentTimeTask(null).executeOnExecutor(AppApplication.instance.getSinglePool());
    }

    public static String getNowDateTime() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    // ---- 主页签与页面跳转 ----

    private static void openMainTab(Context context, String key, String value) {
        Intent intent = new Intent(context, MainTabActivity.class);
        intent.putExtra(key, value);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void openMainTabHome(Context context) {
        openMainTab(context, "WIDGET_2_MAINFRAGMENT", "widgetToMainfragment");
    }

    /** 赚牛币页签 */
    public static void openMainTabOrder(Context context) {
        openMainTab(context, "WIDGET_2_EARMFRAGMENT", "widgetToEarnfragment");
    }

    public static void openMainTabMessage(Context context) {
        openMainTabOrder(context);
    }

    /** 兑换页签 */
    public static void openMainTabTask(Context context) {
        openMainTab(context, "WIDGET_2_EXCHANGEFRAGMENT", "widgetToExchangefragment");
    }

    public static void openMainTabMine(Context context) {
        openMainTab(context, "WIDGET_2_MINEFRAGMENT", "widgetToMinefragment");
    }

    public static void openNiuBExchange(Context context, EmptyCallback callback) {
        if (checkLogin(context, callback)) {
            context.startActivity(new Intent(context, NiuBExchangeActivity.class));
        }
    }

    public static void openTeleFareExchange(Context context, EmptyCallback callback) {
        if (checkLogin(context, callback)) {
            ExchangeTeleFare.launch(context);
        }
    }

    public static void openAuction(Context context) {
        AuctionMainActivity.start(context);
    }

    /**
     * 按首页条目的跳转类型打开对应页面：2 应用详情，3 公众号，4 分享并完成，5 浏览器任务，其它为网页
     */
    public static void openTaskJump(Context context, HomeInfo info, boolean needLogin, EmptyCallback callback) {
        if (info == null || (needLogin && !checkLogin(context, callback))) {
            return;
        }
        int type = 1;
        try {
            type = Integer.parseInt(info.getJumpType());
        } catch (Exception e) {
        }
        if (type == 2 || type == 3 || type == 4) {
            if (!checkLogin(context, callback)) {
                return;
            }
            TaskItemInfo task = new TaskItemInfo();
            task.setTaskId(info.getTaskId());
            task.setRelateId(info.getAppId());
            task.setTitle(info.getName());
            if (type == 2) {
                AppDetailNativeActivity.start(context, task);
            } else if (type == 3) {
                PublicNumDetailActivity.start(context, task);
            } else {
                ShareAndCompleteActivity.launch(context, info.getName(), info.getTaskId(), "0");
            }
            return;
        }
        if (TextUtils.isEmpty(info.getWapUrl())) {
            return;
        }
        BrowserTaskBean bean = new BrowserTaskBean();
        bean.linkUrl = info.getWapUrl();
        bean.name = info.getName();
        bean.taskId = info.getTaskId();
        bean.itemId = info.getTaskId();
        bean.shareUrl = info.getShareUrl();
        bean.shareIcon = info.getShareIcon();
        bean.shareMsg = info.getDesc();
        bean.moduleId = "1";
        BrowserLauncher.getInstance().launch(context, new UniversalBrowserController(), bean,
                UniversalBrowserController.class.getSimpleName());
    }

    public static boolean isTopActivity(Context context, String className) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
        return tasks != null && !tasks.isEmpty() && tasks.get(0).topActivity != null
                && className.equals(tasks.get(0).topActivity.getClassName());
    }

    public static boolean isServiceRunning(Context context, String className) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo info : am.getRunningServices(Integer.MAX_VALUE)) {
            if (className.equals(info.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    public static boolean isPackageInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isVersionUpToDate(Context context, String packageName, int minVersionCode)
            throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getPackageInfo(packageName, 0).versionCode >= minVersionCode;
    }

    public static void launchPackageMainActivity(Context context, String packageName) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) {
            ToastUtils.showShort(context, "未安装该应用");
            return;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    // ---- 文件 ----

    public static void openFileInDir(Context context, String dir, String fileName) {
        File file = new File(dir, fileName);
        if (!file.exists()) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static boolean fileExists(String dir, String fileName) {
        return new File(dir, fileName).exists();
    }

    public static String getFileMd5(File file) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            InputStream in = new FileInputStream(file);
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                digest.update(buffer, 0, n);
            }
            in.close();
            return Md5Util.toHex(digest.digest());
        } catch (Exception e) {
            return null;
        }
    }

    public static boolean verifyFileMd5(String dir, String fileName, String md5) {
        String fileMd5 = getFileMd5(new File(dir, fileName));
        return fileMd5 != null && fileMd5.equalsIgnoreCase(md5);
    }

    public static boolean isApkValid(Context context, String dir, String fileName, String packageName) {
        PackageInfo info = context.getPackageManager().getPackageArchiveInfo(new File(dir, fileName).getAbsolutePath(), 0);
        return info != null && info.packageName.equals(packageName);
    }

    public static String readFileAsString(Context context, File file) {
        try {
            InputStream in = new FileInputStream(file);
            byte[] data = new byte[(int) file.length()];
            int off = 0;
            int n;
            while (off < data.length && (n = in.read(data, off, data.length - off)) > 0) {
                off += n;
            }
            in.close();
            return new String(data, 0, off, "UTF-8");
        } catch (Exception e) {
            return null;
        }
    }

    // ---- 偏好 ----

    public static void putBooleanPreference(Context context, String key, boolean value) {
        PrefsHelper.putBoolean(context, key, value);
    }

    public static void putPreference(SharedPreferences prefs, String key, long value) {
        prefs.edit().putLong(key, value).commit();
    }

    // ---- Cookie ----

    public static void syncCookies(String url, Context context) {
        CookieSyncManager.createInstance(context);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        if (!TextUtils.isEmpty(url)) {
            for (Cookie cookie : new HttpCookieStore(context).getCookies()) {
                cookieManager.setCookie(url, cookie.getName() + "=" + cookie.getValue() + ";path=" + cookie.getPath());
            }
        }
        CookieSyncManager.getInstance().sync();
    }

    public static void clearCookies(Context context) {
        CookieSyncManager.createInstance(context);
        CookieManager.getInstance().removeAllCookie();
        CookieSyncManager.getInstance().sync();
    }

    // ---- 文本与 URL ----

    public static boolean isBlank(String s) {
        return StringUtils.isBlank(s);
    }

    public static boolean isBlankOrDefault(String s) {
        return isBlank(s) || "0".equals(s.trim()) || "null".equals(s.trim());
    }

    public static boolean isNullOrEmptyText(CharSequence text) {
        return TextUtils.isEmpty(text);
    }

    /** 手机号码 */
    public static boolean isValidEmail(String phone) {
        return phone != null && phone.matches("^1\\d{10}$");
    }

    public static boolean isMobileNumber(String phone) {
        return isValidEmail(phone);
    }

    public static boolean isAlphaNumeric(String s) {
        return s != null && s.matches("^[A-Za-z0-9]+$");
    }

    public static String normalizePhoneNumber(String phone) {
        if (phone == null) {
            return "";
        }
        phone = phone.replaceAll("[^0-9]", "");
        if (phone.startsWith("86") && phone.length() == 13) {
            phone = phone.substring(2);
        }
        return phone;
    }

    public static String formatPhoneSpaced(String phone) {
        return phone == null || phone.length() != 11 ? phone : StringUtils.formatPhone(phone);
    }

    public static String getContactNameByPhone(Context context, String phone) {
        if (TextUtils.isEmpty(phone) || !hasPermission(context, "android.permission.READ_CONTACTS")) {
            return phone;
        }
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(
                    Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(phone)),
                    new String[]{ContactsContract.PhoneLookup.DISPLAY_NAME}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        } catch (Exception e) {
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return phone;
    }

    public static List<LocalContacts> loadLocalContacts(Context context) {
        return ContactsUtils.loadContacts(context);
    }

    /** 版本号只保留主次版本，如 3.1.2 取 3.1 */
    public static String trimAfterMarker(String version) {
        if (version == null) {
            return "";
        }
        int dot = version.indexOf('.');
        int end = dot < 0 ? -1 : version.indexOf('.', dot + 1);
        return end < 0 ? version : version.substring(0, end);
    }

    /**
     * 去掉版本号中第一个小数点以外的符号，得到可比较的数字
     */
    public static String cleanUrlTail(String version) {
        StringBuilder sb = new StringBuilder();
        boolean dot = false;
        for (char c : version.toCharArray()) {
            if (Character.isDigit(c)) {
                sb.append(c);
            } else if (c == '.' && !dot) {
                dot = true;
                sb.append(c);
            }
        }
        return sb.toString();
    }

    /** 取 marker 之前的部分，没有时返回默认值 */
    public static String substringBefore(String text, String marker, String defaultValue) {
        if (TextUtils.isEmpty(text)) {
            return defaultValue;
        }
        int index = text.indexOf(marker);
        return index < 0 ? defaultValue : text.substring(0, index);
    }

    public static String normalizeUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        url = url.trim();
        if (!url.contains("://")) {
            url = "http://" + url;
        }
        return url;
    }

    public static String getHost(String url) {
        try {
            return Uri.parse(url).getHost();
        } catch (Exception e) {
            return "";
        }
    }

    public static String getUrlParam(String url, String name) {
        try {
            return Uri.parse(url).getQueryParameter(name);
        } catch (Exception e) {
            return null;
        }
    }

    /** jsflowpay://method?{json} 的参数部分 */
    public static JSONObject parseQueryJson(String url) {
        int index = url == null ? -1 : url.indexOf('?');
        if (index < 0) {
            return null;
        }
        try {
            return new JSONObject(URLDecoder.decode(url.substring(index + 1), "UTF-8"));
        } catch (Exception e) {
            return null;
        }
    }

    public static String appendTimestamp(String prefix) {
        return prefix + System.currentTimeMillis();
    }

    public static String joinWithComma(List<String> list) {
        return list == null ? "" : TextUtils.join(",", list);
    }

    public static Set<Integer> splitToIntSet(String text) {
        Set<Integer> set = new HashSet<Integer>();
        if (!TextUtils.isEmpty(text)) {
            for (String part : text.split(",")) {
                try {
                    set.add(Integer.parseInt(part.trim()));
                } catch (NumberFormatException e) {
                }
            }
        }
        return set;
    }

    public static String getStringSafe(Context context, int resId) {
        try {
            return context.getString(resId);
        } catch (Exception e) {
            return "";
        }
    }

    public static String getDefaultPlaceholder() {
        return AppApplication.instance.getString(R.string.app_name);
    }

    public static String getRegionName(int provider) {
        switch (provider) {
            case 1:
                return "电信";
            case 2:
                return "移动";
            case 3:
                return "联通";
            default:
                return "";
        }
    }

    public static String getProviderName(String location, int provider) {
        return (location == null ? "" : location) + getRegionName(provider);
    }

    public static String getProviderName(String location, String provider) {
        int p = 0;
        try {
            p = Integer.parseInt(provider);
        } catch (Exception e) {
        }
        return getProviderName(location, p);
    }

    /** 性别：1 男，2 女 */
    public static String toStatusLabel(int gender) {
        return gender == 1 ? "男" : gender == 2 ? "女" : "";
    }

    public static String mapCarrierName(String gender) {
        return "男".equals(gender) ? "1" : "女".equals(gender) ? "2" : "0";
    }

    /** 不作为链接显示的消息类型 */
    public static boolean isExcludedCode(String type) {
        return "8".equals(type) || "21".equals(type) || "46".equals(type) || "47".equals(type);
    }

    /** 红包类消息 */
    public static boolean isRestrictedCode(String type) {
        return "23".equals(type) || "24".equals(type) || "71".equals(type) || "72".equals(type) || "73".equals(type);
    }

    // ---- 数字与时间格式 ----

    public static String formatDecimal(float value) {
        return new DecimalFormat("0.##").format(value);
    }

    public static String formatMoney(float yuan) {
        return new DecimalFormat("0.00").format(yuan);
    }

    public static String formatPercent(float value) {
        return Math.round(value * 100) + "%";
    }

    public static float parsePercent(String text) {
        return Float.parseFloat(text.replace("%", "").trim()) / 100f;
    }

    /** 秒数转 HH:mm:ss */
    public static String formatHms(String seconds) {
        long s = 0;
        try {
            s = Long.parseLong(seconds.trim());
        } catch (Exception e) {
        }
        return String.format("%02d:%02d:%02d", s / 3600, s % 3600 / 60, s % 60);
    }

    public static long parseDateToMillis(String pattern, String text) {
        try {
            return new SimpleDateFormat(pattern).parse(text).getTime();
        } catch (Exception e) {
            return 0;
        }
    }

    public static int daysBetween(Date from, Date to) {
        Calendar a = Calendar.getInstance();
        a.setTime(from);
        Calendar b = Calendar.getInstance();
        b.setTime(to);
        long start = Date.UTC(a.get(Calendar.YEAR) - 1900, a.get(Calendar.MONTH), a.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
        long end = Date.UTC(b.get(Calendar.YEAR) - 1900, b.get(Calendar.MONTH), b.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
        return (int) ((end - start) / (24L * 60 * 60 * 1000));
    }

    public static String formatRelativeTime(Date date, Date now) {
        int days = daysBetween(date, now);
        if (days == 0) {
            return new SimpleDateFormat("HH:mm").format(date);
        } else if (days == 1) {
            return "昨天";
        }
        return new SimpleDateFormat("yyyy-MM-dd").format(date);
    }

    /** 日期已过去 7 天以上 */
    public static boolean isDateExpired(String dateTime) {
        long time = parseDateToMillis("yyyy-MM-dd HH:mm:ss", dateTime);
        return time > 0 && System.currentTimeMillis() - time > 7 * 24 * 3600 * 1000L;
    }

    // ---- 界面 ----

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int px2dp(Context context, float px) {
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static void setBackgroundCompat(View view, Drawable drawable) {
        view.setBackground(drawable);
    }

    public static void hideKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view != null) {
            ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void hideKeyboard(Context context) {
        if (context instanceof Activity) {
            hideKeyboard((Activity) context);
        }
    }

    public static void showKeyboard(Context context, View view) {
        view.requestFocus();
        ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(view, 0);
    }

    /** 点在当前输入框外时收起键盘 */
    public static void hideKeyboardOnTouch(Context context, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN && context instanceof Activity) {
            View view = ((Activity) context).getCurrentFocus();
            if (view != null) {
                Rect rect = new Rect();
                view.getGlobalVisibleRect(rect);
                if (!rect.contains((int) event.getRawX(), (int) event.getRawY())) {
                    hideKeyboard((Activity) context);
                }
            }
        }
    }

    public static boolean isTouchOutsideWindow(Activity activity, MotionEvent event) {
        View decor = activity.getWindow().getDecorView();
        int x = (int) event.getX();
        int y = (int) event.getY();
        return event.getAction() == MotionEvent.ACTION_DOWN
                && (x < 0 || y < 0 || x > decor.getWidth() || y > decor.getHeight());
    }

    /** 解除输入法对已销毁页面的引用 */
    public static void clearInputMethodLeak(Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        for (String name : new String[]{"mCurRootView", "mServedView", "mNextServedView"}) {
            try {
                Field field = InputMethodManager.class.getDeclaredField(name);
                field.setAccessible(true);
                Object view = field.get(imm);
                if (view instanceof View && ((View) view).getContext() == context) {
                    field.set(imm, null);
                }
            } catch (Throwable e) {
            }
        }
    }

    public static void copyToClipboard(Context context, String text) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newPlainText(null, text));
        ToastUtils.showShort(context, "已复制");
    }

    public static void scrollToBottom(final ScrollView scrollView, final LinearLayout content) {
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                scrollView.scrollTo(0, Math.max(0, content.getMeasuredHeight() - scrollView.getHeight()));
            }
        });
    }

    public static void playEnterAnimation(Activity activity) {
        activity.overridePendingTransition(R.anim.ui_slide_to_left_enter, R.anim.ui_slide_to_left_exit);
    }

    public static void playExitAnimation(Activity activity) {
        activity.overridePendingTransition(R.anim.ui_slide_to_right_enter, R.anim.ui_slide_to_right_exit);
    }

    public static void showImagePreviewDialog(Context context, List<String> urls) {
        if (urls == null || urls.isEmpty()) {
            return;
        }
        final Dialog dialog = new Dialog(context, R.style.myDialog);
        ImageView image = new ImageView(context);
        ImageLoaderHelper.getInstance().displayImageWithResource(urls.get(0), image, R.drawable.icon, 0);
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(image);
        dialog.show();
    }

    // ---- 加载状态 ----

    public static void showLoading(LoadingViewHelper helper) {
        if (helper != null) {
            helper.showLoading();
        }
    }

    public static void hideLoading(LoadingViewHelper helper) {
        if (helper != null) {
            helper.hideLoading();
        }
    }

    public static void showErrorWithRetry(LoadingViewHelper helper, Context context, View.OnClickListener retry) {
        if (helper != null) {
            helper.showMessage(R.drawable.commonlib_empty, "加载失败，点击重试", R.color.text_gray, retry);
        }
    }

    public static void showLoadingState(Context context, PtrFrameLayout refreshLayout, LoadingViewHelper helper) {
        showLoading(helper);
    }

    public static void showContentState(Context context, PtrFrameLayout refreshLayout, LoadingViewHelper helper) {
        if (refreshLayout != null) {
            refreshLayout.refreshComplete();
        }
        hideLoading(helper);
    }

    public static void showEmptyState(Context context, PtrFrameLayout refreshLayout, LoadingViewHelper helper) {
        if (refreshLayout != null) {
            refreshLayout.refreshComplete();
        }
        if (helper != null) {
            helper.showMessage(R.drawable.commonlib_empty, "暂无数据", R.color.text_gray, null);
        }
    }

    public static void showRetryState(Context context, PtrFrameLayout refreshLayout, LoadingViewHelper helper,
                                      View.OnClickListener retry) {
        if (refreshLayout != null) {
            refreshLayout.refreshComplete();
        }
        showErrorWithRetry(helper, context, retry);
    }
}
