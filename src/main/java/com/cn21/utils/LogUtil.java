/*
 * Debug-only logging that writes each message to logcat and appends it, timestamped, to a daily
 * file on external storage. setContext must run first: it keeps a weak reference to the
 * application context, reads the debug flag through AppUtil.isApkDebuggable, sets the tag and file
 * prefix, and starts one background HandlerThread. The v, d, i, w and e methods do nothing unless
 * that flag is set. When it is set, they log to logcat and pass the text to writeToFile, which
 * posts the file write to the background handler so callers do not wait on disk I/O. Passing null
 * to setContext turns logging off and stops the thread.
 */
package com.cn21.utils;

import android.app.Application;
import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.ref.WeakReference;

/**
 * @ClassName LogUtil
 * @Description 自定义日志工具
 */

public class LogUtil {

    /**
     * Volatile because the background thread reads the prefix when it builds the directory and
     * file name.
     */
    private static volatile String logFilePrefix = "WJH_LOG";
    private static volatile String logTag = "WJH_LOG";

    private static boolean debugEnabled = false;
    /**
     * Weak so the logger does not keep the context alive; writeToFile skips the file once it has
     * been cleared.
     */
    private static WeakReference<Context> contextRef;
    private static Handler handler;
    private static HandlerThread handlerThread;

    public static boolean isDebug() {
        return debugEnabled;
    }

    public static void setContext(Context context) {
        setContext(context, logTag);
    }

    /**
     * Prefers the application context so that a passed Activity is not held. The HandlerThread is
     * created only once and named after the package; later calls update the tag and debug flag but
     * reuse the thread.
     */
    public static void setContext(Context context, String tag) {
        if (context != null) {
            if (context instanceof Application) {
                contextRef = new WeakReference<Context>(context);
            } else {
                contextRef = new WeakReference<Context>(context.getApplicationContext());
            }

            debugEnabled = AppUtil.isApkDebuggable(context);
            logTag = tag;
            logFilePrefix = tag;

            // init HandlerThread
            if (handlerThread == null) {
                handlerThread = new HandlerThread(context.getPackageName());
                handlerThread.start();

                handler = new Handler(handlerThread.getLooper());
            }
        } else {
            debugEnabled = false;
            contextRef = null;

            // Drops pending writes before interrupting, so queued messages are discarded.
            // handlerThread is cleared so that a later non-null setContext starts a fresh thread.
            if (handlerThread != null) {
                try {
                    handler.removeCallbacksAndMessages(null);
                    handlerThread.interrupt();
                } catch (Exception ex) {
                    log(ex);
                } finally {
                    handlerThread = null;
                }
            }
        }
    }

    public static void log(Throwable ex) {
    }

    public static String getExceptionDetail(Throwable ex) {
        // Returned when printing the stack trace fails.
        String result = "未知";
        try {
            StringWriter sw = new StringWriter();
            PrintWriter pw = new PrintWriter(sw);
            ex.printStackTrace(pw);
            pw.close();
            result = sw.toString();
        } catch (Exception e) {
            log(e);
        }
        return result;
    }

    public static void e(String error, Throwable e) {
        // Routes through e(String), so the detail is always built but only output when debug is
        // on.
        e(error + ":" + getExceptionDetail(e));
    }

    public static void v(String message) {
        if (isDebug()) {
            Log.v(logTag, message);
            writeToFile(message);
        }
    }

    public static void d(String message) {
        if (isDebug()) {
            Log.d(logTag, message);
            writeToFile(message);
        }
    }

    public static void i(String message) {
        if (isDebug()) {
            Log.i(logTag, message);
            writeToFile(message);
        }
    }

    public static void w(String message) {
        if (isDebug()) {
            Log.w(logTag, message);
            writeToFile(message);
        }
    }

    public static void e(String message) {
        if (isDebug()) {
            Log.e(logTag, message);
            writeToFile(message);
        }
    }

    private static void writeToFile(final String message) {
        // No file output before setContext or after the context has been collected.
        Context context = contextRef == null ? null : contextRef.get();
        if (context != null) {
            appendToFile(context, message);
        }
    }

    /**
     * The runnable opens the file in append mode, writes one UTF-8 line and closes it, and runs on
     * the single handler thread, so posted lines keep their order. With no handler the message
     * reaches only logcat.
     */
    private static void appendToFile(final Context context, final String message) {
        if (handler != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    File directory = getLogDirectory(context);
                    if (directory != null) {
                        String content = AppUtil.getCurrentTimeString() + "---> " + message + "\n";

                        // The file name is prefix_day.log, so a new file starts whenever
                        // AppUtil.getCurrentDayString changes.
                        String fileName = logFilePrefix + "_" + AppUtil.getCurrentDayString() + ".log";
                        File file = new File(directory, fileName);
                        FileOutputStream fos = null;
                        try {
                            fos = new FileOutputStream(file, true);
                            fos.write(content.getBytes("UTF-8"));
                        } catch (Exception ex) {
                            log(ex);
                        } finally {
                            if (fos != null) {
                                try {
                                    fos.close();
                                } catch (IOException e) {
                                    log(e);
                                }
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * Returns externalFilesDir/prefix, creating it if needed, or null when storage is not mounted
     * or the directory is unavailable; in that case the message is not written.
     */
    private static File getLogDirectory(Context context) {
        File directory = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            directory = context.getExternalFilesDir(null);
            if (directory != null) {
                directory = new File(directory, logFilePrefix);
                if (!directory.exists()) {
                    directory.mkdirs();
                }
            }
        }
        return directory;
    }
}
