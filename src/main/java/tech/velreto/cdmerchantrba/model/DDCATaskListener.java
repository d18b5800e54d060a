package tech.velreto.cdmerchantrba.model;

import org.json.JSONObject;

import tech.velreto.cdmerchantrba.api.DDCAAPIHelper;

/**
 * This is the backend API Response Callback. A backend call can use this
 * interface to get the API Response
 *
 */
public interface DDCATaskListener {

    /**
     * Return response when call is successful and status = 1.
     *
     * @param outputJson backend response.
     */
    void onTaskSuccess(JSONObject outputJson, DDCAAPIHelper.DDCAAPI apiType);

    /**
     * <p>Return error code and error message when call is failed. This error can
     * be one of the following cases:</p>
     * <ul>
     *     <li>If call receives the response & status is not 1.</li>
     *     <li>If internet is unavailable (the response code is not 200).</li>
     *     <li>If the response cannot be read.</li>
     * </ul>
     *
     * @param errorCode for this failed request
     * @param errorMsg for the resolution of this failed request
     */
    void onTaskFailed(int errorCode, String errorMsg, DDCAAPIHelper.DDCAAPI apiType);

}
