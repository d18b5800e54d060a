package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

/**
 * Stand-in for Google Maps (play-services-maps): drawing a map needs the Play services app, which
 * no machine here has. A camera move, made by CameraUpdateFactory and applied by
 * GoogleMap.moveCamera.
 */
public final class CameraUpdate {

    final CameraPosition position;

    CameraUpdate(CameraPosition position) {
        this.position = position;
    }
}
