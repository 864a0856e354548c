/*
 * Keeps per-order traffic records and the applications bound to them, rebuilt from an
 * order-validation JSON response. refreshOrders parses the order list, creates or updates
 * OrderFlow entries in flows and ProxiedApp entries in apps, then sweeps out entries that the pass
 * did not mark active. Apps are keyed by uid string, by package name when no usable uid resolves,
 * or by "0" for the bind-all placeholder. mapAppToFlow queues app-to-flow pairs in appFlows, which
 * fillBundle drains into a Bundle. bindApp attaches a package to an existing order, and
 * addAllowedApps hands the bound packages to VpnService.Builder.
 */
package com.cn21.flowcon.vpn;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.VpnService;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.cn21.utils.AppUtil;
import com.cn21.utils.LogUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

// 根据不同的订购信息更新不同的应用流量信息
public class FlowStore implements Serializable {
	// 考虑到多个订购包问题，维护一个应用到订单的关系
	protected HashMap<String, ProxiedApp> apps = new HashMap<>();
	// 一份流量数据对应多个应用
	protected HashMap<String, OrderFlow> flows = new HashMap<>();
	// 应用对应的流量缓存
	protected HashMap<ProxiedApp, OrderFlow> appFlows = new HashMap<>(0);
	// 订单绑定所有应用（maxBindNum为-1）时为true
	private boolean allAppsAllowed = false;

	// 根据订单校验结果刷新流量和应用信息
	public synchronized void refreshOrders(Context context, OrderValidation validation, String specOrderId) {
		// Becomes the validation's changed flag: set when a new uid-keyed app entry is created, or
		// when a failed or empty validation is a full refresh.
		boolean flagChanged = false;

		// Reset so a bind-all value from an earlier refresh cannot steer resolveApplications; it
		// is recomputed from the apps map at the end.
		allAppsAllowed = false;

		if (!validation.isSuccess()) {
			OrderFlow old = getFlow(specOrderId);

			if (null != old) {
				old.invalidate();
			}

			if (validation.isFullRefresh()) {
				flagChanged = true;
			}
		} else {
			JSONObject jsonObject = validation.getData();
			JSONArray array = null;

			if (null != jsonObject) {
				// "detail" may be the order array itself or an object wrapping it under "orders".
				Object detail = jsonObject.opt("detail");

				if (detail instanceof JSONArray) {
					array = (JSONArray) detail;
				} else if (detail instanceof JSONObject) {
					array = ((JSONObject) detail).optJSONArray("orders");
				}
			}

			if (null != array && array.length() > 0) {
				int count = array.length();

				for (int i = 0; i < count; i++) {
					JSONObject order = array.optJSONObject(i);

					if (null != order) {
						String orderId = order.optString("orderId");

						// An empty specOrderId processes every order; otherwise only the matching
						// order is touched.
						if (TextUtils.isEmpty(specOrderId) || TextUtils.equals(orderId, specOrderId)) {
							String flowPackageId = order.optString("flowPackageId");
							int orderStatus = order.optInt("orderStatus");
							String bindApps = order.optString("bindApps");
							String domain = order.optString("domain");
							String port = order.optString("port");
							String orderKey = order.optString("orderKey");

							// Server values are in KB and stored in bytes, multiplied as long to
							// avoid int overflow; e.g. 2048 becomes 2097152, which formatKb turns
							// back into "2048".
							long balance = order.optInt("flowBalance") * 1024L;
							long dayUsed = order.optInt("dayUsedFlow") * 1024L;

							OrderFlow flow = getFlow(orderId);

							if (null == flow) {
								flow = new OrderFlow(orderId, flowPackageId);
								flow.setDayUsed(dayUsed);
								flow.setBalance(balance);

								putFlow(orderId, flow);
							} else {
								flow.setDayUsed(dayUsed);
							}

							// Marking the flow active is what keeps it through the sweep below.
							flow.setActive(true);
							flow.setStatus(orderStatus);
							flow.setProxyInfo(domain, port, orderKey);

							// Only orders with status 3 resolve and register their bound
							// applications.
							if (orderStatus == 3) {
								int bindNum = order.optInt("maxBindNum");

								// Must be set before resolveApplications, which reads it to choose
								// the bind-all branch.
								allAppsAllowed = bindNum == -1;

								List<ApplicationInfo> apps = resolveApplications(context, bindApps, flow);

								PackageManager pm = context.getPackageManager();

								if (null != apps) {
									for (ApplicationInfo applicationInfo : apps) {
										if (null != applicationInfo && applicationInfo.uid != 0) {
											LogUtil.d(
													"当前绑定的应用：" + applicationInfo.loadLabel(pm) + "--" + applicationInfo.uid
															+ "--" + applicationInfo.packageName);

											// Packages that share a uid collapse into one entry
											// under the same key.
											String key = Integer.toString(applicationInfo.uid);

											ProxiedApp proxiedApp = getApp(key);

											if (null == proxiedApp) {
												proxiedApp = new ProxiedApp(applicationInfo.uid,
														applicationInfo.packageName,
														applicationInfo.loadLabel(pm).toString());
												proxiedApp.setOrderId(orderId);
												proxiedApp.setKey(key);
												putApp(key, proxiedApp);

												flagChanged = true;
											} else {
												proxiedApp.setOrderId(orderId);
												proxiedApp.setChanged(false);
											}

											proxiedApp.setActive(true);
										}
									}
								}
							}

							// After a bind-all order, the remaining orders in the array are
							// skipped.
							if (allAppsAllowed) {
								break;
							}
						} else {
							LogUtil.d("更新监控的过程中发现当前订单号和指定订单号不一致");
						}
					}
				}
			} else {
				OrderFlow old = getFlow(specOrderId);

				if (null != old) {
					old.invalidate();
				}

				if (validation.isFullRefresh()) {
					flagChanged = true;
				}
			}
		}

		// Untouched flows are dropped only on a full refresh; every surviving flow is reset to
		// inactive, so the next refresh has to mark it again.
		Iterator<Map.Entry<String, OrderFlow>> ite0 = flows.entrySet().iterator();

		while (ite0.hasNext()) {
			OrderFlow flow = ite0.next().getValue();

			if (null != flow) {
				if (!flow.isActive() && validation.isFullRefresh()) {
					ite0.remove();
				}

				flow.setActive(false);
			} else {
				ite0.remove();
			}
		}

		Iterator<Map.Entry<String, ProxiedApp>> ite1 = apps.entrySet().iterator();

		while (ite1.hasNext()) {
			ProxiedApp app = ite1.next().getValue();

			if (null != app) {
				// A partial refresh removes only inactive apps of specOrderId; e.g. refreshing
				// order A leaves order B's apps in place.
				if (!app.isActive() && (validation.isFullRefresh() || TextUtils.equals(app.getOrderId(), specOrderId))) {
					ite1.remove();
				}

				app.setActive(false);
			} else {
				ite1.remove();
			}
		}

		// The "0" entry is put only by resolveApplications in the bind-all branch, so its presence
		// decides the final flag.
		allAppsAllowed = apps.containsKey("0");

		validation.setChanged(flagChanged);
	}

