/*
 * Binds the views of the reserve_view_h layout to typed final fields so callers can reach them
 * without repeated id lookups. Both inflate methods end in bind, and a caller that already has an
 * inflated root can call bind directly. bind looks up twelve child views by id in a fixed order
 * and builds an instance only when every one is found. The first missing id stops the lookups with
 * a NullPointerException that names that resource. An instance holds nothing but these references,
 * which the private constructor sets once.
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
 * Instances come only from bind, because the constructor is private, so every field is non-null on
 * any instance a caller holds.
 */
public final class ReserveViewHBinding implements ViewBinding {
  /**
   * Root of the inflated layout; bind casts it to FrameLayout, and getRoot returns it with that
   * type.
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
  public final ImageButton ibutReserve;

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
  public final TextView tvQueueCountText;

  @NonNull
  public final TextView tvReserveTicketInfo;

  private ReserveViewHBinding(@NonNull FrameLayout rootView,
      @NonNull AutoResizeTextView artvFacilityName, @NonNull FrameLayout flCenterLayout,
      @NonNull ImageButton ibutInfo, @NonNull ImageButton ibutMap, @NonNull ImageButton ibutReserve,
      @NonNull ImageView ivAlphaMask, @NonNull ImageView ivBackground,
      @NonNull LinearLayout llBottomLayout, @NonNull LinearLayout llProgressLayout,
      @NonNull LinearLayout llTitleLayout, @NonNull TextView tvQueueCountText,
      @NonNull TextView tvReserveTicketInfo) {
    this.rootView = rootView;
    this.artvFacilityName = artvFacilityName;
    this.flCenterLayout = flCenterLayout;
    this.ibutInfo = ibutInfo;
    this.ibutMap = ibutMap;
    this.ibutReserve = ibutReserve;
    this.ivAlphaMask = ivAlphaMask;
    this.ivBackground = ivBackground;
    this.llBottomLayout = llBottomLayout;
    this.llProgressLayout = llProgressLayout;
    this.llTitleLayout = llTitleLayout;
    this.tvQueueCountText = tvQueueCountText;
    this.tvReserveTicketInfo = tvReserveTicketInfo;
  }

  /**
   * Narrows the ViewBinding return type from View to FrameLayout so callers need no cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater cannot build layout params from a container, and the returned
   * root is not attached anywhere.
   */
  @NonNull
  public static ReserveViewHBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReserveViewHBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater build layout params from the
    // parent without adding the view, so attaching is done by hand below and only on request.
    View root = inflater.inflate(R.layout.reserve_view_h, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so if a view is missing the exception is thrown while the root is
    // already in parent.
    return bind(root);
  }

  /**
   * Accepts any root inflated from this layout, provided it is a FrameLayout that contains all
   * twelve ids; any other root type makes the final cast throw ClassCastException.
   */
  @NonNull
  public static ReserveViewHBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Every failed lookup breaks out of this labeled block, skipping the return and reaching the
    // throw with id still set to the id that failed. For example, if ibut_map is absent, the first
    // four lookups succeed, id holds R.id.ibut_map at the break, and the message names that
    // resource. Lookups after the first failure never run, so only one missing id is reported.
    missingId: {
      id = R.id.artv_facility_name;
      // findChildViewById searches below the root and returns null instead of throwing when no
      // view matches.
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

      id = R.id.ibut_reserve;
      ImageButton ibutReserve = ViewBindings.findChildViewById(rootView, id);
      if (ibutReserve == null) {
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

      id = R.id.tv_queue_count_text;
      TextView tvQueueCountText = ViewBindings.findChildViewById(rootView, id);
      if (tvQueueCountText == null) {
        break missingId;
      }

      id = R.id.tv_reserveTicketInfo;
      TextView tvReserveTicketInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvReserveTicketInfo == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned non-null views.
      return new ReserveViewHBinding((FrameLayout) rootView, artvFacilityName, flCenterLayout,
          ibutInfo, ibutMap, ibutReserve, ivAlphaMask, ivBackground, llBottomLayout,
          llProgressLayout, llTitleLayout, tvQueueCountText, tvReserveTicketInfo);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
