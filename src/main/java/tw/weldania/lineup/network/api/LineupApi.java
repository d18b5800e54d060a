package tw.weldania.lineup.network.api;

import android.location.Location;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;

import java.util.Map;

import tw.weldania.lineup.network.NetworkApi;
import tw.weldania.lineup.tools.CommonUtil;

/**
 * Endpoints for the virtual queue: joining, giving back or postponing a batch, and the counts shown
 * on the tabs.
 */
public class LineupApi extends NetworkApi {

    /**
     * Constructor
     */
    public LineupApi() {
        super();
        this.TAG = getClass().getName();
    }

    /**
     * 取得票夾與優惠的數量
     *
     * @param result 連線回統函式
     */
    public void getPageCount(ResultCallback result) {

        //組件參數
        Map<String, String> params = this.getParameters();

        //發送Volley請求
        StringRequest strRequest = this.getRequest(
                Request.Method.POST,
                CommonUtil.URL_GET_PAGE_COUNT,
                params,
                result
        );

        //加入要求佇列
        this.queue.add(strRequest);
    }

    /**
     * 設施排隊
     *
     * @param facilityId 設施ID
     * @param location   目前位置，可為 null
     * @param count      人數
     * @param uuid       排隊時的 beacon uuid
     * @param result     連線回統函式
     */
    public void lineup(int facilityId, Location location, int count, String uuid, ResultCallback result) {

        //組件參數
        Map<String, String> params = this.getParameters();
        params.put("facilityId", String.valueOf(facilityId));
        params.put("numberOfCustomers", String.valueOf(count));
        params.put("uuid", uuid);
        // No location has been recorded yet when it is null; the coordinates are then left out.
        if (location != null) {
            params.put("latitude", "" + location.getLatitude());  //緯度
            params.put("longitude", "" + location.getLongitude()); //經度
        }

        //發送Volley請求
        StringRequest strRequest = this.getRequest(
                Request.Method.POST,
                CommonUtil.URL_DO_LINEUP,
                params,
                result
        );

        //加入要求佇列
        this.queue.add(strRequest);
    }

    /**
     * 取消剛取得的批次
     *
     * @param seqId  票號
     * @param result 連線回統函式
     */
    public void goBack(String seqId, ResultCallback result) {

        //組件參數
        Map<String, String> params = this.getParameters();
        params.put("seqId", seqId);

        //發送Volley請求
        StringRequest strRequest = this.getRequest(
                Request.Method.POST,
                CommonUtil.URL_DO_GO_BACK,
                params,
                result
        );

        //加入要求佇列
        this.queue.add(strRequest);
    }

    /**
     * 延後至下個批次
     *
     * @param seqId  票號
     * @param result 連線回統函式
     */
    public void getNextBatch(String seqId, ResultCallback result) {

        //組件參數
        Map<String, String> params = this.getParameters();
        params.put("seqId", seqId);

        //發送Volley請求
        StringRequest strRequest = this.getRequest(
                Request.Method.POST,
                CommonUtil.URL_DO_GET_NEXT_BATCH,
                params,
                result
        );

        //加入要求佇列
        this.queue.add(strRequest);
    }
}
