package com.google.android.gms.maps.model;

/**
 * Stand-in for Google Maps (play-services-maps): drawing a map needs the Play services app, which
 * no machine here has. A marker image; only the default marker is made here.
 */
public final class BitmapDescriptor {

    BitmapDescriptor() {
    }
}
