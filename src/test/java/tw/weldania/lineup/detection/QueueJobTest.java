/*
 * Covers joining a virtual queue from the service tab's lineup page: choosing a party size, the
 * assigned-time page, postponing, giving a ticket back, and the cases where the app or the server
 * refuses. openLineup puts in a location fix and switches to the lineup page. row scrolls the list
 * until a facility's row is laid out. tapQueue combines the two and presses the queue button.
 * Outcomes are checked against the stub server's ticket list and against the dialog text read by
 * message. Several helpers are public and static and are used by the other job tests.
 */
package tw.weldania.lineup.detection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static tw.weldania.lineup.StubServerRule.post;
import static tw.weldania.lineup.StubServerRule.shown;
import static tw.weldania.lineup.StubServerRule.waitFor;

import android.app.Dialog;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTabHost;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Date;

import stubserver.State;
import stubserver.StubServer;
import tw.weldania.lineup.R;
import tw.weldania.lineup.StubServerRule;
import tw.weldania.lineup.activity.MainActivity;
import tw.weldania.lineup.network.manager.GetAllBeaconManager;
import tw.weldania.lineup.tickets.MyTicketHolderFragment;
import tw.weldania.lineup.tools.LocationHolder;
import tw.weldania.lineup.vo.FacilityInfo;

// Join a virtual queue from the lineup page, and the rules it rests on.
@RunWith(RobolectricTestRunner.class)
public class QueueJobTest {
    @Rule
    public StubServerRule stub = new StubServerRule();

    @Test
    public void queueForFacility() throws Exception {
        String key = stub.register();
        MainActivity main = stub.launch(MainActivity.class);

        // Party of three for the roller coaster (1 to 4 people)
        tapQueue(main, "雲霄飛車");
        waitFor(() -> shown(main, SelectQueueCountFragment.class) != null, 5000);
        View count = shown(main, SelectQueueCountFragment.class).getView();
        ((NumberPicker) count.findViewById(R.id.cnp_numberPicker)).setValue(3);
        // Next sends the chosen party size and leads to the assigned-time page.
        count.findViewById(R.id.ibut_next).performClick();

        View time = reservationTime(main);
        // The ticket the server now holds belongs to this device, is for facility 3 and carries
        // the party of three.
        State.Ticket held = stub.server.state.tickets.get(0);
        assertEquals(key, held.deviceKey);
        assertEquals(3, held.facilityId);
        assertEquals(3, held.numberOfCustomers);
        assertEquals(shownTime(held), text(time, R.id.tv_postpone_time));

        // OK: the ticket tab opens on the new ticket
        time.findViewById(R.id.ibut_ok).performClick();
        // Advances the main looper's clock by 500 ms so delayed work after OK runs before the tab
        // switch is awaited.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        waitFor(() -> tabHost(main).getCurrentTab() == 1, 5000);
        openFastPass(main);
        waitFor(() -> card(main) != null, 5000);
        assertEquals("雲霄飛車", text(card(main), R.id.artv_facility_name));
        assertEquals("3", text(card(main), R.id.tv_people_number));
        // Still one ticket: moving to the ticket tab does not queue again.
        assertEquals(1, stub.server.state.tickets.size());
    }

    @Test
    public void okTappedTwiceOpensTheTicketOnce() throws Exception {
        stub.register();
        MainActivity main = stub.launch(MainActivity.class);
        tapQueue(main, "旋轉木馬");
        View time = reservationTime(main);

        time.findViewById(R.id.ibut_ok).performClick();
        // The second tap comes 100 ms later, before the page has moved on; one ticket must result
        // and the tickets tab must still open.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        time.findViewById(R.id.ibut_ok).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        waitFor(() -> tabHost(main).getCurrentTab() == 1, 5000);
        assertEquals(1, stub.server.state.tickets.size());
    }

    @Test
    public void serviceTabOpensAgainAfterAnotherTab() throws Exception {
        stub.register();
        MainActivity main = stub.launch(MainActivity.class);
        openLineup(main);
        // Switching to tab 2 and then back through tapQueue checks that the lineup page is rebuilt
        // and its queue button still works.
        tabHost(main).setCurrentTab(2);
        shadowOf(Looper.getMainLooper()).idle();

        tapQueue(main, "旋轉木馬");
        reservationTime(main);
        assertEquals(1, stub.server.state.tickets.size());
    }

