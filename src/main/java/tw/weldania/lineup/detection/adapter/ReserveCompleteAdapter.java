/*
 * Shows a list of completed-reservation rows, each with a title and content text taken from a
 * ReserveCompleteCellModel. Rows arrive only through addModel, which appends to the in-memory list
 * and reports a single insertion. RecyclerView then reads the count, inflates one cell binding per
 * holder and binds rows by index, so rows appear in the order addModel was called.
 */
package tw.weldania.lineup.detection.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.annimon.stream.Optional;

import java.util.ArrayList;

import tw.weldania.lineup.databinding.ReserveCompleteCellBinding;
import tw.weldania.lineup.detection.viewmodel.ReserveCompleteCellModel;

public class ReserveCompleteAdapter extends RecyclerView.Adapter<ReserveCompleteAdapter.ViewHolder> {
    private ArrayList<ReserveCompleteCellModel> models = new ArrayList<>();

    /**
     * Appends to the end of the list. With two rows already held, the new one lands at index 2,
     * which is the size() - 1 that gets reported.
     */
    public void addModel(ReserveCompleteCellModel model){
        models.add(model);
        // Only the appended row is reported, as inserted.
        notifyItemInserted(models.size() - 1);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull  ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        ReserveCompleteCellBinding binding = ReserveCompleteCellBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull  ViewHolder holder, int position) {
        holder.setup(models.get(position));
    }

    @Override
    public int getItemCount() {
        return models.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ReserveCompleteCellBinding binding;

        public ViewHolder(ReserveCompleteCellBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void setup(ReserveCompleteCellModel model) {
            // The binding is set once in the constructor. The Optional only skips the update if it
            // were null; it does not rebind.
            Optional.ofNullable(binding).ifPresent(binding -> {
                binding.reserveCompleteCellTitle.setText(model.getTitle());
                binding.reserveCompleteCellContent.setText(model.getContent());
            });
        }
    }
}
