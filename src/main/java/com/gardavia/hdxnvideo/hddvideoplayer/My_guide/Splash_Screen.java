/*
 * Shows a full-screen splash, may ask for storage and camera permissions, then posts the package
 * name to a config URL and uses the reply to choose the next screen. onCreate waits one second. It
 * then either fetches the config or, when offline, opens StartActivity_ads after two more seconds.
 * On newer API levels it first goes through checkPermissions, or through the permission dialog and
 * onRequestPermissionsResult. fetchAdConfig appends each parsed entry to the shared
 * My_App.adConfigs list, and the first entry then picks an AdMob interstitial, a Facebook
 * interstitial or no ad. The ad listeners open thopfst_QurekaActivity or StartActivity_ads and
 * finish the splash once an ad is dismissed or fails, with the adLayout overlay shown while a
 * loaded ad waits to appear.
 */
package com.gardavia.hdxnvideo.hddvideoplayer.My_guide;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.gardavia.hdxnvideo.hddvideoplayer.R;

import cz.msebera.android.httpclient.Header;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Splash_Screen  extends AppCompatActivity {
    /**
     * Created once in the constructor and used by fetchAdConfig for the config POST. The request
     * runs asynchronously, and its handler callbacks drive all later navigation.
     */
    AsyncHttpClient httpClient;
    /**
     * Overlay found in onCreate from R.id.showingAd. It is made visible while a loaded
     * interstitial waits to be shown, hidden just before show(), and also hidden by onBackPressed.
     */
    LinearLayout adLayout;
    private InterstitialAd fbInterstitial;
    /**
     * Replaced with a new instance on each loadAdmobInterstitial call. The delayed Runnable reads
     * this field, not a local, when it calls show().
     */
    public com.google.android.gms.ads.InterstitialAd admobInterstitial;
    /**
     * Set to the activity itself in onCreate. checkPermissions and fetchAdConfig read it, so
     * neither may run before onCreate has assigned it.
     */
    private Context appContext;
    /**
     * Holds the last "success" value from the config reply. 1 means the data array is read, and 0
     * is the value before any reply arrives.
     */
    int adSuccess = 0;


    /**
     * Builds the HTTP client at construction, so it exists before onCreate schedules
     * fetchAdConfig.
     */
    public Splash_Screen() {
        this.httpClient = new AsyncHttpClient();
    }


    /**
     * Loads an AdMob interstitial whose unit id is the first stored config entry's admobInterId,
     * not admobSplashInterId. The listener is attached after loadAd is issued. Closing or failing
     * routes onward, while a successful load shows the overlay and schedules show().
     */
    private void loadAdmobInterstitial() {
        this.admobInterstitial = new com.google.android.gms.ads.InterstitialAd(this);
        try {
            // get(0) reads the first config entry, which fetchAdConfig stores before it calls this
            // method.
            this.admobInterstitial.setAdUnitId(My_App.adConfigs.get(0).admobInterId);
            this.admobInterstitial.loadAd(new AdRequest.Builder().build());
            this.admobInterstitial.setAdListener(new AdListener() {
                // onAdClosed and onAdFailedToLoad route like every other exit: checkQurekaActivity "on" opens
                // thopfst_QurekaActivity, anything else opens StartActivity_ads.
                public void onAdClosed() {
                    if (My_App.adConfigs.get(0).checkQurekaActivity.equalsIgnoreCase("on")) {
                        openQurekaActivity();
                    } else {
                        final Intent intent = new Intent(Splash_Screen.this, StartActivity_ads.class);
                        // No animation, so the next screen replaces the splash without a
                        // transition.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        Splash_Screen.this.startActivity(intent);
                        Splash_Screen.this.finish();
                    }
                }

                // The int error code from the SDK is not inspected, so every load failure routes
                // the same way as a close.
                public void onAdFailedToLoad(int i) {
                    super.onAdFailedToLoad(i);
                    if (My_App.adConfigs.get(0).checkQurekaActivity.equalsIgnoreCase("on")) {
                        openQurekaActivity();
                    } else {
                        final Intent intent = new Intent(Splash_Screen.this, StartActivity_ads.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        Splash_Screen.this.startActivity(intent);
                        Splash_Screen.this.finish();
                    }
                }

                public void onAdLoaded() {
                    // Show the loading overlay briefly before the interstitial appears
                    adLayout.setVisibility(View.VISIBLE);
                    // The overlay stays up for 5000 ms before show() runs and the overlay is hidden.
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            adLayout.setVisibility(View.GONE);
                            admobInterstitial.show();
                        }
                    }, 5000);
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Builds the Facebook interstitial from fbSplashInterId of the first config entry. The
     * listener passed through buildLoadAdConfig does the routing: onError and
     * onInterstitialDismissed open the next screen, onAdLoaded shows the overlay and then the ad,
     * and the remaining callbacks do nothing.
     */
    private void loadFacebookInterstitial() {

        this.fbInterstitial = new InterstitialAd(this, My_App.adConfigs.get(0).fbSplashInterId);
        this.fbInterstitial.loadAd();
        try {
            this.fbInterstitial.loadAd(this.fbInterstitial.buildLoadAdConfig().withAdListener(new InterstitialAdListener() {

                @Override
                public void onError(Ad ad, AdError adError) {

                    // The AdError is not inspected, so any error routes onward exactly like a
                    // dismissal.
                    if (My_App.adConfigs.get(0).checkQurekaActivity.equalsIgnoreCase("on")) {
                        openQurekaActivity();
                    } else {
                        final Intent intent = new Intent(Splash_Screen.this, StartActivity_ads.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        Splash_Screen.this.startActivity(intent);
                        Splash_Screen.this.finish();
                    }
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // The overlay shows for 2000 ms, then hides just before show().
                    adLayout.setVisibility(View.VISIBLE);
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            adLayout.setVisibility(View.GONE);
                            fbInterstitial.show();

                        }
                    }, 2000);
                }

                // Clicks, impressions and display need no action here. The splash stays until the
                // ad is dismissed.
                @Override
                public void onAdClicked(Ad ad) {

                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }

                @Override
                public void onInterstitialDisplayed(Ad ad) {

                }

                @Override
                public void onInterstitialDismissed(Ad ad) {

                    // Dismissal is the normal exit after the ad was shown, and it uses the same
                    // checkQurekaActivity routing as onError.
                    if (My_App.adConfigs.get(0).checkQurekaActivity.equalsIgnoreCase("on")) {
                        openQurekaActivity();
                    } else {
                        final Intent intent = new Intent(Splash_Screen.this, StartActivity_ads.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        Splash_Screen.this.startActivity(intent);
                        Splash_Screen.this.finish();
                    }
                }
            }).build());
        } catch (Exception e) {
        }
    }




    /**
     * Returns true as soon as any one of the three checks is granted. It does not require
     * all three.
     */
    private boolean checkPermissions() {
        // Each call yields PERMISSION_GRANTED or PERMISSION_DENIED for one permission, checked
        // against appContext.
        final int writeResult = ContextCompat.checkSelfPermission(this.appContext, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        final int readResult = ContextCompat.checkSelfPermission(this.appContext, Manifest.permission.READ_EXTERNAL_STORAGE);
        final int cameraResult = ContextCompat.checkSelfPermission(this.appContext, Manifest.permission.CAMERA);
        return writeResult == PackageManager.PERMISSION_GRANTED || readResult == PackageManager.PERMISSION_GRANTED || cameraResult == PackageManager.PERMISSION_GRANTED;
    }



    /**
     * Posts the app's package name under the key packagename to GuideLinks.configUrl. onSuccess
     * parses and stores the config, then routes by its first entry. onFailure opens
     * StartActivity_ads, and onSuccess also calls it for a non-1 success flag or a JSON error.
     */
    private void fetchAdConfig() {

        final RequestParams requestParams = new RequestParams();
        requestParams.put("packagename", this.appContext.getPackageName());

        httpClient.post(GuideLinks.configUrl, requestParams, new JsonHttpResponseHandler() {
            @Override

            public void onFailure(final int statusCode, final Header[] headers, final String responseString, final Throwable throwable) {
                // No config is loaded on failure, so the checkQurekaActivity check is skipped and
                // StartActivity_ads always opens.
                final Intent intent = new Intent(Splash_Screen.this, StartActivity_ads.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                Splash_Screen.this.startActivity(intent);
                Splash_Screen.this.finish();
                // Logging comes after finish(). finish only marks the activity to close, so this
                // line still runs.
                Log.e("Response : ", responseString);
            }

            // A failure without a text body (no connection, a timeout) comes in this form.
            public void onFailure(final int statusCode, final Header[] headers, final Throwable throwable, final JSONObject errorResponse) {
                // String.valueOf turns a null errorResponse into the text "null", so the other
                // overload always receives a string.
                onFailure(statusCode, headers, String.valueOf(errorResponse), throwable);
            }

            // Adds nothing to the superclass. Navigation happens in onSuccess or onFailure, not
            // here.
            public void onFinish() {
                super.onFinish();
            }

            public void onSuccess(final int statusCode, final Header[] headers, final JSONObject jsonObject) {
                // Logs the raw reply at error level under the tag "Response : " before parsing.
                Log.e("Response : ", jsonObject.toString());

                try {
                    // Re-parses the received object from its text into a separate JSONObject. A
                    // missing "success" key makes getInt throw, which lands in the catch below.
                    final JSONObject responseObject = new JSONObject(String.valueOf(jsonObject));
                    Splash_Screen.this.adSuccess = responseObject.getInt("success");
                    // Only success == 1 reads the config. Any other value goes on as a failure.
                    if (Splash_Screen.this.adSuccess == 1) {
                        // getJSONArray throws when "data" is missing or not an array, which also
                        // ends in onFailure. Each entry is appended and nothing here clears
                        // My_App.adConfigs. For example, data holding two objects adds two
                        // GuideConfig entries, but only get(0), the earliest stored, drives the
                        // routing below.
                        final JSONArray jsonArray = responseObject.getJSONArray("data");
                        for (int i = 0; i < jsonArray.length(); ++i) {
                            final JSONObject item = jsonArray.getJSONObject(i);
                            Log.i("ARRAY : ", item + "");
                            // getString throws JSONException when a key is absent. That ends the
                            // loop and the routing below and goes on as a failure, but entries
                            // already added stay in the list.
                            String admobAppId  = item.getString("admob_appid");
                            String admobInterId  = item.getString("admob_interid");
                            String admobSplashInterId = item.getString("admob_splash_interid");
                            String admobNativeId  = item.getString("admob_nativeid");
                            String admobBannerId  = item.getString("admob_bannerid");
                            String checkAdBanner  = item.getString("check_ad_banner");
                            String checkAdNative = item.getString("check_ad_native");
                            String checkAdSplash = item.getString("check_ad_splash");
                            String checkAdGetStarted = item.getString("check_ad_getstarted");
                            String checkAdSecondActInter = item.getString("check_ad_second_act_inter");
                            String checkAdTapToStart  = item.getString("check_ad_tapto_start");
                            String checkAdAdwvExt = item.getString("check_ad_adwv_ext");
                            String checkAdMainAct = item.getString("check_ad_main_act");
                            String checkAdInsta  = item.getString("check_ad_insta");
                            String checkAdVideoList = item.getString("check_ad_videolist");
                            String privacyPolicy = item.getString("privacypolicy");
                            String moreApps  = item.getString("moreapps");
                            String fbSplashInterId  = item.getString("fb_splash_interid");
                            String fbInterId = item.getString("fb_interid");
                            String fbBannerId  = item.getString("fb_bannerid");
                            String fbNativeBannerId  = item.getString("fbnative_bannerid");
                            String fbNativeId  = item.getString("fb_nativeid");
                            String gamezopUrl1 = item.getString("gamezop_url1");
                            String gamezopUrl2 = item.getString("gamezop_url2");
                            String gamezopUrl3  = item.getString("gamezop_url3");
                            String gamezopUrl4 = item.getString("gamezop_url4");
                            String gamezopUrl5  = item.getString("gamezop_url5");
                            String gamezopUrl6  = item.getString("gamezop_url6");
                            String gamezopUrl7 = item.getString("gamezop_url7");
                            String gamezopUrl8 = item.getString("gamezop_url8");
                            String gamezopUrl9  = item.getString("gamezop_url9");
                            String gamezopUrl10  = item.getString("gamezop_url10");
                            String gamezopUrl11 = item.getString("gamezop_url11");
                            final String gamezopUrl12 = item.getString("gamezop_url12");
                            final String checkGamezopBtn = item.getString("check_gamezop_btn");
                            final String qurekaInterval = item.getString("qureka_interval");
                            final String checkQurekaInterval = item.getString("check_qureka_interval");
                            final String checkQurekaActivity = item.getString("check_qureka_activity");
                            final String qurekaUrl = item.getString("qureka_url");
                            final String checkQurekaBtn = item.getString("check_qureka_btn");
                            final String checkGameActivityDesign = item.getString("check_game_activity_design");
                            // Each value read above is copied into a new GuideConfig through its
                            // matching setter, one key per setter.
                            final GuideConfig appConfig = new GuideConfig();
                            appConfig.setAdmobAppId(admobAppId);
                            appConfig.setAdmobInterId(admobInterId);
                            appConfig.setAdmobSplashInterId(admobSplashInterId);
                            appConfig.setAdmobNativeId(admobNativeId);
                            appConfig.setAdmobBannerId(admobBannerId);
                            appConfig.setCheckAdBanner(checkAdBanner);
                            appConfig.setCheckAdNative(checkAdNative);
                            appConfig.setCheckAdSplash(checkAdSplash);
                            appConfig.setCheckAdGetStarted(checkAdGetStarted);
                            appConfig.setCheckAdSecondActInter(checkAdSecondActInter);
                            appConfig.setCheckAdTapToStart(checkAdTapToStart);
                            appConfig.setCheckAdAdwvExt(checkAdAdwvExt);
                            appConfig.setCheckAdMainAct(checkAdMainAct);
                            appConfig.setCheckAdInsta(checkAdInsta);
                            appConfig.setCheckAdVideoList(checkAdVideoList);
                            appConfig.setPrivacyPolicy(privacyPolicy);
                            appConfig.setMoreApps(moreApps);
                            appConfig.setFbSplashInterId(fbSplashInterId);
                            appConfig.setFbInterId(fbInterId);
                            appConfig.setFbBannerId(fbBannerId);
                            appConfig.setFbNativeBannerId(fbNativeBannerId);
                            appConfig.setFbNativeId(fbNativeId);
                            appConfig.setGamezopUrl1(gamezopUrl1);
                            appConfig.setGamezopUrl2(gamezopUrl2);
                            appConfig.setGamezopUrl3(gamezopUrl3);
                            appConfig.setGamezopUrl4(gamezopUrl4);
                            appConfig.setGamezopUrl5(gamezopUrl5);
                            appConfig.setGamezopUrl6(gamezopUrl6);
                            appConfig.setGamezopUrl7(gamezopUrl7);
                            appConfig.setGamezopUrl8(gamezopUrl8);
                            appConfig.setGamezopUrl9(gamezopUrl9);
                            appConfig.setGamezopUrl10(gamezopUrl10);
                            appConfig.setGamezopUrl11(gamezopUrl11);
                            appConfig.setGamezopUrl12(gamezopUrl12);
                            appConfig.setCheckGamezopBtn(checkGamezopBtn);
                            appConfig.setQurekaInterval(qurekaInterval);
                            appConfig.setCheckQurekaInterval(checkQurekaInterval);
                            appConfig.setCheckQurekaActivity(checkQurekaActivity);
                            appConfig.setQurekaUrl(qurekaUrl);
                            appConfig.setCheckQurekaBtn(checkQurekaBtn);
                            appConfig.setCheckGameActivityDesign(checkGameActivityDesign);
                            // Appending to the shared list makes the entry visible to every other
                            // screen that reads My_App.adConfigs.
                            My_App.adConfigs.add(appConfig);
                        }
                        // Reads admobAppId from the first stored entry, so it depends on at least one
                        // entry being present.
                        MobileAds.initialize(Splash_Screen.this, My_App.adConfigs.get(0).admobAppId);
                        // The server config selects which ad network shows the splash interstitial
                        if (NetworkUtils.isOnline(Splash_Screen.this)) {
                            // The comparison ignores case, so "AdMob" or "ADMOB" also selects the
                            // AdMob path.
                            if (My_App.adConfigs.get(0).checkAdSplash.equalsIgnoreCase("admob")) {
                                Splash_Screen.this.loadAdmobInterstitial();
                            } else if (My_App.adConfigs.get(0).checkAdSplash.equalsIgnoreCase("fb")) {
                                Splash_Screen.this.loadFacebookInterstitial();
                            } else if (My_App.adConfigs.get(0).checkAdSplash.equalsIgnoreCase("off")) {
                                if (My_App.adConfigs.get(0).checkQurekaActivity.equalsIgnoreCase("on")) {
                                    Splash_Screen.this.openQurekaActivity();
                                } else {
                                    final Intent intent = new Intent(Splash_Screen.this, StartActivity_ads.class);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                                    Splash_Screen.this.startActivity(intent);
                                    Splash_Screen.this.finish();
                                }
                            } else {
                                if (My_App.adConfigs.get(0).checkQurekaActivity.equalsIgnoreCase("on")) {
                                    Splash_Screen.this.openQurekaActivity();
                                } else {
                                    final Intent intent = new Intent(Splash_Screen.this, StartActivity_ads.class);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                                    Splash_Screen.this.startActivity(intent);
                                    Splash_Screen.this.finish();
                                }
                            }
                        } else {
                            // Offline at this point goes straight to StartActivity_ads and skips
                            // the checkQurekaActivity check.
                            final Intent intent = new Intent(Splash_Screen.this, StartActivity_ads.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                            Splash_Screen.this.startActivity(intent);
                            Splash_Screen.this.finish();
                        }
                    } else {
                        // A success flag other than 1, for example 0, is passed on as a failure
                        // with the JSON text as the body, so StartActivity_ads opens.
                        onFailure(statusCode, headers, String.valueOf(jsonObject), null);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    // Hands the exception to onFailure, so a malformed reply still leaves the
                    // splash for StartActivity_ads.
                    onFailure(statusCode, headers, String.valueOf(jsonObject), e);
                }
            }
        });
    }

    /**
     * Opens thopfst_QurekaActivity and closes the splash. Every path sends the user here when
     * checkQurekaActivity equals "on".
     */
    private void openQurekaActivity() {
        final Intent intent = new Intent(this, thopfst_QurekaActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(intent);
        // finish removes the splash from the back stack, so pressing back on the next screen does
        // not return here.
        finish();
    }


    private void requestPermissions() {
        // Asks for all three permissions in one dialog with request code 1, which
        // onRequestPermissionsResult matches. The answer arrives asynchronously after the user
        // responds.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 1);
    }

    /**
     * Back never closes the splash, because super.onBackPressed is not called. It only hides the
     * overlay when it is showing, and any interstitial show() already scheduled still runs.
     */
    public void onBackPressed() {

        if (adLayout.getVisibility() == View.VISIBLE) {
            adLayout.setVisibility(View.GONE);
        }
    }


    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // FLAG_FULLSCREEN hides the status bar while the splash is shown.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.t2s_splash);

        // adLayout must be assigned before any ad callback touches it. The config fetch that leads
        // to those callbacks starts only in the delayed Runnable below.
        adLayout = findViewById(R.id.showingAd);
        appContext = this;

        // The start-up decision waits 1000 ms, so the splash layout is seen first. Handler() with
        // no arguments binds to the calling thread's looper, here the main thread.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                try {
                    // API 21 and lower go straight to the network check without any permission
                    // step.
                    if (Build.VERSION.SDK_INT <= 21) {
                        if (NetworkUtils.isOnline(Splash_Screen.this)) {
                            fetchAdConfig();
                        } else {
                            Handler handler = new Handler();
                            Runnable openStart = new Runnable() {
                                public void run() {
                                    Intent intent = new Intent(Splash_Screen.this, StartActivity_ads.class);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                                    Splash_Screen.this.startActivity(intent);
                                    Splash_Screen.this.finish();
                                }
                            };
                            // Offline, the splash stays 2000 ms more, 3000 ms after onCreate in
                            // total, then opens StartActivity_ads with no config loaded.
                            handler.postDelayed(openStart, 2000);
                        }
                    } else if (checkPermissions()) {
                        if (NetworkUtils.isOnline(Splash_Screen.this)) {
                            fetchAdConfig();
                        } else {
                            Handler handler = new Handler();
                            Runnable openStartAfterPermission = new Runnable() {
                                public void run() {
                                    Intent intent = new Intent(Splash_Screen.this, StartActivity_ads.class);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                                    Splash_Screen.this.startActivity(intent);
                                    Splash_Screen.this.finish();
                                }
                            };
                            handler.postDelayed(openStartAfterPermission, 2000);
                        }
                    } else {
                        requestPermissions();
                    }
                } catch (Exception unused) {
                }
            }
        }, 1000);
    }

    /**
     * Continues start-up after the permission dialog. Request codes other than 1 are ignored.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 1) {
            // The three entries are checked in the order requested: write, read, then camera. As in
            // checkPermissions, one granted is enough to continue. Denying all three,
            // or an empty result from a cancelled dialog, finishes the activity without opening
            // another screen.
            if (grantResults.length <= 0 || (grantResults[0] != PackageManager.PERMISSION_GRANTED && grantResults[1] != PackageManager.PERMISSION_GRANTED && grantResults[2] != PackageManager.PERMISSION_GRANTED)) {
                finish();
            } else if (NetworkUtils.isOnline(this)) {
                fetchAdConfig();
            } else {
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        Intent intent = new Intent(Splash_Screen.this, StartActivity_ads.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        Splash_Screen.this.startActivity(intent);
                        Splash_Screen.this.finish();
                    }
                }, 2000);
            }
        }
    }

    /**
     * Adds nothing to the superclass. The splash work starts in onCreate, so returning to this
     * screen does not fetch the config again.
     */
    protected void onResume() {
        super.onResume();
    }
}
