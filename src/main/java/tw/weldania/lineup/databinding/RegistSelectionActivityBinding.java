/*
 * Binds the regist_selection_activity layout. inflate loads it and hands the root to bind, which
 * finds the join-now button and the icon image and returns a binding holding them with the
 * ConstraintLayout root. A layout missing either view makes bind throw.
 */
package tw.weldania.lineup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tw.weldania.lineup.R;

public final class RegistSelectionActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button butJoinNow;

  @NonNull
  public final ImageView ivIcon;

  private RegistSelectionActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button butJoinNow, @NonNull ImageView ivIcon) {
    this.rootView = rootView;
    this.butJoinNow = butJoinNow;
    this.ivIcon = ivIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RegistSelectionActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegistSelectionActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout root that bind requires. A
    // requested attach is done afterwards with addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.regist_selection_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegistSelectionActivityBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go button first, then icon. If the button is missing, id is left at
    // R.id.but_join_now and the icon is never searched for.
    missingId: {
      id = R.id.but_join_now;
      Button butJoinNow = ViewBindings.findChildViewById(rootView, id);
      if (butJoinNow == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      return new RegistSelectionActivityBinding((ConstraintLayout) rootView, butJoinNow, ivIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
