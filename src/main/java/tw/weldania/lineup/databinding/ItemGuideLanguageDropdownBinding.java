/*
 * Wraps the item_guide_language_dropdown layout, whose root is a single TextView, and offers it
 * both through getRoot and as textView23. inflate creates the view and hands it to bind, which
 * checks the view for null, casts it and does no child lookup.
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

public final class ItemGuideLanguageDropdownBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    @NonNull
    public final TextView textView23;

    private ItemGuideLanguageDropdownBinding(@NonNull TextView rootView,
                                             @NonNull TextView textView23) {
        this.rootView = rootView;
        this.textView23 = textView23;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemGuideLanguageDropdownBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemGuideLanguageDropdownBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_guide_language_dropdown, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemGuideLanguageDropdownBinding bind(@NonNull View rootView) {
        // Casting null does not throw, so without this check a null view would become a binding
        // whose fields are both null.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Both fields end up pointing at one TextView; a root of another view class fails this
        // cast with ClassCastException.
        TextView textView23 = (TextView) rootView;

        return new ItemGuideLanguageDropdownBinding((TextView) rootView, textView23);
    }
}
