/*
 * Lets the user pick a date, a party size and a batch for a booking, or change the period of an
 * existing booking, then moves to the next screen. A BatchSelectViewModel keeps the count, the
 * selected date and the batch source. LiveData observers copy these into the views, and listeners
 * push user input back. onResume reloads the batches each time the fragment becomes active. The
 * reserve button either books and passes the returned token forward, or changes the period and
 * shows the parsed appointment.
 */
package tw.weldania.lineup.detection;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import com.annimon.stream.Optional;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import tw.weldania.lineup.R;
import tw.weldania.lineup.databinding.FragmentBatchSelectionBinding;
import tw.weldania.lineup.detection.adapter.BatchSelectAdapter;
import tw.weldania.lineup.detection.viewmodel.BatchSelectViewModel;
import tw.weldania.lineup.gson.AppointmentDeserializer;
import tw.weldania.lineup.vo.Appointment;

public class BatchSelectFragment extends Fragment {
    /**
     * This is scoped to the fragment through ViewModelProvider, so it survives view recreation for
     * as long as the fragment lives.
     */
    BatchSelectViewModel viewModel;
    /**
     * This is kept across onCreateView calls and is null only before the first one.
     */
    FragmentBatchSelectionBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        viewModel = new ViewModelProvider(this).get(BatchSelectViewModel.class);
        Bundle args = getArguments();
        // The arguments reach the view model before any view reads from it, such as the facility
        // name, change mode and attraction type.
        viewModel.initializeParameters(args);

