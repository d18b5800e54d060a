/*
 * Lists restaurants that accept orders and turns row actions into navigation: ordering starts
 * OrderActivity in restaurant mode, and info or a map open in a child fragment container. The view
 * model carries the list and the four callbacks that onCreate points at this fragment, and the
 * adapter reads the same list. onResume refreshes the rows and observes the list to hide the
 * RecyclerView when it is empty, and onPause removes that observer. Back handling and the detail
 * screens both use the child fragment manager, so back only unwinds screens opened from here.
 */
package tw.weldania.lineup.detection;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.annimon.stream.Optional;

import tw.weldania.lineup.R;
import tw.weldania.lineup.activity.OrderActivity;
import tw.weldania.lineup.common.CustomFragment;
import tw.weldania.lineup.common.FacilityDetailFragment;
import tw.weldania.lineup.common.MapViewFragment;
import tw.weldania.lineup.databinding.LineupFragmentBinding;
import tw.weldania.lineup.detection.adapter.RestaurantListAdapter;
import tw.weldania.lineup.detection.viewmodel.RestaurantListViewModel;
import tw.weldania.lineup.tools.CommonUtil;
import tw.weldania.lineup.vo.FacilityInfo;

public class RestaurantListFragment extends CustomFragment {

    LineupFragmentBinding binding;
    RestaurantListViewModel viewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Constructed directly rather than through ViewModelProvider, so it exists only as long as
        // this fragment instance.
        viewModel = new RestaurantListViewModel();

        // The view model passes in a ready dialog, and the fragment only supplies the manager to
        // show it on.
        viewModel.showDialog = (dialog -> {
            dialog.show(getParentFragmentManager(), null);
        });
        viewModel.showInfo = this::showFacilityDetail;
        viewModel.showMap = this::showFacilityMap;
        // Sends the facility name and id with the restaurant mode flag to OrderActivity.
        viewModel.makeOrder = (info) -> {
            Intent intent = new Intent(mainActivity, OrderActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("name", info.getFacilityName());
            bundle.putInt("id", info.getFacilityId());
            bundle.putInt("mode", OrderActivity.MODE_RESTAURANT);
            intent.putExtras(bundle);
            startActivity(intent);
        };
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (binding == null) {
            binding = LineupFragmentBinding.inflate(inflater, container, false);
        }

        // Unlike the binding, these settings run on every onCreateView, so a reused view gets the
        // title, text and adapter set again.
        binding.tvTitle.setText(R.string.tab_order);
        binding.tvNoFacility.setText(R.string.not_support_reservation_order);

        binding.srlFastPass.setColorSchemeResources(R.color.cyanPrimary);
        // Pull-to-refresh is disabled here; the layout's swipe view only keeps its colors.
        binding.srlFastPass.setEnabled(false);

        binding.rvList.setLayoutManager(new LinearLayoutManager(mainActivity, LinearLayoutManager.VERTICAL, false));
        binding.rvList.setAdapter(new RestaurantListAdapter(this, viewModel.listData));

        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Rebinds every row on each resume, so the rows redraw even when the list itself did not
        // change.
        Optional.ofNullable(binding)
                .map(binding -> binding.rvList)
                .map(RecyclerView::getAdapter)
                .ifPresent(adapter -> adapter.notifyItemRangeChanged(0, adapter.getItemCount()));

        viewModel.listData.observe(this, list ->
                Optional.ofNullable(binding).map(binding -> binding.rvList)
                    .ifPresent(v -> {
                        // An empty list hides the RecyclerView; any other size shows it.
                        v.setVisibility(list.size() == 0 ? View.GONE : View.VISIBLE);
                    }));
    }

    @Override
    public void onPause() {
        super.onPause();

        // Pairs with the observe call in onResume, so repeated resumes do not stack observers.
        viewModel.listData.removeObservers(this);
    }

    @Override
    public void onBackPressed() {
        // Pops from the child manager, the same manager that showFacilityMap and
        // showFacilityDetail add to.
        if (getChildFragmentManager().getBackStackEntryCount() > 0) {
            getChildFragmentManager().popBackStack();
        }
    }

    @Override
    public boolean canBack() {
        return getChildFragmentManager().getBackStackEntryCount() > 0;
    }

    /**
     * Besides the name and coordinates, the facility's map value is passed under "url".
     */
    public void showFacilityMap(FacilityInfo detail) {
        MapViewFragment mapViewFragment = new MapViewFragment();
        Bundle bundle = new Bundle();
        bundle.putString("facilityName", detail.getFacilityName());
        bundle.putString("url", detail.getMap());
        bundle.putDouble("latitude", detail.getLatitude());
        bundle.putDouble("longitude", detail.getLongitude());
        mapViewFragment.setArguments(bundle);

        CommonUtil.checkAndReplaceFragment(getChildFragmentManager(), R.id.fl_fragment_content, mapViewFragment, "FacilityMap");
    }

    public void showFacilityDetail(FacilityInfo detail) {
        FacilityDetailFragment detailFragment = new FacilityDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("facilityName", detail.getFacilityName());
        bundle.putString("bgUrl", detail.getPicture());
        bundle.putString("detailHtml", detail.getIntroduction());
        detailFragment.setArguments(bundle);

        CommonUtil.checkAndReplaceFragment(getChildFragmentManager(), R.id.fl_fragment_content, detailFragment, "FacilityDetail");
    }
}
