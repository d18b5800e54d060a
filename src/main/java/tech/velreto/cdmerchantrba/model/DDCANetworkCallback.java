/*
 * Two-outcome callback: a result map, or a code and message.
 */
package tech.velreto.cdmerchantrba.model;

import java.util.HashMap;

public interface DDCANetworkCallback {

    void onSuccess(HashMap<String, Object> output);

    void onFailure(int errorCode, String errorMsg);

}
