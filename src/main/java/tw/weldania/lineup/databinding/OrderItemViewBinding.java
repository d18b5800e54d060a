/*
 * Wraps the order_item_view layout, whose root is a LinearLayout, and exposes nine child views as
 * typed fields, including a Volley NetworkImageView and two ImageButtons. Either inflate overload
 * inflates the layout and hands the root to bind. bind checks the children one by one and either
 * throws naming the first absent id or builds the binding through the private constructor. Each
 * call returns a fresh binding that holds references into the inflated hierarchy.
 */
package tw.weldania.lineup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.volley.toolbox.NetworkImageView;

import tw.weldania.lineup.R;

public final class OrderItemViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton ibutDecrease;

  @NonNull
  public final ImageButton ibutIncrease;

  /**
   * Found by a lookup beneath the root, separately from the LinearLayout root held in rootView.
   */
  @NonNull
  public final LinearLayout item1;

  @NonNull
  public final NetworkImageView ivItem;

  @NonNull
  public final TextView tvItemCount;

  @NonNull
  public final TextView tvItemName;

  @NonNull
  public final TextView tvItemPrice;

  @NonNull
  public final TextView tvSetDesc;

  @NonNull
  public final TextView tvSubMenu;

  /**
   * Reached only from bind after all nine lookups succeeded, so every argument is non-null.
   */
  private OrderItemViewBinding(@NonNull LinearLayout rootView, @NonNull ImageButton ibutDecrease,
      @NonNull ImageButton ibutIncrease, @NonNull LinearLayout item1,
      @NonNull NetworkImageView ivItem, @NonNull TextView tvItemCount,
      @NonNull TextView tvItemName, @NonNull TextView tvItemPrice, @NonNull TextView tvSetDesc,
      @NonNull TextView tvSubMenu) {
    this.rootView = rootView;
    this.ibutDecrease = ibutDecrease;
    this.ibutIncrease = ibutIncrease;
    this.item1 = item1;
    this.ivItem = ivItem;
    this.tvItemCount = tvItemCount;
    this.tvItemName = tvItemName;
    this.tvItemPrice = tvItemPrice;
    this.tvSetDesc = tvSetDesc;
    this.tvSubMenu = tvSubMenu;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root stays detached and gets no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null here and only supplies layout params. Attaching is done separately below,
    // and in both cases bind receives the same inflated root.
    View root = inflater.inflate(R.layout.order_item_view, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, and then parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderItemViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // Nine checks run in field order and the first failure ends the search, so a layout missing
    // both iv_item and tv_sub_menu is reported only for iv_item.
    missingId: {
      id = R.id.ibut_decrease;
      ImageButton ibutDecrease = ViewBindings.findChildViewById(rootView, id);
      if (ibutDecrease == null) {
        break missingId;
      }

      id = R.id.ibut_increase;
      ImageButton ibutIncrease = ViewBindings.findChildViewById(rootView, id);
      if (ibutIncrease == null) {
        break missingId;
      }

      id = R.id.item1;
      LinearLayout item1 = ViewBindings.findChildViewById(rootView, id);
      if (item1 == null) {
        break missingId;
      }

      id = R.id.iv_item;
      NetworkImageView ivItem = ViewBindings.findChildViewById(rootView, id);
      if (ivItem == null) {
        break missingId;
      }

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

      id = R.id.tv_set_desc;
      TextView tvSetDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvSetDesc == null) {
        break missingId;
      }

      id = R.id.tv_sub_menu;
      TextView tvSubMenu = ViewBindings.findChildViewById(rootView, id);
      if (tvSubMenu == null) {
        break missingId;
      }

      // The cast requires the bound root to be a LinearLayout; a root of another type fails here
      // with ClassCastException even when all nine children were found.
      return new OrderItemViewBinding((LinearLayout) rootView, ibutDecrease, ibutIncrease, item1,
          ivItem, tvItemCount, tvItemName, tvItemPrice, tvSetDesc, tvSubMenu);
    }
    // Resolves the failed id to a resource name such as package:id/iv_item and wraps it in a
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
