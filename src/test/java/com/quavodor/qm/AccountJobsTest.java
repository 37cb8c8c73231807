package com.quavodor.qm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Build;

import apphost.StandInServer;

import com.dorratia.cdk.DorratiaOpenSDK;
import com.dorratia.cdk.R;
import com.xiaomi.gamecenter.sdk.MiCommplatform;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/** Login, logout / switch account, exit. */
public class AccountJobsTest extends AppTestBase {
    private static final String LOGIN = "sendToNative {\"key\":\"login\"}";

    @Test
    public void loginHandsTheAccountToTheGameOnce() throws Exception {
        startGame();

        // Two login requests in a row still yield one game message and one request to each server.
        run(LOGIN, LOGIN);

        assertEquals(1, gameMessages().size());
        assertEquals("login", gameMessages().get(0).getString("key"));
        JSONObject data = gameMessages().get(0).getJSONObject("data");
        // Fields the game's login message must carry, whatever their values.
        for (String field : new String[]{"openId", "snOpenId", "sign", "snKeyYh", "timestamp",
                "is_native", "nat_device", "dev_model", "dev_sdk", "dev_version", "dev_firm"}) {
            assertTrue(field, data.has(field));
        }
        assertTrue(data.getString("openId").length() > 0 && data.getString("snOpenId").length() > 0
                && data.getString("sign").length() > 0 && data.getLong("timestamp") > 0);
        assertEquals("qm_xiaomi", data.getString("snKey"));
        assertEquals(ComConst.zoneKey, data.getString("zoneKey"));
        assertEquals(Build.MODEL, data.getString("dev_model"));
        assertEquals(Build.VERSION.SDK_INT, data.getInt("dev_sdk"));
        assertEquals(1, count(host.standIns.passport, "/user/getToken/"));
        assertEquals(1, count(host.standIns.fusion, "/login/index/"));
        assertFalse(loadingShown());
    }

    @Test
    public void cancelledOrFailedLoginSendsNothing() throws Exception {
        startGame();

        // Two non-zero channel login codes; neither may produce a passport request or a game
        // message, and code 0 then logs in normally.
        MiCommplatform.setLoginCodeForTest(-12);
        run(LOGIN);
        MiCommplatform.setLoginCodeForTest(-102);
        run(LOGIN);
        assertTrue(gameMessages().isEmpty());
        assertTrue(host.standIns.passport.requests.isEmpty());

        MiCommplatform.setLoginCodeForTest(0);
        run(LOGIN);
        assertEquals("login", gameMessages().get(0).getString("key"));
    }

    @Test
    public void loginBeforeTheGameAsksIsHandedOverWhenItAsks() throws Exception {
        startGame();

        // A login started by the SDK itself, not by the game, is held back until the game's own
        // login line; the fusion server is then asked only once in total.
        DorratiaOpenSDK.getInstance().login(host.game());
        host.settle();
        assertTrue(gameMessages().isEmpty());

        run(LOGIN);
        assertEquals("login", gameMessages().get(0).getString("key"));
        assertEquals(1, count(host.standIns.fusion, "/login/index/"));
    }

    @Test
    public void logoutAlwaysAndSwitchAccountWhenLoggedInShowLoadingAndTellTheGame() throws Exception {
        startGame();

        // Before any login, switchAccount sends nothing.
        run("sendToNative {\"key\":\"switchAccount\"}");
        assertTrue(gameMessages().isEmpty());
        run(LOGIN, "sendToNative {\"key\":\"switchAccount\"}");
        assertTrue(loadingShown());
        // Logging in again after the switch hides the loading view.
        run(LOGIN);
        assertFalse(loadingShown());
        run("sendToNative {\"key\":\"logout\"}");
        assertTrue(loadingShown());
        // A second logout with no login in between still answers, which gives the last
        // switchAccount in the list.
        run("sendToNative {\"key\":\"logout\"}");

        List<String> keys = new ArrayList<>();
        for (JSONObject message : gameMessages()) {
            keys.add(message.getString("key"));
        }
        // Each logout reaches the game as a switchAccount message.
        assertEquals(List.of("login", "switchAccount", "login", "switchAccount", "switchAccount"), keys);
    }

    @Test
    public void exitAndTheBackKeyEndTheProcessThroughTheChannel() throws Exception {
        startGame();

        assertEquals(Integer.valueOf(0), exitCode(() -> run("sendToNative {\"key\":\"exit\"}")));
        assertEquals(Integer.valueOf(0), exitCode(() -> run("back")));
        // Both paths log "sdk exit" under the channel's tag, once each.
        assertEquals(2, ShadowLog.getLogsForTag("-xiaomi-").stream().filter(l -> l.msg.equals("sdk exit")).count());
    }

    private boolean loadingShown() {
        return host.game().findViewById(R.id.tv_text).isShown();
    }

    static long count(StandInServer server, String pathPrefix) {
        return server.requests.stream().filter(r -> r.path.startsWith(pathPrefix)).count();
    }
}
