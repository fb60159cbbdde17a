package com.gardavia.hdxnvideo.hddvideoplayer.My_guide;

public class GuideLinks {
    /**
     * Slashes are stored backslash-escaped, as they appear in JSON text.
     */
    public static String guideUrl = "http:\\/\\/cdn.example\\/2018\\/11\\/09\\/6b0490704089e8cc805b0d1387e98e89.htm";
}
