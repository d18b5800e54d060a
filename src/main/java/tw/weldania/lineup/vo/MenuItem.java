/*
 * Contract for parcelable menu entries that expose display data and an amount that add and minus
 * change.
 */
package tw.weldania.lineup.vo;

import android.os.Parcelable;

public interface MenuItem extends Parcelable {
    int getId();
    int getPrice();
    String getName();
    String getDescription();
    String getPicture();
    int getAmount();

    int getAppShow();
    int getStatus();

    // 增加/減少 數量與附餐
    void add();
    void minus();
}
