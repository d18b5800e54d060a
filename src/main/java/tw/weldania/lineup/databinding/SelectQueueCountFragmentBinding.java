/*
 * Binds the sixteen views of the select_queue_count_fragment layout, rooted in a
 * PercentFrameLayout, to typed final fields. The inflate methods inflate that layout and
 * optionally attach it to a parent before passing the root to bind. bind finds each view by id in
 * a fixed order and only then builds an instance through the private constructor. If any id is
 * absent it stops at that one and throws a NullPointerException naming it. The constructor sets
 * the fields once, and nothing in the class changes them afterwards.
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
import androidx.percentlayout.widget.PercentFrameLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tw.weldania.lineup.R;
import tw.weldania.lineup.detection.CustomNumberPicker;
import tw.weldania.lineup.view.AutoResizeTextView;

/**
 * Instances exist only through bind, so all sixteen fields are non-null whenever a caller holds
 * one.
 */
public final class SelectQueueCountFragmentBinding implements ViewBinding {
  /**
   * Root of the layout; it is a PercentFrameLayout, and bind casts to that type without checking
   * it first.
   */
  @NonNull
  private final PercentFrameLayout rootView;

  @NonNull
  public final AutoResizeTextView artvFacilityName;

  /**
   * Holds the CustomNumberPicker found under R.id.cnp_numberPicker; bind casts the found view to
   * this type.
   */
  @NonNull
  public final CustomNumberPicker cnpNumberPicker;

  @NonNull
  public final ImageButton ibutBack;

  @NonNull
  public final ImageButton ibutClose;

  @NonNull
  public final ImageButton ibutNext;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final ImageView ivIcoAge;

  @NonNull
  public final ImageView ivIcoHeight;

  @NonNull
  public final ImageView ivIcoPregnant;

  @NonNull
  public final LinearLayout llProgressLayout;

  @NonNull
  public final LinearLayout llRestriction;

  @NonNull
  public final LinearLayout llTopLayout;

  @NonNull
  public final TextView tvAgeLimit;

  @NonNull
  public final TextView tvAttantion;

  @NonNull
  public final TextView tvHeightLimit;

  @NonNull
  public final TextView tvNumberOfPeople;

  /**
   * Stores the views already validated in bind; the parameter order matches the argument list in
   * bind's return statement.
   */
  private SelectQueueCountFragmentBinding(@NonNull PercentFrameLayout rootView,
      @NonNull AutoResizeTextView artvFacilityName, @NonNull CustomNumberPicker cnpNumberPicker,
      @NonNull ImageButton ibutBack, @NonNull ImageButton ibutClose, @NonNull ImageButton ibutNext,
      @NonNull ImageView ivBackground, @NonNull ImageView ivIcoAge, @NonNull ImageView ivIcoHeight,
      @NonNull ImageView ivIcoPregnant, @NonNull LinearLayout llProgressLayout,
      @NonNull LinearLayout llRestriction, @NonNull LinearLayout llTopLayout,
      @NonNull TextView tvAgeLimit, @NonNull TextView tvAttantion, @NonNull TextView tvHeightLimit,
      @NonNull TextView tvNumberOfPeople) {
    this.rootView = rootView;
    this.artvFacilityName = artvFacilityName;
    this.cnpNumberPicker = cnpNumberPicker;
    this.ibutBack = ibutBack;
    this.ibutClose = ibutClose;
    this.ibutNext = ibutNext;
    this.ivBackground = ivBackground;
    this.ivIcoAge = ivIcoAge;
    this.ivIcoHeight = ivIcoHeight;
    this.ivIcoPregnant = ivIcoPregnant;
    this.llProgressLayout = llProgressLayout;
    this.llRestriction = llRestriction;
    this.llTopLayout = llTopLayout;
    this.tvAgeLimit = tvAgeLimit;
    this.tvAttantion = tvAttantion;
    this.tvHeightLimit = tvHeightLimit;
    this.tvNumberOfPeople = tvNumberOfPeople;
  }

