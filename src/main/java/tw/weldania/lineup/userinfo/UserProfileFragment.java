/*
 * Shows the user's gender and birthday in a list built from the fragment arguments, and lets the
 * user edit and save them. onCreateView builds the view once and caches it. onEdit makes the cells
 * editable and attaches itemClickListener, which opens a gender list or a date picker and writes
 * each choice into the gender or birthday field and the matching cell through getCellById.
 * onConfirm sends these values, with the phone number and the device's country, to
 * UserApi.updateUserInfo, and returns to read-only mode on the UI thread when the response
 * contains "success".
 */
package tw.weldania.lineup.userinfo;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import tw.weldania.lineup.R;
import tw.weldania.lineup.activity.MainActivity;
import tw.weldania.lineup.databinding.UserProfileFragmentBinding;
import tw.weldania.lineup.network.api.UserApi;
import tw.weldania.lineup.tools.MyDialogFragment;

public class UserProfileFragment extends Fragment {
    public static final String TAG = "UserProfile";

    UserProfileFragmentBinding binding;
    View contentView;
    private MainActivity mainActivity;


    /**
     * Reused across clicks; it is set from the parsed birthday so the date picker opens on the
     * stored date.
     */
    private Calendar calendar = Calendar.getInstance();    //用于生成日历
    private String phoneNumber;
    private String nationality;
    /**
     * Holds the server code, not a list position; onCreateView and the gender dialog translate
     * between the two in opposite directions.
     */
    private int gender;
    private String[] genders;
    private String birthday;
    ArrayList<ListItem> listItems;
    UserProfileAdapter listAdapter;

    UserApi api;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mainActivity = (MainActivity)getActivity();
        api = new UserApi();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is built only on the first call, so a later onCreateView (for example after the
        // back stack) reuses the same list and edited values instead of re-reading the arguments.
        if(contentView == null){
            binding = UserProfileFragmentBinding.inflate(inflater);
            contentView = binding.getRoot();

            // Requires an arguments bundle with "gender", "birthday" in yyyy-MM-dd form (the date
            // picker parses it) and "cellphone"; with no bundle, args.getInt fails here.
            Bundle args= this.getArguments();
            gender = args.getInt("gender");
            birthday = args.getString("birthday");
            phoneNumber = args.getString("cellphone");
            // Nationality comes from the device locale's country name, not from the arguments, and
            // is sent unchanged on every save.
            nationality = getResources().getConfiguration().locale.getDisplayCountry();

            genders = getResources().getStringArray(R.array.genders);
            String genderText = "";
            // Code 1 shows genders[0], code 0 shows genders[1], and code 2 or any other code shows
            // empty text; for example, gender 0 displays the second string of R.array.genders.
            switch (args.getInt("gender")){
                case 1:
                    genderText = genders[0];
                    break;
                case 0:
                    genderText = genders[1];
                    break;
                case 2:
                    genderText = "";
                    break;
                default:
                    break;
            }

            // Listeners that return true consume touches so they do not reach views under this
            // page; the progress overlay also blocks input while a save runs.
            contentView.setOnTouchListener((v, e) -> true);
            binding.llProgressLayout.setOnTouchListener((v, e) -> true);
            binding.ibutEdit.setOnClickListener(v->onEdit());
            binding.ibutOk.setOnClickListener(v->onConfirm());
            binding.ibutBack.setOnClickListener(v -> getActivity().onBackPressed());

            listItems = new ArrayList<>();
            listItems.add(new ConfigSection(getString(R.string.user_data)));
            // Ids 1 and 2 are the values itemClickListener matches against the clicked row's view
            // id and that getCellById looks up.
            listItems.add(new UserProfileCell(getString(R.string.gender2), 1, genderText));
            listItems.add(new UserProfileCell(getString(R.string.birthday2), 2, birthday));

            listAdapter = new UserProfileAdapter();
            binding.lvListView.setAdapter(listAdapter);
            // Rows start read-only; onEdit enables clicks and attaches the listener.
            binding.lvListView.setClickable(false);
        }
        return contentView;
    }

    /**
     * Swaps the edit button for the confirm button and lets the rows react to clicks.
     */
    private void onEdit(){
        binding.ibutEdit.setVisibility(View.GONE);
        binding.ibutOk.setVisibility(View.VISIBLE);
        binding.lvListView.setClickable(true);  //开启adpater中的点击事件
        binding.lvListView.setOnItemClickListener(itemClickListener);
        for(int i=0;i<listItems.size();i++){
            ListItem listItem = listItems.get(i);
            if(listItem instanceof UserProfileCell){
                ((UserProfileCell) listItem).setEditable(true);
            }
        }
    }

