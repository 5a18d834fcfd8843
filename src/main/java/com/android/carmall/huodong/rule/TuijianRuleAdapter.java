/*
 * Shows a list of strings, one per row, in the item_rule layout. setData swaps in a new list and
 * refreshes, and getItemCount reports the list's size. onBindViewHolder writes the trimmed string
 * at the row's position into the row's text view.
 */
package com.android.carmall.huodong.rule;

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

public class TuijianRuleAdapter extends RecyclerView.Adapter<TuijianRuleAdapter.ViewHolder> {
    private List<String> list = new ArrayList<>();
    private Context context;
    public TuijianRuleAdapter(Context context){
        this.context = context;
        notifyDataSetChanged();
    }
    public void setData(List<String> list){
        // The given list is kept by reference, not copied.
        this.list = list;
        notifyDataSetChanged();
    }
    @Override
    public long getItemId(int position) {
        return position;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with the parent but false for attach lets the RecyclerView add the row itself,
        // while the layout params still come from the parent.
        View view = LayoutInflater.from(context).inflate(R.layout.item_rule, parent, false);
        TuijianRuleAdapter.ViewHolder holder = new TuijianRuleAdapter.ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (list.size()>0){
            // Entries that are empty or only whitespace show no text.
            if (!StringUtils.isEmpty(this.list.get(position).trim())){
                holder.rulelist_text.setText(this.list.get(position).trim());
            } else {
                // Setting an empty string clears any text left from the row's earlier use when it
                // is recycled.
                holder.rulelist_text.setText("");
            }
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView rulelist_text;
        public ViewHolder(View view) {
            super(view);
            rulelist_text = (TextView)view.findViewById(R.id.rulelist_text);
        }
    }
}
