/*
 * Stateless helpers: two builders that return a popup menu or a rename dialog, not yet shown, for
 * the caller to show and handle, and two static formatters that turn byte counts and millisecond
 * durations into display text.
 */
package app.media.library.data.util;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListPopupWindow;

import java.util.Locale;

/**
 * The item menu (info, rename, delete, in that order), the rename dialog and the size and duration
 * texts of the video screens.
 */
public class PopupFactory {

    public ListPopupWindow createItemMenu(Context context, View anchor) {
        ListPopupWindow menu = new ListPopupWindow(context);
        menu.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1,
                new String[]{"Info", "Rename", "Delete"}));
        menu.setAnchorView(anchor);
        menu.setWidth(400);
        menu.setModal(true);
        return menu;
    }

    /**
     * Both buttons have null listeners, so either one just closes the dialog; the caller reads the
     * new name from the EditText it passed in.
     */
    public AlertDialog createRenameDialog(Context context, String baseName, EditText input) {
        input.setText(baseName);
        return new AlertDialog.Builder(context).setTitle("Rename").setView(input)
                .setPositiveButton("Rename", null).setNegativeButton("cancel", null).create();
    }

    /**
     * Uses binary units: 1536 gives 1.50 KB, 3145728 gives 3.00 MB, and 1048575 still shows
     * 1024.00 KB; Locale.US keeps the decimal point a dot.
     */
    public static String formatSize(long size) {
        if (size < 1024 * 1024) {
            return String.format(Locale.US, "%.2f KB", size / 1024.0);
        }
        return String.format(Locale.US, "%.2f MB", size / (1024.0 * 1024.0));
    }

    /**
     * Takes milliseconds and drops any part of a second: 3725000 is 3725 s, shown as 1:02:05 since
     * 62 % 60 leaves 2 minutes, and 125000 shows 02:05.
     */
    public static String formatDuration(long duration) {
        long seconds = duration / 1000;
        if (seconds >= 3600) {
            return String.format(Locale.US, "%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
        }
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
