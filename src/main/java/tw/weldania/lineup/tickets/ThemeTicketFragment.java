/*
 * Lists the user's theme tickets of one type, fetched through TicketApi, with one row for each
 * group of tickets that share a ticket id. Each fetch stores the parsed reply in ticketList, and
 * the adapter then rebuilds its rows from that field on the UI thread. Tapping a row opens
 * ThemeTicketInfoFragment in the parent fragment's container, passing that group's tickets and
 * this fragment as its callback. The detail screen can then call updateSpecialTickets to refetch
 * and get back the refreshed tickets of one id. A load runs on each resume while no child page is
 * stacked.
 */
package tw.weldania.lineup.tickets;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.annimon.stream.Stream;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import tw.weldania.lineup.LineupApplication;
import tw.weldania.lineup.R;
import tw.weldania.lineup.activity.MainActivity;
import tw.weldania.lineup.network.api.TicketApi;
import tw.weldania.lineup.tickets.view.ThemeTicketView;
import tw.weldania.lineup.tools.CommonUtil;
import tw.weldania.lineup.vo.ThemeTicketInfo;

public class ThemeTicketFragment extends Fragment implements ThemeTicketCallback {
    View contentView;
    SwipeRefreshLayout swipeRefreshLayout;
    TextView tvNoFacility;
    ListView listView;
    /**
     * Holds the last successfully parsed reply. Both fetch methods write it, the adapter reads it,
     * and a failed fetch leaves it unchanged.
     */
    ArrayList<ThemeTicketInfo> ticketList;
    /**
     * Ticket type sent to getUserTicket, read from the "type" argument.
     */
    int type;

    ThemeTicketAdapter adapter;

    TicketApi ticketApi = new TicketApi();

    MainActivity mainActivity;
    LineupApplication application;

    boolean paused;
    LinearLayout llProgressLayout;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host must be MainActivity and the arguments must be non-null and hold an int "type",
        // or the cast or getInt call fails.
        mainActivity = (MainActivity) getActivity();
        application = (LineupApplication) mainActivity.getApplication();

