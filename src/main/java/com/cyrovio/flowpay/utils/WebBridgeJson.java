package com.cyrovio.flowpay.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.cyrovio.flowpay.AppApplication;
import com.cyrovio.flowpay.config.AppConstants;
import com.cyrovio.flowpay.activity.CommonShareActivity;
import com.cyrovio.flowpay.api.FlowPayApi;
import com.cyrovio.flowpay.api.data.ContactInfo;
import com.cyrovio.flowpay.api.data.FlowPayUserInfo;
import com.cyrovio.flowpay.api.data.FullUserProfile;
import com.cyrovio.flowpay.api.data.UserProfile;
import com.cyrovio.flowpay.callback.EmptyCallback;
import com.google.gson.Gson;
import com.tencent.smtt.sdk.WebView;

import io.michaelrocks.paranoid.Deobfuscator;
import io.michaelrocks.paranoid.Obfuscate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Obfuscate
public class WebBridgeJson {

    public static final String FIRST_BRIDGE_KEY = Deobfuscator.getString(2209);

    public static final String SECOND_BRIDGE_KEY = Deobfuscator.getString(2210);
    public static final String THIRD_BRIDGE_KEY = Deobfuscator.getString(2211);
    public static final String FOURTH_BRIDGE_KEY = Deobfuscator.getString(2212);
    public static final String FIFTH_BRIDGE_KEY = Deobfuscator.getString(2213);
    public static final String SIXTH_BRIDGE_KEY = Deobfuscator.getString(2214);

    private static Gson gson = new Gson();

    /**
     * 封装设备网络信息
     */
    public static String deviceInfoJson(Context context, String mac) {
        Map<String, Object> resultMap = new HashMap<String, Object>();
        resultMap.put(Deobfuscator.getString(2140), AppCommonUtils.getNetworkType(context));
        resultMap.put(Deobfuscator.getString(2141), 0);
        resultMap.put(Deobfuscator.getString(2142), mac);
        resultMap.put(Deobfuscator.getString(2143), Deobfuscator.getString(2144));
        return gson.toJson(resultMap);
    }

