/*
 * Binds coupon_list_cell to a holder with its container and two text views, tvCouponTitle and
 * tvValidDate. Both inflate overloads funnel into bind. bind looks up linear_layout,
 * tv_coupon_title and tv_valid_date in that order and throws on the first one absent, so callers
 * get all three views or an exception.
 */
package tw.weldania.lineup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tw.weldania.lineup.R;

public final class CouponListCellBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final LinearLayout linearLayout;
    @NonNull
    public final TextView tvCouponTitle;
    /**
     * Declared as a plain TextView, so any TextView subclass placed under tv_valid_date in the
     * layout also satisfies the lookup.
     */
    @NonNull
    public final TextView tvValidDate;
    
    private CouponListCellBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout linearLayout, @NonNull TextView tvCouponTitle, @NonNull TextView tvValidDate) {
        this.rootView = rootView;
        this.linearLayout = linearLayout;
        this.tvCouponTitle = tvCouponTitle;
        this.tvValidDate = tvValidDate;
    }
    
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
    
    @NonNull
    public static CouponListCellBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    
    @NonNull
    public static CouponListCellBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.coupon_list_cell, parent, false);
        if(attachToParent) {
            // Runs only when attachToParent is true, so the caller must then pass a non-null
            // parent. The view is appended after parent's existing children.
            parent.addView(root);
        }
        return bind(root);
    }
    
    @NonNull
    public static CouponListCellBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one breaks out with its id.
        int id;
        missingId:
        {
            id = R.id.linear_layout;
            LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
            if(linearLayout == null) {
                break missingId;
            }
            
            id = R.id.tv_coupon_title;
            TextView tvCouponTitle = ViewBindings.findChildViewById(rootView, id);
            if(tvCouponTitle == null) {
                break missingId;
            }
            
            id = R.id.tv_valid_date;
            TextView tvValidDate = ViewBindings.findChildViewById(rootView, id);
            if(tvValidDate == null) {
                break missingId;
            }
            
            return new CouponListCellBinding((LinearLayout) rootView, linearLayout, tvCouponTitle,
                    tvValidDate);
        }
        // Example: a layout lacking tv_coupon_title leaves id at R.id.tv_coupon_title.
        // tv_valid_date is then never searched, and only the title id appears in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
