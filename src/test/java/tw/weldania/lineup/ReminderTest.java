/*
 * Checks the reminder alarms and notifications for a queue ticket and a meal pickup. setUp makes
 * the seeded demo visitor queue for facility 3. Each test then launches MainActivity and waits
 * until the ticket and order lists are complete and AlarmReceiver holds four alarms, a pair ten
 * minutes apart for each of the ticket and the pickup. Firing an alarm posts a notification under
 * the seqId or orderId from the alarm's intent, whose content intent opens MainActivity, or
 * PreloadActivity once the app is gone. Further cases cover a cancelled ticket, a pickup too close
 * for an early reminder, and notifications switched off in preferences.
 */
package tw.weldania.lineup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.HashMap;
import java.util.Map;

import tw.weldania.lineup.activity.MainActivity;
import tw.weldania.lineup.activity.PreloadActivity;
import tw.weldania.lineup.network.NetworkApi;
import tw.weldania.lineup.network.NetworkManager;
import tw.weldania.lineup.network.api.FastpassApi;
import tw.weldania.lineup.network.api.LineupApi;
import tw.weldania.lineup.network.manager.OrderHistoryManager;
import tw.weldania.lineup.network.manager.TicketInfoManager;
import tw.weldania.lineup.tools.DeviceKey;

// Reminders of a queue ticket and of a meal to pick up, set when the lists arrive and shown when due.
@RunWith(RobolectricTestRunner.class)
public class ReminderTest {
    @Rule
    public StubServerRule stub = new StubServerRule();

