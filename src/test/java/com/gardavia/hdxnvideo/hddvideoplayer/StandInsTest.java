package com.gardavia.hdxnvideo.hddvideoplayer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.View;
import android.view.ViewGroup;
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

import adserver.AdServer;

/** The screens that rest on the ad, slider and policy-dialog stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class StandInsTest {
    private static final String PRIVACY = "http://127.0.0.1/privacy-from-server";
    private AdServer server;

    @Before
    public void setUp() {
        My_App.adConfigs.clear();
        My_App.adItems.clear();
        server = AdServer.start();
        server.point();
        server.put("privacypolicy", PRIVACY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Runs the splash with the config's splash-ad network and returns the screen it opens. */
    private Intent splash(String network) {
        server.put("check_ad_splash", network);
        Splash_Screen splash = Robolectric.buildActivity(Splash_Screen.class).setup().get();
        ShadowActivity shadow = shadowOf(splash);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        Waits.until(() -> shadow.peekNextStartedActivity() != null);
        assertTrue(splash.isFinishing());
        return shadow.getNextStartedActivity();
    }

    /** StartActivity_ads as the splash opens it, once its policy dialog shows. */
    private StartActivity_ads startScreen(Intent intent) {
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        StartActivity_ads start = Robolectric.buildActivity(StartActivity_ads.class, intent).setup().get();
        Waits.until(() -> ShadowAlertDialog.getLatestAlertDialog() != before);
        return start;
    }

    @Test
    public void splashGoesOnWhenTheAdmobOrFbAdDoesNotFill() {
        assertEquals(StartActivity_ads.class.getName(), splash("admob").getComponent().getClassName());
        My_App.adConfigs.clear();
        assertEquals(StartActivity_ads.class.getName(), splash("fb").getComponent().getClassName());
    }

    @Test
    public void policyDialogLinksTheServersPrivacyUrlAcceptStaysDeclineCloses() {
        Intent next = splash("off");
        StartActivity_ads start = startScreen(next);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(links(shadowOf(dialog).getView()).contains(PRIVACY));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(start.isFinishing());

        StartActivity_ads again = startScreen(next);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(again.isFinishing());
    }

    @Test
    public void sliderShowsThePromotedAppsAndMovesOnByItself() {
        startScreen(splash("off"));
        TapToStartActivity tap = Robolectric.buildActivity(TapToStartActivity.class).setup().get();
        View slider = tap.findViewById(R.id.slider);
        assertEquals("Photo Frames", pageName(slider));
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("Music Player", pageName(slider));
    }

    private static String pageName(View slider) {
        return ((TextView) slider.findViewById(R.id.local_app_name)).getText().toString();
    }

    private static String links(View view) {
        StringBuilder urls = new StringBuilder();
        if (view instanceof TextView && ((TextView) view).getText() instanceof Spanned) {
            Spanned text = (Spanned) ((TextView) view).getText();
            for (URLSpan span : text.getSpans(0, text.length(), URLSpan.class)) {
                urls.append(span.getURL()).append(' ');
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                urls.append(links(((ViewGroup) view).getChildAt(i)));
            }
        }
        return urls.toString();
    }
}
