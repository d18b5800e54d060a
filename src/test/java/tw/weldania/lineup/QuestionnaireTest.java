/*
 * Checks the satisfaction questionnaire on two paths. In the first, a registered visitor queues
 * twice and gives up both tickets on the ticket tab's fast pass page; only after the second does
 * an alarm for AlarmReceiver.QUESTIONNAIRE get set, about ten minutes ahead. Firing that alarm
 * while MainActivity is up shows a dialog in the app's own window, and its positive button starts
 * a view of a docs.google.com address. In the second path, the broadcast arrives with no activity
 * recorded, so a notification is posted instead, and a repeat broadcast posts nothing. Taiwan
 * Chinese resources are forced so the texts can be compared.
 */
package tw.weldania.lineup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.WindowManager;
import android.widget.TabHost;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNotificationManager;

import tw.weldania.lineup.activity.MainActivity;
import tw.weldania.lineup.network.NetworkApi;
import tw.weldania.lineup.network.api.LineupApi;
import tw.weldania.lineup.tickets.MyTicketHolderFragment;

// After a visitor's second used or given-up queue ticket, the satisfaction questionnaire is offered once.
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "b+zh+Hant+TW")
public class QuestionnaireTest {
    @Rule
    public StubServerRule stub = new StubServerRule();

    private Application app;
    private ShadowAlarmManager alarms;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        // MainActivity keeps its instance in a static field, cleared so each test begins with no
        // activity recorded from an earlier one.
        MainActivity.instance = null;
    }

    /**
     * Queues a ticket straight through LineupApi, without the UI, and blocks until the result
     * callback fires or 5 seconds pass.
     */
    private static void queue(int facilityId, int people) throws InterruptedException {
        NetworkApi.Result[] queued = {null};
        new LineupApi().lineup(facilityId, null, people, "", r -> queued[0] = r);
        StubServerRule.waitFor(() -> queued[0] != null, 5000);
    }

    /** Gives up the first ticket on the fast pass page, with the first reason offered. */
    private static void giveUp(Fragment page) throws InterruptedException {
        ViewPager2 pager = page.requireView().findViewById(R.id.vp_views);
        // ViewPager2 hosts its pages in an inner RecyclerView, its first child, which is how the
        // first ticket's card is reached.
        RecyclerView pages = (RecyclerView) pager.getChildAt(0);
        StubServerRule.waitFor(() -> pages.findViewHolderForAdapterPosition(0) != null, 5000);
        // Taps cancel, confirms with the positive button, then picks reason 0 from the list
        // dialog; the longer settle after that lets the give-up complete before the caller checks
        // alarms.
        pages.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.but_cancel).performClick();
        StubServerRule.settle(50);
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StubServerRule.settle(50);
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        StubServerRule.settle(500);
    }

    /**
     * Finds the scheduled alarm whose PendingIntent carries the QUESTIONNAIRE action, or returns
     * null when none is set.
     */
    private ShadowAlarmManager.ScheduledAlarm questionnaireAlarm() {
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            if (AlarmReceiver.QUESTIONNAIRE.equals(shadowOf(alarm.operation).getSavedIntent().getAction())) return alarm;
        }
        return null;
    }

    @Test
    public void theSecondGivenUpTicketBringsTheQuestionnaire() throws Exception {
        stub.register();
        queue(3, 2);
        queue(7, 2);
        MainActivity main = stub.launch(MainActivity.class);
        main.setSelectedTab(1);
        StubServerRule.settle(100);
        MyTicketHolderFragment holder = (MyTicketHolderFragment) main.getSupportFragmentManager().findFragmentByTag("Ticket");
        ((TabHost) holder.requireView().findViewById(R.id.tabHost)).setCurrentTabByTag("Fast pass");
        StubServerRule.settle(100);
        Fragment page = holder.getChildFragmentManager().findFragmentByTag("Fast pass");

        giveUp(page);
        // A single given-up ticket schedules nothing.
        assertEquals(null, questionnaireAlarm());
        giveUp(page);
        StubServerRule.waitFor(() -> questionnaireAlarm() != null, 5000);
        long now = System.currentTimeMillis();
        // The trigger must be 10 minutes from now, 600000 ms, within 60000 ms either way.
        assertTrue(Math.abs(questionnaireAlarm().triggerAtTime - now - 10 * 60 * 1000) < 60 * 1000);

        // ten minutes later, over the app
        alarms.fireAlarm(questionnaireAlarm());
        StubServerRule.settle(50);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("邀請您花一分鐘填寫問卷，幫助我們把服務做得更好。", shadowOf(dialog).getMessage().toString());
        // in the app's own window, which needs no overlay grant
        assertEquals(WindowManager.LayoutParams.TYPE_APPLICATION, dialog.getWindow().getAttributes().type);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StubServerRule.settle(50);
        Intent form;
        // Other activities may have been started along the way, so started intents are skipped
        // until the first ACTION_VIEW.
        do form = shadowOf(app).getNextStartedActivity(); while (!Intent.ACTION_VIEW.equals(form.getAction()));
        assertEquals("docs.google.com", form.getData().getHost());
    }

    @Test
    public void withTheAppGoneItIsANotificationOfferedOnce() throws Exception {
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        ShadowNotificationManager notifications = shadowOf(manager);
        Intent due = new Intent(app, AlarmReceiver.class).setAction(AlarmReceiver.QUESTIONNAIRE);
        app.sendBroadcast(due);
        StubServerRule.settle(50);
        // The questionnaire notification is posted under id -1.
        Notification notification = notifications.getNotification(-1);
        assertEquals("lineup_questionnaire", notification.getChannelId());
        assertEquals("滿意度問卷", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("docs.google.com", shadowOf(notification.contentIntent).getSavedIntent().getData().getHost());
        // the form's address is for a browser to open, not for another app to change
        assertTrue(shadowOf(notification.contentIntent).isImmutable());
        // Clearing it first means the empty check below shows that the second broadcast posted
        // nothing new.
        manager.cancelAll();

        // The same intent a second time must not offer the questionnaire again.
        app.sendBroadcast(due);
        StubServerRule.settle(50);
        assertTrue(notifications.getAllNotifications().isEmpty());
    }
}
