/*
 * Robolectric tests of the reservation cards on the ticket tab's "ReserveTime" page, checked both
 * on screen and in the stub server's records. openReservations launches the app and keeps the card
 * pager in the cards field; card pages through that pager to find a reservation by attraction and
 * day; held reads the device's reservations back through MatsuApi, so each test can assert on the
 * server's status and date. The seeded reservations are found by days derived from seededSlot. The
 * tests cover using bought tickets and opening their trade info, cancelling, moving a past
 * reservation to another batch, failing with the server stopped, an attraction no longer listed,
 * and the server's refusals.
 */
package tw.weldania.lineup.tickets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTabHost;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;


import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.temporal.ChronoUnit;
import java.util.function.Predicate;

import stubserver.StubServer;
import tw.weldania.lineup.R;
import tw.weldania.lineup.StubServerRule;
import tw.weldania.lineup.activity.FragmentContainerActivity;
import tw.weldania.lineup.activity.MainActivity;
import tw.weldania.lineup.detection.BatchSelectFragment;
import tw.weldania.lineup.detection.ReserveCompleteFragment;
import tw.weldania.lineup.detection.ReserveJobTest;
import tw.weldania.lineup.network.api.MatsuApi;
import tw.weldania.lineup.tools.DeviceKey;

// My reservations, in the ticket tab's "ReserveTime" page.
@RunWith(RobolectricTestRunner.class)
public class MyReservationsJobTest {
    @Rule
    public StubServerRule stub = new StubServerRule();

    /**
     * When the seeded reservations of demo-device begin: two days back (past) and tomorrow (to come).
     * Read in the zone the rule sets, so not before the test runs.
     */
    private static LocalDateTime seededSlot() {
        // The current hour plus three: at 14:25 this gives 17:00. Near midnight it moves to the
        // next day (22:10 gives 01:00), so the tests take days from this value rather than from
        // LocalDate.now().
        return LocalDateTime.now().truncatedTo(ChronoUnit.HOURS).plusHours(3);
    }

    /**
     * One instance serves every server read made by held.
     */
    private final MatsuApi api = new MatsuApi();
    /**
     * Both fields are set by openReservations, which has to run before holder, card or the pager
     * are used.
     */
    private MainActivity main;
    private ViewPager2 cards;

    /** Opens the ticket tab, whose first page lists the reservations. */
    private void openReservations() throws Exception {
        main = stub.launch(MainActivity.class);
        ((FragmentTabHost) main.findViewById(R.id.ftb_tabhost)).setCurrentTab(1);
        // Lets the ticket tab's fragments attach; without it findFragmentByTag could return null.
        StubServerRule.settle(200);
        cards = holder().getChildFragmentManager().findFragmentByTag("ReserveTime").getView().findViewById(R.id.vp_views);
        // Waits until at least one card is listed, so card has something to page through.
        StubServerRule.waitFor(() -> cards.getAdapter().getItemCount() > 0, 5000);
    }

    private Fragment holder() {
        return main.getSupportFragmentManager().findFragmentByTag("Ticket");
    }

