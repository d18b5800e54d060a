/*
 * Inflates the theme_ticket_info_view layout, or binds an existing tree, and exposes its
 * ConstraintLayout root plus fourteen required children: text views, images, a button and four
 * guidelines. Every path to an instance goes through bind, which either finds every child or
 * throws. The fields are final, so a binding stays tied to the single tree it was built from. The
 * two inflate overloads differ only in whether a parent is supplied.
 */
package tw.weldania.lineup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

public final class ThemeTicketInfoViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Assigning the lookup to this type casts it, so the view with this id must be an
   * AutoResizeTextView or a subclass. A plain TextView would raise ClassCastException in bind.
   */
  @NonNull
  public final AutoResizeTextView artvTicketName;

  @NonNull
  public final Button butUse;

  /**
   * The guidelines are required in the same way as the visible views. Removing any one from the
   * layout makes bind throw, even though it draws nothing.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final Guideline guideline4;

  @NonNull
  public final Guideline guideline5;

  @NonNull
  public final ImageView ivAlphaMask;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final ImageView ivIcoTime;

  /**
   * The same id is also looked up by the fragment binding. Each binding searches only below the
   * root it is given, so the two lookups stay separate.
   */
  @NonNull
  public final LinearLayout llProgressLayout;

  @NonNull
  public final TextView tvActionDate;

  @NonNull
  public final TextView tvActionTime;

  @NonNull
  public final TextView tvSearchNumber;

  @NonNull
  public final TextView tvTimeType;

  /**
   * Only bind calls this, and only after every lookup returned a view, so none of the public
   * fields can hold null.
   */
  private ThemeTicketInfoViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AutoResizeTextView artvTicketName, @NonNull Button butUse,
      @NonNull Guideline guideline, @NonNull Guideline guideline3, @NonNull Guideline guideline4,
      @NonNull Guideline guideline5, @NonNull ImageView ivAlphaMask,
      @NonNull ImageView ivBackground, @NonNull ImageView ivIcoTime,
      @NonNull LinearLayout llProgressLayout, @NonNull TextView tvActionDate,
      @NonNull TextView tvActionTime, @NonNull TextView tvSearchNumber,
      @NonNull TextView tvTimeType) {
    this.rootView = rootView;
    this.artvTicketName = artvTicketName;
    this.butUse = butUse;
    this.guideline = guideline;
    this.guideline3 = guideline3;
    this.guideline4 = guideline4;
    this.guideline5 = guideline5;
    this.ivAlphaMask = ivAlphaMask;
    this.ivBackground = ivBackground;
    this.ivIcoTime = ivIcoTime;
    this.llProgressLayout = llProgressLayout;
    this.tvActionDate = tvActionDate;
    this.tvActionTime = tvActionTime;
    this.tvSearchNumber = tvSearchNumber;
    this.tvTimeType = tvTimeType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ThemeTicketInfoViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is detached and has no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ThemeTicketInfoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and then calling addView keeps the return value as the
    // inflated root rather than the parent. This requires a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.theme_ticket_info_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThemeTicketInfoViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported.
    int id;
    missingId: {
      // The lookups run in the same order as the constructor's parameters, and that order decides
      // what is reported. If both but_use and tv_time_type are absent, the block exits at but_use
      // and the message never mentions tv_time_type.
      id = R.id.artv_ticket_name;
      AutoResizeTextView artvTicketName = ViewBindings.findChildViewById(rootView, id);
      if (artvTicketName == null) {
        break missingId;
      }

      id = R.id.but_use;
      Button butUse = ViewBindings.findChildViewById(rootView, id);
      if (butUse == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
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

      id = R.id.tv_action_date;
      TextView tvActionDate = ViewBindings.findChildViewById(rootView, id);
      if (tvActionDate == null) {
        break missingId;
      }

      id = R.id.tv_action_time;
      TextView tvActionTime = ViewBindings.findChildViewById(rootView, id);
      if (tvActionTime == null) {
        break missingId;
      }

      id = R.id.tv_search_number;
      TextView tvSearchNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchNumber == null) {
        break missingId;
      }

      id = R.id.tv_time_type;
      TextView tvTimeType = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeType == null) {
        break missingId;
      }

      // The children are all found by this point, but the cast still fails with ClassCastException
      // if the tree's root is not a ConstraintLayout.
      return new ThemeTicketInfoViewBinding((ConstraintLayout) rootView, artvTicketName, butUse,
          guideline, guideline3, guideline4, guideline5, ivAlphaMask, ivBackground, ivIcoTime,
          llProgressLayout, tvActionDate, tvActionTime, tvSearchNumber, tvTimeType);
    }
    // The name has the form package:type/entry, e.g. "tw.weldania.lineup:id/but_use". This keeps
    // the error readable instead of showing a raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as NullPointerException rather than a null field. Callers therefore
    // learn of a layout mismatch at bind time instead of at first use of the view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
