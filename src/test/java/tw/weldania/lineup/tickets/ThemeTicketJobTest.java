/*
 * Robolectric tests of the ticket tab's "Theme ticket" page for the seeded device. The first opens
 * a ticket kind's detail, uses its usable ticket, and checks the list counts and the server's copy
 * afterwards. The second recreates the activity while the page's list request is still open and
 * passes if nothing throws. counts reads a list row as "usable,used", and openThemeTickets returns
 * the tab's holder fragment, from which each test finds the page through the holder's child
 * fragment manager.
 */
package tw.weldania.lineup.tickets;

import static org.junit.Assert.assertEquals;

import android.content.DialogInterface;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTabHost;
import androidx.viewpager.widget.ViewPager;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tw.weldania.lineup.R;
import tw.weldania.lineup.StubServerRule;
import tw.weldania.lineup.activity.MainActivity;
import tw.weldania.lineup.network.api.TicketApi;
import tw.weldania.lineup.tools.DeviceKey;

// Theme tickets, in the ticket tab's "Theme ticket" page: list, detail, use.
@RunWith(RobolectricTestRunner.class)
public class ThemeTicketJobTest {
    @Rule
    public StubServerRule stub = new StubServerRule();

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The list row of a kind of ticket: usable, used. */
    private static String counts(ListView list, String name) {
        // Rows are built afresh with getView and no recycled view, so each row reads the adapter's
        // current data.
        ListAdapter rows = list.getAdapter();
        for (int i = 0; i < rows.getCount(); i++) {
            View row = rows.getView(i, null, list);
            // Returns, for example, "1,1" for one usable and one used ticket; null when no row has
            // that name.
            if (text(row, R.id.tv_ticket_name).equals(name)) return text(row, R.id.tv_activate) + "," + text(row, R.id.tv_used);
        }
        return null;
    }

    @Test
    public void aUsableTicketIsUsedAndTheServerHoldsItUsed() throws Exception {
        Fragment holder = openThemeTickets();
        StubServerRule.settle(200);
        ListView list = holder.getChildFragmentManager().findFragmentByTag("Theme ticket").getView().findViewById(R.id.lv_listView);
        // The seeded device has two kinds of theme ticket.
        StubServerRule.waitFor(() -> list.getAdapter().getCount() == 2, 5000);
        assertEquals("1,1", counts(list, "一日護照"));

        for (int i = 0; i < 2; i++) {
            if (text(list.getAdapter().getView(i, null, list), R.id.tv_ticket_name).equals("一日護照")) {
                // Clicks whichever of the two rows carries the name, since their order is not
                // fixed.
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
            }
        }
        StubServerRule.settle(100);
        // The detail opens in the holder's content frame.
        View detail = holder.getChildFragmentManager().findFragmentById(R.id.fl_fragment_content).getView();
        assertEquals("晴空樂園", text(detail, R.id.tv_title));
        ViewPager pages = detail.findViewById(R.id.vp_views);
        assertEquals(2, pages.getAdapter().getCount());
        // the usable ticket comes first
        pages.setCurrentItem(0);
        StubServerRule.settle(100);
        View usable = null;
        // ViewPager children need not be in page order, so every child is checked for the usable
        // button.
        for (int i = 0; i < pages.getChildCount(); i++) {
            if (text(pages.getChildAt(i), R.id.but_use).equals("使用")) usable = pages.getChildAt(i);
        }
        // The search number is kept to find this ticket in the server's list afterwards.
        String searchNumber = text(usable, R.id.tv_search_number);
        usable.findViewById(R.id.but_use).performClick();
        StubServerRule.answer(DialogInterface.BUTTON_POSITIVE);
        // the detail is rebuilt from the server's answer: both tickets used
        StubServerRule.waitFor(() -> pages.getChildCount() == 2 && text(pages.getChildAt(0), R.id.but_use).equals("已使用")
                && text(pages.getChildAt(1), R.id.but_use).equals("已使用"), 5000);
        // The list row was refreshed too: no usable tickets, two used.
        assertEquals("0,2", counts(list, "一日護照"));

        JSONArray held = new JSONArray(StubServerRule.call(cb -> new TicketApi().getUserTicket(0, cb)).response);
        int used = 0;
        for (int i = 0; i < held.length(); i++) {
            JSONObject ticket = held.getJSONObject(i);
            // Counts records that match the search number and carry status 2, the used state.
            if (ticket.getString("searchNumber").equals(searchNumber) && ticket.getInt("ticketStatus") == 2) used++;
        }
        // Exactly one record, so the use reached the server once and for this ticket only.
        assertEquals(1, used);
    }

    @Test
    public void theListArrivingAfterTheScreenIsGoneIsDropped() throws Exception {
        Fragment holder = openThemeTickets();
        // the page asks for its list as it opens; the activity is made anew before the list arrives
        holder.getChildFragmentManager().executePendingTransactions();
        holder.requireActivity().recreate();
        // Gives the answer time to arrive after the old screen is gone; the test fails only if
        // handling it throws.
        StubServerRule.settle(500);
    }

    /** Launches the app for the seeded device and opens the ticket tab's theme-ticket page; returns the tab's holder. */
    private Fragment openThemeTickets() throws InterruptedException {
        // The seeded theme tickets belong to this device key.
        DeviceKey.set("demo-device");
        MainActivity main = stub.launch(MainActivity.class);
        ((FragmentTabHost) main.findViewById(R.id.ftb_tabhost)).setCurrentTab(1);
        // Lets the ticket tab attach so the holder can be found by its "Ticket" tag.
        StubServerRule.settle(200);
        Fragment holder = main.getSupportFragmentManager().findFragmentByTag("Ticket");
        ((FragmentTabHost) holder.getView().findViewById(R.id.tabHost)).setCurrentTabByTag("Theme ticket");
        return holder;
    }
}
