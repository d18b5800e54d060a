/*
 * Lets the user choose a party size for a facility and then requests a batch for that count.
 * onCreate creates the view model and links three of its outputs: progress visibility to the
 * overlay, dialog builders to the parent fragment manager, and pushReservation to replacing this
 * page with ShowReservationTimeFragment, which receives the given bundle. onCreateView passes the
 * arguments to setup, then reads its getters for the background, name, picker range and
 * restriction icons. The Next button sends the chosen count to getBatch. onResume runs the
 * age-alert check, and onDestroy releases the view model's API.
 */
package tw.weldania.lineup.detection;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;

import com.annimon.stream.Optional;

import tw.evtalix.imageloader.ImageLoader;
import tw.weldania.lineup.R;
import tw.weldania.lineup.databinding.SelectQueueCountFragmentBinding;
import tw.weldania.lineup.detection.viewmodel.SelectQueueCountViewModel;
import tw.weldania.lineup.tools.CommonUtil;

public class SelectQueueCountFragment extends Fragment {
    public static final String TAG="SelectQueueCount";
    SelectQueueCountFragmentBinding binding;
    SelectQueueCountViewModel viewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new SelectQueueCountViewModel();
        // The value is passed straight to setVisibility, so it must be a View visibility constant.
        // The observer is owned by the fragment, not the view, so the Optional skips updates while
        // binding is null.
        viewModel.progressVisible.observe(this, integer -> Optional.ofNullable(binding).map(b->b.llProgressLayout).ifPresent(v -> v.setVisibility(integer)));
        viewModel.showDialog = builder -> builder.show(getParentFragmentManager(), null);
        viewModel.pushReservation = bundle -> {
            ShowReservationTimeFragment fragment = new ShowReservationTimeFragment();
            fragment.setArguments(bundle);
            CommonUtil.checkAndReplaceFragment(getParentFragmentManager(), R.id.fl_fragment_content, fragment, ShowReservationTimeFragment.TAG);
        };
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The keyboard stays hidden while this page's view exists, and onDestroyView sets the mode
        // back to UNSPECIFIED.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        if(binding == null)
            binding = SelectQueueCountFragmentBinding.inflate(inflater, container, false);

        // setup runs before any getter below is read, so those getters see this page's arguments.
        viewModel.setup(getArguments());

        ImageLoader imageLoader = new ImageLoader(getContext(), R.drawable.nopic, binding.ivBackground);
        // The image is downloaded only when checkNeedToDownload approves this URL. The loader is
        // given nopic and the background view.
        if(imageLoader.checkNeedToDownload(viewModel.getBgUrl()))
            imageLoader.execute(viewModel.getBgUrl());

        binding.artvFacilityName.setText(viewModel.getFacilityName());
        binding.tvNumberOfPeople.setText(R.string.number_of_people_t2);
        binding.cnpNumberPicker.setMinValue(viewModel.getPickerMinValue());
        binding.cnpNumberPicker.setMaxValue(viewModel.getPickerMaxValue());
        // The picker starts at the minimum if that is 2 or more, otherwise at 2 if the maximum
        // allows it, otherwise at 1. For example, a range of 1..6 starts at 2, 3..6 starts at 3,
        // and 1..1 starts at 1.
        if(viewModel.getPickerMinValue() >= 2)
            binding.cnpNumberPicker.setValue(viewModel.getPickerMinValue());
        else if(viewModel.getPickerMaxValue() >= 2)
            binding.cnpNumberPicker.setValue(2);
        else
            binding.cnpNumberPicker.setValue(1);

        boolean height = viewModel.hasRestrictionHeight();
        boolean age = viewModel.hasRestrictionAge();
        // When there are no restrictions, the block is INVISIBLE and still keeps its space.
        // Otherwise each icon shows its active or "_no" image, and the height and age texts are
        // filled only when that restriction applies.
        if(viewModel.noRestriction())
            binding.llRestriction.setVisibility(View.INVISIBLE);
        else {

            binding.ivIcoHeight.setImageResource(height ? R.drawable.restriction_001 : R.drawable.restriction_001_no);
            binding.tvHeightLimit.setText(height ? String.format(getString(R.string.limit_height), viewModel.getRestrictionHeight()) : "");

            binding.ivIcoAge.setImageResource(age ? R.drawable.restriction_002 : R.drawable.restriction_002_no);
            binding.tvAgeLimit.setText(age ? String.format(getString(R.string.limit_age), viewModel.getRestrictionAge()) : "");

            binding.ivIcoPregnant.setImageResource(viewModel.isRestrictionPregnant() ? R.drawable.restriction_003 : R.drawable.restriction_003_no);
        }

        // Returning true consumes every touch on the progress overlay, so while it shows, taps do
        // not reach the views underneath.
        binding.llProgressLayout.setOnTouchListener((view, event) -> true);
        // Back and close do the same thing: each pops one entry from the parent fragment's child
        // back stack.
        binding.ibutBack.setOnClickListener(view -> getParentFragment().getChildFragmentManager().popBackStack());
        binding.ibutClose.setOnClickListener(view -> getParentFragment().getChildFragmentManager().popBackStack());
        // The picker value is read at the moment of the click, not when the view is built.
        binding.ibutNext.setOnClickListener(view -> viewModel.getBatch(binding.cnpNumberPicker.getValue()));

        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        viewModel.checkAndShowAgeAlert();
    }

    @Override
    public void onDestroyView() {
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNSPECIFIED);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // This releases the API and removes the progress observer in onDestroy, to match its
        // registration in onCreate.
        viewModel.releaseApi();
        viewModel.progressVisible.removeObservers(this);
        super.onDestroy();
    }
}
