/*
 * Exit screen that asks whether to leave. Yes closes the whole task; No moves on to
 * TapToStartActivity. onCreate fills a single horizontal row from StartActivity_ads.gameList, and
 * tapping an item opens its store listing. Each row binds its name and rating at once and loads
 * its icon after a delay.
 */
package com.gardavia.hdxnvideo.hddvideoplayer.My_guide;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gardavia.hdxnvideo.hddvideoplayer.R;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class thanku extends AppCompatActivity {
    LinearLayout yesButton, noButton;
    private RecyclerView recyclerView;

    private Context context;

    private void openStoreListing(String title, String pkg) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + pkg)));
        } catch (ActivityNotFoundException anfe) {
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + pkg)));
        }

    }

    private void loadAdList() {
        // A null or empty list leaves the recycler without a layout manager or adapter, so the row
        // area stays blank.
        boolean hasItems = StartActivity_ads.gameList != null && StartActivity_ads.gameList.size() > 0;
        if (hasItems) {
            this.recyclerView = findViewById(R.id.ad_recycle_view);
            this.recyclerView.setHasFixedSize(true);
            this.recyclerView.setLayoutFrozen(true);

            // A GridLayoutManager with one span and horizontal orientation lays all items out in a
            // single sideways row.
            LinearLayoutManager linearLayoutManager = new GridLayoutManager(getApplicationContext(), 1);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            this.recyclerView.setLayoutManager(linearLayoutManager);
            this.recyclerView.setAdapter(new AdListAdapter(this.context, StartActivity_ads.gameList));
            /* Click listener */
            ItemClickSupport.attachTo(this.recyclerView).setOnItemClickListener(
                    new ItemClickSupport.OnItemClickListener() {

                        @Override
                        public void onItemClick(RecyclerView recyclerView, int position, View v) {
                            // The position indexes the static gameList, the same list the adapter
                            // was built on, so a tap maps to the item shown while that list is
                            // unchanged.
                            openStoreListing(StartActivity_ads.gameList.get(position).getName(),
                                    StartActivity_ads.gameList.get(position).getPackageName());
                        }
                    });
        }
    }

    public class AdListAdapter extends RecyclerView.Adapter<AppViewHolder> {

        ArrayList<My_App.AdItem> ads;

        public AdListAdapter(Context context, ArrayList<My_App.AdItem> ads) {

            this.ads = ads;
        }

        @Override
        public AppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new AppViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.t2s_listitem_virtical, parent, false));
        }

        @Override
        public void onBindViewHolder(final AppViewHolder holder, final int position) {
            // Name and icon come from this.ads, but the rating reads StartActivity_ads.gameList at
            // the same position. These match because loadAdList passes that list in.
            final My_App.AdItem adItem = this.ads.get(position);
            try {
                // Each bind posts a new 1800 ms delay on the current thread's looper, so the icon
                // appears about 1.8 seconds after the name and rating.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Runs outside the try below: an icon the loader refuses (an empty URL)
                        // is dropped here.
                        try {
                            Picasso.with(thanku.this.getApplicationContext()).load(adItem.getIconUrl()).into(holder.appIcon);
                        } catch (Exception e) {
                        }
                    }
                }, 1800);

                holder.appName.setText(adItem.getName());
                holder.appName.setSelected(true);

                // Float.toString renders the rating as text; for example, 4.5f shows as "4.5". Any
                // exception in this block, such as an out-of-range index, is dropped silently.
                holder.rateText.setText(Float.toString(StartActivity_ads.gameList.get(position)
                        .getRating()));
                holder.rateText.setSelected(true);
            } catch (Exception e) {
            }
        }

        @Override
        public int getItemCount() {
            return this.ads.size();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.t2s_thank_you);

        yesButton=findViewById(R.id.yes);
        noButton=findViewById(R.id.no);

        context=this;

        // A failure while building the list is printed, and the buttons below are still wired.
        try {
            loadAdList();
        } catch (Exception e) {
            e.printStackTrace();
        }

        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // finishAffinity closes this activity and those below it with the same affinity in
                // the task.
                finishAffinity();
            }
        });
   noButton.setOnClickListener(new View.OnClickListener() {
       @Override
       public void onClick(View view) {
           // This screen is not finished, so back from TapToStartActivity returns here.
           Intent intent=new Intent(thanku.this, TapToStartActivity.class);
           startActivity(intent);
       }
   });
    }
}
