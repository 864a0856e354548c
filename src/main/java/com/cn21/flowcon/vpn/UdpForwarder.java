package com.cn21.flowcon.vpn;

import android.text.TextUtils;
import android.util.SparseArray;

import com.cn21.utils.LogUtil;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;
import java.nio.ByteBuffer;
import java.nio.channels.DatagramChannel;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.nio.channels.SocketChannel;
import java.util.Iterator;
import java.util.Set;

/**
 * UDP转发器
 */
public final class UdpForwarder implements Runnable {

    private ProxyController callback;
    private SocketChannel localChannel;
    private Selector selector;
    private String logTag;
    //udp session
    private SparseArray<Socks5Util.UdpSession> sessions;

    private static int nextId = 0;

    //本地读取缓存，保留未读完整的数据包（包长2字节 + 最大包长）
    private final ByteBuffer localBuffer = ByteBuffer.allocate(2 + 65535);

    public UdpForwarder(ProxyController callback, SocketChannel localChannel) {
        this.callback = callback;
        this.localChannel = localChannel;
        this.logTag = "UDP-" + nextId++ + "->";
    }

    @Override
    public void run() {
        if (callback == null) return;
        if (localChannel == null) return;

        try { //启动轮询，并且处理读事件
            selector = Selector.open();
            localChannel.register(selector, SelectionKey.OP_READ);
            ByteBuffer buffer = ByteBuffer.allocate(65535);
            while (!Thread.interrupted()) {
                int selectionCount = selector.select();
                if (selectionCount <= 0) {
                    LogUtil.d(logTag + "selector has no more");
                    continue;
                }
                Set<SelectionKey> keys = selector.selectedKeys();
                for (Iterator<SelectionKey> it = keys.iterator(); it.hasNext(); ) {
                    SelectionKey key = it.next();
                    it.remove();
                    if (key == null || !key.isValid())
                        continue;
                    if (key.attachment() != null) {
                        handleRemoteRead(key, buffer);
                    } else {
                        handleLocalRead(key, buffer);
                    }
                }
            }
        } catch (Exception e) {
            LogUtil.e(logTag + "本地轮询请求发生异常", e);
        } finally {
            close();
        }
    }

    public void close() {
        LogUtil.d(logTag + "本地关闭");
        //关闭select
        Socks5Util.closeSelector(selector);

        //关闭通道
        Socks5Util.closeSocketChannel(localChannel);

        //关闭所有session
        closeSessions();
    }

    /**
     * 关闭所有的session
     */
    private void closeSessions() {
        try {
            if (this.sessions != null) {
                int length = this.sessions.size();
                for (int i = 0; i < length; i++) {
                    Socks5Util.UdpSession session = this.sessions.valueAt(i);
                    closeSession(session);
                }
                this.sessions.clear();
            }
        } catch (Exception ex) {
            LogUtil.log(ex);
        }
    }

    /**
     * 关闭单个session的udp通道和代理通道
     *
     * @param session 要关闭的session
     */
    private void closeSession(final Socks5Util.UdpSession session) {
        if (session == null) return;
        try {
            Socks5Util.closeDatagramChannel(session.udpChannel);
            session.udpChannel = null;
            Socks5Util.closeSocketChannel(session.remoteChannel);
            session.remoteChannel = null;
        } catch (Exception ex) {
            LogUtil.log(ex);
        }
    }

    /**
     * 处理本地可读事件
     *
     * @param key    SelectionKey
     * @param buffer 读取缓存
     */
    private void handleLocalRead(SelectionKey key, ByteBuffer buffer) {
        SocketChannel channel = (SocketChannel) key.channel();
        buffer = localBuffer;
        try {
            int readLength = channel.read(buffer);

            buffer.flip();

            if (readLength < 0) {
                LogUtil.d(logTag + "读取本地到末尾");
                //读取到末尾，直接取消key
                key.cancel();
                Thread.currentThread().interrupt();
            } else if (readLength == 0) {
                //非阻塞模式，忽略即可
            } else {
                //获取udp数据包
                while (buffer.remaining() >= 5 && buffer.remaining() >= 2 + packetLengthAt(buffer)) {
                    Socks5Util.UdpSession session = readUdpPacket(channel, buffer);
                    if (session == null) continue;
                    boolean haveNei = session.isClosed() && session.remoteChannel == null;
                    if (haveNei) {
                        connectProxy(session, buffer);
                    } else {
                        forwardPacket(session, buffer);
                    }
                }
            }
            buffer.compact();
        } catch (Socks5Util.SocketCloseException csd) {
            Socks5Util.cancelKey(key);
            String title = "UDP本地读取数据包失败";
            callback.reportException(csd.getErrorCode(), title, LogUtil.getExceptionDetail(csd));
        } catch (Exception ex) {
            LogUtil.e(logTag + "读取本地请求异常", ex);
            Socks5Util.cancelKey(key);
        }
    }

