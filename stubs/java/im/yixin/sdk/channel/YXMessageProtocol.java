/*
 * Stand-in for the Yixin (易信) share SDK (not served), a plain stand-in:
 * the broadcast the Yixin app sent.
 */
package im.yixin.sdk.channel;

public class YXMessageProtocol {

    public final String action;

    public YXMessageProtocol(String action) {
        this.action = action;
    }
}
