/*
 * Wraps the sub_menu_radio_button layout, whose root view is itself a RadioButton and has no child
 * views to look up. inflate builds the view and passes it to bind, which only checks for null and
 * casts the view. getRoot hands back that same RadioButton.
 */
package tw.weldania.lineup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import tw.weldania.lineup.R;

public final class SubMenuRadioButtonBinding implements ViewBinding {
  @NonNull
  private final RadioButton rootView;

  private SubMenuRadioButtonBinding(@NonNull RadioButton rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RadioButton getRoot() {
    return rootView;
  }

  @NonNull
  public static SubMenuRadioButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubMenuRadioButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sub_menu_radio_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubMenuRadioButtonBinding bind(@NonNull View rootView) {
    // With no child lookups to fail first, this explicit check is the only guard. A null view
    // raises a NullPointerException whose message is "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A view that is not a RadioButton fails here with ClassCastException.
    return new SubMenuRadioButtonBinding((RadioButton) rootView);
  }
}
