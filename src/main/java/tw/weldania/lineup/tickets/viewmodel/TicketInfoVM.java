/*
 * Presents one reservation ticket to a view: the getters turn the wrapped TicketInfo fields into
 * display strings and flags, and checkTicketStatus compares the reservation window with the device
 * clock and posts the result to ticketStatus. Map visibility is looked up in the beacon data held
 * by GetAllBeaconManager. The two show methods log a click through RecordApi and then call the
 * matching Func callback. The owner must assign those callbacks before the show methods run, and
 * should call releaseApi when finished.
 */
package tw.weldania.lineup.tickets.viewmodel;

import android.view.View;

import androidx.lifecycle.MutableLiveData;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import tw.weldania.lineup.intf.Func;
import tw.weldania.lineup.network.api.RecordApi;
import tw.weldania.lineup.network.manager.GetAllBeaconManager;
import tw.weldania.lineup.tools.DateConvertUtil;
import tw.weldania.lineup.vo.FacilityInfo;
import tw.weldania.lineup.vo.GetAllBeaconResult;
import tw.weldania.lineup.vo.TicketInfo;

public class TicketInfoVM {
    /**
     * The ticket being shown; every getter reads from it, so it must be non-null.
     */
    private TicketInfo info;

    public MutableLiveData<Integer> progressVisible;
    public Func showInfo;
    public Func showMap;
    public Func cancelTicket;
    public Func useTicket;
    public Func deleteExpiredTicket;
    public MutableLiveData<TicketStatus> ticketStatus;

    private RecordApi recordApi;

    public TicketInfoVM(TicketInfo info) {
        // progressVisible holds View visibility constants and starts hidden; ticketStatus starts
        // NotUsable until checkTicketStatus posts a value.
        progressVisible = new MutableLiveData<>(View.GONE);
        ticketStatus = new MutableLiveData<>(TicketStatus.NotUsable);

        this.info = info;
        recordApi = new RecordApi();
    }

    public int getSeqId() {
        return info.getSeqId();
    }

    public String getFacilityName() {
        return info.getFacilityName();
    }

    public String getPicture() {
        return info.getPicture();
    }

    /**
     * Turns both times to hour and minute, e.g. "09:30:00" and "10:00:00" give "09:30~10:00"; a
     * time that fails to parse leaves that side empty.
     */
    public String getEnterTime() {
        return DateConvertUtil.ConvertDateString("HH:mm:ss", "HH:mm", info.getEstUseStartTime())
                + "~" + DateConvertUtil.ConvertDateString("HH:mm:ss", "HH:mm", info.getEstUseEndTime());
    }

    public String getPeopleCount() {
        return String.valueOf(info.getNumberOfCustomers());
    }

    public String getTicketNumber() {
        // Zero-pads to at least four digits, so 7 becomes "0007" while 12345 stays as it is.
        return String.format("%04d", info.getTicketNumber());
    }

    /**
     * Returns false until the beacon data has loaded, and also when no facility matches this
     * ticket's id; a latitude or longitude of exactly 0 counts as having no location.
     */
    public boolean isMapButVisible() {
        GetAllBeaconResult result = GetAllBeaconManager.getInstance().data.getValue();
        if (result == null) return false;

        Optional<FacilityInfo> optional = Stream.ofNullable(result.facility)
                .filter(facility -> facility.getFacilityId() == info.getFacilityId())
                .findFirst();

        return optional.isPresent()
                && optional.get().getLatitude() != 0
                && optional.get().getLongitude() != 0;
    }

    public boolean isEmergencyFixing() {
        return info.isClose();
    }

    public String getTicketStatus() {
        return info.getTicketStatus();
    }

    /**
     * Reads the value as epoch milliseconds and formats it as HH:mm in the device's default time
     * zone.
     */
    public String getActualUseTime() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(info.getActualUseTime());
        Date date = calendar.getTime();

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat();
        simpleDateFormat.applyPattern("HH:mm");
        return simpleDateFormat.format(date);
    }

    /**
     * Both bounds are the reservation date joined to a time, e.g. a start of "10:00:00" makes the
     * ticket usable from 09:55 that day and expired after the end time. Expired is checked first,
     * so it wins. If the end time fails to parse, the start is never parsed and the result is
     * NotUsable. postValue lets this run off the main thread.
     */
    public void checkTicketStatus() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat();
        simpleDateFormat.applyPattern("yyyy-MM-dd HH:mm:ss");
        String expiryDate = info.getReservationDate() + " " + info.getEstUseEndTime();
        String locateDate = info.getReservationDate() + " " + info.getEstUseStartTime();

        Date expiry = null;
        Date locate = null;
        try {
            expiry = simpleDateFormat.parse(expiryDate);

            // The ticket becomes usable five minutes before its start time
            Date start = simpleDateFormat.parse(locateDate);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(start);
            calendar.add(Calendar.MINUTE, -5);
            locate = calendar.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }

        Date now = Calendar.getInstance().getTime();

        if (expiry != null && now.after(expiry)) {
            ticketStatus.postValue(TicketStatus.Expired);
        } else if (locate != null && now.after(locate)) {
            ticketStatus.postValue(TicketStatus.Usable);
        } else {
            ticketStatus.postValue(TicketStatus.NotUsable);
        }
    }

    public void showFacilityMap() {
        // Logs the click in the background; a failed log goes to Crashlytics but never blocks the
        // map from opening. showMap must already be set.
        recordApi.clickRecord(info.getFacilityId(), 2, 2, result -> {
            if (result.error != null) {
                FirebaseCrashlytics.getInstance().recordException(result.error);
            }
        });

        showMap.func();
    }

    public void showFacilityInfo() {
        // Same as showFacilityMap except for the last code passed to clickRecord and the callback
        // it invokes, which here is showInfo.
        recordApi.clickRecord(info.getFacilityId(), 2, 1, result -> {
        if (result.error != null) {
                FirebaseCrashlytics.getInstance().recordException(result.error);
            }
        });

        showInfo.func();
    }

    /**
     * Stops the RecordApi this view model owns; call this when the view model is no longer needed.
     */
    public void releaseApi() {
        recordApi.stop();
    }

    public enum TicketStatus {
        NotUsable,
        Usable,
        Expired,
    }
}
