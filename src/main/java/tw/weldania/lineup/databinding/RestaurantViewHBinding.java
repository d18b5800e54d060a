/*
 * Binds the views of the restaurant_view_h layout to typed final fields, built once and then only
 * read. The two inflate methods inflate the layout, optionally attach it to a parent, and hand the
 * root to bind. bind finds twelve child views by id in a fixed order and fails on the first one
 * that is absent, with a NullPointerException naming it. A root that passes every lookup is cast
 * to FrameLayout and wrapped together with its views.
 */
package tw.weldania.lineup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tw.weldania.lineup.R;
import tw.weldania.lineup.view.AutoResizeTextView;

/**
 * Only bind creates instances, so a caller never sees one with a missing view.
 */
public final class RestaurantViewHBinding implements ViewBinding {
  /**
   * Layout root; its FrameLayout type is enforced only by the cast in bind.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AutoResizeTextView artvFacilityName;

  @NonNull
  public final FrameLayout flCenterLayout;

  @NonNull
  public final ImageButton ibutInfo;

  @NonNull
  public final ImageButton ibutMap;

  @NonNull
  public final ImageButton ibutQueue;

  @NonNull
  public final ImageView ivAlphaMask;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final LinearLayout llBottomLayout;

  @NonNull
  public final LinearLayout llProgressLayout;

  @NonNull
  public final LinearLayout llTitleLayout;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvQueueCountText;

  /**
   * Assigns the references checked in bind; it does no validation of its own.
   */
  private RestaurantViewHBinding(@NonNull FrameLayout rootView,
      @NonNull AutoResizeTextView artvFacilityName, @NonNull FrameLayout flCenterLayout,
      @NonNull ImageButton ibutInfo, @NonNull ImageButton ibutMap, @NonNull ImageButton ibutQueue,
      @NonNull ImageView ivAlphaMask, @NonNull ImageView ivBackground,
      @NonNull LinearLayout llBottomLayout, @NonNull LinearLayout llProgressLayout,
      @NonNull LinearLayout llTitleLayout, @NonNull TextView tvHint,
      @NonNull TextView tvQueueCountText) {
    this.rootView = rootView;
    this.artvFacilityName = artvFacilityName;
    this.flCenterLayout = flCenterLayout;
    this.ibutInfo = ibutInfo;
    this.ibutMap = ibutMap;
    this.ibutQueue = ibutQueue;
    this.ivAlphaMask = ivAlphaMask;
    this.ivBackground = ivBackground;
    this.llBottomLayout = llBottomLayout;
    this.llProgressLayout = llProgressLayout;
    this.llTitleLayout = llTitleLayout;
    this.tvHint = tvHint;
    this.tvQueueCountText = tvQueueCountText;
  }

  /**
   * Returns the root as a FrameLayout, which is narrower than the View that ViewBinding declares.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and no attaching, so the root gets no layout params from a container.
   */
  @NonNull
  public static RestaurantViewHBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RestaurantViewHBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only so it can derive layout params; attaching is always
    // deferred to the explicit addView below.
    View root = inflater.inflate(R.layout.restaurant_view_h, parent, false);
    // When this is true, parent must not be null, because addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is already attached before bind validates it, so a failed bind still leaves the
    // view inside parent.
    return bind(root);
  }

  /**
   * Works on a root inflated by other means too, as long as it is a FrameLayout that holds all
   * twelve ids.
   */
  @NonNull
  public static RestaurantViewHBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each missing view breaks out of this block to the throw below, with id set to the id that
    // failed. For example, if tv_hint is absent, the ten lookups before it succeed, the break
    // leaves id at R.id.tv_hint, and the exception message names tv_hint. Later lookups never run.
    missingId: {
      id = R.id.artv_facility_name;
      // findChildViewById looks below rootView and yields null when no view with this id exists.
      AutoResizeTextView artvFacilityName = ViewBindings.findChildViewById(rootView, id);
      if (artvFacilityName == null) {
        break missingId;
      }

      id = R.id.fl_center_layout;
      FrameLayout flCenterLayout = ViewBindings.findChildViewById(rootView, id);
      if (flCenterLayout == null) {
        break missingId;
      }

      id = R.id.ibut_info;
      ImageButton ibutInfo = ViewBindings.findChildViewById(rootView, id);
      if (ibutInfo == null) {
        break missingId;
      }

      id = R.id.ibut_map;
      ImageButton ibutMap = ViewBindings.findChildViewById(rootView, id);
      if (ibutMap == null) {
        break missingId;
      }

      id = R.id.ibut_queue;
      ImageButton ibutQueue = ViewBindings.findChildViewById(rootView, id);
      if (ibutQueue == null) {
        break missingId;
      }

      id = R.id.iv_alpha_mask;
      ImageView ivAlphaMask = ViewBindings.findChildViewById(rootView, id);
      if (ivAlphaMask == null) {
        break missingId;
      }

      id = R.id.iv_background;
      ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.ll_bottom_layout;
      LinearLayout llBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (llBottomLayout == null) {
        break missingId;
      }

      id = R.id.ll_progress_layout;
      LinearLayout llProgressLayout = ViewBindings.findChildViewById(rootView, id);
      if (llProgressLayout == null) {
        break missingId;
      }

      id = R.id.ll_title_layout;
      LinearLayout llTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (llTitleLayout == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_queue_count_text;
      TextView tvQueueCountText = ViewBindings.findChildViewById(rootView, id);
      if (tvQueueCountText == null) {
        break missingId;
      }

      // Runs only after every lookup has succeeded; the cast throws ClassCastException if the root
      // is not a FrameLayout.
      return new RestaurantViewHBinding((FrameLayout) rootView, artvFacilityName, flCenterLayout,
          ibutInfo, ibutMap, ibutQueue, ivAlphaMask, ivBackground, llBottomLayout,
          llProgressLayout, llTitleLayout, tvHint, tvQueueCountText);
    }
    // The numeric id becomes a readable package:type/entry name here, so the failure points at a
    // layout entry rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
