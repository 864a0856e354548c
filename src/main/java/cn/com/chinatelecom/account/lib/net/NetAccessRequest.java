/*
 * Builds request parameters in two styles and passes them to NetAccess. The "Ct" style packs the
 * timestamped body map into one paras string with MULUtils.getParas and desKey. It signs appId,
 * clientType, format, version and paras, then sends those six fields as a form body or a query.
 * The "third" style adds clientId, clientIp and version straight into the caller's map. Both
 * styles add timeStamp to the caller's map, and the timeout accessors forward to NetAccess's
 * shared static value.
 */
package cn.com.chinatelecom.account.lib.net;

import cn.com.chinatelecom.account.lib.mulutils.MULUtils;
import cn.com.chinatelecom.account.lib.utils.DeviceInfoUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class NetAccessRequest {

    public static int getRequestTimeOut() {
        return NetAccess.getREQUEST_TIMEOUT();
    }

    /**
     * NetAccess raises values below 5000 ms to 5000.
     */
    public static void setRequestTimeOut(int mS) {
        NetAccess.setREQUEST_TIMEOUT(mS);
    }

    public static JSONObject requestPost(String clientType, String format, String version,
            String appId, String desKey, String url, Map headParams, Map bodyParams) {

        // The returned HashMap selects the Map-body overload, so the six fields are sent as
        // "k=v&..." form text.
        return NetAccess.httpURLConnectionPost(url, headParams,
                getCtParams(clientType, format, version, appId, desKey, bodyParams));
    }

    public static JSONObject requestGet(String clientType, String format, String version,
            String appId, String desKey, String url, Map headParams, Map bodyParams) {

        // The same fields go into the URL query instead of a body.
        String requestUrl = NetAccess.getRequestGetUrl(url,
                getCtParams(clientType, format, version, appId, desKey, bodyParams));
        return NetAccess.httpURLConnectionGet(requestUrl, headParams);
    }

    public static JSONObject requestThirdPost(String version, String clientId, String clientIp,
            String url, Map headParams, Map bodyParams) {

        return NetAccess.httpURLConnectionPost(url, headParams,
                getThirdParams(version, clientId, clientIp, bodyParams));
    }

    public static JSONObject requestThirdGet(String version, String clientId, String clientIp,
            String url, Map headParams, Map bodyParams) {

        String requestUrl = NetAccess.getRequestGetUrl(url,
                getThirdParams(version, clientId, clientIp, bodyParams));
        return NetAccess.httpURLConnectionGet(requestUrl, headParams);
    }

    /**
     * The timestamp is added before getParas so it is included in paras. paras must exist before
     * the sign, which is computed from it.
     */
    public static HashMap getCtParams(String clientType, String format, String version,
            String appId, String desKey, Map bodyParams) {
        addTimeStamp(bodyParams);
        String paras = MULUtils.getParas(bodyParams, desKey);
        String sign = MULUtils.getSign(appId, clientType, format, version, paras, desKey);
        HashMap map = new HashMap();
        map.put("appId", appId);
        map.put("clientType", clientType);
        map.put("format", format);
        map.put("version", version);
        map.put("paras", paras);
        map.put("sign", sign);
        return map;
    }

    /**
     * bodyParams must be non-null and mutable. The same map instance is returned, and clientIp is
     * filled from DeviceInfoUtil.getLocalIpAddr().
     */
    public static Map getThirdParams(String version, String clientId, String clientIp,
            Map bodyParams) {
        addTimeStamp(bodyParams);
        bodyParams.put("clientId", clientId);
        bodyParams.put("clientIp", DeviceInfoUtil.getLocalIpAddr());
        bodyParams.put("version", version);
        return bodyParams;
    }

    /**
     * Adds timeStamp only when it is absent, so a value the caller already set, as in
     * eSurfingLogin, is kept.
     */
    private static void addTimeStamp(Map<String,Object> bodyParams){
        // 添加时间戳
        if (bodyParams != null && bodyParams.get("timeStamp") == null) {
            bodyParams.put("timeStamp", System.currentTimeMillis());
        }
    }
}
