/*
 * Carries one POST for HttpPostTask: URL, JSON body, headers, two timeouts, log tag and flag,
 * accepted status codes, listener and API name, all set once by the constructor and handed back by
 * getters; getWeakContext().get() gives null once the context is collected.
 */
package tech.velreto.tpdirect.model;

import android.content.Context;

import org.json.JSONObject;

import java.lang.ref.WeakReference;
import java.util.Collection;
import java.util.Map;

import tech.velreto.tpdirect.api.TPDAPIHelper;

/**
 * Stand-in for the card-payment SDK's request description (tech.velreto.tpdirect, not available as
 * a library): what HttpPostTask posts, where, and whom it tells. The context is held weakly.
 */
public class HttpPostTaskDto {

    private final WeakReference<Context> weakContext;
    private final String url;
    private final JSONObject requestJO;
    private final Map<String, String> headers;
    private final int connectTimeout;
    private final int readTimeout;
    private final String tag;
    private final boolean isCanLog;
    private final Collection<Integer> successStatus;
    private final TPDTaskListener tpdTaskListener;
    private final TPDAPIHelper.TPDAPI tpdApi;

    public HttpPostTaskDto(Context context, String url, JSONObject requestJO, Map<String, String> headers,
                           int connectTimeout, int readTimeout, String tag, boolean isCanLog,
                           Collection<Integer> successStatus, TPDTaskListener tpdTaskListener,
                           TPDAPIHelper.TPDAPI tpdApi) {
        this.weakContext = new WeakReference<>(context);
        this.url = url;
        this.requestJO = requestJO;
        this.headers = headers;
        this.connectTimeout = connectTimeout;
        this.readTimeout = readTimeout;
        this.tag = tag;
        this.isCanLog = isCanLog;
        this.successStatus = successStatus;
        this.tpdTaskListener = tpdTaskListener;
        this.tpdApi = tpdApi;
    }

    public WeakReference<Context> getWeakContext() {
        return weakContext;
    }

    public String getUrl() {
        return url;
    }

    public JSONObject getRequestJO() {
        return requestJO;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public int getConnectTimeout() {
        return connectTimeout;
    }

    public int getReadTimeout() {
        return readTimeout;
    }

    public String getTag() {
        return tag;
    }

    public boolean getIsCanLog() {
        return isCanLog;
    }

    public Collection<Integer> getSuccessStatus() {
        return successStatus;
    }

    public TPDTaskListener getTpdTaskListener() {
        return tpdTaskListener;
    }

    public TPDAPIHelper.TPDAPI getTpdApi() {
        return tpdApi;
    }
}
