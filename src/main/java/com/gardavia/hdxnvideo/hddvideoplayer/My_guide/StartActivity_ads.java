/*
 * Runs a start screen that, in onCreate, reads the first entry of My_App.adConfigs to pick a
 * layout variant, a native ad source, an interstitial source and which game and quiz buttons to
 * show, then sends the user on to thopfst_MainActivity_two. onCreate also registers a close
 * receiver, reports the first launch once through updateDownloadCount, and asks the application to
 * reload ads, showing one of two policy dialogs depending on whether that succeeds. The start
 * button and start card show a loaded interstitial, whose close or dismiss callback does the
 * navigation. If no interstitial is loaded, they navigate directly. Game and quiz buttons open
 * config URLs through a browser intent, and back press goes to AdViewExitActivity.
 */
package com.gardavia.hdxnvideo.hddvideoplayer.My_guide;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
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
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.gardavia.hdxnvideo.hddvideoplayer.R;

import cz.msebera.android.httpclient.Header;

import f.a.a.a.PrivacyPolicyDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class StartActivity_ads extends AppCompatActivity {
    /**
     * Preference flag for the first-launch report. onCreate sets it to true right after calling
     * updateDownloadCount, not when the server answers, so a failed post is not tried again on a
     * later launch.
     */
    private static final String FIRST_APP_INSTALL_PREF_KEY = "install_pref_vd";
    /**
     * One async client serves the single download-count post; the response arrives later on a
     * callback, not inside updateDownloadCount.
     */
    AsyncHttpClient httpClient = new AsyncHttpClient();
    ImageView getStartButton;
    /**
     * Holds the integer "success" field of the download-count response; it stays 0 until a
     * response parses.
     */
    int serverSuccess;
    /**
     * Static, so every instance sees the same list; onAdsLoaded replaces the reference with
     * My_App.adItems rather than copying items into it.
     */
    public static ArrayList<My_App.AdItem> gameList = new ArrayList<>();
    /**
     * Audience Network interstitial; only assigned by loadFbInterstitial, so it stays null unless
     * the config chose "fb" in onCreate.
     */
    private InterstitialAd interstitialAd;
    /**
     * AdMob interstitial; only assigned by setupAdMobInterstitial, so it stays null unless the
     * config chose "admob" in onCreate.
     */
    public com.google.android.gms.ads.InterstitialAd adMobInterstitial;
    /**
     * The banner being loaded; the load callback compares the ad it receives with this field and
     * renders only a match.
     */
    private NativeBannerAd nativeBannerAd;
    private Context appContext;
    private NativeAdLayout nativeAdContainer;
    private LinearLayout nativeBannerLayout;
    /**
     * Kept in a field so onDestroy can unregister the same instance that onCreate registered.
     */
    private FirstReceiver firstReceiver;

    private ImageView game1Button, game2Button, game3Button, game4Button, game5Button, game6Button, game7Button, game8Button, game9Button, game10Button;
    private ImageView qureka1Button, qureka2Button, qureka3Button, qureka4Button;
    private LinearLayout game1Layout, game2Layout, game3Layout, design1Layout, design2Layout;
    private CardView startCard, game1Card, game2Card, game3Card, quiz1Card, quiz2Card, quiz3Card;

    /**
     * Builds the AdMob interstitial before the try, so the field is never null after this call. If
     * adConfigs is empty, get(0) throws into the empty catch before any ad unit is set or loaded.
     * isLoaded then stays false, and the start button falls through to direct navigation.
     */
    private void setupAdMobInterstitial() {
        adMobInterstitial = new com.google.android.gms.ads.InterstitialAd(this);
        try {
            adMobInterstitial.setAdUnitId(My_App.adConfigs.get(0).admobInterId);
            adMobInterstitial.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    // Closing the ad does the navigation the start button skipped when it showed
                    // the ad. CLEAR_TOP plus finish keeps this screen from staying on the back
                    // stack.
                    Intent intent = new Intent(StartActivity_ads.this, thopfst_MainActivity_two.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                    // Starts a new load on the same interstitial object after navigating away.
                    requestAdMobAd();
                }

                @Override
                public void onAdImpression() {
                    super.onAdImpression();
                    Log.e("ResponseImpression : ", "response.toString()");
                    // Records that an impression happened; the flag is written only while it is
                    // still false, so later impressions leave it unchanged.
                    SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(appContext);
                    if (!preferences.getBoolean("adImpression", false)) {
                        SharedPreferences.Editor editor = preferences.edit();
                        editor.putBoolean("adImpression", true);
                        editor.apply();
                    }
                }

                @Override
                public void onAdLoaded() {
                }
            });
            // The first load is started here, so the start button can show an ad only after this
            // request completes.
            requestAdMobAd();
        } catch (Exception e) {
        }
    }

    /**
     * Detaches the banner from any view it was registered with earlier, then inflates the banner
     * layout. The false argument inflates it without attaching, so the explicit addView below is
     * the only attach. Text fields are filled from the ad, and only the title and call-to-action
     * are registered as clickable.
     */
    private void renderNativeBannerAd(NativeBannerAd nativeBannerAd) {
        nativeBannerAd.unregisterView();
        nativeAdContainer = findViewById(R.id.native_banner_ad_container);
        LayoutInflater inflater = LayoutInflater.from(this);
        nativeBannerLayout = (LinearLayout) inflater.inflate(R.layout.t2s_fb_ntv_bnr, nativeAdContainer, false);
        nativeAdContainer.addView(nativeBannerLayout);
        RelativeLayout adChoicesContainer = nativeBannerLayout.findViewById(R.id.ad_choices_container);
        // The options view needs the ad and the outer container; the choices slot is cleared first
        // so it holds just this one view at index 0.
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeBannerAd, nativeAdContainer);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);
        TextView nativeAdTitle = nativeBannerLayout.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = nativeBannerLayout.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = nativeBannerLayout.findViewById(R.id.native_ad_sponsored_label);
        MediaView nativeAdIconView = nativeBannerLayout.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = nativeBannerLayout.findViewById(R.id.native_ad_call_to_action);
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the button's space, so the banner layout does not shift
        // when the ad has no call to action.
        nativeAdCallToAction.setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // The MediaView is passed as the icon view, and only the views in clickableViews respond
        // to taps.
        nativeBannerAd.registerViewForInteraction(nativeBannerLayout, nativeAdIconView, clickableViews);
    }

    /**
     * Fallback dialog used when reloadAds fails. Both link arguments come from
     * GuideLinks.guideUrl, so it does not touch adConfigs and works with an empty config list.
     * Declining finishes the activity; accepting does nothing here. Any exception while building
     * or showing the dialog is swallowed, and no dialog appears.
     */
    private void showDefaultPolicyDialog() {
        try {
            PrivacyPolicyDialog dialog = new PrivacyPolicyDialog(this, GuideLinks.guideUrl, GuideLinks.guideUrl);
            dialog.setListener(new PrivacyPolicyDialog.Listener() {
                @Override
                public void onAccept(boolean result) {
                }

                @Override
                public void onDecline() {
                    Log.e("Music_MainActivity", "Policies not accepted");
                    finish();
                }
            });
            // Paragraphs are added in this order and make up the dialog body; the text is the same
            // as in showPolicyDialog, so edits must be made in both.
            dialog.addPolicyText("We DO NOT collect or gather any personal information while you visit, download or upgrade any application, your personal information like your first name and last name, physical addresses, telephone numbers, fax numbers and information stored within your device. We will not collect or store your Personal Information and we will not use, transfer or disclose your Personal Information, excepting the personal information that you submit to us when you create a user account, send an error report or participate in online surveys and other activities. In the following circumstances, we may disclose your personal information according to your wish or regulations by law:");
            dialog.addPolicyText("Protecting your privacy is important to us. We hope the following statement will help you understand how InstaShot deals with the personal identifiable information ('PII') you may occasionally provide to us via Internet (the'Google Play'Platform)");
            dialog.addPolicyText("1. Your prior permission.");
            dialog.addPolicyText("2. By the applicable law within or outside your country of residence, legal process, litigation requests.");
            dialog.addPolicyText("3. By requests from public and governmental authorities.");
            dialog.addPolicyText("2. Ad Networks and Cross Promotion Ads\n" +
                    "\n" +
                    "We welcome the third parties ad networks for accepting advertisements (banners, interstitials and girlchat ads etc…). In our apps and games, these advertisements authorized to be displayed. Advertisers may use cookies and other web-tracking technologies to collect data, in case that user clicks on any of these advertisements.\n" +
                    "\n" +
                    "We promote third parties games, apps and services in different types of ways. That might include cross promoting of third parties games or com while you are using a different games or apps of ours.\n" +
                    "\n" +
                    "We display ads to cross promote apps and games of third parties.\n" +
                    "\n" +
                    "We do not gather or share any of your personal identification information to display ads.");
            dialog.addPolicyText("Privacy Policy Changes.");
            dialog.addPolicyText("Our Privacy Policy may change from time to time, we will post any privacy policy changes on this page, so please review it periodically. We may provide you additional forms of notice of modifications or updates as appropriate under the circumstances.");
            // Title colour is a fixed hex value, while the accept button colour comes from the
            // colorAccent resource of this context.
            dialog.setTitleColor(Color.parseColor("#222222"));
            dialog.setAcceptButtonColor(ContextCompat.getColor(this, R.color.colorAccent));
            dialog.setTitle("Terms of Service");
            // The brace tokens are passed to the dialog as written, unchanged by this code.
            dialog.setSubtitle("If you click on {accept}, you acknowledge that it makes the content present and vid the content of our {terms}Terms of Service{/terms} and implies that you have read our {privacy}Privacy Policy{privacy}.");
            dialog.show();
        } catch (Exception e) {

        }
    }

    /**
     * This dialog is the same as showDefaultPolicyDialog except that both links come from
     * privacyPolicy of the first config entry. An empty config list throws inside the try, and
     * no dialog appears.
     */
    private void showPolicyDialog() {
        try {
            PrivacyPolicyDialog dialog = new PrivacyPolicyDialog(this, My_App.adConfigs.get(0).privacyPolicy, My_App.adConfigs.get(0).privacyPolicy);
            dialog.setListener(new PrivacyPolicyDialog.Listener() {
                @Override
                public void onAccept(boolean result) {
                }

                @Override
                public void onDecline() {
                    Log.e("Music_MainActivity", "Policies not accepted");
                    finish();
                }
            });
            dialog.addPolicyText("We DO NOT collect or gather any personal information while you visit, download or upgrade any application, your personal information like your first name and last name, physical addresses, telephone numbers, fax numbers and information stored within your device. We will not collect or store your Personal Information and we will not use, transfer or disclose your Personal Information, excepting the personal information that you submit to us when you create a user account, send an error report or participate in online surveys and other activities. In the following circumstances, we may disclose your personal information according to your wish or regulations by law:");
            dialog.addPolicyText("Protecting your privacy is important to us. We hope the following statement will help you understand how InstaShot deals with the personal identifiable information ('PII') you may occasionally provide to us via Internet (the'Google Play'Platform)");
            dialog.addPolicyText("1. Your prior permission.");
            dialog.addPolicyText("2. By the applicable law within or outside your country of residence, legal process, litigation requests.");
            dialog.addPolicyText("3. By requests from public and governmental authorities.");
            dialog.addPolicyText("2. Ad Networks and Cross Promotion Ads\n" +
                    "\n" +
                    "We welcome the third parties ad networks for accepting advertisements (banners, interstitials and girlchat ads etc…). In our apps and games, these advertisements authorized to be displayed. Advertisers may use cookies and other web-tracking technologies to collect data, in case that user clicks on any of these advertisements.\n" +
                    "\n" +
                    "We promote third parties games, apps and services in different types of ways. That might include cross promoting of third parties games or com while you are using a different games or apps of ours.\n" +
                    "\n" +
                    "We display ads to cross promote apps and games of third parties.\n" +
                    "\n" +
                    "We do not gather or share any of your personal identification information to display ads.");
            dialog.addPolicyText("Privacy Policy Changes.");
            dialog.addPolicyText("Our Privacy Policy may change from time to time, we will post any privacy policy changes on this page, so please review it periodically. We may provide you additional forms of notice of modifications or updates as appropriate under the circumstances.");
            dialog.setTitleColor(Color.parseColor("#222222"));
            dialog.setAcceptButtonColor(ContextCompat.getColor(this, R.color.colorAccent));
            dialog.setTitle("Terms of Service");
            dialog.setSubtitle("If you click on {accept}, you acknowledge that it makes the content present and vid the content of our {terms}Terms of Service{/terms} and implies that you have read our {privacy}Privacy Policy{privacy}.");
            dialog.show();
        } catch (Exception e) {

        }
    }

    /**
     * Builds a fresh request for each load. adMobInterstitial must already be assigned, which
     * holds for both callers: setupAdMobInterstitial and the close callback.
     */
    private void requestAdMobAd() {
        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
        adRequestBuilder.addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID");
        AdRequest adRequest = adRequestBuilder.build();
        adMobInterstitial.loadAd(adRequest);
    }

    /**
     * Opens url in a browser tab. The session extra key must be present for a VIEW intent to be
     * treated as a custom tab, and a null binder satisfies that. setPackage limits the intent to
     * one browser package, so if that package is missing, startActivity throws. A null url makes
     * Uri.parse throw. Either way the catch prints the trace and the tap does nothing.
     */
    @SuppressLint("NewApi")
    public void openUrlInChrome(String url) {
        try {
            Intent customTabsIntent = new Intent(Intent.ACTION_VIEW);
            Bundle extras = new Bundle();
            extras.putBinder("android.support.customtabs.extra.SESSION", null);
            customTabsIntent.putExtras(extras);
            customTabsIntent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", ContextCompat.getColor(this, R.color.colorPrimary));
            customTabsIntent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
            // IntentBundle pairs the intent with a null options bundle, and
            // ContextCompat.startActivity with null options starts the activity without extra
            // launch options.
            IntentBundle intentBundle = new IntentBundle(customTabsIntent,null);
            intentBundle.intent.setPackage("com.android.chrome");
            intentBundle.intent.setData(Uri.parse(url));
            ContextCompat.startActivity(this, intentBundle.intent, intentBundle.bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("NewApi")
    public void openLinkInChrome() {
        try {
            Intent customTabsIntent = new Intent(Intent.ACTION_VIEW);
            Bundle extras = new Bundle();
            extras.putBinder("android.support.customtabs.extra.SESSION", null);
            customTabsIntent.putExtras(extras);
            customTabsIntent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", ContextCompat.getColor(this, R.color.colorPrimary));
            customTabsIntent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
            IntentBundle intentBundle = new IntentBundle(customTabsIntent,null);
            intentBundle.intent.setPackage("com.android.chrome");
            intentBundle.intent.setData(Uri.parse(My_App.adConfigs.get(0).qurekaUrl));
            ContextCompat.startActivity(this, intentBundle.intent, intentBundle.bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Initializes MobileAds with the config's app id, then loads one native ad for the configured
     * unit. The template view is made visible only once an ad arrives. On failure a toast shows
     * the error code. Nothing here is wrapped in try, so this must only run with a non-empty
     * adConfigs, which the caller in onCreate guarantees.
     */
    public void loadAdMobNativeTemplate() {
        MobileAds.initialize(this, My_App.adConfigs.get(0).admobAppId);
        AdLoader.Builder builder = new AdLoader.Builder(this, My_App.adConfigs.get(0).admobNativeId);
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
                // Visibility is set inside the load callback, so a failed load leaves the template
                // at its layout visibility.
                findViewById(R.id.admobnativetemplate).setVisibility(View.VISIBLE);
                NativeTemplateStyle styles = new NativeTemplateStyle.Builder().build();
                TemplateView template = findViewById(R.id.admobnativetemplate);
                template.setStyles(styles);
                template.setNativeAd(nativeAd);
            }
        });
        AdListener adListener = new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                // Uses appContext, the activity stored in onCreate, for the toast.
                Toast.makeText(appContext, "Error code" + errorCode, Toast.LENGTH_SHORT).show();
            }
        };
        builder.withAdListener(adListener);
        AdLoader adLoader = builder.build();
        adLoader.loadAd(new AdRequest.Builder().build());

    }

    /**
     * The constructor reads adConfigs.get(0) outside the try, so this also depends on the caller's
     * non-empty check. The listener acts only on dismiss; every other callback is empty. A load
     * failure therefore leaves isAdLoaded false, and the start button navigates directly.
     */
    public void loadFbInterstitial() {
        interstitialAd = new InterstitialAd(this, My_App.adConfigs.get(0).fbInterId);
        try {
            InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {

                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    // Dismissal does the navigation the start button deferred when it chose to
                    // show the ad.
                    Intent intent = new Intent(StartActivity_ads.this, thopfst_MainActivity_two.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                    // Starts a new load on the same interstitial after navigating away.
                    interstitialAd.loadAd();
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
            // The listener is attached through the load config, so it applies to this load call.
            interstitialAd.loadAd(interstitialAd.buildLoadAdConfig()
                    .withAdListener(interstitialAdListener)
                    .build());
        } catch (Exception e) {
        }

    }

    /**
     * Creates a banner for the configured placement and loads it; rendering happens only in
     * onAdLoaded. Errors are ignored, so a failed load leaves the container empty.
     */
    public void loadFbNativeBanner() {
        nativeBannerAd = new NativeBannerAd(this, My_App.adConfigs.get(0).fbNativeBannerId);
        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Drops callbacks for any ad other than the one currently in the field, so a late
                // callback from an earlier banner object is not rendered.
                if (nativeBannerAd == null || nativeBannerAd != ad) {
                    return;
                }
                renderNativeBannerAd(nativeBannerAd);
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        };
        nativeBannerAd.loadAd(
                nativeBannerAd.buildLoadAdConfig()
                        .withAdListener(nativeAdListener)
                        .build());
    }

    // Reports this package to the ad service once, on first launch.
    public void updateDownloadCount() {
        // Sends the package name as the "packagename" form parameter; the response handler expects
        // a JSON object body.
        RequestParams params = new RequestParams();
        params.put("packagename", appContext.getPackageName());
        httpClient.post(GuideLinks.downloadCountUrl, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject jsonObject) {
                Log.e("Response : ", jsonObject.toString());
                try {
                    // Re-parses a copy of the response text. getInt throws JSONException when
                    // "success" is missing or not numeric, and the catch leaves serverSuccess
                    // unchanged.
                    JSONObject responseObject = new JSONObject(String.valueOf(jsonObject));
                    serverSuccess = responseObject.getInt("success");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            }
        });
    }

    @Override
    public void onBackPressed() {
        Intent exitIntent = new Intent(StartActivity_ads.this, AdViewExitActivity.class);
        exitIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(exitIntent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.t2s_get_start);
        // Set before anything else in onCreate, so it is true even if a later step throws.
        GuideScheduler.guideShown = true;
        // The activity itself is kept as the context that listeners and the preference lookups
        // use.
        appContext = this;
        TemplateView admobTemplateView = findViewById(R.id.admobnativetemplate);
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
        qureka1Button = findViewById(R.id.btn_qureka1);
        qureka2Button = findViewById(R.id.btn_qureka2);
        qureka3Button = findViewById(R.id.btn_qureka3);
        qureka4Button = findViewById(R.id.btn_qureka4);
        game1Layout = findViewById(R.id.ll_game1);
        game2Layout = findViewById(R.id.ll_game2);
        game3Layout = findViewById(R.id.ll_game3);
        design1Layout = findViewById(R.id.ll_design1);
        design2Layout = findViewById(R.id.ll_design2);
        game1Card = findViewById(R.id.cv_game1);
        game2Card = findViewById(R.id.cv_game2);
        game3Card = findViewById(R.id.cv_game3);
        quiz1Card = findViewById(R.id.cv_quiz1);
        quiz2Card = findViewById(R.id.cv_quiz2);
        quiz3Card = findViewById(R.id.cv_quiz3);

        try {
            // Only broadcasts with action "ACTION_CLOSE" reach the receiver; registration comes
            // first in the try, so a later failure there still leaves it registered for onDestroy.
            IntentFilter filter = new IntentFilter("ACTION_CLOSE");
            firstReceiver = new FirstReceiver();
            registerReceiver(firstReceiver, filter);
            SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(appContext);
            // Reads false on a fresh install, so the report runs once; the flag is saved with
            // apply, which writes in the background.
            if (!sharedPref.getBoolean(FIRST_APP_INSTALL_PREF_KEY, false)) {
                updateDownloadCount();
                SharedPreferences.Editor editor = sharedPref.edit();
                editor.putBoolean(FIRST_APP_INSTALL_PREF_KEY, true);
                editor.apply();
            }
            My_App app = (My_App) getApplication();
            // reloadAds reports back through one of two callbacks. On success, gameList points at
            // the fresh adItems and the config-based dialog is shown. On failure, the fallback
            // dialog with GuideLinks links is shown. The empty catch around this block hides any
            // exception thrown while setting it up.
            app.reloadAds(new My_App.AdsListener() {
                @Override
                public void onAdsLoaded() {
                    gameList = My_App.adItems;
                    showPolicyDialog();
                }

                @Override
                public void onAdsFailed() {
                    Log.e("hello", "dvfdfvdvf");
                    showDefaultPolicyDialog();
                }
            });
        } catch (Exception e) {

        }

        // These branches read adConfigs once, at this point in onCreate. If reloadAds fills the
        // list later, the layout, ad and button choices are not applied again. A value other than
        // "on" or "off" leaves the layout's own visibility in place.
        if (My_App.adConfigs != null && My_App.adConfigs.size() > 0) {
            if (My_App.adConfigs.get(0).checkGameActivityDesign.equalsIgnoreCase("on")) {
                design1Layout.setVisibility(View.VISIBLE);
                design2Layout.setVisibility(View.GONE);
            } else if (My_App.adConfigs.get(0).checkGameActivityDesign.equalsIgnoreCase("off")) {
                design1Layout.setVisibility(View.GONE);
                design2Layout.setVisibility(View.VISIBLE);
            }

            // Matching is case-sensitive here, unlike the on/off checks. For example, "Admob"
            // matches neither branch and loads no native ad.
            if (My_App.adConfigs.get(0).checkAdNative.equals("admob")) {
                loadAdMobNativeTemplate();
            } else if (My_App.adConfigs.get(0).checkAdNative.equals("fb")) {
                loadFbNativeBanner();
            }

            // Also case-sensitive. Only an exact "fb" or "admob" creates an interstitial; the
            // click listeners below rely on the field still being null otherwise.
            if (My_App.adConfigs.get(0).checkAdGetStarted.equals("fb")) {
                loadFbInterstitial();
            } else if (My_App.adConfigs.get(0).checkAdGetStarted.equals("admob")) {
                setupAdMobInterstitial();
            }
            // The three game rows and their cards are switched together, so both layout variants
            // show or hide the same games.
            if (My_App.adConfigs.get(0).checkGamezopBtn.equalsIgnoreCase("on")) {
                game1Layout.setVisibility(View.VISIBLE);
                game2Layout.setVisibility(View.VISIBLE);
                game3Layout.setVisibility(View.VISIBLE);
                game1Card.setVisibility(View.VISIBLE);
                game2Card.setVisibility(View.VISIBLE);
                game3Card.setVisibility(View.VISIBLE);
            } else if (My_App.adConfigs.get(0).checkGamezopBtn.equalsIgnoreCase("off")) {
                game1Layout.setVisibility(View.GONE);
                game2Layout.setVisibility(View.GONE);
                game3Layout.setVisibility(View.GONE);
                game1Card.setVisibility(View.GONE);
                game2Card.setVisibility(View.GONE);
                game3Card.setVisibility(View.GONE);
            }

            // The four quiz buttons and three quiz cards are switched together; all of them open
            // the same qurekaUrl.
            if (My_App.adConfigs.get(0).checkQurekaBtn.equalsIgnoreCase("on")) {
                qureka1Button.setVisibility(View.VISIBLE);
                qureka2Button.setVisibility(View.VISIBLE);
                qureka3Button.setVisibility(View.VISIBLE);
                qureka4Button.setVisibility(View.VISIBLE);
                quiz1Card.setVisibility(View.VISIBLE);
                quiz2Card.setVisibility(View.VISIBLE);
                quiz3Card.setVisibility(View.VISIBLE);
            } else if (My_App.adConfigs.get(0).checkQurekaBtn.equalsIgnoreCase("off")) {
                qureka1Button.setVisibility(View.GONE);
                qureka2Button.setVisibility(View.GONE);
                qureka3Button.setVisibility(View.GONE);
                qureka4Button.setVisibility(View.GONE);
                quiz1Card.setVisibility(View.GONE);
                quiz2Card.setVisibility(View.GONE);
                quiz3Card.setVisibility(View.GONE);
            }
        }


        // Game buttons 1 to 10 each open the matching gameN URL of the first config entry, and do
        // nothing while there is none. The game cards below reuse the URLs of buttons 1 to 3.
        game1Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (My_App.adConfigs.isEmpty()) return;
                openUrlInChrome(My_App.adConfigs.get(0).gamezopUrl1);
            }
        });

        game2Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (My_App.adConfigs.isEmpty()) return;
                openUrlInChrome(My_App.adConfigs.get(0).gamezopUrl2);
            }
        });

        game3Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (My_App.adConfigs.isEmpty()) return;
                openUrlInChrome(My_App.adConfigs.get(0).gamezopUrl3);
            }
        });

        game4Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (My_App.adConfigs.isEmpty()) return;
                openUrlInChrome(My_App.adConfigs.get(0).gamezopUrl4);
            }
        });

        game5Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (My_App.adConfigs.isEmpty()) return;
                openUrlInChrome(My_App.adConfigs.get(0).gamezopUrl5);
            }
        });

        game6Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (My_App.adConfigs.isEmpty()) return;
                openUrlInChrome(My_App.adConfigs.get(0).gamezopUrl6);
            }
        });

        game7Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (My_App.adConfigs.isEmpty()) return;
                openUrlInChrome(My_App.adConfigs.get(0).gamezopUrl7);

            }
        });

        game8Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (My_App.adConfigs.isEmpty()) return;
                openUrlInChrome(My_App.adConfigs.get(0).gamezopUrl8);

            }
        });

        game9Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (My_App.adConfigs.isEmpty()) return;
                openUrlInChrome(My_App.adConfigs.get(0).gamezopUrl9);

            }
        });

        game10Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (My_App.adConfigs.isEmpty()) return;
                openUrlInChrome(My_App.adConfigs.get(0).gamezopUrl10);
            }
        });

        // All four qureka buttons and the three quiz cards open the same quiz url.
        qureka2Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openLinkInChrome();
            }
        });

        qureka1Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openLinkInChrome();
            }
        });

        qureka3Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openLinkInChrome();
            }
        });

        qureka4Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openLinkInChrome();
            }
        });

        game1Card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (My_App.adConfigs.isEmpty()) return;
                openUrlInChrome(My_App.adConfigs.get(0).gamezopUrl1);
            }
        });

        game2Card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (My_App.adConfigs.isEmpty()) return;
                openUrlInChrome(My_App.adConfigs.get(0).gamezopUrl2);
            }
        });

        game3Card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (My_App.adConfigs.isEmpty()) return;
                openUrlInChrome(My_App.adConfigs.get(0).gamezopUrl3);
            }
        });

        quiz1Card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openLinkInChrome();
            }
        });

        quiz2Card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openLinkInChrome();
            }
        });

        quiz3Card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openLinkInChrome();
            }
        });

        // Shows a loaded interstitial first; otherwise opens the main screen directly.
        getStartButton = findViewById(R.id.btn_getstart);
        getStartButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent;
                // A null or empty config list goes straight to the main screen without an ad.
                if (My_App.adConfigs != null && My_App.adConfigs.size() > 0) {
                    if (My_App.adConfigs.get(0).checkAdGetStarted.equals("admob")) {
                        // adMobInterstitial is only assigned when the type was "admob" during
                        // onCreate, so the null check covers configs that arrived after onCreate.
                        if (adMobInterstitial != null && adMobInterstitial.isLoaded()) {
                            adMobInterstitial.show();
                            return;
                        } else {
                            intent = new Intent(StartActivity_ads.this, thopfst_MainActivity_two.class);
                        }
                    } else if (My_App.adConfigs.get(0).checkAdGetStarted.equals("fb")) {
                        // A fb interstitial that is still loading or failed to load counts as not
                        // loaded, so the user is not kept waiting on this screen.
                        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                            interstitialAd.show();
                            return;
                        } else {
                            intent = new Intent(StartActivity_ads.this, thopfst_MainActivity_two.class);
                        }
                    } else if (My_App.adConfigs.get(0).checkAdGetStarted.equals("off")) {
                        // "off" and any unrecognised value both navigate directly, the same as the
                        // fallback below.
                        intent = new Intent(StartActivity_ads.this, thopfst_MainActivity_two.class);
                    } else {
                        intent = new Intent(StartActivity_ads.this, thopfst_MainActivity_two.class);
                    }
                } else {
                    intent = new Intent(StartActivity_ads.this, thopfst_MainActivity_two.class);
                }


                // Reached only when no ad was shown; when an ad was shown, its close or dismiss
                // callback does this same navigation.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }
        });

        startCard = findViewById(R.id.cv_start);
        // Copy of the start button logic. Both must be changed together, or the button and card
        // will behave differently for the same config.
        startCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent;
                if (My_App.adConfigs != null && My_App.adConfigs.size() > 0) {
                    if (My_App.adConfigs.get(0).checkAdGetStarted.equals("admob")) {
                        if (adMobInterstitial != null && adMobInterstitial.isLoaded()) {
                            adMobInterstitial.show();
                            return;
                        } else {
                            intent = new Intent(StartActivity_ads.this, thopfst_MainActivity_two.class);
                        }
                    } else if (My_App.adConfigs.get(0).checkAdGetStarted.equals("fb")) {
                        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                            interstitialAd.show();
                            return;
                        } else {
                            intent = new Intent(StartActivity_ads.this, thopfst_MainActivity_two.class);
                        }
                    } else if (My_App.adConfigs.get(0).checkAdGetStarted.equals("off")) {
                        intent = new Intent(StartActivity_ads.this, thopfst_MainActivity_two.class);
                    } else {
                        intent = new Intent(StartActivity_ads.this, thopfst_MainActivity_two.class);
                    }
                } else {
                    intent = new Intent(StartActivity_ads.this, thopfst_MainActivity_two.class);
                }

                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }
        });
    }

    @Override
    protected void onPause() {
        // GuideScheduler is notified before the framework's pause and resume callbacks run.
        GuideScheduler.cancelScheduledGuide();
        super.onPause();
    }

    @Override
    protected void onResume() {
        // Scheduling happens on every resume and is cancelled on every pause, so the two calls
        // always come in matched pairs around the time the screen is in front.
        GuideScheduler.scheduleGuide(this);
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // unregisterReceiver throws IllegalArgumentException for a receiver that was never
        // registered. Registration is the first step of onCreate's try, so it runs whenever that
        // block starts.
        unregisterReceiver(firstReceiver);
        super.onDestroy();
    }

    /**
     * Finishes this activity when an "ACTION_CLOSE" broadcast arrives. It is registered in
     * onCreate with a filter for that action only, and unregistered in onDestroy.
     */
    class FirstReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.e("FirstReceiver", "FirstReceiver");

            // Repeats the filter's action test; only intents that pass it finish the activity.
            if (intent.getAction().equals("ACTION_CLOSE")) {
                finish();
            }
        }
    }
}
