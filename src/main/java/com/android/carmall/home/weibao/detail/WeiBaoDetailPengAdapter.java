/*
 * Shows a list of PengDetailBean records in a RecyclerView, one inflated item_pengzhuangdetail row
 * per record. setPengZhuangData swaps in a new list and requests a full redraw, and getItemCount
 * reports that list's size. onCreateViewHolder inflates a row whose TextViews the ViewHolder looks
 * up once, and onBindViewHolder passes each position to setPengData, which copies the record's
 * fields into those views as text.
 */
package com.android.carmall.home.weibao.detail;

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
 * 碰撞记录适配器
 */

public class WeiBaoDetailPengAdapter extends RecyclerView.Adapter<WeiBaoDetailPengAdapter.ViewHolder> {
    /**
     * Used only to get a LayoutInflater when rows are created.
     */
    private Context context;
    /**
     * Starts empty, so getItemCount is 0 until data is set.
     */
    private List<WeiBaoDetailBean.DataBean.PengDetailBean> pengList = new ArrayList<>();


    public WeiBaoDetailPengAdapter(Context context) {
        this.context = context;
        notifyDataSetChanged();
    }


    /**
     * 设置碰撞记录数据
     */
    public void setPengZhuangData(List<WeiBaoDetailBean.DataBean.PengDetailBean> pList) {
        // Keeps the caller's list rather than a copy. pList must not be null, because getItemCount
        // calls size() on it, and later changes to that list reach the screen only after another
        // notify.
        pengList=pList;
        notifyDataSetChanged();
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself, while parent still
        // supplies the layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.item_pengzhuangdetail,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (pengList.size()>0){
            setPengData(holder,position);
        }
    }

    @Override
    public int getItemCount() {
        return pengList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView
                pzdList_desc,
                wbdList_pengzhuangM,
                wbdList_weixiuM,
                wbdList_huanjianM,
                wbdList_qitaM,
                wbdList_xiangmu,
                wbdList_time,
                wbdList_distance,
                wbdList_type;

        public ViewHolder(View itemView) {
            super(itemView);
            pzdList_desc = itemView.findViewById(R.id.pzdList_desc);
            wbdList_pengzhuangM = itemView.findViewById(R.id.wbdList_pengzhuangM);
            wbdList_weixiuM = itemView.findViewById(R.id.wbdList_weixiuM);
            wbdList_huanjianM = itemView.findViewById(R.id.wbdList_huanjianM);
            wbdList_qitaM = itemView.findViewById(R.id.wbdList_qitaM);
            wbdList_xiangmu = itemView.findViewById(R.id.wbdList_xiangmu);
            wbdList_time = itemView.findViewById(R.id.wbdList_time);
            wbdList_distance = itemView.findViewById(R.id.wbdList_distance);
            wbdList_type = itemView.findViewById(R.id.wbdList_type);
        }
    }


    /**
     * 设置碰撞记录相关的参数
     */
    private void setPengData(ViewHolder holder, int position) {
        // A null or empty value clears the view, so a recycled holder shows no text bound for an
        // earlier row. The description fills both this view and pzdList_desc.
        if (pengList.get(position).getDescription()!=null&&!StringUtils.isEmpty(pengList.get(position).getDescription().toString())){
            holder.wbdList_type.setText(pengList.get(position).getDescription().toString());//类型
        } else {
            holder.wbdList_type.setText("");
        }
        // INVISIBLE hides this view but keeps its space in the row.
        holder.wbdList_distance.setVisibility(View.INVISIBLE);

        if (pengList.get(position).getClaimDate()!=null&&!StringUtils.isEmpty(pengList.get(position).getClaimDate().toString())){
            holder.wbdList_time.setText(pengList.get(position).getClaimDate().toString());//时间
        } else {
            holder.wbdList_time.setText("");
        }

        if (pengList.get(position).getDescription()!=null&&!StringUtils.isEmpty(pengList.get(position).getDescription().toString())){
            holder.pzdList_desc.setText(pengList.get(position).getDescription().toString());
        } else {
            holder.pzdList_desc.setText("");
        }

        if (pengList.get(position).getTotalFee()!=null&&!StringUtils.isEmpty(pengList.get(position).getTotalFee().toString())){
            // With a String total fee "1200" the view shows the label, then 1200, then the 元
            // suffix; a Double 1200.0 shows 1200.0 instead.
            holder.wbdList_pengzhuangM.setText("碰撞金额："+pengList.get(position).getTotalFee().toString()+"元");//碰撞金额
        } else {
            holder.wbdList_pengzhuangM.setText("");
        }
        if (pengList.get(position).getMaterialFee()!=null&&!StringUtils.isEmpty(pengList.get(position).getMaterialFee().toString())){
            holder.wbdList_huanjianM.setText("换件金额："+pengList.get(position).getMaterialFee().toString()+"元");//换件金额
        } else {
            holder.wbdList_huanjianM.setText("");
        }

        if (pengList.get(position).getLaborFee()!=null&&!StringUtils.isEmpty(pengList.get(position).getLaborFee().toString())){
            holder.wbdList_weixiuM.setText("维修金额："+pengList.get(position).getLaborFee().toString()+"元");//维修金额
        } else {
            holder.wbdList_weixiuM.setText("");
        }
        // Fixed text, whatever the record holds.
        holder.wbdList_qitaM.setText("其他金额：0.00元");//其他金额

        if (pengList.get(position).getRepairDetail()!=null&&!StringUtils.isEmpty(pengList.get(position).getRepairDetail().toString())){
            holder.wbdList_xiangmu.setText(pengList.get(position).getRepairDetail().toString());//维修项目
        } else {
            holder.wbdList_xiangmu.setText("");
        }
    }

    @Override
    public long getItemId(int position) {
        // The id equals the position, so a row's id changes whenever rows before it are added or
        // removed.
        return position;
    }
}
