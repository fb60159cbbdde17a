package com.gardavia.hdxnvideo.hddvideoplayer.My_guide;

public class GuideLinks {
    /**
     * Slashes are stored backslash-escaped, as they appear in JSON text.
     */
    public static String guideUrl = "http:\\/\\/cdn.example\\/2018\\/11\\/09\\/6b0490704089e8cc805b0d1387e98e89.htm";

    /**
     * The ad servers' addresses, read at each request so that a run or a test can point them
     * elsewhere.
     */
    public static String configUrl = "https://localads.example/newadservice/com_gardavia_hdxnvideo_hddvideoplayer.php";
    public static String adsUrl = "https://ads.example/localadservice/getalladsnew.php";
    public static String downloadCountUrl = "https://adservice.example/localadservice/updatedownloadcount.php";
}
