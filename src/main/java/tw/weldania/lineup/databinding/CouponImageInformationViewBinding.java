/*
 * Collects the nine child views of the coupon_image_information_view layout, whose root is a
 * FrameLayout, into one holder: an AutoResizeTextView, two Buttons, an ImageButton, an ImageView,
 * three LinearLayouts and a Space. inflate builds the tree and passes its root to bind. bind
 * resolves each id in a fixed order and throws at the first one that is absent. Otherwise it hands
 * all nine views to the private constructor, so a returned holder never has a null field.
 */
package tw.weldania.lineup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tw.weldania.lineup.R;
import tw.weldania.lineup.view.AutoResizeTextView;

public final class CouponImageInformationViewBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final AutoResizeTextView artvCouponTitle;
    @NonNull
    public final Button butDelete;
    @NonNull
    public final Button butExchange;
    @NonNull
    public final ImageButton ibutBack;
    @NonNull
    public final ImageView ivCoupon;
    @NonNull
    public final LinearLayout llLayout;
    @NonNull
    public final LinearLayout llProgressLayout;
    @NonNull
    public final LinearLayout llTopLayout;
    @NonNull
    public final Space spRight;
    
    private CouponImageInformationViewBinding(@NonNull FrameLayout rootView, @NonNull AutoResizeTextView artvCouponTitle, @NonNull Button butDelete, @NonNull Button butExchange, @NonNull ImageButton ibutBack, @NonNull ImageView ivCoupon, @NonNull LinearLayout llLayout, @NonNull LinearLayout llProgressLayout, @NonNull LinearLayout llTopLayout, @NonNull Space spRight) {
        this.rootView = rootView;
        this.artvCouponTitle = artvCouponTitle;
        this.butDelete = butDelete;
        this.butExchange = butExchange;
        this.ibutBack = ibutBack;
        this.ivCoupon = ivCoupon;
        this.llLayout = llLayout;
        this.llProgressLayout = llProgressLayout;
        this.llTopLayout = llTopLayout;
        this.spRight = spRight;
    }
    
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }
    
    @NonNull
    public static CouponImageInformationViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    
    @NonNull
    public static CouponImageInformationViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false keeps root as this layout's FrameLayout. With true,
        // the inflater would return parent instead and bind would search the parent's tree.
        View root = inflater.inflate(R.layout.coupon_image_information_view, parent, false);
        if(attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    
    @NonNull
    public static CouponImageInformationViewBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one breaks out with its id.
        int id;
        // The labeled block lets each failed lookup jump straight to the shared error path below,
        // with no flag or nested ifs. Only the path where every view is found reaches the return
        // inside it.
        missingId:
        {
            id = R.id.artv_coupon_title;
            // findChildViewById returns whatever type the assignment declares, so a view of
            // another class under artv_coupon_title would throw ClassCastException at this line.
            AutoResizeTextView artvCouponTitle = ViewBindings.findChildViewById(rootView, id);
            if(artvCouponTitle == null) {
                break missingId;
            }
            
            id = R.id.but_delete;
            Button butDelete = ViewBindings.findChildViewById(rootView, id);
            if(butDelete == null) {
                break missingId;
            }
            
            id = R.id.but_exchange;
            Button butExchange = ViewBindings.findChildViewById(rootView, id);
            if(butExchange == null) {
                break missingId;
            }
            
            id = R.id.ibut_back;
            ImageButton ibutBack = ViewBindings.findChildViewById(rootView, id);
            if(ibutBack == null) {
                break missingId;
            }
            
            id = R.id.iv_coupon;
            ImageView ivCoupon = ViewBindings.findChildViewById(rootView, id);
            if(ivCoupon == null) {
                break missingId;
            }
            
            id = R.id.ll_layout;
            LinearLayout llLayout = ViewBindings.findChildViewById(rootView, id);
            if(llLayout == null) {
                break missingId;
            }
            
            id = R.id.ll_progress_layout;
            LinearLayout llProgressLayout = ViewBindings.findChildViewById(rootView, id);
            if(llProgressLayout == null) {
                break missingId;
            }
            
            id = R.id.ll_top_layout;
            LinearLayout llTopLayout = ViewBindings.findChildViewById(rootView, id);
            if(llTopLayout == null) {
                break missingId;
            }
            
            id = R.id.sp_right;
            Space spRight = ViewBindings.findChildViewById(rootView, id);
            if(spRight == null) {
                break missingId;
            }
            
            // The root is cast to FrameLayout only here, after every child was found. A wrong root
            // type therefore surfaces as ClassCastException rather than as the missing-view
            // message.
            return new CouponImageInformationViewBinding((FrameLayout) rootView, artvCouponTitle,
                    butDelete, butExchange, ibutBack, ivCoupon,
                    llLayout, llProgressLayout, llTopLayout, spRight);
        }
        // Example: if every view before sp_right exists but sp_right does not, id is R.id.sp_right
        // and the message ends with "id/sp_right".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
