package com.google.android.gms.maps.model;

import java.net.URL;

/**
 * Stand-in for Google Maps (play-services-maps): drawing a map needs the Play services app, which
 * no machine here has. Gives the URL of each tile; the map asks for the tiles it would show.
 */
public abstract class UrlTileProvider {

    /**
     * Tiles here are only named by their URL, never drawn, so their size is not kept.
     */
    public UrlTileProvider(int width, int height) {
    }

    public abstract URL getTileUrl(int x, int y, int zoom);
}
