package tw.weldania.lineup.location;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.PowerManager;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * Asks the platform for one location fix per start and broadcasts the parameter's completion
 * intent with the result. A partial wake lock is held from the alarm until the broadcast is sent.
 */
public class LocationPollerService extends Service {
    private static final String TAG = "LocationPollerService";

    private static PowerManager.WakeLock wakeLock;

    private final HashSet<Poll> polls = new HashSet<>();

    /**
     * Called from LocationPoller with the alarm's intent, whose extras are the
     * LocationPollerParameter bundle.
     */
    public static void requestLocation(Context context, Intent intent) {
        LocationPollerParameter parameter = new LocationPollerParameter(intent.getExtras() == null ? new Bundle() : intent.getExtras());
        ArrayList<String> providers = parameter.getProviders();
        if (providers == null || providers.isEmpty() || parameter.getIntentToBroadcastOnCompletion() == null) {
            Log.e(TAG, "no providers or completion intent");
            return;
        }

        // Taken here, because the device may sleep between this receiver and the service start.
        getWakeLock(context).acquire();
        try {
            context.startService(new Intent(context, LocationPollerService.class).putExtras(intent));
        } catch (IllegalStateException e) {
            // From Android 8 a service cannot be started while the app is in the background; the
            // poll is skipped until the app is in front again.
            Log.w(TAG, "poll skipped: " + e.getMessage());
            getWakeLock(context).release();
        }
    }

    private static synchronized PowerManager.WakeLock getWakeLock(Context context) {
        if (wakeLock == null) {
            PowerManager powerManager = (PowerManager) context.getApplicationContext().getSystemService(Context.POWER_SERVICE);
            wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "lineup:LocationPoller");
            // Counted: each started poll releases its own acquire.
            wakeLock.setReferenceCounted(true);
        }
        return wakeLock;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Not sticky, so the intent is always the one requestLocation checked.
        Poll poll = new Poll(new LocationPollerParameter(intent.getExtras()));
        polls.add(poll);
        poll.start();
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private void stopIfIdle() {
        if (polls.isEmpty())
            stopSelf();
    }

    /**
     * One request: listens on every enabled provider given, takes the first fix, and gives up
     * after the timeout. Runs on the main thread.
     */
    private class Poll implements LocationListener, Runnable {
        private final LocationPollerParameter parameter;
        private final LocationManager locationManager;
        private final Handler handler = new Handler(Looper.getMainLooper());
        private boolean finished = false;

        Poll(LocationPollerParameter parameter) {
            this.parameter = parameter;
            this.locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        }

        void start() {
            boolean listening = false;
            for (String provider : parameter.getProviders()) {
                try {
                    if (locationManager.isProviderEnabled(provider)) {
                        locationManager.requestLocationUpdates(provider, 0, 0, this, Looper.getMainLooper());
                        listening = true;
                    }
                } catch (IllegalArgumentException | SecurityException e) {
                    // An unknown provider or a revoked permission: that provider gives no fix.
                    Log.w(TAG, provider + ": " + e.getMessage());
                }
            }

            if (listening)
                handler.postDelayed(this, parameter.getTimeout());
            else
                finish(null, "No enabled provider");
        }

        /**
         * The timeout.
         */
        @Override
        public void run() {
            finish(null, "Timeout");
        }

        @Override
        public void onLocationChanged(Location location) {
            finish(location, null);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }

        /**
         * Sends the result once: the fix, or the error with the newest last known location.
         */
        void finish(Location location, String error) {
            if (finished)
                return;
            finished = true;
            handler.removeCallbacks(this);
            locationManager.removeUpdates(this);

            try {
                Intent result = new Intent(parameter.getIntentToBroadcastOnCompletion());
                if (location != null) {
                    result.putExtra(LocationPollerResult.KEY_LOCATION, location);
                } else {
                    result.putExtra(LocationPollerResult.KEY_ERROR, error);
                    result.putExtra(LocationPollerResult.KEY_LAST_KNOWN_LOCATION, getLastKnownLocation());
                }
                sendBroadcast(result);
            } finally {
                polls.remove(this);
                getWakeLock(LocationPollerService.this).release();
                stopIfIdle();
            }
        }

        private Location getLastKnownLocation() {
            Location newest = null;
            for (String provider : parameter.getProviders()) {
                try {
                    Location location = locationManager.getLastKnownLocation(provider);
                    if (location != null && (newest == null || location.getTime() > newest.getTime()))
                        newest = location;
                } catch (IllegalArgumentException | SecurityException e) {
                    Log.w(TAG, provider + ": " + e.getMessage());
                }
            }
            return newest;
        }
    }
}
