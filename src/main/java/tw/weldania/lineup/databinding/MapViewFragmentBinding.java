/*
 * Binds the map_view_fragment layout: a FrameLayout root with an AutoResizeTextView, an
 * ImageButton, two LinearLayouts and a platform Space. inflate creates the tree and hands it to
 * bind, which resolves five IDs in order and constructs the object only after all succeed, leaving
 * every public field non-null.
 */
package tw.weldania.lineup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tw.weldania.lineup.R;
import tw.weldania.lineup.view.AutoResizeTextView;

public final class MapViewFragmentBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final AutoResizeTextView artvFacilityName;

    @NonNull
    public final ImageButton ibutBack;

    @NonNull
    public final LinearLayout llProgressLayout;

    @NonNull
    public final LinearLayout llTopLayout;

    /**
     * Typed as android.widget.Space, so the layout element under sp_right must be that class for
     * the assignment in bind to succeed.
     */
    @NonNull
    public final Space spRight;

    private MapViewFragmentBinding(@NonNull FrameLayout rootView,
            @NonNull AutoResizeTextView artvFacilityName, @NonNull ImageButton ibutBack,
            @NonNull LinearLayout llProgressLayout, @NonNull LinearLayout llTopLayout,
            @NonNull Space spRight) {
        this.rootView = rootView;
        this.artvFacilityName = artvFacilityName;
        this.ibutBack = ibutBack;
        this.llProgressLayout = llProgressLayout;
        this.llTopLayout = llTopLayout;
        this.spRight = spRight;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MapViewFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Builds a detached root with no parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MapViewFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with false makes inflate return this layout's FrameLayout root instead of the
        // parent, which bind needs.
        View root = inflater.inflate(R.layout.map_view_fragment, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true, since addView on null
            // throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MapViewFragmentBinding bind(@NonNull View rootView) {
        // Required children are looked up in order; the first missing one is reported by its resource name.
        int id;
        // Any null lookup breaks out of this block with id still set to that child's ID; a
        // successful run always returns from inside it.
        missingId: {
            id = R.id.artv_facility_name;
            // The generic lookup result is cast to AutoResizeTextView on assignment, so an element
            // of a different class throws ClassCastException here instead of reaching the null
            // check.
            AutoResizeTextView artvFacilityName = ViewBindings.findChildViewById(rootView, id);
            if (artvFacilityName == null) {
                break missingId;
            }

            id = R.id.ibut_back;
            ImageButton ibutBack = ViewBindings.findChildViewById(rootView, id);
            if (ibutBack == null) {
                break missingId;
            }

            id = R.id.ll_progress_layout;
            LinearLayout llProgressLayout = ViewBindings.findChildViewById(rootView, id);
            if (llProgressLayout == null) {
                break missingId;
            }

            id = R.id.ll_top_layout;
            LinearLayout llTopLayout = ViewBindings.findChildViewById(rootView, id);
            if (llTopLayout == null) {
                break missingId;
            }

            id = R.id.sp_right;
            Space spRight = ViewBindings.findChildViewById(rootView, id);
            if (spRight == null) {
                break missingId;
            }

            // Throws ClassCastException if the layout root is not a FrameLayout.
            return new MapViewFragmentBinding((FrameLayout) rootView, artvFacilityName, ibutBack,
                    llProgressLayout, llTopLayout, spRight);
        }
        // Example: if ll_top_layout is missing, the first three lookups pass and the message names
        // ll_top_layout by its full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
