/*
 * Builds and sends the push client's signed requests and keeps its cached server data. Each
 * request method puts its fields in a map and passes it with the app secret to
 * SignUtil.generateXXTeaParasData. It then posts appId, the URL-encoded result as "p" and a
 * signature over the unencoded data as "sign" to an endpoint under HttpUtils.getBaseUrl().
 * Register and server-lookup replies are parsed by JsonParser, and on success the raw reply and
 * app secret are stored encrypted through saveRegisterInfo, which getRegisterInfo and
 * getAppSecretOfRegisterInfo read back. A priority list is cached separately with a timestamp and
 * refetched once it is a day old. Most methods catch and log exceptions, returning null or an
 * empty string.
 */
package com.cn21.push.net;

import android.content.Context;
import android.text.TextUtils;

import com.cn21.push.entity.ResRegister;
import com.cn21.push.utils.ClientUtil;
import com.cn21.push.utils.Log;
import com.cn21.push.utils.Preferences;
import com.cn21.push.utils.SignUtil;
import com.cn21.push.utils.XXTea;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

/**
 * 网络访问接口
 */
public class NetAccessor
{
    private static final String TAG = NetAccessor.class.getSimpleName();

    /**
     * 获取包优先级列表，
     * 本地获取或者请求服务器
     *
     * @param context
     */
    public static String getSDKAndAppPriorityList(Context context) {
        // Stays null if reading or parsing the cache throws, or if a fresh cache entry does not
        // split into three fields. The server path instead returns an empty string on failure, so
        // callers can see either.
        String localResult = null;
        try {
            /**从本地拿 优先级列表字符串*/
            Preferences pre = new Preferences(context);
            // Uses the one-argument Preferences constructor, unlike the register-info methods,
            // which name the multi-process file explicitly.
            String priotity = pre.getString("SDK_AND_APP_PRIORITY_LIST", "");
            //本地格式: 时间戳|SDK优先级|应用优先级
            Log.i(TAG, "NetAccessor getSDKAndAppPriorityList():" + priotity);
            /**
             * 本地为空 从服务器拿，并保存
             */
            if (TextUtils.isEmpty(priotity)) {//为空从服务器拿
                Log.i(TAG, "getSDKAndAppPriorityList()-->本地为空");
                localResult = getSDKAndAppPriorityListFromServer(pre, context);
            } else {
                Log.i(TAG, "getSDKAndAppPriorityList()-->本地不为空"+priotity);
                // The first field is parsed by Long.valueOf below. A non-numeric timestamp throws
                // NumberFormatException, which the catch at the end absorbs, leaving the result
                // null.
                String time = priotity.split("\\|")[0];
                // 超过时间为true
                boolean isTimeOut = System.currentTimeMillis() - Long.valueOf(time) >= 86400000L;
                if (isTimeOut == false) {// 取 缓存字符串的优先级列
                    Log.i(TAG, "getSDKAndAppPriorityList()-->时间没过期：从本地拿");
                    // Splitting with limit -1 keeps trailing empty fields, so "T|abc|" gives three
                    // fields and yields "abc|". Without it the empty app list would be dropped and
                    // the length check would fail.
                    int length = priotity.split("\\|", -1).length;
                    if(length == 3){
                        localResult = priotity.split("\\|", -1)[1] +"|"+priotity.split("\\|", -1)[2];
                    }
                } else {
                    Log.i(TAG, "getSDKAndAppPriorityList()-->时间过期,从网上拿");
                    // A failed refresh does not overwrite the stale entry, so every later call
                    // keeps retrying the server until one succeeds.
                    localResult = getSDKAndAppPriorityListFromServer(pre, context);
                }
            }
        } catch (Exception e) {
            Log.i(TAG, "getSDKAndAppPriorityList()-->e:" + e.toString());
            Log.log(TAG, "parseRegisterJson", e);
        }
        return localResult;
    }

