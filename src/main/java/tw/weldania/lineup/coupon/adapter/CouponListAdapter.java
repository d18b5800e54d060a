/*
 * Mirrors a LiveData list of CouponInfoVM into RecyclerView rows. The constructor subscribes
 * through the owner's lifecycle, and each change copies the list and redraws every row. Each
 * holder shows a title and a validity line built from the start and end dates. A tap on a row runs
 * the bound item's showCouponInfo callback.
 */
package tw.weldania.lineup.coupon.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.annimon.stream.Optional;

import java.util.ArrayList;
import java.util.List;

import tw.weldania.lineup.R;
import tw.weldania.lineup.coupon.viewmodel.CouponInfoVM;
import tw.weldania.lineup.databinding.CouponListCellBinding;
import tw.weldania.lineup.tools.ApplicationContext;

public class CouponListAdapter extends RecyclerView.Adapter<CouponListAdapter.CouponVH> {
    /**
     * Starts empty, so getItemCount returns 0 until the LiveData delivers its first list.
     */
    ArrayList<CouponInfoVM> data = new ArrayList<>();
    LifecycleOwner owner;

    public CouponListAdapter(LifecycleOwner owner, MutableLiveData<List<CouponInfoVM>> data) {
        this.owner = owner;
        // LiveData delivers changes only while the owner is at least STARTED and removes the
        // observer when the owner is destroyed.
        data.observe(owner, new Observer<List<CouponInfoVM>>() {
            @Override
            public void onChanged(List<CouponInfoVM> couponInfoVMS) {
                // The adapter keeps its own copy, so changes made later to the delivered list do
                // not reach the rows without a notify.
                CouponListAdapter.this.data = new ArrayList<>(couponInfoVMS);
                // Every row is rebound, with no per-item diff.
                CouponListAdapter.this.notifyDataSetChanged();
            }
        });
    }

    @NonNull
    @Override
    public CouponVH onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        CouponListCellBinding binding = CouponListCellBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new CouponVH(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull CouponVH couponVH, int i) {
        // The position indexes the current copy, which stays in step with getItemCount because
        // both read the same field.
        couponVH.setup(data.get(i));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class CouponVH extends RecyclerView.ViewHolder {
        CouponListCellBinding binding;
        CouponInfoVM viewModel;

        public CouponVH(@NonNull CouponListCellBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            this.binding.tvCouponTitle.setSingleLine();
            this.binding.tvValidDate.setSingleLine();
            this.binding.tvCouponTitle.setEllipsize(TextUtils.TruncateAt.END);
            // Set once per holder. It reads the viewModel field at tap time, so a recycled holder
            // dispatches to the item it was last bound to. The Optional skips taps that arrive
            // before any setup call.
            this.binding.linearLayout.setOnClickListener(v -> {
                Optional.ofNullable(viewModel).ifPresent(viewModel -> {
                    // CouponViewModel.updateCoupons assigns this callback on each item it builds.
                    viewModel.showCouponInfo.func();
                });
            });
        }

        public void setup(CouponInfoVM viewModel) {
            this.viewModel = viewModel;
            binding.tvCouponTitle.setText(this.viewModel.getTitle());
            String start = this.viewModel.getStartDate();
            String end = this.viewModel.getEndDate();
            String fullTime;
            // An empty string means that side has no bound, and both dates must be non-null. For
            // example, an empty start with end E gives coupon_valid_before formatted with E, and
            // two non-empty dates S and E fill coupon_valid_in in that order.
            if (start.isEmpty()) {
                // 開始時間為空
                if (end.isEmpty()) {
                    // 結束時間為空 -> 永日有效
                    fullTime = ApplicationContext.get().getString(R.string.coupon_valid_eternal);
                } else {
                    // 結束時間有 -> {}前有效
                    fullTime = String.format(ApplicationContext.get().getString(R.string.coupon_valid_before), end);
                }
            } else {
                // 開始時間有
                if (end.isEmpty()) {
                    // 結束時間為空 -> {}起有效
                    fullTime = String.format(ApplicationContext.get().getString(R.string.coupon_valid_since), start);
                } else {
                    // 結束時間有 -> {}至{}有效
                    fullTime = String.format(ApplicationContext.get().getString(R.string.coupon_valid_in), start, end);
                }
            }

            binding.tvValidDate.setText(fullTime);
        }
    }
}
