package tech.velreto.cdmerchantrba.model;

import android.annotation.SuppressLint;
import android.content.Context;
import android.provider.Settings;

import java.security.MessageDigest;

import tech.velreto.cdmerchantrba.constant.DDCAConstants;

public class Securities {

    /**
     * Device identifier sent with the fraud id request: the SHA-256 hex of the Android id and the
     * package name, so the raw Android id is not sent here. "NA" if it cannot be computed.
     */
    @SuppressLint("HardwareIds")
    public static String getIdentifier(Context context) {
        try {
            String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            byte[] hash = digest.digest((androidId + context.getPackageName()).getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : hash) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            return DDCAConstants.STRING_NA;
        }
    }
}