    /**
     * 服务器获取优先级表，并保存
     *
     * @param pre
     * @param context
     */
    private static String getSDKAndAppPriorityListFromServer(Preferences pre, Context context) {
        // Starts as an empty string, so an empty reply, a non-success code or an exception all
        // return "" rather than null.
        String localResult = "";
        try {
            Map<String, String> map = new HashMap<String, String>();
            String version = "8";
            // The device id travels only inside the encrypted payload; printParams leaves it out
            // of the log.
            String deviceId = ClientUtil.getDeviceId(context);

            map.put("version", "" + version);
            map.put("deviceId", deviceId);
            printParams(map);

            Log.i(TAG, "NetAccessorClientUtil.getAppId(ctx):" + ClientUtil.getAppId(context));

            Map<String, String> postMap = new HashMap<String, String>();
            postMap.put("appId", "" + ClientUtil.getAppId(context));
            // The same unencoded data is URL-encoded for "p" and signed for "sign", so both fields
            // must come from this single call.
            String data = SignUtil.generateXXTeaParasData(map, ClientUtil.getAppSecret(context));
            postMap.put("p", URLEncoder.encode(data, "UTF-8"));
            postMap.put("sign", SignUtil.generateSign(data, ClientUtil.getAppSecret(context)));
            printParams(postMap);

            // HttpUtils.doPost is synchronized, so this call waits for any other request already
            // in flight.
            String result = HttpUtils.doPost(HttpUtils.getBaseUrl() + "getPriority.do", postMap);
            Log.i(TAG, "NetAccessor getSDKAndAppPriorityListFromServer()-->result:" + result);

            if (!TextUtils.isEmpty(result)){
                JSONObject resultJson = new JSONObject(result);
                String res  = resultJson.optString("result");
                String appList  = resultJson.optString("package");
                String msg  = resultJson.optString("msg");
                String sdkList  = resultJson.optString("version");


                Log.i(TAG, "NetAccessor getSDKAndAppPriorityListFromServer():" +res+ appList +msg +sdkList);
                // Only result code "10000" counts as success; any other value leaves the cache as
                // it was. A missing "result" key gives "" from optString, which also fails the
                // check.
                if (res.equals("10000")){
                    // Pipes are stripped from both lists, so the stored "timestamp|sdk|app" string
                    // always splits into exactly three fields. Example: version "a|b" and package
                    // "c" give "ab|c", stored as "T|ab|c".
                    localResult = sdkList.replaceAll("\\|", "")+"|"+appList.replaceAll("\\|", "");

                    pre.putString("SDK_AND_APP_PRIORITY_LIST",
                            System.currentTimeMillis()+"|"+localResult);
                }
            }
        } catch (Exception e) {
            Log.i(TAG, "NetAccessor getSDKAndAppPriorityListFromServer()localResult-->e1:" + e.toString());
            Log.log(TAG, "getSDKAndAppPriorityListFromServer", e);
        }
        Log.i(TAG, "NetAccessor getSDKAndAppPriorityListFromServer()localResult-->" + localResult);
        return localResult;
    }

