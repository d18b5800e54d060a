/*
 * Builds a device-profile JSON body once in the constructor, then posts it over HTTPS on an
 * AsyncTask background thread and passes the outcome to a DDCATaskListener on the main thread.
 * startTask runs doInBackground, which calls openConnection to add headers, a signed security-code
 * header and the body. It retries failed attempts with a doubling sleep and returns the parsed
 * response tagged with the HTTP status under respcode. onPostExecute maps that object to success
 * or to one of three failure kinds, echoing apiType unchanged in every listener call.
 */
package tech.velreto.cdmerchantrba.model;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.util.Base64;
import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.lang.ref.WeakReference;
import java.net.URL;
import java.util.Locale;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONObject;

import tech.velreto.cdmerchantrba.api.CDMServerType;
import tech.velreto.cdmerchantrba.api.CDMSetup;
import tech.velreto.cdmerchantrba.api.DDCAAPIHelper;
import tech.velreto.cdmerchantrba.constant.DDCAErrorConstants;
import tech.velreto.cdmerchantrba.constant.DDCANetworkConstants;
import tech.velreto.cdmerchantrba.utils.DeviceUtil;

/**
 * Async task that makes the fraud id API call to the backend in the background,
 * retrying with a doubling delay on failure.
 *
 */
public class GetFraudIdTask extends AsyncTask<JSONObject, Void, JSONObject> {

    public static final String TAG = "GetFraudIdTask";

    /**
     * Milliseconds allowed to open the connection; reading the response has its own, longer limit.
     */
    private int connectTimeoutMillis = 4000;

    private int readTimeoutMillis = 30000;

    /**
     * The constructor always overwrites this with its argument. A value of zero or less means no
     * request is made, which onPostExecute reports as internet unavailable.
     */
    private int maxRetries = 3;

    /**
     * First pause after a failed attempt. doInBackground doubles a local copy, so this field stays
     * at 100.
     */
    private int retryDelayMillis = 100;

    /**
     * Held weakly so a pending task does not keep the Context alive. If it has been collected,
     * doInBackground returns null before any request is made.
     */
    private WeakReference<Context> contextRef;

    private String url, origin;

    private JSONObject requestJson;

    private DDCATaskListener listener;

    private DDCAAPIHelper.DDCAAPI apiType; // passed back to the listener to identify the request

    /**
     * Gathers device facts into requestJson on the calling thread, so the body is fixed before
     * startTask. A JSONException from put propagates out as the declared Exception, and no task is
     * created.
     */
    public GetFraudIdTask(Context context, String url, String appID, String origin, String storedC1, String identifier, DDCATaskListener listener, DDCAAPIHelper.DDCAAPI apiType, int maxRetries) throws Exception {
        this.contextRef = new WeakReference<>(context);
        this.url = url;
        this.listener = listener;
        this.apiType = apiType;
        this.origin = origin;
        this.maxRetries = maxRetries;

        this.requestJson = new JSONObject();

        this.requestJson.put(DDCANetworkConstants.ARG_FRAUD_ID_STORED_C1, storedC1);
        this.requestJson.put(DDCANetworkConstants.ARG_FRAUD_ID_DEVICE_LANGUAGE, DeviceUtil.getDeviceLanguage());
        this.requestJson.put(DDCANetworkConstants.ARG_FRAUD_ID_IS_ROOT, DeviceUtil.isDeviceRooted() ? 1 : 0);
        this.requestJson.put(DDCANetworkConstants.ARG_FRAUD_ID_OS_VERSION, "Android " + Build.VERSION.RELEASE);
        this.requestJson.put(DDCANetworkConstants.ARG_FRAUD_ID_SDK_VERSION_NAME, "A1.0.0");
        this.requestJson.put(DDCANetworkConstants.ARG_FRAUD_ID_DEVICE_MODEL, Build.MODEL);
        this.requestJson.put(DDCANetworkConstants.ARG_FRAUD_ID_IDENTIFIER, identifier);
        this.requestJson.put(DDCANetworkConstants.ARG_FRAUD_ID_IMEI, DeviceUtil.getIMEI(context));

        JSONObject extra = new JSONObject();
        extra.put(DDCANetworkConstants.ARG_FRAUD_ID_ANDROID_ID, DeviceUtil.getAndroidId(context));
        extra.put(DDCANetworkConstants.ARG_FRAUD_ID_DEVICE_PRODUCT, Build.PRODUCT);
        extra.put(DDCANetworkConstants.ARG_FRAUD_ID_DEVICE_DEVICE, Build.DEVICE);
        extra.put(DDCANetworkConstants.ARG_FRAUD_ID_DEVICE_BRAND, Build.BRAND);
        extra.put(DDCANetworkConstants.ARG_FRAUD_ID_DEVICE_SERIAL, DeviceUtil.getSerial(context));
        extra.put(DDCANetworkConstants.ARG_FRAUD_ID_MANUFACTURER, Build.MANUFACTURER);
        extra.put(DDCANetworkConstants.ARG_FRAUD_ID_USER_PLATFORM, "android");
        // Only CDMServerType.Sandbox yields "sandbox"; every other value from
        // CDMSetup.getServerType() is sent as "production".
        String serverType = CDMSetup.getServerType().equals(CDMServerType.Sandbox) ? "sandbox" : "production";
        extra.put(DDCANetworkConstants.ARG_FRAUD_ID_SERVER_TYPE, serverType);

        this.requestJson.put(DDCANetworkConstants.ARG_FRAUD_ID_EXTRA, extra);
        Log.d("requestJO", String.valueOf(this.requestJson));

    }

