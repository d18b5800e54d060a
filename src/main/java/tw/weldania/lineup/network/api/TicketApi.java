/*
 * Covers the service-ticket flow: listing a site's tickets, placing a paid ticket order, reading
 * the user's ticket wallet and redeeming a ticket. Each method fills a map, builds a POST with
 * getRequest and the caller's callback, and adds it to the queue. ticketOrder and useUserTicket
 * first ask isNetworking about their own URL. While it answers true, a repeated call is dropped
 * without a request and without a callback.
 */
package tw.weldania.lineup.network.api;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

import tw.weldania.lineup.network.NetworkApi;

public class TicketApi extends NetworkApi {

    /**
     * Constructor
     */
    public TicketApi() {
        super();
        this.TAG = getClass().getName();
    }

    /**
     * 服務票訂單建立
     *
     * @param orderStr  訂單內容
     * @param orderType 租借類型
     * @param prime     支付代碼
     * @param siteId    場域類型
     * @param name      聯絡人名
     * @param phone     手機號碼
     * @param email     電子郵件
     * @param result    連線回統函式
     */
    public void ticketOrder(String orderStr,
                            int orderType,
                            String prime,
                            int siteId,
                            String name,
                            String phone,
                            String email,
                            ResultCallback result) {

        if (this.isNetworking("https://lineup.example/lineup/doTicketOrder")) return;

        //組件參數
        Map<String, String> params = this.getParameters();
        // String arguments go into the map exactly as passed. orderStr, prime, name, phone and
        // email are not checked here.
        params.put("orderStr", orderStr);
        params.put("prime", prime);
        params.put("orderType", String.valueOf(orderType));
        // The order is tied to a site through siteId, and no booking time is sent.
        params.put("siteId", String.valueOf(siteId));
        params.put("phone", phone);
        params.put("email", email);
        params.put("name", name);

        //發送Volley請求
        StringRequest strRequest = (StringRequest) this.getRequest(
                Request.Method.POST,
                "https://lineup.example/lineup/doTicketOrder",
                params,
                result
        );

        //加入要求佇列
        this.queue.add(strRequest);
    }

    /**
     * 取得場域的服務票
     *
     * @param siteId 場域id
     * @param result 連線回統函式
     */
    public void getSiteTicket(int siteId, ResultCallback result) {

        //組件參數
        Map<String, String> params = new HashMap<>();
        // This map is built with new HashMap rather than getParameters, so the request carries
        // only siteId. It is also tagged with TAG before it is queued.
        params.put("siteId", String.valueOf(siteId));

        //發送Volley請求
        StringRequest strRequest = this.getRequest(
                Request.Method.POST,
                "https://lineup.example/lineup/getSiteTicket",
                params,
                result
        );

        strRequest.setTag(TAG);

        //加入要求佇列
        this.queue.add(strRequest);
    }

    /**
     * 取得票夾內的項目
     *
     * @param ticketType 票券狀態
     * @param result     連線回統函式
     */
    public void getUserTicket(int ticketType, ResultCallback result) {

        //組件參數
        Map<String, String> params = this.getParameters();
        // ticketType is sent as its decimal text and chooses which ticket state the wallet request
        // asks for.
        params.put("ticketType", String.valueOf(ticketType));

        //發送Volley請求
        StringRequest strRequest = this.getRequest(
                Request.Method.POST,
                "https://lineup.example/lineup/getUserTicket",
                params,
                result
        );

        //加入要求佇列
        this.queue.add(strRequest);
    }

    /**
     * 服務票使用開通請求
     *
     * @param orderId      訂單號
     * @param orderDetailId 訂單明細號
     * @param orderLicence  服務票認證碼
     * @param result        連線回統函式
     */
    public void useUserTicket(int orderId, int orderDetailId, String orderLicence, ResultCallback result) {

        // While isNetworking reports this URL as busy, the call returns without sending anything
        // and without calling result.
        if (this.isNetworking("https://lineup.example/lineup/doUseUserTicket")) return;

        //組件參數
        Map<String, String> params = this.getParameters();
        // The order id, detail id and licence string together identify the ticket to open. The two
        // ids are sent as decimal text.
        params.put("orderId", String.valueOf(orderId));
        params.put("orderDetailId", String.valueOf(orderDetailId));
        params.put("orderLicence", orderLicence);

        //發送Volley請求
        StringRequest strRequest = this.getRequest(
                Request.Method.POST,
                "https://lineup.example/lineup/doUseUserTicket",
                params,
                result
        );

        //加入要求佇列
        this.queue.add(strRequest);
    }
}
