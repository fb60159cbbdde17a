/*
 * Shows a full-screen menu whose layout, ads and links all come from the first entry of the shared
 * My_App.adConfigs list. onCreate picks one of two layout designs, shows or hides the game and
 * quiz entries, and starts loading a native ad, a banner and an interstitial from either the
 * Facebook or the Google Mobile Ads library, as each config key says. The start card and start
 * button lead to TapToStartActivity, showing the loaded interstitial first when there is one, in
 * which case the ad's close callback does the navigation. Game and quiz entries open config URLs
 * in the browser package as custom tabs. GuideScheduler is cancelled on pause and on start taps
 * and rescheduled on resume.
 */
package com.gardavia.hdxnvideo.hddvideoplayer.My_guide;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.google.android.ads.nativetemplates.NativeTemplateStyle;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.gardavia.hdxnvideo.hddvideoplayer.R;

import java.util.ArrayList;
import java.util.List;

public class thopfst_MainActivity_two extends AppCompatActivity
{
    private ImageView startButton;
    /**
     * Buttons 1 to 12 each open gamezopUrl1 to gamezopUrl12. All twelve are shown or hidden
     * together by checkGamezopBtn, and the two qureka buttons by checkQurekaBtn.
     */
    private ImageView game1Button, game2Button, game3Button,
            game4Button, game5Button, game6Button,
            game7Button, game8Button, game9Button,
            game10Button, game11Button, game12Button,
            qureka1Button, qureka2Button;
    /**
     * Stays null unless checkAdSecondActInter is "admob", so the start handlers null-check it
     * before asking whether an ad is loaded.
     */
    public com.google.android.gms.ads.InterstitialAd admobInterstitial;
    /**
     * Assigned only by loadFbInterstitial, when checkAdSecondActInter is "fb"; null otherwise.
     */
    private InterstitialAd fbInterstitial;
    /**
     * Holds the most recently requested native banner. The load listener compares its callback
     * argument to this field, so a callback from an older request is dropped.
     */
    private NativeBannerAd nativeBannerAd;
    private NativeAdLayout nativeAdContainer;
    private LinearLayout nativeBannerView;
    /**
     * Game cards 1 to 8 open the same URLs as game buttons 1 to 8. The six quiz cards all open
     * qurekaUrl. startCard is looked up only after the config block in onCreate.
     */
    private CardView game1Card, game2Card, game3Card, game4Card,
            game5Card, game6Card, game7Card, game8Card,
            quiz1Card, quiz2Card, quiz3Card,
            quiz5Card, quiz6Card, quiz7Card, startCard;

    /**
     * When checkGameActivityDesign is "on" or "off", exactly one of these two is visible. Any
     * other value leaves both as the layout file sets them.
     */
    private LinearLayout design1Layout, design2Layout;

