package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.VisibleRegion;

/**
 * Stand-in for Google Maps (play-services-maps): drawing a map needs the Play services app, which
 * no machine here has. Nothing is drawn, so the visible region is the camera target alone.
 */
public final class Projection {

    private final VisibleRegion visibleRegion;

    Projection(GoogleMap map) {
        visibleRegion = new VisibleRegion(new LatLngBounds(map.getCameraPosition().target,
                map.getCameraPosition().target));
    }

    public VisibleRegion getVisibleRegion() {
        return visibleRegion;
    }
}
