/*
 * Feeds a RecyclerView with CzDataModle entries and picks one of three row layouts from each
 * entry's type field; the matching holder then fills its views. TypeOneViewHolder shows a
 * different set of action buttons for each state and forwards button taps to the registered
 * OnRecyclerViewItemClickListener, while a tap on the rest of the row opens Cz_detail.
 * TypeThreeViewHolder shows a city name looked up in Realm and the entry's age. A listener set
 * after a row is bound does not reach that row's buttons.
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

import com.android.carmall.Cz_detail;
import com.android.carmall.R;
import com.android.carmall.Settings;
import com.android.carmall.json.CarlistDataModle;
import com.android.carmall.json.CzDataModle;
import com.android.carmall.realm.Citys;
import com.bumptech.glide.Glide;

import io.realm.Realm;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class PublishCzAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mcontext;
    private LayoutInflater mLayoutInflater;

    private List<CzDataModle> mList = new ArrayList<>();

    private OnRecyclerViewItemClickListener mOnItemClickListener = null;

    public PublishCzAdapter(Context context) {
        mcontext = context;
        mLayoutInflater = LayoutInflater.from(mcontext);

    }


    /**
     * Appends to whichever list is current; after setList, that is the caller's own list object.
     * Neither this method nor setList notifies the adapter, so the caller has to trigger the
     * refresh.
     */
    public void addList(List<CzDataModle> mlist) {
        this.mList.addAll(mlist);


    }

    public void setList(List<CzDataModle> mlist) {
        // Keeps the caller's reference without copying it, so later edits to that list show up on
        // the next refresh.
        this.mList = mlist;
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;

    }


    /**
     * viewType is the value from getItemViewType: 1 gives the row with action buttons, 2 a
     * title-only row, and 3 the row with city and age.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        switch (viewType) {
            case 1:

                return new TypeOneViewHolder(mLayoutInflater.inflate(R.layout.publish_cz_item1, viewGroup, false));
            case 2:
                return new TypeTwoViewHolder(mLayoutInflater.inflate(R.layout.cz_item2, viewGroup, false));

            case 3:
                return new TypeThreeViewHolder(mLayoutInflater.inflate(R.layout.cz_item3, viewGroup, false));

        }
        return null;
    }


    /**
     * All three holders extend TypeAbstractViewHolder, so binding passes the entry at this
     * position to the subclass's bindHolder.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        ((TypeAbstractViewHolder) viewHolder).bindHolder(mList.get(position));

    }


    @Override
    public int getItemViewType(int position) {
        // The entry's own type field decides which layout onCreateViewHolder inflates.
        return mList.get(position).type;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }


    public class TypeOneViewHolder extends TypeAbstractViewHolder {


        public ImageView carphoto;
        View view;
        Realm mRealm;

        @BindView(R.id.carlist_item_title)
        TextView titletxt;
        @BindView(R.id.carlist_item_time)
        TextView time;
        @BindView(R.id.carlist_item_prise)
        TextView prise;
        @BindView(R.id.carlist_item_pic)
        ImageView pic;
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
         * bindHolder resets this to true on every bind and clears it for entries under an hour old
         * or created since local midnight. For state "1", sx is shown only while it stays true.
         */
        Boolean 可刷新 = true;

        public TypeOneViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

            this.view = view;


        }


        /**
         * The click is registered only if a listener exists at bind time. The tapped button itself
         * is passed along, so the listener can tell which action was chosen.
         */
        void bindItemClick(View view, CzDataModle data) {
            if (mOnItemClickListener != null) {
                view.setOnClickListener((v -> {
                    mOnItemClickListener.onItemClick(view, data);
                }));
            }


        }


        @Override
        public void bindHolder(Object data) {
            CzDataModle cl = (CzDataModle) data;
            titletxt.setText(cl.titleName);
            可刷新 = true;


            prise.setText(cl.salePrice + "万(价格可议)");

            // Local midnight in milliseconds. The zone offset is added before flooring to whole
            // days and subtracted afterwards, so the result is 00:00 local of the current local day.
            long today = (System.currentTimeMillis() + TimeZone.getDefault().getOffset(System.currentTimeMillis())) / (60 * 60 * 24 * 1000) * (60 * 60 * 24 * 1000) - TimeZone.getDefault().getOffset(System.currentTimeMillis());
            long time1 = System.currentTimeMillis();
            long nowtime = System.currentTimeMillis() / 1000;
            // Defaults to now, so when createtime fails to parse, the age is zero and the row
            // shows "刚刚" with 可刷新 cleared.
            long createtime = System.currentTimeMillis() / 1000;


            try {
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date dd;
                dd = formatter.parse(cl.createtime);
                createtime = dd.getTime() / 1000;
            } catch (ParseException e) {
                e.printStackTrace();
            }

            // Age in seconds. Example: created at 01:00 with now at 02:30 gives 5400, which is
            // past one hour and after midnight, so "今天". Created at 23:30 with now at 02:00 gives
            // 9000, but that falls before midnight, so the date is shown.
            long tc = nowtime - createtime;
            String gstime;
            if (tc <= 60 * 60) {
                可刷新 = false;
                gstime = "刚刚";
            } else if ((60 * 60 * 24 > tc) && (tc > 1 * 60 * 60)) {
                if (createtime > (today / 1000)) {
                    可刷新 = false;
                    gstime = "今天";
                } else {

                    // Takes the first ten characters of the yyyy-MM-dd HH:mm:ss text and turns the
                    // dashes into dots. Ages of 24 hours or more also end up in the else below.
                    gstime = cl.createtime.substring(0, 10).replace("-", ".");
                }
            } else {
                gstime = cl.createtime.substring(0, 10).replace("-", ".");
            }


            time.setText(gstime);

            // Holders are recycled, so every button is hidden and sh gets its default background
            // and colour before the state decides what to show. A state outside the listed codes
            // leaves all six hidden.
            bj.setVisibility(View.GONE);
            sx.setVisibility(View.GONE);
            sc.setVisibility(View.GONE);
            sh.setVisibility(View.GONE);
            sj.setVisibility(View.GONE);
            ck.setVisibility(View.GONE);

            sh.setBackground(itemView.getResources().getDrawable(R.drawable.carlistlb2));
            sh.setTextColor(itemView.getResources().getColor(R.color.普通));

            // In state "3", sh stays hidden while sc and sj appear. Only "0" and "9" give sh the
            // carlistlb3 background and the 价格 colour.
            switch (cl.state) {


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

                    if (可刷新) {
                        sx.setVisibility(View.VISIBLE);
                    }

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
            bindItemClick(bj,cl);
            bindItemClick(sc,cl);
            bindItemClick(sx,cl);
            bindItemClick(sj,cl);
            bindItemClick(ck,cl);


            Glide.with(mcontext).load(Settings.HOST + cl.coverUrl).into(pic);

            // A tap on the row outside the buttons opens Cz_detail with the entry's id as extra
            // "id".
            view.setOnClickListener(v -> {
                mcontext.startActivity(new Intent(mcontext, Cz_detail.class).putExtra("id", cl.id));
            });


        }
    }


    public class TypeTwoViewHolder extends TypeAbstractViewHolder {


        public TextView titletxt;
        public ImageView carphoto;


        public TypeTwoViewHolder(View view) {
            super(view);
            titletxt = (TextView) view.findViewById(R.id.my_log_item_title);
        }

        @Override
        public void bindHolder(Object data) {
            CarlistDataModle cl = (CarlistDataModle) data;
            titletxt.setText(cl.name);

        }
    }

    public class TypeThreeViewHolder extends TypeAbstractViewHolder {


        public ImageView carphoto;
        Realm mRealm;
        @BindView(R.id.carlist_item_qy)
        TextView qy;
        @BindView(R.id.carlist_item_title)
        TextView titletxt;
        @BindView(R.id.carlist_item_time)
        TextView time;

        @BindView(R.id.carlist_item_prise)
        TextView prise;
        @BindView(R.id.carlist_item_pic)
        ImageView pic;

         View view;



        public TypeThreeViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            this.view=view;


        }


        @Override
        public void bindHolder(Object data) {
            CzDataModle cl = (CzDataModle) data;

            titletxt.setText(cl.titleName);
            long createtime = 0;
            long nowtime = System.currentTimeMillis() / 1000;
            prise.setText(cl.salePrice + "万(价格可议)");
            // modifytime is read as seconds since the epoch to match nowtime. A null value counts
            // as now and shows "刚刚"; a non-numeric value makes Long.valueOf throw.
            if (cl.modifytime != null) {
                createtime = Long.valueOf(cl.modifytime);
            } else {
                createtime = nowtime;
            }
            // A Realm instance is opened and closed within each bind, and citys.name is read
            // before the close. If no city matches the code, qy is hidden so a recycled row does
            // not keep an older name.
            mRealm = Realm.getDefaultInstance();
            Citys citys = mRealm.where(Citys.class).equalTo("code", cl.citycode).findFirst();
            if (citys != null) {
                qy.setText(citys.name);
                qy.setVisibility(View.VISIBLE);

            } else {
                qy.setVisibility(View.GONE);
            }
            mRealm.close();

            long tc = (nowtime - createtime);
            String gstime;
            // There is no midnight check here: any age from one to 24 hours shows "今天". Longer
            // ages count whole days, e.g. 200000 seconds gives "2天前".
            if (tc <= 60 * 60) {

                gstime = "刚刚";

            } else if ((60 * 60 * 24 > tc) && (tc > 1 * 60 * 60)) {

                gstime = "今天";

            } else {

                gstime = String.valueOf(tc / (60 * 60 * 24)) + "天前";
            }


            time.setText(gstime);

            Glide.with(mcontext).load(Settings.HOST + cl.coverUrl).into(pic);

        }
    }


    /**
     * Receives the button tapped in a TypeOneViewHolder row together with its entry.
     */
    public interface OnRecyclerViewItemClickListener {

        void onItemClick(View view, CzDataModle data);
    }


}