    /**
     * Synchronized on the NetAccessor class, so registrations never overlap.
     * getDeviceIdFromNetwork holds the same lock and can call this method reentrantly.
     */
    public static synchronized ResRegister register(Context context, long appId, String appSecret)
    {
        // Stays null when the reply is empty or unparseable. A parsed reply is returned even when
        // errorCode is nonzero, so callers must check errorCode themselves.
        ResRegister info = null;

        Log.i(TAG, "NetAccessor register(), appId: " + appId);
        
        try
        {   
            Map<String, String> map = new HashMap<String, String>();
            map.put("appId", appId + "");
            
            String imsi = ClientUtil.getIMSI(context);
            String imei = ClientUtil.getIMEI(context);
            String model = ClientUtil.getModel();
            String sn = ClientUtil.getSN(context);
            String os = ClientUtil.getClientOsVersion();
            String appVersion = ClientUtil.getVersionName(context);
            String net = ClientUtil.getNetworkType(context);
            long timestamp = System.currentTimeMillis();
            map.put("imsi", imsi);
            map.put("imei", imei);
            map.put("model", model);
            map.put("sn", sn);
            map.put("os", os);
            map.put("appVersion", appVersion);
            map.put("net", net);
            map.put("timestamp", timestamp + "");
            printParams(map);
            
            // 给数据加签名
            Map<String, String> postMap = new HashMap<String, String>();
            postMap.put("appId", appId + "");
            String data = SignUtil.generateXXTeaParasData(map, appSecret);
            postMap.put("p", URLEncoder.encode(data, "UTF-8"));
            postMap.put("sign", SignUtil.generateSign(data, appSecret));
            
            String result = HttpUtils.doPost(HttpUtils.getBaseUrl() + "register.do", postMap);
            if(!TextUtils.isEmpty(result))
            {
                info = JsonParser.parseRegisterJson(result);
                // Only a successful reply is persisted. The device id is saved together with the
                // IMSI read above, and saveRegisterInfo stores the whole raw reply along with the
                // secret.
                if(null != info && info.errorCode == 0)
                {
                    if(!TextUtils.isEmpty(info.deviceId))
                    {
                        ClientUtil.saveDeviceId(context, imsi, info.deviceId);
                    }
                    // 保存注册信息
                    saveRegisterInfo(context, result, appSecret);
                }
            }
        }
        catch(Exception e)
        {
            Log.log(TAG, "register", e);
        }
        
        return info;
    }
    
    /**
     * Asks the server for connection details for an already known device and its pub ids. Unlike
     * register, it sends no IMSI or IMEI and does not save a device id.
     */
    public static ResRegister getMqttInfo(Context context, long appId,
            String deviceId, String appSecret, Set<String> pubIds)
    {
        // 公众号拼接成 ex: 123,456,789
        String pubIdsStr = "";
        // Joins pub ids with commas and trims the final comma; the size check keeps substring from
        // running on an empty string. Example: {12, 34} gives "12,34," and then "12,34", in the
        // Set's iteration order.
        if(null != pubIds && pubIds.size() > 0)
        {
            StringBuilder sb = new StringBuilder();
            for(String s:pubIds)
            {
                sb.append(s);
                sb.append(",");
            }
            pubIdsStr = sb.toString();
            pubIdsStr = pubIdsStr.substring(0, pubIdsStr.length() - 1);
        }
        
        Log.i(TAG, "NetAccessor getMqttInfo(), appId : " + appId + ",  pubIdStr : " + pubIdsStr);
        
        ResRegister info = null;
        try
        {            
            Map<String, String> map = new HashMap<String, String>();
            // The float is sent in its String.valueOf form, e.g. 2.1f becomes "2.1".
            float sdkVersion = ClientUtil.getVersionFloat(context);
            map.put("sdkVersion", String.valueOf(sdkVersion));
            map.put("appId", appId + "");
            map.put("pubId", pubIdsStr + "");
            map.put("deviceId", deviceId);
            String net = ClientUtil.getNetworkType(context);
            map.put("net", net);
            printParams(map);
    
            // 给数据加签名
            Map<String, String> postMap = new HashMap<String, String>();
            postMap.put("appId", appId + "");
            String data = SignUtil.generateXXTeaParasData(map, appSecret);
            postMap.put("p", URLEncoder.encode(data, "UTF-8"));
            postMap.put("sign", SignUtil.generateSign(data, appSecret));
            
            String result = HttpUtils.doPost(HttpUtils.getBaseUrl() + "getServer.do", postMap);
            if(!TextUtils.isEmpty(result))
            {
                info = JsonParser.parseRegisterJson(result);
                // Success replaces the stored register info. A reply that fails to parse or
                // carries a nonzero errorCode instead backdates the saved time through
                // updateRegisterInfoTime. An empty reply or an exception changes nothing.
                if(null != info && info.errorCode == 0)
                {
                    // 保存注册信息
                    saveRegisterInfo(context, result, appSecret);
                }
                else
                {
                    // 获取失败时更新注册信息的时间
                    updateRegisterInfoTime(context);
                }
            }
        }
        catch(Exception e)
        {
            Log.log(TAG, "getMqttInfo", e);
        }
        return info;
    }
    
