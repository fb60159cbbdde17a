// Stand-in for Google Mobile Ads' UnifiedNativeAd (+OnUnifiedNativeAdLoadedListener); none is ever made.
package com.google.android.gms.ads.formats;

public abstract class UnifiedNativeAd {

    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd);
    }
}
