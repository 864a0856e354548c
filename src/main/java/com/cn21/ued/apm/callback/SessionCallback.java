package com.cn21.ued.apm.callback;

/**
 * Session 请求完成回调
 */
public interface SessionCallback {
    void onReady();
}
