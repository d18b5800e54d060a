/*
 * Reports whether the device has a connected active network and what kind it is. Both public
 * methods share one lookup through ConnectivityManager, which yields null when the context or the
 * service is missing. Nothing is cached, so each call asks the system again.
 */
package tw.weldania.lineup.tools;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * The device's current network connection, as reported by ConnectivityManager.
 */
public class NetworkUtil {

    public enum ConnectedType {
        NONE,
        WIFI,
        MOBILE,
        ETHERNET,
        OTHER
    }

    /**
     * 是否有網路連線
     */
    public static boolean isConnected(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        return info != null && info.isConnected();
    }

    /**
     * 目前連線的類型，沒有連線時為 NONE
     */
    public static ConnectedType getConnectedType(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        if (info == null || !info.isConnected())
            return ConnectedType.NONE;

        // Only the active network's legacy type is matched; a connected network of any type not
        // listed here, such as a VPN, is reported as OTHER.
        switch (info.getType()) {
            case ConnectivityManager.TYPE_WIFI:
                return ConnectedType.WIFI;
            case ConnectivityManager.TYPE_MOBILE:
                return ConnectedType.MOBILE;
            case ConnectivityManager.TYPE_ETHERNET:
                return ConnectedType.ETHERNET;
            default:
                return ConnectedType.OTHER;
        }
    }

    /**
     * A null result here means there is no context, no ConnectivityManager or no active network,
     * and both callers treat it as not connected.
     */
    private static NetworkInfo getActiveNetworkInfo(Context context) {
        if (context == null)
            return null;
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }
}
