/*
 * Binds the order_info_fragment layout to a title, two bottom frames, a sub-content frame, two
 * image buttons, a ListView and two TextViews. Unlike the other views, flBottomBackground is not
 * searched for by ID, so getRoot() and flBottomBackground return the same FrameLayout object.
 * inflate builds the tree and calls bind, which either returns a complete binding or throws a
 * NullPointerException naming the first ID it could not find.
 */
package tw.weldania.lineup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tw.weldania.lineup.R;
import tw.weldania.lineup.view.AutoResizeTextView;

public final class OrderInfoFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AutoResizeTextView artvTitle;

  @NonNull
  public final FrameLayout flBottomBackground;

  @NonNull
  public final FrameLayout flBottomLayout;

  @NonNull
  public final FrameLayout flSubContent;

  @NonNull
  public final ImageButton ibutBack;

  @NonNull
  public final ImageButton ibutOk;

  @NonNull
  public final ListView lvItemList;

  @NonNull
  public final TextView tvPickupTime;

  @NonNull
  public final TextView tvTotalPrice;

  /**
   * Private; bind supplies every argument and passes the root twice.
   */
  private OrderInfoFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull AutoResizeTextView artvTitle, @NonNull FrameLayout flBottomBackground,
      @NonNull FrameLayout flBottomLayout, @NonNull FrameLayout flSubContent,
      @NonNull ImageButton ibutBack, @NonNull ImageButton ibutOk, @NonNull ListView lvItemList,
      @NonNull TextView tvPickupTime, @NonNull TextView tvTotalPrice) {
    this.rootView = rootView;
    this.artvTitle = artvTitle;
    this.flBottomBackground = flBottomBackground;
    this.flBottomLayout = flBottomLayout;
    this.flSubContent = flSubContent;
    this.ibutBack = ibutBack;
    this.ibutOk = ibutOk;
    this.lvItemList = lvItemList;
    this.tvPickupTime = tvPickupTime;
    this.tvTotalPrice = tvTotalPrice;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderInfoFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with attachToRoot false keeps the returned view as the fragment root, which bind
   * needs because it casts that view to FrameLayout. parent must be non-null when attachToParent
   * is true.
   */
  @NonNull
  public static OrderInfoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.order_info_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookup at artv_title runs before the root is cast. If that ID is missing, the
   * NullPointerException names it even when the root is not a FrameLayout. Any later missing ID is
   * reported only after the cast has succeeded.
   */
  @NonNull
  public static OrderInfoFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.artv_title;
      AutoResizeTextView artvTitle = ViewBindings.findChildViewById(rootView, id);
      if (artvTitle == null) {
        break missingId;
      }

      // The root view itself is the bottom background layout.
      FrameLayout flBottomBackground = (FrameLayout) rootView;

      // findChildViewById searches only the root's descendants, so from here on each view must sit
      // below the root. A root that is not a FrameLayout has already thrown ClassCastException
      // above.
      id = R.id.fl_bottom_layout;
      FrameLayout flBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (flBottomLayout == null) {
        break missingId;
      }

      id = R.id.fl_sub_content;
      FrameLayout flSubContent = ViewBindings.findChildViewById(rootView, id);
      if (flSubContent == null) {
        break missingId;
      }

      id = R.id.ibut_back;
      ImageButton ibutBack = ViewBindings.findChildViewById(rootView, id);
      if (ibutBack == null) {
        break missingId;
      }

      id = R.id.ibut_ok;
      ImageButton ibutOk = ViewBindings.findChildViewById(rootView, id);
      if (ibutOk == null) {
        break missingId;
      }

      id = R.id.lv_item_list;
      ListView lvItemList = ViewBindings.findChildViewById(rootView, id);
      if (lvItemList == null) {
        break missingId;
      }

      id = R.id.tv_pickup_time;
      TextView tvPickupTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPickupTime == null) {
        break missingId;
      }

      id = R.id.tv_total_price;
      TextView tvTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPrice == null) {
        break missingId;
      }

      // Passes the already-cast root twice, as rootView and as flBottomBackground, so no second
      // cast is needed here.
      return new OrderInfoFragmentBinding(flBottomBackground, artvTitle, flBottomBackground,
          flBottomLayout, flSubContent, ibutBack, ibutOk, lvItemList, tvPickupTime, tvTotalPrice);
    }
    // Only IDs looked up through findChildViewById can end up here; the root itself is never
    // checked by ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
