/*
 * Receives location-poller broadcasts and wraps their extras in LocationPollerResult. It stores
 * the fresh fix, or else the last known location, in the shared LocationHolder singleton.
 */
package tw.weldania.lineup.location;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;

import tw.weldania.lineup.tools.LocationHolder;

public class LocationReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        LocationPollerResult result = new LocationPollerResult(bundle);
        Location location = result.getLocation();
        if(location == null)
            location = result.getLastKnownLocation();

        // When neither location is present, returning early leaves the holder's current location
        // unchanged.
        if(location == null)
            return;

        LocationHolder.getInstance().update(location);
    }
}
