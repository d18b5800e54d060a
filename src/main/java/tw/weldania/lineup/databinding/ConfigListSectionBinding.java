/*
 * Binds the config_list_section layout to a holder with its container and its TextView. The
 * one-argument inflate passes no parent, and the three-argument form may attach the result to a
 * parent. Both end in bind, which returns a complete holder or throws, so no field is null after
 * construction.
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

public final class ConfigListSectionBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    /**
     * Found by the id linear_layout beneath the root, so this is a different view from rootView
     * even though both are LinearLayouts.
     */
    @NonNull
    public final LinearLayout linearLayout;
    @NonNull
    public final TextView textView;
    
    private ConfigListSectionBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout linearLayout, @NonNull TextView textView) {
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
    public static ConfigListSectionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    
    @NonNull
    public static ConfigListSectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.config_list_section, parent, false);
        if(attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    
    @NonNull
    public static ConfigListSectionBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one breaks out with its id.
        int id;
        missingId:
        {
            // Lookups search only the root's children and their descendants, so an id set on the
            // root view itself would not satisfy them.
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
            
            return new ConfigListSectionBinding((LinearLayout) rootView, linearLayout, textView);
        }
        // Reached only through a break, when id still holds the resource id of the child that was
        // not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
