/*
 * Lists attractions from a LiveData list of AttractionVM, keeping only entries whose attraction
 * type is 1. Each emission copies, filters and fully redraws the list. A SaleTicket1ViewHolder
 * keeps the AttractionVM it shows; its reserve, info and map buttons forward clicks to that model.
 * Its ticket-info text opens a fixed notice dialog through the FragmentManager given to the
 * adapter. setup resets every view state it touches, because holders are reused across items.
 */
package tw.weldania.lineup.detection.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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

public class SaleTicket1Adapter extends RecyclerView.Adapter<SaleTicket1Adapter.SaleTicket1ViewHolder> {
    @Override
    public SaleTicket1ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ReserveViewHBinding binding=ReserveViewHBinding.inflate(LayoutInflater.from(parent.getContext()),parent,false);
        return new SaleTicket1ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(SaleTicket1ViewHolder vh, int position) {
        vh.setup(data.get(position));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
    ArrayList<AttractionVM> data=new ArrayList<>();
    LifecycleOwner owner;
    FragmentManager parentFragmentManager;

    public SaleTicket1Adapter(LifecycleOwner owner, LiveData<List<AttractionVM>> data, FragmentManager parentFragmentManager) {
        this.owner=owner;
        this.parentFragmentManager=parentFragmentManager;
        // For example, an emission whose types are 1, 3, 1 leaves two rows, in their original
        // order.
        data.observe(owner,list->{
            this.data=new ArrayList<>(list);
            {
                //只保留類型為1的項目
                this.data                                                                                           =(ArrayList<AttractionVM>) Stream.ofNullable(this.data)
                        .filter(vm -> vm.getAttractionInfo().getAttractionType() == 1)
                        .toList();
            }
            notifyDataSetChanged();
        });
    }

    public class SaleTicket1ViewHolder extends RecyclerView.ViewHolder{
        AttractionVM attractionVM;
        ReserveViewHBinding binding;
        ImageLoader loader;

        public SaleTicket1ViewHolder(ReserveViewHBinding binding) {
            super(binding.getRoot());
            this.binding=binding;
            // The listeners read attractionVM at click time, so they follow the currently bound
            // item and do nothing before the first setup.
            this.binding.ibutReserve.setOnClickListener(view-> Optional.ofNullable(attractionVM).ifPresent(AttractionVM::doReserve));
            this.binding.ibutInfo.setOnClickListener(view -> Optional.ofNullable(attractionVM).ifPresent(AttractionVM::showFacilityInfo));
            this.binding.ibutMap.setOnClickListener(view-> Optional.ofNullable(attractionVM).ifPresent(AttractionVM::showFacilityMap));
            // The dialog has a title, a fixed multi-line message and one positive button with no
            // listener, so confirming only closes it. It is shown on the parent FragmentManager
            // with no tag.
            this.binding.tvReserveTicketInfo.setOnClickListener(view -> {
                //用dialog顯示購票注意事項

                 MyDialogFragment.Builder builder = new MyDialogFragment.Builder()
                                .setTitle("購票注意事項")
                                .setMessage("全票:一般民眾可購買。\n" +
                                        "優待票:65歲以上長者憑身分證。3歲以上至12歲以下兒童憑手冊。\n" +
                                        "半票:領有身心障礙手冊者及陪同一人均半價。\n" +
                                        "縣民票:設籍馬祖鄉親憑身份證。現役軍人憑證。")
                                .setPositiveButton("確定", null);
                builder.show(parentFragmentManager, null);

            });


        }
        public void setup(AttractionVM attractionVM){
            this.attractionVM=attractionVM;
            // Cancels the load started for the previous item before starting one for this item's
            // picture, with nopic as the placeholder.
            if(this.loader!=null) this.loader.cancel();
            this.loader=new ImageLoader(binding.getRoot().getContext(),R.drawable.nopic, binding.ivBackground);
            if(this.loader.checkNeedToDownload(attractionVM.getAttractionInfo().getPicture())){
                this.loader.execute(attractionVM.getAttractionInfo().getPicture());
            }
            binding.artvFacilityName.setText(attractionVM.getAttractionInfo().getAttractionName());

            // Queue count and progress are always hidden and the reserve button is always shown,
            // whatever this row displayed before.
            binding.tvQueueCountText.setVisibility(View.GONE);
            binding.ibutReserve.setVisibility(View.VISIBLE);
            binding.llProgressLayout.setVisibility(View.GONE);
            // INVISIBLE rather than GONE keeps the text's space in the layout when it is not
            // shown.
            if(attractionVM.getAttractionInfo().getAttractionType()==3)
                //類型為3時顯示票券資訊
                binding.tvReserveTicketInfo.setVisibility(View.VISIBLE);
            else
                binding.tvReserveTicketInfo.setVisibility(View.INVISIBLE);
            //經緯度為0則不顯示地圖按鈕
            if(attractionVM.getAttractionInfo().getLatitude() != null && attractionVM.getAttractionInfo().getLatitude() == 0 || attractionVM.getAttractionInfo().getLongitude() != null && attractionVM.getAttractionInfo().getLongitude() == 0){
                // Because && binds tighter than ||, the button hides only when a coordinate is
                // non-null and 0. A null coordinate alone leaves it visible; for example, latitude
                // null with longitude 121.9 gives VISIBLE.
                binding.ibutMap.setVisibility(View.GONE);
            }else{
                binding.ibutMap.setVisibility(View.VISIBLE);
            }
        }
    }
}
