/*
 * Binds the reserve_ticket_fragment layout, whose root is a FrameLayout, to a progress layout with
 * its ProgressBar, a no-facility text view and a ViewPager2. inflate loads the layout and gives
 * its root to bind. bind finds the four views in order and returns a binding only if all are
 * present; otherwise it throws with the name of the first missing id.
 */
package tw.weldania.lineup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import tw.weldania.lineup.R;

public final class ReserveTicketFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout llProgressLayout;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView tvNoFacility;

  @NonNull
  public final ViewPager2 vpViews;

  private ReserveTicketFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout llProgressLayout, @NonNull ProgressBar progress,
      @NonNull TextView tvNoFacility, @NonNull ViewPager2 vpViews) {
    this.rootView = rootView;
    this.llProgressLayout = llProgressLayout;
    this.progress = progress;
    this.tvNoFacility = tvNoFacility;
    this.vpViews = vpViews;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReserveTicketFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root is neither given parent layout params nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReserveTicketFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the layout root because attach is false here. Attaching afterwards with
    // addView needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.reserve_ticket_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReserveTicketFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so the break leaves the missing one in id. For example,
    // if progress is absent, ll_progress_layout has already been found, id is R.id.progress, and
    // tv_no_facility and vp_views are not searched.
    missingId: {
      id = R.id.ll_progress_layout;
      LinearLayout llProgressLayout = ViewBindings.findChildViewById(rootView, id);
      if (llProgressLayout == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.tv_no_facility;
      TextView tvNoFacility = ViewBindings.findChildViewById(rootView, id);
      if (tvNoFacility == null) {
        break missingId;
      }

      id = R.id.vp_views;
      ViewPager2 vpViews = ViewBindings.findChildViewById(rootView, id);
      if (vpViews == null) {
        break missingId;
      }

      return new ReserveTicketFragmentBinding((FrameLayout) rootView, llProgressLayout, progress,
          tvNoFacility, vpViews);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
