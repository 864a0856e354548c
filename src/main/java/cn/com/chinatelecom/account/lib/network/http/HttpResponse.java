package cn.com.chinatelecom.account.lib.network.http;

public class HttpResponse {
    public int statusCode;
    public String body;
}
