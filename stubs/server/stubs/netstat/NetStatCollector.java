/*
 * Stand-in for the NetStat statistics platform (upload.stats.example/statisGether): interface.html
 * answers initBasicData with the report policy it holds and keeps each reportAllBatchNew batch
 * (form fields, with the bases/events/activities JSON); idBlank.html keeps the IMSI-SHA1 ids.
 */
package stubs.netstat;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

public class NetStatCollector {
    public static final int PORT = 18083;

    public String reportPriority = "0";
    public String reportPolicys = "0";
    public String reportPeriod = "0";
    public final List<Map<String, String>> reports = Collections.synchronizedList(new ArrayList<Map<String, String>>());
    public final List<String> imsiHashes = Collections.synchronizedList(new ArrayList<String>());

    private HttpServer http;

    public void start() throws Exception {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
        http.createContext("/statisGether/", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) {
                String res;
                try {
                    if (ex.getRequestURI().getPath().endsWith("idBlank.html")) {
                        imsiHashes.add(fields(ex.getRequestURI().getRawQuery()).get("ID"));
                        res = "";
                    } else {
                        res = answer(fields(read(ex.getRequestBody())));
                    }
                } catch (Exception e) {
                    res = "{\"errorcode\":\"99\",\"msg\":\"" + e + "\"}";
                }
                try {
                    byte[] b = res.getBytes(StandardCharsets.UTF_8);
                    ex.sendResponseHeaders(200, b.length == 0 ? -1 : b.length);
                    ex.getResponseBody().write(b);
                } catch (Exception ignored) {
                }
                ex.close();
            }
        });
        http.start();
    }

    public void stop() {
        http.stop(0);
    }

    private String answer(Map<String, String> f) {
        if ("initBasicData".equals(f.get("method"))) {
            return "{\"errorcode\":\"00\",\"reportPriority\":\"" + reportPriority + "\",\"reportPolicys\":\""
                    + reportPolicys + "\",\"reportPeriod\":\"" + reportPeriod + "\",\"closeHM\":\"0\"}";
        }
        if ("reportAllBatchNew".equals(f.get("method"))) {
            reports.add(f);
            return "{\"errorcode\":\"00\",\"flowLimit\":0}";
        }
        return "{\"errorcode\":\"01\"}";
    }

    private static Map<String, String> fields(String s) {
        Map<String, String> map = new HashMap<String, String>();
        for (String kv : (s == null ? "" : s).split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) {
                map.put(kv.substring(0, i), kv.substring(i + 1));
            }
        }
        return map;
    }

    private static String read(InputStream in) {
        Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A");
        return s.hasNext() ? s.next() : "";
    }
}
