/*
 * Binds the main_activity layout: a ConstraintLayout root holding a FragmentTabHost, an ImageView,
 * a Space, a LinearLayout and a FrameLayout. inflate builds the tree and passes it to bind, which
 * looks up five IDs, four from the app and one from the platform, and builds the instance only
 * when every one is present.
 */
package tw.weldania.lineup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentTabHost;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tw.weldania.lineup.R;

public final class MainActivityBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FragmentTabHost ftbTabhost;

    @NonNull
    public final ImageView ivGuideMask;

    /**
     * Typed as the androidx legacy Space, so the layout must declare that class under mainSpace or
     * the assignment in bind fails with ClassCastException.
     */
    @NonNull
    public final Space mainSpace;

    @NonNull
    public final LinearLayout outterProgressLayout;

    /**
     * Found by the framework ID android.R.id.tabcontent rather than an app ID, so the layout must
     * declare it under that framework name.
     */
    @NonNull
    public final FrameLayout tabcontent;

    private MainActivityBinding(@NonNull ConstraintLayout rootView,
                                @NonNull FragmentTabHost ftbTabhost, @NonNull ImageView ivGuideMask,
                                @NonNull Space mainSpace, @NonNull LinearLayout outterProgressLayout,
                                @NonNull FrameLayout tabcontent) {
        this.rootView = rootView;
        this.ftbTabhost = ftbTabhost;
        this.ivGuideMask = ivGuideMask;
        this.mainSpace = mainSpace;
        this.outterProgressLayout = outterProgressLayout;
        this.tabcontent = tabcontent;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MainActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Null parent and false: the root is created detached and without parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MainActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false so inflate returns the layout root itself and not the parent, which bind
        // needs as its search root.
        View root = inflater.inflate(R.layout.main_activity, parent, false);
        if (attachToParent) {
            // With attachToParent true the parent must be non-null, otherwise this throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MainActivityBinding bind(@NonNull View rootView) {
        // Required children are looked up in order; the first missing one is reported by its resource name.
        int id;
        // A failed lookup breaks out with id naming the missing child; the block ends in a return,
        // so the code after it runs only on failure.
        missingId: {
            id = R.id.ftb_tabhost;
            FragmentTabHost ftbTabhost = ViewBindings.findChildViewById(rootView, id);
            if (ftbTabhost == null) {
                break missingId;
            }

            id = R.id.iv_guideMask;
            ImageView ivGuideMask = ViewBindings.findChildViewById(rootView, id);
            if (ivGuideMask == null) {
                break missingId;
            }

            id = R.id.mainSpace;
            Space mainSpace = ViewBindings.findChildViewById(rootView, id);
            if (mainSpace == null) {
                break missingId;
            }

            id = R.id.outter_progress_layout;
            LinearLayout outterProgressLayout = ViewBindings.findChildViewById(rootView, id);
            if (outterProgressLayout == null) {
                break missingId;
            }

            // Uses the platform resource table, so a missing tabcontent is reported under the
            // android package name rather than the app's.
            id = android.R.id.tabcontent;
            FrameLayout tabcontent = ViewBindings.findChildViewById(rootView, id);
            if (tabcontent == null) {
                break missingId;
            }

            // The root cast throws ClassCastException if the layout root is not a
            // ConstraintLayout.
            return new MainActivityBinding((ConstraintLayout) rootView, ftbTabhost, ivGuideMask,
                    mainSpace, outterProgressLayout, tabcontent);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
