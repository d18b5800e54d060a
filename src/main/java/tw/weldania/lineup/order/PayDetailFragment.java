/*
 * Payment result screen built entirely from its arguments: payment method, total, payment time
 * and, for restaurant orders, pickup time. In restaurant mode it also stores the order id in
 * MainActivity.orderId, which OrderHistoryFragment later uses to jump to that order's page. The
 * finish button triggers the activity's back handling.
 */
package tw.weldania.lineup.order;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import tw.weldania.lineup.R;
import tw.weldania.lineup.activity.MainActivity;
import tw.weldania.lineup.activity.OrderActivity;

public class PayDetailFragment extends Fragment {

    final public static String TAG = "PayDetail";

    View contentView;
    Button butFinish;
    TextView tvTotalPrice, tvPayTime, tvPayment, tvPickupTime;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        contentView = inflater.inflate(R.layout.pay_detail_fragment, null);
        tvPayment = contentView.findViewById(R.id.tv_payment);
        tvTotalPrice = contentView.findViewById(R.id.tv_total_price);
        tvPayTime = contentView.findViewById(R.id.tv_paytime);
        tvPickupTime = contentView.findViewById(R.id.tv_pickup_time);
        butFinish = contentView.findViewById(R.id.but_finish);

        Bundle args = getArguments();
        int totalPrice = args.getInt("totalPrice");
        int payment = args.getInt("payment");
        String payTime = args.getString("payTime");
        int mode = args.getInt("mode");
        // Defaults to an empty string when no pickup time was passed.
        String pickTime = args.getString("pickTime", "");
        // Uses the same codes as the order detail screen: 1 for credit card, 2 for Google Pay and
        // 4 for LINE Pay. Unknown codes show an empty label.
        switch (payment) {
            case 1:
                tvPayment.setText(R.string.payment_credit);
                break;

            case 2:
                tvPayment.setText("Google Pay");
                break;

            case 4:
                tvPayment.setText("LINE Pay");
                break;

            default:
                tvPayment.setText("");
                break;
        }
        tvTotalPrice.setText(String.valueOf(totalPrice));
        tvPayTime.setText(payTime);
        // Non-restaurant orders hide the pickup time together with its row container and divider.
        if (mode != OrderActivity.MODE_RESTAURANT) {
            tvPickupTime.setVisibility(View.GONE);
            contentView.findViewById(R.id.fl_booking_time).setVisibility(View.GONE);
            contentView.findViewById(R.id.divider_booking_time).setVisibility(View.GONE);
        }
        else {
            tvPickupTime.setText(pickTime);
            // Stored globally so the history list can select this order. A missing key gives 0,
            // which the history screen ignores because it acts only on positive ids.
            MainActivity.orderId = args.getInt("orderId");
        }
        butFinish.setOnClickListener((view) -> getActivity().onBackPressed());

        return contentView;
    }


}