    /**
     * 读取一个完整的UDP数据包
     *
     * @param channel 本地通道
     * @param buffer  读取缓存
     * @return UDP session
     * @throws Exception 可能会抛出解析异常
     */
    private Socks5Util.UdpSession readUdpPacket(SocketChannel channel, ByteBuffer buffer) throws Exception {
        String logTag = this.logTag;
        byte[] byteArray = new byte[5];

        //读2个字节，获取包大小
        buffer.get(byteArray, 0, 2);
        int packetLength = AddressUtil.readUnsigned16(byteArray, 0, byteArray.length - 3);
        //读1个字节，$01 or $08
        buffer.get(byteArray, 2, 1);
        //读2个字节，session id
        buffer.get(byteArray, 3, 2);
        int bufferLength = AddressUtil.readUnsigned16(byteArray, 3, 2);

        if (packetLength <= 3) {
            LogUtil.d(logTag + "读取UDP包（" + bufferLength + "）长度：" + packetLength + "，不做处理");
            closeSessions();
            return null;
        }

        String address;
        byte[] addressByte;
        int command;

        if (byteArray[2] == 8) {
            addressByte = new byte[16];
            buffer.get(addressByte);//读取16字节地址
            address = AddressUtil.toIpString(addressByte, 0, 16);
            command = 4;
        } else {
            addressByte = new byte[4];
            buffer.get(addressByte);//读取4字节地址
            address = Inet4Address.getByAddress(addressByte).getHostAddress();
            command = 1;
        }

        byte[] port = new byte[2];
        buffer.get(port);
        int destPort = AddressUtil.readInt(port, 0, port.length);

        int dataLen = packetLength - 1 - 2 - addressByte.length - port.length;

        if (dataLen <= 0) {
            LogUtil.d(logTag + "读取UDP包（" + bufferLength + "）长度：" + dataLen + "，不做处理");
            return null;
        }

        LogUtil.d(logTag + "读取UDP包（" + bufferLength + "）长度：" + dataLen + "，flag：" + byteArray[2] + "，目标地址：" + address + "，" + destPort);

        //关联之前的udp通道
        Socks5Util.UdpSession session = null;
        if (sessions == null) {
            sessions = new SparseArray<>();
        } else {
            session = sessions.get(bufferLength);
        }

        //新建session
        if (session == null) {
            session = new Socks5Util.UdpSession();
            session.clientChannel = channel;
            session.bufferLength = bufferLength;
            session.command = (byte) command;
            session.origHost = address;
            session.origPort = destPort;
            session.writeBuffer = addressByte;
            session.headerBuffer = port;
            sessions.put(bufferLength, session);
            callback.handleConnection(false, logTag, session, session.bufferLength, session.origHost, session.origPort);
        } else if (TextUtils.equals(session.origHost, address) && session.origPort == destPort) {
            //连接地址相同，判断当前连接是否可用
            if (session.isClosed()) {
                boolean sendSuccess = refreshOrderKeyOf(session);
                if (!sendSuccess) {
                    //udp的代理通道失效了，需要重新鉴权
                    LogUtil.d(logTag + "之前缓存的链接通道已经不可用，重新鉴权建立链接");
                    closeSession(session);
                }
            }
        } else {
            //目标地址修改，需要重建udp远端通道
            LogUtil.d(logTag + "由于目标地址的变更，需要重新建立通道(" + session.bufferLength + ")");
            closeSession(session);
            //更新远端信息
            session.origHost = address;
            session.origPort = destPort;
            session.writeBuffer = addressByte;
            session.headerBuffer = port;
            session.command = (byte) command;
            //同时更新session
            session.protocol = null;
            session.tunnel = null;
            session.order = null;
            session.setClosed(false);
            callback.handleConnection(false, logTag, session, session.bufferLength, session.origHost, session.origPort);
        }
        //记录数据长度和包头
        session.offset = dataLen;
        session.readBuffer = byteArray;
        return session;
    }

