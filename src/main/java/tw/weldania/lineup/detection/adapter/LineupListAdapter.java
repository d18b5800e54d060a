/*
 * Shows queue view models as facility rows, each with a picture, name, queue status text, queue
 * button, progress overlay, and map and info buttons. The constructor observes a MediatorLiveData,
 * copies each list and redraws everything. Each row owns three observer objects that it moves from
 * the model it showed before to the model it binds now. The row then loads the picture and asks
 * the model to reload, which feeds the observed LiveData. Button taps go to whichever model the
 * row holds at that moment.
 */
package tw.weldania.lineup.detection.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.annimon.stream.Optional;
import com.tools.layout.Screen;

import java.util.ArrayList;
import java.util.List;

import tw.evtalix.imageloader.ImageLoader;
import tw.weldania.lineup.R;
import tw.weldania.lineup.databinding.FacilityViewHBinding;
import tw.weldania.lineup.detection.viewmodel.QueueVM;

public class LineupListAdapter extends RecyclerView.Adapter<LineupListAdapter.QueueVH> {
    ArrayList<QueueVM> data = new ArrayList<>();

    LifecycleOwner owner;

    public LineupListAdapter(LifecycleOwner owner, MediatorLiveData<List<QueueVM>> source) {
        this.owner = owner;
        source.observe(owner, list -> {
            this.data = new ArrayList<>(list);
            notifyDataSetChanged();
        });
    }

    @NonNull
    @Override
    public QueueVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        FacilityViewHBinding binding = FacilityViewHBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new QueueVH(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull QueueVH holder, int position) {
        holder.setup(data.get(position));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class QueueVH extends RecyclerView.ViewHolder {

        FacilityViewHBinding binding;
        QueueVM viewModel;
        ImageLoader loader;
        // This row's observers, moved from the model it showed before to the one it shows now
        Observer<Integer> progressObserver = integer -> binding.llProgressLayout.setVisibility(integer);
        Observer<Integer> queueButObserver = visible -> binding.ibutQueue.setVisibility(visible);
        Observer<CharSequence> queueStatusObserver = text -> binding.tvQueueCountText.setText(text);

        public QueueVH(@NonNull FacilityViewHBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // Returning true consumes every touch on the progress overlay, so while it is visible
            // those touches do not pass to views beneath it.
            binding.llProgressLayout.setOnTouchListener((v, event) -> true);
            binding.ibutQueue.setOnClickListener(v -> Optional.ofNullable(viewModel).ifPresent(QueueVM::doQueue));
            binding.ibutMap.setOnClickListener(v -> Optional.ofNullable(viewModel).ifPresent(QueueVM::showFacilityMap));
            binding.ibutInfo.setOnClickListener(v -> Optional.ofNullable(viewModel).ifPresent(QueueVM::showFacilityInfo));
            // Gives the center layout the parent's full width and a height of 240 through
            // Screen.setViewSize.
            Screen.setViewSize(binding.flCenterLayout, ViewGroup.LayoutParams.MATCH_PARENT, 240);
        }

        public void setup(QueueVM viewModel) {
            // The model shown before no longer changes this row once it shows another one
            Optional.ofNullable(this.viewModel).ifPresent(old -> {
                old.progressVisible.removeObserver(progressObserver);
                old.queueButVisible.removeObserver(queueButObserver);
                old.queueStatusText.removeObserver(queueStatusObserver);
            });
            this.viewModel = viewModel;

            // Drops every observer this owner has on the new model before the row attaches its
            // own, so a model that is bound again updates only the row now showing it.
            this.viewModel.progressVisible.removeObservers(owner);
            this.viewModel.queueButVisible.removeObservers(owner);
            this.viewModel.queueStatusText.removeObservers(owner);

            this.viewModel.progressVisible.observe(owner, progressObserver);

            // Cancels the load started for the previous model, so a slow download cannot put that
            // picture into this recycled row; the new loader uses the nopic drawable for this one.
            if (loader != null) loader.cancel();
            loader = new ImageLoader(binding.getRoot().getContext(), R.drawable.nopic, binding.ivBackground);
            // Starts a download only when the loader reports that one is needed for this picture
            // value.
            if (loader.checkNeedToDownload(viewModel.getFacilityInfo().getPicture())) {
                loader.execute(viewModel.getFacilityInfo().getPicture());
            }
            binding.artvFacilityName.setText(viewModel.getFacilityInfo().getFacilityName());

            // Shows the fixed string first; queueStatusText replaces it as soon as it has or gets
            // a value.
            binding.tvQueueCountText.setText(R.string.content_reservation_time_t2);
            this.viewModel.queueButVisible.observe(owner, queueButObserver);
            this.viewModel.queueStatusText.observe(owner, queueStatusObserver);
            // A coordinate of exactly 0 on either axis hides the map button, e.g. latitude 25.1
            // with longitude 0 hides it.
            if (viewModel.getFacilityInfo().getLatitude() != 0 && viewModel.getFacilityInfo().getLongitude() != 0) {
                binding.ibutMap.setVisibility(View.VISIBLE);
            } else {
                binding.ibutMap.setVisibility(View.GONE);
            }
            // Called last, after all three observers are attached, so values produced by the
            // reload reach this row.
            this.viewModel.reload();
        }
    }
}
