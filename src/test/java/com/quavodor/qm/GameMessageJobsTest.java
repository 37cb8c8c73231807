/*
 * Sends gamereport, eventreport, openUrl and jumpInternet messages through the running game and
 * checks where each ends up. Role reports of types 2, 3 and 4 reach the channel SDK's user plugin
 * as GrUserExtraData filled from the role fields. An event report is logged only when both its
 * name and its key are non-empty. A link opens a VIEW intent only when it carries a url. The role
 * test swaps GrSDK's private userPlugin field, by reflection, for a recorder that forwards each
 * call to the real plugin, so the channel still sees every report.
 */
package com.quavodor.qm;

import static org.junit.Assert.assertEquals;

import com.solsavio.sdk.bean.GrUserExtraData;
import com.solsavio.sdk.common.GrSDK;
import com.solsavio.sdk.common.GrUserAdapter;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/** Role reports, event reports, links. */
public class GameMessageJobsTest extends AppTestBase {
    /**
     * The areaName is URL-encoded here and is expected back in decoded form as the server name;
     * createTime, rolePower and vipGrade are expected back as numbers on the extra data.
     */
    private static final String ROLE = "\"openId\":\"qm1\",\"snOpenId\":\"sn1\",\"areaName\":\"%E4%B8%83%E5%8C%BA\","
            + "\"roleName\":\"Lin\",\"createTime\":\"1765000000\",\"familyId\":\"f-3\",\"familyName\":\"Oak\","
            + "\"roleId\":\"r-1001\",\"vipGrade\":1,\"moneyNum\":60,\"rolePower\":980,\"roleTurnup\":0";

    @Test
    public void roleReportsOfTypes2To4ReachTheChannelPluginFilledFromTheRole() throws Exception {
        startGame();
        // Records what reaches the channel's user plugin, then hands it on.
        List<GrUserExtraData> reached = new ArrayList<>();
        GrUserAdapter plugin = GrSDK.getInstance().getUserPlugin();
        // userPlugin is private, so it is replaced through reflection; the original stays in
        // plugin so the wrapper can hand each call on.
        Field field = GrSDK.class.getDeclaredField("userPlugin");
        field.setAccessible(true);
        field.set(GrSDK.getInstance(), new GrUserAdapter() {
            @Override
            public void submitExtraData(GrUserExtraData data) {
                reached.add(data);
                plugin.submitExtraData(data);
            }

            @Override
            public boolean isSupportMethod(String method) {
                return plugin.isSupportMethod(method);
            }
        });

        // Each type from 1 to 6 sends a roleLevel equal to its type, so the recorded levels show
        // which types got through.
        for (int type = 1; type <= 6; type++) {
            run(report(type, "\"areaId\":\"7\",\"roleLevel\":" + type + "," + ROLE));
        }
        // This type 2 report lacks areaId and is not recorded, since exactly three entries, one
        // per type 2 to 4, are expected.
        run(report(2, "\"roleLevel\":2," + ROLE));

        assertEquals(List.of("2 2", "3 3", "4 4"), reached.stream().map(d -> d.getDataType() + " " + d.getRoleLevel())
                .collect(Collectors.toList()));
        GrUserExtraData data = reached.get(0);
        assertEquals(List.of("7", "七区", "r-1001", "Lin", "f-3", "Oak"), List.of(data.getServerID(),
                data.getServerName(), data.getRoleID(), data.getRoleName(), data.getGuildId(), data.getGuildName()));
        // power and vip are cast to long so the list compares equal to the Long values on the
        // left.
        assertEquals(List.of(1765000000L, 980L, 1L), List.of(data.getRoleCreateTime(), (long) data.getPower(), (long) data.getVip()));
        // Three "sdk submitExtraData" lines under the channel tag match the three reports the
        // wrapper forwarded.
        assertEquals(3, logs("-xiaomi-").stream().filter("sdk submitExtraData"::equals).count());
    }

    @Test
    public void eventReportIsLoggedUnlessItsNameOrKeyIsEmpty() throws Exception {
        startGame();

        // Only the first event has both a name and a key; its value 12 is logged as a JSON object
        // under that key.
        run(event("level_up", "level"), event("", "level"), event("level_up", ""));

        assertEquals(List.of("打点事件level_up{\"level\":12}"),
                logs("[GameSdkUtils]").stream().filter(m -> m.startsWith("打点事件")).collect(Collectors.toList()));
    }

    @Test
    public void linksOpenAViewIntentOnlyWithAUrl() throws Exception {
        startGame();

        run("sendToNative {\"key\":\"openUrl\",\"data\":{\"url\":\"https://www.game-host.example/news\"}}",
                "sendToNative {\"key\":\"jumpInternet\",\"data\":{\"url\":\"https://www.game-host.example/shop\"}}",
                "sendToNative {\"key\":\"jumpInternet\",\"data\":{}}",
                "sendToNative {\"key\":\"openUrl\"}");

        // The first two starts belong to the launch itself, so only the entries after them come
        // from the links.
        List<String> started = seen("start ");
        assertEquals(List.of("android.intent.action.VIEW https://www.game-host.example/news",
                "android.intent.action.VIEW https://www.game-host.example/shop"), started.subList(2, started.size()));
    }

    /**
     * paramData is the inside of the JSON object, without braces, so callers can join string
     * pieces to build it.
     */
    private static String report(int type, String paramData) {
        return "sendToNative {\"key\":\"gamereport\",\"data\":{\"type\":" + type + ",\"paramData\":{" + paramData + "}}}";
    }

    private static String event(String name, String key) {
        return "sendToNative {\"key\":\"eventreport\",\"data\":{\"name\":\"" + name + "\",\"key\":\"" + key + "\",\"value\":12}}";
    }

    private static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }
}
