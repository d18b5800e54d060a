/*
 * Maps the shared ticket list from TicketInfoManager into TicketInfoVM rows in pageData and wires
 * each row's actions back to this model's callbacks and API calls. After startTimer, every row
 * re-checks its status each second until stopTimer is called, and releaseApi stops the requests of
 * both the rows and this model. The cut, cancel and delete-expired calls show a spinner on the
 * row. On success they refresh TicketInfoManager and PageCountManager so the new data flows back
 * through the mapping. Connection errors show a dialog and are reported to Crashlytics.
 */
package tw.weldania.lineup.tickets.viewmodel;

import android.view.View;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.annimon.stream.Stream;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import tw.weldania.lineup.R;
import tw.weldania.lineup.intf.Func1;
import tw.weldania.lineup.network.api.FastpassApi;
import tw.weldania.lineup.network.manager.PageCountManager;
import tw.weldania.lineup.network.manager.TicketInfoManager;
import tw.weldania.lineup.tools.BackCounter;
import tw.weldania.lineup.tools.MyDialogFragment;
import tw.weldania.lineup.vo.TicketInfo;

public class CurrentTicketViewModel {
    public MutableLiveData<Integer> progressVisible = new MutableLiveData<>(View.GONE);
    /**
     * Fed only by the mapped source registered in the constructor, so it changes whenever the
     * manager's data does.
     */
    public MediatorLiveData<ArrayList<TicketInfoVM>> pageData = new MediatorLiveData<>();
    Timer timer;
    public Func1<TicketInfo> showMap;
    public Func1<TicketInfo> showInfo;
    /**
     * These Func1 callbacks are invoked from row actions and request results, so the screen must
     * assign them before the user can act.
     */
    public Func1<TicketInfoVM> showCutDialog;
    public Func1<TicketInfoVM> showCancelDialog;
    public Func1<MyDialogFragment.Builder> showDialog;
    private FastpassApi fastpassApi = new FastpassApi();

    public CurrentTicketViewModel() {
        // A null manager list maps to an empty row list, and every change rebuilds all rows, so
        // per-row state such as progressVisible is not carried over.
        pageData.addSource(Transformations.map(TicketInfoManager.getInstance().data, s ->
                Stream.ofNullable(s).map(
                        t -> {
                            TicketInfoVM vm = new TicketInfoVM(t);
                            vm.showMap = () -> showMap.func1(t);
                            vm.showInfo = () -> showInfo.func1(t);
                            // Cutting and cancelling only open a dialog here; the screen then
                            // calls useTicket or cancelTicket with this row.
                            vm.useTicket = () -> showCutDialog.func1(vm);
                            vm.cancelTicket = () -> showCancelDialog.func1(vm);
                            vm.deleteExpiredTicket = () -> deleteExpiredTicket(vm);
                            return vm;
                        }).toList()
        ), vms ->
                pageData.postValue(new ArrayList<>(vms)));
    }

    /**
     * A cancelled Timer cannot schedule again, so any earlier timer is stopped and a new one
     * always replaces it.
     */
    public void startTimer() {
        if (timer != null) {
            stopTimer();
        }
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                updateTicketStatus();
            }
        }, 0, 1000);
    }

    private void updateTicketStatus() {
        // Reads the latest posted rows; before the first post the value is null and the tick does
        // nothing.
        Stream.ofNullable(pageData.getValue()).forEach(TicketInfoVM::checkTicketStatus);
    }

    public void stopTimer() {
        if (timer != null) {
            timer.cancel();
            // purge drops the cancelled task from the timer's queue; the field keeps the dead
            // timer until startTimer replaces it.
            timer.purge();
        }
    }

    public void releaseApi() {
        Stream.ofNullable(pageData.getValue()).forEach(TicketInfoVM::releaseApi);
        fastpassApi.stop();
    }

    public void useTicket(TicketInfoVM t) {
        t.progressVisible.postValue(View.VISIBLE);
        fastpassApi.cutTicket(t.getSeqId(), callback -> {
            t.progressVisible.postValue(View.GONE);
            if (callback.error == null) {
                // Success is detected by the substring "success" in the raw response; any other
                // reply without an error only hides the spinner.
                if (callback.response.contains("success")) {
                    //開啟問卷功能-已使用
                    BackCounter.addInt("used", 1, 0);
                    BackCounter.checkUsedAndShowQuestionnaire(2);
                    // Refreshing the managers, rather than editing pageData directly, rebuilds the
                    // rows through the constructor's mapping.
                    TicketInfoManager.getInstance().update();
                    PageCountManager.getInstance().update();
                }
            } else {
                showDialog.func1(new MyDialogFragment.Builder()
                        .setTitle(R.string.hint)
                        .setMessage(R.string.connection_fail)
                        .setNegativeButton(R.string.confirm, null));
                FirebaseCrashlytics.getInstance().recordException(callback.error);
            }
        });
    }

    /**
     * Reached only through a row's deleteExpiredTicket callback, which the constructor sets.
     */
    private void deleteExpiredTicket(TicketInfoVM t) {
        t.progressVisible.postValue(View.VISIBLE);
        fastpassApi.cancelExpired(t.getSeqId(), callback -> {
            t.progressVisible.postValue(View.GONE);
            if (callback.error == null) {
                // Here the check is reversed: any response containing "fail" is a failure, and
                // anything else counts as deleted.
                if (callback.response.contains("fail")) {
                    showDialog.func1(new MyDialogFragment.Builder()
                            .setTitle(R.string.cancel_ticket_title_t2)
                            .setMessage(R.string.fail_on_delete_ticket)
                            .setNegativeButton(R.string.confirm, null));
                } else {
                    TicketInfoManager.getInstance().update();
                    PageCountManager.getInstance().update();
                }
            } else {
                showDialog.func1(new MyDialogFragment.Builder()
                        .setTitle(R.string.hint)
                        .setMessage(R.string.connection_fail)
                        .setNegativeButton(R.string.confirm, null));
                FirebaseCrashlytics.getInstance().recordException(callback.error);
            }
        });
    }

    /**
     * eventId is passed straight to the API along with the row's sequence id.
     */
    public void cancelTicket(TicketInfoVM t, int eventId) {
        t.progressVisible.postValue(View.VISIBLE);
        fastpassApi.cancelTicket(t.getSeqId(), eventId, callback -> {
            t.progressVisible.postValue(View.GONE);
            if (callback.error == null) {
                // Uses the same "fail" substring rule as deleteExpiredTicket, but a success also
                // bumps the usage counter like a cut ticket does.
                if (callback.response.contains("fail")) {
                    showDialog.func1(new MyDialogFragment.Builder()
                            .setTitle(R.string.cancel_ticket_title_t2)
                            .setMessage(R.string.fail_on_delete_ticket)
                            .setNegativeButton(R.string.confirm, null));
                } else {
                    //開啟問卷功能-已使用
                    BackCounter.addInt("used", 1, 0);
                    BackCounter.checkUsedAndShowQuestionnaire(2);
                    TicketInfoManager.getInstance().update();
                    PageCountManager.getInstance().update();
                }
            } else {
                showDialog.func1(new MyDialogFragment.Builder()
                        .setTitle(R.string.hint)
                        .setMessage(R.string.connection_fail)
                        .setNegativeButton(R.string.confirm, null));
                FirebaseCrashlytics.getInstance().recordException(callback.error);

            }
        });
    }
}
