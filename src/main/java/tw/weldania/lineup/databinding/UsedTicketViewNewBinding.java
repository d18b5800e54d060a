/*
 * Binds the used_ticket_view_new layout: a ConstraintLayout root whose seventeen required children
 * include six Guidelines, an AutoResizeTextView, an ImageButton, four ImageViews, a LinearLayout
 * and four TextViews. The inflate overloads create the view tree and hand its root to bind, and
 * bind can also take a root that was inflated elsewhere. bind finds each child in field order, and
 * only when all seventeen are present does it call the private constructor. From then on every
 * field is a fixed, non-null reference into that one view tree.
 */
package tw.weldania.lineup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tw.weldania.lineup.R;
import tw.weldania.lineup.view.AutoResizeTextView;

public final class UsedTicketViewNewBinding implements ViewBinding {
  /**
   * Private; getRoot exposes it as a ConstraintLayout so callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AutoResizeTextView artvFacilityName;

  /**
   * All six Guideline fields are required. A layout that lacks any one of them fails bind, even
   * though a Guideline draws nothing on screen.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final Guideline guideline4;

  @NonNull
  public final Guideline guideline5;

  @NonNull
  public final Guideline guideline6;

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

  /**
   * Held like every other child; bind fails without ll_progress_layout just as it does for the
   * text and image views.
   */
  @NonNull
  public final LinearLayout llProgressLayout;

  @NonNull
  public final TextView tvPeopleNumber;

  @NonNull
  public final TextView tvTicketNumber;

  @NonNull
  public final TextView tvTicketTime;

  @NonNull
  public final TextView tvUsedTime;

  /**
   * Reached only from bind, after all seventeen lookups have succeeded, so every parameter is
   * non-null.
   */
  private UsedTicketViewNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AutoResizeTextView artvFacilityName, @NonNull Guideline guideline,
      @NonNull Guideline guideline2, @NonNull Guideline guideline3, @NonNull Guideline guideline4,
      @NonNull Guideline guideline5, @NonNull Guideline guideline6, @NonNull ImageButton ibutInfo,
      @NonNull ImageView ivAlphaMask, @NonNull ImageView ivBackground,
      @NonNull ImageView ivIcoNumber, @NonNull ImageView ivIcoTime,
      @NonNull LinearLayout llProgressLayout, @NonNull TextView tvPeopleNumber,
      @NonNull TextView tvTicketNumber, @NonNull TextView tvTicketTime,
      @NonNull TextView tvUsedTime) {
    this.rootView = rootView;
    this.artvFacilityName = artvFacilityName;
    this.guideline = guideline;
    this.guideline2 = guideline2;
    this.guideline3 = guideline3;
    this.guideline4 = guideline4;
    this.guideline5 = guideline5;
    this.guideline6 = guideline6;
    this.ibutInfo = ibutInfo;
    this.ivAlphaMask = ivAlphaMask;
    this.ivBackground = ivBackground;
    this.ivIcoNumber = ivIcoNumber;
    this.ivIcoTime = ivIcoTime;
    this.llProgressLayout = llProgressLayout;
    this.tvPeopleNumber = tvPeopleNumber;
    this.tvTicketNumber = tvTicketNumber;
    this.tvTicketTime = tvTicketTime;
    this.tvUsedTime = tvUsedTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout for the whole life of the binding; it is never replaced.
    return rootView;
  }

  @NonNull
  public static UsedTicketViewNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent: nothing is attached and no container-based layout
    // parameters are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UsedTicketViewNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that the inflater returns the layout root; the parent, if given, only
    // shapes the root's layout parameters.
    View root = inflater.inflate(R.layout.used_ticket_view_new, parent, false);
    // The root is added before bind looks up its children. If bind throws, the root remains in the
    // parent, and a null parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UsedTicketViewNewBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id, which is reported below.
    int id;
    missingId: {
      // The first lookup; each later one runs only if all earlier ones found their views.
      id = R.id.artv_facility_name;
      AutoResizeTextView artvFacilityName = ViewBindings.findChildViewById(rootView, id);
      if (artvFacilityName == null) {
        break missingId;
      }

      // The six guidelines are checked one after another; if guideline3 is missing, the lookups
      // from guideline4 onward never run.
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.guideline3;
      Guideline guideline3 = ViewBindings.findChildViewById(rootView, id);
      if (guideline3 == null) {
        break missingId;
      }

      id = R.id.guideline4;
      Guideline guideline4 = ViewBindings.findChildViewById(rootView, id);
      if (guideline4 == null) {
        break missingId;
      }

      id = R.id.guideline5;
      Guideline guideline5 = ViewBindings.findChildViewById(rootView, id);
      if (guideline5 == null) {
        break missingId;
      }

      id = R.id.guideline6;
      Guideline guideline6 = ViewBindings.findChildViewById(rootView, id);
      if (guideline6 == null) {
        break missingId;
      }

      id = R.id.ibut_info;
      // The lookup's generic result is cast on assignment, so a view of the wrong class under
      // ibut_info throws ClassCastException rather than the missing-view error.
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

      id = R.id.ll_progress_layout;
      LinearLayout llProgressLayout = ViewBindings.findChildViewById(rootView, id);
      if (llProgressLayout == null) {
        break missingId;
      }

      id = R.id.tv_people_number;
      TextView tvPeopleNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvPeopleNumber == null) {
        break missingId;
      }

      id = R.id.tv_ticket_number;
      TextView tvTicketNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvTicketNumber == null) {
        break missingId;
      }

      id = R.id.tv_ticket_time;
      TextView tvTicketTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTicketTime == null) {
        break missingId;
      }

      id = R.id.tv_used_time;
      TextView tvUsedTime = ViewBindings.findChildViewById(rootView, id);
      if (tvUsedTime == null) {
        break missingId;
      }

      // The root cast happens last and throws ClassCastException if rootView is not a
      // ConstraintLayout.
      return new UsedTicketViewNewBinding((ConstraintLayout) rootView, artvFacilityName, guideline,
          guideline2, guideline3, guideline4, guideline5, guideline6, ibutInfo, ivAlphaMask,
          ivBackground, ivIcoNumber, ivIcoTime, llProgressLayout, tvPeopleNumber, tvTicketNumber,
          tvTicketTime, tvUsedTime);
    }
    // id is the lookup that broke out; a missing tv_ticket_time gives a message ending in its name
    // in package:id/tv_ticket_time form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
