package tw.weldania.lineup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tw.weldania.lineup.R;
import tw.weldania.lineup.view.AutoResizeTextView;

/**
 * A view binding class for the layout file 'fragment_reserve_complete.xml'.
 *
 * <p>{@link ViewBinding} instance, which provides type-safe and null/view-safe access to the views
 * defined in the layout files.
 */
public final class FragmentReserveCompleteBinding implements ViewBinding {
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
     * A view with the ID 'but_exit'.
     *
     * <p>This view is guaranteed to be non-null after inflation.
     */
    @NonNull
    public final Button butExit;

    /**
     * A view with the ID 'rvReserveInfo'.
     *
     * <p>This view is guaranteed to be non-null after inflation.
     */
    @NonNull
    public final RecyclerView rvReserveInfo;

    /**
     * Private, so every instance is built by bind() after all three views were found.
     */
    private FragmentReserveCompleteBinding(@NonNull ConstraintLayout rootView,
            @NonNull AutoResizeTextView artvTitle, @NonNull Button butExit,
            @NonNull RecyclerView rvReserveInfo) {
        this.rootView = rootView;
        this.artvTitle = artvTitle;
        this.butExit = butExit;
        this.rvReserveInfo = rvReserveInfo;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentReserveCompleteBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the root's layout_ attributes are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentReserveCompleteBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the returned view at the layout root, which bind needs as its starting
        // point.
        View root = inflater.inflate(R.layout.fragment_reserve_complete, parent, false);
        // A null parent with attachToParent true fails in addView with a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentReserveCompleteBinding bind(@NonNull View rootView) {
        // Leaves the block with the ID of the first missing view.
        int id;
        missingId: {
            id = R.id.artv_title;
            AutoResizeTextView artvTitle = ViewBindings.findChildViewById(rootView, id);
            if (artvTitle == null) {
                break missingId;
            }

            id = R.id.but_exit;
            Button butExit = ViewBindings.findChildViewById(rootView, id);
            if (butExit == null) {
                break missingId;
            }

            // The ID 'rvReserveInfo' has no underscores, so the field keeps the same name.
            id = R.id.rvReserveInfo;
            RecyclerView rvReserveInfo = ViewBindings.findChildViewById(rootView, id);
            if (rvReserveInfo == null) {
                break missingId;
            }

            // fragment_reserve_complete must have a ConstraintLayout root. Any other type makes
            // this cast throw a ClassCastException.
            return new FragmentReserveCompleteBinding((ConstraintLayout) rootView, artvTitle,
                    butExit, rvReserveInfo);
        }
        // Runs only after a break. The message names the first missing view by its full resource
        // name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
