/*
 * Feeds canned passport answers to GRVerifyService.parseAuthResult and checks the GrTokenBean it
 * builds. ret 1 with full data marks success and copies the user fields. A failing ret takes its
 * reason from data when ret is 0 and from msg otherwise. An answer that is null, empty, not JSON,
 * without ret, with data lacking token, or without the field its ret takes the reason from gives a
 * failed bean with a null message and user ID 0.
 */
package com.solsavio.sdk.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.solsavio.sdk.bean.GrTokenBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** parseAuthResult: the passport server's token answer as the login reads it. */
@RunWith(RobolectricTestRunner.class)
public class GRVerifyServiceTest {
    /**
     * DATA gives each field a distinct value, so every getter can be matched to its one source
     * field.
     */
    private static final String DATA = "{\"userID\":42,\"sdkUserID\":\"s42\",\"username\":\"user\",\"sdkUserName\":\"sdkUser\","
            + "\"token\":\"tok\",\"extension\":\"ext\",\"channelID\":\"12\",\"check_verified\":1,\"verified_pop\":2,"
            + "\"isReg\":3,\"user_game_sign_reg\":4}";

    private final GRVerifyService service = GRVerifyService.getInstance();

    @Test
    public void successFillsTheBean() {
        GrTokenBean bean = service.parseAuthResult("{\"ret\":1,\"msg\":\"ignored\",\"data\":" + DATA + "}");
        assertTrue(bean.isSuc());
        assertEquals(42, bean.getUserID());
        assertEquals("user", bean.getUsername());
        assertEquals("sdkUser", bean.getSdkUsername());
        assertEquals("tok", bean.getToken());
        assertEquals("12", bean.getChannelID());
    }

    @Test
    public void failureCarriesTheServersReason() {
        // ret 0 keeps its reason in "data", any other failing ret in "msg"; each answer also holds the other field.
        assertFailed("{\"ret\":0,\"data\":\"sign error\",\"msg\":\"wrong field\"}", "sign error");
        assertFailed("{\"ret\":2,\"msg\":\"account banned\",\"data\":\"wrong field\"}", "account banned");
    }

    @Test
    public void unreadableAnswersGiveAnEmptyFailedBean() {
        // The last two answers lack the field their ret takes the reason from, so they fail with
        // no message at all.
        for (String answer : new String[]{null, "", "not json", "{\"data\":" + DATA + "}",
                "{\"ret\":1,\"data\":" + DATA.replace("\"token\"", "\"tokn\"") + "}",
                "{\"ret\":0,\"msg\":\"no data\"}", "{\"ret\":2,\"data\":\"no msg\"}"}) {
            assertFailed(answer, null);
        }
    }

    /**
     * The answer is used as the assertion message so a failing case in the loop can be told apart.
     */
    private void assertFailed(String answer, String msg) {
        GrTokenBean bean = service.parseAuthResult(answer);
        assertFalse(answer, bean.isSuc());
        assertEquals(answer, msg, bean.getMsg());
        assertEquals(answer, 0, bean.getUserID());
    }
}
