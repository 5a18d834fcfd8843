/*
 * Base holder whose bindHolder receives both the data object and its adapter position.
 */
package com.android.carmall.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class TypeAbstractViewHolder2 extends RecyclerView.ViewHolder {
    public TypeAbstractViewHolder2(View itemView) {
        super(itemView);
    }

    public abstract void bindHolder(Object object, int position);
}
