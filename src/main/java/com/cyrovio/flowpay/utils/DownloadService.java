/*
 * Runs app downloads as a started Android service. Each start request with a new appId shows a
 * progress notification and starts a thread that streams the URL into a file under the given save
 * path. The worker thread never touches the UI itself; it posts DownloadState snapshots to a
 * handler on the main thread. That handler drives the listeners, the notifications and the cleanup
 * on finish or failure. Per-app state is keyed by appId, both in the instance notifications map
 * and in static maps shared with other classes, and the service stops itself once no notification
 * entry is left.
 */
package com.cyrovio.flowpay.utils;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.StatFs;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.cn21.android.util.AppSettings;
import com.cyrovio.flowpay.AppApplication;
import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.StorageUtil;
import com.cyrovio.flowpay.activity.AppDetailNativeActivity;
import com.cyrovio.flowpay.task.ApiTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.params.HttpParams;

public class DownloadService extends Service {
    /**
     * Set in onCreate and cleared in onDestroy; the read loop in downloadFile checks it on every
     * chunk, so destroying the service ends running transfers at the next read.
     */
    private boolean running = false;
    /**
     * Reset by every start command and set after a completed download; finishNotification opens
     * the downloaded file only while it is still false.
     */
    private boolean hasFinished = false;
    private NotificationManager notificationManager = null;
    /**
     * Any value present for an appId (the value itself is never read) makes finishNotification
     * show the completion layout instead of cancelling the notification.
     */
    public static Map<String, Boolean> jumpFlags = new HashMap<String, Boolean>();

    /**
     * One entry per active download; a second start command for an appId already present is
     * ignored, and an empty map after finish or failure stops the service.
     */
    private Map<String, Notification> notifications = new HashMap<String, Notification>();
    /**
     * Per-app callbacks registered from outside; each is removed after its finish or fail callback
     * fires.
     */
    public static Map<String, DownloadListener> downloadListeners = new HashMap<String, DownloadListener>();
    public static DownloadListener globalListener;
    /**
     * Last percentage shown in a notification per appId: 0 at start, updated on 5% steps, removed
     * when the download ends.
     */
    public static Map<String, Integer> progressMap = new HashMap<String, Integer>();
    /**
     * Start-intent extras per appId, used to build the notification tap intent and to decide
     * whether a finished download runs ApiTask.
     */
    public static Map<String, Bundle> extrasMap = new HashMap<String, Bundle>();

    int taskCounter = 0;


    @Override
    public void onCreate() {
        super.onCreate();
        this.notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);

        this.running = true;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Reset on every start, so a download finishing after this call can again open its file.
        hasFinished = false;

        // START_STICKY restarts may deliver a null intent, which is simply ignored.
        if (intent != null) {
            final String appId = intent.getStringExtra("appId");
            if (!TextUtils.isEmpty(appId) && !this.notifications.containsKey(appId)) {

                Bundle extras = intent.getExtras();

                boolean isGameJumpHere = intent.getBooleanExtra("isGameJumpHere", false);
                boolean isUpdate = intent.getBooleanExtra("isUpdate", false);


                final String url = intent.getStringExtra("url");
                final String md5 = intent.getStringExtra("md5");
                // The size extra is a double rounded to the nearest byte, e.g. 1234.6 becomes
                // 1235; 0 lets downloadFile fall back to the response length.
                final long appSize = Math.round(intent.getDoubleExtra("appSize", 0));
                final String path = intent.getStringExtra("path");
	            String name = intent.getStringExtra("name");
	            String realName = intent.getStringExtra("realname");

if (!TextUtils.isEmpty(name)) {
	// Ensures the saved name ends in .apk, e.g. "game" becomes "game.apk"; a null or empty name is
	// left as is.
	if (!name.endsWith(".apk")) {
		name = name + ".apk";
	}
}

				// Stored before showStartNotification, which reads these extras to build the tap
				// intent.
				if (extras != null) {
					DownloadService.extrasMap.put(appId, extras);
				}

	            this.showStartNotification(appId, url, realName);
	            final String fileName = name;

	            // The blocking HTTP transfer runs off the main thread; all results come back
	            // through handler messages.
	            new Thread() {
					public void run() {
						try {
							downloadFile(isGameJumpHere, appId, url, fileName, path, realName, md5, appSize, ++taskCounter);
						} catch (IOException e) {
							e.printStackTrace();
						}
					};
				}.start();
            }
        }

