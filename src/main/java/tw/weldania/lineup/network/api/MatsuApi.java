package tw.weldania.lineup.network.api;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;

import java.util.Map;

import tw.weldania.lineup.network.NetworkApi;
import tw.weldania.lineup.tools.CommonUtil;

/**
 * Endpoints of the Matsu tourism backend: guide beacons and audio guides, attractions, and timed
 * reservations with their trades.
 */
public class MatsuApi extends NetworkApi {

    /**
     * Constructor
     */
    public MatsuApi() {
        super();
        this.TAG = getClass().getName();
    }

    /**
     * 取得導覽 beacon 清單
     *
     * @param result 連線回統函式
     */
    public void getBeacons(ResultCallback result) {

        //組件參數
        Map<String, String> params = this.getParameters();

        //發送Volley請求
        StringRequest strRequest = this.getRequest(
                Request.Method.POST,
                CommonUtil.URL_MATSU_GET_BEACON,
                params,
                result
        );

        //加入要求佇列
        this.queue.add(strRequest);
    }

    /**
     * 取得 beacon 對應的導覽資訊
     *
     * @param uuid   beacon ID
     * @param result 連線回統函式
     */
    public void getGuideInfo(String uuid, ResultCallback result) {

        //組件參數
        Map<String, String> params = this.getParameters();
        params.put("uuid", uuid);

        //發送Volley請求
        StringRequest strRequest = this.getRequest(
                Request.Method.POST,
                CommonUtil.URL_MATSU_GET_GUIDE_INFO,
                params,
                result
        );

        //加入要求佇列
        this.queue.add(strRequest);
    }

    /**
     * 回報 beacon 電量
     *
     * @param beaconId   beacon ID
     * @param powerLevel 電量
     * @param result     連線回統函式
     */
    public void beaconPowerLevel(String beaconId, String powerLevel, ResultCallback result) {

        //組件參數
        Map<String, String> params = this.getParameters();
        params.put("beaconId", beaconId);
        params.put("powerLevel", powerLevel);

        //發送Volley請求
        StringRequest strRequest = this.getRequest(
                Request.Method.POST,
                CommonUtil.URL_MATSU_BEACONPOWERLEVEL,
                params,
                result
        );

        //加入要求佇列
        this.queue.add(strRequest);
    }

    /**
     * 取得語音導覽清單
     *
     * @param result 連線回統函式
     */
    public void getAudioGuide(ResultCallback result) {

        //組件參數
        Map<String, String> params = this.getParameters();

        //發送Volley請求
        StringRequest strRequest = this.getRequest(
                Request.Method.POST,
                CommonUtil.URL_MATSU_AUDIOGUIDE,
                params,
                result
        );

        //加入要求佇列
        this.queue.add(strRequest);
    }

    /**
     * 導覽播放次數加一
     *
     * @param lang    語言代碼
     * @param guideId 導覽ID
     * @param result  連線回統函式
     */
    public void putGuideCount(String lang, String guideId, ResultCallback result) {

        //組件參數
        Map<String, String> params = this.getParameters();
        params.put("lang", lang);
        params.put("guideId", guideId);

        //發送Volley請求
        StringRequest strRequest = this.getRequest(
                Request.Method.POST,
                CommonUtil.URL_MATSU_GUIDECOUNT,
                params,
                result
        );

        //加入要求佇列
        this.queue.add(strRequest);
    }

    /**
     * 取得可預約的景點
     *
     * @param result 連線回統函式
     */
    public void getMatsuFacility(ResultCallback result) {

        //組件參數
        Map<String, String> params = this.getParameters();

        //發送Volley請求
        StringRequest strRequest = this.getRequest(
                Request.Method.POST,
                CommonUtil.URL_MATSU_GET_FACILITY,
                params,
                result
        );

        //加入要求佇列
        this.queue.add(strRequest);
    }

    /**
     * 取得交易紀錄
     *
     * @param result 連線回統函式
     */
    public void getTradeList(ResultCallback result) {

        //組件參數
        Map<String, String> params = this.getParameters();

        //發送Volley請求
        StringRequest strRequest = this.getRequest(
                Request.Method.POST,
                CommonUtil.URL_MATSU_TRADELIST,
                params,
                result
        );

        //加入要求佇列
        this.queue.add(strRequest);
    }

    /**
     * 取得預約紀錄
     *
     * @param result 連線回統函式
     */
    public void getReservation(ResultCallback result) {

        //組件參數
        Map<String, String> params = this.getParameters();

        //發送Volley請求
        StringRequest strRequest = this.getRequest(
                Request.Method.POST,
                CommonUtil.URL_MATSU_GET_RESERVATION,
                params,
                result
        );

        //加入要求佇列
        this.queue.add(strRequest);
    }

    /**
     * 預約入場核銷
     *
     * @param seqId  預約ID
     * @param result 連線回統函式
     */
    public void doCheck(int seqId, ResultCallback result) {

        //組件參數
        Map<String, String> params = this.getParameters();
        params.put("seqId", String.valueOf(seqId));

        //發送Volley請求
        StringRequest strRequest = this.getRequest(
                Request.Method.POST,
                CommonUtil.URL_MATSU_CHECK,
                params,
                result
        );

        //加入要求佇列
        this.queue.add(strRequest);
    }

