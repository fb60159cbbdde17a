/*
 * Lists every video in the MediaStore's external content, grouped by folder, and searches those
 * lists by name. onCreate fills folderVideos and the static folders list before the menu exists,
 * so the query listener always has data to scan. Submitting a query clears searchResults and
 * refills it with matching VideoItem objects, which a VideoArrayAdapter shows. Tapping a result
 * opens VideoViewActivity with that item's folder list and its index in it. Collapsing the search
 * field closes the activity.
 */
package com.gardavia.hdxnvideo.hddvideoplayer.activities;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.MenuItemCompat;

import com.gardavia.hdxnvideo.hddvideoplayer.R;
import com.gardavia.hdxnvideo.hddvideoplayer.view_controllers.VideoArrayAdapter;

import app.media.library.data.model.VideoFolder;
import app.media.library.data.model.VideoItem;

import java.util.ArrayList;

public class VideoSearchResultsActivity extends AppCompatActivity
{
    Toolbar toolbar;
    int videoCount;
    ListView videoList;
    SearchView searchView;
    TextView emptyMessageView;
    private Cursor cursor;
    VideoArrayAdapter videoAdapter = null;
    /**
     * Static, and replaced with a new list on each loadVideos call, so it holds the folders from
     * the most recent load.
     */
    public static ArrayList<VideoFolder> folders;
    /**
     * The outer index matches the folder's index in folders; each inner list keeps the cursor's
     * row order for that folder.
     */
    ArrayList<ArrayList<VideoItem>> folderVideos = new ArrayList<ArrayList<VideoItem>>();
    /**
     * Cleared and refilled in place on each search rather than replaced; this same list object is
     * passed to the adapter.
     */
    ArrayList<VideoItem> searchResults = new ArrayList<VideoItem>();

    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener()
    {
        @Override
        public void onItemClick(AdapterView adapterView, View view, int position, long id)	{
            // The position is a row in searchResults; the folder index and position stamped during
            // the search find the item. For a match at folderVideos[2][5], ITEM_POSITION is 5 and
            // FOLDER_ITEMS is folderVideos.get(2).
            Intent intent = new Intent(VideoSearchResultsActivity.this,
                    VideoViewActivity.class);
            intent.putExtra("ITEM_POSITION", searchResults.get(position).getPosition());
            intent.putExtra("FOLDER_ITEMS", folderVideos.get(searchResults.get(position).getFolderIndex()));
            startActivityForResult(intent, 100);
        }
    };

    /**
     * Queries with no selection and no sort order, so every row comes in the provider's default
     * order. Both lists are replaced before grouping, so calling this again does not add to old
     * results.
     */
    private void loadVideos()
    {
        System.gc();
        String[] videoProjection = {MediaStore.Video.Media._ID,
                MediaStore.Video.Media.DATA,
                MediaStore.Video.Media.DISPLAY_NAME,
                MediaStore.Video.Media.SIZE,
                MediaStore.Video.Media.DURATION};
        Uri uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        // managedQuery leaves the cursor's lifecycle to the activity.
        cursor = managedQuery(uri, videoProjection, null, null, null);
        videoCount = cursor.getCount();
        folderVideos = new ArrayList<ArrayList<VideoItem>>();
        folders = new ArrayList<VideoFolder>();
        groupVideosByFolder(cursor, folders, folderVideos);
    }

