/*
 * Holds the icon, name and rating views of one trending-list item. It looks them up once from the
 * item layout so that TrendingAdapter can fill them on every bind without searching again.
 */
package com.gardavia.hdxnvideo.hddvideoplayer.My_guide;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gardavia.hdxnvideo.hddvideoplayer.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class AppViewHolder extends RecyclerView.ViewHolder {

    public TextView rateText;
    public TextView appName;
    public CircleImageView appIcon;

    public AppViewHolder(View itemView) {
        super(itemView);
        appIcon = itemView.findViewById(R.id.appicon);
        appName = itemView.findViewById(R.id.appname);
        RelativeLayout relativeLayout = itemView.findViewById(R.id.ll_adl);
        rateText = itemView.findViewById(R.id.random_rate);
    }
}
