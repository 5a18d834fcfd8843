/*
 * Base for RecyclerView holders that fill themselves from one untyped data object.
 */
package com.android.carmall.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class TypeAbstractViewHolder extends RecyclerView.ViewHolder {
    public TypeAbstractViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void bindHolder(Object object);
}
