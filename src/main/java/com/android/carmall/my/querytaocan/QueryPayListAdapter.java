/*
 * Binds payment records into rows of item_querypay for QuerPayResultActivity. setData swaps in the
 * caller's list and refreshes every row. onCreateViewHolder inflates a row, and ViewHolder finds
 * its six TextViews once. onBindViewHolder fills those views from the record at the bound
 * position. The list is the caller's own object, so rows appended there appear after the next
 * notify.
 */
package com.android.carmall.my.querytaocan;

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

public class QueryPayListAdapter extends RecyclerView.Adapter<QueryPayListAdapter.ViewHolder> {
    private Context context;
    /**
     * Empty until setData is called, so the list starts with no rows.
     */
    private List<PayResultBean.DataBean> list= new ArrayList<>();
    public QueryPayListAdapter(Context context){
        this.context = context;
        notifyDataSetChanged();

    }
    /**
     * Keeps the given reference rather than a copy, so the list stays shared with the caller.
     */
    public void setData(List<PayResultBean.DataBean> list){
        this.list = list;
        notifyDataSetChanged();
    }
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_querypay, viewGroup, false);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        // A null or empty field shows as blank in its TextView.
        if (list.size() > 0){
            // All six fields are blanked first and then set only when the record's value is
            // non-empty, so a recycled row never shows text from its earlier position.
            viewHolder.paytype.setText("");
            viewHolder.num.setText("");
            viewHolder.vin.setText("");
            viewHolder.time.setText("");
            viewHolder.orderno.setText("");
            viewHolder.type.setText("");
            if (!StringUtils.isEmpty(list.get(i).getPayaway())){
                viewHolder.paytype.setText(list.get(i).getPayaway());
            }
            // getN fills the num view and getRechargeName fills the type view. The view names
            // differ from the getter names.
            if (!StringUtils.isEmpty(list.get(i).getN())){
                viewHolder.num.setText(list.get(i).getN());
            }
            if (!StringUtils.isEmpty(list.get(i).getVin())){
                viewHolder.vin.setText(list.get(i).getVin());
            }
            if (!StringUtils.isEmpty(list.get(i).getCreateTime())){
                viewHolder.time.setText(list.get(i).getCreateTime());
            }
            if (!StringUtils.isEmpty(list.get(i).getOrderno())){
                viewHolder.orderno.setText(list.get(i).getOrderno());
            }
            if (!StringUtils.isEmpty(list.get(i).getRechargeName())){
                viewHolder.type.setText(list.get(i).getRechargeName());
            }
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * The position doubles as the item id.
     */
    @Override
    public long getItemId(int i) {
        return i;
    }
    /**
     * Looks up the six row TextViews once per inflated row.
     */
    public  class  ViewHolder extends RecyclerView.ViewHolder{
        private TextView paytype;
        private TextView num;
        private TextView time;
        private TextView vin;
        private TextView type;
        private TextView orderno;

        public ViewHolder(View inflate) {
            super(inflate);
            paytype = inflate.findViewById(R.id.paytype);
            num = inflate.findViewById(R.id.num);
            time = inflate.findViewById(R.id.time);
            vin = inflate.findViewById(R.id.vin);
            type = inflate.findViewById(R.id.type);
            orderno = inflate.findViewById(R.id.orderno);
        }
    }
}
