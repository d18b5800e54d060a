/*
 * Posts card number, due date and CCV as JSON to the host picked by the server type, sending the
 * app key header only when TPDSetup has one, with SUCCESS as the only accepted status.
 */
package tech.velreto.tpdirect.api;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import tech.velreto.tpdirect.constant.TPDResponseStatus;
import tech.velreto.tpdirect.model.HttpPostTask;
import tech.velreto.tpdirect.model.HttpPostTaskDto;
import tech.velreto.tpdirect.model.TPDTaskListener;

/**
 * Stand-in for the card-payment SDK's API calls (tech.velreto.tpdirect, not available as a
 * library). A card token (prime) is asked for through HttpPostTask, whose connection check refuses,
 * so the listener always hears a failure.
 */
public class TPDAPIHelper {

    protected static final String SANDBOX_URL = "https://sandbox-crt.payment-sdk.example";
    protected static final String PRODUCTION_URL = "https://prod-crt.payment-sdk.example";
    protected static final String GET_PRIME_URL = "/tpc/prime";

    public static void getPrime(Context context, String cardNumber, String dueDate, String ccv,
                                TPDTaskListener listener) {
        final TPDAPI api = TPDAPI.GetPrime;
        JSONObject request = new JSONObject();
        try {
            request.put("card_number", cardNumber);
            request.put("due_date", dueDate);
            request.put("ccv", ccv);
        } catch (JSONException e) {
            TPDResponseStatus responseStatus = TPDResponseStatus.UNKNOWN_ERROR;
            listener.onTaskFailed(responseStatus.getStatus(), responseStatus.getMsg(), api);
            return;
        }
        Map<String, String> headers = new HashMap<>();
        String appKey = TPDSetup.getInstance(context).getAppKey();
        if (appKey != null) {
            headers.put("x-api-key", appKey);
        }
        String url = (TPDSetup.getServerType() == TPDServerType.Production ? PRODUCTION_URL : SANDBOX_URL)
                + GET_PRIME_URL;
        HttpPostTaskDto dto = new HttpPostTaskDto(context, url, request, headers, 10000, 10000,
                "TPDAPIHelper", false, Collections.singleton(TPDResponseStatus.SUCCESS.getStatus()),
                listener, api);
        new HttpPostTask(dto).startTask();
    }

    public enum TPDAPI {
        GetPrime,
    }
}
