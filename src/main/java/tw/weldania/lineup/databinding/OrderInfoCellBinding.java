/*
 * Binds the order_info_cell layout, rooted in a PercentFrameLayout, to three TextViews for an
 * item's count, name and price. inflate builds the tree and calls bind, which looks up each view
 * by ID and returns the binding or throws a NullPointerException naming the first missing ID.
 */
package tw.weldania.lineup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.percentlayout.widget.PercentFrameLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tw.weldania.lineup.R;

public final class OrderInfoCellBinding implements ViewBinding {
  @NonNull
  private final PercentFrameLayout rootView;

  @NonNull
  public final TextView tvItemCount;

  @NonNull
  public final TextView tvItemName;

  @NonNull
  public final TextView tvItemPrice;

  /**
   * Constructed only by bind, with three views it has already checked.
   */
  private OrderInfoCellBinding(@NonNull PercentFrameLayout rootView,
      @NonNull TextView tvItemCount, @NonNull TextView tvItemName, @NonNull TextView tvItemPrice) {
    this.rootView = rootView;
    this.tvItemCount = tvItemCount;
    this.tvItemName = tvItemName;
    this.tvItemPrice = tvItemPrice;
  }

  @Override
  @NonNull
  public PercentFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderInfoCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached, so the cell's root rather than parent is returned and bound. parent must be
   * non-null when attachToParent is true.
   */
  @NonNull
  public static OrderInfoCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.order_info_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookup order is count, name, price. A null result breaks out with id still set to that view's
   * ID, so a layout missing tv_item_name yields a message naming tv_item_name even if
   * tv_item_price is also absent.
   */
  @NonNull
  public static OrderInfoCellBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_item_count;
      TextView tvItemCount = ViewBindings.findChildViewById(rootView, id);
      if (tvItemCount == null) {
        break missingId;
      }

      id = R.id.tv_item_name;
      TextView tvItemName = ViewBindings.findChildViewById(rootView, id);
      if (tvItemName == null) {
        break missingId;
      }

      id = R.id.tv_item_price;
      TextView tvItemPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvItemPrice == null) {
        break missingId;
      }

      // The root is cast to PercentFrameLayout only after the three lookups succeed.
      return new OrderInfoCellBinding((PercentFrameLayout) rootView, tvItemCount, tvItemName,
          tvItemPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
