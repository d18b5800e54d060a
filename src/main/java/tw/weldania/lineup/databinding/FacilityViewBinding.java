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

/**
 * A view binding class for the layout file 'facility_view.xml'.
 *
 * <p>{@link ViewBinding} instance, which provides type-safe and null/view-safe access to the views
 * defined in the layout files.
 */
public final class FacilityViewBinding implements ViewBinding {
    /** The root view of the layout. */
    @NonNull
    private final FrameLayout rootView;

    /**
     * A view with the ID 'ibut_info'.
     *
     * <p>This view is guaranteed to be non-null after inflation.
     */
    @NonNull
    public final ImageButton ibutInfo;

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
     * A view with the ID 'll_progress_layout'.
     *
     * <p>This view is guaranteed to be non-null after inflation.
     */
    @NonNull
    public final LinearLayout llProgressLayout;

    /**
     * A view with the ID 'tv_facility_name'.
     *
     * <p>This view is guaranteed to be non-null after inflation.
     */
    @NonNull
    public final TextView tvFacilityName;

    /**
     * A view with the ID 'tv_queue_count_text'.
     *
     * <p>This view is guaranteed to be non-null after inflation.
     */
    @NonNull
    public final TextView tvQueueCountText;

    /**
     * Private, so instances come only from bind(), after all seven views have been found.
     */
    private FacilityViewBinding(@NonNull FrameLayout rootView, @NonNull ImageButton ibutInfo,
            @NonNull ImageButton ibutQueue, @NonNull ImageView ivAlphaMask,
            @NonNull ImageView ivBackground, @NonNull LinearLayout llProgressLayout,
            @NonNull TextView tvFacilityName, @NonNull TextView tvQueueCountText) {
        this.rootView = rootView;
        this.ibutInfo = ibutInfo;
        this.ibutQueue = ibutQueue;
        this.ivAlphaMask = ivAlphaMask;
        this.ivBackground = ivBackground;
        this.llProgressLayout = llProgressLayout;
        this.tvFacilityName = tvFacilityName;
        this.tvQueueCountText = tvQueueCountText;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FacilityViewBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the root's layout_ attributes are not applied. Use the
        // three-argument form when a container is known.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FacilityViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is kept out of the inflater so the returned view is always this layout's root,
        // which bind() needs as its search root.
        View root = inflater.inflate(R.layout.facility_view, parent, false);
        // attachToParent true requires a non-null parent, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FacilityViewBinding bind(@NonNull View rootView) {
        // Leaves the block with the ID of the first missing view.
        int id;
        missingId: {
            // Views are checked in field order, and a missing one ends the checks. A layout
            // lacking several IDs reports only the first of them.
            id = R.id.ibut_info;
            ImageButton ibutInfo = ViewBindings.findChildViewById(rootView, id);
            if (ibutInfo == null) {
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

            id = R.id.ll_progress_layout;
            LinearLayout llProgressLayout = ViewBindings.findChildViewById(rootView, id);
            if (llProgressLayout == null) {
                break missingId;
            }

            id = R.id.tv_facility_name;
            TextView tvFacilityName = ViewBindings.findChildViewById(rootView, id);
            if (tvFacilityName == null) {
                break missingId;
            }

            id = R.id.tv_queue_count_text;
            TextView tvQueueCountText = ViewBindings.findChildViewById(rootView, id);
            if (tvQueueCountText == null) {
                break missingId;
            }

            // The cast assumes facility_view's root is a FrameLayout. Any other root type throws a
            // ClassCastException here.
            return new FacilityViewBinding((FrameLayout) rootView, ibutInfo, ibutQueue,
                    ivAlphaMask, ivBackground, llProgressLayout, tvFacilityName, tvQueueCountText);
        }
        // id still holds the value from the failed lookup, so the resource name matches the view
        // that was missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
