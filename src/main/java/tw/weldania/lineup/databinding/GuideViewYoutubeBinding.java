/*
 * Binds the guide_view_youtube layout to typed references: a ConstraintLayout root holding three
 * ImageViews, a Spinner, a TextView and a YouTubePlayerView. Either inflate overload builds the
 * view tree and passes it to bind, or a caller hands an already inflated tree straight to bind.
 * bind resolves the six children by ID and constructs the object only after every lookup succeeds,
 * so no public field is ever null on a live instance.
 */
package tw.weldania.lineup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import tw.weldania.lineup.R;

public final class GuideViewYoutubeBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot, which returns the exact view that was given
     * to bind.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView imageView3;

    @NonNull
    public final ImageView ivGuideYoutubeAction;

    @NonNull
    public final ImageView ivGuideYoutubeClose;

    @NonNull
    public final Spinner spinnerGuideYoutube;

    @NonNull
    public final TextView tvGuideYoutubeTitle;

    @NonNull
    public final YouTubePlayerView youtubePlayerView;

    private GuideViewYoutubeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView3,
                                    @NonNull ImageView ivGuideYoutubeAction, @NonNull ImageView ivGuideYoutubeClose,
                                    @NonNull Spinner spinnerGuideYoutube, @NonNull TextView tvGuideYoutubeTitle,
                                    @NonNull YouTubePlayerView youtubePlayerView) {
        this.rootView = rootView;
        this.imageView3 = imageView3;
        this.ivGuideYoutubeAction = ivGuideYoutubeAction;
        this.ivGuideYoutubeClose = ivGuideYoutubeClose;
        this.spinnerGuideYoutube = spinnerGuideYoutube;
        this.tvGuideYoutubeTitle = tvGuideYoutubeTitle;
        this.youtubePlayerView = youtubePlayerView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GuideViewYoutubeBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the root gets no parent layout params and stays
        // detached until the caller adds getRoot() somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GuideViewYoutubeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with false even when attaching is requested, because inflate with true would
        // return the parent instead of the layout's own root and bind would then search the wrong
        // tree; the parent is still passed so its layout params apply.
        View root = inflater.inflate(R.layout.guide_view_youtube, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true, since a null parent
            // throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GuideViewYoutubeBinding bind(@NonNull View rootView) {
        // Required children are looked up in order; the first missing one is reported by its resource name.
        int id;
        // A failed lookup breaks out of this labeled block with id still holding the ID that
        // failed; the block's last statement returns, so the error path below runs only after a
        // break.
        missingId: {
            id = R.id.imageView3;
            ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
            if (imageView3 == null) {
                break missingId;
            }

            id = R.id.iv_guideYoutubeAction;
            ImageView ivGuideYoutubeAction = ViewBindings.findChildViewById(rootView, id);
            if (ivGuideYoutubeAction == null) {
                break missingId;
            }

            id = R.id.iv_guideYoutubeClose;
            ImageView ivGuideYoutubeClose = ViewBindings.findChildViewById(rootView, id);
            if (ivGuideYoutubeClose == null) {
                break missingId;
            }

            id = R.id.spinner_guideYoutube;
            Spinner spinnerGuideYoutube = ViewBindings.findChildViewById(rootView, id);
            if (spinnerGuideYoutube == null) {
                break missingId;
            }

            id = R.id.tv_guideYoutubeTitle;
            TextView tvGuideYoutubeTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvGuideYoutubeTitle == null) {
                break missingId;
            }

            id = R.id.youtube_player_view;
            YouTubePlayerView youtubePlayerView = ViewBindings.findChildViewById(rootView, id);
            if (youtubePlayerView == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the given root is not a ConstraintLayout.
            return new GuideViewYoutubeBinding((ConstraintLayout) rootView, imageView3,
                    ivGuideYoutubeAction, ivGuideYoutubeClose, spinnerGuideYoutube, tvGuideYoutubeTitle,
                    youtubePlayerView);
        }
        // Example: if spinner_guideYoutube is absent, id holds that ID and the message ends with
        // its full resource name in package:type/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
