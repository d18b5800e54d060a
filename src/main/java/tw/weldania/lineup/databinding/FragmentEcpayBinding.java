package tw.weldania.lineup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tw.weldania.lineup.R;

/**
 * A view binding class for the layout file 'fragment_ecpay.xml'.
 *
 * <p>{@link ViewBinding} instance, which provides type-safe and null/view-safe access to the views
 * defined in the layout files.
 */
public final class FragmentEcpayBinding implements ViewBinding {
    /** The root view of the layout. */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A view with the ID 'wb_ecPay'.
     *
     * <p>This view is guaranteed to be non-null after inflation.
     */
    @NonNull
    public final WebView wbEcPay;

    /**
     * Private, so the only way in is bind(), which has already found wb_ecPay.
     */
    private FragmentEcpayBinding(@NonNull ConstraintLayout rootView, @NonNull WebView wbEcPay) {
        this.rootView = rootView;
        this.wbEcPay = wbEcPay;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentEcpayBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes are dropped.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentEcpayBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the returned view at this layout's root. Attaching happens just below so
        // bind still searches from that root.
        View root = inflater.inflate(R.layout.fragment_ecpay, parent, false);
        // A null parent with attachToParent true throws a NullPointerException in addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentEcpayBinding bind(@NonNull View rootView) {
        // Leaves the block with the ID of the first missing view.
        int id;
        missingId: {
            id = R.id.wb_ecPay;
            WebView wbEcPay = ViewBindings.findChildViewById(rootView, id);
            if (wbEcPay == null) {
                break missingId;
            }

            // The root of fragment_ecpay must be a ConstraintLayout, or this cast throws a
            // ClassCastException.
            return new FragmentEcpayBinding((ConstraintLayout) rootView, wbEcPay);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
