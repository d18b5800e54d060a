/*
 * Inflates or wraps the order_info_view layout and exposes its thirteen child views, Guidelines,
 * ImageViews and text views, as typed fields under a ConstraintLayout root. Both inflate overloads
 * end in bind, which looks up each child by id in a fixed order. bind stops at the first one
 * absent and throws an exception naming it; otherwise it passes every view to the private
 * constructor. Because the constructor is reached only after all lookups succeed, none of a
 * returned binding's child fields is null, and each call builds a new binding over the given
 * views.
 */
package tw.weldania.lineup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tw.weldania.lineup.R;
import tw.weldania.lineup.view.AutoResizeTextView;

public final class OrderInfoViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline bottomline;

  @NonNull
  public final Guideline centerVertical;

  @NonNull
  public final Guideline centerline;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final Guideline infoline;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final Guideline topline;

  @NonNull
  public final AutoResizeTextView tvFacilityName;

  @NonNull
  public final TextView tvOrderDetail;

  @NonNull
  public final TextView tvOrderNumber;

  @NonNull
  public final TextView tvOrderStatus;

  @NonNull
  public final TextView tvRemark;

  /**
   * Private, so bind is the only way to create a binding; it does no checking and only stores the
   * references in the order bind passes them.
   */
  private OrderInfoViewBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline bottomline,
      @NonNull Guideline centerVertical, @NonNull Guideline centerline,
      @NonNull Guideline guideline2, @NonNull ImageView imageView2, @NonNull Guideline infoline,
      @NonNull ImageView ivBackground, @NonNull Guideline topline,
      @NonNull AutoResizeTextView tvFacilityName, @NonNull TextView tvOrderDetail,
      @NonNull TextView tvOrderNumber, @NonNull TextView tvOrderStatus,
      @NonNull TextView tvRemark) {
    this.rootView = rootView;
    this.bottomline = bottomline;
    this.centerVertical = centerVertical;
    this.centerline = centerline;
    this.guideline2 = guideline2;
    this.imageView2 = imageView2;
    this.infoline = infoline;
    this.ivBackground = ivBackground;
    this.topline = topline;
    this.tvFacilityName = tvFacilityName;
    this.tvOrderDetail = tvOrderDetail;
    this.tvOrderNumber = tvOrderNumber;
    this.tvOrderStatus = tvOrderStatus;
    this.tvRemark = tvRemark;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout so callers can use layout-specific
   * methods on the root without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument inflate with a null parent and no attaching, so the root
   * comes back with no parent.
   */
  @NonNull
  public static OrderInfoViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderInfoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so the inflater can build layout params for
    // the root without adding it, and the returned view is the layout's own root rather than
    // parent. Attaching happens separately below.
    View root = inflater.inflate(R.layout.order_info_view, parent, false);
    // Requires a non-null parent whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing child throws when the root is already inside
    // parent.
    return bind(root);
  }

  @NonNull
  public static OrderInfoViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // The labelled block lets every failed lookup jump to the single throw below. Because lookups
    // run in a fixed order, only the first absent view is reported: with both tv_order_number and
    // tv_remark gone, the message names tv_order_number and tv_remark is never searched.
    missingId: {
      id = R.id.bottomline;
      Guideline bottomline = ViewBindings.findChildViewById(rootView, id);
      if (bottomline == null) {
        break missingId;
      }

      id = R.id.center_vertical;
      Guideline centerVertical = ViewBindings.findChildViewById(rootView, id);
      if (centerVertical == null) {
        break missingId;
      }

      id = R.id.centerline;
      Guideline centerline = ViewBindings.findChildViewById(rootView, id);
      if (centerline == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.infoline;
      Guideline infoline = ViewBindings.findChildViewById(rootView, id);
      if (infoline == null) {
        break missingId;
      }

      id = R.id.iv_background;
      ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.topline;
      Guideline topline = ViewBindings.findChildViewById(rootView, id);
      if (topline == null) {
        break missingId;
      }

      id = R.id.tv_facility_name;
      AutoResizeTextView tvFacilityName = ViewBindings.findChildViewById(rootView, id);
      if (tvFacilityName == null) {
        break missingId;
      }

      id = R.id.tv_order_detail;
      TextView tvOrderDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderDetail == null) {
        break missingId;
      }

      id = R.id.tv_order_number;
      TextView tvOrderNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderNumber == null) {
        break missingId;
      }

      id = R.id.tv_order_status;
      TextView tvOrderStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderStatus == null) {
        break missingId;
      }

      id = R.id.tv_remark;
      TextView tvRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvRemark == null) {
        break missingId;
      }

      // The bound root must be a ConstraintLayout; any other root type throws ClassCastException
      // here, after all thirteen lookups have passed.
      return new OrderInfoViewBinding((ConstraintLayout) rootView, bottomline, centerVertical,
          centerline, guideline2, imageView2, infoline, ivBackground, topline, tvFacilityName,
          tvOrderDetail, tvOrderNumber, tvOrderStatus, tvRemark);
    }
    // getResourceName turns the int id into the package:type/entry form, for example
    // package:id/tv_remark, so the message reads as a name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
