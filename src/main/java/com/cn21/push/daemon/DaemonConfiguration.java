package com.cn21.push.daemon;

/**
 * 守护配置：进程名、该进程的Service与Receiver
 */
public class DaemonConfiguration {
    public final String processName;
    public final String serviceName;
    public final String receiverName;

    public DaemonConfiguration(String processName, String serviceName, String receiverName) {
        this.processName = processName;
        this.serviceName = serviceName;
        this.receiverName = receiverName;
    }
}
