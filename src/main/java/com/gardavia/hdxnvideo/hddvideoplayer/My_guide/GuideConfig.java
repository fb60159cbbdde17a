/*
 * Holds one set of remote settings as public strings, each with a setter that stores its argument
 * unchanged, except setCheckAdInsta, which keeps nothing. GuideScheduler and the two qureka
 * activities read these same field names from the first entry of My_App.adConfigs.
 * checkQurekaInterval and qurekaInterval decide whether the timed guide opens and when. qurekaUrl
 * is the page those activities launch. Nothing here validates or defaults a value, so every field
 * stays null until set, and a malformed value fails only where it is used.
 */
package com.gardavia.hdxnvideo.hddvideoplayer.My_guide;

public class GuideConfig {
    /**
     * GuideScheduler compares this with equalsIgnoreCase("on"), so "on" or "ON" enables the timed
     * guide and any other text disables it. A null here throws a NullPointerException that
     * scheduleGuide does not catch.
     */
    public String checkQurekaInterval;
    public String gamezopUrl10;
    public String gamezopUrl11;
    public String gamezopUrl12;
    public String checkQurekaBtn;
    public String checkGameActivityDesign;
    public String checkQurekaActivity;
    public String checkGamezopBtn;

    /**
     * Like the other setters, this stores the text exactly as given, with no trimming or check, so
     * callers must pass the final form.
     */
    public void setCheckQurekaInterval(String str) {
        this.checkQurekaInterval = str;
    }

    public void setGamezopUrl10(String str) {
        this.gamezopUrl10 = str;
    }

    public void setGamezopUrl11(String str) {
        this.gamezopUrl11 = str;
    }

    public void setGamezopUrl12(String str) {
        this.gamezopUrl12 = str;
    }

    public void setCheckQurekaBtn(String str) {
        this.checkQurekaBtn = str;
    }

    public void setCheckGameActivityDesign(String str) {
        this.checkGameActivityDesign = str;
    }

    public void setCheckQurekaActivity(String str) {
        this.checkQurekaActivity = str;
    }

    public void setCheckGamezopBtn(String str) {
        this.checkGamezopBtn = str;
    }

    /**
     * Milliseconds as decimal text, parsed with Long.parseLong when checkQurekaInterval is "on". For example,
     * "5000" waits five seconds, while "5s" or null throws NumberFormatException.
     */
    public String qurekaInterval;

    /**
     * The text is not parsed here. A bad value such as "5s" surfaces only later, when
     * scheduleGuide calls Long.parseLong on it.
     */
    public void setQurekaInterval(String str) {
        this.qurekaInterval = str;
    }

    /**
     * Both qureka activities pass this to Uri.parse and launch it. If building or starting that
     * intent fails, they only print the exception and the tap does nothing.
     */
    public String qurekaUrl;

    public void setQurekaUrl(String str) {
        this.qurekaUrl = str;
    }

    public String admobAppId;
    public String admobInterId;

    public void setAdmobAppId(String str) {
        this.admobAppId = str;
    }

    public void setAdmobInterId(String str) {
        this.admobInterId = str;
    }

    public String admobNativeId;
    public String admobBannerId;

    public void setAdmobNativeId(String str) {
        this.admobNativeId = str;
    }

    public void setAdmobBannerId(String str) {
        this.admobBannerId = str;
    }

    public String checkAdBanner;
    public String checkAdNative;

    public void setCheckAdBanner(String str) {
        this.checkAdBanner = str;
    }

    public void setCheckAdNative(String str) {
        this.checkAdNative = str;
    }

    public String checkAdSplash;
    public String admobSplashInterId;

    public void setCheckAdSplash(String str) {
        this.checkAdSplash = str;
    }

    public void setAdmobSplashInterId(String str) {
        this.admobSplashInterId = str;
    }

    // Accepted but not stored
    public void setCheckAdInsta(String str) {
    }

    public String checkAdGetStarted;
    public String checkAdTapToStart;

    public void setCheckAdGetStarted(String str) {
        this.checkAdGetStarted = str;
    }

    public void setCheckAdTapToStart(String str) {
        this.checkAdTapToStart = str;
    }

    public String checkAdAdwvExt;
    public String checkAdSecondActInter;

    public void setCheckAdAdwvExt(String str) {
        this.checkAdAdwvExt = str;
    }

    public void setCheckAdSecondActInter(String str) {
        this.checkAdSecondActInter = str;
    }

    public String checkAdMainAct;
    public String checkAdVideoList;

    public void setCheckAdMainAct(String str) {
        this.checkAdMainAct = str;
    }

    public void setCheckAdVideoList(String str) {
        this.checkAdVideoList = str;
    }

    public String moreApps;
    public String privacyPolicy;

    public void setMoreApps(String str) {
        this.moreApps = str;
    }

    public void setPrivacyPolicy(String str) {
        this.privacyPolicy = str;
    }

    public String fbSplashInterId;
    public String fbInterId;

    public void setFbSplashInterId(String str) {
        this.fbSplashInterId = str;
    }

    public void setFbInterId(String str) {
        this.fbInterId = str;
    }

    public String fbBannerId;
    public String fbNativeBannerId;

    public void setFbBannerId(String str) {
        this.fbBannerId = str;
    }

    public void setFbNativeBannerId(String str) {
        this.fbNativeBannerId = str;
    }

    public String fbNativeId;
    public String gamezopUrl1;

    public void setFbNativeId(String str) {
        this.fbNativeId = str;
    }

    public void setGamezopUrl1(String str) {
        this.gamezopUrl1 = str;
    }

    public String gamezopUrl2;
    public String gamezopUrl3;
    public String gamezopUrl4;

    public void setGamezopUrl2(String str) {
        this.gamezopUrl2 = str;
    }

    public void setGamezopUrl3(String str) {
        this.gamezopUrl3 = str;
    }

    public void setGamezopUrl4(String str) {
        this.gamezopUrl4 = str;
    }

    public String gamezopUrl5;
    public String gamezopUrl6;
    public String gamezopUrl7;
    public String gamezopUrl8;

    public void setGamezopUrl5(String str) {
        this.gamezopUrl5 = str;
    }

    public void setGamezopUrl6(String str) {
        this.gamezopUrl6 = str;
    }

    public void setGamezopUrl7(String str) {
        this.gamezopUrl7 = str;
    }

    public void setGamezopUrl8(String str) {
        this.gamezopUrl8 = str;
    }

    public String gamezopUrl9;

    public void setGamezopUrl9(String str) {
        this.gamezopUrl9 = str;
    }

}
