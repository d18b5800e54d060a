/*
 * Binds the order_detail_content layout, a ConstraintLayout root holding aaa, bbb, a ListView and
 * tv_total_price, to public final fields. inflate produces the tree and defers to bind, which
 * resolves every ID or throws a NullPointerException naming the first one that is missing.
 */
package tw.weldania.lineup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tw.weldania.lineup.R;

public final class OrderDetailContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView aaa;

  @NonNull
  public final LinearLayout bbb;

  @NonNull
  public final ListView lvItemList;

  @NonNull
  public final TextView tvTotalPrice;

  /**
   * Private; bind is the sole caller and passes only views it has already null-checked.
   */
  private OrderDetailContentBinding(@NonNull ConstraintLayout rootView, @NonNull TextView aaa,
      @NonNull LinearLayout bbb, @NonNull ListView lvItemList,
      @NonNull TextView tvTotalPrice) {
    this.rootView = rootView;
    this.aaa = aaa;
    this.bbb = bbb;
    this.lvItemList = lvItemList;
    this.tvTotalPrice = tvTotalPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderDetailContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies LayoutParams during inflation. It receives the root through addView when
   * attachToParent is true, and must then be non-null.
   */
  @NonNull
  public static OrderDetailContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.order_detail_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup sets id first, so on a break id names the view that was absent. For example, if
   * bbb is absent while aaa exists, the message names bbb and the later lookups never run.
   */
  @NonNull
  public static OrderDetailContentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.aaa;
      TextView aaa = ViewBindings.findChildViewById(rootView, id);
      if (aaa == null) {
        break missingId;
      }

      id = R.id.bbb;
      LinearLayout bbb = ViewBindings.findChildViewById(rootView, id);
      if (bbb == null) {
        break missingId;
      }

      id = R.id.lv_item_list;
      ListView lvItemList = ViewBindings.findChildViewById(rootView, id);
      if (lvItemList == null) {
        break missingId;
      }

      id = R.id.tv_total_price;
      TextView tvTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPrice == null) {
        break missingId;
      }

      return new OrderDetailContentBinding((ConstraintLayout) rootView, aaa, bbb,
          lvItemList, tvTotalPrice);
    }
    // This resource-name lookup runs only on failure, after the block has been left with id
    // pointing at the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
