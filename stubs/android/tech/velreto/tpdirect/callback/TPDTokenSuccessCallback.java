package tech.velreto.tpdirect.callback;

/**
 * Stand-in for the card-payment SDK's token callback (tech.velreto.tpdirect, not available as a
 * library). Receives the card token (prime) on the main thread.
 */
public interface TPDTokenSuccessCallback {
    void onSuccess(String prime);
}
