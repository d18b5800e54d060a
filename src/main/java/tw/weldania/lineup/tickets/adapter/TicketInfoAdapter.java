/*
 * Lists a trade's ticket entries in a RecyclerView, one row per TicketsInfo showing its name,
 * amount and price. The list comes in through the constructor, and rows are bound from it by
 * position.
 */
package tw.weldania.lineup.tickets.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import tw.weldania.lineup.databinding.TicketTypeInfoBinding;
import tw.weldania.lineup.vo.TradeInfo;

/**
 * 票券資訊內容設定卡片
 */
public class TicketInfoAdapter extends RecyclerView.Adapter<TicketInfoAdapter.ViewHolder> {
    private ArrayList<TradeInfo.TicketsInfo> ticketInfo;

    public TicketInfoAdapter(ArrayList<TradeInfo.TicketsInfo> ticketInfo) {
        // Holds the caller's list itself, so later changes to it appear only when the RecyclerView
        // rebinds.
        this.ticketInfo = ticketInfo;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TicketTypeInfoBinding binding = TicketTypeInfoBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);

        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull TicketInfoAdapter.ViewHolder holder, int position) {
        holder.setUp(ticketInfo.get(position));
    }

    @Override
    public int getItemCount() {
        return ticketInfo.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TicketTypeInfoBinding binding;

        public ViewHolder(TicketTypeInfoBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void setUp(TradeInfo.TicketsInfo ticketInfo) {
            binding.tvTicketInfoType.setText(ticketInfo.getName());
            // Built as a String, since setText with an int would be read as a resource id.
            binding.tvTicketInfoCount.setText("" + ticketInfo.getAmount());
            // Prefixes the price with a dollar sign, so a price of 150 shows as $150.
            binding.tvTicketInfoPrice.setText("$" + ticketInfo.getPrice());
        }
    }
}
