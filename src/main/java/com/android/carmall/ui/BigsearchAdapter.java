package com.android.carmall.ui;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.carmall.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The search history list: one row per saved search term, with a delete mark (R.id.del) at its
 * end. A tap on the row and a tap on the delete mark both go to the one listener with the view
 * tapped and the term; the screen tells them apart by the view's id.
 */
public class BigsearchAdapter extends RecyclerView.Adapter<BigsearchAdapter.ViewHolder> {
    private LayoutInflater inflater;
    private List<String> list = new ArrayList<>();
    private OnRecyclerViewItemClickListener onItemClickListener;

    public BigsearchAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    public void setList(List<String> list) {
        this.list = list;
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        onItemClickListener = listener;
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, String data);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.bigsearch_log_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final String data = list.get(position);
        holder.keyword.setText(data);
        View.OnClickListener click = v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(v, data);
            }
        };
        holder.itemView.setOnClickListener(click);
        holder.del.setOnClickListener(click);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView keyword;
        View del;

        ViewHolder(View itemView) {
            super(itemView);
            keyword = (TextView) itemView.findViewById(R.id.keyword);
            del = itemView.findViewById(R.id.del);
        }
    }
}