    /**
     * Passes the prebuilt body to doInBackground as params[0]. AsyncTask allows execute only once
     * per instance, so each request needs a new GetFraudIdTask.
     */
    public void startTask() {
        this.execute(requestJson);
    }

    @Override
    protected JSONObject doInBackground(JSONObject... params) {
        Context context = contextRef.get();
        if (context == null) {
            return null;
        }

        JSONObject json = new JSONObject();
        int repeatedDelay = retryDelayMillis;
        try {
            // Seeds respcode with a value no HTTP status can equal. If every attempt fails,
            // onPostExecute sees a non-200 code and reports internet unavailable.
            json.put(DDCANetworkConstants.KEY_RESPOND_CODE, Integer.MAX_VALUE);
            // Example with maxRetries 3 and every attempt failing: sleeps of 100, 200 and 400 ms
            // follow the three attempts, about 700 ms of waiting in total. This includes a pause
            // after the last attempt.
            for (int retry = 0; retry < maxRetries; retry++) {
                HttpsURLConnection connection = null;
                try {
                    connection = openConnection(url, params[0], context);

                    int status = connection.getResponseCode();
                    // Only 200 counts as success. Any other status is turned into an exception, so
                    // it shares the retry path with connection errors.
                    if (status == DDCANetworkConstants.NETWORK_OK) {
                        String responseBody = readResponseBody(connection);
                        // If the body is not valid JSON, this throws and the attempt is retried,
                        // leaving json unchanged.
                        json = new JSONObject(responseBody);
                        // Replaces any respcode field the server body carried, so onPostExecute
                        // always reads the HTTP status under this key.
                        json.put(DDCANetworkConstants.KEY_RESPOND_CODE, status);
                    } else {
                        throw new Exception(); // throw for handle catch part
                    }
                    break; // go out from retry loop in success case
                } catch (Exception e) {
                    // an interrupted sleep ends the retries
                    Thread.sleep(repeatedDelay);
                    repeatedDelay *= 2;

                } finally {
                    // Runs after both success and failure (after the sleep in the failure case),
                    // so each attempt releases its own connection.
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
        } catch (Exception err) {
            // no action is performed for the error case; the last response object is returned
        }
        // Holds either the parsed body with respcode 200 or the seed object still carrying
        // Integer.MAX_VALUE.
        return json;
    }

    @Override
    protected void onPostExecute(JSONObject output) {
        super.onPostExecute(output);
        try {
            // Read before the listener check. A null output (Context collected) throws here and
            // lands in the catch, which reports ERROR_UNKNOWN.
            int respcode = output.getInt(DDCANetworkConstants.KEY_RESPOND_CODE);
            if (listener == null) {
                return;
            }
            // Two levels of status: an HTTP 200 response has its body status checked against
            // TPC_OK (1). A body with status 0, for example, goes to onTaskFailed with code 0 and
            // the body's message. A missing status or message field throws and falls to the
            // unknown error.
            if (respcode == DDCANetworkConstants.NETWORK_OK) {
                int status = output.getInt("status");
                String statusDescription = output.getString("message");
                if (status == DDCANetworkConstants.TPC_OK) {
                    listener.onTaskSuccess(output, apiType);
                } else {
                    listener.onTaskFailed(status, statusDescription, apiType);
                }
            } else {
                listener.onTaskFailed(DDCAErrorConstants.ERROR_INTERNET_UNAVAILABLE, DDCAErrorConstants.MSG_INTERNET_UNAVAILABLE, apiType);
            }
        } catch (Exception e) {
            if (listener != null) {
                listener.onTaskFailed(DDCAErrorConstants.ERROR_UNKNOWN, DDCAErrorConstants.MSG_UNKNOWN, apiType);
            }
        }
    }

    /**
     * At time of making network connection,
     * We need to pass some default information as header.
     * This method provides this default information.
     *
     * @param _url the URL for the call
     * @param _requestJsonObject the body to be sent
     * @param context used for the package name and the app credentials
     * @return HttpsURLConnection the initialization HTTPS connection object.
     * @throws Exception network connection exception
     */
    private HttpsURLConnection openConnection(String _url, JSONObject _requestJsonObject, Context context) throws Exception {
        // The cast expects an https URL. Another scheme yields a connection of a different class,
        // so the cast throws and doInBackground counts the attempt as failed.
        HttpsURLConnection con = (HttpsURLConnection) ((new URL(_url).openConnection()));

        con.setConnectTimeout(connectTimeoutMillis);

        con.setReadTimeout(readTimeoutMillis);

        con.setRequestProperty("Content-Type", "application/json");
        con.setRequestProperty("app-id", CDMSetup.getInstance(context).getAppID());
        con.setRequestProperty("app-key", CDMSetup.getInstance(context).getAppKey());
        con.setRequestProperty("x-api-key", CDMSetup.getInstance(context).getAppKey());

        con.setRequestProperty("h2", context.getPackageName());
        con.setRequestProperty("sdk-version", "A1.0.0");
        con.setRequestProperty("Content-Language", Locale.getDefault().getLanguage());
        con.setRequestProperty("origin", origin);
        // Signs the same serialized body that is written below, keyed with the package name, so
        // the header depends on both the app and the exact payload.
        con.setRequestProperty("security-code", computeSecurityCode(context.getPackageName(), _requestJsonObject.toString()));

        con.setRequestMethod("POST");
        con.setDoInput(true);
        con.setDoOutput(true);

        // Must come before getOutputStream. The socket factory can only be set while the
        // connection is unconnected, and writing the body connects it.
        LegacyTlsHelper.enableLegacyTls(context, con);

        // Writing the body sends the request; getResponseCode in the caller then waits for the
        // reply within readTimeoutMillis.
        OutputStreamWriter writer = new OutputStreamWriter(con.getOutputStream());
        writer.write(_requestJsonObject.toString());
        writer.flush();
        writer.close();
        return con;
    }

    /**
     * The key is a fixed prefix joined with the package name. The result is the HMAC-SHA256 of the
     * body bytes, Base64-encoded on one line with no wrapping.
     */
    private String computeSecurityCode(String packageName, String jsonBody) {
        String secret = "YOUR_SECURITY_SALT" + packageName;
        javax.crypto.spec.SecretKeySpec ks = new javax.crypto.spec.SecretKeySpec(secret.getBytes(), "HmacSHA256");
        return new String(Base64.encode(hmacSha256(jsonBody.getBytes(), ks), Base64.NO_WRAP));
    }

    /**
     * Returns null instead of throwing when data or key is null, or when the Mac cannot be created
     * or initialised.
     */
    private byte[] hmacSha256(byte[] data, javax.crypto.spec.SecretKeySpec key) {
        if (data == null) {
            return null;
        }
        if (key == null) {
            return null;
        }
        try {
            javax.crypto.Mac mac = javax.crypto.Mac.getInstance(key.getAlgorithm());
            mac.init(key);
            return mac.doFinal(data);
        } catch (Exception e) {
            return null;
        }
    }

    private String readResponseBody(HttpsURLConnection httpURLConnection) throws Exception {
        BufferedReader br = new BufferedReader(new InputStreamReader(httpURLConnection.getInputStream(), "utf-8"));
        String responseLine = null;
        StringBuilder fullResp = new StringBuilder("");
        // Appends lines with no separators, dropping line breaks; a JSON body still parses, but
        // multiline text would be altered.
        while ((responseLine = br.readLine()) != null) {
            fullResp.append(responseLine);
        }
        br.close();
        return fullResp.toString();
    }

}
