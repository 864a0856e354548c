package com.cn21.flowcon.vpn;

import com.cn21.flowcon.vpn.Socks5Util.HandshakeResult;
import com.cn21.flowcon.vpn.Socks5Util.SocketCloseException;
import com.cn21.flowcon.vpn.Socks5Util.TcpSession;
import com.cn21.utils.LogUtil;

import java.io.IOException;
import java.net.Inet4Address;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.channels.CancelledKeyException;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.nio.channels.ServerSocketChannel;
import java.nio.channels.SocketChannel;
import java.util.Arrays;
import java.util.Iterator;

public final class TunProxyServer implements Runnable {
    private ProxyController listener;
    private InetSocketAddress address;
    private String logTag = "TUN->";
    private volatile boolean stopped = false;

    private Selector selector;
    private ServerSocketChannel serverChannel;

    public TunProxyServer(ProxyController listener, InetSocketAddress address)
        throws IOException {
        this.listener = listener;
        this.address = address;
        open();
    }

    private void open() throws IOException {
        this.selector = Selector.open();
        this.serverChannel = ServerSocketChannel.open();
        this.serverChannel.socket().setReuseAddress(true);
        this.serverChannel.socket().bind(this.address);
        this.serverChannel.configureBlocking(false);
        this.serverChannel.register(this.selector, SelectionKey.OP_ACCEPT);
    }

    public void stop() {
        LogUtil.d(logTag + "停止监听");
        stopped = true;
        Socks5Util.closeSelector(selector);
        Socks5Util.closeServerSocketChannel(serverChannel);
    }

