package cn.com.chinatelecom.account.lib.core;

import android.annotation.TargetApi;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.NetworkRequest;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.RequiresApi;

import java.net.InetAddress;
import java.net.UnknownHostException;

public class NetworkRouter extends AsyncBase {
    NetworkReadyListener listener;
    Object lock = new Object();
    boolean connected = false;
    private Handler handler = new Handler(Looper.getMainLooper());
    ConnectivityManager connectivityManager = null;
    private ConnectivityManager.NetworkCallback networkCallback = null;
    long routeDelay = 0L;

    public NetworkRouter() {
    }

    public void requestNetwork(Context context, String host, NetworkReadyListener listener) {
        this.listener = listener;
        if (Build.VERSION.SDK_INT >= 21) {
            try {
                requestCellNetwork(context);
            } catch (Throwable e) {
                e.printStackTrace();
                if (this.listener != null) {
                    this.listener.onNetworkUnavailable();
                    this.listener = null;
                }
            }
        } else {
            execute(new RouteTask(this, context, host));
        }

        scheduleTimeout();
    }

    private void scheduleTimeout() {
        if (handler != null) {
            handler.postDelayed(new RouteTimeoutTask(this), 2000);
        }
    }

    @RequiresApi(
            api = Build.VERSION_CODES.LOLLIPOP
    )
    final void releaseNetworkCallback() {
        try {
            if (connectivityManager != null && networkCallback != null) {
                synchronized(lock) {
                    connectivityManager.unregisterNetworkCallback(networkCallback);
                    connectivityManager = null;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @RequiresApi(
            api = Build.VERSION_CODES.LOLLIPOP
    )
    @TargetApi(21)
    private void requestCellNetwork(Context context) throws Throwable {
        routeDelay = 0L;
        connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        long startTime = System.currentTimeMillis();

        NetworkRequest.Builder builder = new NetworkRequest.Builder();
        builder.addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        builder.addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR);

        NetworkRequest request = builder.build();
        networkCallback = new RouteNetworkCallback(this, startTime);

        connectivityManager.requestNetwork(request, networkCallback);
    }

    final void routeToHost(Context context, String host) throws Throwable {
        routeDelay = 0L;
        long startTime = System.currentTimeMillis();
        connectivityManager = (ConnectivityManager) context.
                getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mobileNet = connectivityManager.getNetworkInfo(
                ConnectivityManager.TYPE_MOBILE_HIPRI);

        if (mobileNet.getState().compareTo(NetworkInfo.State.CONNECTED) != 0) {
            connectivityManager.startUsingNetworkFeature(
                    ConnectivityManager.TYPE_MOBILE, "enableHIPRI");

            try {
                for (int i = 0; i < 4; i++) {
                    mobileNet = connectivityManager.getNetworkInfo(
                            ConnectivityManager.TYPE_MOBILE_HIPRI);

                    if (mobileNet.getState().compareTo(NetworkInfo.State.CONNECTED) == 0) {
                        break;
                    }

                    Thread.sleep(500);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        int hostAddress = ipToInt(extractHost(host));
        boolean connSuccess = connectivityManager.requestRouteToHost(
                ConnectivityManager.TYPE_MOBILE_HIPRI, hostAddress);

        if (listener != null) {
            if (connSuccess) {
                long endTime = System.currentTimeMillis();
                connected = true;
                routeDelay = endTime - startTime;
                listener.onNetworkAvailable(null);
            } else {
                long endTime = System.currentTimeMillis();
                connected = false;
                routeDelay = endTime - startTime;
                listener.onNetworkUnavailable();
            }
            listener = null;
        }
    }

    public static int ipToInt(String ip) {
        int ret = -1;
        try {
            InetAddress inetAddress = InetAddress.getByName(ip);
            byte[] bytes = inetAddress.getAddress();
            ret = (bytes[3] & 0xFF) << 24 |
                    (bytes[2] & 0xFF) << 16 |
                    (bytes[1] & 0xFF) << 8 |
                    (bytes[0] & 0xFF);
        } catch (UnknownHostException e) {
            // unresolved host: -1
        }
        return ret;
    }

    public static String extractHost(String url) {

        int i = url.indexOf("://");
        if (i > 0) {
            url = url.substring(i + 3);
        }
        i = url.indexOf(':');
        if (i >= 0) {
            url = url.substring(0, i);
        }
        i = url.indexOf('/');
        if (i >= 0) {
            url = url.substring(0, i);
        }
        i = url.indexOf('?');
        if (i >= 0) {
            url = url.substring(0, i);
        }

        return url;
    }

}
