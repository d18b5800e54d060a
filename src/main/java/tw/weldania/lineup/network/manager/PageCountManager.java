/*
 * Fetches ticket and ad counts through LineupApi and posts them to data as one PageCount, with
 * status going to Loading, then Complete, or Failed on an API error.
 */
package tw.weldania.lineup.network.manager;

import androidx.lifecycle.MutableLiveData;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;

import tw.weldania.lineup.network.NetworkManager;
import tw.weldania.lineup.network.api.LineupApi;

/**
 * PageCount的单例，管理Api流程
 */
public class PageCountManager extends NetworkManager {

    private static PageCountManager instance;
    public MutableLiveData<PageCount> data = new MutableLiveData<>();
    private LineupApi api = new LineupApi();

    public static PageCountManager getInstance() {
        if (instance == null) {
            instance = new PageCountManager();
        }
        return instance;
    }

    private PageCountManager() {
        super();
    }

    @Override
    public void update() {
        status.postValue(Status.Loading);
        api.getPageCount(result -> {
            // Api失败时的处理
            if (result.error != null) {
                status.postValue(Status.Failed);
                FirebaseCrashlytics.getInstance().recordException(result.error);
                return;
            }
            Gson gson = new Gson();
            // Gson fills the fields by name, so the JSON keys must be ticket and ad; an absent key
            // leaves its count at 0.
            data.postValue(gson.fromJson(result.response, PageCount.class));
            status.postValue(Status.Complete);
        });
    }

    /**
     * Holds the two counts that Gson reads from the response, exposed read-only through the
     * getters.
     */
    public class PageCount {
        int ticket;
        int ad;

        public int getTicketCount() {
            return ticket;
        }

        public int getAdCount() {
            return ad;
        }

    }
}
