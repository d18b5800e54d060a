/*
 * Shows one facility as a marker on a Google map. onCreateView reads the name and coordinates from
 * the arguments, sets the title and asks the child SupportMapFragment for its map. onMapReady then
 * styles the map, adds the marker, moves the camera onto it and lays a remote tile overlay on top.
 * The view is inflated once and kept in contentView, so the arguments are read and the map
 * requested only on the first call. The back button pops the parent fragment's child back stack,
 * so this fragment is meant to sit in that stack.
 */
package tw.weldania.lineup.common;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.TileOverlayOptions;
import com.google.android.gms.maps.model.UrlTileProvider;

import java.net.MalformedURLException;
import java.net.URL;

import tw.weldania.lineup.R;
import tw.weldania.lineup.databinding.MapViewFragmentBinding;

public class MapViewFragment extends Fragment implements OnMapReadyCallback{
    public static final String TAG = "FacilityMap";

    View                contentView;
    WebView             wvMap;
    MapViewFragmentBinding binding;

    String          facilityName;
    double          latitude;
    double          longitude;
    String          url;

    GoogleMap       map;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // When the view already exists it is returned as is, keeping the map and marker from the
        // first setup.
        if(contentView == null) {
            binding = MapViewFragmentBinding.inflate(inflater);
            contentView = binding.getRoot();

            // The arguments must be set; a missing latitude or longitude reads as 0.0 from the
            // Bundle.
            Bundle bundle = getArguments();
            facilityName = bundle.getString("facilityName");
            latitude = bundle.getDouble("latitude");
            longitude = bundle.getDouble("longitude");

            // The layout must hold a SupportMapFragment with id map_view; getMapAsync calls
            // onMapReady on this fragment once the map is usable, after the fields above are set.
            SupportMapFragment mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map_view);
            mapFragment.getMapAsync(this);

            binding.artvFacilityName.setText(facilityName);

            // Pops the top entry of the parent's child back stack, not the activity's.
            binding.ibutBack.setOnClickListener(view -> {
                Fragment facilityFragment = getParentFragment();
                FragmentManager fm = facilityFragment.getChildFragmentManager();
                fm.popBackStack();
            });
        }

        return contentView;
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        map = googleMap;
        DirectionController.initialMapView(getActivity(), map);

        // Either location permission is enough for the my-location layer. Without both, the map
        // still shows the style, marker, camera move and tile overlay below.
        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            map.setMyLocationEnabled(true);
            map.getUiSettings().setMyLocationButtonEnabled(true);
        }

        // Zoom levels above 20 are not allowed.
        map.setMaxZoomPreference(20.0f);
        map.setMapStyle(MapStyleOptions.loadRawResourceStyle(getActivity(), R.raw.map_style));

        LatLng position = new LatLng(latitude, longitude);

        MarkerOptions options = new MarkerOptions();
        options.draggable(false);
        options.position(position);
        options.title(facilityName);
        options.icon(BitmapDescriptorFactory.defaultMarker());

        map.addMarker(options);

        CameraPosition.Builder positionBuilder = CameraPosition.builder();
        positionBuilder.target(position);
        positionBuilder.zoom(17f);
        // moveCamera jumps straight to the facility at zoom 17, without animation.
        map.moveCamera(CameraUpdateFactory.newCameraPosition(positionBuilder.build()));


        TileOverlayOptions tileOptions = new TileOverlayOptions();
        // Each tile is requested as a 256 by 256 pixel image.
        tileOptions.tileProvider(new UrlTileProvider(256, 256) {
            @Override
            public URL getTileUrl(int x, int y, int z) {
                // The URL is built as zoom, then x, then y; for x=3, y=5, z=4 the path ends in
                // 4/3/5.png.
                URL url = null;
                try {
                    // Tile path is zoom/x/y
                    url = new URL(String.format("https://tiles.example/maps/%d/%d/%d.png", z, x, y));
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                    // A bad URL is rethrown as an AssertionError instead of returning null, so the
                    // failure is not silent.
                    throw new AssertionError(e);
                }
                return url;
            }
        });
        // The tiles are drawn over the styled base map.
        map.addTileOverlay(tileOptions);
    }
}
