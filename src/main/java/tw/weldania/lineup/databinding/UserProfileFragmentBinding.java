/*
 * Gives typed access to the user_profile_fragment layout: back, edit and OK buttons, a progress
 * panel, a list and a title. inflate creates the layout and passes its root to bind. bind resolves
 * the six children in a fixed order and builds the holder only when all are found; otherwise it
 * throws, naming the first absent ID. The root must be a FrameLayout, because bind casts it.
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

public final class UserProfileFragmentBinding implements ViewBinding {
  /**
   * This is the root returned by getRoot; callers that inflate without attaching must add this
   * view to their own container.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton ibutBack;

  @NonNull
  public final ImageButton ibutEdit;

  @NonNull
  public final ImageButton ibutOk;

  @NonNull
  public final LinearLayout llProgressLayout;

  @NonNull
  public final ListView lvListView;

  @NonNull
  public final TextView tvTitle;

  private UserProfileFragmentBinding(@NonNull FrameLayout rootView, @NonNull ImageButton ibutBack,
      @NonNull ImageButton ibutEdit, @NonNull ImageButton ibutOk,
      @NonNull LinearLayout llProgressLayout, @NonNull ListView lvListView,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ibutBack = ibutBack;
    this.ibutEdit = ibutEdit;
    this.ibutOk = ibutOk;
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
  public static UserProfileFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params are not resolved against any container and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserProfileFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root's layout params are built for it; attaching is left to the
    // next step, so bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.user_profile_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserProfileFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The lookups run in the listed order and stop at the first miss; id then still holds that
    // missing view's ID.
    missingId: {
      id = R.id.ibut_back;
      ImageButton ibutBack = ViewBindings.findChildViewById(rootView, id);
      if (ibutBack == null) {
        break missingId;
      }

      id = R.id.ibut_edit;
      ImageButton ibutEdit = ViewBindings.findChildViewById(rootView, id);
      if (ibutEdit == null) {
        break missingId;
      }

      id = R.id.ibut_ok;
      ImageButton ibutOk = ViewBindings.findChildViewById(rootView, id);
      if (ibutOk == null) {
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

      // The cast assumes the root view itself is a FrameLayout; a root of any other type throws
      // ClassCastException here.
      return new UserProfileFragmentBinding((FrameLayout) rootView, ibutBack, ibutEdit, ibutOk,
          llProgressLayout, lvListView, tvTitle);
    }
    // For example, if ll_progress_layout is absent, the block exits with id set to
    // R.id.ll_progress_layout, and getResourceName turns it into the readable name used in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
