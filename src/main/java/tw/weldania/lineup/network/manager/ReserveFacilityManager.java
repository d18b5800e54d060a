/*
 * Fetches facility attractions through MatsuApi, rewrites every type 3 attraction to type 2, and
 * posts the list to data, setting status to Loading, then Complete or Failed.
 */
package tw.weldania.lineup.network.manager;

import androidx.lifecycle.MutableLiveData;

import com.annimon.stream.Stream;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

import tw.weldania.lineup.network.NetworkManager;
import tw.weldania.lineup.network.api.MatsuApi;
import tw.weldania.lineup.vo.Attraction;

public class ReserveFacilityManager extends NetworkManager {

    private static ReserveFacilityManager instance;
    /**
     * Starts with an empty list, so observers see a non-null list before the first fetch finishes.
     */
    public MutableLiveData<ArrayList<Attraction>> data = new MutableLiveData<>(new ArrayList<>());
    private MatsuApi api = new MatsuApi();

    public static ReserveFacilityManager getInstance() {
        if (instance == null) {
            instance = new ReserveFacilityManager();
        }
        return instance;
    }


    @Override
    public void update() {
        status.postValue(Status.Loading);
        api.getMatsuFacility(result -> {
            if (result.error == null) {
                Gson gson = new Gson();
                Type type = new TypeToken<ArrayList<Attraction>>() {
                }.getType();

                // 把 Attraction Type = 3 的票 改成 Type = 2
                ArrayList<Attraction> attractions = (ArrayList<Attraction>) Stream
                        .of((ArrayList<Attraction>) gson.fromJson(result.response, type))
                        .map(attraction -> {
                            if (attraction.getAttractionType() == 3) {
                                attraction.setAttractionType(2);
                            }
                            return attraction;
                        })
                        .toList();
                data.postValue(attractions);
                status.postValue(Status.Complete);

            } else {
                status.postValue(Status.Failed);
                FirebaseCrashlytics.getInstance().recordException(result.error);
            }
        });
    }
}
