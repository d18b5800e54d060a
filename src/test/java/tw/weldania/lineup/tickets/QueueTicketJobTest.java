/*
 * Robolectric tests of queue tickets on the "Fast pass" page of My tickets: using, cancelling with
 * a reason, a cancel refused once the server says the ticket has expired, deleting an expired
 * ticket, and the used-ticket history. Tickets are made by posting doLineUp straight to the stub
 * server, and time is moved either by stub.passTime or by offsetting only the server's clock.
 * Shared helpers from QueueJobTest find the card, answer dialogs and read messages, and
 * stub.server.state is read afterwards to check what the server holds.
 */
package tw.weldania.lineup.tickets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static tw.weldania.lineup.StubServerRule.post;
import static tw.weldania.lineup.StubServerRule.shown;
import static tw.weldania.lineup.StubServerRule.waitFor;
import static tw.weldania.lineup.detection.QueueJobTest.answer;
import static tw.weldania.lineup.detection.QueueJobTest.card;
import static tw.weldania.lineup.detection.QueueJobTest.message;
import static tw.weldania.lineup.detection.QueueJobTest.openFastPass;
import static tw.weldania.lineup.detection.QueueJobTest.tabHost;
import static tw.weldania.lineup.detection.QueueJobTest.text;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentTabHost;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.time.Clock;
import java.time.Duration;
import java.time.LocalDateTime;
import java.util.Date;

import stubserver.State;
import tw.weldania.lineup.R;
import tw.weldania.lineup.StubServerRule;
import tw.weldania.lineup.activity.MainActivity;
import tw.weldania.lineup.common.FacilityDetailFragment;

// The queue tickets in My tickets (use, cancel with a reason, delete when expired); used tickets.
@RunWith(RobolectricTestRunner.class)
public class QueueTicketJobTest {
    @Rule
    public StubServerRule stub = new StubServerRule();

    @Test
    public void useTicket() throws Exception {
        State.Ticket ticket = queuedTicket();
        // Moves time to the ticket's estimated start, measured on the server's clock, which is
        // when the use button appears.
        stub.passTime(Duration.between(now(), start(ticket)));
        MainActivity main = openTickets();

        waitFor(() -> card(main).findViewById(R.id.but_ticket).getVisibility() == View.VISIBLE, 5000);
        card(main).findViewById(R.id.but_ticket).performClick();
        answer(Dialog.BUTTON_POSITIVE);

        // tv_used_time exists only once the card is rebuilt as used, so a null check is used
        // instead of a visibility check.
        waitFor(() -> card(main) != null && card(main).findViewById(R.id.tv_used_time) != null, 5000);
        // The server's own record must change too, not just the card.
        assertEquals("已使用", ticket.ticketStatus);
        assertEquals("旋轉木馬", text(card(main), R.id.artv_facility_name));
        assertTrue(text(card(main), R.id.tv_used_time).startsWith(RuntimeEnvironment.getApplication().getString(R.string.used_time_text)));
    }

    @Test
    public void theTicketTabShowsOnePageAtATime() throws Exception {
        stub.register();
        MainActivity main = stub.launch(MainActivity.class);
        tabHost(main).setCurrentTab(1);
        waitFor(() -> shown(main, MyTicketHolderFragment.class) != null, 5000);
        StubServerRule.settle(200);
        MyTicketHolderFragment holder = shown(main, MyTicketHolderFragment.class);
        ViewGroup pages = holder.getView().findViewById(android.R.id.tabcontent);
        // The tab content holds one page before the switch and, below, one after it.
        assertEquals(1, pages.getChildCount());
        ((FragmentTabHost) holder.getView().findViewById(R.id.tabHost)).setCurrentTabByTag("Fast pass");
        StubServerRule.settle(200);
        assertEquals(1, pages.getChildCount());
        // Exactly one CurrentTicketFragment, so switching pages does not add a second one.
        assertEquals(1, holder.getChildFragmentManager().getFragments().stream().filter(CurrentTicketFragment.class::isInstance).count());
    }

    @Test
    public void cancelWithReason() throws Exception {
        State.Ticket ticket = queuedTicket();
        MainActivity main = openTickets();

        cancel(main);
        // Both must happen: the ticket is gone on the server and its card is gone from the page.
        waitFor(() -> stub.server.state.tickets.isEmpty() && card(main) == null, 5000);
        // The request log shows a doCancelTicket call for this seqId carrying eventId=2.
        assertTrue(stub.server.state.records.stream().anyMatch(r -> r.startsWith("/lineup/doCancelTicket")
                && r.contains("eventId=2") && r.contains("seqId=" + ticket.seqId)));
    }

