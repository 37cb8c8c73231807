/*
 * Checks the app's start-up and its SDK wiring end to end. A successful channel SDK init starts
 * the Egret engine on the game URL, with the cache root as preload path and both bridge calls
 * answered. An init made to fail by removing plugin.1 from the SDK config leaves no engine, though
 * the game activity still starts. Other tests check that activity lifecycle calls reach the
 * channel plugin and that the device OAID goes into the fusion and passport requests. The fusion
 * SDK's own calls show the account and service dialogs, report media events and switch the API
 * host with setDebug.
 */
package com.quavodor.qm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import apphost.StandInServer;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;
import com.dorratia.cdk.R;
import com.solsavio.sdk.bean.GrSDKParams;
import com.solsavio.sdk.common.GrSDK;

import org.egret.egretnativeandroid.EgretNativeAndroid;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;
import java.util.stream.Collectors;

/** SDK init and game start, lifecycle, device ids, the fusion SDK's own calls. */
public class SdkJobsTest extends AppTestBase {
    private static final String LOGIN = "sendToNative {\"key\":\"login\"}";
    private static final String CHARGEOPEN = "sendToNative {\"key\":\"chargeopen\"}";
    @Test
    public void initStartsTheEngineOnTheGameWithTheBridge() throws Exception {
        startGame();

        EgretNativeAndroid engine = EgretNativeAndroid.current();
        assertEquals(ComConst.GAME_PATH, engine.getUrl());
        assertEquals(UpdateProxy.rootPath, engine.config.preloadPath);
        assertTrue(engine.getRootFrameLayout().isShown() && host.game().findViewById(R.id.tv_text).isShown());
        // callFromGame returns true for both names, even with an empty object or a null message.
        assertTrue(engine.callFromGame("sendToNative", "{}") && engine.callFromGame("sendToSave", null));
    }

    @Test
    public void initFailureLeavesTheEngineUnstarted() throws Exception {
        // The config was loaded when the Application attached, so removing plugin.1 from it now
        // makes the later init fail.
        sdkConfig().remove("plugin.1");

        startGame();

        assertTrue(seen("start ").contains("com.quavodor.qm.GAME"));
        assertNull(EgretNativeAndroid.current());
    }

    @Test
    public void lifecycleReachesTheChannelPluginAndThePermissionCodeReachesChannel() throws Exception {
        startGame();
        // Log lines from startGame are skipped, so only the six lifecycle calls below are
        // compared.
        int before = logs("-xiaomi-").size();

        run("activity pause", "activity resume", "activity newintent", "activity result",
                "activity permission granted", "activity permission denied");

        List<String> events = logs("-xiaomi-");
        assertEquals(List.of("sdk onPause", "sdk onResume", "sdk onNewIntent", "sdk onActivityResult",
                "sdk onRequestPermissionsResult", "sdk onRequestPermissionsResult"), events.subList(before, events.size()));
        // Both permission results reach the plugin, but only the granted one logs a line starting
        // with 授权 under HT_FUSION.
        assertEquals(List.of("授权成功"), logs("HT_FUSION").stream().filter(m -> m.startsWith("授权")).collect(Collectors.toList()));
    }

    @Test
    public void theDeviceOaidGoesIntoTheFusionAndTokenRequests() throws Exception {
        String[] oaid = new String[1];
        // Asking MdidSdkHelper directly gives the OAID that the requests are expected to carry in
        // this run.
        MdidSdkHelper.InitSdk(host.app, false, new IIdentifierListener() {
            @Override
            public void onSupport(IdSupplier supplier) {
                oaid[0] = supplier.getOAID();
            }
        });
        startGame();

        run(LOGIN, CHARGEOPEN);

        List<String> fusionOaids = new ArrayList<>();
        for (StandInServer.Request request : host.standIns.fusion.requests) {
            fusionOaids.add(request.path + " " + new JSONObject(request.body).optString("oaid"));
        }
        // Both fusion requests, the login and the pay switch, carry the OAID in their JSON body.
        assertEquals(List.of("/login/index/qm_xiaomi " + oaid[0], "/ext/getIsGamePay/qm_xiaomi " + oaid[0]), fusionOaids);
        StandInServer.Request token = host.standIns.passport.requests.get(0);
        // The passport token request is form-encoded, so its body is URL-decoded and split into
        // pairs; its oaid has _solsavio_ appended.
        assertTrue(Arrays.asList(URLDecoder.decode(token.body, StandardCharsets.UTF_8).split("&"))
                .contains("oaid=" + oaid[0] + "_solsavio_"));
    }

    @Test
    public void fusionSdkCallsShowTheAccountAndServiceReportEventsAndPickTheHost() throws Exception {
        startGame();

        // openUserCenter runs once before login and once after, giving first the no-account dialog
        // and then the account dialog.
        run("sdk openUserCenter", LOGIN, "sdk openUserCenter", "sdk openCustomerService", "sdk gameEventReport tutorial_done",
                "sdk setDebug true", CHARGEOPEN, "sdk setDebug false", CHARGEOPEN);

        // The first fusion request is the login, whose username and userID the account dialog must
        // show.
        JSONObject account = new JSONObject(host.standIns.fusion.requests.get(0).body);
        assertEquals(List.of("账号 | 当前没有登录的账号 | 确定",
                "账号 | 用户名：" + account.getString("username") + "\n用户ID：" + account.getString("userID") + " | 确定",
                "客服 | 客服地址：https://kf.solsavio.example/ | 确定"),
                seen("dialog ").stream().filter(d -> d.startsWith("账号") || d.startsWith("客服")).collect(Collectors.toList()));
        assertEquals(List.of("media event tutorial_done {}"), logs("AdPluginSDK"));
        // With debug on, the pay-switch request goes to the dev API host, and it returns to the
        // main host once debug is off; the regex keeps only the host from each logged url.
        assertEquals(List.of("api-dev.sdkvendor.example", "api.sdkvendor.example"), logs("ht_http").stream()
                .filter(m -> m.contains("/ext/getIsGamePay/")).map(m -> m.replaceAll(".*url=https://([^/]+)/.*", "$1"))
                .collect(Collectors.toList()));
    }

    /** The channel SDK's config, as read from the assets when the Application attached. */
    private static Properties sdkConfig() throws Exception {
        // configs is private in GrSDKParams; the field holds the live Properties object, so
        // removing a key from it changes what a later init reads.
        Field configs = GrSDKParams.class.getDeclaredField("configs");
        configs.setAccessible(true);
        return (Properties) configs.get(GrSDK.getInstance().getSDKParams());
    }

    private static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }
}
