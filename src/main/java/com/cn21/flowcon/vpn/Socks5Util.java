/*
 * Runs the client side of a SOCKS5 handshake over blocking streams: method negotiation and
 * username/password sub-negotiation in authenticate, then the request in socks5Connect, with
 * helpers that close NIO channels, selectors and sockets. Both handshake methods write into one
 * caller-supplied buffer and record replies in a shared HandshakeResult, so authenticate goes
 * first on the same streams and each step overwrites the buffer. The session classes hold
 * per-connection state; ProxySession carries the destination, credentials, order and a retry
 * budget.
 */
package com.cn21.flowcon.vpn;

import android.text.TextUtils;

import com.cn21.utils.LogUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.Socket;
import java.nio.channels.DatagramChannel;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.nio.channels.ServerSocketChannel;
import java.nio.channels.SocketChannel;

/**
 * SOCKS5 认证、连接以及关闭套接字/通道的工具方法
 */
public class Socks5Util {

	/**
	 * Filled in by authenticate and socks5Connect; the bound address and port are set only when
	 * the request reply code is 0.
	 */
	public static class HandshakeResult{
		public boolean authorized = false;
		public byte replyCode;
		public int authMethod = -1;
		public byte addressType;
		public String boundAddress;
		public int boundPort;
		public boolean ready=false;
		public byte[] token;
		public long upData;
		public long downData;
		public long totalData;
	}

	/**
	 * Sends a greeting that offers one method, reads the two-byte choice, then sends credentials
	 * in the form the chosen method needs; the buffer must hold 3 + name length + password length
	 * bytes.
	 */
	public static void authenticate(byte[] buffer, String username, String password,
			InputStream input, OutputStream output, HandshakeResult result)
			throws IOException {
		if (result == null) {
			throw new IOException("meteorq result is null");
		}

		// Empty credentials set replyCode -7 and return before anything is written, so the caller
		// still gets a nonzero code.
		if(TextUtils.isEmpty(username) || TextUtils.isEmpty(password)){
            result.replyCode = -7;
            return;
        }
		
		buffer[0] = 5;// VERSION
		buffer[1] = 1;// METHOD_NUMBER
		buffer[2] = -127;// METHOD
		output.write(buffer, 0, 3);
		output.flush();
		readFully(input, buffer, 2);
		// buffer[1] holds the method the server chose; any value not handled below is stored as
		// the reply code.
		switch (buffer[1]) {
		case -127:
			buffer[0] = 1;// AUTH_VERSION
			// Layout is version 1, name length, name, password length, password; for "ab" and
			// "xyz" the offset is 4 after the name, 5 after the password length, and 8 bytes are
			// written.
			buffer[1] = (byte) username.length();// USERNAME_LENGTH
			System.arraycopy(username.getBytes("UTF-8"), 0, buffer, 2,
					buffer[1]);
			int offset = 2 + buffer[1];
			buffer[offset] = (byte) password.length();// PASSWORD_LENGTH
			offset++;
			System.arraycopy(password.getBytes("UTF-8"), 0, buffer,
					offset, buffer[offset - 1]);
			output.write(buffer, 0, offset + buffer[offset - 1]);
			output.flush();
			// 带流量信息的认证应答
			readFully(input, buffer, 19);
			// The 19-byte reply holds version, status, one byte stored as authMethod, two 4-byte
			// counters at 3 and 7 and an 8-byte counter at 11; multiplying by 1024L makes each
			// product a long.
			result.authMethod = buffer[2];
			result.downData = AddressUtil.readInt(buffer, 3, 4) * 1024L;
			result.upData = AddressUtil.readInt(buffer, 7, 4) * 1024L;
			result.totalData = AddressUtil.readLong(buffer, 11, 8) * 1024L;
            result.replyCode = buffer[1];
            return;
		// For method 2 the reply is only version and status.
		case 2:
			buffer[0] = 1;// AUTH_VERSION
			buffer[1] = (byte) username.length();// USERNAME_LENGTH
			System.arraycopy(username.getBytes("UTF-8"), 0, buffer, 2,
					buffer[1]);
			int offset2 = 2 + buffer[1];
			buffer[offset2] = (byte) password.length();// PASSWORD_LENGTH
			offset2++;
			System.arraycopy(password.getBytes("UTF-8"), 0, buffer,
					offset2, buffer[offset2 - 1]);
			output.write(buffer, 0, offset2 + buffer[offset2 - 1]);
			output.flush();
			readFully(input, buffer, 2);
			result.replyCode = buffer[1];
			return;
		}
		result.replyCode = buffer[1];
	}