    private void onConfirm(){
        binding.llProgressLayout.setVisibility(View.VISIBLE);
        // The callback is posted to the UI thread with runOnUiThread before it touches any views.
        api.updateUserInfo(String.valueOf(gender), nationality, birthday, phoneNumber, result -> mainActivity.runOnUiThread(() -> {
            // A page left while the save ran has no fragment manager left for the dialog below.
            if (!isAdded()) return;
            binding.llProgressLayout.setVisibility(View.GONE);
            // On a network error the page stays in edit mode so the user can retry; the error is
            // also reported to Crashlytics.
            if(result.error != null){
                new MyDialogFragment.Builder()
                        .setTitle(R.string.hint)
                        .setMessage(R.string.connection_fail)
                        .setNegativeButton(R.string.confirm, null)
                        .show(getParentFragmentManager(), null);
                FirebaseCrashlytics.getInstance().recordException(result.error);
                return;
            }
            // A reply without "success" hides the overlay and leaves edit mode on, with no
            // message.
            if(!result.response.contains("success")) return;

            binding.ibutOk.setVisibility(View.GONE);
            binding.ibutEdit.setVisibility(View.VISIBLE);
            binding.lvListView.setClickable(false);
            binding.lvListView.setOnItemClickListener(null);
            for(int i=0;i<listItems.size();i++){
                ListItem listItem = listItems.get(i);
                if(listItem instanceof UserProfileCell){
                    ((UserProfileCell) listItem).setEditable(false);
                }
            }
        }));
    }

    // 列表点击事件
    AdapterView.OnItemClickListener itemClickListener = (AdapterView<?> parent, View view, int position, long id)->{
        // Branches on the clicked row's view id: 1 opens the gender list, 2 opens the date picker.
        switch (view.getId()){
            case 1:
                // Lists the same genders array with larger text and a left indent; the position
                // chosen in this list is passed to the dialog callback as which.
                ArrayAdapter<String> adapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_selectable_list_item, android.R.id.text1, genders){
                    @Override
                    public View getView(int position, View convertView, ViewGroup parent){
                        View view = super.getView(position, convertView, parent);
                        TextView tv = view.findViewById(android.R.id.text1);
                        tv.setTextSize(18);
                        tv.setPadding(25, 0, 0, 0);
                        return view;
                    }
                };
                new MyDialogFragment.Builder()
                    .setTitle(R.string.gender2)
                    .setAdapter(adapter, (dialog, which) -> {
                        // Position 0 sets code 1 and position 1 sets code 0, the reverse of the
                        // display mapping in onCreateView; other positions leave gender unchanged
                        // while the cell still shows the chosen label.
                        switch (which){
                            case 1:
                                gender = 0;
                                break;
                            case 0:
                                gender = 1;
                                break;
                        }
                        listAdapter.getCellById(1).updateValue(adapter.getItem(which));
                    })
                    .show(getParentFragmentManager(), null);
                break;
            case 2:
                // Birthday must parse as yyyy-MM-dd; on a ParseException the stack trace is
                // printed and no picker opens.
                SimpleDateFormat sim = new SimpleDateFormat();
                sim.applyPattern("yyyy-MM-dd");
                Date date = null;
                try {
                    date = sim.parse(birthday);
                    calendar.setTime(date);
                    DatePickerDialog datePickerDialog = new DatePickerDialog(getContext(),
                            (picker, year, month, dayOfMonth) -> {
                                // DatePicker months are zero-based, so one is added; year 1990,
                                // month 0, day 5 becomes "1990-01-05".
                                birthday = String.format("%d-%02d-%02d", year, month+1, dayOfMonth);
                                listAdapter.getCellById(2).updateValue(birthday);
                            },
                            calendar.get(Calendar.YEAR),
                            calendar.get(Calendar.MONTH),
                            calendar.get(Calendar.DAY_OF_MONTH));

                    // Hides the calendar view so the picker shows only its date fields.
                    datePickerDialog.getDatePicker().setCalendarViewShown(false);
                    datePickerDialog.show();
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                break;
        }
    };

    /**
     * Each getView asks the ListItem for a new view and ignores the recycled one; every item id is
     * 0.
     */
    class UserProfileAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return listItems.size();
        }

        @Override
        public Object getItem(int position) {
            return listItems.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        /**
         * Casts without checking, so it only works for positions that hold a UserProfileCell.
         */
        public UserProfileCell getCell(int position){
            return (UserProfileCell)listItems.get(position);
        }

        /**
         * Linear search that returns the first cell with the given id, or null when no cell has
         * it.
         */
        public UserProfileCell getCellById(int id){
            for(ListItem item :listItems){
                if (item instanceof UserProfileCell){
                    UserProfileCell cell = (UserProfileCell)item;
                    if (cell.getId() == id){
                        return cell;
                    }
                }
            }
            return null;
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            ListItem listItem = listItems.get(position);
            return listItem.getView(getActivity().getLayoutInflater());
        }
    }
}
