/*
 * Binds buy_ticket_select_fragment, whose ConstraintLayout root holds an AutoResizeTextView, a
 * Button, an inner ConstraintLayout, an ImageButton, an ImageView, a RecyclerView and a TextView.
 * The view types match BuyTicketInfoFragmentBinding, but the Button, ImageView, RecyclerView and
 * TextView have different IDs. inflate feeds bind, which looks up each ID below the root in order
 * and throws on the first absent one. Otherwise it stores all seven in final fields.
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

public final class BuyTicketSelectFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * artv_title must resolve to an AutoResizeTextView here too; a plain TextView with that ID fails
   * the cast in bind.
   */
  @NonNull
  public final AutoResizeTextView artvTitle;

  @NonNull
  public final Button btBuyTicketSelectComplete;

  /**
   * Found by ID below the root, so it is an inner layout distinct from rootView, even though both
   * are ConstraintLayouts.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ImageButton ibutBack;

  @NonNull
  public final ImageView imageView11;

  @NonNull
  public final RecyclerView rvBuyTicketSelect;

  @NonNull
  public final TextView tvBuyTicketTotalPrice;

  private BuyTicketSelectFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AutoResizeTextView artvTitle, @NonNull Button btBuyTicketSelectComplete,
      @NonNull ConstraintLayout constraintLayout, @NonNull ImageButton ibutBack,
      @NonNull ImageView imageView11, @NonNull RecyclerView rvBuyTicketSelect,
      @NonNull TextView tvBuyTicketTotalPrice) {
    this.rootView = rootView;
    this.artvTitle = artvTitle;
    this.btBuyTicketSelectComplete = btBuyTicketSelectComplete;
    this.constraintLayout = constraintLayout;
    this.ibutBack = ibutBack;
    this.imageView11 = imageView11;
    this.rvBuyTicketSelect = rvBuyTicketSelect;
    this.tvBuyTicketTotalPrice = tvBuyTicketTotalPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BuyTicketSelectFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no layout params for the root until it is added somewhere, and
    // attachToParent false leaves it detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BuyTicketSelectFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.buy_ticket_select_fragment, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BuyTicketSelectFragmentBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.artv_title;
      // The lookup returns null on absence instead of throwing, and the generic result is cast to
      // the declared type at this assignment, so a wrong widget type shows up as
      // ClassCastException here.
      AutoResizeTextView artvTitle = ViewBindings.findChildViewById(rootView, id);
      if (artvTitle == null) {
        break missingId;
      }

      id = R.id.bt_buyTicketSelectComplete;
      Button btBuyTicketSelectComplete = ViewBindings.findChildViewById(rootView, id);
      if (btBuyTicketSelectComplete == null) {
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

      id = R.id.imageView11;
      ImageView imageView11 = ViewBindings.findChildViewById(rootView, id);
      if (imageView11 == null) {
        break missingId;
      }

      id = R.id.rv_buyTicketSelect;
      RecyclerView rvBuyTicketSelect = ViewBindings.findChildViewById(rootView, id);
      if (rvBuyTicketSelect == null) {
        break missingId;
      }

      id = R.id.tv_buyTicketTotalPrice;
      TextView tvBuyTicketTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyTicketTotalPrice == null) {
        break missingId;
      }

      // Reached only if all seven views exist; the ConstraintLayout cast of the root is the last
      // thing that can fail.
      return new BuyTicketSelectFragmentBinding((ConstraintLayout) rootView, artvTitle,
          btBuyTicketSelectComplete, constraintLayout, ibutBack, imageView11, rvBuyTicketSelect,
          tvBuyTicketTotalPrice);
    }
    // Example: a layout lacking bt_buyTicketSelectComplete breaks out at the second lookup and
    // yields a message ending in tw.weldania.lineup:id/bt_buyTicketSelectComplete.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
