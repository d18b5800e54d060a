/*
 * Shows attractions that can be reserved, each with a picture, name, and reserve, info and map
 * buttons, plus a link to a ticket notice dialog for one type. The constructor observes the
 * attraction list, keeps only entries of attraction type 2 or 3, and redraws the whole list. Rows
 * observe nothing: they set their views from the attraction info once per bind. Button taps go to
 * the model the row holds at the time of the tap.
 */
package tw.weldania.lineup.detection.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.List;

import tw.evtalix.imageloader.ImageLoader;
import tw.weldania.lineup.R;
import tw.weldania.lineup.databinding.ReserveViewHBinding;
import tw.weldania.lineup.detection.viewmodel.AttractionVM;
import tw.weldania.lineup.tools.MyDialogFragment;

public class ReserveAdapter extends RecyclerView.Adapter<ReserveAdapter.ReserveViewHolder> {

    ArrayList<AttractionVM> data = new ArrayList<>();

    LifecycleOwner owner;

    /**
     * Used only to show the ticket notice dialog from a row.
     */
    FragmentManager parentFragmentManager;

    public ReserveAdapter(LifecycleOwner owner, LiveData<List<AttractionVM>> data, FragmentManager fragmentManager) {
        this.owner = owner;
        this.parentFragmentManager = fragmentManager;
        data.observe(owner, list -> {
            this.data = new ArrayList<>(list);
            // Example: models of types 1, 2, 3 and 2 leave three rows in their original order; an
            // empty list gives no rows.
            this.data = (ArrayList<AttractionVM>) Stream.ofNullable(this.data).filter(vm -> vm.getAttractionInfo().getAttractionType() == 2 || vm.getAttractionInfo().getAttractionType() == 3).toList();
            notifyDataSetChanged();
        });
    }

    @NonNull
    @Override
    public ReserveViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ReserveViewHBinding binding = ReserveViewHBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ReserveViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ReserveViewHolder holder, int position) {
        holder.setup(data.get(position));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class ReserveViewHolder extends RecyclerView.ViewHolder {

        ReserveViewHBinding binding;

        AttractionVM attractionVM;

        ImageLoader loader;

        public ReserveViewHolder(@NonNull ReserveViewHBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            binding.ibutReserve.setOnClickListener(v -> Optional.ofNullable(attractionVM).ifPresent(AttractionVM::doReserve));
            binding.ibutInfo.setOnClickListener(v -> Optional.ofNullable(attractionVM).ifPresent(AttractionVM::showFacilityInfo));
            binding.ibutMap.setOnClickListener(v -> Optional.ofNullable(attractionVM).ifPresent(AttractionVM::showFacilityMap));
            // Shows a fixed notice with a single confirm button that has no listener of its own.
            binding.tvReserveTicketInfo.setOnClickListener(v -> {
                new MyDialogFragment.Builder()
                        .setTitle("購票注意事項")
                        .setMessage("全票:一般民眾可購買。\n" +
                                "優待票:65歲以上長者憑身分證。3歲以上至12歲以下兒童憑手冊。\n" +
                                "半票:領有身心障礙手冊者及陪同一人均半價。\n" +
                                "縣民票:設籍馬祖鄉親憑身份證。現役軍人憑證。")
                        .setPositiveButton("確定", null)
                        .show(parentFragmentManager, null);
            });
        }

        public void setup(AttractionVM attractionVM) {
            this.attractionVM = attractionVM;

            // Cancels the previous model's picture load so it cannot land in this recycled row,
            // then starts one only when the loader says it is needed.
            if (loader != null) loader.cancel();
            loader = new ImageLoader(binding.getRoot().getContext(), R.drawable.nopic, binding.ivBackground);
            if (loader.checkNeedToDownload(attractionVM.getAttractionInfo().getPicture())) {
                loader.execute(attractionVM.getAttractionInfo().getPicture());
            }
            binding.artvFacilityName.setText(attractionVM.getAttractionInfo().getAttractionName());
            // Rows here never show the queue count or the progress overlay, and the reserve button
            // is always shown.
            binding.tvQueueCountText.setVisibility(View.GONE);
            binding.ibutReserve.setVisibility(View.VISIBLE);
            binding.llProgressLayout.setVisibility(View.GONE);
            // Type 3 shows the ticket notice link; type 2 hides it with INVISIBLE, which keeps its
            // space so rows of both types keep the same layout.
            if (attractionVM.getAttractionInfo().getAttractionType() == 3) {
                binding.tvReserveTicketInfo.setVisibility(View.VISIBLE);
            } else {
                binding.tvReserveTicketInfo.setVisibility(View.INVISIBLE);
            }

            // Hides the map button only when a coordinate is present and exactly 0; a null
            // coordinate still shows it. For example, a null latitude with longitude 121.9 shows
            // the button, while latitude 0 hides it.
            if((attractionVM.getAttractionInfo().getLatitude() != null && attractionVM.getAttractionInfo().getLatitude() == 0) || (attractionVM.getAttractionInfo().getLongitude() != null && attractionVM.getAttractionInfo().getLongitude() == 0)){
                binding.ibutMap.setVisibility(View.GONE);
            }else {
                binding.ibutMap.setVisibility(View.VISIBLE);
            }
        }
    }
}
