/*
 * RecyclerView adapter for the tao entries of the membership screen, showing four text fields per
 * row: describe, title, short name and name. HuiTaoCanActivity hands it the list via setData,
 * which keeps that reference and redraws all rows.
 */
package com.android.carmall.my.huitaocan;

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

public class MyHuiTaoAdapter2 extends RecyclerView.Adapter<MyHuiTaoAdapter2.ViewHolder> {
    private Context context;
    /**
     * Starts as an empty list so getItemCount is zero until setData is called.
     */
    private List<MyHuiTaoDataBean.DataBean.TaoBean> list = new ArrayList<>();

    public MyHuiTaoAdapter2(Context context) {
        this.context = context;
        notifyDataSetChanged();
    }

    /**
     * Replaces the list reference; notifyDataSetChanged makes RecyclerView rebind every visible
     * row.
     */
    public void setData(List<MyHuiTaoDataBean.DataBean.TaoBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_myhuitao2, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // An empty value clears the view's text.
        if (list.size() > 0) {
            // Clearing matters because holders are recycled; without the else branches a row could
            // show text left from another entry.
            if (!StringUtils.isEmpty(list.get(position).getDescribe())) {
                holder.myhuiList2_desc.setText(list.get(position).getDescribe());
            } else {
                holder.myhuiList2_desc.setText("");
            }
            if (!StringUtils.isEmpty(list.get(position).getTitle())) {
                // The title goes into the view with id myhuiList2_type, not into a title view.
                holder.myhuiList2_type.setText(list.get(position).getTitle());
            } else {
                holder.myhuiList2_type.setText("");
            }
            if (!StringUtils.isEmpty(list.get(position).getShortName())) {
                // shortName and name are checked separately, so one may show while the other is
                // blank.
                holder.myhuiList2_shortname.setText(list.get(position).getShortName());
            } else {
                holder.myhuiList2_shortname.setText("");
            }
            if (!StringUtils.isEmpty(list.get(position).getName())) {
                holder.myhuiList2_name.setText(list.get(position).getName());
            } else {
                holder.myhuiList2_name.setText("");
            }
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Ids equal positions, so an id changes when rows move.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Four views looked up once in item_myhuitao2 and reused for each bind.
         */
        private TextView myhuiList2_desc, myhuiList2_shortname, myhuiList2_name, myhuiList2_type;

        public ViewHolder(View itemView) {
            super(itemView);
            myhuiList2_type = itemView.findViewById(R.id.myhuiList2_type);
            myhuiList2_shortname = itemView.findViewById(R.id.myhuiList2_shortname);
            myhuiList2_desc = itemView.findViewById(R.id.myhuiList2_desc);
            myhuiList2_name = itemView.findViewById(R.id.myhuiList2_name);
        }
    }
}
