// Stands in for the card-payment service: the certificate and payment servers of the tpdirect client
// (*.payment-sdk.example) and the settling of the card tokens (primes) that orders carry. It is billing:
// unpaid, everything refused and no card token ever issued, unless a test puts a paying one on the server.
package stubserver;

import com.google.gson.JsonObject;

public interface Payments {
    /** Answers a call to the card-payment servers (its path and JSON body, null for a GET); null refuses it. */
    JsonObject answer(String path, JsonObject request);

    /** Whether a charge of amount on this card token goes through. */
    boolean settle(String prime, int amount);

    Payments UNPAID = new Payments() {
        @Override
        public JsonObject answer(String path, JsonObject request) {
            return null;
        }

        @Override
        public boolean settle(String prime, int amount) {
            return false;
        }
    };
}
