package com.gardavia.hdxnvideo.hddvideoplayer.view_controllers;

import android.view.View;

/**
 * Row callbacks of the list adapters: tap, long press and the options button.
 */
public interface FolderActionListener {
    void onItemClick(int position, View view);

    void onItemLongClick(int position, View view);

    void onOptionsClick(int position, View view);
}
