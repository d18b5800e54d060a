/*
 * Keeps only position, title, draggable and icon, fewer options than the Google Maps class; each
 * setter returns this for chaining.
 */
package com.google.android.gms.maps.model;

/**
 * Stand-in for Google Maps (play-services-maps): drawing a map needs the Play services app, which
 * no machine here has.
 */
public final class MarkerOptions {

    private LatLng position;
    private String title;
    private boolean draggable;
    private BitmapDescriptor icon;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions title(String title) {
        this.title = title;
        return this;
    }

    public MarkerOptions draggable(boolean draggable) {
        this.draggable = draggable;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public LatLng getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    public boolean isDraggable() {
        return draggable;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }
}
