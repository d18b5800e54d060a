/*
 * Binds the tabitem layout: a FrameLayout root holding an ImageView and two TextViews. Either
 * inflate overload builds the tree and delegates to bind. bind checks the children in a fixed
 * order, icon first and then the two text views. It constructs the instance only when all three
 * are found, and otherwise throws a NullPointerException naming the first missing ID.
 */
package tw.weldania.lineup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tw.weldania.lineup.R;

public final class TabitemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivTabicon;

  @NonNull
  public final TextView tvTabNumber;

  @NonNull
  public final TextView tvTabtext;

  private TabitemBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivTabicon,
      @NonNull TextView tvTabNumber, @NonNull TextView tvTabtext) {
    this.rootView = rootView;
    this.ivTabicon = ivTabicon;
    this.tvTabNumber = tvTabNumber;
    this.tvTabtext = tvTabtext;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabitemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A null parent works only with attachToParent false. With true, the addView call below needs a
   * real parent.
   */
  @NonNull
  public static TabitemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.tabitem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabitemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The order of the three lookups decides which ID is reported when more than one is missing.
    missingId: {
      id = R.id.iv_tabicon;
      ImageView ivTabicon = ViewBindings.findChildViewById(rootView, id);
      if (ivTabicon == null) {
        break missingId;
      }

      id = R.id.tv_tab_number;
      TextView tvTabNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvTabNumber == null) {
        break missingId;
      }

      id = R.id.tv_tabtext;
      TextView tvTabtext = ViewBindings.findChildViewById(rootView, id);
      if (tvTabtext == null) {
        break missingId;
      }

      // Reached only after all three lookups returned non-null. The root must be a FrameLayout, or
      // the cast throws.
      return new TabitemBinding((FrameLayout) rootView, ivTabicon, tvTabNumber, tvTabtext);
    }
    // Turns the ID of the failed lookup into its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