    @Test
    public void cancelRefusedOnceExpired() throws Exception {
        queuedTicket();
        // The server's time has passed the ticket's end; the device's clock still shows it ahead
        stub.server.state.clock = Clock.offset(stub.server.state.clock, Duration.ofHours(2));
        MainActivity main = openTickets();

        cancel(main);
        waitFor(() -> message().equals(RuntimeEnvironment.getApplication().getString(R.string.fail_on_delete_ticket)), 5000);
        // After the refusal the ticket is still on the server.
        assertEquals(1, stub.server.state.tickets.size());
    }

    @Test
    public void deleteExpired() throws Exception {
        State.Ticket ticket = queuedTicket();
        // Fifteen minutes past the estimated start, the card offers the expired button.
        stub.passTime(Duration.between(now(), start(ticket)).plusMinutes(15));
        MainActivity main = openTickets();

        waitFor(() -> card(main).findViewById(R.id.but_expired).getVisibility() == View.VISIBLE, 5000);
        card(main).findViewById(R.id.but_expired).performClick();
        waitFor(() -> stub.server.state.tickets.isEmpty() && card(main) == null, 5000);
    }

    @Test
    public void usedTicketHistory() throws Exception {
        State.Ticket ticket = queuedTicket();
        // The server clock is moved straight to the ticket's start so that doCutTicket, posted
        // next, uses the ticket before the app is launched.
        stub.server.state.clock = Clock.offset(stub.server.state.clock, Duration.between(now(), start(ticket)));
        post("doCutTicket", "deviceKey=" + ticket.deviceKey + "&seqId=" + ticket.seqId);
        MainActivity main = stub.launch(MainActivity.class);

        // Tab 6 holds the used-ticket history.
        tabHost(main).setCurrentTab(6);
        waitFor(() -> shown(main, UsedTicketFragment.class) != null && page(main) != null, 5000);
        View page = page(main);
        assertEquals("旋轉木馬", text(page, R.id.artv_facility_name));
        assertEquals("2", text(page, R.id.tv_people_number));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.used_time_text)
                + new SimpleDateFormat("HH:mm").format(new Date(Long.parseLong(ticket.actualUseTime))), text(page, R.id.tv_used_time));

        // Its info button opens the facility's details
        page.findViewById(R.id.ibut_info).performClick();
        waitFor(() -> shown(main, FacilityDetailFragment.class) != null, 5000);
        assertEquals("旋轉木馬", text(shown(main, FacilityDetailFragment.class).getView(), R.id.artv_facility_name));
    }

    /** A ticket for the carousel (two people) that this device took earlier. */
    private State.Ticket queuedTicket() throws Exception {
        // Registers a new device and lines it up for facility 7 with two people; the ticket is
        // taken as get(0), which holds only while the server has no other tickets.
        post("doLineUp", "deviceKey=" + stub.register() + "&facilityId=7&numberOfCustomers=2&uuid=");
        return stub.server.state.tickets.get(0);
    }

    private MainActivity openTickets() throws InterruptedException {
        MainActivity main = stub.launch(MainActivity.class);
        openFastPass(main);
        waitFor(() -> card(main) != null, 5000);
        return main;
    }

    /** Cancel, confirm, and give the second reason. */
    private static void cancel(MainActivity main) throws InterruptedException {
        waitFor(() -> card(main).findViewById(R.id.but_cancel).getVisibility() == View.VISIBLE, 5000);
        card(main).findViewById(R.id.but_cancel).performClick();
        answer(Dialog.BUTTON_POSITIVE);
        // Confirming opens a second dialog whose list holds the reasons; it is waited for before
        // being read.
        waitFor(() -> ((AlertDialog) ShadowDialog.getLatestDialog()).getListView() != null, 5000);
        ListView reasons = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Clicks the row at position 1, passing that row's view, position and id as a real tap
        // would.
        reasons.performItemClick(reasons.getAdapter().getView(1, null, reasons), 1, 1);
    }

    /** The first page of the used-ticket history. */
    private static View page(MainActivity main) {
        ViewPager2 pager = shown(main, UsedTicketFragment.class).getView().findViewById(R.id.vp_views);
        RecyclerView pages = (RecyclerView) pager.getChildAt(0);
        // Null until the first page is bound, so callers can keep polling.
        return pages.getChildCount() == 0 ? null : pages.getChildAt(0);
    }

    private LocalDateTime now() {
        // Time by the server's clock, which tests may have moved away from the device's.
        return LocalDateTime.now(stub.server.state.clock);
    }

    private static LocalDateTime start(State.Ticket ticket) {
        // Joins the date and start time with a T into an ISO date-time.
        return LocalDateTime.parse(ticket.reservationDate + "T" + ticket.estUseStartTime);
    }
}
