package cn.com.chinatelecom.account.lib.model;

public class UserDeviceInfo {
    public String brower;
    public String createTime;
    public String deviceId;
    public String imei;
    public String mobileBrand;
    public String mobileModel;
    public String operateSystem;
    public long userId;
    public String deviceSrc;
}
