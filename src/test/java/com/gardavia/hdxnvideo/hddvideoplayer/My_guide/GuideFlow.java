/*
 * Base for the launch-flow tests. Before each test it saves the three GuideLinks addresses, starts
 * the AdServer and gets the application. After each test it stops the server, restores the
 * addresses and resets the static configs, ad items, game list and guide scheduling, so no test
 * sees another's state. splash launches Splash_Screen with the permissions granted and returns the
 * first screen it starts, and the other helpers wait for activities and dialogs and check their
 * intents.
 */
package com.gardavia.hdxnvideo.hddvideoplayer.My_guide;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gardavia.hdxnvideo.hddvideoplayer.Waits;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import adserver.AdServer;

/** Shared set-up of the launch-flow tests: the stand-in ad server, clean static state, the splash run. */
abstract class GuideFlow {
    /**
     * Granted before the splash is built, so it finds them already held.
     */
    static final String[] PERMISSIONS = {"android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA"};
    /**
     * Expected values that subclasses compare with the screens' intents.
     */
    static final String PRIVACY = "https://policy.example/privacy.html";
    static final String QUIZ = "https://quiz.example/start";
    static final String GAME = "https://games.example/play/";

    AdServer server;
    Application app;
    private String[] links;

    @Before
    public void startServer() {
        // Read before the server starts, so reset restores the values that were present before the
        // test.
        links = new String[]{GuideLinks.configUrl, GuideLinks.adsUrl, GuideLinks.downloadCountUrl};
        server = AdServer.start();
        server.point();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void reset() {
        server.stop();
        GuideLinks.configUrl = links[0];
        GuideLinks.adsUrl = links[1];
        GuideLinks.downloadCountUrl = links[2];
        My_App.adConfigs.clear();
        My_App.adItems.clear();
        StartActivity_ads.gameList = new ArrayList<>();
        GuideScheduler.cancelScheduledGuide();
        GuideScheduler.guideShown = true;
    }

    /** Starts the app's launcher with the permissions granted and returns the screen it opens. */
    Intent splash() {
        shadowOf(app).grantPermissions(PERMISSIONS);
        Robolectric.buildActivity(Splash_Screen.class).setup();
        // One second of looper time, so delayed work that the splash posts within that second runs
        // before next is asked.
        idle(1000);
        return next();
    }

    /** Waits for the next started activity and takes it off the list. */
    Intent next() {
        Waits.until(new BooleanSupplier() {
            public boolean getAsBoolean() {
                // peek leaves the queue alone, so the wait does not consume the intent that next
                // then returns.
                return shadowOf(app).peekNextStartedActivity() != null;
            }
        });
        return shadowOf(app).getNextStartedActivity();
    }

    static void idle(long millis) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static void assertScreen(Class<?> screen, Intent intent) {
        // Compares full class names, so the intent must name a component.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    /** A Chrome custom tab on {@code url}. */
    static void assertOpens(String url, Intent intent) {
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("com.android.chrome", intent.getPackage());
        assertEquals(url, intent.getDataString());
    }

    /** Waits for the privacy-policy dialog and returns it. */
    static AlertDialog policyDialog() {
        Waits.until(new BooleanSupplier() {
            public boolean getAsBoolean() {
                return ShadowAlertDialog.getLatestAlertDialog() != null;
            }
        });
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** The link targets in the dialog's subtitle. */
    static String link(AlertDialog dialog) {
        // Depends on the dialog layout: the custom view's first child is a column whose first
        // child is the subtitle TextView.
        ViewGroup column = (ViewGroup) ((ViewGroup) shadowOf(dialog).getView()).getChildAt(0);
        Spanned subtitle = (Spanned) ((TextView) column.getChildAt(0)).getText();
        URLSpan[] spans = subtitle.getSpans(0, subtitle.length(), URLSpan.class);
        // The subtitle needs at least two URL spans, and the first two must lead to the same
        // address.
        assertEquals(spans[0].getURL(), spans[1].getURL());
        return spans[0].getURL();
    }
}
