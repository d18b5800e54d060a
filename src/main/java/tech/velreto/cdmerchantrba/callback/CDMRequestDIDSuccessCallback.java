/*
 * Success callback for a DID request, receiving the DID string.
 */
package tech.velreto.cdmerchantrba.callback;

public interface CDMRequestDIDSuccessCallback {
    void onSuccess(String did);
}
