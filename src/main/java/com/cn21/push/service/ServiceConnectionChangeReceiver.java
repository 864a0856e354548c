package com.cn21.push.service;

import android.content.Context;
import android.net.NetworkInfo;

import com.cn21.push.mqtt.ClientInfoManger;
import com.cn21.push.mqtt.MqttAsyncClientManger;
import com.cn21.push.receiver.ConnectionChangeReceiver;

class ServiceConnectionChangeReceiver extends ConnectionChangeReceiver {
    private final NewPushService service;

    ServiceConnectionChangeReceiver(Context context, NewPushService service) {
        super(context);
        this.service = service;
    }

    @Override
    protected void onNetConnected(NetworkInfo info) {
        if (service.isAdmin) {
            ClientInfoManger.getInstance().setCONNECT_MQTT_TIME(0);
            MqttAsyncClientManger.getInstance().start(service);
        }
    }

    @Override
    protected void onNetDisconnected(NetworkInfo info) {
    }
}
