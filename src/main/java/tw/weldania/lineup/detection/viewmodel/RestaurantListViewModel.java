/*
 * Builds the restaurant queue list from GetAllBeaconManager's restaurant list, creating one
 * QueueVM per facility and routing its map, info and queue clicks. A queue click shows the row's
 * progress and asks FacilityApi whether the facility is open. Depending on the returned code, it
 * then passes the facility to makeOrder or shows a hint dialog through showDialog. The owner must
 * assign showMap, showInfo, makeOrder and showDialog before rows are clicked, because they are
 * called without null checks.
 */
package tw.weldania.lineup.detection.viewmodel;

import android.view.View;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.annimon.stream.Stream;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.List;

import tw.weldania.lineup.R;
import tw.weldania.lineup.intf.Func1;
import tw.weldania.lineup.network.api.FacilityApi;
import tw.weldania.lineup.network.manager.GetAllBeaconManager;
import tw.weldania.lineup.tools.MyDialogFragment;
import tw.weldania.lineup.vo.FacilityInfo;

public class RestaurantListViewModel {

    //進度條顯示與隱藏
    public MutableLiveData<Boolean> progressVisible = new MutableLiveData<>(false);

    //列表
    public LiveData<List<QueueVM>> listData = Transformations.map(GetAllBeaconManager.getInstance().restaurantsList, rawData ->
            Stream.ofNullable(rawData)
                    .map(info -> {
                                // Stream.ofNullable turns a null source list into an empty row
                                // list. Each new list creates fresh QueueVM instances, and no
                                // EnterTime is set on them here.
                                QueueVM vm = new QueueVM(info);
                                vm.showMap = () -> this.showMap.func1(info);
                                vm.showInfo = () -> this.showInfo.func1(info);
                                // The queue click goes through queueButClicked instead of a public
                                // delegate, so the open check always runs before makeOrder.
                                vm.doQueue = () -> queueButClicked(vm);

                                return vm;
                            }
                    ).toList());

    //處理按下排隊按鈕的事件
    private void queueButClicked(QueueVM vm) {

        // Progress is shown on the clicked row only, not on the list-level progressVisible.
        vm.progressVisible.postValue(View.VISIBLE);

        //打api
        facilityApi.checkFacilityOpen(vm.getFacilityId(), result -> {
            // Progress is hidden before branching, so both the success path and the error path
            // clear it.
            vm.progressVisible.postValue(View.GONE);

            //沒有例外的情況
            if (result.error == null) {
                int errorStringId;
                // The response body is read as a numeric code; for example, "3" leads to the
                // tickets_has_been_max dialog. A non-numeric body throws NumberFormatException
                // inside this callback.
                int errorCode = Integer.parseInt(result.response);

                switch (errorCode) {
                    case 0:                     //正常排隊
                        // Code 0 is the only code that continues, handing the full FacilityInfo to
                        // makeOrder.
                        makeOrder.func1(vm.getFacilityInfo());
                        break;
                    case 1:                     //沒有開啟
                        // Codes 1 to 6 show the same hint dialog with different messages, and a
                        // code outside 0 to 6 does nothing.
                        errorStringId = R.string.facility_not_open;
                        showDialog.func1(new MyDialogFragment.Builder()
                                .setTitle(R.string.hint)
                                .setMessage(errorStringId)
                                .setNegativeButton(R.string.confirm, null));
                        break;
                    case 2:                     //未立即排隊時間
                        errorStringId = R.string.not_in_reservation_time;
                        showDialog.func1(new MyDialogFragment.Builder()
                                .setTitle(R.string.hint)
                                .setMessage(errorStringId)
                                .setNegativeButton(R.string.confirm, null));
                        break;
                    case 3:                     //以額滿
                        errorStringId = R.string.tickets_has_been_max;
                        showDialog.func1(new MyDialogFragment.Builder()
                                .setTitle(R.string.hint)
                                .setMessage(errorStringId)
                                .setNegativeButton(R.string.confirm, null));
                        break;
                    case 4:                     //維護中
                        errorStringId = R.string.facility_is_in_maintain_t4;
                        showDialog.func1(new MyDialogFragment.Builder()
                                .setTitle(R.string.hint)
                                .setMessage(errorStringId)
                                .setNegativeButton(R.string.confirm, null));
                        break;
                    case 5:                     //沒有批次可以預約
                        errorStringId = R.string.no_batch_now;
                        showDialog.func1(new MyDialogFragment.Builder()
                                .setTitle(R.string.hint)
                                .setMessage(errorStringId)
                                .setNegativeButton(R.string.confirm, null));
                        break;
                    case 6:
                        // Code 6 uses the t4 service message, while QueueVM's status text uses the
                        // t2 form.
                        errorStringId = R.string.service_not_provided_t4;
                        showDialog.func1(new MyDialogFragment.Builder()
                                .setTitle(R.string.hint)
                                .setMessage(errorStringId)
                                .setNegativeButton(R.string.confirm, null));
                        break;
                }
            }
            //例外狀況
            else {
                // A transport error shows a generic connection failure and also reports the
                // exception.
                showDialog.func1(new MyDialogFragment.Builder()
                        .setTitle(R.string.hint)
                        .setMessage(R.string.connection_fail)
                        .setNegativeButton(R.string.confirm, null));

                FirebaseCrashlytics.getInstance().recordException(result.error);
            }
        });
    }

    //回調委派(顯示詳細資訊、是否顯示地圖、是否顯示dialog、是否排隊...)
    public Func1<FacilityInfo> showMap, showInfo, makeOrder;
    /**
     * Receives a prepared dialog builder; showing it is left to the owner.
     */
    public Func1<MyDialogFragment.Builder> showDialog;

    //api
    FacilityApi facilityApi = new FacilityApi();
}
