/*
 * Sends usage-logging requests to the backend: button clicks, charger and arrival logs, tracking
 * saves and the device's latitude and longitude. Each method fills a parameter map and passes it,
 * with a fixed POST URL and the caller's callback, to getRequest. The resulting request goes onto
 * the shared queue, and the reply comes back only through that callback. Only saveTracking checks
 * isNetworking first, so each of the other methods enqueues a new request on every call, even
 * while an identical one is still pending.
 */
package tw.weldania.lineup.network.api;

import android.location.Location;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;

import java.util.Map;

import tw.weldania.lineup.network.NetworkApi;

public class RecordApi extends NetworkApi {

    /**
     * Constructor
     */
    public RecordApi() {
        super();
        // Assigned after super() so the tag is this subclass's full name,
        // "tw.weldania.lineup.network.api.RecordApi".
        this.TAG = getClass().getName();
    }

    /**
     * 記錄使用充電器記錄
     *
     * @param facilityId 設施號碼
     * @param page       畫面
     * @param buttonType 操作
     * @param result     回傳
     */
    @Deprecated
    public void powerRecordLog(int facilityId, int page, int buttonType, ResultCallback result) {

        //組件參數
        Map<String, String> params = this.getParameters();
        // Ints are sent as decimal text, so facilityId 12 goes out as "12".
        params.put("facilityId", String.valueOf(facilityId));
        params.put("page", String.valueOf(page));
        params.put("buttonType", String.valueOf(buttonType));

        //發送Volley請求
        StringRequest strRequest = this.getRequest(
                Request.Method.POST,
                "https://lineup.example/lineup/powerRecordLog",
                params,
                result
        );

        //加入要求佇列
        this.queue.add(strRequest);
    }

    /**
     * 記錄到站記錄
     *
     * @param result 回傳
     */
    @Deprecated
    public void arriveRecordLog(ResultCallback result) {

        //組件參數
        Map<String, String> params = this.getParameters();

        //發送Volley請求
        StringRequest strRequest = this.getRequest(
                Request.Method.POST,
                "https://lineup.example/lineup/arriveRecordLog",
                params,
                result
        );

        //加入要求佇列
        this.queue.add(strRequest);
    }

    /**
     * When isNetworking answers true for this URL, the call returns at once and result is never
     * called, so callers must not wait on it.
     */
    @Deprecated
    public void saveTracking(ResultCallback result) {

        //如果網路存取中
        if (this.isNetworking("https://lineup.example/lineup/doSaveTracking")) return;

        //組件參數
        Map<String, String> params = this.getParameters();

        //發送Volley請求
        StringRequest strRequest = this.getRequest(
                Request.Method.POST,
                "https://lineup.example/lineup/doSaveTracking",
                params,
                result
        );

        //加入要求佇列
        this.queue.add(strRequest);
    }

    /**
     * 紀錄使用者點選按鈕行爲
     *
     * @param facilityId 場域ID
     * @param page       功能ID
     * @param buttonType 按鈕編號
     * @param result     回調
     */
    public void clickRecord(int facilityId, int page, int buttonType, ResultCallback result) {

        //組件參數
        Map<String, String> params = this.getParameters();
        // Same keys and encoding as powerRecordLog, but posted to doClickRecord, which is the
        // variant not marked @Deprecated.
        params.put("facilityId", String.valueOf(facilityId));
        params.put("buttonType", String.valueOf(buttonType));
        params.put("page", String.valueOf(page));

        //發送Volley請求
        StringRequest strRequest = this.getRequest(
                Request.Method.POST,
                "https://lineup.example/lineup/doClickRecord",
                params,
                result
        );

        //加入要求佇列
        this.queue.add(strRequest);
    }

    /**
     * 將使用者所在位置 回傳給後台
     */
    public void saveHot(Location location, ResultCallback result) {

        //組件參數
        Map<String, String> params = this.getParameters();
        // location must be non-null, because its getters are called directly. Concatenation uses
        // Double.toString, so 25.0478 goes out as "25.0478", but a value as small as 0.0001
        // becomes "1.0E-4".
        params.put("latitude", "" + location.getLatitude());  //緯度
        params.put("longitude", "" + location.getLongitude()); //經度

        //發送Volley請求
        StringRequest strRequest = this.getRequest(
                Request.Method.POST,
                "https://lineup.example/lineup/doSaveHot",
                params,
                result
        );

        //加入要求佇列
        this.queue.add(strRequest);
    }

}
