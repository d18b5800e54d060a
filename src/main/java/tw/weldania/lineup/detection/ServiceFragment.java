package tw.weldania.lineup.detection;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayoutMediator;

import tw.weldania.lineup.R;
import tw.weldania.lineup.common.CustomFragment;
import tw.weldania.lineup.databinding.ServiceFragmentBinding;
import tw.weldania.lineup.databinding.TabTextItemBinding;
import tw.weldania.lineup.detection.adapter.ServiceAdapter;
import tw.weldania.lineup.tools.CommonUtil;
import tw.weldania.lineup.userinfo.UserConfigFragment;

/**
 * The service tab: reservation and lineup pages in a pager. The pages live in this fragment's
 * child fragment manager, and the screens they open (queue count, reservation time, map, details)
 * go into fl_fragment_content on that same manager, so back pops this fragment's child back stack.
 */
public class ServiceFragment extends CustomFragment {
    public static final String TAG = "Service";

    /**
     * Tab titles in ServiceAdapter's page order: 0 reservation, 1 lineup, 2 attraction tickets.
     */
    private static final int[] TAB_TITLES = {R.string.reserve_queue, R.string.tab_facility, R.string.tab_attraction_ticket};

    ServiceFragmentBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = ServiceFragmentBinding.inflate(inflater, container, false);

        binding.viewPager.setAdapter(new ServiceAdapter(this));
        new TabLayoutMediator(binding.tabLayout, binding.viewPager, (tab, position) -> {
            TabTextItemBinding tabBinding = TabTextItemBinding.inflate(inflater);
            tabBinding.tabName.setText(TAB_TITLES[position]);
            tab.setCustomView(tabBinding.getRoot());
        }).attach();

        // The title follows the page shown.
        binding.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                binding.tvTitle.setText(TAB_TITLES[position]);
            }
        });
        binding.tvTitle.setText(TAB_TITLES[binding.viewPager.getCurrentItem()]);

        binding.ibutSetting.setOnClickListener(view -> {
            UserConfigFragment fragment = new UserConfigFragment();
            CommonUtil.checkAndReplaceFragment(getChildFragmentManager(), R.id.fl_fragment_content_setting, fragment, "UserConfig");
        });
        return binding.getRoot();
    }

    /**
     * Pops every screen opened over the pages, back to the pager.
     */
    public void popAllFragment() {
        FragmentManager fm = getChildFragmentManager();
        if (fm.getBackStackEntryCount() > 0) {
            fm.popBackStack(fm.getBackStackEntryAt(0).getId(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
    }

    @Override
    public void onBackPressed() {
        if (getChildFragmentManager().getBackStackEntryCount() > 0) {
            getChildFragmentManager().popBackStack();
        }
    }

    @Override
    public boolean canBack() {
        return getChildFragmentManager().getBackStackEntryCount() > 0;
    }
}
