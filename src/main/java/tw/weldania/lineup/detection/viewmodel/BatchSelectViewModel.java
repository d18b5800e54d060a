/*
 * Lets the user pick a batch and a party size for one attraction, then book it or move an existing
 * reservation into it. initializeParameters must run first, because loadBatches and the count
 * limits use the id and maximum it reads from the Bundle. The unfiltered batches sit in data, and
 * source recomputes the visible list whenever data, reserveCount or selectedDate changes. Every
 * MatsuBatchVM shares selectedBatchId: its isSelected is derived from that id, and its onSelected
 * writes it. doBooking and doChangePeriod send the chosen batch to MatsuApi and show any outcome
 * other than success through the showDialog callback.
 */
package tw.weldania.lineup.detection.viewmodel;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.annimon.stream.Stream;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import tw.weldania.lineup.R;
import tw.weldania.lineup.intf.Func1;
import tw.weldania.lineup.network.api.MatsuApi;
import tw.weldania.lineup.tools.MyDialogFragment;
import tw.weldania.lineup.vo.MatsuBatch;

public class BatchSelectViewModel extends ViewModel {
  public Func1<MyDialogFragment.Builder> showDialog;
  /**
   * Starts at 1; plusCount and minusCount keep it between 1 and maxCount.
   */
  public MutableLiveData<Integer> reserveCount = new MutableLiveData<>(1);
  public MutableLiveData<Date> selectedDate = new MutableLiveData<>(new Date());
  public boolean isChangeMode;
  private String facilityName;
  private int maxCount;
  private int attractionId;
  private int advanceOpen;
  /**
   * -1 means nothing is chosen yet. The selection survives changes of date or count, so doBooking
   * checks it again.
   */
  private MutableLiveData<Integer> selectedBatchId = new MutableLiveData<>(-1);
  private MutableLiveData<List<MatsuBatchVM>> data = new MutableLiveData<>(new ArrayList<>());

  public MediatorLiveData<List<MatsuBatchVM>> source = new MediatorLiveData<>();

  MatsuApi api = new MatsuApi();

  public int attractionType;

  public BatchSelectViewModel() {
    // Each source triggers a full recomputation, and filterBatches reads the current values of all
    // three, so it does not matter which one changed.
    source.addSource(data, it -> source.postValue(filterBatches()));
    source.addSource(reserveCount, it -> source.postValue(filterBatches()));
    source.addSource(selectedDate, it -> source.postValue(filterBatches()));
  }

  public void initializeParameters(Bundle bundle) {
    // Missing keys give 0 for ints and null for the name. With a max of 0, plusCount never raises
    // the count above its starting 1.
    attractionId = bundle.getInt("id");
    maxCount = bundle.getInt("max");
    advanceOpen = bundle.getInt("advanceOpen");
    facilityName = bundle.getString("name");
    attractionType = bundle.getInt("attractionType");
    isChangeMode = bundle.getBoolean("isChangeMode");
  }

  public int getAdvanceOpen() {
    return advanceOpen;
  }

  public String getFacilityName() {
    return facilityName;
  }

  private List<MatsuBatchVM> filterBatches() {
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    String date = sdf.format(selectedDate.getValue());
    int count = reserveCount.getValue();
    // Keeps batches that have room for the whole party and fall on the chosen day. With a count of
    // 3, a batch with vacancy 2 is dropped and one with vacancy 3 stays. The reservation date must
    // match the "yyyy-MM-dd" text exactly.
    return Stream.ofNullable(data.getValue())
        .filter(it -> it.batch.getVacancy() >= count)
        .filter(it -> it.batch.getReservationDate().equals(date))
        .toList();
  }

  public void plusCount() {
    // getValue does not see values still waiting from postValue. Two quick taps starting at 1 both
    // read 1, and both post 2.
    int value = reserveCount.getValue();
    if (value < maxCount) {
      reserveCount.postValue(++value);
    }
  }

  public void minusCount() {
    int value = reserveCount.getValue();
    if (value > 1) {
      reserveCount.postValue(--value);
    }
  }

