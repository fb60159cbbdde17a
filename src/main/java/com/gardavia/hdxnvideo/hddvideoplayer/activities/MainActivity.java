/*
 * On creation, queries every external video from MediaStore, groups the videos into parallel lists
 * of folders and per-folder videos, stamps each video's folder index and position, and lists the
 * folders. A tap, long press or options press on a folder sends that folder's videos to
 * VideoListActivity. The search action only opens VideoSearchResultsActivity. The action mode is
 * opened through updateActionMode and forwards delete and share to the fragment; actionMode is
 * null whenever no mode is open.
 */
package com.gardavia.hdxnvideo.hddvideoplayer.activities;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gardavia.hdxnvideo.hddvideoplayer.R;
import com.gardavia.hdxnvideo.hddvideoplayer.activities.adapters.FolderListAdapter;
import com.gardavia.hdxnvideo.hddvideoplayer.activities.b.AllVideosFragment;
import com.gardavia.hdxnvideo.hddvideoplayer.view_controllers.FolderActionListener;

import app.media.library.data.model.VideoFolder;
import app.media.library.data.model.VideoItem;

import java.util.ArrayList;

/**
 * The video folders (FolderListAdapter) above all videos (AllVideosFragment), with a search action
 * and the multi-select action mode that the fragment drives.
 */
public class MainActivity extends AppCompatActivity implements FolderActionListener {
    public ActionMode actionMode;
    AllVideosFragment allVideosFragment;
    /**
     * folders.get(i) and folderVideos.get(i) describe the same folder, and onItemClick relies on
     * that index match.
     */
    ArrayList<VideoFolder> folders = new ArrayList<>();
    ArrayList<ArrayList<VideoItem>> folderVideos = new ArrayList<>();

    public ActionMode.Callback actionModeCallback = new ActionMode.Callback() {
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            mode.getMenuInflater().inflate(R.menu.videos_multiselection_light_menu, menu);
            return true;
        }

        // Returning false tells the system that the menu was not changed.
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            return false;
        }

        // Any other item is ignored but still reported as handled; the mode stays open after
        // delete or share.
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            if (item.getItemId() == R.id.action_delete) {
                allVideosFragment.deleteSelectedVideos();
            } else if (item.getItemId() == R.id.action_share) {
                allVideosFragment.shareSelectedVideos();
            }
            return true;
        }

        // actionMode is cleared first, so the next updateActionMode opens a fresh mode instead of
        // finding a closed one.
        public void onDestroyActionMode(ActionMode mode) {
            actionMode = null;
            allVideosFragment.removeSelectedItems();
        }
    };

    /**
     * Can be called on every selection change: a mode starts only when none is open, so repeated
     * calls keep the one mode.
     */
    public void updateActionMode() {
        if (actionMode == null) {
            actionMode = startActionMode(actionModeCallback);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        setSupportActionBar(findViewById(R.id.my_toolbar));
        // Found by its layout id; the action-mode callback calls it, so it has to be set before
        // any mode starts.
        allVideosFragment = (AllVideosFragment) getSupportFragmentManager().findFragmentById(R.id.all_videos);
        loadFolders();
        RecyclerView folderList = findViewById(R.id.folder_list);
        folderList.setLayoutManager(new LinearLayoutManager(this));
        // The adapter gets its own copy of the list, so folders added later would not appear in
        // it; the activity serves as both context and listener.
        folderList.setAdapter(new FolderListAdapter(this, "Video", new ArrayList<Object>(folders), this));
    }

    // Groups the videos by folder as the search does, then sets each video's folder index and its
    // position in that folder, as the search sets them on a match.
    private void loadFolders() {
        Cursor cursor = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Video.Media._ID, MediaStore.Video.Media.DATA, MediaStore.Video.Media.DISPLAY_NAME,
                        MediaStore.Video.Media.SIZE, MediaStore.Video.Media.DURATION}, null, null, null);
        VideoSearchResultsActivity.groupVideosByFolder(cursor, folders, folderVideos);
        // With two folders of three and two videos, the second folder's videos get folder index 1
        // and positions 0 and 1.
        for (int i = 0; i < folderVideos.size(); i++) {
            for (int j = 0; j < folderVideos.get(i).size(); j++) {
                folderVideos.get(i).get(j).setFolderIndex(i);
                folderVideos.get(i).get(j).setPosition(j);
            }
        }
        // query can return null, so the close is guarded; the cursor is closed only after the
        // grouping has read it.
        if (cursor != null) {
            cursor.close();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.search_menu, menu);
        // The search runs on its own screen, so the action opens it instead of expanding here.
        menu.findItem(R.id.action_search).setOnActionExpandListener(new MenuItem.OnActionExpandListener() {
            public boolean onMenuItemActionExpand(MenuItem item) {
                startActivity(new Intent(MainActivity.this, VideoSearchResultsActivity.class));
                // Returning false refuses the expansion, so the action never opens inside this
                // toolbar.
                return false;
            }

            public boolean onMenuItemActionCollapse(MenuItem item) {
                return true;
            }
        });
        return true;
    }

    @Override
    public void onItemClick(int position, View view) {
        Intent intent = new Intent(this, VideoListActivity.class);
        // The whole video list of the folder is parcelled into the intent as FOLDER_ITEMS.
        intent.putParcelableArrayListExtra("FOLDER_ITEMS", folderVideos.get(position));
        startActivity(intent);
    }

    // The folder rows have no selection or menu of their own: a long press or the options button
    // opens the folder, whose screen offers both.
    @Override
    public void onItemLongClick(int position, View view) {
        onItemClick(position, view);
    }

    @Override
    public void onOptionsClick(int position, View view) {
        onItemClick(position, view);
    }
}
