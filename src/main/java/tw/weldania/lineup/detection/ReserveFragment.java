/*
 * Shows the list of reservable attractions and routes each row action out of the list: reserving
 * opens FragmentContainerActivity, while info and map open in-place detail fragments. The view
 * model holds the list data and the three callbacks that onCreate wires to this fragment, and the
 * adapter is built around that same list. Each onResume triggers a fresh ReserveFacilityManager
 * update and observes its status so the swipe spinner follows the loading state. onPause drops
 * that observer, so the onResume/onPause pair must stay balanced.
 */
package tw.weldania.lineup.detection;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.annimon.stream.Optional;

import tw.weldania.lineup.R;
import tw.weldania.lineup.activity.FragmentContainerActivity;
import tw.weldania.lineup.common.CustomFragment;
import tw.weldania.lineup.common.FacilityDetailFragment;
import tw.weldania.lineup.common.MapViewFragment;
import tw.weldania.lineup.databinding.ReserveFragmentBinding;
import tw.weldania.lineup.detection.adapter.ReserveAdapter;
import tw.weldania.lineup.detection.viewmodel.ReserveViewModel;
import tw.weldania.lineup.network.NetworkManager;
import tw.weldania.lineup.network.manager.ReserveFacilityManager;
import tw.weldania.lineup.tools.CommonUtil;
import tw.weldania.lineup.vo.Attraction;

public class ReserveFragment extends CustomFragment {
    public static final String TAG = "Reserve";
    private ReserveViewModel viewModel;
    private ReserveFragmentBinding binding;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Scoped to this fragment through ViewModelProvider, so the same view model instance, and
        // the callbacks assigned below, serve the adapter for as long as this fragment lives.
        viewModel = new ViewModelProvider(this).get(ReserveViewModel.class);

        // Called with a row's view model; copies that row's attraction name, id, advance-open
        // value, max number, type and ticket list into the extras and opens
        // FragmentContainerActivity in the RESERVE_PERIOD category.
        viewModel.reserve = (vm) -> {
            Intent intent = new Intent(mainActivity, FragmentContainerActivity.class);
            intent.putExtra(FragmentContainerActivity.CATEGORY, FragmentContainerActivity.RESERVE_PERIOD);
            Bundle bundle = new Bundle();
            bundle.putString("name", vm.getAttractionInfo().getAttractionName());
            bundle.putInt("id", vm.getAttractionInfo().getAttractionId());
            bundle.putInt("advanceOpen", vm.getAttractionInfo().getAdvanceOpen());
            bundle.putInt("max", vm.getAttractionInfo().getMaxNumber());
            bundle.putInt("attractionType", vm.getAttractionInfo().getAttractionType());
            bundle.putParcelableArrayList("ticketInfo", vm.getAttractionInfo().getTicketInfo());
            intent.putExtras(bundle);
            startActivity(intent);
        };
        viewModel.showInfo = this::showFacilityDetail;
        viewModel.showMap = this::showFacilityMap;

        // Observed from onCreate, before any view exists, so binding can still be null; the
        // Optional guard skips the update until the view is inflated. An empty list shows
        // pfNoData, and any other size hides it.
        viewModel.listData.observe(this, list ->
            Optional.ofNullable(binding).map(binding -> binding.pfNoData).ifPresent(v -> {
                v.setVisibility(list.size() == 0 ? View.VISIBLE : View.GONE);
            }));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding is created once and kept, so a later onCreateView returns the same view tree
        // with its listeners and adapter already set.
        if (binding == null) {
            binding = ReserveFragmentBinding.inflate(inflater);
            binding.srlFastPass.setColorSchemeResources(R.color.cyanPrimary);
            // A pull to refresh only asks the manager to update; the spinner is turned off by the
            // status observer set up in onResume, not here.
            binding.srlFastPass.setOnRefreshListener(() -> ReserveFacilityManager.getInstance().update());
            binding.rvReserve.setLayoutManager(new LinearLayoutManager(mainActivity, LinearLayoutManager.VERTICAL, false));
            binding.rvReserve.setAdapter(new ReserveAdapter(this, viewModel.listData, getParentFragmentManager()));

            // 按下上一頁按鈕
            binding.ibutBackReservation.setOnClickListener(v -> {
                getActivity().onBackPressed();
            });

        }
        return binding.getRoot();
    }

    /**
     * Opens MapViewFragment in fl_fragment_content of the parent manager, passing the attraction
     * name and its coordinates as doubles.
     */
    public void showFacilityMap(Attraction detail) {

        MapViewFragment mapViewFragment = new MapViewFragment();
        Bundle bundle = new Bundle();
        bundle.putString("facilityName", detail.getAttractionName());
        bundle.putDouble("latitude", detail.getLatitude());
        bundle.putDouble("longitude", detail.getLongitude());
        mapViewFragment.setArguments(bundle);

        CommonUtil.checkAndReplaceFragment(getParentFragmentManager(), R.id.fl_fragment_content, mapViewFragment, "FacilityMap");
    }

    /**
     * Opens FacilityDetailFragment under the tag "FacilityDetail", passing the attraction picture
     * as the background and its introduction as HTML.
     */
    public void showFacilityDetail(Attraction detail) {
        FacilityDetailFragment detailFragment = new FacilityDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("facilityName", detail.getAttractionName());
        bundle.putString("bgUrl", detail.getPicture());
        bundle.putString("detailHtml", detail.getIntroduction());
        detailFragment.setArguments(bundle);

        CommonUtil.checkAndReplaceFragment(getParentFragmentManager(), R.id.fl_fragment_content, detailFragment, "FacilityDetail");
    }

    /**
     * handle back pressed
     */
    @Override
    public void onBackPressed() {
        // Pops only when the parent manager has something to pop, so a press on an empty back
        // stack does nothing here.
        if (getParentFragmentManager().getBackStackEntryCount() > 0) {
            getParentFragmentManager().popBackStack();
        }
    }

    @Override
    public boolean canBack() {
        // Reports true exactly when onBackPressed would pop, so callers can decide whether to let
        // this fragment handle back.
        return getParentFragmentManager().getBackStackEntryCount() > 0;
    }


    @Override
    public void onResume() {
        super.onResume();

        // Each time the screen returns, fresh data is requested before the status is observed.
        ReserveFacilityManager.getInstance().update();
        // The spinner shows only while the status is Loading; any other status hides it.
        ReserveFacilityManager.getInstance().status.observe(this, state -> Optional.ofNullable(binding).map(binding -> binding.srlFastPass).ifPresent(v -> v.setRefreshing(state == NetworkManager.Status.Loading)));
    }

    @Override
    public void onPause() {
        super.onPause();

        // Removes the observer added in onResume; without this, every resume would add one more
        // observer to the same status.
        ReserveFacilityManager.getInstance().status.removeObservers(this);
    }
}
