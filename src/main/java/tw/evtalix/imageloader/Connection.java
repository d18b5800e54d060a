/*
 * Abstract base for an HTTP request whose transport is left to subclasses. Callers collect
 * headers, body parameters, a method and optional progress views, then call one of the get
 * methods. Each getter runs start, which dispatches to doPost or doGet by method, and then
 * converts whatever responseBody holds afterwards into a string, int, JSONObject or JSONArray. The
 * header and body maps are created lazily on the first add. Each getter call runs the request
 * again.
 */
package tw.evtalix.imageloader;

import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class Connection {
    public enum Method {
        POST,
        GET,
    }
    private String TAG = "MyConnection";
    protected Method method = Method.POST;
    protected String responseBody;
    protected int responseCode;
    protected String responseMessage;
    protected String errorMessage;
    /**
     * Null until the first header is added, so getHeaders returns null before then.
     */
    protected HashMap<String,String> headers;
    /**
     * String-valued form parameters, null until the first one is added.
     */
    protected HashMap<String,String> body;
    protected View progressView;
    protected ProgressBar progressBar;
    protected boolean canceled = false;
    protected boolean connecting = false;
    protected boolean breaked = false;

    private void initHeader(){
        if (headers == null){
            headers =new HashMap<>();
        }
    }

    public void addHeaders(HashMap<String, String> headers) {
        initHeader();
        this.headers.putAll(headers);
    }

    public void addHeader(String key, String value) {
        initHeader();
        this.headers.put(key,value);
    }

    /**
     * Removes each key of the given map from this connection's headers; the map's values are not
     * used.
     */
    public void removeHeaders(HashMap<String, String> headers) {

        for (String key:headers.keySet()){
            removeHeader(key);
        }
    }
    public void removeHeader(String key) {
        if (this.headers!=null) {
            this.headers.remove(key);
        }

    }

    public HashMap<String, String> getHeaders() {
        return headers;
    }

    public void setMethod(Method method) {
        this.method = method;
    }

    /**
     * Returns the enum constant name, POST or GET; POST is the default.
     */
    public String getMethod() {
        return method.toString();
    }

    private void initBody(){
        if (body == null){
            body =new HashMap<>();
        }
    }
    public void addBodyParameter(String key, String value) {
        initBody();
        body.put(key,value);
    }
    /**
     * Numeric and boolean values are stored through String.valueOf, so 1.5f becomes "1.5" and true
     * becomes "true".
     */
    public void addBodyParameter(String key, int value) {
        addBodyParameter(key,String.valueOf(value));
    }
    public void addBodyParameter(String key, float value) {
        addBodyParameter(key,String.valueOf(value));
    }
    public void addBodyParameter(String key, double value) {
        addBodyParameter(key,String.valueOf(value));
    }
    public void addBodyParameter(String key, boolean value) {
        addBodyParameter(key,String.valueOf(value));
    }
    public void removeBodyParameter(String key) {
        if (this.body!=null) {
            this.body.remove(key);
        }
    }

    /**
     * Only sets the canceled flag; whether a running request stops depends on how doPost or doGet
     * use it.
     */
    public void cancel(){
        canceled = true;
    }

    public boolean isConnecting(){
        return connecting;
    }

    public void setProgressView(View view){
        progressView = view;
    }
    public void setProgressBar(ProgressBar bar){
        progressBar = bar;
    }
    private void updateProgress(int value){
        progressBar.setProgress(value);
    }
    private void initProgress(int value,int max){
        if (progressBar!=null) {
            progressBar.setMax(max);
            progressBar.setProgress(value);
        }
    }

    protected abstract void doPost();
    protected abstract void doGet();
    /**
     * responseBody is not cleared first, so if the do method leaves it untouched, the getters
     * return the previous response.
     */
    protected void start(){

        switch (method){
            case POST:
                doPost();
                break;
            case GET:
                doGet();
                break;
            default:
                break;
        }
    }
    public String getString(){
        start();
        return responseBody;
    }

    /**
     * Parses the whole body as a decimal int, so "42" gives 42, while " 42" or "4.2" fails and is
     * rethrown as this class's Error with the body as content.
     */
    public int getInt() throws Error{
        start();
        try{
            return Integer.parseInt(responseBody);
        }catch (NumberFormatException e){
            e.printStackTrace();
            Log.d(TAG, responseBody,e);
            throw new Error(responseBody,e);
        }
    }

    public JSONObject getJSONObject() throws Error{
        start();
        try{
            return new JSONObject(responseBody);
        }catch (JSONException e){
            e.printStackTrace();
            Log.d(TAG, responseBody,e);
            throw new Error(responseBody,e);
        }
    }

    public JSONArray getJSONArray() throws Error{
        start();
        try{
            return new JSONArray(responseBody);
        }catch (JSONException e){
            e.printStackTrace();
            Log.d(TAG, responseBody,e);
            throw new Error(responseBody,e);
        }
    }

    public <T> ArrayList<T> getResponseArrayList(Class<T> type){
        return new ArrayList<>();
    }

    /**
     * This inner Error, not java.lang.Error, is what the getters throw. It keeps the body and
     * cause in fields without passing them to Exception, so getMessage and getCause return null.
     * As a non-static inner class, it needs an enclosing Connection instance.
     */
    public class Error extends Exception{
        public String content;
        public Throwable error;
        public Error(String content,Throwable error){
            this.content = content;
            this.error = error;
        }
    }
}
