/*
 * Drives the settings page of MainActivity against the stub server. Each test registers a device,
 * launches the activity and opens settings through the guide button. It then taps settings rows by
 * position and checks the pages, dialogs and intents that follow, and the fields the server holds
 * for the device. The rows used are 0 profile, 1 notification switch, 2 about, 3 terms, 4 privacy,
 * 5 clear images and 6 questionnaire. StubServer.stop() makes every later server call fail.
 */
package tw.weldania.lineup.userinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

import stubserver.State;
import stubserver.StubServer;
import tw.weldania.lineup.R;
import tw.weldania.lineup.StubServerRule;
import tw.weldania.lineup.activity.MainActivity;
import tw.weldania.lineup.tools.CommonUtil;
import tw.weldania.lineup.tools.FCMTokenUpdate;

// Settings and legal pages, edit profile, notifications on/off: settings open from the guide page.
@RunWith(RobolectricTestRunner.class)
public class SettingsJobTest {
    @Rule
    public StubServerRule stub = new StubServerRule();

    private MainActivity main;
    private State.Device device;
    private UserConfigFragment config;

    @Before
    public void launch() throws Exception {
        // register() gives the key of a new device in the server's state. Later assertions read
        // this same record, so the app's saves show up in its fields.
        device = stub.server.state.devices.get(stub.register());
        main = stub.launch(MainActivity.class);
        openSettings();
    }

    /**
     * The UserConfig fragment is looked up again on each call, so config points at the newly shown
     * page when the notification test reopens settings.
     */
    private void openSettings() throws InterruptedException {
        main.findViewById(R.id.ibut_info_guide).performClick();
        StubServerRule.settle(100);
        config = (UserConfigFragment) main.getSupportFragmentManager().findFragmentByTag("UserConfig");
        assertTrue(config.isVisible());
    }

    @Test
    public void legalPagesClearImagesAndQuestionnaire() throws Exception {
        FragmentManager pages = main.getSupportFragmentManager();
        // Each legal row opens a page under its own tag, and that page's web view must have loaded
        // the expected address. The page's close button removes it and leaves settings showing.
        row(3);
        assertEquals("https://app.example/terms.html", url(pages.findFragmentByTag("Service")));
        pages.findFragmentByTag("Service").requireView().findViewById(R.id.ibut_close).performClick();
        StubServerRule.settle(100);
        assertNull(pages.findFragmentByTag("Service"));
        row(4);
        assertEquals("https://app.example/privacy.html", url(pages.findFragmentByTag("Privacy")));
        pages.findFragmentByTag("Privacy").requireView().findViewById(R.id.ibut_close).performClick();
        StubServerRule.settle(100);
        assertTrue(config.isVisible());
        row(2);
        assertEquals("https://app.example/about.html", url(pages.findFragmentByTag("About")));
        pages.findFragmentByTag("About").requireView().findViewById(R.id.ibut_close).performClick();
        StubServerRule.settle(100);
        assertNull(pages.findFragmentByTag("About"));
        assertTrue(config.isVisible());

        row(6);
        // The questionnaire row opens no page in the app. It starts an ACTION_VIEW intent, which
        // the shadow application records and hands back here.
        Intent form = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, form.getAction());
        assertEquals(CommonUtil.URL_QUESTIONNAIRE, form.getDataString());

