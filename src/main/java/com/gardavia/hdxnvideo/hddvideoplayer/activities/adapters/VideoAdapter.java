/*
 * Binds VideoItem rows from a list of Object, showing each name and formatted duration, and keeps
 * its own selection: a long press toggles the item in selectedItems and turns on selectionMode,
 * after which taps take that same long-press path. Each gesture is reported to the
 * FolderActionListener with the adapter position; a long press is reported only after the
 * selection has changed, so the listener can read getSelectedItems. clearSelection ends the mode
 * and redraws every row.
 */
package com.gardavia.hdxnvideo.hddvideoplayer.activities.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gardavia.hdxnvideo.hddvideoplayer.R;
import com.gardavia.hdxnvideo.hddvideoplayer.view_controllers.FolderActionListener;

import app.media.library.data.model.VideoItem;
import app.media.library.data.util.PopupFactory;

import java.util.ArrayList;

/**
 * Video rows. Tap, long press and the options button report to the listener; a long press, and
 * any tap once selecting has begun, toggles the row's selection.
 */
public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.VideoViewHolder> {

    /**
     * Every entry must be a VideoItem, because bind casts without checking.
     */
    ArrayList<Object> items;
    private FolderActionListener actionListener;
    /**
     * Holds item objects; VideoItem does not override equals, so contains and remove match only
     * the same instance, not an equal copy.
     */
    private ArrayList<VideoItem> selectedItems = new ArrayList<>();
    public boolean selectionMode = false;

    public VideoAdapter(Context context, ArrayList<Object> items, FolderActionListener listener) {
        this.items = items;
        actionListener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public VideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VideoViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.video_row, parent, false));
    }

    @Override
    public void onBindViewHolder(VideoViewHolder holder, int position) {
        holder.bind((VideoItem) items.get(position));
    }

    public ArrayList<VideoItem> getSelectedItems() {
        // Returns a copy, so the caller can iterate it while rows keep toggling.
        return new ArrayList<>(selectedItems);
    }

    public void clearSelection() {
        selectedItems.clear();
        selectionMode = false;
        notifyDataSetChanged();
    }

    public class VideoViewHolder extends RecyclerView.ViewHolder {
        TextView nameView, durationView;
        ImageView optionsView;

        VideoViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.video_name);
            durationView = itemView.findViewById(R.id.video_duration);
            optionsView = itemView.findViewById(R.id.video_options);
        }

        void bind(final VideoItem item) {
            nameView.setText(item.getName());
            durationView.setText(PopupFactory.formatDuration(item.getDuration()));
            // Set on every bind, in both directions, because holders are reused; otherwise a
            // recycled row would keep another item's grey.
            itemView.setBackgroundColor(selectedItems.contains(item) ? Color.LTGRAY : Color.TRANSPARENT);
            itemView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    if (selectionMode) {
                        // In selection mode a tap goes through the long-press listener, so it
                        // toggles the item and also calls onItemLongClick.
                        itemView.performLongClick();
                    } else {
                        actionListener.onItemClick(getAdapterPosition(), view);
                    }
                }
            });
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                public boolean onLongClick(View view) {
                    selectionMode = true;
                    // remove returns false when the item was absent, so the same press adds it:
                    // one press selects and a second press deselects.
                    if (!selectedItems.remove(item)) {
                        selectedItems.add(item);
                    }
                    notifyItemChanged(getAdapterPosition());
                    actionListener.onItemLongClick(getAdapterPosition(), view);
                    // Returning true consumes the press, so it does not also count as a tap.
                    return true;
                }
            });
            optionsView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    // The options button leaves the selection untouched.
                    actionListener.onOptionsClick(getAdapterPosition(), view);
                }
            });
        }
    }
}
