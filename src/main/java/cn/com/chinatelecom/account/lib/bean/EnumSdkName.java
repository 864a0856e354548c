package cn.com.chinatelecom.account.lib.bean;

public enum EnumSdkName {
    SDK_THIRD("v1.1");

    public final String version;

    EnumSdkName(String version) {
        this.version = version;
    }
}
