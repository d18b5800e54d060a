/*
 * Binds the views of the ticket_information_reserve_view layout to typed final fields, so callers
 * reach each child without repeated lookups. inflate builds the view tree from that layout and
 * hands its root to bind, which looks up each of the 36 required children by id before it calls
 * the private constructor. bind can also be called directly on a tree that was inflated elsewhere.
 * If any child is absent, bind throws instead of returning a partly filled object, so every public
 * field is non-null once an instance exists. getRoot exposes the top ConstraintLayout, which the
 * caller places on screen unless inflate already attached it.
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
 * Holds one reference per required child plus the root. Because the constructor is private,
 * instances come only from bind, either called directly or through inflate.
 */
public final class TicketInformationReserveViewBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, which returns it as the narrower ConstraintLayout
   * type rather than plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Filled from R.id.artv_facility_name with the app's own AutoResizeTextView type, so bind fails
   * with a ClassCastException if the layout puts a different view class under that id.
   */
  @NonNull
  public final AutoResizeTextView artvFacilityName;

  /**
   * The public view fields are final and never reassigned, so a binding stays tied to the tree it
   * was built from; inflating the layout again needs a new binding.
   */
  @NonNull
  public final Button butCancel;

  @NonNull
  public final Button butChangePeriod;

  @NonNull
  public final Button butCutTicket;

  @NonNull
  public final Button butExpired;

  @NonNull
  public final Button butQRcode;

  @NonNull
  public final Button butTicket;

  /**
   * Guidelines are bound like any other child, so removing one from the layout or dropping its id
   * makes bind throw even if nothing reads this field.
   */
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

  @NonNull
  public final ImageButton ibutInfo;

  @NonNull
  public final ImageButton ibutMap;

  @NonNull
  public final ImageButton ibutTicketInfo;

  @NonNull
  public final ImageView ivAlphaMask;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final ImageView ivIcoNumber;

  @NonNull
  public final ImageView ivIcoTicket;

  @NonNull
  public final ImageView ivIcoTime;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final LinearLayout llPeopleNumber;

  @NonNull
  public final LinearLayout llProgressLayout;

  @NonNull
  public final LinearLayout llTicketNumber;

  @NonNull
  public final LinearLayout llTimePeriod;

  @NonNull
  public final LinearLayout llTradeNumber;

  @NonNull
  public final TextView textView11;

  @NonNull
  public final TextView tvExpired;

  @NonNull
  public final TextView tvPeopleNumber;

  @NonNull
  public final TextView tvRemark;

  @NonNull
  public final TextView tvReservationDate;

  @NonNull
  public final TextView tvTicketInfo;

  @NonNull
  public final TextView tvTicketNumber;

  @NonNull
  public final TextView tvTimePeriod;

  @NonNull
  public final TextView tvTradeNumber;

  @NonNull
  public final TextView tvUsedTime;

  /**
   * Only stores references that bind has already checked; it does no lookups or null checks
   * itself, which is why it stays private.
   */
  private TicketInformationReserveViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AutoResizeTextView artvFacilityName, @NonNull Button butCancel,
      @NonNull Button butChangePeriod, @NonNull Button butCutTicket, @NonNull Button butExpired,
      @NonNull Button butQRcode, @NonNull Button butTicket, @NonNull Guideline guideline,
      @NonNull Guideline guideline2, @NonNull Guideline guideline3, @NonNull Guideline guideline4,
      @NonNull Guideline guideline5, @NonNull ImageButton ibutInfo, @NonNull ImageButton ibutMap,
      @NonNull ImageButton ibutTicketInfo, @NonNull ImageView ivAlphaMask,
      @NonNull ImageView ivBackground, @NonNull ImageView ivIcoNumber,
      @NonNull ImageView ivIcoTicket, @NonNull ImageView ivIcoTime,
      @NonNull LinearLayout linearLayout2, @NonNull LinearLayout llPeopleNumber,
      @NonNull LinearLayout llProgressLayout, @NonNull LinearLayout llTicketNumber,
      @NonNull LinearLayout llTimePeriod, @NonNull LinearLayout llTradeNumber,
      @NonNull TextView textView11, @NonNull TextView tvExpired, @NonNull TextView tvPeopleNumber,
      @NonNull TextView tvRemark, @NonNull TextView tvReservationDate,
      @NonNull TextView tvTicketInfo, @NonNull TextView tvTicketNumber,
      @NonNull TextView tvTimePeriod, @NonNull TextView tvTradeNumber,
      @NonNull TextView tvUsedTime) {
    this.rootView = rootView;
    this.artvFacilityName = artvFacilityName;
    this.butCancel = butCancel;
    this.butChangePeriod = butChangePeriod;
    this.butCutTicket = butCutTicket;
    this.butExpired = butExpired;
    this.butQRcode = butQRcode;
    this.butTicket = butTicket;
    this.guideline = guideline;
    this.guideline2 = guideline2;
    this.guideline3 = guideline3;
    this.guideline4 = guideline4;
    this.guideline5 = guideline5;
    this.ibutInfo = ibutInfo;
    this.ibutMap = ibutMap;
    this.ibutTicketInfo = ibutTicketInfo;
    this.ivAlphaMask = ivAlphaMask;
    this.ivBackground = ivBackground;
    this.ivIcoNumber = ivIcoNumber;
    this.ivIcoTicket = ivIcoTicket;
    this.ivIcoTime = ivIcoTime;
    this.linearLayout2 = linearLayout2;
    this.llPeopleNumber = llPeopleNumber;
    this.llProgressLayout = llProgressLayout;
    this.llTicketNumber = llTicketNumber;
    this.llTimePeriod = llTimePeriod;
    this.llTradeNumber = llTradeNumber;
    this.textView11 = textView11;
    this.tvExpired = tvExpired;
    this.tvPeopleNumber = tvPeopleNumber;
    this.tvRemark = tvRemark;
    this.tvReservationDate = tvReservationDate;
    this.tvTicketInfo = tvTicketInfo;
    this.tvTicketNumber = tvTicketNumber;
    this.tvTimePeriod = tvTimePeriod;
    this.tvTradeNumber = tvTradeNumber;
    this.tvUsedTime = tvUsedTime;
  }

  /**
   * Returns the same object bind received, now typed as ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout params from a container
   * and the caller must place it somewhere.
   */
  @NonNull
  public static TicketInformationReserveViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketInformationReserveViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so LayoutInflater can build layout params for the root from the
    // parent's type; attachment is forced off here and done separately below, so the root is added
    // at most once.
    View root = inflater.inflate(R.layout.ticket_information_reserve_view, parent, false);
    // When attachToParent is true, the root goes on as the parent's last child through addView, so
    // parent has to be non-null in that case.
    if (attachToParent) {
      parent.addView(root);
    }
    // Lookups happen after attaching, so when a required child is absent the exception is thrown
    // with the root already added to parent.
    return bind(root);
  }

  /**
   * Accepts any view whose tree holds all 36 ids with matching view types and a ConstraintLayout
   * at the top, not only one just produced by inflate.
   */
  @NonNull
  public static TicketInformationReserveViewBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The labeled block lets all 36 lookups share one failure path: a successful pass ends in the
    // return inside the block, and any break falls through to the exception after it.
    missingId: {
      id = R.id.artv_facility_name;
      // findChildViewById searches beneath rootView and returns null when no view carries the id;
      // the generic result is cast to the declared type on assignment.
      AutoResizeTextView artvFacilityName = ViewBindings.findChildViewById(rootView, id);
      if (artvFacilityName == null) {
        break missingId;
      }

      id = R.id.but_cancel;
      Button butCancel = ViewBindings.findChildViewById(rootView, id);
      if (butCancel == null) {
        break missingId;
      }

      id = R.id.but_changePeriod;
      Button butChangePeriod = ViewBindings.findChildViewById(rootView, id);
      if (butChangePeriod == null) {
        break missingId;
      }

      id = R.id.but_cutTicket;
      Button butCutTicket = ViewBindings.findChildViewById(rootView, id);
      if (butCutTicket == null) {
        break missingId;
      }

      id = R.id.but_expired;
      Button butExpired = ViewBindings.findChildViewById(rootView, id);
      if (butExpired == null) {
        break missingId;
      }

      // The order of these checks decides which id is reported: if both but_QRcode and but_ticket
      // were missing, only but_QRcode would appear in the message.
      id = R.id.but_QRcode;
      Button butQRcode = ViewBindings.findChildViewById(rootView, id);
      if (butQRcode == null) {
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

      id = R.id.ibut_ticketInfo;
      ImageButton ibutTicketInfo = ViewBindings.findChildViewById(rootView, id);
      if (ibutTicketInfo == null) {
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

      id = R.id.iv_ico_number;
      ImageView ivIcoNumber = ViewBindings.findChildViewById(rootView, id);
      if (ivIcoNumber == null) {
        break missingId;
      }

      id = R.id.iv_ico_ticket;
      ImageView ivIcoTicket = ViewBindings.findChildViewById(rootView, id);
      if (ivIcoTicket == null) {
        break missingId;
      }

      id = R.id.iv_ico_time;
      ImageView ivIcoTime = ViewBindings.findChildViewById(rootView, id);
      if (ivIcoTime == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.ll_people_number;
      LinearLayout llPeopleNumber = ViewBindings.findChildViewById(rootView, id);
      if (llPeopleNumber == null) {
        break missingId;
      }

      id = R.id.ll_progress_layout;
      LinearLayout llProgressLayout = ViewBindings.findChildViewById(rootView, id);
      if (llProgressLayout == null) {
        break missingId;
      }

      id = R.id.ll_ticket_number;
      LinearLayout llTicketNumber = ViewBindings.findChildViewById(rootView, id);
      if (llTicketNumber == null) {
        break missingId;
      }

      id = R.id.ll_time_period;
      LinearLayout llTimePeriod = ViewBindings.findChildViewById(rootView, id);
      if (llTimePeriod == null) {
        break missingId;
      }

      id = R.id.ll_tradeNumber;
      LinearLayout llTradeNumber = ViewBindings.findChildViewById(rootView, id);
      if (llTradeNumber == null) {
        break missingId;
      }

      id = R.id.textView11;
      TextView textView11 = ViewBindings.findChildViewById(rootView, id);
      if (textView11 == null) {
        break missingId;
      }

      id = R.id.tv_expired;
      TextView tvExpired = ViewBindings.findChildViewById(rootView, id);
      if (tvExpired == null) {
        break missingId;
      }

      id = R.id.tv_people_number;
      TextView tvPeopleNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvPeopleNumber == null) {
        break missingId;
      }

      id = R.id.tv_remark;
      TextView tvRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvRemark == null) {
        break missingId;
      }

      id = R.id.tv_reservation_date;
      TextView tvReservationDate = ViewBindings.findChildViewById(rootView, id);
      if (tvReservationDate == null) {
        break missingId;
      }

      id = R.id.tv_ticketInfo;
      TextView tvTicketInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvTicketInfo == null) {
        break missingId;
      }

      id = R.id.tv_ticket_number;
      TextView tvTicketNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvTicketNumber == null) {
        break missingId;
      }

      id = R.id.tv_time_period;
      TextView tvTimePeriod = ViewBindings.findChildViewById(rootView, id);
      if (tvTimePeriod == null) {
        break missingId;
      }

      id = R.id.tv_tradeNumber;
      TextView tvTradeNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvTradeNumber == null) {
        break missingId;
      }

      id = R.id.tv_usedTime;
      TextView tvUsedTime = ViewBindings.findChildViewById(rootView, id);
      if (tvUsedTime == null) {
        break missingId;
      }

      // The cast succeeds only when the root view is a ConstraintLayout; any other root type makes
      // bind throw ClassCastException even after every child was found.
      return new TicketInformationReserveViewBinding((ConstraintLayout) rootView, artvFacilityName,
          butCancel, butChangePeriod, butCutTicket, butExpired, butQRcode, butTicket, guideline,
          guideline2, guideline3, guideline4, guideline5, ibutInfo, ibutMap, ibutTicketInfo,
          ivAlphaMask, ivBackground, ivIcoNumber, ivIcoTicket, ivIcoTime, linearLayout2,
          llPeopleNumber, llProgressLayout, llTicketNumber, llTimePeriod, llTradeNumber, textView11,
          tvExpired, tvPeopleNumber, tvRemark, tvReservationDate, tvTicketInfo, tvTicketNumber,
          tvTimePeriod, tvTradeNumber, tvUsedTime);
    }
    // id still holds the last id tried, which is the missing one. The name comes back in
    // package:type/entry form, for example tw.weldania.lineup:id/but_cancel.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException rather than a null return signals the mismatch, so callers of bind
    // and inflate get either a complete binding or an exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
