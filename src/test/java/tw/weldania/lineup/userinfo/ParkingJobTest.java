/*
 * Robolectric tests of the parking page on tab 7, fed with location fixes through LocationHolder.
 * The page must wait for a fix, then mark the spot on the map, save it as floats in the parking
 * SharedPreferences, send it to the server's device record, and clear it again. Each test grants
 * fine location first, then gets the page's GoogleMap through getMapAsync to read its markers and
 * camera. The second test marks the spot before the map is ready and checks the marker appears
 * once it is.
 */
package tw.weldania.lineup.userinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static tw.weldania.lineup.StubServerRule.shown;
import static tw.weldania.lineup.StubServerRule.settle;
import static tw.weldania.lineup.StubServerRule.waitFor;

import android.Manifest;
import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationManager;

import androidx.fragment.app.FragmentTabHost;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.State;
import tw.weldania.lineup.R;
import tw.weldania.lineup.StubServerRule;
import tw.weldania.lineup.activity.MainActivity;
import tw.weldania.lineup.tools.LocationHolder;
import tw.weldania.lineup.tools.SharedPreferenceManager;

// Remember where I parked: wait for a fix, mark the spot (kept on the phone and the server), clear it.
@RunWith(RobolectricTestRunner.class)
public class ParkingJobTest {
    @Rule
    public StubServerRule stub = new StubServerRule();

    @Test
    public void markAndClearWhereIParked() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // The server's device record is kept to check the parking fields it receives.
        State.Device device = stub.server.state.devices.get(stub.register());
        MainActivity main = stub.launch(MainActivity.class);
        ((FragmentTabHost) main.findViewById(R.id.ftb_tabhost)).setCurrentTab(7);
        waitFor(() -> shown(main, ParkInfoFragment.class) != null, 5000);
        ParkInfoFragment park = shown(main, ParkInfoFragment.class);
        // A one-element array lets the callback hand the map out of the lambda.
        GoogleMap[] map = {null};
        ((SupportMapFragment) park.getChildFragmentManager().findFragmentById(R.id.map_view_park)).getMapAsync(m -> map[0] = m);
        waitFor(() -> map[0] != null, 2000);
        SharedPreferences parking = SharedPreferenceManager.getInstance(main).getParking();

        // no fix yet: the page waits for one, and marking only says so
        AlertDialog waiting = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(waiting.isShowing());
        park.getView().findViewById(R.id.mark_position).performClick();
        // Without a fix, marking only shows this toast, adds no marker and saves nothing.
        assertEquals("正在取得目前位置，請稍候…", ShadowToast.getTextOfLatestToast());
        assertTrue(map[0].getMarkers().isEmpty());
        assertFalse(parking.contains("latitude"));

        // the fused location provider reports where the phone is
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(24.1612);
        fix.setLongitude(120.6471);
        // Feeding the fix here stands for the location provider's report to the page.
        LocationHolder.getInstance().update(fix);
        settle(100);
        assertFalse(waiting.isShowing());
        // The fix closes the waiting dialog and centres the camera on it.
        assertEquals(new LatLng(24.1612, 120.6471), map[0].getCameraPosition().target);

        park.getView().findViewById(R.id.mark_position).performClick();
        assertEquals(1, map[0].getMarkers().size());
        assertEquals(new LatLng(24.1612, 120.6471), map[0].getMarkers().get(0).getPosition());
        // The spot is stored as floats, so it is compared with the float literals and a delta of
        // 0.
        assertEquals(24.1612f, parking.getFloat("latitude", 0), 0);
        assertEquals(120.6471f, parking.getFloat("longitude", 0), 0);
        // The server receives the spot asynchronously, so the test waits for it.
        waitFor(() -> device.parkingLatitude != null, 5000);
        assertEquals(24.1612, device.parkingLatitude, 1e-9);
        assertEquals(120.6471, device.parkingLongitude, 1e-9);

        park.getView().findViewById(R.id.clear_position).performClick();
        assertTrue(map[0].getMarkers().isEmpty());
        // Clearing removes both the marker and both saved keys.
        assertFalse(parking.contains("latitude") || parking.contains("longitude"));
    }

    @Test
    public void aSpotMarkedAsThePageOpensShowsOnceTheMapIsReady() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        stub.register();
        MainActivity main = stub.launch(MainActivity.class);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(24.1612);
        fix.setLongitude(120.6471);
        // The fix is delivered before the page opens, so the page starts with a position.
        LocationHolder.getInstance().update(fix);
        settle(100);
        // the page opens, and the spot is marked before the map is ready
        ((FragmentTabHost) main.findViewById(R.id.ftb_tabhost)).setCurrentTab(7);
        // Runs the tab's transaction at once so the click lands before the map is ready.
        main.getSupportFragmentManager().executePendingTransactions();
        ParkInfoFragment park = shown(main, ParkInfoFragment.class);
        park.getView().findViewById(R.id.mark_position).performClick();

        GoogleMap[] map = {null};
        ((SupportMapFragment) park.getChildFragmentManager().findFragmentById(R.id.map_view_park)).getMapAsync(m -> map[0] = m);
        waitFor(() -> map[0] != null, 2000);
        // The spot marked earlier is drawn once the map arrives.
        assertEquals(1, map[0].getMarkers().size());
        // from the spot as the phone keeps it, in floats
        LatLng spot = map[0].getMarkers().get(0).getPosition();
        // The marker is drawn from the stored floats: a float near 120 is only exact to about
        // 4e-6, so 1e-5 is used instead of the 1e-9 applied to the server's doubles.
        assertEquals(24.1612, spot.latitude, 1e-5);
        assertEquals(120.6471, spot.longitude, 1e-5);
    }
}
