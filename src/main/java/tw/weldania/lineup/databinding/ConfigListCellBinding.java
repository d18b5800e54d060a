/*
 * Wraps the config_list_cell layout so callers reach its linear_layout and textView children as
 * typed fields instead of repeated id lookups. Either inflate overload creates the views and hands
 * the inflated root to bind, which checks each required child and builds the holder. bind can also
 * be called directly on a view inflated elsewhere.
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

public final class ConfigListCellBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final LinearLayout linearLayout;
    @NonNull
    public final TextView textView;
    
    /**
     * Private, so bind is the only way to build an instance and every field has already passed its
     * null check.
     */
    private ConfigListCellBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout linearLayout, @NonNull TextView textView) {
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
    public static ConfigListCellBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    
    @NonNull
    public static ConfigListCellBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is forced to false here because inflating with true would return the
        // parent rather than the layout's root. parent still supplies layout parameters, and a
        // true flag needs a non-null parent for addView below.
        View root = inflater.inflate(R.layout.config_list_cell, parent, false);
        if(attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    
    @NonNull
    public static ConfigListCellBinding bind(@NonNull View rootView) {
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
            
            return new ConfigListCellBinding((LinearLayout) rootView, linearLayout, textView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
