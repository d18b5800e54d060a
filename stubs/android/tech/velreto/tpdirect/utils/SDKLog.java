package tech.velreto.tpdirect.utils;

import android.util.Log;

/**
 * Stand-in for the card-payment SDK's logger (tech.velreto.tpdirect, not available as a library):
 * writes to the platform log.
 */
public class SDKLog {

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
