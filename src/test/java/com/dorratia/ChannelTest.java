package com.dorratia;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.dorratia.cdk.DorratiaOpenSDK;
import com.dorratia.cdk.Recorder;
import com.dorratia.cdk.RoleInfo;
import com.quavodor.qm.AppTestBase;
import com.solsavio.sdk.common.GrSDK;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;

/** The channel SDK's results as Channel hands them to the game (GrSDK.onResult's mapping, then Channel's), and report. */
public class ChannelTest extends AppTestBase {
    private final Recorder recorder = new Recorder(null);
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @After
    public void restore() throws Exception {
        recorder.restore();
    }

    @Test
    public void channelResultsReachTheGameAsFusionCodes() {
        // The Xiaomi plugin reports init success (onResult 1) while Channel.init runs.
        DorratiaOpenSDK.getInstance().init(activity, recorder);
        GrSDK sdk = GrSDK.getInstance();
        sdk.onResult(0, "init fail");
        sdk.onResult(7, "login fail");
        sdk.onResult(7, "login cancel");
        sdk.onResult(10, "pay success");
        sdk.onResult(11, "pay cancel");
        sdk.onResult(11, "paying");
        sdk.onResult(5, "no such code");
        sdk.onLogout();
        // Only -981 is a logout; permission results are only logged.
        sdk.getCallBack().onLogoutResult(-980);
        sdk.getCallBack().onPermissionsResult(-270);
        sdk.getCallBack().onPermissionsResult(-271);
        assertEquals(Arrays.asList("init 0", "init -1", "login -999 null", "login -998 null", "pay -996 支付成功",
                "pay -994 支付取消", "pay -995 支付失败", "logout"), recorder.calls);
    }

    @Test
    public void reportConvertsTheRolesTimes() throws Exception {
        // What the game's message cannot set (the job test has the rest): the server's opening time,
        // and a role without a creation time.
        recorder.plugins();
        RoleInfo role = new RoleInfo();
        role.setCreateServiceTime(1699999999999L);
        DorratiaOpenSDK.getInstance().report(activity, 3, role);
        assertEquals(1, recorder.reports.size());
        assertEquals(1699999999L, recorder.reports.get(0).getRealmCreateTime());
        assertEquals(0L, recorder.reports.get(0).getRoleCreateTime());
    }
}
