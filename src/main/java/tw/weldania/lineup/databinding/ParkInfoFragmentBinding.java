/*
 * Wraps the park_info_fragment layout, a FrameLayout root holding four ImageButtons, a TextView
 * and a nested FrameLayout, and exposes them as typed fields. inflate creates the hierarchy, then
 * bind resolves each child by id. bind throws on the first absent child or returns a binding built
 * by the private constructor.
 */
package tw.weldania.lineup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tw.weldania.lineup.R;

public final class ParkInfoFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton clearPosition;

  /**
   * Found beneath the root, so it is a different FrameLayout from the root held in rootView.
   */
  @NonNull
  public final FrameLayout flFragmentContent;

  @NonNull
  public final ImageButton ibutSetting;

  @NonNull
  public final ImageButton markPosition;

  @NonNull
  public final ImageButton navigate;

  @NonNull
  public final TextView tvTitle;

  private ParkInfoFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull ImageButton clearPosition, @NonNull FrameLayout flFragmentContent,
      @NonNull ImageButton ibutSetting, @NonNull ImageButton markPosition,
      @NonNull ImageButton navigate, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clearPosition = clearPosition;
    this.flFragmentContent = flFragmentContent;
    this.ibutSetting = ibutSetting;
    this.markPosition = markPosition;
    this.navigate = navigate;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ParkInfoFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument inflate with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ParkInfoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached even when a parent is given; the parent only shapes layout params. The
    // optional addView below does the attaching and needs parent to be non-null.
    View root = inflater.inflate(R.layout.park_info_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ParkInfoFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // Lookups run in the order clear_position, fl_fragment_content, ibut_setting, mark_position,
    // navigate, tv_title. If both ibut_setting and navigate are absent, only ibut_setting is
    // named, because the break happens at the first miss.
    missingId: {
      id = R.id.clear_position;
      ImageButton clearPosition = ViewBindings.findChildViewById(rootView, id);
      if (clearPosition == null) {
        break missingId;
      }

      id = R.id.fl_fragment_content;
      FrameLayout flFragmentContent = ViewBindings.findChildViewById(rootView, id);
      if (flFragmentContent == null) {
        break missingId;
      }

      id = R.id.ibut_setting;
      ImageButton ibutSetting = ViewBindings.findChildViewById(rootView, id);
      if (ibutSetting == null) {
        break missingId;
      }

      id = R.id.mark_position;
      ImageButton markPosition = ViewBindings.findChildViewById(rootView, id);
      if (markPosition == null) {
        break missingId;
      }

      id = R.id.navigate;
      ImageButton navigate = ViewBindings.findChildViewById(rootView, id);
      if (navigate == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all six lookups found a view; the root must also be a FrameLayout or the
      // cast throws ClassCastException.
      return new ParkInfoFragmentBinding((FrameLayout) rootView, clearPosition, flFragmentContent,
          ibutSetting, markPosition, navigate, tvTitle);
    }
    // Runs only after a break, so id always holds one of the six ids assigned above, and it is
    // converted to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
