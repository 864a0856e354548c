package cn.com.chinatelecom.account.lib;

import cn.com.chinatelecom.account.lib.bean.EnumSdkName;
import cn.com.chinatelecom.account.lib.core.UrlConfig;

public class ApiUrlBuilder {

    public static String buildUrl(String path) {
        return UrlConfig.BASE_URL + path;
    }

    public static String getSdkVersion(EnumSdkName sdkName) {
        return sdkName == null ? "" : sdkName.version;
    }
}
