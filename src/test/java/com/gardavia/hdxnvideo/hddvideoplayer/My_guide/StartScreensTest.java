/*
 * Robolectric tests of the screens that come after the splash: StartActivity_ads with its policy
 * dialog, the thopfst_MainActivity_two games hub, TapToStartActivity, AdViewExitActivity and the
 * timed quiz guide run by GuideScheduler. Most tests first run splash() so that the served config
 * sits in the static My_App.adConfigs list. They then build a screen, click its views by resource
 * id and check each started intent with next, assertOpens and assertScreen. Keys set on the server
 * before the splash decide which sections are visible and how long the guide waits. Tests with no
 * reply, or with a GuideConfig added by hand, show the fallbacks, and Waits.until covers results
 * that arrive from the server thread.
 */
package com.gardavia.hdxnvideo.hddvideoplayer.My_guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.gardavia.hdxnvideo.hddvideoplayer.R;
import com.gardavia.hdxnvideo.hddvideoplayer.Waits;
import com.gardavia.hdxnvideo.hddvideoplayer.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.function.BooleanSupplier;

/** The get-started screen, the games hub and the timed guide, on the served config. */
@RunWith(RobolectricTestRunner.class)
public class StartScreensTest extends GuideFlow {

    /** Policy dialog with the server's privacy URL, promoted apps, game and quiz links, start. */
    @Test
    public void getStartedShowsPolicyAndOpensGamesQuizAndHub() {
        // The screen is built from the intent the splash started, so it runs as the splash leaves
        // it.
        StartActivity_ads start = Robolectric.buildActivity(StartActivity_ads.class, splash()).setup().get();
        AlertDialog dialog = policyDialog();
        assertEquals(PRIVACY, link(dialog));
        // StartActivity_ads.gameList is a static list, and with the served config it holds four
        // entries.
        assertEquals(4, StartActivity_ads.gameList.size());
        // Accepting the policy closes the dialog but keeps the screen open. idle(0) runs whatever
        // the click posted before the checks.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        assertFalse(dialog.isShowing());
        assertFalse(start.isFinishing());
        // check_game_activity_design is "on" in the served config, so the second design stays
        // hidden.
        assertEquals(View.GONE, start.findViewById(R.id.ll_design2).getVisibility());

        // Game views open the GAME base plus their own number, while quiz views all open the
        // single QUIZ URL.
        start.findViewById(R.id.btn_game10).performClick();
        assertOpens(GAME + "10", next());
        start.findViewById(R.id.cv_game3).performClick();
        assertOpens(GAME + "3", next());
        start.findViewById(R.id.cv_quiz3).performClick();
        assertOpens(QUIZ, next());
        // Get-started opens the hub and finishes this screen.
        start.findViewById(R.id.btn_getstart).performClick();
        assertScreen(thopfst_MainActivity_two.class, next());
        assertTrue(start.isFinishing());
    }

    @Test
    public void downloadReportedOnceBackOpensExitAndCloseBroadcastCloses() {
        // Only splash() receives the config. The screen is then built without the splash's intent.
        splash();
        StartActivity_ads first = Robolectric.buildActivity(StartActivity_ads.class).setup().get();
        final AlertDialog dialog = policyDialog();
        // The download report reaches the server off the main thread, so the test polls until the
        // server has counted exactly one for this package.
        Waits.until(new BooleanSupplier() {
            public boolean getAsBoolean() {
                return server.downloads(app.getPackageName()) == 1;
            }
        });
        // Back on get-started opens the exit screen rather than the hub, and finishes this screen.
        first.onBackPressed();
        assertScreen(AdViewExitActivity.class, next());
        assertTrue(first.isFinishing());

        StartActivity_ads second = Robolectric.buildActivity(StartActivity_ads.class).setup().get();
        // A second screen is built, and waiting for its new dialog gives it time to report. The
        // count staying at one shows that the download is reported only once.
        Waits.until(new BooleanSupplier() {
            public boolean getAsBoolean() {
                return ShadowAlertDialog.getLatestAlertDialog() != dialog;
            }
        });
        assertEquals(1, server.downloads(app.getPackageName()));
        // Sending ACTION_CLOSE finishes the open get-started screen.
        app.sendBroadcast(new Intent("ACTION_CLOSE"));
        idle(0);
        assertTrue(second.isFinishing());
    }

