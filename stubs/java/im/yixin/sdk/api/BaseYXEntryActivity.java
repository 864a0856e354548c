/*
 * Stand-in for the Yixin (易信) share SDK (not served), a plain stand-in:
 * the app's entry screen that the Yixin app answers to.
 */
package im.yixin.sdk.api;

import android.app.Activity;
import android.os.Bundle;

public abstract class BaseYXEntryActivity extends Activity {

    protected abstract IYXAPI getIYXAPI();

    public abstract void onReq(BaseReq req);

    public abstract void onResp(BaseResp resp);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!getIYXAPI().handleIntent(getIntent(), this)) {
            finish();
        }
    }
}
