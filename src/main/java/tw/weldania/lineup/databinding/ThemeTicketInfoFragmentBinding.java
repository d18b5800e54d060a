/*
 * Inflates the theme_ticket_info_fragment layout, or wraps a view tree that was already inflated,
 * and holds typed references to its FrameLayout root and five child views. Both inflate overloads
 * end in bind. bind looks each child up by id in a fixed order, then either builds the binding
 * through the private constructor or throws on the first id it cannot find.
 */
package tw.weldania.lineup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import tw.weldania.lineup.R;

public final class ThemeTicketInfoFragmentBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot. It is the same view handed to bind, cast to
   * FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flUntouchable;

  @NonNull
  public final ImageButton ibutBack;

  @NonNull
  public final LinearLayout llProgressLayout;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ViewPager vpViews;

  private ThemeTicketInfoFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flUntouchable, @NonNull ImageButton ibutBack,
      @NonNull LinearLayout llProgressLayout, @NonNull TextView tvTitle,
      @NonNull ViewPager vpViews) {
    this.rootView = rootView;
    this.flUntouchable = flUntouchable;
    this.ibutBack = ibutBack;
    this.llProgressLayout = llProgressLayout;
    this.tvTitle = tvTitle;
    this.vpViews = vpViews;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ThemeTicketInfoFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ThemeTicketInfoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is still given to the inflater so the root's layout params can be resolved
    // against it, but attaching is done by hand below. With attachToParent true the parent must be
    // non-null, because addView is called on it directly.
    View root = inflater.inflate(R.layout.theme_ticket_info_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThemeTicketInfoFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.fl_untouchable;
      FrameLayout flUntouchable = ViewBindings.findChildViewById(rootView, id);
      if (flUntouchable == null) {
        // Leaving the block early skips every later lookup, so only the first absent view is ever
        // reported.
        break missingId;
      }

      id = R.id.ibut_back;
      ImageButton ibutBack = ViewBindings.findChildViewById(rootView, id);
      if (ibutBack == null) {
        break missingId;
      }

      id = R.id.ll_progress_layout;
      LinearLayout llProgressLayout = ViewBindings.findChildViewById(rootView, id);
      if (llProgressLayout == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vp_views;
      ViewPager vpViews = ViewBindings.findChildViewById(rootView, id);
      if (vpViews == null) {
        break missingId;
      }

      // Even when every child is found, this cast throws ClassCastException if the root of the
      // given tree is not a FrameLayout.
      return new ThemeTicketInfoFragmentBinding((FrameLayout) rootView, flUntouchable, ibutBack,
          llProgressLayout, tvTitle, vpViews);
    }
    // The name has the form package:type/entry, e.g. "tw.weldania.lineup:id/tv_title".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
