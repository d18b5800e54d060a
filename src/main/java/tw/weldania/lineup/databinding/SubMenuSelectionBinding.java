/*
 * Binds the sub_menu_selection layout: a LinearLayout root holding a RadioGroup and a TextView.
 * inflate builds the tree and delegates to bind. bind looks up the RadioGroup first and the
 * TextView second, and builds the instance only when both are found. Otherwise it throws a
 * NullPointerException carrying the missing view's resource name.
 */
package tw.weldania.lineup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tw.weldania.lineup.R;

public final class SubMenuSelectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioGroup rgexSelections;

  @NonNull
  public final TextView tvSn;

  private SubMenuSelectionBinding(@NonNull LinearLayout rootView,
      @NonNull RadioGroup rgexSelections, @NonNull TextView tvSn) {
    this.rootView = rootView;
    this.rgexSelections = rgexSelections;
    this.tvSn = tvSn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubMenuSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubMenuSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sub_menu_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubMenuSelectionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Breaking out of this block leaves id set to whichever of the two IDs was not found, and that
    // ID is then reported.
    missingId: {
      id = R.id.rgex_selections;
      RadioGroup rgexSelections = ViewBindings.findChildViewById(rootView, id);
      if (rgexSelections == null) {
        break missingId;
      }

      id = R.id.tv_sn;
      TextView tvSn = ViewBindings.findChildViewById(rootView, id);
      if (tvSn == null) {
        break missingId;
      }

      // Requires the bound root to be a LinearLayout; any other type fails the cast.
      return new SubMenuSelectionBinding((LinearLayout) rootView, rgexSelections, tvSn);
    }
    // This point is reached only through a break, never after a successful return.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
