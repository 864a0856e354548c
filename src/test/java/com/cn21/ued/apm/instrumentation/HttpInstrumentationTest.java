package com.cn21.ued.apm.instrumentation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.cn21.ued.apm.constants.UedApplicaionData;
import com.cn21.ued.apm.metrics2.HttpRecordProto;
import com.cn21.ued.apm.metrics2.HttpRecordProto.HttpRecord;
import com.google.protobuf.DynamicMessage;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.apm.ApmCollector;

@RunWith(RobolectricTestRunner.class)
public class HttpInstrumentationTest {

    @Test
    public void requestIsTimedCountedAndQueuedForTheApm() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                }
                ex.sendResponseHeaders(200, 0);
                ex.getResponseBody().write(new byte[1500]);
                ex.close();
            }
        });
        server.start();
        UedApplicaionData.appKey = "key";
        String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/data";
        try {
            HttpURLConnection conn = (HttpURLConnection) HttpInstrumentation.openConnection(new URL(base + "?x=1").openConnection());
            assertEquals(200, conn.getResponseCode());
            InputStream in = conn.getInputStream();
            while (in.read(new byte[512]) >= 0) {
            }
            conn.disconnect();
            try {
                HttpInstrumentation.openConnection(new URL("http://127.0.0.1:1/").openConnection()).getInputStream();
                fail();
            } catch (IOException expected) {
            }
            HttpInstrumentation.execute(new DefaultHttpClient(), new HttpGet(base), new BasicResponseHandler());
        } finally {
            server.stop(0);
        }
        DynamicMessage ok = record();
        assertEquals(base, ApmCollector.field(ok, "url"));
        assertEquals("GET", ApmCollector.field(ok, "httpMethod"));
        assertEquals("200", ApmCollector.field(ok, "statusCode"));
        assertEquals(1500, ApmCollector.field(ok, "responseBodyLength"));
        assertTrue((Double) ApmCollector.field(ok, "totalTime") >= 100);
        DynamicMessage refused = record();
        assertEquals("-1004", ApmCollector.field(refused, "statusCode"));
        assertTrue(((String) ApmCollector.field(refused, "error")).startsWith("java.net.ConnectException"));
        assertEquals(1500, ApmCollector.field(record(), "responseBodyLength"));
        assertTrue(UedApplicaionData.httpQueue.isEmpty());
    }

    private static DynamicMessage record() throws Exception {
        HttpRecord r = UedApplicaionData.httpQueue.poll();
        return DynamicMessage.parseFrom(HttpRecordProto.getDescriptor().getMessageTypes().get(0), r.toByteArray());
    }
}
