/*
 * Binds fragment_service_overview, whose root is a LinearLayout, to three ConstraintLayout fields,
 * one for each entry. inflate inflates the layout and passes its root to bind. bind finds the
 * three entries by id in a fixed order and throws on the first one missing, so the private
 * constructor only receives views that were found.
 */
package tw.weldania.lineup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tw.weldania.lineup.R;

/**
 * Holds the three entries of fragment_service_overview: guide, lineup and reservation.
 */
public final class FragmentServiceOverviewBinding implements ViewBinding {
    /**
     * Typed as LinearLayout to match the cast in bind; getRoot returns it with that type.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ConstraintLayout clServiceOverGuide;

    @NonNull
    public final ConstraintLayout clServiceOverLineup;

    @NonNull
    public final ConstraintLayout clServiceOverReservation;

    /**
     * Called only from bind, once all three lookups have succeeded.
     */
    private FragmentServiceOverviewBinding(@NonNull LinearLayout rootView,
            @NonNull ConstraintLayout clServiceOverGuide,
            @NonNull ConstraintLayout clServiceOverLineup,
            @NonNull ConstraintLayout clServiceOverReservation) {
        this.rootView = rootView;
        this.clServiceOverGuide = clServiceOverGuide;
        this.clServiceOverLineup = clServiceOverLineup;
        this.clServiceOverReservation = clServiceOverReservation;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentServiceOverviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Even with attachToParent false, a non-null parent is still passed to inflate, so the root
     * gets layout params built for that parent.
     */
    @NonNull
    public static FragmentServiceOverviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching, so bind gets this layout's own root; attaching by hand needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.fragment_service_overview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentServiceOverviewBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so the first missing one is named in the exception.
        int id;
        // Left either by the return or by a break, and only a break reaches the throw after the
        // block.
        missingId: {
            id = R.id.cl_serviceOverGuide;
            ConstraintLayout clServiceOverGuide = ViewBindings.findChildViewById(rootView, id);
            if (clServiceOverGuide == null) {
                break missingId;
            }

            id = R.id.cl_serviceOverLineup;
            ConstraintLayout clServiceOverLineup = ViewBindings.findChildViewById(rootView, id);
            if (clServiceOverLineup == null) {
                break missingId;
            }

            id = R.id.cl_serviceOverReservation;
            ConstraintLayout clServiceOverReservation = ViewBindings.findChildViewById(rootView, id);
            if (clServiceOverReservation == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or the cast throws ClassCastException.
            return new FragmentServiceOverviewBinding((LinearLayout) rootView, clServiceOverGuide,
                    clServiceOverLineup, clServiceOverReservation);
        }
        // id is the lookup that failed. For example, if the guide entry was found but the lineup
        // entry was not, id is still R.id.cl_serviceOverLineup and the message names that id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
