/*
 * Lists the package groups, each row showing the group name and a nested grid of its children
 * driven by a new ZHTaoCanList2Adapter. The activity fills it through setData once the package
 * list arrives, and until then no rows are drawn. Group id "13" is laid out in two columns and
 * every other group in three.
 */
package com.android.carmall.home.zonghetaocan;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.carmall.R;
import com.blankj.utilcode.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class ZHTaoCanListAdapter extends RecyclerView.Adapter<ZHTaoCanListAdapter.ViewHolder> {

    private List<ZHTaoCanDataBean.DataBean> list=new ArrayList<>();
    private Context context;

    /**
     * Starts with an empty list, so getItemCount is 0 until setData is called.
     */
    public ZHTaoCanListAdapter(Context context){
        this.context=context;
        notifyDataSetChanged();
    }


    /**
     * Stores the group list reference as given and redraws every row.
     */
    public void setData(List<ZHTaoCanDataBean.DataBean> data) {
        list = data;
        notifyDataSetChanged();
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.item_zhtc1,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {

        if (list.size() > 0) {

            if (!StringUtils.isEmpty(list.get(position).getName())) {
                holder.item_tcName.setText(list.get(position).getName());
            }else {
                holder.item_tcName.setText("");
            }

            if(list.get(position).getChildren()!=null && list.get(position).getChildren().size()>0){
                if (!StringUtils.isEmpty(list.get(position).getId()) && list.get(position).getId().equals("13")) {
                    // A new layout manager is set on each bind because a recycled holder may come
                    // from a group with a different column count.
                    holder.item_tcList.setLayoutManager(new GridLayoutManager(context,2));
                }else {
                    holder.item_tcList.setLayoutManager(new GridLayoutManager(context,3));
                }
                // A fresh child adapter is made on each bind. Selection flags, and with them the
                // highlighted row, survive because they live on the beans.
                ZHTaoCanList2Adapter adapter=new ZHTaoCanList2Adapter(context,list.get(position).getChildren(),position);
                holder.item_tcList.setAdapter(adapter);
            }else {
                // Groups without children get a null adapter, which clears any grid a recycled
                // holder still shows.
                holder.item_tcList.setAdapter(null);
            }

        }

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView item_tcName;

        private RecyclerView item_tcList;

        public ViewHolder(View itemView) {
            super(itemView);
            item_tcList = (RecyclerView) itemView.findViewById(R.id.item_tcList);
            item_tcName = (TextView) itemView.findViewById(R.id.item_tcName);
        }
    }

}
