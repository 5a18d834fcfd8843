/*
 * Gives IndexableAdapter the two row kinds it asks for. Letter rows reuse ContactAdapter's
 * IndexVH, which the city list also uses, and brand rows use the private ContentVH. The library
 * groups the BrandEntity items and decides which kind each row is, while this class only inflates
 * layouts and copies the name and logo into the views.
 */
package com.android.carmall.ui;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.carmall.R;
import com.bumptech.glide.Glide;

import me.yokeyword.indexablerv.IndexableAdapter;

/**
 * The brand list of the brand pickers: a letter row over each group and one row per brand, its
 * logo (loaded from imgUrl) beside its name. The pickers colour the tapped row's R.id.tv_name.
 */
public class BrandAdapter extends IndexableAdapter<BrandEntity> {
    /**
     * Kept for Glide, which ties each logo load to this context's lifecycle.
     */
    private Context mContext;
    private LayoutInflater mInflater;

    public BrandAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateTitleViewHolder(ViewGroup parent) {
        return new ContactAdapter.IndexVH(mInflater.inflate(R.layout.item_index_title, parent, false));
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
        return new ContentVH(mInflater.inflate(R.layout.item_brand_contact, parent, false));
    }

    @Override
    public void onBindTitleViewHolder(RecyclerView.ViewHolder holder, String indexTitle) {
        ((ContactAdapter.IndexVH) holder).tv.setText(indexTitle);
    }

    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, BrandEntity entity) {
        // The cast holds because content rows are created only by onCreateContentViewHolder.
        ContentVH vh = (ContentVH) holder;
        vh.tvName.setText(entity.name);
        // Each bind starts a new load into the same ImageView, and Glide replaces the earlier
        // request on that view, so a recycled row does not keep another brand's logo.
        Glide.with(mContext).load(entity.imgUrl).into(vh.imgAvatar);
    }

    private class ContentVH extends RecyclerView.ViewHolder {
        ImageView imgAvatar;
        TextView tvName;

        ContentVH(View itemView) {
            super(itemView);
            imgAvatar = (ImageView) itemView.findViewById(R.id.img_avatar);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
        }
    }
}
