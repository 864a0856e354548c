package com.cn21.push.inter;

/**
 * 订阅等接口的结果回调
 */
public interface ResponeListener {
    void onCallBack(String result);
}
