/*
 * setdata swaps in a new list and redraws the grid. getView inflates a cell only when no recycled
 * one is given, then has Glide load HOST plus the item's url into that cell. The inflated root is
 * cast straight to ImageView, so shopfrag_ima_item must consist of a single ImageView.
 */
package com.android.carmall.ui.shopinfo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.android.carmall.R;
import com.android.carmall.Settings;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * The shop's company photos (company_img of api/open/6100) in the shop page's grid, one image a
 * cell, loaded from HOST + url.
 */
public class ShopFragImaAdapter extends BaseAdapter {
    private Context context;
    /**
     * Starts as an empty list, so getCount works before setdata. setdata keeps the reference it is
     * given, and passing null would make getCount throw.
     */
    private List<ShopInfoBean.DataBean.CompanyImgBean> list = new ArrayList<>();

    public ShopFragImaAdapter(Context context) {
        this.context = context;
    }

    public void setdata(List<ShopInfoBean.DataBean.CompanyImgBean> data) {
        this.list = data;
        notifyDataSetChanged();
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
            convertView = LayoutInflater.from(context).inflate(R.layout.shopfrag_ima_item, parent, false);
        }
        // The url is appended to HOST as it stands, so it must be a path relative to that host.
        Glide.with(context).load(Settings.HOST + list.get(position).getUrl()).into((ImageView) convertView);
        return convertView;
    }
}
