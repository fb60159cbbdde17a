/*
 * Holds shared ad state in static lists that the activities read: adItems, adConfigs and
 * extraItems. fetchAds posts this app's package name to GuideLinks.adsUrl and appends the parsed
 * entries from the JSON reply to adItems. reloadAds sets the listener and clears adItems before
 * fetching, so repeated reloads do not pile up duplicates. MultiDex is installed in
 * attachBaseContext, right after the base context is attached.
 */
package com.gardavia.hdxnvideo.hddvideoplayer.My_guide;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.util.Log;

import androidx.multidex.MultiDex;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import app.media.library.data.model.VideoItem;

import java.util.ArrayList;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class My_App extends Application {

    /**
     * One promoted app. Name, package and icon URL come from the server reply, while the rating is
     * generated locally. adId and url have no setter here.
     */
    public static class AdItem {
        public String adId;
        /**
         * The empty-string defaults mean the getters return non-null before the setters run.
         * rating defaults to 0.
         */
        String name = "";
        String packageName = "";
        String iconUrl = "";
        String url;
        float rating;

        public String getIconUrl() {
            return iconUrl;
        }

        public String getName() {
            return name;
        }

        public String getUrl() {
            return url;
        }

        public String getPackageName() {
            return packageName;
        }


        public float getRating() {
            return rating;
        }


        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPackageName(String packageName) {
            this.packageName = packageName;
        }


        public void setRating(float rating) {
            this.rating = rating;
        }

    }

    public static ArrayList<AdItem> adItems = new ArrayList<My_App.AdItem>();

    /**
     * AdViewExitActivity reads only the entry at index 0.
     */
    public static ArrayList<GuideConfig> adConfigs = new ArrayList<GuideConfig>();

    public static ArrayList<VideoItem> extraItems = new ArrayList<VideoItem>();


    AsyncHttpClient httpClient = new AsyncHttpClient();
    /**
     * Holds the last parsed "success" value and is read only inside onSuccess.
     */
    private int successFlag;
    /**
     * Set by reloadAds and null until then. While it is null, replies are still parsed into
     * adItems, but no one is notified.
     */
    private AdsListener listener;

    public interface AdsListener {
        public void onAdsLoaded();

        public void onAdsFailed();
    }

    /**
     * Posts this app's package name and appends the parsed items to adItems. The listener gets
     * onAdsLoaded only when "success" is 1. It gets onAdsFailed on any other "success" value, on
     * parse errors, on HTTP failures and on every retry.
     */
    public void fetchAds(){
        RequestParams params = new RequestParams();
        params.put("packagename", getApplicationContext().getPackageName());

        httpClient.post(GuideLinks.adsUrl, params, new JsonHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                Log.e("Response : ", response.toString());

                try {
                    // Re-parses the response text into a new object. getInt throws JSONException
                    // when "success" is missing, which sends control to the catch.
                    JSONObject jsonObject = new JSONObject(String.valueOf(response));

                    successFlag = jsonObject.getInt("success");

                    if (1 == successFlag) {
                        JSONArray jsonArray = jsonObject.getJSONArray("data");

                        // An entry missing app_name, package_name or app_icon throws at getString
                        // and ends the loop. Items already added stay in adItems, and onAdsFailed
                        // fires.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject appObj = jsonArray.getJSONObject(i);
                            Random r = new Random();
                            // nextDouble is in [0, 1), so the rating falls in [4, 5). For example,
                            // 0.37 gives 4.37.
                            double randomNumber = 4 + (1 * r.nextDouble());
                            float rating = (float) randomNumber;
                            String name = appObj.getString("app_name");
                            String pkgName = appObj.getString("package_name");
                            String iconUrl = appObj.getString("app_icon");

                            AdItem item = new AdItem();
                            item.setName(name);
                            item.setPackageName(pkgName);
                            item.setIconUrl(iconUrl);
                            item.setRating(rating);
                            adItems.add(item);
                        }
                        if (listener != null) {
                            listener.onAdsLoaded();
                        }
                    } else if (listener != null) {
                        listener.onAdsFailed();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    if (listener != null) {
                        listener.onAdsFailed();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String message, Throwable error) {
                Log.e("Response : ", message);
                if (listener != null) {
                    listener.onAdsFailed();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable e, JSONObject response) {
                super.onFailure(statusCode, headers, e, response);
                if (listener != null) {
                    listener.onAdsFailed();
                }
            }

            @Override
            public void onRetry(int retryNo) {
                // Each retry reports a failure. A listener can therefore hear onAdsFailed several
                // times, and still hear onAdsLoaded if a later attempt succeeds.
                super.onRetry(retryNo);
                if (listener != null) {
                    listener.onAdsFailed();
                }
            }
        });

    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    /**
     * The list is cleared at once, so adItems stays empty until the reply arrives and refills it.
     */
    public void reloadAds(AdsListener listener){
        this.listener = listener;
        My_App.adItems.clear();
        fetchAds();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate() {
        super.onCreate();

    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

}
