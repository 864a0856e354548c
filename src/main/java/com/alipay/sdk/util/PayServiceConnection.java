/*
 * Hands the bound service's binder to PayServiceClient. On connect it stores the IAlixPay proxy
 * and, under the shared lock, wakes the thread waiting in payWithService. On disconnect it clears
 * the reference.
 */
package com.alipay.sdk.util;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.alipay.android.app.IAlixPay;

final class PayServiceConnection implements ServiceConnection {
	final PayServiceClient client;
	
	PayServiceConnection(PayServiceClient client) {
		this.client = client;
	}
	
	@Override
	public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
		synchronized (client.lock) {
            client.payService = IAlixPay.Stub.asInterface(iBinder);
            client.lock.notify();
        }
	}

	@Override
	public final void onServiceDisconnected(ComponentName componentName) {
		client.payService = null;
	}
}
