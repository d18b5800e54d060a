/*
 * Loads the user's trades and reservations, sorts the reservations and exposes them as
 * AppointmentVM rows in source, wiring each row's actions to confirmation dialogs and API calls.
 * loadReservedBatches fetches the trade list first and only then the reservations, so each row can
 * be linked to its TradeInfo by trade id. While started, a timer refreshes every row's button
 * state once a second. Using or cancelling a ticket replaces or removes the matching row in a
 * newly posted list, with no full reload.
 */
package tw.weldania.lineup.tickets.viewmodel;

import android.view.View;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import tw.weldania.lineup.R;
import tw.weldania.lineup.gson.AppointmentDeserializer;
import tw.weldania.lineup.intf.Func1;
import tw.weldania.lineup.network.api.MatsuApi;
import tw.weldania.lineup.tools.MyDialogFragment;
import tw.weldania.lineup.vo.Appointment;
import tw.weldania.lineup.vo.TicketReserveInfo;
import tw.weldania.lineup.vo.TradeInfo;

public class ReserveTicketViewModel extends ViewModel {
    /**
     * Starts as an empty list, so reads made before the first load get no rows rather than null.
     */
    public MutableLiveData<List<AppointmentVM>> source = new MutableLiveData<>(new ArrayList<>());
    Timer timer;
    public Func1<Appointment> showMap;
    public Func1<Appointment> showInfo;
    public Func1<Appointment> showQRCode;
    public Func1<TradeInfo> showTicketInfo;
    public Func1<Appointment> changePeriod;
    public Func1<MyDialogFragment.Builder> showDialog;
    private MatsuApi api = new MatsuApi();

    /**
     * Replaced on each successful load and read only while rows are being built from the
     * reservation response.
     */
    public ArrayList<TradeInfo> tradeInfoList = new ArrayList<>();

