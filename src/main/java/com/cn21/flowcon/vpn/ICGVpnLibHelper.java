/*
 * Wraps a native tun-to-SOCKS forwarder and keeps per-connection owner lookups beside it. start
 * runs the blocking native runVpn on the ProxyController's background executor, and the running
 * flag is true for as long as that call lasts. stop reaches the native side only while running is
 * true. The record methods resolve a uid through PortUidLookup and store it under the local source
 * port. The find methods read those entries back. The maps and the lookup are created by start, so
 * the record methods need start to have run first; the maps are emptied when the native loop
 * returns.
 */
package com.cn21.flowcon.vpn;

import android.os.ParcelFileDescriptor;
import android.text.TextUtils;

import com.cn21.utils.LogUtil;

import java.util.HashMap;

/**
 * 帮助包装本地代理类
 */
public final class ICGVpnLibHelper {

    /* 启动Tun2Socks服务的私有方法 */
    private static native int runVpn(int tunFd, int tunMtu, String vpnIp, String vpnNetMask, String socksAddr, String udpgwAddr, int udpgwTransparentDNS);
    /* 停止Tun2Socks服务的私有方法 */
    private static native void stopVpn();

    static {
        // Binds the native methods at class initialization; if the library cannot be loaded, the
        // class fails to initialize and no method here can be used.
        System.loadLibrary("llk");
    }

    /* 本地代理启动状态 */
    private static boolean running = false;

    public static boolean isRunning() {
        return running;
    }

    /* 访问本地的tcp端口记录 */
    private static HashMap<String, String> tcpPortUidMap;
    /* 访问本地的udp ID记录 */
    private static HashMap<String, String> udpIdUidMap;
    /* 网络信息获取类 */
    private static PortUidLookup connectionLookup;

    /**
     * 启动本地转发代理
     */
    public static synchronized void start(
            final ProxyController proxyController,
            final ParcelFileDescriptor tunFd,
            final int mtu,
            final String vpnIp,
            final String vpnNetMask,
            final String proxyAddress,
            final String udpgwAddr,
            final boolean transparentDns
    ) {
        // A start while the native loop is already running only logs; it does not restart the loop
        // or change its parameters.
        if (running) {
            LogUtil.d("本地vpn已经在运行");
        } else {
            // The maps and the lookup are created once and reused by later runs; the finally block
            // clears the maps but never replaces them.
            if (tcpPortUidMap == null) {
                tcpPortUidMap = new HashMap<> ();
            }
            if (udpIdUidMap == null) {
                udpIdUidMap = new HashMap<> ();
            }
            if (connectionLookup == null) {
                connectionLookup = new PortUidLookup();
            }
            // With a null controller nothing is scheduled and running stays false.
            if (proxyController != null) {
                proxyController.executeInBackground(new Runnable() {
                    @Override
                    public void run() {
                        LogUtil.d("本地vpn开始运行");
                        try {
                            // 改变此状态，开始处理包并进行重定向
                            running = true;
                            // detachFd hands ownership of the descriptor to the native code, so
                            // the ParcelFileDescriptor no longer closes it. transparentDns is
                            // passed as 1 or 0.
                            if (tunFd != null) {
                                // 启动Tun2Socks服务
                                runVpn(tunFd.detachFd(), mtu, vpnIp, vpnNetMask, proxyAddress, udpgwAddr, transparentDns ? 1 : 0);
                            }
                        } catch (Exception e) {
                            LogUtil.e("启动vpn失败", e);
                            proxyController.reportException(ICGVpnProxyManager.EXCEPTION_CODE_UNKNOWN, "VPN服务运行过程异常", "Tun2Socks模块抛出异常：" + e.getMessage());
                        } finally {
                            LogUtil.d("本地vpn结束运行");
                            // The finally block runs whether runVpn returns or throws, so running
                            // goes false and every uid mapping is dropped; lookups after a stop
                            // return null.
                            running = false;
                            tcpPortUidMap.clear();
                            udpIdUidMap.clear();
                        }
                    }
                });
            }
        }
    }

    /**
     * 停止本地转发代理
     */
    public static synchronized void stop() {
        // stopVpn is called only while running, so stop before start or after the loop ends is a
        // no-op.
        if (running) {
            stopVpn();
        }
    }

    /**
     * 记录访问的tcp端口
     * @param visitPort 访问目标服务器的端口
     * @param sourcePort 手机本地的端口
     */
    public static synchronized void recordTunVisitPort(int visitPort, int sourcePort) {
        // A non-positive visitPort deletes the entry for sourcePort. Keys are decimal strings, so
        // sourcePort 50000 is stored as "50000", the form findUidFromTcp expects.
        if (visitPort <= 0) {
            tcpPortUidMap.remove(Integer.toString(sourcePort));
        } else {
            LogUtil.d("添加指定tcp的端口与源端口的映射：" + visitPort + "-" + sourcePort);
            // A visitPort of 7300 is skipped: no lookup is made and no mapping is stored.
            if (visitPort != 7300) {
                String uid = connectionLookup.findTcpUid(visitPort);
                // An empty or null uid leaves any earlier mapping for this source port unchanged.
                if (!TextUtils.isEmpty(uid)) {
                    tcpPortUidMap.put(Integer.toString(sourcePort), uid);
                }
            }
        }
    }

    /**
     * 记录访问的udp ID
     * @param visitUdpId 访问的udpID
     * @param sourcePort 手机本地的端口
     */
    public static synchronized void recordTunUdpID(int visitUdpId, int sourcePort) {
        if (visitUdpId <= 0) {
            udpIdUidMap.remove(Integer.toString(sourcePort));
        } else {
            LogUtil.d("添加指定udp的ID与源端口的映射：" + visitUdpId + "-" + sourcePort);
            String uid = connectionLookup.findUdpUid(visitUdpId);
            if (!TextUtils.isEmpty(uid)) {
                udpIdUidMap.put(Integer.toString(sourcePort), uid);
            }
        }
    }

    /**
     * 通过tcp源端口寻找访问uid
     * @param sourcePort 手机本地的端口
     * @return 访问uid
     */
    public static synchronized String findUidFromTcp(String sourcePort) {
        // The null check lets lookups run before the first start and return null.
        return tcpPortUidMap != null ? tcpPortUidMap.get(sourcePort) : null;
    }

    /**
     * 通过udp源端口寻找访问uid
     * @param sourcePort 手机本地的端口
     * @return 访问uid
     */
    public static synchronized String findUidFromUdp(String sourcePort) {
        return udpIdUidMap != null ? udpIdUidMap.get(sourcePort) : null;
    }

    public static void logVpn(String psType, String method, String message) {
        // For example, psType "tcp", method "connect" and message "ok" are logged as "本地VPN
        // ->tcp(connect): ok".
        String verboseMessage = psType + "(" + method + "): " + message;
        LogUtil.w("本地VPN ->" + verboseMessage);
    }

}
