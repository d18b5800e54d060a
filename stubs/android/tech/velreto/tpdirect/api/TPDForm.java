package tech.velreto.tpdirect.api;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;

import org.json.JSONObject;

import tech.velreto.tpdirect.callback.TPDTokenFailureCallback;
import tech.velreto.tpdirect.callback.TPDTokenSuccessCallback;
import tech.velreto.tpdirect.model.TPDTaskListener;

/**
 * Stand-in for the card-payment SDK's card form (tech.velreto.tpdirect, not available as a
 * library): card number, due date (MMYY) and CCV fields. Billing answers unpaid: the form asks
 * TPDAPIHelper for a card token (prime), which is always refused, so getPrime only ever reports a
 * failure. Only a test may swap the token source for one that issues a token.
 */
public class TPDForm extends LinearLayout {

    /**
     * Where getPrime gets its card token from.
     */
    public interface TokenSource {
        void getPrime(Context context, String cardNumber, String dueDate, String ccv,
                      TPDTokenSuccessCallback onSuccess, TPDTokenFailureCallback onFailure);
    }

    private static final TokenSource REFUSING_SOURCE = (context, cardNumber, dueDate, ccv, onSuccess, onFailure) ->
            TPDAPIHelper.getPrime(context, cardNumber, dueDate, ccv, new TPDTaskListener() {
                @Override
                public void onTaskSuccess(JSONObject content, TPDAPIHelper.TPDAPI api) {
                    onSuccess.onSuccess(content.optString("prime"));
                }

                @Override
                public void onTaskFailed(int status, String msg, TPDAPIHelper.TPDAPI api) {
                    onFailure.onFailure(status, msg);
                }
            });

    private static TokenSource tokenSource = REFUSING_SOURCE;

    /**
     * A null source puts the refusing one back.
     */
    public static void setTokenSource(TokenSource source) {
        tokenSource = source == null ? REFUSING_SOURCE : source;
    }

    private final EditText etCardNumber;
    private final EditText etDueDate;
    private final EditText etCcv;

    public TPDForm(Context context) {
        this(context, null);
    }

    public TPDForm(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TPDForm(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        etCardNumber = addField(context, "Card Number", InputType.TYPE_CLASS_NUMBER);
        etDueDate = addField(context, "MMYY", InputType.TYPE_CLASS_NUMBER);
        etCcv = addField(context, "CCV",
                InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
    }

    private EditText addField(Context context, String hint, int inputType) {
        EditText field = new EditText(context);
        field.setHint(hint);
        field.setInputType(inputType);
        addView(field, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return field;
    }

    /**
     * Asks for a card token for the card in the form. One of the callbacks runs later on the main
     * thread.
     */
    public void getPrime(TPDTokenSuccessCallback onSuccess, TPDTokenFailureCallback onFailure) {
        tokenSource.getPrime(getContext(), etCardNumber.getText().toString(),
                etDueDate.getText().toString(), etCcv.getText().toString(), onSuccess, onFailure);
    }
}
