package tech.velreto.tpdirect.api;

import android.content.Context;

/**
 * Stand-in for the card-payment SDK's setup holder (tech.velreto.tpdirect, not available as a
 * library). Billing answers unpaid here, so no merchant is registered: there is no app key and the
 * server type is always Sandbox.
 */
public final class TPDSetup {

    private static TPDSetup instance;

    private TPDSetup() {
    }

    public static TPDSetup getInstance(Context context) {
        if (instance == null) {
            synchronized (TPDSetup.class) {
                if (instance == null) {
                    instance = new TPDSetup();
                }
            }
        }
        return instance;
    }

    public static TPDServerType getServerType() {
        return TPDServerType.Sandbox;
    }

    /**
     * No merchant key is stored, so this is always null.
     */
    public String getAppKey() {
        return null;
    }
}