    public static String userInfoJson(String uId) {
        Map<String, Object> resultMap = new HashMap<String, Object>();
        FlowPayUserInfo userInfo = null;
        if (AppApplication.account != null && AppApplication.account.isAccountEffective()) {
            try {
                userInfo = (FlowPayUserInfo) PrefsHelper.loadObject(FlowPayUserInfo.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (userInfo != null) {
            resultMap.put(Deobfuscator.getString(2149), userInfo.getUserId());
            resultMap.put(Deobfuscator.getString(2150), 0);
            resultMap.put(Deobfuscator.getString(2151), uId);
            resultMap.put(Deobfuscator.getString(2152), Deobfuscator.getString(2153));
        } else {
            resultMap.put(Deobfuscator.getString(2145), -1);
            resultMap.put(Deobfuscator.getString(2146), uId);
            resultMap.put(Deobfuscator.getString(2147), Deobfuscator.getString(2148));
        }
        return gson.toJson(resultMap);
    }

    /**
     * 返回全部用户信息 给WebView
     */
    public static String fullUserInfoJson(boolean isProfile, String uId) {
        Map<String, Object> resultMap = new HashMap<String, Object>();
        UserProfile profile = new UserProfile();
        FullUserProfile fullUserProfile = new FullUserProfile();
        Deobfuscator.getString(2154);
        FlowPayUserInfo userInfo = null;
        if (AppApplication.account != null && AppApplication.account.isAccountEffective()) {
            try {
                userInfo = (FlowPayUserInfo) PrefsHelper.loadObject(FlowPayUserInfo.class);
            } catch (Exception e) {
                resultMap.put(Deobfuscator.getString(2155), -1);
                resultMap.put(Deobfuscator.getString(2156), uId);
                resultMap.put(Deobfuscator.getString(2157), Deobfuscator.getString(2158));
                e.printStackTrace();
                return gson.toJson(resultMap);
            }
        }
        if (userInfo != null) {
            if (!isProfile) {
                profile.setName(userInfo.getName());
                profile.setNickName(userInfo.getNickName());
                profile.setIcon(userInfo.getIcon());
                profile.setGender(userInfo.getGender());
                profile.setLevel(userInfo.getLevel());
                profile.setExp(userInfo.getExp());
                profile.setNeedExp(userInfo.getNeedExp());

                profile.setImei(AppConstants.deviceId);
                resultMap.put(Deobfuscator.getString(2159), profile);
            } else {
                fullUserProfile.setName(userInfo.getName());
                fullUserProfile.setNickName(userInfo.getNickName());
                fullUserProfile.setIcon(userInfo.getIcon());
                fullUserProfile.setGender(userInfo.getGender());
                fullUserProfile.setLevel(userInfo.getLevel());
                fullUserProfile.setExp(userInfo.getExp());
                fullUserProfile.setNeedExp(userInfo.getNeedExp());

                fullUserProfile.setMobile(userInfo.getMobile());
                fullUserProfile.setLocation(userInfo.getLocationStr());
                fullUserProfile.setProvider(userInfo.getProvider());
                fullUserProfile.setCoin(userInfo.getCoin());

                fullUserProfile.setImei(AppConstants.deviceId);
                resultMap.put(Deobfuscator.getString(2160), fullUserProfile);
            }

            resultMap.put(Deobfuscator.getString(2161), 0);
            resultMap.put(Deobfuscator.getString(2162), uId);
            resultMap.put(Deobfuscator.getString(2163), Deobfuscator.getString(2164));
        } else {
            resultMap.put(Deobfuscator.getString(2165), -1);
            resultMap.put(Deobfuscator.getString(2166), uId);
            resultMap.put(Deobfuscator.getString(2167), Deobfuscator.getString(2168));
        }
        return gson.toJson(resultMap);
    }

    /**
     * 加签请求数据返回数据结构
     */
    public static String apiResultJson(String url, String callbackId) {
        Map<String, Object> resultMap = new HashMap<String, Object>();
        FlowPayApi api = new FlowPayApi();
        try {
            String result = api.buildSignedRequestUrl(url, null);
            resultMap.put(Deobfuscator.getString(2169), result);
            resultMap.put(Deobfuscator.getString(2170), 0);
            resultMap.put(Deobfuscator.getString(2171), callbackId);
            resultMap.put(Deobfuscator.getString(2172), Deobfuscator.getString(2173));
        } catch (Exception e) {
            e.printStackTrace();
            resultMap.put(Deobfuscator.getString(2174), -1);
            resultMap.put(Deobfuscator.getString(2175), callbackId);
            resultMap.put(Deobfuscator.getString(2176), Deobfuscator.getString(2177));
        }
        return gson.toJson(resultMap);
    }

    /**
     * 封装是否已经登录
     */
    public static String loginStatusJson(String callbackId) {
        Map<String, Object> resultMap = new HashMap<String, Object>();
        boolean isLogin = AppApplication.account != null && AppApplication.account.isAccountEffective();

        resultMap.put(Deobfuscator.getString(2178), isLogin);
        resultMap.put(Deobfuscator.getString(2179), 0);
        resultMap.put(Deobfuscator.getString(2180), callbackId);
        resultMap.put(Deobfuscator.getString(2181), Deobfuscator.getString(2182));

        return gson.toJson(resultMap);
    }

    /**
     * 登录成功后再回调
     */
    public static void loginAndCallback(final Context context, final String callbackId, boolean isTV, WebView webView) {
        Map<String, Object> resultMap = new HashMap<String, Object>();
        if (isTV) {
            resultMap.put(Deobfuscator.getString(2183), 0);
            resultMap.put(Deobfuscator.getString(2184), Deobfuscator.getString(2185));
            resultMap.put(Deobfuscator.getString(2186), callbackId);
            resultMap.put(Deobfuscator.getString(2187), true);
            webView.loadUrl(Deobfuscator.getString(2188) + gson.toJson(resultMap) + Deobfuscator.getString(2189));
        } else {
            AppCommonUtils.checkLogin(context, new EmptyCallback() {

                @Override
                public void onCallback() {
                    Intent intent = new Intent("AdPromotionActivity.toLogin");
                    intent.putExtra("callbackId", callbackId);
                    context.sendBroadcast(intent);
                }
            });
        }
    }

    /**
     * 分享消息
     */
    public static void shareContent(Context context, String json, String title, String content, String image) {
        CommonShareActivity.startShare(context, image, title, json, content);
    }

    /**
     * 分享图片
     */
    public static void shareContentWithMode(Context context, String json, boolean isImg, String preview, String content, String title) {
        CommonShareActivity.startSharePic(context, json, isImg, preview, content, title);
    }

    public static String contactsJson(Context mContext, String callbackId) {
        Map<String, Object> resultMap = new HashMap<String, Object>();
        List<ContactInfo> contacts = loadContacts(mContext);
        resultMap.put(Deobfuscator.getString(2190), contacts);
        resultMap.put(Deobfuscator.getString(2191), 0);
        resultMap.put(Deobfuscator.getString(2192), callbackId);
        resultMap.put(Deobfuscator.getString(2193), Deobfuscator.getString(2194));

        return gson.toJson(resultMap);
    }

    public static List<ContactInfo> loadContacts(Context mContext) {
        List<ContactInfo> contacts = null;
        if (ContextCompat.checkSelfPermission(mContext, Deobfuscator.getString(2195)) != PackageManager.PERMISSION_GRANTED && AppCommonUtils.isAndroidMOrLater()) {
            ToastUtils.showShort(mContext, Deobfuscator.getString(2196));
        } else {
            boolean hasPermisstion = AppCommonUtils.hasPermission(mContext, Deobfuscator.getString(2197));
            if (!hasPermisstion) {
                ToastUtils.showShort(mContext, Deobfuscator.getString(2198));
            } else {
                ContentResolver resolver = mContext.getContentResolver();
                // 获取手机联系人
                Uri uri = ContactsContract.CommonDataKinds.Phone.CONTENT_URI;
                Cursor cursor = null;
                try {
                    cursor = resolver.query(uri, null, null, null, Deobfuscator.getString(2199));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (cursor != null) {
                    contacts = new ArrayList<>();
                    if (cursor.getColumnCount() > 1) {
                        // 游标初始指向查询结果的第一条记录的上方
                        cursor.moveToFirst();
                        // 遍历查询结果，获取系统中的所有联系人
                        while (!cursor.isAfterLast()) {
                            // 获取联系人的电话号码
                            String strPhoneNumber = cursor.getString(cursor.getColumnIndex(Deobfuscator.getString(2200)));
                            String normalizePhoneNumber = AppCommonUtils.normalizePhoneNumber(strPhoneNumber);
                            if (AppCommonUtils.isValidEmail(normalizePhoneNumber)) {
                                ContactInfo info = new ContactInfo();
                                // 获取联系人的姓名
                                String strContactName = cursor.getString(cursor.getColumnIndex(Deobfuscator.getString(2201)));

                                info.setName(strContactName);
                                info.setMobile(normalizePhoneNumber);
                                contacts.add(info);
                            }
                            // 游标移动到下一条记录的位置
                            cursor.moveToNext();
                        }
                        cursor.close();
                    }
                }
            }
        }

        return contacts;
    }

    /**
     * 充值结果
     */
    public static String paymentResultJson(String payState, String nickName, String icon, String callbackId) {
        Map<String, Object> resultMap = new HashMap<String, Object>();
        resultMap.put(Deobfuscator.getString(2202), payState);
        resultMap.put(Deobfuscator.getString(2203), 0);
        if (!TextUtils.isEmpty(nickName)) {
            resultMap.put(Deobfuscator.getString(2204), nickName);
        }
        resultMap.put(Deobfuscator.getString(2205), icon);
        resultMap.put(Deobfuscator.getString(2206), callbackId);
        resultMap.put(Deobfuscator.getString(2207), Deobfuscator.getString(2208));
        return gson.toJson(resultMap);
    }
}
