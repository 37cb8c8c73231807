/*
 * Drives DorratiaOpenSDK's login, pay and pay-switch flows against canned fusion-server answers
 * and checks what reaches the game. Each case swaps OkHttpUtils' shared client for one whose
 * interceptor answers every request with a fixed body or an IOException. A Recorder is installed
 * as the Dorratia callback and chains to the callback that was there before. After each test the
 * original client and any swapped GrSDK plugins are put back, because both live in static state
 * that later tests share.
 */
package com.dorratia.cdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.dorratia.cdk.http.OkHttpUtils;
import com.quavodor.qm.AppTestBase;
import com.solsavio.sdk.bean.GrPayParams;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * The fusion server's answers to login, pay and the pay switch, as the running game gets them. The
 * fusion server's answer is set per case (answer); the rest runs on the stand-ins.
 */
public class AbstractSDKTest extends AppTestBase {
    /**
     * The product JSON inside the fusion server's pay answer; the defaults test checks that these
     * fields reach GrPayParams unchanged.
     */
    private static final String PRODUCT = "{\"productId\":\"p6\",\"productName\":\"Gems\",\"productDesc\":\"60 gems\","
            + "\"extension\":\"x1\",\"roleId\":\"r1\",\"roleName\":\"Ann\",\"roleLevel\":30,\"serverId\":\"7\",\"serverName\":\"S7\"}";

    private AbstractSDK sdk;
    private Recorder recorder;
    private OkHttpClient client;

    @Before
    public void record() throws Exception {
        startGame();
        sdk = DorratiaOpenSDK.getInstance();
        // Wraps the callback already registered, so the game still gets each result after the
        // Recorder has noted it.
        recorder = new Recorder(AbstractSDK.Companion.getDorratiaCallback());
        AbstractSDK.Companion.setDorratiaCallback(recorder);
        client = OkHttpUtils.getClient();
    }

    @After
    public void restore() throws Exception {
        OkHttpUtils.setClient(client);
        recorder.restore();
    }

    @Test
    public void loginAnswers() throws Exception {
        String data = "{\"openId\":\"o1\",\"snOpenId\":\"s1\",\"timestamp\":123,\"sign\":\"g\",\"snKey\":\"k\",\"snUserInfoJson\":\"{}\"}";
        // A code-0 answer whose data holds every field gives login code -997, with the fields in
        // Recorder's order: openId, snOpenId, timestamp, sign, snKey, snUserInfoJson.
        assertEquals("login -997 o1 s1 123 g k {}", login("{\"code\":0,\"data\":" + data + "}"));
        // Each failure differs in one way: a non-zero code, fields outside data, a lower-case
        // openid key, or no answer at all; every one must yield -999 with no params.
        for (String failure : new String[]{"{\"code\":1,\"data\":" + data + "}", "{\"code\":0,\"openId\":\"o1\",\"snOpenId\":\"s1\"}",
                "{\"code\":0,\"data\":{\"openid\":\"o1\",\"snOpenId\":\"s1\"}}", null}) {
            assertEquals(String.valueOf(failure), "login -999 null", login(failure));
        }
    }

    @Test
    public void payOrderAnswerStartsTheChannelPayWithDefaults() throws Exception {
        recorder.plugins();
        pay("{\"code\":0,\"data\":" + PRODUCT + "}");
        assertEquals(1, recorder.payments.size());
        GrPayParams p = recorder.payments.get(0);
        // Fields the server sends pass through; vip is absent from the answer and becomes "0".
        assertEquals(Arrays.asList("p6", "Gems", "60 gems", "x1", "r1", "Ann", "7", "S7", "0"), Arrays.asList(p.getProductId(),
                p.getProductName(), p.getProductDesc(), p.getExtension(), p.getRoleId(), p.getRoleName(), p.getServerId(),
                p.getServerName(), p.getVip()));
        // Counts and price are not in the answer, so these are the defaults (buy 1, coins 100,
        // price 1); the level 30 comes from the answer.
        assertEquals(Arrays.asList(1, 100, 1, 30), Arrays.asList(p.getBuyNum(), p.getCoinNum(), p.getPrice(), p.getRoleLevel()));
        assertNotNull(p.getOrderID());
    }

    @Test
    public void payOrderFailuresReachTheGameAsUnpaid() throws Exception {
        recorder.plugins();
        // The job test has a failure answer with its msg.
        pay("{\"code\":1002}");
        pay("{\"msg\":\"no code\",\"data\":" + PRODUCT + "}");
        pay(null);
        pay("{\"code\":0}");
        assertEquals(4, recorder.calls.size());
        // An answer without msg leaves an empty message after -995. An answer without code fails
        // even when its data is valid, and passes on its msg.
        assertEquals(Arrays.asList("pay -995 ", "pay -995 no code"), recorder.calls.subList(0, 2));
        // Only the prefix is pinned down for the transport failure and the data-less answer.
        assertTrue(recorder.calls.get(2), recorder.calls.get(2).startsWith("pay -995 "));
        assertTrue(recorder.calls.get(3), recorder.calls.get(3).startsWith("pay -995 "));
        assertEquals(0, recorder.payments.size());
        List<Integer> resCodes = new ArrayList<>();
        for (JSONObject message : gameMessages()) {
            resCodes.add(message.getString("key").equals("pay") ? message.getJSONObject("data").getInt("resCode") : null);
        }
        // Each failed order also reaches the game as a pay message with resCode 0.
        assertEquals(Arrays.asList(0, 0, 0, 0), resCodes);
    }

    @Test
    public void paySwitchStaysOnForAnyOtherAnswer() throws Exception {
        // Each answer is one mistake away from the server's "isGamePay":1 (the job test has 0 and 1).
        String[] answers = {"{\"code\":0,\"data\":{\"isgamepay\":1}}", "{\"code\":0,\"isGamePay\":1}", "{\"code\":3,\"data\":{\"isGamePay\":1}}",
                "{\"code\":0,\"data\":{\"isGamePay\":1}", null};
        for (String answer : answers) {
            answer(answer);
            run("sendToNative {\"key\":\"chargeopen\"}");
        }
        List<Integer> got = new ArrayList<>();
        for (JSONObject message : gameMessages()) {
            got.add(message.getString("key").equals("chargeopen") ? message.getJSONObject("data").getInt("isGamePay") : null);
        }
        // None of the near misses turns the switch off, so all five chargeopen messages report 1.
        assertEquals(Arrays.asList(1, 1, 1, 1, 1), got);
    }

    private String login(String answer) throws Exception {
        answer(answer);
        int before = recorder.calls.size();
        sdk.loginSuccess(new JSONObject(), false);
        host.settle();
        // Exactly one login result per call; a second callback or a missing one fails here.
        assertEquals(before + 1, recorder.calls.size());
        return recorder.calls.get(before);
    }

    private void pay(String answer) throws Exception {
        answer(answer);
        sdk.pay(host.game(), new PayOrder());
        host.settle();
    }

    /** The fusion server answers body to every request from now on; null: the request fails. */
    private void answer(String body) {
        // The interceptor never calls proceed, so no request leaves the process.
        OkHttpUtils.setClient(new OkHttpClient.Builder().addInterceptor(chain -> {
            if (body == null) {
                throw new IOException("fusion server unreachable");
            }
            return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                    .body(ResponseBody.create(body, MediaType.get("application/json"))).build();
        }).build());
    }
}
