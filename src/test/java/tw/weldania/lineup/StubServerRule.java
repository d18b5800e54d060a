package tw.weldania.lineup;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.android.volley.RequestQueue;
import com.google.firebase.provider.FirebaseInitProvider;
import com.google.gson.JsonObject;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Clock;
import java.time.Duration;
import java.time.ZoneOffset;
import java.util.SimpleTimeZone;
import java.util.TimeZone;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import stubserver.Payments;
import stubserver.StubServer;
import tw.weldania.lineup.activity.PreloadActivity;
import tw.weldania.lineup.network.NetworkApi;
import tw.weldania.lineup.network.manager.GetAllBeaconManager;
import tw.weldania.lineup.network.manager.GetAllSiteManager;
import tw.weldania.lineup.network.manager.GuideManager;
import tw.weldania.lineup.network.manager.MATSUManager;
import tw.weldania.lineup.network.manager.OrderHistoryManager;
import tw.weldania.lineup.network.manager.PageCountManager;
import tw.weldania.lineup.network.manager.ReserveFacilityManager;
import tw.weldania.lineup.network.manager.ServerTimeManager;
import tw.weldania.lineup.network.manager.TicketInfoManager;
import tw.weldania.lineup.tools.BackCounter;
import tw.weldania.lineup.tools.DeviceKey;
import tw.weldania.lineup.tools.LocationHolder;
import tw.weldania.lineup.tools.SharedPreferenceManager;

/**
 * Starts the stub server (stubs/server) in this JVM before each test and stops it after, so every test
 * begins from the data file. The app reaches it by its own URLs through the hosts file and trust store
 * that surefire gives the JVM. Before and after each test the app's singletons are dropped, as a new process
 * would have them, the Application's onCreate runs again on them, and Firebase's init provider runs as it does
 * when a phone starts the app.
 */
public class StubServerRule extends ExternalResource {
    private static final Class<?>[] SINGLETONS = {GetAllBeaconManager.class, GetAllSiteManager.class,
            GuideManager.class, MATSUManager.class, OrderHistoryManager.class, PageCountManager.class,
            ReserveFacilityManager.class, ServerTimeManager.class, TicketInfoManager.class, LocationHolder.class,
            SharedPreferenceManager.class, BackCounter.class};

    public StubServer server;

