/*
 * Robolectric tests of two screens fed by the config server: the policy dialog on
 * StartActivity_ads and the promoted-app slider on TapToStartActivity. Unlike the GuideFlow tests,
 * this class owns its AdServer. It starts the server and calls point() before each test, and stops
 * it after. The splash helper runs Splash_Screen with the permissions already granted and returns
 * the screen it opens. startScreen then builds get-started from that intent and waits for its
 * dialog.
 */
package com.gardavia.hdxnvideo.hddvideoplayer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.gardavia.hdxnvideo.hddvideoplayer.My_guide.My_App;
import com.gardavia.hdxnvideo.hddvideoplayer.My_guide.Splash_Screen;
import com.gardavia.hdxnvideo.hddvideoplayer.My_guide.StartActivity_ads;
import com.gardavia.hdxnvideo.hddvideoplayer.My_guide.TapToStartActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import adserver.AdServer;

/** The screens that rest on the slider and policy-dialog stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class StandInsTest {
    private AdServer server;

    @Before
    public void setUp() {
        // adConfigs and adItems are static, so entries left by an earlier test in the same JVM are
        // cleared first.
        My_App.adConfigs.clear();
        My_App.adItems.clear();
        server = AdServer.start();
        server.point();
        // The three permissions are granted up front, so the splash moves on without any
        // permission result.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Runs the splash with the config's splash-ad network and returns the screen it opens. */
    private Intent splash(String network) {
        // The network named here picks the splash ad.
        server.put("check_ad_splash", network);
        Splash_Screen splash = Robolectric.buildActivity(Splash_Screen.class).setup().get();
        final ShadowActivity shadow = shadowOf(splash);
        // After one second of main-looper time, Waits.until keeps idling until the server's reply
        // has led to a started screen. peek leaves that intent queued so it can be returned below.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        Waits.until(new BooleanSupplier() {
            public boolean getAsBoolean() {
                return shadow.peekNextStartedActivity() != null;
            }
        });
        assertTrue(splash.isFinishing());
        return shadow.getNextStartedActivity();
    }

    /** StartActivity_ads as the splash opens it, once its policy dialog shows. */
    private StartActivity_ads startScreen(Intent intent) {
        // The latest dialog is noted before building, so a dialog from an earlier screen is not
        // taken for this one's.
        final AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        StartActivity_ads start = Robolectric.buildActivity(StartActivity_ads.class, intent).setup().get();
        Waits.until(new BooleanSupplier() {
            public boolean getAsBoolean() {
                return ShadowAlertDialog.getLatestAlertDialog() != before;
            }
        });
        return start;
    }

    /** Declining the policy dialog that links the server's privacy URL closes the screen. */
    @Test
    public void decliningTheServersPolicyClosesTheScreen() {
        StartActivity_ads start = startScreen(splash("off"));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // idle lets the work started by the click complete before the check.
        shadowOf(getMainLooper()).idle();
        assertTrue(start.isFinishing());
    }

    @Test
    public void sliderShowsThePromotedAppsAndMovesOnByItself() {
        // The splash and get-started run first, as in the app, so the slider is built after the
        // config has been fetched.
        startScreen(splash("off"));
        TapToStartActivity tap = Robolectric.buildActivity(TapToStartActivity.class).setup().get();
        View slider = tap.findViewById(R.id.slider);
        // The first page shows the first promoted app, and three seconds of looper time move the
        // slider to the next one without a touch.
        assertEquals("Photo Frames", pageName(slider));
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("Music Player", pageName(slider));
    }

    private static String pageName(View slider) {
        // findViewById returns the first local_app_name view in the slider's tree.
        return ((TextView) slider.findViewById(R.id.local_app_name)).getText().toString();
    }
}
