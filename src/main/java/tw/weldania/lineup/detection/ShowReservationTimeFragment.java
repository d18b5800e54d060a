/*
 * Shows the entry time reserved for a facility and lets the user accept it, postpone to the next
 * batch, or cancel. onCreate creates the view model and binds its LiveData to three things: the
 * progress overlay, the time text, and whether the delay button is enabled. Dialogs are routed to
 * the child fragment manager. Back and close both run cancelBatch first and navigate only in its
 * callback: back pops one level of the parent's stack, close clears all of it. OK records the
 * reservation, refreshes ticket info and, after 500 ms, switches to tab 1.
 */
package tw.weldania.lineup.detection;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.annimon.stream.Optional;

import tw.evtalix.imageloader.ImageLoader;
import tw.weldania.lineup.R;
import tw.weldania.lineup.common.CustomFragment;
import tw.weldania.lineup.databinding.ShowReservationTimeFragmentBinding;
import tw.weldania.lineup.detection.viewmodel.ShowReservationViewModel;
import tw.weldania.lineup.network.manager.PageCountManager;
import tw.weldania.lineup.network.manager.TicketInfoManager;
import tw.weldania.lineup.tickets.CurrentTicketFragment;
import tw.weldania.lineup.tools.BackCounter;
import tw.weldania.lineup.tools.MyDialogFragment;

public class ShowReservationTimeFragment extends CustomFragment {
    public static final String TAG = "ReservationTime";
    ShowReservationTimeFragmentBinding binding;
    ShowReservationViewModel viewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new ShowReservationViewModel();
        viewModel.progressVisible.observe(this, integer -> Optional.ofNullable(binding).map(b->b.llProgressLayout).ifPresent(v -> v.setVisibility(integer)));
        viewModel.enterTime.observe(this, s -> Optional.ofNullable(binding).map(b->b.tvPostponeTime).ifPresent(v -> v.setText(s)));
        // When false, the button stops taking clicks and its image is multiplied by grey 128,
        // which roughly halves each channel (a channel of 200 becomes about 100). When true, it is
        // multiplied by white, which leaves the image unchanged.
        viewModel.canNextBatch.observe(this, aBoolean -> Optional.ofNullable(binding).map(b->b.ibutDelay).ifPresent(v -> {
            v.setClickable(aBoolean);
            v.setColorFilter(Color.rgb(aBoolean ? 255 : 128, aBoolean ? 255 : 128, aBoolean ? 255 : 128), PorterDuff.Mode.MULTIPLY);
        }));
        // This page shows its dialogs on its own child manager, but the postpone confirmation
        // below uses the parent manager.
        viewModel.showDialog = dialogBuilder -> dialogBuilder.show(getChildFragmentManager(), null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if(binding == null)
            binding = ShowReservationTimeFragmentBinding.inflate(inflater, container, false);

        // setup must run before getBgUrl and getFacilityName are read below.
        viewModel.setup(getArguments());

        ImageLoader imageLoader = new ImageLoader(getContext(), R.drawable.nopic, binding.ivBackground);
        if(imageLoader.checkNeedToDownload(viewModel.getBgUrl()))
            imageLoader.execute(viewModel.getBgUrl());

        binding.llProgressLayout.setOnTouchListener((view, event) -> true);
        binding.ibutBack.setOnClickListener(view -> onBackPressed());
        binding.ibutClose.setOnClickListener(ibutCloseAct);
        binding.ibutOk.setOnClickListener(ibutOkAct);
        binding.ibutDelay.setOnClickListener(ibutDelayAct);

        binding.tvPostponeTitle.setText(R.string.reservation_time_t2);
        binding.artvFacilityName.setText(viewModel.getFacilityName());

        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // PageCountManager is updated both when the page appears and when it is left.
        PageCountManager.getInstance().update();
    }

    @Override
    public void onPause() {
        super.onPause();
        PageCountManager.getInstance().update();
    }

    @Override
    public void onDestroy() {
        viewModel.releaseApi();
        viewModel.progressVisible.removeObservers(this);
        // This also clears any observers this fragment holds on TicketInfoManager's shared status.
        TicketInfoManager.getInstance().status.removeObservers(this);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Navigation happens only in cancelBatch's callback. It makes the parent the current page,
        // then pops one entry from the parent's child stack, so the parent must be a
        // CustomFragment.
        viewModel.cancelBatch(() -> {
            mainActivity.setCurrentPage((CustomFragment)getParentFragment());
            getParentFragment().getChildFragmentManager().popBackStack();
        });
    }

    @Override
    public boolean canBack() {
        // This always returns true, unlike the sibling pages, which depend on their child back
        // stack.
        return true;
    }

    /**
     * Close also cancels the batch first, then clears every fragment from the parent's stack. The
     * cast requires the parent to be a ServiceFragment.
     */
    View.OnClickListener ibutCloseAct = view -> viewModel.cancelBatch(() -> {
        ServiceFragment fragment = (ServiceFragment) getParentFragment();
        mainActivity.setCurrentPage(fragment);
        fragment.popAllFragment();
    });

    /**
     * This adds 1 to the "reservation" counter, runs the questionnaire check, and asks for fresh
     * ticket info. After 500 ms it marks the new ticket's sequence id, clears the parent's stack
     * and selects tab 1.
     */
    View.OnClickListener ibutOkAct = view -> {
        BackCounter.addInt("reservation", 1, 0);
        BackCounter.checkReservationAndShowQuestionnaire(1);
        TicketInfoManager.getInstance().update();
        binding.getRoot().postDelayed(() -> {
            // A second tap, or back, may have closed this page by now; nothing is left to do.
            if (!isAdded()) {
                return;
            }
            // Integer.parseInt throws NumberFormatException if getSeqId is not a decimal integer.
            CurrentTicketFragment.newTicketSeqId = Integer.parseInt(viewModel.getSeqId());
            ((ServiceFragment) getParentFragment()).popAllFragment();
            mainActivity.setSelectedTab(1);
        }, 500);
    };

    /**
     * Postponing needs a confirmation first: only the positive button calls nextBatch, and the
     * cancel button is given no listener.
     */
    View.OnClickListener ibutDelayAct = view -> new MyDialogFragment.Builder()
            .setTitle(R.string.postpone_reservation_t2)
            .setMessage(R.string.postpone_reservation_message_t2)
            .setNegativeButton(R.string.cancel, null)
            .setPositiveButton(R.string.postpone, (d, w) -> viewModel.nextBatch())
            .show(getParentFragmentManager(), null);
}
