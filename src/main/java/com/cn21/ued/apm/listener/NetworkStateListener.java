package com.cn21.ued.apm.listener;

/**
 * 网络状态（UedApplicaionData.currentPage）变化监听
 */
public interface NetworkStateListener {
    void onPageChanged(String oldValue, String newValue);
}
