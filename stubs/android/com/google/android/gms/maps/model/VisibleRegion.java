package com.google.android.gms.maps.model;

/**
 * Stand-in for Google Maps (play-services-maps): drawing a map needs the Play services app, which
 * no machine here has.
 */
public final class VisibleRegion {

    public final LatLngBounds latLngBounds;

    public VisibleRegion(LatLngBounds latLngBounds) {
        this.latLngBounds = latLngBounds;
    }
}
