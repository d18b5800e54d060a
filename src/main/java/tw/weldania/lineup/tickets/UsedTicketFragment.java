/*
 * Shows the user's used tickets as ViewPager2 pages, with an empty-list message and a settings
 * button. On each resume with no child page open, reloadData fetches the full ticket list through
 * FastpassApi and keeps the tickets whose status equals CurrentTicketAdapter.USED. It then
 * installs a new pager adapter over them. Each page is a UsedTicketView with this fragment as its
 * TicketInfoViewCallback. Only showInfoDetail acts; it opens a facility detail page in the child
 * container, whose back stack onBackPressed and canBack handle.
 */
package tw.weldania.lineup.tickets;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.annimon.stream.Stream;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

import tw.weldania.lineup.LineupApplication;
import tw.weldania.lineup.R;
import tw.weldania.lineup.common.CustomFragment;
import tw.weldania.lineup.common.FacilityDetailFragment;
import tw.weldania.lineup.network.api.FastpassApi;
import tw.weldania.lineup.tickets.adapter.CurrentTicketAdapter;
import tw.weldania.lineup.tickets.view.UsedTicketView;
import tw.weldania.lineup.tools.CommonUtil;
import tw.weldania.lineup.tools.DeviceKey;
import tw.weldania.lineup.userinfo.UserConfigFragment;
import tw.weldania.lineup.vo.TicketInfo;

public class UsedTicketFragment extends CustomFragment implements TicketInfoViewCallback {
    View contentView;
    TextView tvTitle;
    TextView tvNoFacility;
    ImageButton ibutSetting;
    ViewPager2 viewPager;
    ArrayList<TicketInfo> tickets;
    LinearLayout llProgressLayout;

    boolean paused;

    LineupApplication application;
    FastpassApi fastpassApi = new FastpassApi();

    int page = 3;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mainActivity is inherited from CustomFragment and must already be set here.
        application = (LineupApplication) mainActivity.getApplication();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The view tree is built once per instance and returned again on later calls.
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.base_pagerview_fragment, null);
            llProgressLayout = contentView.findViewById(R.id.ll_progress_layout);
            tvTitle = contentView.findViewById(R.id.tv_title);
            tvNoFacility = contentView.findViewById(R.id.tv_no_facility);
            ibutSetting = contentView.findViewById(R.id.ibut_setting);
            viewPager = contentView.findViewById(R.id.vp_views);

            tvTitle.setText(R.string.order_history);

            tvNoFacility.setText(R.string.no_ticket_records);

            // The progress layer consumes every touch while it is shown during a load.
            llProgressLayout.setOnTouchListener((v, m) -> true);

            ibutSetting.setOnClickListener(v -> {
                UserConfigFragment userConfigFragment = new UserConfigFragment();
                // Settings open in this fragment's own child container, so they count toward the
                // back stack that onResume, onPause, onBackPressed and canBack check.
                CommonUtil.checkAndReplaceFragment(getChildFragmentManager(), R.id.fl_fragment_content, userConfigFragment, "UserConfig");
            });
        }

        return contentView;
    }

    @Override
    public void onResume() {
        super.onResume();
        paused = false;

        // Skips the reload while a child page such as settings or facility detail is stacked.
        if (getChildFragmentManager().getBackStackEntryCount() == 0)
            reloadData();
    }

    @Override
    public void onPause() {
        super.onPause();

        paused = true;
        if (getChildFragmentManager().getBackStackEntryCount() > 0) {
            // popBackStack is queued, so the count stays fixed during the loop and one pop is
            // queued per entry.
            for (int i = 0; i < getChildFragmentManager().getBackStackEntryCount(); i++) {
                getChildFragmentManager().popBackStack();
            }
        }
    }

    private void reloadData() {
        llProgressLayout.setVisibility(View.VISIBLE);
        HashMap<String, String> parameter = new HashMap<>();
        parameter.put("deviceKey", DeviceKey.get());
        parameter.put("page", String.valueOf(page));
        // The used tickets are those of the wallet list whose status is used.
        fastpassApi.getAllLineUp(null, result -> {
            // Hidden before the error check, so the progress layer also goes away when the fetch
            // fails. On failure, tickets and the current adapter stay as they were.
            llProgressLayout.setVisibility(View.GONE);
            if (result.error != null) {
                FirebaseCrashlytics.getInstance().recordException(result.error);
                return;
            }
            ArrayList<TicketInfo> all = new Gson().fromJson(result.response, new TypeToken<ArrayList<TicketInfo>>() {}.getType());
            // A reply that parses to null gives an empty list. For example, three tickets of which
            // one has the used status leave one page.
            tickets = all == null ? new ArrayList<>() : new ArrayList<>(Stream.of(all)
                    .filter(ticket -> CurrentTicketAdapter.USED.equals(ticket.getTicketStatus())).toList());
            tvNoFacility.setVisibility(tickets.isEmpty() ? View.VISIBLE : View.GONE);
            // A fresh adapter is made for each load, and only once tickets is set, which
            // getItemCount relies on.
            viewPager.setAdapter(new UsedTicketPagerAdapter());
        });
    }

    /**
     * Each page is an empty full-size FrameLayout that is filled at bind time with a newly built
     * UsedTicketView.
     */
    class UsedTicketPagerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemCount() {
            return tickets.size();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup container, int viewType) {
            FrameLayout page = new FrameLayout(container.getContext());
            // ViewPager2 requires its pages to fill the pager, so both sides are MATCH_PARENT.
            page.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // ViewHolder is abstract, so an empty anonymous subclass is used.
            return new RecyclerView.ViewHolder(page) {};
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            FrameLayout page = (FrameLayout) holder.itemView;
            // Holders are recycled, so the previous ticket's view is removed before the new one is
            // added.
            page.removeAllViews();
            page.addView(new UsedTicketView(mainActivity, tickets.get(position), UsedTicketFragment.this).getView());
        }
    }

    @Override
    public void onBackPressed() {
        // Pops one child page per back press. canBack tells the host whether there is one to pop.
        if (getChildFragmentManager().getBackStackEntryCount() > 0)
            getChildFragmentManager().popBackStack();
    }

    @Override
    public boolean canBack() {
        return getChildFragmentManager().getBackStackEntryCount() > 0;
    }

    @Override
    public void cancelTicket(TicketInfo ticket) {

    }

    @Override
    public void showFacilityMap(TicketInfo ticket) {

    }

    @Override
    public void showInfoDetail(TicketInfo ticket) {
        // Opens the ticket's facility name, picture and introduction as a detail page under the
        // "FacilityDetail" tag.
        FacilityDetailFragment facilityDetailFragment = new FacilityDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("facilityName", ticket.getFacilityName());
        bundle.putString("bgUrl", ticket.getPicture());
        bundle.putString("detailHtml", ticket.getIntroduction());
        facilityDetailFragment.setArguments(bundle);
        CommonUtil.checkAndReplaceFragment(getChildFragmentManager(), R.id.fl_fragment_content, facilityDetailFragment, "FacilityDetail");
    }

    @Override
    public void useTicket(TicketInfo ticket) {

    }
}
