package tw.weldania.lineup.detection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static tw.weldania.lineup.StubServerRule.waitFor;

import android.Manifest;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTabHost;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import stubserver.State;
import tw.weldania.lineup.R;
import tw.weldania.lineup.StubServerRule;
import tw.weldania.lineup.activity.MainActivity;
import tw.weldania.lineup.tickets.CurrentTicketFragment;
import tw.weldania.lineup.tickets.MyTicketHolderFragment;
import tw.weldania.lineup.tools.LocationHolder;

// J8: join a virtual queue from the lineup page.
@RunWith(RobolectricTestRunner.class)
public class QueueJobTest {
    @Rule
    public StubServerRule stub = new StubServerRule();

    @Test
    public void queueForFacility() throws Exception {
        String key = stub.register();
        MainActivity main = stub.launch(MainActivity.class);
        RecyclerView list = openLineup(main);

        // Party of three for the roller coaster (1 to 4 people)
        View row = row(list, "雲霄飛車");
        waitFor(() -> row.findViewById(R.id.ibut_queue).getVisibility() == View.VISIBLE, 5000);
        row.findViewById(R.id.ibut_queue).performClick();
        waitFor(() -> shown(main, SelectQueueCountFragment.class) != null, 5000);
        View count = shown(main, SelectQueueCountFragment.class).getView();
        ((NumberPicker) count.findViewById(R.id.cnp_numberPicker)).setValue(3);
        count.findViewById(R.id.ibut_next).performClick();

        waitFor(() -> shown(main, ShowReservationTimeFragment.class) != null, 5000);
        View time = shown(main, ShowReservationTimeFragment.class).getView();
        State.Ticket held = stub.server.state.tickets.get(0);
        assertEquals(key, held.deviceKey);
        assertEquals(3, held.facilityId);
        assertEquals(3, held.numberOfCustomers);
        waitFor(() -> text(time, R.id.tv_postpone_time).contains("~"), 5000);
        assertEquals(held.estUseStartTime.substring(0, 5) + "~" + held.estUesEndTime.substring(0, 5), text(time, R.id.tv_postpone_time));

        // OK: the ticket tab opens on the new ticket
        time.findViewById(R.id.ibut_ok).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        waitFor(() -> ((FragmentTabHost) main.findViewById(R.id.ftb_tabhost)).getCurrentTab() == 1, 5000);
        FragmentTabHost tickets = shown(main, MyTicketHolderFragment.class).getView().findViewById(R.id.tabHost);
        tickets.setCurrentTabByTag("Fast pass");
        waitFor(() -> card(main) != null, 5000);
        assertEquals("雲霄飛車", text(card(main), R.id.artv_facility_name));
        assertEquals("3", text(card(main), R.id.tv_people_number));
        assertEquals(1, stub.server.state.tickets.size());
    }

    /** Opens the lineup page of the service tab and plays a location fix inside site 1. */
    static RecyclerView openLineup(MainActivity main) throws InterruptedException {
        ((FragmentTabHost) main.findViewById(R.id.ftb_tabhost)).setCurrentTab(0);
        waitFor(() -> main.findViewById(R.id.viewPager) != null, 5000);
        ((ViewPager2) main.findViewById(R.id.viewPager)).setCurrentItem(1, false);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(24.1610);
        fix.setLongitude(120.6470);
        LocationHolder.getInstance().update(fix);
        waitFor(() -> find(main.getSupportFragmentManager(), LineupFragment.class) != null
                && find(main.getSupportFragmentManager(), LineupFragment.class).getView() != null, 5000);
        return find(main.getSupportFragmentManager(), LineupFragment.class).getView().findViewById(R.id.rv_List);
    }

    /** The first fragment of the class, searched through the nested managers. */
    @SuppressWarnings("unchecked")
    static <T extends Fragment> T find(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f)) return (T) f;
            T child = find(f.getChildFragmentManager(), type);
            if (child != null) return child;
        }
        return null;
    }

    /** The list row showing the facility name. */
    static View row(RecyclerView list, String name) throws InterruptedException {
        View[] row = new View[1];
        waitFor(() -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                if (name.equals(text(list.getChildAt(i), R.id.artv_facility_name))) row[0] = list.getChildAt(i);
            }
            return row[0] != null;
        }, 5000);
        return row[0];
    }

    /** The card of the current ticket shown in My tickets' fast pass tab. */
    static View card(MainActivity main) {
        CurrentTicketFragment tickets = shown(main, CurrentTicketFragment.class);
        if (tickets == null) return null;
        ViewPager2 pager = tickets.getView().findViewById(R.id.vp_views);
        RecyclerView pages = (RecyclerView) pager.getChildAt(0);
        return pages.getChildCount() == 0 ? null : pages.getChildAt(0);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The fragment of the class that is shown, searched through the nested managers. */
    static <T extends Fragment> T shown(MainActivity main, Class<T> type) {
        T fragment = find(main.getSupportFragmentManager(), type);
        return fragment != null && fragment.isResumed() && fragment.getView() != null ? fragment : null;
    }
}
