/*
 * A map screen that remembers where the user parked. onCreateView wires the buttons and requests
 * the map asynchronously. onMapReady then sets up the map, shows the stored parking spot as a
 * marker, and places the camera using the saved camera state, the parking spot or the last known
 * location, in that order of preference. If neither a location nor a saved camera state exists, it
 * shows a progress dialog and waits for the first fix from LocationHolder, which arrives through
 * updateLocation. Marking saves the spot to the parking preferences and sends it to the server;
 * clearing removes the marker and the stored coordinates.
 */
package tw.weldania.lineup.userinfo;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;

import com.annimon.stream.Optional;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.TileOverlayOptions;
import com.google.android.gms.maps.model.UrlTileProvider;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.net.MalformedURLException;
import java.net.URL;

import tw.weldania.lineup.R;
import tw.weldania.lineup.common.CustomFragment;
import tw.weldania.lineup.common.DirectionController;
import tw.weldania.lineup.databinding.ParkInfoFragmentBinding;
import tw.weldania.lineup.network.api.UserApi;
import tw.weldania.lineup.tools.CommonUtil;
import tw.weldania.lineup.tools.LocationHolder;
import tw.weldania.lineup.tools.SharedPreferenceManager;

public class ParkInfoFragment extends CustomFragment implements OnMapReadyCallback,
        LocationCallback {
    GoogleMap map = null;
    View contentView;
    AlertDialog progress;
    ParkInfoFragmentBinding binding;
    UserApi api;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The API client is created in onCreate, so it exists before any button can be tapped.
        api = new UserApi();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = ParkInfoFragmentBinding.inflate(inflater);
        contentView = binding.getRoot();
        // These listeners are field lambdas declared further down; they read the marker and
        // position fields that onMapReady fills.
        binding.markPosition.setOnClickListener(markAction);
        binding.clearPosition.setOnClickListener(clearAction);
        binding.navigate.setOnClickListener(directAction);
        // The settings page goes into the child fragment manager, so the back-stack checks in
        // onBackPressed and canBack apply to it.
        binding.ibutSetting.setOnClickListener(view ->{
            UserConfigFragment fragment = new UserConfigFragment();
            CommonUtil.checkAndReplaceFragment(getChildFragmentManager(), R.id.fl_fragment_content,
                    fragment, UserConfigFragment.TAG);
        });
        SupportMapFragment supportMapFragment = (SupportMapFragment)getChildFragmentManager() .findFragmentById(R.id.map_view_park);
        // onMapReady is called later with the map; until then map stays null, and markAction
        // checks for that.
        supportMapFragment.getMapAsync(this);

        return contentView;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Holds the camera centre saved when the view is destroyed; it stays null until a view has
     * been destroyed with a ready map, and a non-null value means onMapReady restores the camera
     * instead of centring on a location.
     */
    LatLng lastPosition;
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if(map != null) {
            // These values are taken while the map still exists; the fragment instance outlives
            // its view, so the fields are still set when the view is rebuilt.
            lastPosition = map.getProjection().getVisibleRegion().latLngBounds.getCenter();
            lastZoom = map.getCameraPosition().zoom;
            bearing = map.getCameraPosition().bearing;
        }
    }

    @Override
    public void onBackPressed(){
        // Each call pops one child page, such as the settings screen opened from this fragment.
        if(getChildFragmentManager().getBackStackEntryCount()>0){
            getChildFragmentManager().popBackStack();
        }
    }

    @Override
    public boolean canBack(){
        // Tells the host whether onBackPressed will handle the back press, which is only when a
        // child page is on the back stack.
        return getChildFragmentManager().getBackStackEntryCount()>0;
    }

    LatLng parkPosition = null;
    Marker parkMarker = null;
    /**
     * Zoom 17 matches the zoom used when the camera is centred on a location.
     */
    float lastZoom = 17;
    float bearing = 0;
    @Override
    public void onMapReady(GoogleMap googleMap) {
        map = googleMap;
        // Shared map setup runs before the permission check, so it applies even without location
        // permission.
        DirectionController.initialMapView(mainActivity, map);

        // If neither fine nor coarse location is granted, the method returns here, so the
        // my-location layer, style, stored marker, camera placement and tile overlay are all
        // skipped.
        if (ActivityCompat.checkSelfPermission(mainActivity,
                Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(mainActivity,
                        Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }

        map.setMyLocationEnabled(true);
        map.getUiSettings().setMyLocationButtonEnabled(true);
        map.setMapStyle(MapStyleOptions.loadRawResourceStyle(
                mainActivity, R.raw.map_style));
        map.setMaxZoomPreference(20);

        SharedPreferences sharedPreferences = SharedPreferenceManager.getInstance(getActivity()).
                getParking();

        // Both keys must be present. The coordinates are stored as floats, so a restored position
        // is rounded to float precision.
        if (sharedPreferences.contains("latitude") && sharedPreferences.contains("longitude")) {
            float latitude = sharedPreferences.getFloat("latitude", 0);
            float longitude = sharedPreferences.getFloat("longitude", 0);
            parkPosition = new LatLng(latitude, longitude);
        }

        // Any earlier marker is removed first, so running onMapReady again after the view is
        // recreated does not leave a duplicate marker.
        Optional.ofNullable(parkPosition).ifPresent(position -> {
            Optional.ofNullable(parkMarker)
                    .ifPresent(Marker::remove);
            parkMarker = map.addMarker(new MarkerOptions()
                    .position(position)
                    .icon(BitmapDescriptorFactory.defaultMarker()));
        });

        LocationHolder locationHolder = LocationHolder.getInstance();

        // getValue() is null until LocationHolder has received a first fix.
        Location lastLocation = locationHolder.lastLocation.getValue();
        if (lastLocation != null) {
            LatLng target =
                    new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude());
            // The clear and navigate buttons are enabled only when a parking marker exists; in
            // that case the camera targets the parking spot instead of the user.
            if (parkMarker == null){
                binding.clearPosition.setClickable(false);
                binding.clearPosition.setBackgroundResource(R.drawable.round_bg_gray_tint);
                binding.navigate.setClickable(false);
                binding.navigate.setBackgroundResource(R.drawable.round_bg_gray_tint);
            }else {
                binding.clearPosition.setClickable(true);
                binding.clearPosition.setBackgroundResource(R.drawable.round_bg_orange_tint);
                binding.navigate.setClickable(true);
                binding.navigate.setBackgroundResource(R.drawable.round_bg_blue_tint);
                target = parkPosition;
            }
            // The camera is centred here only without a saved camera state; the block below
            // handles restoring a saved state.
            if (lastPosition == null) {
                map.moveCamera(CameraUpdateFactory.newCameraPosition(CameraPosition.builder()
                        .bearing(lastLocation.getBearing())
                        .target(target)
                        .zoom(17).build()));
            }
        }

        // A saved centre, zoom and bearing take priority, so returning to this screen keeps the
        // view the user left.
        if (lastPosition != null) {
            map.moveCamera(CameraUpdateFactory.newCameraPosition(CameraPosition.builder()
                    .bearing(bearing)
                    .target(lastPosition)
                    .zoom(lastZoom).build()));
        }

        // With neither a fix nor a saved camera state, the button states and camera are left to
        // updateLocation when the first fix arrives.
        if (lastLocation == null && lastPosition == null) {
            if(mainActivity!=null){
                progress = new AlertDialog.Builder(mainActivity, 0).
                        setMessage(R.string.searching_gps).show();
            }

            // The observer is tied to this fragment's lifecycle and is removed after the first
            // delivery, so only the first fix moves the camera; removeObservers drops every
            // observer this fragment holds on that LiveData.
            locationHolder.lastLocation.observe(this, location -> mainActivity.runOnUiThread(()
                    -> {
                updateLocation(location);
                locationHolder.lastLocation.removeObservers(this);
            }));
        }
        TileOverlayOptions options = new TileOverlayOptions();
        // Tiles are 256 by 256 pixels, and their URLs follow a zoom/x/y pattern; for example x=3,
        // y=5, zoom=4 gives a path ending in 4/3/5.png.
        options.tileProvider(new UrlTileProvider(256, 256) {
            @Override
            public URL getTileUrl(int x, int y, int zoom) {
                try {
                    return new URL(String.format("https://app.example/maps/%d/%d/%d.png",
                            zoom, x, y));
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                    // The URL is a fixed https prefix with three integers, so a
                    // MalformedURLException is treated as impossible and rethrown as an
                    // AssertionError.
                    throw new AssertionError(e);
                }
            }
        });

        map.addTileOverlay(options);

    }

    @Override
    public void updateLocation(Location location) {
        // The waiting dialog is dismissed first, even when the location is null, so the progress
        // UI always closes.
        Optional.ofNullable(progress)
                .filter(AlertDialog::isShowing)
                .ifPresent(DialogInterface::dismiss);

        // A null fix only closes the dialog; the buttons and camera stay as they are.
        if (location == null) {
            return;
        }

        LatLng target = new LatLng(location.getLatitude(), location.getLongitude());
        // This repeats the button and target choice made in onMapReady, because that choice was
        // skipped while no fix existed.
        if (parkMarker == null){
            binding.clearPosition.setClickable(false);
            binding.clearPosition.setBackgroundResource(R.drawable.round_bg_gray_tint);
            binding.navigate.setClickable(false);
            binding.navigate.setBackgroundResource(R.drawable.round_bg_gray_tint);
        }else {
            binding.clearPosition.setClickable(true);
            binding.clearPosition.setBackgroundResource(R.drawable.round_bg_orange_tint);
            binding.navigate.setClickable(true);
            binding.navigate.setBackgroundResource(R.drawable.round_bg_blue_tint);
            target = parkPosition;
        }
        // If a saved camera state exists, the camera is left where onMapReady restored it.
        if (lastPosition == null) {
            map.moveCamera(CameraUpdateFactory.newCameraPosition(CameraPosition.builder()
                    .bearing(location.getBearing())
                    .target(target)
                    .zoom(17).build()));
        }
    }

    boolean directing = false;

    /**
     * The spot is marked from the latest fix in LocationHolder; if there is no fix yet, only a
     * toast is shown.
     */
    View.OnClickListener markAction = v -> {
        Optional.ofNullable(LocationHolder.getInstance().lastLocation.getValue())
                .ifPresentOrElse(location -> {
                    parkPosition = new LatLng(location.getLatitude(), location.getLongitude());

                    Optional.ofNullable(parkMarker)
                            .ifPresent(Marker::remove);

                    // Before the map is ready, onMapReady places the marker from the stored spot.
                    if (map != null)
                        parkMarker = map.addMarker(new MarkerOptions()
                                .position(parkPosition)
                                .icon(BitmapDescriptorFactory.defaultMarker()));

                    // apply() writes the preferences asynchronously; the local copy is saved
                    // whether or not the server call below succeeds.
                    SharedPreferenceManager.getInstance(getActivity()).getParking().edit()
                            .putFloat("latitude", (float) parkPosition.latitude)
                            .putFloat("longitude", (float) parkPosition.longitude)
                            .apply();
                    // Both buttons are enabled, as onMapReady does when a parking marker exists.
                    binding.clearPosition.setClickable(true);
                    binding.clearPosition.setBackgroundResource(R.drawable.round_bg_orange_tint);
                    binding.navigate.setClickable(true);
                    binding.navigate.setBackgroundResource(R.drawable.round_bg_blue_tint);

                    // The server result changes no UI: an error is sent to Crashlytics and a
                    // success is only logged.
                    api.saveParking(parkPosition.latitude, parkPosition.longitude, value -> {
                        if(value.error!=null){
                            FirebaseCrashlytics.getInstance().recordException(value.error);
                        }else{
                            Log.i("Lineup", "Save parking position "+value.response);
                        }
                    });
                }, () -> {
                    Toast.makeText(mainActivity, R.string.searching_gps, Toast.LENGTH_SHORT).show();
                });
    };

    /**
     * The marker and the position are cleared together only when a marker exists, but the stored
     * coordinates are removed and the buttons are disabled in every case.
     */
    View.OnClickListener clearAction = v -> {
        Optional.ofNullable(parkMarker).ifPresent(marker -> {
            parkMarker.remove();
            parkPosition = null;
            parkMarker = null;
        });
        SharedPreferenceManager.getInstance(getActivity()).getParking().edit()
                .remove("latitude")
                .remove("longitude")
                .apply();
        directing = false;
        binding.clearPosition.setClickable(false);
        binding.clearPosition.setBackgroundResource(R.drawable.round_bg_gray_tint);
        binding.navigate.setClickable(false);
        binding.navigate.setBackgroundResource(R.drawable.round_bg_gray_tint);

    };

    View.OnClickListener directAction = v -> {
        Optional.ofNullable(LocationHolder.getInstance().lastLocation.getValue())
                .ifPresentOrElse((location) -> {
                    binding.clearPosition.setClickable(true);
                    binding.clearPosition.setBackgroundResource(R.drawable.round_bg_orange_tint);
                    binding.navigate.setClickable(true);
                    binding.navigate.setBackgroundResource(R.drawable.round_bg_blue_tint);
                }, () -> {
                    Toast.makeText(mainActivity, R.string.searching_gps, Toast.LENGTH_SHORT).show();
                });
    };

}
