/*
 * Checks how GameSdkUtils handles bridge messages at their edges. An unknown key, broken JSON, a
 * missing key, non-object data and a non-numeric event value start nothing and log no event. A
 * login that arrives before the SDK has started only sets reqLogin and does not call the login.
 */
package com.quavodor.qm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.egret.egretnativeandroid.EgretNativeAndroid;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

/**
 * GameSdkUtils' routing of the game's messages: what it drops, and a login asked for before SDK
 * init. (Each key reaching its handler is the job tests' part.)
 */
public class GameSdkUtilsTest extends AppTestBase {
    @Test
    public void malformedMessagesAreDropped() throws Exception {
        startGame();
        // seen grows with each start or dialog, so an unchanged size shows that none of these
        // messages did anything visible.
        int before = seen.size();
        run("sendToNative {\"key\":\"nosuch\",\"data\":{}}", "sendToNative {\"key\":\"clean\"", "sendToNative {\"data\":{}}",
                "sendToNative {\"key\":\"clean\",\"data\":5}",
                "sendToNative {\"key\":\"eventreport\",\"data\":{\"name\":\"a\",\"key\":\"k\",\"value\":\"three\"}}");
        assertEquals(before, seen.size());
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("[GameSdkUtils]")) {
            assertFalse(item.msg, item.msg.startsWith("打点事件"));
        }
    }

    @Test
    public void loginBeforeSdkInitIsOnlyNoted() {
        // The engine is built directly without startGame, so the SDK has not started when the
        // login message arrives.
        EgretNativeAndroid engine = new EgretNativeAndroid(host.app);
        GameSdkUtils.initEgretNative(engine);
        engine.callFromGame(GameSdkUtils.SEND_TO_NATIVE, "{\"key\":\"login\"}");
        assertTrue(GameSdkUtils.reqLogin);
        assertFalse(GameSdkUtils.calledLogin);
    }
}
