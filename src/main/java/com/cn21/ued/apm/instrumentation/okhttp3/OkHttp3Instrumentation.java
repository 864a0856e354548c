package com.cn21.ued.apm.instrumentation.okhttp3;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 对okhttp进行埋点，首先将OkHttp3Instrumentation的代码通过AOP方式内嵌到OkHttpClient，RequestBody，ResponseBody等类的相应位置。
 * 当HttpClient执行okhttp网络行为时，执行埋点代码，完成网络请求耗时相关数据采集和上报。
 */
public class OkHttp3Instrumentation {

    // 用InstrumentedRequestBuilder包裹原始builder，附加追踪请求头后构建Request
    public static Request build(Request.Builder builder)
    {
        return (new InstrumentedRequestBuilder(builder)).build();
    }

    // 通过newCall创建InstrumentedCall对象，关联并记录网络事件的开始结束时间
    public static Call newCall(OkHttpClient client, Request request)
    {
        Call call = client.newCall(request);
        return new InstrumentedCall(client, request, call);
    }

    public static Response.Builder newBuilder(Response.Builder builder)
    {
        return new InstrumentedResponseBuilder(builder);
    }

    public static Response.Builder body(Response.Builder builder, ResponseBody body)
    {
        return (new InstrumentedResponseBuilder(builder)).body(body);
    }
}
