/*
 * Turns connectivity broadcasts into calls to onNetConnected or onNetDisconnected, which
 * subclasses implement. registerReceiver() gets the action list from getActions(), builds an
 * IntentFilter from it and registers this receiver on the stored context. Each later broadcast
 * reaches onReceive, which looks up the active network again.
 */
package com.cn21.push.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.NetworkInfo;

import com.cn21.push.utils.NetworkUtil;

import java.util.ArrayList;
import java.util.Iterator;

public abstract class ConnectionChangeReceiver extends BroadcastReceiver {
    protected Context m_Context;

    public ConnectionChangeReceiver(Context context) {
        this.m_Context = context;
    }

    /**
     * The intent and the passed context are ignored and the state is read through m_Context. A
     * null lookup counts as disconnected, and that null is passed on to onNetDisconnected.
     */
    public void onReceive(Context context, Intent intent) {
        NetworkInfo activeNetInfo = NetworkUtil.getActiveNetInfo(this.m_Context);
        if (activeNetInfo == null || !activeNetInfo.isConnected()) {
            onNetDisconnected(activeNetInfo);
        } else {
            onNetConnected(activeNetInfo);
        }
    }

    protected abstract void onNetConnected(NetworkInfo networkInfo);

    protected abstract void onNetDisconnected(NetworkInfo networkInfo);

    protected void registerReceiver(ArrayList<String> arrayList) {
        IntentFilter intentFilter = new IntentFilter();
        Iterator<String> it = arrayList.iterator();
        while (it.hasNext()) {
            intentFilter.addAction(it.next());
        }
        this.m_Context.registerReceiver(this, intentFilter);
    }

    public void unregisterReceiver() {
        this.m_Context.unregisterReceiver(this);
    }

    /**
     * Returns false and registers nothing only when getActions returns null. The default list is
     * never null, so only an override can opt out.
     */
    public final boolean registerReceiver() {
        boolean registered = false;
        ArrayList<String> actions = getActions();
        if (actions != null) {
            registered = true;
            registerReceiver(actions);
        }
        return registered;
    }

    protected ArrayList<String> getActions() {
        ArrayList<String> arrayList = new ArrayList<String>();
        arrayList.add("android.net.conn.CONNECTIVITY_CHANGE");
        return arrayList;
    }
}
