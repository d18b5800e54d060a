/*
 * Shows the user's order history as pages in a pager whose data and progress state come from
 * OrderHistoryViewModel. The view model is created once in onCreate and given callbacks for
 * dialogs and details. Its LiveData is observed only between onResume and onPause, so repeated
 * resumes do not stack observers. showDetail pushes an OrderDetailFragment onto the parent's child
 * fragment manager. A positive MainActivity.orderId, which PayDetailFragment sets, makes the pager
 * jump once to that order's page and is then reset to -1.
 */
package tw.weldania.lineup.order;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.annimon.stream.IntPair;
import com.annimon.stream.Optional;
import com.annimon.stream.Stream;

import tw.weldania.lineup.R;
import tw.weldania.lineup.activity.MainActivity;
import tw.weldania.lineup.databinding.BasePagerviewFragmentBinding;
import tw.weldania.lineup.order.adapter.OrderHistoryAdapter;
import tw.weldania.lineup.order.viewmodel.OrderHistoryViewModel;
import tw.weldania.lineup.tools.CommonUtil;
import tw.weldania.lineup.vo.OrderHistory;

public class OrderHistoryFragment extends Fragment {

    BasePagerviewFragmentBinding binding;
    OrderHistoryViewModel viewModel;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new OrderHistoryViewModel();
        // Dialog builders from the view model are shown through the parent fragment manager with
        // no tag.
        viewModel.showDialog = (builder) -> builder.show(getParentFragmentManager(), null);
        viewModel.showDetail = this::showDetail;
    }



    @Override
    public void onResume() {
        super.onResume();
        // History is refetched only when this fragment's own child back stack is empty.
        if (getChildFragmentManager().getBackStackEntryCount() == 0) {
            viewModel.updateOrderHistory();
        }
        viewModel.progressVisible.observe(this, (visibility) -> {
            // binding may not exist yet when LiveData delivers, so each update goes through
            // Optional and is dropped if binding is null.
            Optional.ofNullable(binding)
                    .map(binding -> binding.llProgressLayout)
                    .ifPresent(progressLayout -> progressLayout.setVisibility(visibility));
        });
        viewModel.pageData.observe(this, (pageData) -> {
            Optional.ofNullable(binding)
                    .map(binding -> binding.vpViews)
                    .ifPresent((vpViews) -> {
                        // The pager is hidden when there are no pages, so an empty list sets it to
                        // GONE.
                        vpViews.setVisibility((pageData.size() > 0) ? View.VISIBLE : View.GONE);
                    });
            // findIndexed takes the first page whose order id matches. If no page matches, orderId
            // stays set and is checked again on the next data update.
            if(MainActivity.orderId > 0) {
                Stream.ofNullable(pageData)
                        .findIndexed((index, vm) -> vm.getOrderHistory().getOrderId() == MainActivity.orderId)
                        .mapToInt(IntPair::getFirst)
                        .ifPresent((index) -> {
                            Optional.ofNullable(binding)
                                    .map(binding -> binding.vpViews)
                                    .ifPresent((vpViews) -> {
                                        vpViews.setCurrentItem(index);
                                    });
                            MainActivity.orderId = -1;
                        });
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // One pop is requested per child back-stack entry, so child screens are dismissed when the
        // fragment leaves.
        if (getChildFragmentManager().getBackStackEntryCount() > 0) {
            for (int i = 0; i < getChildFragmentManager().getBackStackEntryCount(); i++) {
                getChildFragmentManager().popBackStack();
            }
        }
        // Pairs with the observe calls in onResume.
        viewModel.progressVisible.removeObservers(this);
        viewModel.pageData.removeObservers(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The view model's API is released only when the fragment itself is destroyed, not when
        // its view goes away.
        viewModel.releaseApi();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding outlives view destruction and is reused, so later calls only reset the text
        // and the adapter.
        if (binding == null) {
            binding = BasePagerviewFragmentBinding.inflate(inflater, container, false);
        }
        binding.tvNoFacility.setText(R.string.no_ticket);

        binding.vpViews.setAdapter(new OrderHistoryAdapter(this, viewModel.pageData));
        // Returning true consumes every touch on the progress layout, so taps do not reach the
        // content beneath it.
        binding.llProgressLayout.setOnTouchListener((view, event) -> true);

        return binding.getRoot();
    }

    /**
     * Packs the order under the "history" key that OrderDetailFragment reads.
     */
    public void showDetail(OrderHistory history) {
        Bundle args = new Bundle();
        args.putParcelable("history", history);
        OrderDetailFragment fragment = new OrderDetailFragment();
        fragment.setArguments(args);
        CommonUtil.checkAndReplaceFragment(getParentFragment().getChildFragmentManager(),
                R.id.fl_fragment_content, fragment, OrderDetailFragment.TAG);
    }
}
