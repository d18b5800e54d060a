/*
 * Shows one theme ticket's details and, while the ticket is usable, lets the user redeem it. The
 * constructor only stores the activity, ticket and callback. getView inflates and looks up the
 * child views on its first call, then on every call rebinds the image, name, search number and a
 * status-dependent timestamp and button. Status 1 gets a redeem button: after the user confirms, a
 * progress layer is shown and the use call runs. Its result hides the progress layer and asks the
 * callback to reload the ticket's group.
 */
package tw.weldania.lineup.tickets.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;

import tw.evtalix.imageloader.ImageLoader;
import tw.weldania.lineup.R;
import tw.weldania.lineup.network.api.TicketApi;
import tw.weldania.lineup.tickets.ThemeTicketCallback;
import tw.weldania.lineup.tools.DeviceKey;
import tw.weldania.lineup.view.AutoResizeTextView;
import tw.weldania.lineup.vo.ThemeTicketInfo;

public class ThemeTicketInfoView {
    private Activity activity;
    private ThemeTicketInfo info;
    private ThemeTicketCallback callback;

    View view;
    LinearLayout llProgressLayout;
    ImageView ivBackground;
    AutoResizeTextView tvTicketName;
    TextView tvTimeType, tvDate, tvTime, tvSearchNumber;
    Button butUse;

    /**
     * Nothing is inflated here; the view tree exists only after the first getView call.
     */
    public ThemeTicketInfoView(Activity activity, ThemeTicketInfo info,
                               ThemeTicketCallback callback) {
        this.activity = activity;
        this.info = info;
        this.callback = callback;
    }

    public View getView() {
        // Inflation and findViewById run once, and the cached child views are reused by later
        // calls, which only rebind data onto them.
        if (view == null) {
            view = activity.getLayoutInflater().inflate(R.layout.theme_ticket_info_view, null);

            llProgressLayout = view.findViewById(R.id.ll_progress_layout);

            ivBackground = view.findViewById(R.id.iv_background);
            tvTicketName = view.findViewById(R.id.artv_ticket_name);
            tvTimeType = view.findViewById(R.id.tv_time_type);
            tvDate = view.findViewById(R.id.tv_action_date);
            tvTime = view.findViewById(R.id.tv_action_time);
            tvSearchNumber = view.findViewById(R.id.tv_search_number);
            butUse = view.findViewById(R.id.but_use);
        }

        // A new loader is built on every call with nopic as the placeholder, and the download
        // starts only when checkNeedToDownload reports that the picture is needed.
        ImageLoader imageLoader =
                new ImageLoader(activity, R.drawable.nopic, ivBackground);
        if (imageLoader.checkNeedToDownload(info.getPicture()))
            imageLoader.execute(info.getPicture());
        // The calendar is set inside the status switch from the pay, used or cancel time, and the
        // date and time fields below are both formatted from it in the device's default time zone.
        Calendar c = Calendar.getInstance();
        SimpleDateFormat dateformat = new SimpleDateFormat("yyyy / MM / dd");
        SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");

        tvTicketName.setText(info.getName());
        // Status 1 is the only branch that leaves the button clickable; status 2 and every other
        // value disable it and remove its listener.
        switch (info.getTicketStatus()) {
            case 1:
                c.setTimeInMillis(info.getPayTime());
                tvTimeType.setText(R.string.theme_ticket_buy_time);
                butUse.setOnClickListener(v -> {
                });
                butUse.setText(R.string.ui_ticket_use);
                butUse.setOnClickListener(v -> {
                    // The dialog is skipped while the activity is finishing, because building a
                    // dialog on a closing activity can fail when the window token is gone.
                    if (!activity.isFinishing()) {
                        new AlertDialog.Builder(activity)
                                .setTitle(R.string.cut_ticket_title)
                                .setMessage(R.string.cut_ticket_message)
                                .setPositiveButton(
                                        R.string.cut_ticket,
                                        (dialog, which) -> {
                                            // The progress layer stays visible until the use call
                                            // returns; only its result callback hides it again.
                                            llProgressLayout.setVisibility(View.VISIBLE);

                                            HashMap<String, String> parameters = new HashMap<>();
                                            parameters.put("deviceKey", DeviceKey.get());
                                            parameters.put("orderId",
                                                    String.valueOf(info.getOrderId()));
                                            parameters.put("orderDetailId",
                                                    String.valueOf(info.getOrderDetailId()));
                                            parameters.put("orderLicence",
                                                    info.getOrderLicence());
                                            new TicketApi().useUserTicket(info.getOrderId(),
                                                    info.getOrderDetailId(),
                                                    info.getOrderLicence(), result -> {
                                                        // The progress layer is hidden for whatever result
                                                        // comes back, before the callback reloads the group
                                                        // by its ticketsId.
                                                        llProgressLayout.setVisibility(View.GONE);
                                                        // The reload hands this ticket's group
                                                        // back with its new status.
                                                        callback.updateSpecialTickets(info.getTicketsId());
                                                    });
                                        })
                                .setNegativeButton(R.string.cancel, null)
                                .show();
                    }
                });
                butUse.setBackgroundResource(R.drawable.round_bg_cyan_tint);
                break;
            case 2:
                c.setTimeInMillis(info.getUsedTime());
                tvTimeType.setText(R.string.theme_ticket_used_time);
                butUse.setText(R.string.theme_ticket_used);
                butUse.setEnabled(false);
                butUse.setOnClickListener(null);
                butUse.setBackgroundResource(R.drawable.round_bg_gray_tint);
                break;
            default:
                // Every status other than 1 or 2 lands here and shows the cancel time.
                c.setTimeInMillis(info.getCancelTime());
                tvTimeType.setText(R.string.theme_ticket_canceled_time);
                // Any nonzero refund status shows as canceled, and only zero shows as pending
                // refund.
                if (info.getRefundStatus() != 0) {
                    butUse.setText(R.string.status_canceled);
                } else {
                    butUse.setText(R.string.status_pending_refund);
                }
                butUse.setEnabled(false);
                butUse.setOnClickListener(null);
                butUse.setBackgroundResource(R.drawable.round_bg_gray_tint);
                break;
        }
        // These fields are set after the switch, so they are filled the same way whatever the
        // status.
        tvSearchNumber.setText(info.getSearchNumber());
        tvDate.setText(dateformat.format(c.getTime()));
        tvTime.setText(timeFormat.format(c.getTime()));

        return view;
    }
}
