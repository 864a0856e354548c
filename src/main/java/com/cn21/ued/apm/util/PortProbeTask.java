package com.cn21.ued.apm.util;

import com.cn21.ued.apm.listener.ServiceListener;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.Socket;

final class PortProbeTask implements Runnable {
    private final ServiceListener listener;

    PortProbeTask(ServiceListener listener){
        this.listener = listener;
    }

    @Override
    public final void run() {
        Socket socket = null;
        try {
            // 1. 创建客户端Socket，指定服务器地址和端口
            // 本机地址
            InetAddress inetAddress = InetAddress.getByName("127.0.0.1");

            int port = 8080;
            socket = new Socket(inetAddress, port);

            // 2. 获取输入流，用于接受服务器端响应的数据
            socket.setSoTimeout(100);
            BufferedReader br = new BufferedReader(new InputStreamReader(socket.getInputStream()));
            String requestString =br.readLine();
            if(listener != null && requestString != null){
                listener.onServiceChanged(requestString.toString());
            }
        } catch (Exception e) {
            if(listener != null){
                listener.onServiceStopped();
            }
        } finally {
            if (socket != null) {
                try {
                    socket.close();
                } catch (IOException e) {
                    // ignore
                }
            }
        }
    }
}
