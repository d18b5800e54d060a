/*
 * Binds one guide_overview_itemview row, rooted at a LinearLayout, to nine typed fields: two
 * ConstraintLayouts, an ImageView and six TextViews. inflate inflates the row and passes its root
 * to bind. bind looks each view up in field order and throws on the first one missing, naming it,
 * so the private constructor runs only when every view was found. Callers then read and change the
 * row's views through the public final fields.
 */
package tw.weldania.lineup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tw.weldania.lineup.R;

/**
 * Holds one row of the guide list: the titles, the expand icon, the bottom panel and its four
 * language buttons.
 */
public final class GuideOverviewItemviewBinding implements ViewBinding {
    /**
     * Private and returned through getRoot as a LinearLayout, matching the cast in bind.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ConstraintLayout clGuideOverBottom;

    @NonNull
    public final ConstraintLayout clGuideOverParent;

    /**
     * Declared as ImageView although its id begins with ib_; an ImageButton in the layout would
     * still fit, since ImageButton extends ImageView.
     */
    @NonNull
    public final ImageView ibGuideOverNameClos;

    /**
     * tvGuideOver1 to tvGuideOver4 are four separate fields, each with its own id and lookup.
     * There is no array of them, so a caller that loops over them has to list them by hand.
     */
    @NonNull
    public final TextView tvGuideOver1;

    @NonNull
    public final TextView tvGuideOver2;

    @NonNull
    public final TextView tvGuideOver3;

    @NonNull
    public final TextView tvGuideOver4;

    @NonNull
    public final TextView tvGuideOverName;

    @NonNull
    public final TextView tvGuideOverNameEn;

    /**
     * Called only from bind. Six parameters are TextViews, so the call in bind must pass them in
     * this exact order, because swapping two of the same type still compiles.
     */
    private GuideOverviewItemviewBinding(@NonNull LinearLayout rootView,
            @NonNull ConstraintLayout clGuideOverBottom,
            @NonNull ConstraintLayout clGuideOverParent, @NonNull ImageView ibGuideOverNameClos,
            @NonNull TextView tvGuideOver1, @NonNull TextView tvGuideOver2,
            @NonNull TextView tvGuideOver3, @NonNull TextView tvGuideOver4,
            @NonNull TextView tvGuideOverName, @NonNull TextView tvGuideOverNameEn) {
        this.rootView = rootView;
        this.clGuideOverBottom = clGuideOverBottom;
        this.clGuideOverParent = clGuideOverParent;
        this.ibGuideOverNameClos = ibGuideOverNameClos;
        this.tvGuideOver1 = tvGuideOver1;
        this.tvGuideOver2 = tvGuideOver2;
        this.tvGuideOver3 = tvGuideOver3;
        this.tvGuideOver4 = tvGuideOver4;
        this.tvGuideOverName = tvGuideOverName;
        this.tvGuideOverNameEn = tvGuideOverNameEn;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GuideOverviewItemviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing a parent while attachToParent is false still gives the root layout params built for
     * that parent.
     */
    @NonNull
    public static GuideOverviewItemviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching, so bind gets this layout's own root; attaching by hand needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.guide_overview_itemview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GuideOverviewItemviewBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so the first missing one is named in the exception.
        int id;
        // Any failed lookup breaks to the throw after this block; a full pass returns from inside
        // it.
        missingId: {
            id = R.id.cl_guideOverBottom;
            ConstraintLayout clGuideOverBottom = ViewBindings.findChildViewById(rootView, id);
            if (clGuideOverBottom == null) {
                break missingId;
            }

            id = R.id.cl_guideOverParent;
            ConstraintLayout clGuideOverParent = ViewBindings.findChildViewById(rootView, id);
            if (clGuideOverParent == null) {
                break missingId;
            }

            // If the view under this id is not an ImageView or a subclass, the implicit cast after
            // findChildViewById throws ClassCastException instead of reaching the null check.
            id = R.id.ib_guideOverNameClos;
            ImageView ibGuideOverNameClos = ViewBindings.findChildViewById(rootView, id);
            if (ibGuideOverNameClos == null) {
                break missingId;
            }

            id = R.id.tv_guideOver1;
            TextView tvGuideOver1 = ViewBindings.findChildViewById(rootView, id);
            if (tvGuideOver1 == null) {
                break missingId;
            }

            id = R.id.tv_guideOver2;
            TextView tvGuideOver2 = ViewBindings.findChildViewById(rootView, id);
            if (tvGuideOver2 == null) {
                break missingId;
            }

            id = R.id.tv_guideOver3;
            TextView tvGuideOver3 = ViewBindings.findChildViewById(rootView, id);
            if (tvGuideOver3 == null) {
                break missingId;
            }

            id = R.id.tv_guideOver4;
            TextView tvGuideOver4 = ViewBindings.findChildViewById(rootView, id);
            if (tvGuideOver4 == null) {
                break missingId;
            }

            id = R.id.tv_guideOverName;
            TextView tvGuideOverName = ViewBindings.findChildViewById(rootView, id);
            if (tvGuideOverName == null) {
                break missingId;
            }

            id = R.id.tv_guideOverNameEn;
            TextView tvGuideOverNameEn = ViewBindings.findChildViewById(rootView, id);
            if (tvGuideOverNameEn == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or the cast throws ClassCastException.
            return new GuideOverviewItemviewBinding((LinearLayout) rootView, clGuideOverBottom,
                    clGuideOverParent, ibGuideOverNameClos, tvGuideOver1, tvGuideOver2,
                    tvGuideOver3, tvGuideOver4, tvGuideOverName, tvGuideOverNameEn);
        }
        // For example, with tv_guideOver3 missing, the first four lookups succeed, id is left at
        // R.id.tv_guideOver3, and the message ends with that id's full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
