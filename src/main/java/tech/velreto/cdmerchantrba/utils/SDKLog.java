/*
 * d and e pass tag and message to android.util.Log at debug and error level, so callers need no
 * flag check of their own.
 */
package tech.velreto.cdmerchantrba.utils;

import android.util.Log;

import tech.velreto.cdmerchantrba.BuildConfig;

/**
 * SDK logging, written only when BuildConfig.isShowLog is set.
 */
public class SDKLog {

    public static void d(String tag, String msg) {
        if (BuildConfig.isShowLog)
            Log.d(tag, msg);
    }

    public static void e(String tag, String msg) {
        if (BuildConfig.isShowLog)
            Log.e(tag, msg);
    }
}