    /**
     * Fills the native banner container with a freshly inflated view bound to the given loaded ad.
     * It is called only from the load listener in loadFbNativeBanner, after that listener checks
     * the ad is the current one.
     */
    private void renderNativeBannerAd(NativeBannerAd nativeBannerAd) {
        // Detaches the ad from any view it was registered with before, so the registration at the
        // end of this method is the only one in effect.
        nativeBannerAd.unregisterView();
        nativeAdContainer = findViewById(R.id.native_banner_ad_container);
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflated with attachToRoot false and then added by hand. The container is not cleared,
        // so each call adds one more child to it.
        nativeBannerView = (LinearLayout) inflater.inflate(R.layout.t2s_fb_ntv_bnr, nativeAdContainer, false);
        nativeAdContainer.addView(nativeBannerView);

        RelativeLayout adChoicesContainer = nativeBannerView.findViewById(R.id.ad_choices_container);
        // The ad-choices control is built against the outer container. Clearing its holder before
        // adding at index 0 leaves that holder with exactly one child.
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeBannerAd, nativeAdContainer);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        TextView nativeAdTitle = nativeBannerView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = nativeBannerView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = nativeBannerView.findViewById(R.id.native_ad_sponsored_label);
        MediaView nativeAdIconView = nativeBannerView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = nativeBannerView.findViewById(R.id.native_ad_call_to_action);

        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the button's space, so the row does not reflow when an
        // ad has no call to action.
        nativeAdCallToAction.setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // Only the title and the call-to-action button respond to taps. The icon goes to the SDK
        // separately as the media view, and the social-context and sponsored texts stay
        // display-only.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // Binds the ad to the inflated view, the icon view and the clickable list, so the SDK can
        // record impressions and handle clicks on them.
        nativeBannerAd.registerViewForInteraction(
                nativeBannerView,
                nativeAdIconView,
                clickableViews);
    }

    /**
     * Builds a fresh request and loads it into admobInterstitial, which must already exist. It
     * runs once at setup and again after every close, so a later start tap can find a loaded ad.
     */
    private void loadTestInterstitialRequest() {
        AdRequest.Builder builder = new AdRequest.Builder();
        builder.addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID");
        AdRequest request = builder.build();
        admobInterstitial.loadAd(request);
    }

    /**
     * Creates the interstitial and sets up its listener and first request. The field is assigned
     * before the try block, so once this has run the start click handlers find it non-null. If the
     * config lookup throws, the ad has no unit, no listener and no request, and every start tap
     * falls through to opening the next screen directly.
     */
    public void loadAdmobInterstitial() {

        admobInterstitial = new com.google.android.gms.ads.InterstitialAd(this);

        try {

            // get(0) throws on an empty list. The catch below then leaves the ad with no unit or
            // listener, and isLoaded stays false.
            admobInterstitial.setAdUnitId(My_App.adConfigs.get(0).admobInterId);

            admobInterstitial.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    // Navigation waits until the ad is dismissed, so the next screen opens behind
                    // the closing ad and not under it. Reloading afterwards readies an ad for a
                    // return visit.
                    Intent intent = new Intent(thopfst_MainActivity_two.this, TapToStartActivity.class);
                    startActivity(intent);
                    loadTestInterstitialRequest();
                }

                @Override
                public void onAdFailedToLoad(LoadAdError adError) {
                    // Nothing is retried on failure. isLoaded stays false, so start taps go
                    // straight to TapToStartActivity.
                    super.onAdFailedToLoad(adError);
                }


                @Override
                public void onAdLoaded() {

                }
            });

            loadTestInterstitialRequest();
        } catch (Exception ignored) {

        }
    }

    /**
     * Builds the banner in code with the application context and sets its unit and size before
     * loadAd. Any exception, such as an empty config list or a missing l_adview container, is
     * swallowed and leaves no banner.
     */
    public void loadAdmobBanner() {
        try {
            com.google.android.gms.ads.AdView mAdView = new com.google.android.gms.ads.AdView(getApplicationContext());
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.setAdUnitId(My_App.adConfigs.get(0).admobBannerId);
            mAdView.setAdSize(com.google.android.gms.ads.AdSize.BANNER);

            mAdView.loadAd(adRequest);
            LinearLayout llAdview = findViewById(R.id.l_adview);
            // The view is attached after loadAd, so the request is already running when it joins
            // the layout, and the banner fills in once the response arrives.
            llAdview.addView(mAdView);
        } catch (Exception ignored) {
        }
    }

    /**
     * Creates a 320x50 Facebook banner for fbBannerId and adds it to adViewContainer before
     * loading. An empty config list throws on get(0) and is swallowed, so nothing is added.
     */
    public void loadFbBanner() {
        // Instantiate an AdView object.

        try {
            RelativeLayout adContainer = findViewById(R.id.adViewContainer);
            AdView adView = new AdView(this, My_App.adConfigs.get(0).fbBannerId, AdSize.BANNER_320_50);
            adContainer.addView(adView);
            adView.loadAd();
        } catch (Exception ignored) {
        }

    }

    /**
     * Opens the URL as a custom tab in the browser package com.android.chrome. If that package
     * cannot handle the intent, startActivity throws, the stack trace is printed, and nothing
     * opens.
     */
    @SuppressLint("NewApi")
    public void openUrlInChrome(String url) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            Bundle extras = new Bundle();
            // Having the session key in the extras, even with a null binder, is what marks the
            // intent as a custom-tabs request. Without it the browser opens a plain tab and
            // ignores the toolbar colour.
            extras.putBinder("android.support.customtabs.extra.SESSION", null);
            intent.putExtras(extras);
            // The toolbar colour comes from the app's colorPrimary resource, read at call time.
            intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", ContextCompat.getColor(this, R.color.colorPrimary));
            intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
            // Pairs the intent with a null options bundle, which is passed straight through as the
            // start options.
            IntentBundle intentBundle = new IntentBundle(intent, null);
            // Pinning the package makes the intent go to that one browser. No other app is offered
            // as a fallback.
            intentBundle.intent.setPackage("com.android.chrome");
            intentBundle.intent.setData(Uri.parse(url));
            ContextCompat.startActivity(this, intentBundle.intent, intentBundle.bundle);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same launch as openUrlInChrome, but always uses qurekaUrl from the first config entry. Every
     * quiz card and both qureka buttons route here.
     */
    @SuppressLint("NewApi")
    public void openDefaultUrlInChrome() {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            Bundle extras = new Bundle();
            extras.putBinder("android.support.customtabs.extra.SESSION", null);
            intent.putExtras(extras);
            intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", ContextCompat.getColor(this, R.color.colorPrimary));
            intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
            IntentBundle intentBundle = new IntentBundle(intent, null);
            intentBundle.intent.setPackage("com.android.chrome");
            // Reads the config list at tap time. If the list is empty, get(0) throws, the catch
            // prints it, and the tap does nothing. That is why the quiz handlers need no emptiness
            // check.
            intentBundle.intent.setData(Uri.parse(My_App.adConfigs.get(0).qurekaUrl));
            ContextCompat.startActivity(this, intentBundle.intent, intentBundle.bundle);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs without a try block, so it relies on onCreate calling it only after checking that the
     * config list is non-null and non-empty.
     */
    public void loadAdmobNativeTemplate() {

        // Initialises the Google Mobile Ads SDK with the config's app id before the loader is
        // built and the request goes out.
        MobileAds.initialize(this, My_App.adConfigs.get(0).admobAppId);

        AdLoader.Builder builder = new AdLoader.Builder(this, My_App.adConfigs.get(0).admobNativeId);

        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {

            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                // The template view stays as the layout declares until an ad arrives. It is made
                // visible only here, then styled with default styles and given the ad.
                findViewById(R.id.admobnativetemplate).setVisibility(View.VISIBLE);
                NativeTemplateStyle styles = new NativeTemplateStyle.Builder().build();
                TemplateView template = findViewById(R.id.admobnativetemplate);
                template.setStyles(styles);
                template.setNativeAd(unifiedNativeAd);
            }


        });

        // A single request is sent. No failure callback is set, so on failure the template keeps
        // its initial layout state.
        builder.build().loadAd(new AdRequest.Builder().build());

    }

    /**
     * Creates the Facebook interstitial for fbInterId and starts one load with the listener below.
     * The start handlers check isAdLoaded before showing it.
     */
    public void loadFbInterstitial() {

        fbInterstitial = new InterstitialAd(this, My_App.adConfigs.get(0).fbInterId);

        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // As with the AdMob path, the next screen opens only after the ad closes, and a
                // new load starts so a later tap can show another ad.
                Intent intent = new Intent(thopfst_MainActivity_two.this, TapToStartActivity.class);
                startActivity(intent);
                fbInterstitial.loadAd();
            }

            @Override
            public void onError(Ad ad, AdError adError) {

            }

            @Override
            public void onAdLoaded(Ad ad) {
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        };

        // The listener is attached through the load config. This is the only place it is supplied.
        fbInterstitial.loadAd(fbInterstitial.buildLoadAdConfig().withAdListener(interstitialAdListener).build());


    }

    public void loadFbNativeBanner() {

        // The field is set before the request, so the identity check in onAdLoaded compares
        // against this exact instance.
        nativeBannerAd = new NativeBannerAd(this, My_App.adConfigs.get(0).fbNativeBannerId);
        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Native ad failed to load
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Ignore callbacks for an ad other than the current one
                if (nativeBannerAd == null || nativeBannerAd != ad) {
                    return;
                }
                // Inflate Native Banner Ad into Container
                renderNativeBannerAd(nativeBannerAd);
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Native ad clicked
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Native ad impression
            }
        };

        // Request an ad
        nativeBannerAd.loadAd(nativeBannerAd.buildLoadAdConfig().withAdListener(nativeAdListener).build());

    }

    /**
     * super is not called, so the default back action of finishing this screen does not run. Back
     * pushes StartActivity_ads on top instead.
     */
    @Override
    public void onBackPressed() {

        Intent intent = new Intent(thopfst_MainActivity_two.this, StartActivity_ads.class);
        startActivity(intent);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView. Both calls here make the screen
        // untitled and full-screen before the layout is inflated.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.thopfst_main_activity_two);

        // Marks the guide as currently shown while this screen is up. Both start handlers set it
        // back to false when tapped.
        GuideScheduler.guideShown = true;
        startButton = findViewById(R.id.btn_start);

        game1Button = findViewById(R.id.btn_game1);
        game2Button = findViewById(R.id.btn_game2);
        game3Button = findViewById(R.id.btn_game3);
        game4Button = findViewById(R.id.btn_game4);
        game5Button = findViewById(R.id.btn_game5);
        game6Button = findViewById(R.id.btn_game6);
        game7Button = findViewById(R.id.btn_game7);
        game8Button = findViewById(R.id.btn_game8);
        game9Button = findViewById(R.id.btn_game9);
        game10Button = findViewById(R.id.btn_game10);
        game11Button = findViewById(R.id.btn_game11);
        game12Button = findViewById(R.id.btn_game12);

        qureka1Button = findViewById(R.id.btn_qureka1);
        qureka2Button = findViewById(R.id.btn_qureka2);

        design1Layout = findViewById(R.id.ll_design1);
        design2Layout = findViewById(R.id.ll_design2);

        game1Card = findViewById(R.id.cv_game1);
        game2Card = findViewById(R.id.cv_game2);
        game3Card = findViewById(R.id.cv_game3);
        game4Card = findViewById(R.id.cv_game4);
        game5Card = findViewById(R.id.cv_game5);
        game6Card = findViewById(R.id.cv_game6);
        game7Card = findViewById(R.id.cv_game7);
        game8Card = findViewById(R.id.cv_game8);

        quiz1Card = findViewById(R.id.cv_quiz1);
        quiz2Card = findViewById(R.id.cv_quiz2);
        quiz3Card = findViewById(R.id.cv_quiz3);
        quiz5Card = findViewById(R.id.cv_quiz5);
        quiz6Card = findViewById(R.id.cv_quiz6);
        quiz7Card = findViewById(R.id.cv_quiz7);


        // Every design, visibility and ad decision sits behind this check. With a null or empty
        // list the views keep their layout-file visibility and no ad is requested.
        if (My_App.adConfigs != null && My_App.adConfigs.size() > 0) {

            // On/off keys compare without case, so "ON" selects design 1. Ad keys below use
            // equals, so "Admob" would match neither network and load nothing.
            if (My_App.adConfigs.get(0).checkGameActivityDesign.equalsIgnoreCase("on")) {
                design1Layout.setVisibility(View.VISIBLE);
                design2Layout.setVisibility(View.GONE);
            } else if (My_App.adConfigs.get(0).checkGameActivityDesign.equalsIgnoreCase("off")) {
                design1Layout.setVisibility(View.GONE);
                design2Layout.setVisibility(View.VISIBLE);
            }

            // Chooses the native ad network: "admob" fills the template view, "fb" inflates a
            // native banner, and any other value loads no native ad.
            if (My_App.adConfigs.get(0).checkAdNative.equals("admob")) {
                loadAdmobNativeTemplate();
            } else if (My_App.adConfigs.get(0).checkAdNative.equals("fb")) {
                loadFbNativeBanner();
            }

            // Only one banner container is filled, as checkAdBanner says. Any other value leaves
            // both containers empty.
            if (My_App.adConfigs.get(0).checkAdBanner.equals("fb")) {
                loadFbBanner();
            } else if (My_App.adConfigs.get(0).checkAdBanner.equals("admob")) {
                loadAdmobBanner();
            }

            // "on" shows all twelve game buttons and all eight game cards, "off" hides them all,
            // and any other value leaves the layout as it is.
            if (My_App.adConfigs.get(0).checkGamezopBtn.equalsIgnoreCase("on")) {
                game1Button.setVisibility(View.VISIBLE);
                game2Button.setVisibility(View.VISIBLE);
                game3Button.setVisibility(View.VISIBLE);
                game4Button.setVisibility(View.VISIBLE);
                game5Button.setVisibility(View.VISIBLE);
                game6Button.setVisibility(View.VISIBLE);
                game7Button.setVisibility(View.VISIBLE);
                game8Button.setVisibility(View.VISIBLE);
                game9Button.setVisibility(View.VISIBLE);
                game10Button.setVisibility(View.VISIBLE);
                game11Button.setVisibility(View.VISIBLE);
                game12Button.setVisibility(View.VISIBLE);

                game1Card.setVisibility(View.VISIBLE);
                game2Card.setVisibility(View.VISIBLE);
                game3Card.setVisibility(View.VISIBLE);
                game4Card.setVisibility(View.VISIBLE);
                game5Card.setVisibility(View.VISIBLE);
                game6Card.setVisibility(View.VISIBLE);
                game7Card.setVisibility(View.VISIBLE);
                game8Card.setVisibility(View.VISIBLE);

            } else if (My_App.adConfigs.get(0).checkGamezopBtn.equalsIgnoreCase("off")) {
                game1Button.setVisibility(View.GONE);
                game2Button.setVisibility(View.GONE);
                game3Button.setVisibility(View.GONE);
                game4Button.setVisibility(View.GONE);
                game5Button.setVisibility(View.GONE);
                game6Button.setVisibility(View.GONE);
                game7Button.setVisibility(View.GONE);
                game8Button.setVisibility(View.GONE);
                game9Button.setVisibility(View.GONE);
                game10Button.setVisibility(View.GONE);
                game11Button.setVisibility(View.GONE);
                game12Button.setVisibility(View.GONE);

                game1Card.setVisibility(View.GONE);
                game2Card.setVisibility(View.GONE);
                game3Card.setVisibility(View.GONE);
                game4Card.setVisibility(View.GONE);
                game5Card.setVisibility(View.GONE);
                game6Card.setVisibility(View.GONE);
                game7Card.setVisibility(View.GONE);
                game8Card.setVisibility(View.GONE);
            }

            // Same rule for the two qureka buttons and the six quiz cards.
            if (My_App.adConfigs.get(0).checkQurekaBtn.equalsIgnoreCase("on")) {
                qureka1Button.setVisibility(View.VISIBLE);
                qureka2Button.setVisibility(View.VISIBLE);

                quiz1Card.setVisibility(View.VISIBLE);
                quiz2Card.setVisibility(View.VISIBLE);
                quiz3Card.setVisibility(View.VISIBLE);
                quiz7Card.setVisibility(View.VISIBLE);
                quiz5Card.setVisibility(View.VISIBLE);
                quiz6Card.setVisibility(View.VISIBLE);
            } else if (My_App.adConfigs.get(0).checkQurekaBtn.equalsIgnoreCase("off")) {
                qureka1Button.setVisibility(View.GONE);
                qureka2Button.setVisibility(View.GONE);

                quiz1Card.setVisibility(View.GONE);
                quiz2Card.setVisibility(View.GONE);
                quiz3Card.setVisibility(View.GONE);
                quiz7Card.setVisibility(View.GONE);
                quiz5Card.setVisibility(View.GONE);
                quiz6Card.setVisibility(View.GONE);
            }

            // Loaded last, after the visible layout is settled. The start handlers read the same
            // checkAdSecondActInter to decide which ad object to show.
            if (My_App.adConfigs.get(0).checkAdSecondActInter.equals("fb")) {
                loadFbInterstitial();
            } else if (My_App.adConfigs.get(0).checkAdSecondActInter.equals("admob")) {
                loadAdmobInterstitial();
            }

        }

        // Found only after the config block, so its handler is set whether or not a config was
        // present.
        startCard = findViewById(R.id.cv_start);
        startCard.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Cancels any pending guide and clears the shown flag before choosing where to go,
                // so the guide does not fire while the user moves to the next screen.
                GuideScheduler.cancelScheduledGuide();

                GuideScheduler.guideShown = false;

                if (My_App.adConfigs != null && My_App.adConfigs.size() > 0) {
                    if (My_App.adConfigs.get(0).checkAdSecondActInter.equals("admob")) {
                        // For example, with "admob" and an ad already loaded, show() runs and
                        // onAdClosed opens TapToStartActivity later. If the ad is not loaded yet,
                        // or its setup failed, TapToStartActivity opens at once.
                        if (admobInterstitial != null && admobInterstitial.isLoaded())
                            admobInterstitial.show();
                        else {
                            Intent intent = new Intent(thopfst_MainActivity_two.this, TapToStartActivity.class);
                            startActivity(intent);
                        }
                    } else if (My_App.adConfigs.get(0).checkAdSecondActInter.equals("fb")) {
                        if (fbInterstitial != null && fbInterstitial.isAdLoaded())
                            fbInterstitial.show();
                        else {
                            Intent intent = new Intent(thopfst_MainActivity_two.this, TapToStartActivity.class);
                            startActivity(intent);
                        }
                    } else if (My_App.adConfigs.get(0).checkAdSecondActInter.equals("off")) {
                        Intent intent = new Intent(thopfst_MainActivity_two.this, TapToStartActivity.class);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(thopfst_MainActivity_two.this, TapToStartActivity.class);
                        startActivity(intent);
                    }
                } else {
                    Intent intent = new Intent(thopfst_MainActivity_two.this, TapToStartActivity.class);
                    startActivity(intent);
                }
            }
        });

        // Same decision as the start card: cancel the guide, clear the flag, then show the
        // configured interstitial if it has loaded, or else open TapToStartActivity.
        startButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                GuideScheduler.cancelScheduledGuide();

                GuideScheduler.guideShown = false;

                if (My_App.adConfigs != null && My_App.adConfigs.size() > 0) {
                    if (My_App.adConfigs.get(0).checkAdSecondActInter.equals("admob")) {
                        if (admobInterstitial != null && admobInterstitial.isLoaded())
                            admobInterstitial.show();
                        else {
                            Intent intent = new Intent(thopfst_MainActivity_two.this, TapToStartActivity.class);
                            startActivity(intent);
                        }
                    } else if (My_App.adConfigs.get(0).checkAdSecondActInter.equals("fb")) {
                        if (fbInterstitial != null && fbInterstitial.isAdLoaded())
                            fbInterstitial.show();
                        else {
                            Intent intent = new Intent(thopfst_MainActivity_two.this, TapToStartActivity.class);
                            startActivity(intent);
                        }
                    } else if (My_App.adConfigs.get(0).checkAdSecondActInter.equals("off")) {
                        Intent intent = new Intent(thopfst_MainActivity_two.this, TapToStartActivity.class);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(thopfst_MainActivity_two.this, TapToStartActivity.class);
                        startActivity(intent);
                    }
                } else {
                    Intent intent = new Intent(thopfst_MainActivity_two.this, TapToStartActivity.class);
                    startActivity(intent);
                }
            }
        });

        // Game handlers read the config list on every tap and do nothing while it is empty.
        game1Button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Reads the list at tap time. An empty list makes the tap do nothing instead of
                // failing on get(0).
                if (My_App.adConfigs.isEmpty()) return;
                openUrlInChrome(My_App.adConfigs.get(0).gamezopUrl1);
            }
        });

        game2Button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (My_App.adConfigs.isEmpty()) return;
                openUrlInChrome(My_App.adConfigs.get(0).gamezopUrl2);
            }
        });

        game3Button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (My_App.adConfigs.isEmpty()) return;
                openUrlInChrome(My_App.adConfigs.get(0).gamezopUrl3);
            }
        });

        game4Button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (My_App.adConfigs.isEmpty()) return;
                openUrlInChrome(My_App.adConfigs.get(0).gamezopUrl4);
            }
        });

        game5Button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (My_App.adConfigs.isEmpty()) return;
                openUrlInChrome(My_App.adConfigs.get(0).gamezopUrl5);
            }
        });

        game6Button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (My_App.adConfigs.isEmpty()) return;
                openUrlInChrome(My_App.adConfigs.get(0).gamezopUrl6);
            }
        });

        game7Button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (My_App.adConfigs.isEmpty()) return;
                openUrlInChrome(My_App.adConfigs.get(0).gamezopUrl7);
            }
        });

        game8Button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (My_App.adConfigs.isEmpty()) return;
                openUrlInChrome(My_App.adConfigs.get(0).gamezopUrl8);
            }
        });

        game9Button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (My_App.adConfigs.isEmpty()) return;
                openUrlInChrome(My_App.adConfigs.get(0).gamezopUrl9);
            }
        });

        game10Button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (My_App.adConfigs.isEmpty()) return;
                openUrlInChrome(My_App.adConfigs.get(0).gamezopUrl10);
            }
        });

        game11Button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (My_App.adConfigs.isEmpty()) return;
                openUrlInChrome(My_App.adConfigs.get(0).gamezopUrl11);
            }
        });

        game12Button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (My_App.adConfigs.isEmpty()) return;
                openUrlInChrome(My_App.adConfigs.get(0).gamezopUrl12);
            }
        });

        // No emptiness check is needed here, because openDefaultUrlInChrome catches the failure
        // from an empty list itself.
        qureka2Button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                openDefaultUrlInChrome();
            }
        });

        qureka1Button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                openDefaultUrlInChrome();
            }
        });

        // Cards 1 to 8 use the same URLs and the same empty-list guard as buttons 1 to 8.
        game1Card.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (My_App.adConfigs.isEmpty()) return;
                openUrlInChrome(My_App.adConfigs.get(0).gamezopUrl1);
            }
        });

        game2Card.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (My_App.adConfigs.isEmpty()) return;
                openUrlInChrome(My_App.adConfigs.get(0).gamezopUrl2);
            }
        });

        game3Card.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (My_App.adConfigs.isEmpty()) return;
                openUrlInChrome(My_App.adConfigs.get(0).gamezopUrl3);
            }
        });

        game4Card.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (My_App.adConfigs.isEmpty()) return;
                openUrlInChrome(My_App.adConfigs.get(0).gamezopUrl4);
            }
        });

        game5Card.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (My_App.adConfigs.isEmpty()) return;
                openUrlInChrome(My_App.adConfigs.get(0).gamezopUrl5);
            }
        });

        game6Card.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (My_App.adConfigs.isEmpty()) return;
                openUrlInChrome(My_App.adConfigs.get(0).gamezopUrl6);
            }
        });

        game7Card.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (My_App.adConfigs.isEmpty()) return;
                openUrlInChrome(My_App.adConfigs.get(0).gamezopUrl7);
            }
        });

        game8Card.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (My_App.adConfigs.isEmpty()) return;
                openUrlInChrome(My_App.adConfigs.get(0).gamezopUrl8);
            }
        });

        // Quiz cards 1, 2, 3, 5, 6 and 7 all open the single quiz url.
        quiz1Card.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                openDefaultUrlInChrome();
            }
        });

        quiz2Card.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                openDefaultUrlInChrome();
            }
        });

        quiz3Card.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                openDefaultUrlInChrome();
            }
        });

        quiz5Card.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                openDefaultUrlInChrome();
            }
        });

        quiz6Card.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                openDefaultUrlInChrome();
            }
        });

        quiz7Card.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                openDefaultUrlInChrome();
            }
        });

    }

    @Override
    protected void onPause() {
        // Cancels the pending guide before the screen leaves the foreground, so it cannot fire
        // while another screen is showing.
        GuideScheduler.cancelScheduledGuide();
        super.onPause();
    }

    @Override
    protected void onResume() {
        // Paired with onPause: each time the screen returns, the guide is scheduled again through
        // GuideScheduler with this activity.
        GuideScheduler.scheduleGuide(this);
        super.onResume();
    }


}
