/*
 * Screen that GuideScheduler launches after its delay. The close image and the back key both set
 * GuideScheduler.guideShown back to true before finishing, which lets a later scheduled runnable
 * open it again. The main image opens the first config's qurekaUrl in a custom tab.
 */
package com.gardavia.hdxnvideo.hddvideoplayer.My_guide;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.gardavia.hdxnvideo.hddvideoplayer.R;

public class thopfst_AutoQurekaActivity extends AppCompatActivity {

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Resetting the flag on back as well as on the close image re-arms the scheduler on either
        // exit.
        GuideScheduler.guideShown = true;
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.thopfst_activity_auto_qureka);
        ImageView closeImage = findViewById(R.id.iv_close);
        ImageView mainImage = findViewById(R.id.iv_main);
        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GuideScheduler.guideShown = true;
                thopfst_AutoQurekaActivity.this.finish();
            }
        });
        mainImage.setOnClickListener(new View.OnClickListener() {
            @SuppressLint({"NewApi"})
            @Override
            public void onClick(View view) {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    // Builds a custom-tab view intent by hand. The SESSION extra marks it as a
                    // custom-tab request even with a null binder, and the toolbar colour comes
                    // from colorPrimary.
                    Bundle bundle = new Bundle();
                    bundle.putBinder("android.support.customtabs.extra.SESSION", null);
                    intent.putExtras(bundle);
                    intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", ContextCompat.getColor(thopfst_AutoQurekaActivity.this, R.color.colorPrimary));
                    intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                    IntentBundle intentBundle = new IntentBundle(intent, null);
                    // Pinning the package means no other browser is tried. If it is missing,
                    // startActivity throws, the catch prints the exception, and nothing opens; a
                    // null or empty adConfigs ends the same way.
                    intentBundle.intent.setPackage("com.android.chrome");
                    intentBundle.intent.setData(Uri.parse(My_App.adConfigs.get(0).qurekaUrl));
                    ContextCompat.startActivity(thopfst_AutoQurekaActivity.this, intentBundle.intent, intentBundle.bundle);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
