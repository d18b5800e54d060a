/*
 * Drives the app under Robolectric against the stub server to check a facility's details page and
 * its map page, both reached from a lineup row's buttons through QueueJobTest's openLineup and row
 * helpers. Each test registers a device before launching MainActivity. The server's request
 * records let the details test confirm that a click record was sent. The two map tests share
 * openMap and differ only in whether fine location was granted before launch.
 */
package tw.weldania.lineup.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static tw.weldania.lineup.StubServerRule.shown;
import static tw.weldania.lineup.StubServerRule.waitFor;
import static tw.weldania.lineup.detection.QueueJobTest.openLineup;
import static tw.weldania.lineup.detection.QueueJobTest.row;
import static tw.weldania.lineup.detection.QueueJobTest.tabHost;
import static tw.weldania.lineup.detection.QueueJobTest.text;

import android.Manifest;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URL;

import tw.weldania.lineup.R;
import tw.weldania.lineup.StubServerRule;
import tw.weldania.lineup.activity.MainActivity;
import tw.weldania.lineup.detection.ReserveJobTest;

// A facility's details page and its map, opened from the lineup list.
@RunWith(RobolectricTestRunner.class)
public class FacilityPagesJobTest {
    @Rule
    public StubServerRule stub = new StubServerRule();

    @Test
    public void detailsPage() throws Exception {
        stub.register();
        MainActivity main = stub.launch(MainActivity.class);
        row(openLineup(main), "雲霄飛車").findViewById(R.id.ibut_info).performClick();

        waitFor(() -> shown(main, FacilityDetailFragment.class) != null, 5000);
        FacilityDetailFragment detail = shown(main, FacilityDetailFragment.class);
        assertEquals("雲霄飛車", text(detail.getView(), R.id.artv_facility_name));
        WebView page = detail.getView().findViewById(R.id.wv_detail);
        // The description reaches the page as HTML through loadDataWithBaseURL, so the shadow's
        // last call holds the markup the server sent for this facility.
        assertEquals("<p>全長八百公尺的雲霄飛車。</p>", shadowOf(page).getLastLoadDataWithBaseURL().data);
        // Opening the details is logged on the server: the wait passes only once one doClickRecord
        // request carries buttonType=1, facilityId=3 and page=1 together.
        waitFor(() -> stub.server.state.records.stream().anyMatch(r -> r.startsWith("/lineup/doClickRecord")
                && r.contains("buttonType=1") && r.contains("facilityId=3") && r.contains("page=1")), 5000);

        detail.getView().findViewById(R.id.ibut_close).performClick();
        waitFor(() -> shown(main, FacilityDetailFragment.class) == null, 5000);
    }

    @Test
    public void backClosesTheDetailsOfAnAttractionOnSale() throws Exception {
        stub.register();
        MainActivity main = stub.launch(MainActivity.class);
        tabHost(main).setCurrentTab(0);
        StubServerRule.settle(200);
        ((ViewPager2) main.findViewById(R.id.viewPager)).setCurrentItem(2, false);
        StubServerRule.settle(200);
        RecyclerView list = main.findViewById(R.id.rv_saleTicket);
        waitFor(() -> ReserveJobTest.row(list, R.id.artv_facility_name, "大漢據點") != null, 5000);
        ReserveJobTest.row(list, R.id.artv_facility_name, "大漢據點").findViewById(R.id.ibut_info).performClick();
        waitFor(() -> shown(main, FacilityDetailFragment.class) != null, 5000);

        // Back pops only the details fragment: the page goes away while MainActivity keeps
        // running.
        main.onBackPressed();
        waitFor(() -> shown(main, FacilityDetailFragment.class) == null, 5000);
        assertFalse(main.isFinishing());
    }

    @Test
    public void mapPage() throws Exception {
        // Granting fine location before launch is what turns the my-location layer on, checked by
        // isMyLocationEnabled.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        stub.register();
        GoogleMap map = openMap(stub.launch(MainActivity.class));

        assertTrue(map.isMyLocationEnabled());
        Marker marker = map.getMarkers().get(0);
        assertEquals("雲霄飛車", marker.getTitle());
        assertEquals(new LatLng(24.1615, 120.6468), marker.getPosition());
        assertEquals(new LatLng(24.1615, 120.6468), map.getCameraPosition().target);
        assertEquals(17f, map.getCameraPosition().zoom, 0f);
        URL tile = map.getTileUrls().get(0);
        assertEquals("tiles.example", tile.getHost());
        // The tile path carries zoom 17, matching the camera zoom, followed by numeric x and y
        // tile indices.
        assertTrue(tile.getPath(), tile.getPath().matches("/maps/17/\\d+/\\d+\\.png"));
    }

    @Test
    public void mapWithoutLocationPermissionStillShowsTheFacility() throws Exception {
        stub.register();
        GoogleMap map = openMap(stub.launch(MainActivity.class));

        // Without the permission the my-location layer stays off, yet the marker, zoom and tiles
        // still appear.
        assertFalse(map.isMyLocationEnabled());
        assertEquals("雲霄飛車", map.getMarkers().get(0).getTitle());
        assertEquals(17f, map.getCameraPosition().zoom, 0f);
        assertFalse(map.getTileUrls().isEmpty());
    }

    /** Taps the roller coaster's map button; returns the map once the page has set it up. */
    private static GoogleMap openMap(MainActivity main) throws InterruptedException {
        row(openLineup(main), "雲霄飛車").findViewById(R.id.ibut_map).performClick();
        waitFor(() -> shown(main, MapViewFragment.class) != null, 5000);
        MapViewFragment page = shown(main, MapViewFragment.class);
        assertEquals("雲霄飛車", text(page.getView(), R.id.artv_facility_name));
        // getMapAsync delivers the map in a callback; a one-element array lets the lambda hand it
        // out, since a lambda cannot assign a local variable.
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) page.getChildFragmentManager().findFragmentById(R.id.map_view)).getMapAsync(m -> map[0] = m);
        waitFor(() -> map[0] != null, 5000);
        return map[0];
    }
}
