/*
 * Keeps the difference between the server and device clocks, so getServerTime can give server time
 * without a request each time. update fetches the server's timestamp, stores the offset, and
 * retries through updateLater when the request or the parsing fails.
 */
package tw.weldania.lineup.network.manager;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import tw.weldania.lineup.network.NetworkManager;
import tw.weldania.lineup.network.api.ServiceApi;

/**
 * ServerTime的单例，管理Api流程
 */
public class ServerTimeManager extends NetworkManager {

    private static ServerTimeManager instance;
    private ServiceApi api = new ServiceApi();
    /**
     * Server minus device time in milliseconds; it stays 0 until the first successful parse, so
     * until then getServerTime returns device time.
     */
    private long timeOffset;

    public static ServerTimeManager getInstance() {
        if (instance == null) {
            instance = new ServerTimeManager();
        }
        return instance;
    }

    private ServerTimeManager() {
        super();
    }

    @Override
    public void update() {
        status.postValue(Status.Loading);
        api.getServerTime(result -> {
            // Api失败时的处理
            if (result.error != null) {
                status.postValue(Status.Failed);
                FirebaseCrashlytics.getInstance().recordException(result.error);
                // Asks again 10 s later. A retry already waiting is replaced by this one.
                updateLater();
                return;
            }

            // The response must be 14 digits, year down to second, read in the device's default
            // time zone.
            SimpleDateFormat format = new SimpleDateFormat();
            format.applyPattern("yyyyMMddHHmmss");
            try {
                Date serverTime = format.parse(result.response);
                long time = Calendar.getInstance().getTime().getTime();
                timeOffset = serverTime.getTime() - time;
            } catch (ParseException e) {
                FirebaseCrashlytics.getInstance().recordException(e);
                // A parse failure posts no Failed status, so status stays Loading until a later
                // try completes.
                updateLater();
                return;
            }
            status.postValue(Status.Complete);
        });
    }

    public Date getServerTime() {
        // With an offset of 5000, this returns the device clock plus five seconds.
        long time = Calendar.getInstance().getTime().getTime() + timeOffset;
        return new Date(time);
    }
}
