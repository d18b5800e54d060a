/*
 * Binds guide_view_language, rooted at a ConstraintLayout, to twelve typed fields: five
 * ConstraintLayout rows, a close ImageView and six TextViews. inflate inflates the layout and
 * hands its root to bind. bind finds the views one by one in field order and throws on the first
 * that is missing, so every field of a returned binding is set. Each row container is bound apart
 * from its TextView, so a caller can show or hide a row and set its label separately.
 */
package tw.weldania.lineup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tw.weldania.lineup.R;

/**
 * Holds the views of guide_view_language. Row 33 is the third language when it stands alone;
 * rows 3 and 4 are used together when there are four.
 */
public final class GuideViewLanguageBinding implements ViewBinding {
    /**
     * Private; getRoot returns it typed as ConstraintLayout, matching the cast in bind.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clLanguage1;

    @NonNull
    public final ConstraintLayout clLanguage2;

    @NonNull
    public final ConstraintLayout clLanguage3;

    /**
     * clLanguage33 and tvLanguage33 have their own ids, separate from clLanguage3 and tvLanguage3,
     * and each is looked up on its own.
     */
    @NonNull
    public final ConstraintLayout clLanguage33;

    @NonNull
    public final ConstraintLayout clLanguage4;

    @NonNull
    public final ImageView ivGuideLanguageClose;

    @NonNull
    public final TextView tvLanguage1;

    @NonNull
    public final TextView tvLanguage2;

    @NonNull
    public final TextView tvLanguage3;

    @NonNull
    public final TextView tvLanguage33;

    @NonNull
    public final TextView tvLanguage4;

    @NonNull
    public final TextView tvLanguageTitle;

    /**
     * Reached only from bind. Five ConstraintLayout and six TextView parameters sit side by side,
     * so swapping two of the same type still compiles; the order must match the argument list in
     * bind.
     */
    private GuideViewLanguageBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clLanguage1, @NonNull ConstraintLayout clLanguage2,
            @NonNull ConstraintLayout clLanguage3, @NonNull ConstraintLayout clLanguage33,
            @NonNull ConstraintLayout clLanguage4, @NonNull ImageView ivGuideLanguageClose,
            @NonNull TextView tvLanguage1, @NonNull TextView tvLanguage2,
            @NonNull TextView tvLanguage3, @NonNull TextView tvLanguage33,
            @NonNull TextView tvLanguage4, @NonNull TextView tvLanguageTitle) {
        this.rootView = rootView;
        this.clLanguage1 = clLanguage1;
        this.clLanguage2 = clLanguage2;
        this.clLanguage3 = clLanguage3;
        this.clLanguage33 = clLanguage33;
        this.clLanguage4 = clLanguage4;
        this.ivGuideLanguageClose = ivGuideLanguageClose;
        this.tvLanguage1 = tvLanguage1;
        this.tvLanguage2 = tvLanguage2;
        this.tvLanguage3 = tvLanguage3;
        this.tvLanguage33 = tvLanguage33;
        this.tvLanguage4 = tvLanguage4;
        this.tvLanguageTitle = tvLanguageTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GuideViewLanguageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A non-null parent gives the root layout params built for that parent even without attaching.
     */
    @NonNull
    public static GuideViewLanguageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching, so bind gets this layout's own root; attaching by hand needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.guide_view_language, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GuideViewLanguageBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so the first missing one is named in the exception.
        int id;
        // Only a break leaves this block toward the throw; the return inside is the only
        // successful way out.
        missingId: {
            id = R.id.cl_language1;
            ConstraintLayout clLanguage1 = ViewBindings.findChildViewById(rootView, id);
            if (clLanguage1 == null) {
                break missingId;
            }

            id = R.id.cl_language2;
            ConstraintLayout clLanguage2 = ViewBindings.findChildViewById(rootView, id);
            if (clLanguage2 == null) {
                break missingId;
            }

            id = R.id.cl_language3;
            ConstraintLayout clLanguage3 = ViewBindings.findChildViewById(rootView, id);
            if (clLanguage3 == null) {
                break missingId;
            }

            // Looked up after cl_language3, so if both rows are missing, the message names
            // cl_language3, the first one tried.
            id = R.id.cl_language33;
            ConstraintLayout clLanguage33 = ViewBindings.findChildViewById(rootView, id);
            if (clLanguage33 == null) {
                break missingId;
            }

            id = R.id.cl_language4;
            ConstraintLayout clLanguage4 = ViewBindings.findChildViewById(rootView, id);
            if (clLanguage4 == null) {
                break missingId;
            }

            // The lookup assigns to ImageView, so a view of another type under this id throws
            // ClassCastException rather than breaking out.
            id = R.id.iv_guideLanguageClose;
            ImageView ivGuideLanguageClose = ViewBindings.findChildViewById(rootView, id);
            if (ivGuideLanguageClose == null) {
                break missingId;
            }

            id = R.id.tv_language1;
            TextView tvLanguage1 = ViewBindings.findChildViewById(rootView, id);
            if (tvLanguage1 == null) {
                break missingId;
            }

            id = R.id.tv_language2;
            TextView tvLanguage2 = ViewBindings.findChildViewById(rootView, id);
            if (tvLanguage2 == null) {
                break missingId;
            }

            id = R.id.tv_language3;
            TextView tvLanguage3 = ViewBindings.findChildViewById(rootView, id);
            if (tvLanguage3 == null) {
                break missingId;
            }

            id = R.id.tv_language33;
            TextView tvLanguage33 = ViewBindings.findChildViewById(rootView, id);
            if (tvLanguage33 == null) {
                break missingId;
            }

            id = R.id.tv_language4;
            TextView tvLanguage4 = ViewBindings.findChildViewById(rootView, id);
            if (tvLanguage4 == null) {
                break missingId;
            }

            id = R.id.tv_languageTitle;
            TextView tvLanguageTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvLanguageTitle == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or the cast throws ClassCastException.
            return new GuideViewLanguageBinding((ConstraintLayout) rootView, clLanguage1,
                    clLanguage2, clLanguage3, clLanguage33, clLanguage4, ivGuideLanguageClose,
                    tvLanguage1, tvLanguage2, tvLanguage3, tvLanguage33, tvLanguage4,
                    tvLanguageTitle);
        }
        // id is left at the failed lookup. For example, with only tv_languageTitle missing, the
        // eleven earlier lookups succeed and the message names tv_languageTitle.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
