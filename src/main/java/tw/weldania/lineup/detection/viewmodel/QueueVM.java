/*
 * Holds the display state of one facility row in the queue list: whether its queue button shows
 * and what status text sits beside it. reload() combines the shared ticket list from
 * TicketInfoManager with the EnterTime given through setEnterTime and posts the result to the
 * LiveData fields. The click methods log a click record and then call the showInfo, showMap or
 * doQueue delegate, which the owning list must assign before any click. releaseApi stops the
 * record API once the row is no longer needed.
 */
package tw.weldania.lineup.detection.viewmodel;

import android.view.View;

import androidx.lifecycle.MutableLiveData;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;

import tw.weldania.lineup.R;
import tw.weldania.lineup.intf.Func;
import tw.weldania.lineup.network.api.RecordApi;
import tw.weldania.lineup.network.manager.TicketInfoManager;
import tw.weldania.lineup.tools.ApplicationContext;
import tw.weldania.lineup.vo.EnterTime;
import tw.weldania.lineup.vo.FacilityInfo;
import tw.weldania.lineup.vo.TicketInfo;

public class QueueVM {

    /**
     * info must not be null, because every getter and reload() read it directly.
     */
    public QueueVM(FacilityInfo info) {
        this.info = info;
    }

    //設施詳細資訊
    private FacilityInfo info;

    public int getFacilityId() {
        return info.getFacilityId();
    }

    public FacilityInfo getFacilityInfo() {
        return info;
    }

    //進度條顯示與隱藏
    public MutableLiveData<Integer> progressVisible = new MutableLiveData<>(View.GONE);
    //排隊按鈕顯示
    public MutableLiveData<Integer> queueButVisible = new MutableLiveData<>(View.VISIBLE);
    //排隊狀況
    public MutableLiveData<CharSequence> queueStatusText = new MutableLiveData<>("");

    //預約時段解析
    private Optional<EnterTime> enterTime;

    /**
     * Call this before reload(); while it is null or empty, reload() stops after the ticket check
     * and leaves the button visible with empty text.
     */
    public void setEnterTime(Optional<EnterTime> enterTime) {
        this.enterTime = enterTime;
    }

    /**
     * Owned by this row and stopped only through releaseApi().
     */
    private RecordApi recordApi = new RecordApi();

    //按下顯示詳細資訊
    public void showFacilityInfo() {
        // The click record is sent without waiting. Only a failure is acted on, by reporting it to
        // Crashlytics, and the delegate below runs at once whatever the result.
        recordApi.clickRecord(info.getFacilityId(), 1, 1, result -> {
            if (result.error != null) {
                FirebaseCrashlytics.getInstance().recordException(result.error);
            }
        });
        // showInfo is not null-checked, so the owner must set it before this row can be clicked.
        showInfo.func();
    }

    //按下顯示地圖
    public void showFacilityMap() {
        recordApi.clickRecord(info.getFacilityId(), 1, 2, result -> {
            if (result.error != null) {
                FirebaseCrashlytics.getInstance().recordException(result.error);
            }
        });
        // showMap, like showInfo, must be assigned by the owner before a click.
        showMap.func();
    }

    //按下開始排隊按鈕
    public void doQueue() {
        // No click record is sent here; the delegate decides what queueing means.
        doQueue.func();
    }

    //回調委派(顯示詳細資訊、是否顯示地圖、是否排隊)
    public Func showInfo, showMap, doQueue;