    // Each folder's videos are kept in folderVideos at the same index as the folder in folders.
    // MainActivity groups its folder list with this too.
    static void groupVideosByFolder(Cursor cursor, ArrayList<VideoFolder> folders, ArrayList<ArrayList<VideoItem>> folderVideos)
    {
        int folderCount = 0;
        boolean currentItemAdded;
        if(cursor != null && cursor.getCount() > 0)
        {
            while(cursor.moveToNext())
            {
                VideoFolder folder = new VideoFolder();
                VideoItem item = new VideoItem();
                String filePath = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DATA));
                String fileName = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DISPLAY_NAME));

                item.setId(cursor.getInt(cursor.getColumnIndex(MediaStore.Video.Media._ID)));
                item.setSize(cursor.getLong(cursor.getColumnIndex(MediaStore.Video.Media.SIZE)));
                item.setDuration(cursor.getInt(cursor.getColumnIndex(MediaStore.Video.Media.DURATION)));
                item.setName(fileName);
                item.setPath(filePath);

                // The folder path is the file path with "/"+name removed. For
                // "/storage/Movies/clip.mp4" named "clip.mp4" this gives "/storage/Movies", and
                // the next line gives "Movies". If the display name is not the path's last
                // segment, nothing is removed.
                folder.setPath(filePath.replace("/"+fileName, ""));
                item.setFolderPath(folder.getPath());
                folder.setName(folder.getPath().substring(folder.getPath().lastIndexOf("/") + 1));
                item.setFolderName(folder.getName());
                currentItemAdded = false;

                // Linear scan of the folders found so far, compared by path; folderIndex follows
                // the loop so it indexes the matching list in folderVideos.
                int folderIndex = 0;
                for (VideoFolder fol : folders)
                {
                    if (fol.getPath().equals(folder.getPath()))
                    {
                        currentItemAdded = true;
                        fol.setVideoCount(fol.getVideoCount() + 1);
                        fol.setTotalSize(fol.getTotalSize() + item.getSize());
                        fol.setTotalDuration(fol.getTotalDuration() + item.getDuration());
                        folderVideos.get(folderIndex).add(item);
                        break;
                    }
                    folderIndex++;
                }

                // folderCount equals folders.size() before the add, so the new video list and the
                // new folder get the same index.
                if (!currentItemAdded)
                {
                    folderVideos.add(new ArrayList<VideoItem>());
                    folderVideos.get(folderCount).add(item);
                    folderCount++;
                    // The new folder's totals start from its own values plus this first item.
                    folder.setTotalSize(folder.getTotalSize() + item.getSize());
                    folder.setTotalDuration(folder.getTotalDuration() + item.getDuration());
                    folders.add(folder);
                }
            }
        }
    }

    public void setupToolbar()
    {
        this.toolbar = findViewById(R.id.my_toolbar);
        setSupportActionBar(this.toolbar);
        ActionBar supportActionBar = getSupportActionBar();
        // The up button is shown and the title hidden; the up press is handled in
        // onOptionsItemSelected.
        supportActionBar.setDisplayHomeAsUpEnabled(true);
        supportActionBar.setDisplayShowHomeEnabled(true);
        supportActionBar.setDisplayShowTitleEnabled(false);
    }

    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_results);

        videoList = findViewById(R.id.PhoneVideoList);
        emptyMessageView = findViewById(R.id.empty_message);
        // Must run before the menu is built, because the search listener reads folderVideos.
        loadVideos();
        setupToolbar();
    }

    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.search_menu, menu);

        MenuItem searchViewMenuItem = menu.findItem(R.id.action_search);
        // Expands the search field and focuses it, so the screen opens ready for typing.
        searchViewMenuItem.expandActionView();

        searchView = (SearchView) searchViewMenuItem.getActionView();
        searchView.setFocusable(true);
        searchView.setIconified(false);
        searchView.requestFocusFromTouch();
        searchView.setActivated(true);
        searchView.setQueryHint("Search");

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener()
        {
            public boolean onQueryTextSubmit(String query)
            {
                // Cleared first, so an empty or blank query also empties the shown list after the
                // adapter is notified.
                searchResults.clear();
                String searchText = query.trim();

                if(!searchText.isEmpty())
                {
                    for (int i = 0; i < folderVideos.size(); i++)
                    {
                        for (int j = 0; j < folderVideos.get(i).size(); j++)
                        {
                            String videoTitle = folderVideos.get(i).get(j).getName().toLowerCase();

                            // Case-insensitive substring match. The query is trimmed but the name
                            // is not, so "  Cat " matches "MyCat.mp4".
                            if (videoTitle.contains(searchText.toLowerCase()))
                            {
                                // These indices are written onto the VideoItem objects held in
                                // folderVideos. Each search overwrites them, and the click
                                // listener reads them.
                                folderVideos.get(i).get(j).setFolderIndex(i);
                                folderVideos.get(i).get(j).setPosition(j);
                                searchResults.add(folderVideos.get(i).get(j));
                            }
                        }
                    }

                    if (searchResults.size() > 0)
                    {
                        // The adapter and the click listener are set up once, on the first search
                        // with matches; later searches only notify the adapter.
                        if (videoAdapter == null)
                        {
                            videoAdapter = new VideoArrayAdapter(VideoSearchResultsActivity.this, R.layout.video_list_item, searchResults);
                            videoList.setAdapter(videoAdapter);
                            videoList.setOnItemClickListener(itemClickListener);
                        }
                        else
                        {
                            videoAdapter.notifyDataSetChanged();
                        }

                        videoList.setVisibility(View.VISIBLE);
                        emptyMessageView.setVisibility(View.GONE);
                    }
                    else
                    {
                        if (videoAdapter != null)
                        {
                            videoAdapter.notifyDataSetChanged();
                        }

                        // No matches: the list is hidden, the empty message shown and a toast
                        // raised.
                        videoList.setVisibility(View.GONE);
                        emptyMessageView.setVisibility(View.VISIBLE);
                        Toast.makeText(VideoSearchResultsActivity.this, "Nothing", Toast.LENGTH_SHORT).show();
                    }
                }
                else
                {
                    if (videoAdapter != null)
                    {
                        videoAdapter.notifyDataSetChanged();
                    }

                    // Blank query: the list is hidden and the empty message shown.
                    emptyMessageView.setVisibility(View.VISIBLE);
                    videoList.setVisibility(View.GONE);
                }
                // Returning false lets SearchView perform its default submit action as well.
                return false;
            }

            // Only submit runs a search; typing alone does nothing.
            public boolean onQueryTextChange(String query)
            {
                return false;
            }
        });

        MenuItemCompat.setOnActionExpandListener(searchViewMenuItem,
                new MenuItemCompat.OnActionExpandListener() {
                    // Called when the action bar search text has expanded
                    @Override
                    public boolean onMenuItemActionExpand(MenuItem item)
                    {
                        return true;
                    }

                    // Called when the action bar search text has been closed
                    @Override
                    public boolean onMenuItemActionCollapse(MenuItem item)
                    {
                        // Closing the search field ends the activity.
                        finish();
                        return true;
                    }
                });
        return true;
    }

    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            case R.id.action_search:
                // Selecting the search item only shows a toast.
                Toast.makeText(getApplicationContext(),"Search",Toast.LENGTH_SHORT).show();
                return true;
            case android.R.id.home:
                // The toolbar's up button acts as back.
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
