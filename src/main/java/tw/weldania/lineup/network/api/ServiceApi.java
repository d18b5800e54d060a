/*
 * Requests shared reference data from the backend: the server time, the site list, beacon points
 * and tickets per site. Each method builds a POST through getRequest with the caller's callback
 * and adds it to the queue. None of these methods calls getParameters. Three of them pass null as
 * the parameter map, and getAllBeacon builds its own map.
 */
package tw.weldania.lineup.network.api;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

import tw.weldania.lineup.network.NetworkApi;

public class ServiceApi extends NetworkApi {

    /**
     * Constructor
     */
    public ServiceApi() {
        super();
        this.TAG = getClass().getName();
    }

    /**
     * 取得伺服時間用
     *
     * @param result 回傳
     */
    public void getServerTime(ResultCallback result) {

        //如果網路存取中
        if (this.isNetworking("https://lineup.example/lineup/getServerTime")) return;

        //發送Volley請求
        StringRequest strRequest = this.getRequest(
                Request.Method.POST,
                "https://lineup.example/lineup/getServerTime",
                null,
                result
        );

        // Tagging with TAG, this class's name, lets Volley's cancelAll(tag) match this request.
        // Only getServerTime and getTicketSite set a tag.
        strRequest.setTag(TAG);

        //加入要求佇列
        this.queue.add(strRequest);
    }

    /**
     * 取得所有場域
     *
     * @param result 回傳
     */
    public void getAllSite(ResultCallback result) {

        //發送Volley請求
        StringRequest strRequest = this.getRequest(
                Request.Method.POST,
                "https://lineup.example/lineup/getAllSite",
                null,
                result
        );

        //加入要求佇列
        this.queue.add(strRequest);
    }

    /**
     * 取得所有點位
     *
     * @param result 回傳
     */
    public void getAllBeacon(String uuid, Integer siteId, ResultCallback result) {

        //組件參數
        Map<String, String> params = new HashMap<>();
        // A null argument is left out of the map rather than sent as an empty value, so (null, 7)
        // sends only siteId=7. With both arguments null, the request carries an empty map.
        if (uuid != null) params.put("uuid", uuid);
        if (siteId != null) params.put("siteId", String.valueOf(siteId));

        //發送Volley請求
        StringRequest strRequest = this.getRequest(
                Request.Method.POST,
                "https://lineup.example/lineup/getAllBeacon",
                params,
                result
        );

        //加入要求佇列
        this.queue.add(strRequest);
    }

    /**
     * 取得所有場域的服務票
     *
     * @param result 回傳
     */
    public void getTicketSite(ResultCallback result) {

        //發送Volley請求
        StringRequest strRequest = this.getRequest(
                Request.Method.POST,
                "https://lineup.example/lineup/getTicketSite",
                null,
                result
        );

        strRequest.setTag(TAG);

        //加入要求佇列
        this.queue.add(strRequest);
    }
}
