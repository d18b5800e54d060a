/*
 * Shows a scrolling list of past orders. The constructor observes a LiveData list of
 * OrderHistoryVM and swaps in a copy whenever it changes, and OrderHistoryVH.setup fills each
 * OrderInfoViewBinding row from its view model's order history. The holder keeps its current view
 * model, so the detail link, wired once per holder, acts on the order the row now shows. Each
 * holder also keeps one ImageLoader for the background picture.
 */
package tw.weldania.lineup.order.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.annimon.stream.Optional;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import tw.evtalix.imageloader.ImageLoader;
import tw.weldania.lineup.R;
import tw.weldania.lineup.databinding.OrderInfoViewBinding;
import tw.weldania.lineup.order.viewmodel.OrderHistoryVM;

public class OrderHistoryAdapter extends RecyclerView.Adapter<OrderHistoryAdapter.OrderHistoryVH> {
    /**
     * Replaced, not edited in place, by the observer below; it starts empty so getItemCount is 0
     * before the first emission.
     */
    ArrayList<OrderHistoryVM> data = new ArrayList<>();
    LifecycleOwner owner;

    public OrderHistoryAdapter(LifecycleOwner owner, MutableLiveData<List<OrderHistoryVM>> data) {
        this.owner = owner;
        // LiveData delivers updates only while owner is at least started and drops the observer
        // when owner is destroyed. Copying the list keeps later changes to the emitted list from
        // reaching the adapter without a notify.
        data.observe(owner, list -> {
            this.data = new ArrayList<>(list);
            notifyDataSetChanged();
        });
    }

    @NonNull
    @Override
    public OrderHistoryVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        OrderInfoViewBinding binding = OrderInfoViewBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new OrderHistoryVH(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull OrderHistoryVH holder, int position) {
        holder.setup(data.get(position));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class OrderHistoryVH extends RecyclerView.ViewHolder {
        OrderHistoryVM viewModel;
        OrderInfoViewBinding binding;
        ImageLoader loader;

        public OrderHistoryVH(OrderInfoViewBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // Set once per holder. It reads the viewModel field at click time, so rebinding needs
            // no new listener, and the Optional skips clicks before the first setup.
            binding.tvOrderDetail.setOnClickListener(v -> Optional.ofNullable(viewModel).ifPresent(it->it.showDetail.func()));
        }

        public void setup(OrderHistoryVM viewModel) {
            this.viewModel = viewModel;
            // The loader from the previous binding is cancelled before a new one targets the same
            // ImageView for this order's picture.
            if (loader != null) loader.cancel();
            Context context = binding.getRoot().getContext();
            loader = new ImageLoader(context, R.drawable.nopic, binding.ivBackground);
            if (loader.checkNeedToDownload(this.viewModel.getOrderHistory().getPicture())) {
                loader.execute(this.viewModel.getOrderHistory().getPicture());
            }
            binding.tvFacilityName.setText(this.viewModel.getOrderHistory().getFacilityName());
            binding.tvRemark.setText(this.viewModel.getOrderHistory().getRemark());
            // Zero-pads to at least four digits: order 42 shows as 0042, while 12345 keeps all
            // five digits.
            binding.tvOrderNumber.setText(String.format("%04d", this.viewModel.getOrderHistory().getOrderNumber()));
            // HH:mm gives a 24-hour clock, so a time of 2:05 pm reads 14:05 in the remark line.
            SimpleDateFormat df = new SimpleDateFormat("HH:mm");
            Calendar calendar = Calendar.getInstance();
            // A recycled holder may have shown a cancelled order, which hides the remark and its icon.
            binding.imageView2.setVisibility(View.VISIBLE);
            binding.tvRemark.setVisibility(View.VISIBLE);
            switch (this.viewModel.getOrderHistory().getOrderStatus()) {
                case 1:
                    binding.tvOrderStatus.setText(R.string.status_payed);
                    binding.tvOrderStatus.setBackgroundResource(R.drawable.round_bg_cyan_tint);
                    // Paid orders show the estimated pickup time, taken from the booking time in
                    // milliseconds and put into the estimate_pickup_time template.
                    calendar.setTimeInMillis(this.viewModel.getOrderHistory().getBookingTime());
                    binding.tvRemark.setText(String.format(context.getString(R.string.estimate_pickup_time), df.format(calendar.getTime())));
                    break;
                case 2:
                    binding.tvOrderStatus.setText(R.string.status_get);
                    binding.tvOrderStatus.setBackgroundResource(R.drawable.round_bg_gray_tint);
                    // Picked-up orders show the actual pickup time after the pickup_time label and
                    // a space.
                    calendar.setTimeInMillis(this.viewModel.getOrderHistory().getPickupTime());
                    binding.tvRemark.setText(String.format(context.getString(R.string.pickup_time) + " " + df.format(calendar.getTime())));
                    break;
                case 3:
                    // Any non-zero refund status counts as cancelled, and 0 shows the order as
                    // waiting for refund. Both hide the remark and its icon, which the next
                    // binding turns back on.
                    if (this.viewModel.getOrderHistory().getRefundStatus() != 0) {
                        binding.tvOrderStatus.setText(R.string.status_canceled);
                    } else {
                        binding.tvOrderStatus.setText(R.string.status_pending_refund);
                    }
                    binding.tvOrderStatus.setBackgroundResource(R.drawable.round_bg_gray_tint);
                    binding.imageView2.setVisibility(View.GONE);
                    binding.tvRemark.setVisibility(View.GONE);
                    break;
            }
        }
    }
}
