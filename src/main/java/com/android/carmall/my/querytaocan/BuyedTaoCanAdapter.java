/*
 * Binds a list of purchased-package records into rows of item_buyedtaocan, one row per DataBean.
 * The owning fragment hands over its list through setData, which replaces the reference and
 * refreshes every row. onCreateViewHolder inflates a row, and ViewHolder looks up its six
 * TextViews once. onBindViewHolder copies the record's fields into those views on each bind. The
 * adapter keeps the caller's own list object, so rows the caller appends show up after the next
 * notify call.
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

public class BuyedTaoCanAdapter extends RecyclerView.Adapter<BuyedTaoCanAdapter.ViewHolder> {

    private Context context;
    /**
     * Starts empty, so getItemCount returns 0 until setData is called.
     */
    private List<BuyedTaoCanDataBean.DataBean> list = new ArrayList<>();

    public BuyedTaoCanAdapter(Context context){
        this.context = context;
        notifyDataSetChanged();
    }

    /**
     * Stores the reference rather than copying it, so the caller keeps ownership of the list. A
     * null argument would make getItemCount throw.
     */
    public void setData(List<BuyedTaoCanDataBean.DataBean> list){
        this.list = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_buyedtaocan, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        // A null or empty field clears that TextView's text.
        if (list.size() > 0){
            // Each field sets text in both branches, so a recycled holder never keeps a value from
            // the row it showed before.
            if (!StringUtils.isEmpty(list.get(i).getOrderno())){
                viewHolder.buyedlist_orderId.setText(list.get(i).getOrderno());
            } else {
                viewHolder.buyedlist_orderId.setText("");
            }
            if (!StringUtils.isEmpty(list.get(i).getTaoName())){
                viewHolder.buyedlist_name.setText(list.get(i).getTaoName());
            } else {
                viewHolder.buyedlist_name.setText("");
            }
            if (!StringUtils.isEmpty(list.get(i).getPrice())){
                viewHolder.buyedlist_money.setText(list.get(i).getPrice());
            } else {
                viewHolder.buyedlist_money.setText("");
            }
            if (!StringUtils.isEmpty(list.get(i).getShortName())){
                viewHolder.buyedlist_content.setText(list.get(i).getShortName());
            } else {
                viewHolder.buyedlist_content.setText("");
            }
            // Only the first ten characters of the add time are shown. substring needs a value of
            // at least ten characters and throws StringIndexOutOfBoundsException otherwise.
            if (!StringUtils.isEmpty(list.get(i).getAddTime())){
                viewHolder.buyedlist_time.setText(list.get(i).getAddTime().substring(0,10));
            } else {
                viewHolder.buyedlist_time.setText("");
            }
            if (!StringUtils.isEmpty(list.get(i).getPayaway())){
                viewHolder.buyedlist_paytype.setText(list.get(i).getPayaway());
            } else {
                viewHolder.buyedlist_paytype.setText("");
            }
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Resolves the six row TextViews once per inflated view, so binding does no view lookups.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{
        private TextView buyedlist_orderId;
        private TextView buyedlist_name;
        private TextView buyedlist_money;
        private TextView buyedlist_content;
        private TextView buyedlist_time;
        private TextView buyedlist_paytype;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            buyedlist_orderId = (TextView) itemView.findViewById(R.id.buyedlist_orderId);
            buyedlist_name = (TextView) itemView.findViewById(R.id.buyedlist_name);
            buyedlist_money = (TextView) itemView.findViewById(R.id.buyedlist_money);
            buyedlist_content = (TextView) itemView.findViewById(R.id.buyedlist_content);
            buyedlist_time = (TextView) itemView.findViewById(R.id.buyedlist_time);
            buyedlist_paytype = (TextView) itemView.findViewById(R.id.buyedlist_paytype);
        }
    }
}
