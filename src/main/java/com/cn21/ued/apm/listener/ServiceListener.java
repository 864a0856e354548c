package com.cn21.ued.apm.listener;

/**
 * 本地服务端口探测结果监听
 */
public interface ServiceListener {
    void onServiceChanged(String serviceName);

    void onServiceStopped();
}
