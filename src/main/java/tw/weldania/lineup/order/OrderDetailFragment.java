/*
 * Shows the details of one past order passed in as a parcelable "history" argument. The view
 * displays the header, total, payment method, payment time, search number, remark and a list of
 * the ordered sets. The view tree and its widgets are built once and cached on the fragment, while
 * the data binding below runs on every onCreateView. The nested adapter reads its rows straight
 * from the same history field. Both header buttons pop the parent fragment's child back stack,
 * which is where OrderHistoryFragment pushes this screen.
 */
package tw.weldania.lineup.order;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import tw.evtalix.imageloader.ImageLoader;
import tw.weldania.lineup.R;
import tw.weldania.lineup.view.AutoResizeTextView;
import tw.weldania.lineup.vo.OrderHistory;

public class OrderDetailFragment extends Fragment {

    /**
     * Passed as the tag when OrderHistoryFragment shows this fragment through
     * CommonUtil.checkAndReplaceFragment.
     */
    final public static String TAG = "OrderDetail";
    View contentView;
    TextView tvSearchNumber, tvTotalPrice, tvPayment, tvPayTime, tvRemark;
    AutoResizeTextView artvFacilityName;
    ListView lvOrders;
    OrderListAdapter adapter;
    ImageView ivBackground;
    ImageButton ibutClose;
    ImageButton ibutBack;
    /**
     * Order being displayed. It is read from the arguments on each onCreateView and used by
     * OrderListAdapter for every row.
     */
    OrderHistory history;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflation and view lookups happen only the first time. Later calls reuse the same view
        // tree and only rebind data.
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.order_detail_fragment, null);
            lvOrders = contentView.findViewById(R.id.lv_item_list);
            artvFacilityName = contentView.findViewById(R.id.artv_title);
            tvTotalPrice = contentView.findViewById(R.id.tv_total_price);
            tvRemark = contentView.findViewById(R.id.tv_remark);
            tvPayTime = contentView.findViewById(R.id.tv_paytime);
            tvPayment = contentView.findViewById(R.id.tv_payment);
            tvSearchNumber = contentView.findViewById(R.id.tv_search_number);
            ivBackground = contentView.findViewById(R.id.iv_background);
            ibutClose = contentView.findViewById(R.id.ibut_close);
            ibutBack = contentView.findViewById(R.id.ibut_back);

            // Close and back both pop the top entry of the parent's child back stack, which leaves
            // this detail page.
            ibutClose.setOnClickListener((view) -> {
                getParentFragment().getChildFragmentManager().popBackStack();
            });

            ibutBack.setOnClickListener((view) -> {
                getParentFragment().getChildFragmentManager().popBackStack();
            });
        }

        // Requires a "history" parcelable in the arguments, since every call below dereferences
        // it.
        history = getArguments().getParcelable("history");
        // The loader gets a placeholder drawable and the target view. It is executed only when
        // checkNeedToDownload returns true for the picture.
        ImageLoader imgLoader = new ImageLoader(getActivity(), R.drawable.nopic, ivBackground);
        if(imgLoader.checkNeedToDownload(history.getPicture())) {
            imgLoader.execute(history.getPicture());
        }
        artvFacilityName.setText(history.getFacilityName());
        tvTotalPrice.setText(String.valueOf(history.getTotalPrice()));
        tvRemark.setText(history.getRemark());
        // Payment codes are 1 for credit card, 2 for Google Pay and 4 for LINE Pay. Any other code
        // leaves tvPayment's text unchanged.
        switch (history.getPaymentType()) {
            case 1:
                //CreditCard
                tvPayment.setText(R.string.payment_credit);
                break;

            case 2:
                //Google
                tvPayment.setText("Google Pay");
                break;

            case 4:
                tvPayment.setText("LINE Pay");
                break;
        }
        // Pay time is in epoch milliseconds and is formatted in the device's default time zone as
        // year/month/day with 24-hour time, so 2:05 PM shows as 14:05.
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(history.getPayTime());
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm");
        tvPayTime.setText(sdf.format(cal.getTime()));
        tvSearchNumber.setText(history.getSearchNumber());
        adapter = new OrderListAdapter();
        lvOrders.setAdapter(adapter);

        return contentView;
    }

    /**
     * Rows come from history.getOrderList(). getItem and getItemId return fixed values, so nothing
     * here relies on item objects or stable ids.
     */
    class OrderListAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return history.getOrderList().size();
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
            // View-holder reuse: a recycled row carries its ViewTag in its tag, which was set at
            // the end of its previous bind.
            ViewTag holder;
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.order_detail_cell, null);
                holder = new ViewTag();
                holder.name = convertView.findViewById(R.id.tv_item_name);
                holder.amount = convertView.findViewById(R.id.tv_item_count);
                holder.price = convertView.findViewById(R.id.tv_item_price);
                holder.sideName = convertView.findViewById(R.id.tv_side_name);
            } else {
                holder = (ViewTag) convertView.getTag();
            }
            holder.name.setText(history.getOrderList().get(position).getSetName());
            holder.amount.setText(String.valueOf(history.getOrderList().get(position).getAmount()));
            // Row price is unit price times amount, so 80 × 3 gives 240, which is inserted as text
            // into the dollar format string.
            holder.price.setText(String.format(getString(R.string.dollar), String.valueOf(history.getOrderList().get(position).getPrice() * history.getOrderList().get(position).getAmount())));
            holder.sideName.setText(history.getOrderList().get(position).getSideName());
            // Setting the tag after binding keeps the holder attached for when this row view is
            // recycled.
            convertView.setTag(holder);

            return convertView;
        }

        class ViewTag {
            TextView name;
            TextView price;
            TextView amount;
            TextView sideName;
        }
    }
}
