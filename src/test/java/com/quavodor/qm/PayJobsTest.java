package com.quavodor.qm;

import static com.quavodor.qm.AccountJobsTest.count;
import static org.junit.Assert.assertEquals;

import com.xiaomi.gamecenter.sdk.MiCommplatform;

import org.json.JSONObject;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** Pay, and the pay switch. */
public class PayJobsTest extends AppTestBase {
    /**
     * ORDER lacks its closing brace, so each call can append a sign field or just close it.
     */
    private static final String ORDER = "{\"areaId\":\"7\",\"areaName\":\"Seven\",\"roleLevel\":12,\"roleName\":\"Lin\","
            + "\"roleId\":\"r-1001\",\"productId\":\"6\",\"productName\":\"60 gems\",\"productDescribe\":\"60 gems\","
            + "\"vipGrade\":\"1\",\"amount\":6,\"extension\":\"ext\",\"timestamp\":1765000100,\"gameOrderNo\":\"G-0001\"";

    @Test
    public void payAnswersUnpaidOrPaidAndABadOrderPaysNothing() throws Exception {
        startGame();
        run("sendToNative {\"key\":\"login\"}");

        run(pay(ORDER + "}"));
        // Without a sign field the order is not sent to the fusion server at all.
        assertEquals(0, count(host.standIns.fusion, "/pay/create/"));

        run(pay(ORDER + ",\"sign\":\"\"}"), pay(ORDER + ",\"sign\":\"5f1c0d\"}"));
        // Setting the test pay code to 0 is what turns the third answer into resCode 1.
        MiCommplatform.setPayCodeForTest(0);
        run(pay(ORDER + ",\"sign\":\"5f1c0d\"}"));

        assertEquals(List.of(0, 0, 1), values("pay", "resCode"));
        assertEquals(3, count(host.standIns.fusion, "/pay/create/"));
        assertEquals(2, count(host.standIns.passport, "/pay/sdk/getOrderID.php"));
    }

    @Test
    public void paySwitchFollowsTheServer() throws Exception {
        startGame();

        run("sendToNative {\"key\":\"chargeopen\"}");
        host.standIns.fusion.isGamePay = 1;
        run("sendToNative {\"key\":\"chargeopen\"}");

        // AbstractSDK reads the server's isGamePay 1 as "game pay off".
        assertEquals(List.of(1, 0), values("chargeopen", "isGamePay"));
    }

    private static String pay(String order) {
        return "sendToNative {\"key\":\"pay\",\"data\":" + order + "}";
    }

    /**
     * Collects one int field from the data of each message sent to the game under the given key,
     * keeping the order in which they were sent.
     */
    private List<Integer> values(String key, String field) throws Exception {
        List<Integer> values = new ArrayList<>();
        for (JSONObject message : gameMessages()) {
            if (message.getString("key").equals(key)) {
                values.add(message.getJSONObject("data").getInt(field));
            }
        }
        return values;
    }
}
