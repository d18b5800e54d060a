/*
 * Holds the display state of one attraction as LiveData for a view to observe: whether the queue
 * button shows, the status text under it, and a progress flag. Its actions go out through Func
 * callbacks that the owner sets, and the info and map actions first send a click record through
 * RecordApi. reload decides the button and text from two inputs: the shared ticket list in
 * TicketInfoManager and the EnterTime given to setEnterTime. setEnterTime has to come first for
 * the opening times to count. releaseApi stops the RecordApi once the attraction is no longer
 * shown.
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
import tw.weldania.lineup.vo.Attraction;
import tw.weldania.lineup.vo.EnterTime;
import tw.weldania.lineup.vo.TicketInfo;

public class AttractionVM {
  /**
   * Holds a View visibility constant and starts as GONE; nothing in this class posts to it.
   */
  public MutableLiveData<Integer> progressVisible = new MutableLiveData<>(View.GONE);
  public MutableLiveData<Integer> queueButVisible =
      new MutableLiveData<>(View.VISIBLE); // 0 ：可見，8：消失
  public MutableLiveData<CharSequence> queueStatusText = new MutableLiveData<>(""); // 排隊訊息
  /**
   * The three callbacks stay null until the owner assigns them, and the methods below call them
   * without checking, so each must be set before its method can run.
   */
  public Func doReserve;
  public Func showInfo;
  public Func showMap;

  private RecordApi recordApi = new RecordApi();
  private Attraction info;
  /**
   * Stays null until setEnterTime is called; reload treats null and an empty Optional the same and
   * then leaves the button visible with no text.
   */
  private Optional<EnterTime> enterTime;

  public AttractionVM(Attraction info) {
    this.info = info;
  }

  public int getAttractionId() {
    return info.getAttractionId();
  }

  public Attraction getAttractionInfo() {
    return info;
  }

  public void setEnterTime(Optional<EnterTime> enterTime) {
    this.enterTime = enterTime;
  }

  public void showFacilityInfo() {
    // The click record is sent and the info screen opens right away without waiting for the
    // result; a failed record only reaches Crashlytics. The map action sends the same record with
    // 2 in place of the third argument 1.
    recordApi.clickRecord(
        info.getAttractionId(),
        1,
        1,
        result -> {
          if (result.error != null) {
            FirebaseCrashlytics.getInstance().recordException(result.error);
          }
        });
    showInfo.func();
  }

  public void showFacilityMap() {
    recordApi.clickRecord(
        info.getAttractionId(),
        1,
        2,
        result -> {
          if (result.error != null) {
            FirebaseCrashlytics.getInstance().recordException(result.error);
          }
        });
    showMap.func();
  }

  public void doReserve() {
    doReserve.func();
  }

  // Updates the queue button and status text from the current tickets and enter time
  public void reload() {
    // The list is null until the manager has loaded tickets; in that case isQueueing stays false
    // and the enter-time rules decide.
    ArrayList<TicketInfo> ticketFilter = TicketInfoManager.getInstance().data.getValue();

    boolean isQueueing = false;
    if (ticketFilter != null) {
      // A ticket counts when its status is anything other than "已使用" and its facility id equals
      // this attraction's id.
      isQueueing =
          Stream.of(ticketFilter)
                  .filter(it -> !it.getTicketStatus().equals("已使用"))
                  .filter(it -> it.getFacilityId() == info.getAttractionId())
                  .findFirst()
                  .orElse(null)
              != null;
    }

    if (isQueueing) {
      queueButVisible.postValue(View.INVISIBLE);
      queueStatusText.postValue(ApplicationContext.get().getResources().getText(R.string.already_queued));
    } else {
      // postValue only delivers the latest value on the main thread, so these defaults are
      // replaced when a case below posts again before delivery. Status values without a case, such
      // as 3, keep a visible button and empty text.
      queueButVisible.postValue(View.VISIBLE);
      queueStatusText.postValue("");
      if (enterTime != null && !enterTime.isEmpty()) {
        EnterTime item = enterTime.get();
        int status = item.getStatus();
        String startTime = item.getStart();
        String endTime = item.getEnd();
        switch (status) {
          case 0:
            // Reads the ticket list a second time and repeats the same test as above before
            // checking the opening times.
            ArrayList<TicketInfo> currentTickets =
                TicketInfoManager.getInstance().data.getValue();
            boolean isQueueingWithStatusZero = false;
            if (currentTickets != null) {
              isQueueingWithStatusZero =
                  Stream.of(currentTickets)
                          .filter(it -> !it.getTicketStatus().equals("已使用"))
                          .filter(it -> it.getFacilityId() == this.info.getAttractionId())
                          .findFirst()
                          .orElse(null)
                      != null;
            }

            if (isQueueingWithStatusZero) {
              queueButVisible.postValue(View.INVISIBLE);
              queueStatusText.postValue(
                  ApplicationContext.get().getResources().getText(R.string.already_queued));
            } else if (startTime.isEmpty() || endTime.isEmpty()) {
              int release = item.getRelease();
              switch (release) {
                case 0:
                  queueStatusText.postValue(
                      ApplicationContext.get().getResources().getText(R.string.no_reservation_time));
                  break;
                case 1:
                  queueStatusText.postValue(
                      ApplicationContext.get().getResources().getText(R.string.no_batch_now));
                  break;
              }
              queueButVisible.postValue(View.INVISIBLE);
            } else {
              queueStatusText.postValue("");
              queueButVisible.postValue(View.VISIBLE);
            }

            break;
          case 6:
            queueButVisible.postValue(View.INVISIBLE);
            queueStatusText.postValue(
                ApplicationContext.get().getResources().getText(R.string.service_not_provided_t2));
            break;
          case 5:
            queueButVisible.postValue(View.INVISIBLE);
            queueStatusText.postValue(
                ApplicationContext.get().getResources().getText(R.string.no_batch_now));
            break;
          case 4:
            queueButVisible.postValue(View.INVISIBLE);
            queueStatusText.postValue(
                ApplicationContext.get().getResources().getText(R.string.facility_is_in_maintain_t2));
            break;
          case 2:
            queueButVisible.postValue(View.INVISIBLE);
            queueStatusText.postValue(
                ApplicationContext.get().getResources().getText(R.string.not_in_reservation_time));
            break;
          case 1:
            queueButVisible.postValue(View.INVISIBLE);
            queueStatusText.postValue(
                ApplicationContext.get().getResources().getText(R.string.facility_not_open));
            break;
        }
      }
    }
  }

  public void releaseApi() {
    recordApi.stop();
  }
}
