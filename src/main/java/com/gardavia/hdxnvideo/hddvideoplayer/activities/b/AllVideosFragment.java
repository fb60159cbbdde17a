/*
 * Lists the videos the device media store reports in a scrolling list and lets the user play,
 * inspect, rename, delete and share them. When the view is created it may prepare one
 * interstitial, chosen by the first ad config's checkAdVideoList value. It then queries the media
 * store and fills two lists with the same VideoItem objects. A tap records the position; if the
 * chosen interstitial is loaded it is shown, and its close callback starts the player, otherwise
 * the player starts at once. Both paths hand the whole videoList to the player through
 * My_App.extraItems and an ITEM_POSITION extra, with request code 100.
 */
package com.gardavia.hdxnvideo.hddvideoplayer.activities.b;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListPopupWindow;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.gardavia.hdxnvideo.hddvideoplayer.R;
import com.gardavia.hdxnvideo.hddvideoplayer.My_guide.My_App;
import com.gardavia.hdxnvideo.hddvideoplayer.activities.MainActivity;
import com.gardavia.hdxnvideo.hddvideoplayer.activities.VideoViewActivity;
import com.gardavia.hdxnvideo.hddvideoplayer.activities.adapters.VideoAdapter;
import com.gardavia.hdxnvideo.hddvideoplayer.view_controllers.FolderActionListener;

import java.io.File;
import java.util.ArrayList;

import lombok.SneakyThrows;
import app.media.library.data.dialog.VideoInfoDialog;
import app.media.library.data.model.VideoDetails;
import app.media.library.data.model.VideoItem;
import app.media.library.data.util.PopupFactory;

/**
 * Implements FolderActionListener so the adapter can report taps, long presses and option-button
 * presses on rows back to this fragment, with the row's adapter position.
 */
public class AllVideosFragment extends Fragment implements FolderActionListener {
    RecyclerView recyclerView;
    VideoAdapter adapter;
    /**
     * Rows given to the adapter, indexed by the positions the adapter reports; typed as Object, so
     * the bulk delete loop checks instanceof VideoItem before casting.
     */
    ArrayList<Object> displayList = new ArrayList<>();
    /**
     * Holds the same VideoItem objects as displayList and is handed whole to the player, so rename
     * and delete must change both lists together.
     */
    ArrayList<VideoItem> videoList = new ArrayList<>();
    /**
     * Row count of the last query; readVideosFromCursor reads nothing when it is zero.
     */
    int videoCount = 0;
    private Cursor cursor;
    private InterstitialAd facebookAd;
    public com.google.android.gms.ads.InterstitialAd adMobAd;
    /**
     * Position of the last tapped row, kept in a field because the ad close callbacks run after
     * onItemClick has returned and still need it.
     */
    private int selectedPosition;

