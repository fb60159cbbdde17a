/*
 * Feeds the auto image slider with a list of ad items. Each slide shows an app's icon and name,
 * and tapping the slide opens that app's store page. onCreateViewHolder inflates a slide and
 * onBindViewHolder fills it and sets its click listener. openStore launches the store app and
 * falls back to the web listing.
 */
package com.gardavia.hdxnvideo.hddvideoplayer.My_guide;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.smarteist.autoimageslider.SliderViewAdapter;
import com.gardavia.hdxnvideo.hddvideoplayer.R;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class ImageSliderAdapter extends SliderViewAdapter<ImageSliderAdapter.SliderViewHolder> {

    private Context context;
    private List<My_App.AdItem> appList = new ArrayList<>();

    public ImageSliderAdapter(Context context, ArrayList<My_App.AdItem> appList) {
        this.context = context;
        this.appList = appList;
    }

    /**
     * Tries a market: URI first, and if no installed app handles it, the ActivityNotFoundException
     * branch opens the web listing for the same package. FLAG_ACTIVITY_NEW_TASK lets the start
     * work from a context that is not an Activity.
     */
    private void openStore(String name, String packageName) {
        try {
            Uri uri = Uri.parse("market://details?id=" + packageName);
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            goToMarket.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            Uri uri = Uri.parse("http://play.google.com/store/apps/details?id=" + packageName);
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            goToMarket.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(goToMarket);
        }
    }

    @Override
    public SliderViewHolder onCreateViewHolder(ViewGroup parent) {
        // Inflated with a null root, so the layout_ attributes on the slide's root in the XML are
        // not turned into layout params here.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.t2s_slider_horizontal, null);
        return new SliderViewHolder(itemView);
    }

    @Override
    public int getCount() {
        return appList.size();
    }


    @Override
    public void onBindViewHolder(SliderViewHolder viewHolder, final int position) {
        // Read outside the try, so an out-of-range position throws instead of being swallowed
        // below.
        final My_App.AdItem item = appList.get(position);
        try {

                viewHolder.appNameText.setText(item.getName());
                // Selected state is what lets a name with marquee ellipsizing scroll.
                viewHolder.appNameText.setSelected(true);

                viewHolder.rootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    // The clicked app is looked up in StartActivity_ads.gameList at the bound
                    // position rather than in appList. TapToStartActivity passes that same list in
                    // as appList.
                    String name = StartActivity_ads.gameList.get(position).getName();
                    String packageName = StartActivity_ads.gameList.get(position).getPackageName();
                    openStore(name, packageName);
                    }
                });
                // Loaded last: an icon the loader refuses (an empty URL) leaves the name and the
                // click listener set.
                Picasso.with(context)
                        .load(item.getIconUrl())
                        .into(viewHolder.sliderImage);

        }
        catch (Exception e){
        }
    }

    /**
     * rootView is the whole slide, so a tap anywhere on it reaches the click listener set in
     * onBindViewHolder.
     */
    class SliderViewHolder extends SliderViewAdapter.ViewHolder {



        ImageView sliderImage;
        TextView appNameText;
        View rootView;

        public SliderViewHolder(View itemView) {
            super(itemView);

            sliderImage = itemView.findViewById(R.id.local_img);
            appNameText = itemView.findViewById(R.id.local_app_name);
            rootView = itemView;

        }
    }
}
