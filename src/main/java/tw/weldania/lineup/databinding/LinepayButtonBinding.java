/*
 * Wraps the linepay_button layout, whose root is a RelativeLayout, and exposes only that root
 * through getRoot. No child IDs are bound, so bind does nothing but check the view for null and
 * cast it.
 */
package tw.weldania.lineup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import tw.weldania.lineup.R;

public final class LinepayButtonBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    private LinepayButtonBinding(@NonNull RelativeLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LinepayButtonBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and leaves the root detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LinepayButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.linepay_button, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LinepayButtonBinding bind(@NonNull View rootView) {
        // A null view would pass the cast unchanged and give a binding whose getRoot() returns
        // null, so it is rejected here.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root of any class other than RelativeLayout throws ClassCastException.
        return new LinepayButtonBinding((RelativeLayout) rootView);
    }
}
