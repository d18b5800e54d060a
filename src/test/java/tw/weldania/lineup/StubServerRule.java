package tw.weldania.lineup;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.rules.ExternalResource;

import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * Starts the stub server (stubs/server) in this JVM before each test and stops it after, so every test
 * begins from the data file. The app reaches it by its own URLs through the hosts file and trust store
 * that surefire gives the JVM.
 */
public class StubServerRule extends ExternalResource {
    public StubServer server;

    @Override
    protected void before() throws Exception {
        server = StubServer.start();
    }

    @Override
    protected void after() {
        StubServer.stop();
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
}
