/*
 * Lets the user pick a payment method. Every payment button shares the listener given by
 * setClicks, so setClicks must be called before the view is created; a later call does not reach
 * the buttons. The Google Pay and LINE Pay rows are hidden unless the argument flags allow them.
 */
package tw.weldania.lineup.common;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import tw.weldania.lineup.databinding.PaymentFragmentBinding;

public class PaymentFragment extends Fragment {
    public static final String TAG = "Payment";

    PaymentFragmentBinding binding;

    View.OnClickListener clicks;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = PaymentFragmentBinding.inflate(inflater);

        // Touches on the bottom background are consumed so they do not reach views behind it.
        binding.flBottomBackground.setOnTouchListener((v, event) -> true);

        binding.butCancel.setOnClickListener(view -> {
            getActivity().onBackPressed();
        });

        binding.butCreditCard.setOnClickListener(clicks);

        Bundle bundle = getArguments();
        // Without arguments both rows stay visible, but their buttons get no listener.
        if(bundle != null){
            if(bundle.getBoolean("isGooglePayAvailable")){
                binding.butGooglepay.getRoot().setOnClickListener(clicks);
            } else {
                binding.llGooglepay.setVisibility(View.GONE);
            }

            // LINE Pay is offered only when both flags are true; otherwise its whole row is
            // hidden.
            if(bundle.getBoolean("isLinePayAvailable") && bundle.getBoolean("supportLinePay")) {
                binding.butLinepay.getRoot().setOnClickListener(clicks);
            } else {
                binding.llLinepay.setVisibility(View.GONE);
            }
        }

        return binding.getRoot();
    }

    public void setClicks(View.OnClickListener clicks){
        this.clicks = clicks;
    }
}