    /**
     * Returns the raw server reply, or "" when an exception is thrown before a reply is assigned;
     * nothing is parsed here.
     */
    public static String subscribePub(Context context, long appId, String deviceId, long pubId, List<String> tags, String appSecret)
    {
        Log.i(TAG, "NetAccessor subscribePub(), appId : " + appId + " , pubId : " + pubId);
        String msg  = "";
        try
        {
            String tagStr  = "";
            // Tags are joined with commas and the last comma is trimmed. Example: [news, sport]
            // gives "news,sport".
            if (null != tags && tags.size() > 0)
            {
                for (String tag : tags)
                {
                    tagStr += (tag + ",");
                }
                tagStr = tagStr.substring(0, tagStr.length() - 1);
            }
                            
            Map<String, String> map = new HashMap<String, String>();
            float sdkVersion = ClientUtil.getVersionFloat(context);
            map.put("sdkVersion", String.valueOf(sdkVersion));
            map.put("appId", appId + "");
            map.put("deviceId", deviceId);
            map.put("pubId", pubId + "");
            // The tags field is sent only when the joined string is non-empty. An empty list, or a
            // list holding just one empty tag (which trims "," to ""), omits it.
            if(tagStr.length()>0){
                map.put("tags", tagStr);
            }
            map.put("timestamp", "" + System.currentTimeMillis());            
            printParams(map);
            
            // 给数据加签名
            Map<String, String> postMap = new HashMap<String, String>();
            postMap.put("appId", appId + "");
            String data = SignUtil.generateXXTeaParasData(map, appSecret);
            postMap.put("p", URLEncoder.encode(data, "UTF-8"));
            postMap.put("sign", SignUtil.generateSign(data, appSecret));
            
            msg = HttpUtils.doPost(HttpUtils.getBaseUrl() + "subscribe.do", postMap);
        }
        catch(Exception e)
        {
            Log.log(TAG, "subscribePub", e);
        }           
        return msg;
    }
    
    /**
     * Unlike subscribePub, this sends an event code but no sdkVersion, always includes tags even
     * when empty, and returns null rather than "" when an exception occurs.
     */
    public static String unSubscribePub(Context context, long appId, String deviceId, long pubId, int event, List<String> tags,  String appSecret)
    {
        Log.i(TAG, "NetAccessor unSubscribePub()  , appId : " + appId + " , pubId : " + pubId);
        
        String result = null;
        try
        {
            String tagStr  = "";
            if (null != tags && tags.size() > 0)
            {
                for (String tag : tags)
                {
                    tagStr += (tag + ",");
                }
                tagStr = tagStr.substring(0, tagStr.length() - 1);
            }
            
            Map<String, String> map = new HashMap<String, String>();
            map.put("appId", appId + "");
            map.put("deviceId", deviceId);
            map.put("pubId", pubId + "");
            map.put("event", event + "");
            map.put("tags", tagStr);            
            map.put("timestamp", "" + System.currentTimeMillis());            
            printParams(map);
            
            // 给数据加签名
            Map<String, String> postMap = new HashMap<String, String>();
            postMap.put("appId", appId + "");
            String data = SignUtil.generateXXTeaParasData(map, appSecret);
            postMap.put("p", URLEncoder.encode(data, "UTF-8"));
            postMap.put("sign", SignUtil.generateSign(data, appSecret));
            
            result = HttpUtils.doPost(HttpUtils.getBaseUrl() + "unSubscribe.do", postMap);
        }
        catch(Exception e)
        {
            Log.log(TAG, "unSubscribePub", e);
        }
        return result;
    }
    
