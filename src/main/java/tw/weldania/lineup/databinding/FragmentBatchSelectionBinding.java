package tw.weldania.lineup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tw.weldania.lineup.R;
import tw.weldania.lineup.view.AutoResizeTextView;

/**
 * A view binding class for the layout file 'fragment_batch_selection.xml'.
 *
 * <p>{@link ViewBinding} instance, which provides type-safe and null/view-safe access to the views
 * defined in the layout files.
 */
public final class FragmentBatchSelectionBinding implements ViewBinding {
    /** The root view of the layout. */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A view with the ID 'artv_title'.
     *
     * <p>This view is guaranteed to be non-null after inflation.
     */
    @NonNull
    public final AutoResizeTextView artvTitle;

    /**
     * A view with the ID 'bt_reserveComplete'.
     *
     * <p>This view is guaranteed to be non-null after inflation.
     */
    @NonNull
    public final Button btReserveComplete;

    /**
     * A view with the ID 'but_minus'.
     *
     * <p>This view is guaranteed to be non-null after inflation.
     */
    @NonNull
    public final ImageButton butMinus;

    /**
     * A view with the ID 'but_plus'.
     *
     * <p>This view is guaranteed to be non-null after inflation.
     */
    @NonNull
    public final ImageButton butPlus;

    /**
     * A view with the ID 'but_select_date'.
     *
     * <p>This view is guaranteed to be non-null after inflation.
     */
    @NonNull
    public final Button butSelectDate;

    /**
     * A view with the ID 'et_people_count'.
     *
     * <p>This view is guaranteed to be non-null after inflation.
     */
    @NonNull
    public final EditText etPeopleCount;

    /**
     * A view with the ID 'ibut_back'.
     *
     * <p>This view is guaranteed to be non-null after inflation.
     */
    @NonNull
    public final ImageButton ibutBack;

    /**
     * A view with the ID 'lb_date_title'.
     *
     * <p>This view is guaranteed to be non-null after inflation.
     */
    @NonNull
    public final TextView lbDateTitle;

    /**
     * A view with the ID 'lb_people_title'.
     *
     * <p>This view is guaranteed to be non-null after inflation.
     */
    @NonNull
    public final TextView lbPeopleTitle;

    /**
     * A view with the ID 'lb_periods_title'.
     *
     * <p>This view is guaranteed to be non-null after inflation.
     */
    @NonNull
    public final TextView lbPeriodsTitle;

    /**
     * A view with the ID 'rv_reserveSelect'.
     *
     * <p>This view is guaranteed to be non-null after inflation.
     */
    @NonNull
    public final RecyclerView rvReserveSelect;

    /**
     * A view with the ID 'tv_ticketNotify'.
     *
     * <p>This view is guaranteed to be non-null after inflation.
     */
    @NonNull
    public final TextView tvTicketNotify;

