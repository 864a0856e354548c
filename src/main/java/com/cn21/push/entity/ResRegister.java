package com.cn21.push.entity;

/**
 * 内容：首次注册返回的对象
 */
public class ResRegister extends BaseResult {
    /**
     * The Constant serialVersionUID.
     */
    private static final long serialVersionUID = 1240056425571363599L;
    public String deviceId;
    public ServerInfo server;
    public int keepalive;

    public static class ServerInfo {
        public String ip;
        public String port;
        public String user;
        public String passwd;
    }
}
