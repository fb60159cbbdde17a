// Stand-in for Google Mobile Ads' AdSize: the banner size callers ask for.
package com.google.android.gms.ads;

public enum AdSize {
    BANNER
}