        // The view model keeps this callback and uses it to show dialogs through the parent
        // fragment manager, with no tag.
        viewModel.showDialog = builder -> builder.show(getParentFragmentManager(), null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views, observers and listeners are set up only on the first call. Later calls return the
        // same root without wiring it again, so the observers follow the fragment, not one view
        // lifecycle, and still update the kept views on a return from the back stack.
        if (binding == null) {
            binding = FragmentBatchSelectionBinding.inflate(inflater, container, false);
            binding.artvTitle.setText(viewModel.getFacilityName());

            // Wrapping binding in Optional skips the update when binding is null; for example, a
            // count of 3 is shown as "3".
            viewModel.reserveCount.observe(this, count -> Optional.ofNullable(
                    this.binding).map(x -> x.etPeopleCount).ifPresent(x -> x.setText(String.format("%d", count))));

            // Each emitted date is formatted as a four-digit year, a two-digit month and a
            // two-digit day, separated by slashes.
            Transformations.map(viewModel.selectedDate,
                    date -> new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault()).format(date)
            ).observe(this, formattedDate -> {
                Optional.ofNullable(this.binding).map(binding -> binding.butSelectDate)
                        .ifPresent(view -> view.setText(formattedDate));
            });

            // In change mode the party size is fixed. The plus and minus buttons are hidden but
            // keep their space, the field is disabled, and the count comes from the
            // numberOfCustomers argument.
            if(viewModel.isChangeMode){
                binding.butPlus.setVisibility(View.INVISIBLE);
                binding.butMinus.setVisibility(View.INVISIBLE);
                // postValue hands the count to the reserveCount observer above on the main thread,
                // and that observer writes it into the field.
                viewModel.reserveCount.postValue(this.getArguments().getInt("numberOfCustomers"));
                binding.etPeopleCount.setEnabled(false);
                binding.btReserveComplete.setText(R.string.change);
            }

            binding.butPlus.setOnClickListener(view -> viewModel.plusCount());
            binding.butMinus.setOnClickListener(view -> viewModel.minusCount());
            binding.butSelectDate.setOnClickListener(view -> {
                // One Calendar serves as the dialog's initial date and its lower bound, and, after
                // being shifted, as its upper bound, so the steps below must keep this order.
                Calendar today = Calendar.getInstance();
                today.set(Calendar.HOUR, 0);
                today.set(Calendar.MINUTE, 0);
                today.set(Calendar.SECOND, 0);
                DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(),R.style.DatePickerTheme,
                        (picker, year, month, dayOfMonth) -> {
                    // set overwrites the year, month and day, so the later shift by advanceOpen
                    // does not change the date that is stored.
                    today.set(year, month, dayOfMonth);
                    viewModel.selectedDate.postValue(today.getTime());
                }, today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));

                DatePicker datePicker = datePickerDialog.getDatePicker();
                datePicker.setMinDate(today.getTime().getTime());

                // Bookings may be made up to the advance-open number of days ahead
                today.add(Calendar.DAY_OF_YEAR, viewModel.getAdvanceOpen());
                // For example, with an advanceOpen of 7, any day from today through seven days
                // later can be chosen.
                datePicker.setMaxDate(today.getTime().getTime());

                datePickerDialog.show();
            });

            binding.ibutBack.setOnClickListener(view -> Optional.ofNullable(getActivity()).ifPresent(Activity::finish));
            binding.etPeopleCount.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Text that is not a whole number, such as an empty field or a lone "-", is
                    // ignored, and the count stays as it was.
                    String str = String.valueOf(s);
                    try {
                        int number = Integer.parseInt(str);
                        viewModel.setCount(number);
                    } catch (NumberFormatException ignored) {
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });

            // The ticket notice is visible only for attraction types 1 and 3, the same types that
            // go on to ticket selection after booking.
            binding.tvTicketNotify.setVisibility(viewModel.attractionType == 1 ||
                    viewModel.attractionType == 3 ?
                    View.VISIBLE : View.INVISIBLE);

            // Batches are laid out two per row.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(inflater.getContext(), 2);
            binding.rvReserveSelect.setLayoutManager(gridLayoutManager);
            BatchSelectAdapter batchSelectAdapter = new BatchSelectAdapter(this, viewModel.source);
            binding.rvReserveSelect.setAdapter(batchSelectAdapter);

            binding.btReserveComplete.setOnClickListener(view -> {
                if(!viewModel.isChangeMode) {
                    // On success the token is added to this fragment's own arguments bundle, which
                    // is then reused as the next fragment's arguments, so everything this screen
                    // received goes forward with it.
                    viewModel.doBooking(bookingToken -> {
                        Bundle bundle = this.getArguments();
                        bundle.putString("bookingToken", bookingToken);
                        Fragment nextFragment;
                        if (viewModel.attractionType == 1 || viewModel.attractionType == 3) {
                            nextFragment = new BuyTicketSelectFragment();
                        } else {
                            nextFragment = new ReserveInfoFragment();
                        }
                        nextFragment.setArguments(bundle);

                        getParentFragmentManager().beginTransaction()
                                .replace(R.id.fragment_content, nextFragment)
                                .addToBackStack(nextFragment.getClass().toString()).commit();
                    });
                } else {
                    // The seqId argument identifies the booking to change; the raw JSON reply is
                    // parsed into an Appointment with the custom deserializer and passed on as
                    // reserveInfo.
                    viewModel.doChangePeriod(getArguments().getInt("seqId"), rawData -> {
                        GsonBuilder gsonBuilder = new GsonBuilder();
                        gsonBuilder.registerTypeAdapter(Appointment.class, new AppointmentDeserializer());
                        Gson gson = gsonBuilder.create();

                        Appointment appointment = gson.fromJson(rawData, Appointment.class);
                        Bundle bundle = getArguments();
                        bundle.putParcelable("reserveInfo", appointment);


                        ReserveCompleteFragment fragment = new ReserveCompleteFragment();
                        fragment.setArguments(bundle);
                        // Each next screen is added to the back stack under its class name, so
                        // pressing back returns here.
                        getParentFragmentManager().beginTransaction()
                                .replace(R.id.fragment_content, fragment)
                                .addToBackStack(fragment.getClass().toString()).commit();
                    });
                }
            });
        }

        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, including a return from the back stack, so the batch list is
        // refreshed each time.
        viewModel.loadBatches();
    }
}
