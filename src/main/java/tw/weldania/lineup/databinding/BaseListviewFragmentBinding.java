/*
 * Gives typed access to the seven views below the FrameLayout root of base_listview_fragment. Both
 * inflate overloads end in bind. bind resolves the IDs one after another against the root's
 * descendants, then either constructs the binding with all seven or throws an exception naming the
 * first ID it could not find. The fields are final, so a binding always refers to one fixed view
 * tree, and a new tree needs a new inflate or bind.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tw.weldania.lineup.R;

public final class BaseListviewFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Distinct from rootView: it is found by ID below the root, so the layout holds a second
   * FrameLayout nested inside the outer one.
   */
  @NonNull
  public final FrameLayout flFragmentContent;

  @NonNull
  public final ImageButton ibutSetting;

  @NonNull
  public final LinearLayout llProgressLayout;

  /**
   * Typed as RecyclerView; the view with ID lv_listView must be a RecyclerView or a subclass, or
   * bind throws ClassCastException.
   */
  @NonNull
  public final RecyclerView lvListView;

  @NonNull
  public final SwipeRefreshLayout srlRefreshLayout;

  @NonNull
  public final TextView tvNoFacility;

  @NonNull
  public final TextView tvTitle;

  private BaseListviewFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flFragmentContent, @NonNull ImageButton ibutSetting,
      @NonNull LinearLayout llProgressLayout, @NonNull RecyclerView lvListView,
      @NonNull SwipeRefreshLayout srlRefreshLayout, @NonNull TextView tvNoFacility,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.flFragmentContent = flFragmentContent;
    this.ibutSetting = ibutSetting;
    this.llProgressLayout = llProgressLayout;
    this.lvListView = lvListView;
    this.srlRefreshLayout = srlRefreshLayout;
    this.tvNoFacility = tvNoFacility;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseListviewFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater cannot create layout params for the root, so its layout_width
    // and layout_height are not kept; the three-argument form with a parent keeps them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseListviewFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.base_listview_fragment, parent, false);
    // Attaching needs a real parent: passing true with a null parent throws NullPointerException
    // on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseListviewFragmentBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be named in the exception.
    int id;
    missingId: {
      // The lookup order decides which ID is reported: fl_fragment_content is checked first, so if
      // it and tv_title are both missing, only fl_fragment_content appears in the message.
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

      id = R.id.ll_progress_layout;
      LinearLayout llProgressLayout = ViewBindings.findChildViewById(rootView, id);
      if (llProgressLayout == null) {
        break missingId;
      }

      id = R.id.lv_listView;
      RecyclerView lvListView = ViewBindings.findChildViewById(rootView, id);
      if (lvListView == null) {
        break missingId;
      }

      id = R.id.srl_refresh_layout;
      SwipeRefreshLayout srlRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (srlRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_no_facility;
      TextView tvNoFacility = ViewBindings.findChildViewById(rootView, id);
      if (tvNoFacility == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only here, after all lookups, so a non-FrameLayout root
      // gives ClassCastException rather than the missing-view error.
      return new BaseListviewFragmentBinding((FrameLayout) rootView, flFragmentContent, ibutSetting,
          llProgressLayout, lvListView, srlRefreshLayout, tvNoFacility, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