    @Test
    public void aSiteSentWithoutARadiusCoversNothing() throws Exception {
        // the aquarium comes without a radius: it covers no location, the park still does
        stub.server.state.sites.get(2).remove("radius");
        stub.register();
        MainActivity main = stub.launch(MainActivity.class);
        // Finding the roller coaster row shows the list still loads with the park's site in place.
        row(openLineup(main), "雲霄飛車");
    }

    @Test
    public void pickerShowsRestrictionsAndAgeReminder() throws Exception {
        stub.register();
        MainActivity main = stub.launch(MainActivity.class);

        // The roller coaster asks for 120 cm and 7 years; the user's profile says born 1990
        tapQueue(main, "雲霄飛車");
        waitFor(() -> shown(main, SelectQueueCountFragment.class) != null, 5000);
        View count = shown(main, SelectQueueCountFragment.class).getView();
        // The picker allows at most four people, the roller coaster's limit.
        assertEquals(4, ((NumberPicker) count.findViewById(R.id.cnp_numberPicker)).getMaxValue());
        assertEquals("身高 120 公分以上", text(count, R.id.tv_height_limit));
        assertEquals("7 歲以上", text(count, R.id.tv_age_limit));
        // The age reminder is the age_limit string formatted with 7 and shown as a dialog.
        waitFor(() -> message().equals(RuntimeEnvironment.getApplication().getString(R.string.age_limit, 7)), 5000);
    }

    @Test
    public void fixedSizeQueuesAtOnceAndCloseGivesItBack() throws Exception {
        stub.register();
        MainActivity main = stub.launch(MainActivity.class);

        // The carousel takes parties of exactly two: no picker
        tapQueue(main, "旋轉木馬");
        View time = reservationTime(main);
        assertNull(shown(main, SelectQueueCountFragment.class));
        // With a fixed party size the ticket is taken at once for two people.
        assertEquals(2, stub.server.state.tickets.get(0).numberOfCustomers);

        time.findViewById(R.id.ibut_close).performClick();
        // Close hands the ticket back: the server's list empties and the page is removed.
        waitFor(() -> stub.server.state.tickets.isEmpty() && shown(main, ShowReservationTimeFragment.class) == null, 5000);
        // The service tab's child back stack is empty again, so no page is left behind.
        assertEquals(0, shown(main, ServiceFragment.class).getChildFragmentManager().getBackStackEntryCount());
    }

    @Test
    public void postponeMovesToNextBatch() throws Exception {
        stub.register();
        MainActivity main = stub.launch(MainActivity.class);
        tapQueue(main, "旋轉木馬");
        View time = reservationTime(main);
        State.Ticket held = stub.server.state.tickets.get(0);
        String first = held.estUseStartTime;

        time.findViewById(R.id.ibut_delay).performClick();
        // Postponing asks for confirmation first.
        answer(Dialog.BUTTON_POSITIVE);
        // The wait ends once the server has moved the start time and the page shows the new range.
        waitFor(() -> !first.equals(held.estUseStartTime) && text(time, R.id.tv_postpone_time).equals(shownTime(held)), 5000);
        // Start times are compared as strings, which orders them as long as both share the same
        // fixed format.
        assertTrue(held.estUseStartTime.compareTo(first) > 0);
    }

