/*
 * A single-method hook through which a location fix is delivered to a listener.
 */
package tw.weldania.lineup.userinfo;

import android.location.Location;

public interface LocationCallback {
    void updateLocation(Location location);
}
