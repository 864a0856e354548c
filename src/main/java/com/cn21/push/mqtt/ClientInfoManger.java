package com.cn21.push.mqtt;

import com.cn21.push.entity.ResRegister;

import java.util.HashSet;
import java.util.Set;

/**
 * 内容：用于管理此次登录后客户端的相关信息
 */
public class ClientInfoManger {
    private static ClientInfoManger instance;
    private long APP_ID;//应用id
    private String APP_SECRET;//应用密钥
    private String DEVICE_ID;
    private String SERVER_URI = "";
    private String USER_NAME = null;
    private String USER_PWD = "";
    private int CONNECT_MAX_TIME = 3;//连接mqtt服务器时的最大连接次数
    private int CONNECT_MQTT_TIME = 0;//连接mqtt服务器时的已连接次数
    private String APP_SECRET_OF_USER_PWD = "";
    private boolean isConnecting;
    private ResRegister mResRegister = null;//服务器返回的注册信息
    private int MQTT_KEEP_ALIVE = 60;//mqtt心跳（默认60）单位为秒（s）
    private Set<String> pubIds = new HashSet<String>();

    /**
     * 构造函数
     */
    private ClientInfoManger() {

    }

    /**
     * 内容：获得实例
     *
     * @return the single instance of ClientInfoManger
     */
    public static synchronized ClientInfoManger getInstance() {
        if (instance == null) {
            instance = new ClientInfoManger();
        }
        return instance;
    }

    public Set<String> getPubIds() {
        return pubIds;
    }

    public void setPubIds(Set<String> pubIds) {
        this.pubIds = pubIds;
    }

    public void setMQTT_KEEP_ALIVE(int mQTT_KEEP_ALIVE) {
        MQTT_KEEP_ALIVE = mQTT_KEEP_ALIVE;
    }

    public int getMqttKeepAlive() {
        return MQTT_KEEP_ALIVE;
    }

    public String getAPP_SECRET_OF_USER_PWD() {
        return APP_SECRET_OF_USER_PWD;
    }

    public void setAPP_SECRET_OF_USER_PWD(String aPP_SECRET_OF_USER_PWD) {
        APP_SECRET_OF_USER_PWD = aPP_SECRET_OF_USER_PWD;
    }

    public ResRegister getmResRegister() {
        return mResRegister;
    }

    public void setmResRegister(ResRegister mResRegister) {
        this.mResRegister = mResRegister;
    }

    public int getCONNECT_MAX_TIME() {
        return CONNECT_MAX_TIME;
    }

    public void setCONNECT_MAX_TIME(int cONNECT_MAX_TIME) {
        CONNECT_MAX_TIME = cONNECT_MAX_TIME;
    }

    public int getCONNECT_MQTT_TIME() {
        return CONNECT_MQTT_TIME;
    }

    public void setCONNECT_MQTT_TIME(int cONNECT_MQTT_TIME) {
        CONNECT_MQTT_TIME = cONNECT_MQTT_TIME;
    }

    public boolean isConnecting() {
        return isConnecting;
    }

    public void setConnecting(boolean isConnecting) {
        this.isConnecting = isConnecting;
    }

    public long getAPP_ID() {
        return APP_ID;
    }

    public void setAPP_ID(long aPP_ID) {
        APP_ID = aPP_ID;
    }

    public String getAPP_SECRET() {
        return APP_SECRET;
    }

    public void setAPP_SECRET(String aPP_SECRET) {
        APP_SECRET = aPP_SECRET;
    }

    public String getDEVICE_ID() {
        return DEVICE_ID;
    }

    public void setDEVICE_ID(String dEVICE_ID) {
        DEVICE_ID = dEVICE_ID;
    }

    public String getSERVER_URI() {
        return SERVER_URI;
    }

    public void setSERVER_URI(String sERVER_URI) {
        SERVER_URI = sERVER_URI;
    }

    public String getUSER_NAME() {
        return USER_NAME;
    }

    public void setUSER_NAME(String uSER_NAME) {
        USER_NAME = uSER_NAME;
    }

    public String getUSER_PWD() {
        return USER_PWD;
    }

    public void setUSER_PWD(String uSER_PWD) {
        USER_PWD = uSER_PWD;
    }

}
