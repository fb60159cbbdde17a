/*
 * Drives the app's video screens under Robolectric against the MediaStore that PlayerTestBase
 * fills. Each test adds videos, builds a screen, acts on its rows, menus and dialogs through the
 * base helpers, then checks the intents started, the rows shown and the store's row count. Intents
 * caught with getNextStartedActivity are either checked or passed into the next screen's
 * buildActivity, so one test can walk from the main screen to a folder list to the player.
 * My_App.extraItems carries the play list between screens as static state, and the base class
 * resets it before each test.
 */
package com.gardavia.hdxnvideo.hddvideoplayer.activities;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gardavia.hdxnvideo.hddvideoplayer.My_guide.My_App;
import com.gardavia.hdxnvideo.hddvideoplayer.R;
import com.gardavia.hdxnvideo.hddvideoplayer.activities.adapters.MusicListAdapter;
import com.gardavia.hdxnvideo.hddvideoplayer.activities.b.AllVideosFragment;
import com.gardavia.hdxnvideo.hddvideoplayer.view_controllers.FolderActionListener;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

import app.media.library.data.model.VideoItem;

/** One test for each player screen and the music list, through the screens as the app joins them. */
public class PlayerScreensTest extends PlayerTestBase {

    /**
     * The view found by id is cast to TextView, so an id missing from the row or naming another
     * kind of view fails the test with an exception rather than an assertion.
     */
    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void mainScreenGroupsFoldersOpensThemSearchesAndDeletesSelected() throws Exception {
        // Movies gets three videos and DCIM one, added interleaved, so the rows below check both
        // the grouping and "1 Video" in the singular against "3 Videos".
        addVideo("Movies", "a.mp4", 1000);
        addVideo("DCIM", "d.mp4", 1000);
        addVideo("Movies", "b.mp4", 1000);
        addVideo("Movies", "c.mp4", 1000);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        RecyclerView folders = main.findViewById(R.id.folder_list);
        assertEquals("Movies", text(row(folders, 0), R.id.folder_name));
        assertEquals("3 Videos", text(row(folders, 0), R.id.no_of_videos));
        assertEquals("DCIM", text(row(folders, 1), R.id.folder_name));
        assertEquals("1 Video", text(row(folders, 1), R.id.no_of_videos));

        // The list sent to the folder screen holds only that folder's videos, in the order they
        // were added. c.mp4 is the fourth video in the store but the third in Movies, so its
        // position is 2.
        row(folders, 0).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(VideoListActivity.class.getName(), open.getComponent().getClassName());
        ArrayList<VideoItem> items = open.getParcelableArrayListExtra("FOLDER_ITEMS");
        assertEquals(Arrays.asList("a.mp4", "b.mp4", "c.mp4"), names(items));
        assertEquals(2, items.get(2).getPosition());

        Toolbar toolbar = main.findViewById(R.id.my_toolbar);
        // Picking the search item starts the search screen rather than searching on this one.
        toolbar.getMenu().performIdentifierAction(R.id.action_search, 0);
        assertEquals(VideoSearchResultsActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // The cast requires the fragment's root view to be the list itself.
        RecyclerView all = (RecyclerView) main.allVideosFragment.getView();
        // The all-videos list holds a, d, b, c in the order they were added, so row 1 is d.mp4.
        // Confirming the delete removes it from the store (4 to 3 rows) and from the list, and
        // ends the action mode.
        row(all, 1).performLongClick();
        assertNotNull(main.actionMode);
        main.actionMode.getMenu().performIdentifierAction(R.id.action_delete, 0);
        confirm();
        assertNull(main.actionMode);
        assertEquals(3, storeCount());
        assertEquals(Arrays.asList("a.mp4", "b.mp4", "c.mp4"), shown(all));
    }

    @Test
    public void allVideosPlaysAndShowsInfo() throws Exception {
        addVideo("Movies", "a.mp4", 1000);
        // Every video gets size 2048 from addVideo, which the info dialog shows as 2.00 KB. The
        // duration of 65000 ms is 65 s, which shows as 01:05.
        String b = addVideo("DCIM", "b.mp4", 65000);
        // Keys 18 and 19 are MediaMetadataRetriever's video width and height keys, so the dialog
        // shows 1920 x 1080.
        ShadowMediaMetadataRetriever.addMetadata(b, 18, "1920");
        ShadowMediaMetadataRetriever.addMetadata(b, 19, "1080");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView all = (RecyclerView) main.allVideosFragment.getView();

        // The player gets the index of the clicked row in ITEM_POSITION. The list itself goes
        // through My_App.extraItems, not an extra.
        row(all, 1).performClick();
        Intent play = shadowOf(main).getNextStartedActivity();
        assertEquals(VideoViewActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(1, play.getIntExtra("ITEM_POSITION", -1));
        assertEquals(Arrays.asList("a.mp4", "b.mp4"), names(My_App.extraItems));

        // Entry 0 of the options menu opens the info dialog.
        menu(all, 1, 0);
        String info = shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).getMessage().toString();
        assertTrue(info, info.contains("b.mp4") && info.contains(b) && info.contains("2.00 KB")
                && info.contains("01:05") && info.contains("1920 x 1080"));

        // Its view made again, as a back stack or pager does: the player gets each video once.
        AllVideosFragment again = new AllVideosFragment();
        // commitNow runs each transaction before the next line. Detach and then attach destroys
        // the fragment's view and builds it again while keeping the same fragment.
        FragmentManager fragments = main.getSupportFragmentManager();
        fragments.beginTransaction().add(android.R.id.content, again).commitNow();
        fragments.beginTransaction().detach(again).commitNow();
        fragments.beginTransaction().attach(again).commitNow();
        row((RecyclerView) again.getView(), 1).performClick();
        // If rebuilding the view had added the videos to the list again, this list would hold four
        // names.
        assertEquals(Arrays.asList("a.mp4", "b.mp4"), names(My_App.extraItems));
    }

    @Test
    public void noVideosToast() {
        // With an empty store, setup alone brings up the toast.
        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals("No videos found", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void folderListTitlePlaysAndDeletesSelectedNeighbours() throws Exception {
        // All four videos are in one folder, so the folder list has a single row at index 0.
        for (String name : new String[]{"a.mp4", "b.mp4", "c.mp4", "d.mp4"}) {
            addVideo("Movies", name, 1000);
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        row((RecyclerView) main.findViewById(R.id.folder_list), 0).performClick();
        // The intent that the main screen started is passed into this screen, so it gets the
        // FOLDER_ITEMS that the main screen built.
        VideoListActivity list = Robolectric.buildActivity(VideoListActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        Toolbar toolbar = list.findViewById(R.id.my_toolbar);
        assertEquals("Movies", toolbar.getTitle());
        RecyclerView rows = list.findViewById(R.id.PhoneVideoList);

        // The long click starts selection with b.mp4. While selection is on, the click on row 2
        // adds c.mp4 instead of playing it, and the toolbar stays hidden until the delete ends the
        // action mode.
        row(rows, 1).performLongClick();
        row(rows, 2).performClick();
        assertEquals(View.GONE, toolbar.getVisibility());
        list.actionMode.getMenu().performIdentifierAction(R.id.action_delete, 0);
        confirm();
        assertEquals(Arrays.asList("a.mp4", "d.mp4"), shown(rows));
        assertEquals(View.VISIBLE, toolbar.getVisibility());

        // Entry 2 of the options menu deletes a.mp4. d.mp4 is then row 0, so the player gets
        // ITEM_POSITION 0 and a list holding only d.mp4, and one row is left in the store.
        menu(rows, 0, 2);
        confirm();
        row(rows, 0).performClick();
        Intent play = shadowOf(list).getNextStartedActivity();
        assertEquals(VideoViewActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(0, play.getIntExtra("ITEM_POSITION", -1));
        assertEquals(Arrays.asList("d.mp4"), names(My_App.extraItems));
        assertEquals(1, storeCount());

        row(rows, 0).performLongClick();
        // Sharing the single selected row gives a multiple-send intent whose stream list holds one
        // entry.
        list.actionMode.getMenu().performIdentifierAction(R.id.action_share, 0);
        Intent share = shadowOf(list).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND_MULTIPLE, share.getAction());
        assertEquals("video/*", share.getType());
        assertEquals(1, share.getParcelableArrayListExtra(Intent.EXTRA_STREAM).size());

        // Without write permission the delete asks for it, and goes on once what it asked is granted.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        // This pick only asks for the denied permission. Granting exactly the permissions that the
        // screen last asked for lets the next pick go ahead.
        menu(rows, 0, 2);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(shadowOf(list).getLastRequestedPermission().requestedPermissions);
        menu(rows, 0, 2);
        // Every earlier confirm dialog was closed by its positive button, so a latest dialog that
        // is still showing must have been opened by this pick.
        assertTrue(ShadowAlertDialog.getLatestDialog().isShowing());
        confirm();
        assertEquals(0, storeCount());
    }

    @Test
    public void searchFindsAnyCaseAndPlaysInItsFolder() throws Exception {
        // Two names contain "clip" in some case and x.mp4 does not, so the query CLIP must give
        // two results.
        addVideo("Movies", "Holiday Clip.mp4", 1000);
        addVideo("DCIM", "x.mp4", 1000);
        addVideo("DCIM", "clip2.mp4", 1000);
        VideoSearchResultsActivity search = Robolectric.buildActivity(VideoSearchResultsActivity.class).setup().get();
        // Tasks that the screen posted during setup run before its toolbar menu is read.
        shadowOf(getMainLooper()).idle();
        Toolbar toolbar = search.findViewById(R.id.my_toolbar);
        SearchView searchView = (SearchView) toolbar.getMenu().findItem(R.id.action_search).getActionView();

        searchView.setQuery("CLIP", true);
        ListView results = search.findViewById(R.id.PhoneVideoList);
        assertEquals(2, results.getAdapter().getCount());
        // Result 1 is clip2.mp4. The player gets its whole DCIM folder, x.mp4 then clip2.mp4, and
        // position 1 points at clip2.mp4 in that list.
        shadowOf(results).performItemClick(1);
        Intent play = shadowOf(search).getNextStartedActivity();
        assertEquals(VideoViewActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(1, play.getIntExtra("ITEM_POSITION", -1));
        ArrayList<VideoItem> folder = play.getParcelableArrayListExtra("FOLDER_ITEMS");
        assertEquals(Arrays.asList("x.mp4", "clip2.mp4"), names(folder));

        // Collapsing the search view finishes the screen.
        toolbar.getMenu().findItem(R.id.action_search).collapseActionView();
        assertTrue(search.isFinishing());
    }

    @Test
    public void playerPlaysFromFolderItemsElseFromExtraItems() {
        VideoItem a = new VideoItem();
        a.setPath("/videos/a.mp4");
        VideoItem b = new VideoItem();
        b.setPath("/videos/b.mp4");
        Intent folder = new Intent().putParcelableArrayListExtra("FOLDER_ITEMS", new ArrayList<>(Arrays.asList(a, b)))
                .putExtra("ITEM_POSITION", 1);
        Activity player = Robolectric.buildActivity(VideoViewActivity.class, folder).setup().get();
        assertEquals("/videos/b.mp4", shadowOf((VideoView) player.findViewById(R.id.video_view)).getVideoPath());

        My_App.extraItems = new ArrayList<>(Arrays.asList(b, a));
        player = Robolectric.buildActivity(VideoViewActivity.class, new Intent().putExtra("ITEM_POSITION", 1)).setup().get();
        VideoView view = player.findViewById(R.id.video_view);
        assertEquals("/videos/a.mp4", shadowOf(view).getVideoPath());
        assertTrue(view.isPlaying());
    }

    @Test
    public void musicListBindsAndReportsTheItemsPosition() {
        // Slot 0 records positions from onItemClick and slot 1 from onItemLongClick. An array is
        // used because the anonymous listener can write into it but cannot reassign a local
        // variable.
        final int[] clicked = {-1, -1};
        FolderActionListener listener = new FolderActionListener() {
            public void onItemClick(int position, View view) {
                clicked[0] = position;
            }

            public void onItemLongClick(int position, View view) {
                clicked[1] = position;
            }

            public void onOptionsClick(int position, View view) {
            }
        };
        VideoItem song = new VideoItem();
        song.setName("song.mp4");
        song.setPath("/music/song.mp4");
        // 65000 ms shows as 01:05. The position 7 is what the adapter reports, not the row's
        // adapter index 0.
        song.setDuration(65000);
        song.setPosition(7);
        // The player screen is only the host: setContentView below replaces its layout with the
        // bare list.
        Activity host = Robolectric.buildActivity(VideoViewActivity.class,
                new Intent().putExtra("FOLDER_ITEMS", new ArrayList<>(Arrays.asList(song)))).setup().get();
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(host));
        MusicListAdapter adapter = new MusicListAdapter(host, new ArrayList<Object>(Arrays.asList(song)), listener);
        list.setAdapter(adapter);
        host.setContentView(list);

        View row = row(list, 0);
        assertEquals("song.mp4", text(row, R.id.txtTitle));
        // No screen sets an artist or album, so both show as null.
        assertEquals("null | null", text(row, R.id.txt_music_info));
        assertEquals("01:05", text(row, R.id.txtduration));
        // The click goes to the inner music_item_row view, not to the row's root.
        row.findViewById(R.id.music_item_row).performClick();
        assertEquals(7, clicked[0]);

        clicked[0] = -1;
        // With selectionMode on, the same click reports position 7 through onItemLongClick and
        // never calls onItemClick.
        adapter.selectionMode = true;
        row.findViewById(R.id.music_item_row).performClick();
        assertEquals(-1, clicked[0]);
        assertEquals(7, clicked[1]);
    }
}
