/*
 * Drives a single coupon's detail screen: getters over one CouponInfo, plus use and delete
 * requests sent through CouponApi. Each request shows progress and hides it when its callback
 * fires. Results go through the popBack, toast and showDialog callbacks, which the screen must
 * assign before a request is made. releaseApi stops the API client.
 */
package tw.weldania.lineup.coupon.viewmodel;

import android.view.View;

import androidx.lifecycle.MutableLiveData;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;

import tw.weldania.lineup.R;
import tw.weldania.lineup.intf.Func;
import tw.weldania.lineup.intf.Func1;
import tw.weldania.lineup.network.api.CouponApi;
import tw.weldania.lineup.tools.MyDialogFragment;
import tw.weldania.lineup.vo.CouponInfo;

public class CouponInfoViewModel {
    public Func popBack;
    public Func1<Integer> toast;
    public Func1<MyDialogFragment.Builder> showDialog;

    /**
     * Starts hidden. postValue lets the API callback update it from any thread.
     */
    public MutableLiveData<Integer> progressVisible = new MutableLiveData<>(View.GONE);
    private CouponInfo info;
    private CouponApi couponApi;

    public CouponInfoViewModel(CouponInfo info) {
        this.info = info;
        couponApi = new CouponApi();
    }

    public int getAdId() {
        return info.getAdId();
    }

    public int getAdType() {
        return info.getAdType();
    }

    public String getTitle() {
        return info.getTitle();
    }

    public String getAdUrl() {
        return info.getAdUrl();
    }

    public ArrayList<String> getUuid() {
        return info.getUuid();
    }

    /**
     * Uses ArrayList.contains, so it is an exact equals match, and the coupon's uuid list must be
     * non-null.
     */
    public boolean checkHasUUID(String uuid) {
        return getUuid().contains(uuid);
    }

    public void useCoupon() {
        // Posted before the request starts, so the progress indicator covers the whole wait.
        progressVisible.postValue(View.VISIBLE);
        couponApi.useCoupon(info.getAdId(), result -> {
            progressVisible.postValue(View.GONE);
            if (result.error == null) {
                // "fail" shows the connection dialog, "0" shows the not-in-valid-time dialog, and
                // "1" means the coupon was used, so the screen pops back. Any other string only
                // hides the progress.
                switch (result.response) {
                    case "fail":
                        showDialog.func1(new MyDialogFragment.Builder()
                                .setTitle(R.string.hint)
                                .setMessage(R.string.connection_fail)
                                .setNegativeButton(R.string.confirm, null)
                        );
                        break;

                    case "0":
                        showDialog.func1(new MyDialogFragment.Builder()
                                .setTitle(R.string.use_coupon_title)
                                .setMessage(R.string.coupon_not_in_time)
                                .setNegativeButton(R.string.confirm, null)
                        );
                        break;

                    case "1":
                        popBack.func();
                        break;
                }
            } else {
                // The transport error is sent to Crashlytics before the user sees the same
                // connection dialog used for "fail".
                FirebaseCrashlytics.getInstance().recordException(result.error);
                showDialog.func1(new MyDialogFragment.Builder()
                        .setTitle(R.string.hint)
                        .setMessage(R.string.connection_fail)
                        .setNegativeButton(R.string.confirm, null)
                );
            }
        });
    }

    public void deleteCoupon() {
        progressVisible.postValue(View.VISIBLE);
        couponApi.userDeleteAd(info.getAdId(), result -> {
            progressVisible.postValue(View.GONE);
            if (result.error == null) {
                // Any body containing the substring counts as success; other bodies show the
                // delete-failed dialog.
                if (result.response.contains("success")) {
                    popBack.func();
                } else {
                    showDialog.func1(new MyDialogFragment.Builder()
                            .setTitle(R.string.hint)
                            .setMessage(R.string.delete_coupon_fail)
                            .setNegativeButton(R.string.confirm, null)
                    );
                }
            } else {
                FirebaseCrashlytics.getInstance().recordException(result.error);
                // A transport error during delete shows a toast, unlike useCoupon, which shows a
                // dialog.
                toast.func1(R.string.connection_fail);
            }
        });
    }

    public void releaseApi() {
        couponApi.stop();
    }
}
