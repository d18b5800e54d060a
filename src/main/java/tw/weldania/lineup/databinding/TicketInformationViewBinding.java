/*
 * Binds the 23 required children of the ticket_information_view layout to typed final fields,
 * following the same path as TicketInformationReserveViewBinding. inflate builds the tree from
 * R.layout.ticket_information_view and passes its root to bind, which checks each id before
 * calling the private constructor. Compared with the reserve layout, this one carries a note icon,
 * an emergency row, a ticket time field and a sixth guideline. It has no change-period, cut-ticket
 * or QR code buttons. A binding is either complete or not created at all, and getRoot returns the
 * ConstraintLayout to show.
 */
package tw.weldania.lineup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tw.weldania.lineup.R;
import tw.weldania.lineup.view.AutoResizeTextView;

/**
 * Instances come only from bind, called directly or through inflate, since the constructor is
 * private.
 */
public final class TicketInformationViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AutoResizeTextView artvFacilityName;

  @NonNull
  public final Button butCancel;

  @NonNull
  public final Button butExpired;

  @NonNull
  public final Button butTicket;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final Guideline guideline4;

  @NonNull
  public final Guideline guideline5;

  /**
   * A tree whose layout lacks guideline6 fails bind at this lookup even if it has every earlier
   * id.
   */
  @NonNull
  public final Guideline guideline6;

  @NonNull
  public final ImageButton ibutInfo;

  @NonNull
  public final ImageButton ibutMap;

  @NonNull
  public final ImageView ivAlphaMask;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final ImageView ivIcoNote;

  @NonNull
  public final ImageView ivIcoNumber;

  @NonNull
  public final ImageView ivIcoTime;

  /**
   * bind checks only that the view is present, not whether it is visible, so an emergency row
   * whose visibility is gone still satisfies the lookup.
   */
  @NonNull
  public final LinearLayout llEmergency;

  @NonNull
  public final LinearLayout llProgressLayout;

  @NonNull
  public final TextView tvEmergencyText;

  @NonNull
  public final TextView tvPeopleNumber;

  @NonNull
  public final TextView tvTicketNumber;

  @NonNull
  public final TextView tvTicketTime;

  /**
   * Only assigns fields; all checking has already happened in bind by the time this runs.
   */
  private TicketInformationViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AutoResizeTextView artvFacilityName, @NonNull Button butCancel,
      @NonNull Button butExpired, @NonNull Button butTicket, @NonNull Guideline guideline,
      @NonNull Guideline guideline2, @NonNull Guideline guideline3, @NonNull Guideline guideline4,
      @NonNull Guideline guideline5, @NonNull Guideline guideline6, @NonNull ImageButton ibutInfo,
      @NonNull ImageButton ibutMap, @NonNull ImageView ivAlphaMask,
      @NonNull ImageView ivBackground, @NonNull ImageView ivIcoNote,
      @NonNull ImageView ivIcoNumber, @NonNull ImageView ivIcoTime,
      @NonNull LinearLayout llEmergency, @NonNull LinearLayout llProgressLayout,
      @NonNull TextView tvEmergencyText, @NonNull TextView tvPeopleNumber,
      @NonNull TextView tvTicketNumber, @NonNull TextView tvTicketTime) {
    this.rootView = rootView;
    this.artvFacilityName = artvFacilityName;
    this.butCancel = butCancel;
    this.butExpired = butExpired;
    this.butTicket = butTicket;
    this.guideline = guideline;
    this.guideline2 = guideline2;
    this.guideline3 = guideline3;
    this.guideline4 = guideline4;
    this.guideline5 = guideline5;
    this.guideline6 = guideline6;
    this.ibutInfo = ibutInfo;
    this.ibutMap = ibutMap;
    this.ivAlphaMask = ivAlphaMask;
    this.ivBackground = ivBackground;
    this.ivIcoNote = ivIcoNote;
    this.ivIcoNumber = ivIcoNumber;
    this.ivIcoTime = ivIcoTime;
    this.llEmergency = llEmergency;
    this.llProgressLayout = llProgressLayout;
    this.tvEmergencyText = tvEmergencyText;
    this.tvPeopleNumber = tvPeopleNumber;
    this.tvTicketNumber = tvTicketNumber;
    this.tvTicketTime = tvTicketTime;
  }

  /**
   * Returns the ConstraintLayout passed to bind, which is also the view that inflate may have
   * added to parent.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root's layout attributes have no container
   * to apply to and the caller supplies params when placing it.
   */
  @NonNull
  public static TicketInformationViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketInformationViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the reserve binding, attachment is always false here and handled by the addView below,
    // so the tree is added at most once.
    View root = inflater.inflate(R.layout.ticket_information_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the root whether or not it was attached, so a failing lookup leaves an attached
    // root behind when attachToParent was true.
    return bind(root);
  }

  /**
   * Works on any view whose tree holds all 23 ids with matching view types and a ConstraintLayout
   * at the root.
   */
  @NonNull
  public static TicketInformationViewBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Lookups start at artv_facility_name and end at tv_ticket_time. If, for example,
      // iv_ico_note and tv_ticket_time were both missing, the message would name iv_ico_note,
      // because the break fires at the first null.
      id = R.id.artv_facility_name;
      AutoResizeTextView artvFacilityName = ViewBindings.findChildViewById(rootView, id);
      if (artvFacilityName == null) {
        break missingId;
      }

      id = R.id.but_cancel;
      Button butCancel = ViewBindings.findChildViewById(rootView, id);
      if (butCancel == null) {
        break missingId;
      }

      id = R.id.but_expired;
      Button butExpired = ViewBindings.findChildViewById(rootView, id);
      if (butExpired == null) {
        break missingId;
      }

      id = R.id.but_ticket;
      Button butTicket = ViewBindings.findChildViewById(rootView, id);
      if (butTicket == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.guideline3;
      Guideline guideline3 = ViewBindings.findChildViewById(rootView, id);
      if (guideline3 == null) {
        break missingId;
      }

      id = R.id.guideline4;
      Guideline guideline4 = ViewBindings.findChildViewById(rootView, id);
      if (guideline4 == null) {
        break missingId;
      }

      id = R.id.guideline5;
      Guideline guideline5 = ViewBindings.findChildViewById(rootView, id);
      if (guideline5 == null) {
        break missingId;
      }

      id = R.id.guideline6;
      Guideline guideline6 = ViewBindings.findChildViewById(rootView, id);
      if (guideline6 == null) {
        break missingId;
      }

      id = R.id.ibut_info;
      ImageButton ibutInfo = ViewBindings.findChildViewById(rootView, id);
      if (ibutInfo == null) {
        break missingId;
      }

      id = R.id.ibut_map;
      ImageButton ibutMap = ViewBindings.findChildViewById(rootView, id);
      if (ibutMap == null) {
        break missingId;
      }

      id = R.id.iv_alpha_mask;
      ImageView ivAlphaMask = ViewBindings.findChildViewById(rootView, id);
      if (ivAlphaMask == null) {
        break missingId;
      }

      id = R.id.iv_background;
      ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.iv_ico_note;
      ImageView ivIcoNote = ViewBindings.findChildViewById(rootView, id);
      if (ivIcoNote == null) {
        break missingId;
      }

      id = R.id.iv_ico_number;
      ImageView ivIcoNumber = ViewBindings.findChildViewById(rootView, id);
      if (ivIcoNumber == null) {
        break missingId;
      }

      id = R.id.iv_ico_time;
      ImageView ivIcoTime = ViewBindings.findChildViewById(rootView, id);
      if (ivIcoTime == null) {
        break missingId;
      }

      id = R.id.ll_emergency;
      LinearLayout llEmergency = ViewBindings.findChildViewById(rootView, id);
      if (llEmergency == null) {
        break missingId;
      }

      id = R.id.ll_progress_layout;
      LinearLayout llProgressLayout = ViewBindings.findChildViewById(rootView, id);
      if (llProgressLayout == null) {
        break missingId;
      }

      id = R.id.tv_emergency_text;
      TextView tvEmergencyText = ViewBindings.findChildViewById(rootView, id);
      if (tvEmergencyText == null) {
        break missingId;
      }

      id = R.id.tv_people_number;
      TextView tvPeopleNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvPeopleNumber == null) {
        break missingId;
      }

      id = R.id.tv_ticket_number;
      TextView tvTicketNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvTicketNumber == null) {
        break missingId;
      }

      id = R.id.tv_ticket_time;
      TextView tvTicketTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTicketTime == null) {
        break missingId;
      }

      // The ConstraintLayout cast is checked only here, after all lookups, so a root of another
      // type with every child present still throws ClassCastException.
      return new TicketInformationViewBinding((ConstraintLayout) rootView, artvFacilityName,
          butCancel, butExpired, butTicket, guideline, guideline2, guideline3, guideline4,
          guideline5, guideline6, ibutInfo, ibutMap, ivAlphaMask, ivBackground, ivIcoNote,
          ivIcoNumber, ivIcoTime, llEmergency, llProgressLayout, tvEmergencyText, tvPeopleNumber,
          tvTicketNumber, tvTicketTime);
    }
    // id holds the lookup that failed, giving a name such as tw.weldania.lineup:id/tv_ticket_time
    // in the message below.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing means a caller never receives a binding with a null field; inflate passes this
    // NullPointerException on unchanged, since it calls bind without catching.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
