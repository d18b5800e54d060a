/*
 * Failure callback for a DID request, carrying only an integer code.
 */
package tech.velreto.cdmerchantrba.callback;

public interface CDMRequestDIDFailureCallback {
    void onFailure(int errorCode);
}
