package com.cyrovio.flowpay.api.data;

public class AccessTokenHolder {

    /**
     *  提前30秒认为AccessToken过期
     */
	private static final long EXPIRE_THRESHOLD = 30 * 1000;

	public String accessToken;
	public String account;
	public long expiresIn; // 分钟
	public long startTime = System.currentTimeMillis();
	
	private boolean expireFlag = false;
	
	public boolean isExpired() {
        if (expireFlag) {
            return true;
        } else {
            return (System.currentTimeMillis() - startTime + EXPIRE_THRESHOLD) >= (expiresIn * 60 * 1000);
        }
    }
	
	public synchronized String getAccessToken() {
		return this.accessToken;
	}
	
	public synchronized String getAccout() {
		return this.account;
	}
	
	public synchronized void forceExpired() {
        expireFlag = true;
    }

}
