package tw.weldania.lineup.network.api;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;

import java.util.Map;

import tw.weldania.lineup.network.NetworkApi;

/**
 * Endpoints for rental orders. Each method posts to its own URL and hands the outcome to the given
 * callback.
 */
public class OrderApi extends NetworkApi {

    /**
     * Constructor
     */
    public OrderApi() {
        super();
        // Set after super() so the tag is this subclass's full name, e.g.
        // "tw.weldania.lineup.network.api.OrderApi".
        this.TAG = getClass().getName();
    }

    /**
     * 取得租借配對設施服務內容
     *
     * @param facilityId 租借設施類型
     * @param result     連線回統函式
     */
    public void getFacilityMenu(int facilityId, ResultCallback result) {

        // When isNetworking returns true for this URL, the call ends here: nothing is queued and
        // the callback is never invoked.
        if (this.isNetworking("https://lineup.example/lineup/getFacilityMenu")) return;

        //組件參數
        Map<String, String> params = this.getParameters();
        params.put("facilityId", String.valueOf(facilityId));

        //發送Volley請求
        StringRequest strRequest = this.getRequest(Request.Method.POST,
                "https://lineup.example/lineup/getFacilityMenu",
                params,
                result
        );

        //加入要求佇列
        this.queue.add(strRequest);
    }

    /**
     * 設置租借配對訂單
     *
     * @param orderStr    訂單內容
     * @param orderType   租借類型
     * @param prime       支付代碼
     * @param facilityId  租借設施類型
     * @param name        聯絡人名
     * @param phone       手機號碼
     * @param email       電子郵件
     * @param bookingTime 預定租借時間
     * @param result      連線回統函式
     */
    public void setOrder(String orderStr,
                         int orderType,
                         String prime,
                         int facilityId,
                         String name,
                         String phone,
                         String email,
                         String bookingTime,
                         ResultCallback result) {

        // Same guard as getFacilityMenu. A second order sent while isNetworking is true is dropped
        // without any callback.
        if (this.isNetworking("https://lineup.example/lineup/doSetOrder")) return;

        //組件參數
        Map<String, String> params = this.getParameters();
        // orderStr must not be null, since toString() on it throws before any request is built.
        params.put("orderStr", orderStr.toString());
        params.put("prime", prime);
        params.put("orderType", String.valueOf(orderType));
        params.put("facilityId", String.valueOf(facilityId));
        params.put("phone", phone);
        params.put("email", email);
        params.put("name", name);
        params.put("bookingTime", bookingTime);

        //發送Volley請求
        StringRequest strRequest = this.getRequest(Request.Method.POST,
                "https://lineup.example/lineup/doSetOrder",
                params,
                result
        );

        //加入要求佇列
        this.queue.add(strRequest);
    }

    /**
     * 取得租借配對設定清單
     *
     * @param result 連線回統函式
     */
    public void getSetOrder(ResultCallback result) {

        if (this.isNetworking("https://lineup.example/lineup/getSetOrder")) return;

        //組件參數
        Map<String, String> params = this.getParameters();

        //發送Volley請求
        StringRequest strRequest = this.getRequest(Request.Method.POST,
                "https://lineup.example/lineup/getSetOrder",
                params,
                result
        );

        //加入要求佇列
        this.queue.add(strRequest);
    }
}
