/*
 * Callbacks for using, deleting and refreshing the status of coupons.
 */
package tw.weldania.lineup.coupon;

import tw.weldania.lineup.vo.CouponInfo;

public interface CouponFragmentCallback {
    void useCoupon(CouponInfo info);
    void updateCouponsStatus();
    void deleteCoupon(CouponInfo info);
}
