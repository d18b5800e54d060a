/*
 * Binds the my_ticket_holder_fragment layout: a ConstraintLayout root with two FrameLayouts, an
 * ImageButton, a FragmentTabHost, a TabWidget and a TextView. inflate creates the tree and defers
 * to bind, which looks up six IDs, two of them platform IDs, and constructs the object only after
 * every lookup succeeds.
 */
package tw.weldania.lineup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TabWidget;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentTabHost;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tw.weldania.lineup.R;

public final class MyTicketHolderFragmentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A FrameLayout distinct from tabcontent, found by its own app ID, so the two fields never
     * refer to the same view unless the layout reuses an element.
     */
    @NonNull
    public final FrameLayout flFragmentContent;

    @NonNull
    public final ImageButton ibutSetting;

    @NonNull
    public final FragmentTabHost tabHost;

    /**
     * Found by the framework ID android.R.id.tabcontent, so the layout must declare it under that
     * framework name.
     */
    @NonNull
    public final FrameLayout tabcontent;

    /**
     * Found by the framework ID android.R.id.tabs and must be a TabWidget, or the assignment in
     * bind fails with ClassCastException.
     */
    @NonNull
    public final TabWidget tabs;

    @NonNull
    public final TextView tvTitle;

    private MyTicketHolderFragmentBinding(@NonNull ConstraintLayout rootView,
                                          @NonNull FrameLayout flFragmentContent, @NonNull ImageButton ibutSetting,
                                          @NonNull FragmentTabHost tabHost, @NonNull FrameLayout tabcontent,
                                          @NonNull TabWidget tabs, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.flFragmentContent = flFragmentContent;
        this.ibutSetting = ibutSetting;
        this.tabHost = tabHost;
        this.tabcontent = tabcontent;
        this.tabs = tabs;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MyTicketHolderFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Creates a detached root without parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MyTicketHolderFragmentBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false so inflate returns this layout's root rather than the parent, which bind
        // needs as its search root.
        View root = inflater.inflate(R.layout.my_ticket_holder_fragment, parent, false);
        if (attachToParent) {
            // Requires a non-null parent when attachToParent is true, otherwise this throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MyTicketHolderFragmentBinding bind(@NonNull View rootView) {
        // Required children are looked up in order; the first missing one is reported by its resource name.
        int id;
        // A null lookup breaks out with id set to that child's ID; the block always returns on
        // success, so the code below runs only on failure.
        missingId: {
            id = R.id.fl_fragment_content;
            FrameLayout flFragmentContent = ViewBindings.findChildViewById(rootView, id);
            if (flFragmentContent == null) {
                break missingId;
            }

            id = R.id.ibut_setting;
            ImageButton ibutSetting = ViewBindings.findChildViewById(rootView, id);
            if (ibutSetting == null) {
                break missingId;
            }

            id = R.id.tabHost;
            FragmentTabHost tabHost = ViewBindings.findChildViewById(rootView, id);
            if (tabHost == null) {
                break missingId;
            }

            // IDs from android.R are reported under the android package in the failure message,
            // not under the app's.
            id = android.R.id.tabcontent;
            FrameLayout tabcontent = ViewBindings.findChildViewById(rootView, id);
            if (tabcontent == null) {
                break missingId;
            }

            id = android.R.id.tabs;
            TabWidget tabs = ViewBindings.findChildViewById(rootView, id);
            if (tabs == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Runs only when all six children were found; the cast throws ClassCastException if
            // the root is not a ConstraintLayout.
            return new MyTicketHolderFragmentBinding((ConstraintLayout) rootView,
                    flFragmentContent, ibutSetting, tabHost, tabcontent, tabs, tvTitle);
        }
        // Example: if the TabWidget is missing, the first four lookups pass and the message names
        // the platform tabs ID by its full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