    public void startTimer() {
        if (timer != null) {
            stopTimer();
        }
        timer = new Timer();
        // A cancelled Timer cannot be reused, so each start creates a new one; it fires at once
        // and then every 1000 ms on a background thread.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                updateButtonStatus();
            }
        }, 0, 1000);
    }

    public void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer.purge();
        }
    }

    private void updateButtonStatus() {
        Stream.ofNullable(source.getValue()).forEach(AppointmentVM::updateButtonStatus);
    }

    public void loadReservedBatches() {
        api.getTradeList(tradeResult -> {
            if (tradeResult.error == null) {
                Gson gson = new Gson();
                Type type = new TypeToken<ArrayList<TradeInfo>>() {
                }.getType();
                tradeInfoList = gson.fromJson(tradeResult.response, type);
                // Nested inside the trade callback, so tradeInfoList is already filled when the
                // rows below look up their trades.
                api.getReservation(callback -> {
                    if (callback.error == null) {
                        GsonBuilder gsonBuilder = new GsonBuilder();
                        gsonBuilder.registerTypeAdapter(Appointment.class, new AppointmentDeserializer());
                        Gson newGson = gsonBuilder.create();
                        Type appointmentType = new TypeToken<ArrayList<Appointment>>() {
                        }.getType();
                        ArrayList<Appointment> list = newGson.fromJson(callback.response, appointmentType);
                        // Orders rows by ascending status code, so for example status 1 rows come
                        // before status 3 (1 - 3 = -2). Within status 1 the order is earliest date
                        // and open time first. Within status 2 the most recent use comes first,
                        // and for other statuses the most recent cancel comes first.
                        Collections.sort(list, new Comparator<Appointment>() {
                            @Override
                            public int compare(Appointment o1, Appointment o2) {
                                int compareI;

                                if (o1.getStatus() != o2.getStatus()) {
                                    compareI = o1.getStatus() - o2.getStatus();
                                } else {
                                    if (o1.getStatus() == 1) {
                                        // timeFormat returns 0 for an unparsable date, so such a
                                        // reservation sorts ahead of all parsed ones.
                                        compareI = Long.compare(timeFormat(o1.getReservationDate() + " " + o1.getOpenTime()), timeFormat(o2.getReservationDate() + " " + o2.getOpenTime()));
                                    } else {
                                        if (o1.getStatus() == 2) {
                                            compareI = Long.compare(o2.getActualUseTime(), o1.getActualUseTime());
                                        } else {
                                            compareI = Long.compare(o2.getCancelTime(), o1.getCancelTime());
                                        }
                                    }
                                }

                                return compareI;
                            }
                        });

                        source.postValue(Stream.of(list).map(t -> {
                            AppointmentVM vm = new AppointmentVM(t);
                            vm.showMap = () -> showMap.func1(t);
                            vm.showInfo = () -> showInfo.func1(t);
                            // Reads vm.tradeInfo at click time, after the lookup below has filled
                            // it in.
                            vm.showTicketInfo = () -> showTicketInfo.func1(vm.tradeInfo);
                            vm.useTicket = () -> showDialog.func1(new MyDialogFragment.Builder()
                                    .setTitle("使用票券")
                                    .setMessage("請在入場時出示本票券，由服務人員確認後使用")
                                    .setNegativeButton("返回票夾", null)
                                    .setPositiveButton("確定使用", (dialog, which) -> useTicket(vm)));
                            vm.cancelTicket = () -> showDialog.func1(new MyDialogFragment.Builder()
                                    .setTitle("取消預約")
                                    .setMessage("確定取消此次預約嗎，將會失去此時段入場資格")
                                    .setNegativeButton("返回票夾", null)
                                    .setPositiveButton("確定取消", (dialog, which) -> cancelTicket(vm)));
                            vm.showCutTicket = () -> showDialog.func1(new MyDialogFragment.Builder()
                                    .setTitle("剪票入場")
                                    .setMessage("請出示本畫面由工作人員點選「剪票入場」，或依工作人員指示自行操作。執行操作後即無法取消入場。")
                                    .setNegativeButton("返回票夾", null)
                                    .setPositiveButton("剪票入場", (dialog, which) -> useTicket(vm)));
                            vm.changePeriod = () -> changePeriod.func1(t);
                            // Sets the button state right away rather than waiting for the timer's
                            // next tick.
                            vm.updateButtonStatus();
                            // The loop does not stop at the first match, so if trade ids repeat
                            // the last matching trade wins.
                            for (TradeInfo info : tradeInfoList) {
                                if (vm.info.getTradeId().equals(info.getTradeId())) {
                                    vm.tradeInfo = info;
                                }
                            }
                            return vm;
                        }).toList());
                    } else {
                        FirebaseCrashlytics.getInstance().recordException(callback.error);
                    }
                });
            } else {
                FirebaseCrashlytics.getInstance().recordException(tradeResult.error);
            }
        });
    }

    /**
     * Parses "yyyy-MM-dd HH:mm" into epoch milliseconds in the default time zone and returns 0
     * when parsing fails.
     */
    public static long timeFormat(String time) {
        long result;
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            result = simpleDateFormat.parse(time).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            result = 0;
        }
        return result;
    }

    private void useTicket(AppointmentVM vm) {
        vm.progressVisible.postValue(View.VISIBLE);
        api.doCheck(vm.info.getSeqId(), callback -> {
            vm.progressVisible.postValue(View.GONE);
            if (callback.error == null) {
                GsonBuilder gsonBuilder = new GsonBuilder();
                gsonBuilder.registerTypeAdapter(Appointment.class, new AppointmentDeserializer());
                Gson newGson = gsonBuilder.create();
                Type type = new TypeToken<Appointment>() {
                }.getType();
                // The check response is the updated reservation, which replaces the stored one for
                // the same sequence id.
                Appointment info = newGson.fromJson(callback.response, type);
                updateTicket(info);
            } else {
                showDialog.func1(new MyDialogFragment.Builder()
                        .setTitle(R.string.hint)
                        .setMessage(callback.error.getMessage())
                        .setPositiveButton(R.string.confirm, null));
            }
        });
    }

    private void cancelTicket(AppointmentVM vm) {
        vm.progressVisible.postValue(View.VISIBLE);
        api.doCancel(vm.info.getSeqId(), callback -> {
            vm.progressVisible.postValue(View.GONE);
            if (callback.error == null) {
                Gson gson = new Gson();
                Type type = new TypeToken<TicketReserveInfo>() {
                }.getType();
                TicketReserveInfo info = gson.fromJson(callback.response, type);
                // The cancel response's own sequence id decides which row is dropped.
                removeTicket(info.getSeqId());
            } else {
                showDialog.func1(new MyDialogFragment.Builder()
                        .setTitle(R.string.hint)
                        .setMessage(callback.error.getMessage())
                        .setPositiveButton(R.string.confirm, null));
            }
        });
    }

    private void updateTicket(Appointment info) {
        List<AppointmentVM> data = source.getValue();
        // Posts a new list so observers see a change; the swapped row's button state is recomputed
        // on the next timer tick.
        source.postValue(Stream.of(data)
                .map(t -> {
                    if (t.info.getSeqId() == info.getSeqId()) {
                        t.info = info;
                        return t;
                    }
                    return t;
                })
                .toList());
    }

    private void removeTicket(int id) {
        // Keeps every row whose sequence id differs, so all rows with the cancelled id are
        // removed.
        List<AppointmentVM> list = Stream.of(source.getValue()).filter(t -> t.info.getSeqId() != id).collect(Collectors.toList());
        source.postValue(list);
    }
}
