/*
 * Fetches order history through OrderApi and posts the parsed list to data, moving status from
 * Loading to Failed or Complete; the single instance is created on the first getInstance call.
 */
package tw.weldania.lineup.network.manager;

import androidx.lifecycle.MutableLiveData;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

import tw.weldania.lineup.network.NetworkManager;
import tw.weldania.lineup.network.api.OrderApi;
import tw.weldania.lineup.vo.OrderHistory;

/**
 * 歷史訂單的單例，管理Api流程
 */
public class OrderHistoryManager extends NetworkManager {

    private static OrderHistoryManager instance;
    public MutableLiveData<ArrayList<OrderHistory>> data = new MutableLiveData<>();
    private OrderApi api = new OrderApi();

    public static OrderHistoryManager getInstance() {
        if (instance == null) {
            instance = new OrderHistoryManager();
        }
        return instance;
    }

    private OrderHistoryManager() {
        super();
    }

    @Override
    public void update() {
        status.postValue(Status.Loading);
        // A failure is reported to Crashlytics and leaves data untouched, so observers keep the
        // previous list.
        api.getSetOrder(result -> {
            // Api失败时的处理
            if (result.error != null) {
                status.postValue(Status.Failed);
                FirebaseCrashlytics.getInstance().recordException(result.error);
                return;
            }

            // Api回传的资料为空时的处理
            if (result.response.isEmpty()) {
                // Posting an empty list instead of parsing keeps data non-null, since Gson returns
                // null for empty input.
                data.postValue(new ArrayList<>());
                status.postValue(Status.Complete);
                return;
            }
            Gson gson = new Gson();
            // The anonymous TypeToken subclass keeps the element type OrderHistory, which a plain
            // ArrayList.class would lose.
            Type type = new TypeToken<ArrayList<OrderHistory>>() {}.getType();
            data.postValue(gson.fromJson(result.response, type));
            status.postValue(Status.Complete);
        });
    }

}
