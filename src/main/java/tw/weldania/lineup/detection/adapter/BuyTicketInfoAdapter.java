/*
 * Displays a fixed list of ticket entries, one row each, showing name, count and price. The list
 * is handed to the constructor once and never observed, so rows change only if the caller edits
 * that list and notifies the adapter.
 */
package tw.weldania.lineup.detection.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import tw.weldania.lineup.databinding.TicketTypeInfoBinding;
import tw.weldania.lineup.vo.Attraction;

public class BuyTicketInfoAdapter extends RecyclerView.Adapter<BuyTicketInfoAdapter.ViewHolder> {

    /**
     * Held by reference, not copied; getItemCount reads its size directly, so it must not be null.
     */
    private ArrayList<Attraction.TicketInfoBean> ticketInfo;

    public BuyTicketInfoAdapter(ArrayList<Attraction.TicketInfoBean> ticketInfo) {
        this.ticketInfo = ticketInfo;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TicketTypeInfoBinding binding = TicketTypeInfoBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.setUp(ticketInfo.get(position));
    }

    @Override
    public int getItemCount() {
        return ticketInfo.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TicketTypeInfoBinding binding;

        public ViewHolder(@NonNull TicketTypeInfoBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void setUp(Attraction.TicketInfoBean info) {
            binding.tvTicketInfoType.setText(info.getName());
            // Concatenating with an empty string turns the count into its decimal text, e.g. a
            // count of 2 shows "2".
            binding.tvTicketInfoCount.setText(info.getCount() + "");
            // The price is shown after a dollar sign, e.g. a price of 150 shows "$150".
            binding.tvTicketInfoPrice.setText("$" + info.getPrice());
        }
    }
}