    @Override
    public void run() {
        ByteBuffer buffer = ByteBuffer.allocate(1500);
        while (!stopped) {
            try {
                int numFds = selector.select();
                if (numFds > 0) {
                    Iterator<SelectionKey> iterator = selector.selectedKeys()
                        .iterator();
                    while (iterator.hasNext()) {
                        SelectionKey key = iterator.next();
                        iterator.remove();
                        if (key != null) {
                            try {
                                if (!key.isValid()) {
                                    continue;
                                }
                                if (key.isAcceptable()) {
                                    acceptClient(key, buffer);
                                    continue;
                                }
                                if (key.isConnectable()) {
                                    TcpSession session = (TcpSession) key.attachment();
                                    finishConnect(key, session);
                                    continue;
                                }
                                if (key.isReadable()) {
                                    Object obj = key.attachment();
                                    if (obj instanceof TcpSession) {
                                        TcpSession session = (TcpSession) obj;
                                        if (session.connected) {
                                            if (session.mode != 3) { // 尚未进入中继阶段
                                                handleProxyReply(key, buffer, session);
                                            } else {
                                                relayData(key, buffer, session);
                                            }
                                        } else {
                                            handleLocalHandshake(key, buffer, session);
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                LogUtil.e(logTag + "读写通道发生异常", e);
                                Object obj = key.attachment();
                                if (obj instanceof TcpSession) {
                                    LogUtil.d(logTag +"读写selection key过程异常，关闭tcp过程");
                                    TcpSession session = (TcpSession) obj;
                                    Socks5Util.closeSocketChannel(session.clientChannel);
                                    Socks5Util.closeSocketChannel(session.remoteChannel);
                                }
                                Socks5Util.cancelKey(key);
                                if (e instanceof SocketCloseException) {
                                    throw e;
                                }
                            }
                        }
                    }
                }
            } catch (CancelledKeyException e) {
                listener.reportException(null, logTag + "轮询过程发生key cancel异常",
                    LogUtil.getExceptionDetail(e));
            } catch (SocketCloseException e) {
                listener.reportException(e.getErrorCode(), logTag + "轮询过程提示关闭",
                        LogUtil.getExceptionDetail(e));
            } catch (Exception e) {
                String errCode = null;
                if (!stopped) {
                    Socks5Util.closeSelector(selector);
                    Socks5Util.closeServerSocketChannel(serverChannel);
                    try {
                        open();
                    } catch (IOException ce) {
                        LogUtil.log(ce);
                        stopped = true; // 无法打开server通道，必须停止，不然所有请求都无法处理
                        errCode = "10015";
                    }
                }
                listener.reportException(errCode, logTag + "轮询过程发生其他异常",
                    LogUtil.getExceptionDetail(e));
            }
        }
    }

    private void serveDirect(SelectionKey key) {
        UdpForwarder forwarder =
            new UdpForwarder(listener, (SocketChannel) key.channel());
        if (!listener.executeInBackground(forwarder)) {
            Socks5Util.cancelKey(key);
        } else {
            key.cancel();
        }
    }

    /**
     * 保存客户端通道并开始连接远端
     */
    private void handOff(SelectionKey key, TcpSession session)
        throws Exception {
        SocketChannel channel = (SocketChannel) key.channel();
        session.clientChannel = channel;
        key.cancel();
        connectRemote(session);
    }

    /**
     * 接受客户端连接
     */
    private void acceptClient(SelectionKey key, ByteBuffer buffer)
        throws Exception {
        ServerSocketChannel server = (ServerSocketChannel) key.channel();
        SocketChannel channel = server.accept();
        channel.configureBlocking(false);
        channel.register(selector, SelectionKey.OP_READ, new TcpSession());
    }

    /**
     * 处理本地的socks5请求
     */
    private void handleLocalHandshake(SelectionKey key, ByteBuffer buffer,
        TcpSession session) throws Exception {
        if (session == null) {
            return;
        }
        SocketChannel channel = (SocketChannel) key.channel();
        boolean passed = false;
        buffer.clear();
        int count = channel.read(buffer);
        if (count < 0) {
            Socks5Util.cancelKey(key);
            LogUtil.d(logTag + "读取本地到尾部");
        } else if (count > 0) {
            buffer.flip();
            switch (session.mode) {
                case 0: { // 方法协商
                    byte[] output = new byte[] { 0x05, (byte) 0xff };
                    if (buffer.get() == 0x05) {
                        int methods = buffer.get();
                        for (int idx = 0; idx < methods; idx++) {
                            if (buffer.get() == 0x00) {
                                // 支持无身份验认证方式
                                output[1] = 0;
                                passed = true;
                                break;
                            }
                        }
                    } else {
                        LogUtil.d(logTag + "本地请求的格式不是socks5");
                        passed = false;
                    }
                    buffer.clear();
                    buffer.put(output);
                    buffer.flip();
                    channel.write(buffer);
                    if (!passed) {
                        throw new Exception("local socks not pass");
                    }
                    session.mode = 2;
                    break;
                }
                case 2: { // 连接请求
                    boolean inner = false;
                    if (buffer.get() == 0x05 && buffer.get() == 0x01) { // Socks5, CONNECT command.
                        buffer.get(); // RSV

                        switch (buffer.get()) {
                            case 1: { // IPv4
                                byte[] ipv4 = new byte[4];
                                buffer.get(ipv4, 0, 4);
                                session.origHost = AddressUtil.toIpString(ipv4, 0, 4);
                                inner = AddressUtil.isPrivateAddress(ipv4);
                                break;
                            }
                            case 3: { // Domain name
                                int domainLength = buffer.get();
                                byte[] domain = new byte[domainLength];
                                buffer.get(domain, 0, domainLength);
                                session.origHost = new String(domain, "UTF-8");
                                break;
                            }
                            case 4: { // IPv6
                                byte[] ipv6 = new byte[16];
                                buffer.get(ipv6, 0, 16);
                                session.origHost = AddressUtil.toIpString(ipv6, 0, 16);
                                break;
                            }
                            default: {    // Address type not supported.
                                throw new IOException("get dest host error");
                            }
                        }

                        byte[] portBytes = new byte[2];
                        buffer.get(portBytes, 0, 2);
                        session.origPort = AddressUtil.readInt(portBytes, 0, portBytes.length);
                        byte[] output = new byte[10];
                        Arrays.fill(output, (byte) 0);
                        output[0] = 0x05;
                        output[3] = 0x01;
                        buffer.clear();
                        buffer.put(output);
                        buffer.flip();
                        channel.write(buffer);
                        passed = true;
                    }

                    if (!passed) {
                        throw new Exception("local socks not pass");
                    }
                    // Reply pass, direct to which host
                    if ("127.0.0.1".equals(session.origHost) && 7300 == session.origPort) {
                        serveDirect(key);
                    } else {
                        if (inner) {
                            LogUtil.d(logTag + "该地址->" + session.origHost + ":" + session.origPort + "是私有地址，不能走代理通道");
                        } else {
                            listener.handleConnection(true, logTag, session,
                                    channel.socket().getPort(), session.origHost, session.origPort);
                        }
                        handOff(key, session);
                    }
                    break;
                }
                default: {
                    // Discard buffer left on client port.
                    break;
                }
            }
        }
    }

    /**
     * 连接远程服务器
     */
    private void connectRemote(TcpSession session) throws Exception {
        SocketChannel remote = SocketChannel.open();
        remote.configureBlocking(false);
        Socket socket = remote.socket();
        listener.protectSocket(socket, session);
        socket.setKeepAlive(true);
        if (!session.isClosed()) {
            remote.connect(new InetSocketAddress(session.origHost, session.origPort));
        } else {
            remote.connect(new InetSocketAddress(session.order.getProxyHost(),
                Integer.parseInt(session.order.getProxyPort())));
        }
        session.connected = true;
        remote.register(selector, SelectionKey.OP_CONNECT, session);
    }

    /**
     * 完成连接
     */
    private void finishConnect(SelectionKey key, TcpSession session)
        throws Exception {
        if (session == null) {
            return;
        }
        SocketChannel channel = (SocketChannel) key.channel();
        try {
            if (channel.finishConnect()) {
                if (!session.isClosed()) {
                    switchToRelay(key);
                } else {
                    byte[] output = new byte[] { 0x05, 0x02, 0x02, -0x7f };
                    ByteBuffer buffer = ByteBuffer.wrap(output);
                    while (buffer.hasRemaining()) {
                        channel.write(buffer);
                    }
                    session.mode = 0;
                    channel.register(selector, SelectionKey.OP_READ, session);
                }
            }
        } catch (Exception e) {
            LogUtil.e(logTag + "尝试连接远端失败", e);
            Socks5Util.cancelKey(key);
            if (!session.consumeRetry()) {
                LogUtil.d(logTag + "尝试连接远端超限，抛出异常");
                throw e;
            }
            connectRemote(session);
        }
    }

    /**
     * 处理代理响应
     */
    private void handleProxyReply(SelectionKey key, ByteBuffer buffer,
        TcpSession session) throws Exception {
        if (session == null) {
            return;
        }
        SocketChannel channel = (SocketChannel) key.channel();
        buffer.clear();
        int count = channel.read(buffer);
        if (count < 0) {
            Socks5Util.cancelKey(key);
            Socks5Util.closeSocketChannel(session.clientChannel);
        } else if (count > 0) {
            boolean accepted = false;
            boolean reauthed = false;
            String errorCode = "10005";
            buffer.flip();
            switch (session.mode) {
                case 0: { // 方法协商
                    buffer.get(); // VER
                    byte result = buffer.get();
                    if (result == -0x7f || result == 0x02) {
                        buffer.clear();
                        buffer.put((byte) 0x01); // PROTO VER
                        buffer.put((byte) session.username.length()); // USER LEN
                        buffer.put(session.username.getBytes("UTF-8")); // USER
                        buffer.put((byte) session.password.length()); // PASSWD LEN
                        buffer.put(session.password.getBytes("UTF-8")); // PASSWD
                        buffer.flip();
                        channel.write(buffer);
                        session.mode = 1;
                        if (result == -0x7f) {
                            session.result = new HandshakeResult();
                        }
                    }
                    break;
                }
                case 1: { // 鉴权
                    buffer.get(); // PROTO VER
                    byte authResult = buffer.get();
                    if (session.result != null) {
                        session.result.authMethod = buffer.get();
                        byte[] bytes = new byte[4];
                        buffer.get(bytes, 0, 4); // Downlink Limit
                        session.result.downData =
                            (AddressUtil.readLong(bytes, 0, bytes.length) * 1024L);
                        buffer.get(bytes, 0, 4); // Uplink Limit
                        session.result.upData =
                            (AddressUtil.readLong(bytes, 0, bytes.length) * 1024L);
                        byte[] quotaBytes = new byte[8];
                        buffer.get(quotaBytes, 0, 8); // Total Quota
                        session.result.totalData =
                            (AddressUtil.readLong(quotaBytes, 0, quotaBytes.length) * 1024L);
                    }
                    if (authResult == -0x02) {
                        listener.updateOrderInfo(session);
                        errorCode = "10006";
                    } else if (authResult == 0x00) {
                        listener.updateOrderInfo(session);
                        accepted = true;
                    } else if (authResult == -0x04) {
                        errorCode = "10007";
                    } else if (authResult == -0x08) {
                        if (listener.isBlacklisted(session)) {
                            accepted = true;
                        } else {
                            errorCode = "10011";
                        }
                    } else if (authResult == -0x05) {
                        if (listener.isBlacklisted(session)) {
                            errorCode = null;
                        } else {
                            errorCode = "10011";
                        }
                    } else { // 可重试时重新连接
                        if (session.consumeRetry()) {
                            reauthed = true;
                            errorCode = null;
                        } else {
                            errorCode = "10004";
                        }
                    }

                    if (accepted) { // Proceed next request.
                        buffer.clear();
                        buffer.put((byte) 0x05); // VER
                        buffer.put((byte) 0x01); // CMD
                        buffer.put((byte) 0); // RSV
                        byte[] dstAddr = Inet4Address.getByName(session.origHost).getAddress();
                        buffer.put((byte) (dstAddr.length == 16 ? 0x04 : 0x01)); // ATYP: IPV6 or IPV4
                        buffer.put(dstAddr); // DST.ADDRESS
                        buffer.put((byte) (session.origPort >> 8)); // DST.PORT
                        buffer.put((byte) (session.origPort & 0xff));
                        buffer.flip();
                        channel.write(buffer);
                        session.mode = 2;
                    } else {
                        Socks5Util.cancelKey(key);
                        listener.reportOrderStatus(errorCode, session.order, session.protocol,
                            logTag + "代理鉴权结果：" + authResult, session.describe());
                        if (reauthed) { // Try again.
                            connectRemote(session);
                        } else {
                            Socks5Util.closeSocketChannel(session.clientChannel);
                        }
                    }
                    break;
                }
                case 2: { // 连接请求
                    buffer.get(); // VER
                    byte reply = buffer.get();
                    if (reply == 0x00) {
                        accepted = true;
                    } else if (reply == 0x0a || reply == 0x09) {
                        if (listener.isBlacklisted(session)) {
                            errorCode = null;
                        } else {
                            errorCode = "10011";
                        }
                    } else if (reply == 0x04 || reply == 0x03) {
                        if (session.order.isFallbackEnabled()) {
                            LogUtil.d(logTag + session.protocol.getLabel() + "代理不可达，暂时走普通通道");
                            errorCode = null;
                            session.setClosed(false);
                            reauthed = true;
                        } else {
                            LogUtil.d(logTag + session.protocol.getLabel() + "代理不可达，普通流量超出限制弹窗提示");
                            errorCode = "10004";
                        }
                    } else {
                        if (session.consumeRetry()) {
                            reauthed = true;
                            errorCode = null;
                        } else {
                            errorCode = "10004";
                        }
                    }
                    if (accepted) {
                        switchToRelay(key);
                        session.order.addProxyBytes(900);
                    } else {
                        Socks5Util.cancelKey(key);
                        listener.reportOrderStatus(errorCode, session.order, session.protocol,
                            logTag + "代理连接结果：" + reply, session.describe());
                        if (reauthed) {
                            connectRemote(session);
                        } else {
                            Socks5Util.closeSocketChannel(session.clientChannel);
                        }
                    }
                    break;
                }
                default: {
                    // Discard data left on remote channel.
                    break;
                }
            }
        }
    }

    /**
     * 从握手过程转换到中继过程
     */
    private void switchToRelay(SelectionKey key) throws Exception {
        SocketChannel channel = (SocketChannel) key.channel();
        TcpSession session = (TcpSession) key.attachment();
        if (session == null) {
            return;
        }
        session.mode = 3;
        session.remoteChannel = channel;
        channel = session.clientChannel;
        channel.register(selector, SelectionKey.OP_READ, session);
        channel = session.remoteChannel;
        channel.register(selector, SelectionKey.OP_READ, session);
    }

    /**
     * 数据中继
     */
    private void relayData(SelectionKey key, ByteBuffer buffer,
        TcpSession session) throws Exception {
        if (session == null) {
            return;
        }
        SocketChannel channel = (SocketChannel) key.channel();
        buffer.clear();
        int count = channel.read(buffer);
        if (count < 0) {
            closeRelay(key, session);
        } else if (count > 0) {
            if (session.order != null) {
                if (!session.isClosed() && !session.order.isFallbackEnabled()) {
                    session.finished = true;
                    closeRelay(key, session);
                    return;
                }
                count += 54; // 总流量包含头部
                if (session.isClosed()) {
                    session.order.addProxyBytes(count);
                    if (session.tunnel != null) {
                        session.tunnel.mapAppToFlow(session.order, session.protocol);
                    }
                } else {
                    session.order.addDirectBytes(count);
                }
            }
            buffer.flip();
            if (session.clientChannel == channel) {
                channel = session.remoteChannel;
            } else {
                channel = session.clientChannel;
            }
            while (buffer.hasRemaining()) {
                channel.write(buffer);
            }
        }
    }

    /**
     * 关闭数据中继
     */
    private void closeRelay(SelectionKey key, TcpSession session) {
        if (session == null) {
            return;
        }
        key.cancel();
        boolean closed = true;
        if (key.channel() == session.remoteChannel) {
            LogUtil.d(logTag +"当前远端服务器收发关闭，所以两端连接关闭");
            session.finished = true;
            Socks5Util.closeSocketChannel(session.clientChannel);
            Socks5Util.closeSocketChannel(session.remoteChannel);
        } else {
            if (session.finished) {
                Socks5Util.closeSocketChannel(session.clientChannel);
                Socks5Util.closeSocketChannel(session.remoteChannel);
            } else {
                session.finished = true;
                closed = false;
            }
        }

        if (closed) {
            if (session.isClosed()) {
                LogUtil.d(logTag + session.protocol.getLabel() + "的代理通道收发完毕("
                        + session.origHost + ":" + session.origPort + ")");
            } else if (session.protocol != null) {
                LogUtil.d(logTag + session.protocol.getLabel() + "的普通通道收发完毕("
                        + session.origHost + ":" + session.origPort + ")");
            } else {
                LogUtil.d(logTag + "普通通道收发完毕("
                        + session.origHost + ":" + session.origPort + ")");
            }
        }
    }

}