    /**
     * 和远端直接建立UDP通道
     *
     * @param session session
     * @param host    远端地址
     * @param port    远端端口
     * @throws Exception 可能抛出其他异常
     */
    private void connectDirect(Socks5Util.UdpSession session, String host, int port) throws Exception {
        // 建立udp连接
        DatagramChannel udpChannel = DatagramChannel.open();
        callback.protectSocket(udpChannel.socket(), session);
        udpChannel.configureBlocking(false);
        udpChannel.socket().setReuseAddress(true);
        udpChannel.connect(new InetSocketAddress(host, port));
        udpChannel.register(selector, SelectionKey.OP_READ, session);
        session.udpChannel = udpChannel;
    }

    /**
     * 转发数据包
     *
     * @param session 由于需要读取offset长度，所以需要以下参数来收数据
     * @param buffer  读取缓存
     * @throws Exception 可能抛出连接或写入异常
     */
    private void forwardPacket(Socks5Util.UdpSession session, ByteBuffer buffer) throws Exception {
        if (!session.isClosed()) {   //直连，直接建立UDP连接
            if (session.udpChannel == null || !session.udpChannel.isConnected()) {
                LogUtil.d(logTag + "普通远端未连接，重新连接（" + session.bufferLength + ")");
                connectDirect(session, session.origHost, session.origPort);
                forwardPacket(session, buffer);
            } else {
                byte[] byteArr = new byte[session.offset];
                buffer.get(byteArr);

                int writeLength = session.udpChannel.write(ByteBuffer.wrap(byteArr));
                LogUtil.d(logTag + "普通远端发送:" + byteArr.length + "，实际发送：" + writeLength);
            }
        } else {    //代理
            if (session.udpChannel == null || !session.udpChannel.isConnected()) {
                //远端通道连接关闭
                LogUtil.d(logTag + "代理远端未连接，重新连接(" + session.bufferLength + ")");
                connectDirect(session, session.result.boundAddress, session.result.boundPort);
                forwardPacket(session, buffer);
            } else {
                // add socks5 header
                int addressSize = session.command == 1 ? 4 : 16;
                int offset = 12 + addressSize + 2;// header(4) + address + port(2) + token(8)
                byte[] addressByte = session.command == 1 ? Inet4Address.getByName(session.origHost).getAddress() : Inet6Address.getByName(session.origHost).getAddress();

                byte[] header = new byte[session.offset + offset];
                header[3] = session.command;
                System.arraycopy(addressByte, 0, header, 4, addressSize);
                header[4 + addressSize] = (byte) (session.origPort >> 8);
                header[4 + addressSize + 1] = (byte) (session.origPort & 0xFF);
                //源地址 使用token填充一下
                System.arraycopy(session.result.token, 0, header, offset - 8, 8);
                //最后才将数据收上来
                buffer.get(header, offset, session.offset);

                int writeLength = session.udpChannel.write(ByteBuffer.wrap(header));
                LogUtil.d(logTag + "成功发送代理通道的udp包长度：" + writeLength + "(" + session.bufferLength + ")");

                if (session.order == null) return;

                //增加包的大小，显示代理数据量流量
                session.order.addProxyBytes(header.length);
                if (session.tunnel == null) return;
                //映射应用
                session.tunnel.mapAppToFlow(session.order, session.protocol);
            }
        }
    }

