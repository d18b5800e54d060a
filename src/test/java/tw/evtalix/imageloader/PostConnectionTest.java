/*
 * Checks PostConnection against the stub server. Fields added with add are posted by execute, and
 * the callback's code, message, error and body land in the reply array for the asserts. A second
 * post on the same connection, after resetBody and with the server stopped, must report a failure
 * rather than repeat the earlier reply. A request carrying an unknown device key must come back as
 * a 403 with the server's error text.
 */
package tw.evtalix.imageloader;

import static org.junit.Assert.assertEquals;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;
import tw.weldania.lineup.StubServerRule;

// A form POST reaches the server and its reply comes back to the callback on the main thread.
@RunWith(RobolectricTestRunner.class)
public class PostConnectionTest {
    @Rule
    public StubServerRule stub = new StubServerRule();

    /**
     * Slot 0 holds the code, 1 the message, 2 the error and 3 the body. The code is written last,
     * so a non-null reply[0] means the other three slots are already set when post stops waiting.
     */
    private final Object[] reply = new Object[4];

    private void post(PostConnection connection) throws InterruptedException {
        connection.execute();
        StubServerRule.waitFor(() -> reply[0] != null, 5000);
    }

    private PostConnection connection(String url) {
        return new PostConnection(url, (conn, code, message, error, body) -> {
            reply[1] = message;
            reply[2] = error;
            reply[3] = body;
            reply[0] = code;
        });
    }

    @Test
    public void aFormIsPostedAndAnswered() throws Exception {
        String key = stub.register();
        PostConnection connection = connection("https://service.example/lineup/pns/doinsert");
        // The token holds spaces and an ampersand, which must be encoded so the server stores it
        // whole instead of reading a new field.
        post(connection.add("app_id", "1").add("platform", "android")
                .add("device_token", "token & more").add("value_a", key).add("value_b", "1").add("push_status", "0"));
        assertEquals(200, reply[0]);
        assertEquals("success", reply[3]);
        assertEquals("token & more", stub.server.state.devices.get(key).pushToken);
        assertEquals("0", stub.server.state.devices.get(key).pushStatus);

        // posted again, to a server that no longer answers: a failure, not the last reply
        StubServer.stop();
        // Cleared so that the wait in post sees the new reply, not the 200 left from the first
        // post.
        reply[0] = null;
        post(connection.resetBody().add("app_id", "1"));
        assertEquals(-1, reply[0]);
        assertEquals("result is null", reply[1]);
    }

    @Test
    public void aRefusalGivesItsCodeAndErrorTextWithNoBody() throws Exception {
        post(connection("https://service.example/lineup/getAllLineUp").add("deviceKey", "unknown"));
        assertEquals(403, reply[0]);
        assertEquals("裝置未註冊", reply[2]);
        // A refusal carries its error text in the error slot and leaves the body empty rather than
        // null.
        assertEquals("", reply[3]);
    }
}
