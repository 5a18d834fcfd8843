/*
 * RecyclerView adapter for a list of Part items, in which each item's uitype chooses one of three
 * holder layouts. getItemViewType returns uitype, onCreateViewHolder inflates the matching layout,
 * and onBindViewHolder hands the item to that holder's bindHolder. The type-one holder shows a
 * relative time label, a state badge and action buttons, and routes button taps to the optional
 * listener. A tap on the whole row opens Part_detail. Callers fill the list through addList or
 * setList and must notify the adapter themselves, because neither method does.
 */
package com.android.carmall.ui;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.carmall.Part_detail;
import com.android.carmall.R;
import com.android.carmall.Settings;
import com.android.carmall.json.CarlistDataModle;
import com.android.carmall.json.Part;
import com.android.carmall.realm.Citys;
import com.android.carmall.utils.TimeUtils;
import com.bumptech.glide.Glide;

import io.realm.Realm;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class PublishPartAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private LayoutInflater mLayoutInflater;
    private Context mcontext;

    /**
     * Backing data for every position. After setList it is the caller's own list object, so
     * outside changes to that list show up here.
     */
    private List<Part> mList = new ArrayList<>();
    private OnRecyclerViewItemClickListener mOnItemClickListener = null;

    /**
     * Appends to the current list. No change notification is sent.
     */
    public void addList(List<Part> list) {
        mList.addAll(list);
    }

    /**
     * Replaces the list reference without copying it, unlike PublishServiceAdapter.setList, which
     * copies the items.
     */
    public void setList(List<Part> list) {
        this.mList = list;
    }

    public PublishPartAdapter(Context mcontext) {
        this.mcontext = mcontext;
        mLayoutInflater = LayoutInflater.from(mcontext);
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is the item's uitype from getItemViewType. Values 1, 2 and 3 pick the layouts,
        // and any other value yields null.
        switch (viewType) {
            case 1:
                return new TypeOneViewHolder(mLayoutInflater.inflate(R.layout.publish_part_item1, parent, false));
            case 2:
                return new TypeTwoViewHolder(mLayoutInflater.inflate(R.layout.part_item2, parent, false));
            case 3:
                return new TypeThreeViewHolder(mLayoutInflater.inflate(R.layout.part_item3, parent, false));
            default:
                return null;


        }


    }

    /**
     * The holder returned from onCreateViewHolder is cast so that its bindHolder(Object) can
     * receive the Part at this position.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
       ((TypeAbstractViewHolder)holder).bindHolder(mList.get(position));
    }

    public class TypeOneViewHolder extends TypeAbstractViewHolder{
        public ImageView carphoto;
        @BindView(R.id.ck)TextView ck;
        @BindView(R.id.carlist_item_time)TextView time;
        @BindView(R.id.sc) TextView sc;
        @BindView(R.id.sh) TextView sh;
        @BindView(R.id.carlist_item_pic) RoundImageView pic;
        @BindView(R.id.carlist_item_prise)TextView prise;
        @BindView(R.id.carlist_item_title)TextView titletxt;
        @BindView(R.id.bj) TextView bj;
        @BindView(R.id.sx) TextView sx;
        @BindView(R.id.sj) TextView sj;
        /**
         * Decides whether the sx button may appear for approved items. bindHolder sets it to false
         * when the item is under an hour old or was created today.
         */
        Boolean 可刷新 = true;
        Realm mRealm;
        View view;

        public TypeOneViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            view = itemView;
        }

        /**
         * Fills one row from a Part: title, price with a 元 suffix, time label, state badge, button
         * visibility, click handlers and cover image. Every view is reset on each call because
         * holders are reused for other items.
         */
        public void bindHolder(Object object){
            Part part = (Part) object;
            可刷新 = true;
            titletxt.setText(part.titleName);
            prise.setText(part.salePrice + "元");
            long todayStart = TimeUtils.todayStart();
            long todayend = System.currentTimeMillis();
            long now = System.currentTimeMillis() / 1000;
            long itemtime = System.currentTimeMillis() / 1000;
            // If createtime cannot be parsed, itemtime keeps the value of now, so timeleft is 0
            // and the row shows 刚刚.
            try{
                itemtime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(part.createtime).getTime() / 1000;
            }catch (ParseException e){
                e.printStackTrace();
            }
            // Age in seconds. For example, 1800 gives 刚刚 and 90000 gives the date part of
            // createtime with dots. A value of 18000 gives 今天 if the item was created after
            // today's start, and the date otherwise.
            long timeleft = now - itemtime;
            String datatxt;
            if (timeleft <= 3600) {
                datatxt = "刚刚";
                可刷新 = false;
            } else if (86400 > timeleft && timeleft > 3600) {
                // TimeUtils.todayStart() is compared after dividing by 1000, so it is treated as
                // milliseconds while itemtime is in seconds.
                if (itemtime <= todayStart / 1000) {
                    datatxt = part.createtime.substring(0, 10).replace("-", ".");
                } else {
                    datatxt = "今天";
                    可刷新 = false;
                }
            } else {
                datatxt = part.createtime.substring(0, 10).replace("-", ".");
            }
            time.setText(datatxt);
            //根据不同状态改变样式
            bj.setVisibility(View.GONE);
            sx.setVisibility(View.GONE);
            sc.setVisibility(View.GONE);
            sh.setVisibility(View.GONE);
            sj.setVisibility(View.GONE);
            ck.setVisibility(View.GONE);
            // States 0 and 9 switch sh to another background and colour, so the default style is
            // restored first for recycled holders.
            sh.setBackground(itemView.getResources().getDrawable(R.drawable.carlistlb2));
            sh.setTextColor(itemView.getResources().getColor(R.color.普通));

            // Each state shows its own subset of the views hidden above. An unrecognised state
            // leaves every action view hidden.
            switch (part.state) {
                case "0":
                    sh.setText("待审核");
                    sh.setBackground(itemView.getResources().getDrawable(R.drawable.carlistlb3));
                    sh.setTextColor(itemView.getResources().getColor(R.color.价格));

                    sc.setVisibility(View.VISIBLE);
                    sh.setVisibility(View.VISIBLE);
                    break;
                case "1":
                    sh.setText("已通过");
                    bj.setVisibility(View.VISIBLE);
                    if (可刷新)
                        sx.setVisibility(View.VISIBLE);
                    sh.setVisibility(View.VISIBLE);
                    break;
                case "2":
                    sh.setText("已售出");
                    sc.setVisibility(View.VISIBLE);
                    sh.setVisibility(View.VISIBLE);
                    break;
                case "3":
                    sh.setText("下架");
                    sc.setVisibility(View.VISIBLE);
                    sj.setVisibility(View.VISIBLE);
                    break;
                case "9":
                    sh.setText("未通过");
                    sh.setBackground(itemView.getResources().getDrawable(R.drawable.carlistlb3));
                    sh.setTextColor(itemView.getResources().getColor(R.color.价格));
                    sc.setVisibility(View.VISIBLE);
                    ck.setVisibility(View.VISIBLE);
                    sh.setVisibility(View.VISIBLE);
                    break;




            }
            // Handlers are attached even to hidden views, so they are ready whenever a later bind
            // shows them.
            bindItemClick(bj, part);
            bindItemClick(sc, part);
            bindItemClick(sx, part);
            bindItemClick(sj, part);
            bindItemClick(ck, part);

            // The cover path is relative and is prefixed with Settings.HOST.
            Glide.with(mcontext).load(Settings.HOST+part.coverUrl).into(pic);
            // A tap on the row opens the detail screen with the part id, 来源 set to 发布, and the
            // sale type.
            view.setOnClickListener(v -> {
                mcontext.startActivity(new Intent(mcontext, Part_detail.class).putExtra("id", part.id).putExtra("来源", "发布").putExtra("sale_type",part.saleType ));
            });
        }
        /**
         * Sets a click handler that passes the tapped view and its Part to the listener. With no
         * listener set, the view keeps whatever handler it already had.
         */
        void bindItemClick(View view, Part data){
            if (mOnItemClickListener != null){
                view.setOnClickListener(v -> {
                    mOnItemClickListener.onItemClick(view, data);
                });
            }

        }
    }
    public class TypeTwoViewHolder extends TypeAbstractViewHolder{
        public ImageView carphoto;

        public TextView titletxt;
        public TypeTwoViewHolder(View view) {
            super(view);

            titletxt = (TextView) view.findViewById(R.id.my_log_item_title);
        }

        @Override
        public void bindHolder(Object object) {
            // Casts the bound object to CarlistDataModle and shows only its name. The title view
            // is found directly with findViewById, not through ButterKnife.
            CarlistDataModle item = (CarlistDataModle) object;
            titletxt.setText(item.name);

        }
    }
    public class TypeThreeViewHolder extends TypeAbstractViewHolder{
        public ImageView carphoto;
        @BindView(R.id.carlist_item_time)TextView time;
        @BindView(R.id.carlist_item_xz)TextView xz;
        @BindView(R.id.carlist_item_qy)TextView qy;
        @BindView(R.id.carlist_item_pic)ImageView pic;
        @BindView(R.id.carlist_item_prise)TextView prise;
        @BindView(R.id.carlist_item_title)TextView titletxt;

        Realm mRealm;
        View view;


        public TypeThreeViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            this.view = view;
        }

        @Override
        public void bindHolder(Object object) {
            // Shows the name, a price with a 万(价格可议) suffix, the city, the seller kind and the
            // cover image.
            Part part = (Part) object;
            titletxt.setText(part.name);
            prise.setText(part.salePrice + "万(价格可议)");
            long  now = System.currentTimeMillis() / 1000;
            // Opens a Realm instance for each bind and closes it below. The city name is copied
            // into the view before close, because a managed Realm object cannot be read after its
            // Realm is closed.
            mRealm = Realm.getDefaultInstance();
            Citys citys = mRealm.where(Citys.class).equalTo("code",part.citycode).findFirst();
            if (citys != null){
                qy.setText(citys.name);
                qy.setVisibility(View.VISIBLE);
            }else {
                qy.setVisibility(View.GONE);
            }
            mRealm.close();
            // A userType of "0" shows 个人. Any other value, including null, shows 商家.
            xz.setText("0".equals(part.userType) ? "个人" : "商家");
            Glide.with(mcontext).load(Settings.HOST+part.coverUrl).into(pic);


        }
    }

    /**
     * The item's uitype must be 1, 2 or 3 to get a holder from onCreateViewHolder.
     */
    @Override
    public int getItemViewType(int position) {
        return mList.get(position).uitype;
    }
    @Override
    public int getItemCount() {
        return mList.size();
    }


    /**
     * Receives taps on the type-one row buttons together with the Part of that row.
     */
    public interface OnRecyclerViewItemClickListener{
        void onItemClick(View view, Part part);
    }



}
