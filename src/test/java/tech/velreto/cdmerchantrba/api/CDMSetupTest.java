/*
 * Checks that CDMSetup, started against the sandbox server, first stores a C1 made on the device
 * that begins with V014. It then replaces that C1 with one issued by the stub server. The stub
 * records each id it hands out in state.fraudIds, which is how the test tells the served id from
 * the local one.
 */
package tech.velreto.cdmerchantrba.api;

import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import tw.weldania.lineup.StubServerRule;

// CDMSetup gets a device id (C1) from the DDCA server and keeps it.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CDMSetupTest {
    @Rule
    public StubServerRule stub = new StubServerRule();

    @Test
    public void initInstanceKeepsTheServersC1() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        CDMSetup.initInstance(app, "10001", "app-key-10001", CDMServerType.Sandbox);
        // This read, taken right after initInstance, is the local value; the 20-second wait below
        // ends only when a later read differs from it.
        String local = CDMSetup.getInstance(app).getStoredC1();
        assertTrue(local.startsWith("V014"));

        // GetFraudIdTask posts in the background and reports on the main looper.
        StubServerRule.waitFor(() -> !CDMSetup.getInstance(app).getStoredC1().equals(local), 20000);

        String c1 = CDMSetup.getInstance(app).getStoredC1();
        assertNotEquals(local, c1);
        // The new C1 must be one that the stub itself issued, not just any changed value.
        assertTrue(stub.server.state.fraudIds.containsKey(c1));
    }
}