	/**
	 * Integer division truncates: 1500 bytes gives "1".
	 */
	protected String formatKb(long cb) {
		return Long.toString(cb / 1024);
	}

	/**
	 * Returns false and leaves the bundle untouched when no pairs are queued; after a successful
	 * fill the queue is empty, so each pair is reported once.
	 */
	protected synchronized boolean fillBundle(Bundle bundle) {
		boolean flag = false;

		if (null != bundle) {
			Set<Map.Entry<ProxiedApp, OrderFlow>> set = appFlows.entrySet();

			if (!set.isEmpty()) {
				ProxiedApp app;
				OrderFlow flowInfo;
				List<String> content = new ArrayList<>(set.size());

				// 应用标识|包名|名称|订单号|日使用|剩余流量
				for (Map.Entry<ProxiedApp, OrderFlow> item : set) {
					if ((app = item.getKey()) != null && (flowInfo = item.getValue()) != null) {
						content.add(app.getKey() + "|" + app.getPackageName() + "|" + app.getLabel() + "|"
								+ flowInfo.getOrderId() + "|" + formatKb(flowInfo.getDayUsed()) + "|"
								+ formatKb(flowInfo.getBalance()));
					}
				}

				appFlows.clear();

				// The cast holds because content was created as an ArrayList.
				bundle.putStringArrayList("vpn_data_flow_list", (ArrayList<String>) content);

				Map.Entry<String, OrderFlow> flowItem;
				// Day usage is summed over every flow, while the remaining balance counts only
				// flows with status 2 or 3.
				long monthRemain = 0, dayUsed = 0;
				Set<Map.Entry<String, OrderFlow>> entrySet = flows.entrySet();

				for (Iterator<Map.Entry<String, OrderFlow>> iterator = entrySet.iterator(); iterator.hasNext();) {
					flowItem = iterator.next();
					flowInfo = flowItem.getValue();

					if (null != flowInfo) {
						dayUsed += flowInfo.getDayUsed();

						if (flowInfo.getStatus() == 3 || flowInfo.getStatus() == 2) {
							monthRemain += flowInfo.getBalance();
						}
					}
				}

				bundle.putString("vpn_data_month_remain", formatKb(monthRemain));
				bundle.putString("vpn_data_day_used", formatKb(dayUsed));

				flag = true;
			}
		}

		return flag;
	}

	/**
	 * A later pair for the same app replaces the earlier one until fillBundle drains the queue.
	 */
	synchronized void mapAppToFlow(OrderFlow flow, ProxiedApp app) {
		if (null != flow && null != app) {
			appFlows.put(app, flow);
		}
	}

