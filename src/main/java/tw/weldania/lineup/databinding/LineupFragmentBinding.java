/*
 * Binds the lineup_fragment layout: a ConstraintLayout root with two ImageButtons, a RecyclerView,
 * a SwipeRefreshLayout and three TextViews. The inflate overloads create the tree and defer to
 * bind, which resolves seven IDs in a fixed order and constructs the object only when all are
 * found. Every public field is final and set once, so a binding always reflects the tree it was
 * built from.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tw.weldania.lineup.R;

public final class LineupFragmentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageButton ibutBackFastPass;

    @NonNull
    public final ImageButton ibutSetting;

    @NonNull
    public final RecyclerView rvList;

    /**
     * Resolved independently of rvList; bind checks only that both exist somewhere under the root,
     * not how they are nested.
     */
    @NonNull
    public final SwipeRefreshLayout srlFastPass;

    @NonNull
    public final TextView tvNoFacility;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvTitle2;

    private LineupFragmentBinding(@NonNull ConstraintLayout rootView,
                                  @NonNull ImageButton ibutBackFastPass, @NonNull ImageButton ibutSetting,
                                  @NonNull RecyclerView rvList, @NonNull SwipeRefreshLayout srlFastPass,
                                  @NonNull TextView tvNoFacility, @NonNull TextView tvTitle,
                                  @NonNull TextView tvTitle2) {
        this.rootView = rootView;
        this.ibutBackFastPass = ibutBackFastPass;
        this.ibutSetting = ibutSetting;
        this.rvList = rvList;
        this.srlFastPass = srlFastPass;
        this.tvNoFacility = tvNoFacility;
        this.tvTitle = tvTitle;
        this.tvTitle2 = tvTitle2;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LineupFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Creates a detached tree with no parent layout params; the caller must add getRoot() to a
        // hierarchy.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LineupFragmentBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with false so the returned View is this layout's root rather than the parent,
        // which keeps bind searching the right tree.
        View root = inflater.inflate(R.layout.lineup_fragment, parent, false);
        if (attachToParent) {
            // A true attachToParent with a null parent throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LineupFragmentBinding bind(@NonNull View rootView) {
        // Required children are looked up in order; the first missing one is reported by its resource name.
        int id;
        // Each null lookup jumps past the return with id set to the missing ID, so the exception
        // below names exactly that child.
        missingId: {
            id = R.id.ibut_back_FastPass;
            // The lookup's result is cast to ImageButton on assignment, so an element of another
            // class under this ID throws ClassCastException rather than yielding null.
            ImageButton ibutBackFastPass = ViewBindings.findChildViewById(rootView, id);
            if (ibutBackFastPass == null) {
                break missingId;
            }

            id = R.id.ibut_setting;
            ImageButton ibutSetting = ViewBindings.findChildViewById(rootView, id);
            if (ibutSetting == null) {
                break missingId;
            }

            id = R.id.rv_List;
            RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
            if (rvList == null) {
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

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tv_title2;
            TextView tvTitle2 = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle2 == null) {
                break missingId;
            }

            // Reached only when all seven lookups succeeded; the root cast throws
            // ClassCastException if the layout root is not a ConstraintLayout.
            return new LineupFragmentBinding((ConstraintLayout) rootView, ibutBackFastPass,
                    ibutSetting, rvList, srlFastPass, tvNoFacility, tvTitle, tvTitle2);
        }
        // Example: if only tv_title2 is missing, the first six lookups pass and the message names
        // tv_title2 by its full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
