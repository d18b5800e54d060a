/*
 * Tests that guide beacons, fed by hand to the ranging notifier MainActivity registered, drive the
 * guide popups: a language picker when a guide has several languages, the voice player, the mask
 * behind them, and the guide counts and power levels the app reports to the stub server. setUp
 * resets the beacon library's singleton and closes any popup an earlier test left, then registers
 * and launches Main, so each test starts from the rule's fresh server and app state. Every test
 * first waits for the guide beacon list from the server, since a cycle ranged before it arrives
 * matches no guide.
 */
package tw.weldania.lineup.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import org.altbeacon.beacon.Beacon;
import org.altbeacon.beacon.BeaconManager;
import org.altbeacon.beacon.RangeNotifier;
import org.altbeacon.beacon.Region;
import org.altbeacon.beacon.distance.ModelSpecificDistanceCalculator;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.util.Arrays;

import tw.weldania.lineup.R;
import tw.weldania.lineup.StubServerRule;
import tw.weldania.lineup.network.manager.GuideManager;
import tw.weldania.lineup.tools.MyPopupWindow;

// A guide beacon in range -> its guide -> the language picker -> the guide's popup.
@RunWith(RobolectricTestRunner.class)
public class BeaconGuideTest {
    /**
     * Used both as id1 of every beacon cannex builds and as the id of the region passed with each
     * ranging cycle.
     */
    private static final String CANNEX = "540e7943-3c76-47f5-9bcd-1462e13aa15f";

    @Rule
    public StubServerRule stub = new StubServerRule();

    /**
     * Reassigned in the test that recreates Main, since the old instance is destroyed there.
     */
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        // a phone with Bluetooth LE; the beacon library starts anew, as in a new process
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        // Clearing the private static sInstance makes getInstanceForApplication build a new
        // manager, so no notifier or binding from an earlier test carries over.
        Field beaconManager = BeaconManager.class.getDeclaredField("sInstance");
        beaconManager.setAccessible(true);
        beaconManager.set(null, null);
        // the distance the scanning service works out from a beacon's signal
        Beacon.setDistanceCalculator(new ModelSpecificDistanceCalculator(RuntimeEnvironment.getApplication(), null));
        // MyPopupWindow.popupWindow is static and outlives a test; left showing, it would satisfy
        // the isShowing waits of the next one.
        if (MyPopupWindow.popupWindow != null) MyPopupWindow.popupWindow.dismiss();

