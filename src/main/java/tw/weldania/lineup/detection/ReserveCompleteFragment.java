/*
 * Shows a summary of a completed reservation or purchase, built from fragment arguments. It reads
 * attractionType, the reserveInfo appointment and tradeInfo, then adds label/value rows to a
 * ReserveCompleteAdapter. Types 0, 2 and 3 get headcount, date and time rows; types 1 and 3 get
 * total, payment and trade-time rows. Every ticket with a positive amount is then listed, and the
 * exit button finishes the hosting activity.
 */
package tw.weldania.lineup.detection;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.annimon.stream.Optional;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import tw.weldania.lineup.R;
import tw.weldania.lineup.databinding.FragmentReserveCompleteBinding;
import tw.weldania.lineup.detection.adapter.ReserveCompleteAdapter;
import tw.weldania.lineup.detection.viewmodel.ReserveCompleteCellModel;
import tw.weldania.lineup.vo.Appointment;
import tw.weldania.lineup.vo.TradeInfo;

public class ReserveCompleteFragment extends Fragment {
    FragmentReserveCompleteBinding binding;
    int attractionType;
    ArrayList<TradeInfo.TicketsInfo> ticketInfo;

    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState){
        // Rows are built only on the first call; a recreated view reuses the existing binding and
        // adapter.
        if (binding == null){
            binding= FragmentReserveCompleteBinding.inflate(inflater, container, false);
            ReserveCompleteAdapter adapter= new ReserveCompleteAdapter();
            Bundle bundle = getArguments();
            attractionType = bundle.getInt("attractionType");
            Appointment reservationInfo= bundle.getParcelable("reserveInfo");
            TradeInfo tradeInfo = bundle.getParcelable("tradeInfo");
            // Tickets are read only when a tradeInfo is present; otherwise ticketInfo stays null
            // and no ticket rows are added.
            if(tradeInfo != null){
                    ticketInfo = tradeInfo.getTickets();
            }

            // Type 3 falls into both groups, so it shows reservation and payment rows; any other
            // type shows only ticket rows.
            if (attractionType == 0 || attractionType == 2 || attractionType == 3) {
                // A headcount of 4 is shown as "4人"; the date on the next line has its hyphens
                // replaced by slashes.
                adapter.addModel(new ReserveCompleteCellModel(getResources().getString(R.string.number_Of_customers), String.format("%d人", reservationInfo.getNumberOfCustomers())));
                adapter.addModel(new ReserveCompleteCellModel(getResources().getString(R.string.reserve_date), reservationInfo.getReservationDate().replace("-", "/")));
                adapter.addModel(new ReserveCompleteCellModel(getResources().getString(R.string.reserve_time), reservationInfo.getOpenTime() + " ~ " + reservationInfo.getCloseTime()));
            }

            if (attractionType == 1 || attractionType == 3) {
                // A total of 500 is shown as "NT 500".
                adapter.addModel(new ReserveCompleteCellModel(getResources().getString(R.string.sum), "NT " + tradeInfo.getTotalPrice()));
                adapter.addModel(new ReserveCompleteCellModel(getResources().getString(R.string.pay_type), getPayment(tradeInfo.getPaymentType())));
                adapter.addModel(new ReserveCompleteCellModel(getResources().getString(R.string.trade_time), timeFormat(tradeInfo.getTradeTime())));
            }

            if(ticketInfo != null){
                for (int i=0; i<ticketInfo.size(); i++){
                    // Tickets with an amount of zero or less are skipped; an amount of 2 is shown
                    // as "x2".
                    if(ticketInfo.get(i).getAmount() > 0) {
                        adapter.addModel(new ReserveCompleteCellModel(ticketInfo.get(i).getName(), "x" + ticketInfo.get(i).getAmount()));
                    }
                }
            }

            binding.rvReserveInfo.setLayoutManager(new LinearLayoutManager(inflater.getContext(), LinearLayoutManager.VERTICAL, false));
            binding.rvReserveInfo.setAdapter(adapter);
            // Exit finishes the whole activity rather than popping this fragment.
            binding.butExit.setOnClickListener(v-> Optional.ofNullable(getActivity()).ifPresent(Activity::finish));
        }
        return binding.getRoot();
    }
    /**
     * The value is read as milliseconds since the epoch and formatted in the default time zone,
     * with a 24-hour clock.
     */
    public static String timeFormat(long timeStamp){
        Date date = new Date(timeStamp);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        return sdf.format(date);
    }
    /**
     * Maps payment codes 1, 2 and 4 to display names; any other code gives an empty string, so the
     * payment row shows no value.
     */
    private String getPayment(int paymentStatus) {
        String paymentTypeString = "";
        switch (paymentStatus){
            case 4:
                paymentTypeString = "LinePay";
                break;
            case 1:
                paymentTypeString = "信用卡";
                break;
            case 2:
                paymentTypeString = "GooglePay";
                break;
        }
        return paymentTypeString;
    }
}
