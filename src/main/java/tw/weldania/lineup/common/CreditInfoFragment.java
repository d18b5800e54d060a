package tw.weldania.lineup.common;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.android.volley.VolleyError;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;

import tw.weldania.lineup.R;
import tw.weldania.lineup.databinding.CreditInfoFragmentBinding;
import tw.weldania.lineup.detection.ReserveCompleteFragment;
import tw.weldania.lineup.detection.ReserveInfoFragment;
import tw.weldania.lineup.gson.AppointmentDeserializer;
import tw.weldania.lineup.network.api.MatsuApi;
import tw.weldania.lineup.order.OrderListCallback;
import tw.weldania.lineup.vo.Appointment;
import tw.weldania.lineup.vo.Attraction;
import tw.weldania.lineup.vo.TradeInfo;

/**
 * Payment step: shows the total, takes the contact data and the card, and asks the card form for a
 * card token (prime). "payment" is 1 card, 2 Google Pay, 4 LINE Pay; only the card needs the card
 * fields, the other two ask the same form for their token.
 * <p>
 * An attraction's tickets ("attractionType" in the arguments) are bought here with buyTicket, which
 * also confirms the held batch when there is a "bookingToken"; ReserveCompleteFragment then shows
 * "tradeInfo" (and "reserveInfo"). Any other order belongs to the callback, which gets the prime
 * through setPrime. The callback is optional; when given it also supplies the total and the
 * progress overlay.
 */
public class CreditInfoFragment extends Fragment {
    public static final String TAG = "CreditInfo";

    CreditInfoFragmentBinding binding;
    OrderListCallback callback;
    MatsuApi api;
    int payment;

    public void setCallback(OrderListCallback callback) {
        this.callback = callback;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding is kept, so typed data stays when coming back to this step.
        if (binding == null) {
            binding = CreditInfoFragmentBinding.inflate(inflater, container, false);
        }
        api = new MatsuApi();

        Bundle args = getArguments();
        payment = args.getInt("payment", 1);
        int totalPrice = callback != null ? callback.getTotalPrice() : args.getInt("totalPrice");
        binding.tvTotalPrice.setText("總計:" + totalPrice + "元");

        switch (payment) {
            case 2:
                binding.tvPayInfo.setText("Google Pay");
                break;
            case 4:
                binding.tvPayInfo.setText("LINE Pay");
                break;
            default:
                binding.tvPayInfo.setText(R.string.payment_credit);
                break;
        }
        // Google Pay and LINE Pay have no card to type in.
        int cardVisibility = payment == 1 ? View.VISIBLE : View.GONE;
        binding.tappay.setVisibility(cardVisibility);
        binding.llCardTypeLayout.setVisibility(cardVisibility);

        // Contact data typed on the reservation step is filled in.
        if (binding.etName.getText().length() == 0) {
            binding.etName.setText(args.getString("userName", ""));
            binding.etPhone.setText(args.getString("userPhone", ""));
            binding.etEmail.setText(args.getString("userEmail", ""));
        }

        binding.tvErrorText.setVisibility(View.GONE);
        binding.butPay.setOnClickListener(view -> pay());
        binding.butCancel.setOnClickListener(view -> getActivity().onBackPressed());

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // 擋住下方元件的touch
        view.setOnTouchListener((v, event) -> true);
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        if (api != null) {
            api.stop();
        }
        super.onDestroy();
    }

    private void pay() {
        String name = binding.etName.getText().toString().trim();
        String phone = binding.etPhone.getText().toString().trim();
        String email = binding.etEmail.getText().toString().trim();
        // the reservation's contact-data rules; there is no remark here
        if (!ReserveInfoFragment.inputCertification(getContext(), name, phone, email, "")) {
            return;
        }

        // Written into the shared arguments, where the order step reads them.
        Bundle args = getArguments();
        args.putString("userName", name);
        args.putString("userPhone", phone);
        args.putString("userEmail", email);

        binding.tvErrorText.setVisibility(View.GONE);
        binding.butPay.setEnabled(false);
        showProgress();
        binding.tpdForm.getPrime(this::onPrime, (status, msg) -> showError(msg));
    }

    private void onPrime(String prime) {
        Bundle args = getArguments();
        if (!args.containsKey("attractionType")) {
            // The host places the order (OrderActivity).
            hideProgress();
            binding.butPay.setEnabled(true);
            if (callback != null) {
                callback.setPrime(payment, args.getString("menuList"), args.getString("pickTime"),
                        args.getString("remark"), prime);
            }
            return;
        }

        api.buyTicket(args.getInt("id"), args.getString("bookingToken"), prime, payment, getTickets(args),
                args.getString("userName"), args.getString("userPhone"), args.getString("userEmail"),
                args.getString("userRemark", ""), result -> {
                    if (result.error != null) {
                        showError(result.error);
                        return;
                    }
                    // The trade, with the reservation it confirmed under "reserveInfo".
                    JsonObject reply = JsonParser.parseString(result.response).getAsJsonObject();
                    args.putParcelable("tradeInfo", new Gson().fromJson(reply, TradeInfo.class));
                    if (reply.has("reserveInfo")) {
                        GsonBuilder gsonBuilder = new GsonBuilder();
                        gsonBuilder.registerTypeAdapter(Appointment.class, new AppointmentDeserializer());
                        args.putParcelable("reserveInfo", gsonBuilder.create().fromJson(reply.get("reserveInfo"), Appointment.class));
                    }

                    hideProgress();
                    ReserveCompleteFragment fragment = new ReserveCompleteFragment();
                    fragment.setArguments(args);
                    getParentFragmentManager().beginTransaction()
                            .replace(R.id.fragment_content, fragment)
                            .addToBackStack(fragment.getClass().toString())
                            .commit();
                });
    }

    /**
     * The picked tickets as JSON: [{"ticketId":..,"amount":..}], kinds with no count left out.
     */
    private String getTickets(Bundle args) {
        JsonArray tickets = new JsonArray();
        ArrayList<Attraction.TicketInfoBean> selected = args.getParcelableArrayList("ticketSelected");
        if (selected != null) {
            for (Attraction.TicketInfoBean bean : selected) {
                if (bean.getCount() > 0) {
                    JsonObject ticket = new JsonObject();
                    ticket.addProperty("ticketId", bean.getTicketId());
                    ticket.addProperty("amount", bean.getCount());
                    tickets.add(ticket);
                }
            }
        }
        return tickets.toString();
    }

    private void showError(VolleyError error) {
        FirebaseCrashlytics.getInstance().recordException(error);
        showError(error.getMessage() != null ? error.getMessage() : getString(R.string.connection_fail));
    }

    /**
     * The refusal stays on screen and nothing is ordered; the user may try again.
     */
    private void showError(String message) {
        hideProgress();
        binding.butPay.setEnabled(true);
        binding.tvErrorText.setText(message);
        binding.tvErrorText.setVisibility(View.VISIBLE);
    }

    private void showProgress() {
        if (callback != null) {
            callback.showProgress();
        }
    }

    private void hideProgress() {
        if (callback != null) {
            callback.hideProgress();
        }
    }
}
