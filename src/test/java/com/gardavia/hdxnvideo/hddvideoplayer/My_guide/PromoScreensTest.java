/*
 * Runs TapToStartActivity, AdViewExitActivity and thanku with a GuideConfig placed in
 * My_App.adConfigs and, where needed, the promoted apps loaded from the AdServer through
 * My_App.reloadAds. Each test starts a screen, taps a view and checks the one intent started, or
 * the toast shown when none starts. The loaded apps come back in a fixed order that the tests
 * depend on: photo frames, music player, voice recorder and file manager at positions 0 to 3.
 * Activity checking stays off unless a test turns it on, so every intent counts as started.
 */
package com.gardavia.hdxnvideo.hddvideoplayer.My_guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gardavia.hdxnvideo.hddvideoplayer.R;
import com.gardavia.hdxnvideo.hddvideoplayer.Waits;
import com.gardavia.hdxnvideo.hddvideoplayer.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

/** TapToStartActivity, AdViewExitActivity and thanku, fed by the stand-in ad server. */
@RunWith(RobolectricTestRunner.class)
public class PromoScreensTest extends GuideFlow {

    /**
     * The config's more-apps address; it is https, which matters in the store fallback test.
     */
    private static final String MORE = "https://store.example/developer/more-apps";
    private static final String PLAY = "http://play.google.com/store/apps/details?id=";

    /** The config entry as Splash_Screen stores it, every ad network set to {@code ads}. */
    private static GuideConfig config(String ads, String games) {
        GuideConfig c = new GuideConfig();
        c.admobAppId = "ADMOB_APP";
        c.admobInterId = "ADMOB_INTER";
        c.admobNativeId = "ADMOB_NATIVE";
        c.fbInterId = "FB_INTER";
        c.fbNativeBannerId = "FB_NATIVE_BANNER";
        c.fbNativeId = "FB_NATIVE";
        c.checkAdBanner = ads;
        c.checkAdNative = ads;
        c.checkAdTapToStart = ads;
        c.checkAdAdwvExt = ads;
        c.moreApps = MORE;
        c.privacyPolicy = PRIVACY;
        c.gamezopUrl1 = GAME + 1;
        c.checkGamezopBtn = games;
        // Only the last test turns the timed screen on and shortens its interval.
        c.checkQurekaInterval = "off";
        c.qurekaInterval = "20000";
        My_App.adConfigs.add(c);
        return c;
    }

