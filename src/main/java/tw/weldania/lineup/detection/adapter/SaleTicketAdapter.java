/*
 * Shows a list of sites from a MutableLiveData of SiteVM, each row with a picture, a name and a
 * button that triggers that site's ticket purchase. Each emission copies the list and redraws all
 * rows. A SiteVH keeps the SiteVM it shows, and setSiteInfo rebinds the picture and name while
 * hiding the map, info and queue-count views.
 */
package tw.weldania.lineup.detection.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.annimon.stream.Optional;
import com.tools.layout.Screen;

import java.util.ArrayList;
import java.util.List;

import tw.evtalix.imageloader.ImageLoader;
import tw.weldania.lineup.R;
import tw.weldania.lineup.databinding.FacilityViewHBinding;
import tw.weldania.lineup.detection.viewmodel.SiteVM;

public class SaleTicketAdapter extends RecyclerView.Adapter<SaleTicketAdapter.SiteVH> {
    @Override
    public SiteVH onCreateViewHolder(ViewGroup parent, int viewType) {
        FacilityViewHBinding binding=FacilityViewHBinding.inflate(LayoutInflater.from(parent.getContext()),parent,false);
        return new SiteVH(binding);
    }

    @Override
    public void onBindViewHolder(SiteVH vh, int position) {
        vh.setSiteInfo(data.get(position));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
    ArrayList<SiteVM> data=new ArrayList<>();

    LifecycleOwner owner;

    /**
     * Observation is bound to the given owner, so updates stop when its lifecycle is destroyed.
     */
    public SaleTicketAdapter(LifecycleOwner owner,MutableLiveData<List<SiteVM>> data) {
        data.observe(owner,list->{
            this.data=new ArrayList<>(list);
            notifyDataSetChanged();
        });
    }

    public class SiteVH extends RecyclerView.ViewHolder{
        FacilityViewHBinding binding;
        SiteVM vm;
        ImageLoader loader;
        public SiteVH(FacilityViewHBinding binding) {
            super(binding.getRoot());
            this.binding=binding;
            // Returning true consumes every touch on the progress layout, so touches do not pass
            // through to the views beneath it.
            binding.llProgressLayout.setOnTouchListener((view,event)->true);
            // vm is read at click time, so the button buys for the currently bound site and does
            // nothing before the first bind.
            binding.ibutQueue.setOnClickListener(view-> Optional.ofNullable(vm).ifPresent(SiteVM::buyTicket));
            {
                Screen.setViewSize(binding.flCenterLayout,ViewGroup.LayoutParams.MATCH_PARENT, 240);
            }
        }
        public void setSiteInfo(SiteVM vm){
            this.vm=vm;
            {
                {
                    // A recycled row cancels the earlier site's image load before starting a new
                    // one with the nopic placeholder.
                    if(this.loader!=null) this.loader.cancel();
                    this.loader=new ImageLoader(binding.getRoot().getContext(),R.drawable.nopic, binding.ivBackground);
                    if(this.loader.checkNeedToDownload(this.vm.site.getPicture())){
                        this.loader.execute(this.vm.site.getPicture());
                    }
                }
                // Set on every bind, so these views stay hidden for every site.
                binding.ibutMap.setVisibility(View.GONE);
                binding.ibutInfo.setVisibility(View.GONE);
                binding.tvQueueCountText.setVisibility(View.GONE);

                binding.artvFacilityName.setText(this.vm.site.getSiteName());
            }
        }
    }
}
