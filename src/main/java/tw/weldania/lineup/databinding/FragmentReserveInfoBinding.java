/*
 * Turns an inflated fragment_reserve_info layout into one object with a typed field for each
 * required view, so callers reach the form without looking ids up themselves. Callers go through
 * inflate, which inflates the layout and hands its root to bind, or they call bind on a view
 * inflated elsewhere. The private constructor is reached only from bind, after every lookup has
 * succeeded. bind looks the six views up in a fixed order and stops at the first one absent, so a
 * returned binding never holds a null field.
 */
package tw.weldania.lineup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tw.weldania.lineup.R;

/**
 * Holds the contact form of fragment_reserve_info: name, phone, e-mail, remark, the back button and
 * the button that sends or pays.
 */
public final class FragmentReserveInfoBinding implements ViewBinding {
    /**
     * Kept private and handed out through getRoot, typed as ConstraintLayout so callers need no
     * cast.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Each view field below is final and set once in the constructor, and bind has already checked
     * that none is null.
     */
    @NonNull
    public final Button btReserveInfoComplete;

    @NonNull
    public final EditText etReserveInfoEmail;

    @NonNull
    public final EditText etReserveInfoName;

    @NonNull
    public final EditText etReserveInfoPhone;

    @NonNull
    public final EditText etReserveInfoRemark;

    @NonNull
    public final ImageButton ibutBack;

    /**
     * Only bind calls this, after each of its lookups has returned a view.
     */
    private FragmentReserveInfoBinding(@NonNull ConstraintLayout rootView,
            @NonNull Button btReserveInfoComplete, @NonNull EditText etReserveInfoEmail,
            @NonNull EditText etReserveInfoName, @NonNull EditText etReserveInfoPhone,
            @NonNull EditText etReserveInfoRemark, @NonNull ImageButton ibutBack) {
        this.rootView = rootView;
        this.btReserveInfoComplete = btReserveInfoComplete;
        this.etReserveInfoEmail = etReserveInfoEmail;
        this.etReserveInfoName = etReserveInfoName;
        this.etReserveInfoPhone = etReserveInfoPhone;
        this.etReserveInfoRemark = etReserveInfoRemark;
        this.ibutBack = ibutBack;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Shortcut with no parent, so the root is not attached and the layout params written on its
     * XML root are not applied, since there is no parent to build them from.
     */
    @NonNull
    public static FragmentReserveInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentReserveInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching, so bind gets this layout's own root; attaching by hand needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.fragment_reserve_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentReserveInfoBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so the first missing one is named in the exception.
        int id;
        // Labeled block: a failed lookup breaks out of it to the throw below and skips the return,
        // and a full pass returns from inside it.
        missingId: {
            id = R.id.bt_reserveInfoComplete;
            // findChildViewById searches the root's descendants, not the root itself; if the view
            // under this id is not a Button, the assignment throws ClassCastException instead of
            // breaking to the throw.
            Button btReserveInfoComplete = ViewBindings.findChildViewById(rootView, id);
            if (btReserveInfoComplete == null) {
                break missingId;
            }

            id = R.id.et_reserveInfoEmail;
            EditText etReserveInfoEmail = ViewBindings.findChildViewById(rootView, id);
            if (etReserveInfoEmail == null) {
                break missingId;
            }

            id = R.id.et_reserveInfoName;
            EditText etReserveInfoName = ViewBindings.findChildViewById(rootView, id);
            if (etReserveInfoName == null) {
                break missingId;
            }

            id = R.id.et_reserveInfoPhone;
            EditText etReserveInfoPhone = ViewBindings.findChildViewById(rootView, id);
            if (etReserveInfoPhone == null) {
                break missingId;
            }

            id = R.id.et_reserveInfoRemark;
            EditText etReserveInfoRemark = ViewBindings.findChildViewById(rootView, id);
            if (etReserveInfoRemark == null) {
                break missingId;
            }

            id = R.id.ibut_back;
            ImageButton ibutBack = ViewBindings.findChildViewById(rootView, id);
            if (ibutBack == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or the cast throws ClassCastException.
            return new FragmentReserveInfoBinding((ConstraintLayout) rootView,
                    btReserveInfoComplete, etReserveInfoEmail, etReserveInfoName,
                    etReserveInfoPhone, etReserveInfoRemark, ibutBack);
        }
        // Reached only through a break, so id still holds the id whose lookup failed, and
        // getResourceName turns it into a package:type/name string for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
