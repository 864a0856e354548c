/*
 * Stand-in for the directed-flow (FlowCon) order server that com.cn21.flowcon.vpn.ProxyController calls on
 * flowcon.example:18084. It hands out the orders it holds: POST openId (deviceId -> openId),
 * order/token (accessToken, orderId) and order/openId (openId, orderId). Unknown tokens answer result -3.
 */
package stubs.vpn;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class OrderServer implements HttpHandler {
    private final HttpServer server;
    // accessToken or openId -> orders
    private final Map<String, JSONArray> orders = new HashMap<>();
    private final Map<String, String> openIds = new HashMap<>();

    public OrderServer(int port) throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this);
        server.start();
    }

    public synchronized void addOrder(String identity, JSONObject order) {
        if (!orders.containsKey(identity)) {
            orders.put(identity, new JSONArray());
        }
        orders.get(identity).put(order);
    }

    /** The SOCKS5 stand-in checks its users against the held orders: orderId / orderKey. */
    public synchronized boolean isOrderKey(String orderId, String orderKey) {
        for (JSONArray list : orders.values()) {
            for (int i = 0; i < list.length(); i++) {
                JSONObject o = list.optJSONObject(i);
                if (orderId.equals(o.optString("orderId")) && orderKey.equals(o.optString("orderKey")) && o.optInt("orderStatus") == 3) {
                    return true;
                }
            }
        }
        return false;
    }

    public void stop() {
        server.stop(0);
    }

    @Override
    public void handle(HttpExchange exchange) throws java.io.IOException {
        Map<String, String> form = new HashMap<>();
        InputStream in = exchange.getRequestBody();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        for (int c; (c = in.read()) >= 0; ) {
            body.write(c);
        }
        for (String pair : body.toString("UTF-8").split("&")) {
            String[] kv = pair.split("=", 2);
            form.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
        }
        String path = exchange.getRequestURI().getPath();
        JSONObject reply = new JSONObject();
        try {
            synchronized (this) {
                if (path.equals("/openId")) {
                    String device = form.get("deviceId");
                    if (!openIds.containsKey(device)) {
                        openIds.put(device, "open" + (openIds.size() + 1));
                    }
                    reply.put("result", 0).put("openId", openIds.get(device));
                } else {
                    boolean byToken = path.equals("/order/token");
                    String identity = form.get(byToken ? "accessToken" : "openId");
                    JSONArray held = orders.get(identity);
                    if (held == null) {
                        reply.put("result", byToken ? -3 : -1).put("msg", "无有效订单");
                    } else {
                        JSONArray list = new JSONArray();
                        for (int i = 0; i < held.length(); i++) {
                            String id = form.get("orderId");
                            if (id == null || id.isEmpty() || id.equals(held.getJSONObject(i).optString("orderId"))) {
                                list.put(held.get(i));
                            }
                        }
                        reply.put("result", 0).put("detail", byToken
                                ? new JSONObject().put("accessToken", identity).put("orders", list) : list);
                    }
                }
            }
        } catch (Exception e) {
            throw new java.io.IOException(e);
        }
        byte[] out = reply.toString().getBytes("UTF-8");
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        exchange.sendResponseHeaders(200, out.length);
        OutputStream os = exchange.getResponseBody();
        os.write(out);
        os.close();
    }
}
