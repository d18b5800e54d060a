/*
 * Shows a pull-to-refresh list of ticket-selling sites and opens the order screen for a chosen
 * site. onCreate builds the view model and gives it a buyTicket callback that starts OrderActivity
 * with that site's details. onCreateView links the refresh gesture to updateSiteInfos and hands
 * the view model's sites to SaleTicketAdapter. Each onResume reloads the sites and subscribes to
 * progress and the site list, and onPause drops those subscriptions, so only one pair is active at
 * a time.
 */
package tw.weldania.lineup.detection;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.annimon.stream.Optional;

import tw.weldania.lineup.R;
import tw.weldania.lineup.activity.OrderActivity;
import tw.weldania.lineup.common.CustomFragment;
import tw.weldania.lineup.databinding.LineupFragmentBinding;
import tw.weldania.lineup.detection.adapter.SaleTicketAdapter;
import tw.weldania.lineup.detection.viewmodel.SaleTicketViewModel;

public class SaleTicketFragment extends CustomFragment {
    LineupFragmentBinding binding;
    SaleTicketViewModel viewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new SaleTicketViewModel();
        // The view model calls this with one site. Its id, name, Line Pay support and notice URL
        // go into the extras under fixed keys, and mode is always MODE_TICKET.
        viewModel.buyTicket = siteInfo -> {
            int siteId = siteInfo.getSiteId();

            Intent intent = new Intent();
            intent.setClass(mainActivity, OrderActivity.class);

            Bundle bundle = new Bundle();
            bundle.putInt("id", siteId);
            bundle.putString("name", siteInfo.getSiteName());
            bundle.putInt("mode", OrderActivity.MODE_TICKET);
            bundle.putBoolean("supportLinePay", siteInfo.supportLinePay());
            bundle.putString("noticeUrl", siteInfo.getTicketNotice());
            intent.putExtras(bundle);
            startActivity(intent);
        };
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding survives view recreation, so it is inflated only once. Later calls reuse it
        // and reapply the texts, listeners and adapter below.
        if(binding == null)
            binding = LineupFragmentBinding.inflate(inflater, container, false);

        binding.tvNoFacility.setText(R.string.not_support_ticket_sell);
        binding.tvTitle.setText(R.string.tab_buy_ticket);
        binding.srlFastPass.setColorSchemeResources(R.color.cyanPrimary);
        binding.srlFastPass.setOnRefreshListener(() -> viewModel.updateSiteInfos());

        binding.rvList.setLayoutManager(new LinearLayoutManager(inflater.getContext(),
                LinearLayoutManager.VERTICAL, false));
        // The adapter receives the fragment and the sites LiveData itself, not a list taken from
        // it.
        binding.rvList.setAdapter(new SaleTicketAdapter(this, viewModel.sites));

        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        viewModel.updateSiteInfos();
        // These observers are registered on every resume with a new lambda each time. Without the
        // removal in onPause, each return to this page would add another pair.
        viewModel.progressVisible.observe(this, visible
                -> Optional.ofNullable(binding)
                .map(b->b.srlFastPass)
                .ifPresent(v -> v.setRefreshing(visible)));
        // A site list of size 0 sets the recycler to GONE, and any other size makes it VISIBLE.
        viewModel.sites.observe(this, sites
                -> Optional.ofNullable(binding)
                .map(b->b.rvList)
                .ifPresent(v -> v.setVisibility(sites.size()==0?View.GONE:View.VISIBLE)));
    }

    @Override
    public void onPause() {
        super.onPause();
        viewModel.progressVisible.removeObservers(this);
        viewModel.sites.removeObservers(this);
    }

    @Override
    public void onBackPressed() {
        // This pops one entry from the fragment's own child back stack, and only when one exists;
        // canBack checks the same condition.
        if(getChildFragmentManager().getBackStackEntryCount() > 0)
            getChildFragmentManager().popBackStack();
    }

    @Override
    public boolean canBack() {
        return getChildFragmentManager().getBackStackEntryCount() > 0;
    }
}
