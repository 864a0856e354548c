/*
 * Runs a background Android service that manages a proxy session. Each start intent carries an
 * action code in a bundle: dispatchAction turns the code into a request bundle for
 * ProxyRequestSender, and handleResponse turns each result into state changes and messages posted
 * to ICGProxyManager. One state field tracks whether the service is idle, requesting, proxied, on
 * a network where the proxy cannot be used, or failed; the network receiver and handleAgentInfo
 * move it between these values. ServiceHandler replays message codes through dispatchAction with a
 * null bundle, so the renewal (8) and traffic-report (9) timers go down the same path as intents.
 * Traffic counting is switched on only after a successful proxy result for a WCDMA operator.
 */
package com.cn21.icg.sdk.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import com.cn21.icg.sdk.ICGProxyManager;
import com.cn21.icg.sdk.beans.AgentInfoBean;
import com.cn21.icg.sdk.beans.BaseBean;
import com.cn21.icg.sdk.beans.NotificationBean;
import com.cn21.icg.sdk.beans.OrderInfoBean;
import com.cn21.icg.sdk.traffic.TrafficCounter;
import com.cn21.icg.sdk.util.ICGSdkUtil;

import java.lang.ref.WeakReference;

public class ICGProxyService extends Service {

	private Context context;
	/**
	 * The state codes are compared only for equality; while stateRequesting is set, handleIntent
	 * drops further start-proxy intents until handleAgentInfo assigns a new state.
	 */
	private final int stateIdle = 0x10;// 不满足代理条件
	private final int stateRequesting = 0x11;// 已经满足代理条件，请求代理中
	private final int stateWifi = 0x12;// 已经进入代理，并且目前为Wi-Fi状态
	private final int stateMobile = 0x13;// 已经进入代理，并且目前为非Wi-Fi状态
	private final int stateFailed = 0x14;// 已经进入代理，但是请求代理出错
	/**
	 * 默认过期时间
	 */
	private final int defaultExpireMs = 10 * 60 * 1000;

	/**
	 * 重试间隔
	 */
	private final int retryIntervalMs = 120000;

	/**
	 * Threshold in handleAgentInfo; an expiry of exactly one minute is not above it, so it takes
	 * the other branch.
	 */
	private final int oneMinuteMs = 1 * 60 * 1000;

	/**
	 * 安全边际
	 */
	private final int safetyMarginMs = 7 * 1000;

    private TrafficCounter trafficCounter = null;
    /**
     * Stays true until the first successful WCDMA result has reported; resetState sets it back so
     * the next session reports at once, even with zero bytes.
     */
    private boolean firstReport = true;
    /**
     * Written by handleIntent, dispatchAction, the network receiver and handleAgentInfo; read to
     * decide how a network change is handled.
     */
    private volatile int state = stateIdle;
    private boolean trafficEnabled = false;

    /**
     * Comes from the start intent and is replaced by the mobile in each successful proxy result;
     * token is set only from that result.
     */
    private String mobile = null;
    private String token = null;
    /**
     * Set only by action 13 and never cleared in this class; while true, no timer is scheduled and
     * no result is posted to the manager.
     */
    private boolean stopping = false;
    private Handler handler;

