/*
 * An ArrayAdapter over VideoItem that takes each row from ArrayAdapter and only replaces its text
 * with the item's name.
 */
package com.gardavia.hdxnvideo.hddvideoplayer.view_controllers;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import app.media.library.data.model.VideoItem;

import java.util.ArrayList;

/**
 * Search results: one row (a TextView layout) per video, showing its name.
 */
public class VideoArrayAdapter extends ArrayAdapter<VideoItem> {

    public VideoArrayAdapter(Context context, int resource, ArrayList<VideoItem> items) {
        super(context, resource, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The resource's root must be a TextView for this cast; super first fills it with the
        // item's toString, and the name then replaces that text.
        TextView view = (TextView) super.getView(position, convertView, parent);
        view.setText(getItem(position).getName());
        return view;
    }
}
