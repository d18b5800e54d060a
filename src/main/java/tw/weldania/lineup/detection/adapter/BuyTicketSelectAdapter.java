/*
 * Lists ticket types with plus and minus buttons that change each entry's count in place. The
 * constructor observes the shared MutableLiveData and adopts each posted list as data without
 * copying it. Each button press posts that same list back to the source, so other observers see
 * the new counts, and then redraws every row. These buttons never take a count below zero.
 */
package tw.weldania.lineup.detection.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import tw.weldania.lineup.databinding.TicketTypeSelectBinding;
import tw.weldania.lineup.vo.Attraction;

public class BuyTicketSelectAdapter extends RecyclerView.Adapter<BuyTicketSelectAdapter.ViewHolder> {

    ArrayList<Attraction.TicketInfoBean> data = new ArrayList<>();

    MutableLiveData<ArrayList<Attraction.TicketInfoBean>> source;

    public BuyTicketSelectAdapter(LifecycleOwner owner, MutableLiveData<ArrayList<Attraction.TicketInfoBean>> source) {
        this.source = source;
        source.observe(owner, list -> {
            // Stores the posted list itself, so count changes made by the buttons edit the very
            // list the source holds.
            this.data = list;
            notifyDataSetChanged();
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TicketTypeSelectBinding binding = TicketTypeSelectBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.setup(data.get(position));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TicketTypeSelectBinding binding;

        public ViewHolder(@NonNull TicketTypeSelectBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void setup(Attraction.TicketInfoBean bean) {
            binding.tvBuyTicketType.setText(bean.getName());
            binding.tvBuyTicketPrice.setText("NT " + bean.getPrice());
            binding.tvBuyTicketCount.setText(bean.getCount() + "");
            // Listeners are set again on each bind so they act on the bean this row now shows, not
            // one it showed before being recycled.
            binding.btBuyTicketPlus.setOnClickListener(v -> {
                bean.setCount(bean.getCount() + 1);
                // postValue delivers on the main thread later, so this adapter's own observer runs
                // again afterwards and redraws a second time.
                source.postValue(data);
                notifyDataSetChanged();
            });
            binding.btBuyTicketMinus.setOnClickListener(v -> {
                // A count of 0 stays 0, but the list is still posted and the rows redrawn.
                if (bean.getCount() > 0)
                    bean.setCount(bean.getCount() - 1);
                source.postValue(data);
                notifyDataSetChanged();
            });
        }
    }
}
