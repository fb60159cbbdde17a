/*
 * Shows the videos of one folder, received in the launching Intent under "FOLDER_ITEMS", and lets
 * the user open, rename, delete, share or inspect them. Opening a video goes through the listener
 * callbacks from VideoAdapter into onItemClick. Depending on the first My_App.adConfigs entry,
 * onItemClick may show a Facebook or AdMob interstitial first, and that ad's close callback then
 * starts VideoViewActivity. The player gets its list through the static My_App.extraItems and the
 * index through the "ITEM_POSITION" extra. Two lists are kept: videoItems for the player and items
 * for the adapter, a shallow clone holding the same VideoItem objects. Deletes remove entries from
 * both lists. Long clicks start an ActionMode for deleting or sharing several videos at once.
 */
package com.gardavia.hdxnvideo.hddvideoplayer.activities;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListPopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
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
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.gardavia.hdxnvideo.hddvideoplayer.My_guide.My_App;
import com.gardavia.hdxnvideo.hddvideoplayer.R;
import com.gardavia.hdxnvideo.hddvideoplayer.activities.adapters.VideoAdapter;
import com.gardavia.hdxnvideo.hddvideoplayer.view_controllers.FolderActionListener;
import app.media.library.data.model.VideoDetails;
import app.media.library.data.model.VideoItem;
import app.media.library.data.dialog.VideoInfoDialog;
import app.media.library.data.util.PopupFactory;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The adapter is built with this activity as its FolderActionListener, so taps, long taps and
 * option clicks on rows come back here with the row position.
 */
public class VideoListActivity extends AppCompatActivity implements FolderActionListener {

