/*
 * Shows a list of batch view models as buttons that show each model's time text. A button's
 * selected look follows the model's isSelected LiveData, and a tap calls the model's onSelected
 * callback. The constructor observes the given LiveData with the owner, copies each new list into
 * data and redraws the whole list, and the rows then bind by position. Each row keeps at most one
 * isSelected observation at a time, moving it from its old model to the new one on each bind.
 */
package tw.weldania.lineup.detection.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.annimon.stream.Optional;

import java.util.ArrayList;
import java.util.List;

import tw.weldania.lineup.databinding.ReserveTimeViewBinding;
import tw.weldania.lineup.detection.viewmodel.MatsuBatchVM;

public class BatchSelectAdapter extends RecyclerView.Adapter<BatchSelectAdapter.ViewHolder> {

    ArrayList<MatsuBatchVM> data = new ArrayList<>();
    LifecycleOwner owner;

    public BatchSelectAdapter(LifecycleOwner owner, LiveData<List<MatsuBatchVM>> data) {
        this.owner = owner;
        data.observe(owner, list -> {
            // Copies the emitted list, so later changes to that list do not reach the rows until
            // the next emission; an empty list shows no rows.
            this.data = new ArrayList<MatsuBatchVM>(list);
            notifyDataSetChanged();
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ReserveTimeViewBinding binding = ReserveTimeViewBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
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

        MatsuBatchVM viewModel;
        ReserveTimeViewBinding binding;

        public ViewHolder(@NonNull ReserveTimeViewBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // Reads viewModel at tap time, so a tap before the first bind, while it is still null,
            // does nothing.
            binding.batchTime.setOnClickListener(v -> Optional.ofNullable(viewModel).ifPresent(matsuBatchVM -> matsuBatchVM.onSelected.func()));
        }

        public void setup(MatsuBatchVM viewModel) {
            // Removes every isSelected observer the owner has on the old model, so that model's
            // later selection changes can no longer toggle this recycled button.
            if(this.viewModel != null) {
                this.viewModel.isSelected.removeObservers(owner);
            }
            this.viewModel = viewModel;
            Optional.ofNullable(binding).ifPresent(reserveTimeViewBinding -> binding.batchTime.setText(this.viewModel.getBatchTime()));
            // Observing with an active owner delivers the current value at once if one is set, so
            // the button's selected state is right as soon as the row binds.
            this.viewModel.isSelected.observe(owner, selected -> Optional.ofNullable(binding).map(reserveTimeViewBinding -> reserveTimeViewBinding.batchTime).ifPresent(button -> button.setSelected(selected)));
        }
    }
}
