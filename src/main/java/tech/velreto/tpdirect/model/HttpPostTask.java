/*
 * Sends one JSON POST over HTTPS on an AsyncTask background thread and delivers the outcome to a
 * listener on the main thread. An HttpPostTaskDto supplies the URL, headers, timeouts, request
 * body, accepted status set and listener, and startTask executes the task with the dto's request
 * object. doInBackground condenses the exchange into a JSONObject with result_code and message,
 * and adds the full server reply as content only for accepted statuses. onPostExecute routes that
 * object to onTaskSuccess or onTaskFailed. The dto is dropped after delivery, so each instance
 * serves a single request.
 */
package tech.velreto.tpdirect.model;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.URL;
import java.util.Locale;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONException;
import org.json.JSONObject;

import tech.velreto.tpdirect.api.TPDSetup;
import tech.velreto.tpdirect.constant.TPDResponseStatus;
import tech.velreto.tpdirect.dto.TPDResultDto;
import tech.velreto.tpdirect.utils.SDKLog;

/**
 * This Task Model is for POST request to the server.
 * <p>
 * HttpPostTaskDto is a Object for build up request or success, error listener.
 */

public class HttpPostTask extends AsyncTask<JSONObject, Void, JSONObject> {

    /**
     * Holds the request settings and the listener; it is set to null in onPostExecute once the
     * result is delivered.
     */
    private HttpPostTaskDto taskDto;

    public HttpPostTask(HttpPostTaskDto taskDto) {
        this.taskDto = taskDto;
    }

    @Override
    protected JSONObject doInBackground(JSONObject... params) {
        StringBuilder result = new StringBuilder("");
        JSONObject resultJO = new JSONObject();
        try {
            // If the weakly held context has already been collected, no connection is made at all.
            Context context = taskDto.getWeakContext().get();

            if (context == null) {
                return null;
            }
            BufferedReader br = null;
            int responseCode;
            try {
                HttpsURLConnection conn = (HttpsURLConnection) new URL(taskDto.getUrl()).openConnection();

                // Set Timeout for Conn
                int readTimeout = taskDto.getReadTimeout();
                int connectTimeout = taskDto.getConnectTimeout();

                conn.setConnectTimeout(connectTimeout);
                conn.setReadTimeout(readTimeout);

                // Output JSON
                conn.setRequestProperty("Content-Type", "application/json");
                // Content-Language carries the default locale's language code, for example en.
                conn.setRequestProperty("Content-Language", Locale.getDefault().getLanguage());
                conn.setRequestMethod("POST");
                conn.setDoInput(true);

                // Add Http Headers
                Map<String, String> headers = taskDto.getHeaders();
                // The dto headers are set after the defaults, so a header with the same name, such
                // as Content-Type, replaces the default value.
                for (Map.Entry<String, String> entry : headers.entrySet()) {
                    conn.setRequestProperty(entry.getKey(), entry.getValue());
                }

                HttpsConnectionUtil.configure(context, conn);

                // Verify the connection before sending
                TPDResultDto checkNetworkDto = HttpsConnectionUtil.verify(context, conn);
                if (!checkNetworkDto.isSuccess()) {
                    // Verification failed, return fail.
                    resultJO.put("result_code", checkNetworkDto.getResultCode());
                    resultJO.put("message", checkNetworkDto.getMessage());
                    return resultJO;
                }

                // getOutputStream opens the connection, so all headers and the configuration must
                // already be set. Verification runs before this point, so a failed check returns
                // before any body is written.
                OutputStreamWriter output = new OutputStreamWriter(conn.getOutputStream());

                // Print whether x-api-key is set, without its value
                SDKLog.d(taskDto.getTag(), "x-api-key="
                        + (TPDSetup.getInstance(context).getAppKey() == null ? "null" : "[hidden]"));

                // Print Api Url
                SDKLog.d(taskDto.getTag(), "request url=" + taskDto.getUrl());

                // Output JSON Data to Conn
                if (taskDto.getIsCanLog()) {
                    // Print-Api Params
                    SDKLog.d(taskDto.getTag(), "request=" + params[0].toString());
                } else {
                    // Not showing request params here for avoiding toString method.
                    SDKLog.d(taskDto.getTag(), "request=[ Not showing request params here for avoiding toString method.]");
                }

                // The writer was created without a charset, so the body is encoded with the
                // platform default.
                output.write(params[0].toString());
                output.flush();
                output.close();

                // Get Response Code for checking is API call succeed.
                responseCode = conn.getResponseCode();

                // Input JSON
                br = new BufferedReader(
                        new InputStreamReader(conn.getInputStream(), "utf-8"));
                String line;
                while ((line = br.readLine()) != null) {
                    result.append(line);
                }
            } catch (Exception e) {
                SDKLog.e(taskDto.getTag(), "connection ,exception :" + Log.getStackTraceString(e));
                // Local exception while connecting.
                // return Internet Connection Error.
                TPDResponseStatus responseStatus = TPDResponseStatus.POST_SERVER_LOCAL_EXCEPTION;
                resultJO.put("result_code", responseStatus.getStatus());
                resultJO.put("message", responseStatus.getMsg(e.getMessage()));

                return resultJO;
            } finally {
                // The reader is closed in finally on both the success and the exception path. An
                // IOException from close escapes to the outer catch and becomes UNKNOWN_ERROR.
                if (br != null) {
                    br.close();
                }
            }

            String responseResultString = result.toString();

            // Print API Response.
            SDKLog.d(taskDto.getTag(), "response=" + responseResultString);

            // getInputStream throws for HTTP codes of 400 and above, so those already ended in the
            // catch above as POST_SERVER_LOCAL_EXCEPTION. Only non-200 codes below 400 reach this
            // check.
            if (responseCode != 200) {
                // Http Status Code is not OK
                // return Internet Connection Error
                TPDResponseStatus responseStatus = TPDResponseStatus.POST_SERVER_FAILED;
                resultJO.put("result_code", responseStatus.getStatus());
                resultJO.put("message", responseStatus.getMsg(String.valueOf(responseCode)));
                return resultJO;
            }
            // Parse Content to JSONObject
            try {
                // The reply must be a JSON object with an integer status and a msg, which become
                // result_code and message. For example, {"status":0,"msg":"ok"} gives result_code
                // 0 and message ok.
                JSONObject responseResultJSONObj = new JSONObject(responseResultString);

                int status = responseResultJSONObj.getInt("status");
                String msg = responseResultJSONObj.getString("msg");
                resultJO.put("result_code", status);
                resultJO.put("message", msg);

                // Content is attached for statuses in the success set, or for any status when
                // there is no set, as onPostExecute checks.
                if (taskDto.getSuccessStatus() != null && !taskDto.getSuccessStatus().contains(status)) {
                    // Already get failed status, return.
                    return resultJO;
                }

                // The whole reply, including its status and msg, is attached as content.
                resultJO.put("content", responseResultJSONObj);
                return resultJO;
            } catch (Exception e) {
                SDKLog.e(taskDto.getTag(), "parse data ,exception :" + Log.getStackTraceString(e));
                TPDResponseStatus responseStatus = TPDResponseStatus.SERVER_GET_WRONG_CONTENT;
                resultJO.put("result_code", responseStatus.getStatus());
                resultJO.put("message", responseStatus.getMsg());

                return resultJO;
            }
        } catch (Exception e) {
            // Catches failures outside the inner blocks, such as a JSONException from put or an
            // IOException from closing the reader.
            SDKLog.e(taskDto.getTag(), "doInBackground ,exception :" + Log.getStackTraceString(e));
            try {
                TPDResponseStatus responseStatus = TPDResponseStatus.UNKNOWN_ERROR;
                resultJO.put("result_code", responseStatus.getStatus());
                resultJO.put("message", responseStatus.getMsg());
                return resultJO;
            } catch (JSONException e1) {
                SDKLog.e(taskDto.getTag(), "doInBackground ,exception :" + Log.getStackTraceString(e1));
                return null;
            }
        }
    }

