/*
 * Follows one location poll from the alarm that the application sets at start-up to the fix stored
 * in LocationHolder. setUp grants the location permission and enables both providers before
 * app.onCreate, so the alarm is scheduled. It then fires that alarm, takes the service start
 * request it produces and starts LocationPollerService by hand. One test feeds a live GPS fix; the
 * other feeds no fix and lets simulated time pass, so the network provider's last known location
 * is delivered.
 */
package tw.weldania.lineup.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLocationManager;

import java.time.Duration;

import tw.weldania.lineup.tools.LocationHolder;

// Alarm -> LocationPoller -> LocationPollerService -> LocationReceiver -> LocationHolder.
@RunWith(RobolectricTestRunner.class)
public class LocationPollerTest {
    /**
     * The Robolectric application, on which the permission is granted and from which the started
     * service is read.
     */
    private Application app;
    /**
     * The shadow lets the tests push fixes and last known locations into the location manager.
     */
    private ShadowLocationManager locationManager;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The permission must be granted before onCreate, since the alarm is set only when it is
        // already held.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        locationManager = shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
        locationManager.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        locationManager.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);

        // The app starts with the permission already granted: LineupApplication sets the polling alarm.
        app.onCreate();
        AlarmManager alarmManager = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);

        // The alarm goes off; the platform starts the service that LocationPoller asked for.
        ShadowAlarmManager shadowAlarmManager = shadowOf(alarmManager);
        // Fires the next scheduled alarm, and the main looper is idled so its broadcast is
        // delivered.
        shadowAlarmManager.fireAlarm(shadowAlarmManager.peekNextScheduledAlarm());
        shadowOf(Looper.getMainLooper()).idle();
        // The service start request is taken from the shadow application, because Robolectric only
        // records it; the test then builds the service itself, with start flags 0 and start id 1.
        Intent serviceIntent = shadowOf(app).getNextStartedService();
        assertNotNull(serviceIntent);
        Robolectric.buildService(LocationPollerService.class, serviceIntent).create().startCommand(0, 1);
    }

    @Test
    public void fixReachesLocationHolder() {
        Location fix = location(LocationManager.GPS_PROVIDER, 26.15, 119.93);
        // Only the GPS provider gets a fix; the test expects it in the holder once the main looper
        // has run.
        locationManager.simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idle();

        // The holder is a singleton, so what the receiver wrote can be read here without any
        // reference to the service.
        Location held = LocationHolder.getInstance().lastLocation.getValue();
        assertNotNull(held);
        // Exact doubles are expected, within 1e-9, so the coordinates pass through unchanged.
        assertEquals(26.15, held.getLatitude(), 1e-9);
        assertEquals(119.93, held.getLongitude(), 1e-9);
    }

    @Test
    public void timeoutDeliversLastKnownLocation() {
        // Only a last known network location is set, and no live fix is sent, so any value in the
        // holder must come from this one.
        locationManager.setLastKnownLocation(LocationManager.NETWORK_PROVIDER, location(LocationManager.NETWORK_PROVIDER, 26.2, 120.0));
        // Runs the main looper's scheduled tasks over 61 simulated seconds; the wait that ends in
        // delivering the last known location must fall inside that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));

        Location held = LocationHolder.getInstance().lastLocation.getValue();
        assertNotNull(held);
        assertEquals(26.2, held.getLatitude(), 1e-9);
    }

    private static Location location(String provider, double latitude, double longitude) {
        Location location = new Location(provider);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        // Wall-clock time and elapsed realtime are both set to now, so the fix carries current
        // timestamps, as one from a provider would.
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        return location;
    }
}
