/*
 * Shows the tickets chosen on an earlier screen, with their total price, and leads on to payment
 * or to reservation details. onCreate reads the selection, attraction type and total from the
 * arguments, and onCreateView lists the tickets and labels the button by type. One click listener
 * handles both this screen's button and the payment-method buttons of PaymentFragment, which
 * receives it through setClicks. Each payment choice opens CreditInfoFragment with a payment code
 * and this fragment as its callback.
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
import androidx.recyclerview.widget.RecyclerView;

import com.annimon.stream.Optional;

import java.util.ArrayList;

import tw.weldania.lineup.R;
import tw.weldania.lineup.common.CreditInfoFragment;
import tw.weldania.lineup.common.PaymentFragment;
import tw.weldania.lineup.databinding.BuyTicketInfoFragmentBinding;
import tw.weldania.lineup.detection.adapter.BuyTicketInfoAdapter;
import tw.weldania.lineup.order.OrderListCallback;
import tw.weldania.lineup.vo.Attraction;
import tw.weldania.lineup.vo.MenuItem;

public class BuyTicketInfoFragment extends Fragment implements OrderListCallback {
    private BuyTicketInfoFragmentBinding binding;
    /**
     * This is the parcelable list stored under "ticketSelected"; it is read once in onCreate and
     * handed to the adapter.
     */
    private ArrayList<Attraction.TicketInfoBean> ticketInfo;
    /**
     * A value of 1 leads to payment and 3 to reservation details; other values leave the button's
     * text as is and open no next screen.
     */
    private int attractionType;
    /**
     * This is read from the "totalPrice" argument and returned by getTotalPrice to screens that
     * hold this fragment as their callback.
     */
    private int totalPrice = 0;

    public static BuyTicketInfoFragment newInstance() {
        return new BuyTicketInfoFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arg = getArguments();
        ticketInfo = arg.getParcelableArrayList("ticketSelected");
        attractionType = arg.getInt("attractionType");
        totalPrice = arg.getInt("totalPrice");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding is kept across view recreations, but the adapter, the total text and the
        // listeners below are set again on every call.
        if (binding == null) {
            binding = BuyTicketInfoFragmentBinding.inflate(inflater, container, false);
        }

        binding.rvButTicketInfo.setLayoutManager(new LinearLayoutManager(inflater.getContext(), RecyclerView.VERTICAL, false));
        BuyTicketInfoAdapter buyTicketInfoAdapter = new BuyTicketInfoAdapter(ticketInfo);
        binding.rvButTicketInfo.setAdapter(buyTicketInfoAdapter);
        // For example, a total of 500 is shown as 總計:500元.
        binding.tvBuyTicketInfoTotalPrice.setText(("總計:" + totalPrice + "元"));
        // Type 1 labels the button "pay" (付款) and type 3 labels it "next step" (下一步).
        if (attractionType == 1) {
            binding.btBuyTicketInfoComplete.setText("付款");
        } else if (attractionType == 3) {
            binding.btBuyTicketInfoComplete.setText("下一步");
        }

        binding.btBuyTicketInfoComplete.setOnClickListener(onClickListener);

        // Back goes through the activity's back handling, which returns to the previous screen.
        binding.ibutBack.setOnClickListener(view -> Optional.ofNullable(getActivity()).ifPresent(Activity::onBackPressed));

        return binding.getRoot();
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void setSubMenuSelection(int subMenuSelection, int[] ticketCount) {

    }

    @Override
    public ArrayList<MenuItem> getItemInfo() {
        return null;
    }

    @Override
    public int getTotalPrice() {
        return totalPrice;
    }

    @Override
    public void payWithGoogle(String orderId, String obj, String orderJSON) {

    }

    @Override
    public void payWithLine(String orderId, String obj, String orderJSON) {

    }

    @Override
    public void setPrime(int payment, String prime, String orderJSON, String orderId, String amount) {

    }

    /**
     * This is public so PaymentFragment can be handed it; because it branches on the clicked
     * view's ID, one listener serves buttons on several screens.
     */
    public View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The same arguments bundle is changed in place and passed on, so the flags and
            // payment codes added here stay in this fragment's arguments too.
            Bundle bundle = getArguments();
            int id = view.getId();
            if (id == R.id.bt_buyTicketInfoComplete) {
                if (attractionType == 1) {
                    PaymentFragment fragment = new PaymentFragment();
                    // All three payment flags are set to true before the payment screen opens.
                    bundle.putBoolean("isGooglePayAvailable", true);
                    bundle.putBoolean("isLinePayAvailable", true);
                    bundle.putBoolean("supportLinePay", true);
                    fragment.setArguments(bundle);
                    fragment.setClicks(onClickListener);
                    getParentFragmentManager().beginTransaction()
                            .replace(R.id.fragment_content, fragment)
                            .addToBackStack(fragment.getClass().toString()).commit();
                } else if (attractionType == 3) {
                    ReserveInfoFragment fragment = new ReserveInfoFragment();
                    // Type 3 forwards the arguments unchanged to the reservation details screen.
                    fragment.setArguments(getArguments());
                    getParentFragmentManager().beginTransaction()
                            .replace(R.id.fragment_content, fragment)
                            .addToBackStack(fragment.getClass().toString()).commit();
                }
            } else if (id == R.id.but_credit_card) {
                CreditInfoFragment fragment = new CreditInfoFragment();
                // The payment codes are 1 for credit card, 2 for Google Pay and 4 for LINE Pay,
                // each stored under "payment" for CreditInfoFragment to read.
                bundle.putInt("payment", 1);
                fragment.setArguments(bundle);
                // This passes the fragment to CreditInfoFragment as its OrderListCallback, which
                // gives it access to getTotalPrice among others.
                fragment.setCallback(BuyTicketInfoFragment.this);
                getParentFragmentManager().beginTransaction()
                        .replace(R.id.fragment_content, fragment)
                        .addToBackStack(fragment.getClass().toString()).commit();
            } else if (id == R.id.but_googlepay) {
                CreditInfoFragment fragment = new CreditInfoFragment();
                bundle.putInt("payment", 2);
                fragment.setArguments(bundle);
                fragment.setCallback(BuyTicketInfoFragment.this);
                getParentFragmentManager().beginTransaction()
                        .replace(R.id.fragment_content, fragment)
                        .addToBackStack(fragment.getClass().toString()).commit();
            } else if (id == R.id.but_linepay) {
                bundle.putInt("payment", 4);
                CreditInfoFragment fragment = new CreditInfoFragment();
                fragment.setArguments(bundle);
                fragment.setCallback(BuyTicketInfoFragment.this);
                getParentFragmentManager().beginTransaction()
                        .replace(R.id.fragment_content, fragment)
                        .addToBackStack(fragment.getClass().toString()).commit();
            }
        }

    };


}