        stub.register();
        main = stub.launch(MainActivity.class);
        // The test delivers window focus to Main itself, as the platform does when the activity
        // comes to the front.
        main.onWindowFocusChanged(true);
    }

    /** The scanner reports one ranging cycle to the notifier MainActivity registered. */
    private void range(Beacon... beacons) throws InterruptedException {
        // Takes the first notifier; the recreate test checks that exactly one is registered, so
        // this reaches the current Main's.
        RangeNotifier notifier = BeaconManager.getInstanceForApplication(main).getRangingNotifiers().iterator().next();
        // Only the UUID is set on the region; a null major and minor leave those ids open.
        notifier.didRangeBeaconsInRegion(Arrays.asList(beacons), new Region(CANNEX, null, null, null));
        // A fixed 300 ms of looper time lets the app's reaction and any server reply land, which
        // is also what lets tests expecting nothing check afterwards.
        StubServerRule.settle(300);
    }

    /** A Cannex beacon: the major's top two bits are its power level, the rest the id before the minor. */
    private static Beacon cannex(int powerLevel, int major, int minor, int rssi) {
        // The shift binds tighter than the or, so cannex(3, 1, 23, -59) gives id2 3 << 14 | 1 =
        // 49152 + 1 = 49153 and id3 23; the major must stay below 16384 or it runs into the power
        // bits. An rssi equal to the -59 tx power puts the beacon about a metre away.
        return new Beacon.Builder().setId1(CANNEX).setId2(String.valueOf(powerLevel << 14 | major))
                .setId3(String.valueOf(minor)).setTxPower(-59).setRssi(rssi).build();
    }

    @Test
    public void aGuideBeaconNearbyOpensItsGuide() throws Exception {
        // ShadowMediaPlayer needs media info registered for this data source before the app plays
        // it; its 60000 ms duration is what the popup shows as 01:00.
        String file = "https://guide-portal.example/matsu/guideLink/redirect?file=beihai-en.mp3";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(main, Uri.parse(file)), new ShadowMediaPlayer.MediaInfo(60000, 0));
        StubServerRule.waitFor(() -> !GuideManager.getInstance().guideBeaconList.getValue().isEmpty(), 5000);

        // This guide has several languages, so the language picker opens first rather than the
        // player.
        range(cannex(3, 1, 23, -59));
        StubServerRule.waitFor(() -> MyPopupWindow.popupWindow != null && MyPopupWindow.popupWindow.isShowing(), 5000);
        View picker = MyPopupWindow.popupWindow.getContentView();
        assertEquals("北海坑道 Beihai Tunnel", ((TextView) picker.findViewById(R.id.tv_languageTitle)).getText().toString());
        assertEquals("한국어", ((TextView) picker.findViewById(R.id.tv_language4)).getText().toString());
        assertEquals(View.VISIBLE, main.findViewById(R.id.iv_guideMask).getVisibility());

        // Choosing cl_language2 swaps the picker for the voice popup in the same window, which is
        // why popupWindow is still showing with the English title.
        picker.findViewById(R.id.cl_language2).performClick();
        StubServerRule.settle(50);
        assertTrue(MyPopupWindow.popupWindow.isShowing());
        assertEquals("Beihai Tunnel", MyPopupWindow.voiceBinding.tvGuideVoiceTitle.getText().toString());
        assertEquals("01:00", MyPopupWindow.voiceBinding.tvGuideVoiceTime.getText().toString());
        // The play count reaches the server asynchronously, hence the wait; the power level stored
        // under 1-23 is the 3 from the major's top bits, while the key holds the major's remaining
        // value 1 and the minor 23.
        StubServerRule.waitFor(() -> stub.server.state.guideCounts.containsKey("1/en"), 5000);
        assertEquals("3", stub.server.state.powerLevels.get("1-23"));

        // Closing the voice popup hides the mask shown behind it.
        MyPopupWindow.voiceBinding.ivGuideVoiceClose.performClick();
        assertEquals(View.GONE, main.findViewById(R.id.iv_guideMask).getVisibility());
    }

    @Test
    public void afterTurningTheGuideOpensOverTheNewMainAlone() throws Exception {
        StubServerRule.waitFor(() -> !GuideManager.getInstance().guideBeaconList.getValue().isEmpty(), 5000);
        MainActivity before = main;
        // Recreating replaces MainActivity; the checks below prove the old instance is unbound
        // from the beacon manager and that the new one replaced its notifier rather than adding a
        // second.
        main.recreate();
        StubServerRule.settle(100);
        // MainActivity.instance holds the recreated activity once the looper has run, so main must
        // be reassigned before ranging.
        main = MainActivity.instance;
        main.onWindowFocusChanged(true);
        BeaconManager beacons = BeaconManager.getInstanceForApplication(main);
        assertFalse(beacons.isBound(before));
        assertEquals(1, beacons.getRangingNotifiers().size());

        range(cannex(3, 1, 23, -59));
        StubServerRule.waitFor(() -> MyPopupWindow.popupWindow != null && MyPopupWindow.popupWindow.isShowing(), 5000);
        assertEquals(View.VISIBLE, main.findViewById(R.id.iv_guideMask).getVisibility());
        MyPopupWindow.popupWindow.dismiss();
    }

    @Test
    public void aBeaconOutOfItsRangeOpensNothing() throws Exception {
        StubServerRule.waitFor(() -> !GuideManager.getInstance().guideBeaconList.getValue().isEmpty(), 5000);
        // about 17 m away from a beacon whose range is 10 m; its power level is reported all the same
        range(cannex(2, 1, 23, -100));
        // The power level is reported even though no guide opens, so the test waits for it before
        // checking that nothing shows.
        StubServerRule.waitFor(() -> stub.server.state.powerLevels.containsKey("1-23"), 5000);
        assertEquals("2", stub.server.state.powerLevels.get("1-23"));
        // The extra 300 ms gives a popup that should not open time to appear before the final
        // check.
        StubServerRule.settle(300);
        assertTrue(MyPopupWindow.popupWindow == null || !MyPopupWindow.popupWindow.isShowing());
    }

    @Test
    public void aGuideWithOneLanguageSkipsThePicker() throws Exception {
        String file = "https://guide-portal.example/matsu/upload/guideFile/iron-fort.mp3";
        // Registers the 30 s duration for this guide's single file, as the player reads it from
        // the media source.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(main, Uri.parse(file)), new ShadowMediaPlayer.MediaInfo(30000, 0));
        StubServerRule.waitFor(() -> !GuideManager.getInstance().guideBeaconList.getValue().isEmpty(), 5000);

        // power level 0: the major's top bits are all zero
        range(cannex(0, 1, 25, -59));
        StubServerRule.waitFor(() -> MyPopupWindow.popupWindow != null && MyPopupWindow.popupWindow.isShowing(), 5000);
        assertEquals("0", stub.server.state.powerLevels.get("1-25"));
        assertEquals("鐵堡", MyPopupWindow.voiceBinding.tvGuideVoiceTitle.getText().toString());
        // With one language the popup goes straight to the player and hides the language spinner.
        assertEquals(View.GONE, MyPopupWindow.voiceBinding.spinnerGuideVoice.getVisibility());
        StubServerRule.waitFor(() -> stub.server.state.guideCounts.containsKey("3/tw"), 5000);
        MyPopupWindow.voiceBinding.ivGuideVoiceClose.performClick();
    }

    @Test
    public void aGuideComesBackOnlyAfterItsBeaconWasAwayTenCycles() throws Exception {
        StubServerRule.waitFor(() -> !GuideManager.getInstance().guideBeaconList.getValue().isEmpty(), 5000);
        // First opening: the guide's picker shows and is then closed with its own close button.
        range(cannex(3, 1, 23, -59));
        StubServerRule.waitFor(() -> MyPopupWindow.popupWindow != null && MyPopupWindow.popupWindow.isShowing(), 5000);
        MyPopupWindow.popupWindow.getContentView().findViewById(R.id.iv_guideLanguageClose).performClick();

        // still beside it: closed, the guide stays closed
        range(cannex(3, 1, 23, -59));
        // A closed guide stays closed while its beacon is still in every cycle.
        assertFalse(MyPopupWindow.popupWindow.isShowing());
        // Nine empty cycles, one short of the ten away that let the guide open again, so the next
        // sighting still opens nothing.
        for (int cycle = 0; cycle < 9; cycle++) range();
        range(cannex(3, 1, 23, -59));
        assertFalse(MyPopupWindow.popupWindow.isShowing());

        // Ten empty cycles in a row reach the count, and the following sighting reopens the guide.
        for (int cycle = 0; cycle < 10; cycle++) range();
        range(cannex(3, 1, 23, -59));
        StubServerRule.waitFor(() -> MyPopupWindow.popupWindow.isShowing(), 5000);
        MyPopupWindow.popupWindow.dismiss();
    }
}
