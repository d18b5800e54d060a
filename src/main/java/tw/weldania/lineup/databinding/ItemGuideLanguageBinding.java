/*
 * Wraps the item_guide_language layout, whose root is itself a TextView, and exposes that view
 * both as the root and as textView23. inflate builds the view and passes it to bind, which only
 * null-checks and casts the view and looks up no children.
 */
package tw.weldania.lineup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import tw.weldania.lineup.R;

public final class ItemGuideLanguageBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    @NonNull
    public final TextView textView23;

    private ItemGuideLanguageBinding(@NonNull TextView rootView, @NonNull TextView textView23) {
        this.rootView = rootView;
        this.textView23 = textView23;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemGuideLanguageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemGuideLanguageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_guide_language, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemGuideLanguageBinding bind(@NonNull View rootView) {
        // Casting null would succeed silently and yield a binding that holds null, so a null view
        // is rejected here first.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // textView23 is the same object as the root, not a child, and a root of any other type
        // throws ClassCastException.
        TextView textView23 = (TextView) rootView;

        return new ItemGuideLanguageBinding((TextView) rootView, textView23);
    }
}
