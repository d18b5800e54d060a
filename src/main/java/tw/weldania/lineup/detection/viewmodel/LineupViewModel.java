/*
 * Builds the queue list for the facilities near the user and runs the queue action for each one.
 * Facilities come from GetAllBeaconManager.facilityByLocation and are wrapped in QueueVMs; enter
 * times arrive through enterTimeData. listData publishes the QueueVMs once the enter times are
 * merged in. A queue tap first checks the shared tickets, then asks the server whether the
 * facility is open. If it is, a fixed-size facility queues at once and opens the reservation
 * screen, and any other facility opens the count selection screen, both through the push callbacks
 * the owner sets. startTimer lets the owner refresh on a fixed period.
 */
package tw.weldania.lineup.detection.viewmodel;

import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.annimon.stream.Stream;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import tw.weldania.lineup.R;
import tw.weldania.lineup.intf.Func;
import tw.weldania.lineup.intf.Func1;
import tw.weldania.lineup.network.api.FacilityApi;
import tw.weldania.lineup.network.api.LineupApi;
import tw.weldania.lineup.network.manager.GetAllBeaconManager;
import tw.weldania.lineup.network.manager.TicketInfoManager;
import tw.weldania.lineup.tools.ApplicationContext;
import tw.weldania.lineup.tools.LocationHolder;
import tw.weldania.lineup.tools.MyDialogFragment;
import tw.weldania.lineup.vo.EnterTime;
import tw.weldania.lineup.vo.FacilityInfo;
import tw.weldania.lineup.vo.TicketInfo;

public class LineupViewModel {
  /**
   * Only one Timer is kept at a time; startTimer cancels the old one before creating a new one.
   */
  Timer timer;
  public MutableLiveData<ArrayList<EnterTime>> enterTimeData = new MutableLiveData<>();
  public MutableLiveData<Boolean> progressVisible = new MutableLiveData<>(false);
  public MediatorLiveData<List<QueueVM>> listData;
  public Func1<FacilityInfo> showInfo;
  public Func1<FacilityInfo> showMap;
  public Func1<MyDialogFragment.Builder> showDialog;
  /**
   * queueVMS and enterTimes hold the latest value from each source. Both stay null until their
   * first emission, and the two are combined only once both are known.
   */
  private List<QueueVM> queueVMS;
  public Func1<Bundle> pushSelectQueueCount;
  public Func1<Bundle> pushReservation;

  private ArrayList<EnterTime> enterTimes = null;

  private FacilityApi facilityApi = new FacilityApi();

  private LineupApi lineupApi = new LineupApi();

  public LineupViewModel() {
    listData = new MediatorLiveData<>();
    queueVMS = null;
    enterTimes = null;
    // A new set of QueueVMs is built every time the facility list changes, so progress or status
    // posted to the old ones is lost. Each callback captures its own item and QueueVM.
    LiveData<List<QueueVM>> source =
        Transformations.map(
            GetAllBeaconManager.getInstance().facilityByLocation,
            it ->
                Stream.of(it)
                    .map(
                        item -> {
                          QueueVM queueVM = new QueueVM(item);
                          queueVM.showInfo = () -> showInfo.func1(item);
                          queueVM.showMap = () -> showMap.func1(item);
                          queueVM.doQueue = () -> queueButClicked(queueVM);
                          return queueVM;
                        })
                    .toList());
    listData.addSource(
        source,
        it -> {
          queueVMS = it;
          // Enter times that are already known are applied to the new list; without them the list
          // is published bare.
          if (enterTimes != null) {
            combineEnterTime();
          } else {
            listData.postValue(queueVMS);
          }
        });
    listData.addSource(
        enterTimeData,
        it -> {
          enterTimes = it;
          // Enter times that arrive before any facilities are held until the facility list comes
          // in.
          if (queueVMS != null) {
            combineEnterTime();
          }
        });
  }

  private void combineEnterTime() {
    // Updates the QueueVMs in place. A facility with no matching EnterTime gets an empty Optional,
    // which its row treats as having no times.
    for (int i = 0; i < queueVMS.size(); i++) {
      QueueVM queueVM = queueVMS.get(i);
      queueVM.setEnterTime(
          Stream.ofNullable(enterTimes)
              .filter(it -> it.getFacilityId() == queueVM.getFacilityId())
              .findFirst());
      queueVMS.set(i, queueVM);
    }
    listData.postValue(queueVMS);
  }

  public void startTimer(Func func) {
    if (timer != null) {
      timer.cancel();
      timer.purge();
    }
    timer = new Timer();
    // Runs func at once and then every 60 s on the Timer's own background thread, so func must not
    // touch views directly.
    timer.schedule(
        new TimerTask() {
          @Override
          public void run() {
            func.func();
          }
        },
        0,
        60 * 1000);
  }

  /**
   * Does not clear the field; startTimer can still be called again afterwards.
   */
  public void stopTimer() {
    if (timer != null) {
      timer.cancel();
      timer.purge();
    }
  }

  public void updateEnterTimeNew(String facilityIds) {
    // The retry below shows progress again on every attempt and keeps retrying until a request
    // succeeds.
    progressVisible.postValue(true);
    facilityApi.getEnterTimeNew(
        facilityIds,
        result -> {
          progressVisible.postValue(false);
          if (result.error == null) {
            Gson gson = new Gson();
            Type type = new TypeToken<ArrayList<EnterTime>>() {}.getType();
            ArrayList<EnterTime> response = gson.fromJson(result.response, type);
            enterTimeData.postValue(response);
          } else {
            FirebaseCrashlytics.getInstance().recordException(result.error);
            // Asks again 10 s later.
            new Handler(Looper.getMainLooper()).postDelayed(() -> updateEnterTimeNew(facilityIds), 10 * 1000);
          }
        });
  }

