/*
 * Binds the welcome_activity layout, exposing a radio group and a ViewPager2 under a FrameLayout
 * root. inflate builds the view tree and defers to bind. bind requires both children and throws
 * NullPointerException naming the first one that is missing.
 */
package tw.weldania.lineup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import tw.weldania.lineup.R;

public final class WelcomeActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RadioGroup rgDotGroup;

  @NonNull
  public final ViewPager2 vpWelcome;

  private WelcomeActivityBinding(@NonNull FrameLayout rootView, @NonNull RadioGroup rgDotGroup,
      @NonNull ViewPager2 vpWelcome) {
    this.rootView = rootView;
    this.rgDotGroup = rgDotGroup;
    this.vpWelcome = vpWelcome;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WelcomeActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // This behaves the same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WelcomeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.welcome_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WelcomeActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path with id already
    // set; rg_dot_group is checked first, then vp_welcome.
    missingId: {
      id = R.id.rg_dot_group;
      RadioGroup rgDotGroup = ViewBindings.findChildViewById(rootView, id);
      if (rgDotGroup == null) {
        break missingId;
      }

      id = R.id.vp_welcome;
      ViewPager2 vpWelcome = ViewBindings.findChildViewById(rootView, id);
      if (vpWelcome == null) {
        break missingId;
      }

      // This is reached only after both lookups return non-null views.
      return new WelcomeActivityBinding((FrameLayout) rootView, rgDotGroup, vpWelcome);
    }
    // getResourceName turns the numeric ID into a package:type/name string, so the message names
    // the missing view readably.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
