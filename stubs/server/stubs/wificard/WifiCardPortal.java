/*
 * Stand-in for the carriers' hotspot portal that the app's Wi-Fi cards log in to (wlan.example:18088). It keeps
 * the Wi-Fi card accounts (per user and hotspot SSID: name, password, seconds left, expiry) and the sessions
 * online. GET /portal?ssid= answers the WISPr redirect with its LoginURL; POST /login (UserName, Password)
 * starts a session when the account exists, has not expired and has time left (WISPr 50, else 100) and gives
 * the LogoffURL; GET /logoff?session= ends the session and books the time used (150). GET /remain?account=
 * tells an account's seconds left now, GET /accounts?userId= lists a user's accounts, and POST /open (userId,
 * ssid, seconds, hours) opens or tops up an account, as the FlowPay server does when a user exchanges coins
 * for a Wi-Fi card.
 */
package stubs.wificard;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class WifiCardPortal implements HttpHandler {

    public static final int PORT = 18088;
    static final String URL = "http://wlan.example:" + PORT;

    public static class Account {
        public String userId, ssid, account, password, session;
        public long secondsLeft, expires, sessionStart;
    }

    /** Accounts by account name. */
    public final Map<String, Account> accounts = new LinkedHashMap<String, Account>();
    private final Random random = new Random();
    private final Gson gson = new Gson();
    private HttpServer http;

    public static WifiCardPortal start() throws IOException {
        WifiCardPortal p = new WifiCardPortal();
        p.http = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
        p.http.createContext("/", p);
        p.http.start();
        return p;
    }

    public void stop() {
        http.stop(0);
    }

    /** Opens the user's account on the SSID, or tops it up, with the seconds, valid at least the hours from now. */
    public synchronized Account open(String userId, String ssid, long seconds, int hours) {
        Account a = null;
        for (Account b : accounts.values())
            if (b.userId.equals(userId) && b.ssid.equals(ssid))
                a = b;
        if (a == null) {
            a = new Account();
            a.userId = userId;
            a.ssid = ssid;
            a.account = ssid.toLowerCase() + (1000 + accounts.size());
            a.password = String.format("%06d", random.nextInt(1000000));
            accounts.put(a.account, a);
        }
        a.secondsLeft = Math.max(0, left(a)) + seconds;
        if (a.session != null)
            a.sessionStart = System.currentTimeMillis();
        a.expires = Math.max(a.expires, System.currentTimeMillis() + hours * 3600000L);
        return a;
    }

    /** Seconds left now: the booked seconds less the current session's. */
    public synchronized long left(Account a) {
        return a.session == null ? a.secondsLeft : Math.max(0, a.secondsLeft - (System.currentTimeMillis() - a.sessionStart) / 1000);
    }

    Map<String, Object> json(Account a) {
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        m.put("result", 0);
        m.put("msg", "");
        m.put("ssid", a.ssid);
        m.put("account", a.account);
        m.put("password", a.password);
        m.put("leftTimeNumber", left(a));
        m.put("expireTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(a.expires)));
        return m;
    }

    static String wispr(String reply, int type, int code, String... elements) {
        StringBuilder xml = new StringBuilder("<html><!--<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<WISPAccessGatewayParam><" + reply
                + "><MessageType>" + type + "</MessageType><ResponseCode>" + code + "</ResponseCode>");
        for (int i = 0; i < elements.length; i += 2)
            xml.append('<').append(elements[i]).append('>').append(elements[i + 1]).append("</").append(elements[i]).append('>');
        return xml.append("</").append(reply).append("></WISPAccessGatewayParam>--></html>").toString();
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        Map<String, String> p = new HashMap<String, String>();
        parse(ex.getRequestURI().getRawQuery(), p);
        InputStream in = ex.getRequestBody();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; )
            body.write(buf, 0, n);
        parse(new String(body.toByteArray(), "UTF-8"), p);
        String path = ex.getRequestURI().getPath();
        Object answer;
        synchronized (this) {
            answer = answer(path, p);
        }
        byte[] out = (answer instanceof String ? (String) answer : gson.toJson(answer)).getBytes("UTF-8");
        ex.getResponseHeaders().set("Content-Type", answer instanceof String ? "text/html;charset=UTF-8" : "application/json;charset=UTF-8");
        ex.sendResponseHeaders(answer == null ? 404 : 200, out.length);
        OutputStream os = ex.getResponseBody();
        os.write(out);
        os.close();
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

    Object answer(String path, Map<String, String> p) {
        if (path.equals("/portal"))
            return wispr("Redirect", 100, 0, "AccessProcedure", "1.0", "AccessLocation", "stub", "LocationName", p.get("ssid"), "LoginURL",
                    URL + "/login?ssid=" + p.get("ssid"), "AbortLoginURL", URL + "/portal?ssid=" + p.get("ssid"));
        if (path.equals("/login")) {
            Account a = accounts.get(p.get("UserName"));
            String refused = a == null || !a.password.equals(p.get("Password")) || !a.ssid.equals(p.get("ssid")) ? "账号或密码错误"
                    : System.currentTimeMillis() > a.expires ? "账号已过期" : left(a) <= 0 ? "账号时长不足" : null;
            if (refused != null)
                return wispr("AuthenticationReply", 120, 100, "ReplyMessage", refused);
            if (a.session == null) {
                a.session = Long.toHexString(random.nextLong());
                a.sessionStart = System.currentTimeMillis();
            }
            return wispr("AuthenticationReply", 120, 50, "LogoffURL", URL + "/logoff?session=" + a.session);
        }
        if (path.equals("/logoff")) {
            for (Account a : accounts.values())
                if (a.session != null && a.session.equals(p.get("session"))) {
                    a.secondsLeft = left(a);
                    a.session = null;
                    return wispr("LogoffReply", 130, 150);
                }
            return wispr("LogoffReply", 130, 255);
        }
        if (path.equals("/remain")) {
            Account a = accounts.get(p.get("account"));
            if (a == null) {
                Map<String, Object> m = new LinkedHashMap<String, Object>();
                m.put("result", -1);
                m.put("msg", "账号不存在");
                return m;
            }
            return json(a);
        }
        if (path.equals("/accounts")) {
            List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
            for (Account a : accounts.values())
                if (a.userId.equals(p.get("userId")))
                    list.add(json(a));
            return list;
        }
        if (path.equals("/open"))
            return json(open(p.get("userId"), p.get("ssid"), Long.parseLong(p.get("seconds")), Integer.parseInt(p.get("hours"))));
        return null;
    }
}
