package com.cn21.flowcon.vpn;

import java.net.InetAddress;
import java.net.InterfaceAddress;
import java.net.NetworkInterface;
import java.net.ServerSocket;
import java.util.Arrays;
import java.util.Collections;

/**
 * 虚拟网卡地址分配、端口查找以及字节与地址转换工具
 */
final class AddressUtil {

    /** 虚拟网卡地址：网卡地址、前缀长度以及Tun2Socks使用的虚拟路由地址 */
    static class TunAddress {
        String address;
        int prefixLength = 24;
        String routerAddress;
    }

    /**
     * 分配一个本机网卡未使用的10.x.8.0/24网段
     */
    static TunAddress allocateTunAddress() throws Exception {
        for (int i = 0; i < 256; i++) {
            String prefix = "10." + i + ".8.";
            boolean used = false;
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InterfaceAddress ia : ni.getInterfaceAddresses()) {
                    used |= ia.getAddress().getHostAddress().startsWith(prefix);
                }
            }
            if (!used) {
                TunAddress tun = new TunAddress();
                tun.address = prefix + "1";
                tun.routerAddress = prefix + "2";
                return tun;
            }
        }
        throw new Exception("没有可用的虚拟网卡网段");
    }

    /**
     * 从指定端口开始查找本地可用端口，找不到时返回0
     */
    static int findFreePort(int start) {
        for (int port = start; port < 65536; port++) {
            try {
                new ServerSocket(port).close();
                return port;
            } catch (Exception e) {
                // 端口被占用，继续查找
            }
        }
        return 0;
    }

    static String toIpString(byte[] bytes, int offset, int length) {
        try {
            return InetAddress.getByAddress(Arrays.copyOfRange(bytes, offset, offset + length)).getHostAddress();
        } catch (Exception e) {
            return null;
        }
    }

    /** 回环地址与私有网段（10/8、172.16/12、192.168/16） */
    static boolean isPrivateAddress(byte[] ipv4) {
        int a = ipv4[0] & 0xff, b = ipv4[1] & 0xff;
        return a == 10 || a == 127 || (a == 172 && b >= 16 && b < 32) || (a == 192 && b == 168);
    }

    /** 大端无符号整数 */
    static long readLong(byte[] bytes, int offset, int length) {
        long value = 0;
        for (int i = offset; i < offset + length; i++) {
            value = (value << 8) | (bytes[i] & 0xff);
        }
        return value;
    }

    static int readInt(byte[] bytes, int offset, int length) {
        return (int) readLong(bytes, offset, length);
    }

    /** 小端无符号16位整数（udpgw包头） */
    static int readUnsigned16(byte[] bytes, int offset, int length) {
        return (bytes[offset] & 0xff) | (length > 1 ? (bytes[offset + 1] & 0xff) << 8 : 0);
    }

    static byte[] intToBytes(int value) {
        return new byte[] { (byte) (value >> 24), (byte) (value >> 16), (byte) (value >> 8), (byte) value };
    }
}
