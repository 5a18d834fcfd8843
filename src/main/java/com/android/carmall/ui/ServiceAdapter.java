/*
 * Shows Servicebean items in a RecyclerView, one service_item row per item. Callers fill the list
 * through addList or setList, and both call notifyDataSetChanged. onBindViewHolder hands the item
 * at each position to TypeOneViewHolder.bindHolder. bindHolder fills title, address, date and
 * cover image, and wires two clicks: the row opens service_detail and the phone icon places a
 * call.
 */
package com.android.carmall.ui;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.carmall.Application;
import com.android.carmall.R;
import com.android.carmall.Router;
import com.android.carmall.Settings;
import com.android.carmall.json.Servicebean;
import com.android.carmall.service_detail;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class ServiceAdapter  extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mcontext;

    private LayoutInflater mLayoutInflater;

    /**
     * Public and mutable, so code that edits it directly skips the notifyDataSetChanged that
     * addList and setList perform.
     */
    public List<Servicebean> mList=new ArrayList<>();

    public ServiceAdapter(Context mcontext) {
        this.mcontext = mcontext;

        mLayoutInflater = LayoutInflater.from(mcontext);
    }



    public void  addList(List<Servicebean> list)
    {
        mList.addAll(list);
        notifyDataSetChanged();
    }
    public void setList(List<Servicebean> list)
    {
        mList.clear();
        mList.addAll(list);
        notifyDataSetChanged();
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new ServiceAdapter.TypeOneViewHolder(mLayoutInflater.inflate(R.layout.service_item, parent, false));


    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {


        ((ServiceAdapter.TypeOneViewHolder)holder).bindHolder(mList.get(position));



    }



    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so RecyclerView only reuses a holder for the same
        // position. onCreateViewHolder ignores viewType and always inflates the same layout.
        return position;
    }


    public class TypeOneViewHolder extends RecyclerView.ViewHolder {
        public ImageView carphoto;


        @BindView(R.id.title) TextView tv;
        @BindView(R.id.qy) TextView pcity;
        @BindView(R.id.date) TextView date;
        @BindView(R.id.img) ImageView pic;
        @BindView(R.id.wldh) ImageView wldh;

        View view;

        public TypeOneViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);

            this.view = itemView;

            // The image is a third of Application.图片宽度 wide and a third plus a twelfth of 图片高度
            // tall. For example, width 900 and height 1200 give 300 by (400 + 100) = 500.
            pic.setLayoutParams(new LinearLayout.LayoutParams(Application.图片宽度/3, Application.图片高度/3+Application.图片高度/12));
        }


        public void bindHolder(final Servicebean bean) {
            tv.setText(bean.titleName);
            pcity.setText(bean.address);
            // Keeps the first ten characters of createtime and turns dashes into dots, so
            // "yyyy-MM-dd hh:mm" becomes "yyyy.MM.dd". A createtime shorter than ten characters
            // makes substring throw.
            date.setText(bean.createtime.substring(0, 10).replace("-", "."));

            // coverUrl is a path that is appended to Settings.HOST to form the address Glide
            // loads.
            Glide.with(mcontext).load(Settings.HOST+bean.coverUrl).into(pic);

            // The detail screen receives the bean's id as "id" and its saleType as "sale_type".
            view.setOnClickListener(v -> mcontext.startActivity(new Intent(mcontext, service_detail.class).putExtra("id", bean.id).putExtra("sale_type",bean.saleType)));
            // Dials contactsPhone when Application.非空 accepts it, otherwise the bean's phone.
            wldh.setOnClickListener(v -> Router.拨打电话(Application.非空(bean.contactsPhone) ? bean.contactsPhone : bean.phone));
        }
    }

}
