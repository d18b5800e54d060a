package tw.weldania.lineup.network.api;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

import tw.weldania.lineup.network.NetworkApi;
import tw.weldania.lineup.tools.CommonUtil;

/**
 * Endpoints for the device key: whether this device is registered, and registering it.
 */
public class DeviceApi extends NetworkApi {

    /**
     * Constructor
     */
    public DeviceApi() {
        super();
        this.TAG = getClass().getName();
    }

    /**
     * 檢查裝置識別碼是否已註冊
     *
     * @param result 連線回統函式
     */
    public void checkDeviceKey(ResultCallback result) {

        //如果網路存取中
        if (this.isNetworking(CommonUtil.URL_CHECK_DEVICE_KEY)) return;

        //組件參數
        Map<String, String> params = this.getParameters();

        //發送Volley請求
        StringRequest strRequest = this.getRequest(
                Request.Method.POST,
                CommonUtil.URL_CHECK_DEVICE_KEY,
                params,
                result
        );

        //加入要求佇列
        this.queue.add(strRequest);
    }

    /**
     * 建立新用戶，回傳新的裝置識別碼
     *
     * @param gender   性別
     * @param country  國籍
     * @param birthday 生日
     * @param result   連線回統函式
     */
    public void createNewUser(String gender, String country, String birthday, ResultCallback result) {

        //如果網路存取中
        if (this.isNetworking(CommonUtil.URL_CREATE_NEW_USER)) return;

        //組件參數
        // A fresh HashMap: the device has no key until this call returns one.
        Map<String, String> params = new HashMap<>();
        params.put("gender", gender);
        params.put("nationality", country);
        params.put("birthday", birthday);

        //發送Volley請求
        StringRequest strRequest = this.getRequest(
                Request.Method.POST,
                CommonUtil.URL_CREATE_NEW_USER,
                params,
                result
        );

        //加入要求佇列
        this.queue.add(strRequest);
    }
}
