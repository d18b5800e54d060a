/*
 * Keeps the device key in the config preferences through SharedPreferenceManager. get always
 * rereads the stored value and falls back to an empty string, while set caches the key and writes
 * it asynchronously.
 */
package tw.weldania.lineup.tools;

public class DeviceKey {
    private static String deviceKey;

    public static String get() {
        deviceKey = SharedPreferenceManager
                .getInstance()
                .getConfig()
                .getString("deviceKey", "");

        return deviceKey;
    }

    public static void set(String deviceKey) {
        DeviceKey.deviceKey = deviceKey;

        SharedPreferenceManager
                .getInstance()
                .getConfig()
                .edit()
                .putString("deviceKey", deviceKey)
                .apply();
    }
}
