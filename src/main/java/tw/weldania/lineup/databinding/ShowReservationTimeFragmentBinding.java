/*
 * Holds ready references to the views of the show_reservation_time_fragment layout, so callers can
 * use them without searching the view tree again. An instance comes from one of the two inflate
 * overloads or from bind. inflate builds the view tree from the layout resource, optionally adds
 * it to a parent, and passes the root to bind. bind looks up the seventeen required children in a
 * fixed order and either hands them all to the private constructor or throws on the first one that
 * is absent. After that the instance only stores the references, and getRoot returns the
 * ConstraintLayout to display.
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

public final class ShowReservationTimeFragmentBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. It is typed as ConstraintLayout because bind
   * casts the incoming root view to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AutoResizeTextView artvFacilityName;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final Guideline guideline4;

  @NonNull
  public final ImageButton ibutBack;

  @NonNull
  public final ImageButton ibutClose;

  @NonNull
  public final ImageButton ibutDelay;

  @NonNull
  public final ImageButton ibutOk;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final ImageView ivDelayIcon;

  @NonNull
  public final LinearLayout linearLayout;

  /**
   * 進度條Layout
   */
  @NonNull
  public final LinearLayout llProgressLayout;

  @NonNull
  public final LinearLayout llTopLayout;

  /**
   * 顯示延遲時間
   */
  @NonNull
  public final TextView tvPostponeTime;

  /**
   * 顯示延遲提示
   */
  @NonNull
  public final TextView tvPostponeTitle;

  @NonNull
  public final TextView tvRerunTime;

  /**
   * Private, so the only way to get an instance is through bind, which has already checked every
   * child reference for null.
   */
  private ShowReservationTimeFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AutoResizeTextView artvFacilityName, @NonNull Guideline guideline,
      @NonNull Guideline guideline2, @NonNull Guideline guideline4, @NonNull ImageButton ibutBack,
      @NonNull ImageButton ibutClose, @NonNull ImageButton ibutDelay, @NonNull ImageButton ibutOk,
      @NonNull ImageView ivBackground, @NonNull ImageView ivDelayIcon,
      @NonNull LinearLayout linearLayout, @NonNull LinearLayout llProgressLayout,
      @NonNull LinearLayout llTopLayout, @NonNull TextView tvPostponeTime,
      @NonNull TextView tvPostponeTitle, @NonNull TextView tvRerunTime) {
    this.rootView = rootView;
    this.artvFacilityName = artvFacilityName;
    this.guideline = guideline;
    this.guideline2 = guideline2;
    this.guideline4 = guideline4;
    this.ibutBack = ibutBack;
    this.ibutClose = ibutClose;
    this.ibutDelay = ibutDelay;
    this.ibutOk = ibutOk;
    this.ivBackground = ivBackground;
    this.ivDelayIcon = ivDelayIcon;
    this.linearLayout = linearLayout;
    this.llProgressLayout = llProgressLayout;
    this.llTopLayout = llTopLayout;
    this.tvPostponeTime = tvPostponeTime;
    this.tvPostponeTitle = tvPostponeTitle;
    this.tvRerunTime = tvRerunTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the inflater has no container to build the root's layout params from.
   * The caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static ShowReservationTimeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because parent.addView is called on it
   * directly.
   */
  @NonNull
  public static ShowReservationTimeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater. Supplying parent still lets the inflater build layout
    // params for the root. Attaching is then done by hand below, so the value returned here is the
    // inflated root and not the parent.
    View root = inflater.inflate(R.layout.show_reservation_time_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Throws if the layout resource lacks any of the IDs that bind requires.
    return bind(root);
  }

  /**
   * The local id always holds the ID currently being looked up, so after a break it names the view
   * that was missing. For example, if ibut_delay is absent, the first six lookups succeed, id is
   * set to R.id.ibut_delay, the seventh lookup returns null, and the exception message ends with
   * that ID's resource name.
   */
  @NonNull
  public static ShowReservationTimeFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The labeled block is the single failure exit. Any null lookup breaks to the code after the
    // block and skips the constructor call. Normal completion always returns from inside the
    // block.
    missingId: {
      id = R.id.artv_facility_name;
      AutoResizeTextView artvFacilityName = ViewBindings.findChildViewById(rootView, id);
      if (artvFacilityName == null) {
        break missingId;
      }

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

      id = R.id.guideline4;
      Guideline guideline4 = ViewBindings.findChildViewById(rootView, id);
      if (guideline4 == null) {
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

      id = R.id.ibut_delay;
      ImageButton ibutDelay = ViewBindings.findChildViewById(rootView, id);
      if (ibutDelay == null) {
        break missingId;
      }

      id = R.id.ibut_ok;
      ImageButton ibutOk = ViewBindings.findChildViewById(rootView, id);
      if (ibutOk == null) {
        break missingId;
      }

      id = R.id.iv_background;
      ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.iv_delay_icon;
      ImageView ivDelayIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivDelayIcon == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.ll_progress_layout;
      LinearLayout llProgressLayout = ViewBindings.findChildViewById(rootView, id);
      if (llProgressLayout == null) {
        break missingId;
      }

      id = R.id.ll_top_layout;
      LinearLayout llTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (llTopLayout == null) {
        break missingId;
      }

      id = R.id.tv_postpone_time;
      TextView tvPostponeTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPostponeTime == null) {
        break missingId;
      }

      id = R.id.tv_postpone_title;
      TextView tvPostponeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPostponeTitle == null) {
        break missingId;
      }

      id = R.id.tv_rerun_time;
      TextView tvRerunTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRerunTime == null) {
        break missingId;
      }

      // The cast requires the bound root to be a ConstraintLayout. A root of another type fails
      // here with ClassCastException instead of the missing-ID exception.
      return new ShowReservationTimeFragmentBinding((ConstraintLayout) rootView, artvFacilityName,
          guideline, guideline2, guideline4, ibutBack, ibutClose, ibutDelay, ibutOk, ivBackground,
          ivDelayIcon, linearLayout, llProgressLayout, llTopLayout, tvPostponeTime, tvPostponeTitle,
          tvRerunTime);
    }
    // The numeric ID is turned into its resource name only on this failure path, so the successful
    // path never pays for the name lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
