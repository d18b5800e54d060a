/*
 * Wraps the preload_activity layout, a ConstraintLayout root with an ImageView, a LinearLayout and
 * a TextView, and exposes those three children as typed fields. inflate builds the view tree and
 * passes its root to bind, which resolves the children in order and throws naming the first one
 * absent.
 */
package tw.weldania.lineup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tw.weldania.lineup.R;

public final class PreloadActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final LinearLayout llProgressLayout;

  @NonNull
  public final TextView tvCopyRight;

  /**
   * Reached only from bind once all three children were found, so it stores them without checks.
   */
  private PreloadActivityBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivIcon,
      @NonNull LinearLayout llProgressLayout, @NonNull TextView tvCopyRight) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.llProgressLayout = llProgressLayout;
    this.tvCopyRight = tvCopyRight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreloadActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a root with no parent; the caller must add it to a hierarchy before it can be
    // displayed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreloadActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and attaching separately keeps the returned root the layout's own
    // ConstraintLayout. With attach true, the inflater would return parent instead.
    View root = inflater.inflate(R.layout.preload_activity, parent, false);
    if (attachToParent) {
      // Requires a non-null parent, since addView is called on it when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreloadActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // The three lookups run in the order iv_icon, ll_progress_layout, tv_copy_right. With iv_icon
    // missing, the other two are never searched and the message names iv_icon.
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ll_progress_layout;
      LinearLayout llProgressLayout = ViewBindings.findChildViewById(rootView, id);
      if (llProgressLayout == null) {
        break missingId;
      }

      id = R.id.tv_copy_right;
      TextView tvCopyRight = ViewBindings.findChildViewById(rootView, id);
      if (tvCopyRight == null) {
        break missingId;
      }

      // Requires the root to be a ConstraintLayout; any other root type throws ClassCastException
      // here.
      return new PreloadActivityBinding((ConstraintLayout) rootView, ivIcon, llProgressLayout,
          tvCopyRight);
    }
    // getResourceName yields a name such as package:id/tv_copy_right, which is appended to the
    // fixed message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
