/*
 * RecyclerView adapter that shows the user's published Servicebean entries in one layout. Each row
 * gets a title, address, cover image and a state badge with action buttons. bindHolder hides all
 * action views, then shows the ones that fit the state. Button taps go to the optional listener,
 * and a tap on the row opens service_detail.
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

import com.android.carmall.R;
import com.android.carmall.Settings;
import com.android.carmall.json.Servicebean;
import com.android.carmall.service_detail;
import com.android.carmall.utils.TimeUtils;
import com.bumptech.glide.Glide;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class PublishServiceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private LayoutInflater mLayoutInflater;
    private Context mcontext;
    /**
     * Owned by the adapter. Both setList and addList copy into it instead of keeping the caller's
     * list.
     */
    private List<Servicebean> mList = new ArrayList<>();
    private PublishServiceAdapter.OnRecyclerViewItemClickListener mOnItemClickListener = null;

    public PublishServiceAdapter(Context context) {
        mcontext = context;
        mLayoutInflater = LayoutInflater.from(mcontext);
    }

    public void setOnItemClickListener(PublishServiceAdapter.OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }


    public void addList(List<Servicebean> list) {
        mList.addAll(list);
    }

    /**
     * Clears and refills the list in place, so the reference held by the adapter stays the same.
     * No change notification is sent.
     */
    public void setList(List<Servicebean> list) {
        mList.clear();
        mList.addAll(list);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type uses the same layout and holder class.
        return new PublishServiceAdapter.TypeOneViewHolder(mLayoutInflater.inflate(R.layout.publish_service_item, parent, false));
    }






    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((PublishServiceAdapter.TypeOneViewHolder) holder).bindHolder(mList.get(position));
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }
    /**
     * Returns the position, so each row has its own view type and holders are reused only for the
     * same position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public class TypeOneViewHolder extends RecyclerView.ViewHolder {
        public ImageView carphoto;

        View view;
        @BindView(R.id.img)
        ImageView pic;
        @BindView(R.id.title)
        TextView tv;
        @BindView(R.id.qy)
        TextView pcity;
        @BindView(R.id.bj)
        TextView bj;
        @BindView(R.id.sx)
        TextView sx;
        @BindView(R.id.sc)
        TextView sc;
        @BindView(R.id.sh)
        TextView sh;
        @BindView(R.id.sj)
        TextView sj;
        @BindView(R.id.ck)
        TextView ck;
        /**
         * Allows the sx button for approved entries only when the entry is neither under an hour
         * old nor created today.
         */
        Boolean 可刷新 = true;

        public TypeOneViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            view = itemView;
        }

        public void bindHolder(Servicebean d) {
            tv.setText(d.titleName);
            pcity.setText(d.address);
            Glide.with(mcontext).load(Settings.HOST + d.coverUrl).into(pic);
            // All action views are hidden and the badge style is reset, because a reused holder
            // may still show the previous entry's state.
            bj.setVisibility(View.GONE);
            sx.setVisibility(View.GONE);
            sc.setVisibility(View.GONE);
            sh.setVisibility(View.GONE);
            sj.setVisibility(View.GONE);
            ck.setVisibility(View.GONE);
            sh.setBackground(itemView.getResources().getDrawable(R.drawable.carlistlb2));
            sh.setTextColor(itemView.getResources().getColor(R.color.普通));
            long todayStart = TimeUtils.todayStart();
            // Last millisecond of today: todayStart plus one day of milliseconds, minus one.
            long todayend = todayStart + 86400000-1;
            long now = System.currentTimeMillis() / 1000;
            long itemtime = System.currentTimeMillis() / 1000;
            // If the time cannot be parsed, itemtime stays equal to now, which falls into the
            // under-an-hour case and blocks sx.
            try {
                itemtime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(d.createtime).getTime() / 1000;
            } catch (ParseException e) {
                e.printStackTrace();
            }
            long timeleft = now - itemtime;
            String datatxt;
            可刷新 = true;
            // For example, an entry made 2 hours ago after today's start is 今天. One made 3 hours
            // ago, but before today's start, fails the range check and leaves 可刷新 true.
            if (timeleft <= 3600) {
                datatxt = "刚刚";
                可刷新 = false;
            } else if (86400 > timeleft && timeleft > 3600 && itemtime * 1000 >= todayStart && itemtime * 1000 <= todayend) {
                datatxt = "今天";
                可刷新 = false;
            } else {
                datatxt = d.createtime.substring(0, 10).replace("-", ".");
            }
            //根据不同状态改变样式
            switch (d.state) {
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
            // Handlers are set on every button, visible or not, so later rebinds that show them
            // already have a handler.
            bindItemClick(bj, d);
            bindItemClick(sc, d);
            bindItemClick(sx, d);
            bindItemClick(sj, d);
            bindItemClick(ck, d);
            // A row tap opens service_detail with the entry's id, 来源 set to 发布, and its sale type.
            view.setOnClickListener(v -> {
                mcontext.startActivity(new Intent(mcontext, service_detail.class).putExtra("id", d.id).putExtra("来源", "发布").putExtra("sale_type",d.saleType ));
            });
        }

        /**
         * The listener must be set before rows are bound. Otherwise this call attaches nothing and
         * the view keeps its old handler.
         */
        void bindItemClick(View view, Servicebean s) {
            if (mOnItemClickListener != null) {
                view.setOnClickListener(v -> {
                    mOnItemClickListener.onItemClick(view, s);
                });
            }

        }
    }

    /**
     * Receives the tapped button view and the Servicebean of its row.
     */
    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, Servicebean  servicebean);
    }
}
