/*
 * Lets the user pick one side option for each unit of a set, so an amount of 3 gives three
 * choices. onCreate builds the selection array from the arguments, either from "selection" or
 * filled with the default side's id. The adapter shows one numbered row of radio buttons per unit
 * and writes changes straight back into that array. OK passes the array and set id to the
 * OrderListCallback and goes back. Cancel goes back without reporting.
 */
package tw.weldania.lineup.order;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.annimon.stream.Stream;
import com.tools.layout.Screen;

import java.util.ArrayList;

import tw.weldania.lineup.R;
import tw.weldania.lineup.vo.SideItemInfo;

public class SubMenuFragment extends Fragment {

    final public static String TAG = "SubMenu";

    /**
     * Side options from the "subMenu" argument. Each entry becomes a radio button whose view id is
     * its side id.
     */
    ArrayList<SideItemInfo> menu;
    TextView tvSubMenuTitle;

    ListView lvSubMenu;
    ImageButton ibutOk, ibutCancel;
    /**
     * Holds one side id per unit, indexed by row position. Its length equals amount when it is
     * built here.
     */
    int[] selection;
    int amount, setId;
    OrderListCallback orderListCallback;
    SubMenuAdapter adapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        setId = args.getInt("setId");
        menu = args.getParcelableArrayList("subMenu");
        amount = args.getInt("amount");
        if (!args.containsKey("selection")) {
            // Every slot starts at the side flagged as default, so the menu must contain at least
            // one such entry for get() to succeed.
            selection = new int[amount];
            for (int i = 0 ; i < selection.length ; i++)
                selection[i] = Stream.of(menu)
                        .filter((info) -> info.isDefaults())
                        .findFirst()
                        .get()
                        .getSideId();
        }
        else {
            selection = args.getIntArray("selection");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.submenu_fragment, null);
        // Swallows touches on the bottom mask so they do not reach views beneath the panel.
        contentView.findViewById(R.id.fl_bottom_mask).setOnTouchListener((v, event) -> true);

        tvSubMenuTitle = contentView.findViewById(R.id.tv_sub_menu_title);
        lvSubMenu = contentView.findViewById(R.id.lv_sub_menu);
        ibutOk = contentView.findViewById(R.id.ibut_ok);
        ibutCancel = contentView.findViewById(R.id.ibut_cancel);

        tvSubMenuTitle.setText(R.string.sub_menu_option_title);
        adapter = new SubMenuAdapter();
        lvSubMenu.setAdapter(adapter);
        ibutOk.setOnClickListener((view) -> {
            // setOrderListCallback must be called before OK is pressed.
            orderListCallback.setSubMenuSelection(setId, selection);
            getActivity().onBackPressed();
        });

        ibutCancel.setOnClickListener((view) -> {
            getActivity().onBackPressed();
        });

        return contentView;
    }

    public class SubMenuAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // One row per unit of the set.
            return amount;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView tvSn;
            RadioGroup rgExSelection;

            if (convertView == null) {
                Screen.getDisplayMetrics();
                convertView = getLayoutInflater().inflate(R.layout.sub_menu_selection, null);
                tvSn = convertView.findViewById(R.id.tv_sn);
                rgExSelection = convertView.findViewById(R.id.rgex_selections);
                // the group's tag holds the row position the checked side belongs to
                rgExSelection.setOnCheckedChangeListener((group, checkedId) -> {
                    int tag = (int) group.getTag();
                    selection[tag] = checkedId;
                });

                // Radio ids are side ids, so checkedId in the listener is the chosen side id and
                // check() can take a stored selection directly.
                for (int i = 0 ; i < menu.size() ; i++) {
                    RadioButton but = (RadioButton) getLayoutInflater().inflate(R.layout.sub_menu_radio_button, null);
                    rgExSelection.addView(but);

                    but.setId(menu.get(i).getSideId());
                    but.setText(menu.get(i).getSideName());
                }

            } else {
                tvSn = convertView.findViewById(R.id.tv_sn);
                rgExSelection = convertView.findViewById(R.id.rgex_selections);
            }
            // Rows are numbered from 1.
            tvSn.setText(String.valueOf(position + 1));
            // The tag must be updated before check(). check() fires the listener, which writes to
            // the slot named by the tag, so a recycled row would otherwise write into its previous
            // row's slot.
            rgExSelection.setTag(position);
            rgExSelection.check(selection[position]);

            return convertView;
        }
    }

    public void setOrderListCallback(OrderListCallback orderListCallback) {
        this.orderListCallback = orderListCallback;
    }
}
