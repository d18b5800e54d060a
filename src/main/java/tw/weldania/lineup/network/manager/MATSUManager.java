/*
 * Watches the device's last location and the full site list, and once both are known picks the
 * nearest site whose radius contains the device. If that site is the MATSU site, a localized name
 * is posted to matsuSiteString. Each observer caches its latest value in a field, so an update
 * from either side pairs with the other's last value.
 */
package tw.weldania.lineup.network.manager;

import android.content.Context;
import android.location.Location;

import androidx.lifecycle.MutableLiveData;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;

import java.util.ArrayList;

import tw.weldania.lineup.Domain;
import tw.weldania.lineup.R;
import tw.weldania.lineup.tools.LocationHolder;
import tw.weldania.lineup.vo.SiteInfo;

public class MATSUManager {

    private static MATSUManager instance;
    public MutableLiveData<String> matsuSiteString = new MutableLiveData<>();

    private Location location;
    private ArrayList<SiteInfo> siteInfos;
    private static Context mContext;

    /**
     * Every call replaces the stored context, so the string comes from whichever context was
     * passed last. The first call must run on the main thread because the constructor calls
     * observeForever.
     */
    public static MATSUManager getInstance(Context context) {
        mContext = context;
        if (instance == null) {
            instance = new MATSUManager();
        }
        return instance;
    }

    private MATSUManager() {
        LocationHolder.getInstance().lastLocation.observeForever(location -> {
            if (location == null) return;

            this.location = location;

            if (siteInfos == null) return;

            update(location, siteInfos);
        });

        GetAllSiteManager.getInstance().data.observeForever(siteInfos -> {
            if (siteInfos == null || siteInfos.size() == 0) return;

            this.siteInfos = siteInfos;

            if (location == null) return;

            update(location, siteInfos);
        });
    }

    private void update(Location location, ArrayList<SiteInfo> siteInfos) {

        if (location == null) return;

        if (siteInfos == null || siteInfos.size() == 0) return;

        // Keeps sites strictly inside their radius, then takes the nearest: at 50 m from a 100 m
        // site and 30 m from a 20 m site, only the first passes and is chosen.
        Optional<SiteInfo> matsuSite = Stream
                .of(siteInfos)
                .filter(siteInfo -> location.distanceTo(siteInfo.getLocation()) < siteInfo.getRadius())
                .sortBy(siteInfo -> location.distanceTo(siteInfo.getLocation()))
                .findFirst();

        // return if not in siteArea
        if (!matsuSite.isPresent()) return;

        if (matsuSite.get().getSiteId() == Domain.MATSU_SITE_ID) {
            if (mContext != null) {
                matsuSiteString.postValue(mContext.getString(R.string.matsu_site));
            }
        }
    }
}
