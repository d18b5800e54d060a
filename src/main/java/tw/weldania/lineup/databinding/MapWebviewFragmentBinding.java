/*
 * Binds the map_webview_fragment layout: a FrameLayout root holding an AutoResizeTextView, an
 * ImageButton, two LinearLayouts, a platform Space and a WebView. inflate builds the tree and
 * passes it to bind, which resolves six IDs in a fixed order and builds the instance only when
 * each is found. The fields are final and set once in the private constructor, so a binding stays
 * tied to the tree it was built from.
 */
package tw.weldania.lineup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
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

public final class MapWebviewFragmentBinding implements ViewBinding {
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

    @NonNull
    public final Space spRight;

    /**
     * Bound after the five other children, so if several are missing, the exception names the
     * earliest one in lookup order, not wv_map.
     */
    @NonNull
    public final WebView wvMap;

    private MapWebviewFragmentBinding(@NonNull FrameLayout rootView,
                                      @NonNull AutoResizeTextView artvFacilityName, @NonNull ImageButton ibutBack,
                                      @NonNull LinearLayout llProgressLayout, @NonNull LinearLayout llTopLayout,
                                      @NonNull Space spRight, @NonNull WebView wvMap) {
        this.rootView = rootView;
        this.artvFacilityName = artvFacilityName;
        this.ibutBack = ibutBack;
        this.llProgressLayout = llProgressLayout;
        this.llTopLayout = llTopLayout;
        this.spRight = spRight;
        this.wvMap = wvMap;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MapWebviewFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Produces a detached tree without parent layout params; attaching getRoot() is left to
        // the caller.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MapWebviewFragmentBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with false so the returned View is the layout root and not the parent, keeping
        // bind's search on the right tree.
        View root = inflater.inflate(R.layout.map_webview_fragment, parent, false);
        if (attachToParent) {
            // A true attachToParent with a null parent throws NullPointerException on this call.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MapWebviewFragmentBinding bind(@NonNull View rootView) {
        // Required children are looked up in order; the first missing one is reported by its resource name.
        int id;
        // Each failed lookup leaves id holding the missing ID and skips the return, so only the
        // error path after the block runs.
        missingId: {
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
            // The result is cast to android.widget.Space on assignment, so an element of another
            // class under sp_right throws ClassCastException here.
            Space spRight = ViewBindings.findChildViewById(rootView, id);
            if (spRight == null) {
                break missingId;
            }

            id = R.id.wv_map;
            WebView wvMap = ViewBindings.findChildViewById(rootView, id);
            if (wvMap == null) {
                break missingId;
            }

            // Reached only when all six lookups succeeded; the cast throws ClassCastException if
            // the root is not a FrameLayout.
            return new MapWebviewFragmentBinding((FrameLayout) rootView, artvFacilityName,
                    ibutBack, llProgressLayout, llTopLayout, spRight, wvMap);
        }
        // Example: a layout lacking only wv_map passes the first five lookups and fails with a
        // message naming wv_map by its full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
