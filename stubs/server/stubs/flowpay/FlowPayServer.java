/*
 * Stand-in for the FlowPay API server, with the Tianyi open-platform calls of the app's own API classes,
 * on 127.0.0.1:18080 (the app's .example hosts, mapped by stubs/hosts). It checks each request's signature
 * with the keys of stubs/native/msclib.c and the string table, gunzips the parameter the app sends gzipped,
 * keeps accounts, tokens, coins and the home content, and answers in the app's BaseResponse JSON,
 * gzipped when the request accepts it.
 */
package stubs.flowpay;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TreeMap;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

import stubs.keys.Keys;

public class FlowPayServer implements HttpHandler {

    public static final int PORT = 18080;

    /** ApiCredentials.secretKey (Helper.sa8d48) and the salt ApiCredentials.cipherIv. */
    static final String SECRET_KEY = "Kf3Q9xL2mN7pR4tV", SALT = "10020";
    /** appKey: {appSecret, clientSecret}: the FlowPay client (Helper.saee16, sa2ec2, sa87cd) and the e189 one. */
    static final Map<String, String[]> CLIENTS = new HashMap<String, String[]>();
    static {
        CLIENTS.put("8148615701", new String[]{"5b8e2d1f9c4a7e3060f1d2c3b4a59687", "c3d9a1f07b2e4c58"});
        CLIENTS.put("8138111606", new String[]{"flowpay_open", "8138111606"});
    }

    public static class User {
        public String userId, mobile, nickName, icon = "", gender = "0", inviteCode, accessToken, token, device, pushClientId, password,
                invitedBy;
        public int coin = 100, ticketNum, couponNum, exp, signDays;
        public boolean online;
        public String lastSignDate = "";
        /** The daily sign-in asks for the path captcha until one is passed. */
        public boolean pathVerify = true;
        public long tokenExpires;
        public Map<String, Long> monthUsed = new HashMap<String, Long>();
        /** Coin changes, flow exchanges and tickets, newest first. */
        public final List<Map<String, Object>> coinLog = new ArrayList<Map<String, Object>>(), exchanges = new ArrayList<Map<String, Object>>(),
                tickets = new ArrayList<Map<String, Object>>();
    }

    public final Map<String, User> users = new LinkedHashMap<String, User>();
    final Map<String, User> tokens = new HashMap<String, User>();
    final Set<String> replacedTokens = new HashSet<String>();
    final Map<String, String> smsSent = new HashMap<String, String>();
    /** The server's clock runs this far ahead of the machine's. */
    public long clockOffset;
    public long tokenLifetime = 30L * 24 * 3600 * 1000;
    /** Coins from which a transfer or an exchange needs a voice code. */
    public int voiceCodeLimit = 500;
    public final List<Map<String, Object>> banners = new ArrayList<Map<String, Object>>();
    public final List<Map<String, Object>> tasks = new ArrayList<Map<String, Object>>();
    public final List<Map<String, Object>> homeInfos = new ArrayList<Map<String, Object>>();
    public final List<Map<String, Object>> coinTabs = new ArrayList<Map<String, Object>>();
    public final List<Map<String, Object>> functions = new ArrayList<Map<String, Object>>();
    public final List<Map<String, Object>> versions = new ArrayList<Map<String, Object>>();
    public final List<String> searchWords = new ArrayList<String>(Arrays.asList("流量券", "话费", "签到", "红包", "竞拍"));
    public final List<String> requests = new ArrayList<String>();
    /** Orders by id, auctions, red packets by id and the notices everyone sees. */
    public final Map<String, Map<String, Object>> orders = new LinkedHashMap<String, Map<String, Object>>();
    public final List<Map<String, Object>> auctions = new ArrayList<Map<String, Object>>();
    public final Map<String, Map<String, Object>> redPackets = new LinkedHashMap<String, Map<String, Object>>();
    public final List<Map<String, Object>> notices = new ArrayList<Map<String, Object>>();
    /** Wi-Fi cards on offer {provider, type, needCoin, timeNumber (minutes), validHours}, and hotspots with their places. */
    public final List<Map<String, Object>> wifiCards = new ArrayList<Map<String, Object>>(Arrays.asList(
            obj("provider", "1", "type", 2, "needCoin", 20, "timeNumber", "120", "validHours", 720),
            obj("provider", "1", "type", 1, "needCoin", 10, "timeNumber", "60", "validHours", 6),
            obj("provider", "2", "type", 1, "needCoin", 10, "timeNumber", "30", "validHours", 2),
            obj("provider", "3", "type", 1, "needCoin", 10, "timeNumber", "30", "validHours", 2)));
    public final List<Map<String, Object>> hotspots = new ArrayList<Map<String, Object>>(Arrays.asList(
            obj("id", "H1", "hotspotName", "天河城", "hotspotAddress", "天河路208号", "provider", "1", "ssid", "ChinaNet", "latitude", "23.1321",
                    "longitude", "113.3259"),
            obj("id", "H2", "hotspotName", "正佳广场", "hotspotAddress", "天河路228号", "provider", "2", "ssid", "CMCC", "latitude", "23.1318",
                    "longitude", "113.3289"),
            obj("id", "H3", "hotspotName", "广州东站", "hotspotAddress", "林和中路", "provider", "1", "ssid", "ChinaNet", "latitude", "23.1505",
                    "longitude", "113.3246")));
    /** The server is down for maintenance (-15). */
    public boolean downtime;
    /** The path captcha each user was last shown: {imageId, path, expiry}. */
    public final Map<String, String[]> captchas = new HashMap<String, String[]>();
    /** The parameter the last request sent gzipped, and whether the last answer went out gzipped. */
    public String gzippedParam;
    public boolean gzippedAnswer;

