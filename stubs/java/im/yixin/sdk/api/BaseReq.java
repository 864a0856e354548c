/*
 * Stand-in for the Yixin (易信) share SDK (not served), a plain stand-in:
 * a request sent to the Yixin app.
 */
package im.yixin.sdk.api;

public abstract class BaseReq {

    public abstract int getType();
}