  private void queueButClicked(QueueVM item) {
    // 加入排程時  要先檢核該設施是否開放
    ArrayList<TicketInfo> ticketFilter = TicketInfoManager.getInstance().data.getValue();
    // With no ticket list loaded yet, the local check is skipped and the server check decides
    // alone.
    if (ticketFilter != null) {
      if (Stream.of(ticketFilter)
              .filter(it -> !it.getTicketStatus().equals("已使用"))
              .filter(it -> it.getFacilityId() == item.getFacilityId())
              .findFirst()
              .orElse(null)
          != null) {
        item.queueStatusText.postValue(
            ApplicationContext.get().getResources().getText(R.string.already_queued));
        item.queueButVisible.postValue(View.INVISIBLE);
        return;
      } else {
        item.queueStatusText.postValue("");
        item.queueButVisible.postValue(View.VISIBLE);
      }
    }

    // The spinner stays on until the open check answers.
    item.progressVisible.postValue(View.VISIBLE);
    checkFacilityOpen(item);
  }

  private void checkFacilityOpen(QueueVM item) {
    facilityApi.checkFacilityOpen(
        item.getFacilityId(),
        result -> {
          item.progressVisible.postValue(View.GONE);
          if (result.error == null) {
            // The body must be a plain integer; otherwise parseInt throws inside the callback. 0
            // continues to queueing, 1 to 6 each show a message, and any other code closes quietly
            // with the spinner already hidden.
            int errorCode = Integer.parseInt(result.response);
            MyDialogFragment.Builder builder = new MyDialogFragment.Builder();
            switch (errorCode) {
              case 0:
                // 開放，走正常流程
                doQueue(item);
                return;
              case 1:
                builder.setMessage(R.string.facility_not_open);
                break;
              case 2:
                builder.setMessage(R.string.not_in_reservation_time);
                break;
              case 3:
                builder.setMessage(R.string.tickets_has_been_max);
                break;
              case 4:
                builder.setMessage(R.string.facility_is_in_maintain_t2);
                break;
              case 5:
                builder.setMessage(R.string.no_batch_now);
                break;
              case 6:
                builder.setMessage(R.string.service_not_provided_t2);
                break;
              default:
                return;
            }
            builder.setTitle(R.string.hint).setNegativeButton(R.string.confirm, null);

            showDialog.func1(builder);
          } else {
            // After the connection-failure dialog is confirmed, the open check is sent again.
            showDialog.func1(
                new MyDialogFragment.Builder()
                    .setTitle(R.string.hint)
                    .setMessage(R.string.connection_fail)
                    .setNegativeButton(R.string.confirm, (dialog, which) -> checkFacilityOpen(item)));
            FirebaseCrashlytics.getInstance().recordException(result.error);
          }
        });
  }

  private void doQueue(QueueVM item) {
    FacilityInfo info = item.getFacilityInfo();
    // Minimum equal to maximum means the party size is fixed. With 4 and 4 the lineup is sent for
    // 4 at once; with 1 and 6 the user picks the size on the next screen.
    if (info.getMaxNumberOfReservation() == info.getMinNumberOfReservation()) { // 判斷是否為定員
      int max = info.getMaxNumberOfReservation();
      item.progressVisible.postValue(View.VISIBLE);
      // May be null when no location has been recorded; it is passed to lineup as is.
      Location location = LocationHolder.getInstance().lastLocation.getValue();
      lineupApi.lineup(
          info.getFacilityId(),
          location,
          max,
          "",
          result -> {
            item.progressVisible.postValue(View.GONE);
            if (result.error == null) {
              // A successful reply that contains "fail" anywhere is treated as a failed queue.
              if (result.response.contains("fail")) {
                showDialog.func1(
                    new MyDialogFragment.Builder()
                        .setTitle(R.string.hint)
                        .setMessage(R.string.queue_fail)
                        .setNegativeButton(R.string.confirm, null));
              } else {
                Bundle bundle = new Bundle();
                bundle.putString("bgUrl", info.getPicture());
                // The facility id is sent under both "uuid" and "facilityId".
                bundle.putInt("uuid", info.getFacilityId());
                bundle.putString("facilityName", info.getFacilityName());
                bundle.putInt("facilityId", info.getFacilityId());
                bundle.putString("responseString", result.response);
                pushReservation.func1(bundle);
              }
            } else {
              showDialog.func1(
                  new MyDialogFragment.Builder()
                      .setTitle(R.string.hint)
                      .setMessage(R.string.connection_fail)
                      .setNegativeButton(R.string.confirm, null));
              FirebaseCrashlytics.getInstance().recordException(result.error);
            }
          });
    } else { // 彈性人數
      Bundle bundle = new Bundle();
      bundle.putString("facilityName", info.getFacilityName());
      bundle.putString("bgUrl", info.getPicture());
      bundle.putString("detailHtml", info.getIntroduction());
      bundle.putInt("maxNumber", info.getMaxNumberOfReservation());
      bundle.putInt("minNumber", info.getMinNumberOfReservation());
      bundle.putInt("height", info.getRestrictionHeight());
      bundle.putInt("age", info.getRestrictionAge());
      bundle.putBoolean("pregnant", info.hasRestrictionPregnant());
      bundle.putInt("facilityId", info.getFacilityId());
      pushSelectQueueCount.func1(bundle);
    }
  }

  public void releaseApi() {
    // Stops the APIs of every current QueueVM and of this view model; the timer is left running
    // and needs stopTimer.
    Stream.ofNullable(queueVMS).forEach(QueueVM::releaseApi);
    lineupApi.stop();
    facilityApi.stop();
  }
}
