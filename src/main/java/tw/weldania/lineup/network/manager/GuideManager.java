/*
 * Fetches guide data through MatsuApi and exposes it as LiveData: beacon lists and audio-guide
 * lists, each starting as an empty list. update starts both fetches together without waiting for
 * either. Each callback parses its JSON array with Gson and posts it, or records the error to
 * Crashlytics and keeps the old value. The remaining methods forward single requests, either
 * handing the callback to the caller or only reporting failures.
 */
package tw.weldania.lineup.network.manager;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

import tw.weldania.lineup.network.NetworkApi;
import tw.weldania.lineup.network.NetworkManager;
import tw.weldania.lineup.network.api.MatsuApi;
import tw.weldania.lineup.vo.GuideBeaconList;
import tw.weldania.lineup.vo.GuideList;

public class GuideManager extends NetworkManager {

    private static GuideManager instance;

    public static GuideManager getInstance() {
        if (instance == null)
            instance = new GuideManager();
        return instance;
    }


    public MutableLiveData<ArrayList<GuideBeaconList>> guideBeaconList = new MutableLiveData<>(new ArrayList<>());
    public MutableLiveData<ArrayList<GuideList>> guideList = new MutableLiveData<>(new ArrayList<>());

    private MatsuApi api;

    /**
     * Public, unlike the other managers' constructors, so instances besides the shared one can be
     * created. Each instance gets its own MatsuApi.
     */
    public GuideManager() {
        api = new MatsuApi();
    }

    @Override
    public void update() {
        getBeacons();
        getAudioGuideList();
    }

    public void getBeacons() {
        api.getBeacons(result -> {
            if (result.error == null) {
                Gson gson = new Gson();
                Type type = new TypeToken<ArrayList<GuideBeaconList>>() {
                }.getType();
                // The response must be a top-level JSON array. A null JSON body makes beaconLists
                // null, and null then replaces the initial empty list.
                ArrayList<GuideBeaconList> beaconLists = gson.fromJson(result.response, type);

                guideBeaconList.postValue(beaconLists);
                Log.d("###", "guideBeaconList:" + guideBeaconList.toString());
            } else
                FirebaseCrashlytics.getInstance().recordException(result.error);

        });
    }

    /**
     * Passes the caller's callback straight through, so parsing and error handling are left to the
     * caller.
     */
    public void getGuideInfo(String uuid, NetworkApi.ResultCallback result) {
        api.getGuideInfo(uuid, result);
    }

    /**
     * 更新BleBeaconPower
     *
     * @param beaconid    [beacon的ID]
     * @param beaconPower [beacon的陣列List]
     */
    public void putBeaconPowerLevel(String beaconid, String beaconPower) {
        // The result is used only to report failures to Crashlytics; success needs no handling.
        api.beaconPowerLevel(beaconid, beaconPower, result -> {
            if (result.error != null)
                FirebaseCrashlytics.getInstance().recordException(result.error);
        });
    }

    /**
     * 更新語音導覽
     */
    public void getAudioGuideList() {

        api.getAudioGuide(result -> {
            if (result.error == null) {
                Gson gson = new Gson();
                Type type = new TypeToken<ArrayList<GuideList>>() {
                }.getType();

                ArrayList<GuideList> guideLists = gson.fromJson(result.response, type);
                guideList.postValue(guideLists);

            } else {
                FirebaseCrashlytics.getInstance().recordException(result.error);
            }
        });
    }

    public void putGuideCount(String lang, String guideId) {
        api.putGuideCount(lang, guideId, result -> {
            if (result.error == null) {
                Log.d("@@@", "+1+1+1+1");
            } else {
                FirebaseCrashlytics.getInstance().recordException(result.error);
            }
        });
    }
}
