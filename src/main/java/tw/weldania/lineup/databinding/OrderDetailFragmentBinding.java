/*
 * Binds the order_detail_fragment layout, a ConstraintLayout root, to ten typed views: a title,
 * the table ccc, two image buttons, a background image and five TextViews including textView2.
 * inflate builds the view tree and hands it to bind, which finds every view by ID in a fixed
 * order. bind then either builds the binding through the private constructor or throws a
 * NullPointerException naming the first absent ID. All fields are public and final, so callers
 * read them directly after a single lookup pass.
 */
package tw.weldania.lineup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tw.weldania.lineup.R;
import tw.weldania.lineup.view.AutoResizeTextView;

public final class OrderDetailFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as AutoResizeTextView, so the generic result of findChildViewById is cast to that
   * type on assignment in bind. A different view type under artv_title throws ClassCastException
   * there.
   */
  @NonNull
  public final AutoResizeTextView artvTitle;

  @NonNull
  public final TableLayout ccc;

  @NonNull
  public final ImageButton ibutBack;

  @NonNull
  public final ImageButton ibutClose;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView tvPayment;

  @NonNull
  public final TextView tvPaytime;

  @NonNull
  public final TextView tvRemark;

  @NonNull
  public final TextView tvSearchNumber;

  /**
   * Only reachable from bind, once all ten lookups have returned non-null views.
   */
  private OrderDetailFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AutoResizeTextView artvTitle, @NonNull TableLayout ccc,
      @NonNull ImageButton ibutBack, @NonNull ImageButton ibutClose,
      @NonNull ImageView ivBackground, @NonNull TextView textView2, @NonNull TextView tvPayment,
      @NonNull TextView tvPaytime, @NonNull TextView tvRemark, @NonNull TextView tvSearchNumber) {
    this.rootView = rootView;
    this.artvTitle = artvTitle;
    this.ccc = ccc;
    this.ibutBack = ibutBack;
    this.ibutClose = ibutClose;
    this.ivBackground = ivBackground;
    this.textView2 = textView2;
    this.tvPayment = tvPayment;
    this.tvPaytime = tvPaytime;
    this.tvRemark = tvRemark;
    this.tvSearchNumber = tvSearchNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderDetailFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes false to LayoutInflater so it returns the inflated root rather than parent, then adds
   * the root itself if requested. With attachToParent true, parent must be non-null for addView.
   */
  @NonNull
  public static OrderDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.order_detail_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Walks the IDs in the order listed and breaks out of missingId at the first null. Because id is
   * reassigned before each lookup, the throw below always reports the exact view that was absent.
   * If tv_payment and tv_remark were both missing, only tv_payment is reported, since the block
   * exits there.
   */
  @NonNull
  public static OrderDetailFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.artv_title;
      AutoResizeTextView artvTitle = ViewBindings.findChildViewById(rootView, id);
      if (artvTitle == null) {
        break missingId;
      }

      id = R.id.ccc;
      TableLayout ccc = ViewBindings.findChildViewById(rootView, id);
      if (ccc == null) {
        break missingId;
      }

      id = R.id.ibut_back;
      ImageButton ibutBack = ViewBindings.findChildViewById(rootView, id);
      if (ibutBack == null) {
        break missingId;
      }

      id = R.id.ibut_close;
      ImageButton ibutClose = ViewBindings.findChildViewById(rootView, id);
      if (ibutClose == null) {
        break missingId;
      }

      id = R.id.iv_background;
      ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.tv_payment;
      TextView tvPayment = ViewBindings.findChildViewById(rootView, id);
      if (tvPayment == null) {
        break missingId;
      }

      id = R.id.tv_paytime;
      TextView tvPaytime = ViewBindings.findChildViewById(rootView, id);
      if (tvPaytime == null) {
        break missingId;
      }

      id = R.id.tv_remark;
      TextView tvRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvRemark == null) {
        break missingId;
      }

      id = R.id.tv_search_number;
      TextView tvSearchNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchNumber == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded. The cast to ConstraintLayout follows them, so
      // an absent ID takes precedence over a wrong root type.
      return new OrderDetailFragmentBinding((ConstraintLayout) rootView, artvTitle, ccc,
          ibutBack, ibutClose, ivBackground, textView2, tvPayment, tvPaytime, tvRemark,
          tvSearchNumber);
    }
    // Converts the numeric ID to its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