    //更新排隊狀況
    public void reload() {
        // The value is null until the manager has loaded tickets, and a null list counts as not
        // queued.
        ArrayList<TicketInfo> tickets = TicketInfoManager.getInstance().data.getValue();
        // The facility counts as queued when any ticket for this facility has a status other than
        // 已使用.
        boolean alreadyQueued = tickets != null && Stream.of(tickets)
                .filter(info -> !(info.getTicketStatus().equals("已使用")))
                .filter(info -> info.getFacilityId() == this.info.getFacilityId())
                .findFirst().orElse(null) != null;

        //已經有排隊
        if (alreadyQueued) {
            // INVISIBLE rather than GONE keeps the button's space in the row layout.
            queueButVisible.postValue(View.INVISIBLE);
            queueStatusText.postValue(ApplicationContext.get().getResources().getText(R.string.already_queued));
            return;
        } else {
            // Both values are reset so that a row that showed the queued state earlier shows the
            // button again once the ticket is gone.
            queueButVisible.postValue(View.VISIBLE);
            queueStatusText.postValue("");
        }

        //尚未排隊
        if (enterTime == null || enterTime.isEmpty()) {
            return;
        }

        EnterTime enterTime = this.enterTime.get();

        // status selects the message. For example, status 4 hides the button and shows the
        // maintenance text, and a status outside 0 to 6 changes nothing.
        int status = enterTime.getStatus();
        String enterTimeStart = enterTime.getStart();
        String enterTimeEnd = enterTime.getEnd();

        switch (status) {
            case 0:                 //有預約時段
                //開放預約的時候 檢查是否已經有排隊

                ArrayList<TicketInfo> currentTickets = TicketInfoManager.getInstance().data.getValue();
                // Re-reads the shared ticket list and applies the same test as above.
                boolean queuedNow = currentTickets != null && Stream.of(currentTickets)
                        .filter(info -> !(info.getTicketStatus().equals("已使用")))
                        .filter(info -> info.getFacilityId() == this.info.getFacilityId())
                        .findFirst().orElse(null) != null;

                if (queuedNow) {
                    queueButVisible.postValue(View.INVISIBLE);
                    queueStatusText.postValue(ApplicationContext.get().getResources().getText(R.string.already_queued));
                    return;
                }

                // An empty start or end means there is no slot to book, and release chooses the
                // reason. For example, start "" with release 1 gives no_batch_now and a hidden
                // button. A release other than 0 or 1 hides the button and keeps the empty text.
                if (enterTimeStart.isEmpty() || enterTimeEnd.isEmpty()) {
                    switch (enterTime.getRelease()) {
                        case 0:     //不在預約時間
                            queueStatusText.postValue(ApplicationContext.get().getResources().getText(R.string.no_reservation_time));
                            break;
                        case 1:     //沒有批次可以預約
                            queueStatusText.postValue(ApplicationContext.get().getResources().getText(R.string.no_batch_now));
                            break;
                    }

                    queueButVisible.postValue(View.INVISIBLE);
                } else {
                    queueStatusText.postValue("");
                    queueButVisible.postValue(View.VISIBLE);
                }

                break;
            case 1:                 //沒有開啟
                queueButVisible.postValue(View.INVISIBLE);
                queueStatusText.postValue(ApplicationContext.get().getResources().getText(R.string.facility_not_open));
                break;
            case 2:                 //未立即排隊時間
                queueButVisible.postValue(View.INVISIBLE);
                queueStatusText.postValue(ApplicationContext.get().getResources().getText(R.string.not_in_reservation_time));
                break;
            // Status 3 posts nothing, so the visible button and empty text from the reset remain.
            case 3:                 //已滿額
                break;
            case 4:                 //維護中
                queueButVisible.postValue(View.INVISIBLE);
                queueStatusText.postValue(ApplicationContext.get().getResources().getText(R.string.facility_is_in_maintain_t2));
                break;
            case 5:                 //沒有批次可以預約
                queueButVisible.postValue(View.INVISIBLE);
                queueStatusText.postValue(ApplicationContext.get().getResources().getText(R.string.no_batch_now));
                break;
            case 6:
                queueButVisible.postValue(View.INVISIBLE);
                queueStatusText.postValue(ApplicationContext.get().getResources().getText(R.string.service_not_provided_t2));
                break;
        }
    }

    //釋放api
    public void releaseApi() {
        // Stops the row's record API; the row should not be clicked after this.
        recordApi.stop();
    }
}
