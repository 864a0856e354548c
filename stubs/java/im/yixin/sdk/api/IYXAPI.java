/*
 * Stand-in for the Yixin (易信) share SDK (not served), a plain stand-in:
 * reads the answers the Yixin app sends back to the app's entry screen.
 */
package im.yixin.sdk.api;

import android.content.Intent;

public class IYXAPI {

    /** Hands the answer carried by the intent (extras yx_type, yx_errcode) to the screen; false if there is none. */
    public boolean handleIntent(Intent intent, BaseYXEntryActivity handler) {
        if (intent == null || intent.getIntExtra("yx_type", 0) != SendMessageToYX.TYPE) {
            return false;
        }
        SendMessageToYX.Resp resp = new SendMessageToYX.Resp();
        resp.errCode = intent.getIntExtra("yx_errcode", -1);
        handler.onResp(resp);
        return true;
    }
}
