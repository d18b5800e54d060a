/*
 * Lets the user pick tickets for one facility and hands the choice on to BuyTicketInfoFragment.
 * onCreate gets the view model and passes it the fragment arguments. onCreateView then binds the
 * list adapter and the total-price label to the view model's `data` and `totalPrice`, and shows a
 * notice dialog once. When the user finishes, the selection and the total are written into the
 * same arguments Bundle, and the next fragment replaces this one on the back stack.
 */
package tw.weldania.lineup.detection;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.annimon.stream.Optional;

import tw.weldania.lineup.R;
import tw.weldania.lineup.databinding.BuyTicketSelectFragmentBinding;
import tw.weldania.lineup.detection.adapter.BuyTicketSelectAdapter;
import tw.weldania.lineup.detection.viewmodel.BuyTicketSelectViewModel;
import tw.weldania.lineup.tools.MyDialogFragment;

public class BuyTicketSelectFragment extends Fragment {
    private BuyTicketSelectFragmentBinding binding;
    private BuyTicketSelectViewModel viewModel;
    private BuyTicketSelectAdapter adapter;
    /**
     * Stored on the fragment instance, so the notice dialog appears only once per instance, even
     * when onCreateView runs again after returning from the back stack.
     */
    private boolean visitFirstTime = true;

    public static BuyTicketSelectFragment newInstance() {
        return new BuyTicketSelectFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        viewModel = new ViewModelProvider(this).get(BuyTicketSelectViewModel.class);
        Bundle args = getArguments();
        viewModel.initializeParameters(args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding is kept after its first inflation, so a recreated view reuses the same
        // layout, but the adapter and listeners below are attached again on every call.
        if (binding == null) {
            binding = BuyTicketSelectFragmentBinding.inflate(inflater, container, false);
        }

        binding.rvBuyTicketSelect.setLayoutManager(new LinearLayoutManager(inflater.getContext(), LinearLayoutManager.VERTICAL, false));
        adapter = new BuyTicketSelectAdapter(this, viewModel.data);
        binding.rvBuyTicketSelect.setAdapter(adapter);

        // Tied to the view lifecycle, so the observer goes away with the view; a total of 350 is
        // shown as "總計:350元".
        viewModel.totalPrice.observe(getViewLifecycleOwner(), integer ->
                binding.tvBuyTicketTotalPrice.setText(new StringBuilder().append("總計:").append(integer).append("元")));

        // Get and set facilityName
        binding.artvTitle.setText(viewModel.getFacilityName());

        // Click buttons
        binding.ibutBack.setOnClickListener(v -> {
            Optional.ofNullable(getActivity())
                    .ifPresent(Activity::onBackPressed);
        });

        if (visitFirstTime) {
            new MyDialogFragment.Builder()
                    .setTitle(R.string.buy_ticket_notify)
                    .setMessage(R.string.buy_ticket_notify_message)
                    .setPositiveButton(R.string.confirm, null)
                    .show(getParentFragmentManager(), null);
            visitFirstTime = false;
        }

        binding.btBuyTicketSelectComplete.setOnClickListener(v -> {
            BuyTicketInfoFragment fragment = new BuyTicketInfoFragment();
            // This is the very Bundle this fragment was created with, so the next fragment
            // receives the original keys plus ticketSelected and totalPrice.
            Bundle args = getArguments();
            args.putParcelableArrayList("ticketSelected", viewModel.data.getValue());
            args.putInt("totalPrice", viewModel.totalPrice.getValue());
            fragment.setArguments(args);

            // Adding to the back stack lets the back button return to this selection screen.
            getParentFragmentManager().beginTransaction()
                    .replace(R.id.fragment_content, fragment)
                    .addToBackStack(fragment.getClass().toString())
                    .commit();
        });

        return binding.getRoot();
    }
}
