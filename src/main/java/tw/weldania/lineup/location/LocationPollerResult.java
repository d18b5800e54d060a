package tw.weldania.lineup.location;

import android.location.Location;
import android.os.Bundle;

/**
 * Typed view over the extras of the completion intent that LocationPollerService broadcasts.
 */
public class LocationPollerResult {
    static final String KEY_LOCATION = "tw.weldania.lineup.location.EXTRA_LOCATION";
    static final String KEY_LAST_KNOWN_LOCATION = "tw.weldania.lineup.location.EXTRA_LASTKNOWN";
    static final String KEY_ERROR = "tw.weldania.lineup.location.EXTRA_ERROR";

    private final Bundle bundle;

    public LocationPollerResult(Bundle bundle) {
        // A missing bundle reads as a poll with no location at all.
        this.bundle = (bundle == null) ? new Bundle() : bundle;
    }

    /**
     * The fix received during the poll, or null when the poll failed.
     */
    public Location getLocation() {
        return bundle.getParcelable(KEY_LOCATION);
    }

    /**
     * Set only when the poll failed: the newest location the providers already knew, possibly null.
     */
    public Location getLastKnownLocation() {
        return bundle.getParcelable(KEY_LAST_KNOWN_LOCATION);
    }
}