        return START_STICKY;
    }

    /**
     * Builds and registers the progress notification, resets progressMap to 0 and fires
     * onDownloadStart on the per-app and global listeners.
     */
    private void showStartNotification(String appId, String url, String appName) {
        Notification notification;
        notification = this.notifications.get(appId);
        if (this.notificationManager == null)
            this.notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);

		Bundle extras = extrasMap.get(appId);
		Intent notificationIntent;
		if (extras != null) {
			// Downloads started from a widget get an empty intent, so tapping opens no activity;
			// otherwise the tap reopens the detail screen with the original extras.
			if (!extras.getBoolean("isFromWidget")) {
				notificationIntent = new Intent(DownloadService.this, AppDetailNativeActivity.class);
				notificationIntent.putExtras(extras);
				notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			}
			else {
				notificationIntent = new Intent();
			}

		}
		else {
			notificationIntent = new Intent();
		}

        // The appId hash doubles as the notification id, so later notify and cancel calls for the
        // same app replace or remove this notification.
        notification = NotificationHelper.buildNotification(this.getApplicationContext(), notificationIntent, appId.hashCode(), "正在下载  "+ appName, "", false, -100);

        this.notifications.put(appId, notification);

        progressMap.put(appId, 0);

        DownloadListener listener = DownloadService.downloadListeners.get(appId);

        if (listener != null)
            listener.onDownloadStart(appId);

        if (DownloadService.globalListener != null) {
            DownloadService.globalListener.onDownloadStart(appId);
        }
    }

    @Override
    public void onDestroy() {
        // Clears shared per-download state; running set to false makes any worker thread leave its
        // read loop.
        this.notifications.clear();
        jumpFlags.clear();
        downloadListeners.clear();
        this.notificationManager = null;
        pendingInfo = null;

        this.running = false;

        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public class DownloadState {
        boolean gameJumpHere;
        int progress;
        String appId;
        String url;
        String savePath;
        String fileName;
        String appName;
        String md5;
        long fileSize;
        boolean finished;
        String errorMessage;
    }

    public interface DownloadListener {
        public void onDownloadProgress(String appId, int progress);

        public void onDownloadFinish(String appId);

        public void onDownloadFail(String appId);

        public void onDownloadStart(String appId);
    }

    private final String noSdCardMsg = "SD卡已卸载或不存在";
    private final String noStorageMsg = "手机存储空间不足";
    private final String noNetworkMsg = "没有网络连接，请检查网络设置!";

    /**
     * Runs on the worker thread; every outcome, including failures thrown as exceptions carrying
     * user-facing messages, is reported through sendDownloadMessage rather than returned.
     */
    public void downloadFile(boolean gameJumpHere, String appId, String urlStr, String fileName, String savePath, String appName, String md5, long fileSize, int taskCounter) throws IOException {
        InputStream inputStream = null;
        FileOutputStream fos = null;

        try {
            String sdcard = Environment.getExternalStorageState();
            // Fails fast with the no-SD-card message, which the catch block passes through
            // unchanged.
            if (!sdcard.equals(Environment.MEDIA_MOUNTED))
                throw new Exception(noSdCardMsg);

            HttpClient httpClient = new DefaultHttpClient();
            HttpGet httpGet = new HttpGet(urlStr);
            HttpParams params = new BasicHttpParams();
            // Read timeout 30 s, connect timeout 45 s.
            params.setParameter(CoreConnectionPNames.SO_TIMEOUT, 30000);
            params.setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, 45000);
            httpGet.setParams(params);
            HttpResponse response = httpClient.execute(httpGet);
            int statusCode = response.getStatusLine().getStatusCode();
            // Any non-2xx status becomes a generic failure.
            if (statusCode < 200 || statusCode >= 300)
                throw new Exception("下载失败");
            HttpEntity entity = response.getEntity();

            long length = entity.getContentLength();
            // A nonzero size from the intent overrides the Content-Length header; this value
            // serves both the free-space check and the progress divisor.
            if (fileSize != 0) {
                length = fileSize;
            }
            StatFs stat = new StatFs(StorageUtil.getRootDir().getPath());
            long blockSize = stat.getBlockSize();
            long availableBlocks = stat.getAvailableBlocks();
            // Free bytes are available blocks times block size; e.g. 1000 blocks of 4096 bytes
            // give 4,096,000, so a 5 MB file fails with the no-storage message.
            if (length >= availableBlocks * blockSize) {
                throw new Exception("手机存储空间不足");
            }
            inputStream = entity.getContent();

            if (inputStream != null) {
                // 创建缓存文件夹
                new DiskCacheCleaner(savePath);
                StorageUtil.getDownloadDir();

                // Created if missing; an existing file is overwritten by the output stream.
                File apkFile = new File(savePath, fileName);
                if (!apkFile.exists())
                    apkFile.createNewFile();

                fos = new FileOutputStream(apkFile);

                byte[] buf = new byte[8192];
                int ch = -1;
                float count = 0;
                int progress = 0;
                float lastStep = 0.00f;
                boolean progressChanged = true;

                // Initial 0% message with finished=true so the handler refreshes the notification
                // at once.
                sendDownloadMessage(1, progress, gameJumpHere, appId, urlStr, fileName, appName, savePath, md5, fileSize, progressChanged, "");

                do {
                    ch = inputStream.read(buf);
                    // Stops at end of stream or once onDestroy clears running.
                    if (ch == -1 || !this.running)
                        break;
                    fos.write(buf, 0, ch);
                    count += ch;

                    progressChanged = false;

                    // only refresh the notification every 5 percent
                    if ((double) (count / length) >= lastStep) {
                        progress = (int) (count * 100 / length);
                        lastStep += 0.05;

                        progressChanged = true;
                    }

                    // Sent for every chunk; progressChanged travels as the finished flag, which
                    // the handler uses to decide whether to redraw the notification.
                    sendDownloadMessage(1, progress, gameJumpHere, appId, urlStr, fileName, appName, savePath, md5, fileSize, progressChanged, "");

                    // Checked after each chunk; losing connectivity aborts with the no-network
                    // message.
                    if (!AppCommonUtils.hasNetworkInfo(this.getApplicationContext()))
                        throw new Exception(noNetworkMsg);
                } while (true);

                File toFileName = new File(savePath, fileName);
                apkFile.renameTo(toFileName);

                // Code 2 at 100% lets updateProgress run the checksum or size check and the
                // completion path.
                sendDownloadMessage(2, 100, gameJumpHere, appId, urlStr, fileName, appName, savePath, md5, fileSize, true, "");
                fos.flush();
                fos.close();

            }
        } catch (Exception e) {
            String msg = e.getMessage();
            // Only the three known messages reach the user as is; any other non-null message is
            // replaced by the generic failure text.
            sendDownloadMessage(-1, 0, gameJumpHere,appId, urlStr, fileName, appName, savePath, md5, fileSize, true, (msg != null && !msg.equals(noSdCardMsg) && !msg.equals(noStorageMsg) && !msg.equals(noNetworkMsg)) ? "下载失败" : msg);

        } finally {
            // Also closes the stream on failure paths.
            if (fos != null) {
                fos.flush();
                fos.close();
            }
        }

    }

    private DownloadState pendingInfo;
    /**
     * Created with the service on the main thread, so listener calls, notification updates and
     * cleanup all run there, in message order.
     */
    final Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            DownloadState info = (DownloadState) msg.obj;
            if (!Thread.currentThread().isInterrupted()) {
                switch (msg.what) {
                // Codes 1 (progress) and 2 (complete) share handling; -1 is failure.
                case 2:
                case 1: {
                    DownloadListener listener = DownloadService.downloadListeners.get(info.appId);
                    if (listener != null)
                        listener.onDownloadProgress(info.appId, info.progress);
                    if (DownloadService.globalListener != null)
                        DownloadService.globalListener.onDownloadProgress(info.appId, info.progress);

                    Notification notification = notifications.get(info.appId);
                    if (notification != null) {
						// finished carries progressChanged, so the notification is redrawn only on
						// 5% steps, the initial message and the final message.
						if (info.finished) {
	                        updateProgress(notification, info);
						}
                    }
                    break;
                }
                case -1:
                    onDownloadFailed(info);
                    break;

                default:
                    break;
                }
            }

            super.handleMessage(msg);
        }
    };

    private void updateProgress(Notification notification, DownloadState info) {
        boolean finish = false;
        notification.contentView.setTextViewText(R.id.n_text, info.progress + "% ");
        notification.contentView.setProgressBar(R.id.n_progress, 100, info.progress, false);

        if (this.notificationManager != null) {
            this.notificationManager.notify(info.appId.hashCode(), notification);
            progressMap.put(info.appId, info.progress);
        }

        // At 100% the file is verified by MD5 when one was supplied, otherwise by exact length
        // when a nonzero size was supplied; a mismatch goes to onDownloadFailed, which deletes the
        // file.
        if (info.progress >= 100) {
            finish = true;
            File apkFile = new File(info.savePath, info.fileName);
            String fileMd5 = AppCommonUtils.getFileMd5(apkFile);
            if (TextUtils.isEmpty(info.md5)) {
            	AppSettings.log("Test", "apkFile =" + apkFile.length());
	            if (info.fileSize != 0 && info.fileSize != apkFile.length()){
		            onDownloadFailed(info);
		            return;
	            }
            } else {
            	if (!fileMd5.equalsIgnoreCase(info.md5)) {
            		onDownloadFailed(info);
            		return;
            	}
            }
        }

        // finish stays false below 100%, so finishNotification does nothing then.
        finishNotification(notification, info, finish);

    }

    private void finishNotification(Notification notification, DownloadState info,
            boolean finish) {
        if (finish) {
            String appId = info.appId;

			ToastUtils.showShort(getApplicationContext(), ("\"" + info.appName + "\"下载完成"));

            DownloadListener listener = DownloadService.downloadListeners.get(appId);

            if (this.notificationManager != null) {
                // Without a jump flag the notification is simply cancelled; with one it is
                // replaced by the completion layout.
                if (DownloadService.this.jumpFlags.get(appId) != null) {

					boolean isJump = false;
					Bundle extras = extrasMap.get(appId);
					if (extras != null) {
	                    boolean isFromAppDetial = extras.getBoolean("fromAppdetail");
	                    int appStatus = extras.getInt("appStatus");
	                	AppSettings.log("DownLoadListener", "DownLoadListener ="+appStatus);

	                    // ApiTask runs only for downloads started from the detail screen with an
	                    // appStatus below 4.
	                    isJump = isFromAppDetial && appStatus < 4;
					}


                    RemoteViews remoteViews = new RemoteViews(DownloadService.this.getPackageName(), R.layout.notification_finish);
                    notification.contentView = remoteViews;

                    remoteViews.setTextViewText(R.id.n_title, "\"" + info.appName + "\"已下载完成");
                    if (info.gameJumpHere) {
                        remoteViews.setTextViewText(R.id.n_text, "请进入流量宝客户端进行安装！");
                    } else {
                        remoteViews.setTextViewText(R.id.n_text, "请进入流量宝客户端进行激活！");
                    }

                    this.notificationManager.notify(appId.hashCode(), notification);

                    if (listener == null) {
						if (isJump) {
							String name = info.fileName;
							if (!TextUtils.isEmpty(name)) {
								// Cuts the name at the first ".apk", e.g. "game.apk" becomes
								// "game".
								if (name.endsWith(".apk")) {
									name = name.substring(0, name.indexOf(".apk"));
								}

								ApiTask apiTask = new ApiTask(null, getApplicationContext(), 0, 1, appId, name, null);
								apiTask.executeOnExecutor(AppApplication.instance.getSinglePool());
							}

						}

						// Opens the downloaded file only when no listener is registered for any
						// app and no other download finished since the last start command.
						if (!hasFinished && downloadListeners.size() == 0) {
                        	AppCommonUtils.openFileInDir(this.getApplicationContext(), info.savePath, info.fileName);
						}
                    }
                } else {
                    this.notificationManager.cancel(appId.hashCode());
                }
            }

            // Per-app state is removed before listeners are told, so a listener reading
            // progressMap sees the download gone.
            jumpFlags.remove(appId);
            this.notifications.remove(appId);
            progressMap.remove(appId);

            if (listener != null)
                listener.onDownloadFinish(appId);

            if (DownloadService.globalListener != null)
                DownloadService.globalListener.onDownloadFinish(appId);

            downloadListeners.remove(appId);
            hasFinished = true;

            // The service stops once no download still has a notification entry.
            int notifyCount = this.notifications.size();
            if (notifyCount <= 0) {
                this.stopSelf();
            }
        }
    }

    /**
     * Shared by network, storage and verification failures; it shows a toast, cancels the
     * notification, deletes the file, clears per-app state and notifies listeners.
     */
    private void onDownloadFailed(DownloadState info) {
        String errorMsg = info.errorMessage;
        if (!TextUtils.isEmpty(errorMsg)) {
        	AppSettings.log("setDownlogFail", errorMsg);
        }

        // The no-storage message gets its own toast; every other failure shows the app name with a
        // generic failure text.
        if (!TextUtils.isEmpty(errorMsg) && "手机存储空间不足".equals(errorMsg)) {
			ToastUtils.showShort(getApplicationContext(), "手机存储空间不足");
		} else {
			ToastUtils.showShort(getApplicationContext(), "\"" + info.appName + "\"下载失败");
		}

        String appId = info.appId;
        if (this.notificationManager != null) {
            this.notificationManager.cancel(appId.hashCode());
        }

        // Leaves no partial or unverified file at the save path.
        File apkFile = new File(info.savePath, info.fileName);
        if (apkFile.exists())
            apkFile.delete();

        jumpFlags.remove(appId);
        this.notifications.remove(appId);
        progressMap.remove(appId);

        DownloadListener listener = DownloadService.downloadListeners.get(appId);
        if (listener != null)
            listener.onDownloadFail(appId);

        if (DownloadService.globalListener != null)
            DownloadService.globalListener.onDownloadFail(appId);

        downloadListeners.remove(appId);

        int notifyCount = this.notifications.size();
        if (notifyCount <= 0) {
            this.stopSelf();
        }
    }

    /**
     * Builds a fresh DownloadState per message (this local shadows the pendingInfo field), so the
     * handler never sees a snapshot the worker changes later.
     */
    private void sendDownloadMessage(int messageId, int progress, boolean gameJumpHere, String appId, String urlStr, String fileName, String appName, String savePath, String md5, long fileSize, boolean finished, String errorMsg) {
        Message msg = new Message();
        msg.what = messageId;
        msg.arg1 = 0;

        DownloadState pendingInfo = new DownloadState();
        pendingInfo.gameJumpHere = gameJumpHere;
        pendingInfo.progress = progress;
        pendingInfo.appId = appId;
        pendingInfo.url = urlStr;
        pendingInfo.savePath = savePath;
        pendingInfo.fileName = fileName;
        pendingInfo.appName = appName;
        pendingInfo.md5 = md5;
        pendingInfo.fileSize = fileSize;
	    pendingInfo.finished = finished;
	    pendingInfo.errorMessage = errorMsg;

        msg.obj = pendingInfo;

        handler.sendMessage(msg);
    }
}
