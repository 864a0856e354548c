/*
 * Stand-in for the China Telecom Tianyi account sign-in service (CtAuth, host account.example)
 * that cn.com.chinatelecom.account.lib.api.AuthApi calls: gateway number pre-fetch, access token,
 * password and SMS login, user info. Plain: it keeps registered apps, accounts and issued codes
 * and tokens in memory, and checks each request's sign (made with the app secret, or with it XXTea-encrypted
 * with a known device's key); the FlowPay stand-in takes the tokens it issued. It also serves the old SDK generation
 * (third.AccountAuthorize, WebViewActivity): the WAP login page wapLogin4third.do, whose result page
 * hands the XXTea-encrypted login to the page's JSKitOnClient, the clientId-keyed user queries with
 * a DESede desEncryptData, and unifyLessLoginSafe.do, which trades an access token for a session cookie. The old SDK sends
 * its parameters unencoded, so they are read as sent.
 */
package stubs.ctauth;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONArray;
import org.json.JSONObject;

import com.cn21.utils.Md5Util;
import com.cn21.utils.XxteaCipher;

public class CtAuthServer implements HttpHandler {
    public static final int PORT = 18086;

    private final Map<String, String> apps = new HashMap<String, String>();
    private final Map<String, String> passwords = new HashMap<String, String>();
    private final Map<String, String> smsCodes = new HashMap<String, String>();
    private final Map<String, String> accessCodes = new HashMap<String, String>();
    /** Access tokens issued, by every instance: the FlowPay server checks the Tianyi tokens the app hands it against them. */
    private static final Map<String, String> tokens = new ConcurrentHashMap<String, String>();
    private final Map<String, String> userTokens = new HashMap<String, String>();
    public final Map<String, String> sessions = new HashMap<String, String>();
    private final List<String> deviceKeys = new ArrayList<String>();
    private final List<String> confirmCodes = new ArrayList<String>();
    public final List<JSONObject> reports = new ArrayList<JSONObject>();
    private final Random random = new Random();
    private String gatewayMobile;
    private HttpServer server;

    public synchronized void addApp(String appId, String appSecret) {
        apps.put(appId, appSecret);
    }

    public synchronized void addAccount(String mobile, String password) {
        passwords.put(mobile, password);
    }

    /** A device whose key the service knows: an app on it may send its secret XXTea-encrypted with that key. */
    public synchronized void addDevice(String deviceKey) {
        deviceKeys.add(deviceKey);
    }

    /** The number a Tianyi access token was issued to, or null. */
    public static String mobile(String accessToken) {
        return accessToken == null ? null : tokens.get(accessToken);
    }

    /** The number the cellular gateway sees for requests coming in. */
    public synchronized void setGatewayMobile(String mobile) {
        gatewayMobile = mobile;
    }

    /** Sends an SMS login code to the number; returns what the phone receives. */
    public synchronized String sendSmsCode(String mobile) {
        String code = String.valueOf(100000 + random.nextInt(900000));
        smsCodes.put(mobile, code);
        return code;
    }

