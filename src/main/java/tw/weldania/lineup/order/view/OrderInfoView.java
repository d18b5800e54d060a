/*
 * Renders one order as a card. The layout is inflated and its child views looked up only on the
 * first getView call, which is also when the detail tap is wired to the callback. Every call then
 * reloads the picture and rebinds the name, the remark, the zero-padded order number and a status
 * badge. The badge's text, its colour and the remark line depend on the order status.
 */
package tw.weldania.lineup.order.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import tw.evtalix.imageloader.ImageLoader;
import tw.weldania.lineup.R;
import tw.weldania.lineup.order.OrderHistoryCallback;
import tw.weldania.lineup.tickets.view.TicketView;
import tw.weldania.lineup.view.AutoResizeTextView;
import tw.weldania.lineup.vo.OrderHistory;

public class OrderInfoView implements TicketView {
    private AutoResizeTextView artvFacilityName;
    private ImageView ivBackground;
    private View contentView;
    private OrderHistory history;
    private Activity activity;
    private TextView tvOrderNumber;
    private TextView tvOrderStatus;
    private TextView tvRemark;
    private TextView tvOrderDetail;
    private OrderHistoryCallback callback;

    public OrderInfoView(Activity activity, OrderHistory history,OrderHistoryCallback callback) {
        this.history = history;
        this.activity = activity;
        this.callback = callback;
    }

    public View getView() {
        if (contentView == null) {
            LayoutInflater inflater = activity.getLayoutInflater();
            contentView = inflater.inflate(R.layout.order_info_view, null);
            artvFacilityName = contentView.findViewById(R.id.tv_facility_name);
            ivBackground = contentView.findViewById(R.id.iv_background);
            tvOrderNumber = contentView.findViewById(R.id.tv_order_number);
            tvOrderDetail = contentView.findViewById(R.id.tv_order_detail);
            tvOrderStatus = contentView.findViewById(R.id.tv_order_status);
            tvRemark=contentView.findViewById(R.id.tv_remark);

            // The lambda captures the history field, so a tap always reports the record given at
            // construction.
            tvOrderDetail.setOnClickListener(v -> callback.showDetail(history));
        }

        // A new loader is made on each call, with the nopic drawable passed in; it downloads only
        // when checkNeedToDownload says the picture needs it.
        ImageLoader imageLoader = new ImageLoader(activity, R.drawable.nopic, ivBackground);
        if (imageLoader.checkNeedToDownload(history.getPicture()))
            imageLoader.execute(history.getPicture());

        artvFacilityName.setText(history.getFacilityName());
        // This remark is replaced for status 1 and status 2 and hidden for status 3; any other
        // status keeps it.
        tvRemark.setText(history.getRemark());
        // Pads to at least four digits: 7 becomes 0007, while 12345 stays 12345.
        tvOrderNumber.setText(String.format("%04d", history.getOrderNumber()));
        // Uses a 24-hour clock in the device's default time zone, e.g. 14:05.
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        Calendar calendar=Calendar.getInstance();
        switch (history.getOrderStatus()) {
            case 1:
                tvOrderStatus.setText(R.string.status_payed);
                tvOrderStatus.setBackgroundResource(R.drawable.round_bg_cyan_tint);
                // Status 1 shows the booking time as the estimated pickup, filled into the format
                // placeholder of the string resource.
                calendar.setTimeInMillis(history.getBookingTime());
                tvRemark.setText(String.format(activity.getString(R.string.estimate_pickup_time),sdf.format(calendar.getTime())));
                break;
            case 2:
                tvOrderStatus.setText(R.string.status_get);
                tvOrderStatus.setBackgroundResource(R.drawable.round_bg_gray_tint);
                calendar.setTimeInMillis(history.getPickupTime());
                tvRemark.setText(String.format(activity.getString(R.string.pickup_time)+" "+sdf.format(calendar.getTime())));
                break;
            case 3:
                // A non-zero refund status shows the canceled label; zero shows the pending-refund
                // label.
                if (history.getRefundStatus() != 0) {
                    tvOrderStatus.setText(R.string.status_canceled);
                } else {
                    tvOrderStatus.setText(R.string.status_pending_refund);
                }
                tvOrderStatus.setBackgroundResource(R.drawable.round_bg_gray_tint);
                contentView.findViewById(R.id.imageView2).setVisibility(View.GONE);
                tvRemark.setVisibility(View.GONE);
                break;
        }

        return contentView;
    }


}
