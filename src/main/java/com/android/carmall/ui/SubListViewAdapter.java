/*
 * Lists places under a given code from the default Realm, with an extra first row "全部" (all). The
 * constructor queries Citys whose uppercode equals the position string. When at least two cities
 * come back and the second is named "县", it queries Areas under the codes of the first three
 * cities instead. getCount, getItem and getView read aList when it was set and cList otherwise,
 * with indexes shifted by one for the leading row.
 */
package com.android.carmall.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.carmall.R;
import com.android.carmall.realm.Areas;
import com.android.carmall.realm.Citys;

import io.realm.Realm;
import io.realm.RealmResults;

public class SubListViewAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private String[][] sub_items;
    private String root_position;
    Realm mRealm;
    RealmResults<Citys> cList;
    RealmResults<Areas> aList;


    public SubListViewAdapter(Context context, String[][] subs, String position) {
        this.context = context;
        // 得到一个LayoutInfalter对象用来导入布局
        inflater = LayoutInflater.from(context);
        this.sub_items = subs;
        this.root_position = position;
        mRealm = Realm.getDefaultInstance();

        cList = mRealm.where(Citys.class).equalTo("uppercode", root_position).findAll();
        if (cList != null && cList.size() >= 2 && cList.get(1).name.equals("县")) {
            // Each city index that is missing falls back to the code "zz". The size check above
            // guarantees cities 0 and 1, so only the third lookup can fall back. With exactly two
            // cities, the areas come from those two codes plus "zz".
            aList = mRealm.where(Areas.class).equalTo("uppercode", cList.size() >= 1 ? cList.get(0).code : "zz").or().equalTo("uppercode", cList.size() >= 2 ? cList.get(1).code : "zz").or().equalTo("uppercode", cList.size() >= 3 ? cList.get(2).code : "zz").findAll();
        }
    }

    @Override
    public int getCount() {
        // 列表个数为子列表个数+1行全部
        return (aList == null ? cList : aList).size() + 1;
    }

    @Override
    public Object getItem(int position) {
        // Position 0 is the "全部" row and maps to index -1, so only positions from 1 have an item.
        return (aList == null ? cList : aList).get(position - 1);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }


    // 实现getView方法，自己装配View
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        SubListViewAdapter.ViewHolder holder = null;
        // Both branches inflate the same layout and reuse the holder the same way. They differ
        // only in the text set afterwards.
        if (position == 0) {
            if (convertView == null) {
                holder = new SubListViewAdapter.ViewHolder();
                convertView = inflater.inflate(R.layout.root_listview_item, parent, false);
                holder.item_text = (TextView) convertView.findViewById(R.id.item_name_text);
                // 将setTag给定义的tag这个对象
                convertView.setTag(holder);

            } else {
                // 得到tag对象
                holder = (SubListViewAdapter.ViewHolder) convertView.getTag();
            }
            holder.item_text.setText("全部");
        } else {
            if (convertView == null) {
                holder = new SubListViewAdapter.ViewHolder();
                convertView = inflater.inflate(R.layout.root_listview_item, parent, false);
                holder.item_text = (TextView) convertView.findViewById(R.id.item_name_text);
                // 将setTag给定义的tag这个对象
                convertView.setTag(holder);

            } else {
                // 得到tag对象
                holder = (SubListViewAdapter.ViewHolder) convertView.getTag();
            }
            // Row n shows the name at index n-1 of whichever list getCount measured.
            holder.item_text.setText(aList == null ? cList.get(position-1).name : aList.get(position-1).name);
        }

        return convertView;

    }

    class ViewHolder {
        TextView item_text;
    }
}
