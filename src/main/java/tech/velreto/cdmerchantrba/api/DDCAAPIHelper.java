/*
 * Builds the fraud-ID request and hands it to GetFraudIdTask, reporting failures to the caller's
 * listener with codes from DDCAErrorConstants. getFraudId checks connectivity, derives the
 * endpoint from the stored server type through url, and attaches the device identifier from
 * Securities. An exception while the task is created or started is mapped to a format-mismatch
 * code for JSONException and to an unknown-error code otherwise.
 */
package tech.velreto.cdmerchantrba.api;

import android.content.Context;

import org.json.JSONException;

import tech.velreto.cdmerchantrba.constant.DDCAErrorConstants;
import tech.velreto.cdmerchantrba.model.DDCATaskListener;
import tech.velreto.cdmerchantrba.model.GetFraudIdTask;
import tech.velreto.cdmerchantrba.model.Securities;
import tech.velreto.cdmerchantrba.utils.DDCAUtil;

public class DDCAAPIHelper {

    protected static final String SEND_REPORT_TYPE_API = "api";
    protected static final String SEND_REPORT_TYPE_FUNCTION = "function";
    protected static final String SEND_REPORT_TYPE_EXCEPTION = "exception";

    protected static void getFraudId(Context context, String appID, String appKey, String c1,
                                     int timeOut, DDCATaskListener listener) {
        final DDCAAPI api = DDCAAPI.GetFraudId;
        if (!DDCAUtil.isNetworkAvailable(context)) {
            if (listener != null){
                listener.onTaskFailed(DDCAErrorConstants.ERROR_INTERNET_UNAVAILABLE,
                        DDCAErrorConstants.MSG_INTERNET_UNAVAILABLE, api);
                return;
            }
        }
        // The server type comes from preferences, so whatever CDMSetup last stored decides between
        // sandbox and production; CDMSetup's appContext must already be set.
        String serverURL = url(CDMSetup.getServerType(), api);
        String tpdIdentifier = Securities.getIdentifier(context);

        try {
            GetFraudIdTask task = new GetFraudIdTask(context, serverURL, appID, context.getPackageName(),
                    c1, tpdIdentifier, listener, api, 3);
            task.startTask();
        } catch (Exception ex) {
            if (listener != null)
                if (ex instanceof JSONException)
                    listener.onTaskFailed(DDCAErrorConstants.ERROR_FORMAT_MISMATCHED,
                            DDCAErrorConstants.MSG_FORMAT_MISMATCHED, api);
                else
                    listener.onTaskFailed(DDCAErrorConstants.ERROR_UNKNOWN, DDCAErrorConstants.MSG_UNKNOWN, api);
            return;
        }

    }

    public enum DDCAAPI {
        GetFraudId,
    }

    /**
     * The base URL and the endpoint are concatenated: Production with GetFraudId gives
     * PRODUCTION_URL followed by GET_FRAUD_ID_URL. "NA" remains only for a constant that has no
     * case.
     */
    protected static String url(CDMServerType serverType, DDCAAPI api) {
        String url = "NA";
        switch (serverType) {
            case Sandbox:
                url = DDCAUrls.SANDBOX_URL;
                break;
            case Production:
                url = DDCAUrls.PRODUCTION_URL;
                break;
        }

        String restful = "NA";
        switch (api) {
            case GetFraudId:
                restful = DDCAUrls.GET_FRAUD_ID_URL;
                break;
        }

        url = url + restful;

        return url;
    }
}
