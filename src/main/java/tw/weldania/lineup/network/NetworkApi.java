package tw.weldania.lineup.network;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.NoCache;
import com.android.volley.toolbox.StringRequest;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import tw.weldania.lineup.tools.DeviceKey;

/**
 * Base of the Api classes. All Api objects share one request queue, whose replies are delivered on
 * the main thread. Each object keeps track of its own requests, so stop() cancels only those.
 */
public abstract class NetworkApi {

    private static RequestQueue sharedQueue;

    protected String TAG;
    protected RequestQueue queue;

    /**
     * URLs of this object's requests that have not answered yet.
     */
    private final Set<String> networkingUrls = Collections.synchronizedSet(new HashSet<>());
    private final Set<Request<?>> requests = Collections.synchronizedSet(new HashSet<>());

    public NetworkApi() {
        this.TAG = NetworkApi.class.getName();
        this.queue = getSharedQueue();
    }

    /**
     * No disk cache: every request asks the server, and no context is needed to build the queue.
     */
    private static synchronized RequestQueue getSharedQueue() {
        if (sharedQueue == null) {
            sharedQueue = new RequestQueue(new NoCache(), new BasicNetwork(new HurlStack()));
            sharedQueue.start();
        }
        return sharedQueue;
    }

    /**
     * 共用參數，每次回傳新的 Map，含裝置識別碼
     */
    protected Map<String, String> getParameters() {
        Map<String, String> params = new HashMap<>();
        params.put("deviceKey", DeviceKey.get());
        return params;
    }

    /**
     * True while a request of this object to url has not answered yet.
     */
    protected boolean isNetworking(String url) {
        return networkingUrls.contains(url);
    }

    /**
     * Builds a form POST (or the given method) that hands its outcome to result. The request is not
     * queued here; the caller adds it to queue.
     *
     * @param params form fields, or null for an empty body
     */
    protected StringRequest getRequest(int method, String url, Map<String, String> params, ResultCallback result) {
        ApiRequest request = new ApiRequest(method, url, params, result);
        networkingUrls.add(url);
        requests.add(request);
        return request;
    }

    /**
     * Cancels this object's pending requests. Their callbacks are not invoked.
     */
    public void stop() {
        synchronized (requests) {
            for (Request<?> request : new ArrayList<>(requests)) request.cancel();
            requests.clear();
        }
        networkingUrls.clear();
    }

    /**
     * 連線結果: 成功時 response 為回傳內容, error 為 null; 失敗時 response 為 null
     */
    public static class Result {
        public String response;
        public VolleyError error;
    }

    public interface ResultCallback {
        void onResult(Result result);
    }

    private class ApiRequest extends StringRequest {

        private final String url;
        private final Map<String, String> params;
        private final ResultCallback callback;

        ApiRequest(int method, String url, Map<String, String> params, ResultCallback callback) {
            super(method, url, null, null);
            this.url = url;
            this.params = params;
            this.callback = callback;
            // One attempt only: a repeated POST could queue or book twice.
            setRetryPolicy(new DefaultRetryPolicy(30000, 0, 1f));
        }

        @Override
        protected Map<String, String> getParams() {
            return params;
        }

        /**
         * The body is read as UTF-8 unless the server names another charset.
         */
        @Override
        protected Response<String> parseNetworkResponse(NetworkResponse response) {
            String charset = HttpHeaderParser.parseCharset(response.headers, "UTF-8");
            return Response.success(new String(response.data, Charset.forName(charset)),
                    HttpHeaderParser.parseCacheHeaders(response));
        }

        /**
         * A server error carries no message of its own, so the reply body becomes its message.
         * networkResponse stays set for the status code.
         */
        @Override
        protected VolleyError parseNetworkError(VolleyError error) {
            final NetworkResponse response = error.networkResponse;
            if (error.getMessage() != null || response == null || response.data == null || response.data.length == 0)
                return error;
            final String text = new String(response.data, StandardCharsets.UTF_8);
            return new ServerError(response) {
                @Override
                public String getMessage() {
                    return text;
                }
            };
        }

        @Override
        protected void deliverResponse(String response) {
            finish(response, null);
        }

        @Override
        public void deliverError(VolleyError error) {
            finish(null, error);
        }

        /**
         * The URL is cleared before the callback runs, so the callback may send the same request
         * again.
         */
        private void finish(String response, VolleyError error) {
            requests.remove(this);
            networkingUrls.remove(url);
            Result result = new Result();
            result.response = response;
            result.error = error;
            if (callback != null) callback.onResult(result);
        }
    }
}
