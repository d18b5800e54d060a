package tw.weldania.lineup.network.api;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;

import java.util.Map;

import tw.weldania.lineup.network.NetworkApi;
import tw.weldania.lineup.tools.CommonUtil;

/**
 * Endpoints for the queue tickets the device holds: listing, using, cancelling and deleting them.
 */
public class FastpassApi extends NetworkApi {

    /**
     * Constructor
     */
    public FastpassApi() {
        super();
        this.TAG = getClass().getName();
    }

    /**
     * 取得所有排隊票券
     *
     * @param uuid   beacon uuid，為 null 時不送
     * @param result 連線回統函式
     */
    public void getAllLineUp(String uuid, ResultCallback result) {

        //組件參數
        Map<String, String> params = this.getParameters();
        if (uuid != null) params.put("uuid", uuid);

        //發送Volley請求
        StringRequest strRequest = this.getRequest(
                Request.Method.POST,
                CommonUtil.URL_GET_ALL_LINEUP,
                params,
                result
        );

        //加入要求佇列
        this.queue.add(strRequest);
    }

    /**
     * 使用票券
     *
     * @param seqId  票號
     * @param result 連線回統函式
     */
    public void cutTicket(int seqId, ResultCallback result) {

        //組件參數
        Map<String, String> params = this.getParameters();
        params.put("seqId", String.valueOf(seqId));

        //發送Volley請求
        StringRequest strRequest = this.getRequest(
                Request.Method.POST,
                CommonUtil.URL_DO_CUT_TICKET,
                params,
                result
        );

        //加入要求佇列
        this.queue.add(strRequest);
    }

    /**
     * 刪除過期票券
     *
     * @param seqId  票號
     * @param result 連線回統函式
     */
    public void cancelExpired(int seqId, ResultCallback result) {

        //組件參數
        Map<String, String> params = this.getParameters();
        params.put("seqId", String.valueOf(seqId));

        //發送Volley請求
        StringRequest strRequest = this.getRequest(
                Request.Method.POST,
                CommonUtil.URL_CANCEL_EXPIRED,
                params,
                result
        );

        //加入要求佇列
        this.queue.add(strRequest);
    }

    /**
     * 取消票券
     *
     * @param seqId   票號
     * @param eventId 取消原因
     * @param result  連線回統函式
     */
    public void cancelTicket(int seqId, int eventId, ResultCallback result) {

        //組件參數
        Map<String, String> params = this.getParameters();
        params.put("seqId", String.valueOf(seqId));
        params.put("eventId", String.valueOf(eventId));

        //發送Volley請求
        StringRequest strRequest = this.getRequest(
                Request.Method.POST,
                CommonUtil.URL_DO_CANCEL_TICKET,
                params,
                result
        );

        //加入要求佇列
        this.queue.add(strRequest);
    }
}
