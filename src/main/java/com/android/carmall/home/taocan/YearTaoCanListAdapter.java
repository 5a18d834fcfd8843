/*
 * Shows the member types of the membership screen as a horizontal list, one row per bean, with its
 * text and a check image. A ticked row is drawn in orange with select12; an unticked row is drawn
 * in dark grey with select11. Tapping a row flips its bean's select flag, redraws all rows and
 * posts "YearRefreshOne", so YearTaoCanActivity rebuilds its count and its list of text and code
 * pairs. Rows toggle independently, so several types may be ticked at once.
 */
package com.android.carmall.home.taocan;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.carmall.R;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class YearTaoCanListAdapter extends RecyclerView.Adapter<YearTaoCanListAdapter.ViewHolder> {

    private Context context;
    /**
     * Replaced by the bean list itself in setData, so the flags toggled here are the ones the
     * activity scans.
     */
    private List<YearTaoCanData.DataBean.OneBean> list=new ArrayList<>();

    public YearTaoCanListAdapter(Context context){
        this.context=context;
        notifyDataSetChanged();
    }

    public void setData(List<YearTaoCanData.DataBean.OneBean> list){
        this.list=list;
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_yeartao, parent, false);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // The guard covers the empty list; otherwise position is always within the list.
        if (list.size()>0){
            // Unlike the other adapters, empty text is not cleared here, so a recycled holder
            // keeps the previous row's text.
            if (!StringUtils.isEmpty(list.get(position).getText())){
                holder.year_onetext.setText(list.get(position).getText());
            }

            // Both branches set the colour and the image, so a recycled row always reflects its
            // own flag.
            if (list.get(position).isSelect()){
                holder.year_onetext.setTextColor(context.getResources().getColor(R.color.orange2));
                Glide.with(context).load(R.mipmap.select12).into(holder.year_oneimg);
            }else {
                holder.year_onetext.setTextColor(context.getResources().getColor(R.color.text_333333));
                Glide.with(context).load(R.mipmap.select11).into(holder.year_oneimg);
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Flips only this row's flag; other selected rows stay selected.
                    if (list.get(position).isSelect()){
                        list.get(position).setSelect(false);
                    }else {
                        list.get(position).setSelect(true);
                    }
                    notifyDataSetChanged();
                    // This string must match the "YearRefreshOne" case in
                    // YearTaoCanActivity.onEvent.
                    EventBus.getDefault().post("YearRefreshOne");
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Caches the text view and the check image once per inflated row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{

        private TextView year_onetext;
        private ImageView year_oneimg;

        public ViewHolder(View itemView) {
            super(itemView);

            year_onetext=itemView.findViewById(R.id.year_onetext);
            year_oneimg=itemView.findViewById(R.id.year_oneimg);
        }
    }
}