    private Application app;
    private ShadowAlarmManager alarms;
    private ShadowNotificationManager notifications;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        notifications = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
        // the seeded visitor, whose meal is ready in 30 minutes, queues for the roller coaster (reminder 10 min)
        DeviceKey.set("demo-device");
        NetworkApi.Result[] queued = {null};
        // Facility 3 for 2 people; the wait makes setUp return only after the queue call has
        // answered.
        new LineupApi().lineup(3, null, 2, "", r -> queued[0] = r);
        StubServerRule.waitFor(() -> queued[0] != null, 5000);
    }

    /** The alarms set for AlarmReceiver, by action. */
    private Map<String, ShadowAlarmManager.ScheduledAlarm> reminders() {
        // Keyed by action, so a later alarm with the same action replaces an earlier one in the
        // map, and alarms aimed at other receivers are left out.
        Map<String, ShadowAlarmManager.ScheduledAlarm> byAction = new HashMap<>();
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            Intent intent = shadowOf(alarm.operation).getSavedIntent();
            if (intent.getComponent().getClassName().equals(AlarmReceiver.class.getName())) byAction.put(intent.getAction(), alarm);
        }
        return byAction;
    }

    /** Launches the app and waits until both lists have arrived and set the reminders (a later arrival cancels shown ones). */
    private Map<String, ShadowAlarmManager.ScheduledAlarm> launchUntilRemindersAreSet() throws Exception {
        stub.launch(MainActivity.class);
        // The status checks keep the wait from ending between the first list's alarms and the
        // second list's arrival.
        StubServerRule.waitFor(() -> reminders().size() == 4
                && TicketInfoManager.getInstance().status.getValue() == NetworkManager.Status.Complete
                && OrderHistoryManager.getInstance().status.getValue() == NetworkManager.Status.Complete, 5000);
        return reminders();
    }

    private static String text(Notification notification) {
        return notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString();
    }

    @Test
    public void remindersAreSetWhenTheListsArriveAndShownWhenDue() throws Exception {
        Map<String, ShadowAlarmManager.ScheduledAlarm> due = launchUntilRemindersAreSet();
        long now = System.currentTimeMillis();
        ShadowAlarmManager.ScheduledAlarm enter = due.get(AlarmReceiver.SHOW_NOTIFICATION);
        ShadowAlarmManager.ScheduledAlarm before = due.get(AlarmReceiver.SHOW_NOTIFICATION_5MIN);
        // SHOW_NOTIFICATION_5MIN fires 10 minutes before SHOW_NOTIFICATION, within 5 ms, and the
        // earlier one must still lie ahead of now.
        assertEquals(10 * 60 * 1000, enter.triggerAtTime - before.triggerAtTime, 5);
        assertTrue(before.triggerAtTime > now);
        ShadowAlarmManager.ScheduledAlarm pickup = due.get(AlarmReceiver.SHOW_NOTIFY_PICKUP);
        // The pickup pair keeps the same 10-minute gap.
        assertEquals(10 * 60 * 1000, pickup.triggerAtTime - due.get(AlarmReceiver.SHOW_NOTIFY_PICKUP_5MIN).triggerAtTime, 5);

        alarms.fireAlarm(before);
        alarms.fireAlarm(pickup);
        StubServerRule.settle(50);
        // The early ticket reminder is posted under the ticket's seqId, read back from the alarm's
        // own intent.
        int seqId = shadowOf(before.operation).getSavedIntent().getIntExtra("seqId", 0);
        Notification soon = notifications.getNotification(seqId);
        assertEquals("再 10 分鐘就可以入場：雲霄飛車", text(soon));
        assertEquals(LineupApplication.NOTIFY_CHANNEL, soon.getChannelId());
        // The channel must exist on the NotificationManager, not only be named on the
        // notification.
        assertNotNull(app.getSystemService(NotificationManager.class).getNotificationChannel(LineupApplication.NOTIFY_CHANNEL));
        Intent open = shadowOf(soon.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
        // The fromNotification extra marks the launch as coming from the notification.
        assertTrue(open.getBooleanExtra("fromNotification", false));
        int orderId = shadowOf(pickup.operation).getSavedIntent().getIntExtra("orderId", 0);
        // The pickup notification is posted under the orderId from its alarm.
        assertEquals("餐點已經可以取餐：星空餐廳", text(notifications.getNotification(orderId)));
    }

    @Test
    public void aCancelledTicketNoLongerReminds() throws Exception {
        ShadowAlarmManager.ScheduledAlarm enter = launchUntilRemindersAreSet().get(AlarmReceiver.SHOW_NOTIFICATION);
        int seqId = shadowOf(enter.operation).getSavedIntent().getIntExtra("seqId", 0);
        // Cancels through FastpassApi directly, then asks TicketInfoManager to fetch again, after
        // which the ticket's alarms must disappear.
        StubServerRule.call(r -> new FastpassApi().cancelTicket(seqId, 1, r));
        TicketInfoManager.getInstance().update();
        StubServerRule.waitFor(() -> !reminders().containsKey(AlarmReceiver.SHOW_NOTIFICATION), 5000);
        assertNull(reminders().get(AlarmReceiver.SHOW_NOTIFICATION_5MIN));
        // Only the ticket's alarms go; the pickup reminder stays.
        assertNotNull(reminders().get(AlarmReceiver.SHOW_NOTIFY_PICKUP));
    }

    @Test
    public void aPickupDueWithinTenMinutesHasNoEarlyReminder() throws Exception {
        // the seeded visitor's meal is ready in five minutes
        stub.server.state.orders.stream().filter(o -> o.orderStatus == 1)
                .forEach(o -> o.bookingTime = String.valueOf(System.currentTimeMillis() + 5 * 60 * 1000));
        // bookingTime holds epoch milliseconds as a string, and five minutes ahead leaves no room
        // for an alarm ten minutes earlier.
        stub.launch(MainActivity.class);
        // Only the pickup alarm and the order list are waited for here, because the ticket's
        // alarms play no part.
        StubServerRule.waitFor(() -> reminders().containsKey(AlarmReceiver.SHOW_NOTIFY_PICKUP)
                && OrderHistoryManager.getInstance().status.getValue() == NetworkManager.Status.Complete, 5000);
        assertNull(reminders().get(AlarmReceiver.SHOW_NOTIFY_PICKUP_5MIN));
    }

    @Test
    public void withNotificationsOffADueReminderShowsNothing() throws Exception {
        launchUntilRemindersAreSet();
        // The flag is turned off after the alarms are set, with commit so it is written before the
        // alarm fires.
        app.getSharedPreferences("config", Context.MODE_PRIVATE).edit().putBoolean("notification", false).commit();
        alarms.fireAlarm(reminders().get(AlarmReceiver.SHOW_NOTIFICATION));
        StubServerRule.settle(50);
        assertTrue(notifications.getAllNotifications().isEmpty());
    }

    @Test
    public void aReminderDueAfterTheAppIsGoneOpensTheLauncher() throws Exception {
        ShadowAlarmManager.ScheduledAlarm enter = launchUntilRemindersAreSet().get(AlarmReceiver.SHOW_NOTIFICATION);
        // the app was closed; the alarm opens it from the launcher
        MainActivity.instance.finish();
        alarms.fireAlarm(enter);
        StubServerRule.settle(50);
        Notification now = notifications.getNotification(shadowOf(enter.operation).getSavedIntent().getIntExtra("seqId", 0));
        assertEquals("現在可以入場了：雲霄飛車", text(now));
        Intent open = shadowOf(now.contentIntent).getSavedIntent();
        // With no MainActivity alive, the notification opens the launcher activity
        // PreloadActivity, still marked fromNotification.
        assertEquals(PreloadActivity.class.getName(), open.getComponent().getClassName());
        assertTrue(open.getBooleanExtra("fromNotification", false));
    }
}
