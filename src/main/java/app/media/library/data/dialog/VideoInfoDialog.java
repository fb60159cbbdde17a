/*
 * Builds an AlertDialog titled Info whose message puts the five VideoDetails strings on labelled
 * lines, and shows it from the constructor; the instance stores no reference to the dialog.
 */
package app.media.library.data.dialog;

import android.app.AlertDialog;
import android.content.Context;

import app.media.library.data.model.VideoDetails;

/**
 * Shows a video's details as soon as it is made.
 */
public class VideoInfoDialog {
    public VideoInfoDialog(Context context, VideoDetails details) {
        new AlertDialog.Builder(context).setTitle("Info")
                .setMessage("Name: " + details.getName() + "\nPath: " + details.getPath()
                        + "\nSize: " + details.getSize() + "\nDuration: " + details.getDuration()
                        + "\nResolution: " + details.getResolution())
                .setPositiveButton("OK", null).show();
    }
}