    /**
     * 连接代理远端并鉴权
     *
     * @param session session
     * @param buffer  read-buffer
     * @throws Exception 可能抛出连接异常
     */
    private void connectProxy(Socks5Util.UdpSession session, ByteBuffer buffer) throws Exception {
        if (session == null) return;

        SocketChannel remote = null;
        try {
            boolean auth = false;
            String stat = null;

            remote = SocketChannel.open();
            remote.configureBlocking(true);
            Socket socket = remote.socket();
            callback.protectSocket(socket, session);
            socket.setSoTimeout(1100);
            socket.setKeepAlive(true);

            // connect to proxy server, authenticate
            SocketAddress socksAddr = new InetSocketAddress(session.order.getProxyHost(), Integer.parseInt(session.order.getProxyPort()));
            socket.connect(socksAddr);
            byte[] byteArr = new byte[1500];

            InputStream inStream = socket.getInputStream();
            OutputStream outStream = socket.getOutputStream();

            //初始化鉴权结果
            session.result = new Socks5Util.HandshakeResult();

            //socks5 协议鉴权
            Socks5Util.authenticate(byteArr, session.username, session.password, inStream, outStream, session.result);

            if (session.result.replyCode == -2) {// 代理远端地址为空
                auth = false;
                stat = "10006";

                callback.updateOrderInfo(session);
            } else if (session.result.replyCode == 0) {// 0 表示鉴权成功
                auth = true;

                //后台返回的鉴权信息
                callback.updateOrderInfo(session);

                stat = "10005";
            } else if (session.result.replyCode == -4) {
                // 不支持
                auth = false;
                stat = "10007";
            } else if (session.result.replyCode == -8) { //orderkey 校验异常
                auth = callback.isBlacklisted(session);
                stat = auth ? "10005" : "10011";
            } else if (session.result.replyCode == -5) {
                auth = false;
                stat = callback.isBlacklisted(session) ? null : "10011";
            } else if (session.isClosed()) {
                //之前鉴权过，不上报
                auth = false;
                stat = null;
            } else {
                // 其他情况视为鉴权失败
                auth = false;
                stat = "10004";
            }

            //如果鉴权成功，继续连接
            if (auth) {
                auth = false;
                stat = null;

                // sent connect socks5 param
                Socks5Util.socks5Connect(
                        byteArr,
                        (byte) 4,
                        session.command,
                        session.origHost,
                        0,
                        inStream, outStream,
                        session.result);

                if (session.result.replyCode == 0) {//准备连接
                    auth = true;

                    session.order.addProxyBytes(900);
                    session.remoteChannel = remote;
                    //继续正常的数据请求
                    forwardPacket(session, buffer);
                } else if (session.result.replyCode == 10 || session.result.replyCode == 9) {
                    auth = false;
                    boolean sendSuccess = callback.isBlacklisted(session);
                    stat = sendSuccess ? null : "10011";
                } else if (session.result.replyCode == 4 || session.result.replyCode == 3) {
                    // no permission,放弃此packet
                    auth = false;
                    if (session.order.isFallbackEnabled()) {
                        session.setClosed(false);
                        stat = null;
                    } else {
                        stat = "10004";
                    }
                } else if (session.isClosed()) {
                    //之前鉴权过，不上报
                    auth = false;
                    stat = null;
                } else {
                    //其他状态改为连接失败
                    auth = false;
                    stat = "10004";
                }
            }

            if (!auth) {
                //连接失败，关闭连接
                Socks5Util.closeSocket(socket);

                String logStr = logTag + "代理鉴权连接结果：" + session.result.replyCode;
                callback.reportOrderStatus(stat, session.order, session.protocol, logStr, session.describe());

                //丢弃附带的数据包
                discardPayload(session, buffer);
            }
        } catch (Socks5Util.SocketCloseException csd) {
            if (session.remoteChannel != remote) {
                Socks5Util.closeSocketChannel(remote);
            }
            throw csd;
        } catch (Exception ex) {
            Socks5Util.closeSocketChannel(remote);
            String title = logTag + "代理鉴权连接失败：";
            title += LogUtil.getExceptionDetail(ex);
            callback.reportException(null, title, session.describe());
            //连接通道有问题，应该丢弃数据
            session.remoteChannel = null;
            //丢弃附带的数据包
            discardPayload(session, buffer);
        }
    }

