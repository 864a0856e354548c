package com.cn21.flowcon.vpn;

import android.text.TextUtils;

import java.io.Serializable;

// vpn服务中需要代理的应用实体
public class ProxiedApp implements Serializable {
	// 应用对应的订单号
	private String orderId;
	// android系统中设备上应用程序的用户id
	private int uid;
	// 应用的名称，以便于监控日志查看
	private String label;
	// 应用包名
	private String packageName;
	// 唯一标志
	private String key;
	// 信息是否有变化
	private boolean changed = false;
	// 应用是否活跃
	private boolean active = false;

	public ProxiedApp(int uidval, String packageName, String labelName) {
		this.uid = uidval;
		this.label = labelName;
		this.packageName = packageName;
	}

	public boolean isActive() {
		return active;
	}

	public void setActive(boolean active) {
		this.active = active;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public synchronized void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public synchronized String getOrderId() {
		return orderId;
	}

	public String getLabel() {
		return label;
	}

	public String getPackageName() {
		return packageName;
	}

	public boolean isChanged() {
		return changed;
	}

	public void setChanged(boolean flag) {
		this.changed = flag;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}

		if (null == obj || (getClass() != obj.getClass())) {
			return false;
		}

		ProxiedApp that = (ProxiedApp) obj;

		return (TextUtils.equals(key, that.getKey()) && TextUtils.equals(orderId, that.getOrderId()));
	}

	@Override
	public int hashCode() {
		int result = 0;

		result = 31 * result + (orderId != null ? orderId.hashCode() : 0);
		result = 31 * result + (key != null ? key.hashCode() : 0);

		return result;
	}
}
