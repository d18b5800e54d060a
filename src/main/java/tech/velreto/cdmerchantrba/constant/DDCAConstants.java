/*
 * Shared fixed values: the "NA" placeholder, the Android device-type code, numeric hash-type
 * codes, and string names for a shared-preference file and its keys. KEY_C1 and KEY_C1_OLD are
 * separate keys with different prefixes.
 */
package tech.velreto.cdmerchantrba.constant;

/**
 * This Class contains all DDCA related requests'
 * constants
 *
 */

public class DDCAConstants {

    public static final String STRING_NA = "NA";

    public static final int DEVICE_TYPE_ANDROID = 2;

    public static final int HASH_TYPE_NONE = 0, HASH_TYPE_SHA1 = 1, HASH_TYPE_SHA256 = 2, HASH_TYPE_SHA384 = 3, HASH_TYPE_TEST_CASE = 100;

    public static final String SHARED_PREFERENCE = "tech.velreto.CDMerchantRBA";

    public static final String KEY_APP_ID = "DDCA_APP_ID";
    public static final String KEY_APP_KEY = "DDCA_APP_KEY";
    public static final String KEY_C1 = "DDCA_C1";
    public static final String KEY_C1_OLD = "TPD_C1";
    public static final String KEY_SERVER_TYPE = "DDCA_SERVER_TYPE";
}
