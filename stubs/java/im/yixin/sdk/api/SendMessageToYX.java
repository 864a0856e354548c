/*
 * Stand-in for the Yixin (易信) share SDK (not served), a plain stand-in:
 * the answer to a message shared to Yixin (type 1).
 */
package im.yixin.sdk.api;

public final class SendMessageToYX {

    public static final int TYPE = 1;

    public static class Resp extends BaseResp {

        @Override
        public int getType() {
            return TYPE;
        }
    }
}
