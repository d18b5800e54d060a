/*
 * Binds the reserve_complete_cell layout, a ConstraintLayout row holding a divider image and two
 * text views for content and title. Either inflate call inflates the layout and passes its root to
 * bind. bind looks up the three views in turn and builds the binding through the private
 * constructor, or throws naming the first view it could not find.
 */
package tw.weldania.lineup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tw.weldania.lineup.R;

public final class ReserveCompleteCellBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView dividerLine;

  @NonNull
  public final TextView reserveCompleteCellContent;

  @NonNull
  public final TextView reserveCompleteCellTitle;

  private ReserveCompleteCellBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView dividerLine, @NonNull TextView reserveCompleteCellContent,
      @NonNull TextView reserveCompleteCellTitle) {
    this.rootView = rootView;
    this.dividerLine = dividerLine;
    this.reserveCompleteCellContent = reserveCompleteCellContent;
    this.reserveCompleteCellTitle = reserveCompleteCellTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReserveCompleteCellBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent given, the root is inflated without layout params from any ViewGroup and is
    // left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReserveCompleteCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps the cell's root as the returned view. When attachToParent is
    // true, the caller must pass a non-null parent for addView.
    View root = inflater.inflate(R.layout.reserve_complete_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReserveCompleteCellBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run divider, content, then title. For example, a layout with the divider but no
    // content view breaks out with id set to R.id.reserve_complete_cell_content, and the title
    // lookup is skipped.
    missingId: {
      id = R.id.divider_line;
      ImageView dividerLine = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine == null) {
        break missingId;
      }

      id = R.id.reserve_complete_cell_content;
      TextView reserveCompleteCellContent = ViewBindings.findChildViewById(rootView, id);
      if (reserveCompleteCellContent == null) {
        break missingId;
      }

      id = R.id.reserve_complete_cell_title;
      TextView reserveCompleteCellTitle = ViewBindings.findChildViewById(rootView, id);
      if (reserveCompleteCellTitle == null) {
        break missingId;
      }

      return new ReserveCompleteCellBinding((ConstraintLayout) rootView, dividerLine,
          reserveCompleteCellContent, reserveCompleteCellTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