    /** Turns to the card of a reservation, by attraction and day. */
    private View card(String name, LocalDate day) throws InterruptedException {
        // Cards show the day with slashes where LocalDate prints dashes.
        String shown = day.toString().replace("-", "/");
        for (int i = 0; i < cards.getAdapter().getItemCount(); i++) {
            // A card is bound only once its page is current, so each page is turned to in turn
            // before it is read.
            cards.setCurrentItem(i, false);
            StubServerRule.settle(50);
            View card = ((RecyclerView) cards.getChildAt(0)).getLayoutManager().findViewByPosition(i);
            if (text(card, R.id.artv_facility_name).equals(name) && text(card, R.id.tv_reservation_date).equals(shown)) return card;
        }
        // No card matched the attraction and day; the message names what was looked for.
        throw new AssertionError("no card " + name + " " + shown);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The server's record of the device's reservation that the test names. */
    private JSONObject held(Predicate<JSONObject> which) throws Exception {
        // Fetches the whole reservation list through call, which waits for the callback, and
        // returns the first record matching the predicate, or null when none does.
        JSONArray all = new JSONArray(StubServerRule.call(api::getReservation).response);
        for (int i = 0; i < all.length(); i++) {
            if (which.test(all.getJSONObject(i))) return all.getJSONObject(i);
        }
        return null;
    }

    private static Predicate<JSONObject> on(String day) {
        // Attraction 31 holds the seeded reservations; the day is compared as its ISO string with
        // dashes.
        return r -> r.optInt("attractionId") == 31 && r.optString("reservationDate").equals(day);
    }

    @Test
    public void boughtTicketsAreUsedAndTheirTradeShown() throws Exception {
        stub.register();
        stub.paid();
        // The purchase is asserted to return no error before the screen is opened, so the new card
        // is in the first list fetched.
        assertEquals(null, StubServerRule.call(cb -> api.buyTicket(32, null, "prime", 1, "[{\"ticketId\":1,\"amount\":2}]",
                "王小明", "0912345678", "ming@example.com", "", cb)).error);
        openReservations();
        LocalDate today = LocalDate.now();
        View card = card("大漢據點", today);
        assertEquals("2", text(card, R.id.tv_ticket_number));
        // A bought ticket's cancel button reads as a refund.
        assertEquals("退款", text(card, R.id.but_cancel));

        card.findViewById(R.id.but_ticket).performClick();
        StubServerRule.answer(DialogInterface.BUTTON_POSITIVE);
        // The card changes in place: the used time appears and the use button goes.
        StubServerRule.waitFor(() -> card.findViewById(R.id.tv_usedTime).getVisibility() == View.VISIBLE, 5000);
        assertEquals(View.GONE, card.findViewById(R.id.but_ticket).getVisibility());
        // Status 2 is the used state the server stores after the card's use.
        assertEquals(2, held(r -> r.optInt("attractionId") == 32).getInt("status"));

        card.findViewById(R.id.tv_ticketInfo).performClick();
        StubServerRule.settle(100);
        // Trade info opens inside the holder's own content frame, not as a new activity.
        assertTrue(holder().getChildFragmentManager().findFragmentById(R.id.fl_fragment_content) instanceof TicketInfoFragment);
        assertEquals("200", text(main.findViewById(R.id.fl_fragment_content), R.id.tv_ticKetInfoTotalPrice));
        // The info screen must show the same trade number as the card it came from.
        assertEquals(text(card, R.id.tv_tradeNumber), text(main.findViewById(R.id.fl_fragment_content), R.id.tv_ticKetInfoNum));
    }

    @Test
    public void aReservationIsCancelledAndLeavesTheList() throws Exception {
        DeviceKey.set("demo-device");
        openReservations();
        LocalDate tomorrow = seededSlot().plusDays(1).toLocalDate();
        // The count is taken first, so the wait below can detect that one card has left.
        int before = cards.getAdapter().getItemCount();
        card("北海坑道搖櫓", tomorrow).findViewById(R.id.but_cancel).performClick();
        StubServerRule.answer(DialogInterface.BUTTON_POSITIVE);
        StubServerRule.waitFor(() -> cards.getAdapter().getItemCount() == before - 1, 5000);
        // The server keeps the record with status 3 instead of deleting it.
        assertEquals(3, held(on(tomorrow.toString())).getInt("status"));
    }

    @Test
    public void aPastReservationMovesToAnotherPeriod() throws Exception {
        DeviceKey.set("demo-device");
        openReservations();
        LocalDate past = seededSlot().minusDays(2).toLocalDate();
        // The seqId is kept because the record's date changes; after the move it is found by
        // seqId.
        int seqId = held(on(past.toString())).getInt("seqId");
        card("北海坑道搖櫓", past).findViewById(R.id.but_changePeriod).performClick();
        // follow returns the activity that the change-period button started.
        FragmentContainerActivity container = StubServerRule.follow(FragmentContainerActivity.class);
        // the party stays as it was
        assertEquals("2", ((TextView) container.findViewById(R.id.et_people_count)).getText().toString());
        ReserveJobTest.pickBatch(container, seededSlot().plusDays(1), 1);
        container.findViewById(R.id.bt_reserveComplete).performClick();
        // The new batch is saved once ReserveCompleteFragment shows.
        StubServerRule.waitFor(() -> ReserveJobTest.shown(container) instanceof ReserveCompleteFragment, 5000);

        JSONObject moved = held(r -> r.optInt("seqId") == seqId);
        assertEquals(seededSlot().plusDays(1).toLocalDate().toString(), moved.getString("reservationDate"));
        assertEquals(1, moved.getInt("status"));
        // No record is left on the old day, so the reservation was moved, not copied.
        assertEquals(null, held(on(past.toString())));
    }

    @Test
    public void aPeriodChangeWithoutConnectionIsShown() throws Exception {
        DeviceKey.set("demo-device");
        openReservations();
        card("北海坑道搖櫓", seededSlot().minusDays(2).toLocalDate()).findViewById(R.id.but_changePeriod).performClick();
        FragmentContainerActivity container = StubServerRule.follow(FragmentContainerActivity.class);
        ReserveJobTest.pickBatch(container, seededSlot().plusDays(1), 1);
        // The server stops only after the batch is picked, so just the submit fails.
        StubServer.stop();
        container.findViewById(R.id.bt_reserveComplete).performClick();
        // Dismissing the error dialog must leave the user on BatchSelectFragment, free to submit
        // again.
        StubServerRule.answer(DialogInterface.BUTTON_POSITIVE);
        assertTrue(ReserveJobTest.shown(container) instanceof BatchSelectFragment);
    }

    @Test
    public void aReservationOfAnAttractionNoLongerListedStillShows() throws Exception {
        DeviceKey.set("demo-device");
        stub.server.state.attractions.remove(31);
        openReservations();
        // With the attraction gone its card shows an empty name, so the card is looked up by "".
        card("", seededSlot().minusDays(2).toLocalDate()).findViewById(R.id.but_changePeriod).performClick();
        StubServerRule.settle(100);
        // the period can't be changed without the attraction's details
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            assertNull(next.getComponent());
        }
    }

    @Test
    public void theServersRefusalsAreShown() throws Exception {
        DeviceKey.set("demo-device");
        openReservations();
        LocalDate tomorrow = seededSlot().plusDays(1).toLocalDate(), past = seededSlot().minusDays(2).toLocalDate();
        // not checked in before its day
        card("北海坑道搖櫓", tomorrow).findViewById(R.id.but_ticket).performClick();
        // The first answer confirms the check-in; the second, below, returns the text of the
        // refusal dialog as it closes it.
        StubServerRule.answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals("尚未到預約日期", StubServerRule.answer(DialogInterface.BUTTON_POSITIVE));
        // After the refusal the server still holds status 1.
        assertEquals(1, held(on(tomorrow.toString())).getInt("status"));
        // not cancelled after it
        card("北海坑道搖櫓", past).findViewById(R.id.but_cancel).performClick();
        StubServerRule.answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals("此預約無法取消", StubServerRule.answer(DialogInterface.BUTTON_POSITIVE));
        assertEquals(1, held(on(past.toString())).getInt("status"));
    }
}
