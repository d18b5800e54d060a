package com.google.android.gms.maps;

/**
 * Stand-in for Google Maps (play-services-maps): drawing a map needs the Play services app, which
 * no machine here has. Called with the map once it is ready.
 */
public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
