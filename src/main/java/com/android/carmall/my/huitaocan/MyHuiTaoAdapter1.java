/*
 * RecyclerView adapter for the hui entries of the membership screen: each row shows an image
 * loaded with Glide, a period built from the add and pass times, and a price with a fixed suffix.
 * HuiTaoCanActivity passes its list through setData, which keeps the reference and redraws every
 * row.
 */
package com.android.carmall.my.huitaocan;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.carmall.R;
import com.android.carmall.Settings;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class MyHuiTaoAdapter1 extends RecyclerView.Adapter<MyHuiTaoAdapter1.ViewHolder> {
    private Context context;
    /**
     * Empty until setData, so no rows are shown before the response arrives.
     */
    private List<MyHuiTaoDataBean.DataBean.HuiBean> list = new ArrayList<>();

    public MyHuiTaoAdapter1(Context context) {
        this.context = context;
        notifyDataSetChanged();
    }

    /**
     * Stores the given list rather than a copy, so later changes to it by the caller show on the
     * next bind.
     */
    public void setData(List<MyHuiTaoDataBean.DataBean.HuiBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_myhuitao1, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Rows are filled only when the list has items, which holds whenever RecyclerView asks to
        // bind a row.
        if (list.size() > 0) {
            if (!StringUtils.isEmpty(list.get(position).getImgPath())) {
                // Image paths are relative to Settings.HOST: a path of img/a.png loads HOST
                // followed by img/a.png. Empty paths clear the image.
                Glide.with(context).load(Settings.HOST + list.get(position).getImgPath())
                        .into(holder.myhuiList1_img);
            } else {
                Glide.with(context).load((String) null).into(holder.myhuiList1_img);
            }
            // Joins the two times with a dash: A and B give A-B; a null value appears as the text
            // null by Java string concatenation.
            holder.myhuiList1_time.setText(list.get(position).getAddTime() + "-" + list.get(position).getPassTime());
            // The price gets a fixed unit suffix and is shown only when non-empty.
            if (!StringUtils.isEmpty(list.get(position).getPrice())) {
                holder.myhuiList1_price.setText(list.get(position).getPrice() + "元/年");
            } else {
                holder.myhuiList1_price.setText("");
            }
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Ids equal positions and so change when rows shift.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Views found once per holder in item_myhuitao1 and reused on each bind.
         */
        private TextView myhuiList1_time, myhuiList1_price;
        private ImageView myhuiList1_img;

        public ViewHolder(View itemView) {
            super(itemView);
            myhuiList1_price = itemView.findViewById(R.id.myhuiList1_price);
            myhuiList1_time = itemView.findViewById(R.id.myhuiList1_time);
            myhuiList1_img = itemView.findViewById(R.id.myhuiList1_img);
        }
    }
}