    /** No config (server down): the dialog links GuideLinks.guideUrl, sections stay as laid out, starts still go on. */
    @Test
    public void withoutConfigDefaultDialogAndPlainStarts() {
        server.fail(true);
        StartActivity_ads start = Robolectric.buildActivity(StartActivity_ads.class, splash()).setup().get();
        AlertDialog dialog = policyDialog();
        // With no config, the dialog falls back to GuideLinks.guideUrl.
        assertEquals(GuideLinks.guideUrl, link(dialog));
        // No switches are served, so every section keeps the visibility its layout gives it.
        assertVisibility(start, View.VISIBLE, R.id.ll_design1, R.id.ll_design2, R.id.ll_game1, R.id.btn_qureka1);
        start.findViewById(R.id.cv_start).performClick();
        assertScreen(thopfst_MainActivity_two.class, next());

        thopfst_MainActivity_two hub = Robolectric.buildActivity(thopfst_MainActivity_two.class).setup().get();
        hub.findViewById(R.id.btn_start).performClick();
        assertScreen(TapToStartActivity.class, next());
        // A full minute passes with no guide started, because without a config the timer opens
        // nothing.
        idle(60000);
        assertNull(shadowOf(app).getNextStartedActivity());

        StartActivity_ads again = Robolectric.buildActivity(StartActivity_ads.class).setup().get();
        // The old dialog is kept so the wait can tell the new screen's dialog apart from it.
        final AlertDialog previous = dialog;
        Waits.until(new BooleanSupplier() {
            public boolean getAsBoolean() {
                return ShadowAlertDialog.getLatestAlertDialog() != previous;
            }
        });
        // Declining the policy finishes the screen.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle(0);
        assertTrue(again.isFinishing());
    }

    /** Screens opened without a config: game taps do nothing, and a later AdMob config still starts. */
    @Test
    public void gameTapsWithoutConfigAndStartsAfterALaterConfig() {
        server.fail(true);
        StartActivity_ads start = Robolectric.buildActivity(StartActivity_ads.class, splash()).setup().get();
        thopfst_MainActivity_two hub = Robolectric.buildActivity(thopfst_MainActivity_two.class).setup().get();
        TapToStartActivity tap = Robolectric.buildActivity(TapToStartActivity.class).setup().get();
        AdViewExitActivity exit = Robolectric.buildActivity(AdViewExitActivity.class).setup().get();
        // With no config every game view is inert, so five taps across the get-started, hub and
        // tap screens start nothing.
        for (View game : new View[]{start.findViewById(R.id.btn_game1), start.findViewById(R.id.cv_game3),
                hub.findViewById(R.id.btn_game12), hub.findViewById(R.id.cv_game8), tap.findViewById(R.id.gamzop)}) {
            game.performClick();
        }
        assertNull(shadowOf(app).getNextStartedActivity());

        // This config is added after the screens exist and sets every ad switch to "admob". Each
        // start button must still open its next screen, and the exit screen's yes must open
        // thanku.
        GuideConfig config = new GuideConfig();
        config.setCheckAdGetStarted("admob");
        config.setCheckAdSecondActInter("admob");
        config.setCheckAdTapToStart("admob");
        config.setCheckAdAdwvExt("admob");
        My_App.adConfigs.add(config);
        start.findViewById(R.id.btn_getstart).performClick();
        assertScreen(thopfst_MainActivity_two.class, next());
        hub.findViewById(R.id.cv_start).performClick();
        assertScreen(TapToStartActivity.class, next());
        tap.findViewById(R.id.start).performClick();
        assertScreen(MainActivity.class, next());
        exit.findViewById(R.id.yes).performClick();
        assertScreen(thanku.class, next());
    }

    @Test
    public void switchesOffHideGamesAndQuizAndPickDesignTwo() {
        // Turning off the design, game and quiz switches hides their views and shows ll_design2
        // instead, on both get-started and the hub.
        server.put("check_game_activity_design", "off");
        server.put("check_gamezop_btn", "off");
        server.put("check_qureka_btn", "off");
        splash();
        StartActivity_ads start = Robolectric.buildActivity(StartActivity_ads.class).setup().get();
        // The dialog is waited for so the screen has finished starting before its views are
        // checked.
        policyDialog();
        assertVisibility(start, View.GONE, R.id.ll_design1, R.id.ll_game3, R.id.cv_game1, R.id.btn_qureka4, R.id.cv_quiz2);
        assertVisibility(start, View.VISIBLE, R.id.ll_design2);

        thopfst_MainActivity_two hub = Robolectric.buildActivity(thopfst_MainActivity_two.class).setup().get();
        assertVisibility(hub, View.GONE, R.id.ll_design1, R.id.btn_game12, R.id.cv_game8, R.id.btn_qureka2, R.id.cv_quiz7);
        assertVisibility(hub, View.VISIBLE, R.id.ll_design2);
    }

