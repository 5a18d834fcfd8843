/*
 * Binds each violation query record to an item_vioresult row, showing plate number, engine number,
 * frame number and the time the record was added. Tapping a row opens ViolationResultActivity with
 * that record's id. setData swaps in the caller's list and redraws it; the list activity passes in
 * its own growing list.
 */
package com.android.carmall.home.Violation.vio_record;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.carmall.R;
import com.android.carmall.home.Violation.ViolationResultActivity;
import com.blankj.utilcode.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 违章查询记录列表适配器
 */

public class VioRecordListListAdapter extends RecyclerView.Adapter<VioRecordListListAdapter.ViewHolder> {

    /**
     * Starts empty so getItemCount is 0 until setData is called.
     */
    private List<VioRecordDataBean.DataBean> list = new ArrayList<>();
    private Context context;

    public VioRecordListListAdapter(Context context) {
        this.context = context;
        notifyDataSetChanged();
    }

    /**
     * Keeps a reference to the given list, not a copy, so rows the caller adds later appear after
     * the next notifyDataSetChanged.
     */
    public void setData(List<VioRecordDataBean.DataBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View viewHolder = LayoutInflater.from(context).inflate(R.layout.item_vioresult, parent, false);
        return new ViewHolder(viewHolder);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (list.size() > 0) {
            // The first time view is always hidden; the record's add time goes into time2.
            holder.time1.setVisibility(View.GONE);
            // Each field is set only when its value is non-empty; otherwise the view keeps
            // whatever text it already holds.
            if (!StringUtils.isEmpty(list.get(position).getCarNo())) {
                holder.chepai.setText(list.get(position).getCarNo());
            }
            if (!StringUtils.isEmpty(list.get(position).getEngineno())) {
                holder.fadongji.setText(list.get(position).getEngineno());
            }
            if (!StringUtils.isEmpty(list.get(position).getFrameno())) {
                holder.vin.setText(list.get(position).getFrameno());
            }
            if (!StringUtils.isEmpty(list.get(position).getAddtime())) {
                holder.time2.setText(list.get(position).getAddtime());
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The target screen receives the record's id under the extra key "id".
                    Intent intent=new Intent(context, ViolationResultActivity.class);
                    intent.putExtra("id",list.get(position).getId());
                    context.startActivity(intent);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
    @Override
    public long getItemId(int i) {
        // Uses the row position as the item id.
        return i;
    }

    /**
     * Caches the five text views of one item_vioresult row so binding does not look them up again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView time1,time2,chepai,fadongji,vin;

        public ViewHolder(View itemView) {
            super(itemView);
           time1=itemView.findViewById(R.id.time1);
            time2=itemView.findViewById(R.id.time2);
           chepai=itemView.findViewById(R.id.chepai);
           fadongji=itemView.findViewById(R.id.fadongji);
            vin=itemView.findViewById(R.id.vin);
        }
    }
}
