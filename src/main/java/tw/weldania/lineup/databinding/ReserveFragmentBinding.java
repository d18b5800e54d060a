/*
 * Binds the reserve_fragment layout to six typed views: a back image button, a no-data
 * PercentFrameLayout, a RecyclerView, a SwipeRefreshLayout and two text views. inflate loads the
 * layout and passes its ConstraintLayout root to bind. bind finds each view below that root and
 * builds the binding through the private constructor only when all six exist. Every public field
 * is then non-null and fixed for the binding's life.
 */
package tw.weldania.lineup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.percentlayout.widget.PercentFrameLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tw.weldania.lineup.R;

public final class ReserveFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton ibutBackReservation;

  @NonNull
  public final PercentFrameLayout pfNoData;

  @NonNull
  public final RecyclerView rvReserve;

  @NonNull
  public final SwipeRefreshLayout srlFastPass;

  @NonNull
  public final TextView tvNoFacility;

  @NonNull
  public final TextView tvTitle4;

  private ReserveFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton ibutBackReservation, @NonNull PercentFrameLayout pfNoData,
      @NonNull RecyclerView rvReserve, @NonNull SwipeRefreshLayout srlFastPass,
      @NonNull TextView tvNoFacility, @NonNull TextView tvTitle4) {
    this.rootView = rootView;
    this.ibutBackReservation = ibutBackReservation;
    this.pfNoData = pfNoData;
    this.rvReserve = rvReserve;
    this.srlFastPass = srlFastPass;
    this.tvNoFacility = tvNoFacility;
    this.tvTitle4 = tvTitle4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReserveFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, leaving the caller to place the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReserveFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the result as the layout root; with true the inflater would return
    // parent, and bind would receive the parent instead. A true attachToParent needs a non-null
    // parent because addView is called on it.
    View root = inflater.inflate(R.layout.reserve_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReserveFragmentBinding bind(@NonNull View rootView) {
    int id;
    // id holds the id being looked up, so the break carries the first missing id to the message,
    // and later lookups are skipped.
    missingId: {
      id = R.id.ibut_back_Reservation;
      ImageButton ibutBackReservation = ViewBindings.findChildViewById(rootView, id);
      if (ibutBackReservation == null) {
        break missingId;
      }

      id = R.id.pf_noData;
      PercentFrameLayout pfNoData = ViewBindings.findChildViewById(rootView, id);
      if (pfNoData == null) {
        break missingId;
      }

      id = R.id.rv_reserve;
      RecyclerView rvReserve = ViewBindings.findChildViewById(rootView, id);
      if (rvReserve == null) {
        break missingId;
      }

      id = R.id.srl_fastPass;
      SwipeRefreshLayout srlFastPass = ViewBindings.findChildViewById(rootView, id);
      if (srlFastPass == null) {
        break missingId;
      }

      id = R.id.tv_no_facility;
      TextView tvNoFacility = ViewBindings.findChildViewById(rootView, id);
      if (tvNoFacility == null) {
        break missingId;
      }

      id = R.id.tv_title4;
      TextView tvTitle4 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle4 == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or the cast throws ClassCastException.
      return new ReserveFragmentBinding((ConstraintLayout) rootView, ibutBackReservation, pfNoData,
          rvReserve, srlFastPass, tvNoFacility, tvTitle4);
    }
    // For example, a layout without srl_fastPass yields "Missing required view with ID:
    // <package>:id/srl_fastPass" after the first three lookups have passed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
