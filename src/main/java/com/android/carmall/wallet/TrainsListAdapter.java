/*
 * Binds spending records to item_trains rows in a RecyclerView. The list starts empty, and setData
 * swaps it out whole, then redraws every row with notifyDataSetChanged. Each bind clears the seven
 * text fields and then fills in only the non-empty values of the record at that position. The
 * ViewHolder finds those seven TextViews once per inflated row and keeps them.
 */
package com.android.carmall.wallet;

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

public class TrainsListAdapter extends RecyclerView.Adapter<TrainsListAdapter.ViewHolder> {
    private Context context;
    /**
     * Starts empty, so getItemCount is 0 before setData. setData keeps the caller's reference
     * directly, and TrainsListActivity hands it a new copy each time.
     */
    private List<TrainsListBean.DataBean> list = new ArrayList<>();

    public TrainsListAdapter(Context context) {
        this.context = context;
        // The list is still empty here, so no rows appear until setData is called.
        notifyDataSetChanged();
    }

    /**
     * Replaces the whole list and redraws every row; no per-item change is reported.
     */
    public void setData(List<TrainsListBean.DataBean> list){
        this.list = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_trains, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // RecyclerView binds only positions below getItemCount, so this holds for every bind it
        // makes.
        if (list.size() > 0) {
            // Each field is cleared first and written only when non-empty, so an empty value shows
            // as blank rather than the text the recycled view already holds.
            holder.tains_orderNo.setText("");
            holder.tains_money.setText("");
            holder.tains_type.setText("");
            holder.tains_title.setText("");
            holder.tains_time.setText("");
            holder.tains_state.setText("");
            holder.tains_typeName.setText("");
            if(!StringUtils.isEmpty(list.get(position).getOrderno())){
                holder.tains_orderNo.setText(list.get(position).getOrderno());
            }
            if(!StringUtils.isEmpty(list.get(position).getPrice())){
                // Price, type and name are joined with "" before display. StringUtils.isEmpty
                // rejects only null or zero length, so a value made of spaces is still shown.
                holder.tains_money.setText(list.get(position).getPrice()+"");
            }
            if(!StringUtils.isEmpty(list.get(position).getConsumptionType())){
                holder.tains_type.setText(list.get(position).getConsumptionType()+"");
            }
            if(!StringUtils.isEmpty(list.get(position).getRechargeName())){
                holder.tains_title.setText(list.get(position).getRechargeName()+"");
            }
            if(!StringUtils.isEmpty(list.get(position).getAddTime())){
                holder.tains_time.setText(list.get(position).getAddTime());
            }
            if(!StringUtils.isEmpty(list.get(position).getState())){
                holder.tains_state.setText(list.get(position).getState());
            }
            if(!StringUtils.isEmpty(list.get(position).getPayaway())){
                holder.tains_typeName.setText(list.get(position).getPayaway());
            }
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public long getItemId(int position) {
        // Gives the position as the id. This matters only with stable ids, which this adapter does
        // not turn on.
        return position;
    }

    /**
     * Finds the seven TextViews once when a row is inflated, so later binds reuse them without
     * calling findViewById again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tains_orderNo, tains_money, tains_type,
                tains_title, tains_time, tains_state,tains_typeName;

        public ViewHolder(View itemView) {
            super(itemView);
            tains_time = (TextView) itemView.findViewById(R.id.tains_time);
            tains_orderNo = (TextView) itemView.findViewById(R.id.tains_orderNo);
            tains_money = (TextView) itemView.findViewById(R.id.tains_money);
            tains_type = (TextView) itemView.findViewById(R.id.tains_type);
            tains_title = (TextView) itemView.findViewById(R.id.tains_title);
            tains_state = (TextView) itemView.findViewById(R.id.tains_state);
            tains_typeName = (TextView) itemView.findViewById(R.id.tains_typeName);
        }
    }
}
