package com.cyrovio.flowpay.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.cn21.flowcon.vpn.ICGVpnProxyManager;
import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.activity.MainTabActivity;

import java.util.Random;

public class NotificationHelper extends ContextWrapper {

    protected NotificationHelper() {
        super(null);
    }

    public static Notification buildNotification(Context context, Intent intent, int notifyId, String contentTitle,
                                                 String contentText, boolean onGoing, int flagChannelImportance) {
        String channelId = "流量宝";
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.cancel(notifyId);//取消正在显示的消息
        }
        if (TextUtils.isEmpty(contentTitle)) {
            contentTitle = context.getString(R.string.app_name);
        }
        RemoteViews contentView = new RemoteViews(context.getPackageName(), R.layout.notification1);
        contentView.setTextViewText(R.id.n_title, contentTitle);
        contentView.setTextViewText(R.id.n_text, "0% ");
        contentView.setProgressBar(R.id.n_progress, 100, 0, false);

        Notification notification;
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (manager != null) {
                NotificationChannel product = new NotificationChannel(channelId, channelId, NotificationManager.IMPORTANCE_HIGH);
                manager.createNotificationChannel(product);
            }
            NotificationCompat.Builder builder = createBuilder(context, intent, PendingIntent.FLAG_UPDATE_CURRENT, channelId, R.drawable.icon, R.drawable.icon, contentTitle, contentText, contentTitle, contentView, false, onGoing, flagChannelImportance);
            notification = builder.build();
        } else {
            NotificationCompat.Builder builder = createCompatBuilder(context, intent, PendingIntent.FLAG_UPDATE_CURRENT, channelId, R.drawable.icon, R.drawable.icon, contentTitle, contentText, contentTitle, contentView, false, onGoing, flagChannelImportance);
            notification = builder.build();
        }
        if (manager != null) {
            manager.notify(notifyId, notification);
        }
        return notification;
    }

    public static void showNotification(Context context, Intent intent, int notifyId, String contentTitle,
                                        String contentText, boolean onGoing, int flagChannelImportance) {
        String channelId = "流量宝";
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        if (manager != null) {
            manager.cancel(notifyId);//取消正在显示的消息
        }
        if (TextUtils.isEmpty(contentTitle)) {
            contentTitle = context.getString(R.string.app_name);
        }
        Notification notification;
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (manager != null) {
                NotificationChannel product = new NotificationChannel(channelId, channelId, NotificationManager.IMPORTANCE_HIGH);
                manager.createNotificationChannel(product);
            }
            NotificationCompat.Builder builder = createBuilder(context, intent, PendingIntent.FLAG_UPDATE_CURRENT, channelId, R.drawable.icon, R.drawable.icon, contentTitle, contentText, contentTitle, null, false, onGoing, flagChannelImportance);
            notification = builder.build();
        } else {
            NotificationCompat.Builder builder = createCompatBuilder(context, intent, PendingIntent.FLAG_UPDATE_CURRENT, channelId, R.drawable.icon, R.drawable.icon, contentTitle, contentText, contentText, null, false, onGoing, flagChannelImportance);
            notification = builder.build();
        }
        if (manager != null) {
            manager.notify(notifyId, notification);
        }
    }

    public static void showNotificationSimple(Context context, Intent intent, int notifyId, String contentTitle,
                                              String contentText, boolean onGoing, int flagChannelImportance) {
        String channelId = "流量宝";
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        if (manager != null) {
            manager.cancel(notifyId);//取消正在显示的消息
        }
        if (TextUtils.isEmpty(contentTitle)) {
            contentTitle = context.getString(R.string.app_name);
        }
        Notification notification;
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (manager != null) {
                NotificationChannel product = new NotificationChannel(channelId, channelId, NotificationManager.IMPORTANCE_HIGH);
                manager.createNotificationChannel(product);
            }
            NotificationCompat.Builder builder = createBuilder(context, intent, PendingIntent.FLAG_UPDATE_CURRENT, channelId, R.drawable.icon, R.drawable.icon, contentTitle, contentText, contentText, null, false, onGoing, flagChannelImportance);
            notification = builder.build();
        } else {
            NotificationCompat.Builder builder = createCompatBuilder(context, intent, PendingIntent.FLAG_UPDATE_CURRENT, channelId, R.drawable.icon, R.drawable.icon, contentTitle, contentText, contentText, null, false, onGoing, flagChannelImportance);
            notification = builder.build();
        }
        if (manager != null) {
            manager.notify(notifyId, notification);
        }
    }

    public static void showForegroundNotice(Context context, String content) {
        String channelId = "流量宝";
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        if (manager != null) {
            manager.cancel(100);//取消正在显示的消息
        }
        Notification notification;
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (manager != null) {
                NotificationChannel product = new NotificationChannel(channelId, channelId, NotificationManager.IMPORTANCE_HIGH);
                manager.createNotificationChannel(product);
            }
            NotificationCompat.Builder builder = createBuilder(context, new Intent(context, MainTabActivity.class), PendingIntent.FLAG_CANCEL_CURRENT, channelId, R.drawable.icon, R.drawable.icon, context.getString(R.string.app_name), content, content, null, false, true, -1);
            notification = builder.build();
        } else {
            NotificationCompat.Builder builder = createCompatBuilder(context, new Intent(context, MainTabActivity.class), PendingIntent.FLAG_CANCEL_CURRENT, channelId, R.drawable.icon, R.drawable.icon, context.getString(R.string.app_name), content, content, null, false, true, -1);
            notification = builder.build();
        }
        ICGVpnProxyManager.getInstance().startForeground(1, notification);
    }

    public static void showNotice(Context context, String title, String content) {
        if (context != null) {
            String channelId = "流量宝";
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            Notification notification;
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (manager != null) {
                    NotificationChannel product = new NotificationChannel(channelId, channelId, NotificationManager.IMPORTANCE_HIGH);
                    manager.createNotificationChannel(product);
                }
                NotificationCompat.Builder builder = createBuilder(context, new Intent(context, MainTabActivity.class), PendingIntent.FLAG_CANCEL_CURRENT, channelId, R.drawable.icon, R.drawable.icon, title, content, title, null, false, true, -1);
                notification = builder.build();
            } else {
                NotificationCompat.Builder builder = createCompatBuilder(context, new Intent(context, MainTabActivity.class), PendingIntent.FLAG_CANCEL_CURRENT, channelId, R.drawable.icon, R.drawable.icon, title, content, title, null, false, true, -1);
                notification = builder.build();
            }
            if (manager != null) {
                manager.notify(100, notification);
            }
        }
    }

    public static void showAlertNotice(Context context, String title, String content) {
        if (context != null) {
            String channelId = "流量宝";
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            Notification notification;
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (manager != null) {
                    NotificationChannel product = new NotificationChannel(channelId, channelId, NotificationManager.IMPORTANCE_DEFAULT);
                    manager.createNotificationChannel(product);
                }
                NotificationCompat.Builder builder = createBuilder(context, new Intent(context, MainTabActivity.class), PendingIntent.FLAG_UPDATE_CURRENT, channelId, R.drawable.icon, R.drawable.icon, title, content, null, null, true, false, -100);
                notification = builder.build();
            } else {
                NotificationCompat.Builder builder = createCompatBuilder(context, new Intent(context, MainTabActivity.class), PendingIntent.FLAG_UPDATE_CURRENT, channelId, R.drawable.icon, R.drawable.icon, title, content, content, null, true, false, -100);
                notification = builder.build();
            }
            if (manager != null) {
                manager.notify(101, notification);
            }
        }
    }

    @RequiresApi
    private static NotificationCompat.Builder createBuilder(Context context, Intent intent,
                                                            int flagIntent, String channelId, int smallIcon, int largeIcon, String contentTitle,
                                                            String contentText, String ticker, RemoteViews contentView, boolean isSilent,
                                                            boolean onGoing, int flagChannelImportance) {

        PendingIntent pIntent = PendingIntent.getActivity(context, new
                Random().nextInt(), intent, flagIntent);
        NotificationCompat.Builder builder = new NotificationCompat.
                Builder(context) {
                    @Override
                    public Notification build() {
                        return Notification.Builder.recoverBuilder(context, super.build()).setChannelId(channelId).build();
                    }
                }
                .setWhen(System.currentTimeMillis())
                .setContentTitle(contentTitle)
                .setContentText(contentText)
                .setOngoing(true)
                .setAutoCancel(true)
                .setContentIntent(pIntent);
        if (contentView != null) {
            builder.setContent(contentView);
        }
        if (!TextUtils.isEmpty(ticker)) {
            builder.setTicker(ticker);
        }
        if (isSilent) {
            builder.setOnlyAlertOnce(true);
        }

        if (flagIntent != PendingIntent.FLAG_UPDATE_CURRENT) {
            builder.setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE);
        }

        if (smallIcon > 0) {
            builder.setSmallIcon(smallIcon);
        }
        if (largeIcon > 0) {
            builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), largeIcon));
        }
        int defaults = Notification.DEFAULT_LIGHTS;
        if (onGoing) {
            defaults = Notification.DEFAULT_LIGHTS | Notification.DEFAULT_VIBRATE;
            builder.setDefaults(defaults);
        }
        if (flagChannelImportance > 0) {
            builder.setDefaults(defaults);
            String soundURI = "android.resource://" + context.getPackageName() + "/" + flagChannelImportance;
            builder.setSound(Uri.parse(soundURI));
        } else {
            //-1 时附加默认提示音
            builder.setDefaults(flagChannelImportance == -1 ? defaults | Notification.DEFAULT_SOUND : defaults);
        }
        return builder;
    }

    private static NotificationCompat.Builder createCompatBuilder(Context context, Intent intent,
                                                                  int flagIntent, String channelId, int smallIcon, int largeIcon, String contentTitle,
                                                                  String contentText, String ticker, RemoteViews contentView, boolean isSilent,
                                                                  boolean onGoing, int flagChannelImportance) {


        PendingIntent pIntent = PendingIntent.getActivity(context, new
                Random().nextInt(), intent, flagIntent);
        NotificationCompat.Builder builder = new NotificationCompat.
                Builder(context)
                .setWhen(System.currentTimeMillis())
                .setContentTitle(contentTitle)
                .setContentText(contentText)
                .setOngoing(true)
                .setAutoCancel(true)
                .setTicker(ticker)
                .setContentIntent(pIntent);

        if (contentView != null) {
            builder.setContent(contentView);
        }
        if (isSilent) {
            builder.setOnlyAlertOnce(true);
        }

        if (smallIcon > 0) {
            builder.setSmallIcon(smallIcon);
        }
        if (largeIcon > 0) {
            builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), largeIcon));
        }
        int defaults = Notification.DEFAULT_LIGHTS;
        if (onGoing) {
            defaults = Notification.DEFAULT_LIGHTS | Notification.DEFAULT_VIBRATE;
            builder.setDefaults(defaults);
        }
        if (flagChannelImportance > 0) {
            builder.setDefaults(defaults);
            String soundURI = "android.resource://" + context.getPackageName() + "/" + flagChannelImportance;
            builder.setSound(Uri.parse(soundURI));
        } else {
            //-1 时附加默认提示音
            builder.setDefaults(flagChannelImportance == -1 ? defaults | Notification.DEFAULT_SOUND : defaults);
        }
        return builder;
    }
}
