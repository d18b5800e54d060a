/*
 * Binds the ad_activity layout: a FrameLayout root holding two Buttons, an ImageView and two
 * LinearLayouts. inflate creates the tree and defers to bind. bind finds each child by ID in the
 * order but_collect, but_delete, iv_coupon, ll_button_layout, ll_progress_layout and stops at the
 * first one that is absent. The resulting object keeps those five references alongside the root.
 */
package tw.weldania.lineup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tw.weldania.lineup.R;

public final class AdActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button butCollect;

  @NonNull
  public final Button butDelete;

  @NonNull
  public final ImageView ivCoupon;

  @NonNull
  public final LinearLayout llButtonLayout;

  /**
   * R.id.ll_progress_layout is one app-wide integer, so other layouts that use the same ID name
   * resolve to this same value; bind only searches under this root.
   */
  @NonNull
  public final LinearLayout llProgressLayout;

  private AdActivityBinding(@NonNull FrameLayout rootView, @NonNull Button butCollect,
      @NonNull Button butDelete, @NonNull ImageView ivCoupon,
      @NonNull LinearLayout llButtonLayout, @NonNull LinearLayout llProgressLayout) {
    this.rootView = rootView;
    this.butCollect = butCollect;
    this.butDelete = butDelete;
    this.ivCoupon = ivCoupon;
    this.llButtonLayout = llButtonLayout;
    this.llProgressLayout = llProgressLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only supplies layout params because attachToRoot is false; attaching happens
    // in the addView step, which needs that parent to be non-null.
    View root = inflater.inflate(R.layout.ad_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdActivityBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.but_collect;
      // The lookup returns null rather than throwing when nothing under the root has the ID; the
      // null test turns that into a jump past the return.
      Button butCollect = ViewBindings.findChildViewById(rootView, id);
      if (butCollect == null) {
        break missingId;
      }

      id = R.id.but_delete;
      Button butDelete = ViewBindings.findChildViewById(rootView, id);
      if (butDelete == null) {
        break missingId;
      }

      id = R.id.iv_coupon;
      ImageView ivCoupon = ViewBindings.findChildViewById(rootView, id);
      if (ivCoupon == null) {
        break missingId;
      }

      id = R.id.ll_button_layout;
      LinearLayout llButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (llButtonLayout == null) {
        break missingId;
      }

      id = R.id.ll_progress_layout;
      LinearLayout llProgressLayout = ViewBindings.findChildViewById(rootView, id);
      if (llProgressLayout == null) {
        break missingId;
      }

      // The FrameLayout cast of the root comes last, after all five children are found.
      return new AdActivityBinding((FrameLayout) rootView, butCollect, butDelete, ivCoupon,
          llButtonLayout, llProgressLayout);
    }
    // Converts the integer in id to a name such as tw.weldania.lineup:id/iv_coupon, so the
    // exception says which required child was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
