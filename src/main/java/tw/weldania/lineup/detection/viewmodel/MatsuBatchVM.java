/*
 * Wraps one MatsuBatch for the batch list with a selection flag and a selection callback.
 */
package tw.weldania.lineup.detection.viewmodel;

import androidx.lifecycle.LiveData;

import tw.weldania.lineup.intf.Func;
import tw.weldania.lineup.vo.MatsuBatch;

public class MatsuBatchVM {
  MatsuBatch batch;
  public LiveData<Boolean> isSelected;
  public Func onSelected;

  public MatsuBatchVM(MatsuBatch batch) {
    this.batch = batch;
  }

  public String getBatchTime() {
    // Keeps the first five characters of each time, so "09:30:00" and "10:00:00" give "09:30 ~
    // 10:00".
    return batch.getOpenTime().substring(0, 5) + " ~ " + batch.getCloseTime().substring(0, 5);
  }
}
