/*
 * Binds the ticket_type_select layout, whose ConstraintLayout root contains two ImageButtons, a
 * nested ConstraintLayout, an ImageView, a Space and three TextViews. Callers get an instance
 * either by inflating through inflate or by passing an inflated root to bind. Both paths use the
 * same lookup, which demands all eight children and builds the binding only after every one is
 * found. Afterwards the fields never change, so the views can be used directly without null
 * checks.
 */
package tw.weldania.lineup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tw.weldania.lineup.R;

public final class TicketTypeSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btBuyTicketMinus;

  @NonNull
  public final ImageButton btBuyTicketPlus;

  /**
   * Found by id under the root, so it is a separate ConstraintLayout nested inside rootView, not
   * the root itself.
   */
  @NonNull
  public final ConstraintLayout constraintLayout2;

  @NonNull
  public final ImageView imageView4;

  /**
   * A Space draws nothing, yet it is still required: a layout without it fails bind.
   */
  @NonNull
  public final Space space;

  @NonNull
  public final TextView tvBuyTicketCount;

  @NonNull
  public final TextView tvBuyTicketPrice;

  @NonNull
  public final TextView tvBuyTicketType;

  /**
   * Private; only bind calls it, after checking that each of the eight views is non-null.
   */
  private TicketTypeSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btBuyTicketMinus, @NonNull ImageButton btBuyTicketPlus,
      @NonNull ConstraintLayout constraintLayout2, @NonNull ImageView imageView4,
      @NonNull Space space, @NonNull TextView tvBuyTicketCount, @NonNull TextView tvBuyTicketPrice,
      @NonNull TextView tvBuyTicketType) {
    this.rootView = rootView;
    this.btBuyTicketMinus = btBuyTicketMinus;
    this.btBuyTicketPlus = btBuyTicketPlus;
    this.constraintLayout2 = constraintLayout2;
    this.imageView4 = imageView4;
    this.space = space;
    this.tvBuyTicketCount = tvBuyTicketCount;
    this.tvBuyTicketPrice = tvBuyTicketPrice;
    this.tvBuyTicketType = tvBuyTicketType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketTypeSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketTypeSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so the returned view is the layout root; if attaching were left
    // to the inflater, bind would receive the parent.
    View root = inflater.inflate(R.layout.ticket_type_select, parent, false);
    // The root is attached before the lookup, so a failing bind leaves it in the parent. A null
    // parent here throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketTypeSelectBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Lookups run in the field order shown; when several views are missing, only the first is
      // reported.
      id = R.id.bt_buyTicketMinus;
      ImageButton btBuyTicketMinus = ViewBindings.findChildViewById(rootView, id);
      if (btBuyTicketMinus == null) {
        break missingId;
      }

      id = R.id.bt_buyTicketPlus;
      ImageButton btBuyTicketPlus = ViewBindings.findChildViewById(rootView, id);
      if (btBuyTicketPlus == null) {
        break missingId;
      }

      id = R.id.constraintLayout2;
      ConstraintLayout constraintLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout2 == null) {
        break missingId;
      }

      id = R.id.imageView4;
      ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.tv_buyTicketCount;
      TextView tvBuyTicketCount = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyTicketCount == null) {
        break missingId;
      }

      id = R.id.tv_buyTicketPrice;
      TextView tvBuyTicketPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyTicketPrice == null) {
        break missingId;
      }

      id = R.id.tv_buyTicketType;
      TextView tvBuyTicketType = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyTicketType == null) {
        break missingId;
      }

      // The root cast runs last and throws ClassCastException if rootView is not a
      // ConstraintLayout.
      return new TicketTypeSelectBinding((ConstraintLayout) rootView, btBuyTicketMinus,
          btBuyTicketPlus, constraintLayout2, imageView4, space, tvBuyTicketCount, tvBuyTicketPrice,
          tvBuyTicketType);
    }
    // id still holds the failed lookup's id; for a missing bt_buyTicketPlus the message ends with
    // the name of bt_buyTicketPlus.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
