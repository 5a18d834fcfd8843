/*
 * Shows one row per maintenance record in a RecyclerView, inflating item_weibaodetail for each
 * holder. The activity pushes records through setWeiBaoData, which replaces the list and refreshes
 * every row. onBindViewHolder then hands each position to setWeiBao, which clears the holder's six
 * TextViews and writes the record's non-empty fields into them.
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

public class WeiBaoDetailAdapter extends RecyclerView.Adapter<WeiBaoDetailAdapter.ViewHolder> {

    /**
     * Starts empty, so getItemCount returns 0 until data arrives; setWeiBaoData replaces null with
     * an empty list, so this field never holds null.
     */
    private List<WeiBaoDetailBean.DataBean.DetailBean.NormalRepairRecordsBean> list = new ArrayList<>();
    private Context context;

    public WeiBaoDetailAdapter(Context context) {
        this.context = context;
        notifyDataSetChanged();
    }

    public void setWeiBaoData(List<WeiBaoDetailBean.DataBean.DetailBean.NormalRepairRecordsBean> list) {
        // The caller's list is stored by reference, so later changes to that same list object show
        // up here after the next refresh.
        this.list = list == null ? new ArrayList<>() : list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.item_weibaodetail, viewGroup, false);
        return new ViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {

        // Rows are bound only when the list has entries.
        if (list.size() > 0) {
            setWeiBao(viewHolder, position);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    /**
     * A field that is null or has empty text leaves its TextView blank, so a recycled holder
     * shows no text from its previous row for that field.
     */
    private void setWeiBao(ViewHolder viewHolder, int position) {
        viewHolder.wbdList_type.setText("");
        viewHolder.wbdList_distance.setText("");
        viewHolder.wbdList_time.setText("");
        viewHolder.wbdList_xiangmu.setText("");
        viewHolder.wbdList_cailiao.setText("");
        viewHolder.wbdList_qita.setText("");

        if (list.get(position).getType() != null && !StringUtils.isEmpty(list.get(position).getType().toString())) {
            viewHolder.wbdList_type.setText(list.get(position).getType().toString());
        }
        if (list.get(position).getMileage() != null && !StringUtils.isEmpty(list.get(position).getMileage().toString())) {
            // Mileage is shown with a unit suffix; for example, 12000 becomes "12000公里".
            viewHolder.wbdList_distance.setText(list.get(position).getMileage().toString() + "公里");
        }
        if (list.get(position).getRepairRecordsDate() != null && !StringUtils.isEmpty(list.get(position).getRepairRecordsDate().toString())) {
            viewHolder.wbdList_time.setText(list.get(position).getRepairRecordsDate().toString());
        }
        if (list.get(position).getContent() != null && !StringUtils.isEmpty(list.get(position).getContent().toString())) {
            viewHolder.wbdList_xiangmu.setText(list.get(position).getContent().toString());
        }
        if (list.get(position).getMateral() != null && !StringUtils.isEmpty(list.get(position).getMateral().toString())) {
            viewHolder.wbdList_cailiao.setText(list.get(position).getMateral().toString());
        }
        // wbdList_qita shows the same type value that is written to wbdList_type.
        if (list.get(position).getType() != null && !StringUtils.isEmpty(list.get(position).getType().toString())) {
            viewHolder.wbdList_qita.setText(list.get(position).getType().toString());
        }

    }


    @Override
    public long getItemId(int position) {
        // Item ids follow the row position rather than any record field.
        return position;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * Each holder looks up its six TextViews once, and setWeiBao reuses them on every bind.
         */
        private TextView wbdList_qita, wbdList_cailiao, wbdList_xiangmu, wbdList_time, wbdList_distance, wbdList_type;   //维保

        public ViewHolder(View itemView) {
            super(itemView);

            wbdList_qita = (TextView) itemView.findViewById(R.id.wbdList_qita);
            wbdList_cailiao = (TextView) itemView.findViewById(R.id.wbdList_cailiao);
            wbdList_xiangmu = (TextView) itemView.findViewById(R.id.wbdList_xiangmu);
            wbdList_time = (TextView) itemView.findViewById(R.id.wbdList_time);
            wbdList_distance = (TextView) itemView.findViewById(R.id.wbdList_distance);
            wbdList_type = (TextView) itemView.findViewById(R.id.wbdList_type);


        }


    }
}