        Bundle bundle = getArguments();
        type = bundle.getInt("type");
    }

    @Override
    public void onResume() {
        super.onResume();
        paused = false;

        // Reloads only when no child page is stacked. onCreateView has already built
        // swipeRefreshLayout by the time onResume runs.
        if (getChildFragmentManager().getBackStackEntryCount() == 0) {
            swipeRefreshLayout.setRefreshing(true);
            updateThemeTicket();
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        paused = true;
        if (getChildFragmentManager().getBackStackEntryCount() > 0) {
            // popBackStack is queued rather than immediate, so the count stays the same during the
            // loop and one pop is queued per entry.
            for (int i = 0; i < getChildFragmentManager().getBackStackEntryCount(); i++) {
                getChildFragmentManager().popBackStack();
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Views, listeners and the adapter are built once per fragment instance. Later calls
        // return the same view tree, so the loaded rows are kept.
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.theme_ticket_fragment, null);
            llProgressLayout = contentView.findViewById(R.id.ll_progress_layout);
            swipeRefreshLayout = contentView.findViewById(R.id.srl_refresh_layout);
            tvNoFacility = contentView.findViewById(R.id.tv_no_facility);
            listView = contentView.findViewById(R.id.lv_listView);

            tvNoFacility.setText(R.string.no_ticket);

            // Consumes touches on the progress layout only while a refresh is running.
            llProgressLayout.setOnTouchListener((v, m) -> swipeRefreshLayout.isRefreshing());

            swipeRefreshLayout.setColorSchemeResources(R.color.cyanPrimary);
            swipeRefreshLayout.setOnRefreshListener(this::updateThemeTicket);

            adapter = new ThemeTicketAdapter();
            listView.setAdapter(adapter);

            listView.setOnItemClickListener((p, v, position, l) -> {
                // Each row is a ThemeTicketView wrapping one ticket-id group, and its ticket list
                // becomes the detail screen's "tickets" argument.
                ThemeTicketView themeTicketView = (ThemeTicketView) adapter.getItem(position);

                Bundle bundle = new Bundle();
                bundle.putParcelableArrayList("tickets", themeTicketView.getTicketList());

                ThemeTicketInfoFragment infoFragment = new ThemeTicketInfoFragment();
                infoFragment.setArguments(bundle);
                infoFragment.setCallback(this);

                // The detail screen goes into the parent fragment's child container under
                // ThemeTicketInfoFragment.TAG, which is the tag updateSpecialTickets uses to find
                // it.
                CommonUtil.checkAndReplaceFragment(getParentFragment().getChildFragmentManager(), R.id.fl_fragment_content, infoFragment, ThemeTicketInfoFragment.TAG);
            });
        }

        return contentView;
    }

    /**
     * Fetches the tickets for type. On success the view updates are posted through runOnUiThread.
     */
    private void updateThemeTicket() {
        swipeRefreshLayout.setRefreshing(true);
        ticketApi.getUserTicket(type, response -> {
            // A reply after the user left this screen has no activity to show it in.
            if (getActivity() == null) {
                return;
            }
            if (response.error == null) {
                Gson gson = new Gson();
                // This local type shadows the int field, which was already read when getUserTicket
                // was called.
                Type type = new TypeToken<ArrayList<ThemeTicketInfo>>(){}.getType();
                ticketList = gson.fromJson(response.response, type);
                getActivity().runOnUiThread(() -> {
                    swipeRefreshLayout.setRefreshing(false);
                    adapter.update();
                    // An empty reply, or one that parses to null, leaves zero rows and hides the
                    // list.
                    listView.setVisibility(adapter.getCount() > 0 ? View.VISIBLE : View.INVISIBLE);
                });
            } else {
                swipeRefreshLayout.setRefreshing(false);
                // On failure ticketList and the rows keep their previous contents, and the error
                // is only reported to Crashlytics.
                FirebaseCrashlytics.getInstance().recordException(response.error);
            }
        });
    }

    @Override
    public void updateSpecialTickets(int ticketId) {
        swipeRefreshLayout.setRefreshing(true);
        ticketApi.getUserTicket(type, response -> {
            if (getActivity() == null) {
                return;
            }
            if (response.error == null) {
                Gson gson = new Gson();
                Type type = new TypeToken<ArrayList<ThemeTicketInfo>>(){}.getType();
                ticketList = gson.fromJson(response.response, type);
                getActivity().runOnUiThread(() -> {
                    swipeRefreshLayout.setRefreshing(false);
                    adapter.update();
                    ThemeTicketInfoFragment fragment = (ThemeTicketInfoFragment) getParentFragment().getChildFragmentManager().findFragmentByTag(ThemeTicketInfoFragment.TAG);
                    if (fragment != null) {
                        // Example: with ticket ids 5, 5 and 7 and ticketId 5, the two tickets of
                        // id 5 are sent. If the detail screen is not open, only the list is
                        // rebuilt.
                        List<ThemeTicketInfo> specialTickets = Stream.of(ticketList)
                                .filter(value -> value.getTicketsId() == ticketId)
                                .toList();
                        fragment.updateTickets(specialTickets);
                    }
                });
            } else {
                swipeRefreshLayout.setRefreshing(false);
                FirebaseCrashlytics.getInstance().recordException(response.error);
            }
        });
    }

    /**
     * Keeps one prebuilt ThemeTicketView per ticket-id group. getView returns that view and
     * ignores the recycled view argument.
     */
    class ThemeTicketAdapter extends BaseAdapter {
        ArrayList<ThemeTicketView> views = new ArrayList<>();

        public ThemeTicketAdapter() {
            // Builds rows from whatever ticketList already holds. On first creation it is null,
            // which gives an empty list.
            update();
        }

        @SuppressLint("NotifyDataSetChanged")
        public void update() {
            views.clear();
            if (ticketList != null && ticketList.size() > 0) {
                // Groups by ticket id, so ids 5, 5 and 7 give two rows: one of two tickets and one
                // of one. Each group's list is cast to ArrayList for ThemeTicketView.
                List<Map.Entry<Integer, List<ThemeTicketInfo>>> groupedTickets = Stream.of(ticketList)
                        .groupBy(ThemeTicketInfo::getTicketsId)
                        .toList();
                for (int i = 0; i < groupedTickets.size(); i++) {
                    ThemeTicketView ticketView = new ThemeTicketView(getActivity(), (ArrayList<ThemeTicketInfo>) groupedTickets.get(i).getValue());
                    views.add(ticketView);
                }
            }
            this.notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public Object getItem(int i) {
            return views.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The position doubles as the id.
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            return views.get(i).getView();
        }
    }
}
