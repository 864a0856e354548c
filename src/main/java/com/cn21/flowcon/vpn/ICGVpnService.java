package com.cn21.flowcon.vpn;

import android.content.Intent;
import android.net.VpnService;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.ParcelFileDescriptor;

import com.cn21.utils.LogUtil;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.Locale;

// 系统VPN服务
public class ICGVpnService extends VpnService {
	// 网络代理控制器
	private ProxyController proxy;
	// VPN启动任务
	private SetupTask setupTask;
	// 本地vpn服务器
	private TunProxyServer localServer;
	// 本地虚拟网卡地址
	private AddressUtil.TunAddress localAddress;
	// VPN对应的文件描述符，用于流量入出数据的获取
	private ParcelFileDescriptor tunFd;
	// 后台刷新工作线程，定期通知流量变化
	private HandlerThread workerThread;
	private Handler workerHandler;

	@Override
	public void onCreate() {
		super.onCreate();

		LogUtil.d("ICGVpnService onCreate");
		ICGVpnProxyManager.getInstance().attachService(this);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		LogUtil.d("ICGVpnService onStart");

		startProxy();

		if (null != proxy && proxy.getLevel() > 0) {
			startWorker();
		}

		return START_STICKY;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		LogUtil.d("ICGVpnService onDestroy");

		localServer = null;
		setupTask = null;

		closeTunFd();
		stopWorker();
		stopForeground(true);

		if (null != proxy) {
			// 关闭前再通知一次流量数据
			proxy.broadcastFlowStats();

			proxy.onProxyReset();
		}

		ICGVpnProxyManager.getInstance().attachService(null);
	}

	@Override
	public void onTaskRemoved(Intent rootIntent) {
		super.onTaskRemoved(rootIntent);

		LogUtil.d("ICGVpnService onTaskRemoved");

		if (null != proxy) {
			proxy.onProxyReset();

			proxy.reportException("10010", "VPN服务运行过程异常", "被用户清理或被系统杀死");
		}
	}

	@Override
	public boolean onUnbind(Intent intent) {
		LogUtil.d("ICGVpnService unbind");

		return false;
	}

	@Override
	public void onRevoke() {
		LogUtil.d("ICGVpnService onRevoke");

		if (null != proxy) {
			proxy.reportException("10008", "VPN服务运行过程异常", "被其他VPN服务占用或手动断开");
		}
	}

	// 后台vpn服务配置任务
	private class SetupTask implements Runnable {
		@Override
		public void run() {
			try {
				localAddress = AddressUtil.allocateTunAddress();

				LogUtil.d("VPN服务创建中，本地端口地址：" + localAddress.address);

				int localPort = AddressUtil.findFreePort(5080);

				if (localPort != 0) {
					LogUtil.d("本地可用端口：" + localPort);

					Builder builder = new Builder().setSession(proxy.getChannelId()).setMtu(1500)
							// 仅仅配置的此vpn服务子网的地址
							.addAddress(localAddress.address, localAddress.prefixLength)
							// 单独配置所有路由走vpn网络
							.addRoute("0.0.0.0", 0);

					// 配置允许走vpn服务的指定应用
					if (proxy.applyVpnBuilder(builder)) {
						// 建立vpn服务
						tunFd = builder.establish();

						if (null != tunFd) {
							startLocalVpn(localAddress, localPort);
						} else {
							throw new Exception("建立VPN服务失败，虚拟端口获取失败");
						}
					}
				} else {
					throw new Exception("获取本地合适端口失败");
				}
			} catch (Exception e) {
				LogUtil.e("VPN服务初始配置过程发生异常", e);

				if (null != proxy) {
					proxy.reportException("10002", "VPN服务创建过程失败", LogUtil.getExceptionDetail(e));
				}
			}
		}
	}

	public void startProxy() {
		if (null == setupTask) {
			setupTask = new SetupTask();

			if (null != proxy) {
				proxy.executeInBackground(setupTask);
			}
		}
	}

	public void stopProxy() {
		if (null != localServer) {
			localServer.stop();
			localServer = null;
		}

		setupTask = null;

		ICGVpnLibHelper.stop();

		closeTunFd();
	}

	void setProxy(ProxyController proxy) {
		this.proxy = proxy;
	}

	private void startWorker() {
		if (null == workerThread) {
			workerThread = new HandlerThread(getPackageName());
			workerThread.start();

			workerHandler = new Handler(workerThread.getLooper());
			scheduleRefresh(0);
		}
	}

	private void stopWorker() {
		if (null != workerThread) {
			workerHandler.removeCallbacksAndMessages(null);
			workerHandler = null;
			workerThread.quit();
			workerThread = null;
		}
	}

	private synchronized void scheduleRefresh(int interval) {
		if (workerHandler != null) {
			workerHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					// 通知主工程流量变化情况
					if (null != proxy) {
						proxy.broadcastFlowStats();

						scheduleRefresh(proxy.getLevel());
					}
				}
			}, interval * 1000);
		}
	}

	private void closeTunFd() {
		if (null != tunFd) {
			try {
				tunFd.close();
			} catch (IOException ex) {
				LogUtil.e("关闭vpn的文件描述符失败", ex);
			}

			tunFd = null;
		}
	}

	private void startLocalVpn(AddressUtil.TunAddress localVpnAddr, int localPort) throws Exception {
		if (null != proxy && proxy.getState() == 2) {
			if (null == localServer) {
				localServer = new TunProxyServer(proxy, new InetSocketAddress(localPort));
				proxy.executeInBackground(localServer);
			}

			proxy.setState(3);

			ICGVpnLibHelper.start(proxy, tunFd, 1500, localVpnAddr.routerAddress, "255.255.255.0",
					String.format(Locale.CHINA, "127.0.0.1:%d", localPort), "127.0.0.1:7300", true);
		} else {
			LogUtil.d("接收到了关闭信号，所以没有启动本地vpn");
		}
	}
}
