/*
 * Keeps beacon and facility data for the site the device is currently inside. The single instance
 * watches both the last known location and GetAllSiteManager's site list. Once both are known,
 * every new value of either picks the nearest site whose radius covers the location. If that site
 * differs from the one already loaded, its beacons are fetched through ServiceApi. The parsed
 * result goes into data, and two derived lists recompute from it: in-site t2 facilities and t5
 * restaurants. status moves through Loading, then to Complete or Failed.
 */
package tw.weldania.lineup.network.manager;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import tw.weldania.lineup.Domain;
import tw.weldania.lineup.network.NetworkManager;
import tw.weldania.lineup.network.api.ServiceApi;
import tw.weldania.lineup.tools.ApplicationContext;
import tw.weldania.lineup.tools.DeviceKey;
import tw.weldania.lineup.tools.LocationHolder;
import tw.weldania.lineup.tools.NetworkUtil;
import tw.weldania.lineup.vo.FacilityInfo;
import tw.weldania.lineup.vo.GetAllBeaconResult;
import tw.weldania.lineup.vo.SiteInfo;

public class GetAllBeaconManager extends NetworkManager {

    /**
     * Created on the first getInstance call and held statically. Its constructor registers
     * forever-observers.
     */
    private static GetAllBeaconManager instance;

    public MutableLiveData<GetAllBeaconResult> data = new MutableLiveData<>();

    /**
     * Id of the loaded site, -1 until the first successful fetch. It is set only on success, so a
     * failed site is tried again on the next location or site-list change.
     */
    private int currentSiteId = -1;
    private ServiceApi api;

    /**
     * Latest non-null location and non-empty site list. Each observer stores its own value and
     * calls update only once the other is present.
     */
    private Location location;
    private ArrayList<SiteInfo> siteInfos;

    /**
     * Yields an empty list when data or its facility list is null. Otherwise it keeps facilities
     * of currentSiteId whose type is "t2", ignoring case, and whose app-show flag is set.
     * currentSiteId is read when the mapping runs, not when data was posted.
     */
    public LiveData<List<FacilityInfo>> facilityByLocation = Transformations.map(data, it -> {
        return Optional.ofNullable(it)
                .map((r) -> {
                    return Stream.ofNullable(r.facility)
                            .filter(info -> info.getSiteId() == currentSiteId)
                            .filter(info -> info.getFacilityType().equalsIgnoreCase("t2"))
                            .filter(FacilityInfo::getAppShow)
                            .toList();
                })
                .orElse(new ArrayList<>());
    });

    /**
     * No site filter and no app-show filter here: every "t5" facility in the loaded result is
     * kept.
     */
    public LiveData<List<FacilityInfo>> restaurantsList = Transformations.map(data, it -> {
        return Optional.ofNullable(it)
                .map((r) -> {
                    return Stream.ofNullable(r.facility)
                            .filter(info -> info.getFacilityType().equalsIgnoreCase("t5"))
                            .toList();
                })
                .orElse(new ArrayList<>());
    });

    public static GetAllBeaconManager getInstance() {
        if (instance == null)
            instance = new GetAllBeaconManager();
        return instance;
    }

    private GetAllBeaconManager() {
        api = new ServiceApi();

        LocationHolder.getInstance()
                .lastLocation.observeForever(it -> {
            if (it == null)
                return;
            location = it;
            if (siteInfos == null)
                return;
            update(it, siteInfos);
        });

        // Calling getInstance here also creates the site manager if it does not exist yet. A null
        // or empty list is ignored, so the previous sites stay in use.
        GetAllSiteManager.getInstance()
                .data.observeForever(it -> {

            if (it == null || it.size() == 0)
                return;
            siteInfos = it;

            if (location == null)
                return;
            update(location, it);
        });
    }

