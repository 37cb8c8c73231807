/*
 * Stand-in for the fusion SDK's server (AbstractSDK's /login/index, /pay/create and
 * /ext/getIsGamePay, each + "/<snKeyPath>"). Answers are computed from the JSON request in the
 * forms AbstractSDK and Channel.toPay read; a request missing what they need gets the code's own
 * failure form: a non-zero "code" with a "msg".
 */
package apphost;

import org.json.JSONException;
import org.json.JSONObject;

public class FusionServer extends StandInServer {
    private final String snKeyPath;
    /** The server's pay switch for this game (AbstractSDK reads 1 as "game pay is off"). */
    public volatile int isGamePay = 0;

    public FusionServer(String snKeyPath) {
        this.snKeyPath = snKeyPath;
    }

    @Override
    protected Answer answer(String path, String body) {
        if (!path.endsWith("/" + snKeyPath)) {
            return fail(404, "unknown snKeyPath: " + path);
        }
        JSONObject request;
        try {
            request = new JSONObject(body);
        } catch (JSONException e) {
            return fail(400, "body is not JSON");
        }
        try {
            if (path.startsWith("/login/index/")) {
                return login(request);
            } else if (path.startsWith("/pay/create/")) {
                return createOrder(request);
            } else if (path.startsWith("/ext/getIsGamePay/")) {
                return ok(new JSONObject().put("code", 0).put("data", new JSONObject().put("isGamePay", isGamePay)));
            }
            return fail(404, "unknown path: " + path);
        } catch (JSONException e) {
            return fail(500, e.getMessage());
        }
    }

    private Answer login(JSONObject request) throws JSONException {
        String userId = request.optString("userID");
        String token = request.optString("token");
        if (userId.isEmpty() || token.isEmpty()) {
            return fail(1001, "missing userID or token");
        }
        String openId = "qm" + userId;
        String snOpenId = snKeyPath + "_" + userId;
        int timestamp = (int) (System.currentTimeMillis() / 1000);
        JSONObject data = new JSONObject()
                .put("openId", openId)
                .put("snOpenId", snOpenId)
                .put("timestamp", timestamp)
                .put("sign", md5(openId + snOpenId + timestamp + token))
                .put("snKey", snKeyPath)
                .put("snUserInfoJson", new JSONObject().put("username", request.optString("username")).toString());
        return ok(new JSONObject().put("code", 0).put("data", data));
    }

    private Answer createOrder(JSONObject order) throws JSONException {
        for (String field : new String[]{"openId", "productId", "amount", "gameOrderNo", "sign"}) {
            if (order.isNull(field) || order.optString(field).isEmpty()) {
                return fail(1002, "missing " + field);
            }
        }
        int amount = order.getInt("amount");
        JSONObject data = new JSONObject()
                .put("buyNum", 1)
                .put("coinNum", amount * 10)
                .put("price", amount)
                .put("extension", order.getString("gameOrderNo"))
                .put("productId", order.getString("productId"))
                .put("productName", order.optString("productName"))
                .put("productDesc", order.optString("productDescribe"))
                .put("roleId", order.optString("roleId"))
                .put("roleLevel", order.optInt("roleLevel"))
                .put("roleName", order.optString("roleName"))
                .put("serverId", order.optString("areaId"))
                .put("serverName", order.optString("areaName"))
                .put("vip", String.valueOf(order.optInt("vipGrade")));
        return ok(new JSONObject().put("code", 0).put("data", data));
    }

    private static Answer fail(int code, String msg) {
        try {
            return ok(new JSONObject().put("code", code).put("msg", msg));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
