/*
 * Looks up the uid that owns a local TCP or UDP port by reading the kernel socket tables under
 * /proc/net. It checks the IPv4 table first and the IPv6 table only when IPv4 gives no match. Both
 * public methods share one private scanner, which parses each row, decodes the hex local port and
 * returns the uid column as text. A debug-only builder gathers every scanned line and is logged
 * only when no uid was found.
 */
package com.cn21.flowcon.vpn;

import com.cn21.utils.LogUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

/**
 * 通过/proc/net查找端口对应的uid
 */
public final class PortUidLookup {

    public synchronized String findTcpUid(int localPort) {
        // The builder stays null outside debug mode, so scanProcFile skips all line collection.
        StringBuilder builder = null;
        if (LogUtil.isDebug()) {
            builder = new StringBuilder();
        }
        String fullPath = "/proc/net/tcp";
        File procNet = new File(fullPath);
        String uid = null;
        if (procNet.exists()) {
            uid = scanProcFile(procNet, localPort, builder);
        }
        ///如果ipv4没有找到，则使用ipv6的方式查找
        if (uid == null) {
            fullPath = "/proc/net/tcp6";
            procNet = new File(fullPath);
            if (procNet.exists()) {
                uid = scanProcFile(procNet, localPort, builder);
            }
        }
        // Only failed lookups dump the scanned tables, so successful calls produce no log output.
        if (LogUtil.isDebug() && uid == null && builder != null) {
            LogUtil.d(builder.toString());
        }
        return uid;
    }

    public synchronized String findUdpUid(int localPort) {
        StringBuilder builder = null;
        if (LogUtil.isDebug()) {
            builder = new StringBuilder();
        }
        String fullPath = "/proc/net/udp";
        File procNet = new File(fullPath);
        String uid = null;
        if (procNet.exists()) {
            uid = scanProcFile(procNet, localPort, builder);
        }
        ///如果ipv4没有找到，则使用ipv6的方式查找
        if (uid == null) {
            fullPath = "/proc/net/udp6";
            procNet = new File(fullPath);
            if (procNet.exists()) {
                uid = scanProcFile(procNet, localPort, builder);
            }
        }
        if (LogUtil.isDebug() && uid == null && builder != null) {
            LogUtil.d(builder.toString());
        }
        return uid;
    }

    /**
     * 扫描内核文件
     *
     * @param procFile  proc文件
     * @param localPort 指定端口
     * @return uid
     */
    private synchronized String scanProcFile(File procFile, int localPort, StringBuilder builder) {
        String uid = null;
        BufferedReader reader = null;
        try {
            // Open the file for reading
            reader = new BufferedReader(new FileReader(procFile));
            String line;
            if (builder != null) {
                builder.append("扫描的文件：" + procFile.getPath());
                builder.append("-->需要扫描的端口：" + localPort);
                builder.append("\n");

            }
            while ((line = reader.readLine()) != null) {
                line = line.trim();
                if (builder != null) {
                    builder.append(line).append("\n");
                }
                //通过空格分割
                String[] args = line.split("\\s+", 10);
                // The header row starts with "sl" and is skipped. Rows with eight or fewer fields
                // have no uid at index 7. The split limit of 10 keeps the rest of the row in the
                // last element.
                if (args.length <= 7 || "sl".equals(args[0])) continue;
                //Local address
                String[] localAddr = args[1].split(":", 2);
                if (localAddr.length <= 1) continue;
                // "1F90" decodes to 8080. Bad hex yields -1.
                int srcPort = getInt16(localAddr[1]);
                if (localPort == srcPort) {
                    // The uid is returned as the raw text of that column. The first matching row
                    // wins.
                    uid = args[7];
                    break;
                }
            }
        } catch (Exception ex) {
            // Any failure ends the scan, and uid keeps whatever value it had.
            LogUtil.e("读取网络tcp/udp协议记录失败", ex);
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    LogUtil.log(e);
                }
            }
        }
        return uid;
    }

    private static int getInt16(String sValue) {
        int iResult = -1;
        try {
            iResult = Integer.parseInt(sValue, 16); // 16进制转换为10进制
        } catch (Exception ex) {
            LogUtil.e("NetStat getInt16 error", ex);
        }
        return iResult;
    }

}