        // a downloaded picture, where ImageLoader keeps them
        File picture = new File("/data/data/" + main.getPackageName() + "/files/upload/settings-test/picture.png");
        picture.getParentFile().mkdirs();
        Files.write(picture.toPath(), new byte[] {1});
        row(5);
        assertEquals(main.getString(R.string.clear_image_message), message(ShadowDialog.getLatestDialog()));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // This passes only once the upload folder itself, the picture's grandparent, is deleted; a
        // removed file or subfolder alone is not enough.
        StubServerRule.waitFor(() -> !picture.getParentFile().getParentFile().exists(), 5000);
    }

    @Test
    public void theProfileIsEditedAndSaved() throws Exception {
        // The cellphone is set on the server before the profile is read. The final check then
        // shows that the save sends it back unchanged, even though the test never edits it.
        device.cellphone = "0912345678";
        row(0);
        StubServerRule.waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("UserProfile") != null, 5000);
        StubServerRule.settle(100);
        UserProfileFragment profile = (UserProfileFragment) main.getSupportFragmentManager().findFragmentByTag("UserProfile");
        assertEquals("男", value(profile, 1));
        assertEquals("1990-01-01", value(profile, 2));

        profile.binding.ibutEdit.performClick();
        row(profile.binding.lvListView, 1);
        ListView genders = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Item 1 of the gender list shows 女, and the save later sends it to the server as "0".
        genders.performItemClick(genders.getAdapter().getView(1, null, genders), 1, 1);
        row(profile.binding.lvListView, 2);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from 0, so month 4 is May and the row shows 2001-05-06.
        picker.updateDate(2001, 4, 6);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StubServerRule.settle(50);
        assertEquals("女", value(profile, 1));
        assertEquals("2001-05-06", value(profile, 2));

        profile.binding.ibutOk.performClick();
        // The edit button becoming visible again marks the end of the save; only then are the
        // device's fields checked.
        StubServerRule.waitFor(() -> profile.binding.ibutEdit.getVisibility() == View.VISIBLE, 5000);
        assertEquals("0", device.gender);
        assertEquals("2001-05-06", device.birthDate);
        assertEquals("0912345678", device.cellphone);
    }

    @Test
    public void aProfileLeftWhileItsSaveFailsClosesQuietly() throws Exception {
        row(0);
        StubServerRule.waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("UserProfile") != null, 5000);
        StubServerRule.settle(100);
        UserProfileFragment profile = (UserProfileFragment) main.getSupportFragmentManager().findFragmentByTag("UserProfile");
        profile.binding.ibutEdit.performClick();
        // The server is stopped after the profile has been read and edit mode is on, so the save
        // below cannot reach it.
        StubServer.stop();
        profile.binding.ibutOk.performClick();
        // back, and the page is gone before the failure arrives
        profile.binding.ibutBack.performClick();
        // This runs the back navigation now, so the page is removed before the failed save's
        // callback comes back; the settle call after it leaves time for that failure.
        main.getSupportFragmentManager().executePendingTransactions();
        StubServerRule.settle(1000);
        assertNull(main.getSupportFragmentManager().findFragmentByTag("UserProfile"));
        assertTrue(config.isVisible());
    }

    @Test
    public void aProfileThatCannotBeReadOpensNoPage() throws Exception {
        // With the server stopped before the profile row is tapped, reading the profile fails, a
        // connection-failure dialog appears and no profile page is added.
        StubServer.stop();
        row(0);
        StubServerRule.waitFor(() -> ShadowDialog.getLatestDialog() != null, 5000);
        assertEquals(main.getString(R.string.connection_fail), message(ShadowDialog.getLatestDialog()));
        assertNull(main.getSupportFragmentManager().findFragmentByTag("UserProfile"));
    }

    @Test
    public void notificationsTurnedOffAreSentWithTheToken() throws Exception {
        // getView with no convertView builds a fresh row from the adapter, not the one on screen;
        // for a new install its switch is checked.
        Switch notification = config.binding.lvListView.getAdapter().getView(1, null, config.binding.lvListView)
                .findViewById(R.id.sw_notification);
        assertTrue(notification.isChecked());
        notification.performClick();
        // The default here is true, so only a stored false passes.
        assertFalse(main.getSharedPreferences("config", Context.MODE_PRIVATE).getBoolean("notification", true));

        // Google's part: the token FirebaseMessaging hands to the app's listener.
        FCMTokenUpdate.updateToken(main, "fcm-token-2");
        // The new token goes to the server together with the saved notification setting, and a
        // push status of "0" is the switched-off state.
        StubServerRule.waitFor(() -> "fcm-token-2".equals(device.pushToken), 5000);
        assertEquals("0", device.pushStatus);

        // settings closed and opened again show the switch as it was left
        config.binding.ibutBack.performClick();
        StubServerRule.settle(100);
        openSettings();
        // A freshly built row reads the stored preference, so an unchecked switch shows that the
        // setting outlived closing the page.
        Switch shown = config.binding.lvListView.getAdapter().getView(1, null, config.binding.lvListView)
                .findViewById(R.id.sw_notification);
        assertFalse(shown.isChecked());
    }

    private void row(int position) throws InterruptedException {
        row(config.binding.lvListView, position);
    }

    /** Taps a row as the user does; the rows' views carry the ids the click handlers switch on. */
    private static void row(ListView list, int position) throws InterruptedException {
        // The row built here is passed to the list's item click listener, just as a real tap would
        // do, with the position also given as the id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, 0);
        StubServerRule.settle(100);
    }

    private static String url(Fragment page) {
        WebView view = page.requireView().findViewById(R.id.wv_webView);
        // The Robolectric shadow records the last URL the page gave its WebView to load.
        return shadowOf(view).getLastLoadedUrl();
    }

    private static String value(UserProfileFragment profile, int position) {
        View row = profile.binding.lvListView.getAdapter().getView(position, null, profile.binding.lvListView);
        return ((TextView) row.findViewById(R.id.tv_value)).getText().toString();
    }

    private static String message(Dialog dialog) {
        // This reads the dialog's message view by the framework id android.R.id.message; a dialog
        // without that view throws a NullPointerException here.
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }
}