    private final Random random = new Random();
    private final Gson gson = new Gson();
    private HttpServer http;

    public static FlowPayServer start() throws IOException {
        FlowPayServer s = new FlowPayServer();
        s.seed();
        s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
        s.http.createContext("/", s);
        s.http.start();
        return s;
    }

    public void stop() {
        http.stop(0);
    }

    /** The SMS code the server last sent to this number. */
    public String smsCode(String mobile) {
        return smsSent.get(mobile);
    }

    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        for (int i = 0; i < kv.length; i += 2)
            m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    void seed() {
        String[] titles = {"每日签到领牛币", "流量券限时兑换", "赚牛币任务"};
        for (int i = 0; i < titles.length; i++)
            banners.add(obj("id", i + 1, "title", titles[i], "bannerUrl", "http://img.flowpay.example:18080/b" + (i + 1) + ".png", "picurl",
                    "http://img.flowpay.example:18080/b" + (i + 1) + ".png", "icon", "", "linkUrl", "http://act.flowpay.example:18080/b" + (i + 1)
                    + ".html", "shareUrl", "", "shareMsg", "", "taskId", "", "concernText", "", "fontColor", "#333333", "relateId", "",
                    "completeStatus", 0, "colType", i < 2 ? "1" : "2", "showPosition", i < 2 ? "1" : "2"));
        String[] names = {"下载翼支付领10牛币", "关注公众号领5牛币", "看视频赚流量", "邀请好友得50牛币", "答题竞猜", "理财体验金", "小游戏闯关", "逛商城领券"};
        for (int i = 0; i < names.length; i++) {
            tasks.add(obj("id", i + 1, "taskId", "T" + (i + 1), "type", i % 3 + 1, "name", names[i], "title", names[i], "coin", 5 * (i + 1),
                    "flow", i * 10, "exp", i + 1, "icon", "http://img.flowpay.example:18080/t" + (i + 1) + ".png", "execUrl",
                    "http://act.flowpay.example:18080/task" + (i + 1) + ".html", "showTab", String.valueOf(i % 4 + 1), "completeStatus", 0));
        }
        String[][] home = {{"10", "签到领牛币", "看视频赚流量", "答题竞猜"}, {"11", "30M流量包", "100M流量包"}, {"12", "兑话费", "兑流量券"},
                {"13", "新手礼包"}, {"14", "流量宝周年庆"}, {"15", "邀请好友得50牛币"}, {"16", "牛币商城"}};
        for (String[] h : home)
            for (int i = 1; i < h.length; i++)
                homeInfos.add(obj("homeId", String.valueOf(homeInfos.size() + 1), "taskId", "H" + (homeInfos.size() + 1), "type", h[0], "name", h[i],
                        "desc", h[i], "infoUrl", "http://img.flowpay.example:18080/h" + (homeInfos.size() + 1) + ".png", "wapUrl",
                        "http://act.flowpay.example:18080/h" + (homeInfos.size() + 1) + ".html", "jumpType", "1", "newFlag", i == 1 ? 1 : 0));
        String[] tabs = {"热门", "理财", "游戏", "购物"};
        for (int i = 0; i < tabs.length; i++)
            coinTabs.add(obj("id", i + 1, "itemName", tabs[i], "linkUrl", "http://act.flowpay.example:18080/coin" + (i + 1) + ".html", "sortNum", i,
                    "obtainClientInfoType", 0, "remark", "", "coinType", "1"));
        String[][] fns = {{"exchange/flow", "兑流量"}, {"exchange/phoneFare", "兑话费"}, {"exchange/card", "海外卡"}, {"wap", "流量券"},
                {"redbag4/index", "红包"}};
        for (int i = 0; i < fns.length; i++)
            functions.add(obj("functionId", "flowpay://" + fns[i][0], "functionName", fns[i][1], "icon", "http://img.flowpay.example:18080/f" + (i + 1)
                    + ".png", "redirectUrl", "http://act.flowpay.example:18080/f" + (i + 1) + ".html"));
        for (int i = 1; i <= 3; i++)
            auctions.add(obj("auctionId", "A" + i, "ticketName", 100 * i + "M全国流量券", "startPrice", 50 * i, "currentPrice", 50 * i, "fixedPrice",
                    150 * i, "auctionStatus", 1, "sellerId", 0L, "sellerMobile", "", "currentBuyerId", 0L, "currentBuyerMobile", "", "provider", 1,
                    "ticketType", 1, "location", "全国"));
        notices.add(obj("title", "流量宝新版上线", "content", "新增牛币商城，快去看看吧", "time", "2017-01-01 10:00:00"));
        versions.add(obj("version", "3.15", "name", "流量宝 3.15", "url", "http://down.flowpay.example:18080/flowpay_3.15.apk", "md5",
                "", "apkByteSize", 0, "upgradeType", 0, "content", ""));
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> p = new TreeMap<String, String>();
            parse(ex.getRequestURI().getRawQuery(), p);
            byte[] body = readAll(ex.getRequestBody());
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (type.startsWith("multipart/form-data"))
                multipart(new String(body, "ISO-8859-1"), type.substring(type.indexOf("boundary=") + 9), p);
            else
                parse(new String(body, "UTF-8"), p);
            String gz = gzippedParam = ex.getRequestHeaders().getFirst("X-Gzip-Param");
            if (gz != null && p.containsKey(gz))
                p.put(gz, new String(readAll(new GZIPInputStream(new ByteArrayInputStream(p.get(gz).getBytes("ISO-8859-1")))), "UTF-8"));
            synchronized (this) {
                requests.add(path);
                if (!signed(p)) {
                    send(ex, 401, obj("code", 1, "message", "签名校验失败"));
                    return;
                }
                Object answer = answer(path.startsWith("/api/") ? path.substring(4) : path, p);
                if (answer == null)
                    send(ex, 404, obj("code", 4, "message", "no such api: " + path));
                else
                    send(ex, 200, answer);
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, obj("code", 5, "message", String.valueOf(e)));
        }
    }

    static void parse(String s, Map<String, String> into) throws IOException {
        if (s == null || s.isEmpty())
            return;
        for (String pair : s.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0)
                into.put(URLDecoder.decode(pair.substring(0, i), "UTF-8"), URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
        }
    }

    /** The text parts of a multipart form as parameters; a file part's bytes (ISO-8859-1) under "file:" + its name. */
    static void multipart(String body, String boundary, Map<String, String> into) throws IOException {
        for (String part : body.split("--" + boundary)) {
            int head = part.indexOf("\r\n\r\n"), name = part.indexOf("name=\"");
            if (head < 0 || name < 0 || name > head)
                continue;
            String key = part.substring(name + 6, part.indexOf('"', name + 6)), value = part.substring(head + 4, part.length() - 2);
            into.put(part.substring(0, head).contains("filename=") ? "file:" + key : key, part.substring(0, head).contains("filename=")
                    ? value : new String(value.getBytes("ISO-8859-1"), "UTF-8"));
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; )
            out.write(buf, 0, n);
        return out.toByteArray();
    }

    /** ApiClient.getParamsSign, checked: the same MAC over the sorted parameters and the salt. */
    static boolean signed(Map<String, String> p) throws Exception {
        String[] keys = CLIENTS.get(p.get("appKey"));
        String sign = p.get("signature");
        if (keys == null || sign == null)
            return false;
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> e : p.entrySet())
            if (!e.getKey().equals("signature") && !e.getKey().startsWith("file:"))
                text.append(e.getKey()).append('=').append(e.getValue()).append('&');
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec((SECRET_KEY + keys[0] + keys[1]).getBytes("UTF-8"), "HmacSHA1"));
        StringBuilder hex = new StringBuilder();
        for (byte b : mac.doFinal(text.append(SALT).toString().getBytes("UTF-8")))
            hex.append(String.format("%02x", b));
        return hex.toString().equals(sign);
    }

    void send(HttpExchange ex, int code, Object body) throws IOException {
        byte[] out = gson.toJson(body).getBytes("UTF-8");
        String accept = ex.getRequestHeaders().getFirst("Accept-Encoding");
        if (gzippedAnswer = code == 200 && accept != null && accept.contains("gzip")) {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            GZIPOutputStream gos = new GZIPOutputStream(bos);
            gos.write(out);
            gos.close();
            out = bos.toByteArray();
            ex.getResponseHeaders().set("Content-Encoding", "gzip");
        }
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        ex.sendResponseHeaders(code, out.length);
        OutputStream os = ex.getResponseBody();
        os.write(out);
        os.close();
    }

    long now() {
        return System.currentTimeMillis() + clockOffset;
    }

    static Map<String, Object> error(int result, String msg) {
        return obj("result", result, "msg", msg);
    }

    static Map<String, Object> ok(Object... kv) {
        return ok(obj(kv));
    }

    static Map<String, Object> ok(Map<String, Object> fields) {
        Map<String, Object> m = obj("result", 0, "msg", "");
        m.putAll(fields);
        return m;
    }

    int num(Map<String, String> p, String key, int dflt) {
        try {
            return Integer.parseInt(p.get(key));
        } catch (Exception e) {
            return dflt;
        }
    }

    List<Map<String, Object>> page(List<Map<String, Object>> list, Map<String, String> p, String pageKey, String sizeKey) {
        int size = num(p, sizeKey, list.size()), from = Math.max(0, num(p, pageKey, 1) - 1) * Math.max(size, 0);
        return new ArrayList<Map<String, Object>>(list.subList(Math.min(from, list.size()), Math.min(from + Math.max(size, 0), list.size())));
    }

    static List<Map<String, Object>> where(List<Map<String, Object>> list, String key, String value) {
        List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> m : list)
            if (value == null || value.isEmpty() || value.equals(String.valueOf(m.get(key))))
                out.add(m);
        return out;
    }

    User user(String mobile) {
        User u = users.get(mobile);
        if (u == null) {
            u = new User();
            u.mobile = mobile;
            u.userId = String.valueOf(10000 + users.size());
            u.nickName = "用户" + mobile.substring(Math.max(0, mobile.length() - 4));
            u.inviteCode = Integer.toString(Integer.parseInt(u.userId) * 7 + 1000, 36).toUpperCase();
            users.put(mobile, u);
        }
        if (u.accessToken == null)
            u.accessToken = "at" + Long.toHexString(random.nextLong());
        return u;
    }

    User login(String mobile, String device) {
        User u = user(mobile);
        if (u.token != null) {
            tokens.remove(u.token);
            replacedTokens.add(u.token);
        }
        u.token = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
        u.tokenExpires = now() + tokenLifetime;
        u.device = device;
        tokens.put(u.token, u);
        return u;
    }

    void coins(User u, int coin, String business) {
        u.coin += coin;
        u.coinLog.add(0, obj("businessTypeName", business, "coin", (coin > 0 ? "+" : "") + coin, "time",
                new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(now()))));
    }

    Map<String, Object> userInfo(User u) {
        return ok("userId", u.userId, "mobile", u.mobile, "name", u.mobile, "nickName", u.nickName, "icon", u.icon, "gender", Integer.parseInt(u.gender),
                "accessToken", u.accessToken, "flowpayToken", u.token, "expiresIn", tokenLifetime / 1000, "expireTime", u.tokenExpires,
                "userKey", u.userId, "coin", u.coin, "exp", u.exp, "inviteVisible", 1, "newStatus", 0);
    }

    /** The path captcha's AES (com.cn21.pathverify.crypto.AesCipher): CBC, key MD5(key), IV 0,1,3,7,0... */
    static byte[] aes(int mode, String key, byte[] data) throws Exception {
        Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
        c.init(mode, new SecretKeySpec(MessageDigest.getInstance("MD5").digest(key.getBytes("UTF-8")), "AES"),
                new IvParameterSpec(new byte[]{0, 1, 3, 7, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0}));
        return c.doFinal(data);
    }

    /** A new 3x3 path captcha for the PathVerify parameters: the picture shows the path, numbered, encrypted with the client's key. */
    Object pathCaptcha(Map<String, String> p) throws Exception {
        StringBuilder sign = new StringBuilder();
        for (byte b : MessageDigest.getInstance("SHA-256").digest((p.get("appId") + "AndroidlocusSdk_v1.0" + p.get("paras0") + p.get("paras1"))
                .getBytes("UTF-8")))
            sign.append(String.format("%02X", b));
        if (!"flowpay".equals(p.get("appId")) || !sign.toString().equals(p.get("sign")))
            return error(-10001, "验证参数错误");
        Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        rsa.init(Cipher.DECRYPT_MODE, KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(Keys.PATH_VERIFY))));
        String clientKey = new String(rsa.doFinal(Base64.getMimeDecoder().decode(p.get("paras0"))), "UTF-8");
        Map<String, String> q = new HashMap<String, String>();
        for (String pair : new String(aes(Cipher.DECRYPT_MODE, clientKey, Base64.getMimeDecoder().decode(p.get("paras1"))), "UTF-8").split("&"))
            q.put(pair.substring(0, pair.indexOf('=')), pair.substring(pair.indexOf('=') + 1));
        int cell = random.nextInt(9);
        List<Integer> path = new ArrayList<Integer>(Arrays.asList(cell));
        while (path.size() < 4) {
            int next = cell + new int[]{-3, -1, 1, 3}[random.nextInt(4)];
            if (next >= 0 && next < 9 && (next / 3 == cell / 3 || next % 3 == cell % 3) && !path.contains(next))
                path.add(cell = next);
            else if (random.nextInt(8) == 0)
                path = new ArrayList<Integer>(Arrays.asList(cell = random.nextInt(9)));
        }
        BufferedImage image = new BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 300, 300);
        g.setColor(Color.RED);
        for (int i = 0; i < path.size(); i++) {
            int c = path.get(i);
            g.drawString(String.valueOf(i + 1), c % 3 * 100 + 50, c / 3 * 100 + 50);
            if (i > 0)
                g.drawLine(path.get(i - 1) % 3 * 100 + 50, path.get(i - 1) / 3 * 100 + 50, c % 3 * 100 + 50, c / 3 * 100 + 50);
        }
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        String imageId = Long.toHexString(random.nextLong());
        captchas.put(String.valueOf(q.get("userUUID")), new String[]{imageId, path.toString().replaceAll("[\\[\\] ]", ""),
                String.valueOf(now() + 120000)});
        String json = gson.toJson(obj("imageId", imageId, "encryptKey", Long.toHexString(random.nextLong()), "picStr",
                Base64.getEncoder().encodeToString(png.toByteArray()), "picSize", "3x3"));
        return ok("encrypData", Base64.getEncoder().encodeToString(aes(Cipher.ENCRYPT_MODE, q.get("encryptKey"), json.getBytes("UTF-8"))));
    }

    /** The answer to one API call, or null when there is no such call. */
    Object answer(String api, Map<String, String> p) throws Exception {
        String mobile = p.get("mobile");
        if (api.equals("/getSmsCode.do") || api.equals("/getSmsAuthCode.do")) {
            if (mobile == null || !mobile.matches("1\\d{10}"))
                return error(-2, "请输入正确的手机号码");
            smsSent.put(mobile, String.format("%06d", random.nextInt(1000000)));
            return ok("msg", "验证码已发送");
        }
        if (api.equals("/smsLogin.do") || api.equals("/smsAuthLogin.do")) {
            if (mobile == null || smsSent.get(mobile) == null || !smsSent.get(mobile).equals(p.get("smsCode")))
                return error(-125, "验证码错误");
            smsSent.remove(mobile);
            return userInfo(login(mobile, p.get("uuid")));
        }
        if (api.equals("/user/sendVerifyCode.do"))
            return answer("/getSmsCode.do", p);
        if (api.equals("/oauth/resetPassword.do")) {
            if (mobile == null || smsSent.get(mobile) == null || !smsSent.get(mobile).equals(p.get("smsCode")))
                return error(-125, "验证码错误");
            smsSent.remove(mobile);
            user(mobile).password = p.get("password");
            return ok();
        }
        if (api.equals("/oauth/login.do")) {
            User a = users.get(p.get("userName"));
            if (a == null || a.password == null || !a.password.equals(p.get("password")))
                return error(-1, "账号或密码错误");
            return ok("userId", a.userId, "mobile", a.mobile, "nickName", a.nickName, "accessToken", a.accessToken, "expiresIn",
                    tokenLifetime / 1000);
        }
        if (api.startsWith("/user/") || api.equals("/uploadPhoto.do")) {
            User a = null;
            for (User b : users.values())
                if (b.accessToken.equals(p.get("accessToken")))
                    a = b;
            if (a == null)
                return error(-103, "天翼账号登录已失效");
            if (p.containsKey("nickName"))
                a.nickName = p.get("nickName");
            if (p.containsKey("gender"))
                a.gender = p.get("gender");
            if (api.equals("/user/getUserInfo.do"))
                return ok("userId", a.userId, "userName", a.mobile, "aliasName", a.nickName, "gender", Integer.parseInt(a.gender), "userIconUrl", a.icon);
            if (api.equals("/user/getSwitchStatus.do"))
                return ok("userId", a.userId, "mobile", a.mobile, "status", "0");
            if (api.equals("/uploadPhoto.do")) {
                if (p.get("file:pic") == null || p.get("file:pic").isEmpty())
                    return error(-1, "图片为空");
                a.icon = "http://img.flowpay.example:18080/head/" + a.userId + "_" + requests.size() + ".png";
                return ok("detail", a.icon);
            }
            if (api.equals("/user/updateUserInfo.do") || api.equals("/user/qrLogin.do"))
                return ok();
            return null;
        }
        if (api.equals("/getPathVerifyData.do"))
            return pathCaptcha(p);
        if (api.equals("/verifyPath.do")) {
            String[] c = captchas.get(p.get("userId"));
            if (c == null || now() > Long.parseLong(c[2]))
                return error(-10007, "验证图已过期，请重新获取");
            if (!c[1].equals(p.get("path")))
                return ok("verifyResult", 1);
            captchas.remove(p.get("userId"));
            for (User b : users.values())
                if (b.userId.equals(p.get("userId")))
                    b.pathVerify = false;
            return ok("verifyResult", 0, "timestamp", now());
        }
        if (api.equals("/getCurrentTime.do"))
            return ok("currentTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(new Date(now())));
        if (p.containsKey("timestamp") && Math.abs(Long.parseLong(p.get("timestamp")) - now()) > 5 * 60 * 1000)
            return error(-20007, "手机时间与服务器时间不一致");
        if (downtime)
            return error(-15, "系统维护中，请稍后再试");
        User u = null;
        String token = p.get("flowpayToken");
        if (token != null) {
            if (replacedTokens.contains(token))
                return error(-20008, "您的账号已在其他设备登录");
            u = tokens.get(token);
            if (u == null)
                return error(-20003, "登录已失效，请重新登录");
            if (now() > u.tokenExpires)
                return error(-20004, "登录已过期，请重新登录");
            if (u.device != null && !u.device.equals(p.get("uuid")))
                return error(-20009, "请通过短信验证登录");
        }
        if (api.equals("/getCommonConfig.do"))
            return ok("potentialPkgList", Arrays.asList("com.chinatelecom.bestpayclient", "com.cn21.ecloud"), "dtkPeriod", 30);
        if (api.equals("/checkVersion.do")) {
            Map<String, Object> latest = versions.get(versions.size() - 1);
            float current = Float.parseFloat(p.containsKey("currentVersion") ? p.get("currentVersion") : "0");
            return Float.parseFloat((String) latest.get("version")) > current ? ok(latest) : ok("version", "");
        }
        if (api.equals("/getBannerList.do"))
            return ok("bannerList", where(where(banners, "colType", p.get("colType")), "showPosition", p.get("showPosition")));
        if (api.equals("/getHomeTaskHot.do")) {
            List<Map<String, Object>> lists = new ArrayList<Map<String, Object>>();
            for (String type : (p.containsKey("productType") ? p.get("productType") : "10|11|13|14|15|16").split("\\|"))
                lists.add(obj("type", Integer.parseInt(type), "homeInfoList", where(homeInfos, "type", type)));
            return ok("homeHotTaskList", lists);
        }
        if (api.equals("/getTaskHome.do"))
            return ok("homeInfoList", where(homeInfos, "type", p.get("taskType")));
        if (api.equals("/getEarnFlowTaskList.do"))
            return ok("taskList", page(where(tasks, "showTab", p.get("tabId")), p, "currPage", "pageSize"));
        if (api.equals("/getCoinTabList.do"))
            return ok("tabList", where(coinTabs, "coinType", p.get("coinType")));
        if (api.equals("/getExchangeFunction.do"))
            return ok("exchangeFunctionList", functions);
        if (api.equals("/getSearchWord.do"))
            return ok("forwardTab", searchWords.get(0), "indexTabList", searchWords.subList(0, Math.min(searchWords.size(), num(p, "searchNum", 5))));
        if (api.startsWith("/getAuctionTicketList"))
            return ok("ticketInfos", page(auctions, p, "pageNum", "pageCount"), "totalRescode", auctions.size());
        if (api.equals("/getAuctionTicketDetail.do")) {
            List<Map<String, Object>> found = where(auctions, "auctionId", p.get("productId"));
            return found.isEmpty() ? error(-1, "竞拍不存在") : ok(found.get(0));
        }
        if (api.equals("/getNoticeMsgList.do"))
            return ok("noticeList", notices);
        if (api.equals("/getRedPkgDetail.do") || api.equals("/getRedPkgGrabRecords.do")) {
            Map<String, Object> red = redPackets.get(p.get("batchId"));
            if (red == null)
                return error(-1, "红包不存在");
            @SuppressWarnings("unchecked") Map<String, Integer> grabbed = (Map<String, Integer>) red.get("grabbed");
            return ok("fromName", red.get("fromName"), "redInfo", obj("amount", red.get("amount"), "grabbedCount", grabbed.size(), "sumCoin",
                    red.get("sumCoin"), "grabbedCoin", red.get("grabbedCoin"), "state", grabbed.size() < (Integer) red.get("amount") ? 1 : 2,
                    "bless", red.get("bless")), "grabCoin", grabbed.containsKey(p.get("userId")) ? grabbed.get(p.get("userId")) : 0,
                    "grabList", grabbed.entrySet());
        }
        if (api.equals("/getUserInfo.do")) {
            for (User a : users.values())
                if (a.accessToken.equals(p.get("accessToken")))
                    return userInfo(login(a.mobile, p.get("uuid")));
            return error(-103, "天翼账号登录已失效");
        }
        if (api.equals("/reportOnline.do")) {
            if (u != null)
                u.online = true;
            return ok();
        }
        if (api.equals("/getWifiHotspotList.do")) {
            double lon = Double.parseDouble(p.get("lon")), lat = Double.parseDouble(p.get("lat"));
            List<Map<String, Object>> near = new ArrayList<Map<String, Object>>();
            for (Map<String, Object> h : where(hotspots, "provider", "0".equals(p.get("type")) ? null : p.get("type"))) {
                double dLat = Math.toRadians(Double.parseDouble((String) h.get("latitude")) - lat), dLon = Math.toRadians(Double.parseDouble(
                        (String) h.get("longitude")) - lon);
                double d = 2 * 6371000 * Math.asin(Math.sqrt(Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat)) * Math.cos(
                        Math.toRadians(lat) + dLat) * Math.pow(Math.sin(dLon / 2), 2)));
                if (d <= num(p, "radius", 1000)) {
                    Map<String, Object> found = new LinkedHashMap<String, Object>(h);
                    found.put("distance", String.valueOf(Math.round(d)));
                    near.add(found);
                }
            }
            return ok("list", near);
        }
        if (u != null && api.equals("/getWifiCardList.do"))
            return ok("list", wifiCards);
        if (u != null && api.equals("/exchangeWifiCard.do")) {
            List<Map<String, Object>> card = where(where(wifiCards, "provider", p.get("provider")), "type", p.get("type"));
            if (card.isEmpty())
                return error(-1, "WiFi卡不存在");
            int coin = (Integer) card.get(0).get("needCoin");
            if (coin > u.coin)
                return error(-1, "牛币不足");
            String ssid = new String[]{"", "ChinaNet", "CMCC", "ChinaUnicom"}[Integer.parseInt(p.get("provider"))];
            java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL("http://wlan.example:18088/open").openConnection();
            c.setDoOutput(true);
            c.getOutputStream().write(("userId=" + u.userId + "&ssid=" + ssid + "&seconds=" + Integer.parseInt((String) card.get(0).get(
                    "timeNumber")) * 60 + "&hours=" + card.get(0).get("validHours")).getBytes("UTF-8"));
            if (c.getResponseCode() != 200)
                return error(-1, "WiFi卡开通失败");
            @SuppressWarnings("unchecked") Map<String, Object> account = gson.fromJson(new String(readAll(c.getInputStream()), "UTF-8"), Map.class);
            coins(u, -coin, "兑换WiFi卡");
            account.remove("result");
            account.put("coin", u.coin);
            return ok(account);
        }
        if (u == null)
            return null;
        if (api.equals("/getUserProfile.do"))
            return ok("userId", u.userId, "mobile", u.mobile, "nickName", u.nickName, "userIconUrl", u.icon, "coin", u.coin, "ticketNum", u.ticketNum,
                    "couponNum", u.couponNum, "exp", u.exp, "provider", 1, "providerStr", "中国电信");
        if (api.equals("/getCoinAndTicket.do") || api.equals("/getUserAssertInfo.do"))
            return ok("coin", u.coin, "ticketNum", u.ticketNum, "couponNum", u.couponNum);
        if (api.equals("/getInviteContent.do"))
            return ok("content", "我在用流量宝赚流量，输入邀请码" + u.inviteCode + "一起赚牛币", "inviteCode", u.inviteCode, "coin", 50, "exp", 10,
                    "taskState", 0, "inviteeRule", "好友输入邀请码，双方各得50牛币", "downUrl", "http://down.flowpay.example:18080/flowpay.apk",
                    "webTitle", "邀请好友", "webContent", "");
        if (api.equals("/getTeleBill.do")) {
            String month = p.get("billDate") == null ? "" : p.get("billDate");
            long used = u.monthUsed.containsKey(month) ? u.monthUsed.get(month) : 0;
            return ok("mobile", u.mobile, "provider", "中国电信", "location", "广东", "startDate", month, "monthLimit", 1024, "monthUsed", used,
                    "total", 1024, "left", 1024 - used, "items", new ArrayList<Object>());
        }
        if (api.equals("/bindPushAccount.do")) {
            u.pushClientId = p.get("pushClientId");
            return ok();
        }
        if (api.equals("/syncAccountInfo.do")) {
            if (!u.accessToken.equals(p.get("accessToken")))
                return error(-103, "天翼账号登录已失效");
            return ok();
        }
        if (api.equals("/reportInvite.do")) {
            User inviter = null;
            for (User b : users.values())
                if (b.inviteCode.equalsIgnoreCase(String.valueOf(p.get("inviteCode"))))
                    inviter = b;
            if (inviter == null || inviter == u || u.invitedBy != null)
                return error(-148, "邀请码无效");
            u.invitedBy = inviter.userId;
            coins(u, 50, "邀请奖励");
            coins(inviter, 50, "邀请奖励");
            return ok("coin", 50);
        }
        if (api.equals("/getFlowMonitorSetting.do"))
            return ok("userId", Long.parseLong(u.userId), "mobile", u.mobile, "provider", "中国电信", "location", "广东", "monthLimit", "1024",
                    "monthUsed", "0", "startDate", 1);
        if (api.equals("/logout.do")) {
            tokens.remove(u.token);
            u.token = null;
            return ok();
        }
        if (api.equals("/getFriendList.do")) {
            List<Map<String, Object>> friends = new ArrayList<Map<String, Object>>();
            for (String m : gson.fromJson(p.get("mobiles"), String[].class))
                friends.add(obj("mobile", m, "isFlp", users.containsKey(m)));
            return ok("userList", friends);
        }
        if (api.equals("/getLoginSign.do")) {
            String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date(now()));
            if (u.pathVerify)
                return error(-293, "请先完成滑动验证");
            if (today.equals(u.lastSignDate))
                return error(-1, "今天已经签到过了");
            u.lastSignDate = today;
            u.signDays++;
            coins(u, 5, "每日签到");
            u.exp += 1;
            return ok("coin", 5, "exp", 1, "signDays", u.signDays);
        }
        if (api.equals("/getCoinList.do"))
            return ok("coinList", page(u.coinLog, p, "pageStart", "count"));
        if (api.equals("/getExchangeFlowCoinList.do"))
            return ok("coinList", page(u.exchanges, p, "pageNum", "pageSize"));
        if (api.equals("/getTicketInfoList.do"))
            return ok("ticketList", where(u.tickets, "status", p.get("status")), "totalRescode", u.tickets.size());
        if (api.startsWith("/createRechargeOrder")) {
            String id = "FP" + (100000 + orders.size());
            orders.put(id, obj("orderId", id, "userId", u.userId, "packageId", p.get("packageId"), "orderStatus", 0));
            return ok("payId", id, "outOrderNo", id, "channelId", p.containsKey("channelId") ? p.get("channelId") : "", "payInfo",
                    "http://pay.flowpay.example:18080/pay?orderId=" + id);
        }
        if (api.equals("/getOrderInfo.do") || api.equals("/cancelOrder.do")) {
            Map<String, Object> order = orders.get(p.get("orderId"));
            if (order == null || !u.userId.equals(order.get("userId")))
                return error(-1, "订单不存在");
            if (api.equals("/cancelOrder.do"))
                order.put("orderStatus", -1);
            return ok("orderId", order.get("orderId"), "orderStatus", order.get("orderStatus"), "accessToken", u.accessToken);
        }
        if (api.startsWith("/placeAuctionBid")) {
            List<Map<String, Object>> found = where(auctions, "auctionId", p.get("productId"));
            int price = num(p, "price", 0);
            if (found.isEmpty() || price <= (Integer) found.get(0).get("currentPrice") || price > u.coin)
                return error(-1, found.isEmpty() ? "竞拍不存在" : price > u.coin ? "牛币不足" : "出价需高于当前价");
            if (price >= voiceCodeLimit && p.get("voiceCode") == null)
                return error(-390, "为了您的账户安全，请输入语音验证码");
            Map<String, Object> a = found.get(0);
            for (User b : users.values())
                if (b.userId.equals(String.valueOf(a.get("currentBuyerId"))))
                    coins(b, (Integer) a.get("currentPrice"), "竞拍退回");
            coins(u, -price, "竞拍出价");
            a.put("currentPrice", price);
            a.put("currentBuyerId", Long.parseLong(u.userId));
            a.put("currentBuyerMobile", u.mobile);
            return ok(a);
        }
        if (api.equals("/sendRedPkg.do")) {
            int coin = num(p, "amount", 0), count = num(p, "count", 0);
            if (count <= 0 || coin < count || coin > u.coin)
                return error(-1, coin > u.coin ? "牛币不足" : "红包个数不对");
            coins(u, -coin, "发红包");
            String id = "R" + (1000 + redPackets.size());
            redPackets.put(id, obj("redId", id, "fromName", u.nickName, "amount", count, "sumCoin", coin, "grabbedCoin", 0, "bless",
                    p.get("wishes"), "grabbed", new LinkedHashMap<String, Integer>()));
            return ok("redId", id, "getRedInfoUrl", "http://api.flowpay.example:18080/red/" + id);
        }
        if (api.equals("/grabRedPkg.do")) {
            Map<String, Object> red = redPackets.get(p.get("batchId"));
            if (red == null)
                return error(-1, "红包不存在");
            @SuppressWarnings("unchecked") Map<String, Integer> grabbed = (Map<String, Integer>) red.get("grabbed");
            int left = (Integer) red.get("sumCoin") - (Integer) red.get("grabbedCoin"), shares = (Integer) red.get("amount") - grabbed.size();
            if (grabbed.containsKey(u.userId) || shares == 0)
                return error(-1, shares == 0 ? "红包已被抢完" : "你已经抢过这个红包了");
            int coin = shares == 1 ? left : 1 + random.nextInt(Math.max(1, 2 * left / shares - 1));
            grabbed.put(u.userId, coin);
            red.put("grabbedCoin", (Integer) red.get("grabbedCoin") + coin);
            coins(u, coin, "抢红包");
            return ok("coin", coin);
        }
        if (api.equals("/getRedPkgIsGrabOut.do")) {
            int out = 1;
            for (Map<String, Object> red : redPackets.values())
                if (((Map<?, ?>) red.get("grabbed")).size() < (Integer) red.get("amount"))
                    out = 0;
            return ok("isGrabOut", out);
        }
        if (api.equals("/checkPathVerify.do"))
            return ok("isVerified", u.pathVerify ? 0 : 1);
        if (api.equals("/getSignInfoList.do"))
            return ok("signDays", u.signDays, "coin", 5, "exp", 1, "currentDate", new SimpleDateFormat("yyyy-MM-dd").format(new Date(now())),
                    "ruleDesc", "每日签到得5牛币", "loginList", new ArrayList<Object>());
        if (api.equals("/exchangeCoinToFlow.do") || api.equals("/sendFlowToFriend.do") || api.equals("/giveCoin.do")) {
            int coins = num(p, p.containsKey("coinValue") ? "coinValue" : p.containsKey("amount") ? "amount" : "coin", 0);
            if (coins <= 0 || coins > u.coin)
                return error(-1, "牛币不足");
            if (coins >= voiceCodeLimit && p.get("voiceCode") == null)
                return error(-390, "为了您的账户安全，请输入语音验证码");
            coins(u, -coins, api.equals("/exchangeCoinToFlow.do") ? "兑换流量" : "赠送牛币");
            User to = users.get(p.containsKey("friendMobile") ? p.get("friendMobile") : mobile);
            if (to != null && to != u)
                coins(to, coins, "好友赠送");
            Map<String, Object> record = obj("coinExchangeId", requests.size(), "title", coins / 10 + "M流量", "flow", coins / 10 + "M", "userdCoin",
                    coins, "type", num(p, "flowType", 1), "status", 1, "toMobile", u.mobile, "time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                    .format(new Date(now())));
            if (api.equals("/exchangeCoinToFlow.do"))
                u.exchanges.add(0, record);
            return ok("coin", u.coin, "usedCoin", coins, "coinExchangeId", record.get("coinExchangeId"), "state", 1);
        }
        return null;
    }
}
