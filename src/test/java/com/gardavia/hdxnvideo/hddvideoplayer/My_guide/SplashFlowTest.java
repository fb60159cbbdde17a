/*
 * Robolectric tests of the splash screen, run against the config server that GuideFlow provides
 * through its server field. Each test builds Splash_Screen, advances the main looper with idle,
 * and then checks two things: the screen it starts, through next, splash and assertScreen, and
 * what lands in the static My_App.adConfigs list. The server is switched between a full config,
 * failures, unusable entries and a refused port. Each of these failure paths still opens
 * StartActivity_ads, and only the full reply stores a config. The last test follows the quiz
 * landing that one config switch selects.
 */
package com.gardavia.hdxnvideo.hddvideoplayer.My_guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowNetworkInfo;

/** The splash, its routes and the config it stores; the quiz landing. */
@RunWith(RobolectricTestRunner.class)
public class SplashFlowTest extends GuideFlow {

    /** The user grants the permissions asked for; the config is stored; the failed splash ad moves on. */
    @Test
    public void startAsksPermissionsLoadsConfigAndOpensGetStarted() {
        Splash_Screen splash = Robolectric.buildActivity(Splash_Screen.class).setup().get();
        idle(1000);
        ShadowActivity.PermissionsRequest asked = shadowOf(splash).getLastRequestedPermission();
        assertEquals(1, asked.requestCode);
        assertEquals(3, asked.requestedPermissions.length);
        // Anything started during setup is drained here, so next() afterwards returns only the
        // screen that the permission result opens.
        shadowOf(app).getNextStartedActivity();
        // The grant codes are PackageManager values, where 0 is granted and -1 is denied. The
        // request code must match the 1 the splash asked with.
        splash.onRequestPermissionsResult(1, asked.requestedPermissions, new int[]{0, 0, 0});

        assertScreen(StartActivity_ads.class, next());
        assertTrue(splash.isFinishing());
        // A full reply yields a single GuideConfig entry, and the asserts below compare one served
        // value from each group with its field.
        assertEquals(1, My_App.adConfigs.size());
        // One value of each group of the config table.
        GuideConfig c = My_App.adConfigs.get(0);
        assertEquals("ca-app-pub-0000000000000000/0000000002", c.admobInterId);
        assertEquals("admob", c.checkAdSplash);
        assertEquals("fb", c.checkAdSecondActInter);
        assertEquals(PRIVACY, c.privacyPolicy);
        assertEquals("https://store.example/developer/more-apps", c.moreApps);
        assertEquals("FB_NATIVE_BANNER", c.fbNativeBannerId);
        assertEquals(GAME + "1", c.gamezopUrl1);
        assertEquals(GAME + "12", c.gamezopUrl12);
        assertEquals("on", c.checkGamezopBtn);
        assertEquals("20000", c.qurekaInterval);
        assertEquals("on", c.checkQurekaInterval);
        assertEquals("off", c.checkQurekaActivity);
        assertEquals(QUIZ, c.qurekaUrl);
        assertEquals("on", c.checkGameActivityDesign);
    }

    @Test
    public void denyingEveryPermissionClosesTheAppOneGrantedGoesOn() {
        Splash_Screen splash = Robolectric.buildActivity(Splash_Screen.class).setup().get();
        idle(1000);
        shadowOf(app).getNextStartedActivity();
        // With all three permissions denied, the splash finishes and starts nothing, so the app
        // closes.
        splash.onRequestPermissionsResult(1, PERMISSIONS, new int[]{-1, -1, -1});
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(app).getNextStartedActivity());

        // Storage denied, as newer platforms do by themselves; the camera granted.
        splash = Robolectric.buildActivity(Splash_Screen.class).setup().get();
        idle(1000);
        shadowOf(app).getNextStartedActivity();
        // A single grant is enough for the splash to store the config and open get-started.
        splash.onRequestPermissionsResult(1, PERMISSIONS, new int[]{-1, -1, 0});
        assertScreen(StartActivity_ads.class, next());
        assertEquals(1, My_App.adConfigs.size());
    }

    @Test
    public void serverFailureOrOfflineOpensGetStartedWithoutConfig() throws Exception {
        // While the server fails, splash() still returns the get-started intent and the config
        // list stays empty.
        server.fail(true);
        assertScreen(StartActivity_ads.class, splash());
        assertTrue(My_App.adConfigs.isEmpty());

        // Replies the splash can't use go on the same way: an entry without a key, an unknown app.
        server.fail(false);
        // A null value for qureka_url makes the reply unusable, so nothing is stored, yet
        // get-started still opens.
        server.put("qureka_url", null);
        assertScreen(StartActivity_ads.class, splash());
        assertTrue(My_App.adConfigs.isEmpty());
        // Each splash() call runs a fresh splash, so this reply is judged on its own.
        server.forget();
        assertScreen(StartActivity_ads.class, splash());

        // No server at all: the connection is refused.
        java.net.ServerSocket closed = new java.net.ServerSocket(0);
        closed.close();
        GuideLinks.configUrl = "http://127.0.0.1:" + closed.getLocalPort() + "/";
        assertScreen(StartActivity_ads.class, splash());
        assertTrue(My_App.adConfigs.isEmpty());

        server.fail(false);
        // The shadow ConnectivityManager reports a disconnected Wi-Fi network as the active one.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        Robolectric.buildActivity(Splash_Screen.class).setup();
        // While offline, nothing starts after one second. Only after two more seconds, three in
        // all, does get-started open, still with no config.
        idle(1000);
        assertNull(shadowOf(app).getNextStartedActivity());
        idle(2000);
        assertScreen(StartActivity_ads.class, shadowOf(app).getNextStartedActivity());
        assertTrue(My_App.adConfigs.isEmpty());
    }

    /** check_qureka_activity "on" (and a Facebook splash ad) lands on the quiz screen. */
    @Test
    public void quizLandingOpensQuizAndGetStarted() {
        // Two keys of the served config are overridden before the splash runs.
        server.put("check_qureka_activity", "on");
        server.put("check_ad_splash", "fb");
        Intent landing = splash();
        assertScreen(thopfst_QurekaActivity.class, landing);

        thopfst_QurekaActivity quiz = Robolectric.buildActivity(thopfst_QurekaActivity.class, landing).setup().get();
        // The quiz layout's root is the first child of the content frame. Its child 0 opens the
        // quiz URL and child 1 goes to get-started.
        ViewGroup root = (ViewGroup) ((ViewGroup) quiz.findViewById(android.R.id.content)).getChildAt(0);
        root.getChildAt(0).performClick();
        assertOpens(QUIZ, next());
        root.getChildAt(1).performClick();
        assertScreen(StartActivity_ads.class, next());
        // Pressing back on the quiz landing does not finish the screen.
        quiz.onBackPressed();
        assertFalse(quiz.isFinishing());
    }
}
