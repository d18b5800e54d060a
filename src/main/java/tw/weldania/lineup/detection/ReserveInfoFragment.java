/*
 * Collects the user's name, phone, email and remark, checks them, and moves the reservation flow
 * to its next screen. The path depends on the attractionType argument: for type 2 the details are
 * sent through MatsuApi, and the reply is parsed into an Appointment and shown in
 * ReserveCompleteFragment. For type 3 the flow goes to PaymentFragment, which is given this same
 * click listener. The listener's card, Google Pay and Line Pay branches then open
 * CreditInfoFragment with a payment code. Every step writes into the fragment's own arguments
 * Bundle and hands that Bundle on, so earlier values such as bookingToken travel with it.
 */
package tw.weldania.lineup.detection;

import android.content.Context;
import android.os.Bundle;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.annimon.stream.Optional;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import tw.weldania.lineup.R;
import tw.weldania.lineup.common.CreditInfoFragment;
import tw.weldania.lineup.common.PaymentFragment;
import tw.weldania.lineup.databinding.FragmentReserveInfoBinding;
import tw.weldania.lineup.gson.AppointmentDeserializer;
import tw.weldania.lineup.network.api.MatsuApi;
import tw.weldania.lineup.tools.MyDialogFragment;
import tw.weldania.lineup.vo.Appointment;

/**
 * 填寫訂購資訊的Fragment
 */
public class ReserveInfoFragment extends Fragment {

    /**
     * Kept across view recreation and never cleared, so the listener can still read the text
     * fields after this view has been replaced.
     */
    private FragmentReserveInfoBinding binding;
    private MatsuApi api;
    private Appointment appointment;
    private int attractionType;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        // Read once here; getArguments() must be set before onCreate, because a missing Bundle
        // fails on this call.
        attractionType = bundle.getInt("attractionType");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        if (binding == null) {
            binding = FragmentReserveInfoBinding.inflate(inflater, container, false);
        }
        // A new MatsuApi is created on every onCreateView.
        api = new MatsuApi();

        // 將按鈕字樣依付款方式而更改
        if (attractionType == 2) {
            // 若為預約遊樂園，字樣寫發送
            binding.btReserveInfoComplete.setText(R.string.send);
        } else if (attractionType == 3) {
            // 若為購票遊樂園，字樣寫付款
            binding.btReserveInfoComplete.setText(R.string.pay);
        }
        // 按下發送或付款按鈕
        binding.btReserveInfoComplete.setOnClickListener(onClickListener);
        // 按下工具列返回按紐處理
        binding.ibutBack.setOnClickListener(v -> Optional.ofNullable(getActivity()).ifPresent(ac -> ac.onBackPressed()));

