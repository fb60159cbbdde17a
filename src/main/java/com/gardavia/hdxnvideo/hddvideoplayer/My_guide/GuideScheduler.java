/*
 * Opens the guide activity once, after a delay, when the first My_App.adConfigs entry switches it
 * on. The static guideShown flag gates each launch: the runnable clears it before launching, and
 * the guide activity sets it again when dismissed.
 */
package com.gardavia.hdxnvideo.hddvideoplayer.My_guide;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;

public class GuideScheduler {
    private static Handler handler;

    private static Runnable pendingRunnable;

    public static void launchGuide(Context context) {
        context.startActivity(new Intent(context, thopfst_AutoQurekaActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public static void scheduleGuide(final Context context) {
        // Each call replaces handler and pendingRunnable, so cancelScheduledGuide removes only the
        // latest post. The Handler constructor needs a thread with a looper, normally the main
        // thread.
        handler=new Handler();
        if (My_App.adConfigs != null && My_App.adConfigs.size() > 0) {
            if (My_App.adConfigs.get(0).checkQurekaInterval.equalsIgnoreCase("on")) {
                pendingRunnable = new Runnable() {
                    @Override
                    public void run() {
                        if (guideShown) {
                            guideShown = false;
                            GuideScheduler.launchGuide(context);
                        }
                    }
                };
                handler.postDelayed(pendingRunnable, Long.parseLong(My_App.adConfigs.get(0).qurekaInterval));
            }
        }
    }
    public static boolean guideShown=true;

    public static void cancelScheduledGuide() {
    try {
        // Before any scheduleGuide call, handler is null; the resulting exception is caught and
        // printed.
        handler.removeCallbacks(pendingRunnable);
    }catch (Exception e){
        e.printStackTrace();
    }
    }
}
