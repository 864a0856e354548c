package com.cn21.ued.apm.service;

import java.io.IOException;
import java.io.PrintStream;
import java.net.ServerSocket;
import java.net.Socket;

final class SocketServerTask implements Runnable {
	private UxService service;

	SocketServerTask(UxService service) {
		this.service = service;
	}

	@Override
	public final void run() {
		ServerSocket serverSocket = null;
		Socket socket = null;
		PrintStream outStream = null;
		try {
			serverSocket = new ServerSocket(8080);
			while (true) {
				socket = serverSocket.accept();
				socket.setTcpNoDelay(true);
				outStream = new PrintStream(socket.getOutputStream());
				outStream.println(service.getPackageName() + ".UxService");
				outStream.close();
				socket.close();
			}

		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				if (socket != null) {
					socket.close();
				}
				if (serverSocket != null) {
					serverSocket.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
}
