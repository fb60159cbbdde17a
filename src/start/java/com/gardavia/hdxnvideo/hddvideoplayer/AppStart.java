/*
 * Launches the app under Robolectric from the package's launch intent and drives it like a user:
 * each pass grants any new permission request, advances the main looper and opens the next started
 * activity, printing its texts and saving a picture. The loop stops after 60 seconds, or 3 seconds
 * after StartActivity_ads or thopfst_QurekaActivity appears, and then prints the screen it rests
 * on and any dialog still showing. The AdServer runs for the whole flow and is stopped at the end.
 */
package com.gardavia.hdxnvideo.hddvideoplayer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gardavia.hdxnvideo.hddvideoplayer.My_guide.Splash_Screen;
import com.gardavia.hdxnvideo.hddvideoplayer.My_guide.StartActivity_ads;
import com.gardavia.hdxnvideo.hddvideoplayer.My_guide.thopfst_QurekaActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Arrays;

import adserver.AdServer;

/**
 * The app's start: runs it in Robolectric as Android would, from the manifest's launcher activity
 * under My_App, with the ad-server stand-in answering, and prints each screen it reaches until the
 * flow rests. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        AdServer server = AdServer.start();
        // Done before the launcher activity is built, so the server is ready when the app's first
        // requests go out.
        server.point();
        Application app = RuntimeEnvironment.getApplication();
        // setup takes the activity through create, start and resume, as a launch would.
        Activity screen = show(Robolectric.buildActivity(Splash_Screen.class, app.getPackageManager()
                .getLaunchIntentForPackage(app.getPackageName())).setup().get());
        // Remembers the last request object answered, so each request is granted once even though
        // it remains the last requested one.
        ShadowActivity.PermissionsRequest answered = null;
        // Long.MAX_VALUE means the flow is not resting yet.
        long restUntil = Long.MAX_VALUE;
        // Ends at whichever deadline comes first: reaching StartActivity_ads 12 s in stops the
        // loop near 15 s, well before the 60 s limit.
        for (long end = System.currentTimeMillis() + 60000; System.currentTimeMillis() < Math.min(end, restUntil); ) {
            ShadowActivity.PermissionsRequest asked = shadowOf(screen).getLastRequestedPermission();
            if (asked != null && asked != answered) {
                answered = asked;
                System.out.println("  (the user grants " + Arrays.toString(asked.requestedPermissions) + ")");
                // Grants the permissions in the shadow application and then calls the callback
                // with every result granted, as an accepted permission dialog would.
                shadowOf(app).grantPermissions(asked.requestedPermissions);
                int[] results = new int[asked.requestedPermissions.length];
                Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
                screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, results);
            }
            if (restUntil == Long.MAX_VALUE) {
                // Moves the looper clock forward 100 ms each pass, so delayed posts such as timers
                // come due.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            } else {
                // At rest the clock stands still: only the network replies come in.
                shadowOf(Looper.getMainLooper()).idle();
            }
            // Gives other threads real time to post their results to the main looper before the
            // next pass.
            Thread.sleep(10);
            // Takes only one started activity per pass; any further one waits for the next pass.
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                // Builds the class the intent names with that same intent, so its extras reach the
                // new screen; the previous screen is not finished here.
                screen = show(Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                        .asSubclass(Activity.class), next).setup().get());
                if (screen instanceof StartActivity_ads || screen instanceof thopfst_QurekaActivity) {
                    // The rest window starts again if one of these screens is reached a second
                    // time.
                    restUntil = System.currentTimeMillis() + 3000;
                }
            } else if (next != null) {
                System.out.println("  (opens " + next + ")");
            }
        }
        System.out.println("Rests on " + screen.getClass().getSimpleName() + ":");
        print(screen.getWindow().getDecorView(), "  ");
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("  with a dialog:");
            print(dialog.getWindow().getDecorView(), "    ");
        }
        server.stop();
    }

    /**
     * Prints the screen's texts, then measures, lays out and draws its decor view at 480 by 800
     * into target/screens/<name>.png; a failure to draw or save is printed and the flow goes on. A
     * screen reached twice overwrites its earlier picture.
     */
    private static Activity show(Activity activity) {
        String name = activity.getClass().getSimpleName();
        System.out.println("Screen " + name + ":");
        View root = activity.getWindow().getDecorView();
        print(root, "  ");
        try {
            root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 480, 800);
            Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File file = new File("target/screens/" + name + ".png");
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("  (picture: " + file + ")");
        } catch (Throwable e) {
            System.out.println("  (no picture: " + e + ")");
        }
        return activity;
    }

    /**
     * Walks the tree depth first, skipping invisible and gone subtrees, and prints only TextViews
     * with text; children keep the parent's indent, so the output is flat.
     */
    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
