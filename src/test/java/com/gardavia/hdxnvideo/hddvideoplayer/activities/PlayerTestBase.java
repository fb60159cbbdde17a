/*
 * Sets up the shared fixture for the player screen tests. Before each test it clears the app's
 * static state, registers a SQLite-backed provider under the media authority so the app's
 * MediaStore calls reach it, and grants both storage permissions. addVideo writes a real empty
 * file and inserts its row. row, shown, menu and confirm each idle the main looper so that posted
 * work runs before the test reads the result. The tall screen qualifier lets the lists lay out the
 * rows the tests ask for.
 */
package com.gardavia.hdxnvideo.hddvideoplayer.activities;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ListPopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gardavia.hdxnvideo.hddvideoplayer.My_guide.My_App;

import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowListPopupWindow;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.media.library.data.model.VideoItem;

/** A MediaStore the tests fill, real files in a temp folder, and row helpers for the video screens. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h2000dp")
public abstract class PlayerTestBase {
    /**
     * JUnit gives each test a fresh directory and deletes it afterwards, so files from addVideo
     * never carry over to the next test.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** The "media" authority: one table of videos with the columns the screens read. */
    public static class TestMediaStore extends ContentProvider {
        /**
         * SQLiteDatabase.create(null) makes an in-memory database. A new provider is created
         * before each test, so every test starts with an empty table.
         */
        SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            db = SQLiteDatabase.create(null);
            // The column names match the values of MediaStore.Video.Media DATA, DISPLAY_NAME, SIZE
            // and DURATION, which is how addVideo and the app address them. _id is the primary
            // key, so each insert gets a new row id.
            db.execSQL("CREATE TABLE video (_id INTEGER PRIMARY KEY, _data TEXT, _display_name TEXT, _size INTEGER, duration INTEGER)");
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // The URI is ignored: every URI under the authority reads the same table.
            return db.query("video", projection, selection, args, null, null, sortOrder);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // SQLiteDatabase.insert gives -1 on failure, and the returned URI then ends in -1.
            return ContentUris.withAppendedId(uri, db.insert("video", null, values));
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            // Only the selection picks rows, and a null selection deletes every row.
            return db.delete("video", selection, args);
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return db.update("video", values, selection, args);
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }
    }

    @Before
    public void resetState() {
        // Static fields outlive a single test in the same JVM, so they are reset here to keep each
        // test from seeing the last one's state.
        My_App.adConfigs.clear();
        My_App.extraItems = new ArrayList<>();
        VideoSearchResultsActivity.folders = null;
        // "media" is the authority of the MediaStore URIs, so the app's content resolver calls
        // reach this provider.
        Robolectric.buildContentProvider(TestMediaStore.class).create("media");
        // Both permissions start granted. The permission test denies one of them itself.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");
    }

    /** Writes folder/name in the temp folder and adds its MediaStore row; returns the path. */
    String addVideo(String folder, String name, long duration) throws Exception {
        // mkdirs and createNewFile just return false when the folder or file already exists, so
        // several videos in one folder work.
        File dir = new File(tmp.getRoot(), folder);
        dir.mkdirs();
        File file = new File(dir, name);
        file.createNewFile();
        ContentValues values = new ContentValues();
        values.put(MediaStore.Video.Media.DATA, file.getPath());
        values.put(MediaStore.Video.Media.DISPLAY_NAME, name);
        // The size is fixed at 2048 bytes regardless of the empty file's real length.
        values.put(MediaStore.Video.Media.SIZE, 2048);
        values.put(MediaStore.Video.Media.DURATION, duration);
        RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
        return file.getPath();
    }

    int storeCount() {
        // Counts every row in the table. The cursor is closed before returning.
        Cursor c = RuntimeEnvironment.getApplication().getContentResolver()
                .query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, null, null, null);
        int n = c.getCount();
        c.close();
        return n;
    }

    static View row(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition gives null for a position that has no laid-out holder,
        // and itemView then throws NullPointerException. Idling first lets pending adapter updates
        // and layout run.
        shadowOf(getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The names shown by a video list's rows, in order. */
    static List<String> shown(RecyclerView list) {
        List<String> names = new ArrayList<>();
        // Each index goes through row, so every position must be laid out on the tall test screen.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            names.add(((TextView) row(list, i).findViewById(com.gardavia.hdxnvideo.hddvideoplayer.R.id.video_name)).getText().toString());
        }
        return names;
    }

    static List<String> names(List<VideoItem> items) {
        List<String> names = new ArrayList<>();
        for (VideoItem item : items) {
            names.add(item.getName());
        }
        return names;
    }

    /** Opens a video row's options menu and picks entry 0 info, 1 rename or 2 delete. */
    static void menu(RecyclerView list, int position, int entry) {
        row(list, position).findViewById(com.gardavia.hdxnvideo.hddvideoplayer.R.id.video_options).performClick();
        // The options click is expected to open a ListPopupWindow. The shadow returns the most
        // recently shown one.
        ListPopupWindow popup = ShadowListPopupWindow.getLatestListPopupWindow();
        popup.performItemClick(entry);
        // Runs whatever the chosen entry posted, such as a dialog or a list update, before the
        // test checks it.
        shadowOf(getMainLooper()).idle();
    }

    static void confirm() {
        // Takes whichever dialog was shown last, so the calling test must have opened the confirm
        // dialog just before this call.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the work the positive button posted, such as a delete and its list refresh, before
        // the test checks the result.
        shadowOf(getMainLooper()).idle();
    }
}
