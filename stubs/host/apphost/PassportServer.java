/*
 * Stand-in for the channel SDK's passport server (GrSDK.getDomain() + BaseService's paths): the
 * token request (GET_TOKEN_URL) and the order id request (GETORDER_URL). Answers are computed from
 * the form in the forms GRVerifyService.parseAuthResult and the order service read; a request
 * missing what they need, or with a wrong sign, gets the code's own failure form: "ret" 0 with the
 * reason as "data".
 */
package apphost;

import com.solsavio.sdk.service.BaseService;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class PassportServer extends StandInServer {
    private final String appKey;
    private final AtomicInteger orders = new AtomicInteger();

    /** appKey: the SOLSAVIO_APP_KEY that the token request's sign is checked with. */
    public PassportServer(String appKey) {
        this.appKey = appKey;
    }

    @Override
    protected Answer answer(String path, String body) {
        Map<String, String> form = parseForm(body);
        try {
            if (path.equals("/user/getToken/index.php")) {
                return token(form);
            } else if (path.equals("/pay/sdk/getOrderID.php")) {
                return orderId(form);
            }
            return fail("unknown path " + path);
        } catch (JSONException e) {
            return fail(e.getMessage());
        }
    }

    private Answer token(Map<String, String> form) throws JSONException {
        String appId = form.get("appID");
        String channelId = form.get("channelID");
        String extension = form.get("extension");
        if (appId == null || channelId == null || extension == null) {
            return fail("missing appID, channelID or extension");
        }
        if (!md5("appID=" + appId + "channelID=" + channelId + "extension=" + extension + appKey).equalsIgnoreCase(form.get("sign"))) {
            return fail("sign error");
        }
        JSONObject account;
        try {
            account = new JSONObject(extension);
        } catch (JSONException e) {
            return fail("extension is not JSON");
        }
        String uid = account.optString("openid2");
        String session = account.optString("session");
        if (uid.isEmpty() || session.isEmpty()) {
            return fail("no channel account in extension");
        }
        JSONObject data = new JSONObject()
                .put("userID", 100000 + (uid.hashCode() & 0xfffff))
                .put("sdkUserID", uid)
                .put("username", "mi_" + uid)
                .put("sdkUserName", "mi_" + uid)
                .put("token", md5(uid + session + appKey))
                .put("extension", extension)
                .put("channelID", channelId)
                .put("check_verified", 1)
                .put("verified_pop", 0)
                .put("isReg", 0)
                .put("user_game_sign_reg", 0);
        return ok(new JSONObject().put("ret", 1).put("data", data));
    }

    private Answer orderId(Map<String, String> form) throws JSONException {
        String appId = form.get("appid");
        String time = form.get("time");
        if (appId == null || time == null || form.get("sign") == null) {
            return fail("missing appid, time or sign");
        }
        if (!md5(String.format(BaseService.KEY, appId) + time).equalsIgnoreCase(form.get("sign"))) {
            return fail("sign error");
        }
        String productId = form.get("productId");
        if (productId == null || productId.isEmpty()) {
            return fail("missing productId");
        }
        String orderId = "GR" + time + String.format("%04d", orders.incrementAndGet());
        return ok(new JSONObject().put("ret", 1).put("data", new JSONObject().put("orderID", orderId)));
    }

    private static Answer fail(String reason) {
        try {
            return ok(new JSONObject().put("ret", 0).put("data", reason));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
