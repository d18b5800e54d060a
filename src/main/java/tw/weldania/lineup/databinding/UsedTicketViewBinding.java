/*
 * Binds the used_ticket_view layout, rooted in a PercentFrameLayout, to thirteen typed child
 * fields: an AutoResizeTextView, a FrameLayout, an ImageButton, five ImageViews, a LinearLayout
 * and four TextViews. Inflating through either inflate overload, or passing an existing root to
 * bind, runs one lookup pass over all thirteen ids. Only a pass that finds every child reaches the
 * private constructor. The result is a fixed set of non-null references that callers read
 * directly.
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
import androidx.percentlayout.widget.PercentFrameLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tw.weldania.lineup.R;
import tw.weldania.lineup.view.AutoResizeTextView;

public final class UsedTicketViewBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns the PercentFrameLayout type rather
   * than plain View.
   */
  @NonNull
  private final PercentFrameLayout rootView;

  /**
   * Typed as the project's AutoResizeTextView; the view under artv_facility_name must be that
   * class or a subclass of it.
   */
  @NonNull
  public final AutoResizeTextView artvFacilityName;

  @NonNull
  public final FrameLayout flTicketLayout;

  @NonNull
  public final ImageButton ibutInfo;

  @NonNull
  public final ImageView ivAlphaMask;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final ImageView ivIcoNumber;

  @NonNull
  public final ImageView ivIcoTime;

  @NonNull
  public final ImageView ivUsedTicket;

  @NonNull
  public final LinearLayout llInfoLayout;

  @NonNull
  public final TextView tvPeopleNumber;

  @NonNull
  public final TextView tvRemark;

  @NonNull
  public final TextView tvUsedDate;

  @NonNull
  public final TextView tvUsedTime;

  /**
   * Every argument comes from bind's checked lookups, so no field is ever null; the fields are
   * final and are never reassigned.
   */
  private UsedTicketViewBinding(@NonNull PercentFrameLayout rootView,
      @NonNull AutoResizeTextView artvFacilityName, @NonNull FrameLayout flTicketLayout,
      @NonNull ImageButton ibutInfo, @NonNull ImageView ivAlphaMask,
      @NonNull ImageView ivBackground, @NonNull ImageView ivIcoNumber,
      @NonNull ImageView ivIcoTime, @NonNull ImageView ivUsedTicket,
      @NonNull LinearLayout llInfoLayout, @NonNull TextView tvPeopleNumber,
      @NonNull TextView tvRemark, @NonNull TextView tvUsedDate, @NonNull TextView tvUsedTime) {
    this.rootView = rootView;
    this.artvFacilityName = artvFacilityName;
    this.flTicketLayout = flTicketLayout;
    this.ibutInfo = ibutInfo;
    this.ivAlphaMask = ivAlphaMask;
    this.ivBackground = ivBackground;
    this.ivIcoNumber = ivIcoNumber;
    this.ivIcoTime = ivIcoTime;
    this.ivUsedTicket = ivUsedTicket;
    this.llInfoLayout = llInfoLayout;
    this.tvPeopleNumber = tvPeopleNumber;
    this.tvRemark = tvRemark;
    this.tvUsedDate = tvUsedDate;
    this.tvUsedTime = tvUsedTime;
  }

  @Override
  @NonNull
  public PercentFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UsedTicketViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and attach false, so the caller must add the returned root to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UsedTicketViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so that the value returned is the
    // PercentFrameLayout root and not the parent.
    View root = inflater.inflate(R.layout.used_ticket_view, parent, false);
    // addView runs before bind, so a bind exception leaves the root attached; a null parent here
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds all thirteen ids, whether or not it came from inflate.
   */
  @NonNull
  public static UsedTicketViewBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Checked in the order of the fields; the first absent id stops the pass and later ids are
      // not looked up.
      id = R.id.artv_facility_name;
      // The lookup is generic, so the assignment casts its result; a view of another class under
      // this id throws ClassCastException here instead of breaking out.
      AutoResizeTextView artvFacilityName = ViewBindings.findChildViewById(rootView, id);
      if (artvFacilityName == null) {
        break missingId;
      }

      id = R.id.fl_ticket_layout;
      FrameLayout flTicketLayout = ViewBindings.findChildViewById(rootView, id);
      if (flTicketLayout == null) {
        break missingId;
      }

      id = R.id.ibut_info;
      ImageButton ibutInfo = ViewBindings.findChildViewById(rootView, id);
      if (ibutInfo == null) {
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

      id = R.id.iv_ico_number;
      ImageView ivIcoNumber = ViewBindings.findChildViewById(rootView, id);
      if (ivIcoNumber == null) {
        break missingId;
      }

      id = R.id.iv_ico_time;
      ImageView ivIcoTime = ViewBindings.findChildViewById(rootView, id);
      if (ivIcoTime == null) {
        break missingId;
      }

      id = R.id.iv_used_ticket;
      ImageView ivUsedTicket = ViewBindings.findChildViewById(rootView, id);
      if (ivUsedTicket == null) {
        break missingId;
      }

      id = R.id.ll_info_layout;
      LinearLayout llInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (llInfoLayout == null) {
        break missingId;
      }

      id = R.id.tv_people_number;
      TextView tvPeopleNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvPeopleNumber == null) {
        break missingId;
      }

      id = R.id.tv_remark;
      TextView tvRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvRemark == null) {
        break missingId;
      }

      id = R.id.tv_used_date;
      TextView tvUsedDate = ViewBindings.findChildViewById(rootView, id);
      if (tvUsedDate == null) {
        break missingId;
      }

      id = R.id.tv_used_time;
      TextView tvUsedTime = ViewBindings.findChildViewById(rootView, id);
      if (tvUsedTime == null) {
        break missingId;
      }

      // The root cast comes after every child has been found and throws ClassCastException if
      // rootView is not a PercentFrameLayout.
      return new UsedTicketViewBinding((PercentFrameLayout) rootView, artvFacilityName,
          flTicketLayout, ibutInfo, ivAlphaMask, ivBackground, ivIcoNumber, ivIcoTime,
          ivUsedTicket, llInfoLayout, tvPeopleNumber, tvRemark, tvUsedDate, tvUsedTime);
    }
    // Only a break reaches here, with id left at the failed lookup; a missing tv_remark gives a
    // message ending in its name in package:id/tv_remark form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
