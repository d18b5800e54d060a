package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.TileOverlay;
import com.google.android.gms.maps.model.TileOverlayOptions;

import org.json.JSONArray;
import org.json.JSONException;

import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for Google Maps (play-services-maps): drawing a map needs the Play services app, which
 * no machine here has. Keeps the markers, camera, style and tile overlays it is given and reports
 * them back; nothing is drawn.
 */
public class GoogleMap {

    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private final List<TileOverlayOptions> tileOverlays = new ArrayList<>();
    private CameraPosition cameraPosition = new CameraPosition(new LatLng(0, 0), 0, 0);
    private MapStyleOptions mapStyle;
    private boolean myLocationEnabled;
    private float maxZoom = 21;

    GoogleMap() {
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public void setMaxZoomPreference(float maxZoomPreference) {
        maxZoom = maxZoomPreference;
    }

    public float getMaxZoomLevel() {
        return maxZoom;
    }

    /**
     * A style must be a JSON array; anything else is not applied and gives false. Null clears it.
     */
    public boolean setMapStyle(MapStyleOptions style) {
        if (style != null) {
            try {
                new JSONArray(style.getJson());
            } catch (JSONException e) {
                return false;
            }
        }
        mapStyle = style;
        return true;
    }

    public MapStyleOptions getMapStyle() {
        return mapStyle;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, markers);
        markers.add(marker);
        return marker;
    }

    /**
     * The markers on the map, in the order they were added; a removed marker is gone from here.
     */
    public List<Marker> getMarkers() {
        return Collections.unmodifiableList(markers);
    }

    /**
     * The zoom is held to the max zoom preference.
     */
    public void moveCamera(CameraUpdate update) {
        CameraPosition position = update.position;
        cameraPosition = new CameraPosition(position.target, Math.min(position.zoom, maxZoom),
                position.bearing);
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public Projection getProjection() {
        return new Projection(this);
    }

    public TileOverlay addTileOverlay(TileOverlayOptions options) {
        tileOverlays.add(options);
        return new TileOverlay();
    }

    /**
     * For each tile overlay, in the order they were added, the URL its provider gives for the tile
     * under the camera target at the camera's zoom (256-unit Web Mercator tiles, x and y counted
     * from the north-west corner).
     */
    public List<URL> getTileUrls() {
        int zoom = (int) cameraPosition.zoom;
        int count = 1 << zoom;
        LatLng target = cameraPosition.target;
        double latitude = Math.toRadians(Math.max(-85.05112878, Math.min(85.05112878, target.latitude)));
        int x = (int) Math.floor((target.longitude + 180) / 360 * count);
        int y = (int) Math.floor((1 - Math.log(Math.tan(latitude) + 1 / Math.cos(latitude)) / Math.PI) / 2 * count);
        x = Math.max(0, Math.min(count - 1, x));
        y = Math.max(0, Math.min(count - 1, y));
        List<URL> urls = new ArrayList<>();
        for (TileOverlayOptions options : tileOverlays) {
            urls.add(options.getTileProvider().getTileUrl(x, y, zoom));
        }
        return urls;
    }
}
