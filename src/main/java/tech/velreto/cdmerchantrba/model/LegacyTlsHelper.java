/*
 * Only below API 21, replaces the connection's socket factory with a TLSSocketFactory that wraps
 * the default TLS context. It must run before the connection opens; on newer versions it does
 * nothing.
 */
package tech.velreto.cdmerchantrba.model;

import android.content.Context;
import android.os.Build;

import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

import tech.velreto.cdmerchantrba.utils.SDKLog;

class LegacyTlsHelper {

    protected static void enableLegacyTls(Context context, HttpsURLConnection connection) throws NoSuchAlgorithmException, KeyManagementException {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            SDKLog.d("TPNetworkHelper", "For supporting TLSv1.1 & 1.2 before Lollipop.");
            SSLContext sslContext = SSLContext.getInstance("TLS");
            // Null arguments select the platform's default key managers, trust managers and random
            // source.
            sslContext.init(null, null, null);
            connection.setSSLSocketFactory(new TLSSocketFactory(sslContext.getSocketFactory()));
        }
    }
}