    /** Banner by config, game and quiz links, start to TapToStartActivity, back to get-started. */
    @Test
    public void gamesHubOpensGamesQuizTapToStartAndBack() {
        splash();
        thopfst_MainActivity_two hub = Robolectric.buildActivity(thopfst_MainActivity_two.class).setup().get();
        // The hub follows the same served design switch, and exactly one banner view is added to
        // l_adview.
        assertEquals(View.GONE, hub.findViewById(R.id.ll_design2).getVisibility());
        assertEquals(1, ((ViewGroup) hub.findViewById(R.id.l_adview)).getChildCount());

        hub.findViewById(R.id.btn_game12).performClick();
        assertOpens(GAME + "12", next());
        hub.findViewById(R.id.cv_game8).performClick();
        assertOpens(GAME + "8", next());
        hub.findViewById(R.id.cv_quiz5).performClick();
        assertOpens(QUIZ, next());
        hub.findViewById(R.id.cv_start).performClick();
        assertScreen(TapToStartActivity.class, next());
        // Opening TapToStartActivity from the hub does not mark the guide as shown.
        assertFalse(GuideScheduler.guideShown);
        // Back on the hub returns to get-started.
        hub.onBackPressed();
        assertScreen(StartActivity_ads.class, next());
    }

    /** After qureka_interval on the hub the guide opens; its image opens the quiz; close re-arms it. */
    @Test
    public void timedGuideOpensOnHubAndCloseRearmsIt() {
        // A 3000 ms interval keeps the wait short, and the served config already has
        // check_qureka_interval on.
        server.put("qureka_interval", "3000");
        splash();
        ActivityController<thopfst_MainActivity_two> hub = Robolectric.buildActivity(thopfst_MainActivity_two.class).setup();
        // The guide opens once the interval has passed while the hub is in front.
        idle(3000);
        Intent shown = shadowOf(app).getNextStartedActivity();
        assertScreen(thopfst_AutoQurekaActivity.class, shown);
        // The hub is paused, as it is when the guide covers it.
        hub.pause();

        thopfst_AutoQurekaActivity guide = Robolectric.buildActivity(thopfst_AutoQurekaActivity.class, shown).setup().get();
        guide.findViewById(R.id.iv_main).performClick();
        assertOpens(QUIZ, next());
        // Closing finishes the guide. Resuming the hub and waiting one more interval then opens a
        // new guide, so closing re-arms the timer.
        guide.findViewById(R.id.iv_close).performClick();
        assertTrue(guide.isFinishing());
        hub.resume();
        idle(3000);
        assertScreen(thopfst_AutoQurekaActivity.class, shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void guideWaitsItsDelayShowsOnceUntilClosedAndFollowsItsSwitch() {
        // A hand-made config with the switch on and a 5000 ms interval, so no server is needed.
        GuideConfig config = new GuideConfig();
        config.setCheckQurekaInterval("on");
        config.setQurekaInterval("5000");
        My_App.adConfigs.add(config);
        GuideScheduler.scheduleGuide(app);
        // At 4999 ms nothing has fired, and one more millisecond reaches the 5000 ms delay
        // exactly.
        idle(4999);
        assertNull(shadowOf(app).getNextStartedActivity());
        idle(1);
        assertScreen(thopfst_AutoQurekaActivity.class, shadowOf(app).getNextStartedActivity());

        // Scheduling again after a guide was shown and never closed opens nothing.
        GuideScheduler.scheduleGuide(app);
        idle(5000);
        assertNull(shadowOf(app).getNextStartedActivity());

        // With guideShown set and the pending run cancelled, nothing opens.
        GuideScheduler.guideShown = true;
        GuideScheduler.scheduleGuide(app);
        GuideScheduler.cancelScheduledGuide();
        idle(5000);
        assertNull(shadowOf(app).getNextStartedActivity());

        // With check_qureka_interval off, scheduling opens nothing.
        config.setCheckQurekaInterval("off");
        GuideScheduler.scheduleGuide(app);
        idle(5000);
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /**
     * The resource entry name is the failure message, so a failing check names the view id.
     */
    private static void assertVisibility(Activity screen, int visibility, int... ids) {
        for (int id : ids) {
            assertEquals(screen.getResources().getResourceEntryName(id), visibility, screen.findViewById(id).getVisibility());
        }
    }
}
