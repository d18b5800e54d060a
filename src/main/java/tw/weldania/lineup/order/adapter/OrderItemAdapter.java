/*
 * Fills the food menu list of OrderActivity. Each row shows a FoodInfo's picture, name,
 * description, price or status and ordered amount, with plus and minus buttons that change the
 * amount on the FoodInfo and have the activity recompute the total. Foods with more than one side
 * menu also get a link, shown once the amount is above zero, that opens SubMenuFragment with the
 * current amount and side selections. Pictures load through one static Volley ImageLoader created
 * by the first adapter.
 */
package tw.weldania.lineup.order.adapter;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.android.volley.toolbox.Volley;
import com.annimon.stream.Stream;

import java.util.ArrayList;

import tw.weldania.lineup.R;
import tw.weldania.lineup.activity.OrderActivity;
import tw.weldania.lineup.network.BitmapCache;
import tw.weldania.lineup.order.SubMenuFragment;
import tw.weldania.lineup.tools.CommonUtil;
import tw.weldania.lineup.vo.FoodInfo;
import tw.weldania.lineup.vo.MenuItem;

public class OrderItemAdapter extends MenuBaseAdapter {
    private OrderActivity activity;
    private ArrayList<MenuItem> itemList;
    // One request queue for the pictures of every row and screen; its threads run until it is stopped.
    private static ImageLoader imageLoader;

    public OrderItemAdapter(OrderActivity activity) {
        itemList = new ArrayList<>();
        this.activity = activity;
        if (imageLoader == null)
            imageLoader = new ImageLoader(Volley.newRequestQueue(activity), new BitmapCache());
    }

    @Override
    public void setItems(ArrayList<MenuItem> items) {
        // Keeps the caller's list itself, not a copy, so later changes to it appear on the next
        // redraw.
        itemList = items;
        notifyDataSetChanged();

    }

    @Override
    public int getCount() {
        return itemList.size();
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
        final FoodInfo foodInfo;
        if (localView == null) {
            // Inflated without a parent only when the ListView has no row to recycle. A recycled
            // row keeps its old listeners and states, so visibility, enabled state and listeners
            // are set below on each call.
            localView = activity.getLayoutInflater().inflate(R.layout.order_item_view, null);
        }
        NetworkImageView itemImage = localView.findViewById(R.id.iv_item);
        TextView itemName = localView.findViewById(R.id.tv_item_name);
        final TextView tv_sub_menu = localView.findViewById(R.id.tv_sub_menu);
        final TextView tv_item_price = localView.findViewById(R.id.tv_item_price);
        final TextView itemCount = localView.findViewById(R.id.tv_item_count);
        TextView setDesc = localView.findViewById(R.id.tv_set_desc);
        final ImageButton ibut_increase = localView.findViewById(R.id.ibut_increase);
        final ImageButton ibut_decrease = localView.findViewById(R.id.ibut_decrease);
        itemImage.setErrorImageResId(R.drawable.nopic);//圖片載入失敗
        itemImage.setDefaultImageResId(R.drawable.nopic);//圖片預設
        itemImage.setImageUrl(itemList.get(i).getPicture(), imageLoader);
        itemName.setText(itemList.get(i).getName());
        setDesc.setText(itemList.get(i).getDescription());
        // Every item must be a FoodInfo; any other MenuItem throws ClassCastException here.
        foodInfo = (FoodInfo) itemList.get(i);
        // Side menus matter only with two or more entries, and the link stays hidden until at
        // least one portion is ordered.
        if (foodInfo.getSideMenuList() != null && foodInfo.getSideMenuList().size() > 1) {
            tv_sub_menu.setVisibility((foodInfo.getAmount()==0?View.GONE:View.VISIBLE));
            final View.OnClickListener intoSubMenu = (view1)->   {
                // Checked again at click time because the description stays clickable after the
                // minus button brings the amount back to zero.
                if(foodInfo.getSideMenuList().size()>1 && foodInfo.getAmount() > 0){
                    Bundle bundle = new Bundle();
                    bundle.putParcelableArrayList("subMenu", foodInfo.getSideMenuList());
                    bundle.putInt("amount", foodInfo.getAmount());
                    bundle.putInt("setId", foodInfo.getId());
                    // The side selections are unboxed into an int array stored under the selection
                    // key.
                    bundle.putIntArray("selection", Stream.of(foodInfo.getSideSelections()).mapToInt((item) -> item).toArray());
                    SubMenuFragment fragment = new SubMenuFragment();
                    fragment.setArguments(bundle);
                    fragment.setOrderListCallback(activity);
                    CommonUtil.checkAndReplaceFragment(activity.getSupportFragmentManager(), R.id.fl_fragment_content, fragment, "SubMenu");
                }
            };
            tv_sub_menu.setOnClickListener(intoSubMenu);
            setDesc.setOnClickListener(intoSubMenu);
        } else {
            tv_sub_menu.setVisibility(View.GONE);
            // Clears a listener that a recycled row may carry from a food with side menus.
            setDesc.setOnClickListener(null);
        }

        // status: 1 = available, 2 = stopped selling, 3 = sold out
        switch (foodInfo.getStatus()) {
            case 1:
                // a recycled row may still have its buttons disabled
                ibut_increase.setEnabled(true);
                ibut_decrease.setEnabled(true);
                // Listeners close over this binding's foodInfo and are replaced on every bind, so
                // a click always changes the food the row now shows.
                ibut_increase.setOnClickListener((view1)-> {
                    foodInfo.add();
                    // The link is shown after add without a zero check, unlike the minus case
                    // below, which hides it at zero.
                    if (foodInfo.getSideMenuList() != null && foodInfo.getSideMenuList().size() > 1) {
                        tv_sub_menu.setVisibility(View.VISIBLE);
                    }
                    itemCount.setText(String.valueOf(foodInfo.getAmount()));
                    activity.updateTotalPrice();
                });
                ibut_decrease.setOnClickListener((view1)-> {
                    foodInfo.minus();
                    if (foodInfo.getSideMenuList() != null && foodInfo.getSideMenuList().size() > 1) {
                        tv_sub_menu.setVisibility((foodInfo.getAmount() == 0 ? View.GONE : View.VISIBLE));
                    }
                    itemCount.setText(String.valueOf(foodInfo.getAmount()));
                    activity.updateTotalPrice();
                });
                // The price is substituted as text into the dollar template.
                tv_item_price.setText(String.format(activity.getString(R.string.dollar), String.valueOf(foodInfo.getPrice())));
                break;
            case 2:
                // Disabled buttons send no clicks, so listeners left from an earlier bind stay
                // attached but inert.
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
        // Runs for every status so a recycled row never keeps another food's count.
        itemCount.setText(String.valueOf(foodInfo.getAmount()));
        return localView;
    }
}