        return binding.getRoot();
    }

    /**
     * Shared with PaymentFragment through setClicks, so one listener serves both the complete
     * button here and the payment buttons handled in the lower branches.
     */
    public View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            int id = v.getId();
            // 保存填入之資訊
            String name = binding.etReserveInfoName.getText().toString().trim();
            String phone = binding.etReserveInfoPhone.getText().toString().trim();
            String email = binding.etReserveInfoEmail.getText().toString().trim();
            String remark = binding.etReserveInfoRemark.getText().toString().trim();
            // This is the fragment's own arguments Bundle, not a copy. Each branch passes it on
            // through setArguments, so the next fragment sees the user fields together with every
            // earlier argument.
            Bundle mainBundle = getArguments();
            mainBundle.putString("userName", name);
            mainBundle.putString("userPhone", phone);
            mainBundle.putString("userEmail", email);
            mainBundle.putString("userRemark", remark);
            // 按下發送按鈕
            if (id == R.id.bt_reserveInfoComplete) {

                // 資訊輸入檢查確認
                if (!inputCertification(getContext(), name, phone, email, remark)) {
                    return;
                }

                if (attractionType == 2) {

                    // 通知預約
                    api.doFinishBooking(getArguments().getString("bookingToken"),
                            binding.etReserveInfoName.getText().toString().trim(),
                            binding.etReserveInfoPhone.getText().toString().trim(),
                            binding.etReserveInfoEmail.getText().toString().trim(),
                            binding.etReserveInfoRemark.getText().toString().trim(),
                            result -> {
                                // A reply that comes after the user left this screen is dropped;
                                // the reservation shows in the ticket holder.
                                if (!isAdded()) {
                                    return;
                                }
                                if (result.error == null) {
                                    // 解析GSON
                                    GsonBuilder gsonBuilder = new GsonBuilder();
                                    // A custom deserializer is registered for Appointment, so the
                                    // response is parsed through it rather than by plain field
                                    // mapping.
                                    gsonBuilder.registerTypeAdapter(Appointment.class, new AppointmentDeserializer());
                                    Gson gson = gsonBuilder.create();
                                    appointment = gson.fromJson(result.response, Appointment.class);

                                    // 傳遞預約單資訊
                                    mainBundle.putParcelable("reserveInfo", appointment);

                                    // 將下一個頁面加入，並與回退按紐串連
                                    ReserveCompleteFragment reserveCompleteFragment = new ReserveCompleteFragment();
                                    reserveCompleteFragment.setArguments(mainBundle);
                                    getParentFragmentManager()
                                            .beginTransaction()
                                            .replace(R.id.fragment_content, reserveCompleteFragment)
                                            .addToBackStack(reserveCompleteFragment.getClass().toString())
                                            .commit();
                                } else {

                                    // networkResponse can be null when no HTTP reply arrived, so
                                    // it is checked before reading the status code; only status
                                    // 712 shows this dialog.
                                    if (result.error.networkResponse != null && result.error.networkResponse.statusCode == 712) {
                                        new MyDialogFragment.Builder()
                                                .setTitle(R.string.hint)
                                                .setMessage(R.string.overtime)
                                                .setPositiveButton(R.string.confirm, (dialog, which) -> getParentFragmentManager().popBackStack(BatchSelectFragment.class.toString(), 0))
                                                .show(getParentFragmentManager(), null);
                                    }

                                    // Every failed reply is recorded, including the 712 case that
                                    // also showed the dialog.
                                    FirebaseCrashlytics.getInstance().recordException(result.error);
                                }
                            });
                } else if (attractionType == 3) {

                    // All three payment flags are set to true unconditionally before
                    // PaymentFragment is opened.
                    mainBundle.putBoolean("isGooglePayAvailable",true);
                    mainBundle.putBoolean("isLinePayAvailable",true);
                    mainBundle.putBoolean("supportLinePay",true);

                    PaymentFragment paymentFragment = new PaymentFragment();
                    paymentFragment.setArguments(mainBundle);
                    paymentFragment.setClicks(onClickListener);
                    getParentFragmentManager()
                            .beginTransaction()
                            .replace(R.id.fragment_content, paymentFragment)
                            .addToBackStack(paymentFragment.getClass().toString())
                            .commit();
                }
            }
            // 選擇刷卡
            else if (id == R.id.but_credit_card) {
                // Each payment button writes its own code under "payment" (1 here, 2 for Google
                // Pay, 4 for Line Pay) and opens CreditInfoFragment with the shared Bundle; the
                // code is the only difference between the three branches.
                mainBundle.putInt("payment", 1);
                CreditInfoFragment creditInfoFragment = new CreditInfoFragment();
                creditInfoFragment.setArguments(mainBundle);
                getParentFragmentManager()
                        .beginTransaction()
                        .replace(R.id.fragment_content, creditInfoFragment)
                        .addToBackStack(creditInfoFragment.getClass().toString())
                        .commit();
            }
            //選擇Google Pay
            else if (id == R.id.but_googlepay) {
                mainBundle.putInt("payment", 2);
                CreditInfoFragment creditInfoFragment = new CreditInfoFragment();
                creditInfoFragment.setArguments(mainBundle);
                getParentFragmentManager()
                        .beginTransaction()
                        .replace(R.id.fragment_content, creditInfoFragment)
                        .addToBackStack(creditInfoFragment.getClass().toString())
                        .commit();
            }
            //選擇Line Pay
            else if (id == R.id.but_linepay) {
                mainBundle.putInt("payment", 4);
                CreditInfoFragment creditInfoFragment = new CreditInfoFragment();
                creditInfoFragment.setArguments(mainBundle);
                getParentFragmentManager()
                        .beginTransaction()
                        .replace(R.id.fragment_content, creditInfoFragment)
                        .addToBackStack(creditInfoFragment.getClass().toString())
                        .commit();
            }
        }
    };


    /**
     * 輸入資訊檢查
     */
    public static boolean inputCertification(Context context, String name, String phone, String email, String remark) {

        // Checks run in a fixed order: presence of name, phone and email, then the length caps
        // (name 35, phone 15, email 225, remark 100), then the email pattern. For example, a
        // 36-character name fails before the email is ever matched. The remark may be empty.
        if (name.isEmpty()) {
            Toast.makeText(context, context.getResources().getString(R.string.please_enter_name), Toast.LENGTH_SHORT).show();
            return false;
        }

        if (phone.isEmpty()) {
            Toast.makeText(context, context.getResources().getString(R.string.please_enter_phone), Toast.LENGTH_SHORT).show();
            return false;
        }

        if (email.isEmpty()) {
            Toast.makeText(context, context.getResources().getString(R.string.please_enter_email), Toast.LENGTH_SHORT).show();
            return false;
        }

        if (name.length() > 35) {
            Toast.makeText(context, context.getResources().getString(R.string.name_cant_over_35_words), Toast.LENGTH_SHORT).show();
            return false;
        }

        if (phone.length() > 15) {
            Toast.makeText(context, context.getResources().getString(R.string.phone_cant_over_15_words), Toast.LENGTH_SHORT).show();
            return false;
        }

        if (email.length() > 225) {
            Toast.makeText(context, context.getResources().getString(R.string.email_cant_over_225_words), Toast.LENGTH_SHORT).show();
            return false;
        }

        if (remark.length() > 100) {
            Toast.makeText(context, context.getResources().getString(R.string.remark_cant_over_100_words), Toast.LENGTH_SHORT).show();
            return false;
        }

        // The format check comes last, so an empty or too-long email is reported by its earlier
        // message and not as a format error.
        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            Toast.makeText(context, context.getResources().getString(R.string.email_format_error), Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

}
