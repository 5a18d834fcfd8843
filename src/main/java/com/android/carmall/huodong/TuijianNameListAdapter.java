/*
 * Feeds reward records into a RecyclerView, one row per record. setData swaps in a new list and
 * redraws. onCreateViewHolder inflates item_tuijiannamelist, and ViewHolder looks up the row's
 * text views once. onBindViewHolder then fills those views from the record at the row's position.
 */
package com.android.carmall.huodong;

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

/**
 * Lists reward records; each row shows time, phone and points, and a field is cleared when its
 * value is empty.
 */
public class TuijianNameListAdapter extends RecyclerView.Adapter<TuijianNameListAdapter.ViewHolder> {
    /**
     * Starts empty so getItemCount reports 0 and no row is bound before setData is called.
     */
    private List<TuijinaNamelistBean.DataBean> list = new ArrayList<>();
    private Context context;

    public TuijianNameListAdapter(Context context) {
        this.context = context;
        notifyDataSetChanged();
    }

    /**
     * Keeps the caller's list itself rather than a copy, then redraws every row.
     */
    public void setData(List<TuijinaNamelistBean.DataBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_tuijiannamelist, parent, false);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // The row count comes from list.size(), so a bind only happens when the list has entries.
        if (list.size() > 0) {

            if (!StringUtils.isEmpty(list.get(position).getCreatedTime())) {
                holder.tuijianlist_time.setText(list.get(position).getCreatedTime());
            } else {
                // A recycled holder still shows the previous row's text, so each field is
                // overwritten even when the record has no value.
                holder.tuijianlist_time.setText("");
            }
            if (!StringUtils.isEmpty(list.get(position).getPhone())) {
                // A phone of "123" is shown as "用户123".
                holder.tuijianlist_name.setText("用户" + list.get(position).getPhone());
            } else {
                holder.tuijianlist_name.setText("");
            }

            if (!StringUtils.isEmpty(list.get(position).getNum())) {
                // A num of "5" is shown as "积分：+5".
                holder.tuijianlist_money.setText("积分：+"+list.get(position).getNum());
            } else {
                holder.tuijianlist_money.setText("");
            }
        }

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public long getItemId(int position) {
        // The id is simply the position, so it follows the row's place, not the record.
        return position;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tuijianlist_money, tuijianlist_city, tuijianlist_time, tuijianlist_name;

        public ViewHolder(View view) {
            super(view);
            tuijianlist_money = view.findViewById(R.id.tuijianlist_money);
            tuijianlist_city = view.findViewById(R.id.tuijianlist_city);
            tuijianlist_time = view.findViewById(R.id.tuijianlist_time);
            tuijianlist_name = view.findViewById(R.id.tuijianlist_name);
        }
    }
}
