/*
 * Lists attractions that sell tickets and routes row actions: buying opens
 * FragmentContainerActivity in the BUY_TICKET category, and info or a map replace
 * fl_fragment_content through the parent fragment manager. It reuses ReserveViewModel, and
 * onCreate sets that model's three callbacks, which the adapter triggers for each row. Each
 * onResume asks ReserveFacilityManager to update and observes its status to drive the swipe
 * spinner, and onPause removes the observer. Unlike the reserve list, this screen has no
 * empty-list indicator and no back-button listener.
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
import tw.weldania.lineup.databinding.FragmentSaleTicket1Binding;
import tw.weldania.lineup.detection.adapter.SaleTicket1Adapter;
import tw.weldania.lineup.detection.viewmodel.ReserveViewModel;
import tw.weldania.lineup.network.NetworkManager;
import tw.weldania.lineup.network.manager.ReserveFacilityManager;
import tw.weldania.lineup.tools.CommonUtil;
import tw.weldania.lineup.vo.Attraction;

public class SaleTicket1Fragment extends CustomFragment {
    private ReserveViewModel viewModel;
    private FragmentSaleTicket1Binding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Scoped to this fragment, so it is a separate instance from the one the reserve list uses
        // even though the class is the same.
        viewModel = new ViewModelProvider(this).get(ReserveViewModel.class);

        // Builds the same extras as the reserve list (name, id, advance-open value, max number,
        // type and ticket list) but opens the container in the BUY_TICKET category.
        viewModel.reserve = (vm) -> {
            Intent intent = new Intent(mainActivity, FragmentContainerActivity.class);
            intent.putExtra(FragmentContainerActivity.CATEGORY, FragmentContainerActivity.BUY_TICKET);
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
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding and its refresh listener, layout manager and adapter are set up once; later
        // calls reuse the same view.
        if (binding == null) {
            binding = FragmentSaleTicket1Binding.inflate(inflater);
            binding.srlFastPass.setColorSchemeResources(R.color.cyanPrimary);
            // A pull only requests an update; the spinner is cleared by the status observer
            // registered in onResume.
            binding.srlFastPass.setOnRefreshListener(() -> ReserveFacilityManager.getInstance().update());
            binding.rvSaleTicket.setLayoutManager(new LinearLayoutManager(mainActivity, LinearLayoutManager.VERTICAL, false));
            binding.rvSaleTicket.setAdapter(new SaleTicket1Adapter(this, viewModel.listData, getParentFragmentManager()));
        }
        return binding.getRoot();
    }

    /**
     * Passes only the name and coordinates to MapViewFragment and replaces the content under the
     * tag "FacilityMap".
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

    public void showFacilityDetail(Attraction detail) {
        FacilityDetailFragment detailFragment = new FacilityDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("facilityName", detail.getAttractionName());
        bundle.putString("bgUrl", detail.getPicture());
        bundle.putString("detailHtml", detail.getIntroduction());
        detailFragment.setArguments(bundle);

        CommonUtil.checkAndReplaceFragment(getParentFragmentManager(), R.id.fl_fragment_content, detailFragment, "FacilityDetail");
    }

    @Override
    public void onBackPressed() {
        // Pops one parent back-stack entry when there is one; canBack reports the same condition.
        if (getParentFragmentManager().getBackStackEntryCount() > 0) {
            getParentFragmentManager().popBackStack();
        }
    }

    @Override
    public boolean canBack() {
        return getParentFragmentManager().getBackStackEntryCount() > 0;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Requests fresh data on every resume, so returning from a detail screen or another
        // activity reloads the list.
        ReserveFacilityManager.getInstance().update();
        // The binding may be null if the status changes before the view exists; otherwise the
        // spinner shows only for the Loading status.
        ReserveFacilityManager.getInstance().status.observe(this, state -> Optional.ofNullable(binding).map(binding -> binding.srlFastPass).ifPresent(v -> v.setRefreshing(state == NetworkManager.Status.Loading)));
    }

    @Override
    public void onPause() {
        super.onPause();

        // Undoes the observe in onResume so observers do not pile up across resumes.
        ReserveFacilityManager.getInstance().status.removeObservers(this);
    }
}
