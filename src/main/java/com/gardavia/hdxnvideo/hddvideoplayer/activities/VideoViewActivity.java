/*
 * Plays the chosen video in onCreate: it sets the VideoView's path from the selected item and
 * starts playback, with no controls or completion handling attached in this class.
 */
package com.gardavia.hdxnvideo.hddvideoplayer.activities;

import android.os.Bundle;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.gardavia.hdxnvideo.hddvideoplayer.My_guide.My_App;
import com.gardavia.hdxnvideo.hddvideoplayer.R;

import app.media.library.data.model.VideoItem;

import java.util.ArrayList;

/**
 * Plays the video at ITEM_POSITION of FOLDER_ITEMS when the intent carries them, else of
 * My_App.extraItems.
 */
public class VideoViewActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_view);
        // The choice depends on hasExtra, not on a null check, so an intent that carries
        // FOLDER_ITEMS never falls back to the shared list.
        ArrayList<VideoItem> items = getIntent().hasExtra("FOLDER_ITEMS")
                ? getIntent().<VideoItem>getParcelableArrayListExtra("FOLDER_ITEMS") : My_App.extraItems;
        VideoView videoView = findViewById(R.id.video_view);
        // With no ITEM_POSITION the first video plays; the index must fall inside the chosen list.
        videoView.setVideoPath(items.get(getIntent().getIntExtra("ITEM_POSITION", 0)).getPath());
        videoView.start();
    }
}
