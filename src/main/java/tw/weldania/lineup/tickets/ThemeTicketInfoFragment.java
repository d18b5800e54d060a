/*
 * Shows the tickets of one group as ViewPager pages, one ThemeTicketInfoView each, with the title
 * taken from the first ticket's site name. Each TicketInfoAdapter sorts ticketList in place before
 * building its pages. updateTickets swaps in a new list and a new adapter. The callback must be
 * set before onCreateView, because each page view receives it when the adapter is built.
 */
package tw.weldania.lineup.tickets;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.List;

import tw.weldania.lineup.R;
import tw.weldania.lineup.tickets.view.ThemeTicketInfoView;
import tw.weldania.lineup.vo.ThemeTicketInfo;

public class ThemeTicketInfoFragment extends Fragment {
    public static final String TAG = "ThemeTicketInfo";

    View view;
    ViewPager viewPager;
    ImageButton ibutBack;
    TextView tvTitle;
    ArrayList<ThemeTicketInfo> ticketList;
    LinearLayout llProgressLayout;
    FrameLayout flUntouchable;

    ThemeTicketCallback callback;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        // The "tickets" argument must be present and non-empty, because onCreateView reads its
        // first element for the title.
        ticketList = bundle.getParcelableArrayList("tickets");
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Views are looked up once per instance, while listeners, title and adapter are set again
        // on every onCreateView.
        if (view == null) {
            view = inflater.inflate(R.layout.theme_ticket_info_fragment, container, false);
            llProgressLayout = view.findViewById(R.id.ll_progress_layout);
            flUntouchable = view.findViewById(R.id.fl_untouchable);
            tvTitle = view.findViewById(R.id.tv_title);
            viewPager = view.findViewById(R.id.vp_views);
            ibutBack = view.findViewById(R.id.ibut_back);
        }

        // Both layers consume every touch, so taps don't reach the views beneath them.
        flUntouchable.setOnTouchListener((v, m) -> true);
        llProgressLayout.setOnTouchListener((v, m) -> true);
        llProgressLayout.setVisibility(View.GONE);

        tvTitle.setText(ticketList.get(0).getSiteName());

        TicketInfoAdapter adapter = new TicketInfoAdapter();
        viewPager.setAdapter(adapter);

        ibutBack.setOnClickListener(v -> getActivity().onBackPressed());

        return view;
    }

    public void updateTickets(List<ThemeTicketInfo> specialTickets) {
        // Copies the given list, and the new adapter then sorts it and rebuilds all pages.
        // onCreateView must have run first so that viewPager exists.
        this.ticketList = new ArrayList<>(specialTickets);
        viewPager.setAdapter(new TicketInfoAdapter());
    }

    class TicketInfoAdapter extends PagerAdapter {
        ArrayList<ThemeTicketInfoView> views;

        public TicketInfoAdapter() {
            views = new ArrayList<>();

            // Sorts by status ascending, then newest first by the time that matches the status:
            // pay time for 1, used time for 2, cancel time for anything else. Example: two
            // status-1 tickets paid at 100 and 200 come out as 200, then 100.
            ticketList = (ArrayList<ThemeTicketInfo>) Stream.of(ticketList).sorted((a, b) -> {
                int sortValue = Integer.compare(a.getTicketStatus(), b.getTicketStatus());
                if (sortValue == 0) {
                    switch (a.getTicketStatus()) {
                        case 1:
                            sortValue = Long.compare(b.getPayTime(), a.getPayTime());
                            break;
                        case 2:
                            sortValue = Long.compare(b.getUsedTime(), a.getUsedTime());
                            break;
                        default:
                            sortValue = Long.compare(b.getCancelTime(), a.getCancelTime());
                    }

                }
                return sortValue;
            }).toList();

            for (int i = 0; i < ticketList.size(); i++) {
                ThemeTicketInfoView infoView = new ThemeTicketInfoView(getActivity(), ticketList.get(i), callback);
                views.add(infoView);
            }
        }

        public boolean isViewFromObject(View page, Object key) {
            // instantiateItem returns the page view itself as the key, so a page matches only its
            // own view.
            return page.equals(key);
        }

        @Override
        public int getCount() {
            return views.size();
        }

        public Object instantiateItem(ViewGroup container, int position) {
            // Pages come from views built in the constructor, so a page instantiated again after
            // destroyItem reuses the same view object.
            View page = views.get(position).getView();

            container.addView(page);
            return page;
        }

        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    public void setCallback(ThemeTicketCallback callback) {
        this.callback = callback;
    }
}