    public static class UdpSession extends ProxySession{
		public DatagramChannel udpChannel;
		public byte[] headerBuffer;
		public byte[] readBuffer;
		public int bufferLength;
		public byte[] writeBuffer;
		public int offset;
		public SocketChannel clientChannel;
		public SocketChannel remoteChannel;
		public byte command;
	}

    public static class TcpSession extends ProxySession{
		public boolean connected = false;
		public boolean finished = false;
		public SocketChannel clientChannel;
		public SocketChannel remoteChannel;
	}

	/**
	 * The warning is logged when the exception is constructed, so each instance writes a log line;
	 * the constructor argument replaces the default error code.
	 */
	public static class SocketCloseException extends Exception{
		public String errorCode ="10005";
		public SocketCloseException(String errorCode,String message){
			super(message);
			LogUtil.w("VPN服务内部套接字连接处理过程发生异常导致需要关闭：" + message);
			this.errorCode = errorCode;
		}

		public String getErrorCode() {
			return errorCode;
		}
	}

    public static class ProxySession {
	    public FlowStore tunnel;
        public HandshakeResult result;
        public ProxiedApp protocol;
        public String origHost;
        public String username;
        public String password;
        public int origPort;
        private int retryCount = 0;
        private boolean closed = false;
        public OrderFlow order;
        public int mode = 0;

        /**
         * Grants three retries: calls one to three return true and raise the count to 3, and every
         * later call returns false.
         */
        public boolean consumeRetry() {
            if (retryCount >= 3) return false;
            retryCount++;
            return true;
        }

        public boolean isClosed() {
            return closed;
        }

        public void setClosed(boolean closed) {
            this.closed = closed;
        }

        /**
         * Returns an empty string while protocol or order is null; used normal flow is appended
         * only when above zero.
         */
        public String describe(){
            if(protocol == null || order == null) return "";
            return protocol.getLabel()+ "("+ order.getPackageName() + ")要访问的原地址是 " + origHost +":" + origPort +
                    "，代理地址是 " + order.getProxyHost() + ":" + order.getProxyPort() + "，订单key是 " + order.getOrderKey()+
                    (order.getUsedNormalFlow() > 0?"，已用普通流量" + order.getUsedNormalFlow() : "");
        }
    }

