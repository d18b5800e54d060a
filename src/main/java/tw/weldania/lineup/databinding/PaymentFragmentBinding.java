/*
 * Wraps the payment_fragment layout under a FrameLayout root and exposes its views as fields, two
 * of which are nested bindings rather than views. bind walks the ids in order. For but_googlepay
 * and but_linepay, it first finds the child view and then passes it to GooglepayButtonBinding.bind
 * or LinepayButtonBinding.bind, storing the binding that comes back. flBottomBackground is the
 * root itself, so it needs no lookup. The first absent id aborts with a NullPointerException
 * naming it.
 */
package tw.weldania.lineup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tw.weldania.lineup.R;

public final class PaymentFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button butCancel;

  @NonNull
  public final Button butCreditCard;

  /**
   * Holds the binding that GooglepayButtonBinding.bind made from the child with id but_googlepay,
   * not the view itself.
   */
  @NonNull
  public final GooglepayButtonBinding butGooglepay;

  @NonNull
  public final LinepayButtonBinding butLinepay;

  /**
   * Refers to the same object as rootView, since bind fills it by casting the root.
   */
  @NonNull
  public final FrameLayout flBottomBackground;

  @NonNull
  public final LinearLayout llGooglepay;

  @NonNull
  public final LinearLayout llLinepay;

  @NonNull
  public final TextView tvSubMenuTitle;

  private PaymentFragmentBinding(@NonNull FrameLayout rootView, @NonNull Button butCancel,
      @NonNull Button butCreditCard, @NonNull GooglepayButtonBinding butGooglepay,
      @NonNull LinepayButtonBinding butLinepay, @NonNull FrameLayout flBottomBackground,
      @NonNull LinearLayout llGooglepay, @NonNull LinearLayout llLinepay,
      @NonNull TextView tvSubMenuTitle) {
    this.rootView = rootView;
    this.butCancel = butCancel;
    this.butCreditCard = butCreditCard;
    this.butGooglepay = butGooglepay;
    this.butLinepay = butLinepay;
    this.flBottomBackground = flBottomBackground;
    this.llGooglepay = llGooglepay;
    this.llLinepay = llLinepay;
    this.tvSubMenuTitle = tvSubMenuTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.payment_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.but_cancel;
      Button butCancel = ViewBindings.findChildViewById(rootView, id);
      if (butCancel == null) {
        break missingId;
      }

      id = R.id.but_credit_card;
      Button butCreditCard = ViewBindings.findChildViewById(rootView, id);
      if (butCreditCard == null) {
        break missingId;
      }

      id = R.id.but_googlepay;
      // Looked up as a plain View because the field stores a binding; the view is only handed on
      // to GooglepayButtonBinding.bind.
      View butGooglepay = ViewBindings.findChildViewById(rootView, id);
      if (butGooglepay == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so anything this call throws leaves the method ahead of
      // any later missing-id check.
      GooglepayButtonBinding binding_butGooglepay = GooglepayButtonBinding.bind(butGooglepay);

      id = R.id.but_linepay;
      View butLinepay = ViewBindings.findChildViewById(rootView, id);
      if (butLinepay == null) {
        break missingId;
      }
      LinepayButtonBinding binding_butLinepay = LinepayButtonBinding.bind(butLinepay);

      // Taken from the root instead of searched for: findChildViewById looks only among the root's
      // descendants, and the root is the view this field stands for. If the root is not a
      // FrameLayout, the cast throws here.
      FrameLayout flBottomBackground = (FrameLayout) rootView;

      id = R.id.ll_googlepay;
      LinearLayout llGooglepay = ViewBindings.findChildViewById(rootView, id);
      if (llGooglepay == null) {
        break missingId;
      }

      id = R.id.ll_linepay;
      LinearLayout llLinepay = ViewBindings.findChildViewById(rootView, id);
      if (llLinepay == null) {
        break missingId;
      }

      id = R.id.tv_sub_menu_title;
      TextView tvSubMenuTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubMenuTitle == null) {
        break missingId;
      }

      // rootView is cast again for the root field, so the root and flBottomBackground hold the
      // same FrameLayout.
      return new PaymentFragmentBinding((FrameLayout) rootView, butCancel, butCreditCard,
          binding_butGooglepay, binding_butLinepay, flBottomBackground, llGooglepay, llLinepay,
          tvSubMenuTitle);
    }
    // Only ids assigned inside the block reach here; flBottomBackground never does, because it
    // involves no lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