    /**
     * Creates the gms interstitial with the unit id from the first ad config, attaches a listener
     * and starts the first load. Any exception during setup is caught and dropped, so the video
     * list still loads.
     */
    private void loadAdmobInterstitial() {
        adMobAd = new com.google.android.gms.ads.InterstitialAd(getContext());
        try {
            adMobAd.setAdUnitId(My_App.adConfigs.get(0).admobInterId);
            adMobAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                }

                @Override
                public void onAdImpression() {
                    super.onAdImpression();
                }

                @Override
                public void onAdClosed() {
                    // Runs after the ad closes, so the player starts here rather than in
                    // onItemClick, with the position saved at tap time.
                    Intent intent = new Intent(getContext(), VideoViewActivity.class);
                    My_App.extraItems = videoList;
                    intent.putExtra("ITEM_POSITION", selectedPosition);
                    startActivityForResult(intent, 100);
                    // Starts loading a new ad so a later tap can show one.
                    requestAdmobAd();
                }
            });
            requestAdmobAd();
        } catch (Exception e) {

        }
    }

    /**
     * Builds a request and loads it into adMobAd, so adMobAd must already exist; it is called only
     * from loadAdmobInterstitial and from onAdClosed.
     */
    private void requestAdmobAd() {
        AdRequest.Builder builder = new AdRequest.Builder();
        builder.addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID");
        AdRequest request = builder.build();
        adMobAd.loadAd(request);
    }

 
    /**
     * Queries every external video with five columns, no selection and the default sort order,
     * then fills both lists and sets up the RecyclerView. recyclerView must already be assigned,
     * which onViewCreated does before calling this. With no rows a toast is shown and no adapter
     * is created or set.
     */
    private void loadVideos() {

        System.gc();
        String[] projection = {MediaStore.Video.Media._ID,
                MediaStore.Video.Media.DATA,
                MediaStore.Video.Media.DISPLAY_NAME,
                MediaStore.Video.Media.SIZE,
                MediaStore.Video.Media.DURATION};
        // managedQuery leaves the returned cursor to be managed by the activity.
        cursor = getActivity().managedQuery(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                projection, null,
                null, null);
        // The count is stored before reading so readVideosFromCursor can skip an empty cursor.
        videoCount = cursor.getCount();
        readVideosFromCursor();
        if (displayList.size() > 0) {
            adapter = new VideoAdapter(getActivity(), displayList, this);
            LinearLayoutManager layoutManager = new LinearLayoutManager(
                    getActivity().getApplicationContext());
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setItemAnimator(new DefaultItemAnimator());

            recyclerView.setAdapter(adapter);
        } else {
            Toast.makeText(getActivity(), "No videos found", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Builds, but does not show, the single-item delete confirmation; the caller calls show().
     * position is the adapter position captured when the menu opened.
     */
    private AlertDialog showDeleteDialog(final VideoItem videoItem, final int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                .setTitle("Delete")
                .setMessage(
                        "Do you want to delete following hdxnvideo?\n "
                                + videoItem.getName())
                .setPositiveButton("Delete",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int which) {

                                // When the media store reports no deleted row, both lists stay
                                // unchanged, no toast appears, and the dialog still closes.
                                if (deleteVideoFile(videoItem)) {
                                    // videoList drops the item by object lookup, while displayList
                                    // drops it by position.
                                    videoList.remove(videoItem);
                                    displayList.remove(position);
                                    adapter.notifyDataSetChanged();
                                    Toast.makeText(
                                            getActivity(),
                                            "Deleted: "
                                                    + videoItem.getName(),
                                            Toast.LENGTH_SHORT).show();
                                }
                                dialog.dismiss();

                            }

                        });

        builder.setNegativeButton("cancel",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

        return builder.create();
    }


    /**
     * Deletes the media store rows whose DATA column equals the item's path and returns true when
     * at least one row was removed.
     */
    private boolean deleteVideoFile(VideoItem videoItem) {
        return 0 < getActivity().getContentResolver().delete(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                MediaStore.Video.Media.DATA + "=?", new String[]{videoItem
                        .getPath()});
    }

    /**
     * Rebuilds both lists from new ArrayLists, reading the cursor from its current position
     * onward. A null cursor or a zero count leaves both lists empty.
     */
    private void readVideosFromCursor() {
        displayList = new ArrayList<>();
        videoList = new ArrayList<>();
        int count = 0;
        if (cursor != null && this.videoCount > 0) {

            while (cursor.moveToNext()) {
                VideoItem videoItem = new VideoItem();

                String filePath = cursor.getString(cursor
                        .getColumnIndex(MediaStore.Video.Media.DATA));
                String fileName = cursor
                        .getString(cursor
                                .getColumnIndex(MediaStore.Video.Media.DISPLAY_NAME));
                videoItem.setId(cursor.getInt(cursor.getColumnIndex(MediaStore.Video.Media._ID)));
                videoItem.setSize(cursor.getLong(cursor.getColumnIndex(MediaStore.Video.Media.SIZE)));
                videoItem.setDuration(cursor.getInt(cursor.getColumnIndex(MediaStore.Video.Media.DURATION)));
                // The index counts rows from 0 in cursor order. Removals shift later rows, so
                // videoList is searched for the item itself rather than by this value.
                videoItem.setIndex(count);
                videoItem.setName(fileName);
                videoItem.setPath(filePath);
                // The folder path is the file path with "/" plus the name removed:
                // "/sdcard/Movies/clip.mp4" with name "clip.mp4" gives "/sdcard/Movies".
                // String.replace removes every occurrence of that text, not only the last one.
                videoItem.setFolderPath(filePath.replace("/" + fileName, ""));
                // The folder name is the text after the last '/': "/sdcard/Movies" gives "Movies".
                // With no '/', lastIndexOf returns -1, so substring(0) keeps the whole path.
                videoItem.setFolderName(videoItem.getFolderPath().substring(
                        videoItem.getFolderPath().lastIndexOf("/") + 1));
                displayList.add(videoItem);
                videoList.add(videoItem);
                count++;
            }
        }
    }

    /**
     * Opens the row's options popup. Menu position 0 shows info, 1 renames and 2 deletes. Rename
     * and delete first need storage permission; when it is missing, a request is made and the
     * choice is dropped, so the user must pick it again. The popup closes after any choice.
     */
    private void showItemMenu(final View anchor, final int position) {
        // The cast assumes the entry at this adapter position is a VideoItem.
        final VideoItem item = (VideoItem) displayList.get(position);
        PopupFactory popupFactory = new PopupFactory();
        final ListPopupWindow lpw = popupFactory.createItemMenu(getActivity(), anchor);
        lpw.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int pos,
                                    long id) {
                switch (pos) {
                    case 0:
                        showVideoInfo(anchor, item, position);
                        break;
                    case 1:
                        if (checkStoragePermission()) {
                            showRenameDialog(item, position);
                        }
                        break;
                    case 2:
                        if (checkStoragePermission()) {
                            showDeleteDialog(item, position).show();
                        }
                        break;
                }
                lpw.dismiss();
            }
        });

        lpw.show();
    }

    @SneakyThrows
    public void showVideoInfo(View view, VideoItem video, int position) {
        VideoDetails videoDetails = new VideoDetails();
        MediaMetadataRetriever metaRetriever = new MediaMetadataRetriever();
        try {
            metaRetriever.setDataSource(video.getPath());
            String height = metaRetriever
                    .extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
            String width = metaRetriever
                    .extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
            // The result reads like "1920 x 1080"; a key that extractMetadata cannot read shows as
            // "null" in the text.
            videoDetails.setResolution(width + " x " + height);
        } finally {
            metaRetriever.release();
        }
        videoDetails.setName(video.getName());
        videoDetails.setPath(video.getPath());
        // Duration and size are turned into display strings by PopupFactory's helpers before the
        // dialog is constructed.
        videoDetails.setDuration(PopupFactory.formatDuration(video.getDuration()));
        videoDetails.setSize(PopupFactory.formatSize(video.getSize()));
        new VideoInfoDialog(getActivity(), videoDetails);
    }

    /**
     * Shows a rename dialog prefilled with the name minus its extension and renames the file on
     * disk when the OK button is pressed.
     */
    private void showRenameDialog(final VideoItem videoItem, final int position) {
        final EditText input = new EditText(getActivity());
        // For "clip.mp4" the base name is "clip"; a name without a '.' is its own base name.
        final String baseName = videoItem.getName().lastIndexOf('.') < 0 ? videoItem.getName()
                : videoItem.getName().substring(0, videoItem.getName().lastIndexOf('.'));
        PopupFactory popupFactory = new PopupFactory();
        final AlertDialog dialog = popupFactory.createRenameDialog(getActivity(), baseName, input);
        // Moves the cursor to the end of the prefilled text.
        input.setSelection(input.getText().length());
        dialog.show();
        // getButton returns the button only after show(). Replacing its click listener here stops
        // the automatic dismiss, so input errors can appear while the dialog stays open.
        Button okButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean wantToCloseDialog = false;
                String newFileName = input.getText().toString().trim();
                File from = new File(videoItem.getFolderPath(), videoItem.getName());
                // The return value of setWritable is ignored; the rename is attempted either way.
                from.setWritable(true);
                // The new full name swaps the base name for the input: "clip.mp4" with base "clip"
                // and input "trip" gives "trip.mp4". String.replace swaps every occurrence of the
                // base text.
                File to = new File(videoItem.getFolderPath(), videoItem.getName().replace(
                        baseName, newFileName));
                // Branches in order: empty input shows an error; an unchanged name just closes; an
                // existing target shows an error; a successful renameTo updates both lists; a
                // failed renameTo shows an error.
                if (newFileName.isEmpty()) {
                    input.setError("Invalid input");
                } else if (newFileName.equals(baseName)) {
                    wantToCloseDialog = true;
                } else if (to.exists()) {
                    input.setError("File name already exists");
                } else if (from.renameTo(to)) {
                    wantToCloseDialog = true;
                    ((VideoItem) displayList.get(position)).setName(
                            videoItem.getName().replace(baseName, newFileName));
                    ((VideoItem) displayList.get(position)).setPath(to.getPath());
                    // The matching videoList entry is found by the item itself (the stored index
                    // goes stale after a removal) and gets the same name and path.
                    VideoItem item = (VideoItem) displayList.get(position);
                    videoList.get(videoList.indexOf(item)).setName(item.getName());
                    videoList.get(videoList.indexOf(item)).setPath(item.getPath());
                    // Both the old and the new file are sent to the media scanner, so the store
                    // can drop the old path and index the new one.
                    getActivity()
                            .sendBroadcast(
                                    new Intent(
                                            Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                                            Uri.fromFile(from)));
                    getActivity()
                            .sendBroadcast(
                                    new Intent(
                                            Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                                            Uri.fromFile(to)));
                    // The adapter is refreshed only after both lists hold the new name and path.
                    adapter.notifyDataSetChanged();
                    Toast.makeText(getContext(),
                            "Renamed file to: " + newFileName,
                            Toast.LENGTH_SHORT).show();
                } else {
                    input.setError("Invalid format");
                }
                if (wantToCloseDialog)
                    dialog.dismiss();

            }
        });
    }

    @Override
    public View onCreateView(final LayoutInflater inflater,
                             final ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_all_videos, container, false);
    }

    /**
     * Finds the list view, starts loading the interstitial named by the first config ("fb" or
     * "admob"; any other value loads none), then loads the videos. Ads start loading first so one
     * may be ready by the first tap.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = view.findViewById(R.id.PhoneVideoList);
        if (My_App.adConfigs != null && My_App.adConfigs.size() > 0) {
            if (My_App.adConfigs.get(0).checkAdVideoList.equals("fb")) {
                loadFacebookAd();

            } else if (My_App.adConfigs.get(0).checkAdVideoList.equals("admob")) {
                loadAdmobInterstitial();

            }
        }

        loadVideos();
    }

    /**
     * Deletes the adapter's selected items after confirmation; with none selected nothing is
     * shown. Each item's deleted flag records whether its media store delete succeeded, and only
     * flagged items leave the lists.
     */
    public void deleteSelectedVideos() {
        final ArrayList<VideoItem> selected = this.adapter
                .getSelectedItems();
        if (selected.size() > 0) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                    .setTitle("Delete")
                    .setMessage("Do you want to delete selected videos?")
                    .setPositiveButton("Delete",
                            new DialogInterface.OnClickListener() {

                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                    for (int i = 0; i < selected
                                            .size(); i++) {
                                        selected.get(i).setDeleted(
                                                deleteVideoFile(selected.get(i)));

                                    }

                                    // i-- after a removal makes the loop revisit the slot the next
                                    // element has shifted into. If entries 2 and 3 are both
                                    // flagged, removing 2 moves 3 down to 2, and i-- followed by
                                    // i++ checks index 2 again.
                                    for (int i = 0; i < displayList.size(); i++) {
                                        if (displayList.get(i) instanceof VideoItem) {
                                            if (((VideoItem) displayList.get(i)).isDeleted()) {
                                                videoList.remove(displayList
                                                        .get(i));
                                                displayList.remove(i);
                                                i--;
                                            }
                                        }

                                    }
                                    // Ends the host's action mode through a MainActivity field, so
                                    // the host activity must be a MainActivity.
                                    MainActivity main = (MainActivity) getActivity();
                                    main.actionMode.finish();
                                    adapter.notifyDataSetChanged();
                                    // The toast appears whatever number of deletions actually
                                    // succeeded.
                                    Toast.makeText(getActivity(), "Deleted selected videos ",
                                                    Toast.LENGTH_SHORT).show();
                                    dialog.dismiss();
                                }
                            });

            builder.setNegativeButton("cancel",
                    new DialogInterface.OnClickListener() {

                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });

            final AlertDialog dialog = builder.create();
            dialog.show();
        }

    }


    /**
     * Clears the adapter's selection. Any exception, including the one thrown when no adapter was
     * set because the list was empty, is printed and dropped.
     */
    public void removeSelectedItems() {
        try {
            adapter.clearSelection();

        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * On API 23 and later, returns whether WRITE_EXTERNAL_STORAGE is granted. If it is not, a
     * request is made with code 1 and false is returned at once, because the user's answer arrives
     * later through onRequestPermissionsResult. Earlier versions grant it at install time, so true
     * is returned.
     */
    public boolean checkStoragePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (getActivity().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
            ) {

                return true;
            } else {

                ActivityCompat.requestPermissions(getActivity(),
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                return false;
            }
        } else {

            return true;

        }

    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);


    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        int result = grantResults[0];


    }

    /**
     * Creates the com.facebook.ads interstitial and starts loading it with a listener built
     * through buildLoadAdConfig. Only the dismissal callback acts: it opens the player at
     * selectedPosition and loads another ad. Exceptions during listener setup or loading are
     * caught and dropped.
     */
    public void loadFacebookAd() {
        // The placement ID comes from the first ad config's fbInterId field.
        facebookAd = new InterstitialAd(getContext(), My_App.adConfigs.get(0).fbInterId);
        try {
            InterstitialAdListener listener = new InterstitialAdListener() {
                @Override
                public void onAdLoaded(Ad ad) {
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                }

                @Override
                public void onInterstitialDisplayed(Ad ad) {
                    // Interstitial displayed callback
                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    Intent intent = new Intent(getContext(), VideoViewActivity.class);
                    My_App.extraItems = videoList;
                    intent.putExtra("ITEM_POSITION", selectedPosition);
                    startActivityForResult(intent, 100);
                    // Starts loading a new ad so a later tap can show one.
                    facebookAd.loadAd();
                    // Interstitial dismissed callback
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
            facebookAd.loadAd(
                    facebookAd.buildLoadAdConfig()
                            .withAdListener(listener)
                            .build());
        } catch (Exception e) {

        }
    }


    /**
     * Saves the position first so either ad's close callback can use it. With config "admob" or
     * "fb" and that ad loaded, the ad is shown and the method returns, leaving the player to the
     * callback. In every other case (ad still loading, "off", an unknown value, or no config) the
     * player starts directly. For example, "admob" while the ad is still loading starts the player
     * at once.
     */
    @Override
    public void onItemClick(final int position, View view) {
        selectedPosition = position;
        Intent intent = null;
        if (My_App.adConfigs != null && My_App.adConfigs.size() > 0) {

            if (My_App.adConfigs.get(0).checkAdVideoList.equals("admob")) {
                if (adMobAd != null && adMobAd.isLoaded()) {
                    adMobAd.show();
                    return;
                } else {
                    intent = new Intent(getActivity(), VideoViewActivity.class);
                }
            } else if (My_App.adConfigs.get(0).checkAdVideoList.equals("fb")) {
                if (facebookAd != null && facebookAd.isAdLoaded()) {
                    facebookAd.show();
                    return;
                } else {
                    intent = new Intent(getActivity(), VideoViewActivity.class);
                }
            } else if (My_App.adConfigs.get(0).checkAdVideoList.equals("off")) {
                intent = new Intent(getActivity(), VideoViewActivity.class);
            } else {
                intent = new Intent(getActivity(), VideoViewActivity.class);
            }
        } else {
            intent = new Intent(getActivity(), VideoViewActivity.class);
        }

        // The player reads the full video list from the application
        My_App.extraItems = videoList;
        // Request code 100 is the value onActivityResult checks when the player returns.
        intent.putExtra("ITEM_POSITION", position);
        startActivityForResult(intent, 100);
    }

    /**
     * A long press only asks the host MainActivity to update its action mode; the cast requires
     * that host.
     */
    @Override
    public void onItemLongClick(int position, View view) {
        ((MainActivity) getActivity()).updateActionMode();
    }

    @Override
    public void onOptionsClick(int position, View view) {
        showItemMenu(view, position);
    }

    /**
     * When the player returns RESULT_OK for request 100, the whole task moves to the background
     * instead of showing the list again; other results leave the list in place.
     */
    @Override
    public void onActivityResult(
            int requestCode,
            int resultCode,
            Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100) {
            if (resultCode == Activity.RESULT_OK) {
                getActivity().moveTaskToBack(true);
            }

        }
    }

    public void shareSelectedVideos() {
        ArrayList<VideoItem> selected = this.adapter
                .getSelectedItems();
        if (selected.size() > 0) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND_MULTIPLE);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setType("video/*");

            ArrayList<Uri> files = new ArrayList<>();
            for (VideoItem item : selected) {
                File file = new File(item.getPath());
                files.add(FileProvider.getUriForFile(getActivity(),
                        "com.gardavia.hdxnvideo.hddvideoplayer.provider", file));
            }

            intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, files);
            startActivity(intent);
        }
    }

}
