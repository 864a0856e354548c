/*
 * Holds the details describing a proxy agent, next to the result code and message kept by
 * BaseBean, through plain getters and setters. Fields start unset (null, 0 or false), except
 * operatorType, which starts as OTHER. The enum gives each operator a numeric code and a display
 * label chosen from that code. copy builds a separate bean that carries the same result, message
 * and field values.
 */
package com.cn21.icg.sdk.beans;

/**
 * 代理信息bean类
 *
 */
public class AgentInfoBean extends BaseBean {
    /**
     * Field token.
     */
    private String token;
    /**
     * Field key.
     */
    private String key;
    /**
     * Field timestamp.
     */
    private String timestamp;
    /**
     * Field mobile.
     */
    private String mobile;
    /**
     * Field domain.
     */
    private String domain;
    /**
     * Field port.
     */
    private String port;
    /**
     * Field uaKey.
     */
    private String uaKey;
    /**
     * Field expireInterval.
     */
    private int expireInterval;
    /**
     * Field operatorType.
     */
    private OperatorType operatorType = OperatorType.OTHER;
    /**
     * Field extra.
     */
    private String extra;

    /**
     * 是否开启通知功能
     */
    private boolean notificationFlag;
    
    /**
     * SDK专用参数
     */
    private String authParam;

    /**
     * Method getAuthParam.
     * @return String
     */
    public String getAuthParam() {
        return authParam;
    }
    /**
     * Method setAuthParam.
     * @param authParam String
     */
    public void setAuthParam(String authParam) {
        this.authParam = authParam;
    }
    
    /**
     * Each constant carries a numeric code from 0 to 3, and toString picks its label from that
     * code rather than from the constant's name.
     */
    public enum OperatorType {
        CDMA(0),
        TDSCDMA(1),
        WCDMA(2),
        OTHER(3);

        private int code;

        OperatorType(int code) {
            this.code = code;
        }

        @Override
        public String toString() {
            String out;
            // Codes 0, 1 and 2 each have their own label. Code 3, which is OTHER, falls to the
            // default label, as would any other code.
            switch (code) {
                case 0:
                    out = "中国电信";
                    break;
                case 1:
                    out = "中国移动";
                    break;
                case 2:
                    out = "中国联通";
                    break;
                default:
                    out = "未知";
                    break;
            }
            return out;
        }
    }
    
    /**
     * @param result the result to set
     */
    public AgentInfoBean(int result) {
        super(result);
    }
    /**
     * @param result
     * @param msg
     */
    public AgentInfoBean(int result, String msg) {
        super(result, msg);
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    /**
     * The port is kept as a String, so callers must parse it before using it as a number.
     */
    public String getPort() {
        return port;
    }

    public void setPort(String port) {
        this.port = port;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getUAkey() {
        return uaKey;
    }

    public void setUAkey(String uaKey) {
        this.uaKey = uaKey;
    }

    /**
     * Zero until setExpireInterval is called; this class fixes no unit or range for it.
     */
    public int getExpireInterval() {
        return expireInterval;
    }

    public void setExpireInterval(int expireInterval) {
        this.expireInterval = expireInterval;
    }

    /**
     * Returns OTHER until setOperatorType is called, because the field is initialised to it; a
     * null passed to the setter is stored as given.
     */
    public OperatorType getOperatorType() {
        return operatorType;
    }

    public void setOperatorType(OperatorType operatorType) {
        this.operatorType = operatorType;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public boolean isNotificationFlag() {
        return notificationFlag;
    }

    public void setNotificationFlag(boolean notificationFlag) {
        this.notificationFlag = notificationFlag;
    }
    
    /**
     * Method copy.
     * @return AgentInfoBean
     */
    public AgentInfoBean copy() {
        // Result and message go through the constructor, which hands them to BaseBean. Each of the
        // twelve fields declared in this class is then set below. A field added to the class must
        // also be added here, or copies will silently leave it unset.
        AgentInfoBean bean = new AgentInfoBean(this.getResult(), this.getMsg());
        bean.setToken(this.getToken());
        bean.setTimestamp(this.getTimestamp());
        bean.setKey(this.getKey());
        bean.setMobile(this.getMobile());
        bean.setDomain(this.getDomain());
        bean.setPort(this.getPort());
        bean.setUAkey(this.getUAkey());
        bean.setExtra(this.getExtra());
        bean.setExpireInterval(this.getExpireInterval());
        // The enum constant and the Strings are shared with the source bean. Both are immutable,
        // so later setter calls on either bean do not affect the other.
        bean.setOperatorType(this.getOperatorType());
        bean.setNotificationFlag(this.isNotificationFlag());
        bean.setAuthParam(this.getAuthParam());
        return bean;
    }
}
