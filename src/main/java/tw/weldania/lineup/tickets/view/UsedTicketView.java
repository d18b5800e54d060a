/*
 * Shows a ticket that has already been used, with number, party size, estimated time window,
 * facility, actual use time and picture. All binding happens inside the first getView call, so
 * later calls return the same view with the data from that first call. The info button logs the
 * click through the record API and then opens the detail through the callback.
 */
package tw.weldania.lineup.tickets.view;

import android.app.Activity;
import android.util.TypedValue;
import android.view.View;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.tools.layout.Screen;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import tw.evtalix.imageloader.ImageLoader;
import tw.weldania.lineup.R;
import tw.weldania.lineup.databinding.UsedTicketViewNewBinding;
import tw.weldania.lineup.network.api.RecordApi;
import tw.weldania.lineup.tickets.TicketInfoViewCallback;
import tw.weldania.lineup.tools.DateConvertUtil;
import tw.weldania.lineup.tools.DeviceKey;
import tw.weldania.lineup.vo.TicketInfo;

public class UsedTicketView implements TicketView{

    private UsedTicketViewNewBinding binding;

    private Activity activity;
    private TicketInfo info;

    private View contentView;

    private TicketInfoViewCallback callback;

    private RecordApi api;


    public UsedTicketView(Activity activity, TicketInfo info, TicketInfoViewCallback callback) {
        this.activity = activity;
        this.info = info;
        this.callback = callback;

        api = new RecordApi();
    }

    @Override
    public View getView() {
        // Everything below runs once. A later change to the ticket is not reflected unless a new
        // instance is created.
        if (contentView == null) {
            binding = UsedTicketViewNewBinding.inflate(activity.getLayoutInflater());

            contentView = binding.getRoot();

            // The ticket number is zero-padded to four digits, so 7 shows as 0007. Numbers wider
            // than four digits are printed in full.
            binding.tvTicketNumber.setText(String.format("%04d", info.getTicketNumber()));
            binding.tvPeopleNumber.setText(String.valueOf(info.getNumberOfCustomers()));
            // Each estimated time is passed with source pattern HH:mm:ss and target pattern HH:mm,
            // and the two results are joined with "~".
            binding.tvTicketTime.setText(DateConvertUtil.ConvertDateString("HH:mm:ss",
                    "HH:mm", info.getEstUseStartTime()) + "~" +
                    DateConvertUtil.ConvertDateString("HH:mm:ss",
                    "HH:mm", info.getEstUseEndTime()));
            binding.artvFacilityName.setText(info.getFacilityName());
            // The minimum text size of 14sp is converted to pixels with the screen's display
            // metrics before being set.
            binding.artvFacilityName.setMinTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                    14, Screen.getDisplayMetrics()));

            // The actual use time in milliseconds is formatted as HH:mm in the device's default
            // time zone and added after the used-time label.
            final Calendar c =  Calendar.getInstance();
            c.setTimeInMillis(info.getActualUseTime());
            Date date = c.getTime();
            SimpleDateFormat sdf;
            sdf=new SimpleDateFormat();
            sdf.applyPattern("HH:mm");
            binding.tvUsedTime.setText(activity.getString(R.string.used_time_text) + sdf.format(date));

            ImageLoader imageLoader =
                    new ImageLoader(activity, R.drawable.nopic, binding.ivBackground);
            if (imageLoader.checkNeedToDownload(info.getPicture()))
                imageLoader.execute(info.getPicture());

            binding.ibutInfo.setOnClickListener(btn -> {
                HashMap<String, String> parameter = new HashMap<>();
                parameter.put("deviceKey", DeviceKey.get());
                parameter.put("facilityId", String.valueOf(info.getFacilityId()));
                parameter.put("buttonType", String.valueOf(1));
                parameter.put("page", String.valueOf(3));

                // The facility id, 3 and 1 are passed in that order. A failed record is only
                // reported to Crashlytics, and the user sees nothing.
                api.clickRecord(info.getFacilityId(), 3, 1, result -> {
                    if (result.error != null) {
                        FirebaseCrashlytics.getInstance().recordException(result.error);
                    }
                });

                // The detail opens right away, without waiting for the record call to finish.
                callback.showInfoDetail(info);
            });
        }



        return contentView;
    }
}
