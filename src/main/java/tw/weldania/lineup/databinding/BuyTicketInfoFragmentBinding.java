/*
 * Binds buy_ticket_info_fragment: a ConstraintLayout root holding an AutoResizeTextView, a Button,
 * an inner ConstraintLayout, an ImageButton, an ImageView, a RecyclerView and a TextView. inflate
 * creates the tree and forwards it to bind. bind resolves the seven IDs below the root in a fixed
 * order, and the first absent one aborts the whole binding with an exception naming it. Callers
 * then read the public final fields, which stay tied to that single tree.
 */
package tw.weldania.lineup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tw.weldania.lineup.R;
import tw.weldania.lineup.view.AutoResizeTextView;

public final class BuyTicketInfoFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared with the app's own AutoResizeTextView type from tw.weldania.lineup.view rather than a
   * framework TextView.
   */
  @NonNull
  public final AutoResizeTextView artvTitle;

  @NonNull
  public final Button btBuyTicketInfoComplete;

  /**
   * Separate from rootView: bind finds it among the root's descendants, so it is an inner
   * ConstraintLayout and never the root itself.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ImageButton ibutBack;

  @NonNull
  public final ImageView imageView10;

  @NonNull
  public final RecyclerView rvButTicketInfo;

  @NonNull
  public final TextView tvBuyTicketInfoTotalPrice;

  private BuyTicketInfoFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AutoResizeTextView artvTitle, @NonNull Button btBuyTicketInfoComplete,
      @NonNull ConstraintLayout constraintLayout, @NonNull ImageButton ibutBack,
      @NonNull ImageView imageView10, @NonNull RecyclerView rvButTicketInfo,
      @NonNull TextView tvBuyTicketInfoTotalPrice) {
    this.rootView = rootView;
    this.artvTitle = artvTitle;
    this.btBuyTicketInfoComplete = btBuyTicketInfoComplete;
    this.constraintLayout = constraintLayout;
    this.ibutBack = ibutBack;
    this.imageView10 = imageView10;
    this.rvButTicketInfo = rvButTicketInfo;
    this.tvBuyTicketInfoTotalPrice = tvBuyTicketInfoTotalPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BuyTicketInfoFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a container, so its layout_*
    // attributes are ignored until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BuyTicketInfoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly; attachToParent is carried out by the addView that
    // follows, which needs a non-null parent.
    View root = inflater.inflate(R.layout.buy_ticket_info_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BuyTicketInfoFragmentBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.artv_title;
      // artv_title must be an AutoResizeTextView from tw.weldania.lineup.view. A plain TextView
      // with this ID fails with ClassCastException.
      AutoResizeTextView artvTitle = ViewBindings.findChildViewById(rootView, id);
      if (artvTitle == null) {
        break missingId;
      }

      id = R.id.bt_buyTicketInfoComplete;
      Button btBuyTicketInfoComplete = ViewBindings.findChildViewById(rootView, id);
      if (btBuyTicketInfoComplete == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.ibut_back;
      ImageButton ibutBack = ViewBindings.findChildViewById(rootView, id);
      if (ibutBack == null) {
        break missingId;
      }

      id = R.id.imageView10;
      ImageView imageView10 = ViewBindings.findChildViewById(rootView, id);
      if (imageView10 == null) {
        break missingId;
      }

      // Checked after imageView10, so if both are missing, imageView10 is the one reported.
      id = R.id.rv_butTicketInfo;
      RecyclerView rvButTicketInfo = ViewBindings.findChildViewById(rootView, id);
      if (rvButTicketInfo == null) {
        break missingId;
      }

      id = R.id.tv_buyTicketInfoTotalPrice;
      TextView tvBuyTicketInfoTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyTicketInfoTotalPrice == null) {
        break missingId;
      }

      // The ConstraintLayout cast of the root happens only after all seven lookups succeed.
      return new BuyTicketInfoFragmentBinding((ConstraintLayout) rootView, artvTitle,
          btBuyTicketInfoComplete, constraintLayout, ibutBack, imageView10, rvButTicketInfo,
          tvBuyTicketInfoTotalPrice);
    }
    // If only tv_buyTicketInfoTotalPrice is absent, the message reads Missing required view with
    // ID: tw.weldania.lineup:id/tv_buyTicketInfoTotalPrice.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
