/*
 * Keeps the merchant app ID, app key, server type and device fraud ID (C1) in one private
 * SharedPreferences file and obtains C1 from the DDCA server. initInstance or getInstance creates
 * a shared singleton, and both start a fraud-ID request through DDCAAPIHelper when no C1 is
 * stored. The instance itself is the task listener: onTaskSuccess saves the server's c1, while
 * onTaskFailed falls back to a locally generated one. The static appContext must be set before
 * getServerType, getAppID, getAppKey or getStoredC1 runs, since each reads preferences through it.
 */
package tech.velreto.cdmerchantrba.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import org.json.JSONObject;

import tech.velreto.cdmerchantrba.BuildConfig;
import tech.velreto.cdmerchantrba.model.DDCATaskListener;
import tech.velreto.cdmerchantrba.utils.DDCAUtil;
import tech.velreto.cdmerchantrba.utils.SDKLog;

public final class CDMSetup implements DDCATaskListener {

    /**
     * Overwritten on every getInstance call, so preference reads use whichever context arrived
     * last.
     */
    private static Context appContext = null;
    private static CDMSetup instance;
    private SharedPreferences prefs;
    private SharedPreferences.Editor prefsEditor;

    /**
     * Writes the given credentials straight to preferences; with a null context all setup is
     * skipped.
     */
    private CDMSetup(final Context context, String appID, String appKey, CDMServerType ddcaServerType) {

        if (context == null)
            return;
        CDMSetup.appContext = context;
        prefs = context.getSharedPreferences("tech.velreto.CDMerchantRBA", Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();

        storeCredentials(appID, appKey, ddcaServerType);
    }

    private boolean isProduction(CDMServerType serverType) {
        return serverType == CDMServerType.Production;
    }

    /**
     * On first use this rebuilds the singleton from stored preferences, with "0" and "NA" as
     * defaults. The constructor writes these values back, so the defaults become stored
     * credentials. Unlike initInstance, no C1 is generated before the request, so a blank C1 is
     * sent and a local one is created only if the task fails.
     */
    public static CDMSetup getInstance(Context context) {

        CDMSetup.appContext = context;

        if (instance == null) {
            synchronized (CDMSetup.class) {
                if (instance == null) {
                    final SharedPreferences cdmCredentials = context.getSharedPreferences(
                            "tech.velreto.CDMerchantRBA", Context.MODE_PRIVATE);
                    String prefAppID = cdmCredentials.getString("DDCA_APP_ID", "0");
                    String prefsAppKey = cdmCredentials.getString("DDCA_APP_KEY", "NA");
                    // Reads appContext, which is why appContext is assigned above before this
                    // call.
                    CDMServerType prefsServerType = getServerType();
                    instance = new CDMSetup(context, prefAppID,
                            prefsAppKey, prefsServerType);

                    if (isBlank(instance.getStoredC1())) {
                        instance.getFraudIdFromDDCA(instance.getAppID(), instance.getAppKey(), 6);
                    }
                }
            }
        }

        return instance;
    }

    public static CDMServerType getServerType() {
        final SharedPreferences cdmCredentials = appContext.getSharedPreferences(
                "tech.velreto.CDMerchantRBA", Context.MODE_PRIVATE
        );

        boolean serverType = cdmCredentials.getBoolean("DDCA_SERVER_TYPE", false);
        return (serverType) ? CDMServerType.Production
                : CDMServerType.Sandbox;
    }

    /**
     * Initialises the shared instance with merchant credentials
     *
     * @param context        context of application
     * @param appID          merchant AppID
     * @param appKey         merchant AppKey
     * @param ddcaServerType server to connect to
     */
    public static void initInstance(Context context, String appID, String appKey,
                                    CDMServerType ddcaServerType) {
        // An existing instance keeps its original context and only has its credentials
        // overwritten.
        if (instance == null) {
            instance = new CDMSetup(context, appID, appKey, ddcaServerType);
        } else {
            instance.storeCredentials(appID, appKey, ddcaServerType);
        }

        // saveC1 runs first so that the request carries the freshly generated C1; apply updates
        // the in-memory preferences at once, so getStoredC1 already sees it. A successful reply
        // then replaces it with the server's c1.
        if (isBlank(instance.getStoredC1())) {
            instance.saveC1(instance.genC1());
            instance.getFraudIdFromDDCA(appID, appKey, 6);
        }
    }

    /**
     * Generate C1 string starting with V014
     *
     * @return C1String
     */
    protected String genC1() {
        String c1Mark = "V014";
        return c1Mark + DDCAUtil.random(60);
    }

    public String getAppID() {
        final SharedPreferences cdmCredentials = appContext.getSharedPreferences(
                "tech.velreto.CDMerchantRBA", Context.MODE_PRIVATE
        );
        return cdmCredentials.getString("DDCA_APP_ID", "0");
    }

    public String getAppKey() {
        final SharedPreferences cdmCredentials = appContext.getSharedPreferences(
                "tech.velreto.CDMerchantRBA", Context.MODE_PRIVATE
        );
        return cdmCredentials.getString("DDCA_APP_KEY", "NA");
    }

    /**
     * Return current SDK version
     *
     * @return SDK version
     */
    public static String getVersion() {
        return BuildConfig.VERSION_NAME;
    }

    /**
     * Connect to DDCA server for collecting fraud information
     *
     * @param timeOut read time out
     */
    public void getFraudIdFromDDCA(String appID, String appKey, int timeOut) {
        // The currently stored C1 is sent, and this instance is the listener, so the outcome
        // arrives in onTaskSuccess or onTaskFailed.
        DDCAAPIHelper.getFraudId(appContext, appID, appKey, getStoredC1(), timeOut, this);
    }

    /**
     * get previous generated C1 string from storage
     *
     * @return C1String
     */
    public String getStoredC1() {
        SharedPreferences settings = appContext.getSharedPreferences("tech.velreto.CDMerchantRBA", Context.MODE_PRIVATE);
        String c1 = settings.getString("DDCA_C1", "");
        if (isBlank(c1)) {
            // fall back to c1 stored under TPD_C1
            c1 = settings.getString("TPD_C1", "");
        }
        // Can be empty or blank when neither key holds a value.
        return c1;
    }

    @Override
    public void onTaskFailed(int status, String msg, DDCAAPIHelper.DDCAAPI ddcaapi) {
        // A C1 that is already saved is kept; a new one is generated only when none exists, so
        // repeated failures leave the ID unchanged.
        SDKLog.e("CDMSetup", "GetFraudId failed ,status : " + status + ", msg : " + msg);
        // save c1 to preference
        if (isBlank(getStoredC1()))
            saveC1(genC1());
    }

    @Override
    public void onTaskSuccess(JSONObject jsonObj, DDCAAPIHelper.DDCAAPI ddcaapi) {
        try {
            // getString throws JSONException when the reply has no c1 field; the exception is
            // logged and the stored C1 stays as it was.
            saveC1(jsonObj.getString("c1"));
        } catch (Exception e) {
            SDKLog.e("CDMSetup", "exception occurred while " + ddcaapi + " , e :" + Log.getStackTraceString(e));
        }
    }

    /**
     * store C1 to shared preference
     *
     * @param c1 device fraud id
     */
    protected void saveC1(String c1) {
        // Fetches the preferences and editor again through appContext before writing, instead of
        // using the ones set up in the constructor.
        prefs = appContext.getSharedPreferences("tech.velreto.CDMerchantRBA", Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();

        prefsEditor.putString("DDCA_C1", c1).apply();
    }

    /**
     * The server type is saved as a boolean, which getServerType reads back with Sandbox as the
     * default.
     */
    private void storeCredentials(String appID, String appKey, CDMServerType ddcaServerType) {
        prefsEditor
                .putString("DDCA_APP_KEY", appKey)
                .putString("DDCA_APP_ID", appID)
                .putBoolean("DDCA_SERVER_TYPE", isProduction(ddcaServerType))
                .apply();
    }

    /**
     * Null, empty and whitespace-only strings all count as blank.
     */
    private static boolean isBlank(final String s) {
        return s == null || s.trim().isEmpty();
    }
}
