/*
 * Shows the user's current tickets in a pager fed by the shared TicketInfoManager list, and turns
 * the view model's UI requests (dialogs, map, facility detail, use and cancel) into screens and
 * dialogs. In onCreate the view model's callback fields are pointed at this fragment's methods,
 * and observers are set on progress visibility and on the manager's ticket list; onCreateView then
 * attaches the adapter built in onCreate. onResume shows the progress overlay, asks the manager to
 * refresh when this fragment's child back stack is empty, observes the load status and starts the
 * view model timer; onPause reverses the status observation and the timer. Map and detail screens
 * are placed in the parent fragment's fl_fragment_content container.
 */
package tw.weldania.lineup.tickets;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.Timer;

import tw.weldania.lineup.R;
import tw.weldania.lineup.activity.MainActivity;
import tw.weldania.lineup.common.FacilityDetailFragment;
import tw.weldania.lineup.common.MapViewFragment;
import tw.weldania.lineup.databinding.BasePagerviewFragmentBinding;
import tw.weldania.lineup.network.NetworkManager;
import tw.weldania.lineup.network.manager.GetAllBeaconManager;
import tw.weldania.lineup.network.manager.TicketInfoManager;
import tw.weldania.lineup.tickets.adapter.CurrentTicketAdapter;
import tw.weldania.lineup.tickets.viewmodel.CurrentTicketViewModel;
import tw.weldania.lineup.tickets.viewmodel.TicketInfoVM;
import tw.weldania.lineup.tools.CommonUtil;
import tw.weldania.lineup.tools.MyDialogFragment;
import tw.weldania.lineup.vo.FacilityInfo;
import tw.weldania.lineup.vo.GetAllBeaconResult;
import tw.weldania.lineup.vo.TicketInfo;

public class CurrentTicketFragment extends Fragment {
    /**
     * Static and public, so it can be set without an instance; any value above zero makes the next
     * ticket-list update move the pager to the item whose id matches, after which it goes back to
     * -1.
     */
    public static int newTicketSeqId = -1;
    CurrentTicketAdapter adapter;
    CurrentTicketViewModel viewModel;
    BasePagerviewFragmentBinding binding;
    ArrayList<TicketInfo> tickets;
    Timer timer;
    boolean paused;
    int lastTicketSeqId;
    MainActivity mainActivity;

    /**
     * Registered in onResume and removed in onPause, so the progress overlay and the failure
     * dialog only react while the fragment is resumed; postValue lets status changes arrive from
     * any thread.
     */
    Observer<NetworkManager.Status> observer = status -> {
        switch (status) {
            case Complete: {
                viewModel.progressVisible.postValue(View.GONE);

                break;
            }
            case Loading: {
                viewModel.progressVisible.postValue(View.VISIBLE);

                break;
            }
            case Failed: {
                viewModel.progressVisible.postValue(View.GONE);

                // The retry button calls update again, whose new status comes back through this
                // same observer, so a repeated failure shows the dialog again.
                new MyDialogFragment.Builder()
                        .setCancelable(false)
                        .setTitle(R.string.hint)
                        .setMessage(R.string.connection_fail)
                        .setNegativeButton(R.string.confirm, null)
                        .setPositiveButton(R.string.retry, (dialog, which) -> TicketInfoManager.getInstance().update())
                        .show(getParentFragmentManager(), null);

                break;
            }
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mainActivity = (MainActivity) getActivity();
        viewModel = new CurrentTicketViewModel();

        // Every dialog the view model builds is shown through the parent fragment's manager, with
        // an empty tag.
        viewModel.showDialog = builder -> builder.show(getParentFragmentManager(), "");
        viewModel.showMap = this::showFacilityMap;
        viewModel.showInfo = this::showInfoDetail;
        viewModel.showCancelDialog = this::cancelTicket;
        viewModel.showCutDialog = this::useTicket;

        // Observed with the fragment's own lifecycle, so it can fire before onCreateView has
        // inflated the binding; the Optional chain skips the update while binding is still null.
        viewModel.progressVisible.observe(this, integer -> Optional.ofNullable(binding)
                .map(b -> b.llProgressLayout)
                .ifPresent(llProgressLayout -> llProgressLayout.setVisibility(integer)));

        // Created once per fragment instance, so it outlives view recreation; onCreateView only
        // reattaches it to the pager.
        adapter = new CurrentTicketAdapter(this, viewModel.pageData);

        // An empty list makes the pager INVISIBLE, which hides it but keeps its layout space,
        // unlike GONE.
        TicketInfoManager.getInstance().data.observe(this, list -> {
            binding.vpViews.setVisibility(list.size() > 0 ? View.VISIBLE : View.INVISIBLE);

            if (MainActivity.fromNotification) {
                MainActivity.fromNotification = false;
            }

            // Jump to the newly issued ticket once it appears in the pager
            if (newTicketSeqId > 0) {
                // Linear scan by item id; if the new ticket is not in the list yet, newTicketSeqId
                // stays set and a later update tries again. Example: newTicketSeqId 57 and item
                // ids 12, 57 select position 1 and reset it to -1.
                for (int i = 0; i < adapter.getItemCount(); i++) {
                    if (adapter.getItemId(i) == newTicketSeqId) {
                        binding.vpViews.setCurrentItem(i);
                        newTicketSeqId = -1;
                        break;
                    }
                }
            }
        });
    }

    @SuppressLint("ClickableViewAccessibility")
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding is kept across view recreations, so the same hierarchy is returned each time
        // while the text and adapter are set again.
        if (binding == null) {
            binding = BasePagerviewFragmentBinding.inflate(inflater);
        }

        binding.tvNoFacility.setText(R.string.no_ticket);

        binding.vpViews.setAdapter(adapter);

        // Returning true consumes every touch, so while the overlay is visible the pager under it
        // cannot be swiped or tapped.
        binding.llProgressLayout.setOnTouchListener((v, event) -> true);

        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();

        paused = false;

        // The overlay shows at once; the status observer added below hides it on Complete or
        // Failed, and LiveData delivers the status's latest value when observation starts.
        viewModel.progressVisible.postValue(View.VISIBLE);

        // A refresh is skipped while child screens are stacked on this fragment's own manager.
        if (getChildFragmentManager().getBackStackEntryCount() == 0) {
            TicketInfoManager.getInstance().update();
        }

        TicketInfoManager.getInstance().status.observe(this, observer);

        viewModel.startTimer();
    }

