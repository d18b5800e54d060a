/*
 * Static helpers for HTTP POST calls, plus a registry of in-flight request tags. runPost builds a
 * ConnectionHelper POST with form parameters and connect and read timeouts of 30 * 1000 each,
 * records the tag and returns the builder. Callers use isNetworking to check whether a request
 * with that tag is outstanding, and clearNetworking to release it when it ends. getUrl joins a
 * base URL with a function path. The TAG_ constants give each request type its name.
 */
package tw.weldania.lineup.tools;

import android.util.Log;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import tw.melroro.tools.ConnectionHelper;

public class Network {
    private static final String TAG = "Network";

    /**
     * A list rather than a set, so registering the same tag twice stores it twice.
     */
    static ArrayList<String> networkTags = new ArrayList<>();

    public static final String TAG_GET_PAGE_COUNT = "GetPageCount";
    public static final String TAG_GET_ALL_SITE = "GetAllSite";
    public static final String TAG_GET_ALL_BEACON = "GetAllBeacon";
    public static final String TAG_GET_TICKET_SITE = "GetTicketSite";
    public static final String TAG_GET_ALL_AD_PUSH = "GetAllAdPush";
    public static final String TAG_GET_AD_FOR_USER = "GetAdForUser";
    public static final String TAG_USER_DELETE_AD = "UserDeleteAd";
    public static final String TAG_ARRIVE_RECORD_LOG = "ArriveRecordLog";
    public static final String TAG_CREATE_NEW_USER = "CreateNewUser";
    public static final String TAG_DO_SET_ORDER = "DoSetOrder";
    public static final String TAG_DO_TICKET_ORDER = "DoTicketOrder";
    public static final String TAG_CHECK_DEVICE_KEY = "CheckDeviceKey";
    public static final String TAG_DO_LINEUP = "DoLineup";
    public static final String TAG_DO_CANCEL_TICKET = "DoCancelTicket";
    public static final String TAG_DO_GET_NEXT_BATCH = "DoGetNextBatch";
    public static final String TAG_DO_ARRIVE_TICKET = "DoArriveTicket";
    public static final String TAG_GET_SET_ORDER = "GetSetOrder";
    public static final String TAG_USE_COUPON = "UseCoupon";
    public static final String TAG_GET_ALL_LINEUP = "GetAllLineup";
    public static final String TAG_CHECK_FACILITY_OPEN = "CheckFacilityOpen";
    public static final String TAG_DO_CUT_TICKET = "DoCutTicket";
    public static final String TAG_GET_USER_TICKET = "GetUserTicket";
    public static final String TAG_GET_USER_INFO = "GetUserInfo";
    public static final String TAG_GET_SITE_TICKET = "GetSiteTicket";
    public static final String TAG_DO_GO_BACK = "DoGoBack";
    public static final String TAG_UPDATE_BATTERY = "UpdateBattery";
    public static final String TAG_UPDATE_USER_INFO = "UpdateUserinfo";
    public static final String TAG_DO_USE_USER_TICKET = "DoUseUserTicket";
    public static final String TAG_CANCEL_EXPIRED = "CancelExpired";
    public static final String TAG_BUTTON_CLICK_RECORDS = "ButtonClickRecords";
    public static final String TAG_GET_SERVER_TIME = "GetServerTime";
    public static final String TAG_GET_ENTER_TIME = "GetEnterTime";
    public static final String TAG_GET_ENTER_TIME_NEW = "GetEnterTimeNew";


    public static final String TAG_GET_FACILITY_MENU = "GetFacilityMenu";

    public static final String TAG_DO_SAVE_PARKING = "DoSaveParking";
    public static final String TAG_DO_SAVE_TRACKING = "DoSaveTracking";
    public static final String TAG_DO_SAVE_HOT = "DoSaveHot";

    /**
     * The tag is recorded as soon as the builder is made, and nothing here removes it. The caller
     * must call clearNetworking with the same tag when the request finishes, or isNetworking keeps
     * returning true.
     */
    public static ConnectionHelper.ConnectionBuilder runPost(String url, String networkTag,
                                                             final Map<String, String> params) {
        if (threadService == null)
            threadService = Executors.newCachedThreadPool();

        ConnectionHelper.ConnectionBuilder connectionBuilder =
                ConnectionHelper.post(url)
                        .setHttpPostBody(params)
                        .setConnectTimeout(30 * 1000)
                        .setReadTimeout(30 * 1000);

        if (networkTags != null)
            networkTags.add(networkTag);
        return connectionBuilder;
    }

    private static void printLog(String message) {
        Log.d(TAG, message);
    }

    private static ExecutorService threadService;

    //去掉多餘的字串
    public static String getUrl(String url, String func) {
        // Every "//" in the joined string, except the one after a scheme's colon, is collapsed in
        // one pass. For example "https://x/api/" + "/Func" gives "https://x/api/Func", and "a///b"
        // gives "a//b".
        return (url + func).replaceAll("(?<!:)//", "/");
    }

    /**
     * Matching uses String equality, so any outstanding request registered under this tag makes
     * this true.
     */
    public static boolean isNetworking(String networkTag) {
        return networkTags.contains(networkTag);
    }

    /**
     * ArrayList.remove removes only the first occurrence. After two runPost calls with one tag,
     * the tag stays reported as networking until it has been cleared twice.
     */
    public static void clearNetworking(String networkTag) {
        networkTags.remove(networkTag);
    }

}
