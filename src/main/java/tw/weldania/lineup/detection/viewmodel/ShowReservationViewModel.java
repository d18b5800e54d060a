/*
 * Shows a lineup batch received from the previous screen and lets the visitor cancel it or move to
 * the next batch. setup turns the responseString JSON into a LineupBatch, posts its time range to
 * enterTime, and lists any overlapping reservations in a dialog. It must run before the getters or
 * the API calls, which all read batch. nextBatch replaces batch with the server's next batch, and
 * cancelBatch reports a successful cancel through the callback it is given.
 */
package tw.weldania.lineup.detection.viewmodel;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.lifecycle.MutableLiveData;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;

import java.util.ArrayList;

import tw.weldania.lineup.R;
import tw.weldania.lineup.intf.Func;
import tw.weldania.lineup.intf.Func1;
import tw.weldania.lineup.network.api.LineupApi;
import tw.weldania.lineup.network.manager.PageCountManager;
import tw.weldania.lineup.tools.MyDialogFragment;
import tw.weldania.lineup.vo.LineupBatch;

public class ShowReservationViewModel {

    //進度條顯示與隱藏
    public MutableLiveData<Integer> progressVisible = new MutableLiveData<>(View.GONE);

    //預約時段
    public MutableLiveData<String> enterTime = new MutableLiveData<>("");

    //可以下個批次
    public MutableLiveData<Boolean> canNextBatch = new MutableLiveData<>(true);

    //背景圖片url
    private String bgUrl;

    public String getBgUrl() {
        return bgUrl;
    }

    //設施名稱
    private String facilityName;

    public String getFacilityName() {
        return facilityName;
    }

    //設施id
    private int facilityId;

    //批次
    private LineupBatch batch;

    //取得批次資料
    public String getSeqId(){
        // Reads the batch currently held, which nextBatch may have replaced.
        return batch.getSeqId();
    }
    public String getPostponeTime() {
        // Joins the estimated start and end as "start~end"; for example, start A and end B give
        // "A~B".
        return batch.getEstUseStartTime() + "~" + batch.getEstUseEndTime();
    }

    //接收資料
    public void setup(Bundle bundle) {
        bgUrl = bundle.getString("bgUrl");
        facilityName = bundle.getString("facilityName");
        facilityId = bundle.getInt("facilityId");

        // This is the whole response text from the lineup request that SelectQueueCountViewModel
        // put into the Bundle.
        String batchString = bundle.getString("responseString");

        batch = new Gson().fromJson(batchString, LineupBatch.class);
        // Logs the raw batch JSON under the "Lineup" tag.
        Log.d("Lineup", batchString);

        //設定time
        enterTime.postValue(getPostponeTime());

        // getOverlap is used without a null check, so the batch JSON must contain an overlap list.
        ArrayList<LineupBatch.Overlap> overlap = batch.getOverlap();
        // The dialog is raised from inside setup, so showDialog must be assigned before setup is
        // called.
        if (overlap.size() > 0) {
            StringBuilder contentString = new StringBuilder();
            for (int i = 0; i < overlap.size(); i++) {
                LineupBatch.Overlap entry = overlap.get(i);
                contentString.append(entry.getFacilityName());
                contentString.append("\t");
                //顯示格式
                contentString.append(entry.getEstUseStartTime()).append("~").append(entry.getEstUseEndTime());
                // A newline goes between entries but not after the last one; two overlaps give
                // "name\tA~B\nname\tC~D".
                contentString.append(((i < overlap.size() - 1) ? "\n" : ""));
            }

            //顯示重複時間
            showDialog.func1(new MyDialogFragment.Builder()
                    .setTitle(R.string.time_overlapping)
                    .setMessage(contentString.toString())
                    .setNegativeButton(R.string.confirm, null));
        }
    }

    //顯示訊息
    public Func1<MyDialogFragment.Builder> showDialog;

    //api
    private LineupApi lineupApi = new LineupApi();

    public void releaseApi() {
        // Stops any pending cancel or next-batch request.
        lineupApi.stop();
    }


    //取消批次
    public void cancelBatch(Func deleteCallback) {

        //如果批次數字為空 直接跳出
        if (batch.getSeqId() == null) {
            // With no seq id there is nothing to cancel, so the method returns without calling
            // back or showing a dialog.
            return;
        }

        progressVisible.postValue(View.VISIBLE);

        lineupApi.goBack(batch.getSeqId(), result -> {

            progressVisible.postValue(View.GONE);

            if (result.error == null) {
                // Only a response containing "success" counts as deleted; any other text shows the
                // delete-failure dialog.
                if (result.response.contains("success"))
                    deleteCallback.func();
                else
                    showDialog.func1(new MyDialogFragment.Builder()
                            .setTitle(R.string.hint)
                            .setMessage(R.string.fail_on_delete_ticket)
                            .setNegativeButton(R.string.confirm, null));
            } else {
                showDialog.func1(new MyDialogFragment.Builder()
                        .setTitle(R.string.hint)
                        .setMessage(R.string.connection_fail)
                        .setNegativeButton(R.string.confirm, null));

                FirebaseCrashlytics.getInstance().recordException(result.error);
            }
        });
    }

    //下個批次
    public void nextBatch() {

        progressVisible.postValue(View.VISIBLE);

        // Asks for the batch that follows the current one, identified by the current seq id.
        lineupApi.getNextBatch(batch.getSeqId(), result -> {
            progressVisible.postValue(View.GONE);

            if (result.error == null) {
                Log.d("Lineup", result.response);
                // batch is replaced before the status check, so the time and seq id getters
                // already reflect the new batch.
                batch = new Gson().fromJson(result.response, LineupBatch.class);

                //更新時間
                enterTime.postValue(getPostponeTime());

                //更新排隊張數
                PageCountManager.getInstance().update();

                // status is a Boolean object: null is treated as having a next batch, and only an
                // explicit false ends the sequence.
                if (batch.getStatus() != null && !batch.getStatus()) {
                    //沒有下個批次
                    showDialog.func1(new MyDialogFragment.Builder()
                            .setTitle(R.string.no_batch_title)
                            .setMessage(R.string.no_batch_message)
                            .setNegativeButton(R.string.confirm, null));

                    // Posting false tells the view to disable further next-batch requests.
                    canNextBatch.postValue(false);
                }
            } else {
                showDialog.func1(new MyDialogFragment.Builder()
                        .setTitle(R.string.hint)
                        .setMessage(R.string.connection_fail)
                        .setNegativeButton(R.string.confirm, null));

                // The current batch is kept when the request fails.
                FirebaseCrashlytics.getInstance().recordException(result.error);
            }
        });
    }
}
