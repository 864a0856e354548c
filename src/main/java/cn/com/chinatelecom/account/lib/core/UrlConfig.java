package cn.com.chinatelecom.account.lib.core;

public class UrlConfig {
    public static final String BASE_URL = "http://account.example:18086/";

    /** 网关登录页地址，为空时使用本地页面 */
    static String loginUrl;

    public static String getLoginUrl() {
        return loginUrl;
    }
}
