package tech.velreto.tpdirect.callback;

/**
 * Stand-in for the card-payment SDK's token failure callback (tech.velreto.tpdirect, not available
 * as a library). Receives a TPDResponseStatus code and its message on the main thread.
 */
public interface TPDTokenFailureCallback {
    void onFailure(int status, String msg);
}