    /**
     * 取消預約
     *
     * @param seqId  預約ID
     * @param result 連線回統函式
     */
    public void doCancel(int seqId, ResultCallback result) {

        //組件參數
        Map<String, String> params = this.getParameters();
        params.put("seqId", String.valueOf(seqId));

        //發送Volley請求
        StringRequest strRequest = this.getRequest(
                Request.Method.POST,
                CommonUtil.URL_MATSU_CANCEL,
                params,
                result
        );

        //加入要求佇列
        this.queue.add(strRequest);
    }

    /**
     * 取得景點的場次
     *
     * @param attractionId 景點ID
     * @param result       連線回統函式
     */
    public void getBatch(int attractionId, ResultCallback result) {

        //組件參數
        Map<String, String> params = this.getParameters();
        params.put("attractionId", String.valueOf(attractionId));

        //發送Volley請求
        StringRequest strRequest = this.getRequest(
                Request.Method.POST,
                CommonUtil.URL_MATSU_GET_BATCH,
                params,
                result
        );

        //加入要求佇列
        this.queue.add(strRequest);
    }

    /**
     * 保留場次名額，回傳預約代碼
     *
     * @param batchId 場次ID
     * @param count   人數
     * @param result  連線回統函式
     */
    public void doBooking(int batchId, int count, ResultCallback result) {

        //如果網路存取中
        if (this.isNetworking(CommonUtil.URL_MATSU_BOOKING)) return;

        //組件參數
        Map<String, String> params = this.getParameters();
        params.put("batchId", String.valueOf(batchId));
        params.put("numberOfCustomers", String.valueOf(count));

        //發送Volley請求
        StringRequest strRequest = this.getRequest(
                Request.Method.POST,
                CommonUtil.URL_MATSU_BOOKING,
                params,
                result
        );

        //加入要求佇列
        this.queue.add(strRequest);
    }

    /**
     * 變更預約場次
     *
     * @param batchId          新場次ID
     * @param oldReservationId 原預約ID
     * @param result           連線回統函式
     */
    public void changePeriod(int batchId, int oldReservationId, ResultCallback result) {

        //如果網路存取中
        if (this.isNetworking(CommonUtil.URL_MATSU_CHANGEPERIOD)) return;

        //組件參數
        Map<String, String> params = this.getParameters();
        params.put("batchId", String.valueOf(batchId));
        params.put("seqId", String.valueOf(oldReservationId));

        //發送Volley請求
        StringRequest strRequest = this.getRequest(
                Request.Method.POST,
                CommonUtil.URL_MATSU_CHANGEPERIOD,
                params,
                result
        );

        //加入要求佇列
        this.queue.add(strRequest);
    }

    /**
     * 填寫聯絡資料完成預約
     *
     * @param bookingToken 預約代碼
     * @param name         聯絡人名
     * @param phone        手機號碼
     * @param email        電子郵件
     * @param remark       備註
     * @param result       連線回統函式
     */
    public void doFinishBooking(String bookingToken, String name, String phone, String email, String remark, ResultCallback result) {

        //如果網路存取中
        if (this.isNetworking(CommonUtil.URL_MATSU_FINISHBOOKING)) return;

        //組件參數
        Map<String, String> params = this.getParameters();
        params.put("bookingToken", bookingToken);
        params.put("name", name);
        params.put("phone", phone);
        params.put("email", email);
        params.put("remark", remark);

        //發送Volley請求
        StringRequest strRequest = this.getRequest(
                Request.Method.POST,
                CommonUtil.URL_MATSU_FINISHBOOKING,
                params,
                result
        );

        //加入要求佇列
        this.queue.add(strRequest);
    }

    /**
     * 以支付代碼購買景點票券，有預約代碼時並確認保留的場次
     *
     * @param attractionId 景點ID
     * @param bookingToken 預約代碼，僅購票時為 null
     * @param prime        支付代碼
     * @param paymentType  付款方式
     * @param tickets      票券內容 [{"ticketId":1,"amount":2}]
     * @param name         聯絡人名
     * @param phone        手機號碼
     * @param email        電子郵件
     * @param remark       備註
     * @param result       連線回統函式
     */
    public void buyTicket(int attractionId, String bookingToken, String prime, int paymentType, String tickets,
                          String name, String phone, String email, String remark, ResultCallback result) {

        //如果網路存取中
        if (this.isNetworking(CommonUtil.URL_MATSU_BUYTICKET)) return;

        //組件參數
        Map<String, String> params = this.getParameters();
        params.put("attractionId", String.valueOf(attractionId));
        // 僅購票時沒有預約代碼
        if (bookingToken != null) {
            params.put("bookingToken", bookingToken);
        }
        params.put("prime", prime);
        params.put("paymentType", String.valueOf(paymentType));
        params.put("tickets", tickets);
        params.put("name", name);
        params.put("phone", phone);
        params.put("email", email);
        params.put("remark", remark);

        //發送Volley請求
        StringRequest strRequest = this.getRequest(
                Request.Method.POST,
                CommonUtil.URL_MATSU_BUYTICKET,
                params,
                result
        );

        //加入要求佇列
        this.queue.add(strRequest);
    }
}
