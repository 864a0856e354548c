package cn.com.chinatelecom.account.lib.core;

import android.net.Network;

interface NetworkReadyListener {
    void onNetworkAvailable(Network network);

    void onNetworkUnavailable();
}
