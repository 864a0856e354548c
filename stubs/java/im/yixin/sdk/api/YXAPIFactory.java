/*
 * Stand-in for the Yixin (易信) share SDK (not served), a plain stand-in:
 * makes the API object of an app id.
 */
package im.yixin.sdk.api;

import android.content.Context;

public class YXAPIFactory {

    public static IYXAPI createYXAPI(Context context, String appId) {
        return new IYXAPI();
    }
}
