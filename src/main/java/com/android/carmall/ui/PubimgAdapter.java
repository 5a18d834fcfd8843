/*
 * Feeds a RecyclerView of picked image URLs, capped at sx entries, and adds one trailing add slot
 * while the cap is not reached. Every position gets a TypeOneViewHolder. Its bindHolder shows the
 * loaded image for a real URL, or a placeholder with an n/sx counter for the extra slot. The list
 * changes through addList and setList, and clicks go to an optional OnItemClickListener that must
 * be set before binding.
 */
package com.android.carmall.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.carmall.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.ArrayList;
import java.util.List;

public class PubimgAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mcontext;
    private LayoutInflater mLayoutInflater;
    /**
     * Maximum number of images; getItemCount uses it to decide whether to add the extra add slot.
     */
    int sx;
    private OnItemClickListener mItemClickListener;
    private List<String> mList = new ArrayList<String>();

    public PubimgAdapter(Context mcontext,int sx) {
        this.mcontext = mcontext;
        this.mLayoutInflater = LayoutInflater.from(mcontext);
        this.sx=sx;
    }
    /**
     * Appends to the current list; no notify call is made here.
     */
    public void addList(List<String> list) {
        mList.addAll(list);
    }
    public List getList(){
        return mList;
    }
    /**
     * Replaces the list reference itself, so later changes to the caller's list show up here.
     */
    public void setList(List<String> list){
        mList=list;
    }
    public void setOnItemClickListener(OnItemClickListener llistner){
        mItemClickListener=llistner;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return  new TypeOneViewHolder(mLayoutInflater.inflate(R.layout.item_pubimg, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
                    // Positions past the end of the list are the add slot and are bound with null.
                    if(position<mList.size()){
            ((TypeOneViewHolder) holder).bindHolder((String) mList.get(position));
            }else {
                        ((TypeOneViewHolder) holder).bindHolder(null);
                    }
        // The listener is attached only if it was set before this bind, and the click reports the
        // position captured at bind time.
        if (mItemClickListener != null) {
            holder.itemView.setOnClickListener(v -> mItemClickListener.onItemClick(holder.itemView, position));
        }
    }
    @Override
    public int getItemCount() {
        // Example: sx 9 and 3 URLs give 4 items, the fourth being the add slot; with 9 URLs there
        // is no extra item.
        if(mList.size()<sx){return mList.size()+1;}
        return mList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every position is its own view type, so holders are not reused across positions;
        // onCreateViewHolder ignores the type anyway.
        return position;
    }

    public  class TypeOneViewHolder extends RecyclerView.ViewHolder{
        public ImageView carphoto;
        View view;
        @BindView(R.id.pcimgt)
        TextView tv;
        @BindView(R.id.pcimgx)
        ImageView picx;

        @BindView(R.id.publsimg)
        ImageView pic;
        @BindView(R.id.pubimg)
        LinearLayout pl;
        public TypeOneViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            view=itemView;

        }
        public void bindHolder(String url) {
            if(url==null) {
                // Null means the add slot. An empty list shows one placeholder with no text;
                // otherwise another placeholder shows with a counter such as 3/9.
                if(mList.size()==0){pic.setImageResource(R.drawable.my_tjzp);pic.setVisibility(View.VISIBLE);tv.setText("");pic.setBackground(null);picx.setVisibility(View.GONE);pl.setBackground(null);}else{
                pic.setImageResource(R.drawable.my_tjzpw);pic.setVisibility(View.VISIBLE);pic.setBackground(null);tv.setText(mList.size()+"/"+sx); picx.setVisibility(View.GONE);pl.setBackground(null);}
            }
            else{
                tv.setText(""); picx.setVisibility(View.VISIBLE);
                // The loaded image becomes the LinearLayout background, while pic is made
                // invisible and picx is shown.
                SimpleTarget target = new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(Drawable resource, Transition<? super Drawable> glideAnimation) {
                    pl.setBackground(resource);}  };          pic.setVisibility(View.INVISIBLE);
                Glide.with(mcontext).load(url).into(target);

            }
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
