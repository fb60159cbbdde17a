// Stand-in for Facebook Audience Network's AdSize: the banner size callers ask for.
package com.facebook.ads;

public enum AdSize {
    BANNER_320_50
}
