package tw.weldania.lineup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tw.weldania.lineup.R;

/**
 * Holds the ticket-sale list of fragment_sale_ticket1 and the pull-to-refresh layout around it.
 */
public final class FragmentSaleTicket1Binding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView rvSaleTicket;

    @NonNull
    public final SwipeRefreshLayout srlFastPass;

    private FragmentSaleTicket1Binding(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView rvSaleTicket, @NonNull SwipeRefreshLayout srlFastPass) {
        this.rootView = rootView;
        this.rvSaleTicket = rvSaleTicket;
        this.srlFastPass = srlFastPass;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSaleTicket1Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSaleTicket1Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching, so bind gets this layout's own root; attaching by hand needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.fragment_sale_ticket1, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSaleTicket1Binding bind(@NonNull View rootView) {
        // id holds the view being looked up, so the first missing one is named in the exception.
        int id;
        missingId: {
            id = R.id.rv_saleTicket;
            RecyclerView rvSaleTicket = ViewBindings.findChildViewById(rootView, id);
            if (rvSaleTicket == null) {
                break missingId;
            }

            id = R.id.srl_fastPass;
            SwipeRefreshLayout srlFastPass = ViewBindings.findChildViewById(rootView, id);
            if (srlFastPass == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or the cast throws ClassCastException.
            return new FragmentSaleTicket1Binding((ConstraintLayout) rootView, rvSaleTicket,
                    srlFastPass);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
