/*
 * Reads and updates the user's profile, checks an account, logs in, changes the password and saves
 * a parking spot. Each is one POST built by getRequest and added to the shared queue, and the
 * reply reaches only the caller's callback. The maps come from two sources: checkUserAccount and
 * userLogin start from a new HashMap and send only their own keys, while the other methods start
 * from getParameters. checkUserAccount, userLogin, changePassword and saveParking skip sending
 * while isNetworking reports their URL as busy. getUserInfo and updateUserInfo always send.
 */
package tw.weldania.lineup.network.api;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

import tw.weldania.lineup.network.NetworkApi;

public class UserApi extends NetworkApi {

    /**
     * Constructor
     */
    public UserApi() {
        super();
        this.TAG = getClass().getName();
    }

    /**
     * 取得用戶資訊
     *
     * @param result 回傳
     */
    public void getUserInfo(ResultCallback result) {

        //組件參數
        Map<String, String> params = this.getParameters();

        //發送Volley請求
        StringRequest strRequest = this.getRequest(
                Request.Method.POST,
                "https://lineup.example/lineup/getUserInfo",
                params,
                result
        );

        //加入要求佇列
        this.queue.add(strRequest);
    }

    /**
     * 更新用戶資訊
     *
     * @param gender      性別
     * @param nationality 國籍
     * @param birthday    生日
     * @param cellphone   手機號碼
     * @param result      連線回統函式
     */
    public void updateUserInfo(String gender, String nationality, String birthday, String cellphone, ResultCallback result) {

        //組件參數
        Map<String, String> params = this.getParameters();
        // All four strings go in unchanged, and no format is enforced here for birthday or
        // cellphone.
        params.put("gender", gender);
        params.put("nationality", nationality);
        params.put("birthday", birthday);
        params.put("cellphone", cellphone);

        //發送Volley請求
        StringRequest strRequest = this.getRequest(
                Request.Method.POST,
                "https://lineup.example/lineup/updateUserInfo",
                params,
                result
        );

        //加入要求佇列
        this.queue.add(strRequest);
    }

    /**
     * 檢查用戶帳號
     *
     * @param account 帳號 Email
     * @param result  連線回統函式
     */
    @Deprecated
    public void checkUserAccount(String account, ResultCallback result) {

        //如果網路存取中
        if (this.isNetworking("https://lineup.example/lineup/checkUserAccount")) return;

        //組件參數
        Map<String, String> params = new HashMap<>();
        // Only account is sent, because this map does not start from getParameters.
        params.put("account", account);

        //發送Volley請求
        StringRequest strRequest = this.getRequest(
                Request.Method.POST,
                "https://lineup.example/lineup/checkUserAccount",
                params,
                result
        );

        //加入要求佇列
        this.queue.add(strRequest);
    }

    /**
     * 用戶登入接口
     *
     * @param account  帳號
     * @param password 密碼
     * @param result   回傳函式
     */
    @Deprecated
    public void userLogin(String account, String password, ResultCallback result) {

        //如果網路存取中
        if (this.isNetworking("https://lineup.example/lineup/userLogin")) return;

        //組件參數
        Map<String, String> params = new HashMap<>();
        // Both values are put into the map exactly as passed. As in checkUserAccount, nothing from
        // getParameters is included.
        params.put("account", account);
        params.put("password", password);

        //發送Volley請求
        StringRequest strRequest = this.getRequest(
                Request.Method.POST,
                "https://lineup.example/lineup/userLogin",
                params,
                result
        );

        //加入要求佇列
        this.queue.add(strRequest);
    }

    /**
     * 用戶修改密碼接口
     *
     * @param password    舊密碼
     * @param newPassword 新密碼
     * @param result      連線回統函式
     */
    @Deprecated
    public void changePassword(String password, String newPassword, ResultCallback result) {

        //如果網路存取中
        if (this.isNetworking("https://lineup.example/lineup/doChangePassword")) return;

        //組件參數
        Map<String, String> params = this.getParameters();
        // Unlike userLogin, this map starts from getParameters before the old and new password
        // keys are added.
        params.put("password", password);
        params.put("newPassword", newPassword);

        //發送Volley請求
        StringRequest strRequest = this.getRequest(
                Request.Method.POST,
                "https://lineup.example/lineup/doChangePassword",
                params,
                result
        );

        //加入要求佇列
        this.queue.add(strRequest);
    }

    /**
     * 停車位儲存接口
     *
     * @param latitude  緯度
     * @param longitude 經度
     * @param result    連線回統函式
     */
    public void saveParking(double latitude, double longitude, ResultCallback result) {

        //如果網路存取中
        if (this.isNetworking("https://lineup.example/lineup/doSaveParking")) return;

        //組件參數
        Map<String, String> params = this.getParameters();
        // Coordinates use the same text conversion as the other location calls, so 121.5654
        // becomes "121.5654". If the busy guard above returned early, the spot is not saved and
        // result is not called.
        params.put("latitude", "" + latitude);  //緯度
        params.put("longitude", "" + longitude); //經度

        //發送Volley請求
        StringRequest strRequest = this.getRequest(
                Request.Method.POST,
                "https://lineup.example/lineup/doSaveParking",
                params,
                result
        );

        //加入要求佇列
        this.queue.add(strRequest);
    }
}
