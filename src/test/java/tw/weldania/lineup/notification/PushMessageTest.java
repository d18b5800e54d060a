/*
 * Checks how FMService handles FCM messages and token changes. A data message shows as an alert
 * dialog while MainActivity is in the foreground and as a notification once it is paused, unless
 * the "notification" preference is false, in which case nothing shows. A new token is checked on
 * the stub server's device record, including its push status and language fields. Each test builds
 * a fresh service and clears MainActivity.instance first.
 */
package tw.weldania.lineup.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNotificationManager;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import tw.weldania.lineup.LineupApplication;
import tw.weldania.lineup.StubServerRule;
import tw.weldania.lineup.activity.MainActivity;

// Push messages shown over the app or as notifications; a new push token reaches the server.
@RunWith(RobolectricTestRunner.class)
public class PushMessageTest {
    /**
     * Gives the tests a stub server whose device records they inspect directly.
     */
    @Rule
    public StubServerRule stub = new StubServerRule();

    private FMService service;
    private ShadowNotificationManager notifications;

    @Before
    public void setUp() {
        // A static field can hold an activity from an earlier test in the same process, so it is
        // cleared; otherwise a message could be shown over an activity that is gone.
        MainActivity.instance = null;
        // The service is created directly, and its callbacks are called as FCM would call them.
        service = Robolectric.buildService(FMService.class).create().get();
        notifications = shadowOf((NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE));
    }

    /** A data message as FCM hands it over, sent at the given time. */
    private static RemoteMessage message(String body, Calendar sent) {
        // "google.sent_time" is the data key from which RemoteMessage reads its sent time, given
        // here in epoch milliseconds.
        return new RemoteMessage.Builder("lineup@fcm.googleapis.com").addData("body", body)
                .addData("google.sent_time", String.valueOf(sent.getTimeInMillis())).build();
    }

    @Test
    public void aMessageIsShownOverTheAppOrElseAsANotification() throws Exception {
        stub.register();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        Calendar sent = Calendar.getInstance();
        // Calendar.set leaves the milliseconds as they were, but the notification id below uses
        // only day, hour, minute and second.
        sent.set(2025, Calendar.MAY, 7, 9, 5, 3);
        service.onMessageReceived(message("今日園區延長營業至晚上九點", sent));
        StubServerRule.settle(50);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // With MainActivity set up and resumed, the message appears as a dialog and no
        // notification is posted.
        assertTrue(dialog.isShowing());
        assertEquals("今日園區延長營業至晚上九點", shadowOf(dialog).getMessage().toString());
        assertTrue(notifications.getAllNotifications().isEmpty());

        // the app in the background: a notification, its id made from the sending time
        main.pause();
        service.onMessageReceived(message("明日停車場整修", sent));
        StubServerRule.settle(50);
        // The latest dialog is still the first one, so the paused case opened no new dialog.
        assertEquals(dialog, ShadowAlertDialog.getLatestAlertDialog());
        Notification notification = notifications.getNotification(Integer.parseInt(new SimpleDateFormat("ddHHmmss").format(sent.getTime())));
        assertEquals("明日停車場整修", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(LineupApplication.NOTIFY_CHANNEL, notification.getChannelId());
    }

    @Test
    public void withNotificationsOffAMessageShowsNothing() throws Exception {
        // commit writes the preference at once, before the message is handled, unlike apply.
        RuntimeEnvironment.getApplication().getSharedPreferences("config", Context.MODE_PRIVATE).edit().putBoolean("notification", false).commit();
        service.onMessageReceived(message("明日停車場整修", Calendar.getInstance()));
        StubServerRule.settle(50);
        assertTrue(notifications.getAllNotifications().isEmpty());
        // No notification and no dialog at all, not just a hidden one.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void aNewTokenIsSentToTheServer() throws Exception {
        // register returns the key under which the server keeps this device's record.
        String key = stub.register();
        service.onNewToken("fcm-token-2");
        // The token is sent in the background, so the test waits until the record shows it.
        StubServerRule.waitFor(() -> "fcm-token-2".equals(stub.server.state.devices.get(key).pushToken), 5000);
        // The record's push status is expected to be "1" after the token update.
        assertEquals("1", stub.server.state.devices.get(key).pushStatus);
        // the phone's language, English
        assertEquals("3", stub.server.state.devices.get(key).pushLanguage);
    }
}
