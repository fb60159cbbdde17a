/*
 * Shows VideoItem entries as music rows in a RecyclerView, mixed with banner rows marked by
 * RecyclerView entries in the same list. Each row shows the title, "artist | album", the formatted
 * duration, and a Glide thumbnail loaded from the item's path. Taps go to a FolderActionListener
 * using the item's own stored position. The public selectionMode flag turns taps into the
 * listener's long-click handling.
 */
package com.gardavia.hdxnvideo.hddvideoplayer.activities.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gardavia.hdxnvideo.hddvideoplayer.R;
import com.gardavia.hdxnvideo.hddvideoplayer.view_controllers.FolderActionListener;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import app.media.library.data.model.VideoItem;
import app.media.library.data.util.PopupFactory;

import java.util.ArrayList;

public class MusicListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Entries that are not RecyclerView instances are cast to VideoItem when bound.
     */
    ArrayList<Object> items;
    private FolderActionListener actionListener;
    /**
     * Read when a row is tapped, not when it is bound, so switching it takes effect without
     * rebinding.
     */
    public boolean selectionMode = false;

    public static class BannerAdViewHolder extends RecyclerView.ViewHolder {
        BannerAdViewHolder(View itemView) {
            super(itemView);

            LinearLayout fbBannerAdContainer = itemView.findViewById(R.id.fbBannerAdContainer);
        }
    }

    public MusicListAdapter(final Context context, final ArrayList<Object> items, final FolderActionListener listener){
        this.items = items;
        actionListener = listener;
    }

    @Override
    public int getItemViewType(int position) {

        // RecyclerView entries become banner rows (type 1); all others are music rows (type 0).
        if (items.get(position) instanceof RecyclerView) {

            return 1;
        } else {
            return 0;
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        if(this.items == null)
            return 0;
        else
            return this.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Banner holders are skipped; only music rows get data.
        if (holder instanceof MusicViewHolder) {
            ((MusicViewHolder) holder).bind(position,(VideoItem) items.get(position));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.music_list_item, parent, false);

        if (viewType == 1) {

            View bannerView = LayoutInflater.from(parent.getContext()).inflate(R.layout.banner_ad_row, parent, false);

            return new MusicListAdapter.BannerAdViewHolder(bannerView);

        } else {

            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.music_list_item, parent, false);

            return new MusicViewHolder(itemView);
        }
    }

    public class MusicViewHolder extends RecyclerView.ViewHolder{
        TextView titleView,durationView,infoView;
        ImageView thumbnailView;
        View itemRowView;

        public MusicViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.txtTitle);
            infoView= itemView.findViewById(R.id.txt_music_info);
            durationView = itemView.findViewById(R.id.txtduration);
            thumbnailView = itemView.findViewById(R.id.imgIcon);
            itemRowView = itemView.findViewById(R.id.music_item_row);
        }

        public void bind(final int position, final VideoItem item) {
            itemRowView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {

                    // In selection mode a tap acts as a long press on the row, so it goes to the
                    // listener's long-click handling.
                    if(selectionMode){
                        // Uses item.getPosition() rather than the row index, so banner rows placed
                        // earlier do not shift the index the listener gets.
                        actionListener.onItemLongClick(item.getPosition(),view);
                    }else{
                        actionListener.onItemClick(item.getPosition(),view);
                    }
                }
            });

            // String concatenation turns a null artist or album into the text "null".
            infoView.setText(item.getArtist()+" | "+item.getAlbum());

            // Loads from the item's file path and crops to fill the view. The placeholder shows
            // while loading and also when the load fails.
            DrawableRequestBuilder<String> imageRequest = Glide.with(thumbnailView.getContext()).load(item.getPath());
            imageRequest.centerCrop();
            imageRequest.placeholder(R.drawable.ic_music_item_place_holder);
            imageRequest.crossFade();
            imageRequest.error(R.drawable.ic_music_item_place_holder);
            imageRequest.into(thumbnailView);

            titleView.setText(item.getName());
            // A TextView only scrolls as a marquee while selected, so this lets long titles scroll
            // if the layout uses marquee ellipsizing.
            titleView.setSelected(true);
            durationView.setText(PopupFactory.formatDuration(item.getDuration()));
        }
    }
}
