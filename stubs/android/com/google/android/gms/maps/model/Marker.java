package com.google.android.gms.maps.model;

import java.util.Collection;

/**
 * Stand-in for Google Maps (play-services-maps): drawing a map needs the Play services app, which
 * no machine here has. A marker on a map, made by GoogleMap.addMarker; remove takes it off that
 * map.
 */
public final class Marker {

    private final MarkerOptions options;
    private final Collection<Marker> map;

    public Marker(MarkerOptions options, Collection<Marker> map) {
        this.options = options;
        this.map = map;
    }

    public LatLng getPosition() {
        return options.getPosition();
    }

    public String getTitle() {
        return options.getTitle();
    }

    public boolean isDraggable() {
        return options.isDraggable();
    }

    public void remove() {
        map.remove(this);
    }
}
