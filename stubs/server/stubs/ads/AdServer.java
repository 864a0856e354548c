/*
 * Stand-in for the ad server of com.cyrovio.ads (adshows.example:18087). POST /api/client/cashow takes the
 * SDK's encrypted parameters (paras: hex of AES/ECB(MD5(appSecret)) over the query), and answers the image ad
 * held for the requested posId, or result -1 when it holds none. GET /img/<id>.png serves the ad picture,
 * POST /api/client/caevent records the reported event types.
 */
package stubs.ads;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdServer implements HttpHandler {
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg==");
    private final HttpServer server;
    private final String appKey;
    private final String appSecret;
    // posId -> click link
    private final Map<String, String> ads = new HashMap<>();
    public final List<Integer> events = new ArrayList<>();

    public AdServer(int port, String appKey, String appSecret) throws Exception {
        this.appKey = appKey;
        this.appSecret = appSecret;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this);
        server.start();
    }

    public synchronized void putAd(String posId, String link) {
        ads.put(posId, link);
    }

    public void stop() {
        server.stop(0);
    }

    private Map<String, String> parse(String query) throws Exception {
        Map<String, String> map = new HashMap<>();
        for (String pair : query.split("&")) {
            String[] kv = pair.split("=", 2);
            map.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
        }
        return map;
    }

    // the SDK's paras: hex of AES/ECB/PKCS5Padding with the key MD5(appSecret)
    private Map<String, String> decrypt(Map<String, String> form) throws Exception {
        if (!appKey.equals(form.get("appKey"))) {
            return new HashMap<>();
        }
        String hex = form.get("paras");
        byte[] data = new byte[hex.length() / 2];
        for (int i = 0; i < data.length; i++) {
            data[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(MessageDigest.getInstance("MD5").digest(appSecret.getBytes()), "AES"));
        return parse(new String(cipher.doFinal(data), "UTF-8"));
    }

    @Override
    public void handle(HttpExchange exchange) throws java.io.IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] out;
        try {
            InputStream in = exchange.getRequestBody();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            for (int c; (c = in.read()) >= 0; ) {
                body.write(c);
            }
            if (path.startsWith("/img/")) {
                out = PNG;
            } else {
                Map<String, String> params = decrypt(parse(body.toString("UTF-8")));
                JSONObject reply = new JSONObject();
                synchronized (this) {
                    String link = ads.get(params.get("posId"));
                    if (path.equals("/api/client/caevent")) {
                        events.add(Integer.valueOf(params.get("et")));
                        reply.put("result", 1);
                    } else if (link == null) {
                        reply.put("result", -1).put("msg", "没有广告");
                    } else {
                        JSONObject media = new JSONObject().put("mediaFileId", "m1").put("type", 1).put("width", 320)
                                .put("height", 480).put("url", "http://adshows.example:18087/img/m1.png").put("event", 1)
                                .put("value", URLEncoder.encode(link, "UTF-8")).put("backdata", "b1");
                        JSONObject creative = new JSONObject().put("creativeId", "c1").put("creativeType", 1)
                                .put("mediaFiles", new JSONArray().put(media));
                        JSONObject publish = new JSONObject().put("pubId", "p1").put("creatives", new JSONArray().put(creative));
                        reply.put("result", 1).put("userAccess", "u1").put("position", new JSONObject()
                                .put("posId", params.get("posId")).put("publishes", new JSONArray().put(publish)));
                    }
                }
                out = reply.toString().getBytes("UTF-8");
            }
        } catch (Exception e) {
            throw new java.io.IOException(e);
        }
        exchange.sendResponseHeaders(200, out.length);
        OutputStream os = exchange.getResponseBody();
        os.write(out);
        os.close();
    }
}
