package tw.weldania.lineup.network.api;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;

import java.util.Map;

import tw.weldania.lineup.network.NetworkApi;
import tw.weldania.lineup.tools.CommonUtil;

/**
 * Endpoints for the coupons and news pushed to the device.
 */
public class CouponApi extends NetworkApi {

    /**
     * Constructor
     */
    public CouponApi() {
        super();
        this.TAG = getClass().getName();
    }

    /**
     * 取得所有優惠與消息
     *
     * @param result 連線回統函式
     */
    public void getAllAdPush(ResultCallback result) {

        //組件參數
        Map<String, String> params = this.getParameters();

        //發送Volley請求
        StringRequest strRequest = this.getRequest(
                Request.Method.POST,
                CommonUtil.URL_GET_ALL_AD_PUSH,
                params,
                result
        );

        //加入要求佇列
        this.queue.add(strRequest);
    }

    /**
     * 使用優惠券
     *
     * @param adId   優惠ID
     * @param result 連線回統函式
     */
    public void useCoupon(int adId, ResultCallback result) {

        //組件參數
        Map<String, String> params = this.getParameters();
        params.put("adId", String.valueOf(adId));

        //發送Volley請求
        StringRequest strRequest = this.getRequest(
                Request.Method.POST,
                CommonUtil.URL_USE_COUPON,
                params,
                result
        );

        //加入要求佇列
        this.queue.add(strRequest);
    }

    /**
     * 刪除優惠或消息
     *
     * @param adId   優惠ID
     * @param result 連線回統函式
     */
    public void userDeleteAd(int adId, ResultCallback result) {

        //組件參數
        Map<String, String> params = this.getParameters();
        params.put("adId", String.valueOf(adId));

        //發送Volley請求
        StringRequest strRequest = this.getRequest(
                Request.Method.POST,
                CommonUtil.URL_USER_DELETE_AD,
                params,
                result
        );

        //加入要求佇列
        this.queue.add(strRequest);
    }
}