    private NetworkChangeReceiver receiver;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		context = this;
		ICGSdkUtil.log(ICGSdkUtil.LogLevel.Debug, "service onCreate");
		init();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		ICGSdkUtil.log(ICGSdkUtil.LogLevel.Debug, "service onDestroy");
		try {
			resetState();
			this.trafficEnabled = false;
			this.trafficCounter = null;
		} catch (Exception e) {
			ICGSdkUtil.log(ICGSdkUtil.LogLevel.Error, "service destroy exception : " + e.getMessage(), e);
		}
	}

	@Override
	public void onStart(Intent intent, int startId) {
		ICGSdkUtil.log(ICGSdkUtil.LogLevel.Debug, "service onStart");
		handleIntent(intent);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		ICGSdkUtil.log(ICGSdkUtil.LogLevel.Debug, "service onStartCommand");
		handleIntent(intent);
		// With START_REDELIVER_INTENT the platform redelivers the last intent if the process is
		// killed, so handleIntent sees the same action again.
		return START_REDELIVER_INTENT;
	}

	/**
	 * The handler is created first because resetState and every timer method use it; if the
	 * package lookup fails, trafficCounter stays null, and each traffic path checks for that.
	 */
	private void init() {
		handler = new ServiceHandler(this);
		String packageName = ICGSdkUtil.getAppPackageName(context);
		ApplicationInfo appinfo = null;
		PackageManager pm = context.getPackageManager();
		try {
			appinfo = pm.getApplicationInfo(packageName, PackageManager.GET_ACTIVITIES);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		if (appinfo != null) {
			// The counter is keyed by the app's uid, so it measures only this app's traffic.
			trafficCounter = new TrafficCounter(this, appinfo.uid);
        }
    }

    /**
     * isCurrentInWifi really means "on a network where the proxy cannot be used": the mobile
     * network in WIFI work mode, and Wi-Fi otherwise.
     */
    private class NetworkChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
				ICGSdkUtil.log(ICGSdkUtil.LogLevel.Info, "network change");
                ConnectivityManager connectionManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo networkInfo = connectionManager.getActiveNetworkInfo();
                if (networkInfo != null && networkInfo.isConnectedOrConnecting()) {
                    boolean isCurrentInWifi = false;
                    ICGProxyManager manager = ICGProxyManager.getInstance();
                    if (manager.getWorkMode() == ICGProxyManager.WorkMode.WIFI) {
                        //wifi模式下，移动网络视为不可代理的网络
                        isCurrentInWifi = networkInfo.getType() == ConnectivityManager.TYPE_MOBILE ? true : false;
                    } else {
                        isCurrentInWifi = networkInfo.getType() == ConnectivityManager.TYPE_WIFI ? true : false;
                    }
                    // 判断当前是否进入wifi
                    if (isCurrentInWifi && state == stateMobile) {
						ICGSdkUtil.log(ICGSdkUtil.LogLevel.Debug, "network change to wifi");
                        state = stateWifi;
                        // The pending renewal is cancelled. Message 1 then reaches
                        // dispatchAction(1, null), which stops traffic counting and sends a
                        // deregistration.
                        handler.removeMessages(8);
                        Message message = handler.obtainMessage();
                        message.what = 1;
                        //直接发送到handler
                        message.sendToTarget();
                    }
                    // 切换回可代理的网络，重新请求代理
                    else if (!isCurrentInWifi && (state == stateWifi || state == stateFailed)) {
						ICGSdkUtil.log(ICGSdkUtil.LogLevel.Debug, "network change to 2/3G");
						state = stateMobile;

						// Message 2 reaches dispatchAction(2, null), which requests the proxy
						// again using the stored mobile.
						Message message = handler.obtainMessage();
						message.what = 2;
						//直接发送到handler
						message.sendToTarget();
                    }
                }
            }
        }
    }

    private void registerNetworkReceiver() {
        if (receiver == null) {
            receiver = new NetworkChangeReceiver();
            IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
            registerReceiver(receiver, intentFilter);
        }
    }

    private void unregisterNetworkReceiver() {
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
        receiver = null;
    }

    /**
     * Action 2 cancels any renewal and stores the mobile first. An idle service moves to
     * stateMobile so the receiver can react to later network changes.
     */
    private void handleIntent(Intent intent) {
        Bundle bundle = intent.getBundleExtra("intent_data");
        if (bundle != null) {
            int action = bundle.getInt("bk_action");
            if (action == 2) {// 后台启动代理
                handler.removeMessages(8);
                mobile = bundle.getString("bk_mobile");
                if (state == stateRequesting) {// 已经有其他请求在执行，忽略
                    return;
                }
                if (state == stateIdle) {
                    state = stateMobile;
                }
            }
            dispatchAction(action, bundle);
        }
    }

    /**
     * Cancels both timers (8 renewal, 9 report) and stops listening for network changes, leaving
     * no leftover callback that could restart the session.
     */
    private void resetState() {
        state = stateIdle;
        unregisterNetworkReceiver();
        handler.removeMessages(8);
        handler.removeMessages(9);
        firstReport = true;
	}

	/**
	 * originalBundle records whether the caller supplied data. Actions 10, 11 and 12 need that
	 * data and are dropped when it is null, for example when they arrive through the handler.
	 */
	public void dispatchAction(int action, Bundle bundle) {
		Bundle originalBundle = bundle;
		if (bundle == null) {
			bundle = new Bundle();
		}
		switch (action) {
		// The renewal timer falls through as action 2, so the server sees an ordinary proxy
		// request.
		case 8:// 定时获取代理信息
			action = 2;
		case 2:// 获取代理信息
			ICGSdkUtil.log(ICGSdkUtil.LogLevel.Debug, "\u540e\u53f0service\u5904\u7406\u8bf7\u6c42\u4ee3\u7406\u53ca\u9274\u6743\u6d41\u7a0b");
			state = stateRequesting;
			registerNetworkReceiver();
			ICGProxyManager manager = ICGProxyManager.getInstance();
            // wifi模式下如果在移动网络上，则返回
            // 非wifi模式下如果在wifi上，则返回
            if (manager.getWorkMode() == ICGProxyManager.WorkMode.WIFI ? ICGSdkUtil.isMobileNetwork(context) : ICGSdkUtil.isWifiNetwork(context)) {
				AgentInfoBean bean = new AgentInfoBean(-99997);
				handleAgentInfo(bean);
				return;
			}
			// The code sent to the server is 1 by default, 2 for SOCKS and 3 for SOCKS_ALANG.
			int proxyType = 1;
			if (manager.getProxyType() == ICGProxyManager.ICGProxyType.SOCKS) {
				proxyType = 2;
			} else if (manager.getProxyType() == ICGProxyManager.ICGProxyType.SOCKS_ALANG) {
				proxyType = 3;
			}
			bundle.putString("bk_mobile", mobile);
			bundle.putInt("bk_proxytype", proxyType);
			break;
		case 3://通知接收
			ICGSdkUtil.log(ICGSdkUtil.LogLevel.Debug, "\u540e\u53f0service\u5904\u7406\u7528\u6237\u63a8\u9001\u6d88\u606f\u83b7\u53d6\u6d41\u7a0b");
			bundle.putString("bk_mobile", mobile);
			bundle.putString("bk_token", token);
			break;
		case 4:// 结束代理监听，随后执行注销
			ICGSdkUtil.log(ICGSdkUtil.LogLevel.Debug, "\u540e\u53f0service\u7ed3\u675f\u4ee3\u7406\u76d1\u542c");
			// Falls through to deregistration after clearing timers and the receiver;
			// updateTrafficState(false) stops counting and reports any pending bytes first.
			resetState();
			action = 1;
		case 1:// 代理注销
			ICGSdkUtil.log(ICGSdkUtil.LogLevel.Debug, "\u540e\u53f0service\u5904\u7406\u4ee3\u7406\u6ce8\u9500\u6d41\u7a0b");
			updateTrafficState(false);
			bundle.putString("bk_mobile", mobile);
			bundle.putString("bk_token", token);
			break;
		case 11://获取短信信息
			ICGSdkUtil.log(ICGSdkUtil.LogLevel.Debug, "\u540e\u53f0service\u5904\u7406\u53d1\u9001\u77ed\u4fe1\u9a8c\u8bc1\u7801\u6d41\u7a0b");
			if (originalBundle == null) {
				return;
			}
			break;
		case 10://查询流量使用情况
			ICGSdkUtil.log(ICGSdkUtil.LogLevel.Debug, "\u540e\u53f0service\u5904\u7406\u67e5\u8be2\u6d41\u91cf\u4f7f\u7528\u60c5\u51b5\u6d41\u7a0b");
			if (originalBundle == null) {
				return;
			}
			break;
		case 12://二次认证
			ICGSdkUtil.log(ICGSdkUtil.LogLevel.Debug, "\u540e\u53f0service\u5904\u7406\u9a8c\u8bc1\u77ed\u4fe1\u9a8c\u8bc1\u7801\u6d41\u7a0b");
			if (originalBundle == null) {
				return;
			}
			break;
        case 13:// 结束上报流程
            // stopping is set before anything else so that no later timer or result notification
            // goes out. If a final report is sent, stopSelf is left to the finally block in
            // handleResponse.
            stopping = true;
            resetState();
            if (trafficEnabled && trafficCounter != null) {
                trafficCounter.setCounting(false);
                ICGSdkUtil.log(ICGSdkUtil.LogLevel.Debug, "\u540e\u53f0service\u5904\u7406\u672c\u5730\u6d41\u91cf\u4e0a\u62a5\u6d41\u7a0b");
                long flow = trafficCounter.getUnreportedBytes();
                // A first report goes out even with nothing counted; a negative count is clamped,
                // so it sends 0 bytes.
                if (flow > 0 || firstReport) {
                    if (flow < 0) {
                        flow = 0;
                    }
					ICGSdkUtil.log(ICGSdkUtil.LogLevel.Info, "\u4e0a\u62a5\u6d41\u91cf:" + flow + "B");
                    Bundle travelBundle = new Bundle();
                    travelBundle.putLong("bk_flow", flow);
                    travelBundle.putString("bk_mobile", mobile);
                    travelBundle.putString("bk_token", token);
                    sendToServer(9, travelBundle);
                    return;
                }
            }
            stopSelf();
            return;
        case 9:// 开始流量上报
            reportTraffic();
            return;
        }
		sendToServer(action, bundle);
	}

	private void sendToServer(int action, Bundle bundle) {
		// Deregistration also posts message 1 to the manager before the request is sent, without
		// waiting for the server.
		if (action == 1) {
			ICGProxyManager manager = ICGProxyManager.getInstance();
			Message message = Message.obtain();
			message.what = 1;
			//直接发送到handler
			manager.postMessage(message);
		}
		try {
			// A failed send is only logged; no retry or failure result is produced here.
			new ProxyRequestSender(this).send(action, bundle);
		} catch (Exception e) {
			ICGSdkUtil.log(ICGSdkUtil.LogLevel.Warn, e.getMessage());
		}
	}

	public boolean isNetworkAvailable() {
		return ICGSdkUtil.isNetworkConnected(context);
	}

	/**
	 * 定期获取代理信息
	 */
	private void scheduleProxyRequest(long delayMillis) {
		// Any pending renewal is replaced, so at most one message 8 is queued at a time.
		if (!stopping) {
			handler.removeMessages(8);
			Message message = handler.obtainMessage(8);
			handler.sendMessageDelayed(message, delayMillis);
		}
	}

	//上报流量
	private void reportTraffic() {
		// Does nothing until traffic is enabled. When there is nothing to report it retries after
		// 120 s instead of contacting the server.
		if (trafficEnabled && trafficCounter != null) {
			ICGSdkUtil.log(ICGSdkUtil.LogLevel.Debug, "\u540e\u53f0service\u5904\u7406\u672c\u5730\u6d41\u91cf\u4e0a\u62a5\u6d41\u7a0b");
			long flow = trafficCounter.getUnreportedBytes();
			if (flow > 0 || firstReport) {
				if (flow < 0) {
					flow = 0;
				}
				ICGSdkUtil.log(ICGSdkUtil.LogLevel.Info, "\u4e0a\u62a5\u6d41\u91cf:" + flow + "B");
				Bundle travelBundle = new Bundle();
				travelBundle.putLong("bk_flow", flow);
				travelBundle.putString("bk_mobile", mobile);
				travelBundle.putString("bk_token", token);
				sendToServer(9, travelBundle);
			} else {
				ICGSdkUtil.log(ICGSdkUtil.LogLevel.Info, "\u5f53\u524d\u4e0d\u5b58\u5728\u9700\u4e0a\u62a5\u6d41\u91cf\uff0c\u7b49\u5f85\u4e0b\u4e00\u6b21");
				scheduleTrafficReport(retryIntervalMs);
			}
		}
	}

	/**
	 * 流量上报定时器
	 */
	private void scheduleTrafficReport(int delayMillis) {
		if (!stopping) {
			//移除掉原来的定时器
			handler.removeMessages(9);
			Message message = handler.obtainMessage(9);
			handler.sendMessageDelayed(message, delayMillis);
		}
	}

	private void notifyResult(int action, BaseBean bean) {
		// The bean travels under bk_result as a Serializable, and the message code equals the
		// action.
		if (!stopping) {
			ICGProxyManager manager = ICGProxyManager.getInstance();
			Message message = Message.obtain();
			message.what = action;
			Bundle bundle = new Bundle();
			bundle.putSerializable("bk_result", bean);
			message.setData(bundle);
			//直接发送到handler
			manager.postMessage(message);
		}
	}

	/**
	 * Unlike updateTrafficState, this does not change counting or trigger a report.
	 */
	private void pauseTraffic() {
		if (trafficCounter != null && trafficEnabled) {
			trafficCounter.pause();
		}
	}

	private void updateTrafficState(boolean resume) {
		// Stopping the count sends pending bytes at once through reportTraffic.
		if (trafficCounter != null && trafficEnabled) {
			trafficCounter.setCounting(resume);
			//立即上报
			if (!resume) {
				reportTraffic();
			}
		}
	}


	/**
	 * A null bean means failure and is replaced by a -10024 bean of the type the manager expects
	 * for that action; a non-null bean pauses the counter. If stopping is set, the finally block
	 * ends the service after any outcome.
	 */
	public void handleResponse(int action, BaseBean bean) {
		try {
			ICGSdkUtil.log(ICGSdkUtil.LogLevel.Debug, "service handle response:" + action);
			if (action == 2) {
				if (bean == null) {
					// handleAgentInfo maps -10024 to stateFailed, which the receiver retries on
					// the next network change.
					bean = new AgentInfoBean(-10024);
				} else {
					pauseTraffic();
				}
				handleAgentInfo((AgentInfoBean) bean);
				return;
			} else if (action == 9) {
				handleTrafficResponse(bean);
				return;
			} else if (action == 3) {
				if (bean == null) {
					bean = new NotificationBean(-10024);
				} else {
					pauseTraffic();
				}
			} else if (action == 11) {
				if (bean == null) {
					bean = new BaseBean(-10024);
				} else {
					pauseTraffic();
				}
			} else if (action == 10) {
				if (bean == null) {
					bean = new OrderInfoBean(-10024);
				} else {
					pauseTraffic();
				}
			} else if (action == 12) {
				if (bean == null) {
					bean = new BaseBean(-10024);
				} else {
					pauseTraffic();
				}
			}
			notifyResult(action, bean);
		} catch (Exception e) {
			ICGSdkUtil.log(ICGSdkUtil.LogLevel.Warn, "service handle task error:" + e.getMessage());
		} finally {
			if (stopping) {
				resetState();
				stopSelf();
			}
		}
	}

	private void handleAgentInfo(AgentInfoBean bean) {
		if (bean != null) {
            updateTrafficState(bean.getResult() == 0);

			if (bean.getResult() == 0) {
				state = stateMobile;
				mobile = bean.getMobile();
				token = bean.getToken();
				// The expiry arrives in minutes and renewal fires 7 s early. For example, 30 gives
				// 1,800,000 − 7,000 = 1,793,000 ms, and 1 gives 53,000 ms. Zero or a negative
				// value falls back to 600,000 − 7,000 = 593,000 ms.
				int delayMillis = bean.getExpireInterval() * 60 * 1000;
				if (delayMillis > oneMinuteMs) {
					delayMillis -= safetyMarginMs;
				} else {
					if (delayMillis > 0) {
						delayMillis -= safetyMarginMs;
					} else {
						delayMillis = defaultExpireMs - safetyMarginMs;
					}
				}
				scheduleProxyRequest(delayMillis);

				// 仅WCDMA运营商启用流量统计
				if (bean.getOperatorType() == AgentInfoBean.OperatorType.WCDMA) {
					trafficEnabled = true;
					// The first success reports at once, possibly 0 bytes, and only then starts
					// counting.
					if (firstReport) {
						reportTraffic();
						updateTrafficState(true);
						firstReport = false;
					}
				}

				// A null bundle is enough for action 3, since dispatchAction fills in the stored
				// mobile and token.
				if (bean.isNotificationFlag()) {
					dispatchAction(3, null);
				}
            } else if (bean.getResult() == -99997) {
                state = stateWifi;
            } else if (bean.getResult() == -10024) {
                state = stateFailed;
            } else {
                // Any other failure ends the session: the state goes idle and network changes no
                // longer trigger retries.
                state = stateIdle;
                unregisterNetworkReceiver();
            }

			notifyResult(2, bean);
		}
	}

	private void handleTrafficResponse(BaseBean bean) {
		if (bean != null) {
			if (trafficCounter != null) {
				// The counter is paused before the result is checked, so nothing is counted during
				// the wait for the next report.
				trafficCounter.pause();
			}
			if (bean.getResult() == 0) {
				if (trafficCounter != null) {
					trafficCounter.markReported();
				}
				// The data is the next interval in seconds, for example 300 → 300,000 ms; zero or
				// less falls back to 120 s.
				int t = (Integer) bean.getData();
				ICGSdkUtil.log(ICGSdkUtil.LogLevel.Debug, "\u4e0a\u62a5\u95f4\u9694\u65f6\u95f4\uff1a" + t);
				// 间隔单位为秒
				if (t <= 0) {
					t = retryIntervalMs / 1000;
				}
				scheduleTrafficReport(t * 1000);
			} else {
				ICGSdkUtil.log(ICGSdkUtil.LogLevel.Warn, "\u4e0a\u62a5\u6d41\u91cf\u5931\u8d25:" + bean.getMsg());
				scheduleTrafficReport(retryIntervalMs);
			}
		}
	}

	/**
	 * Holds the service weakly, so a queued delayed message does not keep it reachable; messages
	 * that arrive after it has been collected are dropped.
	 */
	private static class ServiceHandler extends Handler {

		private WeakReference<ICGProxyService> serviceRef;

		public ServiceHandler(ICGProxyService service) {
			serviceRef = new WeakReference<ICGProxyService>(service);
		}

		@Override
		public void handleMessage(Message msg) {
			if (serviceRef.get() != null) {
				ICGProxyService service = serviceRef.get();
				if (msg != null) {
					int action = msg.what;
					service.dispatchAction(action, null);
				}
			}
		}
	}

}
