/*
 * Holds typed references to the views of the user_profile_cell layout, so callers need no lookups
 * by ID. Either inflate overload inflates the layout and hands its root to bind. bind finds each
 * required child and builds the holder, or throws if any child is absent. bind can also be called
 * directly on a view inflated elsewhere.
 */
package tw.weldania.lineup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tw.weldania.lineup.R;

public final class UserProfileCellBinding implements ViewBinding {
  /**
   * This is the layout's root, and bind casts the supplied view to LinearLayout, so the root must
   * be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvValue;

  private UserProfileCellBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout linearLayout, @NonNull TextView tvName, @NonNull TextView tvValue) {
    this.rootView = rootView;
    this.linearLayout = linearLayout;
    this.tvName = tvName;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserProfileCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserProfileCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the root get layout params suited to it, while the view is added by
    // hand afterwards only when attachToParent is true.
    View root = inflater.inflate(R.layout.user_profile_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserProfileCellBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup stores its ID in id before the null check, so breaking out of the block leaves
    // id naming the first child that was not found.
    missingId: {
      id = R.id.linear_layout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_value;
      TextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      return new UserProfileCellBinding((LinearLayout) rootView, linearLayout, tvName, tvValue);
    }
    // This is reached only through a break; for example, if tv_name is absent, id holds
    // R.id.tv_name and its full resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
