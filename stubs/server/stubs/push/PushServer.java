/*
 * Stand-in for the 21CN push server (cn21Push): the HTTP client API under /api/v2/client/
 * (register.do, getServer.do, subscribe.do, bind/accountInfo.do) and the MQTT service, which is
 * a served broker (Moquette) on loopback. It keeps registered apps, devices, subscriptions, bound
 * accounts and the acks clients publish on /PubAck/V1, and can publish a message to subscribers.
 */
package stubs.push;

import com.cn21.push.utils.SignUtil;
import com.cn21.push.utils.XXTea;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import io.moquette.broker.Server;
import io.moquette.broker.security.IAuthenticator;
import io.moquette.broker.subscriptions.ISubscriptionsDirectory;
import io.moquette.broker.subscriptions.Subscription;
import io.moquette.broker.subscriptions.Topic;
import io.moquette.interception.AbstractInterceptHandler;
import io.moquette.interception.messages.InterceptPublishMessage;
import io.netty.buffer.Unpooled;
import io.netty.handler.codec.mqtt.MqttMessageBuilders;
import io.netty.handler.codec.mqtt.MqttQoS;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public class PushServer {
    public static final int HTTP_PORT = 18081;
    public static final int MQTT_PORT = 18883;

    /** appId -> appSecret */
    public final Map<String, String> apps = new ConcurrentHashMap<String, String>();
    /** deviceId -> MQTT password */
    public final Map<String, String> devices = new ConcurrentHashMap<String, String>();
    /** openId -> "deviceId,pubId" */
    public final Map<String, String> subscriptions = new ConcurrentHashMap<String, String>();
    /** openId -> "mobile,userId" */
    public final Map<String, String> accounts = new ConcurrentHashMap<String, String>();
    /** payloads published on /PubAck/V1: "msgId,resultCode" */
    public final List<String> acks = Collections.synchronizedList(new ArrayList<String>());

    private HttpServer http;
    private Server broker;

    public void start() throws Exception {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", HTTP_PORT), 0);
        http.createContext("/api/v2/client/", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) {
                handleHttp(ex);
            }
        });
        http.start();
        Properties p = new Properties();
        p.setProperty("host", "127.0.0.1");
        p.setProperty("port", String.valueOf(MQTT_PORT));
        p.setProperty("websocket_port", "disabled");
        p.setProperty("persistence_enabled", "false");
        p.setProperty("allow_anonymous", "false");
        broker = new Server();
        broker.startServer(new io.moquette.broker.config.MemoryConfig(p), Collections.singletonList(new AbstractInterceptHandler() {
            @Override
            public String getID() {
                return "pushAck";
            }

            @Override
            public void onPublish(InterceptPublishMessage msg) {
                if ("/PubAck/V1".equals(msg.getTopicName())) {
                    acks.add(msg.getPayload().toString(StandardCharsets.UTF_8));
                }
                super.onPublish(msg);
            }

            @Override
            public void onSessionLoopError(Throwable error) {
            }
        }), null, new IAuthenticator() {
            @Override
            public boolean checkValid(String clientId, String username, byte[] password) {
                return authenticate(clientId, username, password == null ? null : new String(password, StandardCharsets.UTF_8));
            }
        }, null);
    }

    public void stop() {
        if (broker != null) {
            broker.stopServer();
        }
        if (http != null) {
            http.stop(0);
        }
    }

    /** A client (clientId = openId) logs in with its device's user/password; the server subscribes it to its pubIds. */
    private boolean authenticate(String openId, String deviceId, String password) {
        if (password == null || !password.equals(devices.get(deviceId))) {
            return false;
        }
        try {
            Field f = Server.class.getDeclaredField("dispatcher");
            f.setAccessible(true);
            Object postOffice = f.get(broker);
            Field s = postOffice.getClass().getDeclaredField("subscriptions");
            s.setAccessible(true);
            ISubscriptionsDirectory dir = (ISubscriptionsDirectory) s.get(postOffice);
            for (Map.Entry<String, String> e : subscriptions.entrySet()) {
                String[] sub = e.getValue().split(",");
                if (sub[0].equals(deviceId) && e.getKey().equals(openId)) {
                    dir.add(new Subscription(openId, new Topic(sub[1]), MqttQoS.AT_MOST_ONCE));
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return true;
    }

    /** Publishes a message to the clients subscribed to pubId. */
    public void publish(long pubId, String json) {
        broker.internalPublish(MqttMessageBuilders.publish().topicName(String.valueOf(pubId)).qos(MqttQoS.AT_MOST_ONCE)
                .payload(Unpooled.copiedBuffer(json, StandardCharsets.UTF_8)).build(), "pushServer");
    }

    private void handleHttp(HttpExchange ex) {
        String res;
        try {
            Map<String, String> form = parse(read(ex.getRequestBody()), "&");
            String appId = form.get("appId");
            String secret = apps.get(appId);
            String p = URLDecoder.decode(form.get("p"), "UTF-8");
            if (secret == null || !SignUtil.generateSign(p, secret).equals(form.get("sign"))) {
                res = error(10001, "sign error");
            } else {
                Map<String, String> params = parse(XXTea.decrypt(p, secret), "&");
                String path = ex.getRequestURI().getPath().substring("/api/v2/client/".length());
                res = answer(path, params, secret);
            }
        } catch (Exception e) {
            res = error(10000, String.valueOf(e));
        }
        try {
            byte[] b = res.getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, b.length);
            ex.getResponseBody().write(b);
        } catch (Exception ignored) {
        }
        ex.close();
    }

    private String answer(String path, Map<String, String> params, String secret) throws Exception {
        String deviceId = params.get("deviceId");
        if ("register.do".equals(path)) {
            deviceId = "d" + (devices.size() + 1);
            devices.put(deviceId, "pw" + System.nanoTime());
            return server(deviceId, secret);
        }
        if ("getServer.do".equals(path)) {
            return devices.containsKey(deviceId) ? server(deviceId, secret) : error(15001, "unknown device");
        }
        if ("subscribe.do".equals(path)) {
            if (!devices.containsKey(deviceId)) {
                return error(15001, "unknown device");
            }
            String openId = "o" + deviceId + "_" + params.get("pubId");
            subscriptions.put(openId, deviceId + "," + params.get("pubId"));
            return new JSONObject().put("errorCode", 0).put("errorMsg", "").put("openId", openId).toString();
        }
        if ("bind/accountInfo.do".equals(path)) {
            String openId = params.get("openId");
            if (!subscriptions.containsKey(openId)) {
                return error(15003, "not subscribed");
            }
            accounts.put(openId, params.get("mobile") + "," + (params.containsKey("userId") ? params.get("userId") : "-1"));
            return error(0, "");
        }
        return error(404, "unknown api " + path);
    }

    private String server(String deviceId, String secret) throws Exception {
        JSONObject server = new JSONObject().put("ip", "127.0.0.1").put("port", String.valueOf(MQTT_PORT))
                .put("user", deviceId).put("passwd", XXTea.encrypt(devices.get(deviceId), secret));
        return new JSONObject().put("errorCode", 0).put("errorMsg", "").put("deviceId", deviceId)
                .put("keepalive", 60).put("server", server).toString();
    }

    private static String error(int code, String msg) {
        return "{\"errorCode\":" + code + ",\"errorMsg\":" + JSONObject.quote(msg) + "}";
    }

    private static Map<String, String> parse(String s, String sep) throws Exception {
        Map<String, String> map = new HashMap<String, String>();
        for (String kv : s.split(sep)) {
            int i = kv.indexOf('=');
            if (i > 0) {
                map.put(kv.substring(0, i), kv.substring(i + 1));
            }
        }
        return map;
    }

    static String read(InputStream in) throws Exception {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) != -1) {
            bos.write(buf, 0, n);
        }
        return bos.toString("UTF-8");
    }
}
