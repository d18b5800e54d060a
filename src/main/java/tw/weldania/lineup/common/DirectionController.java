package tw.weldania.lineup.common;

import android.app.Activity;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.UiSettings;

/**
 * Common set-up of the app's maps, run first in onMapReady. It needs no location permission, so
 * a map keeps it when the rest of its set-up is skipped.
 */
public class DirectionController {

    /**
     * Zoom buttons and compass, and no toolbar that would leave the app for the Maps app.
     */
    public static void initialMapView(Activity activity, GoogleMap map) {
        UiSettings settings = map.getUiSettings();
        settings.setZoomControlsEnabled(true);
        settings.setCompassEnabled(true);
        settings.setMapToolbarEnabled(false);
    }
}
