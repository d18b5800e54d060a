/*
 * Holds one reservation and derives the state of its action button from the status code and
 * reservation date. It publishes that state through LiveData that a ticket list can observe. The
 * owning view model fills in the action callbacks and the matching trade details after
 * construction. It also calls updateButtonStatus once at creation and again on every tick of its
 * one-second timer.
 */
package tw.weldania.lineup.tickets.viewmodel;

import android.view.View;

import androidx.lifecycle.MutableLiveData;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import tw.weldania.lineup.intf.Func;
import tw.weldania.lineup.tickets.adapter.ReserveTicketAdapter;
import tw.weldania.lineup.vo.Appointment;
import tw.weldania.lineup.vo.TradeInfo;

import static tw.weldania.lineup.tickets.adapter.ReserveTicketAdapter.ButtonStatus.CANCELABLE;
import static tw.weldania.lineup.tickets.adapter.ReserveTicketAdapter.ButtonStatus.CANCELED;
import static tw.weldania.lineup.tickets.adapter.ReserveTicketAdapter.ButtonStatus.CHECKABLE;
import static tw.weldania.lineup.tickets.adapter.ReserveTicketAdapter.ButtonStatus.EXPIRED;
import static tw.weldania.lineup.tickets.adapter.ReserveTicketAdapter.ButtonStatus.USED;

public class AppointmentVM {
    public Appointment info;
    /**
     * Starts as CANCELABLE and keeps that value until updateButtonStatus posts another state,
     * including when the date cannot be parsed.
     */
    public MutableLiveData<ReserveTicketAdapter.ButtonStatus> buttonStatus = new MutableLiveData<>(CANCELABLE);
    public Func showMap;
    public Func showInfo;
    public Func showTicketInfo;
    public Func useTicket;
    public Func cancelTicket;
    public Func showCutTicket;
    public Func changePeriod;
    /**
     * Shows or hides the row's spinner while a use or cancel request for this reservation is in
     * flight.
     */
    public MutableLiveData<Integer> progressVisible = new MutableLiveData<>(View.GONE);

    /**
     * Linked by matching trade id when the list is built; stays null if no trade matches.
     */
    public TradeInfo tradeInfo;

    public AppointmentVM(Appointment info) {
        this.info = info;
    }

    public void updateButtonStatus() {
        // Status 2 maps to USED and 3 to CANCELED, and every other code falls to the date check;
        // postValue is used because the timer calls this off the main thread.
        switch (info.getStatus()) {
            default:
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                try {
                    Calendar now = Calendar.getInstance();
                    Calendar date = Calendar.getInstance();
                    // Only the calendar day counts, so the time of day in the reservation has no
                    // effect.
                    date.setTime(sdf.parse(info.getReservationDate()));
                    // Expired once the reservation day has passed
                    if (now.get(Calendar.YEAR) > date.get(Calendar.YEAR)
                            || (now.get(Calendar.YEAR) == date.get(Calendar.YEAR)
                            && now.get(Calendar.DAY_OF_YEAR) > date.get(Calendar.DAY_OF_YEAR))) {
                        // For example, with both dates in the same year, a reservation on day 100
                        // is CHECKABLE through day 100 and becomes EXPIRED on day 101.
                        buttonStatus.postValue(EXPIRED);
                    } else {
                        buttonStatus.postValue(CHECKABLE);
                    }
                } catch (ParseException e) {
                    // A parse failure is reported and the button keeps its previous state.
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
                break;
            case 2:
                buttonStatus.postValue(USED);
                break;
            case 3:
                buttonStatus.postValue(CANCELED);
                break;
        }
    }

}
