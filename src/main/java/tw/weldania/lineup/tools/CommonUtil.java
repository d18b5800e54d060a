/*
 * Collects the remote addresses the app calls as string constants and provides helpers that add or
 * replace fragments in a FragmentManager. Each fragment helper first asks checkFragmentAdded
 * whether a back stack entry with the same name exists and does nothing if one does. The add and
 * replace helpers also push the transaction onto the back stack under that name, which lets the
 * guard detect them later. The init helper adds no back stack entry.
 */
package tw.weldania.lineup.tools;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public class CommonUtil {
    /**
     * Address of the questionnaire form; the questionnaire flow in the preference helpers leads to
     * it.
     */
    public static final String URL_QUESTIONNAIRE = "https://docs.google.com/forms/d/e/1FAIpQLSejzsYyMscp70U6M68-iJSPvcndXHoIAIbtRQycOBheYmW3Sw/viewform";
    /**
     * Map tile address template with three %d slots, so it must be filled through String.format
     * with three integers.
     */
    public static final String URL_TILE_OVERLAY_MAPS = "https://service.example/maps/%d/%d/%d.png";

    /**
     * Endpoints of the main line-up service. Each is used as a complete request URL with no
     * further formatting.
     */
    public static final String URL_USER_LOGIN = "https://service.example/lineup/userLogin";
    public static final String URL_GET_ALL_SITE = "https://service.example/lineup/getAllSite";
    public static final String URL_GET_ALL_LINEUP = "https://service.example/lineup/getAllLineUp";
    public static final String URL_GET_PAGE_COUNT = "https://service.example/lineup/getPageCount";
    public static final String URL_GET_FACILITY_PEOPLE = "https://service.example/lineup/getFacilityPeople";
    public static final String URL_GET_ENTER_TIME = "https://service.example/lineup/getEnterTime";
    public static final String URL_DO_LINEUP = "https://service.example/lineup/doLineUp";
    public static final String URL_GET_USER_TICKET = "https://service.example/lineup/getUserTicket";
    public static final String URL_DO_CANCEL_TICKET = "https://service.example/lineup/doCancelTicket";
    public static final String URL_DO_CUT_TICKET = "https://service.example/lineup/doCutTicket";
    public static final String URL_DO_GO_BACK = "https://service.example/lineup/doGoBack";
    public static final String URL_DO_USE_TICKET = "https://service.example/lineup/doUseTicket";
    public static final String URL_DO_ARRIVE_TICKET = "https://service.example/lineup/doArriveTicket";
    public static final String URL_DO_TICKET_ORDER = "https://service.example/lineup/doTicketOrder";
    public static final String URL_DO_USE_USER_TICKET = "https://service.example/lineup/doUseUserTicket";
    public static final String URL_CHECK_DEVICE_KEY = "https://service.example/lineup/checkDeviceKey";
    public static final String URL_GET_SITE_TICKET = "https://service.example/lineup/getSiteTicket";
    public static final String URL_GET_FACILITY_MENU = "https://service.example/lineup/getFacilityMenu";
    public static final String URL_USE_COUPON = "https://service.example/lineup/useCoupon";
    public static final String URL_DO_CHANGE_PASSWORD = "https://service.example/lineup/doChangePassword";
    public static final String URL_DO_GET_NEXT_BATCH = "https://service.example/lineup/doGetNextBatch";
    public static final String URL_DO_SAVE_HOT = "https://service.example/lineup/doSaveHot";
    public static final String URL_DO_SAVE_PARKING = "https://service.example/lineup/doSaveParking";
    public static final String URL_DO_SAVE_TRACKING = "https://service.example/lineup/doSaveTracking";
    public static final String URL_DO_SET_ORDER = "https://service.example/lineup/doSetOrder";
    public static final String URL_GET_SET_ORDER = "https://service.example/lineup/getSetOrder";
    public static final String URL_GET_TICKET_SITE = "https://service.example/lineup/getTicketSite";
    public static final String URL_GET_USER_INFO = "https://service.example/lineup/getUserInfo";
    public static final String URL_UPDATE_USER_INFO = "https://service.example/lineup/updateUserInfo";
    public static final String URL_CHECK_USER_ACCOUNT = "https://service.example/lineup/checkUserAccount";
    public static final String URL_CREATE_NEW_USER = "https://service.example/lineup/createNewUser";
    public static final String URL_GET_ALL_AD_PUSH = "https://service.example/lineup/getAllAdPush";
    public static final String URL_GET_ALL_BEACON = "https://service.example/lineup/getAllBeacon";
    public static final String URL_GET_SERVER_TIME = "https://service.example/lineup/getServerTime";

    /**
     * Further line-up endpoints for cancelling expired tickets and for the newer enter-time query.
     */
    public static final String URL_CANCEL_EXPIRED = "https://service.example/lineup/doCancelExpired";
    public static final String URL_GET_ENTER_TIME_NEW = "https://service.example/lineup/getEnterTimeNew";


    //馬祖
    public static final String URL_MATSU_REFUND = "https://tourism.example/matsu/mobile/refund";
    /**
     * The remaining endpoints in this group share the tourism service's mobile path and differ
     * only in the last segment.
     */
    public static final String URL_MATSU_GET_BEACON = "https://tourism.example/matsu/mobile/getBeacons";
    public static final String URL_MATSU_GET_RESERVATION = "https://tourism.example/matsu/mobile/getReservations";
    public static final String URL_MATSU_GET_FACILITY = "https://tourism.example/matsu/mobile/getAttractions";
    public static final String URL_MATSU_GET_GUIDE_INFO = "https://tourism.example/matsu/mobile/getGuideInfo";

    /**
     * Booking and guide endpoints under the same mobile path.
     */
    public static final String URL_MATSU_BOOKING = "https://tourism.example/matsu/mobile/booking";
    public static final String URL_MATSU_BEACONPOWERLEVEL = "https://tourism.example/matsu/mobile/beaconPowerLevel";
    public static final String URL_MATSU_AUDIOGUIDE = "https://tourism.example/matsu/mobile/audioGuide";

    /**
     * Ticket purchase, booking and trade endpoints under the same mobile path.
     */
    public static final String URL_MATSU_GET_BATCH = "https://tourism.example/matsu/mobile/getBatch";
    public static final String URL_MATSU_BUYTICKET = "https://tourism.example/matsu/mobile/buyTicket";
    public static final String URL_MATSU_CHECK = "https://tourism.example/matsu/mobile/check";
    public static final String URL_MATSU_FINISHBOOKING = "https://tourism.example/matsu/mobile/finishBooking";
    public static final String URL_MATSU_TRADELIST = "https://tourism.example/matsu/mobile/tradeList";
    public static final String URL_MATSU_CANCEL = "https://tourism.example/matsu/mobile/cancel";
    public static final String URL_MATSU_CHANGEPERIOD = "https://tourism.example/matsu/mobile/changePeriod";
    public static final String URL_MATSU_GUIDECOUNT = "https://tourism.example/matsu/mobile/guideCount";

    // 廣告
    public static final String URL_GET_AD_FOR_USER = "https://service.example/lineup/getAdForUser";
    /**
     * Marks an advert as read for the user; the next constant deletes one.
     */
    public static final String URL_USER_READ_AD = "https://service.example/lineup/userReadAd";
    public static final String URL_USER_DELETE_AD = "https://service.example/lineup/userDeleteAd";
    //UpdateBattery
    public static final String URL_UPDATE_BATTERY = "https://service.example//lineup/powerRecordLog";

    /**
     * Endpoints for click logging and arrival logging on the line-up service.
     */
    public static final String URL_BUTTON_CLICK_RECORDS = "https://service.example/lineup/doClickRecord";
    public static final String URL_ARRIVE_RECORD_LOG = "https://service.example/lineup/arriveRecordLog";

    /**
     * Adds the fragment on top of the container and records the transaction on the back stack,
     * using the name both as the fragment tag and as the entry name. commitAllowingStateLoss lets
     * it commit even after the activity state is saved, but then the change can be lost on
     * restore.
     */
    public static void checkAndAddFragment(FragmentManager manager, int container, Fragment fragment, String name) {
        if (!checkFragmentAdded(manager, name)) {
            manager
                    .beginTransaction()
                    .addToBackStack(name)
                    .add(container, fragment, name)
                    .commitAllowingStateLoss();
        }
    }

    /**
     * Like checkAndAddFragment, but it removes the fragments already in the container first.
     * Pressing back reverses the replacement.
     */
    public static void checkAndReplaceFragment(FragmentManager manager, int container, Fragment fragment, String name) {
        if (!checkFragmentAdded(manager, name)) {
            manager
                    .beginTransaction()
                    .addToBackStack(name)
                    .replace(container, fragment, name)
                    .commitAllowingStateLoss();
        }
    }

    /**
     * Adds the fragment without a back stack entry, so checkFragmentAdded cannot see it, and
     * calling this twice with the same name adds it twice.
     */
    public static void checkAndInitFragment(FragmentManager manager, int container, Fragment fragment, String name) {
        if (!checkFragmentAdded(manager, name)) {
            manager
                    .beginTransaction()
                    .add(container, fragment, name)
                    .commitAllowingStateLoss();
        }
    }

    /**
     * Scans every back stack entry and returns true if any name equals the given name; an empty
     * back stack gives false.
     */
    public static boolean checkFragmentAdded(FragmentManager manager, String name) {
        boolean result = false;

        for (int i = 0; i < manager.getBackStackEntryCount(); i++) {
            FragmentManager.BackStackEntry entry = manager.getBackStackEntryAt(i);
            if (entry.getName().equals(name)) {
                result = true;
            }
        }

        return result;
    }
}