    /** Reloads the promoted apps from the server as StartActivity_ads does. */
    private void loadPromotedApps() {
        // A one-element array, so the anonymous listener can set it.
        final boolean[] done = {false};
        ((My_App) app).reloadAds(new My_App.AdsListener() {
            @Override
            public void onAdsLoaded() {
                // gameList becomes the same list object as adItems, not a copy; reset replaces
                // gameList after each test.
                StartActivity_ads.gameList = My_App.adItems;
                done[0] = true;
            }

            // A failure never sets done.
            @Override
            public void onAdsFailed() {
            }
        });
        Waits.until(new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return done[0];
            }
        });
    }

    private static <T extends Activity> T start(Class<T> type) {
        T activity = Robolectric.buildActivity(type).setup().get();
        // Runs the work the screen posted during start-up before the test looks at it.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private Intent started() {
        // Takes one intent off the queue, or null when none was started, so each check uses up the
        // intent it reads.
        return shadowOf(app).getNextStartedActivity();
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    private static View row(Activity a, int listId, int position) {
        RecyclerView list = a.findViewById(listId);
        // Only rows already laid out have a holder; an off-screen position gives null.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String name(View row) {
        return ((TextView) row.findViewById(R.id.appname)).getText().toString();
    }

    private static void assertView(Intent intent, String url) {
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(url, intent.getDataString());
    }

    private void assertToast(String text) {
        // No activity may start when a toast is the expected answer.
        assertNull(started());
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tapToStartShowsPromotedAppsOpensTheirStoreAndStarts() {
        config("admob", "on");
        loadPromotedApps();
        TapToStartActivity a = start(TapToStartActivity.class);

        RecyclerView grid = a.findViewById(R.id.ad_recycle_view_trending);
        // Two columns here and three on the exit screen; all four apps load on both.
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals(4, grid.getAdapter().getItemCount());
        // Position 1 is the music player; the slider's first app, the photo frames, is the same
        // app as grid position 0.
        assertEquals("Music Player", name(row(a, R.id.ad_recycle_view_trending, 1)));
        ViewGroup slider = a.findViewById(R.id.slider);
        assertEquals("Photo Frames", ((TextView) slider.findViewById(R.id.local_app_name)).getText().toString());

        row(a, R.id.ad_recycle_view_trending, 1).performClick();
        // The market address is used because activity checking is off, so this intent counts as
        // started.
        assertView(started(), "market://details?id=com.example.musicplayer");
        slider.getChildAt(0).performClick();
        assertView(started(), "market://details?id=com.example.photoframes");

        // The stand-in AdMob interstitial never loads, so start goes straight on.
        click(a, R.id.start);
        assertScreen(MainActivity.class, started());
    }

    @Test
    public void exitScreenListsPromotedAppsAndLeadsOn() {
        config("admob", "on");
        loadPromotedApps();
        AdViewExitActivity a = start(AdViewExitActivity.class);

        RecyclerView grid = a.findViewById(R.id.ad_recycle_view);
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals(4, grid.getAdapter().getItemCount());
        assertEquals("Voice Recorder", name(row(a, R.id.ad_recycle_view, 2)));
        row(a, R.id.ad_recycle_view, 2).performClick();
        assertView(started(), "market://details?id=com.example.voicerecorder");

        // Yes leads to thanku, no goes back to TapToStartActivity, and back behaves like yes.
        click(a, R.id.yes);
        assertScreen(thanku.class, started());
        click(a, R.id.no);
        assertScreen(TapToStartActivity.class, started());
        a.onBackPressed();
        assertScreen(thanku.class, started());
    }

    @Test
    public void thankYouListsPromotedAppsAndYesClosesTheApp() {
        // With ads off this screen still lists the promoted apps.
        config("off", "on");
        loadPromotedApps();
        thanku a = start(thanku.class);

        assertEquals(4, ((RecyclerView) a.findViewById(R.id.ad_recycle_view)).getAdapter().getItemCount());
        assertEquals("File Manager", name(row(a, R.id.ad_recycle_view, 3)));
        row(a, R.id.ad_recycle_view, 3).performClick();
        assertView(started(), "market://details?id=com.example.filemanager");

        click(a, R.id.no);
        assertScreen(TapToStartActivity.class, started());
        click(a, R.id.yes);
        // Yes starts nothing and finishes the screen.
        assertTrue(a.isFinishing());
    }

    @Test
    public void storeOpensTheWebListingWhenNoStoreAppIsInstalled() throws Exception {
        config("off", "on");
        loadPromotedApps();
        ComponentName browser = new ComponentName("com.example.browser", "com.example.browser.Browser");
        // Registers an app that handles view intents for http only; with checkActivities on, only
        // intents that resolve are started.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(browser);
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("http");
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(browser, web);
        shadowOf(app).checkActivities(true);

        TapToStartActivity a = start(TapToStartActivity.class);
        row(a, R.id.ad_recycle_view_trending, 0).performClick();
        // The market intent resolves to nothing, so the screen falls back to the web store
        // address, which the registered app accepts.
        assertView(started(), PLAY + "com.example.photoframes");
        ((ViewGroup) a.findViewById(R.id.slider)).getChildAt(0).performClick();
        assertView(started(), PLAY + "com.example.photoframes");
        click(a, R.id.rate);
        // Rate uses the same fallback with the app's own package.
        assertView(started(), PLAY + app.getPackageName());

        // The exit and thank-you screens fall back too: exit position 1 is the music player and
        // thank-you position 2 is the voice recorder.
        AdViewExitActivity exit = start(AdViewExitActivity.class);
        row(exit, R.id.ad_recycle_view, 1).performClick();
        assertView(started(), PLAY + "com.example.musicplayer");
        thanku thanks = start(thanku.class);
        row(thanks, R.id.ad_recycle_view, 2).performClick();
        assertView(started(), PLAY + "com.example.voicerecorder");

        // No app opens the more-apps page: a toast instead.
        click(a, R.id.more);
        // The toast appears because MORE is https and the only registered web handler accepts
        // http.
        assertToast("Please connect internet connection");
    }

    @Test
    public void shareOffersThePlayLinkAndRateOpensTheStore() {
        // No config at all here; share and rate do not depend on one.
        TapToStartActivity a = start(TapToStartActivity.class);
        click(a, R.id.share);
        Intent chooser = started();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The shared text holds the https store address for this package, not the market one.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(
                "https://play.google.com/store/apps/details?id=" + app.getPackageName()));

        click(a, R.id.rate);
        assertView(started(), "market://details?id=" + app.getPackageName());
        click(start(AdViewExitActivity.class), R.id.rate);
        assertView(started(), "market://details?id=" + app.getPackageName());
    }

    @Test
    public void privacyAndMoreOpenTheConfigUrls() {
        config("fb", "on");
        TapToStartActivity a = start(TapToStartActivity.class);
        click(a, R.id.privacy);
        // Privacy and more open the config's addresses as plain view intents.
        assertView(started(), PRIVACY);
        click(a, R.id.more);
        assertView(started(), MORE);
        click(start(AdViewExitActivity.class), R.id.more);
        assertView(started(), MORE);
    }

    @Test
    public void privacyAndMoreToastWithoutConfig() {
        TapToStartActivity a = start(TapToStartActivity.class);
        click(a, R.id.privacy);
        // The privacy toast starts in lower case and the more-apps toast in upper case; the checks
        // compare the exact text.
        assertToast("please connect internet connection");
        click(a, R.id.more);
        assertToast("Please connect internet connection");
        click(start(AdViewExitActivity.class), R.id.more);
        assertToast("Please connect internet connection");
    }

    @Test
    public void gamesCardFollowsConfigAndOpensGameOneInChrome() {
        config("off", "on");
        TapToStartActivity a = start(TapToStartActivity.class);
        // The card shows because games is on.
        assertEquals(View.VISIBLE, a.findViewById(R.id.gamzop).getVisibility());
        click(a, R.id.gamzop);
        assertOpens(GAME + 1, started());
        // Without Chrome the tap does nothing.
        shadowOf(app).checkActivities(true);
        click(a, R.id.gamzop);
        // The first tap started only because checking was off; nothing here is registered for that
        // package.
        assertNull(started());

        My_App.adConfigs.get(0).checkGamezopBtn = "off";
        // The setting is checked on a newly started screen.
        assertEquals(View.GONE, start(TapToStartActivity.class).findViewById(R.id.gamzop).getVisibility());
    }

    @Test
    public void buttonsAndBackNavigateWithFbOrNoConfig() {
        // Facebook ads never fill either, so every screen goes straight on.
        config("fb", "off");
        TapToStartActivity a = start(TapToStartActivity.class);
        click(a, R.id.start);
        assertScreen(MainActivity.class, started());
        // Back opens thopfst_MainActivity_two with CLEAR_TOP set and finishes this screen.
        a.onBackPressed();
        Intent back = started();
        assertScreen(thopfst_MainActivity_two.class, back);
        assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(a.isFinishing());
        click(start(AdViewExitActivity.class), R.id.yes);
        assertScreen(thanku.class, started());

        // With no config at all the buttons lead to the same screens.
        My_App.adConfigs.clear();
        click(start(TapToStartActivity.class), R.id.start);
        assertScreen(MainActivity.class, started());
        click(start(AdViewExitActivity.class), R.id.yes);
        assertScreen(thanku.class, started());
    }

    @Test
    public void timedGuideIsArmedOnResumeAndCancelledOnPause() {
        config("off", "on").checkQurekaInterval = "on";
        My_App.adConfigs.get(0).qurekaInterval = "1000";
        ActivityController<TapToStartActivity> screen = Robolectric.buildActivity(TapToStartActivity.class).setup();
        // Pausing right after resume cancels the timer armed on resume, so two seconds pass with
        // nothing started.
        screen.pause();
        idle(2000);
        assertNull(started());

        screen.resume();
        // Resuming arms the timer again; after its 1000 ms interval the timed screen starts.
        idle(1000);
        assertScreen(thopfst_AutoQurekaActivity.class, started());
    }
}
