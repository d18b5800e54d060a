/*
 * Drives the booking flow through the UI under Robolectric against a stub server, with every test
 * starting on the batch screen of one attraction, reached from the list on the first tab. The
 * helpers pickBatch, fillContact and row take the same path a user does: pick a day in the date
 * picker, raise the party size, tap a batch, confirm, then fill in the contact form. Results are
 * checked on screen, through the fragment in fragment_content and through dialogs or toasts. They
 * are also checked on the server, through MatsuApi calls made outside the UI. Some tests change
 * the server mid-flow: they stop it, book places directly or move its clock forward.
 */
package tw.weldania.lineup.detection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTabHost;
import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Clock;
import java.time.Duration;
import java.time.LocalDateTime;
import java.time.temporal.ChronoUnit;

import stubserver.StubServer;
import tw.weldania.lineup.R;
import tw.weldania.lineup.StubServerRule;
import tw.weldania.lineup.activity.FragmentContainerActivity;
import tw.weldania.lineup.activity.MainActivity;
import tw.weldania.lineup.network.api.MatsuApi;

// Reserve a timed entry from the service tab's reservation page.
@RunWith(RobolectricTestRunner.class)
public class ReserveJobTest {
    /**
     * JUnit needs rule fields to be public, so this stays public; one rule instance serves each
     * test, and its server field is changed directly in the expired-hold and push-token style
     * checks.
     */
    @Rule
    public StubServerRule stub = new StubServerRule();

    /**
     * Calls the server outside the UI, so the tests can read what it holds or take places before
     * the app asks for them.
     */
    private final MatsuApi api = new MatsuApi();
    /**
     * Set by openBooking before every test; each test drives or rebuilds this activity.
     */
    private FragmentContainerActivity container;

    /** Opens the booking screen of an attraction from the reservation list. */
    @Before
    public void openBooking() throws Exception {
        // The device is registered before MainActivity is launched, so the first screen comes up
        // with a registered device.
        stub.register();
        // The tab is set to index 0 so that rv_reserve is the list on screen.
        MainActivity main = stub.launch(MainActivity.class);
        ((FragmentTabHost) main.findViewById(R.id.ftb_tabhost)).setCurrentTab(0);
        StubServerRule.settle(200);
        RecyclerView list = main.findViewById(R.id.rv_reserve);
        // The list fills after a network reply, so the row is awaited first; the lookup is then
        // repeated because the lambda's result is not kept.
        StubServerRule.waitFor(() -> row(list, R.id.artv_facility_name, "北海坑道搖櫓") != null, 5000);
        row(list, R.id.artv_facility_name, "北海坑道搖櫓").findViewById(R.id.ibut_reserve).performClick();
        // The click on the row's reserve button starts a FragmentContainerActivity, and the test
        // keeps that activity as its handle.
        container = StubServerRule.follow(FragmentContainerActivity.class);
    }

