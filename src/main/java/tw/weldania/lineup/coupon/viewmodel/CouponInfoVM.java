/*
 * Wraps one CouponInfo for a list cell, passing through its title and dates.
 */
package tw.weldania.lineup.coupon.viewmodel;

import tw.weldania.lineup.intf.Func;
import tw.weldania.lineup.vo.CouponInfo;

public class CouponInfoVM {
    /**
     * Assigned by the list's owner and run by the cell on tap.
     */
    public Func showCouponInfo;
    private CouponInfo info;

    public CouponInfoVM(CouponInfo info) {
        this.info = info;
    }

    public CouponInfo getInfo() {
        return info;
    }

    public String getTitle() {
        return info.getTitle();
    }
    public String getStartDate() {
        return info.getStartDate();
    }
    public String getEndDate() {
        return info.getEndDate();
    }
}
