/*
 * Fills the ticket list of OrderActivity with the same order_item_view rows as the food menu, but
 * without side menus. Each row shows the item's picture, name, description, price or status and
 * amount. Its plus and minus buttons change the amount and ask the activity for a new total. The
 * item is looked up by position both at bind time and at click time.
 */
package tw.weldania.lineup.order.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;

import tw.weldania.lineup.R;
import tw.weldania.lineup.activity.OrderActivity;
import tw.weldania.lineup.network.BitmapCache;
import tw.weldania.lineup.vo.MenuItem;

public class TicketItemAdapter extends MenuBaseAdapter {
    /**
     * Starts empty so getCount is 0 before setItems, which then keeps the caller's list itself.
     */
    ArrayList<MenuItem> itemList = new ArrayList<>();
    OrderActivity activity;
    // One request queue for the pictures of every row and screen; its threads run until it is stopped.
    private static ImageLoader imageLoader;

    public TicketItemAdapter(OrderActivity activity) {
        this.activity = activity;
        if (imageLoader == null)
            imageLoader = new ImageLoader(Volley.newRequestQueue(activity), new BitmapCache());
    }

    @Override
    public void setItems(ArrayList<MenuItem> items) {
        this.itemList = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return this.itemList.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        View localView = view;
        if (localView == null) {
            // Inflated without a parent only when there is no row to recycle; otherwise the old
            // row's state is overwritten below.
            localView = this.activity.getLayoutInflater().inflate(R.layout.order_item_view, null);
        }
        NetworkImageView itemImage = localView.findViewById(R.id.iv_item);
        TextView itemName = localView.findViewById(R.id.tv_item_name);
        TextView tv_sub_menu = localView.findViewById(R.id.tv_sub_menu);
        final TextView tv_item_price = localView.findViewById(R.id.tv_item_price);
        final TextView itemCount = localView.findViewById(R.id.tv_item_count);
        TextView setDesc = localView.findViewById(R.id.tv_set_desc);
        final ImageButton ibut_increase = localView.findViewById(R.id.ibut_increase);
        final ImageButton ibut_decrease = localView.findViewById(R.id.ibut_decrease);
        itemImage.setErrorImageResId(R.drawable.nopic);//圖片載入失敗
        itemImage.setDefaultImageResId(R.drawable.nopic);//圖片預設
        itemImage.setImageUrl(this.itemList.get(i).getPicture(), imageLoader);
        itemName.setText(this.itemList.get(i).getName());
        setDesc.setText(this.itemList.get(i).getDescription());
        // Tickets never offer a side menu, so the link is hidden even if the recycled row showed
        // it.
        tv_sub_menu.setVisibility(View.GONE);

        // status: 1 = available, 2 = stopped selling, 3 = sold out
        switch (this.itemList.get(i).getStatus()) {
            case 1:
                // a recycled row may still have its buttons disabled
                ibut_increase.setEnabled(true);
                ibut_decrease.setEnabled(true);
                // The listener reads itemList and position i when clicked, so after setItems it
                // acts on the item now at that position, as the next bind would.
                ibut_increase.setOnClickListener((view1)->{
                    this.itemList.get(i).add();
                    itemCount.setText(String.valueOf(this.itemList.get(i).getAmount()));
                    activity.updateTotalPrice();
                });
                ibut_decrease.setOnClickListener((view1)-> {
                    this.itemList.get(i).minus();
                    itemCount.setText(String.valueOf(this.itemList.get(i).getAmount()));
                    activity.updateTotalPrice();
                });
                // The price is substituted as text into the dollar template, so a price of 120
                // fills its placeholder with 120.
                tv_item_price.setText(String.format(this.activity.getString(R.string.dollar), String.valueOf(this.itemList.get(i).getPrice())));
                break;
            case 2:
                // The buttons are disabled so they send no clicks; any listener from a bind with
                // status 1 stays attached but inert.
                ibut_increase.setEnabled(false);
                ibut_decrease.setEnabled(false);
                tv_item_price.setText(activity.getString(R.string.stop_selling));
                break;
            case 3:
                ibut_increase.setEnabled(false);
                ibut_decrease.setEnabled(false);
                tv_item_price.setText(activity.getString(R.string.sold_out));
                break;
        }
        // Set after the switch for every status, overwriting any count a recycled row showed.
        itemCount.setText(String.valueOf(this.itemList.get(i).getAmount()));
        return localView;
    }
}