    @Override
    protected void before() throws Exception {
        dropSingletons();
        // the Application starts again on the new singletons, as in a new process (it observes them)
        RuntimeEnvironment.getApplication().onCreate();
        // The stub lays out each day from its start to midnight: the device and the server share a
        // zone where it is 10:00, whatever the hour here.
        originalZone = TimeZone.getDefault();
        long minutesOfDay = System.currentTimeMillis() / 60000 % 1440;
        int offset = (int) Math.floorMod(600 - minutesOfDay + 720, 1440L) - 720;
        deviceZone = TimeZone.getTimeZone(ZoneOffset.ofTotalSeconds(offset * 60));
        TimeZone.setDefault(deviceZone);
        server = StubServer.start();
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "tw.weldania.lineup.firebaseinitprovider");
    }

    @Override
    protected void after() {
        StubServer.stop();
        TimeZone.setDefault(originalZone);
        // else the next test's Application start observes this test's lists and sets their reminders
        try {
            dropSingletons();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static void dropSingletons() throws ReflectiveOperationException {
        for (Class<?> singleton : SINGLETONS) {
            Field instance = singleton.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
    }

    /** A device the server knows, as registration leaves it; returns its key. */
    public String register() {
        String key = server.state.newDevice("1", "TW", "1990-01-01");
        DeviceKey.set(key);
        return key;
    }

    /** Sets the billing stand-in to paid, as only a test may: every payment settles. */
    public void paid() {
        server.payments = new Payments() {
            @Override
            public JsonObject answer(String path, JsonObject request) {
                return null;
            }

            @Override
            public boolean settle(String prime, int amount) {
                return true;
            }
        };
    }

    /** Launches the app from its launcher activity, as a phone does, and returns the activity it opens. */
    public <T extends Activity> T launch(Class<T> expected) throws InterruptedException {
        Robolectric.buildActivity(PreloadActivity.class).setup();
        return follow(expected);
    }

    /** Builds the next activity the app started, which must be of the expected class. */
    public static <T extends Activity> T follow(Class<T> expected) throws InterruptedException {
        Intent[] next = new Intent[1];
        // the system's own screens (turning Bluetooth on...) have no component and are passed over
        waitFor(() -> {
            do next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            while (next[0] != null && next[0].getComponent() == null);
            return next[0] != null;
        }, 5000);
        if (!expected.getName().equals(next[0].getComponent().getClassName()))
            throw new AssertionError("opened " + next[0].getComponent().getClassName());
        return Robolectric.buildActivity(expected, next[0]).setup().get();
    }

    /**
     * Runs Robolectric's paused main looper, where Volley delivers its replies, until done holds; fails
     * after timeoutMillis. Counts its own sleeps, since the clock of code under Robolectric stands still.
     */
    public static void waitFor(BooleanSupplier done, long timeoutMillis) throws InterruptedException {
        for (long waited = 0; !done.getAsBoolean(); waited += 10) {
            if (waited > timeoutMillis) throw new AssertionError("no reply within " + timeoutMillis + " ms");
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** Lets replies that nothing waits for arrive: the main looper runs for the given time. */
    public static void settle(long millis) throws InterruptedException {
        for (long waited = 0; waited < millis; waited += 10) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    private TimeZone originalZone, deviceZone;
    private Duration passed = Duration.ZERO;

    /**
     * Lets time pass on both sides: the server's clock moves on, and the device's clock, as the
     * app's Calendar reads it, shows as much later (its time zone moves; after() puts it back). Epoch
     * times the server sends then show moved as well.
     */
    public void passTime(Duration time) {
        passed = passed.plus(time);
        server.state.clock = Clock.offset(server.state.clock, time);
        TimeZone.setDefault(new SimpleTimeZone(deviceZone.getOffset(Clock.systemUTC().millis()) + (int) passed.toMillis(), "device"));
    }

    /** How many requests the app's Api classes have sent so far, through their shared queue. */
    public static int requestsSent() throws ReflectiveOperationException {
        Field shared = NetworkApi.class.getDeclaredField("sharedQueue");
        shared.setAccessible(true);
        return ((RequestQueue) shared.get(null)).getSequenceNumber();
    }

    /** Calls the lineup server as another device would, with a form body; returns the reply. */
    public static String post(String endpoint, String form) throws IOException {
        HttpURLConnection call = (HttpURLConnection) new URL("https://service.example/lineup/" + endpoint).openConnection();
        call.setDoOutput(true);
        call.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        return new String(call.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    /** The fragment of the class that is shown, searched through the nested fragment managers. */
    public static <T extends Fragment> T shown(FragmentActivity activity, Class<T> type) {
        return shown(activity.getSupportFragmentManager(), type);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T shown(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f) && f.isResumed() && f.getView() != null) return (T) f;
            T child = shown(f.getChildFragmentManager(), type);
            if (child != null) return child;
        }
        return null;
    }

    /** Sends one request of the app's Api classes and waits for its result, e.g. to read what the server holds. */
    public static NetworkApi.Result call(Consumer<NetworkApi.ResultCallback> request) throws InterruptedException {
        NetworkApi.Result[] result = {null};
        request.accept(r -> result[0] = r);
        waitFor(() -> result[0] != null, 10000);
        return result[0];
    }

    /** Answers the dialog in front (the app's or the platform's AlertDialog) with a button; returns its message. */
    public static String answer(int button) throws InterruptedException {
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 5000);
        Dialog dialog = ShadowDialog.getLatestDialog();
        String message = ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
        (dialog instanceof AlertDialog ? ((AlertDialog) dialog).getButton(button) : ((android.app.AlertDialog) dialog).getButton(button)).performClick();
        settle(100);
        return message;
    }
}
