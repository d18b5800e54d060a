/*
 * Binds the order_activity layout to typed view references. inflate builds the view tree from the
 * layout and passes it to bind, which looks up fourteen required descendants by ID and hands them,
 * with the root, to the private constructor. Each view is then a public final field, so the
 * lookups run once and every later access is a plain field read. bind is the only way an instance
 * gets created, and it either returns a binding with every field non-null or throws, naming the
 * first ID it failed to find.
 */
package tw.weldania.lineup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tw.weldania.lineup.R;
import tw.weldania.lineup.view.AutoResizeTextView;

public final class OrderActivityBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns this exact view as it was given
   * to bind.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AutoResizeTextView artvTitle;

  @NonNull
  public final Button butAgree;

  @NonNull
  public final Button butNotAgree;

  @NonNull
  public final FrameLayout flBottomLayout;

  @NonNull
  public final FrameLayout flFragmentContent;

  @NonNull
  public final FrameLayout flFragmentLayer;

  @NonNull
  public final FrameLayout flNoticeBackground;

  @NonNull
  public final FrameLayout flNoticeLayout;

  @NonNull
  public final ImageButton ibutBack;

  @NonNull
  public final ImageButton ibutNext;

  @NonNull
  public final LinearLayout llProgressLayout;

  @NonNull
  public final ListView lvItemList;

  @NonNull
  public final TextView tvTotalPrice;

  @NonNull
  public final WebView wvNotice;

  private OrderActivityBinding(@NonNull FrameLayout rootView,
      @NonNull AutoResizeTextView artvTitle, @NonNull Button butAgree,
      @NonNull Button butNotAgree, @NonNull FrameLayout flBottomLayout,
      @NonNull FrameLayout flFragmentContent, @NonNull FrameLayout flFragmentLayer,
      @NonNull FrameLayout flNoticeBackground, @NonNull FrameLayout flNoticeLayout,
      @NonNull ImageButton ibutBack, @NonNull ImageButton ibutNext,
      @NonNull LinearLayout llProgressLayout, @NonNull ListView lvItemList,
      @NonNull TextView tvTotalPrice, @NonNull WebView wvNotice) {
    this.rootView = rootView;
    this.artvTitle = artvTitle;
    this.butAgree = butAgree;
    this.butNotAgree = butNotAgree;
    this.flBottomLayout = flBottomLayout;
    this.flFragmentContent = flFragmentContent;
    this.flFragmentLayer = flFragmentLayer;
    this.flNoticeBackground = flNoticeBackground;
    this.flNoticeLayout = flNoticeLayout;
    this.ibutBack = ibutBack;
    this.ibutNext = ibutNext;
    this.llProgressLayout = llProgressLayout;
    this.lvItemList = lvItemList;
    this.tvTotalPrice = tvTotalPrice;
    this.wvNotice = wvNotice;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument inflate with no parent; the returned root is not attached
   * anywhere, so the caller attaches it itself.
   */
  @NonNull
  public static OrderActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes false to LayoutInflater even when attaching, so the parent still supplies LayoutParams
   * for the root while the call returns the inflated root rather than the parent, which
   * LayoutInflater returns when it attaches. The root is then added by hand. When attachToParent
   * is true, parent must be non-null, since addView is called on it.
   */
  @NonNull
  public static OrderActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.order_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required view in a fixed order inside the labeled block missingId. A null lookup
   * breaks out of the block, skips the constructor and falls through to the throw. Because id is
   * assigned before every lookup, it always holds the ID that failed when the break happens. Only
   * the first missing view is reported: if both artv_title and wv_notice are absent, the block
   * exits at artv_title and the message names it alone.
   */
  @NonNull
  public static OrderActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.artv_title;
      AutoResizeTextView artvTitle = ViewBindings.findChildViewById(rootView, id);
      if (artvTitle == null) {
        break missingId;
      }

      id = R.id.but_agree;
      Button butAgree = ViewBindings.findChildViewById(rootView, id);
      if (butAgree == null) {
        break missingId;
      }

      id = R.id.but_not_agree;
      Button butNotAgree = ViewBindings.findChildViewById(rootView, id);
      if (butNotAgree == null) {
        break missingId;
      }

      id = R.id.fl_bottom_layout;
      FrameLayout flBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (flBottomLayout == null) {
        break missingId;
      }

      id = R.id.fl_fragment_content;
      FrameLayout flFragmentContent = ViewBindings.findChildViewById(rootView, id);
      if (flFragmentContent == null) {
        break missingId;
      }

      id = R.id.fl_fragment_layer;
      FrameLayout flFragmentLayer = ViewBindings.findChildViewById(rootView, id);
      if (flFragmentLayer == null) {
        break missingId;
      }

      id = R.id.fl_notice_background;
      FrameLayout flNoticeBackground = ViewBindings.findChildViewById(rootView, id);
      if (flNoticeBackground == null) {
        break missingId;
      }

      id = R.id.fl_notice_layout;
      FrameLayout flNoticeLayout = ViewBindings.findChildViewById(rootView, id);
      if (flNoticeLayout == null) {
        break missingId;
      }

      id = R.id.ibut_back;
      ImageButton ibutBack = ViewBindings.findChildViewById(rootView, id);
      if (ibutBack == null) {
        break missingId;
      }

      id = R.id.ibut_next;
      ImageButton ibutNext = ViewBindings.findChildViewById(rootView, id);
      if (ibutNext == null) {
        break missingId;
      }

      id = R.id.ll_progress_layout;
      LinearLayout llProgressLayout = ViewBindings.findChildViewById(rootView, id);
      if (llProgressLayout == null) {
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

      id = R.id.wv_notice;
      WebView wvNotice = ViewBindings.findChildViewById(rootView, id);
      if (wvNotice == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded. The cast to FrameLayout runs after them,
      // so a missing ID is reported before a root of the wrong type could throw
      // ClassCastException.
      return new OrderActivityBinding((FrameLayout) rootView, artvTitle, butAgree, butNotAgree,
          flBottomLayout, flFragmentContent, flFragmentLayer, flNoticeBackground, flNoticeLayout,
          ibutBack, ibutNext, llProgressLayout, lvItemList, tvTotalPrice, wvNotice);
    }
    // getResourceName turns the int ID into its full package:id/name form, so a missing but_agree
    // yields a message ending in :id/but_agree. NullPointerException is the type thrown for any
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