    private void update(Location location, ArrayList<SiteInfo> siteInfos) {

        if (location == null)
            return;

        if (siteInfos == null || siteInfos.size() == 0)
            return;

        // 取得涵蓋目前位置且距離最近的場域
        Optional<SiteInfo> optional = Stream.of(siteInfos)
                .filter(it -> {
                    // A site matches only when the distance is strictly below its radius. Example:
                    // site A with radius 500 at 300 m and site B with radius 1000 at 200 m both
                    // match, and B, the closer one, is chosen. A site 600 m away with radius 500
                    // is skipped, and with no match the method returns without changing anything.
                    return location.distanceTo(it.getLocation()) < it.getRadius();
                })
                .sortBy(it -> location.distanceTo(it.getLocation()))
                .findFirst();

        if (!optional.isPresent())
            return;

        final SiteInfo info = optional.get();

        // No request is sent when the nearest site is already loaded or equals
        // Domain.MATSU_SITE_ID; that site is never fetched here.
        if (info.getSiteId() == currentSiteId ||
                info.getSiteId() == Domain.MATSU_SITE_ID)
            return;

        status.postValue(Status.Loading);

        api.getAllBeacon(null, info.getSiteId(),
                result -> {

                    // Before the exception is recorded, device state is attached to the crash
                    // report: site id, connectivity, network type, GPS provider state and the
                    // device key as user id. Permission results are added only on API 23 and
                    // later, where runtime permissions exist.
                    if (result.error != null) {
                        final Context context = ApplicationContext.get();
                        FirebaseCrashlytics.getInstance().setCustomKey("siteId", info.getSiteId());
                        FirebaseCrashlytics.getInstance().setCustomKey("network connected", NetworkUtil.isConnected(context));
                        FirebaseCrashlytics.getInstance().setCustomKey("network type", NetworkUtil.getConnectedType(context).name());
                        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
                        FirebaseCrashlytics.getInstance().setCustomKey("gps enabled", locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER));
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            FirebaseCrashlytics.getInstance().setCustomKey("ACCESS_COARSE_LOCATION", checkPermission(Manifest.permission.ACCESS_COARSE_LOCATION));
                            FirebaseCrashlytics.getInstance().setCustomKey("ACCESS_FINE_LOCATION", checkPermission(Manifest.permission.ACCESS_FINE_LOCATION));
                            FirebaseCrashlytics.getInstance().setCustomKey("WRITE_EXTERNAL_STORAGE", checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE));
                        }
                        FirebaseCrashlytics.getInstance().setUserId(DeviceKey.get());

                        FirebaseCrashlytics.getInstance().recordException(result.error);

                        status.postValue(Status.Failed);
                        return;
                    }

                    Gson gson = new Gson();
                    data.postValue(gson.fromJson(result.response, GetAllBeaconResult.class));

                    // Because the site id is recorded only here, later updates for the same site
                    // are skipped until a different site becomes nearest.
                    currentSiteId = info.getSiteId();

                    status.postValue(Status.Complete);
                }
        );
    }

    @Override
    public void update() {
        if (location != null && siteInfos != null)
            update(location, siteInfos);
    }

    /**
     * 根據所在位置取得目前場域的設施
     */
    public List<FacilityInfo> getFacilityByLocation() {
        // Applies the same filters as facilityByLocation, evaluated once against data's current
        // value.
        return Optional.ofNullable(data.getValue())
                .map((r) -> {
                    return Stream.ofNullable(r.facility)
                            .filter(info -> info.getSiteId() == currentSiteId)
                            .filter(info -> info.getFacilityType().equalsIgnoreCase("t2"))
                            .filter(FacilityInfo::getAppShow)
                            .toList();
                })
                .orElse(new ArrayList<>());
    }

    public List<FacilityInfo> getRestaurantsList() {
        return Optional.ofNullable(data.getValue())
                .map((r) -> {
                    return Stream.ofNullable(r.facility)
                            .filter(info -> info.getFacilityType().equalsIgnoreCase("t5"))
                            .toList();
                })
                .orElse(new ArrayList<>());
    }

    /**
     * Produces the "granted" or "denied" text used for the crash-report keys, checked against the
     * application context.
     */
    private String checkPermission(String permission) {

        Context context = ApplicationContext.get();
        int result = ContextCompat.checkSelfPermission(context, permission);
        if (result == PackageManager.PERMISSION_GRANTED)
            return "granted";

        return "denied";
    }
}
