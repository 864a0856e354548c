/*
 * Shows toasts with a custom layout through one shared Toast. showToast ignores null contexts,
 * blank messages and calls off the main thread, suppresses a repeat of the last message within
 * 1800 ms, and either reuses the current toast when its view is not attached or cancels it and
 * builds a new one. The other show methods only pick the duration or resolve a string resource.
 */
package com.cyrovio.flowpay.utils;

import android.content.Context;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.cyrovio.flowpay.R;

/**
 * ToastUtils：封装toast显示
 *
 */
public class ToastUtils {
    private static Object lock = new Object();
    private static Toast currentToast = null;
    private static Toast lastToast = null;

    /**
     * Together with lastMessage, decides in showToast whether a message counts as a repeat.
     */
    public static long lastShowTime = 0L;
    public static String lastMessage = "";

    public static Toast getToast() {
        return currentToast;
    }

    public static void showLong(Context context, String msg) {
        showToast(context, msg, Toast.LENGTH_LONG);
    }

    public static void showLongRes(Context context, int resId) {
        showToast(context, context.getString(resId), Toast.LENGTH_LONG);
    }

    public static void showShort(Context context, String msg) {
        showToast(context, msg, Toast.LENGTH_SHORT);
    }

    public static void showShortRes(Context context, int resId) {
        showToast(context, context.getString(resId), Toast.LENGTH_SHORT);
    }

    /**
     * 显示toast
     *
     * @param time    Toast.LENGTH_LONG/Toast.LENGTH_SHORT
     */
    public static void showToast(Context context, String msg, int time) {
        if (context == null) {
            return;
        }
        if (StringUtils.isBlank(msg)) {
            return;
        }
        if (Looper.myLooper() != Looper.getMainLooper()) { //不在主线程中则不显示
            return;
        }

        synchronized (lock) {
            long currentTime = System.currentTimeMillis();
            // A different message always shows; the same one shows again only after more than 1800
            // ms, so calls at 0 and 1000 ms show it once and a call at 2000 ms shows it again.
            if (!msg.equals(lastMessage) || currentTime - lastShowTime > 1800) {
                lastShowTime = currentTime;
                lastMessage = msg;

                /*
                 * 如果currentToast不为null且其view未被挂载，则通过currentToast直接修改提示信息，无需重新new Toast；
                 * 否则把老的cancel并重新new Toast
                 */
                if (currentToast != null && currentToast.getView() != null && currentToast.getView().getParent() == null) {
                    // An unattached view means the previous toast is not on screen, so its text
                    // and duration can be changed in place.
                    View views = currentToast.getView();
                    TextView msgTV = (TextView) views.findViewById(R.id.toast_msg);
                    if (msgTV == null) {
                        return;
                    }
                    msgTV.setText(msg);
                    currentToast.setDuration(time);
                } else {
                    if (currentToast != null) {
                        currentToast.cancel();
                    }

                    // The application context keeps the shared static toast from holding on to the
                    // calling activity.
                    currentToast = new Toast(context.getApplicationContext());
                    View toastLayout = LayoutInflater.from(context.getApplicationContext()).inflate(R.layout.toast_layout, null);
                    TextView msgTV = (TextView) toastLayout.findViewById(R.id.toast_msg);
                    msgTV.setText(msg);
                    currentToast.setView(toastLayout);
                    currentToast.setDuration(time);
                }

                currentToast.show();
            }
        }
    }
}
