/*
 * Tests of start-up and first run against the stub server: PreloadActivity's key check sends a
 * registered device to MainActivity and a new one through WelcomeActivity and RegistActivity, the
 * push token and the registration reach the server, and failures from a stopped server or a bad
 * birth year keep the user on the same screen with a dialog. Results are checked by reading the
 * server's state directly through stub.server.state once the app's asynchronous calls have landed.
 * Tests make calls fail by stopping the server with StubServer.stop, and the message and click
 * helpers read and answer the app's AlertDialogs, running the looper after each click.
 */
package tw.weldania.lineup.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import stubserver.State;
import stubserver.StubServer;
import tw.weldania.lineup.R;
import tw.weldania.lineup.StubServerRule;
import tw.weldania.lineup.location.LocationPoller;
import tw.weldania.lineup.network.NetworkManager;
import tw.weldania.lineup.network.manager.GetAllSiteManager;
import tw.weldania.lineup.network.manager.ServerTimeManager;
import tw.weldania.lineup.tools.DeviceKey;
import tw.weldania.lineup.tools.FCMTokenUpdate;

// Start and first run: the device-key check, the push token, registration.
@RunWith(RobolectricTestRunner.class)
public class StartJobTest {
    @Rule
    public StubServerRule stub = new StubServerRule();

    @Test
    public void aRegisteredDeviceOpensMainAndSendsItsPushToken() throws Exception {
        // Registering before launch makes the key check pass, so follow gets MainActivity, which
        // opens on its Guide tab.
        String key = stub.register();
        MainActivity main = stub.launch(MainActivity.class);
        assertEquals("Guide", main.binding.ftbTabhost.getCurrentTabTag());

        // Google's part: the token FirebaseMessaging hands to the app's listener.
        FCMTokenUpdate.updateToken(main, "fcm-token-1");
        // The server's own record of this device, read again on each poll until the app's upload
        // has changed it.
        State.Device device = stub.server.state.devices.get(key);
        StubServerRule.waitFor(() -> "fcm-token-1".equals(device.pushToken), 5000);
        assertEquals("1", device.pushStatus);
        // The app keeps a flag in its config preferences once the upload is answered; waiting for
        // it shows the reply was handled, not only that the request went out.
        StubServerRule.waitFor(() -> main.getSharedPreferences("config", Context.MODE_PRIVATE).getBoolean("updateToken", false), 5000);
    }

    @Test
    public void theTicketTabCountsTheTicketsHeld() throws Exception {
        String key = stub.register();
        // Lines the device up on the server before the app starts: one ticket for facility 3 for
        // two customers, so Main's badge should read 1.
        StubServerRule.post("doLineUp", "deviceKey=" + key + "&facilityId=3&numberOfCustomers=2&uuid=");
        MainActivity main = stub.launch(MainActivity.class);
        // The badge is hidden until the ticket count arrives from the server.
        StubServerRule.waitFor(() -> main.tvTicketNum.getVisibility() == View.VISIBLE, 5000);
        assertEquals("1", main.tvTicketNum.getText().toString());
    }

    @Test
    public void locationGrantedAtMainsRequestStartsThePolling() throws Exception {
        stub.register();
        MainActivity main = stub.launch(MainActivity.class);
        ShadowAlarmManager alarms = shadowOf(main.getSystemService(AlarmManager.class));
        // No alarm may target LocationPoller before the permission is granted.
        assertFalse(alarms.getScheduledAlarms().stream().anyMatch(StartJobTest::polls));

        // the user grants location when Main asks
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        // The grant is set on the shadow first, so checkSelfPermission reports it and the results
        // built below match what the platform would pass to Main.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        int[] results = new int[request.requestedPermissions.length];
        for (int i = 0; i < results.length; i++) results[i] = main.checkSelfPermission(request.requestedPermissions[i]);
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        assertTrue(alarms.getScheduledAlarms().stream().anyMatch(StartJobTest::polls));
    }

