/*
 * Feeds exchange records into a RecyclerView on the points-exchange screen. HomeHuodongActivity
 * calls setData with parsed records, which replaces the list and redraws. onCreateViewHolder
 * inflates item_excrecordlist, and ViewHolder keeps its three text views. onBindViewHolder fills
 * each row from the record at that position, and a field with an empty value is cleared.
 */
package com.android.carmall.huodong.home;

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

public class ExcRecordListAdapter extends RecyclerView.Adapter<ExcRecordListAdapter.ViewHolder> {
    /**
     * Empty until setData, so the list shows no rows before the first reply.
     */
    private List<ExcRecordListBean.DataBean> list = new ArrayList<>();
    private Context context;

    public ExcRecordListAdapter(Context context) {
        this.context = context;
        notifyDataSetChanged();
    }

    /**
     * Holds the caller's list reference and redraws all rows.
     */
    public void setData(List<ExcRecordListBean.DataBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_excrecordlist, parent, false);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Binds only happen when the list has entries, because the row count is list.size().
        if (list.size() > 0) {
            if (!StringUtils.isEmpty(list.get(position).getName())) {
                holder.goods_name.setText(list.get(position).getName());
            } else {
                // Clearing matters because a recycled holder still shows the last row's text.
                holder.goods_name.setText("");
            }

            // The goods_needs view shows the exchange time, e.g. "兑换时间:" followed by applyTime.
            if (!StringUtils.isEmpty(list.get(position).getApplyTime())) {
                holder.goods_needs.setText("兑换时间:" + list.get(position).getApplyTime());
            } else {
                holder.goods_needs.setText("");
            }

            // The goods_time view shows the address with a "地址：" prefix.
            if (!StringUtils.isEmpty(list.get(position).getAddress())) {
                holder.goods_time.setText("地址：" + list.get(position).getAddress());
            } else {
                holder.goods_time.setText("");
            }
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public long getItemId(int position) {
        // The row's position doubles as its id.
        return position;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView goods_name, goods_needs, goods_time;

        public ViewHolder(View view) {
            super(view);
            goods_name = view.findViewById(R.id.goods_name);
            goods_needs = view.findViewById(R.id.goods_needs);
            goods_time = view.findViewById(R.id.goods_time);

        }
    }
}
