/*
 * Shows an AlertDialog inside a DialogFragment that is configured through the nested Builder.
 * Builder writes titles, messages, button labels and the cancelable flag into a Bundle, and that
 * Bundle becomes the fragment's arguments when a show method runs. Click listeners and the list
 * adapter are set directly on the fragment instance that Builder holds. onCreateDialog reads the
 * Bundle back and configures an AlertDialog.Builder with the context captured in onAttach.
 */
package tw.weldania.lineup.tools;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.ListAdapter;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.Objects;

public class MyDialogFragment extends DialogFragment {
    Context context;

    /**
     * Each text has a String key and a _RES key for a string resource id. If both are present,
     * onCreateDialog applies the resource one second, so it wins.
     */
    final protected String TITLE = "dialog.title";
    final protected String TITLE_RES = "dialog.title.res";
    final protected String MESSAGE = "dialog.message";
    final protected String MESSAGE_RES = "dialog.message.res";
    final protected String POS_BUTTON = "dialog.positive_button";
    final protected String POS_BUTTON_RES = "dialog.positive_button.res";
    final protected String NEGA_BUTTON = "dialog.negative_button";
    final protected String NEGA_BUTTON_RES = "dialog.negative_button.res";
    final protected String CANCELABLE = "dialog.cancelable";

    /**
     * These live only in fields, not in the arguments Bundle, so they are not restored when the
     * framework recreates the fragment.
     */
    DialogInterface.OnClickListener positiveClickListener = null;
    DialogInterface.OnClickListener negativeClickListener = null;
    DialogInterface.OnClickListener adapterClickListener;
    ListAdapter adapter;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // context is set in onAttach, so this needs the fragment to be attached. getArguments must
        // be non-null, and each Builder show method ensures that by setting the Bundle first.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        Bundle arguments = getArguments();

        if (arguments.containsKey(TITLE)) {
            builder.setTitle(arguments.getString(TITLE));
        }
        if (arguments.containsKey(TITLE_RES)) {
            builder.setTitle(arguments.getInt(TITLE_RES));
        }
        if (arguments.containsKey(MESSAGE)) {
            builder.setMessage(arguments.getString(MESSAGE));
        }
        if (arguments.containsKey(MESSAGE_RES)) {
            builder.setMessage(arguments.getInt(MESSAGE_RES));
        }

        if (arguments.containsKey(POS_BUTTON)) {
            // A null listener still adds the button, and a click on it just dismisses the dialog.
            builder.setPositiveButton(arguments.getString(POS_BUTTON), positiveClickListener);
        }
        if (arguments.containsKey(POS_BUTTON_RES)) {
            builder.setPositiveButton(arguments.getInt(POS_BUTTON_RES), positiveClickListener);
        }

        if (arguments.containsKey(NEGA_BUTTON)) {
            builder.setNegativeButton(arguments.getString(NEGA_BUTTON), negativeClickListener);
        }
        if (arguments.containsKey(NEGA_BUTTON_RES)) {
            builder.setNegativeButton(arguments.getInt(NEGA_BUTTON_RES), negativeClickListener);
        }

        // The list appears only when both an adapter and a listener were given; one without the
        // other is dropped.
        if (adapter != null && adapterClickListener != null) {
            builder.setAdapter(adapter, adapterClickListener);
        }

        // Without this key, the AlertDialog.Builder default applies.
        if (arguments.containsKey(CANCELABLE)) {
            builder.setCancelable(arguments.getBoolean(CANCELABLE));
        }

        return builder.create();
    }

    @Override
    public void onDetach() {
        // Drops the reference to the host Context, so the dialog can be built again only after a
        // new onAttach.
        context = null;
        super.onDetach();
    }

    public void setPositiveClickListener(DialogInterface.OnClickListener positiveClickListener) {
        this.positiveClickListener = positiveClickListener;
    }

    public void setNegativeClickListener(DialogInterface.OnClickListener negativeClickListener) {
        this.negativeClickListener = negativeClickListener;
    }

    public void setAdapter(ListAdapter adapter, DialogInterface.OnClickListener onClickListener){
        this.adapter = adapter;
        this.adapterClickListener = onClickListener;
    }

    /**
     * One fragment is created per Builder, and every setter writes into that fragment or its
     * Bundle. Calling show again on the same Builder therefore reuses the same fragment instance.
     */
    public static class Builder {
        Bundle bundle = new Bundle();
        MyDialogFragment dialog = new MyDialogFragment();
        
        public Builder() {}

        public Builder setTitle(String title) {
            // The key constants are instance fields, so they are read through the held dialog.
            bundle.putString(dialog.TITLE, title);
            return this;
        }
        public Builder setTitle(int title) {
            bundle.putInt(dialog.TITLE_RES, title);
            return this;
        }
        public Builder setMessage(String message) {
            bundle.putString(dialog.MESSAGE, message);
            return this;
        }
        public Builder setMessage(int message) {
            bundle.putInt(dialog.MESSAGE_RES, message);
            return this;
        }
        public Builder setPositiveButton(String text, DialogInterface.OnClickListener onClickListener) {
            bundle.putString(dialog.POS_BUTTON, text);
            dialog.setPositiveClickListener(onClickListener);
            return this;
        }
        public Builder setPositiveButton(int text, DialogInterface.OnClickListener onClickListener) {
            bundle.putInt(dialog.POS_BUTTON_RES, text);
            dialog.setPositiveClickListener(onClickListener);
            return this;
        }
        /**
         * Only the listener is stored; the positive button is created only if a label was also set
         * under POS_BUTTON or POS_BUTTON_RES.
         */
        public Builder setPositiveClickListener(DialogInterface.OnClickListener onClickListener) {
            dialog.setPositiveClickListener(onClickListener);
            return this;
        }
        public Builder setNegativeButton(String text, DialogInterface.OnClickListener onClickListener) {
            bundle.putString(dialog.NEGA_BUTTON, text);
            dialog.setNegativeClickListener(onClickListener);
            return this;
        }
        public Builder setNegativeButton(int text, DialogInterface.OnClickListener onClickListener) {
            bundle.putInt(dialog.NEGA_BUTTON_RES, text);
            dialog.setNegativeClickListener(onClickListener);
            return this;
        }
        public Builder setNegativeClickListener(DialogInterface.OnClickListener onClickListener) {
            dialog.setNegativeClickListener(onClickListener);
            return this;
        }

        public Builder setAdapter(ListAdapter adapter, DialogInterface.OnClickListener onClickListener){
            dialog.setAdapter(adapter, onClickListener);
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            bundle.putBoolean(dialog.CANCELABLE, cancelable);
            return this;
        }
        public void show(FragmentManager fragmentManager, String tag) {
            dialog.setArguments(bundle);
            // Any exception from show is swallowed, for example the IllegalStateException raised
            // after the FragmentManager state is saved. The dialog then simply does not appear,
            // unlike the other two show methods.
            try {
                dialog.show(fragmentManager, tag);
            }catch (Exception e){};
        }
        public void show(FragmentTransaction transaction, String tag) {
            dialog.setArguments(bundle);
            dialog.show(transaction, tag);
        }
        /**
         * showNow commits synchronously, so the fragment is added before this returns.
         */
        public void showNow(FragmentManager fragmentManager, String tag) {
            dialog.setArguments(bundle);
            dialog.showNow(fragmentManager, tag);
        }
    }
}
