/*
 * Inflates the theme_ticket_view layout, or binds an existing tree, and gives typed access to its
 * LinearLayout root and ten required children: a nested LinearLayout, an image and eight text
 * views. inflate delegates to bind, which walks the ids in a fixed order, stops at the first
 * missing one and throws with its resource name. Otherwise bind hands every found view to the
 * private constructor.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tw.weldania.lineup.R;

public final class ThemeTicketViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is a child found by id, distinct from the root, even though both are LinearLayouts.
   */
  @NonNull
  public final LinearLayout item1;

  @NonNull
  public final ImageView ivTicketImage;

  @NonNull
  public final TextView tvActivate;

  @NonNull
  public final TextView tvActiveTime;

  @NonNull
  public final TextView tvCanceled;

  /**
   * The status views and their similarly named counterparts, such as tvUsed and tvStatusUsed, are
   * separate ids. Each must exist on its own for bind to succeed.
   */
  @NonNull
  public final TextView tvStatusCanceled;

  @NonNull
  public final TextView tvStatusUsable;

  @NonNull
  public final TextView tvStatusUsed;

  @NonNull
  public final TextView tvTicketName;

  @NonNull
  public final TextView tvUsed;

  /**
   * bind is the only caller, and it reaches this constructor only once all ten lookups are
   * non-null.
   */
  private ThemeTicketViewBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout item1,
      @NonNull ImageView ivTicketImage, @NonNull TextView tvActivate,
      @NonNull TextView tvActiveTime, @NonNull TextView tvCanceled,
      @NonNull TextView tvStatusCanceled, @NonNull TextView tvStatusUsable,
      @NonNull TextView tvStatusUsed, @NonNull TextView tvTicketName, @NonNull TextView tvUsed) {
    this.rootView = rootView;
    this.item1 = item1;
    this.ivTicketImage = ivTicketImage;
    this.tvActivate = tvActivate;
    this.tvActiveTime = tvActiveTime;
    this.tvCanceled = tvCanceled;
    this.tvStatusCanceled = tvStatusCanceled;
    this.tvStatusUsable = tvStatusUsable;
    this.tvStatusUsed = tvStatusUsed;
    this.tvTicketName = tvTicketName;
    this.tvUsed = tvUsed;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ThemeTicketViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller gets a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ThemeTicketViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the explicit addView below, so the returned binding always wraps the
    // inflated root, not the parent. Asking to attach with a null parent fails at that addView
    // call.
    View root = inflater.inflate(R.layout.theme_ticket_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThemeTicketViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported.
    int id;
    // Walking stops at the first null. For example, if iv_ticket_image and tv_used are both
    // missing, id still holds R.id.iv_ticket_image when the block is left, so that is the name
    // thrown.
    missingId: {
      id = R.id.item1;
      LinearLayout item1 = ViewBindings.findChildViewById(rootView, id);
      if (item1 == null) {
        break missingId;
      }

      id = R.id.iv_ticket_image;
      ImageView ivTicketImage = ViewBindings.findChildViewById(rootView, id);
      if (ivTicketImage == null) {
        break missingId;
      }

      id = R.id.tv_activate;
      TextView tvActivate = ViewBindings.findChildViewById(rootView, id);
      if (tvActivate == null) {
        break missingId;
      }

      id = R.id.tv_active_time;
      TextView tvActiveTime = ViewBindings.findChildViewById(rootView, id);
      if (tvActiveTime == null) {
        break missingId;
      }

      id = R.id.tv_canceled;
      TextView tvCanceled = ViewBindings.findChildViewById(rootView, id);
      if (tvCanceled == null) {
        break missingId;
      }

      id = R.id.tv_status_canceled;
      TextView tvStatusCanceled = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusCanceled == null) {
        break missingId;
      }

      id = R.id.tv_status_usable;
      TextView tvStatusUsable = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusUsable == null) {
        break missingId;
      }

      id = R.id.tv_status_used;
      TextView tvStatusUsed = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusUsed == null) {
        break missingId;
      }

      id = R.id.tv_ticket_name;
      TextView tvTicketName = ViewBindings.findChildViewById(rootView, id);
      if (tvTicketName == null) {
        break missingId;
      }

      id = R.id.tv_used;
      TextView tvUsed = ViewBindings.findChildViewById(rootView, id);
      if (tvUsed == null) {
        break missingId;
      }

      // The root cast is checked only after the children are found. A tree whose root is not a
      // LinearLayout fails here with ClassCastException instead of the missing-view error.
      return new ThemeTicketViewBinding((LinearLayout) rootView, item1, ivTicketImage, tvActivate,
          tvActiveTime, tvCanceled, tvStatusCanceled, tvStatusUsable, tvStatusUsed, tvTicketName,
          tvUsed);
    }
    // The name has the form package:type/entry, e.g. "tw.weldania.lineup:id/tv_used".
    String missingId = rootView.getResources().getResourceName(id);
    // Resolving the name before throwing means a layout without the expected entry yields a
    // message naming that entry, rather than a bare integer id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
