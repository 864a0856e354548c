/*
 * Turns the JSON body returned by the register and server-lookup requests into a ResRegister, and
 * returns null when the body cannot be parsed.
 */
package com.cn21.push.net;

import com.cn21.push.entity.ResRegister;
import com.cn21.push.utils.Log;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用于 json 解析
 */
public class JsonParser
{
    public static final int ERROR_CONNET = -1;   // 网络连接出错
    public static final int ERROR_PARSER = -2;   // 解析出错

    public static ResRegister parseRegisterJson(String jsonBody)
    {
        try
        {
            JSONObject jsonObject = new JSONObject(jsonBody);

            // Each opt* read yields 0 or an empty string for an absent key. A body without
            // errorCode therefore reads as 0, which callers checking errorCode == 0 treat as
            // success.
            ResRegister info = new ResRegister();

            //errorCode约定：0表示成功，非0为各种不同异常的错误码
            info.errorCode = jsonObject.optInt("errorCode");
            info.errorMsg = jsonObject.optString("errorMsg");
            info.deviceId = jsonObject.optString("deviceId");
            info.keepalive = jsonObject.optInt("keepalive");

            JSONObject serverObj = jsonObject.optJSONObject("server");
            // server stays null when the key is missing or not a JSON object, so callers must
            // null-check it before reading ip or port.
            if(serverObj != null)
            {
                info.server = new ResRegister.ServerInfo();
                info.server.ip = serverObj.optString("ip");
                info.server.port = serverObj.optString("port");
                info.server.user = serverObj.optString("user");
                info.server.passwd = serverObj.optString("passwd");
            }
            return info;
        }
        catch(JSONException e)
        {
            Log.log("JsonParser", "parseRegisterJson", e);
        }
        catch(Exception e)
        {
            Log.log("JsonParser", "parseRegisterJson", e);
        }

        // Reached only after a JSONException or any other exception has been logged, so callers
        // get null for a malformed body.
        return null;
    }
}
