/*
 * Launches the app from its splash activity and checks the privacy-consent flow through the "start
 * " and "dialog " entries that seen returns. The first launch shows a dialog naming the user
 * agreement and privacy policy. Agreeing finishes the splash and starts the game, and a relaunch
 * then reaches the game without a second dialog. Disagreeing exits with code 0 and never starts
 * the game. The dialog's links and the game's useragreement and privacypolicy messages all open
 * the agreement pages in a web-view activity.
 */
package com.quavodor.qm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ContextWrapper;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** Privacy consent on the splash, and the agreement pages. */
public class ConsentJobsTest extends AppTestBase {
    private static final String SPLASH = "com.dorratia.cdk.activity.SplashHtActivity";
    private static final String GAME = "com.quavodor.qm.GAME";
    /**
     * A start entry is the activity class followed by the page it was given, so these constants
     * match the web view opened on each agreement.
     */
    private static final String USER_PAGE = "com.dorratia.cdk.activity.WebViewHtActivity https://agreement.game-host.example/user.html";
    private static final String PRIVACY_PAGE = "com.dorratia.cdk.activity.WebViewHtActivity https://agreement.game-host.example/privacy.html";

    @Test
    public void agreeingOpensTheGameAndLaterLaunchesSkipTheDialog() throws Exception {
        host.launch();
        host.settle();
        assertTrue(seen("dialog ").get(0).contains("《用户协议》《隐私政策》"));
        // The dialog's context wraps the splash activity, so unwrapping it gives the activity
        // checked for finishing after agreeing.
        Activity splash = (Activity) ((ContextWrapper) ShadowDialog.getLatestDialog().getContext()).getBaseContext();

        run("agree", "relaunch");

        assertTrue(splash.isFinishing());
        // The relaunch goes through the splash again but shows no second dialog, since only one
        // dialog is seen in total.
        assertEquals(List.of(SPLASH, GAME, SPLASH, GAME), seen("start "));
        assertEquals(1, seen("dialog ").size());
    }

    @Test
    public void exitEndsTheProcessWithoutTheGame() throws Exception {
        host.launch();
        host.settle();

        assertEquals(Integer.valueOf(0), exitCode(() -> run("disagree")));
        assertEquals(List.of(SPLASH), seen("start "));
    }

    @Test
    public void dialogLinksAndTheGameOpenTheAgreementPages() throws Exception {
        host.launch();
        host.settle();

        run("link user", "link privacy", "agree",
                "sendToNative {\"key\":\"useragreement\"}", "sendToNative {\"key\":\"privacypolicy\"}");

        // The links open the pages before agreeing and the messages after the game has started, so
        // the pages appear on both sides of GAME.
        assertEquals(List.of(SPLASH, USER_PAGE, PRIVACY_PAGE, GAME, USER_PAGE, PRIVACY_PAGE), seen("start "));
    }
}
