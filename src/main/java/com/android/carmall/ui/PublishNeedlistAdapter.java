/*
 * Lists Needlist entries in a RecyclerView and picks one of three row holders from each entry's
 * typev. onCreateViewHolder inflates a layout for each type, and onBindViewHolder passes the entry
 * to that holder's bindHolder. TypeOneViewHolder fills in text, up to three pictures loaded with
 * Glide, a relative creation label and the buttons that fit the entry's state. Button taps go to
 * the listener from setOnItemClickListener. A row tap opens Need_detail with the entry's id, a
 * source extra and its sale type.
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

import com.android.carmall.Need_detail;
import com.android.carmall.R;
import com.android.carmall.Settings;
import com.android.carmall.json.Needlist;
import com.bumptech.glide.Glide;

import io.realm.Realm;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

public class PublishNeedlistAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<Needlist> mList = new ArrayList<>();
    private Context mcontext;
    private LayoutInflater mLayoutInflater;
    /**
     * Read when a TypeOneViewHolder is bound, so it must be set before rows are bound for button
     * taps to be reported.
     */
    private OnRecyclerViewItemClickListener mOnItemClickListener = null;


    public PublishNeedlistAdapter(Context context) {
        this.mcontext = context;
        mLayoutInflater = LayoutInflater.from(mcontext);

    }


    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, Needlist data);
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    /**
     * Appends without notifying the RecyclerView, so the caller must request a refresh. A null
     * argument throws from addAll.
     */
    public void addList(List<Needlist> List) {
        mList.addAll(List);
    }

    /**
     * Replaces the contents of the same list object and also leaves notification to the caller.
     */
    public void setList(List<Needlist> List) {
        mList.clear();
        mList.addAll(List);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // viewType is typev from getItemViewType: 1, 2 and 3 each pick a layout and holder, and
        // any other value returns null.
        switch (viewType) {
            case 1:
                return new TypeOneViewHolder(mLayoutInflater.inflate(R.layout.publish_need_item, parent,
                        false));
            case 2:
                return new TypeTwoViewHolder(mLayoutInflater.inflate(R.layout.carlist_item2, parent,
                        false));
            case 3:
                return new TypeThreeViewHolder(mLayoutInflater.inflate(R.layout.carlist_item3, parent,
                        false));


            default:
                return null;
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TypeAbstractViewHolder) holder).bindHolder(mList.get(position));
    }

    @Override
    public int getItemViewType(int position) {

        // Values other than 1, 2 and 3 reach the null branch of onCreateViewHolder.
        return mList.get(position).typev;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class TypeOneViewHolder extends TypeAbstractViewHolder {
        View view;

        /**
         * Holds img1, img2 and img3 in that order; bindHolder fills them by index from picUrl.
         */
        List<ImageView> imgs = new ArrayList<>();

        Realm mRealm;

        /**
         * Recomputed in each bindHolder from the age of createtime and read only in the state "1"
         * branch.
         */
        Boolean 可刷新 = true;


        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.desc)
        TextView desc;


        @BindView(R.id.title)
        TextView titletxt;
        @BindView(R.id.views)
        TextView views;
        @BindView(R.id.data)
        TextView data;


        @BindView(R.id.imgs)
        LinearLayout limgs;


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


        public ImageView carphoto;


        public TypeOneViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
            view = itemView;


            // These use findViewById rather than @BindView, so a missing id adds null to the list
            // instead of throwing here.
            imgs.add(itemView.findViewById(R.id.img1));
            imgs.add(itemView.findViewById(R.id.img2));
            imgs.add(itemView.findViewById(R.id.img3));

        }

        @Override
        public void bindHolder(final Object o) {
            Needlist data = (Needlist) o;


            titletxt.setText(data.titleName);


            name.setText(data.name);

            desc.setText(data.describe);

            views.setVisibility(View.GONE);

            if (data != null) {

                // When picUrl is null, the picture strip and image views stay hidden.
                limgs.setVisibility(View.GONE);
                for (ImageView img : imgs) {
                    img.setVisibility(View.GONE);
                }
                // The strip shows, and the first min(size, 3) images load from Settings.HOST plus
                // each url. A list of 5 shows three pictures. A list of 1 shows only img1, and
                // img2 and img3 stay hidden from the reset above.
                if (data.picUrl != null) {

                    limgs.setVisibility(View.VISIBLE);


                    for (int i = 0; i < data.picUrl.size() && i < 3; i++) {

                        imgs.get(i).setVisibility(View.VISIBLE);
                        Glide.with(mcontext).load(Settings.HOST + data.picUrl.get(i).url).into(imgs.get(i));
                    }
                }


            }


            // This is local midnight at the start of the current local day. For example, with a +8h
            // offset at 02:00 UTC, the value is 00:00 local.
            Calendar midnight = Calendar.getInstance();
            midnight.set(Calendar.HOUR_OF_DAY, 0);
            midnight.set(Calendar.MINUTE, 0);
            midnight.set(Calendar.SECOND, 0);
            midnight.set(Calendar.MILLISECOND, 0);
            long yesterday = midnight.getTimeInMillis();
            long now = System.currentTimeMillis();
            long nowdd = System.currentTimeMillis() / 1000;
            // If createtime fails to parse, zxsj keeps the current time, so the age is zero and
            // the label stays 刚刚.
            long zxsj = System.currentTimeMillis() / 1000;

            try {
                zxsj = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(data.createtime).getTime() / 1000;
            } catch (ParseException e) {
                e.printStackTrace();
            }


            可刷新 = true;
            String times = "刚刚";
            // Ages up to 3600 s keep 刚刚 and clear the flag. Ages under 86400 s that start after
            // local midnight give 今天 and clear it. Anything else shows the date and leaves the
            // flag true. For example, an entry 5400 s old at a local time of 09:00 reads 今天.
            if (nowdd - zxsj <= 60 * 60) {
                可刷新 = false;
            } else if (24 * 60 * 60 > (nowdd - zxsj) && (nowdd - zxsj) > 60 * 60 && zxsj > yesterday / 1000) {
                times = "今天";
                可刷新 = false;

            } else {
                // Takes the first ten characters of createtime, the yyyy-MM-dd part, and turns the
                // dashes into dots. Shorter strings throw StringIndexOutOfBoundsException.
                times = data.createtime.substring(0, 10).replace("-", ".");
            }

            this.data.setText(times);


            // Every bind hides all six buttons and restores the default look of sh before the
            // switch, so a recycled holder carries nothing over from its previous entry.
            bj.setVisibility(View.GONE);
            sx.setVisibility(View.GONE);
            sc.setVisibility(View.GONE);
            sh.setVisibility(View.GONE);
            sj.setVisibility(View.GONE);
            ck.setVisibility(View.GONE);
            sh.setBackground(itemView.getResources().getDrawable(R.drawable.carlistlb2));
            sh.setTextColor(itemView.getResources().getColor(R.color.普通));


            // Each known state shows its own button set, and unknown values leave all six hidden.
            // A null state throws from the string switch.
            switch (data.state) {
                case "0":
                    sh.setText("待审核");
                    sh.setBackground(itemView.getResources().getDrawable(R.drawable.carlistlb3));
                    sh.setTextColor(itemView.getResources().getColor(R.color.价格));
                    sc.setVisibility(View.VISIBLE);
                    sh.setVisibility(View.VISIBLE);
                    break;

                case "1"://1审核通过
                    sh.setText("已通过");
                    bj.setVisibility(View.VISIBLE);
                    // sx appears only when the entry is approved and the age bands above left the
                    // flag true.
                    if (可刷新) {
                        sx.setVisibility(View.VISIBLE);
                    }
                    sh.setVisibility(View.VISIBLE);

                    break;
                case "2"://2已售出
                    sh.setText("已售出");
                    sc.setVisibility(View.VISIBLE);
                    sh.setVisibility(View.VISIBLE);
                    break;
                case "3"://3已取消暂不出售
                    sh.setText("下架");
                    sc.setVisibility(View.VISIBLE);
                    sj.setVisibility(View.VISIBLE);
                    break;
                case "9"://9退回
                    sh.setText("未通过");
                    sh.setBackground(itemView.getResources().getDrawable(R.drawable.carlistlb3));
                    sh.setTextColor(itemView.getResources().getColor(R.color.价格));
                    sc.setVisibility(View.VISIBLE);
                    ck.setVisibility(View.VISIBLE);
                    sh.setVisibility(View.VISIBLE);
                    break;
                default:

            }

            bindItemClick(bj, data);
            bindItemClick(sc, data);
            bindItemClick(sx, data);
            bindItemClick(sj, data);
            bindItemClick(ck, data);


            //详情
            view.setOnClickListener(v -> mcontext.startActivity(new Intent(mcontext, Need_detail.class)
                    .putExtra("id", data.id)
                    .putExtra("来源", "发布")
                    .putExtra("sale_type", data.saleType)
            ));


        }


        /**
         * No listener at bind time means no click handler. Otherwise the tap reports the button
         * and the entry captured at bind time.
         */
        void bindItemClick(View button, Needlist mlog) {
            if (null == mOnItemClickListener) {
                return;
            }
            button.setOnClickListener(v -> mOnItemClickListener.onItemClick(button, mlog));
        }

    }


    /**
     * Binds only the entry's name into my_log_item_title of the carlist_item2 layout.
     */
    public class TypeTwoViewHolder extends TypeAbstractViewHolder {
        public ImageView carphoto;
        public TextView titletxt;

        public TypeTwoViewHolder(View itemView) {
            super(itemView);

            titletxt = itemView.findViewById(R.id.my_log_item_title);

        }

        @Override
        public void bindHolder(Object o) {
            Needlist data = (Needlist) o;

            titletxt.setText(data.name);
        }
    }

    /**
     * Works like TypeTwoViewHolder but uses the carlist_item3 layout, which typev 3 selects.
     */
    public class TypeThreeViewHolder extends TypeAbstractViewHolder {
        public ImageView carphoto;
        public TextView titletxt;

        public TypeThreeViewHolder(View itemView) {
            super(itemView);

            titletxt = itemView.findViewById(R.id.my_log_item_title);


        }


        @Override
        public void bindHolder(Object o) {
            Needlist data = (Needlist) o;

            titletxt.setText(data.name);

        }
    }


}
