/*
 * Short-lived service that gets a push message's pubId and JSON data from its start intent and
 * decides from the dispatch field whether this app should take it. Accepted data goes to
 * NewPushServiceManager.setDataResponse, and then the service stops itself. It offers no binding.
 */
package com.cn21.push.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.cn21.push.NewPushServiceManager;
import com.cn21.push.utils.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class MsgService extends Service {
    public static final String TAG = MsgService.class.getSimpleName();
    private static int MSGCenter = 1;
    private static int App = 0;

    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onCreate() {
        super.onCreate();
        Log.d(TAG, "MsgService ----> onCreate():" + this.getApplication().getPackageName());
    }

    public int onStartCommand(Intent intent, int flags, int startId) {
        boolean isMsgCenter;
        boolean matchesDispatchApp;
        long pubId = NewPushServiceManager.getInstance().getPubId();
        // A missing pubId extra reads as 0.
        long bundlePubId = intent.getLongExtra("pubId", 0);
        String bundleData = intent.getStringExtra("data");
        String dispatch = null;
        Log.d(TAG, "onStartCommand() localPubId: " + pubId + ", pubId: " + bundlePubId + " :" + this.getApplication().getPackageName());
        try {
            // optString yields an empty string when the field is absent, so dispatch stays null
            // only when the data fails to parse as JSON, and in that case nothing is forwarded.
            dispatch = new JSONObject(bundleData).optString("dispatch");
        } catch (JSONException e) {
            Log.log(TAG,"onStartCommand", e);
        }
        Log.d(TAG, "MsgService ----> onStartCommand()1:"+ this.getApplication().getPackageName());
            if (dispatch != null) {
                Log.d(TAG, "MsgService ----> onStartCommand()2:"+ this.getApplication().getPackageName());
                // isMsgCenter can be true only while MSGCenter is 0 and dispatch is anything other
                // than "-1"; with MSGCenter at 1 it is false.
                if(MSGCenter == 0){
                    if(!"-1".equals(dispatch))
                        isMsgCenter = true;
                    else
                        isMsgCenter = false;
                }else
                    isMsgCenter = false;
                // With App at 0, data is accepted only when the intent's pubId equals the local
                // one and dispatch is "1". For example, local 42, intent 42 and dispatch "1"
                // forwards, while dispatch "3" does not.
                if(App == 0){
                    if(pubId == bundlePubId && "1".equals(dispatch))
                        matchesDispatchApp = true;
                    else
                        matchesDispatchApp = false;
                }else
                    matchesDispatchApp = false;
            Log.d(TAG, "onStartCommand() isMsgCenter: " + isMsgCenter + ", matchesDispatchApp: " + matchesDispatchApp+"---"+ this.getApplication().getPackageName());
            if (isMsgCenter || matchesDispatchApp){
                Log.d(TAG, "MsgService ----> onStartCommand()3:"+ this.getApplication().getPackageName());
                NewPushServiceManager.getInstance().setDataResponse(bundlePubId, bundleData);
            }
        }
        stopSelf();
        // 2 is START_NOT_STICKY, so the system does not recreate the service after it stops or is
        // killed.
        return 2;
    }

    public void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "MsgService ---->  onDestroy()"+ this.getApplication().getPackageName());
    }
}
