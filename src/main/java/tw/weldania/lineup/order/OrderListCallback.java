/*
 * Contract between the ordering screens and their host. It supplies the selected items and total,
 * starts Google Pay or LINE Pay, submits a prime token, toggles progress, stores side selections
 * and handles clicks.
 */
package tw.weldania.lineup.order;

import android.view.View;

import java.util.ArrayList;

import tw.weldania.lineup.vo.MenuItem;

public interface OrderListCallback extends View.OnClickListener {
    ArrayList<MenuItem> getItemInfo();
    int getTotalPrice();
    void payWithGoogle(String menuList, String pickupTime, String remark);
    void payWithLine(String menuList, String pickupTime, String remark);
    void setPrime(int paymentType, String menuList, String pickupTime, String remark, String prime);
    void showProgress();
    void hideProgress();
    void setSubMenuSelection(int setId, int[] selection);
}
