/*
 * Stand-in for the Yixin (易信) share SDK (not served), a plain stand-in:
 * the Yixin app's answer to a request; errCode 0 is success.
 */
package im.yixin.sdk.api;

public abstract class BaseResp {

    public int errCode;

    public abstract int getType();
}
