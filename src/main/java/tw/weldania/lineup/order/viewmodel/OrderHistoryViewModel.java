/*
 * Loads order history, sorts it and publishes it as LiveData for a list screen. updateOrderHistory
 * shows progress and asks OrderApi for the orders, then hides progress when the reply arrives. It
 * then either posts the sorted, wrapped list, or hands a retry dialog to showDialog and records
 * the error. showDialog must be assigned before a failing reply reaches it, and showDetail before
 * any detail tap.
 */
package tw.weldania.lineup.order.viewmodel;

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
import tw.weldania.lineup.network.api.OrderApi;
import tw.weldania.lineup.tools.MyDialogFragment;
import tw.weldania.lineup.vo.OrderHistory;

public class OrderHistoryViewModel {
    /**
     * Starts as GONE; it holds View visibility constants.
     */
    public MutableLiveData<Integer> progressVisible = new MutableLiveData<>(View.GONE);
    public Func1<MyDialogFragment.Builder> showDialog;
    public Func1<OrderHistory> showDetail;
    public MutableLiveData<List<OrderHistoryVM>> pageData= new MutableLiveData<>();
    OrderApi orderApi = new OrderApi();

    public void updateOrderHistory() {
        // postValue is used for both updates because it can be called from any thread, including
        // whichever one runs the API callback.
        progressVisible.postValue(View.VISIBLE);
        orderApi.getSetOrder(result -> {
            progressVisible.postValue(View.GONE);
            if (result.error == null) {
                Gson gson = new Gson();
                Type type = new TypeToken<ArrayList<OrderHistory>>() {
                }.getType();
                ArrayList<OrderHistory> orders = new ArrayList<>();
                // An empty response skips Gson and posts an empty list.
                if (!result.response.isEmpty())
                    orders = gson.fromJson(result.response, type);
                pageData.postValue(Stream.of(orders)
                        .sorted((o1, o2) -> {
                            int comparison;

                            // Lower status values come first, e.g. status 1 before 2 before 3.
                            comparison = Integer.compare(o1.getOrderStatus(), o2.getOrderStatus());

                            // Same status: newest first by the time matching that status
                            if (comparison == 0) {
                                switch (o1.getOrderStatus()) {
                                    case 1:
                                        // The arguments are swapped to put the newest first: for
                                        // pay times 100 and 200, compare(200, 100) = 1, so the
                                        // order paid at 200 sorts ahead.
                                        comparison = Long.compare(o2.getPayTime(), o1.getPayTime());
                                        break;
                                    case 2:
                                        comparison = Long.compare(o2.getPickupTime(), o1.getPickupTime());
                                        break;
                                    default:
                                        comparison = Long.compare(o2.getCancelTime(), o1.getCancelTime());
                                        break;
                                }
                            }

                            // The final tie-break is ascending order number, so orders with equal
                            // times still sort in a fixed order.
                            if (comparison == 0) comparison = Integer.compare(o1.getOrderNumber(), o2.getOrderNumber());

                            return comparison;
                        }).map(o -> {
                            OrderHistoryVM vm = new OrderHistoryVM(o);
                            // Each wrapper forwards its own order to the view model's showDetail,
                            // which is read at tap time.
                            vm.showDetail = () -> {
                                showDetail.func1(o);
                            };
                            return vm;
                        }).toList());
            } else {
                // Because the dialog can't be cancelled, the user must pick a button; retry reruns
                // the whole load, including its progress indicator.
                showDialog.func1(new MyDialogFragment.Builder()
                        .setCancelable(false)
                        .setTitle(R.string.hint)
                        .setMessage(R.string.connection_fail)
                        .setNegativeButton(R.string.confirm, null)
                        .setPositiveButton(R.string.retry, (di, i) -> updateOrderHistory()));
                FirebaseCrashlytics.getInstance().recordException(result.error);
            }
        });
    }

    public void releaseApi() {
        orderApi.stop();
    }
}
