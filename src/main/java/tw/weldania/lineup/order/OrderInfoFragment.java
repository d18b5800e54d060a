/*
 * Order confirmation screen that lists the chosen items and the total price, plus the estimated
 * pickup time in restaurant mode. Items and total come from the OrderListCallback given through
 * setDataSource, which must be called before onCreateView runs. The same callback handles the OK
 * button. Items with zero amount are filtered out before the adapter reads the list.
 */
package tw.weldania.lineup.order;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.annimon.stream.Stream;

import java.util.ArrayList;

import tw.weldania.lineup.R;
import tw.weldania.lineup.activity.OrderActivity;
import tw.weldania.lineup.view.AutoResizeTextView;
import tw.weldania.lineup.vo.MenuItem;

public class OrderInfoFragment extends Fragment {

    final public static String TAG = "OrderInfo";

    AutoResizeTextView artvTitle;
    ListView lvOrderList;
    TextView tvTotalPrice, tvPickupTime;
    ImageButton ibutBack, ibutOk;

    ArrayList<MenuItem> itemList;
    /**
     * Supplies the items and total and handles clicks on the OK button. It is null until
     * setDataSource is called.
     */
    OrderListCallback dataSource;

    private int mode;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.order_info_fragment, null);
        itemList = dataSource.getItemInfo();
        // Keeps only items with a positive amount, so amounts 2, 0 and 1 leave two rows. The
        // result is copied into a new ArrayList that the adapter reads.
        itemList = new ArrayList<>(Stream.of(itemList)
                .filter((item) -> item.getAmount() > 0)
                .toList());
        // Consuming touches on the bottom panel keeps taps from falling through to views behind
        // it.
        contentView.findViewById(R.id.fl_bottom_background).setOnTouchListener((v, event) -> true);

        artvTitle = contentView.findViewById(R.id.artv_title);
        lvOrderList = contentView.findViewById(R.id.lv_item_list);
        tvTotalPrice = contentView.findViewById(R.id.tv_total_price);
        tvPickupTime = contentView.findViewById(R.id.tv_pickup_time);
        ibutBack = contentView.findViewById(R.id.ibut_back);
        ibutOk = contentView.findViewById(R.id.ibut_ok);

        ibutBack.setOnClickListener((view) -> getActivity().onBackPressed());
        // The callback itself implements View.OnClickListener, so the OK press is handled by the
        // data source.
        ibutOk.setOnClickListener(dataSource);

        Bundle args = getArguments();
        // Any mode other than MODE_RESTAURANT is shown as a ticket order with no pickup time.
        mode = args.getInt("mode");
        if (mode != OrderActivity.MODE_RESTAURANT) {
            tvPickupTime.setVisibility(View.GONE);
            artvTitle.setText(R.string.order_info_ticket);
        }
        else {
            // pickTime is inserted as given into the estimate_pickup_time format string.
            String pickupTime = args.getString("pickTime");
            tvPickupTime.setText(String.format(getString(R.string.estimate_pickup_time), pickupTime));
            artvTitle.setText(R.string.order_info);
        }
        // The total is taken from the callback, not summed from the filtered rows.
        tvTotalPrice.setText(String.format(getString(R.string.total_price), String.valueOf(dataSource.getTotalPrice())));

        OrderListAdapter adapter = new OrderListAdapter();
        lvOrderList.setAdapter(adapter);

        return contentView;
    }

    public void setDataSource(OrderListCallback dataSource) {
        this.dataSource = dataSource;
    }

    class OrderListAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return itemList.size();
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
            // Every row inflates a fresh cell and convertView is not reused. Row price is price
            // times amount, so 50 × 2 shows 100.
            convertView = getLayoutInflater().inflate(R.layout.order_info_cell, null);
            TextView tvName, tvPrice, tvAmount;
            tvName = convertView.findViewById(R.id.tv_item_name);
            tvAmount = convertView.findViewById(R.id.tv_item_count);
            tvPrice = convertView.findViewById(R.id.tv_item_price);
            tvName.setText(itemList.get(position).getName());
            tvAmount.setText(String.valueOf(itemList.get(position).getAmount()));
            tvPrice.setText(String.format(getString(R.string.dollar), String.valueOf(itemList.get(position).getPrice() * itemList.get(position).getAmount())));

            return convertView;
        }
    }
}