  public void setCount(int count) {
    // 0 is turned into 1. Any other value is posted as given, including one above maxCount, and an
    // unchanged value is skipped so the filter does not run again.
    if (count == 0) {
      reserveCount.postValue(1);
    } else if (count != reserveCount.getValue()) {
      reserveCount.postValue(count);
    }
  }

  public void loadBatches() {
    api.getBatch(
        attractionId,
        result -> {
          if (result.error == null) {
            Gson gson = new Gson();
            Type type = new TypeToken<ArrayList<MatsuBatch>>() {}.getType();
            // The server body is a JSON array of MatsuBatch. Each one is wrapped below with its
            // selection wiring.
            ArrayList<MatsuBatch> response = gson.fromJson(result.response, type);
            data.postValue(
                Stream.of(response)
                    .map(
                        it -> {
                          MatsuBatchVM batchVM = new MatsuBatchVM(it);
                          // Each wrapper maps the shared selected id to true only for its own
                          // batch id, so choosing one batch clears all the others.
                          batchVM.isSelected =
                              Transformations.map(
                                  selectedBatchId, selectedId -> selectedId == it.getBatchId());
                          batchVM.onSelected = () -> selectedBatchId.postValue(it.getBatchId());
                          return batchVM;
                        })
                    .toList());
          } else {
            FirebaseCrashlytics.getInstance().recordException(result.error);
            // On failure the error is reported and the request is sent again 10 s later.
            new Handler(Looper.getMainLooper()).postDelayed(this::loadBatches, 10 * 1000);
          }
        });
  }

  public void doBooking(Func1<String> func) {
    int batchId = selectedBatchId.getValue();
    int countInt = reserveCount.getValue();
    // Searches the unfiltered list, so the chosen batch must still exist and hold at least the
    // current count. For example, a batch with vacancy 2 and a count raised to 3 gets the
    // select-time hint and no request.
    if (Stream.ofNullable(data.getValue())
        .filter(it -> it.batch.getBatchId() == batchId)
        .filter(it -> it.batch.getVacancy() >= countInt)
        .findFirst()
        .isEmpty()) {
      showDialog.func1(
          new MyDialogFragment.Builder()
              .setTitle(R.string.hint)
              .setMessage(R.string.select_time_please)
              .setPositiveButton(R.string.confirm, null));
    } else {
      api.doBooking(
          batchId,
          countInt,
          result -> {
            if (result.error == null) {
              // On success the raw server body goes to the caller.
              func.func1(result.response);
            } else {
              // Status 711 shows the batch-full message. Confirming it reloads the batches so the
              // vacancies are current. A timeout or no connection has no status and shows its
              // message.
              if (result.error.networkResponse != null && result.error.networkResponse.statusCode == 711) {
                showDialog.func1(
                    new MyDialogFragment.Builder()
                        .setTitle(R.string.hint)
                        .setMessage(R.string.batch_full_select_other_please)
                        .setPositiveButton(R.string.confirm, (dialog, which) -> loadBatches()));
              } else {
                showDialog.func1(
                    new MyDialogFragment.Builder()
                        .setTitle(R.string.hint)
                        .setMessage(result.error.getMessage())
                        .setPositiveButton(R.string.confirm, null));
              }
            }
          });
    }
  }

  /**
   * Sends no count and makes no local vacancy check; only the server decides whether the batch
   * still fits.
   */
  public void doChangePeriod(int oldReservationId, Func1<String> func) {
    int batchId = selectedBatchId.getValue();
    api.changePeriod(
        batchId,
        oldReservationId,
        result -> {
          if (result.error == null) {
            func.func1(result.response);
          } else {
            if (result.error.networkResponse != null && result.error.networkResponse.statusCode == 711) {
              showDialog.func1(
                  new MyDialogFragment.Builder()
                      .setTitle(R.string.hint)
                      .setMessage(R.string.batch_full_select_other_please)
                      .setPositiveButton(R.string.confirm, (dialog, which) -> loadBatches()));
            } else {
              showDialog.func1(
                  new MyDialogFragment.Builder()
                      .setTitle(R.string.hint)
                      .setMessage(result.error.getMessage())
                      .setPositiveButton(R.string.confirm, null));
            }
          }
        });
  }
}
