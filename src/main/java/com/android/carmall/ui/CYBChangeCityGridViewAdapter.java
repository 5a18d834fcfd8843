package com.android.carmall.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.carmall.R;

import java.util.List;

/**
 * The grid of names in the header of the city and brand pickers (recently visited cities, hot
 * brands): one boxed name per cell. The pickers handle the taps on the grid themselves.
 */
public class CYBChangeCityGridViewAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private List<String> list;

    public CYBChangeCityGridViewAdapter(Context context, List<String> list) {
        inflater = LayoutInflater.from(context);
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_change_city_gridview, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_city)).setText(list.get(position));
        return convertView;
    }
}