  /**
   * Returns the root as a PercentFrameLayout rather than the View declared by ViewBinding, so
   * callers need no cast.
   */
  @Override
  @NonNull
  public PercentFrameLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attaching, so the inflater has no container to build
   * layout params from.
   */
  @NonNull
  public static SelectQueueCountFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectQueueCountFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can derive layout params; the false argument keeps
    // the root detached until the explicit step below.
    View root = inflater.inflate(R.layout.select_queue_count_fragment, parent, false);
    // A true flag with a null parent fails at addView, so callers that attach must supply a
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Validation happens after the root has been added, so a missing view throws with the root
    // already inside parent.
    return bind(root);
  }

  /**
   * Accepts a root from any inflation path, provided it is a PercentFrameLayout that contains all
   * sixteen ids.
   */
  @NonNull
  public static SelectQueueCountFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of the labeled block and lands on the throw, where id still holds
    // the id that was not found. For example, if tv_attantion is absent, the thirteen lookups
    // before it succeed, id is R.id.tv_attantion at the break, and the message names that entry.
    // The lookups after it are skipped, so only the first gap in this order is reported.
    missingId: {
      id = R.id.artv_facility_name;
      // findChildViewById searches beneath rootView and returns null instead of throwing when no
      // view matches.
      AutoResizeTextView artvFacilityName = ViewBindings.findChildViewById(rootView, id);
      if (artvFacilityName == null) {
        break missingId;
      }

      id = R.id.cnp_numberPicker;
      // The view found under this id is cast to CustomNumberPicker, so the layout must declare a
      // view of that type here.
      CustomNumberPicker cnpNumberPicker = ViewBindings.findChildViewById(rootView, id);
      if (cnpNumberPicker == null) {
        break missingId;
      }

      id = R.id.ibut_back;
      ImageButton ibutBack = ViewBindings.findChildViewById(rootView, id);
      if (ibutBack == null) {
        break missingId;
      }

      id = R.id.ibut_close;
      ImageButton ibutClose = ViewBindings.findChildViewById(rootView, id);
      if (ibutClose == null) {
        break missingId;
      }

      id = R.id.ibut_next;
      ImageButton ibutNext = ViewBindings.findChildViewById(rootView, id);
      if (ibutNext == null) {
        break missingId;
      }

      id = R.id.iv_background;
      ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.iv_ico_age;
      ImageView ivIcoAge = ViewBindings.findChildViewById(rootView, id);
      if (ivIcoAge == null) {
        break missingId;
      }

      id = R.id.iv_ico_height;
      ImageView ivIcoHeight = ViewBindings.findChildViewById(rootView, id);
      if (ivIcoHeight == null) {
        break missingId;
      }

      id = R.id.iv_ico_pregnant;
      ImageView ivIcoPregnant = ViewBindings.findChildViewById(rootView, id);
      if (ivIcoPregnant == null) {
        break missingId;
      }

      id = R.id.ll_progress_layout;
      LinearLayout llProgressLayout = ViewBindings.findChildViewById(rootView, id);
      if (llProgressLayout == null) {
        break missingId;
      }

      id = R.id.ll_restriction;
      LinearLayout llRestriction = ViewBindings.findChildViewById(rootView, id);
      if (llRestriction == null) {
        break missingId;
      }

      id = R.id.ll_top_layout;
      LinearLayout llTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (llTopLayout == null) {
        break missingId;
      }

      id = R.id.tv_age_limit;
      TextView tvAgeLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvAgeLimit == null) {
        break missingId;
      }

      id = R.id.tv_attantion;
      TextView tvAttantion = ViewBindings.findChildViewById(rootView, id);
      if (tvAttantion == null) {
        break missingId;
      }

      id = R.id.tv_height_limit;
      TextView tvHeightLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvHeightLimit == null) {
        break missingId;
      }

      id = R.id.tv_number_of_people;
      TextView tvNumberOfPeople = ViewBindings.findChildViewById(rootView, id);
      if (tvNumberOfPeople == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups returned views; a root of any type other than
      // PercentFrameLayout throws ClassCastException here.
      return new SelectQueueCountFragmentBinding((PercentFrameLayout) rootView, artvFacilityName,
          cnpNumberPicker, ibutBack, ibutClose, ibutNext, ivBackground, ivIcoAge, ivIcoHeight,
          ivIcoPregnant, llProgressLayout, llRestriction, llTopLayout, tvAgeLimit, tvAttantion,
          tvHeightLimit, tvNumberOfPeople);
    }
    // getResourceName turns the numeric id into its package:type/entry form so the exception
    // message can name the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
