/*
 * Lists queue tickets in a RecyclerView, one TicketInfoVM per row, using two layouts. The
 * constructor observes the ticket list LiveData, and each emission copies the list and redraws
 * every row. getItemViewType returns 1 when a ticket's status text equals USED. onCreateViewHolder
 * turns 1 into a UsedTicketVH and anything else into a CurrentTicketVH, and onBindViewHolder hands
 * the row's view model to setup. CurrentTicketVH observes that view model's status and progress
 * LiveData with the adapter's owner and drops them on rebind, while UsedTicketVH fills its views
 * once per bind.
 */
package tw.weldania.lineup.tickets.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MediatorLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.annimon.stream.Optional;
import com.tools.layout.Screen;

import java.util.ArrayList;

import tw.evtalix.imageloader.ImageLoader;
import tw.weldania.lineup.R;
import tw.weldania.lineup.databinding.TicketInformationViewBinding;
import tw.weldania.lineup.databinding.UsedTicketViewNewBinding;
import tw.weldania.lineup.tickets.viewmodel.TicketInfoVM;

/**
 * 票券資訊介面-目前排隊中票券資訊與已使用
 */
public class CurrentTicketAdapter extends RecyclerView.Adapter<CurrentTicketAdapter.TicketViewHolder> {
    public static final String LINEUPED = "已取票";
    /**
     * Compared with each ticket's status text in getItemViewType; a match selects the used-ticket
     * layout.
     */
    public static final String USED = "已使用";
    public static final String CHECKED = "已確認";

    /**
     * Lifecycle used both for the list observation and for every CurrentTicketVH observer, so all
     * of them stop with it.
     */
    LifecycleOwner owner;

    ArrayList<TicketInfoVM> data;

    public CurrentTicketAdapter(LifecycleOwner owner, MediatorLiveData<ArrayList<TicketInfoVM>> data) {
        this.owner = owner;
        data.observe(owner, ticketInfoVMS -> {
            // Copies the emitted list, so adding to or removing from the emitted list object does
            // not change the adapter's rows until the next emission.
            this.data = new ArrayList<>(ticketInfoVMS);
            // Redraws every row, since no per-row change is worked out.
            notifyDataSetChanged();
        });
    }

