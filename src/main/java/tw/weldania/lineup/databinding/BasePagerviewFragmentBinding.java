/*
 * Binds base_pagerview_fragment: a FrameLayout root with a LinearLayout, a ProgressBar, a TextView
 * and a ViewPager2. inflate produces the tree and passes it to bind. bind looks up the four IDs
 * below the root in declaration order and stops at the first missing one, reporting it by resource
 * name. Otherwise it builds an immutable holder of the four references.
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

public final class BasePagerviewFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout llProgressLayout;

  /**
   * Looked up directly from the root like the other views, not through llProgressLayout, so it is
   * found wherever it sits in the tree.
   */
  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView tvNoFacility;

  /**
   * Uses androidx ViewPager2; the view with ID vp_views must be that class or a subclass, and any
   * other pager type fails the cast in bind.
   */
  @NonNull
  public final ViewPager2 vpViews;

  private BasePagerviewFragmentBinding(@NonNull FrameLayout rootView,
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
  public static BasePagerviewFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BasePagerviewFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so layout params can be built; attachToRoot stays false, and the
    // addView below does the attaching.
    View root = inflater.inflate(R.layout.base_pagerview_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BasePagerviewFragmentBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be named in the exception.
    int id;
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

      return new BasePagerviewFragmentBinding((FrameLayout) rootView, llProgressLayout, progress,
          tvNoFacility, vpViews);
    }
    // getResourceName turns the failing integer, for example the one for vp_views, into
    // tw.weldania.lineup:id/vp_views for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
