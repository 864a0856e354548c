package cn.com.chinatelecom.account.lib.network.http;

public class HttpResponse2 {
    public int statusCode;
    public String body;
}
