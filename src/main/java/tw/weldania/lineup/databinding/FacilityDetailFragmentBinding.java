package tw.weldania.lineup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tw.weldania.lineup.R;
import tw.weldania.lineup.view.AutoResizeTextView;

/**
 * A view binding class for the layout file 'facility_detail_fragment.xml'.
 *
 * <p>{@link ViewBinding} instance, which provides type-safe and null/view-safe access to the views
 * defined in the layout files.
 */
public final class FacilityDetailFragmentBinding implements ViewBinding {
    /** The root view of the layout. */
    @NonNull
    private final FrameLayout rootView;

    /**
     * A view with the ID 'artv_facility_name'.
     *
     * <p>This view is guaranteed to be non-null after inflation.
     */
    @NonNull
    public final AutoResizeTextView artvFacilityName;

    /**
     * A view with the ID 'ibut_back'.
     *
     * <p>This view is guaranteed to be non-null after inflation.
     */
    @NonNull
    public final ImageButton ibutBack;

    /**
     * A view with the ID 'ibut_close'.
     *
     * <p>This view is guaranteed to be non-null after inflation.
     */
    @NonNull
    public final ImageButton ibutClose;

    /**
     * A view with the ID 'iv_background'.
     *
     * <p>This view is guaranteed to be non-null after inflation.
     */
    @NonNull
    public final ImageView ivBackground;

    /**
     * A view with the ID 'll_progress_layout'.
     *
     * <p>This view is guaranteed to be non-null after inflation.
     */
    @NonNull
    public final LinearLayout llProgressLayout;

    /**
     * A view with the ID 'll_top_layout'.
     *
     * <p>This view is guaranteed to be non-null after inflation.
     */
    @NonNull
    public final LinearLayout llTopLayout;

    /**
     * A view with the ID 'wv_detail'.
     *
     * <p>This view is guaranteed to be non-null after inflation.
     */
    @NonNull
    public final WebView wvDetail;

    /**
     * Private, so every instance comes from bind(), which has already found each view; the
     * non-null fields rely on that.
     */
    private FacilityDetailFragmentBinding(@NonNull FrameLayout rootView,
            @NonNull AutoResizeTextView artvFacilityName, @NonNull ImageButton ibutBack,
            @NonNull ImageButton ibutClose, @NonNull ImageView ivBackground,
            @NonNull LinearLayout llProgressLayout, @NonNull LinearLayout llTopLayout,
            @NonNull WebView wvDetail) {
        this.rootView = rootView;
        this.artvFacilityName = artvFacilityName;
        this.ibutBack = ibutBack;
        this.ibutClose = ibutClose;
        this.ivBackground = ivBackground;
        this.llProgressLayout = llProgressLayout;
        this.llTopLayout = llTopLayout;
        this.wvDetail = wvDetail;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so layout_ attributes on the root element have no container to
     * apply to and are dropped.
     */
    @NonNull
    public static FacilityDetailFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FacilityDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false returns the layout's own root. With true it would
        // return the parent, and bind would then look for these IDs in the wrong tree.
        View root = inflater.inflate(R.layout.facility_detail_fragment, parent, false);
        // A true attachToParent with a null parent fails in addView with a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FacilityDetailFragmentBinding bind(@NonNull View rootView) {
        // Leaves the block with the ID of the first missing view.
        int id;
        missingId: {
            // id must be set before each lookup, so a break carries the ID that failed. Moving an
            // assignment below its check would name the wrong view in the error.
            id = R.id.artv_facility_name;
            AutoResizeTextView artvFacilityName = ViewBindings.findChildViewById(rootView, id);
            if (artvFacilityName == null) {
                break missingId;
            }

            id = R.id.ibut_back;
            ImageButton ibutBack = ViewBindings.findChildViewById(rootView, id);
            if (ibutBack == null) {
                break missingId;
            }

            id = R.id.ibut_close;
            ImageButton ibutClose = ViewBindings.findChildViewById(rootView, id);
            if (ibutClose == null) {
                break missingId;
            }

            id = R.id.iv_background;
            ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
            if (ivBackground == null) {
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

            id = R.id.wv_detail;
            WebView wvDetail = ViewBindings.findChildViewById(rootView, id);
            if (wvDetail == null) {
                break missingId;
            }

            // The root of facility_detail_fragment must be a FrameLayout. Binding any other view
            // type fails here with a ClassCastException, not the missing-view error.
            return new FacilityDetailFragmentBinding((FrameLayout) rootView, artvFacilityName,
                    ibutBack, ibutClose, ivBackground, llProgressLayout, llTopLayout, wvDetail);
        }
        // Reached only after a break. getResourceName gives the full "package:type/entry" name, so
        // the message names the exact layout ID.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
