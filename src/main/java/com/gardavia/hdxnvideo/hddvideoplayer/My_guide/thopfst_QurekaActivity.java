/*
 * Static page with two actions taking a View: fun_qureka opens the configured qurekaUrl in a
 * custom tab, and nextActivity moves on to StartActivity_ads. Back is overridden to do nothing, so
 * this screen cannot be left with the back key.
 */
package com.gardavia.hdxnvideo.hddvideoplayer.My_guide;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.gardavia.hdxnvideo.hddvideoplayer.R;

public class thopfst_QurekaActivity extends AppCompatActivity {
    /**
     * Same Chrome custom-tab launch as in thopfst_AutoQurekaActivity, using the first adConfigs
     * qurekaUrl. Any failure is printed and nothing opens.
     */
    @SuppressLint({"NewApi"})
    public void fun_qureka(View view) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            Bundle bundle = new Bundle();
            bundle.putBinder("android.support.customtabs.extra.SESSION", null);
            intent.putExtras(bundle);
            intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", ContextCompat.getColor(this, R.color.colorPrimary));
            intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
            IntentBundle intentBundle = new IntentBundle(intent, null);
            // The intent targets only this browser package, with no fallback, so where it is
            // absent the launch throws and is merely printed.
            intentBundle.intent.setPackage("com.android.chrome");
            intentBundle.intent.setData(Uri.parse(My_App.adConfigs.get(0).qurekaUrl));
            ContextCompat.startActivity(this, intentBundle.intent, intentBundle.bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts StartActivity_ads without a transition animation. This activity is not finished and
     * stays beneath it in the back stack.
     */
    public void nextActivity(View view) {
        Intent intent = new Intent(this, StartActivity_ads.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(intent);
    }

    /**
     * Empty override: skipping super keeps the back key from finishing this screen or returning to
     * earlier ones.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.thopfst_activity_qureka);
    }
}