    /**
     * 处理远端的udp事件
     *
     * @param key    SelectionKey
     * @param buffer 读取缓存
     */
    private void handleRemoteRead(SelectionKey key, ByteBuffer buffer) {
        DatagramChannel channel = (DatagramChannel) key.channel();
        Socks5Util.UdpSession session = (Socks5Util.UdpSession) key.attachment();
        if (session == null) {
            return;
        }
        try {
            //重置buffer
            buffer.clear();

            //读取数据
            int readLength = channel.read(buffer);

            buffer.flip();

            if (readLength < 0) {
                key.cancel();
                closeSession(session);
                ///直接移除
                if (this.sessions != null) {
                    this.sessions.delete(session.bufferLength);
                }
            } else if (readLength == 0) {
                //非阻塞模式，忽略
            } else {
                byte[] sendBuffer;
                if (session.isClosed()) {
                    int addressSize = session.command == 1 ? 4 : 16;
                    int bufferLen = buffer.remaining();
                    LogUtil.d(logTag + "从代理远端读取到字节数:" + bufferLen + "(" + session.bufferLength + ")");

                    sendBuffer = new byte[bufferLen + 5 - 12];
                    System.arraycopy(session.readBuffer, 0, sendBuffer, 0, 5);
                    //跳过头部4字节
                    for (int i = 0; i < 4; i++) {
                        buffer.get();
                    }
                    //读取地址和端口
                    buffer.get(sendBuffer, 5, addressSize + 2);
                    //跳过token
                    for (int i = 0; i < 8; i++) {
                        buffer.get();
                    }
                    //读取数据
                    buffer.get(sendBuffer, addressSize + 2 + 5, buffer.remaining());
                    //增加包的大小，显示代理数据量流量
                    if (session.order != null) {
                        session.order.addProxyBytes(bufferLen);
                        if (session.tunnel != null) {
                            //映射应用
                            session.tunnel.mapAppToFlow(session.order, session.protocol);
                        }
                    }
                } else {
                    int bufferLen = buffer.remaining();
                    sendBuffer = new byte[session.readBuffer.length + session.writeBuffer.length + session.headerBuffer.length + bufferLen];
                    System.arraycopy(session.readBuffer, 0, sendBuffer, 0, session.readBuffer.length);
                    System.arraycopy(session.writeBuffer, 0, sendBuffer, session.readBuffer.length, session.writeBuffer.length);
                    System.arraycopy(session.headerBuffer, 0, sendBuffer, session.readBuffer.length + session.writeBuffer.length, session.headerBuffer.length);
                    LogUtil.d(logTag + "从普通远端读取到字节数:" + bufferLen + "(" + session.bufferLength + ")");
                    buffer.get(sendBuffer, sendBuffer.length - bufferLen, bufferLen);
                    //更新直连流量
                    if (session.order != null) {
                        session.order.addDirectBytes(bufferLen);
                    }
                }

                //写入包长度，这里需要特殊处理，反顺序写入
                byte[] sizeArr = AddressUtil.intToBytes(sendBuffer.length - 2);
                sendBuffer[0] = sizeArr[3];
                sendBuffer[1] = sizeArr[2];

                //写入本地数据
                buffer.clear();
                buffer.put(sendBuffer);
                buffer.flip();

                if (!session.clientChannel.isConnected()) {
                    throw new Exception("local channel is closed");
                }

                while (buffer.hasRemaining()) {
                    session.clientChannel.write(buffer);
                }
            }
        } catch (Exception exception) {
            LogUtil.e(logTag + "读取远端数据包发生异常", exception);
            key.cancel();
            closeSession(session);
            ///直接移除
            if (this.sessions != null) {
                this.sessions.delete(session.bufferLength);
            }
        }
    }

    /**
     * 检查session之前鉴权过的代理通道是否仍然可用
     *
     * @param session 需要检查的session
     * @return 通道是否可用
     */
    private boolean refreshOrderKeyOf(Socks5Util.UdpSession session) {
        try {
            //通过发送紧急数据来验证通道是否可用
            if (session.remoteChannel != null && session.remoteChannel.isConnected()) {
                session.remoteChannel.socket().sendUrgentData(255);
                return true;
            }
        } catch (Exception ex) {
            LogUtil.log(ex);
        }
        return false;
    }

    /**
     * 丢弃当前数据包的负载
     *
     * @param session session引用，用来判断需要读取多少字节
     * @param buffer  缓存
     */
    private void discardPayload(Socks5Util.UdpSession session, ByteBuffer buffer) {
        byte[] payloadBuffer = new byte[session.offset];
        //没有用的数据
        buffer.get(payloadBuffer);
    }

    private static int packetLengthAt(ByteBuffer buffer) {
        byte[] lengthBytes = new byte[2];
        buffer.duplicate().get(lengthBytes);
        return AddressUtil.readUnsigned16(lengthBytes, 0, 2);
    }

}
