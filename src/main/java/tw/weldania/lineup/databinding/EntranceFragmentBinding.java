/*
 * Binds the entrance_fragment layout, a FrameLayout root holding an ImageView and a TextView, to a
 * holder with typed fields. inflate creates the tree and passes its root to bind. bind finds
 * iv_background and then tv_site, throwing on the first one missing, so a returned holder has both
 * views.
 */
package tw.weldania.lineup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tw.weldania.lineup.R;

public final class EntranceFragmentBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    
    @NonNull
    public final ImageView ivBackground;
    
    @NonNull
    public final TextView tvSite;
    
    /**
     * Reachable only through bind, so ivBackground and tvSite are never null once an instance
     * exists.
     */
    private EntranceFragmentBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivBackground, @NonNull TextView tvSite) {
        this.rootView = rootView;
        this.ivBackground = ivBackground;
        this.tvSite = tvSite;
    }
    
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }
    
    @NonNull
    public static EntranceFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    
    @NonNull
    public static EntranceFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.entrance_fragment, parent, false);
        if(attachToParent) {
            // attachToParent true needs a non-null parent here. With false, the caller receives an
            // unattached root and must place it in a parent itself.
            parent.addView(root);
        }
        return bind(root);
    }
    
    @NonNull
    public static EntranceFragmentBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one breaks out with its id.
        int id;
        missingId:
        {
            id = R.id.iv_background;
            ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
            if(ivBackground == null) {
                break missingId;
            }
            
            id = R.id.tv_site;
            TextView tvSite = ViewBindings.findChildViewById(rootView, id);
            if(tvSite == null) {
                break missingId;
            }
            
            return new EntranceFragmentBinding((FrameLayout) rootView, ivBackground,
                    tvSite);
        }
        // getResources on the root view turns id back into its "package:type/entry" name. The
        // message therefore shows id/iv_background or id/tv_site rather than a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
