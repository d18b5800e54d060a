/*
 * Shows reservations in a RecyclerView, one AppointmentVM per row, all with the same
 * reserve-ticket layout. The constructor observes the reservation list LiveData, copies each
 * emission and redraws every row. On bind, CurrentTicketVH.setup looks up the reservation's
 * Attraction in ReserveFacilityManager's list and fills text and image from it and from the view
 * model. It then attaches observers on buttonStatus and progressVisible that show or hide buttons
 * and sections by status and attraction type. setup keeps those observers in fields so the next
 * bind can remove them from the old view model, and it calls updateButtonStatus last.
 */
package tw.weldania.lineup.tickets.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import tw.evtalix.imageloader.ImageLoader;
import tw.weldania.lineup.R;
import tw.weldania.lineup.databinding.TicketInformationReserveViewBinding;
import tw.weldania.lineup.network.manager.ReserveFacilityManager;
import tw.weldania.lineup.tickets.viewmodel.AppointmentVM;
import tw.weldania.lineup.vo.Attraction;
import tw.weldania.lineup.vo.TradeInfo;

/**
 * 票券資訊介面-預約票券資訊
 */
public class ReserveTicketAdapter extends RecyclerView.Adapter<ReserveTicketAdapter.ViewHolder> {
    LifecycleOwner owner;
    /**
     * Supplies the string resources for the butExpired and butCancel labels.
     */
    FragmentActivity activity;

    ArrayList<AppointmentVM> data;

    public ReserveTicketAdapter(LifecycleOwner owner, MutableLiveData<List<AppointmentVM>> data, FragmentActivity activity) {
        this.owner = owner;
        data.observe(owner, appointmentVMS -> {
            // Copies the emitted list and redraws every row; data stays null, and the list shows
            // no rows, until the first emission.
            this.data = new ArrayList<>(appointmentVMS);
            notifyDataSetChanged();
        });
        this.activity = activity;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TicketInformationReserveViewBinding binding = TicketInformationReserveViewBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false);

        // Only one layout exists, so every row gets a CurrentTicketVH whatever viewType is.
        return new CurrentTicketVH(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ReserveTicketAdapter.ViewHolder holder, int position) {
        holder.setup(data.get(position));
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    /**
     * Declared non-static so subclasses can reach the adapter's owner, activity and
     * getTicketsAmount.
     */
    public abstract class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        public abstract void setup(AppointmentVM viewModel);
    }

    public class CurrentTicketVH extends ViewHolder {
        private TicketInformationReserveViewBinding binding;
        private AppointmentVM viewModel;
        /**
         * Kept in fields so the next setup can remove exactly these observers from the previous
         * view model.
         */
        private Observer<Integer> progressObserver;
        private Observer<ButtonStatus> statusObserver, labelObserver;

        private ImageLoader loader;

        public CurrentTicketVH(TicketInformationReserveViewBinding binding) {
            super(binding.getRoot());
            this.binding = binding;

            // Consumes every touch on the progress layout, so touches on it go no further while it
            // is shown.
            binding.llProgressLayout.setOnTouchListener((view, motionEvent) -> true);

            // Each listener reads viewModel when clicked, so it acts on the reservation bound last
            // and does nothing before the first setup.
            binding.ibutMap.setOnClickListener(view -> Optional.ofNullable(viewModel).ifPresent(viewModel -> viewModel.showMap.func()));
            binding.ibutInfo.setOnClickListener(view -> Optional.ofNullable(viewModel).ifPresent(viewModel -> viewModel.showInfo.func()));

            // 顯示票券資訊
            binding.ibutTicketInfo.setOnClickListener(view -> Optional.ofNullable(viewModel).ifPresent(viewModel -> viewModel.showTicketInfo.func()));
            // Same action as ibutTicketInfo; statusObserver shows one or the other depending on
            // the status.
            binding.tvTicketInfo.setOnClickListener(view -> Optional.ofNullable(viewModel).ifPresent(viewModel -> viewModel.showTicketInfo.func()));

            // 剪票
            binding.butCutTicket.setOnClickListener(view -> Optional.ofNullable(viewModel).ifPresent(viewModel -> viewModel.showCutTicket.func()));

            // 使用
            binding.butTicket.setOnClickListener(view -> Optional.ofNullable(viewModel).ifPresent(viewModel -> viewModel.useTicket.func()));

            // 放棄取消退票
            binding.butCancel.setOnClickListener(view -> Optional.ofNullable(viewModel).ifPresent(viewModel -> viewModel.cancelTicket.func()));

            // 修改時段
            binding.butChangePeriod.setOnClickListener(view -> Optional.ofNullable(viewModel).ifPresent(viewModel -> viewModel.changePeriod.func()));
        }

