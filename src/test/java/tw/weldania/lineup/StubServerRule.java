package tw.weldania.lineup;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.google.firebase.provider.FirebaseInitProvider;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;
import tw.weldania.lineup.activity.PreloadActivity;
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
 * that surefire gives the JVM. Before each test the app's singletons are dropped, as a new process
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
        for (Class<?> singleton : SINGLETONS) {
            Field instance = singleton.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        // the Application starts again on the new singletons, as in a new process (it observes them)
        RuntimeEnvironment.getApplication().onCreate();
        server = StubServer.start();
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "tw.weldania.lineup.firebaseinitprovider");
    }

    @Override
    protected void after() {
        StubServer.stop();
    }

    /** A device the server knows, as registration leaves it; returns its key. */
    public String register() {
        String key = server.state.newDevice("1", "TW", "1990-01-01");
        DeviceKey.set(key);
        return key;
    }

    /** Launches the app from its launcher activity, as a phone does, and returns the activity it opens. */
    public <T extends Activity> T launch(Class<T> expected) throws InterruptedException {
        Robolectric.buildActivity(PreloadActivity.class).setup();
        return follow(expected);
    }

    /** Builds the next activity the app started, which must be of the expected class. */
    public static <T extends Activity> T follow(Class<T> expected) throws InterruptedException {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null, 5000);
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
}
