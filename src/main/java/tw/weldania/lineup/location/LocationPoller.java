package tw.weldania.lineup.location;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Broadcast receiver that passes the received intent on to
 * LocationPollerService to request a location.
 */
public class LocationPoller extends BroadcastReceiver {

    /**
     * Passes the intent on unchanged, so its extras reach the service as received.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        LocationPollerService.requestLocation(context, intent);
    }
}
