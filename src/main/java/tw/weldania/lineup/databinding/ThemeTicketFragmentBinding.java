/*
 * Binds the theme_ticket_fragment layout. The layout has a FrameLayout root, a progress
 * LinearLayout, a ListView inside a SwipeRefreshLayout, and a TextView for an empty state. inflate
 * builds the tree and delegates to bind. bind requires all four child IDs and throws a
 * NullPointerException naming the first one it cannot find. getRoot returns the FrameLayout to
 * display.
 */
package tw.weldania.lineup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tw.weldania.lineup.R;

public final class ThemeTicketFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout llProgressLayout;

  @NonNull
  public final ListView lvListView;

  /**
   * From the AndroidX swipe-refresh library; it is looked up by its own ID like the plain
   * framework views.
   */
  @NonNull
  public final SwipeRefreshLayout srlRefreshLayout;

  @NonNull
  public final TextView tvNoFacility;

  private ThemeTicketFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout llProgressLayout, @NonNull ListView lvListView,
      @NonNull SwipeRefreshLayout srlRefreshLayout, @NonNull TextView tvNoFacility) {
    this.rootView = rootView;
    this.llProgressLayout = llProgressLayout;
    this.lvListView = lvListView;
    this.srlRefreshLayout = srlRefreshLayout;
    this.tvNoFacility = tvNoFacility;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ThemeTicketFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ThemeTicketFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.theme_ticket_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThemeTicketFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups follow declaration order, so a layout missing several views reports
    // ll_progress_layout before the later ones.
    missingId: {
      id = R.id.ll_progress_layout;
      LinearLayout llProgressLayout = ViewBindings.findChildViewById(rootView, id);
      if (llProgressLayout == null) {
        break missingId;
      }

      id = R.id.lv_listView;
      ListView lvListView = ViewBindings.findChildViewById(rootView, id);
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

      // The root must be a FrameLayout; another root class fails the cast with ClassCastException.
      return new ThemeTicketFragmentBinding((FrameLayout) rootView, llProgressLayout, lvListView,
          srlRefreshLayout, tvNoFacility);
    }
    // Only a break out of the labeled block reaches here, and id still holds the ID of the failed
    // lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
