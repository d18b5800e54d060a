/*
 * Binds the reserve_time_view layout, a ConstraintLayout holding one button, batchTime. inflate
 * loads the layout, and bind finds the button and builds the binding only when the button exists.
 */
package tw.weldania.lineup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tw.weldania.lineup.R;

public final class ReserveTimeViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button batchTime;

  private ReserveTimeViewBinding(@NonNull ConstraintLayout rootView, @NonNull Button batchTime) {
    this.rootView = rootView;
    this.batchTime = batchTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReserveTimeViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReserveTimeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so that its root comes back. attachToParent true requires
    // a non-null parent for addView.
    View root = inflater.inflate(R.layout.reserve_time_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReserveTimeViewBinding bind(@NonNull View rootView) {
    int id;
    // With one lookup, id can only hold R.id.batch_time when the block is left, so the exception
    // always names batch_time.
    missingId: {
      id = R.id.batch_time;
      Button batchTime = ViewBindings.findChildViewById(rootView, id);
      if (batchTime == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new ReserveTimeViewBinding((ConstraintLayout) rootView, batchTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
