/*
 * Gives typed access to the views of the voice guide layout so callers don't look each one up. The
 * inflate methods build the view tree from the layout resource and hand its root to bind. bind
 * finds each required child by id in a fixed order and, if all are present, wraps them with the
 * root in a new binding. The first child not found ends the search with an exception naming that
 * id. The object holds only view references and no other state.
 */
package tw.weldania.lineup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tw.weldania.lineup.R;

/**
 * Holds the views of guide_view_voice: title, language spinner, play button, seek bar and the
 * time labels.
 */
public final class GuideViewVoiceBinding implements ViewBinding {
    /**
     * Kept private and returned by getRoot, typed as the layout's ConstraintLayout root.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivGuideVoiceAction;

    @NonNull
    public final ImageView ivGuideVoiceClose;

    @NonNull
    public final ImageView ivGuideVoicePlay;

    @NonNull
    public final SeekBar sbGuideVoice;

    @NonNull
    public final Spinner spinnerGuideVoice;

    @NonNull
    public final TextView tvGuideVoiceTime;

    @NonNull
    public final TextView tvGuideVoiceTimeLoad;

    @NonNull
    public final TextView tvGuideVoiceTitle;

    /**
     * Private, so bind is the only way to create an instance, and it calls this only after all
     * eight views were found; no field is null.
     */
    private GuideViewVoiceBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView ivGuideVoiceAction, @NonNull ImageView ivGuideVoiceClose,
            @NonNull ImageView ivGuideVoicePlay, @NonNull SeekBar sbGuideVoice,
            @NonNull Spinner spinnerGuideVoice, @NonNull TextView tvGuideVoiceTime,
            @NonNull TextView tvGuideVoiceTimeLoad, @NonNull TextView tvGuideVoiceTitle) {
        this.rootView = rootView;
        this.ivGuideVoiceAction = ivGuideVoiceAction;
        this.ivGuideVoiceClose = ivGuideVoiceClose;
        this.ivGuideVoicePlay = ivGuideVoicePlay;
        this.sbGuideVoice = sbGuideVoice;
        this.spinnerGuideVoice = spinnerGuideVoice;
        this.tvGuideVoiceTime = tvGuideVoiceTime;
        this.tvGuideVoiceTimeLoad = tvGuideVoiceTimeLoad;
        this.tvGuideVoiceTitle = tvGuideVoiceTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GuideViewVoiceBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent, so the tree is built detached and the caller adds getRoot() to a
        // container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GuideViewVoiceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching, so bind gets this layout's own root; attaching by hand needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.guide_view_voice, parent, false);
        if (attachToParent) {
            // addView appends the root as the parent's last child.
            parent.addView(root);
        }
        // bind runs in both cases, so a layout missing a required view fails here rather than on
        // first use.
        return bind(root);
    }

    @NonNull
    public static GuideViewVoiceBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so the first missing one is named in the exception.
        int id;
        // Each null check breaks out of this labeled block, skipping the return and falling
        // through to the throw below; code after the block runs only when a view is missing.
        missingId: {
            id = R.id.iv_guideVoiceAction;
            // findChildViewById looks among rootView's children rather than at rootView itself.
            ImageView ivGuideVoiceAction = ViewBindings.findChildViewById(rootView, id);
            if (ivGuideVoiceAction == null) {
                break missingId;
            }

            id = R.id.iv_guideVoiceClose;
            ImageView ivGuideVoiceClose = ViewBindings.findChildViewById(rootView, id);
            if (ivGuideVoiceClose == null) {
                break missingId;
            }

            id = R.id.iv_guideVoicePlay;
            ImageView ivGuideVoicePlay = ViewBindings.findChildViewById(rootView, id);
            if (ivGuideVoicePlay == null) {
                break missingId;
            }

            id = R.id.sb_guideVoice;
            SeekBar sbGuideVoice = ViewBindings.findChildViewById(rootView, id);
            if (sbGuideVoice == null) {
                break missingId;
            }

            id = R.id.spinner_guideVoice;
            Spinner spinnerGuideVoice = ViewBindings.findChildViewById(rootView, id);
            if (spinnerGuideVoice == null) {
                break missingId;
            }

            id = R.id.tv_guideVoiceTime;
            TextView tvGuideVoiceTime = ViewBindings.findChildViewById(rootView, id);
            if (tvGuideVoiceTime == null) {
                break missingId;
            }

            id = R.id.tv_guideVoiceTimeLoad;
            TextView tvGuideVoiceTimeLoad = ViewBindings.findChildViewById(rootView, id);
            if (tvGuideVoiceTimeLoad == null) {
                break missingId;
            }

            id = R.id.tv_guideVoiceTitle;
            TextView tvGuideVoiceTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvGuideVoiceTitle == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or the cast throws ClassCastException.
            return new GuideViewVoiceBinding((ConstraintLayout) rootView, ivGuideVoiceAction,
                    ivGuideVoiceClose, ivGuideVoicePlay, sbGuideVoice, spinnerGuideVoice,
                    tvGuideVoiceTime, tvGuideVoiceTimeLoad, tvGuideVoiceTitle);
        }
        // getResourceName turns the numeric id into its resource name for the message. For
        // example, if iv_guideVoicePlay is absent, id still holds R.id.iv_guideVoicePlay when the
        // break happens, so that name is reported and the five later ids are never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        // An unchecked exception, so callers don't have to catch it; it means the inflated layout
        // doesn't match the views this binding needs.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
