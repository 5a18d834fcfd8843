/*
 * setItems supplies the rows and setSelectedPosition picks the highlighted row, but neither setter
 * refreshes the list, so the caller must call notifyDataSetChanged after either one. getView
 * reuses recycled rows through a ViewHolder kept in the row's tag. It recolours every row it
 * binds, so a reused row never carries the highlight of the position it showed before.
 */
package com.android.carmall.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.carmall.R;

import java.util.List;

/**
 * The province column of the region popups: one row per province name (UserEntity.getNick()).
 * The selected row is white with the name in the main colour, so it joins the city column that
 * SubListViewAdapter fills beside it; the other rows are grey.
 */
public class RootListViewAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<UserEntity> items;
    /**
     * -1 matches no position, so no row is highlighted until a position is set.
     */
    private int selectedPosition = -1;

    public RootListViewAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void setItems(List<UserEntity> items) {
        this.items = items;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the adapter can be attached before setItems. getItem and
        // getView are only reached when the count is above zero.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.root_listview_item, parent, false);
            holder = new ViewHolder();
            holder.item_text = (TextView) convertView.findViewById(R.id.item_name_text);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.item_text.setText(items.get(position).getNick());
        // Both branches set the background and the text colour; if only the selected case set
        // them, a recycled row that was once selected would stay white.
        if (position == selectedPosition) {
            convertView.setBackgroundColor(Color.WHITE);
            holder.item_text.setTextColor(context.getResources().getColor(R.color.主色));
        } else {
            convertView.setBackgroundColor(Color.parseColor("#f5f5f5"));
            holder.item_text.setTextColor(context.getResources().getColor(R.color.标题));
        }
        return convertView;
    }

    class ViewHolder {
        TextView item_text;
    }
}
