/*
 * Wraps the pay_detail_fragment layout under a FrameLayout root and exposes nine child views as
 * typed fields: an AutoResizeTextView, a Button, two FrameLayouts and five TextViews. Callers
 * either inflate the layout through one of the two inflate overloads or wrap an existing hierarchy
 * with bind, and both paths end in bind. bind finds each child by id in a fixed order, and a
 * missing child stops the search with a NullPointerException naming its id. As a result, a
 * returned binding has every child field set.
 */
package tw.weldania.lineup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tw.weldania.lineup.R;
import tw.weldania.lineup.view.AutoResizeTextView;

public final class PayDetailFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AutoResizeTextView artvTitle;

  @NonNull
  public final Button butFinish;

  /**
   * Typed as a TextView, so the view with id divider_booking_time has to be a TextView or a
   * subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final TextView dividerBookingTime;

  @NonNull
  public final FrameLayout flBookingTime;

  @NonNull
  public final FrameLayout flBottomLayout;

  @NonNull
  public final TextView tvPayment;

  @NonNull
  public final TextView tvPaytime;

  @NonNull
  public final TextView tvPickupTime;

  @NonNull
  public final TextView tvTotalPrice;

  /**
   * Called only from bind after all nine lookups succeed, so it does no checking of its own and
   * just stores the references.
   */
  private PayDetailFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull AutoResizeTextView artvTitle, @NonNull Button butFinish,
      @NonNull TextView dividerBookingTime, @NonNull FrameLayout flBookingTime,
      @NonNull FrameLayout flBottomLayout, @NonNull TextView tvPayment,
      @NonNull TextView tvPaytime, @NonNull TextView tvPickupTime,
      @NonNull TextView tvTotalPrice) {
    this.rootView = rootView;
    this.artvTitle = artvTitle;
    this.butFinish = butFinish;
    this.dividerBookingTime = dividerBookingTime;
    this.flBookingTime = flBookingTime;
    this.flBottomLayout = flBottomLayout;
    this.tvPayment = tvPayment;
    this.tvPaytime = tvPaytime;
    this.tvPickupTime = tvPickupTime;
    this.tvTotalPrice = tvTotalPrice;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PayDetailFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, giving a root that has no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PayDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and attaching afterwards means bind always receives the layout's
    // own root. With attach true, the inflater would return parent instead, and the lookups and
    // root cast would run against the wrong view.
    View root = inflater.inflate(R.layout.pay_detail_fragment, parent, false);
    if (attachToParent) {
      // addView is called on parent here, so a true attachToParent needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PayDetailFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // If tv_paytime is absent, the search breaks there, tv_pickup_time and tv_total_price are
    // never looked up, and the message names tv_paytime.
    missingId: {
      id = R.id.artv_title;
      AutoResizeTextView artvTitle = ViewBindings.findChildViewById(rootView, id);
      if (artvTitle == null) {
        break missingId;
      }

      id = R.id.but_finish;
      Button butFinish = ViewBindings.findChildViewById(rootView, id);
      if (butFinish == null) {
        break missingId;
      }

      id = R.id.divider_booking_time;
      TextView dividerBookingTime = ViewBindings.findChildViewById(rootView, id);
      if (dividerBookingTime == null) {
        break missingId;
      }

      id = R.id.fl_booking_time;
      FrameLayout flBookingTime = ViewBindings.findChildViewById(rootView, id);
      if (flBookingTime == null) {
        break missingId;
      }

      id = R.id.fl_bottom_layout;
      FrameLayout flBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (flBottomLayout == null) {
        break missingId;
      }

      id = R.id.tv_payment;
      TextView tvPayment = ViewBindings.findChildViewById(rootView, id);
      if (tvPayment == null) {
        break missingId;
      }

      id = R.id.tv_paytime;
      TextView tvPaytime = ViewBindings.findChildViewById(rootView, id);
      if (tvPaytime == null) {
        break missingId;
      }

      id = R.id.tv_pickup_time;
      TextView tvPickupTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPickupTime == null) {
        break missingId;
      }

      id = R.id.tv_total_price;
      TextView tvTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPrice == null) {
        break missingId;
      }

      // The root cast is the last check, so a root that is not a FrameLayout throws
      // ClassCastException here rather than the missing-view exception.
      return new PayDetailFragmentBinding((FrameLayout) rootView, artvTitle, butFinish,
          dividerBookingTime, flBookingTime, flBottomLayout, tvPayment, tvPaytime, tvPickupTime,
          tvTotalPrice);
    }
    // The resource name has the form package:id/entry, so a missing button yields a message ending
    // in id/but_finish.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
