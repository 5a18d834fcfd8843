/*
 * Shows the package list of the membership screen, with a name, a short name, a description and an
 * optional title tag per row. A ticked row is drawn in orange with the select12 image; an unticked
 * row is drawn in grey with select11. Tapping a row flips its bean's select flag, redraws every
 * row, then posts "YearRefreshTwo" so YearTaoCanActivity recounts the packages, rebuilds the id
 * string and recomputes the total. Flags are toggled independently, so any number of packages can
 * be ticked at once.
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

public class YearTaoCanList2Adapter extends RecyclerView.Adapter<YearTaoCanList2Adapter.ViewHolder> {

    private Context context;
    /**
     * Holds the position of the row tapped most recently; -1 until the first tap.
     */
    private int pos=-1;
    /**
     * This is the list given by setData itself, so the select flags set here are the ones the
     * activity reads.
     */
    private List<YearTaoCanData.DataBean.TwoBean> list=new ArrayList<>();

    public YearTaoCanList2Adapter(Context context){
        this.context=context;
        notifyDataSetChanged();
    }

    public void setData(List<YearTaoCanData.DataBean.TwoBean> list){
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
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_yeartao2, parent, false);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // Bound positions are always below getItemCount, so with a non-empty list every
        // get(position) is in range.
        if (list.size()>0){
            if (!StringUtils.isEmpty(list.get(position).getName())){
                holder.year_twoName.setText(list.get(position).getName());
            }else {
                holder.year_twoName.setText("");
            }

            if (!StringUtils.isEmpty(list.get(position).getShortName())){
                holder.year_twoContent.setText(list.get(position).getShortName());
            }else {
                holder.year_twoContent.setText("");
            }

            if (!StringUtils.isEmpty(list.get(position).getDescribe())){
                // The description text is shown in the view named for the price.
                holder.year_twoPrice.setText(list.get(position).getDescribe());
            }else {
                holder.year_twoPrice.setText("");
            }

            if (!StringUtils.isEmpty(list.get(position).getTitle())){
                // VISIBLE is set again because a recycled holder may have been hidden for a row
                // without a title.
                holder.year_twoType.setVisibility(View.VISIBLE);
                holder.year_twoType.setText(list.get(position).getTitle());
            }else {
                holder.year_twoType.setVisibility(View.GONE);
            }


            // Both branches set all four colours and the image, so a recycled row never keeps the
            // previous row's selection style.
            if (list.get(position).isSelect()){
                holder.year_twoName.setTextColor(context.getResources().getColor(R.color.orange2));
                holder.year_twoType.setBackgroundColor(context.getResources().getColor(R.color.orange2));
                holder.year_twoPrice.setTextColor(context.getResources().getColor(R.color.orange2));
                holder.year_twoContent.setTextColor(context.getResources().getColor(R.color.orange2));
                Glide.with(context).load(R.mipmap.select12).into(holder.year_twoimg);
            }else {
                holder.year_twoName.setTextColor(context.getResources().getColor(R.color.text_666666));
                holder.year_twoType.setBackgroundColor(context.getResources().getColor(R.color.text_999999));
                holder.year_twoPrice.setTextColor(context.getResources().getColor(R.color.text_666666));
                holder.year_twoContent.setTextColor(context.getResources().getColor(R.color.text_666666));
                Glide.with(context).load(R.mipmap.select11).into(holder.year_twoimg);
            }

            // The listener captures the position at bind time. Every tap calls
            // notifyDataSetChanged, which rebinds all rows and so refreshes the captured
            // positions.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pos=position;
                    // Only this row's flag changes, so ticking one package leaves the others as
                    // they are.
                    if (list.get(position).isSelect()){
                        list.get(position).setSelect(false);
                    }else {
                        list.get(position).setSelect(true);
                    }
                    // The redraw happens before the post, so the row colours already match when
                    // the activity recomputes its totals.
                    notifyDataSetChanged();
                    // This string must match the "YearRefreshTwo" case in
                    // YearTaoCanActivity.onEvent.
                    EventBus.getDefault().post("YearRefreshTwo");
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Looks up the four text views and the check image once per inflated row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{

        private TextView year_twoName;
        private TextView year_twoPrice;
        private TextView year_twoType;
        private TextView year_twoContent;
        private ImageView year_twoimg;

        public ViewHolder(View itemView) {
            super(itemView);
            year_twoType=itemView.findViewById(R.id.year_twoType);
            year_twoPrice=itemView.findViewById(R.id.year_twoPrice);
            year_twoContent=itemView.findViewById(R.id.year_twoContent);
            year_twoName=itemView.findViewById(R.id.year_twoName);

            year_twoimg=itemView.findViewById(R.id.year_twoimg);
        }
    }
}
