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
import java.util.Collections;
import java.util.Comparator;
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

import stubs.ctauth.CtAuthServer;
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
        /** The sign-in token last handed out and the days signed; ticket changes (the ticket bill), phone-credit orders and ticket
         *  exchanges, newest first; the ticket settings (expiry notice, exchange reminder). */
        public String signToken;
        public final List<String> signDates = new ArrayList<String>();
        public final List<Map<String, Object>> ticketLog = new ArrayList<Map<String, Object>>(), fareOrders = new ArrayList<Map<String, Object>>(),
                ticketExchanges = new ArrayList<Map<String, Object>>();
        public final int[] ticketFlags = {1, 1};
    }

    public final Map<String, User> users = new LinkedHashMap<String, User>();
    final Map<String, User> tokens = new HashMap<String, User>();
    final Set<String> replacedTokens = new HashSet<String>();
    final Map<String, String> smsSent = new HashMap<String, String>();
    /** QR claims by code (taskType 307 coins, 350 a ticket; amount, supplierName), the code/userId pairs claimed, the userId
     *  that confirmed each QR login code and the voice code last called to each number. */
    final Map<String, Map<String, Object>> qrClaims = new HashMap<String, Map<String, Object>>();
    final Set<String> qrClaimed = new HashSet<String>();
    public final Map<String, String> qrLogins = new HashMap<String, String>(), voiceSent = new HashMap<String, String>();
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
    /** Offer-wall apps (flag 2) and games (flag 4), apps recommended by type, activities, video pages and puzzles (ownerId). */
    public final List<Map<String, Object>> apps = new ArrayList<Map<String, Object>>(), recommendApps = new ArrayList<Map<String, Object>>(),
            activities = new ArrayList<Map<String, Object>>(), pages = new ArrayList<Map<String, Object>>(),
            puzzles = new ArrayList<Map<String, Object>>();
    /** Puzzle pictures by puzzleId; the completions by userId:puzzleId, and the likes and reports given. */
    public final Map<String, byte[]> puzzlePictures = new HashMap<String, byte[]>();
    public final Map<String, Map<String, Object>> puzzleRushes = new LinkedHashMap<String, Map<String, Object>>();
    public final Set<String> puzzlePraises = new HashSet<String>(), puzzleReports = new HashSet<String>();
    /** The public accounts the integral wall asks users to follow. */
    public final List<Map<String, Object>> appStars = new ArrayList<Map<String, Object>>();
    /** The progress each user reported of each task, by userId:taskId. */
    public final Map<String, Integer> taskProgress = new HashMap<String, Integer>();
    /** Whether the flow-alliance app list entry is open (1). */
    public int appListVisible = 1;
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
    /** The guessing tasks, and each user's finished ones by userId:taskId, with the rewards taken. */
    public final List<Map<String, Object>> guessTasks = new ArrayList<Map<String, Object>>();
    public final Map<String, Map<String, Object>> guessed = new HashMap<String, Map<String, Object>>();
    /** The red packet link last texted to each number by a sender's contacts share. */
    public final Map<String, String> redLinks = new HashMap<String, String>();
    /** The server is down for maintenance (-15). */
    public boolean downtime;
    /** The path captcha each user was last shown: {imageId, path, expiry}. */
    public final Map<String, String[]> captchas = new HashMap<String, String[]>();
    /** The parameter the last request sent gzipped, and whether the last answer went out gzipped. */
    public String gzippedParam;
    public boolean gzippedAnswer;
    /** Files served as they are (the APKs the app downloads), by path; app tasks' reported states by userId/relateId. */
    public final Map<String, byte[]> files = new HashMap<String, byte[]>();
    public final Map<String, Integer> appStates = new HashMap<String, Integer>();
    /** JS-bridge apps: appId -> {host, function codes...}; collected tasks and invited mobiles by userId. */
    public final Map<String, String[]> jsApps = new HashMap<String, String[]>();
    public final Map<String, List<Map<String, Object>>> collections = new HashMap<String, List<Map<String, Object>>>();
    public final Map<String, List<String>> invitations = new HashMap<String, List<String>>();
    /** Gift packages and protocols, the widget's flow privileges and its contents, the widget partner. */
    public final List<Map<String, Object>> protocols = new ArrayList<Map<String, Object>>();
    public final List<Map<String, Object>> privileges = new ArrayList<Map<String, Object>>();
    public final List<Map<String, Object>> widgetContents = new ArrayList<Map<String, Object>>();
    public String partnerId = "alibaba";
    {
        jsApps.put("flowpay_act", new String[]{"act.flowpay.example", "jsflowpay://isLogin", "jsflowpay://getUserid", "jsflowpay://getNetworkType",
                "jsflowpay://showCommonShare"});
        protocols.add(obj("protocalId", 1, "protocalUrl", "http://act.flowpay.example:18080/gift1.html", "level", 1, "type", 1, "updataTime",
                "2017-01-01 00:00:00", "picUrl", "http://img.flowpay.example:18080/gift1.png", "picLinkUrl", "http://act.flowpay.example:18080/gift1.html"));
        files.put("/flowpay_3.15.apk", apk("com.cyrovio.flowpay 3.15"));
        privileges.add(obj("privilegeId", "P1", "state", 2, "name", "淘宝流量特权"));
        for (int i = 1; i <= 3; i++)
            widgetContents.add(obj("contentId", "C" + i, "title", "特权专区" + i, "pic", "http://img.flowpay.example:18080/w" + i + ".png", "partnerId",
                    partnerId, "privilegeId", "P1", "openWay", 2, "link", "http://act.flowpay.example:18080/w" + i + ".html", "wapUrl", ""));
    }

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

    /**
     * The grab on the page that a red packet's link (getRedInfoUrl) opens, by the user with this number: the coins grabbed, or 0 when
     * the packet is gone, grabbed out or was grabbed by this user already.
     */
    @SuppressWarnings("unchecked")
    public synchronized int grab(String link, String mobile) {
        Map<String, Object> red = redPackets.get(link.substring(link.lastIndexOf('/') + 1));
        User u = users.get(mobile);
        if (red == null || u == null)
            return 0;
        Map<String, Integer> grabbed = (Map<String, Integer>) red.get("grabbed");
        int left = (Integer) red.get("sumCoin") - (Integer) red.get("grabbedCoin"), shares = (Integer) red.get("amount") - grabbed.size();
        if (grabbed.containsKey(u.userId) || shares == 0)
            return 0;
        int coin = shares == 1 || !red.get("redType").equals(1) ? left / shares : 1 + random.nextInt(Math.max(1, 2 * left / shares - 1));
        grabbed.put(u.userId, coin);
        ((Map<String, String>) red.get("times")).put(u.userId, time());
        red.put("grabbedCoin", (Integer) red.get("grabbedCoin") + coin);
        if (shares == 1)
            red.put("finishedTime", time());
        coins(u, coin, "抢红包");
        return coin;
    }

    /** The SMS code the server last sent to this number. */
    public String smsCode(String mobile) {
        return smsSent.get(mobile);
    }

    /** A QR code that a scan of flowpay://receive/code claims: taskType 307 gives coins, 350 a ticket of amount M. */
    public synchronized void putQrClaim(String code, int taskType, int amount, String supplierName) {
        qrClaims.put(code, obj("taskType", taskType, "amount", amount, "supplierName", supplierName));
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
        int[] types = {2, 3, 5, 1, 4, 1, 2, 1}, positions = {3, 3, 3, 3, 3, 2, 3, 4};
        for (int i = 0; i < names.length; i++) {
            tasks.add(obj("id", i + 1, "taskId", types[i] == 4 ? "701" : "T" + (i + 1), "type", types[i], "name", names[i], "title", names[i], "coin",
                    5 * (i + 1), "flow", i * 10, "exp", i + 1, "icon", "http://img.flowpay.example:18080/t" + (i + 1) + ".png", "picurl",
                    "http://img.flowpay.example:18080/t" + (i + 1) + ".png", "execUrl", "http://act.flowpay.example:18080/task" + (i + 1) + ".html",
                    "showPosition", String.valueOf(positions[i]), "supplierName", "流量宝", "investmentDesc", names[i], "completeStatus", 0,
                    "relateId", "A" + (i + 1)));
        }
        String[][] home = {{"10", "签到领牛币", "看视频赚流量", "答题竞猜"}, {"11", "30M流量包", "100M流量包"}, {"12", "兑话费", "兑流量券"},
                {"13", "新手礼包"}, {"14", "流量宝周年庆"}, {"15", "邀请好友得50牛币"}, {"16", "牛币商城"}};
        for (String[] h : home)
            for (int i = 1; i < h.length; i++)
                homeInfos.add(obj("homeId", String.valueOf(homeInfos.size() + 1), "taskId", "H" + (homeInfos.size() + 1), "type", h[0], "name", h[i],
                        "desc", h[i], "infoUrl", "http://img.flowpay.example:18080/h" + (homeInfos.size() + 1) + ".png", "wapUrl",
                        "http://act.flowpay.example:18080/h" + (homeInfos.size() + 1) + ".html", "jumpType", "1", "newFlag", i == 1 ? 1 : 0));
        String[] tabs = {"热门", "理财", "游戏", "购物"}, links = {"http://act.flowpay.example:18080/coin1.html", "flowpay://earncoin",
                "flowpay://download", "flowpay://store"};
        for (int i = 0; i < tabs.length; i++)
            coinTabs.add(obj("id", i + 1, "itemName", tabs[i], "linkUrl", links[i], "sortNum", i,
                    "obtainClientInfoType", 0, "remark", "", "coinType", "1"));
        String[][] fns = {{"exchange/flow", "兑流量"}, {"exchange/phoneFare", "兑话费"}, {"exchange/card", "海外卡"}, {"wap", "流量券"},
                {"redbag4/index", "红包"}};
        for (int i = 0; i < fns.length; i++)
            functions.add(obj("functionId", "flowpay://" + fns[i][0], "functionName", fns[i][1], "icon", "http://img.flowpay.example:18080/f" + (i + 1)
                    + ".png", "redirectUrl", "http://act.flowpay.example:18080/f" + (i + 1) + ".html"));
        for (int i = 1; i <= 3; i++)
            auctions.add(obj("auctionId", "A" + i, "ticketName", 100 * i + "M全国流量券", "startPrice", 50 * i, "currentPrice", 50 * i, "fixedPrice",
                    150 * i, "auctionStatus", 1, "sellerId", 0L, "sellerMobile", "1890000000" + i, "currentBuyerId", 0L, "currentBuyerMobile", "", "provider", 1,
                    "ticketType", 1, "location", "全国", "ticketCoin", 100 * i, "leftTime", "30天", "bidTimeLeft", "86400", "memo", ""));
        String[] appNames = {"翼支付", "天翼云盘", "爱游戏", "天翼阅读", "消消乐", "跑酷"};
        for (int i = 0; i < appNames.length; i++)
            apps.add(obj("id", "P" + (i + 1), "name", appNames[i], "icon", "http://img.flowpay.example:18080/p" + (i + 1) + ".png", "outerUrl",
                    "http://act.flowpay.example:18080/app" + (i + 1) + ".html", "executeCount", "0", "taskStatus", "1", "nextSignDay", "1", "flag",
                    i < 4 ? "2" : "4", "coin", 10 * (i + 1), "exp", i + 1));
        for (String type : new String[]{"0", "2", "5", "7", "8"})
            for (int i = 1; i <= 2; i++)
                recommendApps.add(obj("sid", type + "0" + i, "title", appNames[i], "infoUrl", "http://img.flowpay.example:18080/r" + type + i + ".png",
                        "jumpType", "1", "status", 0, "type", type));
        for (int i = 1; i <= 3; i++)
            activities.add(obj("taskId", "AT" + i, "taskName", "活动" + i, "taskDesc", "参加活动得牛币", "jumpType", "1", "linkUrl",
                    "http://act.flowpay.example:18080/activity" + i + ".html", "picUrl", "http://img.flowpay.example:18080/a" + i + ".png",
                    "executeCount", "0"));
        for (int i = 1; i <= 2; i++)
            appStars.add(obj("id", "S" + i, "name", "流量宝公众号" + i, "icon", "http://img.flowpay.example:18080/s" + i + ".png", "coin", 5 * i));
        pages.add(obj("id", "V1", "name", "流量宝使用指南", "channelName", "精选", "shortcutPicUrl", "http://img.flowpay.example:18080/v1.png", "status", "1"));
        notices.add(obj("title", "流量宝新版上线", "content", "新增牛币商城，快去看看吧", "time", "2017-01-01 10:00:00"));
        versions.add(obj("version", "3.15", "name", "流量宝 3.15", "url", "http://down.flowpay.example:18080/flowpay_3.15.apk", "md5",
                "", "apkByteSize", 0, "upgradeType", 0, "content", ""));
        List<Map<String, Object>> questions = new ArrayList<Map<String, Object>>();
        String[][] guesses = {{"流量宝的吉祥物是什么？", "牛", "马", "羊", "鸡"}, {"在流量宝里赚的是什么币？", "牛币", "金币", "积分", "钻石"}};
        for (int i = 0; i < guesses.length; i++) {
            List<Map<String, Object>> options = new ArrayList<Map<String, Object>>();
            for (int j = 1; j < guesses[i].length; j++)
                options.add(obj("optionId", String.valueOf(10 * i + j), "orderNum", String.valueOf((char) ('A' + j - 1)), "optionDesc", guesses[i][j],
                        "answer", j == 1 ? "1" : "0"));
            questions.add(obj("questionId", "Q" + (i + 1), "questionDesc", guesses[i][0], "resourceUrl", "", "orderIndex", String.valueOf(i + 1),
                    "coin", 5, "exp", "1", "isHint", 1, "hintUrl", "http://act.flowpay.example:18080/hint" + (i + 1) + ".html", "options", options));
        }
        guessTasks.add(obj("taskId", 701, "taskName", "看图猜品牌", "supplierName", "流量宝", "brandUrl", "", "logoUrl", "", "logoLinkUrl", "",
                "logoCoin", 0, "appId", 0, "appCoin", 0, "shareCoin", 3, "coin", 10, "exp", 2, "nums", questions.size(), "questions", questions));
    }

    /** A file's bytes for a download: its name, repeated. */
    static byte[] apk(String name) {
        StringBuilder b = new StringBuilder();
        while (b.length() < 40000)
            b.append(name).append('\n');
        return b.toString().getBytes();
    }

    /** The task or home entry of this id as {name, icon, url}, or null. */
    Map<String, Object> task(String id) {
        for (Map<String, Object> t : tasks)
            if (t.get("taskId").equals(id))
                return obj("name", t.get("name"), "icon", t.get("icon"), "url", t.get("execUrl"));
        for (Map<String, Object> h : homeInfos)
            if (h.get("taskId").equals(id))
                return obj("name", h.get("name"), "icon", h.get("infoUrl"), "url", h.get("wapUrl"));
        return null;
    }

    static String md5(byte[] data) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(data))
            hex.append(String.format("%02x", b));
        return hex.toString();
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/puzzle/") && puzzlePictures.containsKey(path.substring(8, path.length() - 4))) {
                byte[] png = puzzlePictures.get(path.substring(8, path.length() - 4));
                ex.getResponseHeaders().set("Content-Type", "image/png");
                ex.sendResponseHeaders(200, png.length);
                ex.getResponseBody().write(png);
                ex.getResponseBody().close();
                return;
            }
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
            if (path.equals("/pay")) {
                send(ex, 200, paid(p.get("orderId")));
                return;
            }
            synchronized (this) {
                requests.add(path);
                if (files.containsKey(path)) {
                    ex.sendResponseHeaders(200, files.get(path).length);
                    ex.getResponseBody().write(files.get(path));
                    ex.getResponseBody().close();
                    return;
                }
                if (ex.getRequestMethod().equals("GET") && path.matches(".+\\.(html|png|jpg|gif)")) {
                    String ext = path.substring(path.lastIndexOf('.') + 1), name = path.substring(path.lastIndexOf('/') + 1, path.lastIndexOf('.'));
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    BufferedImage blank = new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB);
                    blank.createGraphics().fillRect(0, 0, 1, 1);
                    if (ext.equals("html"))
                        out.write(("<html><head><meta charset=\"utf-8\"><title>" + name + "</title></head><body><h3>" + name
                                + "</h3></body></html>").getBytes("UTF-8"));
                    else
                        ImageIO.write(blank, ext, out);
                    ex.getResponseHeaders().set("Content-Type", ext.equals("html") ? "text/html;charset=UTF-8" : "image/" + ext.replace("jpg", "jpeg"));
                    ex.sendResponseHeaders(200, out.size());
                    ex.getResponseBody().write(out.toByteArray());
                    ex.getResponseBody().close();
                    return;
                }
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

    /** The app task of an app id, else the game or offer-wall app of that id. */
    List<Map<String, Object>> appTask(String id) {
        List<Map<String, Object>> found = where(tasks, "relateId", id);
        return found.isEmpty() ? where(apps, "id", id) : found;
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

    /** The user of a Tianyi access token: one this server handed out, or one the sign-in service issued to the user's number. */
    User tianyi(String accessToken) {
        for (User b : users.values())
            if (b.accessToken.equals(accessToken))
                return b;
        String mobile = CtAuthServer.mobile(accessToken);
        if (mobile == null)
            return null;
        User u = user(mobile);
        u.accessToken = accessToken;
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
                "userKey", u.userId, "coin", u.coin, "exp", u.exp, "level", 1 + u.exp / 100, "needExp", 100 - u.exp % 100, "inviteVisible", 1, "newStatus", 0, "provider", 1, "providerStr", "中国电信",
                "location", "广东", "locationStr", "广东");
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
            User a = tianyi(p.get("accessToken"));
            if (a == null)
                return error(-103, "天翼账号登录已失效");
            if (p.containsKey("gender") && !p.get("gender").matches("[012]"))
                return error(-1, "性别参数错误");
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
            if (api.equals("/user/qrLogin.do"))
                qrLogins.put(p.get("qrCode"), a.userId);
            if (api.equals("/user/updateUserInfo.do") || api.equals("/user/qrLogin.do"))
                return ok();
            return null;
        }
        if (api.equals("/getPathVerifyData.do"))
            return pathCaptcha(p);
        if (api.equals("/verifyPath.do")) {
            User t = tokens.get(p.get("flowpayToken"));
            if (t == null || !t.userId.equals(p.get("userId")))
                return error(-20003, "登录已失效，请重新登录");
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
            return ok("taskList", page(where(where(tasks, "showPosition", p.get("showPosition")), "type", "0".equals(p.get("tabId")) ? null
                    : p.get("tabId")), p, "currPage", "pageSize"));
        if (api.equals("/getCoinTabList.do"))
            return ok("tabList", where(coinTabs, "coinType", p.get("coinType")));
        if (api.equals("/getExchangeFunction.do"))
            return ok("exchangeFunctionList", functions);
        if (api.equals("/getSearchWord.do"))
            return ok("forwardTab", searchWords.get(0), "indexTabList", searchWords.subList(0, Math.min(searchWords.size(), num(p, "searchNum", 5))));
        if (api.startsWith("/getAuctionTicketList")) {
            List<Map<String, Object>> found = api.contains("Simple") ? where(where(where(auctions, "auctionStatus", "1"), "provider",
                    p.get("goodsType")), "ticketCoin", p.get("sortType")) : where(where(auctions, api.contains("Filter") ? "currentBuyerId"
                    : "sellerId", p.get("goodsType")), "auctionStatus", p.get("sort"));
            return ok("ticketInfos", page(found, p, "pageNum", "pageCount"), "totalRescode", found.size());
        }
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
            List<Map<String, Object>> records = new ArrayList<Map<String, Object>>();
            for (Map.Entry<String, Integer> g : grabbed.entrySet())
                for (User b : users.values())
                    if (b.userId.equals(g.getKey()))
                        records.add(obj("name", b.nickName, "icon", b.icon, "coin", g.getValue(), "time", ((Map<?, ?>) red.get("times")).get(b.userId),
                                "isLuck", g.getValue().equals(Collections.max(grabbed.values())) ? 1 : 0));
            return ok("fromName", red.get("fromName"), "redInfo", obj("amount", red.get("amount"), "grabbedCount", grabbed.size(), "sumCoin",
                    red.get("sumCoin"), "grabbedCoin", red.get("grabbedCoin"), "state", grabbed.size() < (Integer) red.get("amount") ? 1 : 2,
                    "bless", red.get("bless"), "redType", String.valueOf(red.get("redType")), "finishedTime", red.get("finishedTime")), "getRedInfoUrl", red.get("getRedInfoUrl"), "grabCoin",
                    grabbed.containsKey(p.get("userId")) ? grabbed.get(p.get("userId")) : 0, "recordList", page(records, p, "pageNum", "pageCount"));
        }
        if (api.equals("/getUserInfo.do")) {
            User a = tianyi(p.get("accessToken"));
            return a == null ? error(-103, "天翼账号登录已失效") : userInfo(login(a.mobile, p.get("uuid")));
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
        if (api.equals("/grantCoin.do") || api.equals("/grantTicket.do")) {
            boolean coin = api.equals("/grantCoin.do");
            String code = p.get(coin ? "activityCode" : "grantCode");
            Map<String, Object> claim = qrClaims.get(code);
            User to = null;
            for (User b : users.values())
                if (b.userId.equals(p.get("userId")) || b.mobile.equals(p.get("userName")))
                    to = b;
            if (claim == null || to == null || !claim.get("taskType").equals(coin ? 307 : 350))
                return error(-1, "活动已结束");
            if (!qrClaimed.add(code + "/" + to.userId))
                return error(-1, "您已经领取过了");
            int amount = (Integer) claim.get("amount");
            if (coin) {
                coins(to, amount, "扫码领牛币");
                return ok("msg", "恭喜您获得" + amount + "牛币");
            }
            giveTicket(to, amount, 30).putAll(obj("simCardTicketName", amount + "M全国流量券", "supplier", claim.get("supplierName")));
            return ok();
        }
        if (api.equals("/getScanInfoList.do")) {
            Map<String, Object> claim = qrClaims.get(p.get("scanCode"));
            return ok("scanInfoList", claim == null ? new ArrayList<Object>() : Arrays.asList(claim));
        }
        if (u != null && api.equals("/submitUserFeedback.do")) {
            voiceSent.put(u.mobile, String.format("%04d", random.nextInt(10000)));
            return ok("msg", "验证码将以电话形式通知到" + u.mobile + "，请注意接听");
        }
        if (u != null && api.equals("/bindPhoneNumber.do")) {
            if (!u.mobile.equals(p.get("mobile")) || voiceSent.get(u.mobile) == null || !voiceSent.get(u.mobile).equals(p.get("smsCode")))
                return error(-125, "验证码错误");
            voiceSent.remove(u.mobile);
            return ok();
        }
        if (api.equals("/getAppList.do"))
            return ok("appList", page(where(apps, "flag", p.get("flag")), p, "pageNum", "pageSize"));
        if (api.equals("/getRecommendApps.do"))
            return ok("appList", where(recommendApps, "type", p.get("type")));
        if (api.equals("/getAppListStatus.do"))
            return ok("functionVisible", appListVisible);
        if (api.equals("/getActivityTaskList.do"))
            return ok("taskList", page(activities, p, "pageNum", "pageSize"));
        if (api.equals("/getPageList.do"))
            return ok("pageList", pages);
        if (api.equals("/getAuctionAreaList.do"))
            return ok("areas", Arrays.asList(obj("0", "全国"), obj("44", "广东"), obj("11", "北京")));
        if (api.equals("/getBuyTicketProviders.do"))
            return ok("isCtcc", 1, "isCmcc", 1, "isCucc", 1);
        if (api.equals("/getBuyTicketLocations.do"))
            return ok("isAll", "1".equals(p.get("hasRegion")) ? 0 : 1, "notSupport", "", "ticketLocationList",
                    Arrays.asList(obj("code", "44", "name", "广东"), obj("code", "11", "name", "北京")));
        if (api.equals("/getBuyTicketFaceValues.do")) {
            List<Map<String, Object>> values = new ArrayList<Map<String, Object>>();
            for (int mb : new int[]{30, 100, 500})
                values.add(obj("port", p.get("provider") + "-" + p.get("area") + "-" + mb, "price", mb / 10.0, "content", mb + "M", "taskTicketId",
                        mb, "coin", mb, "availableTime", "当月有效"));
            return ok("unitPrice", 10, "faceValueList", values);
        }
        if (u != null && (api.equals("/getUserLevel.do") || api.equals("/getUserLevelInfo.do"))) {
            int level = 1 + u.exp / 100;
            if (api.equals("/getUserLevel.do")) {
                Map<String, Object> info = userInfo(u);
                info.put("name", "LV" + level);
                return info;
            }
            return ok("levelId", level, "levelName", "LV" + level, "coin", u.coin, "nextLevelId", level + 1, "nextLevelCoin", (level + 1) * 100,
                    "levelExchangeTimes", level * 2, "levelGrantCoin", level * 100, "levelDemandCoin", level * 50);
        }
        if (u != null && api.equals("/getRedDotList.do"))
            return ok("undoMessage", "0", "redDotList", Arrays.asList(obj("dotType", "2", "content", String.valueOf(u.tickets.size()))));
        if (u != null && api.equals("/getPuzzleList.do")) {
            String owner = p.get("friendUserId") == null || p.get("friendUserId").isEmpty() ? u.userId : p.get("friendUserId");
            List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
            for (Map<String, Object> puzzle : page(where(puzzles, "ownerId", owner), p, "pageNum", "pageSize")) {
                Map<String, Object> row = new LinkedHashMap<String, Object>(puzzle), rush = puzzleRushes.get(u.userId + ":" + puzzle.get("puzzleId"));
                row.put("rushCoin", rush == null ? "" : rush.get("rushCoin"));
                rows.add(row);
            }
            return ok("puzzleList", rows);
        }
        if (u != null && api.equals("/reportTaskProgress.do")) {
            taskProgress.put(u.userId + ":" + p.get("taskId"), num(p, "progress", 0));
            return ok();
        }
        if (u != null && api.equals("/getPuzzleFriendList.do")) {
            Map<String, Map<String, Object>> friends = new LinkedHashMap<String, Map<String, Object>>();
            for (Map<String, Object> puzzle : puzzles)
                if (!u.userId.equals(puzzle.get("ownerId"))) {
                    Map<String, Object> friend = friends.get(puzzle.get("ownerId"));
                    if (friend == null)
                        friends.put((String) puzzle.get("ownerId"), friend = obj("userId", puzzle.get("ownerId"), "userName", puzzle.get("userName"),
                                "isCompleted", 1));
                    if (puzzle.get("isClose").equals(0) && !puzzleRushes.containsKey(u.userId + ":" + puzzle.get("puzzleId")))
                        friend.put("isCompleted", 0);
                }
            return ok("friendList", page(new ArrayList<Map<String, Object>>(friends.values()), p, "pageNum", "pageSize"));
        }
        if (u != null && api.equals("/createPuzzle.do")) {
            int coin = num(p, "coin", 0);
            if (coin <= 0 || coin > u.coin || p.get("picture") == null)
                return error(-1, coin > u.coin ? "牛币不足" : "参数错误");
            coins(u, -coin, "发布疯狂拼图");
            putPuzzle(u, Base64.getDecoder().decode(p.get("picture")), num(p, "level", 3), num(p, "timeLimit", 60), coin);
            return ok();
        }
        if (u != null && api.contains("Puzzle") && p.containsKey("puzzleId")) {
            List<Map<String, Object>> found = where(puzzles, "puzzleId", p.get("puzzleId"));
            if (found.isEmpty())
                return error(-1, "拼图不存在");
            Map<String, Object> puzzle = found.get(0);
            String key = u.userId + ":" + puzzle.get("puzzleId");
            int left = (Integer) puzzle.get("leftCoin"), sum = (Integer) puzzle.get("sumCoin");
            if (api.equals("/getPuzzleInfo.do"))
                return ok("puzzlePath", puzzle.get("puzzlePath"), "sumCoin", String.valueOf(sum), "leftCoin", String.valueOf(left), "level",
                        String.valueOf(puzzle.get("level")), "timeLimit", puzzle.get("timeLimit"), "isClose", String.valueOf(puzzle.get("isClose")),
                        "isRush", puzzleRushes.containsKey(key) ? "1" : "0", "timeRuleCoin", "1", "finishRuleCoin", String.valueOf(Math.max(1, sum / 5)));
            if (api.equals("/praisePuzzle.do")) {
                if (!puzzlePraises.add(key))
                    return error(-1, "已经赞过了");
                puzzle.put("goods", String.valueOf(Integer.parseInt((String) puzzle.get("goods")) + 1));
                return ok();
            }
            if (api.equals("/submitPuzzle.do")) {
                puzzleReports.add(key);
                return ok();
            }
            if (api.equals("/getPuzzleRushList.do")) {
                List<Map<String, Object>> rushes = new ArrayList<Map<String, Object>>();
                for (Map.Entry<String, Map<String, Object>> rush : puzzleRushes.entrySet())
                    if (rush.getKey().endsWith(":" + puzzle.get("puzzleId")))
                        rushes.add(rush.getValue());
                return ok("puzzleList", rushes);
            }
            if (api.equals("/closePuzzle.do")) {
                if (!u.userId.equals(puzzle.get("ownerId")))
                    return error(-1, "只能关闭自己的拼图");
                puzzle.put("isClose", 1);
                puzzle.put("leftCoin", 0);
                coins(u, left, "疯狂拼图退回");
                return ok();
            }
            if (api.equals("/submitPuzzleAward.do")) {
                if (puzzle.get("isClose").equals(1) || puzzleRushes.containsKey(key))
                    return error(-1, puzzleRushes.containsKey(key) ? "已经领过了" : "拼图已关闭");
                int award = Math.min(left, Math.max(1, sum / 5) + ("1".equals(p.get("longTime")) ? 0 : 1));
                puzzle.put("leftCoin", left - award);
                puzzle.put("rushCounts", (Integer) puzzle.get("rushCounts") + 1);
                coins(u, award, "疯狂拼图");
                puzzleRushes.put(key, obj("userName", u.mobile, "rushCoin", String.valueOf(award), "time",
                        new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(now())), "steps", p.get("stepCount")));
                return ok("coin", String.valueOf(award), "shareTitle", "疯狂拼图", "shareMsg", "我拼完了好友的拼图，得了" + award + "牛",
                        "shareUrl", "http://act.flowpay.example:18080/puzzle/" + puzzle.get("puzzleId") + ".html");
            }
        }
        if (api.equals("/getAppStarsList.do"))
            return ok("appList", page(appStars, p, "pageNum", "pageSize"));
        if (api.equals("/getAppFlow.do")) {
            List<Map<String, Object>> found = where(recommendApps, "sid", p.get("sid"));
            return found.isEmpty() ? obj("responseCode", "1") : obj("responseCode", "0", "redirectUrl", "http://act.flowpay.example:18080/app/"
                    + p.get("sid") + ".html");
        }
        if (u != null && api.equals("/getRechargeUrlOther.do"))
            return ok("returnUrl", "http://pay.flowpay.example:18080/" + ("1".equals(p.get("type")) ? "orderAndPay" : "coinRecharge")
                    + ".html?userId=" + u.userId);
        Object helpAndLevels = helpAndLevels(api, p, u);
        if (helpAndLevels != null)
            return helpAndLevels;
        Object wallet = wallet(api, p, u);
        if (wallet != null)
            return wallet;
        if (api.equals("/getAuctionHomeAmount.do")) {
            Map<Integer, Map<String, Object>> amounts = new TreeMap<Integer, Map<String, Object>>();
            for (Map<String, Object> a : where(where(auctions, "auctionStatus", "1"), "provider", p.get("cycleTimeType"))) {
                Map<String, Object> m = amounts.get(a.get("ticketCoin"));
                if (m == null || (Integer) m.get("minValue") > (Integer) a.get("currentPrice"))
                    amounts.put((Integer) a.get("ticketCoin"), obj("coin", a.get("ticketCoin"), "minValue", a.get("currentPrice")));
            }
            return ok("homeInfos", new ArrayList<Object>(amounts.values()), "report", "");
        }
        if (u != null && (api.equals("/getAuctionSuggestPrice.do") || api.equals("/getAuctionTicketInfo.do"))) {
            List<Map<String, Object>> found = where(u.tickets, "id", p.get(api.contains("Suggest") ? "productId" : "goodsNum"));
            int start = num(p, "isSpot", 0), fixed = num(p, "payType", 0);
            if (found.isEmpty())
                return error(-1, "流量券不存在");
            Map<String, Object> t = found.get(0);
            int coin = ((Number) t.get("coin")).intValue();
            if (api.contains("Suggest"))
                return ok("price", coin / 2, "tax", 0);
            if (start <= 0 || start > coin || fixed > coin || (fixed > 0 && fixed <= start))
                return error(-1, "价格不对");
            u.tickets.remove(t);
            u.ticketNum -= t.get("status").equals(0) ? 1 : 0;
            Map<String, Object> a = obj("auctionId", "A" + (auctions.size() + 1), "ticketName", coin + "M" + t.get("location") + "流量券", "startPrice",
                    start, "currentPrice", start, "fixedPrice", fixed, "auctionStatus", 1, "sellerId", Long.parseLong(u.userId), "sellerMobile",
                    u.mobile, "currentBuyerId", 0L, "currentBuyerMobile", "", "provider", t.get("provider"), "ticketType", 1, "location",
                    t.get("location"), "ticketCoin", coin, "leftTime", t.get("timeLeft"), "bidTimeLeft", "86400", "memo", t.get("memo"),
                    "ticketNumber", t.get("id"));
            auctions.add(a);
            return ok(a);
        }
        if (u != null && (api.equals("/getRedPkgStatistics.do") || api.equals("/getRedPkgRecords.do"))) {
            boolean got = "1".equals(p.containsKey("sendStartTime") ? p.get("sendStartTime") : p.get("grabTimeStart"));
            String year = String.valueOf(p.containsKey("sendEndTime") ? p.get("sendEndTime") : p.get("grabTimeEnd"));
            List<Map<String, Object>> records = new ArrayList<Map<String, Object>>();
            int sum = 0, luck = 0;
            for (Map<String, Object> red : redPackets.values()) {
                @SuppressWarnings("unchecked") Map<String, Integer> grabbed = (Map<String, Integer>) red.get("grabbed");
                Object time = got ? ((Map<?, ?>) red.get("times")).get(u.userId) : red.get("time");
                if ((got ? !grabbed.containsKey(u.userId) : !u.userId.equals(red.get("fromId"))) || !String.valueOf(time).startsWith(year))
                    continue;
                int coin = got ? grabbed.get(u.userId) : (Integer) red.get("sumCoin");
                sum += coin;
                luck += got && coin == Collections.max(grabbed.values()) ? 1 : 0;
                records.add(0, obj("redId", red.get("redId"), "redType", red.get("redType"), "name", red.get("fromName"), "coin", coin, "time", time,
                        "state", grabbed.size() < (Integer) red.get("amount") ? 1 : 2, "redNum", red.get("amount"), "grabNum", grabbed.size(),
                        "getRedInfoUrl", red.get("getRedInfoUrl")));
            }
            return api.contains("Statistics") ? ok("sumCoin", sum, "sumCount", records.size(), "luckTimes", luck, "rank", 0)
                    : ok("recordList", page(records, p, "pageNum", "pageCount"));
        }
        if (u != null && api.contains("Guess")) {
            String id = p.containsKey("beginDate") ? p.get("beginDate") : p.get("matchId");
            List<Map<String, Object>> found = where(guessTasks, "taskId", id);
            if (found.isEmpty())
                return error(-1, "任务不存在");
            Map<String, Object> task = found.get(0), done = guessed.get(u.userId + ":" + id);
            if (api.equals("/getGuessTaskList.do")) {
                Map<String, Object> list = ok(task);
                list.put("taskStatus", done == null ? 0 : 1);
                if (done != null)
                    list.putAll(done);
                return list;
            }
            if (api.equals("/commitGuessTask.do")) {
                if (done != null)
                    return error(-1, "任务已完成");
                int coin = Math.min(num(p, "takeFlow", 0), (Integer) task.get("coin")), exp = Math.min(num(p, "type", 0), (Integer) task.get("exp"));
                guessed.put(u.userId + ":" + id, obj("rightNum", num(p, "playId", 0), "errorNum", num(p, "scale", 0), "coin", coin, "exp", exp));
                coins(u, coin, "猜图任务");
                u.exp += exp;
                return ok();
            }
            if (api.equals("/getGuessSchedule.do")) {
                for (Map<String, Object> q : where((List<Map<String, Object>>) task.get("questions"), "questionId", p.get("sheetNo")))
                    for (Map<String, Object> o : where((List<Map<String, Object>>) q.get("options"), "answer", "1"))
                        return ok("optionId", Integer.parseInt((String) o.get("optionId")), "coin", q.get("coin"), "exp", Integer.parseInt((String) q.get(
                                "exp")));
                return error(-1, "题目不存在");
            }
            String reward = "1".equals(p.get("guessData")) ? "shareCoin" : "logoCoin";
            if (done == null || done.containsKey(reward))
                return error(-1, done == null ? "请先完成任务" : "奖励已领取");
            done.put(reward, task.get(reward));
            coins(u, (Integer) task.get(reward), reward.equals("shareCoin") ? "分享奖励" : "访问官网奖励");
            return ok();
        }
        if (api.equals("/getAppDetailPics.do")) {
            String id = p.get("appId"), apkPath = "/" + id + ".apk", pic = "http://img.flowpay.example:18080/" + id + "_";
            List<Map<String, Object>> found = appTask(id);
            if (id == null || found.isEmpty())
                return error(-1, "应用不存在");
            Map<String, Object> t = found.get(0);
            if (!files.containsKey(apkPath))
                files.put(apkPath, apk("com.flowpay.example." + id.toLowerCase()));
            Integer state = u == null ? null : appStates.get(u.userId + "/" + id);
            return ok("id", id, "name", t.get("name"), "icon", t.get("icon"), "packageName", "com.flowpay.example." + id.toLowerCase(), "version",
                    "1.0", "apkUrl", "http://down.flowpay.example:18080" + apkPath, "apkSize", files.get(apkPath).length / 1024 + "K", "md5",
                    md5(files.get(apkPath)), "desc", t.get("name"), "executeCount", "0", "appStatus", state == null ? 0 : state, "isExcState", 0,
                    "picList", Arrays.asList(pic + "1.png", pic + "2.png"), "ruleList", Arrays.asList(obj("ruleType", "4", "msg", "打开试玩3分钟", "coin", t.get("coin")
                    + "牛", "exp", String.valueOf(t.get("exp")), "activeSec", "180", "taskStatus", state != null && state >= 4 ? "1" : "0")));
        }
        if (api.equals("/submitComplaint.do")) {
            List<Map<String, Object>> found = appTask(p.get("content"));
            if (u == null || found.isEmpty())
                return error(-1, u == null ? "请先登录" : "应用不存在");
            Integer before = appStates.put(u.userId + "/" + p.get("content"), num(p, "type", 0));
            if (num(p, "type", 0) >= 4 && (before == null || before < 4))
                coins(u, (Integer) found.get(0).get("coin"), "应用任务");
            return ok();
        }
        if (api.equals("/deleteTaskRecord.do"))
            return task(p.get("title")) == null ? error(-1, "任务不存在") : ok();
        if (api.equals("/getJsFuncList.do")) {
            String[] app = jsApps.get(p.get("packageName"));
            if (app == null || !app[0].equals(p.get("osVersion")))
                return error(-1, "应用未授权");
            List<Map<String, Object>> funcs = new ArrayList<Map<String, Object>>();
            for (int i = 1; i < app.length; i++)
                funcs.add(obj("code", app[i]));
            return ok("funList", funcs);
        }
        if (api.equals("/getWidgetInfo.do") || api.equals("/getWidgetInfoAlt.do")) {
            boolean active = !where(privileges, "state", "2").isEmpty();
            return ok("banner", "http://img.flowpay.example:18080/widget.png", "turnLink", "http://act.flowpay.example:18080/privilege.html",
                    "imsiToken", "it" + p.get("imsi"), "lltqState", active ? 2 : 0, "privilegeStateList", privileges);
        }
        if (api.equals("/getWidgetTvInfo.do") || api.equals("/getWidgetTvInfoAlt.do")) {
            List<Map<String, Object>> active = where(privileges, "state", "2");
            return ok("banner", "http://img.flowpay.example:18080/widget_tv.png", "link", "http://act.flowpay.example:18080/privilege.html",
                    "flowInfo", active.isEmpty() ? "" : "已开通" + active.get(0).get("name"), "followUp", "", "background", "", "content",
                    where(widgetContents, "partnerId", p.get("partnerId")));
        }
        if (api.equals("/getPartner.do"))
            return ok("partnerId", partnerId);
        if (api.equals("/getProtocolInfoList.do"))
            return ok("protocalInfoList", where(protocols, "type", p.get("protocolType")));
        if (api.equals("/getSearchInfoList.do")) {
            List<Map<String, Object>> found = new ArrayList<Map<String, Object>>(), all = new ArrayList<Map<String, Object>>(tasks);
            all.addAll(homeInfos);
            for (Map<String, Object> t : all) {
                Map<String, Object> e = task((String) t.get("taskId"));
                if (String.valueOf(e.get("name")).contains(String.valueOf(p.get("searchNum"))))
                    found.add(obj("id", t.get("taskId"), "mainTitle", e.get("name"), "infoUrl", e.get("url"), "logUrl", e.get("icon"), "shareMsg", ""));
            }
            return ok("searchInfoList", found);
        }
        if (api.equals("/getOrderInfoConfig.do"))
            return ok("coin", 0, "online", 0, "provider", users.containsKey(p.get("userName")) ? 2 : 0, "tips", "");
        if (api.equals("/login.do")) {
            User a = users.get(p.get("accountName"));
            if (a == null || a.password == null || !a.password.equals(p.get("accessToken")))
                return error(-1, "账号或密码错误");
            return userInfo(login(a.mobile, p.get("uuid")));
        }
        if (u != null && api.equals("/getCollectedTasks.do")) {
            List<Map<String, Object>> mine = collections.containsKey(u.userId) ? collections.get(u.userId) : new ArrayList<Map<String, Object>>();
            return ok("myList", page(mine, p, "currPage", "pageSize"));
        }
        if (u != null && api.equals("/submitAccountCheck.do")) {
            if (!collections.containsKey(u.userId))
                collections.put(u.userId, new ArrayList<Map<String, Object>>());
            List<Map<String, Object>> mine = collections.get(u.userId);
            Map<String, Object> t = task(p.get("idcardId"));
            mine.removeAll(where(mine, "itemId", p.get("idcardId")));
            if ("1".equals(p.get("cellphone")))
                mine.add(0, obj("moduleId", p.get("idcard"), "itemId", p.get("idcardId"), "title", t == null ? "" : t.get("name"), "description",
                        t == null ? "" : t.get("name"), "icon", t == null ? "" : t.get("icon"), "url", t == null ? "" : t.get("url"), "state", t == null ? 0 : 1));
            return ok();
        }
        if (u != null && api.equals("/updateUserInfo.do")) {
            invitations.put(u.userId, Arrays.asList(gson.fromJson(p.get("userInfo"), String[].class)));
            return ok();
        }
        Object redAnswer = redAnswer(api, p, u);
        if (redAnswer != null)
            return redAnswer;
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
                if (users.containsKey(m))
                    friends.add(obj("mobile", m, "isFlp", true, "name", users.get(m).nickName, "icon", users.get(m).icon, "coin", users.get(m).coin));
                else if (!"1".equals(p.get("isFlp")))
                    friends.add(obj("mobile", m, "isFlp", false));
            return ok("userList", friends);
        }
        if (api.equals("/getLoginSign.do")) {
            String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date(now()));
            if (u.pathVerify)
                return error(-293, "请先完成滑动验证");
            if (today.equals(u.lastSignDate))
                return error(-1, "今天已经签到过了");
            if (u.signToken == null || !u.signToken.equals(p.get("cpId")))
                return error(-1, "签到信息已过期，请刷新后再试");
            u.lastSignDate = today;
            u.signDates.add(today);
            u.signDays++;
            coins(u, 5, "每日签到");
            u.exp += 1;
            return ok("coin", 5, "exp", 1, "signDays", u.signDays);
        }
        if (api.equals("/getCoinList.do"))
            return ok("coinList", page("8".equals(p.get("forAward")) ? u.ticketLog : u.coinLog, p, "pageStart", "count"));
        if (api.equals("/getExchangeFlowCoinList.do"))
            return ok("coinList", page(u.exchanges, p, "pageNum", "pageSize"));
        if (api.equals("/getTicketInfoList.do")) {
            // couponType: 0 the usable tickets, 1 the used, given and expired ones; status 1 asks only for the number about to expire;
            // beginTime and endTime carry the page size and number
            List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
            int expiring = 0;
            for (Map<String, Object> t : u.tickets) {
                long days = (Long) t.get("expires") - now();
                if (t.get("status").equals(0) && days < 0) {
                    t.put("status", 2);
                    u.ticketNum--;
                    ticketLog(u, t, "流量券过期", "-");
                }
                t.put("timeLeft", Math.max(0, days / 86400000L) + "天");
                expiring += t.get("status").equals(0) && days < 7 * 86400000L ? 1 : 0;
                if (t.get("status").equals(0) == "0".equals(p.get("couponType")))
                    list.add(t);
            }
            if ("1".equals(p.get("status")))
                return ok("ticketList", new ArrayList<Object>(), "totalRescode", expiring);
            return ok("ticketList", page(list, p, "endTime", "beginTime"), "totalRescode", list.size());
        }
        if (api.startsWith("/createRechargeOrder")) {
            String id = "FP" + (100000 + orders.size());
            orders.put(id, obj("orderId", id, "userId", u.userId, "packageId", p.get("packageId"), "orderStatus", 0, "coin", num(p, "orderId", 0),
                    "productName", num(p, "orderId", 0) + "牛币", "time", time()));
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
            if ((Integer) a.get("fixedPrice") > 0 && price >= (Integer) a.get("fixedPrice")) {
                a.putAll(obj("auctionStatus", 2, "bidFinishTime", time()));
                String left = String.valueOf(a.get("leftTime")).replaceAll("\\D", "");
                Map<String, Object> t = giveTicket(u, (Integer) a.get("ticketCoin"), left.isEmpty() ? 30 : Integer.parseInt(left));
                t.putAll(obj("location", a.get("location"), "provider", a.get("provider"), "memo", a.get("memo")));
                if (a.get("ticketNumber") != null)
                    t.put("id", a.get("ticketNumber"));
                for (User s : users.values())
                    if (s.userId.equals(String.valueOf(a.get("sellerId"))))
                        coins(s, price, "竞拍卖出");
            }
            return ok(a);
        }
        if (api.equals("/sendRedPkg.do")) {
            int count = num(p, "count", 0), coin = num(p, "amount", 0) * ("1".equals(p.get("chargeMobile")) ? 1 : count);
            if (count <= 0 || coin < count || coin > u.coin)
                return error(-1, coin > u.coin ? "牛币不足" : "红包个数不对");
            coins(u, -coin, "发红包");
            String id = "R" + (1000 + redPackets.size()), url = "http://api.flowpay.example:18080/red/" + id;
            redPackets.put(id, obj("redId", id, "fromId", u.userId, "fromName", u.nickName, "redType", num(p, "chargeMobile", 1), "amount", count,
                    "sumCoin", coin, "grabbedCoin", 0, "bless", p.get("wishes"), "time", time(), "getRedInfoUrl", url, "grabbed",
                    new LinkedHashMap<String, Integer>(), "times", new HashMap<String, String>()));
            return ok("redId", id, "getRedInfoUrl", url);
        }
        if (api.equals("/grabRedPkg.do")) {
            Map<String, Object> red = redPackets.get(p.get("channelId"));
            if (red == null || !u.userId.equals(red.get("fromId")))
                return error(-1, "红包不存在");
            for (String m : gson.fromJson(p.get("batchId"), String[].class))
                redLinks.put(m, (String) red.get("getRedInfoUrl"));
            return ok();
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
        if (api.equals("/getSignInfoList.do")) {
            List<Map<String, Object>> days = new ArrayList<Map<String, Object>>();
            for (String day : u.signDates)
                if (day.startsWith(time().substring(0, 8)))
                    days.add(obj("date", Integer.parseInt(day.substring(8))));
            u.signToken = Long.toHexString(random.nextLong());
            return ok("signDays", days.size(), "coin", 5, "exp", 1, "currentDate", time(), "ruleDesc", "每日签到得5牛币", "loginList", days,
                    "signToken", u.signToken);
        }
        if (api.equals("/sendFlowToFriend.do") || api.equals("/giveCoin.do")) {
            int coins = num(p, p.containsKey("coinValue") ? "coinValue" : p.containsKey("amount") ? "amount" : "coin", 0);
            if (coins <= 0 || coins > u.coin)
                return error(-1, "牛币不足");
            if (coins >= voiceCodeLimit && p.get("voiceCode") == null)
                return error(-390, "为了您的账户安全，请输入语音验证码");
            coins(u, -coins, "赠送牛币");
            User to = users.get(p.containsKey("friendMobile") ? p.get("friendMobile") : mobile);
            if (to != null && to != u)
                coins(to, coins, "好友赠送");
            return ok("coin", u.coin, "usedCoin", coins, "coinExchangeId", requests.size(), "state", 1);
        }
        return null;
    }

    /** The gift and red packet calls: red packets asked for (by the number asked: who asked), each user's own friends' red
     *  packet (by userId: coins left, the numbers that may grab it, the grabs), coin requests and gifts waiting to be taken (by msgId),
     *  shared address books (shareId, shareName, userNickName, members), the numbers each user invited, and the levels' monthly limits. */
    public final Map<String, List<Map<String, Object>>> redDemands = new HashMap<String, List<Map<String, Object>>>();
    public final Map<String, Map<String, Object>> friendReds = new LinkedHashMap<String, Map<String, Object>>();
    public final Map<String, Map<String, Object>> messages = new LinkedHashMap<String, Map<String, Object>>();
    public final List<Map<String, Object>> shareBooks = new ArrayList<Map<String, Object>>();

    /** Puts coins of the owner in the owner's own red packet, for these numbers to grab. */
    @SuppressWarnings("unchecked")
    public synchronized Map<String, Object> friendRed(User owner, int coin, String bless, List<String> mobiles) {
        Map<String, Object> red = friendReds.get(owner.userId);
        if (red == null)
            friendReds.put(owner.userId, red = obj("redId", "F" + owner.userId, "ownerId", owner.userId, "sumCoin", 0, "leftCoin", 0, "mobiles",
                    new ArrayList<String>(), "rushes", new ArrayList<Map<String, Object>>()));
        coins(owner, -coin, "发红包");
        red.put("sumCoin", (Integer) red.get("sumCoin") + coin);
        red.put("leftCoin", (Integer) red.get("leftCoin") + coin);
        red.put("bless", bless);
        red.put("time", time());
        for (String m : mobiles)
            if (!((List<String>) red.get("mobiles")).contains(m.trim()))
                ((List<String>) red.get("mobiles")).add(m.trim());
        return red;
    }

    /** A gift of coins waiting for the user to take it (a system gift message); its msgId. */
    public synchronized String giftMessage(User to, int coin, String content) {
        String id = "M" + serial++;
        messages.put(id, obj("msgId", id, "type", "gift", "toMobile", to.mobile, "coin", coin, "content", content, "state", 0, "time", time()));
        return id;
    }

    /** A payment of this many coins needs the voice code the user was last called with: -390 asks for it, -12 refuses a wrong one. */
    Map<String, Object> voiceCheck(User u, int coins, String code) {
        if (coins < voiceCodeLimit)
            return null;
        if (code == null || code.isEmpty())
            return error(-390, "为了您的账户安全，请输入语音验证码");
        if (!code.equals(voiceSent.get(u.mobile)))
            return error(-12, "验证码错误");
        voiceSent.remove(u.mobile);
        return null;
    }

    @SuppressWarnings("unchecked")
    Map<String, Object> redDetail(Map<String, Object> red) {
        return ok("redId", red.get("redId"), "leftCoin", red.get("leftCoin"), "sumCoin", red.get("sumCoin"), "list", red.get("rushes"), "shareUrl",
                "http://share.flowpay.example:18080/red/friend/" + red.get("ownerId"));
    }

    /** The friends' red packet that a call names by its owner's userId or number. */
    Map<String, Object> namedRed(Map<String, String> p) {
        String owner = p.get("friendUserId");
        if ((owner == null || owner.isEmpty()) && users.get(p.get("friendMobile")) != null)
            owner = users.get(p.get("friendMobile")).userId;
        return owner == null ? null : friendReds.get(owner);
    }

    @SuppressWarnings("unchecked")
    Object redAnswer(String api, Map<String, String> p, User u) {
        if (u == null)
            return null;
        if (api.equals("/demandRed.do")) {
            for (String m : gson.fromJson(p.get("mobiles"), String[].class)) {
                if (!redDemands.containsKey(m))
                    redDemands.put(m, new ArrayList<Map<String, Object>>());
                redDemands.get(m).add(0, obj("friendName", u.nickName, "friendMobile", u.mobile, "bless", p.get("bless"), "time", time()));
            }
            return ok();
        }
        if (api.equals("/getDemandRedList.do"))
            return ok("list", page(redDemands.containsKey(u.mobile) ? redDemands.get(u.mobile) : new ArrayList<Map<String, Object>>(), p, "pageNum",
                    "pageSize"));
        if (api.equals("/batGrantRed.do")) {
            String[] to = gson.fromJson(p.get("mobiles"), String[].class);
            int coin = num(p, "coin", 0);
            if (coin <= 0 || to.length == 0)
                return error(-1, "请选择好友和牛币数");
            if (coin * to.length > u.coin)
                return error(-1, "牛币不足");
            Map<String, Object> refused = voiceCheck(u, coin * to.length, p.get("voiceCode"));
            if (refused != null)
                return refused;
            int sent = 0;
            List<Map<String, Object>> asked = redDemands.get(u.mobile);
            for (String m : to) {
                User friend = users.get(m);
                if (friend == null || friend == u)
                    continue;
                coins(u, -coin, "发红包");
                coins(friend, coin, "收红包");
                sent++;
                for (int i = 0; asked != null && i < asked.size(); i++)
                    if (m.equals(asked.get(i).get("friendMobile")))
                        asked.remove(i--);
            }
            return ok("sendType", 1, "successCount", sent, "failedCount", to.length - sent, "successCoin", coin * sent, "shareUrl",
                    "http://share.flowpay.example:18080/red/general/" + u.userId, "shareStatement", u.nickName + "给大家发了流量红包");
        }
        if (api.equals("/getShareAddressBook.do") || api.equals("/getShareLinkman.do")) {
            List<Map<String, Object>> found = new ArrayList<Map<String, Object>>();
            for (Map<String, Object> book : shareBooks)
                if (api.contains("AddressBook") && ((List<String>) book.get("members")).contains(u.mobile))
                    found.add(obj("shareId", book.get("shareId"), "shareName", book.get("shareName"), "userNickName", book.get("userNickName")));
                else if (api.contains("Linkman") && book.get("shareId").equals(p.get("shareId")))
                    for (String m : (List<String>) book.get("members"))
                        if (!m.equals(u.mobile))
                            found.add(obj("name", users.containsKey(m) ? users.get(m).nickName : "", "mobile", m, "iconUrl", "", "isFlp",
                                    users.containsKey(m)));
            return ok("list", found);
        }
        if (api.equals("/sendRedPacket.do") || api.equals("/addRedPacket.do")) {
            int coin = num(p, "coin", 0);
            if (coin <= 0 || coin > u.coin)
                return obj("resultCode", "-1", "resultDesc", coin <= 0 ? "请输入牛币数" : "牛币不足");
            String mobiles = String.valueOf(p.get("mobiles")).replaceAll("[\\[\\]]", "");
            Map<String, Object> red = friendRed(u, coin, p.containsKey("bless") ? p.get("bless") : (String) (friendReds.containsKey(u.userId)
                    ? friendReds.get(u.userId).get("bless") : ""), mobiles.isEmpty() ? new ArrayList<String>() : Arrays.asList(mobiles.split(",")));
            return obj("resultCode", "0", "resultDesc", "红包已发出", "resultGift", redDetail(red).get("shareUrl"), "resultTips", red.get("bless"));
        }
        if (api.equals("/recoverRedPacket.do")) {
            Map<String, Object> red = friendReds.remove(u.userId);
            if (red == null)
                return obj("resultCode", "-1", "resultDesc", "没有红包");
            coins(u, (Integer) red.get("leftCoin"), "回收红包");
            return obj("resultCode", "0", "resultDesc", "红包已回收");
        }
        if (api.equals("/getFriendRedPackageList.do")) {
            List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
            for (Map<String, Object> red : friendReds.values()) {
                User owner = null;
                for (User b : users.values())
                    if (b.userId.equals(red.get("ownerId")))
                        owner = b;
                if (owner == u || !((List<String>) red.get("mobiles")).contains(u.mobile))
                    continue;
                boolean rushed = false;
                for (Map<String, Object> rush : (List<Map<String, Object>>) red.get("rushes"))
                    rushed |= u.mobile.equals(rush.get("userMobile"));
                list.add(0, obj("friendUserId", owner.userId, "friendMobile", owner.mobile, "friendName", owner.nickName, "friendIcon", owner.icon,
                        "bless", red.get("bless"), "isRush", rushed ? 1 : 0, "sumCoin", red.get("sumCoin"), "leftCoin", red.get("leftCoin"), "time",
                        red.get("time"), "shareUrl", redDetail(red).get("shareUrl")));
            }
            return ok("redList", list, "requestTime", time());
        }
        if (api.equals("/getFriendRedDetail.do") || api.equals("/getRushRedUserList.do") || api.equals("/rushRed.do")) {
            Map<String, Object> red = namedRed(p);
            if (red == null || !((List<String>) red.get("mobiles")).contains(u.mobile))
                return error(-3, "红包不存在");
            List<Map<String, Object>> rushes = (List<Map<String, Object>>) red.get("rushes");
            if (api.equals("/rushRed.do")) {
                int left = (Integer) red.get("leftCoin");
                for (Map<String, Object> rush : rushes)
                    if (u.mobile.equals(rush.get("userMobile")))
                        return error(-1, "你已经抢过这个红包了");
                if (left == 0)
                    return error(-2, "红包已被抢光了");
                int coin = Math.min(left, 1 + random.nextInt(Math.max(1, left / 2)));
                red.put("leftCoin", left - coin);
                rushes.add(0, obj("userName", u.nickName, "userMobile", u.mobile, "userIcon", u.icon, "coin", coin, "time", time()));
                coins(u, coin, "抢红包");
            }
            return redDetail(red);
        }
        if (api.equals("/getRedRank.do")) {
            List<Map<String, Object>> rank = new ArrayList<Map<String, Object>>();
            Map<String, Map<String, Object>> gained = new LinkedHashMap<String, Map<String, Object>>();
            for (Map<String, Object> red : friendReds.values())
                for (Map<String, Object> rush : (List<Map<String, Object>>) red.get("rushes")) {
                    String m = (String) rush.get("userMobile");
                    if (!gained.containsKey(m))
                        gained.put(m, obj("userName", rush.get("userName"), "userMobile", m, "userIcon", rush.get("userIcon"), "coin", 0));
                    gained.get(m).put("coin", (Integer) gained.get(m).get("coin") + (Integer) rush.get("coin"));
                    rank.add(rush);
                }
            if ("2".equals(p.get("rankType")))
                rank = new ArrayList<Map<String, Object>>(gained.values());
            Collections.sort(rank, new Comparator<Map<String, Object>>() {
                public int compare(Map<String, Object> a, Map<String, Object> b) {
                    return (Integer) b.get("coin") - (Integer) a.get("coin");
                }
            });
            return ok("list", rank.subList(0, Math.min(10, rank.size())));
        }
        if (api.equals("/demandCoin.do")) {
            User friend = users.get(p.get("mobile"));
            if (friend == null)
                return error(-100, "对方不是流量宝用户");
            if (num(p, "coin", 0) <= 0)
                return error(-1, "请输入流量币数量");
            String id = "M" + serial++;
            messages.put(id, obj("msgId", id, "type", "demand", "fromUserId", u.userId, "fromMobile", u.mobile, "fromName", u.nickName, "toMobile",
                    friend.mobile, "coin", num(p, "coin", 0), "content", p.get("content"), "state", 0, "time", time()));
            return ok("msgId", id);
        }
        if (api.equals("/replyDemandCoin.do") || api.equals("/receiveGift.do")) {
            Map<String, Object> msg = messages.get(p.get("msgId"));
            if (msg == null || !u.mobile.equals(msg.get("toMobile")) || !msg.get("type").equals(api.contains("Gift") ? "gift" : "demand"))
                return error(-1, "消息不存在");
            if (!msg.get("state").equals(0))
                return error(-64, api.contains("Gift") ? "您已经领取过了" : "您已经处理过这个请求了");
            if (api.contains("Gift")) {
                coins(u, (Integer) msg.get("coin"), "系统赠送");
                msg.put("state", 1);
                return ok("msg", "领取成功，获得" + msg.get("coin") + "牛");
            }
            if ("2".equals(p.get("state"))) {
                msg.put("state", 2);
                return ok();
            }
            int coin = num(p, "coin", 0);
            if (coin <= 0 || coin > u.coin)
                return error(-1, coin <= 0 ? "请输入赠送的牛币数" : "牛币不足");
            Map<String, Object> refused = voiceCheck(u, coin, p.get("voiceCode"));
            if (refused != null)
                return refused;
            coins(u, -coin, "赠送牛币");
            coins(users.get(msg.get("fromMobile")), coin, "好友赠送");
            msg.put("state", 1);
            msg.put("givenCoin", coin);
            return ok();
        }
        return null;
    }

    /** The data cards that coins buy (兑流量) and the phone-credit values (兑话费), of China Telecom (provider 1). */
    public final List<Map<String, Object>> cards = new ArrayList<Map<String, Object>>(), fares = new ArrayList<Map<String, Object>>();
    {
        for (int flow : new int[]{10, 30, 50, 100, 200, 500})
            cards.add(obj("id", flow, "flow", flow, "needFlow", flow, "price", flow / 5, "stock", 100, "provider", 1, "location", "中国",
                    "changeDesc", "兑换价", "flowChargedTime", "24小时内到账", "flowEffectiveTime", "当月有效", "innetScope", "2G/3G/4G",
                    "rechargeType", "0", "type", 1));
        for (int yuan : new int[]{10, 20, 30, 50})
            fares.add(obj("typeId", yuan, "fareId", yuan, "price", yuan, "needFlow", yuan * 5, "discount", 100, "levelLimit", 0));
    }
    private int serial = 1000;

    String time() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(now()));
    }

    /** Gives the user a ticket of this many MB that expires in this many days (a negative number: already expired). */
    /** A puzzle published by this user: its picture (PNG), grid size, time limit and coin pool. */
    public synchronized Map<String, Object> putPuzzle(User owner, byte[] png, int level, int timeLimit, int coin) {
        String id = "PZ" + (puzzles.size() + 1);
        puzzlePictures.put(id, png);
        Map<String, Object> puzzle = obj("puzzleId", id, "ownerId", owner.userId, "userName", owner.mobile, "time",
                new SimpleDateFormat("yyyy-MM-dd").format(new Date(now())), "goods", "0", "rushCounts", 0, "leftCoin", coin, "sumCoin", coin, "level",
                level, "timeLimit", timeLimit, "isClose", 0, "puzzlePath", "http://img.flowpay.example:18080/puzzle/" + id + ".png");
        puzzles.add(puzzle);
        return puzzle;
    }

    public Map<String, Object> giveTicket(User u, int mb, int days) {
        Map<String, Object> t = obj("id", "TK" + ++serial, "coin", mb, "location", "中国", "provider", 1, "supplier", "中国电信", "status", 0,
                "useStatus", 0, "isGrant", 1, "forSell", 0, "type", 1, "memo", "全国通用流量券", "receiveTime", time(), "expires",
                now() + days * 86400000L + 60000, "time", time());
        u.tickets.add(0, t);
        u.ticketNum++;
        ticketLog(u, t, "获得流量券", "+");
        return t;
    }

    void ticketLog(User u, Map<String, Object> ticket, String business, String sign) {
        u.ticketLog.add(0, obj("businessTypeName", business, "coin", sign + ticket.get("coin") + "M", "time", time()));
    }

    /** Whether the user has the coins, a shortfall made up by an open recharge order (the app asks only once its payment went through). */
    boolean afford(User u, int need, String product) {
        for (Map<String, Object> o : orders.values())
            if (need > u.coin && u.userId.equals(o.get("userId")) && o.get("orderStatus").equals(0) && (Integer) o.get("coin") >= need - u.coin) {
                o.put("orderStatus", 1);
                o.put("productName", product);
                coins(u, (Integer) o.get("coin"), "现金补足差额");
            }
        return need <= u.coin;
    }

    static Map<String, Object> find(List<Map<String, Object>> list, String key, String value) {
        List<Map<String, Object>> found = where(list, key, value == null || value.isEmpty() ? "-" : value);
        return found.isEmpty() ? null : found.get(0);
    }

    /** The directed flow packets users have opened, and the apps whose traffic is free. */
    public final List<Map<String, Object>> flowPackets = new ArrayList<Map<String, Object>>(), freeFlows = new ArrayList<Map<String, Object>>();
    {
        String[][] packets = {{"1", "天翼云盘", "com.cn21.ecloud", "9元/月", "天翼云盘上传下载不耗流量", "30"},
                {"2", "翼支付", "com.chinatelecom.bestpayclient", "免费", "翼支付内使用不耗流量", "-1"}};
        for (String[] k : packets)
            flowPackets.add(obj("appId", Integer.parseInt(k[0]), "appName", k[1], "appLogoURL", "http://img.flowpay.example:18080/fp" + k[0] + ".png",
                    "packageName", k[2], "charge", k[3], "description", k[4], "availableDay", Integer.parseInt(k[5])));
        String[] apps = {"微信", "天翼视讯", "爱音乐", "天翼阅读"};
        for (int i = 0; i < apps.length; i++)
            freeFlows.add(obj("freeFlowId", i + 1, "freeFlowName", apps[i], "type", i, "URL", "act.flowpay.example:18080/free" + (i + 1) + ".html",
                    "logoURL", "http://img.flowpay.example:18080/ff" + (i + 1) + ".png", "fpAppId", 100 + i));
    }

    /** Alipay's notice that an order was paid (PayTask requests the order's pay link): a bought ticket or coins are delivered. */
    synchronized Object paid(String orderId) {
        Map<String, Object> o = orders.get(orderId);
        if (o == null)
            return error(-1, "订单不存在");
        o.put("paid", true);
        if ("ticket".equals(o.get("kind")) && o.get("orderStatus").equals(0))
            giveTicket(user((String) o.get("mobile")), (Integer) o.get("amount"), 30).putAll(obj("location", o.get("location"), "supplier",
                    o.get("supplier"), "orderNo", orderId));
        if (("coin".equals(o.get("kind")) || "recharge".equals(o.get("kind"))) && o.get("orderStatus").equals(0))
            coins(user((String) o.get("mobile")), (Integer) o.get("amount"), "购买牛币");
        if (o.containsKey("kind"))
            o.put("orderStatus", 1);
        return ok();
    }

    /** Orders that buy tickets (amount MB) or coins for a number, paid through Alipay or a pay page; they make up no shortfall. */
    Map<String, Object> buyOrder(User u, String kind, String mobile, int amount, Object... more) {
        String id = "FP" + (100000 + orders.size());
        Map<String, Object> o = obj("orderId", id, "userId", u.userId, "kind", kind, "mobile", mobile, "amount", amount, "coin", 0,
                "orderStatus", 0, "productName", amount + ("ticket".equals(kind) ? "M流量券" : "牛币"), "time", time());
        o.putAll(obj(more));
        orders.put(id, o);
        return ok("payId", id, "outOrderNo", id, "orderNo", id, "payInfo", "http://pay.flowpay.example:18080/pay?orderId=" + id, "payUrl",
                "http://pay.flowpay.example:18080/pay?orderId=" + id);
    }

    /** The phone-credit orders the user placed this month. */
    int faresThisMonth(User u) {
        String month = time().substring(0, 8);
        int n = 0;
        for (Map<String, Object> order : u.fareOrders)
            n += ((String) order.get("dateTime")).startsWith(month) ? 1 : 0;
        return n;
    }

    /** The wallet's calls: coins to data and to phone credit, tickets, their bills, histories and traces. */
    Object wallet(String api, Map<String, String> p, User u) throws Exception {
        String mobile = p.get("mobile");
        if (api.equals("/getRechargeFlowResult.do")) {
            // the recharge host's query of the data bought: productId and orderId carry the page size and number
            if (!users.containsKey(mobile) || !md5((mobile + "flowpay_recharge_key").getBytes("UTF-8")).equals(p.get("sign")))
                return error(-1, "签名错误");
            List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
            for (Map<String, Object> o : orders.values())
                if (users.get(mobile).userId.equals(o.get("userId")))
                    list.add(0, obj("id", o.get("orderId"), "productName", o.get("productName"), "orderStatus", String.valueOf(o.get("orderStatus")),
                            "orderTime", o.get("time"), "requestTime", o.get("time")));
            return ok("obj", page(list, p, "orderId", "productId"));
        }
        if (u == null)
            return null;
        if (api.equals("/createTicketOrder.do") || api.equals("/getTicketRechargeUrl.do")) {
            // cardId (or taskTicketId) carries the ticket's MB, ticketNos (area) its location
            boolean alipay = api.startsWith("/create");
            if (!String.valueOf(mobile).matches("1\\d{10}") || num(p, alipay ? "cardId" : "taskTicketId", 0) <= 0)
                return error(-1, "订单信息不正确");
            return buyOrder(u, "ticket", mobile, num(p, alipay ? "cardId" : "taskTicketId", 0), "location", String.valueOf(alipay ? p.get("ticketNos")
                    : p.get("area")), "supplier", "2".equals(p.get("provider")) ? "中国移动" : "3".equals(p.get("provider")) ? "中国联通" : "中国电信");
        }
        if (api.equals("/createCoinOrder.do") || api.equals("/getCoinRechargeUrl.do")) {
            int coin = num(p, api.startsWith("/create") ? "faceValueId" : "provider", 0);
            if (!String.valueOf(mobile).matches("1\\d{10}") || coin <= 0)
                return error(-1, "订单信息不正确");
            return buyOrder(u, "coin", mobile, coin);
        }
        if (api.equals("/getBuyTicketExchangeInfo.do")) {
            Map<String, Object> t = find(u.tickets, "orderNo", p.get("productId"));
            return t == null ? error(-1, "流量券还未到账") : ok("supplier", t.get("supplier"), "ticketNumber", Long.parseLong(u.mobile), "productList",
                    Arrays.asList(obj("coin", t.get("coin"), "memo", t.get("memo"), "location", t.get("location"), "provider", "电信",
                            "chargedTime", "24小时内到账", "effectiveTime", "当月有效", "innetScope", "2G/3G/4G", "monthCount", 1)));
        }
        if (api.equals("/getConfigRate.do"))
            return ok("exchange", 1, "recharge", 10);
        if (api.equals("/exchangeCoin.do")) {
            // amount carries the coins and rate the yuan to pay for them: an order that waits for its payment
            if (num(p, "amount", 0) <= 0)
                return error(-1, "请输入充值金额");
            return buyOrder(u, "recharge", u.mobile, num(p, "amount", 0), "price", p.get("rate"));
        }
        if (api.equals("/getDirectFlowPacketList.do"))
            return ok("directFlowPacketList", page(flowPackets, p, "pageNum", "pageSize"));
        if (api.equals("/getFreeFlowList.do"))
            return obj("resultList", page(freeFlows, p, "pageNum", "pageSize"));
        if (api.equals("/getBuyTicketAllow.do")) {
            Map<String, Object> t = find(u.tickets, "id", p.get("ticketId"));
            boolean allow = t != null && t.get("status").equals(0) && String.valueOf(mobile).matches("1\\d{10}");
            return obj("isAllow", allow ? 1 : 0, "providerName", t == null ? "" : t.get("supplier"), "location", t == null ? "" : t.get("location"));
        }
        if (api.equals("/getTicketInfoList.do") && "".equals(p.get("couponType"))) {
            // the ticket tabs: status carries the tab (0 unused, 1 used or given, 2 expired)
            String tab = p.get("status");
            p.put("couponType", "0".equals(tab) ? "0" : "1");
            p.put("status", "");
            p.put("endTime", "1");
            p.put("beginTime", "1000");
            @SuppressWarnings("unchecked") Map<String, Object> tickets = (Map<String, Object>) answer(api, p);
            if (!"0".equals(tab))
                tickets.put("ticketList", where((List<Map<String, Object>>) tickets.get("ticketList"), "status", "2".equals(tab) ? "2" : "1"));
            return tickets;
        }
        if (api.equals("/checkExchange.do")) {
            boolean valid = String.valueOf(p.get("productType")).matches("1\\d{10}");
            return ok("isEnableExchange", valid ? 1 : 0, "restriction", valid ? "" : "请输入正确的手机号码", "isHavingCardRecharging", 0);
        }
        if (api.equals("/getCardTypes.do")) {
            List<Map<String, Object>> types = new ArrayList<Map<String, Object>>();
            for (Map<String, Object> card : cards)
                types.add(obj("flow", card.get("flow"), "cardTypeList", Arrays.asList(card)));
            return ok("leftCoin", u.coin, "location", "广东", "provider", "1", "typeList", types);
        }
        if (api.equals("/exchangeCoinToFlow.do")) {
            // coinValue carries the card's id and flowType the number it charges
            Map<String, Object> card = find(cards, "id", p.get("coinValue"));
            if (card == null)
                return error(-1, "流量卡不存在");
            int need = (Integer) card.get("needFlow");
            if (need >= voiceCodeLimit && p.get("voiceCode") == null)
                return error(-390, "为了您的账户安全，请输入语音验证码");
            if (!afford(u, need, card.get("flow") + "M流量"))
                return error(-1, "牛币不足");
            coins(u, -need, "兑换流量");
            Map<String, Object> record = obj("coinExchangeId", ++serial, "title", card.get("flow") + "M流量", "flow", card.get("flow") + "M",
                    "userdCoin", need, "type", 1, "status", 1, "toMobile", p.get("flowType"), "time", time(), "details", Arrays.asList(
                            obj("name", "兑换成功，流量将在24小时内到账", "time", time()), obj("name", "提交兑换申请", "time", time())));
            u.exchanges.add(0, record);
            return ok("state", 1, "usedCoin", need, "coinExchangeId", record.get("coinExchangeId"), "prizeUrl", "");
        }
        if (api.equals("/getExchangeCoinDetail.do")) {
            Map<String, Object> record = find(u.exchanges, "coinExchangeId", p.get("exchangeBatchId"));
            return record == null ? error(-1, "兑换记录不存在") : ok("rechargeStatus", record.get("status"), "details", record.get("details"));
        }
        if (api.equals("/getPhoneFareRechargeType.do")) {
            int faresThisMonth = faresThisMonth(u);
            List<Map<String, Object>> types = new ArrayList<Map<String, Object>>();
            for (Map<String, Object> fare : fares) {
                types.add(new LinkedHashMap<String, Object>(fare));
                types.get(types.size() - 1).put("discount", faresThisMonth == 0 ? 80 : 100);
            }
            return ok("leftCoin", u.coin, "leftCount", Math.max(0, 3 - faresThisMonth), "location", 0, "provider", 1, "fareTypeList", types);
        }
        if (api.equals("/getPhoneFareRechargeInfo.do")) {
            // amount carries the coins the app shows and payType the value's typeId; the price is the server's own
            Map<String, Object> fare = find(fares, "typeId", p.get("payType"));
            int faresThisMonth = faresThisMonth(u);
            if (fare == null || faresThisMonth >= 3)
                return error(-313, fare == null ? "话费面值不存在" : "本月兑换次数已用完");
            int need = (Integer) fare.get("needFlow") * (faresThisMonth == 0 ? 80 : 100) / 100;
            if (!afford(u, need, fare.get("price") + "元话费"))
                return error(-1, "牛币不足");
            coins(u, -need, "兑换话费");
            Map<String, Object> order = obj("orderId", ++serial, "title", fare.get("price") + "元话费", "dateTime", time(), "orderState", 1, "traces",
                    Arrays.asList(obj("date", time(), "desc", "兑换成功，话费将在24小时内充值到" + mobile, "isOk", 1), obj("date", time(), "desc",
                            "提交兑换申请", "isOk", 1)));
            u.fareOrders.add(0, order);
            return ok("orderId", order.get("orderId"), "prizeUrl", "");
        }
        if (api.equals("/getPhoneFareRecharge.do"))
            return ok("fareOrderList", page(u.fareOrders, p, "orderId", "fareFee"));
        if (api.equals("/getPhoneFareRechargeTrace.do")) {
            Map<String, Object> order = find(u.fareOrders, "orderId", p.get("orderId"));
            return order == null ? error(-1, "订单不存在") : ok("orderTraceList", order.get("traces"));
        }
        if (api.equals("/getProductList.do")) {
            Map<String, Object> t = find(u.tickets, "id", p.get("businessClass"));
            return t == null ? error(-1, "流量券不存在") : ok("productList", Arrays.asList(obj("coin", t.get("coin"), "location", t.get("location"),
                    "provider", "电信", "memo", t.get("memo"), "expireTime", t.get("timeLeft"), "chargedTime", "24小时内到账", "effectiveTime", "当月有效",
                    "innetScope", "2G/3G/4G", "monthCount", 1)));
        }
        if (api.equals("/getTicketGrantList.do")) {
            // ticketTypes carries the friends' numbers and currentPage the ticket's id
            Map<String, Object> t = find(u.tickets, "id", p.get("currentPage"));
            List<Map<String, Object>> grants = new ArrayList<Map<String, Object>>();
            for (String m : String.valueOf(p.get("ticketTypes")).split(","))
                grants.add(obj("mobile", m, "location", users.containsKey(m) ? "流量宝用户" : "中国电信", "isGrant", t != null && t.get("status")
                        .equals(0) && m.matches("1\\d{10}") && !m.equals(u.mobile) ? 1 : 0));
            return ok("grantList", grants);
        }
        if (api.equals("/applyTicketRefund.do") || api.equals("/exchangeTicket.do")) {
            // a gift: ticketNum carries the friend's number and refundType the ticket's id; an exchange: productId and the number charged
            boolean gift = api.equals("/applyTicketRefund.do");
            Map<String, Object> t = find(u.tickets, "id", p.get(gift ? "refundType" : "productId"));
            String to = gift ? p.get("ticketNum") : mobile;
            if (t == null || !t.get("status").equals(0) || to == null || !to.matches("1\\d{10}") || gift && to.equals(u.mobile))
                return error(-1, gift ? "该流量券不能转赠" : "该流量券不能兑换");
            t.put("status", 1);
            t.put("useStatus", gift ? 12 : 11);
            t.put("time", time());
            u.ticketNum--;
            ticketLog(u, t, gift ? "转赠流量券" : "兑换流量券", "-");
            if (gift) {
                giveTicket(user(to), (Integer) t.get("coin"), 0).put("expires", t.get("expires"));
                return ok();
            }
            Map<String, Object> record = obj("id", t.get("id"), "exchangeId", ++serial, "type", 0, "title", t.get("coin") + "M流量", "providerName",
                    "电信", "coin", t.get("coin"), "consume", "1张流量券", "state", 1, "status", 1, "time", time(), "traces", Arrays.asList(
                            obj("state", 1, "time", time(), "traceInfo", "兑换成功，流量将在24小时内充值到" + to), obj("state", 1, "time", time(),
                                    "traceInfo", "提交兑换申请")));
            u.ticketExchanges.add(0, record);
            return ok("exchangeId", record.get("exchangeId"));
        }
        if (api.equals("/getExchangeTicketRecords.do"))
            return ok("ticketExchangeList", page(u.ticketExchanges, p, "currPage", "pageSize"));
        if (api.equals("/getExchangeTicketTrace.do")) {
            Map<String, Object> record = find(u.ticketExchanges, "exchangeId", p.get("ticketNum"));
            return record == null ? error(-1, "兑换记录不存在") : ok("ticketTraceList", record.get("traces"));
        }
        if (api.equals("/getTicketFlag.do") || api.equals("/getTicketFlagSecondary.do"))
            return ok("flag", u.ticketFlags[api.contains("Secondary") ? 1 : 0]);
        if (api.equals("/setTicketFlag.do") || api.equals("/clearTicketFlag.do")) {
            // the expiry notice's switch and the exchange reminder's
            u.ticketFlags[api.equals("/setTicketFlag.do") ? 0 : 1] = num(p, "flag", 0);
            return ok("msg", "设置成功", "flag", num(p, "flag", 0));
        }
        return null;
    }

    /** Help questions by category (常见问题 is the FAQ, also served as the page /h5/hotAsk.html), the feedback sent (with the sender's userId), the level table and the public
     *  accounts' messages (newest first). */
    public final List<Map<String, Object>> helps = new ArrayList<Map<String, Object>>(), feedbacks = new ArrayList<Map<String, Object>>(),
            levels = new ArrayList<Map<String, Object>>(), publicMessages = new ArrayList<Map<String, Object>>();
    /** The flow800 activities (top_level_type: 1 data, 2 phone credit, 9 coins; activity_type: 1 daily, 2 subscription, 4 game, 5 finance). */
    public final List<Map<String, Object>> flow800 = new ArrayList<Map<String, Object>>();
    public final List<String> helpTypes = new ArrayList<String>(Arrays.asList("常见问题", "牛币", "流量兑换", "WiFi的使用"));
    {
        String[][] questions = {{"常见问题", "什么是牛币？", "牛币是流量宝的虚拟货币，可以兑换流量和话费。"}, {"常见问题", "如何赚牛币？", "签到、做任务和邀请好友都能赚牛币。"},
                {"牛币", "牛币会过期吗？", "牛币长期有效。"}, {"流量兑换", "兑换的流量多久到账？", "一般在24小时内到账。"},
                {"WiFi的使用", "如何连接免费WiFi？", "在WiFi页面选择热点并连接。"}};
        for (String[] q : questions)
            helps.add(obj("category", q[0], "title", q[1], "content", q[2]));
        StringBuilder faq = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>常见问题</title></head><body>");
        for (Map<String, Object> h : where(helps, "category", "常见问题"))
            faq.append("<h3>").append(h.get("title")).append("</h3><p>").append(h.get("content")).append("</p>");
        files.put("/h5/hotAsk.html", faq.append("</body></html>").toString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
        String[] names = {"青铜", "白银", "黄金", "铂金", "钻石"};
        for (int i = 0; i < names.length; i++)
            levels.add(obj("levelId", i + 1, "levelName", "LV" + (i + 1) + names[i], "exp", i * 100, "exchangeTimes", 2 * (i + 1), "grantCoin",
                    100 * (i + 1), "demandCoin", 50 * (i + 1)));
        String[] titles = {"流量宝周年庆，签到送双倍牛币", "新版本上线：牛币商城开张"};
        for (int i = 0; i < titles.length; i++)
            publicMessages.add(obj("type", "1", "id", "PM" + (i + 1), "name", "流量宝", "title", titles[i], "content", titles[i] + "，详情请点击查看",
                    "icon", "", "time", "2017-0" + (2 - i) + "-01 10:00:00", "url", "http://act.flowpay.example:18080/public" + (i + 1) + ".html",
                    "readFlag", "1"));
        String[] products = {"翼支付", "天翼云盘", "爱游戏", "理财宝", "天翼阅读", "号百商城"};
        int[] kinds = {1, 2, 9}, types = {1, 2, 4, 5};
        for (int i = 0; i < 12; i++)
            flow800.add(obj("id", i + 1, "activity_id", "F" + (i + 1), "activity_title", products[i % 6] + "活动" + (i + 1), "product_name",
                    products[i % 6], "logo_url", "", "participants", String.valueOf(100 * ((i * 7) % 12 + 1)), "href",
                    "http://act.flowpay.example:18080/flow800/" + (i + 1) + ".html", "release_time", String.format("2017-01-%02d", i + 1),
                    "item_type", 1, "top_level_type", kinds[i % 3], "activity_type", types[i % 4]));
    }

    Object helpAndLevels(String api, Map<String, String> p, User u) {
        if (api.equals("/getHelpTypes.do")) {
            List<Map<String, Object>> types = new ArrayList<Map<String, Object>>();
            for (String t : helpTypes)
                types.add(obj("typeName", t));
            return ok("faqTypeList", page(types, p, "pageNum", "pageSize"));
        }
        if (api.equals("/getCategoryHelp.do") || api.equals("/getFaqList.do"))
            return ok("faqList", page(where(helps, "category", api.equals("/getFaqList.do") ? "常见问题" : p.get("category")), p, "pageNum", "pageSize"));
        if (api.equals("/submitFeedback.do")) {
            if (p.get("fContent") == null || p.get("fContent").trim().isEmpty())
                return error(-1, "反馈内容不能为空");
            Map<String, Object> f = new LinkedHashMap<String, Object>(p);
            f.put("userId", u == null ? "" : u.userId);
            feedbacks.add(f);
            return ok("msg", "感谢您的反馈，我们会尽快处理");
        }
        if (api.equals("/getLevelInfoList.do"))
            return ok("levelInfoList", levels);
        if (api.equals("/getFlow800FilterItems.do"))
            return ok("top_level_type_items", Arrays.asList(obj("id", "1", "name", "流量"), obj("id", "2", "name", "话费"), obj("id", "9", "name", "牛币")),
                    "activity_type_items", Arrays.asList(obj("id", "1", "name", "日常"), obj("id", "2", "name", "订阅"), obj("id", "4", "name", "游戏"),
                            obj("id", "5", "name", "理财")));
        if (api.equals("/getFlow800ActivityList.do")) {
            List<Map<String, Object>> found = where(where(flow800, "top_level_type", p.get("top_level_type")), "activity_type", p.get("activity_type"));
            final String key = "3".equals(p.get("sort_type")) ? "participants" : "release_time";
            Collections.sort(found, new java.util.Comparator<Map<String, Object>>() {
                @Override
                public int compare(Map<String, Object> a, Map<String, Object> b) {
                    String x = String.valueOf(a.get(key)), y = String.valueOf(b.get(key));
                    return x.length() != y.length() ? y.length() - x.length() : y.compareTo(x);
                }
            });
            int offset = Math.min(num(p, "offset", 0), found.size());
            List<Map<String, Object>> items = found.subList(offset, Math.min(found.size(), offset + num(p, "count", 10)));
            return ok("item", items, "next_offset", offset + items.size(), "total_count", found.size(), "activity_notice_desc", "每周五流量狂欢，参加活动赢流量");
        }
        if (u != null && api.equals("/getPublicMsgList.do"))
            return ok("msgList", page(where(publicMessages, "type", p.get("type")), p, "pageNum", "pageSize"));
        return null;
    }
}
