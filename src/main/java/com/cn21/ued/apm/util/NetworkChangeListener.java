package com.cn21.ued.apm.util;

import com.cn21.ued.apm.listener.NetworkStateListener;

/**
 * 网络由不可用变为可用时恢复发送
 */
final class NetworkChangeListener implements NetworkStateListener {
    @Override
    public void onPageChanged(String oldValue, String newValue) {
        if (!UEDAgent.isNetWorkGood(oldValue) && UEDAgent.isNetWorkGood(newValue)
                && UEDAgent.agentThread != null) {
            UEDAgent.agentThread.resumeSending();
        }
    }
}
