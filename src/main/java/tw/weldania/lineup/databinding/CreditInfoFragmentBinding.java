/*
 * Gives typed access to every named view in the credit_info_fragment layout, whose root is a
 * FrameLayout: two Buttons, three EditTexts, an ImageView, three LinearLayouts, seven TextViews
 * and a TPDForm. inflate creates the tree and delegates to bind, which resolves the seventeen ids
 * one after another and throws at the first that is not found. Only when all are present does the
 * private constructor store them. A holder therefore always has every field set, and it keeps no
 * state beyond these references.
 */
package tw.weldania.lineup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tech.velreto.tpdirect.api.TPDForm;

import tw.weldania.lineup.R;

public final class CreditInfoFragmentBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final Button butCancel;
    @NonNull
    public final Button butPay;
    @NonNull
    public final EditText etEmail;
    @NonNull
    public final EditText etName;
    @NonNull
    public final EditText etPhone;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final LinearLayout llCardInfoLayout;
    @NonNull
    public final LinearLayout llCardTypeLayout;
    /**
     * Also a LinearLayout container, found by the id tappay like the other two layout fields.
     */
    @NonNull
    public final LinearLayout tappay;
    @NonNull
    public final TextView textView3;
    /**
     * TPDForm is resolved with the same generic lookup as the platform widgets. The element under
     * tpd_form must be a TPDForm or a subclass of it, or the assignment in bind throws
     * ClassCastException.
     */
    @NonNull
    public final TPDForm tpdForm;
    @NonNull
    public final TextView tvEmail;
    @NonNull
    public final TextView tvErrorText;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvPayInfo;
    @NonNull
    public final TextView tvPhone;
    @NonNull
    public final TextView tvTotalPrice;
    
    /**
     * Parameter order here must match the argument order in bind's return. Several neighbours
     * share a type, so swapping, say, tvName with tvPhone would still compile yet bind the wrong
     * views.
     */
    private CreditInfoFragmentBinding(@NonNull FrameLayout rootView, @NonNull Button butCancel, @NonNull Button butPay, @NonNull EditText etEmail, @NonNull EditText etName, @NonNull EditText etPhone, @NonNull ImageView imageView, @NonNull LinearLayout llCardInfoLayout, @NonNull LinearLayout llCardTypeLayout, @NonNull LinearLayout tappay, @NonNull TextView textView3, @NonNull TPDForm tpdForm, @NonNull TextView tvEmail, @NonNull TextView tvErrorText, @NonNull TextView tvName, @NonNull TextView tvPayInfo, @NonNull TextView tvPhone, @NonNull TextView tvTotalPrice) {
        this.rootView = rootView;
        this.butCancel = butCancel;
        this.butPay = butPay;
        this.etEmail = etEmail;
        this.etName = etName;
        this.etPhone = etPhone;
        this.imageView = imageView;
        this.llCardInfoLayout = llCardInfoLayout;
        this.llCardTypeLayout = llCardTypeLayout;
        this.tappay = tappay;
        this.textView3 = textView3;
        this.tpdForm = tpdForm;
        this.tvEmail = tvEmail;
        this.tvErrorText = tvErrorText;
        this.tvName = tvName;
        this.tvPayInfo = tvPayInfo;
        this.tvPhone = tvPhone;
        this.tvTotalPrice = tvTotalPrice;
    }
    
    @Override
    @NonNull
    public FrameLayout getRoot() {
        // Typed as FrameLayout, matching the cast bind applies to the root.
        return rootView;
    }
    
    @NonNull
    public static CreditInfoFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut for inflating without a container; the caller adds getRoot() to a parent later
        // if it needs one.
        return inflate(inflater, null, false);
    }
    
    @NonNull
    public static CreditInfoFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only supplies layout parameters here. Attaching is done
        // separately below so that root remains the FrameLayout that bind expects.
        View root = inflater.inflate(R.layout.credit_info_fragment, parent, false);
        if(attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    
    @NonNull
    public static CreditInfoFragmentBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one breaks out with its id.
        int id;
        // The lookups follow the order of the constructor's parameters. When several ids are
        // absent, the exception names the earliest of them in this sequence, not every missing
        // one.
        missingId:
        {
            id = R.id.but_cancel;
            Button butCancel = ViewBindings.findChildViewById(rootView, id);
            if(butCancel == null) {
                break missingId;
            }
            
            id = R.id.but_pay;
            Button butPay = ViewBindings.findChildViewById(rootView, id);
            if(butPay == null) {
                break missingId;
            }
            
            id = R.id.et_email;
            EditText etEmail = ViewBindings.findChildViewById(rootView, id);
            if(etEmail == null) {
                break missingId;
            }
            
            id = R.id.et_name;
            EditText etName = ViewBindings.findChildViewById(rootView, id);
            if(etName == null) {
                break missingId;
            }
            
            id = R.id.et_phone;
            EditText etPhone = ViewBindings.findChildViewById(rootView, id);
            if(etPhone == null) {
                break missingId;
            }
            
            id = R.id.imageView;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if(imageView == null) {
                break missingId;
            }
            
            id = R.id.ll_card_info_layout;
            LinearLayout llCardInfoLayout = ViewBindings.findChildViewById(rootView, id);
            if(llCardInfoLayout == null) {
                break missingId;
            }
            
            id = R.id.ll_card_type_layout;
            LinearLayout llCardTypeLayout = ViewBindings.findChildViewById(rootView, id);
            if(llCardTypeLayout == null) {
                break missingId;
            }
            
            id = R.id.tappay;
            LinearLayout tappay = ViewBindings.findChildViewById(rootView, id);
            if(tappay == null) {
                break missingId;
            }
            
            id = R.id.textView3;
            TextView textView3 = ViewBindings.findChildViewById(rootView, id);
            if(textView3 == null) {
                break missingId;
            }
            
            id = R.id.tpd_form;
            TPDForm tpdForm = ViewBindings.findChildViewById(rootView, id);
            if(tpdForm == null) {
                break missingId;
            }
            
            id = R.id.tv_email;
            TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
            if(tvEmail == null) {
                break missingId;
            }
            
            id = R.id.tv_error_text;
            TextView tvErrorText = ViewBindings.findChildViewById(rootView, id);
            if(tvErrorText == null) {
                break missingId;
            }
            
            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if(tvName == null) {
                break missingId;
            }
            
            id = R.id.tv_pay_info;
            TextView tvPayInfo = ViewBindings.findChildViewById(rootView, id);
            if(tvPayInfo == null) {
                break missingId;
            }
            
            id = R.id.tv_phone;
            TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
            if(tvPhone == null) {
                break missingId;
            }
            
            id = R.id.tv_total_price;
            TextView tvTotalPrice = ViewBindings.findChildViewById(rootView, id);
            if(tvTotalPrice == null) {
                break missingId;
            }
            
            // All seventeen lookups have succeeded at this point. The only failure left is the
            // FrameLayout cast, if the root is some other kind of view.
            return new CreditInfoFragmentBinding((FrameLayout) rootView, butCancel,
                    butPay, etEmail, etName, etPhone,
                    imageView, llCardInfoLayout, llCardTypeLayout,
                    tappay, textView3, tpdForm, tvEmail,
                    tvErrorText, tvName, tvPayInfo, tvPhone,
                    tvTotalPrice);
        }
        // For example, a layout that has every id before tv_error_text but lacks tv_error_text
        // throws with a message ending "id/tv_error_text". The ids after it are never checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
