package tech.velreto.cdmerchantrba.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.io.File;
import java.util.Locale;

import tech.velreto.cdmerchantrba.constant.DDCAConstants;

/**
 * Device details sent with the fraud id request. Whatever the platform does not let this app read
 * is sent as "NA".
 */
public class DeviceUtil {

    private static final String[] SU_PATHS = {
            "/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/sd/xbin/su",
            "/system/bin/failsafe/su", "/data/local/su", "/data/local/bin/su", "/data/local/xbin/su",
            "/su/bin/su", "/system/app/Superuser.apk"
    };

    /**
     * Language tag of the default locale, such as "zh-TW".
     */
    public static String getDeviceLanguage() {
        return Locale.getDefault().toLanguageTag();
    }

    /**
     * True for a build signed with test keys or when a su binary is present.
     */
    public static boolean isDeviceRooted() {
        String tags = Build.TAGS;
        if (tags != null && tags.contains("test-keys"))
            return true;
        for (String path : SU_PATHS) {
            if (new File(path).exists())
                return true;
        }
        return false;
    }

    /**
     * Readable only below Android 10 and with READ_PHONE_STATE granted.
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getIMEI(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q || !hasPhoneStatePermission(context))
            return DDCAConstants.STRING_NA;
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String imei = (telephonyManager == null) ? null : telephonyManager.getDeviceId();
            return (imei == null) ? DDCAConstants.STRING_NA : imei;
        } catch (SecurityException e) {
            return DDCAConstants.STRING_NA;
        }
    }

    @SuppressLint("HardwareIds")
    public static String getAndroidId(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return (androidId == null) ? DDCAConstants.STRING_NA : androidId;
    }

    /**
     * Build.SERIAL below Android 8; from then on it needs READ_PHONE_STATE, and from Android 10 it
     * is not readable at all.
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getSerial(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O)
            return Build.SERIAL;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q || !hasPhoneStatePermission(context))
            return DDCAConstants.STRING_NA;
        try {
            return Build.getSerial();
        } catch (SecurityException e) {
            return DDCAConstants.STRING_NA;
        }
    }

    private static boolean hasPhoneStatePermission(Context context) {
        return context.checkCallingOrSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED;
    }
}
