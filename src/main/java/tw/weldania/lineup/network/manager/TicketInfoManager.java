/*
 * Fetches all line-up tickets through FastpassApi and posts the parsed list to data, with status
 * going to Loading, then Complete, or Failed on an API error.
 */
package tw.weldania.lineup.network.manager;

import androidx.lifecycle.MutableLiveData;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

import tw.weldania.lineup.network.NetworkManager;
import tw.weldania.lineup.network.api.FastpassApi;
import tw.weldania.lineup.vo.TicketInfo;

/**
 * TicketInfo的單一实体，管理Api流程
 */

public class TicketInfoManager extends NetworkManager{

    private static TicketInfoManager instance;
    public MutableLiveData<ArrayList<TicketInfo>> data = new MutableLiveData<>();
    private FastpassApi api = new FastpassApi();

    public static TicketInfoManager getInstance() {
        if(instance == null){
            instance = new TicketInfoManager();
        }
        return instance;
    }

    /**
     * Protected rather than private, so subclasses can build their own instances apart from
     * getInstance.
     */
    protected TicketInfoManager() {
        super();
    }

    @Override
    public void update() {
        // setValue makes status read Loading at once for the caller and must run on the main
        // thread; postValue then queues the same value.
        status.setValue(Status.Loading);
        status.postValue(Status.Loading);

        api.getAllLineUp(null, result -> {
            // Api失败时的处理
            if(result.error != null){
                status.postValue(Status.Failed);
                FirebaseCrashlytics.getInstance().recordException(result.error);
                return;
            }

            // Api回传的资料为空时的处理
            if(result.response.isEmpty()){
                // An empty response becomes an empty list, so an empty body does not set data to
                // null.
                data.postValue(new ArrayList<TicketInfo>());
                status.postValue(Status.Complete);
                return;
            }

            Gson gson = new Gson();
            Type type = new TypeToken<ArrayList<TicketInfo>>(){}.getType();
            data.postValue(gson.fromJson(result.response, type));
            status.postValue(Status.Complete);
        });
    }
}
