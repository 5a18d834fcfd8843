/*
 * Binds each query record to an item_weibao row and routes taps on that row. Rows whose message
 * contains "失败" open a dialog; all other rows open WeiBaoDetailActivity with the record's id and
 * brand plus the list type. The activity supplies rows through setData, which keeps the passed
 * list by reference, so later changes the caller makes to it appear after a notify.
 */
package com.android.carmall.home.weibao;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.android.carmall.GlobalVariable;
import com.android.carmall.R;
import com.android.carmall.home.weibao.detail.WeiBaoDetailActivity;
import com.blankj.utilcode.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class WeiBaoListAdapter extends RecyclerView.Adapter<WeiBaoListAdapter.ViewHolder> {

    private Context context;
    /**
     * Passed through unchanged to the detail screen as its "type" extra.
     */
    private String type;
    /**
     * Starts as an empty list so that getItemCount returns 0 before setData is first called.
     */
    private List<WeiBaoListDataBean.DataBean.ListBean> list = new ArrayList<>();
    private QueryFalseDialog falseDialog;

    /**
     * No observer is registered yet when this notify runs, so rows appear only after setData is
     * called on the attached adapter.
     */
    public WeiBaoListAdapter(Context context, String type) {
        this.context = context;
        this.type = type;
        notifyDataSetChanged();
    }

    /**
     * Stores the caller's list itself, not a copy, and redraws all rows.
     */
    public void setData(List<WeiBaoListDataBean.DataBean.ListBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(this.context).inflate(R.layout.item_weibao, parent, false);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // An empty field clears that view, so a recycled holder shows no text left over from
        // another row.
        if (list.size() > 0) {
            if (!StringUtils.isEmpty(list.get(position).getMessage())) {
                holder.weibaoList_result.setText(list.get(position).getMessage());
            } else {
                holder.weibaoList_result.setText("");
            }
            if (!StringUtils.isEmpty(list.get(position).getVin())) {
                holder.weibaoList_vin.setText(list.get(position).getVin());
            } else {
                holder.weibaoList_vin.setText("");
            }
            if (!StringUtils.isEmpty(list.get(position).getAddtime())) {
                holder.weibaoList_time.setText(list.get(position).getAddtime());
            } else {
                holder.weibaoList_time.setText("");
            }

            if (!StringUtils.isEmpty(list.get(position).getModelName())) {
                holder.weibaoList_name.setText(list.get(position).getModelName());
            } else {
                holder.weibaoList_name.setText("");
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // failed queries show a dialog instead of the detail page
                    if(!StringUtils.isEmpty(list.get(position).getMessage()) && list.get(position).getMessage().contains("失败")){
                        getDialog();
                    }
                    else {
                        // The detail screen gets the record's id and brand plus the list type as
                        // extras. It is started from the context given to the constructor, which
                        // is the list activity.
                        Intent intent = new Intent(context, WeiBaoDetailActivity.class);
                        intent.putExtra("id",list.get(position).getId());
                        intent.putExtra("brand",list.get(position).getBrand());
                        intent.putExtra("type",type);
                        context.startActivity(intent);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Size of the shared list, so rows the activity adds to it are counted once a notify
        // follows.
        return list.size();
    }

    @Override
    public long getItemId(int position) {
        // Uses the row position as the item id.
        return position;
    }


    /**
     * Looks up the four text views once per inflated row, so binding only has to set their text.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView weibaoList_result, weibaoList_vin, weibaoList_time, weibaoList_name;

        public ViewHolder(View itemView) {
            super(itemView);
            weibaoList_time = itemView.findViewById(R.id.weibaoList_time);
            weibaoList_vin = itemView.findViewById(R.id.weibaoList_vin);
            weibaoList_name = itemView.findViewById(R.id.weibaoList_name);
            weibaoList_result = itemView.findViewById(R.id.weibaoList_result);

        }
    }

    /**
     * Creates a new dialog on every tap, with no title bar, a translucent black background (ARGB
     * 0xb0000000) and dismissal on a touch outside it. Before doing so it sets the shared
     * GlobalVariable.paytype to 1.
     */
    private void getDialog() {
        GlobalVariable.paytype = 1;
        falseDialog = new QueryFalseDialog(context, R.layout.dialog_falseresult, null);
        falseDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        falseDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0xb0000000));
        falseDialog.setCanceledOnTouchOutside(true);
        falseDialog.show();
    }
}
