// Stand-in for Facebook Audience Network's NativeAd (never fills).
package com.facebook.ads;

import android.content.Context;
import android.view.View;

import java.util.List;

/**
 * Body text is always null and view registration does nothing here.
 */
public class NativeAd extends NativeAdBase {
    public NativeAd(Context context, String placementId) {
        super(context, placementId);
    }

    public String getAdBodyText() {
        return null;
    }

    public void registerViewForInteraction(View view, MediaView mediaView, MediaView iconView, List<View> clickableViews) {
    }
}
