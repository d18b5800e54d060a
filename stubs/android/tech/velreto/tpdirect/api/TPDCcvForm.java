/*
 * A LinearLayout holding one full-width numeric, masked CCV field; each constructor ends in the
 * three-argument one, which builds it.
 */
package tech.velreto.tpdirect.api;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * Stand-in for the card-payment SDK's CCV form (tech.velreto.tpdirect, not available as a
 * library): a single CCV field.
 */
public class TPDCcvForm extends LinearLayout {

    public TPDCcvForm(Context context) {
        this(context, null);
    }

    public TPDCcvForm(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TPDCcvForm(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        EditText etCcv = new EditText(context);
        etCcv.setHint("CCV");
        etCcv.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        addView(etCcv, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }
}
