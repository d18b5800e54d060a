package tw.weldania.lineup.network.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.function.Consumer;

import tw.weldania.lineup.StubServerRule;
import tw.weldania.lineup.network.NetworkApi;
import tw.weldania.lineup.tools.ApplicationContext;
import tw.weldania.lineup.tools.DeviceKey;

// J2, J6, J21 on the wire: the app's own Api classes and URLs, answered by the stub server.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UserApiTest {
    @Rule
    public StubServerRule stub = new StubServerRule();

    private final UserApi api = new UserApi();

    @Before
    public void setUp() {
        ApplicationContext.initialize(RuntimeEnvironment.getApplication());
    }

    private static NetworkApi.Result call(Consumer<NetworkApi.ResultCallback> request) throws InterruptedException {
        NetworkApi.Result[] result = {null};
        request.accept(r -> result[0] = r);
        StubServerRule.waitFor(() -> result[0] != null, 10000);
        return result[0];
    }

    private void register() throws InterruptedException {
        DeviceKey.set(call(cb -> new DeviceApi().createNewUser("1", "台灣", "1990-01-01", cb)).response);
    }

    @Test
    public void aSavedProfileIsReadBack() throws Exception {
        DeviceKey.set("");
        NetworkApi.Result unknown = call(api::getUserInfo);
        assertEquals(403, unknown.error.networkResponse.statusCode);
        assertEquals("裝置未註冊", unknown.error.getMessage());

        register();
        JSONObject registered = new JSONObject(call(api::getUserInfo).response);
        assertEquals("1", registered.getString("gender"));
        assertEquals("1990-01-01", registered.getString("birthDate"));

        assertEquals("success", call(cb -> api.updateUserInfo("0", "日本", "2001-05-06", cb)).response);
        JSONObject saved = new JSONObject(call(api::getUserInfo).response);
        assertEquals("0", saved.getString("gender"));
        assertEquals("日本", saved.getString("nationality"));
        assertEquals("2001-05-06", saved.getString("birthDate"));

        // a birthday that is no date is refused and changes nothing
        assertEquals("fail", call(cb -> api.updateUserInfo("1", "日本", "2001-13-45", cb)).response);
        assertEquals("0", new JSONObject(call(api::getUserInfo).response).getString("gender"));
    }

    @Test
    public void theParkingSpotIsKeptForTheDevice() throws Exception {
        register();
        NetworkApi.Result saved = call(cb -> api.saveParking(24.1612, 120.6471, cb));
        assertNull(saved.error);
        JSONObject parking = new JSONObject(call(api::getUserInfo).response).getJSONObject("parking");
        assertEquals(24.1612, parking.getDouble("latitude"), 1e-9);
        assertEquals(120.6471, parking.getDouble("longitude"), 1e-9);
    }
}
