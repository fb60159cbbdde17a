package com.gardavia.hdxnvideo.hddvideoplayer.My_guide;

/**
 * Plain holder for one remote guide or ad entry. Every value, numeric or flag, is kept as the raw
 * String it arrived as, and the setters store it unchanged without trimming or checking.
 */
public class GuideConfig {
    /**
     * GuideScheduler compares this case-insensitively with "on". Any other text, such as "on "
     * with a trailing space, turns scheduling off. It must be non-null on the first entry of
     * My_App.adConfigs, or scheduleGuide throws.
     */
    public String enabled;
    public String packageName;
    public String title;
    public String subtitle;
    public String buttonText;
    public String iconUrl;
    public String rating;
    public String adBannerUrl;

    public void setEnabled(String str) {
        this.enabled = str;
    }

    public void setPackageName(String str) {
        this.packageName = str;
    }

    public void setTitle(String str) {
        this.title = str;
    }

    public void setSubtitle(String str) {
        this.subtitle = str;
    }

    public void setButtonText(String str) {
        this.buttonText = str;
    }

    public void setIconUrl(String str) {
        this.iconUrl = str;
    }

    public void setRating(String str) {
        this.rating = str;
    }

    public void setAdBannerUrl(String str) {
        this.adBannerUrl = str;
    }

    /**
     * Milliseconds as decimal text, parsed with Long.parseLong when enabled is "on". For example,
     * "5000" waits five seconds, while "5s" or null throws NumberFormatException.
     */
    public String delayMillis;

    public void setDelayMillis(String str) {
        this.delayMillis = str;
    }

    /**
     * Both thopfst activities open this in Chrome, reading it from the first config entry only.
     */
    public String url;

    public void setUrl(String str) {
        this.url = str;
    }

    public String appId;
    public String appName;

    public void setAppId(String str) {
        this.appId = str;
    }

    public void setAppName(String str) {
        this.appName = str;
    }

    public String appIcon;
    public String appDesc;

    public void setAppIcon(String str) {
        this.appIcon = str;
    }

    public void setAppDesc(String str) {
        this.appDesc = str;
    }

    public String appRating;
    public String appCategory;

    public void setAppRating(String str) {
        this.appRating = str;
    }

    public void setAppCategory(String str) {
        this.appCategory = str;
    }

    public String appVersion;
    public String fileSize;

    public void setAppVersion(String str) {
        this.appVersion = str;
    }

    public void setFileSize(String str) {
        this.fileSize = str;
    }

    // Accepted but not stored
    public void setAppSize(String str) {
    }

    public String appDownloads;
    public String appAuthor;

    public void setAppDownloads(String str) {
        this.appDownloads = str;
    }

    public void setAppAuthor(String str) {
        this.appAuthor = str;
    }

    public String appLink;
    public String appVideo;

    public void setAppLink(String str) {
        this.appLink = str;
    }

    public void setAppVideo(String str) {
        this.appVideo = str;
    }

    public String appScreenshot;
    public String appPrice;

    public void setAppScreenshot(String str) {
        this.appScreenshot = str;
    }

    public void setAppPrice(String str) {
        this.appPrice = str;
    }

    public String extraNoteA;
    public String extraNoteB;

    public void setExtraNoteA(String str) {
        this.extraNoteA = str;
    }

    public void setExtraNoteB(String str) {
        this.extraNoteB = str;
    }

    public String extraTextA;
    public String extraTextB;

    public void setExtraTextA(String str) {
        this.extraTextA = str;
    }

    public void setExtraTextB(String str) {
        this.extraTextB = str;
    }

    public String extraFlagA;
    public String extraFlagB;

    public void setExtraFlagA(String str) {
        this.extraFlagA = str;
    }

    public void setExtraFlagB(String str) {
        this.extraFlagB = str;
    }

    public String extraUrlA;
    public String extraUrlB;

    public void setExtraUrlA(String str) {
        this.extraUrlA = str;
    }

    public void setExtraUrlB(String str) {
        this.extraUrlB = str;
    }

    public String adTitle;
    public String adSubtitle;
    public String adImageUrl;

    public void setAdTitle(String str) {
        this.adTitle = str;
    }

    public void setAdSubtitle(String str) {
        this.adSubtitle = str;
    }

    public void setAdImageUrl(String str) {
        this.adImageUrl = str;
    }

    public String extraTitleA;
    public String extraTitleB;
    public String extraTitleC;
    public String extraTitleD;

    public void setExtraTitleA(String str) {
        this.extraTitleA = str;
    }

    public void setExtraTitleB(String str) {
        this.extraTitleB = str;
    }

    public void setExtraTitleC(String str) {
        this.extraTitleC = str;
    }

    public void setExtraTitleD(String str) {
        this.extraTitleD = str;
    }

    public String imageUrl;

    public void setImageUrl(String str) {
        this.imageUrl = str;
    }

}
