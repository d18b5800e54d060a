/*
 * String keys and integer codes for requests and responses. The fraud-id groups name the fields
 * GetFraudIdTask puts into the request body and its nested extra object.
 */
package tech.velreto.cdmerchantrba.constant;

public class DDCANetworkConstants {

    /**
     * GetFraudIdTask stores the HTTP status of its last attempt under this key in the response
     * object.
     */
    public static final String KEY_RESPOND_CODE = "respcode";

    /**
     * Compared with the response body's own status field, separately from the HTTP status.
     */
    public static final int TPC_OK = 1;

    public static final int NETWORK_OK = 200;

    public static final String
            ARG_FRAUDID = "fraudid",
            ARG_DEVICETYPE = "devicetype",
            ARG_SDKVERSION = "sdkversion",
            ARG_OSVERSION = "osversion",
            ARG_DEVICEMODEL = "devicemodel",
            ARG_GEOLOC = "geoloc";

    public static final String
            ARG_FRAUD_ID_IS_ROOT = "isRoot",
            ARG_FRAUD_ID_STORED_C1 = "c1",
            ARG_FRAUD_ID_OS_VERSION = "osVersion",
            ARG_FRAUD_ID_SDK_VERSION_NAME = "sdkVersion",
            ARG_FRAUD_ID_DEVICE_MODEL = "model",
            ARG_FRAUD_ID_IDENTIFIER = "identifier",
            ARG_FRAUD_ID_IMEI = "imei",
            ARG_FRAUD_ID_EXTRA = "extra",
            ARG_FRAUD_ID_USER_INFO = "user_info",
            ARG_FRAUD_ID_USER_PLATFORM = "user_platform",
            ARG_FRAUD_ID_SERVER_TYPE = "server_type";

    /**
     * ARG_FRAUD_ID_SERIAL and ARG_FRAUD_ID_DEVICE_SERIAL are both "serial", so putting both into
     * one JSONObject keeps only the later value.
     */
    public static final String
        ARG_FRAUD_ID_ANDROID_ID = "android_id",
        ARG_FRAUD_ID_SERIAL = "serial",
        ARG_FRAUD_ID_DEVICE_PRODUCT = "product",
        ARG_FRAUD_ID_DEVICE_DEVICE = "device",
        ARG_FRAUD_ID_DEVICE_BRAND = "brand",
        ARG_FRAUD_ID_DEVICE_SERIAL = "serial",
        ARG_FRAUD_ID_MANUFACTURER = "manufacturer",
        ARG_FRAUD_ID_DEVICE_LANGUAGE = "language",
        ARG_FRAUD_ID_PACKAGE_NAME = "packageName",
        ARG_FRAUD_ID_UNIQUE_ID = "unique_id",
        ARG_FRAUD_ID_IDS = "ids";
}
