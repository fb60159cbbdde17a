/*
 * Adds item click and long-click callbacks to a RecyclerView. attachTo keeps one instance per
 * RecyclerView, stored as a view tag, and that instance registers a child attach listener. When a
 * child attaches, it gets the shared click listeners for whichever callbacks are already set. On a
 * tap, those listeners turn the child view into its adapter position and then call the callback.
 */
package com.gardavia.hdxnvideo.hddvideoplayer.My_guide;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.gardavia.hdxnvideo.hddvideoplayer.R;

public class ItemClickSupport {

    private final RecyclerView recyclerView;
    private ItemClickSupport.OnItemClickListener onItemClickListener;
    private ItemClickSupport.OnItemLongClickListener onItemLongClickListener;
    /**
     * Finds the holder of the tapped child. The position passed on is getAdapterPosition(), which
     * is RecyclerView.NO_POSITION (-1) while adapter changes are pending.
     */
    private final View.OnClickListener childClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (ItemClickSupport.this.onItemClickListener != null) {
                RecyclerView.ViewHolder holder = ItemClickSupport
                        .this
                        .recyclerView
                        .getChildViewHolder(v);
                ItemClickSupport.this.onItemClickListener.onItemClick(ItemClickSupport.this.recyclerView, holder.getAdapterPosition(), v);
            }

        }
    };

    private final View.OnLongClickListener childLongClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            if (ItemClickSupport.this.onItemLongClickListener != null) {
                RecyclerView.ViewHolder holder = ItemClickSupport
                        .this
                        .recyclerView
                        .getChildViewHolder(v);
                // The callback's return value decides whether the long click is consumed. With no
                // callback the method returns false, so the event passes on.
                return ItemClickSupport.this.onItemLongClickListener.onItemLongClick(ItemClickSupport.this.recyclerView, holder.getAdapterPosition(), v);
            } else {
                return false;
            }
        }
    };

    /**
     * Listeners are set only when a child attaches, and nothing is removed on detach, so a
     * recycled view keeps the listeners it already has.
     */
    private final RecyclerView.OnChildAttachStateChangeListener attachStateListener = new RecyclerView.OnChildAttachStateChangeListener() {
        @Override
        public void onChildViewAttachedToWindow(View view) {
            if (ItemClickSupport.this.onItemClickListener != null) {
                view.setOnClickListener(ItemClickSupport.this.childClickListener);
            }

            if (ItemClickSupport.this.onItemLongClickListener != null) {
                view.setOnLongClickListener(ItemClickSupport.this.childLongClickListener);
            }

        }

        @Override
        public void onChildViewDetachedFromWindow(View view) {
        }
    };

    private ItemClickSupport(final RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        // The tag lets attachTo return this instance later instead of registering a second attach
        // listener.
        recyclerView.setTag(R.id.item_click_support, this);
        recyclerView.addOnChildAttachStateChangeListener(this.attachStateListener);
    }

    public static ItemClickSupport attachTo(final RecyclerView view) {
        ItemClickSupport itemClickSupport = (ItemClickSupport) view.getTag(R.id.item_click_support);
        return itemClickSupport == null ? new ItemClickSupport(view) : itemClickSupport;
    }

    /**
     * Set this before items attach: a child that attached while the callback was null was given no
     * click listener.
     */
    public ItemClickSupport setOnItemClickListener(final ItemClickSupport.OnItemClickListener listener) {
        this.onItemClickListener = listener;
        return this;
    }

    public interface OnItemLongClickListener {
        boolean onItemLongClick(RecyclerView recyclerView, int position, View view);
    }

    public interface OnItemClickListener {
        void onItemClick(RecyclerView recyclerView, int position, View view);
    }
}
