/*
 * Binds the submenu_fragment layout. The layout has a FrameLayout root, a second FrameLayout
 * inside it, cancel and OK image buttons, a ListView and a title TextView. inflate builds the tree
 * from the resource and passes the root to bind. bind looks up the five children in declaration
 * order and constructs the instance only when every one is found. A missing child ends in a
 * NullPointerException whose message holds that child's resource name. getRoot returns the outer
 * FrameLayout.
 */
package tw.weldania.lineup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tw.weldania.lineup.R;

public final class SubmenuFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A FrameLayout distinct from the root; bind finds it by its own ID, not by position.
   */
  @NonNull
  public final FrameLayout flBottomMask;

  @NonNull
  public final ImageButton ibutCancel;

  @NonNull
  public final ImageButton ibutOk;

  @NonNull
  public final ListView lvSubMenu;

  @NonNull
  public final TextView tvSubMenuTitle;

  private SubmenuFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flBottomMask, @NonNull ImageButton ibutCancel,
      @NonNull ImageButton ibutOk, @NonNull ListView lvSubMenu, @NonNull TextView tvSubMenuTitle) {
    this.rootView = rootView;
    this.flBottomMask = flBottomMask;
    this.ibutCancel = ibutCancel;
    this.ibutOk = ibutOk;
    this.lvSubMenu = lvSubMenu;
    this.tvSubMenuTitle = tvSubMenuTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubmenuFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubmenuFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.submenu_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubmenuFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup overwrites id before searching, so a break always reports the view that was
    // actually missing, not one found earlier.
    missingId: {
      id = R.id.fl_bottom_mask;
      FrameLayout flBottomMask = ViewBindings.findChildViewById(rootView, id);
      if (flBottomMask == null) {
        break missingId;
      }

      id = R.id.ibut_cancel;
      ImageButton ibutCancel = ViewBindings.findChildViewById(rootView, id);
      if (ibutCancel == null) {
        break missingId;
      }

      id = R.id.ibut_ok;
      ImageButton ibutOk = ViewBindings.findChildViewById(rootView, id);
      if (ibutOk == null) {
        break missingId;
      }

      id = R.id.lv_sub_menu;
      ListView lvSubMenu = ViewBindings.findChildViewById(rootView, id);
      if (lvSubMenu == null) {
        break missingId;
      }

      id = R.id.tv_sub_menu_title;
      TextView tvSubMenuTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubMenuTitle == null) {
        break missingId;
      }

      // The root is cast to FrameLayout. A layout whose root is another class fails here with
      // ClassCastException.
      return new SubmenuFragmentBinding((FrameLayout) rootView, flBottomMask, ibutCancel, ibutOk,
          lvSubMenu, tvSubMenuTitle);
    }
    // The failure path converts the numeric ID to a readable resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
