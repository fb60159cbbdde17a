/*
 * Shows a RecyclerView list of folders mixed with banner rows, and sends row taps, long presses
 * and options taps to a FolderActionListener. A plain row tap may first show a full-screen
 * interstitial ad. Which ad is used depends on the first entry of My_App.adConfigs. The tapped
 * position and view are stored in fields shared by all rows. When the ad is closed, its callback
 * delivers that stored click. Each FolderViewHolder built sets up and loads a new interstitial,
 * which replaces the adapter's current one.
 */
package com.gardavia.hdxnvideo.hddvideoplayer.activities.adapters;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.gardavia.hdxnvideo.hddvideoplayer.My_guide.My_App;
import com.gardavia.hdxnvideo.hddvideoplayer.R;
import com.gardavia.hdxnvideo.hddvideoplayer.view_controllers.FolderActionListener;

import app.media.library.data.model.VideoFolder;

import java.util.ArrayList;

public class FolderListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Holds VideoFolder entries and RecyclerView entries; any entry that is not a RecyclerView is
     * cast to VideoFolder when bound.
     */
    ArrayList<Object> items;
    /**
     * Singular noun placed after the video count.
     */
    String itemLabel;
    /**
     * The most recent tap, shared by all rows, so an ad's close callback can pass it on.
     */
    int lastClickedPosition;
    /**
     * One field for the whole adapter, reassigned each time a FolderViewHolder is constructed with
     * an "admob" config.
     */
    public com.google.android.gms.ads.InterstitialAd adMobInterstitial;
    View lastClickedView;
    private InterstitialAd fbInterstitial;
    private Context context;


    /**
     * Holds a banner_ad_row view and binds no data.
     */
    public static class BannerAdViewHolder extends RecyclerView.ViewHolder {
        BannerAdViewHolder(View itemView) {
            super(itemView);

            LinearLayout fbBannerAdContainer = itemView.findViewById(R.id.fbBannerAdContainer);
        }
    }

    private FolderActionListener actionListener;

    public FolderListAdapter(final Context context, String itemLabel,final ArrayList<Object> items, final FolderActionListener listener){
        this.items = items;
        this.context = context;
        this.itemLabel = itemLabel;
        actionListener = listener;
    }

    @Override
    public long getItemId(int position) {
        // Item ids are positions, so they change whenever rows move.
        return position;
    }

    @Override
    public int getItemViewType(int position) {

        // RecyclerView entries mark banner rows (type 1); everything else is a folder row (type
        // 0).
        if (items.get(position) instanceof RecyclerView) {

            return 1;
        } else {
            return 0;
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        if(this.items == null)
            return 0;
        else
            return this.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Banner holders are not bound.
        if (holder instanceof FolderViewHolder) {
            VideoFolder folder = (VideoFolder)items.get(position);
            ((FolderViewHolder) holder).bind(holder.getAdapterPosition(),folder);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (viewType == 1) {

            View bannerView = LayoutInflater.from(parent.getContext()).inflate(R.layout.banner_ad_row, parent, false);

            return new BannerAdViewHolder(bannerView);

        } else {

            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.folder_list_item, parent, false);

            return new FolderViewHolder(itemView);
        }
    }

    public class FolderViewHolder extends RecyclerView.ViewHolder{
        TextView folderNameView, videoCountView;
        ImageView optionsView;
        View rowView;


        public FolderViewHolder(View itemView) {
            super(itemView);
            folderNameView =  itemView.findViewById(R.id.folder_name);
            videoCountView =  itemView.findViewById(R.id.no_of_videos);
            rowView = itemView.findViewById(R.id.folder_item_row);
            optionsView = itemView.findViewById(R.id.folder_options);


            // The first config entry decides the interstitial: checkAdMainAct "fb" or "admob". Any
            // other value, or no configs, means no interstitial is set up.
            if (My_App.adConfigs != null && My_App.adConfigs.size() > 0) {
                String bannerSelected = My_App.adConfigs.get(0).checkAdBanner;
                if (!bannerSelected.equals("admob")) {
                    bannerSelected.equals("fb");
                }

                String initializeSelected = My_App.adConfigs.get(0).checkAdMainAct;

                // This runs for every holder created, so each new row holder replaces and reloads
                // the interstitial.
                if (initializeSelected.equals("fb")) {
                    setupFacebookAd();
                } else if (initializeSelected.equals("admob")) {
                    setupAdmobAd();
                }
            }
        }

        public void bind(final int position, final VideoFolder folder) {
            folderNameView.setText(folder.getName());

            String noOfVideoText = " " + itemLabel;
            // Only counts above one get the plural. With the label "video", 1 gives "1 video", 3
            // gives "3 videos" and 0 gives "0 video".
            if(folder.getVideoCount() > 1){
                noOfVideoText += "s";
            }
            videoCountView.setText(folder.getVideoCount() + noOfVideoText);
            rowView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    // Remembered so the click can be delivered once a shown interstitial is closed
                    lastClickedView = view;
                    lastClickedPosition = position;

                    // If the chosen interstitial is loaded, it is shown and the click is held
                    // until the ad closes. Otherwise, and with no config or another value, the
                    // click is passed on at once.
                    if (My_App.adConfigs != null && My_App.adConfigs.size() > 0) {
                        String initializeSelected = My_App.adConfigs.get(0).checkAdMainAct;
                        if (initializeSelected.equals("admob")) {
                            if (adMobInterstitial != null && adMobInterstitial.isLoaded()) {
                                adMobInterstitial.show();
                                return;
                            }
                        } else if (initializeSelected.equals("fb")) {
                            if (fbInterstitial != null && fbInterstitial.isAdLoaded()) {
                                fbInterstitial.show();
                                return;
                            }
                        } else {
                            initializeSelected.equals("off");
                        }
                    }
                    actionListener.onItemClick(position,view);
                }
            });

            rowView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    actionListener.onItemLongClick(position,view);
                    // Returning true consumes the long press, so no tap follows it.
                    return true;
                }
            });

            optionsView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v) {
                    actionListener.onOptionsClick(position,v);
                }
            });
        }
    }

    /**
     * Used for the first load and again after each close, so a fresh ad is ready for the next tap.
     */
    private void loadAdRequest() {
        AdRequest.Builder builder = new AdRequest.Builder();
        builder.addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID");
        AdRequest adRequest = builder.build();
        adMobInterstitial.loadAd(adRequest);
    }

    private void setupAdmobAd() {
        adMobInterstitial = new com.google.android.gms.ads.InterstitialAd(context);
        try {
            // The ad unit comes from admobInterId of the first config. A failure anywhere in this setup
            // is swallowed and leaves the listener possibly unset.
            adMobInterstitial.setAdUnitId(My_App.adConfigs.get(0).admobInterId);
            adMobInterstitial.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    actionListener.onItemClick(lastClickedPosition,lastClickedView);
                    loadAdRequest();
                }

                @Override
                public void onAdImpression() {
                    super.onAdImpression();
                    Log.e("ResponseImpression : ", "response.toString()");
                    // Records in default SharedPreferences that an impression happened; the flag
                    // is written only while it is still false.
                    SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
                    if (!sp.getBoolean("adImpression", false)) {
                        SharedPreferences.Editor editor = sp.edit();
                        editor.putBoolean("adImpression", true);
                        editor.apply();
                    }
                }

                @Override
                public void onAdLoaded() {

                }
            });
            loadAdRequest();
        } catch (Exception ex) {
        }
    }

    public void setupFacebookAd() {
        // The placement id comes from fbInterId of the first config. This line is outside the
        // try, so a failure here is not caught.
        fbInterstitial = new InterstitialAd(context, My_App.adConfigs.get(0).fbInterId);
        try {
            InterstitialAdListener fbAdListener = new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {
                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    actionListener.onItemClick(lastClickedPosition,lastClickedView);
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

            // The listener is attached through the load config on this first load.
            fbInterstitial.loadAd(fbInterstitial.buildLoadAdConfig().withAdListener(fbAdListener).build());
        } catch (Exception ex) {
        }
    }
}
