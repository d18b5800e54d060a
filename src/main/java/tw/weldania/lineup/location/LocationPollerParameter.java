package tw.weldania.lineup.location;

import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;

/**
 * Typed view over the bundle that goes into LocationPoller's alarm intent. Writes go straight to
 * the bundle, so the bundle must be put into the intent after the setters are called.
 */
public class LocationPollerParameter {
    private static final String KEY_INTENT_TO_BROADCAST_ON_COMPLETION = "tw.weldania.lineup.location.EXTRA_INTENT";
    private static final String KEY_PROVIDERS = "tw.weldania.lineup.location.EXTRA_PROVIDERS";
    private static final String KEY_TIMEOUT = "tw.weldania.lineup.location.EXTRA_TIMEOUT";

    /**
     * Used when no timeout was set.
     */
    private static final long DEFAULT_TIMEOUT = 2 * 60 * 1000;

    private final Bundle bundle;

    public LocationPollerParameter(Bundle bundle) {
        this.bundle = bundle;
    }

    public Intent getIntentToBroadcastOnCompletion() {
        return bundle.getParcelable(KEY_INTENT_TO_BROADCAST_ON_COMPLETION);
    }

    /**
     * The service sends a copy of this intent with the result in its extras.
     */
    public void setIntentToBroadcastOnCompletion(Intent intent) {
        bundle.putParcelable(KEY_INTENT_TO_BROADCAST_ON_COMPLETION, intent);
    }

    public ArrayList<String> getProviders() {
        return bundle.getStringArrayList(KEY_PROVIDERS);
    }

    /**
     * Provider names such as "gps" and "network"; the first fix from any of them is used.
     */
    public void setProviders(ArrayList<String> providers) {
        bundle.putStringArrayList(KEY_PROVIDERS, providers);
    }

    public long getTimeout() {
        return bundle.getLong(KEY_TIMEOUT, DEFAULT_TIMEOUT);
    }

    /**
     * Milliseconds to wait for a fix before reporting the last known location instead.
     */
    public void setTimeout(long timeout) {
        bundle.putLong(KEY_TIMEOUT, timeout);
    }
}
