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
 * A view binding class for the layout file 'fragment_guide.xml'.
 *
 * <p>{@link ViewBinding} instance, which provides type-safe and null/view-safe access to the views
 * defined in the layout files.
 */
public final class FragmentGuideBinding implements ViewBinding {
    /** The root view of the layout. */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A view with the ID 'ibut_back_guide'.
     *
     * <p>This view is guaranteed to be non-null after inflation.
     */
    @NonNull
    public final ImageButton ibutBackGuide;

    /**
     * A view with the ID 'ibut_info_guide'.
     *
     * <p>This view is guaranteed to be non-null after inflation.
     */
    @NonNull
    public final ImageButton ibutInfoGuide;

    /**
     * A view with the ID 'rv_guide'.
     *
     * <p>This view is guaranteed to be non-null after inflation.
     */
    @NonNull
    public final RecyclerView rvGuide;

    /**
     * A view with the ID 'tv_title3'.
     *
     * <p>This view is guaranteed to be non-null after inflation.
     */
    @NonNull
    public final TextView tvTitle3;

    /**
     * Private, so instances come only from bind(), after all four views were found.
     */
    private FragmentGuideBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageButton ibutBackGuide, @NonNull ImageButton ibutInfoGuide,
            @NonNull RecyclerView rvGuide, @NonNull TextView tvTitle3) {
        this.rootView = rootView;
        this.ibutBackGuide = ibutBackGuide;
        this.ibutInfoGuide = ibutInfoGuide;
        this.rvGuide = rvGuide;
        this.tvTitle3 = tvTitle3;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentGuideBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent leaves the root's layout_ attributes unapplied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentGuideBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching returns this layout's root. The inflater's attach mode would
        // return the parent and misdirect bind.
        View root = inflater.inflate(R.layout.fragment_guide, parent, false);
        // attachToParent true needs a non-null parent, or addView throws a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentGuideBinding bind(@NonNull View rootView) {
        // Leaves the block with the ID of the first missing view.
        int id;
        missingId: {
            // Lookups run in field order, and each id is set before its lookup, so the first
            // absent view is the one reported.
            id = R.id.ibut_back_guide;
            ImageButton ibutBackGuide = ViewBindings.findChildViewById(rootView, id);
            if (ibutBackGuide == null) {
                break missingId;
            }

            id = R.id.ibut_info_guide;
            ImageButton ibutInfoGuide = ViewBindings.findChildViewById(rootView, id);
            if (ibutInfoGuide == null) {
                break missingId;
            }

            id = R.id.rv_guide;
            RecyclerView rvGuide = ViewBindings.findChildViewById(rootView, id);
            if (rvGuide == null) {
                break missingId;
            }

            id = R.id.tv_title3;
            TextView tvTitle3 = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle3 == null) {
                break missingId;
            }

            // The cast requires fragment_guide's root to be a ConstraintLayout. Any other root
            // throws a ClassCastException.
            return new FragmentGuideBinding((ConstraintLayout) rootView, ibutBackGuide,
                    ibutInfoGuide, rvGuide, tvTitle3);
        }
        // id holds the ID of the lookup that returned null, and its full resource name goes into
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
