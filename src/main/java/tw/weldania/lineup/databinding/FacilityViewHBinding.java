package tw.weldania.lineup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tw.weldania.lineup.R;
import tw.weldania.lineup.view.AutoResizeTextView;

/**
 * A view binding class for the layout file 'facility_view_h.xml'.
 *
 * <p>{@link ViewBinding} instance, which provides type-safe and null/view-safe access to the views
 * defined in the layout files.
 */
public final class FacilityViewHBinding implements ViewBinding {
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
     * A view with the ID 'fl_center_layout'.
     *
     * <p>This view is guaranteed to be non-null after inflation.
     */
    @NonNull
    public final FrameLayout flCenterLayout;

    /**
     * A view with the ID 'ibut_info'.
     *
     * <p>This view is guaranteed to be non-null after inflation.
     */
    @NonNull
    public final ImageButton ibutInfo;

    /**
     * A view with the ID 'ibut_map'.
     *
     * <p>This view is guaranteed to be non-null after inflation.
     */
    @NonNull
    public final ImageButton ibutMap;

    /**
     * A view with the ID 'ibut_queue'.
     *
     * <p>This view is guaranteed to be non-null after inflation.
     */
    @NonNull
    public final ImageButton ibutQueue;

    /**
     * A view with the ID 'iv_alpha_mask'.
     *
     * <p>This view is guaranteed to be non-null after inflation.
     */
    @NonNull
    public final ImageView ivAlphaMask;

    /**
     * A view with the ID 'iv_background'.
     *
     * <p>This view is guaranteed to be non-null after inflation.
     */
    @NonNull
    public final ImageView ivBackground;

    /**
     * A view with the ID 'll_bottom_layout'.
     *
     * <p>This view is guaranteed to be non-null after inflation.
     */
    @NonNull
    public final LinearLayout llBottomLayout;

    /**
     * A view with the ID 'll_progress_layout'.
     *
     * <p>This view is guaranteed to be non-null after inflation.
     */
    @NonNull
    public final LinearLayout llProgressLayout;

    /**
     * A view with the ID 'll_title_layout'.
     *
     * <p>This view is guaranteed to be non-null after inflation.
     */
    @NonNull
    public final LinearLayout llTitleLayout;

    /**
     * A view with the ID 'tv_queue_count_text'.
     *
     * <p>This view is guaranteed to be non-null after inflation.
     */
    @NonNull
    public final TextView tvQueueCountText;

    /**
     * Private, so every instance has all eleven child views, because only bind() calls it after
     * each lookup succeeded.
     */
    private FacilityViewHBinding(@NonNull FrameLayout rootView,
            @NonNull AutoResizeTextView artvFacilityName, @NonNull FrameLayout flCenterLayout,
            @NonNull ImageButton ibutInfo, @NonNull ImageButton ibutMap,
            @NonNull ImageButton ibutQueue, @NonNull ImageView ivAlphaMask,
            @NonNull ImageView ivBackground, @NonNull LinearLayout llBottomLayout,
            @NonNull LinearLayout llProgressLayout, @NonNull LinearLayout llTitleLayout,
            @NonNull TextView tvQueueCountText) {
        this.rootView = rootView;
        this.artvFacilityName = artvFacilityName;
        this.flCenterLayout = flCenterLayout;
        this.ibutInfo = ibutInfo;
        this.ibutMap = ibutMap;
        this.ibutQueue = ibutQueue;
        this.ivAlphaMask = ivAlphaMask;
        this.ivBackground = ivBackground;
        this.llBottomLayout = llBottomLayout;
        this.llProgressLayout = llProgressLayout;
        this.llTitleLayout = llTitleLayout;
        this.tvQueueCountText = tvQueueCountText;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FacilityViewHBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the root's layout_ attributes are dropped. Callers that need them
        // should pass the container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FacilityViewHBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the return value at the layout root. Attaching through the inflater would
        // return the parent instead, and bind would search from there.
        View root = inflater.inflate(R.layout.facility_view_h, parent, false);
        // A null parent with attachToParent true fails in addView with a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FacilityViewHBinding bind(@NonNull View rootView) {
        // Leaves the block with the ID of the first missing view.
        int id;
        missingId: {
            // Each id assignment has to come before its lookup so that a break leaves the failing
            // ID in id.
            id = R.id.artv_facility_name;
            AutoResizeTextView artvFacilityName = ViewBindings.findChildViewById(rootView, id);
            if (artvFacilityName == null) {
                break missingId;
            }

            // flCenterLayout is a FrameLayout found inside the tree. It is separate from the root,
            // which is cast to FrameLayout below.
            id = R.id.fl_center_layout;
            FrameLayout flCenterLayout = ViewBindings.findChildViewById(rootView, id);
            if (flCenterLayout == null) {
                break missingId;
            }

            id = R.id.ibut_info;
            ImageButton ibutInfo = ViewBindings.findChildViewById(rootView, id);
            if (ibutInfo == null) {
                break missingId;
            }

            id = R.id.ibut_map;
            ImageButton ibutMap = ViewBindings.findChildViewById(rootView, id);
            if (ibutMap == null) {
                break missingId;
            }

            id = R.id.ibut_queue;
            ImageButton ibutQueue = ViewBindings.findChildViewById(rootView, id);
            if (ibutQueue == null) {
                break missingId;
            }

            id = R.id.iv_alpha_mask;
            ImageView ivAlphaMask = ViewBindings.findChildViewById(rootView, id);
            if (ivAlphaMask == null) {
                break missingId;
            }

            id = R.id.iv_background;
            ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
            if (ivBackground == null) {
                break missingId;
            }

            id = R.id.ll_bottom_layout;
            LinearLayout llBottomLayout = ViewBindings.findChildViewById(rootView, id);
            if (llBottomLayout == null) {
                break missingId;
            }

            id = R.id.ll_progress_layout;
            LinearLayout llProgressLayout = ViewBindings.findChildViewById(rootView, id);
            if (llProgressLayout == null) {
                break missingId;
            }

            id = R.id.ll_title_layout;
            LinearLayout llTitleLayout = ViewBindings.findChildViewById(rootView, id);
            if (llTitleLayout == null) {
                break missingId;
            }

            id = R.id.tv_queue_count_text;
            TextView tvQueueCountText = ViewBindings.findChildViewById(rootView, id);
            if (tvQueueCountText == null) {
                break missingId;
            }

            // The root of facility_view_h must itself be a FrameLayout, or this cast throws a
            // ClassCastException. Several missing IDs still yield only the first one, in field
            // order.
            return new FacilityViewHBinding((FrameLayout) rootView, artvFacilityName,
                    flCenterLayout, ibutInfo, ibutMap, ibutQueue, ivAlphaMask, ivBackground,
                    llBottomLayout, llProgressLayout, llTitleLayout, tvQueueCountText);
        }
        // Runs only after a break. The full resource name is looked up from id, so the message
        // matches the first view that was absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