    /**
     * Facebook interstitial, created only by loadFbInterstitial; it stays null otherwise, which
     * onItemClick checks before using it.
     */
    private InterstitialAd interstitialAd;
    private LinearLayout nativeAdView;
    private NativeAdLayout nativeAdContainer;
    private NativeBannerAd nativeBannerAd;
    /**
     * Set from the first item in onCreate and applied to the toolbar again in onResume.
     */
    String folderName = "";
    public com.google.android.gms.ads.InterstitialAd adMobInterstitial;
    /**
     * Non-null only while multi-selection is active; enterSelectionMode sets it and
     * onDestroyActionMode clears it.
     */
    public ActionMode actionMode;
    public ActionMode.Callback actionModeCallback = new ActionMode.Callback() {
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            mode.getMenuInflater().inflate(R.menu.videos_multiselection_light_menu, menu);
            return true;
        }

        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            MenuItem deleteItem = menu.findItem(R.id.action_delete);
            MenuItem shareItem = menu.findItem(R.id.action_share);
            // Both actions are made visible on every prepare, so the menu resource's own
            // visibility settings do not matter here.
            shareItem.setVisible(true);
            deleteItem.setVisible(true);
            return true;
        }

        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            int menuItemId = item.getItemId();
            if (menuItemId == R.id.action_delete) {
                deleteSelectedVideos();
            } else if (menuItemId == R.id.action_share) {
                shareSelectedVideos();
            }
            // Share leaves the action mode open; delete finishes it from the confirmation dialog's
            // positive handler once the files are gone.
            return false;
        }

        public void onDestroyActionMode(ActionMode mode) {
            // Clearing the field lets enterSelectionMode start a new mode next time. Making the
            // toolbar visible restores the one hidden in enterSelectionMode.
            VideoListActivity.this.actionMode = null;
            VideoListActivity.this.toolbar.setVisibility(View.VISIBLE);
            // This runs for every way the mode ends, including the finish() call in
            // deleteSelectedVideos, so the adapter never keeps a stale selection.
            VideoListActivity.this.clearAdapterSelection();
        }
    };
    /**
     * Created only in setupRecyclerView, and only when items is not empty.
     */
    VideoAdapter adapter;
    /**
     * Typed as Object and cast to VideoItem where read. After onCreate it shares its VideoItem
     * objects with videoItems, so a rename through one list is seen through the other.
     */
    ArrayList<Object> items = new ArrayList<>();
    RecyclerView recyclerView;
    /**
     * Written by onItemClick and read by both interstitial close callbacks, which open the video
     * only after the ad goes away.
     */
    private int selectedPosition;
    Toolbar toolbar;
    ArrayList<VideoItem> videoItems = new ArrayList<>();

    /**
     * Builds the AdMob interstitial, sets a listener whose onAdClosed opens the chosen video, and
     * starts the first load.
     */
    private void setupAdMobInterstitial() {
        adMobInterstitial = new com.google.android.gms.ads.InterstitialAd(this);
        try {
            // If any step here throws, the exception is swallowed, but adMobInterstitial is
            // already assigned. onItemClick can still call isLoaded() and falls back to opening
            // the video directly.
            adMobInterstitial.setAdUnitId(My_App.adConfigs.get(0).admobInterId);
            adMobInterstitial.setAdListener(new AdListener() {
                @Override 
                public void onAdLoaded() {
                }

                @Override 
                public void onAdOpened() {
                    super.onAdOpened();
                }

                @Override 
                public void onAdClosed() {
                    Intent intent = new Intent(VideoListActivity.this, VideoViewActivity.class);
                    My_App.extraItems = VideoListActivity.this.videoItems;
                    intent.putExtra("ITEM_POSITION", VideoListActivity.this.selectedPosition);
                    VideoListActivity.this.startActivityForResult(intent, 100);
                    // An interstitial can be shown only once, so a new one is requested after each
                    // close for the next tap.
                    VideoListActivity.this.requestAdMobAd();
                }
            });
            requestAdMobAd();
        } catch (Exception e) {
        }
    }

    /**
     * Builds, but does not show, a confirmation dialog for one video; showItemMenu calls show() on
     * it.
     */
    private AlertDialog createDeleteDialog(final VideoItem item, final int position) {
        return new AlertDialog.Builder(this).setTitle("Delete").setMessage("Do you want to delete following hdxnvideo?\n " + item.getName()).setPositiveButton("Delete", new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {
                // Deletes the MediaStore row whose _data column equals the file path. The list
                // entry, and the player's list entry, are removed only if at least one row went
                // away. position is the index captured when the menu opened.
                if (VideoListActivity.this.getContentResolver().delete(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "_data=?", new String[]{item.getPath()}) > 0) {
                    // items is trimmed by index and videoItems by object equality, because the two
                    // lists can hold the same object at different indexes.
                    VideoListActivity.this.items.remove(position);
                    VideoListActivity.this.videoItems.remove(item);
                    VideoListActivity.this.adapter.notifyDataSetChanged();
                    Toast.makeText(VideoListActivity.this, "Deleted: " + item.getName(), Toast.LENGTH_SHORT).show();
                }
                dialog.dismiss();
            }
        }).setNegativeButton("cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).create();
    }

    /**
     * Returns true when at least one MediaStore row matched the item's path; deleteSelectedVideos
     * stores this result on the item through setDeleted.
     */
    private boolean deleteVideoFile(VideoItem item) {
        if (getContentResolver().delete(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "_data=?", new String[]{item.getPath()}) > 0) {
            return true;
        }
        return false;
    }

    /**
     * Binds a loaded Facebook native banner into a newly inflated layout inside
     * native_banner_ad_container. It is called from the load listener in loadFbNativeBanner.
     */
    private void inflateFbNativeBanner(NativeBannerAd bannerAd) {
        // Drops any earlier view registration before the ad is registered again at the end of this
        // method.
        bannerAd.unregisterView();
        this.nativeAdContainer = findViewById(R.id.native_banner_ad_container);
        this.nativeAdView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.t2s_fb_ntv_bnr, this.nativeAdContainer, false);
        this.nativeAdContainer.addView(this.nativeAdView);
        RelativeLayout adChoicesContainer = this.nativeAdView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(this, bannerAd, this.nativeAdContainer);
        // Cleared first so the container ends up with exactly one AdOptionsView.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);
        TextView nativeAdTitle = this.nativeAdView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = this.nativeAdView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = this.nativeAdView.findViewById(R.id.native_ad_sponsored_label);
        MediaView nativeAdIconView = this.nativeAdView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = this.nativeAdView.findViewById(R.id.native_ad_call_to_action);
        nativeAdCallToAction.setText(bannerAd.getAdCallToAction());
        // INVISIBLE rather than GONE, so a missing call to action still keeps its space in the
        // layout.
        nativeAdCallToAction.setVisibility(bannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(bannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(bannerAd.getAdSocialContext());
        sponsoredLabel.setText(bannerAd.getSponsoredTranslation());
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // Only the title and the call-to-action button are registered as clickable; the icon view
        // is passed as the ad's media view.
        bannerAd.registerViewForInteraction(this.nativeAdView, nativeAdIconView, clickableViews);
    }

    /**
     * Attaches the adapter and a vertical LinearLayoutManager. An empty list instead ends the
     * screen with RESULT_OK, because onBackPressed here calls finish().
     */
    private void setupRecyclerView() {
        if (this.items.size() <= 0) {
            setResult(RESULT_OK);
            onBackPressed();
            return;
        }
        this.adapter = new VideoAdapter(this, this.items, this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        this.recyclerView.setLayoutManager(layoutManager);
        this.recyclerView.setItemAnimator(new DefaultItemAnimator());
        this.recyclerView.setAdapter(this.adapter);
    }

    /**
     * Opens a rename dialog for one video, prefilled with its name without the extension. Only the
     * part before the extension can be changed.
     */
    private void showRenameDialog(final VideoItem item, final int position) {
        final EditText input = new EditText(this);
        // "clip.mp4" gives baseName "clip". A name without a dot is its own baseName.
        final String baseName = item.getName().lastIndexOf('.') < 0 ? item.getName() : item.getName().substring(0, item.getName().lastIndexOf('.'));
        final AlertDialog renameDialog = new PopupFactory().createRenameDialog(this, baseName, input);
        // Places the cursor at the end of the prefilled name.
        input.setSelection(input.getText().length());
        renameDialog.show();
        // The listener is replaced after show(), because AlertDialog buttons exist only once the
        // dialog is shown. Replacing it also keeps the dialog open after an error, since only
        // success calls dismiss().
        renameDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                boolean success = false;
                String newName = input.getText().toString().trim();
                File oldFile = new File(item.getFolderPath(), item.getName());
                oldFile.setWritable(true);
                // The new file name is the old one with baseName replaced, e.g. "clip.mp4" with
                // input "intro" becomes "intro.mp4", in the same folder.
                File newFile = new File(item.getFolderPath(), item.getName().replace(baseName, newName));
                // Order of checks: empty input shows an error; an unchanged name closes without
                // touching the disk; an existing target shows an error; only then is the rename
                // tried.
                if (newName.isEmpty()) {
                    input.setError("Invalid input");
                } else if (newName.equals(baseName)) {
                    success = true;
                } else if (newFile.exists()) {
                    input.setError("File name already exists");
                } else if (oldFile.renameTo(newFile)) {
                    success = true;
                    ((VideoItem) VideoListActivity.this.items.get(position)).setName(item.getName().replace(baseName, newName));
                    ((VideoItem) VideoListActivity.this.items.get(position)).setPath(newFile.getPath());
                    // Both paths are passed to the media scanner, the old one so its stale entry
                    // is rechecked and the new one so the renamed file is picked up.
                    VideoListActivity.this.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(oldFile)));
                    VideoListActivity.this.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(newFile)));
                    VideoListActivity.this.adapter.notifyDataSetChanged();
                    Toast.makeText(VideoListActivity.this, "Renamed file to: " + newName, Toast.LENGTH_SHORT).show();

                } else {
                    // renameTo returned false, so the file keeps its old name and the dialog stays
                    // open.
                    input.setError("Invalid format");
                }
                if (success) {
                    renameDialog.dismiss();
                }
            }
        });
    }

    /**
     * Requires adMobInterstitial to be constructed already; it is called only from
     * setupAdMobInterstitial and its onAdClosed.
     */
    private void requestAdMobAd() {
        AdRequest request = new AdRequest.Builder().addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID").build();
        this.adMobInterstitial.loadAd(request);
    }

    /**
     * Shows the per-row popup. Entry 0 shows info, entry 1 renames and entry 2 deletes.
     * itemPosition and the VideoItem are captured when the menu opens.
     */
    private void showItemMenu(final View anchor, final int itemPosition) {
        final ListPopupWindow menu = new PopupFactory().createItemMenu(this, anchor);
        final VideoItem item = (VideoItem) this.items.get(itemPosition);
        menu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                switch (position) {
                    case 0:
                        VideoListActivity.this.showVideoInfo(anchor, item, itemPosition);
                        break;
                    case 1:
                        // If permission is missing, checkStoragePermission starts the request and
                        // returns false, so nothing happens now and the user has to pick the entry
                        // again after granting.
                        if (VideoListActivity.this.checkStoragePermission()) {
                            VideoListActivity.this.showRenameDialog(item, itemPosition);
                            break;
                        }
                        break;
                    case 2:
                        if (VideoListActivity.this.checkStoragePermission()) {
                            VideoListActivity.this.createDeleteDialog(item, itemPosition).show();
                            break;
                        }
                        break;
                }
                // Dismissed for every choice, including ones that did nothing because permission
                // was missing.
                menu.dismiss();
            }
        });
        menu.show();
    }

    public void clearAdapterSelection() {
        this.adapter.clearSelection();
    }

    /**
     * Deletes in two passes: first each selected video's MediaStore row is deleted and the result
     * stored on the item, then every item marked deleted is removed from both lists. Nothing
     * happens when the selection is empty.
     */
    public void deleteSelectedVideos() {
        final ArrayList<VideoItem> selected = this.adapter.getSelectedItems();
        if (selected.size() > 0) {
            new AlertDialog.Builder(this).setTitle("Delete").setMessage("Do you want to delete selected videos?").setPositiveButton("Delete", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    for (int i = 0; i < selected.size(); i++) {
                        selected.get(i).setDeleted(VideoListActivity.this.deleteVideoFile(selected.get(i)));
                    }
                    for (int i = 0; i < VideoListActivity.this.items.size(); i++) {
                        if ((VideoListActivity.this.items.get(i) instanceof VideoItem) && ((VideoItem) VideoListActivity.this.items.get(i)).isDeleted()) {
                            VideoListActivity.this.videoItems.remove(VideoListActivity.this.items.get(i));
                            VideoListActivity.this.items.remove(i);
                            // Stepping back is needed because remove(i) shifts later entries down.
                            // With deleted items at 2 and 3, removing 2 moves the old 3 to index
                            // 2, which would be skipped without i--.
                            i--;
                        }
                    }
                    // Finishing the mode runs onDestroyActionMode, which restores the toolbar and
                    // clears the adapter selection.
                    VideoListActivity.this.actionMode.finish();
                    VideoListActivity.this.adapter.notifyDataSetChanged();
                    Toast.makeText(VideoListActivity.this, "Deleted selected videos ", Toast.LENGTH_SHORT).show();
                    dialog.dismiss();
                }
            }).setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }).create().show();
        }
    }

    /**
     * The View parameter gives it the public void method(View) signature a layout onClick handler
     * needs; it only delegates to onBackPressed.
     */
    public void _onBackPressed(View view) {
        onBackPressed();
    }

    /**
     * Returns true only when writing to external storage is already allowed. Otherwise it asks for
     * the permission with request code 1 and returns false right away, before the user answers.
     */
    public boolean checkStoragePermission() {
        // Before Android M permissions are granted at install time, so no runtime check is needed.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        return false;
    }

    /**
     * Initializes MobileAds with the configured app id, then loads one native ad. When it arrives,
     * the admobnativetemplate view is made visible and filled; a failed load only shows a toast
     * with the error code.
     */
    public void loadAdMobNativeTemplate() {
        MobileAds.initialize(this, My_App.adConfigs.get(0).admobAppId);
        AdLoader adLoader = new AdLoader.Builder(this, My_App.adConfigs.get(0).admobNativeId).forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
                VideoListActivity.this.findViewById(R.id.admobnativetemplate).setVisibility(View.VISIBLE);
                NativeTemplateStyle styles = new NativeTemplateStyle.Builder().build();
                TemplateView template = VideoListActivity.this.findViewById(R.id.admobnativetemplate);
                template.setStyles(styles);
                template.setNativeAd(nativeAd);
            }
        }).withAdListener(new AdListener() {
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                Toast.makeText(VideoListActivity.this.getApplicationContext(), "Error code" + errorCode, Toast.LENGTH_SHORT).show();
            }
        }).build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Creates the Facebook interstitial and starts loading it. Only onInterstitialDismissed acts:
     * it opens the selected video and loads the next ad.
     */
    public void loadFbInterstitial() {
        this.interstitialAd = new InterstitialAd(this, My_App.adConfigs.get(0).fbInterId);
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override 
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override 
            public void onInterstitialDismissed(Ad ad) {
                Intent intent = new Intent(VideoListActivity.this, VideoViewActivity.class);
                My_App.extraItems = VideoListActivity.this.videoItems;
                intent.putExtra("ITEM_POSITION", VideoListActivity.this.selectedPosition);
                VideoListActivity.this.startActivityForResult(intent, 100);
                // Loads the next interstitial so a later tap can show one; until it loads,
                // onItemClick opens videos directly.
                VideoListActivity.this.interstitialAd.loadAd();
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
        // Load failures that throw here are dropped, so the screen keeps working without the ad
        // and onItemClick falls back to opening the video directly.
        try {
            this.interstitialAd.loadAd(this.interstitialAd.buildLoadAdConfig().withAdListener(interstitialAdListener).build());
        } catch (Exception e) {
        }
    }

    /**
     * Loads a Facebook native banner; the banner is shown only from onAdLoaded.
     */
    public void loadFbNativeBanner() {
        this.nativeBannerAd = new NativeBannerAd(this, My_App.adConfigs.get(0).fbNativeBannerId);
        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override 
            public void onMediaDownloaded(Ad ad) {
            }

            @Override 
            public void onError(Ad ad, AdError adError) {
            }

            @Override 
            public void onAdLoaded(Ad ad) {
                // Binds only if the loaded ad is the one currently held, so a callback for an
                // older instance is ignored.
                if (VideoListActivity.this.nativeBannerAd != null && VideoListActivity.this.nativeBannerAd == ad) {
                    VideoListActivity.this.inflateFbNativeBanner(VideoListActivity.this.nativeBannerAd);
                }
            }

            @Override 
            public void onAdClicked(Ad ad) {
            }

            @Override 
            public void onLoggingImpression(Ad ad) {
            }
        };
        this.nativeBannerAd.loadAd(this.nativeBannerAd.buildLoadAdConfig().withAdListener(nativeAdListener).build());
    }

    /**
     * Called for a row's options button; opens the per-row popup anchored on that view.
     */
    @Override 
    public void onOptionsClick(int position, View view) {
        showItemMenu(view, position);
    }

    /**
     * Chooses how the video at position is opened, based on checkAdVideoList of the first config
     * entry. "admob" or "fb" with a loaded ad shows the ad, and the player starts from the ad's
     * close callback. Every other case, including no config, an unloaded ad or values such as
     * "off", starts the player right away with request code 100.
     */
    @Override 
    public void onItemClick(int position, View view) {
        this.selectedPosition = position;
        if (My_App.adConfigs != null && My_App.adConfigs.size() > 0) {
            if (My_App.adConfigs.get(0).checkAdVideoList.equals("admob")) {
                // adMobInterstitial is only created when onCreate saw checkAdVideoList "admob", so it is
                // null when the config arrived later.
                if (this.adMobInterstitial != null && this.adMobInterstitial.isLoaded()) {
                    // The player is not started here; onAdClosed does that using selectedPosition,
                    // set above.
                    this.adMobInterstitial.show();
                } else {
                    Intent intent = new Intent(this, VideoViewActivity.class);
                    My_App.extraItems = this.videoItems;
                    intent.putExtra("ITEM_POSITION", position);
                    startActivityForResult(intent, 100);
                }
            } else if (My_App.adConfigs.get(0).checkAdVideoList.equals("fb")) {
                if (this.interstitialAd == null || !this.interstitialAd.isAdLoaded()) {
                    Intent intent = new Intent(this, VideoViewActivity.class);
                    My_App.extraItems = this.videoItems;
                    intent.putExtra("ITEM_POSITION", position);
                    startActivityForResult(intent, 100);
                    return;
                }
                // As with AdMob, onInterstitialDismissed starts the player afterwards with
                // selectedPosition.
                this.interstitialAd.show();
            } else if (My_App.adConfigs.get(0).checkAdVideoList.equals("off")) {
                Intent intent = new Intent(this, VideoViewActivity.class);
                My_App.extraItems = this.videoItems;
                intent.putExtra("ITEM_POSITION", position);
                startActivityForResult(intent, 100);
            } else {
                Intent intent = new Intent(this, VideoViewActivity.class);
                My_App.extraItems = this.videoItems;
                intent.putExtra("ITEM_POSITION", position);
                startActivityForResult(intent, 100);
            }
        } else {
            Intent intent = new Intent(this, VideoViewActivity.class);
            My_App.extraItems = this.videoItems;
            intent.putExtra("ITEM_POSITION", position);
            startActivityForResult(intent, 100);
        }
    }

    /**
     * Sends every selected video in one ACTION_SEND_MULTIPLE intent as content URIs from the app's
     * FileProvider authority. Nothing happens when the selection is empty.
     */
    public void shareSelectedVideos() {
        ArrayList<VideoItem> selected = this.adapter.getSelectedItems();
        if (selected.size() > 0) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND_MULTIPLE);
            // Lets the receiving app read the content URIs.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setType("video/*");
            ArrayList<Uri> uris = new ArrayList<>();
            for (VideoItem item : selected) {
                uris.add(FileProvider.getUriForFile(this, "com.gardavia.hdxnvideo.hddvideoplayer.provider", new File(item.getPath())));
            }
            intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
            startActivity(intent);
        }
    }

    /**
     * Called on a row long click; the adapter keeps track of which rows are selected.
     */
    public void enterSelectionMode() {
        // Only one action mode exists at a time, so repeated long clicks while selecting do
        // nothing. The toolbar is hidden (GONE), letting the action mode bar take its place.
        if (this.actionMode == null) {
            this.actionMode = startActionMode(this.actionModeCallback);
            this.toolbar.setVisibility(View.GONE);
        }
    }

    /**
     * Must run before anything touches toolbar; onCreate calls it first, and onDestroyActionMode,
     * enterSelectionMode and onResume rely on the field.
     */
    public void setupToolbar() {
        this.toolbar = findViewById(R.id.my_toolbar);
        setSupportActionBar(this.toolbar);
        ActionBar actionBar = getSupportActionBar();
        // The up arrow this shows is handled in onOptionsItemSelected as android.R.id.home, which
        // closes the screen.
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
    }

    /**
     * position is not used; the long click only makes sure selection mode is active.
     */
    @Override 
    public void onItemLongClick(int position, View view) {
        enterSelectionMode();
    }

    /**
     * Reads the video's resolution with MediaMetadataRetriever, fills a VideoDetails with name,
     * path, formatted size and duration, and opens a VideoInfoDialog with it. The retriever is
     * released in finally even when setDataSource fails, and any failure is rethrown unchanged.
     */
    public void showVideoInfo(View view, VideoItem item, int position) {
        try {
            VideoDetails details = new VideoDetails();
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(item.getPath());
                // Width x height, giving text such as "1920 x 1080".
                String height = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
                details.setResolution(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH) + " x " + height);
            } finally {
                retriever.release();
            }
            details.setName(item.getName());
            details.setPath(item.getPath());
            details.setSize(PopupFactory.formatSize(item.getSize()));
            details.setDuration(PopupFactory.formatDuration(item.getDuration()));
            new VideoInfoDialog(this, details);
        } catch (Throwable th) {
            // release() may declare a checked exception; pass everything on unchanged
            throw rethrowUnchecked(th);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 100 is the request code used for every VideoViewActivity launch. On RESULT_OK the whole
        // task goes to the background instead of returning to this list.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            moveTaskToBack(true);
        }
    }

    /**
     * finish() runs before super, so leaving this screen by back always ends the activity.
     */
    @Override
    public void onBackPressed() {
        finish();
        super.onBackPressed();
    }

    /**
     * Order matters: the toolbar and the list must exist before setupRecyclerView, and the ad
     * loaders run last.
     */
    @Override 
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_list);
        setupToolbar();
        // Requires the launching Intent to carry extras with a "FOLDER_ITEMS" list.
        this.videoItems = getIntent().getExtras().getParcelableArrayList("FOLDER_ITEMS");
        // ArrayList.clone is shallow, so both lists hold the same VideoItem objects but can have
        // entries removed on their own.
        this.items = (ArrayList) this.videoItems.clone();
        // Reads the first entry, so the received list needs at least one video.
        this.folderName = ((VideoItem) this.items.get(0)).getFolderName();
        this.toolbar.setTitle(this.folderName);
        this.recyclerView = findViewById(R.id.PhoneVideoList);
        setupRecyclerView();
        // The first config entry picks the networks: checkAdVideoList for the interstitial and checkAdBanner
        // for the native ad. Any other value, or no config at all, loads neither.
        if (My_App.adConfigs != null && My_App.adConfigs.size() > 0) {
            if (My_App.adConfigs.get(0).checkAdVideoList.equals("fb")) {
                loadFbInterstitial();
            } else if (My_App.adConfigs.get(0).checkAdVideoList.equals("admob")) {
                setupAdMobInterstitial();
            }
            if (My_App.adConfigs.get(0).checkAdBanner.equals("admob")) {
                loadAdMobNativeTemplate();
            } else if (My_App.adConfigs.get(0).checkAdBanner.equals("fb")) {
                loadFbNativeBanner();
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Only the first result is checked; nothing is retried here after a grant.
     */
    @Override 
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
        }
    }

    /**
     * Sets the folder name again each time the screen comes back, e.g. after returning from the
     * player.
     */
    @Override
    protected void onResume() {
        super.onResume();
        this.toolbar.setTitle(this.folderName);
    }

    /**
     * Lets showVideoInfo rethrow any Throwable without declaring it. T is inferred as
     * RuntimeException at the call site, and the cast is erased at run time, so the original
     * exception object is thrown unchanged. The RuntimeException return type lets callers write
     * "throw rethrowUnchecked(th)" so the compiler sees the path end.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