	// 刷新调用此方法
	private List<ApplicationInfo> resolveApplications(Context context, String bindApps, OrderFlow orderFlow) {
		// Stays null when context or flow is missing, when there are no bind-all rights and no
		// bindApps, or when an exception hits before assignment.
		List<ApplicationInfo> apps = null;

		if (null != context && null != orderFlow) {
			try {
				PackageManager pm = context.getPackageManager();

				if (allAppsAllowed) {
					// 绑定所有应用特殊的case
					ProxiedApp added = new ProxiedApp(0, null, null);
					added.setOrderId(orderFlow.getOrderId());
					added.setActive(true);
					putApp("0", added);

					// Every installed application then gets a uid-keyed entry in refreshOrders.
					apps = pm.getInstalledApplications(0);
				} else if (!TextUtils.isEmpty(bindApps)) {
					// bindApps is a pipe-separated list of package names.
					String[] appPackages = bindApps.split("\\|");

					apps = new ArrayList<>(appPackages.length);

					for (String appPackage : appPackages) {
						ApplicationInfo applicationInfo = AppUtil.getApplicationInfo(context, appPackage);

						// Packages that don't resolve, or resolve to uid 0, are kept under their
						// package name and marked active, so they survive the sweep and bindApp
						// can find their order later.
						if (null != applicationInfo && applicationInfo.uid != 0) {
							apps.add(applicationInfo);
						} else {
							ProxiedApp proxiedApp = getApp(appPackage);

							if (null == proxiedApp) {
								proxiedApp = new ProxiedApp(0, appPackage, appPackage);

								putApp(appPackage, proxiedApp);
							}

							proxiedApp.setOrderId(orderFlow.getOrderId());
							proxiedApp.setActive(true);
						}
					}
				}
			} catch (Exception e) {
				LogUtil.e("获取可代理应用列表失败", e);
			}
		}

		return apps;
	}

	// 绑定应用后，需要将应用对应的订单关系设置好
	synchronized boolean bindApp(Context context, String packageName) {
		boolean flagChanged = false;

		OrderFlow orderFlow = null;

		// Lookup by package name only finds the unresolved placeholders from resolveApplications;
		// uid-keyed entries are not matched here.
		if (!allAppsAllowed) {
			ProxiedApp proxiedApp = apps.get(packageName);

			if (null != proxiedApp) {
				orderFlow = flows.get(proxiedApp.getOrderId());
			}
		} else {
			// 绑定所有应用情况
			ProxiedApp proxiedApp = apps.get("0");

			if (null != proxiedApp) {
				orderFlow = flows.get(proxiedApp.getOrderId());
			}
		}

		if (null != orderFlow) {
			ApplicationInfo applicationInfo = AppUtil.getApplicationInfo(context, packageName);

			// The app is re-keyed by uid, and the package-name placeholder stays in the map.
			if (null != applicationInfo && applicationInfo.uid != 0) {
				String key = Integer.toString(applicationInfo.uid);

				ProxiedApp curProxiedApp = getApp(key);

				if (null == curProxiedApp) {
					curProxiedApp = new ProxiedApp(applicationInfo.uid,
							packageName, applicationInfo.loadLabel(context.getPackageManager()).toString());
					curProxiedApp.setOrderId(orderFlow.getOrderId());
					curProxiedApp.setKey(key);

					putApp(key, curProxiedApp);
					flagChanged = true;
				} else {
					curProxiedApp.setOrderId(orderFlow.getOrderId());
					curProxiedApp.setChanged(false);
				}
			}
		}

		// 新增了应用映射且不是绑定所有应用时返回true
		return flagChanged && !allAppsAllowed;
	}

	public synchronized ProxiedApp getApp(String key) {
		return apps.get(key);
	}

	public synchronized OrderFlow getFlow(String id) {
		return flows.get(id);
	}

	public synchronized void putApp(String key, ProxiedApp proxiedApp) {
		apps.put(key, proxiedApp);
	}

	public synchronized void putFlow(String id, OrderFlow flow) {
		flows.put(id, flow);
	}

	protected synchronized boolean hasActiveFlow() {
		Set<Map.Entry<String, OrderFlow>> set = flows.entrySet();

		if (!set.isEmpty()) {
			for (Map.Entry<String, OrderFlow> next : set) {
				OrderFlow value = next.getValue();

				// Only status 3 counts as active here, the same status refreshOrders requires
				// before binding apps.
				if (null != value && value.getStatus() == 3) {
					return true;
				}
			}
		}

		return false;
	}

	public synchronized void addAllowedApps(VpnService.Builder builder) {
		// When nothing is added, the builder sets no allowed-application list, so the VPN is not
		// limited to the bound apps.
		if (!allAppsAllowed && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			Set<Map.Entry<String, ProxiedApp>> set = apps.entrySet();

			for (Map.Entry<String, ProxiedApp> appItem : set) {
				ProxiedApp proxiedApp = appItem.getValue();

				if (null != proxiedApp) {
					LogUtil.d("配置可走vpn的应用包名：" + proxiedApp.getPackageName());

					try {
						// Placeholders for packages that are not installed throw
						// NameNotFoundException; it is logged and the loop goes on with the next
						// app.
						builder.addAllowedApplication(proxiedApp.getPackageName());
					} catch (PackageManager.NameNotFoundException e) {
						LogUtil.e("配置vpn服务过程异常", e);
					}
				}
			}
		}
	}
}
