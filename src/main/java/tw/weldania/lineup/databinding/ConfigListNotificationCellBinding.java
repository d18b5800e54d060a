/*
 * Holds typed references into the config_list_notification_cell layout: a container, a Switch and
 * a TextView. inflate builds the view tree and delegates to bind. bind fetches each child by id in
 * a fixed order and either returns a filled holder or throws, naming the first id it could not
 * find.
 */
package tw.weldania.lineup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tw.weldania.lineup.R;

public final class ConfigListNotificationCellBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final LinearLayout linearLayout;
    @NonNull
    public final Switch swNotification;
    @NonNull
    public final TextView textView;
    
    private ConfigListNotificationCellBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout linearLayout, @NonNull Switch swNotification, @NonNull TextView textView) {
        this.rootView = rootView;
        this.linearLayout = linearLayout;
        this.swNotification = swNotification;
        this.textView = textView;
    }
    
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
    
    @NonNull
    public static ConfigListNotificationCellBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    
    @NonNull
    public static ConfigListNotificationCellBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the layout itself, so root stays the layout's own top view
        // for bind. The parent only supplies layout parameters, and addView below runs only when
        // the caller asks for it.
        View root = inflater.inflate(R.layout.config_list_notification_cell, parent,
                false);
        if(attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    
    @NonNull
    public static ConfigListNotificationCellBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one breaks out with its id.
        int id;
        missingId:
        {
            id = R.id.linear_layout;
            LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
            if(linearLayout == null) {
                break missingId;
            }
            
            id = R.id.sw_notification;
            Switch swNotification = ViewBindings.findChildViewById(rootView, id);
            if(swNotification == null) {
                break missingId;
            }
            
            id = R.id.textView;
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if(textView == null) {
                break missingId;
            }
            
            return new ConfigListNotificationCellBinding((LinearLayout) rootView, linearLayout, swNotification,
                    textView);
        }
        // getResourceName returns a "package:type/entry" string, so a missing sw_notification
        // yields "Missing required view with ID: package:id/sw_notification".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
