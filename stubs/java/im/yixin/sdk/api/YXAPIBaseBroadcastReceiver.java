/*
 * Stand-in for the Yixin (易信) share SDK (not served), a plain stand-in:
 * the receiver of the Yixin app's start broadcast.
 */
package im.yixin.sdk.api;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import im.yixin.sdk.channel.YXMessageProtocol;

public abstract class YXAPIBaseBroadcastReceiver extends BroadcastReceiver {

    protected abstract String getAppId();

    protected void onAfterYixinStart(YXMessageProtocol protocol) {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        onAfterYixinStart(new YXMessageProtocol(intent.getAction()));
    }
}