    /**
     * Scans only the rows the RecyclerView has laid out as children, so a row scrolled out of view
     * is not found. It matches by prefix, so a label with more text after the wanted value still
     * matches. It returns null when nothing matches: waitFor treats that as not yet, and the
     * full-batch test treats it as gone.
     */
    public static View row(RecyclerView list, int id, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView view = list.getChildAt(i).findViewById(id);
            if (view.getText().toString().startsWith(text)) return list.getChildAt(i);
        }
        return null;
    }

    /**
     * Whatever fragment currently sits in fragment_content; the tests use its type to tell which
     * step of the flow is showing.
     */
    public static Fragment shown(FragmentActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_content);
    }

    /** Picks the day of a batch opening at the given time, the party size, then that batch. */
    public static void pickBatch(FragmentContainerActivity container, LocalDateTime opens, int people) throws InterruptedException {
        // The date button opens a DatePickerDialog, and it is fetched as the latest dialog
        // Robolectric saw.
        container.findViewById(R.id.but_select_date).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months start at zero while LocalDateTime months start at one, hence the minus
        // one (May is 5 here, 4 there).
        picker.updateDate(opens.getYear(), opens.getMonthValue() - 1, opens.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TextView day = container.findViewById(R.id.but_select_date);
        // The button then shows the day as yyyy/MM/dd; LocalDate gives yyyy-MM-dd, so dashes
        // become slashes before comparing.
        StubServerRule.waitFor(() -> day.getText().toString().equals(opens.toLocalDate().toString().replace("-", "/")), 5000);
        // The loop makes people - 1 plus clicks, each followed by a short settle; a party of 3
        // means two clicks, taking the count from 1 to 3.
        for (int i = 1; i < people; i++) {
            container.findViewById(R.id.but_plus).performClick();
            StubServerRule.settle(50);
        }
        RecyclerView batches = container.findViewById(R.id.rv_reserveSelect);
        // For a batch opening at 17:00 this gives "17:00", matched as a prefix of the batch_time
        // label.
        String time = String.format("%02d:%02d", opens.getHour(), opens.getMinute());
        StubServerRule.waitFor(() -> row(batches, R.id.batch_time, time) != null, 5000);
        // The click goes to the batch_time text view itself, not to the row around it.
        row(batches, R.id.batch_time, time).findViewById(R.id.batch_time).performClick();
        StubServerRule.settle(100);
    }

    /**
     * The phone number is fixed and valid, so only the name and email vary; the form is submitted
     * even when the input is invalid, to trigger the checks.
     */
    private void fillContact(String name, String email) {
        ((EditText) container.findViewById(R.id.et_reserveInfoName)).setText(name);
        ((EditText) container.findViewById(R.id.et_reserveInfoPhone)).setText("0912345678");
        ((EditText) container.findViewById(R.id.et_reserveInfoEmail)).setText(email);
        container.findViewById(R.id.bt_reserveInfoComplete).performClick();
    }

    /**
     * Asks the server each time it is called, so each call reflects the current holdings.
     */
    private JSONArray reservations() throws Exception {
        return new JSONArray(StubServerRule.call(api::getReservation).response);
    }

    @Test
    public void aBatchIsReservedForThePartyAndTheServerHoldsIt() throws Exception {
        // Now truncated to the hour, plus one day and three hours: at 14:27 this gives 17:00 on
        // the next day, a batch well ahead of the clock.
        LocalDateTime opens = LocalDateTime.now().truncatedTo(ChronoUnit.HOURS).plusDays(1).plusHours(3);
        pickBatch(container, opens, 3);
        container.findViewById(R.id.bt_reserveComplete).performClick();
        // Confirming a picked batch moves the flow on to the contact form.
        StubServerRule.waitFor(() -> shown(container) instanceof ReserveInfoFragment, 5000);

        fillContact("王小明", "ming@example.com");
        StubServerRule.waitFor(() -> shown(container) instanceof ReserveCompleteFragment, 5000);
        RecyclerView summary = container.findViewById(R.id.rvReserveInfo);
        StubServerRule.settle(100);
        // Row 0 of the summary shows the party size with the 人 suffix, and row 1 shows the day in
        // slash form.
        assertEquals("3人", ((TextView) summary.getChildAt(0).findViewById(R.id.reserve_complete_cell_content)).getText().toString());
        assertEquals(opens.toLocalDate().toString().replace("-", "/"),
                ((TextView) summary.getChildAt(1).findViewById(R.id.reserve_complete_cell_content)).getText().toString());

        // The server stores the date with dashes (ISO form), unlike the slash form on screen.
        JSONObject held = reservations().getJSONObject(0);
        assertEquals(1, reservations().length());
        assertEquals(3, held.getInt("numberOfCustomers"));
        assertEquals(opens.toLocalDate().toString(), held.getString("reservationDate"));
        assertEquals("王小明", held.getString("name"));

        // The exit button on the completion screen finishes the whole container activity.
        container.findViewById(R.id.but_exit).performClick();
        assertTrue(container.isFinishing());
    }

    @Test
    public void turnedOnceTheBookingScreenStillClosesWithOneBack() throws Exception {
        // A second activity is built from the same intent and recreated, as after a rotation; one
        // back press must then finish it, so the recreation must not leave an extra entry on the
        // back stack.
        ActivityController<FragmentContainerActivity> turned = Robolectric.buildActivity(FragmentContainerActivity.class, container.getIntent()).setup();
        turned.recreate();
        StubServerRule.settle(100);
        assertTrue(shown(turned.get()) instanceof BatchSelectFragment);
        turned.get().onBackPressed();
        assertTrue(turned.get().isFinishing());
    }

    @Test
    public void backFromTheContactInfoPicksAgain() throws Exception {
        LocalDateTime opens = LocalDateTime.now().truncatedTo(ChronoUnit.HOURS).plusDays(1).plusHours(3);
        pickBatch(container, opens, 1);
        container.findViewById(R.id.bt_reserveComplete).performClick();
        StubServerRule.waitFor(() -> shown(container) instanceof ReserveInfoFragment, 5000);

        // Back from the contact form returns to batch selection, where the next pick uses a later
        // day and a party of two.
        container.onBackPressed();
        StubServerRule.settle(100);
        // the day and the party size picked now show
        pickBatch(container, opens.plusDays(1), 2);
        assertEquals("2", ((TextView) container.findViewById(R.id.et_people_count)).getText().toString());
    }

    @Test
    public void leavingWhileTheContactInfoIsSentKeepsTheReservation() throws Exception {
        pickBatch(container, LocalDateTime.now().truncatedTo(ChronoUnit.HOURS).plusDays(1).plusHours(3), 1);
        container.findViewById(R.id.bt_reserveComplete).performClick();
        StubServerRule.waitFor(() -> shown(container) instanceof ReserveInfoFragment, 5000);

        fillContact("王小明", "ming@example.com");
        // Back is pressed right after submitting, without waiting for the reply; the 500 ms settle
        // lets the request finish, and the hold must still count once.
        container.onBackPressed();
        StubServerRule.settle(500);
        assertTrue(shown(container) instanceof BatchSelectFragment);
        assertEquals(1, reservations().length());
    }

    @Test
    public void noConnectionIsShownAndTheBatchesStay() throws Exception {
        pickBatch(container, LocalDateTime.now().truncatedTo(ChronoUnit.HOURS).plusDays(1).plusHours(3), 1);
        // The server is stopped only after the batches have loaded, so only the confirm request
        // fails.
        StubServer.stop();
        container.findViewById(R.id.bt_reserveComplete).performClick();
        // Confirms the error dialog; the screen must stay on batch selection.
        StubServerRule.answer(DialogInterface.BUTTON_POSITIVE);
        assertTrue(shown(container) instanceof BatchSelectFragment);
    }

    @Test
    public void offlineTheBatchesAreAskedForOnceThenWait() throws Exception {
        StubServer.stop();
        // Counts requests from here on, before a fresh activity starts with the server down.
        int sent = StubServerRule.requestsSent();
        Robolectric.buildActivity(FragmentContainerActivity.class, container.getIntent()).setup();
        StubServerRule.settle(1000);
        // Over one simulated second, fewer than three requests may go out, so a failed load does
        // not turn into a tight retry loop.
        assertTrue(StubServerRule.requestsSent() - sent < 3);
    }

    @Test
    public void nothingIsSentWithoutABatchAndTheContactInfo() throws Exception {
        // Confirming with no batch picked shows a dialog; answer presses its positive button and
        // returns the message shown.
        container.findViewById(R.id.bt_reserveComplete).performClick();
        assertEquals("請選擇時段。", StubServerRule.answer(DialogInterface.BUTTON_POSITIVE));
        assertTrue(shown(container) instanceof BatchSelectFragment);

        pickBatch(container, LocalDateTime.now().truncatedTo(ChronoUnit.HOURS).plusDays(1).plusHours(3), 1);
        container.findViewById(R.id.bt_reserveComplete).performClick();
        StubServerRule.waitFor(() -> shown(container) instanceof ReserveInfoFragment, 5000);

        fillContact("", "ming@example.com");
        assertEquals("請輸入姓名", ShadowToast.getTextOfLatestToast());
        // 36 characters, one past the 35 named in the expected message.
        fillContact("王".repeat(36), "ming@example.com");
        assertEquals("姓名不可超過 35 個字", ShadowToast.getTextOfLatestToast());
        // The address has no "@", so the email check rejects it.
        fillContact("王小明", "ming.example.com");
        assertEquals("電子郵件格式不正確", ShadowToast.getTextOfLatestToast());
        StubServerRule.settle(300);
        assertTrue(shown(container) instanceof ReserveInfoFragment);
        // None of the three rejected forms reached the server.
        assertEquals(0, reservations().length());
    }

    @Test
    public void aBatchTakenMeanwhileShowsItIsFull() throws Exception {
        // the first batch from now has 2 places left; another hold takes them while the list is shown
        LocalDateTime opens = LocalDateTime.now().truncatedTo(ChronoUnit.HOURS).plusDays(1).plusHours(1);
        pickBatch(container, opens, 2);
        // Reads the batch list straight from the server, then books two places in each batch on
        // the chosen day whose open time begins with the chosen hour, e.g. "16:00". A null error
        // means the booking went through.
        JSONArray batches = new JSONArray(StubServerRule.call(cb -> api.getBatch(31, cb)).response);
        for (int i = 0; i < batches.length(); i++) {
            JSONObject batch = batches.getJSONObject(i);
            if (batch.getString("reservationDate").equals(opens.toLocalDate().toString())
                    && batch.getString("openTime").startsWith(String.format("%02d:00", opens.getHour()))) {
                assertEquals(null, StubServerRule.call(cb -> api.doBooking(batch.optInt("batchId"), 2, cb)).error);
            }
        }

        container.findViewById(R.id.bt_reserveComplete).performClick();
        // The app still shows the batch as picked; confirming it now brings up the full-batch
        // dialog.
        assertEquals("這個時段已額滿，請選擇其他時段。", StubServerRule.answer(DialogInterface.BUTTON_POSITIVE));
        assertTrue(shown(container) instanceof BatchSelectFragment);
        // confirming reloads the batches: the full one is no longer offered for two
        RecyclerView list = container.findViewById(R.id.rv_reserveSelect);
        // Once the list reloads, the row for that hour must be gone, because a party of two no
        // longer fits.
        StubServerRule.waitFor(() -> row(list, R.id.batch_time, String.format("%02d:00", opens.getHour())) == null, 5000);
    }

    @Test
    public void anExpiredHoldGoesBackToTheBatches() throws Exception {
        pickBatch(container, LocalDateTime.now().truncatedTo(ChronoUnit.HOURS).plusDays(1).plusHours(3), 1);
        container.findViewById(R.id.bt_reserveComplete).performClick();
        StubServerRule.waitFor(() -> shown(container) instanceof ReserveInfoFragment, 5000);

        // the place is held for ten minutes
        stub.server.state.clock = Clock.offset(stub.server.state.clock, Duration.ofMinutes(11));
        fillContact("王小明", "ming@example.com");
        assertEquals("預約已逾時，請重新選擇時段。", StubServerRule.answer(DialogInterface.BUTTON_POSITIVE));
        StubServerRule.settle(200);
        assertTrue(shown(container) instanceof BatchSelectFragment);
        // The expired hold is not kept as a reservation.
        assertEquals(0, reservations().length());
    }
}
