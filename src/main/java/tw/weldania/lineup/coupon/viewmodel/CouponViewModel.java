/*
 * Loads the coupon list. updateCoupons posts Loading, fetches all ads through CouponApi and parses
 * the JSON array with Gson into CouponInfo items. It then wraps each item in a CouponInfoVM and
 * posts the list to listData, which CouponListAdapter observes. networkStatus and
 * listShouldVisible drive the screen's loading, failure and empty states. The screen must assign
 * showCouponDetail and showDialog before the first call.
 */
package tw.weldania.lineup.coupon.viewmodel;

import android.view.View;

import androidx.lifecycle.MutableLiveData;

import com.annimon.stream.Stream;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import tw.weldania.lineup.R;
import tw.weldania.lineup.intf.Func1;
import tw.weldania.lineup.network.NetworkManager;
import tw.weldania.lineup.network.api.CouponApi;
import tw.weldania.lineup.network.manager.PageCountManager;
import tw.weldania.lineup.tools.MyDialogFragment;
import tw.weldania.lineup.vo.CouponInfo;

public class CouponViewModel {

    public Func1<CouponInfoVM> showCouponDetail;
    public Func1<MyDialogFragment.Builder> showDialog;

    public MutableLiveData<NetworkManager.Status> networkStatus;
    public MutableLiveData<Integer> listShouldVisible;
    public MutableLiveData<List<CouponInfoVM>> listData;

    private CouponApi couponApi;


    public CouponViewModel() {
        // listData starts with no value, so an observing adapter shows nothing until the first
        // successful load.
        networkStatus = new MutableLiveData<>(NetworkManager.Status.Complete);
        listShouldVisible = new MutableLiveData<>(View.GONE);
        listData = new MutableLiveData<>();
        couponApi = new CouponApi();
    }

    public void updateCoupons() {
        networkStatus.postValue(NetworkManager.Status.Loading);
        couponApi.getAllAdPush(result -> {
            if (result.error == null) {
                networkStatus.postValue(NetworkManager.Status.Complete);
                ArrayList<CouponInfo> data;
                // An empty body becomes an empty list instead of being handed to Gson.
                if (!result.response.isEmpty()) {
                    Gson gson = new Gson();
                    // The anonymous TypeToken subclass keeps the ArrayList<CouponInfo> element
                    // type, which erasure would otherwise drop.
                    Type listType = new TypeToken<ArrayList<CouponInfo>>() {
                    }.getType();
                    data = gson.fromJson(result.response, listType);
                } else {
                    data = new ArrayList<>();
                }

                // A body of [] parses to size 0 and posts INVISIBLE, which differs from the
                // initial GONE.
                if (data.size() == 0) {
                    listShouldVisible.postValue(View.INVISIBLE);
                } else {
                    listShouldVisible.postValue(View.VISIBLE);
                }

                List<CouponInfoVM> cpVM = Stream.of(data).map(couponInfo -> {
                    CouponInfoVM vm = new CouponInfoVM(couponInfo);
                    // Each lambda captures its own vm, so a tap reports that item.
                    // showCouponDetail is read at tap time.
                    vm.showCouponInfo = () -> showCouponDetail.func1(vm);
                    return vm;
                }).toList();
                // If two postValue calls come before the main thread runs, LiveData delivers only
                // the last one.
                listData.postValue(cpVM);
                // The page count is refreshed only after a successful load.
                PageCountManager.getInstance().update();
            } else {
                networkStatus.postValue(NetworkManager.Status.Failed);
                FirebaseCrashlytics.getInstance().recordException(result.error);
                showDialog.func1(new MyDialogFragment.Builder()
                        .setTitle(R.string.hint)
                        .setMessage(R.string.connection_fail)
                        .setNegativeButton(R.string.confirm, null)
                        .setPositiveButton(R.string.retry, (dialog, which) -> updateCoupons())
                );
            }
        });
    }

    public void releaseApi() {
        couponApi.stop();
    }
}
