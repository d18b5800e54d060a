/*
 * Shows an entry page with three cards: lineup, reservation and guide. Each card replaces this
 * page in the parent's fl_fragment_content container with a new fragment under its own tag. Only
 * the reservation card depends on data: its visibility follows the attraction list shared through
 * the ReserveFacilityManager singleton. onCreate takes that LiveData, onCreateView observes it for
 * the view's lifetime, and every onResume asks the manager to update it.
 */
package tw.weldania.lineup.detection;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LiveData;

import com.annimon.stream.Optional;

import java.util.ArrayList;

import tw.weldania.lineup.GuideFragment;
import tw.weldania.lineup.R;
import tw.weldania.lineup.common.CustomFragment;
import tw.weldania.lineup.databinding.FragmentServiceOverviewBinding;
import tw.weldania.lineup.network.manager.ReserveFacilityManager;
import tw.weldania.lineup.tools.CommonUtil;
import tw.weldania.lineup.vo.Attraction;

public class ServiceOverviewFragment extends CustomFragment {
    public static final String TAG = "ServiceOverview";

    /**
     * onCreate replaces this with the manager's shared data, so the view observes the same
     * LiveData as any other user of that manager.
     */
    public LiveData<ArrayList<Attraction>> listData = new LiveData<ArrayList<Attraction>>() {};
    FragmentServiceOverviewBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        listData = ReserveFacilityManager.getInstance().data;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Unlike the other pages here, the binding is inflated again on every onCreateView.
        binding = FragmentServiceOverviewBinding.inflate(inflater, container, false);
        binding.clServiceOverLineup.setOnClickListener(view -> {
            LineupFragment fragment = new LineupFragment();
            CommonUtil.checkAndReplaceFragment(getParentFragmentManager(), R.id.fl_fragment_content, fragment, "Lineup");
        });
        binding.clServiceOverReservation.setOnClickListener(view -> {
            ReserveFragment fragment = new ReserveFragment();
            CommonUtil.checkAndReplaceFragment(getParentFragmentManager(), R.id.fl_fragment_content, fragment, "Reserve");
        });
        binding.clServiceOverGuide.setOnClickListener(view -> {
            GuideFragment fragment = new GuideFragment();
            CommonUtil.checkAndReplaceFragment(getParentFragmentManager(), R.id.fl_fragment_content, fragment, "Guide");
        });

        // The view lifecycle owns this observer, so it is removed with the view. An empty list
        // hides the reservation card with GONE, and any other list shows it.
        listData.observe(getViewLifecycleOwner(), attractions
                -> Optional.ofNullable(binding)
                .map(b -> b.clServiceOverReservation)
                .ifPresent(v -> v.setVisibility(attractions.size()==0?View.GONE:View.VISIBLE)));

        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // This refreshes the shared list on every resume; the observer above applies the result
        // when the data changes.
        ReserveFacilityManager.getInstance().update();
    }

    @Override
    public void onBackPressed() {
        // This pops one entry from the child back stack, only if there is one; canBack mirrors the
        // check.
        if(getChildFragmentManager().getBackStackEntryCount() > 0)
            getChildFragmentManager().popBackStack();
    }

    @Override
    public boolean canBack() {
        return getChildFragmentManager().getBackStackEntryCount() > 0;
    }
}
