/*
 * Stand-in for the 21CN UED/APM collector (apm.example): /pb/appReportRest/getSession opens a
 * session for the protobuf Report it receives, /package and /exception take the batched Report and
 * AppException bodies; each body is decoded with the SDK's message descriptors and kept. Answers are
 * ConfigResponse messages (code, session id, upload strategy).
 */
package stubs.apm;

import com.cn21.ued.apm.config.ConfigProto;
import com.cn21.ued.apm.metrics2.AppExceptionProto;
import com.cn21.ued.apm.metrics2.ReportProto;
import com.google.protobuf.Descriptors;
import com.google.protobuf.DynamicMessage;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ApmCollector {
    public static final int PORT = 18082;

    /** 0: upload on WIFI only, 4: upload on any network */
    public int uploadStrategy = 4;
    public final List<DynamicMessage> sessions = Collections.synchronizedList(new ArrayList<DynamicMessage>());
    public final List<DynamicMessage> packages = Collections.synchronizedList(new ArrayList<DynamicMessage>());
    public final List<DynamicMessage> exceptions = Collections.synchronizedList(new ArrayList<DynamicMessage>());

    private final Descriptors.Descriptor report = ReportProto.Report.newBuilder().getDescriptorForType();
    private final Descriptors.Descriptor appException = AppExceptionProto.AppException.newBuilder().getDescriptorForType();
    private final Descriptors.Descriptor config = ConfigProto.ConfigResponse.getDefaultInstance().newBuilderForType().getDescriptorForType();
    private HttpServer http;

    public void start() throws Exception {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
        http.createContext("/pb/appReportRest/", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) {
                try {
                    String path = ex.getRequestURI().getPath();
                    DynamicMessage.Builder res = DynamicMessage.newBuilder(config);
                    if (path.endsWith("/getSession")) {
                        sessions.add(DynamicMessage.parseFrom(report, ex.getRequestBody()));
                        res.setField(config.findFieldByName("sid"), "s" + sessions.size())
                                .setField(config.findFieldByName("uploadStrategy"), uploadStrategy);
                    } else if (path.endsWith("/package")) {
                        packages.add(DynamicMessage.parseFrom(report, ex.getRequestBody()));
                    } else if (path.endsWith("/exception")) {
                        exceptions.add(DynamicMessage.parseFrom(appException, ex.getRequestBody()));
                    } else {
                        res.setField(config.findFieldByName("code"), -3);
                    }
                    if (!res.hasField(config.findFieldByName("code"))) {
                        res.setField(config.findFieldByName("code"), 0);
                    }
                    byte[] b = res.build().toByteArray();
                    ex.getResponseHeaders().add("Content-Type", "application/octet-stream");
                    ex.sendResponseHeaders(200, b.length);
                    ex.getResponseBody().write(b);
                } catch (Exception e) {
                    try {
                        ex.sendResponseHeaders(500, -1);
                    } catch (Exception ignored) {
                    }
                }
                ex.close();
            }
        });
        http.start();
    }

    public void stop() {
        http.stop(0);
    }

    /** The value of a field of a decoded message, by its .proto name. */
    public static Object field(DynamicMessage m, String name) {
        return m.getField(m.getDescriptorForType().findFieldByName(name));
    }
}
