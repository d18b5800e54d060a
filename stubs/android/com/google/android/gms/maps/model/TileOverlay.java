package com.google.android.gms.maps.model;

/**
 * Stand-in for Google Maps (play-services-maps): drawing a map needs the Play services app, which
 * no machine here has. A tile overlay on a map, made by GoogleMap.addTileOverlay, which reports its
 * tile URLs.
 */
public final class TileOverlay {

    public TileOverlay() {
    }
}