    public static String bindAccountInfo(Context context, long appId, String mobile, long userId
            , String openId, long timestamp, String appSecret)
    {
        Log.d(TAG, "NetAccessor bindAccountInfo(), appId: " + appId + ", mobile: " + mobile + ", userId: " + userId + ", openId: " + openId + ", timestamp: " + timestamp);
        
        String result = null;
        // context, mobile, openId and appSecret are required; if any is null the method returns
        // null before building a request.
        boolean isLegal = true;
        
        // 参数非法检查
        if(null == context || null == mobile || null == openId || null == appSecret)
        {
            isLegal = false;
        }
        
        if(!isLegal)
        {
            Log.d(TAG, "NetAccessor bindAccountInfo() illegal params !!");        
            return result;
        }
        
        // 参数加签
        Map<String, String> map = new HashMap<String, String>();
        map.put("mobile", mobile);
        // A userId of -1 leaves the field out of the payload; any other value, including 0, is
        // sent.
        if(userId != -1)
        {
            map.put("userId", String.valueOf(userId));
        }
        map.put("openId", openId);
        map.put("timestamp", String.valueOf(timestamp));
        map.put("appId", String.valueOf(appId));

        // Data and signature are built outside the try, which catches only
        // UnsupportedEncodingException, so other exceptions from SignUtil reach the caller.
        String data = SignUtil.generateXXTeaParasData(map, appSecret);
        String sign = SignUtil.generateSign(data, appSecret);
        
        // 参数加密
        Map<String, String> postMap = new HashMap<String, String>();
        postMap.put("appId", String.valueOf(appId));
        try
        {
            postMap.put("p", URLEncoder.encode(data, "UTF-8"));
            postMap.put("sign", sign);
            
            Log.d(TAG, "NetAccessor bindAccountInfo(), appId: " + appId + ", mobile: " + mobile + ", userId: " + userId + ", openId: " + openId + ", timestamp: " + timestamp + ", sign:" + sign + ", p:" + URLEncoder.encode(data, "UTF-8"));
        
            result = HttpUtils.doPost(HttpUtils.getBaseUrl() + "bind/accountInfo.do", postMap);
        }
        catch (UnsupportedEncodingException e)
        {
            Log.log(TAG, "bindAccountInfo", e);
        }
        
        return result;
    }
    
    public static String unbindAccountInfo(Context context, long appId, String mobile
            , long userId, String openId, long timestamp, String appSecret)
    {
        Log.d(TAG, "NetAccessor unbindAccountInfo(), appId: " + appId + ", mobile: " + mobile + ", userId: " + userId + ", openId: " + openId + ", timestamp: " + timestamp);
        
        String result = null;
        // Only context, openId and appSecret are required here. A null mobile is simply omitted
        // from the payload, and a userId of -1 is omitted as in bindAccountInfo.
        boolean isLegal = true;
        
        // 参数非法检查
        if(null == context || null == openId || null == appSecret)
        {
            isLegal = false;
        }
        
        if(!isLegal)
        {
            Log.d(TAG, "NetAccessor unbindAccountInfo() illegal params !!");        
            return result;
        }
        
        Map<String, String> map = new HashMap<String, String>();
        if(null != mobile)
        {
            map.put("mobile", mobile);
        }
        if(userId != -1)
        {
            map.put("userId", String.valueOf(userId));
        }

        map.put("openId", openId);
        map.put("timestamp", String.valueOf(timestamp));
        map.put("appId", String.valueOf(appId));

        // 参数加签
        String data = SignUtil.generateXXTeaParasData(map, appSecret);
        String sign = SignUtil.generateSign(data, appSecret);
        
        // 参数加密
        Map<String, String> postMap = new HashMap<String, String>();
        postMap.put("appId", String.valueOf(appId));
        try
        {
            postMap.put("p", URLEncoder.encode(data, "UTF-8"));
            postMap.put("sign", sign);
            
            result = HttpUtils.doPost(HttpUtils.getBaseUrl() + "unbind/accountInfo.do", postMap);
        }
        catch (UnsupportedEncodingException e)
        {
            Log.log(TAG, "unbindAccountInfo", e);
        }
        
        return result;
    }
  
