/*
 * Fetches the list of all sites when update is called and publishes it in data, which
 * GetAllBeaconManager observes to choose the current site. status goes to Loading, then to
 * Complete or Failed. On failure the exception is sent to Crashlytics and updateLater is called.
 */
package tw.weldania.lineup.network.manager;

import androidx.lifecycle.MutableLiveData;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

import tw.weldania.lineup.network.NetworkManager;
import tw.weldania.lineup.network.api.ServiceApi;
import tw.weldania.lineup.vo.SiteInfo;

public class GetAllSiteManager extends NetworkManager {

    private static GetAllSiteManager instance;

    public MutableLiveData<ArrayList<SiteInfo>> data = new MutableLiveData<>();

    private ServiceApi api;

    /**
     * Created lazily on the first call and shared afterwards. GetAllBeaconManager's constructor is
     * one of the callers.
     */
    public static GetAllSiteManager getInstance() {
        if (instance == null)
            instance = new GetAllSiteManager();
        return instance;
    }

    private GetAllSiteManager() {
        api = new ServiceApi();
    }

    @Override
    public void update() {

        status.postValue(Status.Loading);

        api.getAllSite(
                result -> {
                    if (result.error == null) {
                        Gson gson = new Gson();
                        Type type = new TypeToken<HashMap<String, ArrayList<SiteInfo>>>() {
                        }.getType();
                        // The response is a JSON object whose "siteList" key holds the array. If
                        // that key is missing, null is posted, and GetAllBeaconManager ignores
                        // null.
                        ArrayList<SiteInfo> siteInfos = ((HashMap<String, ArrayList<SiteInfo>>) gson.fromJson(result.response, type)).get("siteList");

                        data.postValue(siteInfos);
                        status.postValue(Status.Complete);
                    } else {
                        // On failure, Failed is posted and a new request goes out 10 s later. A
                        // retry already waiting is replaced, and the cycle repeats until a fetch
                        // succeeds.
                        status.postValue(Status.Failed);
                        FirebaseCrashlytics.getInstance().recordException(result.error);

                        // 失敗時重新取得
                        updateLater();
                    }
                }
        );
    }
}