        /**
         * Removes this row's observers from the previous reservation first. Otherwise that
         * reservation's LiveData would keep changing this recycled row. Only this row's own are
         * removed: another row may show that reservation now.
         */
        @Override
        public void setup(AppointmentVM viewModel) {
            Optional.ofNullable(this.viewModel).ifPresent(oldViewModel -> {
                oldViewModel.buttonStatus.removeObserver(statusObserver);
                oldViewModel.buttonStatus.removeObserver(labelObserver);
                oldViewModel.progressVisible.removeObserver(progressObserver);
            });

            this.viewModel = viewModel;

            // Finds this reservation's attraction by id in the list held by
            // ReserveFacilityManager. The result is empty when that list is null or has no match;
            // the row then shows the reservation with a blank attraction.
            Optional<Attraction> oAttraction = Stream.ofNullable(ReserveFacilityManager.getInstance().data.getValue())
                    .filter(data -> data.getAttractionId().intValue() == this.viewModel.info.getAttractionId())
                    .findFirst();
            Attraction attraction = oAttraction.orElse(new Attraction());

            if (loader != null)
                loader.cancel();

            // Without a matching attraction no new loader is created, so this setup does not
            // reload the background image.
            if (oAttraction.isPresent()) {
                loader = new ImageLoader(binding.getRoot().getContext(), R.drawable.nopic, binding.ivBackground);
                if (loader.checkNeedToDownload(attraction.getPicture()))
                    loader.execute(attraction.getPicture());
            }

            // 處理畫面圖檔、內容
            progressObserver = progressVisible -> Optional.ofNullable(binding).map(binding -> binding.llProgressLayout).ifPresent(llProgressLayout -> llProgressLayout.setVisibility(progressVisible));
            // The emitted Integer goes straight to setVisibility, so progressVisible must carry a
            // View visibility constant.
            this.viewModel.progressVisible.observe(owner, progressObserver);
            // Captures the attraction found in this setup, so later status changes are shown with
            // that attraction. Worked case: CANCELED with type 1 shows butExpired, ibutTicketInfo
            // and llTicketNumber and hides every other view this observer sets.
            statusObserver = buttonStatus -> {
                binding.butTicket.setVisibility(buttonStatus == ButtonStatus.CHECKABLE ? View.VISIBLE : View.GONE);

                // butCancel shows for CHECKABLE, CANCELABLE and EXPIRED.
                boolean needButCancelVisible = buttonStatus == ButtonStatus.CHECKABLE
                        || buttonStatus == ButtonStatus.CANCELABLE
                        || buttonStatus == ButtonStatus.EXPIRED;

                binding.butCancel.setVisibility(needButCancelVisible ? View.VISIBLE : View.GONE);

                boolean needButExpiredVisible = buttonStatus == ButtonStatus.CHECKABLE
                        || buttonStatus == ButtonStatus.CANCELABLE
                        || buttonStatus == ButtonStatus.EXPIRED
                        || buttonStatus == ButtonStatus.USED;
                // Inverted test: butExpired is hidden for the four listed statuses, so it shows
                // only for CANCELED or a null status.
                binding.butExpired.setVisibility(needButExpiredVisible ? View.GONE : View.VISIBLE);

                binding.llTimePeriod.setVisibility(attraction.getAttractionType() == 1 ? View.GONE : View.VISIBLE);

                boolean needLlTradeNumberVisible = buttonStatus == ButtonStatus.USED
                        && attraction.getAttractionType() == 1;
                binding.llTradeNumber.setVisibility(needLlTradeNumberVisible ? View.VISIBLE : View.GONE);

                binding.tvUsedTime.setVisibility(buttonStatus == ButtonStatus.USED ? View.VISIBLE : View.GONE);

                boolean needTicketVisible = buttonStatus == ButtonStatus.USED
                        && attraction.getAttractionType() != 2;
                binding.tvTicketInfo.setVisibility(needTicketVisible ? View.VISIBLE : View.GONE);
                // For a type other than 2, exactly one of tvTicketInfo and ibutTicketInfo is
                // visible: the text once the status is USED, the icon before that. Type 2 hides
                // both.
                binding.ibutTicketInfo.setVisibility(buttonStatus != ButtonStatus.USED &&
                        attraction.getAttractionType() != 2 ? View.VISIBLE : View.GONE);
                binding.tvRemark.setVisibility(buttonStatus != ButtonStatus.USED && attraction.getAttractionType() != 1 ? View.VISIBLE : View.GONE);
                binding.butCutTicket.setVisibility(buttonStatus == ButtonStatus.CHECKABLE ? View.VISIBLE : View.GONE);
                binding.butChangePeriod.setVisibility(buttonStatus == ButtonStatus.EXPIRED ? View.VISIBLE : View.GONE);
                binding.tvExpired.setVisibility(buttonStatus == ButtonStatus.EXPIRED ? View.VISIBLE : View.GONE);

                // The people count shows for types 2 and 3, and the ticket count for types 1 and
                // 3.
                binding.llPeopleNumber.setVisibility(attraction.getAttractionType() == 2 ||
                        attraction.getAttractionType() == 3 ? View.VISIBLE : View.GONE);
                binding.llTicketNumber.setVisibility(attraction.getAttractionType() == 1 ||
                        attraction.getAttractionType() == 3 ? View.VISIBLE : View.GONE);
            };
            this.viewModel.buttonStatus.observe(owner, statusObserver);

            // Sets butExpired's label only for CANCELED and USED; any other status leaves the text
            // the recycled view already had.
            labelObserver = buttonStatus -> {
                if (buttonStatus == ButtonStatus.CANCELED) {
                    binding.butExpired.setText(activity.getResources().getString(R.string.status_canceled));
                } else if (buttonStatus == ButtonStatus.USED) {
                    binding.butExpired.setText(activity.getResources().getString(R.string.theme_ticket_used));
                }
            };
            this.viewModel.buttonStatus.observe(owner, labelObserver);

            // 設施名稱
            binding.artvFacilityName.setText(attraction.getAttractionName());
            // 預約日期與時段
            binding.tvReservationDate.setText(this.viewModel.info.getReservationDate().replace("-", "/"));
            // Joins the opening and closing times with " ~ "; the reservation date above has each
            // '-' swapped for '/'.
            binding.tvTimePeriod.setText(this.viewModel.info.getOpenTime() + " ~ " + this.viewModel.info.getCloseTime());
            // 人數
            binding.tvPeopleNumber.setText(this.viewModel.info.getNumberOfCustomers() + "");
            // 票券數量
            binding.tvTicketNumber.setText(getTicketsAmount(this.viewModel.tradeInfo) + "");
            // 備註
            binding.tvRemark.setText(attraction.getRemark());

            // 已使用
            SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd HH:mm");
            // Set for every status; statusObserver decides whether tvUsedTime is visible.
            binding.tvUsedTime.setText("使用時間\n" + format.format(this.viewModel.info.getActualUseTime()));
            // With no trade info, tvTradeNumber keeps its previous text.
            if (this.viewModel.tradeInfo != null)
                binding.tvTradeNumber.setText(this.viewModel.tradeInfo.getTradeNumber());

            // 地圖按鈕顯示或隱藏
            binding.ibutMap.setVisibility(attraction.getLatitude() == null || attraction.getLongitude() == null
                    || attraction.getLatitude() == 0 || attraction.getLongitude() == 0 ? View.GONE : View.VISIBLE);
            binding.butTicket.requestFocus();
            // Called after both status observers are attached, so any buttonStatus update it makes
            // reaches this row's views.
            this.viewModel.updateButtonStatus();

            // Type 1 labels butCancel with the refund string, and other types with the cancel
            // string.
            binding.butCancel.setText(attraction.getAttractionType() == 1 ?
                    activity.getResources().getString(R.string.refund) : activity.getResources().getString(R.string.cancel));
        }
    }

    /**
     * Sums the amounts of all ticket entries; entries of 2 and 3 give 5, and a null tradeInfo
     * gives 0.
     */
    private int getTicketsAmount(TradeInfo tradeInfo) {
        int result = 0;

        if (tradeInfo == null)
            return result;

        for (TradeInfo.TicketsInfo ticketsInfo : tradeInfo.getTickets())
            result += ticketsInfo.getAmount();

        return result;
    }

    /**
     * The values statusObserver and labelObserver switch on when buttonStatus emits.
     */
    public enum ButtonStatus {
        CHECKABLE, CANCELABLE, EXPIRED, USED, CANCELED
    }
}