    public static String getPubAccount(Context context, long appId, long pubId, String appSecret)
    {
        Log.i(TAG, "NetAccessor getPubAccount(), appId: " + appId + ", pubId: " + pubId);

        // Returns the raw JSON reply for one pub account, or null if the request throws; the
        // caller does the parsing.
        String jsonString  = null;
        try
        {
            Map<String, String> map = new HashMap<String, String>();
            map.put("appId", appId + "");
            map.put("pubId", pubId + "");
            map.put("timestamp", "" + System.currentTimeMillis());            
            printParams(map);

            // 给数据加签名,加密
            Map<String, String> postMap = new HashMap<String, String>();
            postMap.put("appId", appId + "");
            String data = SignUtil.generateXXTeaParasData(map, appSecret);
            postMap.put("p", URLEncoder.encode(data, "UTF-8"));
            postMap.put("sign", SignUtil.generateSign(data, appSecret));

            jsonString = HttpUtils.doPost(HttpUtils.getBaseUrl() + "getPubAccount.do", postMap);
            Log.i(TAG, "NetAccessor getPubAccount(), jsonString: " + jsonString);
        }
        catch (Exception e)
        {
            Log.log(TAG, "getPubAccount", e);
        }
        return jsonString;
    }
    
    public static String markReadMsg(Context context, long appId, String msgId, String deviceId, String appSecret)
    {
        Log.i(TAG, "NetAccessor markReadMsg()  , appId: " + appId + " , msgId : " + msgId);

        // Returns the server's raw reply, or null if building or sending the request throws.
        String result = null;
        try
        {
            Map<String, String> map = new HashMap<String, String>();
            map.put("appId", appId + "");
            map.put("deviceId", deviceId);
            map.put("msgId", msgId);
            map.put("timestamp", "" + System.currentTimeMillis());
            printParams(map);

            // 给数据加签名
            Map<String, String> postMap = new HashMap<String, String>();
            postMap.put("appId", appId + "");
            String data = SignUtil.generateXXTeaParasData(map, appSecret);
            postMap.put("p", URLEncoder.encode(data, "UTF-8"));
            postMap.put("sign", SignUtil.generateSign(data, appSecret));

            result = HttpUtils.doPost(HttpUtils.getBaseUrl() + "markReadMsg.do", postMap);
        }
        catch (Exception e)
        {
            Log.log(TAG, "markReadMsg", e);
        }
        return result;
    }

    private static void updateRegisterInfoTime(Context context)
    {        
        // Names the same preferences file as saveRegisterInfo and the getters, so all of them
        // share one stored time.
        Preferences pre = new Preferences(context
                , "cn21_push_prefernce_multi_process");
        
        // 将注册信息的保存时间前移，使其提前过期
        long reduceTime = 1800000L;
        // Only the time is changed; the stored reply stays as it was. Worked number: now - 7200000
        // + 1800000 = now - 5400000, so the entry looks 5400000 ms (90 minutes) old.
        pre.putLong("KEY_REGISTER_INFO_TIME"
                , System.currentTimeMillis()
                        - 7200000L
                        + reduceTime);
    }
    