	/**
	 * Sends VER, CMD, RSV, ATYP, the address and a two-byte port, then parses the reply into
	 * result.
	 */
	public static void socks5Connect(byte[] buffer, byte cmd, byte addressType,
			String host, int port, InputStream input, OutputStream output, HandshakeResult result)
			throws IOException {
		if (result == null) {
			throw new IOException("meteorq result is null");
		}

		buffer[0] = 5;// VERSION
		buffer[1] = cmd;// CMD
		buffer[2] = 0;// RSV
		buffer[3] = addressType;// ATYPE
		int offset = 4;
		switch (addressType) {
		case 1:
			byte[] ipv4Address = Inet4Address.getByName(host).getAddress();
			System.arraycopy(ipv4Address, 0, buffer, offset, ipv4Address.length);
			offset += ipv4Address.length;
			break;
		// A domain gets one length byte before its bytes: "a.com" moves offset from 4 to 5, then
		// to 10, and the port ends it at 12.
		case 3:
			byte[] domainAddress = host.getBytes("UTF-8");
			buffer[offset] = (byte) domainAddress.length;
			offset++;
			System.arraycopy(domainAddress, 0, buffer, offset, buffer[offset-1]);
			offset += buffer[offset-1];
			break;
		case 4:
			byte[] ipv6Address = Inet6Address.getByName(host).getAddress();
			System.arraycopy(ipv6Address, 0, buffer, offset, ipv6Address.length);
			offset += ipv6Address.length;
			break;
		}

		// DST.PORT
		buffer[offset] = (byte) (port >> 8);
		offset++;
		buffer[offset] = (byte) (port & 0xFF);
		offset++;

		// The port was written high byte first, so 443 goes out as 0x01, 0xBB; the request is sent
		// in one write.
		output.write(buffer, 0, offset);
		output.flush();
		// Only the four-byte header is read first; the address and port after it are read only
		// when the reply code is 0.
		readFully(input, buffer, 4);
		result.replyCode = buffer[1];
		if (buffer[1] == 0) {
			result.addressType = buffer[3];
			switch (buffer[3]) {
			case 1:
				readFully(input, buffer, 4);
				result.boundAddress = AddressUtil.toIpString(buffer, 0, 4);
				break;
			case 3:
				readFully(input, buffer, 1);
				// The length byte sits in buffer[0] and the name is read from index 1, so the
				// length is still there to build the String.
				readFully(input, buffer, 1, buffer[0]);
				result.boundAddress = new String(buffer, 1, buffer[0], "UTF-8");
				break;
			case 4:
				readFully(input, buffer, 16);
				result.boundAddress = AddressUtil.toIpString(buffer, 0, 16);
				break;
			}
			readFully(input, buffer, 2);
			// The two port bytes are combined as a big-endian value.
			result.boundPort = AddressUtil.readInt(buffer, 0, 2);
			// 该命令的应答末尾还带有 8 字节的令牌
			if (cmd == 4) {
				result.token = new byte[8];
				readFully(input, result.token, 8);
			}
		}
	}

	public static void readFully(InputStream inputStream, byte[] output,
			int totalLength) throws IOException {
		readFully(inputStream, output, 0, totalLength);
	}

	/**
	 * Loops because read may return fewer bytes than asked; a count of 0 or -1 ends with an
	 * IOException, and a totalLength of 0 returns at once.
	 */
	public static void readFully(InputStream inputStream, byte[] output,
			int offset, int totalLength) throws IOException {
		int bytesRead = 0;
		while (bytesRead < totalLength) {
			int count = inputStream.read(output, offset + bytesRead,
					totalLength - bytesRead);
			if (count > 0) {
				bytesRead += count;
			} else {
                throw new IOException("socks5认证过程突然断开");
            }
		}
	}

	/**
	 * Like the close helpers below it, this ignores null and logs an IOException instead of
	 * rethrowing it.
	 */
	public static void closeSelector(Selector selector){
		if(selector != null){
			try {
				selector.close();
			} catch (IOException ex){
				LogUtil.log(ex);
			}
		}
	}

	public static void closeSocketChannel(SocketChannel channel){
		if(channel != null){
			try {
				channel.close();
			} catch (IOException ex){
				LogUtil.log(ex);
			}
		}
	}

	public static void closeDatagramChannel(DatagramChannel channel){
		if(channel != null){
			try {
				channel.close();
			} catch (IOException ex){
				LogUtil.log(ex);
			}
		}
	}

	public static void closeSocket(Socket socket){
		if(socket != null){
			try {
				socket.close();
			} catch (IOException ex){
				LogUtil.log(ex);
			}
		}
	}

    /**
     * Closes the key's channel before cancelling the key, each in its own try, so a failure in the
     * first step still lets the second run.
     */
    public static void cancelKey(SelectionKey key){
        try {
            key.channel().close();
        } catch (Exception e){
            LogUtil.log(e);
        }

        try {
            key.cancel();
        } catch (Exception e){
            LogUtil.log(e);
        }
    }

    /**
     * Follows the same null check and log-only handling as the other close helpers.
     */
    public static void closeServerSocketChannel(ServerSocketChannel channel){
	    if(channel != null){
	        try {
                channel.close();
            } catch (IOException e) {
                LogUtil.log(e);
            }
        }
    }
}
