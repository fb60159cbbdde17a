/*
 * Shows the start screen. When My_App.adConfigs holds entries, the first one decides which native
 * ad and interstitial are loaded and whether the extra web button shows, and
 * StartActivity_ads.gameList fills a trending grid and an auto-cycling slider. The start button
 * shows the loaded interstitial and opens MainActivity when it closes, or opens MainActivity
 * directly. The other buttons share the app, rate it, and open the privacy policy or the more-apps
 * page. The guide is scheduled in onResume and cancelled in onPause.
 */
package com.gardavia.hdxnvideo.hddvideoplayer.My_guide;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.google.android.ads.nativetemplates.NativeTemplateStyle;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.loopj.android.http.AsyncHttpClient;
import com.smarteist.autoimageslider.SliderAnimations;
import com.smarteist.autoimageslider.SliderView;
import com.gardavia.hdxnvideo.hddvideoplayer.R;
import com.gardavia.hdxnvideo.hddvideoplayer.activities.MainActivity;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class TapToStartActivity extends AppCompatActivity {

    LinearLayout startLayout;
    LinearLayout gamzopLayout;
    LinearLayout shareLayout;
    LinearLayout rateLayout;
    LinearLayout privacyLayout;
    LinearLayout moreLayout;
    SliderView sliderView;
    /**
     * Set only when gameList has items, in setupAppLists.
     */
    private ImageSliderAdapter sliderAdapter;

    private NativeAd nativeAd;
    private NativeAdLayout nativeAdLayout;
    private LinearLayout adView;
    public com.google.android.gms.ads.InterstitialAd admobInterstitial;
    AsyncHttpClient client = new AsyncHttpClient();
    /**
     * Set to this activity in onCreate. Package-name lookups and store launches use it.
     */
    private Context appContext;
    private InterstitialAd interstitialAd;
    private RecyclerView trendingRecyclerView;

    /**
     * Each is set to 1 on every start tap.
     */
    private int clickStateA;
    private int clickStateB;
    private int clickStateC;

    /**
     * CLEAR_TOP closes the activities above an existing thopfst_MainActivity_two in the task
     * rather than stacking another copy. finish() then removes this screen.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this, thopfst_MainActivity_two.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.t2s_tap2start);
        this.appContext = this;
        GuideScheduler.guideShown = true;

        startLayout = findViewById(R.id.start);
        gamzopLayout = findViewById(R.id.gamzop);
        shareLayout = findViewById(R.id.share);
        rateLayout = findViewById(R.id.rate);
        privacyLayout = findViewById(R.id.privacy);
        moreLayout = findViewById(R.id.more);
        TemplateView template = findViewById(R.id.admobnativetemplate);
        sliderView = findViewById(R.id.slider);

        // With no config entries, lists, ads and the web button are all skipped. The button
        // listeners below are still set and fall back to direct navigation or a toast.
        if (My_App.adConfigs != null && My_App.adConfigs.size() > 0) {
            try {
                // Wrapped so that a failure while building the grid or slider does not stop the ad
                // setup that follows.
                setupAppLists();
            } catch (Exception e) {
                e.printStackTrace();
            }

            //ad call
            if (My_App.adConfigs.get(0).checkAdNative.equals("admob")) {
                // Only the first config entry is read. The match is case-sensitive, so any value
                // other than exactly "admob" or "fb" loads no native ad.
                loadAdmobNativeTemplate();
            } else if (My_App.adConfigs.get(0).checkAdNative.equals("fb")){
                loadFacebookNativeAd();
            }


            //play ad card
            if (My_App.adConfigs.get(0).checkGamezopBtn.equalsIgnoreCase("on")){
                // Compared ignoring case, so "ON" and "Off" also work. Any other value leaves the
                // visibility the layout gives.
                gamzopLayout.setVisibility(View.VISIBLE);
            } else if (My_App.adConfigs.get(0).checkGamezopBtn.equalsIgnoreCase("off")){
                gamzopLayout.setVisibility(View.GONE);
            }


            //interstitial ads
            if (My_App.adConfigs.get(0).checkAdTapToStart.equals("fb")){
                // This choice decides which interstitial object exists. The start tap later
                // branches on the same field and checks for that object.
                loadFacebookInterstitial();
            } else if(My_App.adConfigs.get(0).checkAdTapToStart.equals("admob")){
                loadAdmobInterstitial();
            }
        }


        startLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickStateA = 1;
                clickStateB = 1;
                clickStateC = 1;

                // Without config entries the tap always goes straight to MainActivity.
                if (My_App.adConfigs != null && My_App.adConfigs.size() > 0) {
                    if (My_App.adConfigs.get(0).checkAdTapToStart.equals("admob")) {
                        // admobInterstitial is created in onCreate under the same checkAdTapToStart
                        // "admob" check, so it is null when the config arrived later. When isLoaded()
                        // is true, MainActivity is opened later from the listener's onAdClosed().
                        if (admobInterstitial != null && admobInterstitial.isLoaded()) {
                            admobInterstitial.show();
                        } else {
                            Intent intent = new Intent(TapToStartActivity.this, MainActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                        }
                    } else if (My_App.adConfigs.get(0).checkAdTapToStart.equals("fb")) {
                        // interstitialAd exists only if checkAdTapToStart was "fb" in onCreate. An ad that
                        // has not loaded falls back to direct navigation.
                        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                            interstitialAd.show();
                        } else {
                            Intent intent = new Intent(TapToStartActivity.this, MainActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                        }
                    } else if (My_App.adConfigs.get(0).checkAdTapToStart.equals("off")) {
                        // "off" and any unrecognised value both go straight to MainActivity.
                        Intent intent = new Intent(TapToStartActivity.this, MainActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(TapToStartActivity.this, MainActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    }
                } else {
                    Intent intent = new Intent(TapToStartActivity.this, MainActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
            }
        });

        gamzopLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the configured page in a Chrome custom tab
                Intent intent = new Intent(Intent.ACTION_VIEW);

                // Putting the session extra, even with a null binder, is what marks this Intent as
                // a custom tab request.
                Bundle extras = new Bundle();
                extras.putBinder("android.support.customtabs.extra.SESSION", null);
                intent.putExtras(extras);
                // The toolbar takes the app's primary colour.
                intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", ContextCompat.getColor(TapToStartActivity.this, R.color.colorPrimary));
                intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);

                // No start options are passed, so the bundle is null.
                IntentBundle tabIntent = new IntentBundle(intent, null);
                // setPackage limits resolution to the Chrome package, so the page opens only where
                // Chrome is installed. Elsewhere, or without a config, the failure is printed and the
                // user stays on this screen.
                tabIntent.intent.setPackage("com.android.chrome");
                try {
                    tabIntent.intent.setData(Uri.parse(My_App.adConfigs.get(0).gamezopUrl1));
                    ContextCompat.startActivity(TapToStartActivity.this, tabIntent.intent, tabIntent.bundle);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        shareLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Sends plain text through a chooser. Any failure is swallowed, so the tap
                    // then does nothing.
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    String shareText = "\nLet me recommend you this application\n\n";
                    // Builds the store link from this app's own package name. For a package a.b,
                    // the text ends in details?id=a.b followed by two newlines.
                    shareText = shareText + "https://play.google.com/store/apps/details?id=" + appContext.getPackageName() + "\n\n";
                    intent.putExtra(Intent.EXTRA_SUBJECT, "My application name");
                    intent.putExtra(Intent.EXTRA_TEXT, shareText);
                    startActivity(Intent.createChooser(intent, "choose one"));
                } catch(Exception e) {
                }
            }
        });

        rateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Uri uri = Uri.parse("market://details?id=" + appContext.getPackageName());
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                // NO_HISTORY drops the store page from the back stack once the user leaves it.
                // MULTIPLE_TASK with NEW_DOCUMENT opens it as a separate task instead of inside
                // this one.
                int flags = Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT;
                intent.addFlags(flags);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // The web listing is the fallback and is started without the flags above.
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=" + appContext.getPackageName())));
                }

            }
        });

        privacyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // A missing config and a failed launch, such as no app for the URL, show the same
                // toast.
                if (My_App.adConfigs != null && My_App.adConfigs.size() > 0) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(My_App.adConfigs.get(0).privacyPolicy));
                        startActivity(intent);
                    } catch (Exception e) {
                        Toast.makeText(getApplicationContext(), "please connect internet connection", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "please connect internet connection", Toast.LENGTH_SHORT).show();
                }

            }
        });



        moreLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no config, adConfigs.get(0) throws on a null or empty list and the toast is
                // shown.
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(My_App.adConfigs.get(0).moreApps));
                    // Starting from the application context needs FLAG_ACTIVITY_NEW_TASK.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getApplicationContext().startActivity(intent);
                } catch (Exception e) {
                    Toast.makeText(getApplicationContext(), "Please connect internet connection", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Opens the store page for packageName, trying market: first and the web listing if no store
     * app handles it.
     */
    private void openStore(String name, String packageName) {
        // appContext is this activity, so no NEW_TASK flag is needed here.
        try {
            appContext.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException anfe) {
            appContext.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    // Native Ad
    private void populateNativeAd(NativeAd nativeAd) {
        // Builds the native ad view inside native_ad_container. It inflates t2s_fb_ntv, adds the
        // AdChoices view, fills the text fields and the call-to-action, and then registers the
        // view so the SDK tracks impressions and clicks. unregisterView clears any earlier
        // registration before binding.
        nativeAd.unregisterView();
        nativeAdLayout = findViewById(R.id.native_ad_container);
        LayoutInflater inflater = LayoutInflater.from(this);
        adView = (LinearLayout) inflater.inflate(R.layout.t2s_fb_ntv, nativeAdLayout, false);
        // adView is added before the lookups below. Those lookups search the whole activity, and
        // because adView is now attached they find the title, media and the other views inside it.
        nativeAdLayout.addView(adView);

        LinearLayout adChoicesContainer = findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeAd, nativeAdLayout);
        // Clearing first keeps a single AdOptionsView in the container.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        MediaView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = findViewById(R.id.native_ad_call_to_action);

        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        // INVISIBLE rather than GONE keeps the button's space when there is no call to action.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());

        // Only the title and the call-to-action take clicks. The media and icon views are passed
        // separately.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        nativeAd.registerViewForInteraction(
                adView, nativeAdMedia, nativeAdIcon, clickableViews);
    }

    /**
     * Placement id comes from fbNativeId. onError does nothing, so a failed load leaves
     * native_ad_container empty.
     */
    private void loadFacebookNativeAd() {
        // Reads adConfigs.get(0), so callers must have checked that the list is non-empty, as
        // onCreate does.
        nativeAd = new NativeAd(this, My_App.adConfigs.get(0).fbNativeId);

        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Ignores the callback unless it is for the ad held in the nativeAd field.
                if (nativeAd == null || nativeAd != ad) {
                    return;
                }
                populateNativeAd(nativeAd);
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        };
        nativeAd.loadAd(
                nativeAd.buildLoadAdConfig()
                        .withAdListener(nativeAdListener)
                        .build());
    }


    //Interstitial Ad
    public void loadFacebookInterstitial() {

        // Creates the interstitial for fbInterId and starts loading it. A load error is ignored,
        // which leaves isAdLoaded() false, so the start tap then navigates directly.
        interstitialAd = new InterstitialAd(this, My_App.adConfigs.get(0).fbInterId);
        try {
            InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {

                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    // Dismissing the ad is what moves the user on after a shown interstitial.
                    Intent intent = new Intent(TapToStartActivity.this, MainActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    // Reloads on the same object so that a later start tap, after coming back, can
                    // show an ad again.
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

            interstitialAd.loadAd(
                    interstitialAd.buildLoadAdConfig()
                            .withAdListener(interstitialAdListener)
                            .build());
        } catch (Exception e){}

    }

    /**
     * The ad unit id comes from admobInterId. onAdClosed() opens MainActivity and requests a fresh ad, so one
     * object serves repeated start taps.
     */
    private void loadAdmobInterstitial() {
        admobInterstitial = new com.google.android.gms.ads.InterstitialAd(this);
        try {

            admobInterstitial.setAdUnitId(My_App.adConfigs.get(0).admobInterId);
            admobInterstitial.setAdListener(new AdListener() {

                @Override
                public void onAdClosed() {
                    Intent intent = new Intent(TapToStartActivity.this, MainActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    loadInterstitialRequest();
                }

                @Override
                public void onAdLoaded() {
                }
            });
            // First request; every later one comes from onAdClosed.
            loadInterstitialRequest();
        }
        catch (Exception e){
        }
    }

    /**
     * Builds a request with a test-device id and loads it into admobInterstitial. That object must
     * already exist, and both callers run after it is created.
     */
    private void loadInterstitialRequest() {
        AdRequest.Builder adBuilder = new AdRequest.Builder();
        String deviceId = "SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID";
        adBuilder.addTestDevice(deviceId);

        AdRequest interstitialRequest = adBuilder.build();
        admobInterstitial.loadAd(interstitialRequest);
    }


    //native Ad card
    public void loadAdmobNativeTemplate(){
        // Initialises Mobile Ads with admobAppId and then requests one unified native ad for
        // admobNativeId. Nothing here reacts to a failed load, so the template then keeps the
        // visibility it has in the layout.
        MobileAds.initialize(this, My_App.adConfigs.get(0).admobAppId);

        AdLoader.Builder builder = new AdLoader.Builder(this, My_App.adConfigs.get(0).admobNativeId);

        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {

            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                // Show the ad.
                findViewById(R.id.admobnativetemplate).setVisibility(View.VISIBLE);
                // The template gets default styles and is made visible only after an ad arrives.
                NativeTemplateStyle styles = new NativeTemplateStyle.Builder().build();
                TemplateView template = findViewById(R.id.admobnativetemplate);
                template.setStyles(styles);
                template.setNativeAd(unifiedNativeAd);
            }

        });

        builder.build()
                .loadAd(new AdRequest.Builder().build());
    }

    /////------------ slider with sliderAdapter------------//

    private void setupAppLists() {
        // Runs only when gameList has items. The grid and the slider both bind directly to
        // StartActivity_ads.gameList, so positions from either one index into that list.
        boolean shouldShowList = (StartActivity_ads.gameList != null) && (StartActivity_ads.gameList.size() > 0);

        if (shouldShowList) {
            /////---  Trending --Recyclerview///
            trendingRecyclerView = findViewById(R.id.ad_recycle_view_trending);
            // Fixed size tells the RecyclerView that adapter changes do not change its own size.
            // Freezing it turns off scrolling inside the grid.
            trendingRecyclerView.setHasFixedSize(true);
            trendingRecyclerView.setLayoutFrozen(true);
            // Two columns filled row by row: items 0 and 1 form the first row, and items 2 and 3
            // the second.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 2);
            gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
            trendingRecyclerView.setLayoutManager(gridLayoutManager);
            TrendingAdapter trendingAppAdapter = new TrendingAdapter(this.appContext, StartActivity_ads.gameList);
            trendingRecyclerView.setAdapter(trendingAppAdapter);
            // Called after setAdapter but before the first layout pass, so every child attaches
            // after the click callback is set. The position is used directly as an index into
            // gameList.
            ItemClickSupport.attachTo(trendingRecyclerView).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
                @Override
                public void onItemClick(RecyclerView recyclerView, int position, View view) {
                    openStore(StartActivity_ads.gameList.get(position).getName(), StartActivity_ads.gameList.get(position).getPackageName());
                }
            });


            /////---  load sliderAdapter (slider_horizontal)---///////
            sliderAdapter = new ImageSliderAdapter(TapToStartActivity.this, StartActivity_ads.gameList);
            // The slider's adapter also opens the store when a slide is tapped.
            sliderView.setSliderAdapter(sliderAdapter);
            sliderView.setSliderTransformAnimation(SliderAnimations.SIMPLETRANSFORMATION);
            sliderView.setAutoCycleDirection(2);
            // Slides advance every 3 seconds once startAutoCycle runs.
            sliderView.setScrollTimeInSec(3);
            sliderView.setAutoCycle(true);
            sliderView.startAutoCycle();
        }
    }

    /**
     * Binds each gameList item to an AppViewHolder. The name and rating are set at once, and the
     * icon load is posted later. The context argument is not stored.
     */
    public class TrendingAdapter extends RecyclerView.Adapter<AppViewHolder> {

        ArrayList<My_App.AdItem> apps;

        public TrendingAdapter(Context context, ArrayList<My_App.AdItem> appList) {
            this.apps = appList;
        }

        @Override
        public int getItemCount() {
            return apps.size();
        }

        @NonNull
        @Override
        public AppViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflated against the parent with attachToRoot false, so the grid's layout params
            // apply and RecyclerView attaches the view itself.
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.t2s_listitem_horizontal, parent, false);
            return new AppViewHolder(itemView);
        }


        @Override
        public void onBindViewHolder(AppViewHolder holder, int position) {
            // Read outside the try, so an out-of-range position throws instead of being swallowed.
            final My_App.AdItem item = this.apps.get(position);

            try {
                // The icon load is posted 1800 ms later on this thread's Looper, the main thread
                // during binding, while the text fields below are set immediately.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Runs outside the try below: an icon the loader refuses (an empty URL)
                        // is dropped here.
                        try {
                            Picasso.with(getApplicationContext())
                                    .load(item.getIconUrl())
                                    .into(holder.appIcon);
                        } catch (Exception e) {
                        }
                    }
                }, 1800);
                // setSelected(true) lets a name with marquee ellipsizing scroll.
                holder.appName.setText(item.getName());
                holder.appName.setSelected(true);
                // The rating is read from StartActivity_ads.gameList at the same position.
                // Float.toString gives "4.5" for 4.5f and "4.0" for 4f.
                holder.rateText.setText(Float.toString(StartActivity_ads.gameList.get(position).getRating()));
                holder.rateText.setSelected(true);
            } catch (Exception e){
            }

        }
    }

    @Override
    protected void onResume() {
        // Scheduled each time the screen resumes and cancelled in onPause, so scheduling follows
        // the screen's time in the foreground.
        GuideScheduler.scheduleGuide(this);
        super.onResume();
    }

    @Override
    protected void onPause() {
        GuideScheduler.cancelScheduledGuide();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Each Facebook ad object exists only if its load method ran in onCreate, hence the null
        // checks.
        if (nativeAd != null) nativeAd.destroy();
        if (interstitialAd != null) interstitialAd.destroy();
        super.onDestroy();
    }

}