    @NonNull
    @Override
    public TicketViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 1) {
            // 已使用票券內容
            UsedTicketViewNewBinding binding = UsedTicketViewNewBinding.inflate(LayoutInflater.from(
                    parent.getContext()), parent, false);

            return new UsedTicketVH(binding);
        } else {
            // 目前排隊票券
            TicketInformationViewBinding binding = TicketInformationViewBinding.inflate(
                    LayoutInflater.from(parent.getContext()), parent, false);

            return new CurrentTicketVH(binding);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull CurrentTicketAdapter.TicketViewHolder holder, int position) {
        holder.setup(data.get(position));
    }

    /**
     * Calls equals on the status text, so every ticket needs a non-null status; onCreateViewHolder
     * turns type 1 into UsedTicketVH and 0 into CurrentTicketVH.
     */
    @Override
    public int getItemViewType(int position) {
        // 只有已使用才需要
        return data.get(position).getTicketStatus().equals(USED) ? 1 : 0;
    }

    @Override
    public int getItemCount() {
        // Zero until the first emission arrives, so getItemViewType and onBindViewHolder are never
        // asked for a row while data is null.
        return data == null ? 0 : data.size();
    }

    @Override
    public long getItemId(int position) {
        return data.get(position).getSeqId();
    }

    /**
     * Common base so onBindViewHolder can bind either layout through one setup call.
     */
    public abstract static class TicketViewHolder extends RecyclerView.ViewHolder {
        public TicketViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        public abstract void setup(TicketInfoVM viewModel);
    }

    public class CurrentTicketVH extends TicketViewHolder {
        private TicketInformationViewBinding binding;
        private TicketInfoVM viewModel;

        /**
         * One loader per holder; setup cancels the previous one before creating a new loader for
         * the same background ImageView.
         */
        private ImageLoader loader;

        public CurrentTicketVH(TicketInformationViewBinding binding) {
            super(binding.getRoot());
            this.binding = binding;

            // Consumes every touch on the progress layout, so touches on it go no further while it
            // is shown.
            binding.llProgressLayout.setOnTouchListener((view, motionEvent) -> true);

            // Reads viewModel when clicked, so each button acts on the ticket bound last and does
            // nothing before the first setup.
            binding.ibutMap.setOnClickListener(view -> Optional.ofNullable(viewModel).ifPresent(TicketInfoVM::showFacilityMap));
            binding.ibutInfo.setOnClickListener(view -> Optional.ofNullable(viewModel).ifPresent(TicketInfoVM::showFacilityInfo));

            // 使用
            binding.butTicket.setOnClickListener(view -> Optional.ofNullable(viewModel).ifPresent(viewModel -> viewModel.useTicket.func()));

            // 放棄取消
            binding.butCancel.setOnClickListener(view -> Optional.ofNullable(viewModel).ifPresent(viewModel -> viewModel.cancelTicket.func()));

            // 刪除
            binding.butExpired.setOnClickListener(view -> Optional.ofNullable(viewModel).ifPresent(viewModel -> viewModel.deleteExpiredTicket.func()));
        }

        @Override
        public void setup(TicketInfoVM viewModel) {
            // 移除前一筆資料的觀察者，避免重複使用的畫面被舊資料更新
            Optional.ofNullable(this.viewModel).ifPresent(oldViewModel -> {
                // removeObservers(owner) drops every observer this owner registered on these
                // LiveData, including ones from any other row bound to the same view model.
                oldViewModel.ticketStatus.removeObservers(owner);
                oldViewModel.progressVisible.removeObservers(owner);
            });

            this.viewModel = viewModel;

            if (loader != null)
                loader.cancel();

            loader = new ImageLoader(binding.getRoot().getContext(), R.drawable.nopic, binding.ivBackground);
            // Starts a download only when the loader reports that the picture needs one.
            if (loader.checkNeedToDownload(this.viewModel.getPicture()))
                loader.execute(this.viewModel.getPicture());

            // 處理畫面圖檔、內容
            this.viewModel.progressVisible.observe(owner, progressVisible -> Optional.ofNullable(binding).map(binding -> binding.llProgressLayout).ifPresent(llProgressLayout -> llProgressLayout.setVisibility(progressVisible)));
            // Exactly one of the three buttons is shown for Usable, NotUsable or Expired; any
            // other status hides all three.
            this.viewModel.ticketStatus.observe(owner, ticketStatus -> {
                binding.butTicket.setVisibility(ticketStatus == TicketInfoVM.TicketStatus.Usable ? View.VISIBLE : View.GONE);
                binding.butCancel.setVisibility(ticketStatus == TicketInfoVM.TicketStatus.NotUsable ? View.VISIBLE : View.GONE);
                binding.butExpired.setVisibility(ticketStatus == TicketInfoVM.TicketStatus.Expired ? View.VISIBLE : View.GONE);
            });

            // 設施名稱
            binding.artvFacilityName.setText(this.viewModel.getFacilityName());
            // 票券有效時間
            binding.tvTicketTime.setText(this.viewModel.getEnterTime());
            // 人數
            binding.tvPeopleNumber.setText(this.viewModel.getPeopleCount());
            // 票券編號
            binding.tvTicketNumber.setText(this.viewModel.getTicketNumber());
            // 地圖按鈕顯示或隱藏
            binding.ibutMap.setVisibility(this.viewModel.isMapButVisible() ? View.VISIBLE : View.GONE);
            // 是否緊急維修
            binding.llEmergency.setVisibility(this.viewModel.isEmergencyFixing() ? View.VISIBLE : View.GONE);
            binding.butTicket.requestFocus();
            // 更新資料
            this.viewModel.checkTicketStatus();
        }
    }

    /**
     * Binds a used ticket once per setup from the view model's getters; it observes no LiveData,
     * so nothing needs removing on rebind.
     */
    public class UsedTicketVH extends TicketViewHolder {
        private UsedTicketViewNewBinding binding;
        private TicketInfoVM viewModel;

        private ImageLoader loader;

        public UsedTicketVH(UsedTicketViewNewBinding binding) {
            super(binding.getRoot());
            this.binding = binding;

            // Only the info button is wired here; it reads viewModel at click time.
            binding.ibutInfo.setOnClickListener(view -> Optional.ofNullable(viewModel).ifPresent(TicketInfoVM::showFacilityInfo));
        }

        @Override
        public void setup(TicketInfoVM viewModel) {
            this.viewModel = viewModel;

            Context context = binding.getRoot().getContext();
            if (loader != null)
                loader.cancel();
            loader = new ImageLoader(context, R.drawable.nopic, binding.ivBackground);
            if (loader.checkNeedToDownload(this.viewModel.getPicture()))
                loader.execute(this.viewModel.getPicture());

            binding.tvTicketNumber.setText(this.viewModel.getTicketNumber());
            binding.tvPeopleNumber.setText(this.viewModel.getPeopleCount());
            binding.tvTicketTime.setText(this.viewModel.getEnterTime());
            binding.artvFacilityName.setText(this.viewModel.getFacilityName());
            // Converts 14sp to pixels with the display metrics; for example, a scaled density of 2
            // gives 28 pixels.
            binding.artvFacilityName.setMinTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, Screen.getDisplayMetrics()));
            // Appends the actual use time to the used_time_text string.
            binding.tvUsedTime.setText(context.getString(R.string.used_time_text) + this.viewModel.getActualUseTime());
        }
    }
}
