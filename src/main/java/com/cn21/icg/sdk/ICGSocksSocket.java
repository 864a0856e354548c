/*
 * Socket subclass that adds no behaviour of its own: both constructors pass the target host and
 * port straight to SocksSocket, and close only calls the parent's close.
 */
package com.cn21.icg.sdk;

import com.cn21.icg.sdk.socks.SocksException;
import com.cn21.icg.sdk.socks.SocksSocket;

import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * ICGProxy socks代理数据通道
 * 
 *
 */
public class ICGSocksSocket extends SocksSocket {
	
	public ICGSocksSocket(String host, int port) throws SocksException,
			UnknownHostException {
		super(host, port);
	}
	
	public ICGSocksSocket(InetAddress host, int port) throws SocksException {
		super(host, port);
	}
	
	@Override
	public void close() throws IOException {
		super.close();
	}
}
