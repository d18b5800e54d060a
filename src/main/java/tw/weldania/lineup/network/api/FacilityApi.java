package tw.weldania.lineup.network.api;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;

import java.util.Map;

import tw.weldania.lineup.network.NetworkApi;
import tw.weldania.lineup.tools.CommonUtil;

/**
 * Endpoints for the state of the facilities: next enter time, and whether one takes a queue now.
 */
public class FacilityApi extends NetworkApi {

    /**
     * Constructor
     */
    public FacilityApi() {
        super();
        this.TAG = getClass().getName();
    }

    /**
     * 取得設施的入場時間與狀態
     *
     * @param facilityIds 設施ID，以逗號分隔，例如 "3,7,12"
     * @param result      連線回統函式
     */
    public void getEnterTimeNew(String facilityIds, ResultCallback result) {

        //組件參數
        Map<String, String> params = this.getParameters();
        params.put("facilityIds", facilityIds);

        //發送Volley請求
        StringRequest strRequest = this.getRequest(
                Request.Method.POST,
                CommonUtil.URL_GET_ENTER_TIME_NEW,
                params,
                result
        );

        //加入要求佇列
        this.queue.add(strRequest);
    }

    /**
     * 檢查設施是否開放排隊，回傳狀態碼 0 到 6
     *
     * @param facilityId 設施ID
     * @param result     連線回統函式
     */
    public void checkFacilityOpen(int facilityId, ResultCallback result) {

        //組件參數
        Map<String, String> params = this.getParameters();
        params.put("facilityId", String.valueOf(facilityId));

        //發送Volley請求
        StringRequest strRequest = this.getRequest(
                Request.Method.POST,
                "https://lineup.example/lineup/checkFacilityOpen",
                params,
                result
        );

        //加入要求佇列
        this.queue.add(strRequest);
    }
}
