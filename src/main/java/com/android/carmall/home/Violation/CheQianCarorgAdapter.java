/*
 * Displays plate-prefix entries from CarorgDataBean.DataBean, one text cell per entry, and posts
 * the tapped entry on the default EventBus so that a subscriber elsewhere receives the choice. The
 * adapter keeps the caller's list by reference, and setData swaps in a new list and redraws every
 * row.
 */
package com.android.carmall.home.Violation;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.carmall.R;
import com.blankj.utilcode.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CheQianCarorgAdapter extends RecyclerView.Adapter<CheQianCarorgAdapter.ViewHolder> {
    private Context context;
    /**
     * Overwritten by the constructor, so this initial empty list is never the one shown.
     */
    private List<CarorgDataBean.DataBean> list = new ArrayList<>();

    public CheQianCarorgAdapter(Context context, List<CarorgDataBean.DataBean> list) {
        this.context = context;
        this.list = list;
        notifyDataSetChanged();
    }

    public void setData(List<CarorgDataBean.DataBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_carorg,viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        // Copied into a final local so the anonymous click listener can read the index this row
        // was bound at.
        final int position = i;
        if (list != null && list.size() > 0) {
            if (!StringUtils.isEmpty(list.get(i).getLsprefix())) {
                viewHolder.carorg.setText(list.get(i).getLsprefix());
            } else {
                // Clearing the text matters because holders are recycled; without it a row with no
                // prefix would show the prefix of whichever row last used this holder.
                viewHolder.carorg.setText("");
            }
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Posts the DataBean object itself, so subscribers receive the chosen entry by
                    // its type rather than by an index.
                    EventBus.getDefault().post(list.get(position));
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView carorg;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            carorg = itemView.findViewById(R.id.carorg);
        }
    }
}