    public void start() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
        server.createContext("/api/", this);
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    @Override
    public void handle(HttpExchange exchange) {
        try {
            InputStream in = exchange.getRequestBody();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) {
                body.write(buf, 0, n);
            }
            String path = exchange.getRequestURI().getPath();
            boolean ctauth = path.startsWith("/api/ctauth/");
            Map<String, String> form = new HashMap<String, String>();
            for (String pair : (body.toString("UTF-8") + "&" + exchange.getRequestURI().getRawQuery()).split("&")) {
                int i = pair.indexOf('=');
                if (i > 0) {
                    form.put(pair.substring(0, i), ctauth ? URLDecoder.decode(pair.substring(i + 1), "UTF-8") : pair.substring(i + 1));
                }
            }
            String method = path.substring(path.lastIndexOf('/') + 1);
            byte[] out = (ctauth ? answer(method, form) : answerOld(method, form)).toString().getBytes("UTF-8");
            exchange.sendResponseHeaders(200, out.length);
            OutputStream os = exchange.getResponseBody();
            os.write(out);
            os.close();
        } catch (Exception e) {
            e.printStackTrace();
            exchange.close();
        }
    }

    private synchronized JSONObject answer(String method, Map<String, String> form) throws Exception {
        String appId = form.get("appId");
        String secret = apps.get(appId);
        if (secret == null) {
            return result(-7997, "应用不存在");
        }
        String paramStr = form.get("paramStr");
        List<String> secrets = new ArrayList<String>(Arrays.asList(secret));
        for (String device : deviceKeys) {
            secrets.add(new XxteaCipher().encrypt(apps.get(appId), "UTF-8", Md5Util.toHex(device.getBytes("UTF-8"))));
        }
        secret = null;
        for (String s : secrets) {
            if (md5(appId + form.get("clientType") + form.get("format") + form.get("version") + paramStr + s).equals(form.get("sign"))) {
                secret = s;
            }
        }
        if (secret == null) {
            return result(-10001, "签名错误");
        }
        String key = md5(secret);
        JSONObject p = new JSONObject(new String(aes(Cipher.DECRYPT_MODE, key, new BigInteger(paramStr, 16).toByteArray(), paramStr.length() / 2), "UTF-8"));
        if ("preGetMobile.do".equals(method)) {
            if (gatewayMobile == null) {
                return result(-10010, "非天翼数据网络，无法取号");
            }
            String accessCode = md5("ac" + random.nextLong());
            accessCodes.put(accessCode, gatewayMobile);
            return withData(key, new JSONObject().put("accessCode", accessCode).put("operatorType", "CT"));
        } else if ("getAuthResult.do".equals(method)) {
            String mobile = accessCodes.remove(p.optString("accessCode"));
            if (mobile == null) {
                return result(-10011, "accessCode无效");
            }
            String confirmCode = md5("cc" + random.nextLong());
            confirmCodes.add(confirmCode);
            return withData(key, token(mobile).put("confirmCode", confirmCode).put("loginMode", "gateway"));
        } else if ("confirm.do".equals(method)) {
            return confirmCodes.remove(p.optString("confirmCode")) ? result(0, "成功") : result(-10012, "确认码无效");
        } else if ("loginByPassword.do".equals(method) || "loginBySmsCode.do".equals(method)) {
            String mobile = p.optString("account");
            boolean byPassword = "loginByPassword.do".equals(method);
            String expected = byPassword ? passwords.get(mobile) : smsCodes.remove(mobile);
            if (expected == null || !expected.equals(p.optString(byPassword ? "password" : "smsCode"))) {
                return result(-10002, byPassword ? "账号或密码错误" : "验证码错误");
            }
            JSONObject data = token(mobile).put("result", 0).put("msg", "成功").put("loginType", byPassword ? 3 : 4);
            data.put("accessTokenExpiresIn", data.get("atExpiresIn"));
            return withData(key, data);
        } else if ("getUserInfo.do".equals(method)) {
            String mobile = tokens.get(p.optString("accessToken"));
            if (mobile == null) {
                return result(-10003, "accessToken无效");
            }
            return result(0, "成功").put("userId", Long.parseLong(mobile)).put("userName", mobile)
                    .put("mobileName", mobile).put("status", 1);
        } else if ("report.do".equals(method)) {
            reports.add(p);
            return result(0, "成功");
        }
        return result(-10004, "第三方账号未绑定天翼账号");
    }

    private synchronized Object answerOld(String method, Map<String, String> form) throws Exception {
        String clientId = form.containsKey("clientId") ? form.get("clientId") : form.get("appId");
        String secret = apps.get(clientId);
        if (secret == null) {
            return result(-7997, "应用不存在");
        }
        XxteaCipher xxtea = new XxteaCipher();
        String xkey = String.format("%X", new BigInteger(1, secret.getBytes("UTF-8")));
        if ("wapLogin4third.do".equals(method)) {
            String mobile = userTokens.get(form.get("userToken"));
            String error = "";
            if (mobile == null && form.containsKey("account")) {
                mobile = form.get("account");
                if (!form.get("password").equals(passwords.get(mobile))) {
                    mobile = null;
                    error = "账号或密码错误";
                }
            }
            if (mobile == null) {
                return "<html><body><p>" + error + "</p><form method=\"post\" action=\"wapLogin4third.do\">"
                        + "<input type=\"hidden\" name=\"clientId\" value=\"" + clientId + "\"/><input name=\"account\"/>"
                        + "<input type=\"password\" name=\"password\"/><input type=\"submit\" value=\"登录\"/></form></body></html>";
            }
            String userToken = md5("ut" + random.nextLong());
            userTokens.put(userToken, mobile);
            String data = token(mobile).put("result", 0).put("msg", "成功").put("userToken", userToken).toString();
            return "<html><body><script>JSKitOnClient.myPageColse('" + result(0, "成功").put("encryptMode", "XXTea")
                    .put("responseData", xxtea.encrypt(data, "UTF-8", xkey)) + "');</script></body></html>";
        } else if ("unifyLessLoginSafe.do".equals(method)) {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(secret.getBytes("UTF-8"), "HmacSHA1"));
            String signed = clientId + form.get("clientType") + form.get("format") + form.get("version") + form.get("paras");
            if (!String.format("%040X", new BigInteger(1, mac.doFinal(signed.getBytes("UTF-8")))).equals(form.get("sign"))) {
                return result(-10001, "签名错误");
            }
            String paras = "&" + xxtea.decrypt(form.get("paras"), "UTF-8", xkey) + "&";
            int i = paras.indexOf("&accessToken=") + 13;
            String mobile = tokens.get(paras.substring(i, paras.indexOf('&', i)));
            if (mobile == null) {
                return result(-10003, "accessToken无效");
            }
            String session = md5("se" + random.nextLong());
            sessions.put(session, mobile);
            JSONArray cookies = new JSONArray().put(new JSONObject().put("key", "CT_SESSION").put("value", session));
            return result(0, "成功").put("data", xxtea.encrypt(cookies.toString(), "UTF-8", xkey));
        }
        Cipher des = Cipher.getInstance("DESede/ECB/PKCS5Padding");
        des.init(Cipher.DECRYPT_MODE, new SecretKeySpec(Arrays.copyOf(secret.getBytes("UTF-8"), 24), "DESede"));
        String mobile = tokens.get(new JSONObject(new String(des.doFinal(Base64.getMimeDecoder()
                .decode(form.get("desEncryptData"))), "UTF-8")).optString("accessToken"));
        if (mobile == null) {
            return result(-10003, "accessToken无效");
        }
        JSONObject user = result(0, "成功").put("userId", mobile).put("userName", mobile).put("mobileName", mobile);
        if ("getFullUserInfo.do".equals(method)) {
            user.put("openId", md5(mobile).substring(0, 16)).put("desenPhone", mobile.substring(0, 3) + "****" + mobile.substring(7));
        } else if ("getUserCoin.do".equals(method)) {
            user.put("coin", 0);
        }
        return user;
    }

    private JSONObject token(String mobile) throws Exception {
        String accessToken = md5("at" + random.nextLong());
        tokens.put(accessToken, mobile);
        return new JSONObject().put("accessToken", accessToken).put("atExpiresIn", 2592000)
                .put("refreshToken", md5("rt" + random.nextLong())).put("rfExpiresIn", 7776000)
                .put("openId", md5(mobile).substring(0, 16)).put("userId", mobile).put("userName", mobile)
                .put("mobile", mobile).put("desenPhone", mobile.substring(0, 3) + "****" + mobile.substring(7))
                .put("timeStamp", System.currentTimeMillis());
    }

    private static JSONObject result(int result, String msg) throws Exception {
        return new JSONObject().put("result", result).put("msg", msg);
    }

    private static JSONObject withData(String key, JSONObject data) throws Exception {
        byte[] enc = aes(Cipher.ENCRYPT_MODE, key, data.toString().getBytes("UTF-8"), -1);
        StringBuilder hex = new StringBuilder();
        for (byte b : enc) {
            hex.append(String.format("%02X", b));
        }
        return result(0, "成功").put("data", hex.toString());
    }

    /** AES/ECB with the MD5 of key; for decryption, len is the byte length of the hex input. */
    private static byte[] aes(int mode, String key, byte[] in, int len) throws Exception {
        if (len > 0) {
            byte[] fixed = new byte[len];
            System.arraycopy(in, Math.max(0, in.length - len), fixed, Math.max(0, len - in.length), Math.min(len, in.length));
            in = fixed;
        }
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(MessageDigest.getInstance("MD5").digest(key.getBytes("UTF-8")), "AES"));
        return cipher.doFinal(in);
    }

    private static String md5(String text) throws Exception {
        return String.format("%032X", new BigInteger(1, MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"))));
    }
}
