/*
 * Holds the views of the ticket_type_info layout: a ConstraintLayout root, one ImageView and three
 * TextViews, each kept in a final field. Both inflate overloads end in bind, and bind is the only
 * caller of the private constructor, so every instance has all four children. A child that cannot
 * be found stops construction with a NullPointerException naming its resource id.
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

public final class TicketTypeInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivTicketInfoLine;

  @NonNull
  public final TextView tvTicketInfoCount;

  @NonNull
  public final TextView tvTicketInfoPrice;

  @NonNull
  public final TextView tvTicketInfoType;

  private TicketTypeInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivTicketInfoLine, @NonNull TextView tvTicketInfoCount,
      @NonNull TextView tvTicketInfoPrice, @NonNull TextView tvTicketInfoType) {
    this.rootView = rootView;
    this.ivTicketInfoLine = ivTicketInfoLine;
    this.tvTicketInfoCount = tvTicketInfoCount;
    this.tvTicketInfoPrice = tvTicketInfoPrice;
    this.tvTicketInfoType = tvTicketInfoType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketTypeInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container-based layout parameters and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketTypeInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false, because with true the inflater returns the parent instead
    // of the layout root that bind needs. The parent is still passed so the root's layout
    // parameters are built for it.
    View root = inflater.inflate(R.layout.ticket_type_info, parent, false);
    // A null parent with attachToParent true throws NullPointerException here. The root is added
    // before bind runs, so if bind then throws, the root stays in the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketTypeInfoBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.iv_ticketInfoLine;
      ImageView ivTicketInfoLine = ViewBindings.findChildViewById(rootView, id);
      if (ivTicketInfoLine == null) {
        break missingId;
      }

      id = R.id.tv_ticketInfoCount;
      TextView tvTicketInfoCount = ViewBindings.findChildViewById(rootView, id);
      if (tvTicketInfoCount == null) {
        break missingId;
      }

      id = R.id.tv_ticketInfoPrice;
      TextView tvTicketInfoPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvTicketInfoPrice == null) {
        break missingId;
      }

      id = R.id.tv_ticketInfoType;
      TextView tvTicketInfoType = ViewBindings.findChildViewById(rootView, id);
      if (tvTicketInfoType == null) {
        break missingId;
      }

      return new TicketTypeInfoBinding((ConstraintLayout) rootView, ivTicketInfoLine,
          tvTicketInfoCount, tvTicketInfoPrice, tvTicketInfoType);
    }
    // Reached only by a break, so id names the first lookup that failed. If only
    // tv_ticketInfoCount is absent, the message ends with its name in
    // package:id/tv_ticketInfoCount form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