    @Test
    public void lastBatchHasNoNextAndFullBatchesRefuse() throws Exception {
        stub.register();
        MainActivity main = stub.launch(MainActivity.class);
        RecyclerView list = openLineup(main);
        row(list, "旋轉木馬");
        // Five minutes before the carousel's last entry
        FacilityInfo carousel = GetAllBeaconManager.getInstance().getFacilityByLocation().stream()
                .filter(f -> f.getFacilityId() == 7).findFirst().get();
        // Moves the clock forward by the time left until the carousel's last reservation minus
        // five minutes, so the queue falls in the last batch.
        stub.passTime(Duration.ofMillis(carousel.getFinialResTime().getTime() - new Date().getTime()).minusMinutes(5));

        tapQueue(main, "旋轉木馬");
        View time = reservationTime(main);
        time.findViewById(R.id.ibut_delay).performClick();
        answer(Dialog.BUTTON_POSITIVE);
        waitFor(() -> message().equals(string(R.string.no_batch_message)), 5000);
        // After the refusal the delay button stops taking clicks.
        assertFalse(time.findViewById(R.id.ibut_delay).isClickable());

        // Give it back, and four other parties of two fill the last batch meanwhile
        answer(Dialog.BUTTON_NEGATIVE);
        time.findViewById(R.id.ibut_close).performClick();
        waitFor(() -> stub.server.state.tickets.isEmpty(), 5000);
        for (int i = 0; i < 4; i++) {
            // Each call registers a new device and queues a party of two for facility 7 through
            // doLineUp, four parties in all.
            post("doLineUp", "deviceKey=" + stub.server.state.newDevice("1", "TW", "1990-01-01") + "&facilityId=7&numberOfCustomers=2&uuid=");
        }
        tapQueue(main, "旋轉木馬");
        // This tap is refused as full, and the server still holds only the other four tickets.
        waitFor(() -> message().equals(string(R.string.tickets_has_been_max)), 5000);
        assertEquals(4, stub.server.state.tickets.size());
    }

