/*
 * Robolectric tests of the player's list screens, run on video files created with the
 * PlayerTestBase helpers. startMain rebuilds MainActivity after files are added, and the tests
 * drive its all-videos RecyclerView row by row. played taps a row and checks the VideoViewActivity
 * intent, and afterwards My_App.extraItems shows the list handed to the player. The tests cover
 * search, rename errors and success, delete against the store, multi-select with share and delete,
 * and taps while an interstitial is configured but has not loaded.
 */
package com.gardavia.hdxnvideo.hddvideoplayer.activities;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.gardavia.hdxnvideo.hddvideoplayer.My_guide.GuideConfig;
import com.gardavia.hdxnvideo.hddvideoplayer.My_guide.My_App;
import com.gardavia.hdxnvideo.hddvideoplayer.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/** The rules the player's screens rest on. */
public class PlayerRulesTest extends PlayerTestBase {

    MainActivity main;
    /**
     * Set by startMain. all is the all-videos fragment's root view, which is a RecyclerView.
     */
    RecyclerView all;

    /**
     * startMain is called again after adding files so that the new rows are loaded.
     */
    void startMain() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        all = (RecyclerView) main.allVideosFragment.getView();
    }

    Intent played(int position) {
        row(all, position).performClick();
        // The row must start VideoViewActivity with ITEM_POSITION equal to the row. The -1 default
        // makes a missing extra fail.
        Intent play = shadowOf(main).getNextStartedActivity();
        assertEquals(VideoViewActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(position, play.getIntExtra("ITEM_POSITION", -1));
        return play;
    }

    @Test
    public void searchWithoutMatchShowsEmptyMessageAndNothingToast() throws Exception {
        addVideo("Movies", "a.mp4", 1000);
        VideoSearchResultsActivity search = Robolectric.buildActivity(VideoSearchResultsActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        Toolbar toolbar = search.findViewById(R.id.my_toolbar);
        SearchView searchView = (SearchView) toolbar.getMenu().findItem(R.id.action_search).getActionView();

        // Matching ignores case, so "A.MP" finds a.mp4.
        searchView.setQuery("A.MP", true);
        assertEquals(View.VISIBLE, search.findViewById(R.id.PhoneVideoList).getVisibility());
        // A query with no match shows the "Nothing" toast, hides the list and shows the empty
        // message, with an empty adapter.
        searchView.setQuery("zzz", true);
        assertEquals("Nothing", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, search.findViewById(R.id.PhoneVideoList).getVisibility());
        assertEquals(View.VISIBLE, search.findViewById(R.id.empty_message).getVisibility());
        assertEquals(0, search.videoAdapter.getCount());
    }

    @Test
    public void renameHandlesEmptyUnchangedExistingFailureAndSuccess() throws Exception {
        String a = addVideo("Movies", "a.mp4", 1000);
        addVideo("Movies", "b.mp4", 1000);
        startMain();

        // Menu entry 1 opens the rename dialog, prefilled with the name minus its extension.
        menu(all, 0, 1);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        EditText input = (EditText) shadowOf(dialog).getView();
        assertEquals("a", input.getText().toString());
        // An empty name and an existing name each set an error and keep the dialog open.
        for (String[] typed : new String[][]{{"", "Invalid input"}, {"b", "File name already exists"}}) {
            input.setText(typed[0]);
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            assertEquals(typed[1], String.valueOf(input.getError()));
            assertTrue(dialog.isShowing());
        }
        // Keeping the unchanged name closes the dialog without an error.
        input.setText("a");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertFalse(dialog.isShowing());

        // With the file gone, renaming fails with "Invalid format". The same dialog succeeds once
        // the file exists again.
        new File(a).delete();
        menu(all, 0, 1);
        dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        input = (EditText) shadowOf(dialog).getView();
        input.setText("trip");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals("Invalid format", String.valueOf(input.getError()));

        new File(a).createNewFile();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertFalse(dialog.isShowing());
        // The renamed row keeps its place at the top, and the player's list gets the new path.
        assertTrue(new File(new File(a).getParent(), "trip.mp4").exists());
        assertEquals(Arrays.asList("trip.mp4", "b.mp4"), shown(all));
        played(0);
        assertTrue(My_App.extraItems.get(0).getPath().endsWith("Movies/trip.mp4"));

        // The folder's name holds the base name: the row's path is the renamed file's, on both screens.
        String trips = addVideo("Trips", "Trips.mp4", 1000);
        String clips = addVideo("Clips", "Clips.mp4", 1000);
        startMain();
        // The row is found by name rather than by a fixed index.
        int at = shown(all).indexOf("Trips.mp4");
        renameRow(all, at, "Hike");
        played(at);
        assertRenamedTo(new File(new File(trips).getParent(), "Hike.mp4"), My_App.extraItems.get(at).getPath());

        // The assertion below expects folder row 2 to be Clips, so the same rename rule is checked
        // on VideoListActivity.
        row((RecyclerView) main.findViewById(R.id.folder_list), 2).performClick();
        VideoListActivity list = Robolectric.buildActivity(VideoListActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView rows = list.findViewById(R.id.PhoneVideoList);
        renameRow(rows, 0, "Reel");
        row(rows, 0).performClick();
        assertRenamedTo(new File(new File(clips).getParent(), "Reel.mp4"), My_App.extraItems.get(0).getPath());
    }

    /**
     * Opens menu entry 1, types the name and confirms. It checks nothing itself, so callers assert
     * the result.
     */
    static void renameRow(RecyclerView list, int position, String name) {
        menu(list, position, 1);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ((EditText) shadowOf(dialog).getView()).setText(name);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    static void assertRenamedTo(File renamed, String rowPath) {
        assertEquals(renamed.getPath(), rowPath);
        assertTrue(renamed.exists());
    }

    @Test
    public void deleteRemovesTheRowOnlyWhenTheStoreRemovedOne() throws Exception {
        addVideo("Movies", "a.mp4", 1000);
        addVideo("Movies", "b.mp4", 1000);
        addVideo("Movies", "c.mp4", 1000);
        startMain();

        // Menu entry 2 deletes after confirmation. The toast names the file, and its row goes.
        menu(all, 0, 2);
        confirm();
        assertEquals("Deleted: a.mp4", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("b.mp4", "c.mp4"), shown(all));

        // Renamed after a removal: only b changes. The store keeps b's old path until a rescan.
        renameRow(all, 0, "z");
        // The renamed row keeps its place, and only its name changes.
        assertEquals(Arrays.asList("z.mp4", "c.mp4"), shown(all));

        // Deleting z removes nothing from the store, which still holds b's path, so the row stays.
        menu(all, 0, 2);
        confirm();
        assertEquals(Arrays.asList("z.mp4", "c.mp4"), shown(all));

        // c was never renamed, so deleting it succeeds.
        menu(all, 1, 2);
        confirm();
        assertEquals(Arrays.asList("z.mp4"), shown(all));
        played(0);
        assertEquals(Arrays.asList("z.mp4"), names(My_App.extraItems));
        // One store entry is left: the old path that z was renamed from.
        assertEquals(1, storeCount());
    }

    @Test
    public void selectionTogglesDrivesTheActionModeAndSharesOrDeletesNeighbours() throws Exception {
        for (String name : new String[]{"a.mp4", "b.mp4", "c.mp4", "d.mp4"}) {
            addVideo("Movies", name, 1000);
        }
        startMain();

        // A long click starts selection on row 0 and tapping row 0 unselects it, leaving rows 1
        // and 2 selected. No tap in this mode starts playback.
        row(all, 0).performLongClick();
        row(all, 0).performClick();
        row(all, 1).performClick();
        row(all, 2).performClick();
        assertNull(shadowOf(main).getNextStartedActivity());
        // Share sends both selected files as content URIs under the app's provider authority, with
        // b first.
        main.actionMode.getMenu().performIdentifierAction(R.id.action_share, 0);
        Intent share = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND_MULTIPLE, share.getAction());
        ArrayList<Uri> uris = share.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertEquals(2, uris.size());
        assertEquals("com.gardavia.hdxnvideo.hddvideoplayer.provider", uris.get(0).getAuthority());
        assertTrue(uris.get(0).getPath().endsWith("b.mp4"));

        // Delete, after confirmation, ends the action mode and leaves a and d, and the player's
        // list follows.
        main.actionMode.getMenu().performIdentifierAction(R.id.action_delete, 0);
        confirm();
        assertNull(main.actionMode);
        assertEquals(Arrays.asList("a.mp4", "d.mp4"), shown(all));
        played(1);
        assertEquals(Arrays.asList("a.mp4", "d.mp4"), names(My_App.extraItems));

        // Once the action mode has ended, taps go back to playback.
        row(all, 0).performLongClick();
        main.actionMode.finish();
        played(0);
    }

    @Test
    public void tapsStillOpenWhenTheConfiguredInterstitialHasNotLoaded() throws Exception {
        addVideo("Movies", "a.mp4", 1000);
        // Each network is tried in turn, with every ad switch naming it. Every tap must still open
        // its screen while the interstitial has not loaded.
        for (String network : new String[]{"admob", "fb"}) {
            GuideConfig config = new GuideConfig();
            config.checkAdVideoList = network;
            config.checkAdBanner = network;
            config.checkAdMainAct = network;
            // The list is cleared so that each round holds only its own config.
            My_App.adConfigs.clear();
            My_App.adConfigs.add(config);
            startMain();
            played(0);
            row((RecyclerView) main.findViewById(R.id.folder_list), 0).performClick();
            Intent open = shadowOf(main).getNextStartedActivity();
            VideoListActivity list = Robolectric.buildActivity(VideoListActivity.class, open).setup().get();
            row((RecyclerView) list.findViewById(R.id.PhoneVideoList), 0).performClick();
            assertEquals(VideoViewActivity.class.getName(),
                    shadowOf(list).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
