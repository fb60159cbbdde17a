/*
 * Shows an exit screen with yes, no, rate and more buttons, a native ad, a grid of promoted apps
 * and an interstitial shown on leaving. onCreate reads the first entry of My_App.adConfigs. Its
 * checkAdBanner value picks an AdMob native template or a Facebook native banner, and its
 * checkAdAdwvExt value picks which interstitial to preload into admobInterstitial or
 * interstitialAd. The yes handler reads checkAdAdwvExt again at click time and shows a loaded
 * interstitial, whose close callback opens thanku; with no ready ad, thanku opens at once. Grid
 * tiles come from StartActivity_ads.gameList, and a tap opens that app's store page.
 */
package com.gardavia.hdxnvideo.hddvideoplayer.My_guide;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.gardavia.hdxnvideo.hddvideoplayer.R;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class AdViewExitActivity extends Activity {


    /**
     * Set to this activity in onCreate. openStore and the rate button start activities and read
     * the package name through it, so they depend on onCreate having run first.
     */
    private Context activityContext;
    private LinearLayout yesButton, noButton, rateButton, moreButton;

    RecyclerView adRecyclerView;
    /**
     * Filled by populateNativeBannerAd once the Facebook banner loads, and null before that.
     */
    private LinearLayout nativeBannerView;
    private NativeAdLayout nativeBannerContainer;
    /**
     * Created only by loadFbInterstitial. The yes handler and onDestroy check it for null because
     * other configs never create it.
     */
    private InterstitialAd interstitialAd;
    private NativeBannerAd nativeBannerAd;
    /**
     * Created only by loadAdmobInterstitial, and reused across shows: onAdClosed requests the next
     * ad into this same object.
     */
    public com.google.android.gms.ads.InterstitialAd admobInterstitial;


    /**
     * Tries the market: scheme first, which a store app handles. If no activity can take that
     * intent, the ActivityNotFoundException switches to the web page for the same package.
     */
    private void openStore(String label, String pkgName) {
        try {
            activityContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pkgName)));
        } catch (ActivityNotFoundException e) {
            activityContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + pkgName)));
        }
    }


    private void populateNativeBannerAd(NativeBannerAd nativeBannerAd) {
        // Drops any earlier view binding for this ad before new views are built, so at the end the
        // ad is tied only to the views registered below.
        nativeBannerAd.unregisterView();

        // Add the Ad view into the ad container.
        nativeBannerContainer = findViewById(R.id.native_banner_ad_container);
        LayoutInflater inflater = LayoutInflater.from(AdViewExitActivity.this);
        // Inflate the Ad view.
        nativeBannerView = (LinearLayout) inflater.inflate(R.layout.t2s_fb_ntv_bnr, nativeBannerContainer, false);
        // Inflated with attachToRoot false and then added here, so each call appends one more
        // banner view to the container.
        nativeBannerContainer.addView(nativeBannerView);

        // Add the ad choices view.
        RelativeLayout adChoicesContainer = nativeBannerView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(AdViewExitActivity.this, nativeBannerAd, nativeBannerContainer);
        // Clearing the container first leaves a single options view, placed at index 0.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        TextView nativeAdTitle = nativeBannerView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = nativeBannerView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = nativeBannerView.findViewById(R.id.native_ad_sponsored_label);
        MediaView nativeAdIconView = nativeBannerView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = nativeBannerView.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        // Without a call to action the button is made INVISIBLE rather than GONE, so it still
        // takes up its space in the row.
        nativeAdCallToAction.setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // Only the title and the call-to-action button are registered as clickable. The
        // social-context and sponsored texts do not react to taps.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // The icon MediaView is passed separately from the clickable list, so the ad fills it with
        // its icon.
        nativeBannerAd.registerViewForInteraction(nativeBannerView, nativeAdIconView, clickableViews);
    }


    /**
     * Builds a new request on each call. loadAdmobInterstitial calls it once the listener is set,
     * and onAdClosed calls it again to preload the next ad.
     */
    private void requestAdmobAd() {
        AdRequest.Builder builder = new AdRequest.Builder();
        builder.addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID");
        AdRequest request = builder.build();
        admobInterstitial.loadAd(request);
    }


    private void setupAdRecyclerView() {
        // The grid is set up only when StartActivity_ads.gameList holds items. Otherwise the
        // recycler view gets no adapter and adRecyclerView stays null.
        if (null != StartActivity_ads.gameList && StartActivity_ads.gameList.size() > 0) {

            adRecyclerView = findViewById(R.id.ad_recycle_view);
            adRecyclerView.setHasFixedSize(true);
            // A frozen layout ignores layout requests and scrolling, so the grid does not scroll
            // by touch.
            adRecyclerView.setLayoutFrozen(true);

            // Three columns filled row by row. For example, seven items take three rows, and the
            // last row holds one tile.
            LinearLayoutManager layoutManager = new GridLayoutManager(this, 3);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            adRecyclerView.setLayoutManager(layoutManager);

            AdItemAdapter adAdapter = new AdItemAdapter(activityContext);

            adRecyclerView.setAdapter(adAdapter);

            // item click listener
            ItemClickSupport.attachTo(adRecyclerView).setOnItemClickListener(
                    new ItemClickSupport.OnItemClickListener() {
                        @Override
                        public void onItemClick(RecyclerView recyclerView, int position, View v) {
                            // The position indexes the same shared list that the adapter binds, so
                            // the store page that opens belongs to the tile shown.
                            openStore(StartActivity_ads.gameList.get(position).getName(), StartActivity_ads.gameList.get(position).getPackageName());

                        }
                    }
            );

        }
    }

    /**
     * Reads StartActivity_ads.gameList directly on every call and keeps no copy. The constructor
     * argument is not stored.
     */
    public class AdItemAdapter extends RecyclerView.Adapter<AppViewHolder> {

        public AdItemAdapter(Context context) {
        }

        @Override
        public int getItemCount() {
            return StartActivity_ads.gameList.size();
        }

        // Create new views (invoked by the layout manager)
        @Override
        public AppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // create a new view
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.t2s_listitem_horizontal, parent, false);
            return new AppViewHolder(v);
        }

        // Replace the contents of a view (invoked by the layout manager)
        @Override
        public void onBindViewHolder(final AppViewHolder holder, int position) {
            // Any exception while binding one row is swallowed. That row stays partly filled, and
            // the rest of the list is still bound. The icon comes last, so an icon the loader
            // refuses (an empty URL) leaves the texts set.
            try {
                holder.appName.setText(StartActivity_ads.gameList.get(position).getName());
                holder.appName.setTextSize(11.0f);
                holder.appName.setSelected(true);
                // Float.toString prints the full value without rounding; for example 4.3720813f is
                // shown as 4.3720813.
                holder.rateText.setText(Float.toString(StartActivity_ads.gameList.get(position).getRating()));
                holder.rateText.setSelected(true);
                Picasso.with(AdViewExitActivity.this).load(StartActivity_ads.gameList.get(position).getIconUrl()).into(holder.appIcon);
            } catch (Exception e) {

            }
        }
    }

    @Override
    public void onBackPressed() {
        // super is not called, so Back does not finish this screen. It opens thanku on top and
        // leaves this activity in the back stack.
        startActivity(new Intent(AdViewExitActivity.this, thanku.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.t2s_advw_ext);

        activityContext = AdViewExitActivity.this;

        yesButton = findViewById(R.id.yes);
        noButton = findViewById(R.id.no);
        rateButton = findViewById(R.id.rate);
        moreButton = findViewById(R.id.more);

        TemplateView template=findViewById(R.id.admobnativetemplate);

        // Every ad load depends on the first config entry. With a null or empty list, no native
        // ad, grid or interstitial is loaded, but the buttons below are still wired.
        if (null != My_App.adConfigs && My_App.adConfigs.size() > 0) {

            // checkAdBanner picks the native ad provider, either "admob" or "fb". Any other value
            // loads no native ad.
            if (My_App.adConfigs.get(0).checkAdBanner.equals("admob")) {
                loadAdmobNativeTemplate();
            } else if (My_App.adConfigs.get(0).checkAdBanner.equals("fb")) {
                loadFbNativeBanner();
            }

            // This gate checks My_App.adItems, and setupAdRecyclerView then checks
            // StartActivity_ads.gameList on its own.
            if (null != My_App.adItems && My_App.adItems.size() > 0) {
                setupAdRecyclerView();
            }

            // checkAdAdwvExt picks the interstitial provider. It must match the check in the "yes"
            // handler so the ad that was loaded is the one shown.
            if (My_App.adConfigs.get(0).checkAdAdwvExt.equals("fb")) {
                loadFbInterstitial();
            } else if (My_App.adConfigs.get(0).checkAdAdwvExt.equals("admob")) {
                loadAdmobInterstitial();
            }


        }

        // A loaded interstitial is shown, and its close callback opens thanku. Every other path,
        // including an "off" or unknown value, opens thanku directly.
        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != My_App.adConfigs && My_App.adConfigs.size() > 0) {
                    if (My_App.adConfigs.get(0).checkAdAdwvExt.equals("admob")) {
                        // admobInterstitial is created only by loadAdmobInterstitial, which
                        // onCreate calls under the same non-empty list and checkAdAdwvExt "admob"
                        // condition, so it is null when the config arrived later.
                        if (admobInterstitial != null && admobInterstitial.isLoaded()) {
                            admobInterstitial.show();
                        } else {
                            startActivity(new Intent(AdViewExitActivity.this, thanku.class));
                        }
                    } else if (My_App.adConfigs.get(0).checkAdAdwvExt.equals("fb")) {
                        // The Facebook ad is shown only when it exists and reports isAdLoaded. The
                        // null check comes first so that configs which never created it do not
                        // fail.
                        if (interstitialAd == null || !interstitialAd.isAdLoaded()) {
                            startActivity(new Intent(AdViewExitActivity.this, thanku.class));
                        } else {
                            interstitialAd.show();
                        }
                    } else if (My_App.adConfigs.get(0).checkAdAdwvExt.equals("off")) {
                        startActivity(new Intent(AdViewExitActivity.this, thanku.class));
                    } else {
                        startActivity(new Intent(AdViewExitActivity.this, thanku.class));
                    }
                } else {
                    startActivity(new Intent(AdViewExitActivity.this, thanku.class));
                }
            }
        });

        // Opens TapToStartActivity without finishing, so this screen stays in the back stack.
        noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(AdViewExitActivity.this, TapToStartActivity.class));
            }
        });

        rateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rates this app itself, using its own package name rather than a promoted
                // package.
                Uri uri = Uri.parse("market://details?id=" + activityContext.getPackageName());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                // Open the store page as a separate document, kept out of the history.
                goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK |
                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                try {
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    // The web fallback is started without the document and history flags set
                    // above.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + activityContext.getPackageName())));
                }
            }
        });

        moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    // Uses the first config entry's more-apps URL. An empty config or any failure to
                    // start the activity lands in the catch and shows the toast.
                    intent.setData(Uri.parse(My_App.adConfigs.get(0).moreApps));
                    // NEW_TASK is needed because the start goes through the application context,
                    // which is not an activity and has no task of its own.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getApplicationContext().startActivity(intent);
                } catch (Exception e) {
                    Toast.makeText(getApplicationContext(), "Please connect internet connection", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();


    }


    /**
     * Uses admobInterId of the first config entry. Any exception during setup is swallowed, and the
     * "yes" handler then decides from the interstitial's own state.
     */
    public void loadAdmobInterstitial() {

        // Created before the try, so admobInterstitial is non-null after this call even if setup
        // throws. In that case no load is made, isLoaded stays false, and the yes handler opens
        // thanku.
        admobInterstitial = new com.google.android.gms.ads.InterstitialAd(this);
        try {
            admobInterstitial.setAdUnitId(My_App.adConfigs.get(0).admobInterId);
            admobInterstitial.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {

                }

                @Override
                public void onAdClosed() {
                    // Closing the ad is the route to thanku. The request that follows preloads
                    // another ad into the same object for a later show.
                    startActivity(new Intent(AdViewExitActivity.this, thanku.class));
                    requestAdmobAd();
                }

                @Override
                public void onAdFailedToLoad(LoadAdError error) {
                    super.onAdFailedToLoad(error);
                }

                @Override
                public void onAdImpression() {
                    super.onAdImpression();
                    Log.e("ResponseImpression : ", "response.toString()");

                    // The adImpression flag in default shared preferences becomes true on the
                    // first impression and is never cleared here. Later impressions find it set
                    // and skip the write.
                    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(AdViewExitActivity.this.getApplicationContext());
                    if (!prefs.getBoolean("adImpression", false)) {
                        SharedPreferences.Editor editor = prefs.edit();
                        editor.putBoolean("adImpression", true);
                        editor.apply();
                    }
                }
            });
            requestAdmobAd();
        } catch (Exception e) {
        }
    }

    /**
     * Initializes the ads SDK with the config app id, then loads one native ad. On success the
     * template is made visible and given the ad with default styles. No failure handler is set, so
     * on failure the template keeps its layout visibility.
     */
    public void loadAdmobNativeTemplate() {
        MobileAds.initialize(this, My_App.adConfigs.get(0).admobAppId);
        AdLoader.Builder builder = new AdLoader.Builder(this, My_App.adConfigs.get(0).admobNativeId);
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                findViewById(R.id.admobnativetemplate).setVisibility(View.VISIBLE);
                NativeTemplateStyle styles = new NativeTemplateStyle.Builder().build();
                TemplateView template = findViewById(R.id.admobnativetemplate);
                template.setStyles(styles);
                template.setNativeAd(unifiedNativeAd);
            }
        });
        AdLoader adLoader = builder.build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }


    /**
     * Creates the interstitial with the config fbInterId and starts loading at once. The yes
     * handler shows it only after isAdLoaded reports true.
     */
    public void loadFbInterstitial() {
        // Instantiate an InterstitialAd object.
        interstitialAd = new InterstitialAd(this, My_App.adConfigs.get(0).fbInterId);
        try {
            InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {
                    // Interstitial ad displayed callback
                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    // Interstitial dismissed callback
                    startActivity(new Intent(AdViewExitActivity.this, thanku.class));
                    // After dismissal the same object loads again, for a later show. This reload
                    // passes no load config.
                    interstitialAd.loadAd();
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    // Ad error callback
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // Interstitial ad is loaded and ready to be displayed
                }

                @Override
                public void onAdClicked(Ad ad) {
                    // Ad clicked callback
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    // Ad impression logged callback
                }
            };

            // Request an ad
            interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(interstitialAdListener).build());

        } catch (Exception e) {

        }
    }

    /**
     * Only onAdLoaded acts, by handing the ad to populateNativeBannerAd. On an error nothing is
     * inflated, so the container stays empty.
     */
    public void loadFbNativeBanner() {
        // Instantiate a NativeBannerAd object.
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
                // Native ad is loaded and ready to be displayed
                if (nativeBannerAd == null || nativeBannerAd != ad) {
                    // Ignores a load callback for any ad other than the one this activity
                    // currently holds.
                    return;
                }
                // Inflate Native Ad into Container
                populateNativeBannerAd(nativeBannerAd);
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

    @Override
    protected void onDestroy() {
        // Each Facebook ad is destroyed only if it was created. A config that picks AdMob, or any
        // other value, leaves these fields null.
        if (interstitialAd != null) interstitialAd.destroy();
        if (nativeBannerAd != null) nativeBannerAd.destroy();
        super.onDestroy();
    }

}
