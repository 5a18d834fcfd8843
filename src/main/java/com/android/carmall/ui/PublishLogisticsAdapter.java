/*
 * Shows Logis entries in a RecyclerView, with one TypeOneViewHolder per row. Callers fill the
 * shared list through setList or addList, and onBindViewHolder passes the entry at each position
 * to bindHolder. bindHolder writes the text fields and derives the departure label, the validity
 * icon and the refresh flag from time strings. It then shows the buttons that fit the entry's
 * state. Button taps go to the listener from setOnItemClickListener, and a tap on the row opens
 * Logisticsdetail with the entry's id.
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

import com.android.carmall.Logisticsdetail;
import com.android.carmall.R;
import com.android.carmall.json.Logis;
import com.android.carmall.utils.TimeUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PublishLogisticsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Backing list read by getItemCount and onBindViewHolder; it changes only through addList and
     * setList.
     */
    private List<Logis> mList = new ArrayList<>();
    private Context mcontext;
    private LayoutInflater mLayoutInflater;
    /**
     * Read by bindItemClick at bind time, so rows bound before setOnItemClickListener is called
     * get no button listeners.
     */
    private OnRecyclerViewItemClickListener mOnItemClickListener = null;


    public PublishLogisticsAdapter(Context context) {
        this.mcontext = context;
        mLayoutInflater = LayoutInflater.from(mcontext);

    }


    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, Logis data);
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    /**
     * Appends without notifying the RecyclerView, so the caller has to trigger a refresh for the
     * new rows to appear. A null argument throws from addAll.
     */
    public void addList(List<Logis> List) {
        mList.addAll(List);
    }

    /**
     * Replaces the contents of the same list object and also leaves notification to the caller.
     */
    public void setList(List<Logis> List) {
        mList.clear();
        mList.addAll(List);
    }

    @Override
    public int getItemViewType(int position) {
        // Each position reports its own view type; onCreateViewHolder ignores the value and always
        // inflates the same layout.
        return position;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TypeOneViewHolder(mLayoutInflater.inflate(R.layout.publish_logistics_item, parent,
                false));

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TypeOneViewHolder) holder).bindHolder(mList.get(position));
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class TypeOneViewHolder extends RecyclerView.ViewHolder {
        View view;

        /**
         * Recomputed in each bindHolder from the age of createtime and read only in the state "1"
         * branch.
         */
        Boolean 可刷新 = true;


        @BindView(R.id.title)
        TextView tv;

        @BindView(R.id.sdate)
        TextView sdate;
        @BindView(R.id.sctiy)
        TextView sctiy;
        @BindView(R.id.pcity)
        TextView pcity;
        @BindView(R.id.ecity)
        TextView ecity;
        @BindView(R.id.yxq)
        TextView yxq;
        @BindView(R.id.sfsx)
        ImageView sfsx;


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

        @BindView(R.id.img)
        ImageView pic;


        public ImageView carphoto;


        public TypeOneViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
            view = itemView;

        }

        public void bindHolder(final Logis data) {

            tv.setText(data.titleName);
            sdate.setText(data.gooff);
            sctiy.setText(data.departure);
            pcity.setText(data.wayStation);
            ecity.setText(data.destination);

            // Parses gooff as yyyy-MM-dd HH:mm:ss and reformats it as month and day plus the 出发
            // suffix. If parsing fails, date keeps the current time, so the row shows today's
            // month and day.
            Date date = new Date();
            SimpleDateFormat sf = new SimpleDateFormat("MM月dd日出发");

            try {
                SimpleDateFormat sfd = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                date = sfd.parse(data.gooff);


            } catch (ParseException e) {
                e.printStackTrace();
            }

            sdate.setText(sf.format(date));

            view.setOnClickListener(v -> mcontext.startActivity(new Intent(mcontext, Logisticsdetail.class)
                    .putExtra("id", data.id)));


            // Local midnight at the start of the current local day.
            long yesterday = TimeUtils.todayStart();
            // These defaults remain when createtime fails to parse. The age then comes out as
            // zero, which clears the refresh flag and gives the valid icon when periodValidity is
            // not negative.
            long now = System.currentTimeMillis();
            long nowdd = System.currentTimeMillis() / 1000;
            long zxsj = System.currentTimeMillis() / 1000;
            long cjsj = System.currentTimeMillis();

            try {
                // zxsj holds the creation time in seconds for the age test, and cjsj holds the
                // same instant in milliseconds for the validity test.
                zxsj = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(data.createtime).getTime() / 1000;
                cjsj = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(data.createtime).getTime();
            } catch (ParseException e) {
                e.printStackTrace();
            }


            可刷新 = true;
            // Entries up to 3600 s old lose the refresh flag, and so do entries under a day old
            // that were created after local midnight. For example, an entry created 2 hours before
            // a local time of 10:00 loses it. One created 3 hours before 01:00 falls before
            // midnight and keeps it.
            if (nowdd - zxsj <= 60 * 60) {
                可刷新 = false;
            } else if (24 * 60 * 60 > (nowdd - zxsj) && (nowdd - zxsj) > 60 * 60 && zxsj > yesterday / 1000) {

                可刷新 = false;

            } else {
                data.createtime.substring(0, 10).replace("-", ".");
            }

            // Whole days since creation, truncated by integer division, are compared with
            // periodValidity read as an integer. An entry 3.5 days old with "3" gives 3 <= 3 and
            // wlyx, while 4 days gives wlsx. A non-numeric value throws NumberFormatException.
            if ((now - cjsj) / (24 * 60 * 60 * 1000) <= Integer.valueOf(data.periodValidity)) {
                sfsx.setImageResource(R.drawable.wlyx);
            } else {
                sfsx.setImageResource(R.drawable.wlsx);
            }


            yxq.setText("有效期" + data.periodValidity + "天");

            // Only type "0" selects bqgong, and any other value selects bqxu; a null type throws
            // here.
            if (!data.type.equals("0")) {
                pic.setImageResource(R.drawable.bqxu);
            } else {
                pic.setImageResource(R.drawable.bqgong);
            }


            // All six buttons start hidden and sh gets its default background and color, so every
            // bind begins from one fixed state before the switch shows what fits.
            bj.setVisibility(View.GONE);
            sx.setVisibility(View.GONE);
            sc.setVisibility(View.GONE);
            sh.setVisibility(View.GONE);
            sj.setVisibility(View.GONE);
            ck.setVisibility(View.GONE);
            sh.setBackground(itemView.getResources().getDrawable(R.drawable.carlistlb2));
            sh.setTextColor(itemView.getResources().getColor(R.color.普通));


            // Each known state shows its own set of buttons, and any other value keeps all six
            // hidden. A null state throws NullPointerException from the string switch.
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
                    // sx appears only for an approved entry whose refresh flag survived the age
                    // test above.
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
            view.setOnClickListener(v -> mcontext.startActivity(new Intent(mcontext, Logisticsdetail.class)
                    .putExtra("id", data.id)
                    .putExtra("来源", "发布")
                    .putExtra("sale_type", data.saleType)
            ));


        }


        /**
         * Does nothing when no listener is set. Otherwise the tap reports the button and the entry
         * captured at bind time to the adapter's listener.
         */
        void bindItemClick(View button, Logis mlog) {
            if (null == mOnItemClickListener) {
                return;
            }
            button.setOnClickListener(v -> mOnItemClickListener.onItemClick(button, mlog));
        }

    }
}
