/*
 * Writes diagnostic text to a log file and posts toasts on the main thread, while the v, d, i, w
 * and e methods do nothing but return -1. Each logSD overload funnels into the four-argument form,
 * converting a Throwable with stackTraceToString first; that form gets a file from getLogFile and
 * appends one timestamped line. Errors while resolving or writing the file are printed and
 * swallowed, so logging never throws to the caller.
 */
package cn.com.chinatelecom.account.lib.utils;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;

import cn.com.chinatelecom.account.lib.Auth;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Logger {
	/**
	 * Posting to a Handler on the main looper lets callers on any thread show a toast;
	 * ToastRunnable does the showing.
	 */
	public static void showToast(Context context, CharSequence text){
		new Handler(context.getMainLooper()).post(new ToastRunnable(context, text));
	}
    
    /**
     * Like the other level methods below, this discards its arguments and returns -1 without
     * logging anything.
     */
    public static int v(String tag, String msg) {
        return -1;
    }

    public static int v(String tag, String msg, Throwable tr) {
        return -1;
    }

    public static int d(String tag, String msg) {
        return -1;
    }

    public static int d(String tag, String msg, Throwable tr) {
        return -1;
    }

    public static int i(String tag, String msg) {
        return -1;
    }

    public static int i(String tag, String msg, Throwable tr) {
        return  -1;
    }

    public static int w(String tag, String msg) {
        return  -1;
    }

    public static int w(String tag, String msg, Throwable tr) {
        return  -1;
    }

    public static int e(String tag, String msg) {
        return  -1;
    }

    public static int e(String tag, String msg, Throwable tr) {
        return  -1;
    }
    
    public static void logSD(String tag, String msg) {
        logSD(tag, msg, null, null);
    }
    
    public static void logSD(String tag, Throwable tr) {
        logSD(tag, stackTraceToString(tr), null, null);
    }
    
    public static void logSD(String tag, String msg, String fileName) {
        logSD(tag, msg, null, fileName);
    }
    
    public static void logSD(String tag, Throwable tr, String fileName) {
        logSD(tag, stackTraceToString(tr), null, fileName);
    }
    
    public static void logSD(String tag, Throwable tr, String logDir,
            String fileName) {
        logSD(tag, stackTraceToString(tr), logDir, fileName);
    }
    
    public static void logSD(String tag, String msg, String logDir, String fileName) {
        // A null or empty message writes nothing, which also covers a Throwable whose conversion
        // failed and returned null.
        if (!TextUtils.isEmpty(msg)) {
            File file = getLogFile(logDir, fileName);
            if (file != null) {
                try {
                    // Append mode keeps earlier entries, and a writer is opened and closed on
                    // every call.
                    BufferedWriter bw = new BufferedWriter(new FileWriter(
                            file, true));
                    SimpleDateFormat sdf = new SimpleDateFormat(
                            "yyyyMMddhhmmssSSS");
                    // Each entry reads ==, the timestamp, a space, the tag or nothing, ==>>, then
                    // the message and a newline.
                    bw.append("==").append(sdf.format(new Date(System.currentTimeMillis())))
                            .append(" ")
                            .append((TextUtils.isEmpty(tag) ? "" : tag))
                            .append("==>>")
                            .append(msg).append("\n");
                    bw.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private static String stackTraceToString(Throwable tr) {
        StringWriter sw = new StringWriter();
        String err = null;
        try {
            PrintWriter pw = new PrintWriter(sw);
            // A null Throwable throws here, is caught below, and leaves the result null.
            tr.printStackTrace(pw);
            Throwable cause = tr.getCause();
            // After the full trace, each cause along the getCause chain has its own trace printed
            // again in order.
            while (cause != null) {
                cause.printStackTrace(pw);
                cause = cause.getCause();
            }
            err = sw.toString();
            pw.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return err;
    }
    
    private static File getLogFile(String logDir, String fileName) {
		// An empty name falls back to the SDK name from Auth followed by _LOG.txt.
		if(TextUtils.isEmpty(fileName)) {
			fileName = Auth.sdkNameStr+"_LOG.txt";
		}
		File log = null;
		try {
			if(TextUtils.isEmpty(logDir)) {
				// Without a given directory the file goes in the external storage root, and null
				// is returned when that storage is not mounted.
				if(Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
					log = new File(Environment.getExternalStorageDirectory(), fileName);
				} else {
					return log;
				}
			} else {
				log = new File(logDir, fileName);
			}
			// Creation failures are caught below, so the returned File may point at a file that
			// does not exist.
			if (log != null && !log.exists()) {
				log.createNewFile();
			}
		} catch(Exception e) {
			e.printStackTrace();
		}
		return log;
	}
}
