/*
 * Turns the qrcode_dialog_fragment layout into a holder of typed views. Either inflate overload
 * loads the layout and passes its root to bind. bind finds the close image, the QR image and
 * textView14, then keeps them with the root in final fields.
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

public final class QrcodeDialogFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivQRCode;

  @NonNull
  public final TextView textView14;

  private QrcodeDialogFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivClose, @NonNull ImageView ivQRCode, @NonNull TextView textView14) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivQRCode = ivQRCode;
    this.textView14 = textView14;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QrcodeDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QrcodeDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the layout's own root as the result, and parent
    // only lends layout params. If attachToParent is true, parent must not be null, because
    // addView is called on it.
    View root = inflater.inflate(R.layout.qrcode_dialog_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QrcodeDialogFragmentBinding bind(@NonNull View rootView) {
    int id;
    // On the first failed lookup the block is left with id still holding that view's id, so the
    // later lookups are skipped.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_QRCode;
      ImageView ivQRCode = ViewBindings.findChildViewById(rootView, id);
      if (ivQRCode == null) {
        break missingId;
      }

      id = R.id.textView14;
      TextView textView14 = ViewBindings.findChildViewById(rootView, id);
      if (textView14 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new QrcodeDialogFragmentBinding((ConstraintLayout) rootView, ivClose, ivQRCode,
          textView14);
    }
    // The message names the resource: for example, a missing iv_QRCode gives "Missing required
    // view with ID: <package>:id/iv_QRCode".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