    public static void saveRegisterInfo(Context context, String journal, String appSecret)
    {   
        try
        {
            Preferences pre = new Preferences(context
                , "cn21_push_prefernce_multi_process");
            
            String newJournal = "";
            long time = 0;
            String pwd = "";
            // An empty journal writes "", 0 and "" below, clearing all three entries. Otherwise
            // the reply and the secret are each encrypted with their own key and stamped with the
            // current time.
            if(!TextUtils.isEmpty(journal))
            {
                newJournal = XXTea.encrypt(journal, "DECRYPT_KEY_REGISTER_INFO_JSON");
                time = System.currentTimeMillis();
                pwd = XXTea.encrypt(appSecret, "DECRYPT_KEY_REGISTER_PWD");
            }
            
            pre.putString("KEY_MQTT_INFO_JSON", newJournal);
            pre.putLong("KEY_REGISTER_INFO_TIME", time);
            pre.putString("KEY_REGISTER_PWD_APP_SCRECT", pwd);
        }
        catch(Exception e)
        {
            Log.log(TAG, "saveRegisterInfo", e);
        }
    }  
    
    public static String getRegisterInfo(Context context)
    {
        String jsonStr = null;
        try
        {
            Preferences pre = new Preferences(context
                    , "cn21_push_prefernce_multi_process");
            String jsonEncryptStr = pre.getString("KEY_MQTT_INFO_JSON", "");
            // Returns null when nothing or an empty string is stored, or when decryption throws;
            // otherwise it returns the reply saved by saveRegisterInfo.
            if(!TextUtils.isEmpty(jsonEncryptStr))
            {
                jsonStr = XXTea.decrypt(jsonEncryptStr, "DECRYPT_KEY_REGISTER_INFO_JSON");
            }
        }
        catch(Exception e)
        {
            Log.log(TAG, "getRegisterInfo", e);
        }
        return jsonStr;
    }
    
    public static String getAppSecretOfRegisterInfo(Context context)
    {
        String appSecret = null;
        try
        {
            Preferences pre = new Preferences(context
                    , "cn21_push_prefernce_multi_process");
            // Defaults to null when the key is absent. An empty value, as written when
            // saveRegisterInfo clears, skips decryption and is returned as "".
            appSecret = pre.getString("KEY_REGISTER_PWD_APP_SCRECT", null);
            if(!TextUtils.isEmpty(appSecret))
            {
                appSecret = XXTea.decrypt(appSecret, "DECRYPT_KEY_REGISTER_PWD");
            }
        }
        catch(Exception e)
        {
            Log.log(TAG, "getAppSecretOfRegisterInfo", e);
        }
        return appSecret;
    }
    
    private static void printParams(Map<String, String> params)
    {
        StringBuilder paramsStr = new StringBuilder();
        for(String key : params.keySet())
        {                
            // These two keys are left out of the log. The rest are logged as key=value& pairs in
            // HashMap order, trailing & included. Example: {appId=7, net=wifi} logs
            // "appId=7&net=wifi&" in some order.
            if ("appSecret".equals(key)
                    || "deviceId".equals(key)) {
                continue;
            }
            
            paramsStr.append(key + "=" + params.get(key));
            paramsStr.append("&");
        }
        
        Log.d(TAG, paramsStr.toString());        
  
    }
    
    /**
     * Shares the class lock with register, so a device id is fetched by at most one thread at a
     * time.
     */
    public static synchronized String getDeviceIdFromNetwork(Context context, long appId, String appSecret)
    {
        String deviceId = ClientUtil.getDeviceId(context);
        Log.i(TAG, "NetAccessor getDeviceIdFromNetwork(), appId: " + appId);
        // Registers only when no device id is saved locally. If registration fails or returns no
        // id, the empty or null local value is returned unchanged.
        if(TextUtils.isEmpty(deviceId))
        {
            ResRegister registerInfo = register(context, appId, appSecret);
            if(null != registerInfo && registerInfo.errorCode == 0 && !TextUtils.isEmpty(registerInfo.deviceId))
            {
                deviceId = registerInfo.deviceId;
            }
        }
        return deviceId;
    }
}
