/*
 * Binds violation entries of type ViolationResultBean.ResultBean.ListBean to cards showing the
 * points, address, time, fine and reason, most of them after a fixed label prefix. Rows come only
 * from setData. Before that the list is empty, so getItemCount returns 0 and nothing is drawn.
 */
package com.android.carmall.home.Violation;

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

public class VioResultListListAdapter extends RecyclerView.Adapter<VioResultListListAdapter.ViewHolder> {
    private Context context;
    /**
     * Starts empty so getItemCount can run before any data arrives; setData replaces this
     * reference rather than copying into it.
     */
    private List<ViolationResultBean.ResultBean.ListBean> listBeans = new ArrayList<>();

    public VioResultListListAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<ViolationResultBean.ResultBean.ListBean> listBeans) {
        this.listBeans = listBeans;
        // Redraws every row, since the whole list may differ from the previous one.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public VioResultListListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_vioresult2,viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull VioResultListListAdapter.ViewHolder viewHolder, int i) {
        final int position = i;
        if (listBeans.size() > 0) {
            // The score is turned into text by concatenation before the emptiness check, so for
            // example a score of 3 becomes "3" and is shown after the points label.
            if (!StringUtils.isEmpty("" + listBeans.get(position).getScore())) {
                viewHolder.vioResult_score.setText("违章扣分：" + listBeans.get(position).getScore());
            }
            if (!StringUtils.isEmpty(listBeans.get(position).getAddress())) {
                viewHolder.vioResult_adr.setText("违章地址：" + listBeans.get(position).getAddress());
            } else {
                viewHolder.vioResult_adr.setText("违章地址：");
            }
            if (!StringUtils.isEmpty(listBeans.get(position).getTime())) {
                viewHolder.vioResult_time.setText(listBeans.get(position).getTime());
            } else {
                viewHolder.vioResult_time.setText("");
            }
            // The fine follows the same pattern as the score: it is concatenated to text and then
            // shown after its label, so a price of 200 appears as the label followed by 200.
            if (!StringUtils.isEmpty("" + listBeans.get(position).getPrice())) {
                viewHolder.vioResult_momey.setText("罚款金额：" + listBeans.get(position).getPrice());
            }
            if (!StringUtils.isEmpty(listBeans.get(position).getContent())) {
                viewHolder.vioResult_reason.setText("违章原因：" + listBeans.get(position).getContent());
            } else {
                viewHolder.vioResult_reason.setText("违章原因：");
            }
        }
    }

    @Override
    public int getItemCount() {
        return listBeans.size();
    }

    @Override
    public long getItemId(int i) {
        // Returns the position as the id, so the list order alone identifies a row.
        return i;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView vioResult_momey, vioResult_score, vioResult_reason, vioResult_adr, vioResult_statue, vioResult_time;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Each id must exist in item_vioresult2, since findViewById returns null otherwise and
            // the setText calls in onBindViewHolder would then fail.
            vioResult_momey = itemView.findViewById(R.id.vioResult_momey);
            vioResult_score = itemView.findViewById(R.id.vioResult_score);
            vioResult_reason = itemView.findViewById(R.id.vioResult_reason);
            vioResult_adr = itemView.findViewById(R.id.vioResult_adr);
            vioResult_statue = itemView.findViewById(R.id.vioResult_statue);
            vioResult_time = itemView.findViewById(R.id.vioResult_time);
        }
    }
}
