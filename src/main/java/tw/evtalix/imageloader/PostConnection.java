/*
 * Sends one form-encoded HTTP POST on a background thread and hands the outcome to a callback on
 * the handler's thread, which is the main looper unless setHandler replaces it. Callers chain add
 * and setTimeout to build the request, then call execute. The body and settings are fields that
 * the worker thread reads, so they should not change while isConnecting is true. The worker fills
 * a PostResult, or on an exception leaves it null and keeps the exception text, and the posted
 * callback turns either case into the five arguments of onResponse. An optional progress view is
 * shown when the request starts and hidden when it ends.
 */
package tw.evtalix.imageloader;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;

public class PostConnection{

    /**
     * Set from the start of execute until the worker has finished; while it is true, execute
     * returns without starting a second request.
     */
    private boolean isConnecting = false;
    Thread thread;
    String url;
    /**
     * Milliseconds, used for both the connect and the read timeout; the default is 20 000 ms.
     */
    int timeout = 20*1000;
    PostConnectionCallback callback;
    Handler handler;
    String resultString;
    String responseMessage;
    Exception ex;
    long startMillis;
    StringBuilder postBody;
    View progressView;
    int responseCode;
    String errorString = null;

    /**
     * Null until a response has been read, and it stays null when the request ends in an
     * exception, which the callback reports as code -1.
     */
    PostResult result = null;
    class PostResult{
        public int code;
        public String error;
        public String message;
        public String responseBody;
    }

    public PostConnection(String url, PostConnectionCallback callback){
        this.url = url;
        this.callback = callback;
        handler = new Handler(Looper.getMainLooper());
    }

    public boolean isConnecting(){

        return isConnecting;
    }

    /**
     * Drops all added pairs, so the next execute sends a POST with no body.
     */
    public PostConnection resetBody()
    {
        postBody = null;
        return this;
    }

    /**
     * Appends a URL-encoded pair and separates pairs with "&"; for example add("a", "b
     * c").add("x", "1") builds "a=b+c&x=1". Pairs carry over from one execute to the next until
     * resetBody is called.
     */
    public PostConnection add(String name, String value){

        if(postBody == null){
            postBody = new StringBuilder();
        }

        if(postBody.length() > 0){
            postBody.append("&");
        }

        try {
            postBody.append(URLEncoder.encode(name, "UTF-8"))
                    .append("=")
                    .append(URLEncoder.encode(value, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return this;
    }

    public PostConnection setTimeout(int timeout){

        this.timeout = timeout;
        return this;
    }

    String errorMessage = "";

    public void setProgressView(View progressView) {
        this.progressView = progressView;
    }

    public void setHandler(Handler handler){
        this.handler = handler;
    }

    /**
     * Resets the previous outcome, shows the progress view and runs the request on a new thread,
     * returning before any response arrives.
     */
    public void execute(){
        if(isConnecting) return;
        startMillis = System.currentTimeMillis();

        isConnecting = true;
        // Nothing of the last call is reported for this one.
        result = null;
        ex = null;
        errorString = null;
        errorMessage = "";
        // Posted to the view so the visibility change runs on the UI thread, whichever thread
        // calls execute.
        if (progressView != null){
            progressView.post(new Runnable() {
                @Override
                public void run() {
                    progressView.setVisibility(View.VISIBLE);
                }
            });
        }

        thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    URL resturl = new URL(url);
                    HttpURLConnection conn = (HttpURLConnection)resturl.openConnection();
                    conn.setRequestMethod("POST");
                    conn.setDoInput(true);

                    // Output and chunked streaming, with the default chunk length, are turned on
                    // only when a body exists; otherwise the POST carries no content.
                    if(postBody != null){
                        conn.setChunkedStreamingMode(0);
                        conn.setDoOutput(true);
                    }

                    conn.setReadTimeout(timeout);
                    conn.setConnectTimeout(timeout);

                    if(postBody != null){
                        OutputStream output = conn.getOutputStream();
                        BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(output));
                        writer.write(postBody.toString());
                        writer.flush();
                        writer.close();
                        output.close();
                    }

                    // Only a 200 reply has its body read; any other code gives an empty body
                    // string.
                    int responseCode = conn.getResponseCode();
                    responseMessage = conn.getResponseMessage();
                    if(responseCode == HttpURLConnection.HTTP_OK){
                        InputStream responseInput = conn.getInputStream();
                        BufferedReader br = new BufferedReader(new InputStreamReader(responseInput));

                        StringBuffer sb = new StringBuffer();
                        // Lines are joined without their line breaks, so "a\nb" arrives as "ab".
                        while ((resultString = br.readLine()) != null) {
                            sb.append(resultString);
                        }

                        resultString = sb.toString();
                        br.close();
                    }else{
                        resultString = "";
                    }

                    // Only the first line of the error stream is kept, as the error string.
                    if (conn.getErrorStream() != null){
                        BufferedReader br = new BufferedReader(new InputStreamReader(conn.getErrorStream()));
                        errorString = br.readLine();
                        br.close();
                    }

                    result = new PostResult();
                    result.code = responseCode;
                    result.responseBody = resultString;
                    result.message = responseMessage;
                    result.error = errorString;

                    conn.disconnect();
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                    Log.d("PostConn", "MalformedURLException : " + e.toString());
                    ex = e;
                    errorMessage = e.toString();
                } catch (IOException e) {
                    e.printStackTrace();
                    Log.d("PostConn", "IOException : " + e.toString());
                    errorMessage = e.toString();
                    ex = e;
                }
                // A null result means an exception occurred, so the callback gets code -1, "result
                // is null", the exception text and an empty body.
                if(callback != null){
                    handler.post(() -> {
                                if (result == null){
                                    callback.onResponse(PostConnection.this, -1, "result is null", errorMessage, "");
                                }else {
                                    callback.onResponse(PostConnection.this,result.code,result.message,result.error,result.responseBody);
                                }
                            }
                    );
                }
                Log.i("Connection", "Connection " + url + " finish cost time : "+(System.currentTimeMillis()- startMillis) + " ms");
                // Cleared after the callback has been posted, not after it has run.
                isConnecting = false;
                if (progressView != null){
                    progressView.post(() -> progressView.setVisibility(View.GONE));
                }

                thread.interrupt();
            }
        });

        thread.start();
    }

    public interface PostConnectionCallback{

        void onResponse(PostConnection conn, int responseCode, String responseMessage, String errorMessage, String responseString);
    }

}