    /**
     * Private, so instances exist only through bind(), which supplies all twelve views non-null.
     */
    private FragmentBatchSelectionBinding(@NonNull ConstraintLayout rootView,
            @NonNull AutoResizeTextView artvTitle, @NonNull Button btReserveComplete,
            @NonNull ImageButton butMinus, @NonNull ImageButton butPlus,
            @NonNull Button butSelectDate, @NonNull EditText etPeopleCount,
            @NonNull ImageButton ibutBack, @NonNull TextView lbDateTitle,
            @NonNull TextView lbPeopleTitle, @NonNull TextView lbPeriodsTitle,
            @NonNull RecyclerView rvReserveSelect, @NonNull TextView tvTicketNotify) {
        this.rootView = rootView;
        this.artvTitle = artvTitle;
        this.btReserveComplete = btReserveComplete;
        this.butMinus = butMinus;
        this.butPlus = butPlus;
        this.butSelectDate = butSelectDate;
        this.etPeopleCount = etPeopleCount;
        this.ibutBack = ibutBack;
        this.lbDateTitle = lbDateTitle;
        this.lbPeopleTitle = lbPeopleTitle;
        this.lbPeriodsTitle = lbPeriodsTitle;
        this.rvReserveSelect = rvReserveSelect;
        this.tvTicketNotify = tvTicketNotify;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * A null parent means the ConstraintLayout root's own layout_ attributes are ignored. Pass the
     * container when they matter.
     */
    @NonNull
    public static FragmentBatchSelectionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentBatchSelectionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false here keeps the result at the layout root. Letting the inflater attach
        // would return the parent, and bind would then search the wrong tree.
        View root = inflater.inflate(R.layout.fragment_batch_selection, parent, false);
        // attachToParent true with a null parent throws a NullPointerException in addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentBatchSelectionBinding bind(@NonNull View rootView) {
        // Leaves the block with the ID of the first missing view.
        int id;
        missingId: {
            // Every id is set before its lookup so a break reports the right view. Lookups run in
            // field order, and later views are not checked once one is missing.
            id = R.id.artv_title;
            AutoResizeTextView artvTitle = ViewBindings.findChildViewById(rootView, id);
            if (artvTitle == null) {
                break missingId;
            }

            // Field names are built from IDs by dropping underscores and capitalising the next
            // letter, so 'bt_reserveComplete' becomes btReserveComplete. Renaming an ID in the
            // layout renames the field.
            id = R.id.bt_reserveComplete;
            Button btReserveComplete = ViewBindings.findChildViewById(rootView, id);
            if (btReserveComplete == null) {
                break missingId;
            }

            id = R.id.but_minus;
            ImageButton butMinus = ViewBindings.findChildViewById(rootView, id);
            if (butMinus == null) {
                break missingId;
            }

            id = R.id.but_plus;
            ImageButton butPlus = ViewBindings.findChildViewById(rootView, id);
            if (butPlus == null) {
                break missingId;
            }

            id = R.id.but_select_date;
            Button butSelectDate = ViewBindings.findChildViewById(rootView, id);
            if (butSelectDate == null) {
                break missingId;
            }

            id = R.id.et_people_count;
            EditText etPeopleCount = ViewBindings.findChildViewById(rootView, id);
            if (etPeopleCount == null) {
                break missingId;
            }

            id = R.id.ibut_back;
            ImageButton ibutBack = ViewBindings.findChildViewById(rootView, id);
            if (ibutBack == null) {
                break missingId;
            }

            id = R.id.lb_date_title;
            TextView lbDateTitle = ViewBindings.findChildViewById(rootView, id);
            if (lbDateTitle == null) {
                break missingId;
            }

            id = R.id.lb_people_title;
            TextView lbPeopleTitle = ViewBindings.findChildViewById(rootView, id);
            if (lbPeopleTitle == null) {
                break missingId;
            }

            id = R.id.lb_periods_title;
            TextView lbPeriodsTitle = ViewBindings.findChildViewById(rootView, id);
            if (lbPeriodsTitle == null) {
                break missingId;
            }

            // 'rv_reserveSelect' keeps its inner capital, giving rvReserveSelect, and
            // 'tv_ticketNotify' below gives tvTicketNotify.
            id = R.id.rv_reserveSelect;
            RecyclerView rvReserveSelect = ViewBindings.findChildViewById(rootView, id);
            if (rvReserveSelect == null) {
                break missingId;
            }

            id = R.id.tv_ticketNotify;
            TextView tvTicketNotify = ViewBindings.findChildViewById(rootView, id);
            if (tvTicketNotify == null) {
                break missingId;
            }

            // The root of fragment_batch_selection must be a ConstraintLayout. Any other root type
            // fails this cast with a ClassCastException.
            return new FragmentBatchSelectionBinding((ConstraintLayout) rootView, artvTitle,
                    btReserveComplete, butMinus, butPlus, butSelectDate, etPeopleCount, ibutBack,
                    lbDateTitle, lbPeopleTitle, lbPeriodsTitle, rvReserveSelect, tvTicketNotify);
        }
        // Only reached after a break. id names the first view that was missing, and the message
        // uses its full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