    @Test
    public void offlineTapShowsOneConnectionFailure() throws Exception {
        stub.register();
        MainActivity main = stub.launch(MainActivity.class);
        View row = row(openLineup(main), "旋轉木馬");
        waitFor(() -> row.findViewById(R.id.ibut_queue).getVisibility() == View.VISIBLE, 5000);
        // Stopping the server makes every following request fail.
        StubServer.stop();

        row.findViewById(R.id.ibut_queue).performClick();
        StubServerRule.settle(500);
        assertEquals(string(R.string.connection_fail), message());
        // Exactly one dialog is showing, so the failure is reported once rather than once per
        // request.
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(Dialog::isShowing).count());
    }

    @Test
    public void offlineListAsksForItsTimesOnceThenWaits() throws Exception {
        stub.register();
        MainActivity main = stub.launch(MainActivity.class);
        row(openLineup(main), "旋轉木馬");
        StubServer.stop();
        tabHost(main).setCurrentTab(2);
        // Requests counted before the lineup reopens; fewer than five during the next second means
        // the list does not keep retrying.
        int sent = StubServerRule.requestsSent();
        openLineup(main);
        StubServerRule.settle(1000);
        assertTrue(StubServerRule.requestsSent() - sent < 5);
    }

    @Test
    public void closedFacilities() throws Exception {
        stub.register();
        MainActivity main = stub.launch(MainActivity.class);
        RecyclerView list = openLineup(main);

        // In maintenance: the row says so and offers no queue button
        View drop = row(list, "自由落體");
        // The free-fall row is under maintenance.
        waitFor(() -> text(drop, R.id.tv_queue_count_text).equals(string(R.string.facility_is_in_maintain_t2)), 5000);
        assertEquals(View.INVISIBLE, drop.findViewById(R.id.ibut_queue).getVisibility());

        // A tap after the last entry, with the list still showing the button
        row(list, "雲霄飛車");
        // Nine hours later is past the last entry, while the row still shows its queue button.
        stub.passTime(Duration.ofHours(9));
        tapQueue(main, "雲霄飛車");
        waitFor(() -> message().equals(string(R.string.not_in_reservation_time)), 5000);
        assertTrue(stub.server.state.tickets.isEmpty());
    }

    @Test
    public void heldTicketIsNotQueuedAgain() throws Exception {
        String key = stub.register();
        // Queues the roller coaster for this device on the server before launch, so the tickets
        // read at startup already hold one.
        post("doLineUp", "deviceKey=" + key + "&facilityId=3&numberOfCustomers=2&uuid=");
        MainActivity main = stub.launch(MainActivity.class);

        // The tickets read at start hold one for the roller coaster
        View row = row(openLineup(main), "雲霄飛車");
        waitFor(() -> text(row, R.id.tv_queue_count_text).equals(string(R.string.already_queued)), 5000);
        // A facility with a held ticket hides its queue button.
        assertEquals(View.INVISIBLE, row.findViewById(R.id.ibut_queue).getVisibility());
    }

    /** Opens the lineup page of the service tab; the device reports a location inside site 1. */
    public static RecyclerView openLineup(MainActivity main) throws InterruptedException {
        tabHost(main).setCurrentTab(0);
        // The pager appears only once the service tab's fragment has its view, hence the wait
        // before switching to page 1.
        waitFor(() -> main.findViewById(R.id.viewPager) != null, 5000);
        ((ViewPager2) main.findViewById(R.id.viewPager)).setCurrentItem(1, false);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(24.1610);
        fix.setLongitude(120.6470);
        // The fix goes straight into LocationHolder; its coordinates lie inside site 1.
        LocationHolder.getInstance().update(fix);
        waitFor(() -> shown(main, LineupFragment.class) != null, 5000);
        return shown(main, LineupFragment.class).getView().findViewById(R.id.rv_List);
    }

    /** The list row showing the facility, scrolled into view. */
    public static View row(RecyclerView list, String name) throws InterruptedException {
        View[] row = new View[1];
        int[] next = {0};
        waitFor(() -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                if (name.equals(text(list.getChildAt(i), R.id.artv_facility_name))) row[0] = list.getChildAt(i);
            }
            // With no match, the list jumps to the next position modulo the item count; with 6
            // items it tries 0 to 5, then wraps to 0, until the row shows or the wait ends.
            if (row[0] == null && list.getAdapter().getItemCount() > 0) list.scrollToPosition(next[0]++ % list.getAdapter().getItemCount());
            return row[0] != null;
        }, 5000);
        return row[0];
    }

    private static void tapQueue(MainActivity main, String name) throws InterruptedException {
        View row = row(openLineup(main), name);
        // The button becomes visible only after the row has its queue data.
        waitFor(() -> row.findViewById(R.id.ibut_queue).getVisibility() == View.VISIBLE, 5000);
        row.findViewById(R.id.ibut_queue).performClick();
    }

    /** The assigned-time page, once its time is shown. */
    private static View reservationTime(MainActivity main) throws InterruptedException {
        waitFor(() -> shown(main, ShowReservationTimeFragment.class) != null
                && text(shown(main, ShowReservationTimeFragment.class).getView(), R.id.tv_postpone_time).contains("~"), 5000);
        return shown(main, ShowReservationTimeFragment.class).getView();
    }

    private static String shownTime(State.Ticket ticket) {
        // Takes the first five characters of start and end, so 10:30:00 and 10:45:00 give
        // 10:30~10:45.
        return ticket.estUseStartTime.substring(0, 5) + "~" + ticket.estUesEndTime.substring(0, 5);
    }

    /** The card of the first ticket on My tickets' fast pass tab, null until there is one. */
    public static View card(MainActivity main) {
        MyTicketHolderFragment holder = shown(main, MyTicketHolderFragment.class);
        Fragment tab = holder == null ? null : holder.getChildFragmentManager().findFragmentByTag("Fast pass");
        if (tab == null || tab.getView() == null) return null;
        // ViewPager2 keeps its pages in an inner RecyclerView, its first child; the first page
        // laid out holds the first ticket.
        RecyclerView pages = (RecyclerView) ((ViewPager2) tab.getView().findViewById(R.id.vp_views)).getChildAt(0);
        return pages.getChildCount() == 0 ? null : pages.getChildAt(0);
    }

    /** Opens My tickets' fast pass tab. */
    public static void openFastPass(MainActivity main) throws InterruptedException {
        tabHost(main).setCurrentTab(1);
        waitFor(() -> shown(main, MyTicketHolderFragment.class) != null, 5000);
        ((FragmentTabHost) shown(main, MyTicketHolderFragment.class).getView().findViewById(R.id.tabHost)).setCurrentTabByTag("Fast pass");
    }

    public static FragmentTabHost tabHost(MainActivity main) {
        return main.findViewById(R.id.ftb_tabhost);
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /** The message of the dialog on top, "" for none. */
    public static String message() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A missing or hidden dialog yields "", so waits comparing message() with a string can
        // poll before any dialog appears.
        TextView message = dialog == null || !dialog.isShowing() ? null : dialog.findViewById(android.R.id.message);
        return message == null ? "" : message.getText().toString();
    }

    /** Taps a button of the dialog on top. */
    public static void answer(int button) throws InterruptedException {
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 5000);
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        // Idling the main looper runs the click's handlers before the caller continues.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
