/*
 * Shows one order's details from the "tradeInfo" argument: its tickets in a vertical list, the
 * total price, trade number, payment label and pay time. All values are worked out once in
 * onCreate and only bound to views in onCreateView. Without arguments the list is empty, the total
 * is 0 and the text fields are blank.
 */
package tw.weldania.lineup.tickets;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import tw.weldania.lineup.R;
import tw.weldania.lineup.databinding.FragmentTicketInfoBinding;
import tw.weldania.lineup.tickets.adapter.TicketInfoAdapter;
import tw.weldania.lineup.vo.TradeInfo;

/**
 * 取得訂單資訊用
 *
 */
public class TicketInfoFragment extends Fragment{

    FragmentTicketInfoBinding binding;

    ArrayList<TradeInfo.TicketsInfo> ticketInfo = new ArrayList<>();
    String payTime;
    String tradeNumber;
    int totalPrice;
    TradeInfo tradeInfo;
    String paymentType;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null){
            tradeInfo = getArguments().getParcelable("tradeInfo");

            if (tradeInfo != null) {
                tradeNumber = tradeInfo.getTradeNumber() + "";
                // Codes 1, 2 and 4 get a label. Any other code leaves paymentType null and the
                // payment field blank.
                switch (tradeInfo.getPaymentType()) {
                    case 1: {
                        paymentType = getResources().getString(R.string.payment_credit);
                        break;
                    }
                    case 2: {
                        paymentType = "GooglePay";
                        break;
                    }
                    case 4: {
                        paymentType = "LinePay";
                        break;
                    }
                }
                payTime = timeFormat(tradeInfo.getPayTime());
                ticketInfo = tradeInfo.getTickets();

                // The total is the sum of price times amount, each converted with intValue. Prices
                // 150 × 2 and 100 × 1 give 400.
                for (TradeInfo.TicketsInfo ticketsInfo : ticketInfo) {
                    totalPrice += (ticketsInfo.getPrice().intValue() * ticketsInfo.getAmount().intValue());
                }
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentTicketInfoBinding.inflate(inflater, container, false);

        binding.rvTicKetInfo.setLayoutManager(new LinearLayoutManager(inflater.getContext(), RecyclerView.VERTICAL, false));
        TicketInfoAdapter adapter = new TicketInfoAdapter(ticketInfo);
        binding.rvTicKetInfo.setAdapter(adapter);

        binding.tvTicKetInfoTotalPrice.setText(totalPrice + "");

        binding.tvTicKetInfoNum.setText(tradeNumber);

        binding.tvTicKetInfoPayment.setText(paymentType);

        binding.tvTicKetInfoPayTime.setText(payTime);

        binding.ibutBack.setOnClickListener(view -> getActivity().onBackPressed());

        return binding.getRoot();
    }

    /**
     * Reads payTime as milliseconds since the epoch and formats it on a 24-hour clock in the
     * device's default time zone. For example, 0 in UTC gives 1970/01/01 00:00:00.
     */
    public static String timeFormat (long payTime) {

        Date date = new Date(payTime);
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");

        return formatter.format(date);
    }
}
