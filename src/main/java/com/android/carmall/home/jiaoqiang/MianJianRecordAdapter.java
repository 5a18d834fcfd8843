/*
 * Shows a list of record beans, one row per bean, each inflated from item_mianjian_record. setData
 * keeps the caller's list object and redraws every row. onBindViewHolder copies fields from the
 * bean into five text views that the ViewHolder looks up once when the row is created. The seat
 * number is the one field that hides its view instead of blanking it, and the engine number always
 * keeps its label.
 */
package com.android.carmall.home.jiaoqiang;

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
 * Adapter for record rows. Phone, time, result and engine number are cleared when the bean
 * value is empty.
 */
public class MianJianRecordAdapter extends RecyclerView.Adapter<MianJianRecordAdapter.ViewHolder> {

    private Context context;
    /**
     * Starts as an empty list, so getItemCount returns 0 and nothing is bound until setData is
     * called.
     */
    private List<MianJianRecordBean.DataBean> list=new ArrayList<>();

    public MianJianRecordAdapter(Context context){
        this.context=context;
        notifyDataSetChanged();
    }

    public void setData(List<MianJianRecordBean.DataBean> list){
        // Keeps the given list object itself rather than a copy, so the caller's later edits show
        // up only after another notify call.
        this.list=list;
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        // The id is simply the position, so a row's id changes whenever rows are inserted or
        // removed ahead of it.
        return position;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_mianjian_record, parent, false);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // RecyclerView binds only positions below getItemCount, so once the list is non-empty
        // position is always a valid index.
        if (list.size()>0){
            if (!StringUtils.isEmpty(list.get(position).getPhone())){
                holder.phone.setText(list.get(position).getPhone());
            }else {
                // The else branches reset each view because holders are recycled; without them a
                // reused row would keep the previous record's text.
                holder.phone.setText("");
            }
            if (!StringUtils.isEmpty(list.get(position).getAddTime())){
                holder.time.setText(list.get(position).getAddTime());
            }else {
                holder.time.setText("");
            }
            if (!StringUtils.isEmpty(list.get(position).getSeatNum())){
                // VISIBLE must be set again because a recycled holder may have been hidden by an
                // earlier bind; a seat value of "5" shows as "5座".
                holder.zuoNum.setVisibility(View.VISIBLE);
                holder.zuoNum.setText(list.get(position).getSeatNum()+"座");
            }else {
                holder.zuoNum.setVisibility(View.GONE);
            }

            if (!StringUtils.isEmpty(list.get(position).getStatus())){
                holder.result.setText(list.get(position).getStatus());
            }else {
                holder.result.setText("");
            }

            if (!StringUtils.isEmpty(list.get(position).getEngineNum())){
                // The label prefix is written in both branches, so an empty engine number leaves
                // only "发动机号：" on screen.
                holder.fadongji.setText("发动机号："+list.get(position).getEngineNum());
            }else {
                holder.fadongji.setText("发动机号：");
            }


        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Caches the five text views once per inflated row, so binding does not repeat the
     * findViewById lookups.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{

        private TextView fadongji;
        private TextView result;
        private TextView zuoNum;
        private TextView phone;
        private TextView time;


        public ViewHolder(View itemView) {
            super(itemView);

            fadongji=itemView.findViewById(R.id.fadongji);
            result=itemView.findViewById(R.id.result);
            zuoNum=itemView.findViewById(R.id.zuoNum);
            phone=itemView.findViewById(R.id.phone);
            time=itemView.findViewById(R.id.time);

        }
    }

}
