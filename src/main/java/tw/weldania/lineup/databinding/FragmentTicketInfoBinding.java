/*
 * Binds fragment_ticket_info to typed fields: a back button, a RecyclerView and four TextViews.
 * inflate inflates the layout and hands its root to bind. bind looks the six views up in field
 * order and throws a NullPointerException that names the first one it cannot find, so a binding
 * exists only when every view is present. getRoot gives the ConstraintLayout root to whoever
 * installs the views.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tw.weldania.lineup.R;

/**
 * Holds the views of fragment_ticket_info. The ids keep the capital K of "TicKet", so the field
 * names do too.
 */
public final class FragmentTicketInfoBinding implements ViewBinding {
    /**
     * Private, so the root is reached only through getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageButton ibutBack;

    @NonNull
    public final RecyclerView rvTicKetInfo;

    @NonNull
    public final TextView tvTicKetInfoNum;

    @NonNull
    public final TextView tvTicKetInfoPayTime;

    @NonNull
    public final TextView tvTicKetInfoPayment;

    @NonNull
    public final TextView tvTicKetInfoTotalPrice;

    /**
     * Reached only from bind. Several parameters share the type TextView, so the argument order in
     * bind must match this list, because the compiler cannot catch two of them being swapped.
     */
    private FragmentTicketInfoBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageButton ibutBack, @NonNull RecyclerView rvTicKetInfo,
            @NonNull TextView tvTicKetInfoNum, @NonNull TextView tvTicKetInfoPayTime,
            @NonNull TextView tvTicKetInfoPayment, @NonNull TextView tvTicKetInfoTotalPrice) {
        this.rootView = rootView;
        this.ibutBack = ibutBack;
        this.rvTicKetInfo = rvTicKetInfo;
        this.tvTicKetInfoNum = tvTicKetInfoNum;
        this.tvTicKetInfoPayTime = tvTicKetInfoPayTime;
        this.tvTicKetInfoPayment = tvTicKetInfoPayment;
        this.tvTicKetInfoTotalPrice = tvTicKetInfoTotalPrice;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * No parent and no attaching, so the layout params written on the root in XML are dropped.
     */
    @NonNull
    public static FragmentTicketInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A non-null parent is passed to inflate even when attachToParent is false, so that the root
     * gets layout params built for that parent.
     */
    @NonNull
    public static FragmentTicketInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching, so bind gets this layout's own root; attaching by hand needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.fragment_ticket_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentTicketInfoBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so the first missing one is named in the exception.
        int id;
        // Each failed lookup breaks out of this block to the throw, and the return inside is the
        // only other way out.
        missingId: {
            // ibut_back is also an id name in fragment_reserve_info; the lookup only searches
            // below this rootView, so the two layouts do not interfere.
            id = R.id.ibut_back;
            ImageButton ibutBack = ViewBindings.findChildViewById(rootView, id);
            if (ibutBack == null) {
                break missingId;
            }

            id = R.id.rv_ticKetInfo;
            RecyclerView rvTicKetInfo = ViewBindings.findChildViewById(rootView, id);
            if (rvTicKetInfo == null) {
                break missingId;
            }

            id = R.id.tv_ticKetInfoNum;
            TextView tvTicKetInfoNum = ViewBindings.findChildViewById(rootView, id);
            if (tvTicKetInfoNum == null) {
                break missingId;
            }

            id = R.id.tv_ticKetInfoPayTime;
            TextView tvTicKetInfoPayTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTicKetInfoPayTime == null) {
                break missingId;
            }

            id = R.id.tv_ticKetInfoPayment;
            TextView tvTicKetInfoPayment = ViewBindings.findChildViewById(rootView, id);
            if (tvTicKetInfoPayment == null) {
                break missingId;
            }

            id = R.id.tv_ticKetInfoTotalPrice;
            TextView tvTicKetInfoTotalPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvTicKetInfoTotalPrice == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or the cast throws ClassCastException.
            return new FragmentTicketInfoBinding((ConstraintLayout) rootView, ibutBack,
                    rvTicKetInfo, tvTicKetInfoNum, tvTicKetInfoPayTime, tvTicKetInfoPayment,
                    tvTicKetInfoTotalPrice);
        }
        // id still holds the failed lookup; with tv_ticKetInfoPayTime missing, for example, the
        // first three views are found and the message ends with the full resource name of that id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