    @Override
    public void onPause() {
        super.onPause();
        paused = true;
        // Removes every status observer this fragment owns, so the one added in the next onResume
        // is never a duplicate.
        TicketInfoManager.getInstance().status.removeObservers(this);

        if (getChildFragmentManager().getBackStackEntryCount() > 0) {
            // popBackStack only queues a pop, so the count read by the loop does not drop while it
            // runs and one pop is queued per entry.
            for (int i = 0; i < getChildFragmentManager().getBackStackEntryCount(); i++) {
                getChildFragmentManager().popBackStack();
            }
        }

        viewModel.stopTimer();
    }

    @Override
    public void onDestroy() {
        // Releases the view model's resources and detaches the remaining observers tied to this
        // fragment.
        viewModel.releaseApi();
        viewModel.progressVisible.removeObservers(this);
        TicketInfoManager.getInstance().data.removeObservers(this);
        super.onDestroy();
    }

    /**
     * Passes the ticket's name, picture and introduction under the keys facilityName, bgUrl and
     * detailHtml; without a parent fragment nothing is shown.
     */
    public void showInfoDetail(TicketInfo ticket) {
        FacilityDetailFragment detail = new FacilityDetailFragment();
        Bundle args = new Bundle();

        args.putString("facilityName", ticket.getFacilityName());
        args.putString("bgUrl", ticket.getPicture());
        args.putString("detailHtml", ticket.getIntroduction());


        detail.setArguments(args);
        Fragment parent = getParentFragment();
        if (parent == null) {
            return;
        }

        CommonUtil.checkAndReplaceFragment(parent.getChildFragmentManager(),
                R.id.fl_fragment_content,
                detail,
                "FacilityDetail");
    }

    /**
     * Coordinates come from the beacon manager's cached result, not the ticket, so the map only
     * opens once that result is loaded and contains the ticket's facility.
     */
    public void showFacilityMap(TicketInfo ticket) {
        MapViewFragment mapFragment = new MapViewFragment();
        Bundle arg = new Bundle();

        arg.putString("facilityName", ticket.getFacilityName());
        arg.putString("url", ticket.getMap());

        GetAllBeaconResult result = GetAllBeaconManager.getInstance().data.getValue();

        if (result == null) {
            return;
        }

        // Stream.ofNullable turns a null facility list into an empty stream, which leads to the
        // early return below.
        Optional<FacilityInfo> optional = Stream.ofNullable(result.facility).filter(p -> p.getFacilityId() == ticket.getFacilityId()).findFirst();

        if (!optional.isPresent()) {
            return;
        }

        arg.putDouble("latitude", optional.get().getLatitude());
        arg.putDouble("longitude", optional.get().getLongitude());

        mapFragment.setArguments(arg);

        Fragment parent = getParentFragment();
        if (parent == null) {
            return;
        }

        CommonUtil.checkAndReplaceFragment(parent.getChildFragmentManager(),
                R.id.fl_fragment_content,
                mapFragment,
                "FacilityMap");
    }

    /**
     * Only the positive button reaches viewModel.useTicket; the negative button just closes the
     * dialog.
     */
    private void useTicket(TicketInfoVM vm) {
        new MyDialogFragment.Builder()
                .setTitle(R.string.cut_ticket_title)
                .setMessage(R.string.cut_ticket_message)
                .setPositiveButton(R.string.cut_ticket, (dialog, which) -> viewModel.useTicket(vm))
                .setNegativeButton(R.string.cancel, null)
                .show(getParentFragmentManager(), null);
    }

    /**
     * Cancelling takes two steps: this confirmation, then the reason list in selectCancelReason.
     */
    private void cancelTicket(TicketInfoVM vm) {
        new MyDialogFragment.Builder()
                .setTitle(R.string.cancel_ticket_title_t2)
                .setMessage(R.string.cancel_ticket_confirm_message_t2)
                .setPositiveButton(R.string.confirm, (dialog, which) -> selectCancelReason(vm))
                .setNegativeButton(R.string.cancel, null)
                .show(getParentFragmentManager(), null);
    }

    /**
     * Reason labels come from the facility_cancel_reason string array; cancelable is off, so back
     * or an outside tap does not close the list.
     */
    private void selectCancelReason(TicketInfoVM vm) {
        new MyDialogFragment.Builder()
                .setTitle(R.string.facility_cancel_reason_title)
                .setAdapter(new ArrayAdapter<String>(getContext(),
                                android.R.layout.simple_list_item_1,
                                android.R.id.text1,
                                getResources().getStringArray(R.array.facility_cancel_reason)),
                        (dialog, which) -> {
                            // Reason codes are 1-based
                            viewModel.cancelTicket(vm, which + 1);
                        })
                .setCancelable(false)
                .show(getParentFragmentManager(), null);
    }
}
