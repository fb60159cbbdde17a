/*
 * Pairs an Intent with a start-options Bundle so both reach ContextCompat.startActivity together.
 */
package com.gardavia.hdxnvideo.hddvideoplayer.My_guide;

import android.content.Intent;
import android.os.Bundle;

public final class IntentBundle {

    public final Bundle bundle;
    public final Intent intent;

    public IntentBundle(Intent intent, Bundle bundle) {
        this.intent = intent;
        this.bundle = bundle;
    }
}