    private static boolean polls(ShadowAlarmManager.ScheduledAlarm alarm) {
        // An alarm counts as polling when the component its PendingIntent would start is
        // LocationPoller.
        return LocationPoller.class.getName().equals(shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void aNewDeviceRegistersThroughWelcome() throws Exception {
        // No device is registered, so the key check sends the launch to WelcomeActivity.
        WelcomeActivity welcome = stub.launch(WelcomeActivity.class);
        // Jumping to page 3 without animation and running the looper should check the radio button
        // whose id is the page index.
        welcome.binding.vpWelcome.setCurrentItem(3, false);
        StubServerRule.settle(100);
        assertEquals(3, welcome.binding.rgDotGroup.getCheckedRadioButtonId());
        welcome.findViewById(R.id.but_join_now).performClick();
        // follow fails unless RegistActivity is the next activity Welcome started.
        RegistActivity regist = StubServerRule.follow(RegistActivity.class);

        // the terms and privacy pages open over the form and close with back
        regist.binding.butTermsOfUse.performClick();
        // Each page opens over the form and shows its URL in the WebView that shownPage finds.
        assertEquals("https://app.example/terms.html", shownPage(regist));
        regist.onBackPressed();
        StubServerRule.settle(50);
        regist.binding.butPrivacy.performClick();
        assertEquals("https://app.example/privacy.html", shownPage(regist));
        regist.onBackPressed();
        StubServerRule.settle(50);
        // Each back press pops one page, so two presses leave the back stack empty.
        assertEquals(0, regist.getSupportFragmentManager().getBackStackEntryCount());

        regist.binding.rbGenderFemale.performClick();
        // Only the year is typed; the server stores it as 1995-01-01, with "0" for the female
        // button.
        regist.binding.etBirthday.setText("1995");
        regist.binding.butConfirm.performClick();
        // Waiting for Main first makes sure the registration reply was handled before the form's
        // result and finishing are checked.
        StubServerRule.follow(MainActivity.class);
        assertEquals(Activity.RESULT_OK, shadowOf(regist).getResultCode());
        assertTrue(regist.isFinishing());
        State.Device device = stub.server.state.devices.get(DeviceKey.get());
        assertEquals("0", device.gender);
        assertEquals("1995-01-01", device.birthDate);

        // the platform hands Welcome the form's result, which closes it
        shadowOf(welcome).receiveResult(new Intent(welcome, RegistActivity.class), Activity.RESULT_OK, null);
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void theJoinScreenOpensRegistration() throws Exception {
        // Built directly, without a server or the launch path.
        RegistSelectionActivity selection = Robolectric.buildActivity(RegistSelectionActivity.class).setup().get();
        selection.binding.butJoinNow.performClick();
        Intent form = shadowOf(selection).getNextStartedActivityForResult().intent;
        assertEquals(RegistActivity.class.getName(), form.getComponent().getClassName());
        // A cancelled form leaves the join screen open; only RESULT_OK finishes it.
        shadowOf(selection).receiveResult(form, Activity.RESULT_CANCELED, null);
        assertFalse(selection.isFinishing());
        shadowOf(selection).receiveResult(form, Activity.RESULT_OK, null);
        assertTrue(selection.isFinishing());
    }

    @Test
    public void aFailedKeyCheckOffersRetry() throws Exception {
        // With the server stopped before Preload starts, the key check fails and shows the
        // connection_fail dialog.
        StubServer.stop();
        PreloadActivity preload = Robolectric.buildActivity(PreloadActivity.class).setup().get();
        StubServerRule.waitFor(() -> ShadowDialog.getLatestDialog() != null, 5000);
        assertEquals(preload.getString(R.string.connection_fail), message(ShadowDialog.getLatestDialog()));
        assertNull(shadowOf(preload).getNextStartedActivity());

        // The new server starts again from the data file and must replace stub.server so later
        // state reads use it; the device is registered on it before retrying.
        stub.server = StubServer.start();
        stub.register();
        // The positive button retries the key check, which now passes and opens Main.
        click(ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_POSITIVE);
        StubServerRule.follow(MainActivity.class);
    }

    @Test
    public void offlineMainAsksForTheTimeAndTheSitesOnceThenWaits() throws Exception {
        stub.register();
        StubServer.stop();
        List<NetworkManager.Status> seen = new ArrayList<>();
        // Both observers go into one list and are added before Main is built, so its first Loading
        // from each manager is caught; observeForever needs no lifecycle owner.
        ServerTimeManager.getInstance().status.observeForever(seen::add);
        GetAllSiteManager.getInstance().status.observeForever(seen::add);
        Robolectric.buildActivity(MainActivity.class).setup();
        StubServerRule.settle(1000);
        // Two Loading and two Failed mean one attempt per manager and no retry in the second of
        // looper time.
        assertEquals(2, Collections.frequency(seen, NetworkManager.Status.Loading));
        assertEquals(2, Collections.frequency(seen, NetworkManager.Status.Failed));
    }

    @Test
    public void aBadBirthYearOrAFailedCallKeepsTheForm() throws Exception {
        // Counted first so the end check shows no bad year reached the server as a new device.
        int devices = stub.server.state.devices.size();
        RegistActivity regist = Robolectric.buildActivity(RegistActivity.class).setup().get();
        // Read in the rule's device zone, the same calendar the form's check uses on this JVM.
        int thisYear = Calendar.getInstance().get(Calendar.YEAR);
        // Three rejected years: the current one, one 101 years back, and one that is not a number.
        for (String year : new String[] {String.valueOf(thisYear), String.valueOf(thisYear - 101), "19x0"}) {
            // Cleared so getLatestDialog returns this pass's dialog and not the last one.
            ShadowDialog.reset();
            regist.binding.etBirthday.setText(year);
            regist.binding.butConfirm.performClick();
            StubServerRule.settle(100);
            // The year is the assertion's message, so a failure names the case.
            assertEquals(year, regist.getString(R.string.birth_format_error), message(ShadowDialog.getLatestDialog()));
            click(ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_NEGATIVE);
        }
        // leaving the field shows the same message under it
        regist.binding.etBirthday.requestFocus();
        // Focusing and leaving the field runs its check on the last bad year still in it.
        regist.binding.etBirthday.clearFocus();
        assertEquals(View.VISIBLE, regist.binding.tvBirthHint.getVisibility());
        assertEquals(regist.getString(R.string.birth_format_error), regist.binding.tvBirthHint.getText().toString());

        assertEquals(devices, stub.server.state.devices.size());

        // a good year that can't reach the server keeps the form, with the app's message
        StubServer.stop();
        regist.binding.etBirthday.setText("1995");
        regist.binding.butConfirm.performClick();
        // The previous dialog stays latest until the failure arrives, so the wait holds until the
        // message changes to connection_fail.
        StubServerRule.waitFor(() -> regist.getString(R.string.connection_fail).equals(message(ShadowDialog.getLatestDialog())), 5000);
        assertFalse(regist.isFinishing());
        // No activity was started, so the form remains the screen in front.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    private static String shownPage(RegistActivity regist) throws InterruptedException {
        StubServerRule.settle(50);
        // The page is placed inside fl_base_layer, over the form, and the WebView is looked up
        // there.
        WebView page = regist.findViewById(R.id.fl_base_layer).findViewById(R.id.wv_webView);
        return shadowOf(page).getLastLoadedUrl();
    }

    static String message(Dialog dialog) {
        // Reads the platform's standard message view, which both the app's and the platform's
        // AlertDialog use.
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    /**
     * Casts to the androidx AlertDialog, so it only answers the app's own dialogs; the looper then
     * runs 50 ms for the button's effect.
     */
    static void click(Dialog dialog, int button) throws InterruptedException {
        ((AlertDialog) dialog).getButton(button).performClick();
        StubServerRule.settle(50);
    }
}