    /**
     * Runs on the main thread. A status counts as success when there is no accepted set or the set
     * contains it. The success branch needs a content entry: when content is absent, getJSONObject
     * throws and the listener receives UNKNOWN_ERROR instead of the stored code.
     */
    @Override
    protected void onPostExecute(JSONObject resultJO) {
        super.onPostExecute(resultJO);
        TPDTaskListener listener = taskDto.getTpdTaskListener();
        try {
            // A null result (the context was collected, or not even the error could be written)
            // is reported as UNKNOWN_ERROR below.
            if (resultJO == null) {
                throw new JSONException("no result");
            }
            Integer status = resultJO.getInt("result_code");
            String msg = resultJO.getString("message");
            if (taskDto.getSuccessStatus() == null || taskDto.getSuccessStatus().contains(status)) {
                // Success
                listener.onTaskSuccess(resultJO.getJSONObject("content"), taskDto.getTpdApi());
            } else {
                // Fail
                listener.onTaskFailed(status, msg, taskDto.getTpdApi());
            }
        } catch (JSONException e) {
            TPDResponseStatus responseStatus = TPDResponseStatus.UNKNOWN_ERROR;
            listener.onTaskFailed(responseStatus.getStatus(), responseStatus.getMsg(), taskDto.getTpdApi());
        } finally {
            // Set TaskDto Released
            taskDto = null;
        }
    }

    /**
     * AsyncTask allows execute only once per instance, and taskDto is null after delivery, so each
     * request needs a new HttpPostTask.
     */
    public void startTask() {
        this.execute(taskDto.getRequestJO());
    }

}
