/*
 * Shows the user's coupons in a pull-to-refresh list and opens coupon details and user settings as
 * child fragments. CouponViewModel is created in onCreate and shares its list data with the
 * adapter; it reaches the UI through the showDialog and showCouponDetail callbacks set here.
 * LiveData observers are added in each onResume and removed in onPause, and each resume refreshes
 * the page count and the coupons. Whenever the child back stack becomes empty the coupons are
 * reloaded, and back presses pop that stack while it has entries.
 */
package tw.weldania.lineup.coupon;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.annimon.stream.Optional;

import tw.weldania.lineup.R;
import tw.weldania.lineup.common.CustomFragment;
import tw.weldania.lineup.coupon.adapter.CouponListAdapter;
import tw.weldania.lineup.coupon.viewmodel.CouponViewModel;
import tw.weldania.lineup.databinding.BaseListviewFragmentBinding;
import tw.weldania.lineup.network.NetworkManager;
import tw.weldania.lineup.network.manager.PageCountManager;
import tw.weldania.lineup.tools.CommonUtil;
import tw.weldania.lineup.userinfo.UserConfigFragment;

public class CouponFragment extends CustomFragment {

    BaseListviewFragmentBinding binding;

    CouponViewModel viewModel;
    CouponListAdapter adapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new CouponViewModel();
        // The adapter gets the view model's listData, so both work on the same list.
        adapter  = new CouponListAdapter(this, viewModel.listData);

        // Dialogs built by the view model are shown in the child fragment manager without a tag.
        viewModel.showDialog = builder -> {
            builder.show(getChildFragmentManager(), null);
        };

        viewModel.showCouponDetail = vm -> {
            // setCoupon must run before the fragment is added, since CouponInfoFragment uses its
            // view model from onCreate.
            CouponInfoFragment infoFragment = new CouponInfoFragment();
            infoFragment.setCoupon(vm.getInfo());
            CommonUtil.checkAndReplaceFragment(getChildFragmentManager(), R.id.fl_fragment_content, infoFragment, CouponInfoFragment.TAG);
        };

        // An empty child back stack means the detail or settings screen has closed, so the list is
        // fetched again.
        getChildFragmentManager().addOnBackStackChangedListener(() -> {
            if(getChildFragmentManager().getBackStackEntryCount() == 0){
                viewModel.updateCoupons();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        // The fragment owns these observers; they are added on every resume and removed in onPause
        // so they do not pile up. The binding may still be null, hence the Optional checks.
        viewModel.networkStatus.observe(this, (NetworkManager.Status status) -> {
            Optional<SwipeRefreshLayout> optRefreshLayout = Optional.ofNullable(binding).map(binding -> binding.srlRefreshLayout);
            Optional<RecyclerView> optListView = Optional.ofNullable(binding).map(binding -> binding.lvListView);

            // Only Loading shows the spinner and disables the list; any other status ends the
            // refresh and enables it.
            if(status == NetworkManager.Status.Loading) {
                optRefreshLayout.ifPresent(swipeRefreshLayout -> swipeRefreshLayout.setRefreshing(true));
                optListView.ifPresent(view -> view.setEnabled(false));

            } else {
                optRefreshLayout.ifPresent(swipeRefreshLayout -> swipeRefreshLayout.setRefreshing(false));
                optListView.ifPresent(view -> view.setEnabled(true));
            }
        });

        // The emitted integer is used directly as a View visibility value.
        viewModel.listShouldVisible.observe(this, integer -> {
            Optional.ofNullable(binding).map(baseListviewFragmentBinding -> baseListviewFragmentBinding.lvListView)
                    .ifPresent(baseListViews -> baseListViews.setVisibility(integer));
        });

        PageCountManager.getInstance().update();
        viewModel.updateCoupons();
    }

    @Override
    public void onPause() {
        super.onPause();

        viewModel.networkStatus.removeObservers(this);
        viewModel.listShouldVisible.removeObservers(this);

        // popBackStack is asynchronous, so the count stays the same during the loop; with two
        // entries, two pops are queued and both child screens close when this fragment pauses.
        if(getChildFragmentManager().getBackStackEntryCount() > 0) {
            for(int i = 0; i < getChildFragmentManager().getBackStackEntryCount(); i++)
                getChildFragmentManager().popBackStack();
        }
    }

    public void onDestroy() {
        // The view model's API is released before the fragment's own teardown.
        viewModel.releaseApi();
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding is kept when the view is recreated. The listeners, layout manager and
        // adapter below are set again each time; the divider is added once.
        if (binding == null)
            binding = BaseListviewFragmentBinding.inflate(inflater);

        binding.tvTitle.setText(R.string.coupons);
        binding.tvNoFacility.setText(R.string.no_coupon);

        // While refreshing, the progress layout consumes touches; otherwise they pass through.
        binding.llProgressLayout.setOnTouchListener((view, motionEvent) -> binding.srlRefreshLayout.isRefreshing());
        binding.srlRefreshLayout.setColorSchemeResources(R.color.cyanPrimary);
        binding.srlRefreshLayout.setOnRefreshListener(() -> viewModel.updateCoupons());

        binding.ibutSetting.setOnClickListener(view -> {
            UserConfigFragment userConfigFragment = new UserConfigFragment();
            CommonUtil.checkAndReplaceFragment(getChildFragmentManager(), R.id.fl_fragment_content, userConfigFragment, "UserConfig");
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(inflater.getContext(), LinearLayoutManager.VERTICAL, false);
        binding.lvListView.setLayoutManager(layoutManager);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(inflater.getContext(), layoutManager.getOrientation());
        Drawable dividerDrawable = AppCompatResources.getDrawable(inflater.getContext(), R.drawable.coupon_list_divider);
        dividerItemDecoration.setDrawable(dividerDrawable);
        // The binding is reused, so the divider is added only while the list has none, which keeps
        // dividers from stacking on each recreation.
        if (binding.lvListView.getItemDecorationCount() == 0)
            binding.lvListView.addItemDecoration(dividerItemDecoration);
        binding.lvListView.setBackgroundColor(Color.WHITE);
        binding.lvListView.setAdapter(adapter);

        return binding.getRoot();
    }

    @Override
    public void onBackPressed() {
        // Closes the top child screen, if there is one.
        if(getChildFragmentManager().getBackStackEntryCount() > 0){
            getChildFragmentManager().popBackStack();
        }
    }

    @Override
    public boolean canBack() {
        // True while a child screen is open, telling the caller that this fragment handles back.
        return getChildFragmentManager().getBackStackEntryCount() > 0;
    }
}
