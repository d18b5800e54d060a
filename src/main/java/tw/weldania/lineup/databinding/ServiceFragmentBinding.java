/*
 * Binds six views of the service_fragment layout, rooted in a ConstraintLayout, to typed final
 * fields. The inflate methods inflate the layout and optionally attach it before handing the root
 * to bind. bind looks up each view by id in a fixed order and throws a NullPointerException naming
 * the first id it cannot find. Otherwise it casts the root and passes everything to the private
 * constructor, which sets the fields once.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import tw.weldania.lineup.R;

/**
 * Only bind creates instances, so the TabLayout, the ViewPager2 and the other bound views are
 * never null on one.
 */
public final class ServiceFragmentBinding implements ViewBinding {
  /**
   * Layout root; bind casts it to ConstraintLayout, and getRoot returns it with that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flFragmentContent;

  @NonNull
  public final FrameLayout flFragmentContentSetting;

  @NonNull
  public final ImageButton ibutSetting;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ViewPager2 viewPager;

  private ServiceFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flFragmentContent, @NonNull FrameLayout flFragmentContentSetting,
      @NonNull ImageButton ibutSetting, @NonNull TabLayout tabLayout, @NonNull TextView tvTitle,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.flFragmentContent = flFragmentContent;
    this.flFragmentContentSetting = flFragmentContentSetting;
    this.ibutSetting = ibutSetting;
    this.tabLayout = tabLayout;
    this.tvTitle = tvTitle;
    this.viewPager = viewPager;
  }

  /**
   * Narrows the return type to ConstraintLayout so callers can use the root without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ServiceFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ServiceFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can derive layout params; the false argument
    // defers attaching to the explicit step below.
    View root = inflater.inflate(R.layout.service_fragment, parent, false);
    // parent must be non-null whenever this is true, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any ConstraintLayout root that contains all six ids, however it was inflated.
   */
  @NonNull
  public static ServiceFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of the labeled block to the throw, with id still naming the id
    // that failed. For example, if tabLayout is missing, the three lookups before it succeed and
    // the message names R.id.tabLayout. Lookups after it do not run.
    missingId: {
      id = R.id.fl_fragment_content;
      FrameLayout flFragmentContent = ViewBindings.findChildViewById(rootView, id);
      if (flFragmentContent == null) {
        break missingId;
      }

      id = R.id.fl_fragment_content_setting;
      FrameLayout flFragmentContentSetting = ViewBindings.findChildViewById(rootView, id);
      if (flFragmentContentSetting == null) {
        break missingId;
      }

      id = R.id.ibut_setting;
      ImageButton ibutSetting = ViewBindings.findChildViewById(rootView, id);
      if (ibutSetting == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; a root of another type makes this cast throw
      // ClassCastException.
      return new ServiceFragmentBinding((ConstraintLayout) rootView, flFragmentContent,
          flFragmentContentSetting, ibutSetting, tabLayout, tvTitle, viewPager);
    }
    // Converts the numeric id to its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
