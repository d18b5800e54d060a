/*
 * Typed holder for the config_list_subpage_cell layout, exposing its container and text view.
 * inflate creates the tree without letting the inflater attach it, optionally adds it to a parent,
 * and passes the root to bind. There each child id is resolved and checked before the private
 * constructor stores the views.
 */
package tw.weldania.lineup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tw.weldania.lineup.R;

public final class ConfigListSubpageCellBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final LinearLayout linearLayout;
    @NonNull
    public final TextView textView;
    
    private ConfigListSubpageCellBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout linearLayout, @NonNull TextView textView) {
        this.rootView = rootView;
        this.linearLayout = linearLayout;
        this.textView = textView;
    }
    
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
    
    @NonNull
    public static ConfigListSubpageCellBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater has no container to build the root's layout parameters
        // for. The layout attributes on the root therefore take effect only once the view is added
        // somewhere.
        return inflate(inflater, null, false);
    }
    
    @NonNull
    public static ConfigListSubpageCellBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.config_list_subpage_cell, parent, false);
        if(attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    
    @NonNull
    public static ConfigListSubpageCellBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one breaks out with its id.
        int id;
        missingId:
        {
            id = R.id.linear_layout;
            LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
            if(linearLayout == null) {
                break missingId;
            }
            
            id = R.id.textView;
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if(textView == null) {
                break missingId;
            }
            
            // If textView is found but rootView is not a LinearLayout, this cast throws
            // ClassCastException instead of the missing-view exception.
            return new ConfigListSubpageCellBinding((LinearLayout) rootView, linearLayout, textView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
