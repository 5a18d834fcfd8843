/*
 * Row clicks are wired per row. The constructor registers an attach listener on the RecyclerView,
 * and each row view gets one shared click listener whenever it is attached. That listener maps the
 * tapped view back to its ViewHolder and reports the adapter position. Because rows read the
 * current listener when tapped, setOnItemClickListener can be called after rows are wired. Rows
 * already attached before addTo get a listener only once they are attached again.
 */
package com.android.carmall.utils;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Row clicks for a RecyclerView whose adapter sets none: ItemClickSupport.addTo(recyclerView)
 * .setOnItemClickListener(listener) reports a tap on any row with its adapter position. Each row
 * gets the click listener when it is attached to the list.
 */
public class ItemClickSupport {
    private final RecyclerView mRecyclerView;
    private OnItemClickListener mOnItemClickListener;

    private final View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Until a listener is set, rows still take taps but nothing is reported.
            if (mOnItemClickListener != null) {
                RecyclerView.ViewHolder holder = mRecyclerView.getChildViewHolder(v);
                int position = holder.getAdapterPosition();
                // A row that is being removed, or that waits for layout after an adapter change,
                // has no adapter position; such taps are dropped.
                if (position != RecyclerView.NO_POSITION) {
                    mOnItemClickListener.onItemClicked(mRecyclerView, position, v);
                }
            }
        }
    };

    private final RecyclerView.OnChildAttachStateChangeListener mAttachListener = new RecyclerView.OnChildAttachStateChangeListener() {
        @Override
        public void onChildViewAttachedToWindow(View view) {
            // Replaces any click listener the adapter itself set on the row's root view.
            view.setOnClickListener(mOnClickListener);
        }

        @Override
        public void onChildViewDetachedFromWindow(View view) {
        }
    };

    private ItemClickSupport(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
        mRecyclerView.addOnChildAttachStateChangeListener(mAttachListener);
    }

    public static ItemClickSupport addTo(RecyclerView view) {
        // Each call registers another attach listener, so a second addTo on the same list
        // overrides the first on rows attached after it.
        return new ItemClickSupport(view);
    }

    public ItemClickSupport setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
        return this;
    }

    public interface OnItemClickListener {
        void onItemClicked(RecyclerView recyclerView, int position, View v);
    }
}
