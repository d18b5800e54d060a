/*
 * Lists queue-able restaurants or facilities from a LiveData list of QueueVM. Each new emission
 * replaces the whole backing list and redraws every row. A RestaurantVH holds the QueueVM it
 * currently shows, and its buttons forward clicks to that model. The holder also keeps a single
 * observer that moves from one model's progressVisible LiveData to the next, so progress
 * visibility follows the shown item. All observation is tied to the LifecycleOwner passed in,
 * which must be set before any row is bound.
 */
package tw.weldania.lineup.detection.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.annimon.stream.Optional;
import com.tools.layout.Screen;

import java.util.ArrayList;
import java.util.List;

import tw.evtalix.imageloader.ImageLoader;
import tw.weldania.lineup.R;
import tw.weldania.lineup.databinding.RestaurantViewHBinding;
import tw.weldania.lineup.detection.viewmodel.QueueVM;

public class RestaurantListAdapter extends RecyclerView.Adapter<RestaurantListAdapter.RestaurantVH> {
    ArrayList<QueueVM> data=new ArrayList<>();
    LifecycleOwner owner;

    /**
     * The owner is stored before observing because holders use it later to observe each row's
     * progressVisible. The list is copied, so the adapter keeps its own ArrayList.
     */
    public RestaurantListAdapter(LifecycleOwner owner,LiveData<List<QueueVM>> data) {
        this.owner=owner;
        data.observe(owner, list-> {
            this.data=new ArrayList<>(list);
            notifyDataSetChanged();
        });
    }

    @Override
    public RestaurantVH onCreateViewHolder(ViewGroup parent, int viewType) {
        RestaurantViewHBinding binding=RestaurantViewHBinding.inflate(LayoutInflater.from(parent.getContext()),parent,false);
        return new RestaurantVH(binding);
    }

    @Override
    public void onBindViewHolder(RestaurantVH vh, int position) {
        vh.setup(data.get(position));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class RestaurantVH extends RecyclerView.ViewHolder
    {
        QueueVM viewModel;
        RestaurantViewHBinding binding;
        // This row's observer, moved from the item it showed before to the one it shows now
        Observer<Integer> progressObserver = integer -> Optional.ofNullable(binding).ifPresent(binding -> binding.llProgressLayout.setVisibility(integer));

        ImageLoader loader;

        public RestaurantVH(RestaurantViewHBinding binding) {
            super(binding.getRoot());
            this.binding=binding;
            {
                // Fixes the centre area's height to 240, passed through Screen, and gives the name
                // view scaled left, top and bottom margins.
                Screen.setViewSize(binding.flCenterLayout,ViewGroup.LayoutParams.MATCH_PARENT, 240);
                LinearLayout.LayoutParams params=(LinearLayout.LayoutParams) binding.artvFacilityName.getLayoutParams();
                params.setMargins(Screen.scaled(15),Screen.scaled(5),0,Screen.scaled(5));
            }
            {
                // The listeners read viewModel when the click happens, not when they are set. A
                // recycled row therefore acts on the item it shows now, and a click before the
                // first setup does nothing.
                binding.ibutInfo.setOnClickListener(view-> Optional.ofNullable(viewModel).ifPresent(QueueVM::showFacilityInfo));
                binding.ibutMap.setOnClickListener(view -> Optional.ofNullable(viewModel).ifPresent(QueueVM::showFacilityMap));
                binding.ibutQueue.setOnClickListener(view -> Optional.ofNullable(viewModel).ifPresent(QueueVM::doQueue));
            }
            {
                // Starting state: progress hidden and queue button shown, until progressVisible
                // reports a value after setup.
                binding.llProgressLayout.setVisibility(View.GONE);
                binding.ibutQueue.setVisibility(View.VISIBLE);
            }
        }

        public void setup(QueueVM viewModel){
            {
                // The item shown before no longer changes this row once it shows another one
                Optional.ofNullable(this.viewModel).ifPresent(old -> old.progressVisible.removeObserver(progressObserver));
                this.viewModel=viewModel;
                // Clears every observer this owner has on the new model's progressVisible,
                // including one another holder may have left when it showed this item earlier.
                // Only this row's observer then updates it, and it receives the current value as
                // soon as it observes.
                this.viewModel.progressVisible.removeObservers(owner);
                this.viewModel.progressVisible.observe(owner, progressObserver);
            }
            // Clears any queue count left over from the item this row showed before.
            binding.tvQueueCountText.setText("");
            {
                binding.artvFacilityName.setText(this.viewModel.getFacilityInfo().getFacilityName());
            }
            binding.tvHint.setText(viewModel.getFacilityInfo().getRemark());
            // Cancels the previous item's load so a late image cannot land in this reused
            // ImageView. The nopic drawable is the placeholder, and a download starts only when
            // checkNeedToDownload reports one is needed.
            if(this.loader!=null) this.loader.cancel();
            this.loader=new ImageLoader(binding.getRoot().getContext(),R.drawable.nopic, binding.ivBackground);
            if(this.loader.checkNeedToDownload(this.viewModel.getFacilityInfo().getPicture())){
                this.loader.execute(this.viewModel.getFacilityInfo().getPicture());
            }

            // Either coordinate equal to 0 hides the map button. For example, latitude 25.1 with
            // longitude 0 gives GONE. A View.VISIBLE is set otherwise, because a recycled row may
            // still be hidden.
            if(this.viewModel.getFacilityInfo().getLatitude()==0||this.viewModel.getFacilityInfo().getLongitude()==0){
                binding.ibutMap.setVisibility(View.GONE);
            }else{
                binding.ibutMap.setVisibility(View.VISIBLE);
            }
        }
    }
}
