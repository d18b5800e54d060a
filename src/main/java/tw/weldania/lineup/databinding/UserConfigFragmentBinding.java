/*
 * Binds the user_config_fragment layout, a FrameLayout root holding a nested FrameLayout, an
 * ImageButton, a LinearLayout, a ListView and a TextView. Both inflate overloads produce the root
 * and pass it to bind. bind looks up the five children in order and builds the binding only when
 * all are present. A missing child raises a NullPointerException naming its id.
 */
package tw.weldania.lineup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tw.weldania.lineup.R;

public final class UserConfigFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Found under the root, so this FrameLayout is distinct from rootView even though the two share
   * a type.
   */
  @NonNull
  public final FrameLayout flFragmentContent;

  @NonNull
  public final ImageButton ibutBack;

  @NonNull
  public final LinearLayout llProgressLayout;

  @NonNull
  public final ListView lvListView;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private; bind is its only caller and passes only views that passed the null check.
   */
  private UserConfigFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flFragmentContent, @NonNull ImageButton ibutBack,
      @NonNull LinearLayout llProgressLayout, @NonNull ListView lvListView,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.flFragmentContent = flFragmentContent;
    this.ibutBack = ibutBack;
    this.llProgressLayout = llProgressLayout;
    this.lvListView = lvListView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserConfigFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root is unattached and gets no container-based layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserConfigFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached by the inflater, so the FrameLayout root rather than the parent reaches bind.
    View root = inflater.inflate(R.layout.user_config_fragment, parent, false);
    // Attaching happens before bind, so a failing bind leaves the root in the parent; a null
    // parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserConfigFragmentBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.fl_fragment_content;
      FrameLayout flFragmentContent = ViewBindings.findChildViewById(rootView, id);
      if (flFragmentContent == null) {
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

      id = R.id.lv_listView;
      ListView lvListView = ViewBindings.findChildViewById(rootView, id);
      if (lvListView == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout; this is checked only after all
      // five children were found.
      return new UserConfigFragmentBinding((FrameLayout) rootView, flFragmentContent, ibutBack,
          llProgressLayout, lvListView, tvTitle);
    }
    // Reached only by a break; for a missing lv_listView the message ends with its name in
    // package:id/lv_listView form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
